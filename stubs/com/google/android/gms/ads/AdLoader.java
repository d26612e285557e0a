// Stand-in for Google Mobile Ads: a plain ad service that never fills.
// Native ad loader: every load fails through the AdListener; the native-ad listener is never called.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final AdListener listener;
    private boolean loading;

    private AdLoader(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            if (listener != null) {
                listener.onAdFailedToLoad(new LoadAdError(3, "No fill (stand-in).", "com.google.android.gms.ads"));
            }
        });
    }

    public static class Builder {
        private AdListener listener;

        /**
         * The context and ad unit ID are ignored, unlike the real builder, which uses them for
         * every request.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The options are dropped here.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onNativeAdLoaded) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
