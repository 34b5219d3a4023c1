package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob ad request: it carries nothing, as the stand-in AdView asks no server.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
