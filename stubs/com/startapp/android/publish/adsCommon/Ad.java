package com.startapp.android.publish.adsCommon;

/**
 * Stand-in for the StartApp ad base class: the ad that an AdEventListener is told about.
 */
public abstract class Ad {
}
