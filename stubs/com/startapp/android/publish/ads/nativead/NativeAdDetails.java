package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

/**
 * Stand-in for one StartApp native ad: a placeholder title and a solid bitmap. Impressions and clicks
 * reach no ad service; they are written to the log under the tag "StartAppStandIn".
 */
public class NativeAdDetails {

    private final String title;
    private final Bitmap imageBitmap;

    NativeAdDetails(String title, Bitmap imageBitmap) {
        this.title = title;
        this.imageBitmap = imageBitmap;
    }

    public String getTitle() {
        return title;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public void sendImpression(Context context) {
        Log.i("StartAppStandIn", "impression: " + title);
    }

    public void sendClick(Context context) {
        Log.i("StartAppStandIn", "click: " + title);
    }
}
