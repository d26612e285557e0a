/*
 * Runs the card-background picker: a full-screen screen with a paged view fed by
 * SAKET_PagerAdapter and three tab icons, where tapping an icon moves the pager and swiping the
 * pager swaps the pressed and unpressed drawables, so icons and page stay in step. onCreate sets
 * window flags, builds and loads an adaptive banner, then binds views in init before resize sizes
 * them. Back navigation goes through onBackPressed, which may show an interstitial, either cached
 * in SAKET_helper or loaded on the spot, and finishes the activity only once the ad closes, fails
 * or is skipped. MyApplication.needToShow is raised while an interstitial is shown and lowered
 * when it ends.
 */
package saket.bkm.businesscardmaker.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import saket.bkm.businesscardmaker.Adapter.SAKET_PagerAdapter;
import saket.bkm.businesscardmaker.MyApplication;
import saket.bkm.businesscardmaker.R;
import saket.bkm.businesscardmaker.Utils.SAKET_helper;

public class SAKET_BackgroundSelectActivity extends AppCompatActivity {


    /**
     * The icon listeners below handle pages 0, 1 and 2 of this pager.
     */
    ViewPager bgPager;

    ImageView templateIcon;
    ImageView solidColorIcon;
    ImageView GalleryIcon;
    ImageView backIcon;

    LinearLayout top_lay;
    Context mContext;
    private FrameLayout adContainerView;
    AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must run before setContentView, which is why the window setup comes
        // first.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keeps the display awake while this screen is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.saket_activity_select_bg);
        mContext = this;

        // The completion callback is empty, so the banner load below does not wait for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        // The ad unit id is read from a static field on SplashActivity, so that field must be
        // filled before this screen opens.
        adView.setAdUnitId(SplashActivity.admob_banner_background_select_id);
        adContainerView.addView(adView);
        loadBanner();
        // init must run before resize, because resize dereferences the view fields that init
        // assigns.
        init();
        resize();
    }

    /**
     * Sizes the top bar and icons in proportion to the screen. On a 720x1280 screen the top bar is
     * 1280*150/1920 = 100 px tall, the back icon is 113x60 and each tab icon is 226x66, because
     * integer division drops the fraction. Multiplying before dividing keeps small results from
     * truncating to zero.
     */
    private void resize() {

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;

        // sizes are scaled from a 1080x1920 reference layout
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                screenHeight * 150 / 1920);
        top_lay.setLayoutParams(lp);


        lp = new LinearLayout.LayoutParams(screenWidth * 170 / 1080,
                screenHeight * 90 / 1920);
        backIcon.setLayoutParams(lp);


        lp = new LinearLayout.LayoutParams(screenWidth * 340 / 1080,
                screenHeight * 100 / 1920);
        solidColorIcon.setLayoutParams(lp);
        // One params object is shared by three icons, so editing it in place would resize all
        // three.
        templateIcon.setLayoutParams(lp);

        GalleryIcon.setLayoutParams(lp);


    }


    /**
     * Binds the views, attaches the page adapter through the support fragment manager and wires
     * the click and page listeners.
     */
    private void init() {

        templateIcon = findViewById(R.id.templateIcon);
        solidColorIcon = findViewById(R.id.solidColorIcon);
        GalleryIcon = findViewById(R.id.GalleryIcon);
        bgPager = findViewById(R.id.bgPager);
        top_lay = findViewById(R.id.top_lay);

        backIcon = findViewById(R.id.backIcon);

        bgPager.setAdapter(new SAKET_PagerAdapter(getSupportFragmentManager()));


        templateIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The page listener applies the same drawable swap when the page changes, so both
                // routes leave exactly one icon pressed.
                bgPager.setCurrentItem(0);

                templateIcon
                        .setImageResource(R.drawable.tamplate_press);
                solidColorIcon
                        .setImageResource(R.drawable.solid_color_unpress);
                GalleryIcon
                        .setImageResource(R.drawable.gallery_bg_unpress);

            }
        });

        solidColorIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                bgPager.setCurrentItem(1);


                solidColorIcon
                        .setImageResource(R.drawable.solid_color_press);
                templateIcon.setImageResource(R.drawable.tamplate_unpress);
                GalleryIcon
                        .setImageResource(R.drawable.gallery_bg_unpress);

            }
        });

        GalleryIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                bgPager.setCurrentItem(2);

                GalleryIcon
                        .setImageResource(R.drawable.gallery_bg_press);
                templateIcon
                        .setImageResource(R.drawable.tamplate_unpress);
                solidColorIcon
                        .setImageResource(R.drawable.solid_color_unpress);

            }
        });

        backIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               // The back icon reuses onBackPressed so it goes through the same ad handling as the
               // system back key.
               onBackPressed();
            }
        });
        bgPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            // Indexes other than 0, 1 and 2 leave all icons unchanged.
            @Override
            public void onPageSelected(int index) {

                if (index == 0) {
                    templateIcon
                            .setImageResource(R.drawable.tamplate_press);
                    solidColorIcon
                            .setImageResource(R.drawable.solid_color_unpress);
                    GalleryIcon
                            .setImageResource(R.drawable.gallery_bg_unpress);


                } else if (index == 1) {
                    solidColorIcon
                            .setImageResource(R.drawable.solid_color_press);
                    templateIcon
                            .setImageResource(R.drawable.tamplate_unpress);
                    GalleryIcon
                            .setImageResource(R.drawable.gallery_bg_unpress);
                } else if (index == 2) {
                    GalleryIcon
                            .setImageResource(R.drawable.gallery_bg_press);
                    templateIcon
                            .setImageResource(R.drawable.tamplate_unpress);
                    solidColorIcon
                            .setImageResource(R.drawable.solid_color_unpress);
                }

            }
        });

    }

    /**
     * Chooses one of three exits: show the cached interstitial, load one on demand behind a
     * progress dialog, or leave at once. In every case SAKET_helper.loadInterstitial is called
     * before finish so a fresh ad is requested for the next screen.
     */
    @Override
    public void onBackPressed() {
        try {
            // When the fullscreen id field equals "11" in any case, every interstitial path is
            // skipped and the activity just preloads and finishes.
            if (SAKET_helper.interstitialAd != null
                    && !SplashActivity.admob_fullscreen_BackGroundSelection.equalsIgnoreCase("11")) {
                // Raised before show and lowered in both the dismissed and failed callbacks.
                MyApplication.needToShow = true;
                SAKET_helper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        MyApplication.needToShow = false;
                        SAKET_helper.loadInterstitial(getApplicationContext());
                        // finish is deferred to these callbacks, so the activity stays open behind
                        // the ad until it closes.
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
                        // Clearing the shared reference once the ad is on screen keeps the same
                        // interstitial from being shown a second time.
                        SAKET_helper.interstitialAd = null;
                    }
                });
                SAKET_helper.interstitialAd.show(SAKET_BackgroundSelectActivity.this);
            } else if (!SplashActivity.admob_fullscreen_BackGroundSelection.equalsIgnoreCase("11")) {
                // Only when this flag is "1" does the screen wait for a new ad; otherwise it
                // leaves without one.
                if (SplashActivity.ads_loading_flgactivity.equalsIgnoreCase("1")) {
                    final ProgressDialog progressDialog = new ProgressDialog(this);
                    // A non-cancelable dialog stops the user from backing out while the load is in
                    // flight; it is dismissed on either load result.
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("Showing Ads...");
                    progressDialog.show();
                    // The same field compared with "11" above is used here as the ad unit id.
                    InterstitialAd.load(this, SplashActivity.admob_fullscreen_BackGroundSelection, ConsentSDK.getAdRequest(this), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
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
                            // This freshly loaded ad is not stored in SAKET_helper; it is shown
                            // once and the activity finishes from its callbacks.
                            MyApplication.needToShow = true;
                            ad.show(SAKET_BackgroundSelectActivity.this);


                            // The dialog is closed right after show is called rather than waiting
                            // for the dismissed callback.
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                        }


                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                            // A failed load still ends the screen, after requesting a new
                            // interstitial for later.
                            SAKET_helper.loadInterstitial(getApplicationContext());
                            finish();

                        }
                    });
                } else {

                    SAKET_helper.loadInterstitial(getApplicationContext());
                    finish();

                }
            } else {

                SAKET_helper.loadInterstitial(getApplicationContext());
                finish();
            }
        } catch (Exception e) {
            SAKET_helper.loadInterstitial(getApplicationContext());
            finish();
        }
    }

    /**
     * The ad size must be set before loadAd, since an AdView refuses to load without one.
     */
    private void loadBanner() {

        adView.setAdSize(getAdSize());
        adView.loadAd(ConsentSDK.getAdRequest(this));
    }

    /**
     * Converts the display width from pixels to dp for the adaptive banner. A 1080 px wide screen
     * at density 2.75 gives 1080 / 2.75 = 392.7, cast down to 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    @Override
    protected void onDestroy() {
        // The banner's loader and web content go with the screen.
        if (adView != null) {
            adView.destroy();
        }
        // The banner is destroyed before super.onDestroy so it stops work while the activity is
        // still intact.
        super.onDestroy();
    }
}
