// Stand-in for Google Mobile Ads: a plain ad service that never fills.
package com.google.android.gms.ads;

public class AdError {
    // The app reads nothing from an error; the arguments only mirror the real constructor.
    public AdError(int code, String message, String domain) {
    }
}
