package com.cysator.photoframelivewallpaper;

import android.app.Application;
import android.content.Context;

import com.cysator.photoframelivewallpaper.Mgr.PrefMgr_;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.androidannotations.annotations.EApplication;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * The Application. App_ creates mPrefMgr, so the saved choices in "CubeLive" are reachable from every
 * screen through mApp.
 */
@EApplication
public class App extends Application {

    @Pref
    public PrefMgr_ mPrefMgr;

    /**
     * A Picasso request for an image path: file:///android_asset/... for bundled images, file://...
     * for cropped ones. into(ImageView) loads it asynchronously; get() blocks and must run off the UI
     * thread.
     */
    public static RequestCreator creator(Context context, String path) {
        return Picasso.with(context).load(path);
    }
}
