// Stand-in for Google Mobile Ads: a plain ad service that never fills.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private AdSize() {
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        return new AdSize();
    }

    /** The height in dp that a standard banner takes. */
    public int getHeight() {
        return 50;
    }
}
