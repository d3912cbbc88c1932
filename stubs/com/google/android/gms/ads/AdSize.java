// Stand-in for the Google Mobile Ads SDK (play-services-ads is not served here): a banner size in
// dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    /** Standard banner height in dp. */
    private static final int BANNER_HEIGHT = 50;

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An anchored banner as wide as the given width in dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, BANNER_HEIGHT);
    }
}
