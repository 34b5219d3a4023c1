package com.cysator.photoframelivewallpaper;

import com.cysator.photoframelivewallpaper.Mgr.PrefMgr_;

public final class App_
    extends App
{

    private static App INSTANCE_;

    public static App getInstance() {
        return INSTANCE_;
    }

    /**
     * The instance is set before init_ and super.onCreate, so components created later find it.
     */
    @Override
    public void onCreate() {
        INSTANCE_ = this;
        init_();
        super.onCreate();
    }

    private void init_() {
        this.mPrefMgr = new PrefMgr_(this);
    }

}
