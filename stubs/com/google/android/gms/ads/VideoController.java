// Stand-in for Google Mobile Ads: a plain ad service that never fills.
// Only reachable from a loaded native ad, which never arrives.
package com.google.android.gms.ads;

public abstract class VideoController {
    public abstract void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks);

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
