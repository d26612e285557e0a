package saket.bkm.businesscardmaker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import saket.bkm.businesscardmaker.Activities.SplashActivity;

/**
 * Holds the app-open ad that the splash screen waits for.
 */
public class MyApplication extends Application {

    // True while an interstitial is on screen.
    public static boolean needToShow;

    public AppOpenAdManager appOpenAdManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenAdManager = new AppOpenAdManager();
    }

    /**
     * Shows the loaded app-open ad, if any. The listener runs in every case: after the ad closes,
     * when it fails to show, or at once when there is no ad.
     */
    public void showAdIfAvailable(Activity activity, final OnShowAdCompleteListener listener) {
        AppOpenAd ad = appOpenAdManager.appOpenAd;
        if (ad == null) {
            listener.onShowAdComplete();
            return;
        }
        // An ad is shown only once.
        appOpenAdManager.appOpenAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                listener.onShowAdComplete();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                listener.onShowAdComplete();
            }
        });
        ad.show(activity);
    }

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    /**
     * Loads one app-open ad with the appopen unit. The splash polls isAdAvailable() and
     * isFailedLoadingAd, and clears the latter itself.
     */
    public class AppOpenAdManager {
        AppOpenAd appOpenAd;
        private boolean isLoadingAd;
        public boolean isFailedLoadingAd;

        public boolean isAdAvailable() {
            return appOpenAd != null;
        }

        public boolean isFailedLoadingAd() {
            return isFailedLoadingAd;
        }

        public void loadAd(Context context) {
            if (isLoadingAd || isAdAvailable()) {
                return;
            }
            isLoadingAd = true;
            AppOpenAd.load(context, SplashActivity.appopen, ConsentSDK.getAdRequest(context), new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    isLoadingAd = false;
                    appOpenAd = ad;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    isLoadingAd = false;
                    isFailedLoadingAd = true;
                }
            });
        }
    }
}
