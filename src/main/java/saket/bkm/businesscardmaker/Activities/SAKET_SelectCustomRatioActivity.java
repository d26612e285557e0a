/*
 * Shows six preset card sizes; a tap writes a width, height and custom flag into static fields of
 * SAKET_CnstntValues and then opens SAKET_CardMakerActivity with an Intent that carries no extras,
 * so those statics carry the choice forward. onCreate loads the banner, then binds views in init,
 * then sizes them in resize. Both moving forward (nextActivity) and going back (onBackPressed)
 * first try an interstitial ad. They use the preloaded one in SAKET_helper.interstitialAd, or else
 * load a fresh one behind a progress dialog when the flag allows it. They continue only once that
 * ad is dismissed, fails, or is skipped. MyApplication.needToShow is set true just before an
 * interstitial is shown and false once it closes or fails.
 */
package saket.bkm.businesscardmaker.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import saket.bkm.businesscardmaker.Constant.SAKET_CnstntValues;
import saket.bkm.businesscardmaker.MyApplication;
import saket.bkm.businesscardmaker.R;
import saket.bkm.businesscardmaker.Utils.SAKET_helper;

public class SAKET_SelectCustomRatioActivity extends AppCompatActivity {

    /**
     * One tile per preset size; init binds them in order from 640x480 up to 1400x1050.
     */
    ImageView one,two,three,four,five,six;
    ImageView back;
    LinearLayout top_lay;
    /**
     * Holds this activity so the anonymous ad callbacks can build Intents without qualifying the
     * outer class.
     */
    Context mContext;
    private FrameLayout adContainerView;
    /**
     * Kept as a field so onDestroy can release the banner created in loadBanner.
     */
    AdView adView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be requested before setContentView or the
        // platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hides the status bar. The 1080x1920 scaling in
        // resize() then applies to the full screen height.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The screen stays lit for as long as this activity is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.saket_activity_select_custom_ratio);
        mContext=this;



        // The banner only needs its container, so it does not depend on init.
        loadBanner();
        // init must run before resize, since resize dereferences the views init looks up; swapping
        // them throws a NullPointerException.
        init();
        resize();
    }

    /**
     * Scales each view from a 1080x1920 design to the real screen with integer math, multiplying
     * before dividing so small sizes are not rounded to zero first. For example, on a 720x1280
     * screen tile one gets 333*720/1080 = 222 px wide and 250*1280/1920 = 166 px tall (166.67
     * truncated).
     */
    private void resize() {

        int wid = getResources().getDisplayMetrics().widthPixels;
        int hei = getResources().getDisplayMetrics().heightPixels;

        // Full width, with a height of 150 units of the 1920-unit design.
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 150 * hei / 1920);
        top_lay.setLayoutParams(ll);
        // A new LinearLayout.LayoutParams replaces whatever params the XML gave, so margins,
        // gravity or weight set there on these views are dropped.
        ll = new LinearLayout.LayoutParams(170 * wid / 1080, 90 * hei / 1920);
        back.setLayoutParams(ll);


        // Tile sizes grow with the preset they offer, so the largest choice gets the largest tile.
        ll = new LinearLayout.LayoutParams(333 * wid / 1080, 250 * hei / 1920);
        one.setLayoutParams(ll);

        ll = new LinearLayout.LayoutParams(501 * wid / 1080, 377 * hei / 1920);
        two.setLayoutParams(ll);

        ll = new LinearLayout.LayoutParams(585 * wid / 1080, 440 * hei / 1920);
        three.setLayoutParams(ll);

        ll = new LinearLayout.LayoutParams(741 * wid / 1080, 557 * hei / 1920);
        four.setLayoutParams(ll);

        ll = new LinearLayout.LayoutParams(791 * wid / 1080, 593 * hei / 1920);
        five.setLayoutParams(ll);

        ll = new LinearLayout.LayoutParams(908 * wid / 1080, 645 * hei / 1920);
        six.setLayoutParams(ll);
    }

    /**
     * Finds the views and wires the listeners. Each tile sets custom_flag to 1 and one 4:3 width
     * and height pair, then hands off to nextActivity.
     */
    private void init() {

        one = findViewById(R.id.one);
        back = findViewById(R.id.back);
        top_lay = findViewById(R.id.top_lay);
        two = findViewById(R.id.two);
        three = findViewById(R.id.three);
        four = findViewById(R.id.four);
        five = findViewById(R.id.five);
        six = findViewById(R.id.six);


        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The statics are written before nextActivity, because the next screen may open
                // only after an ad closes. A later tap overwrites them, so the last choice wins.
                SAKET_CnstntValues.custom_flag=1;
                SAKET_CnstntValues.lay_wid=640;
                SAKET_CnstntValues.lay_hei=480;
                nextActivity();
            }
        });
        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SAKET_CnstntValues.custom_flag=1;
                SAKET_CnstntValues.lay_wid=800;
                SAKET_CnstntValues.lay_hei=600;
                nextActivity();
            }
        });
        three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SAKET_CnstntValues.custom_flag=1;
                SAKET_CnstntValues.lay_wid=960;
                SAKET_CnstntValues.lay_hei=720;
                nextActivity();
            }
        });
        four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SAKET_CnstntValues.custom_flag=1;
                SAKET_CnstntValues.lay_wid=1024;
                SAKET_CnstntValues.lay_hei=768;
                nextActivity();
            }
        });
        five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SAKET_CnstntValues.custom_flag=1;
                SAKET_CnstntValues.lay_wid=1280;
                SAKET_CnstntValues.lay_hei=960;
                nextActivity();
            }
        });
        six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SAKET_CnstntValues.custom_flag=1;
                SAKET_CnstntValues.lay_wid=1400;
                SAKET_CnstntValues.lay_hei=1050;
                nextActivity();
            }
        });

        // The on-screen back icon goes through onBackPressed, so it takes the same ad path as the
        // system back key.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }


    /**
     * Opens the editor after at most one interstitial, trying three routes in order. First comes
     * the preloaded shared ad. Next is a fresh load when the flag is "1". Otherwise it goes
     * straight on. Every route ends with SAKET_helper.loadInterstitial, so the shared slot is
     * refilled for the next screen.
     */
    private void nextActivity(){
        // Cleared before any ad is attempted on this path.
        SplashActivity.checkAds=0;
        try{
            // Route one needs a preloaded ad and an id other than "11"; an id of "11" skips ads on
            // every route.
            if (SAKET_helper.interstitialAd!=null && !SplashActivity.admob_fullscreen_select_custom_radio_id.equalsIgnoreCase("11")) {

                // Set before show; the dismiss and failure callbacks reset it to false.
                MyApplication.needToShow = true;
                SAKET_helper.interstitialAd.setFullScreenContentCallback(
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // The editor is started only from these callbacks, so it opens
                                // after the ad is gone, not while it covers the screen.
                                MyApplication.needToShow = false;
                                SAKET_helper.loadInterstitial(getApplicationContext());

                                startActivity(new Intent(mContext, SAKET_CardMakerActivity.class));

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {



                                MyApplication.needToShow = false;
                                SAKET_helper.loadInterstitial(getApplicationContext());

                                startActivity(new Intent(mContext, SAKET_CardMakerActivity.class));

                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Clears the shared reference once the ad is on screen, so the
                                // null check above fails until loadInterstitial has stored a new
                                // ad.
                                SAKET_helper.interstitialAd=null;



                            }
                        });



                // show returns at once; what happens next is decided by the callback set above.
                SAKET_helper.interstitialAd.show(SAKET_SelectCustomRatioActivity.this);


            }else{

                // Route two, with no preloaded ad: an id of "11" goes straight to the editor
                // through the final else.
                if (!SplashActivity.admob_fullscreen_select_custom_radio_id.equalsIgnoreCase("11")) {
                    // A flag of "1" loads an ad on demand. Any other value navigates at once after
                    // starting a background refill.
                    if(SplashActivity.ads_loading_flgactivity.equalsIgnoreCase("1")){
                        ProgressDialog progressDialog = new ProgressDialog(SAKET_SelectCustomRatioActivity.this);
                        // Not cancelable, so the user cannot close the dialog and tap another tile
                        // while the load is in progress.
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("Showing Ads...");
                        progressDialog.show();

                        AdRequest adRequest = ConsentSDK.getAdRequest(SAKET_SelectCustomRatioActivity.this);
                        // The loaded ad stays local to this callback and is never stored in
                        // SAKET_helper, so the refill calls below are still needed.
                        InterstitialAd.load(SAKET_SelectCustomRatioActivity.this, SplashActivity.admob_fullscreen_select_custom_radio_id, adRequest
                                , new InterstitialAdLoadCallback() {
                                    @Override
                                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                        interstitialAd.setFullScreenContentCallback(
                                                new FullScreenContentCallback() {
                                                    @Override
                                                    public void onAdDismissedFullScreenContent() {
                                                        MyApplication.needToShow = false;
                                                        SAKET_helper.loadInterstitial(getApplicationContext());

                                                        startActivity(new Intent(mContext, SAKET_CardMakerActivity.class));

                                                    }

                                                    @Override
                                                    public void onAdFailedToShowFullScreenContent(AdError adError) {

                                                        MyApplication.needToShow = false;
                                                        SAKET_helper.loadInterstitial(getApplicationContext());
                                                        startActivity(new Intent(mContext, SAKET_CardMakerActivity.class));

                                                    }

                                                    // Nothing to clear here, since this ad was never put
                                                    // in the shared slot.
                                                    @Override
                                                    public void onAdShowedFullScreenContent() {

                                                    }
                                                });
                                        // Set after the callback is attached and before show, as
                                        // in route one.
                                        MyApplication.needToShow = true;

                                        interstitialAd.show(SAKET_SelectCustomRatioActivity.this);
                                        // The dialog is closed after show is called; the isShowing
                                        // check avoids dismissing a dialog that is already gone.
                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }


                                    }

                                    @Override
                                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                        // If the load fails, the dialog is closed and the editor
                                        // opens without an ad, so the user is never left stuck.
                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        SAKET_helper.loadInterstitial(getApplicationContext());
                                        startActivity(new Intent(mContext, SAKET_CardMakerActivity.class));

                                    }



                                });
                    }else {
                        // The refill is started in the background, and navigation does not wait
                        // for it.
                        SAKET_helper.loadInterstitial(getApplicationContext());
                        startActivity(new Intent(mContext, SAKET_CardMakerActivity.class));
                    }
                }else {
                    SAKET_helper.loadInterstitial(getApplicationContext());
                    startActivity(new Intent(mContext, SAKET_CardMakerActivity.class));
                }
            }
        }catch (Exception e){
            SAKET_helper.loadInterstitial(getApplicationContext());
            startActivity(new Intent(mContext, SAKET_CardMakerActivity.class));
        }

    }

    /**
     * Builds the banner in code instead of XML, because its adaptive size depends on the screen
     * width at run time.
     */
    private void loadBanner() {
        adContainerView = findViewById(R.id.ad_view_container);
        adView=new AdView(this);
        adView.setAdUnitId(SplashActivity.admob_banner_selection_custom_ratio_id);
        // The unit id and the size are both set before loadAd, which the AdView needs in order to
        // load.
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);
        AdRequest adRequest = ConsentSDK.getAdRequest(SAKET_SelectCustomRatioActivity.this);
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the display width from pixels to dp, which is the unit the adaptive banner API
     * expects.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Pixels divided by density gives dp; for example, 1080 px at density 3.0 gives 360. The
        // cast truncates any fraction.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Follows the same three ad routes as nextActivity, but finishes this screen where that method
     * starts the editor. super.onBackPressed is never called, so finish() in a callback or
     * fallback is the only way out.
     */
    @Override
    public void onBackPressed() {
        try{
        // Route one: the preloaded ad with an id other than "11".
        if (SAKET_helper.interstitialAd!=null && !SplashActivity.admob_fullscreen_select_custom_radio_id.equalsIgnoreCase("11")) {
            MyApplication.needToShow = true;
            SAKET_helper.interstitialAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            MyApplication.needToShow = false;
                            SAKET_helper.loadInterstitial(getApplicationContext());

                            // The activity closes only after the ad is dismissed, so the user
                            // first returns to this screen and then leaves it.
                            finish();
                         }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {

                            MyApplication.needToShow = false;
                            SAKET_helper.loadInterstitial(getApplicationContext());
                             finish();

                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // As on the forward path, this empties the shared slot until the
                            // refill in the dismiss callback stores a new ad.
                            SAKET_helper.interstitialAd=null;



                        }
                    });



            SAKET_helper.interstitialAd.show(SAKET_SelectCustomRatioActivity.this);


        }else{

            // Route two: the "11" id and the loading flag choose between an on-demand load and an
            // immediate finish.
            if (!SplashActivity.admob_fullscreen_select_custom_radio_id.equalsIgnoreCase("11")) {
                if(SplashActivity.ads_loading_flgactivity.equalsIgnoreCase("1")){
                    ProgressDialog progressDialog = new ProgressDialog(SAKET_SelectCustomRatioActivity.this);
                    // Not cancelable, so a second back press cannot start another load while this
                    // one is pending.
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("Showing Ads...");
                    progressDialog.show();

                    AdRequest adRequest = ConsentSDK.getAdRequest(SAKET_SelectCustomRatioActivity.this);
                    InterstitialAd.load(SAKET_SelectCustomRatioActivity.this, SplashActivity.admob_fullscreen_select_custom_radio_id, adRequest
                            , new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                    interstitialAd.setFullScreenContentCallback(
                                            new FullScreenContentCallback() {
                                                @Override
                                                public void onAdDismissedFullScreenContent() {
                                                    MyApplication.needToShow = false;
                                                    SAKET_helper.loadInterstitial(getApplicationContext());
                                                     finish();

                                                }

                                                @Override
                                                public void onAdFailedToShowFullScreenContent(AdError adError) {

                                                    MyApplication.needToShow = false;
                                                    SAKET_helper.loadInterstitial(getApplicationContext());
                                                    finish();
                                                }

                                                @Override
                                                public void onAdShowedFullScreenContent() {

                                                }
                                            });
                                    MyApplication.needToShow = true;

                                    // show is called before the dialog is dismissed, so the screen
                                    // behind the ad is not left showing while the ad appears.
                                    interstitialAd.show(SAKET_SelectCustomRatioActivity.this);
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }


                                }

                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                    // If the load fails, the dialog is closed and the screen
                                    // finishes without an ad.
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    SAKET_helper.loadInterstitial(getApplicationContext());
                                     finish();

                                }



                            });
                }else {
                    SAKET_helper.loadInterstitial(getApplicationContext());
                    finish();
                }
            }else {
                SAKET_helper.loadInterstitial(getApplicationContext());
                 finish();
            }
        }
        }catch (Exception e){
            // Any exception still closes the screen and starts the refill, so back never becomes a
            // no-op.
            SAKET_helper.loadInterstitial(getApplicationContext());
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The banner's loader and web content go with the screen.
        if (adView != null) {
            adView.destroy();
        }
        // The banner is destroyed before the superclass call, while the activity is still valid.
        super.onDestroy();
    }
}
