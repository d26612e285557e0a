package saket.bkm.businesscardmaker.Utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import saket.bkm.businesscardmaker.Activities.SplashActivity;

/**
 * The shared preloaded interstitial and small sizing helpers.
 */
public class SAKET_helper {

    // Preloaded interstitial; callers show it and set it back to null.
    public static InterstitialAd interstitialAd;
    private static boolean loading;

    public static int width, height;

    /**
     * Preloads an interstitial with the fullscreen_preload unit, unless the unit is "11" or an ad
     * is already held or loading.
     */
    public static void loadInterstitial(Context context) {
        if (interstitialAd != null || loading || SplashActivity.fullscreen_preload.equalsIgnoreCase("11")) {
            return;
        }
        loading = true;
        InterstitialAd.load(context, SplashActivity.fullscreen_preload, ConsentSDK.getAdRequest(context), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                loading = false;
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                loading = false;
            }
        });
    }

    /**
     * Scales a 1080-wide reference size to the screen width.
     */
    public static int w(int v) {
        return width * v / 1080;
    }

    /**
     * Scales src to fit inside maxW × maxH, keeping its aspect ratio.
     */
    public static Bitmap bitmapResize(Bitmap src, int maxW, int maxH) {
        float scale = Math.min((float) maxW / src.getWidth(), (float) maxH / src.getHeight());
        return Bitmap.createScaledBitmap(src, Math.max(1, Math.round(src.getWidth() * scale)),
                Math.max(1, Math.round(src.getHeight() * scale)), true);
    }
}
