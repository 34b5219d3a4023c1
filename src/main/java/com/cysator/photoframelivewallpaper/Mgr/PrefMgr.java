/*
 * Declares the keys and default values of the private "CubeLive" preference file. It holds a
 * background path, six image paths and one boolean flag, each stored under its method's name.
 */
package com.cysator.photoframelivewallpaper.Mgr;

import org.androidannotations.annotations.sharedpreferences.DefaultBoolean;
import org.androidannotations.annotations.sharedpreferences.DefaultString;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

/**
 * UNIQUE scope with a name stores these values in the named file, the same one PrefMgr_ opens.
 */
@SharedPref(value = SharedPref.Scope.UNIQUE, name = "CubeLive")
public interface PrefMgr {

    /**
     * The defaults are asset URIs, so the bundled images are used until a path is saved.
     */
    @DefaultString("file:///android_asset/imgs/back/Default_bg_1.png")
    public String mBgPath();
    @DefaultString("file:///android_asset/imgs/face/Default_pic1.png")
    public String mImg1();
    @DefaultString("file:///android_asset/imgs/face/Default_pic2.png")
    public String mImg2();
    @DefaultString("file:///android_asset/imgs/face/Default_pic3.png")
    public String mImg3();
    @DefaultString("file:///android_asset/imgs/face/Default_pic4.png")
    public String mImg4();
    @DefaultString("file:///android_asset/imgs/face/Default_pic5.png")
    public String mImg5();
    @DefaultString("file:///android_asset/imgs/face/Default_pic6.png")
    public String mImg6();
    /**
     * Starts false; BGAct sets it to true in the same edit that stores a new mBgPath.
     */
    @DefaultBoolean(false)
    public boolean mBoxChange();

}
