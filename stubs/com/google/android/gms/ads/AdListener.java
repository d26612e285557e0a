// Stand-in for Google Mobile Ads: a plain ad service that never fills.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
