package com.startapp.android.publish.ads.nativead;

/**
 * Stand-in for the StartApp native ad options: the stand-in ad uses the number of ads and the image
 * size; the other options are taken and have no effect.
 */
public class NativeAdPreferences {

    public enum NativeAdBitmapSize {
        SIZE150X150(150);

        final int size;

        NativeAdBitmapSize(int size) {
            this.size = size;
        }
    }

    int adsNumber = 1;
    NativeAdBitmapSize imageSize = NativeAdBitmapSize.SIZE150X150;

    public NativeAdPreferences setAdsNumber(int adsNumber) {
        this.adsNumber = adsNumber;
        return this;
    }

    public NativeAdPreferences setImageSize(NativeAdBitmapSize imageSize) {
        this.imageSize = imageSize;
        return this;
    }

    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
        return this;
    }

    public NativeAdPreferences setPrimaryImageSize(int primaryImageSize) {
        return this;
    }
}
