// Stand-in for Google Mobile Ads: a plain ad service that never fills.
package com.google.android.gms.ads;

public interface MediaContent {
    VideoController getVideoController();
}
