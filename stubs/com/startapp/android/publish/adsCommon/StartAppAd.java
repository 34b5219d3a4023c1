package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Stand-in for the StartApp full-screen ad: no ad service is reachable here, so it only takes the
 * activity's resume and pause.
 */
public class StartAppAd extends Ad {

    public StartAppAd(Context context) {
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
