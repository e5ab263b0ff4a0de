package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdRequest (an ad service, not rebuilt). fill decides every
 * load of the stand-in ads: true fills, false fails with a no-fill LoadAdError. Only tests set it.
 */
public class AdRequest {
    public static boolean fill = true;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
