/*
 * Shows one selected card template full width under a banner ad, with an auto-fill switch, and
 * leads either on to SAKET_CardMakerActivity or back out, each time trying an interstitial ad
 * first. onCreate sets up the window and banner, then init binds views and listeners, then resize
 * scales them against a 1080x1920 reference screen. The static on_off_flag is the shared state:
 * init resets it, the switch flips it and onResume redraws from it. The edit, save and back
 * actions all share one three-way ad choice (preloaded ad, ad loaded on demand, or none), and each
 * outcome that navigates also asks SAKET_helper to load a fresh interstitial.
 */
package saket.bkm.businesscardmaker.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.makeramen.roundedimageview.RoundedImageView;

import saket.bkm.businesscardmaker.Constant.SAKET_CnstntValues;
import saket.bkm.businesscardmaker.MyApplication;
import saket.bkm.businesscardmaker.R;
import saket.bkm.businesscardmaker.Utils.SAKET_helper;

public class SAKET_PreviewEditActivity extends AppCompatActivity {

    /**
     * Shows the template image whose path arrives in the launching intent; resize gives it a fixed
     * width-based size.
     */
    RoundedImageView previewCertificate;
    ImageView editThis;
    LinearLayout top_lay;
    TextView text;
    ImageView back;
    ImageView on_off;
    ImageView frame;
    ImageView save;
    /**
     * Handed on unchanged to the editor; stays empty when the intent has no extras, and becomes
     * null if the bundle lacks the key.
     */
    String folderPath = "";
    Context mContext;
    /**
     * Switch state, 0 for off and 1 for on; being static, it outlives this instance, which is why
     * init resets it and onResume reads it back.
     */
    public static int on_off_flag = 0;
    AdView adView;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this order cannot change.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.saket_activity_preview_edit);
        mContext = this;

        // The listener is empty and nothing waits for it, so the banner request below goes out
        // while initialization may still be running.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        // The banner unit id is read from a static on SplashActivity, so that screen must have set
        // it before this one opens.
        adView.setAdUnitId(SplashActivity.admob_banner_preview_edit_id);
        adContainerView.addView(adView);
        // loadBanner sets the ad size before loading, which the ad view needs before loadAd.
        loadBanner();
        // init must run before resize, since resize changes the layout params of views that init
        // looks up; swapping them would throw a NullPointerException.
        init();
        resize();

    }

    /**
     * Each size is the screen size times a design value over 1080 (width) or 1920 (height),
     * multiplied first so integer division loses little; on a 720x1280 screen the switch becomes
     * 720*160/1080 = 106 by 1280*80/1920 = 53 pixels.
     */
    private void resize() {
        int w = getResources().getDisplayMetrics().widthPixels;
        int h = getResources().getDisplayMetrics().heightPixels;
        LinearLayout.LayoutParams off_parm = new LinearLayout.LayoutParams(
                w * 160 / 1080, h * 80 / 1920);
        off_parm.topMargin = h * 15 / 1920;
        on_off.setLayoutParams(off_parm);
        // Only API 24 takes this branch; the two branches differ solely in top margin (30 here
        // against 50 in the scaled 1920 units).
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N)
        {
            LinearLayout.LayoutParams makeCard_parm = new LinearLayout.LayoutParams(
                    w * 564 / 1080, h * 120 / 1920);
            makeCard_parm.gravity= Gravity.CENTER;
            makeCard_parm.topMargin = h * 30 / 1920;
            editThis.setLayoutParams(makeCard_parm);
        }
        else {
            LinearLayout.LayoutParams makeCard_parm = new LinearLayout.LayoutParams(
                    w * 564 / 1080, h * 120 / 1920);
            makeCard_parm.gravity= Gravity.CENTER;
            makeCard_parm.topMargin = h * 50 / 1920;
            editThis.setLayoutParams(makeCard_parm);
        }
        LinearLayout.LayoutParams top_lay_parm = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, h * 150 / 1920);
        top_lay.setLayoutParams(top_lay_parm);

        LinearLayout.LayoutParams back_save_parm = new LinearLayout.LayoutParams(
                w * 170 / 1080, h * 90 / 1920);
        // Back and save share one params object, so they always get the same size.
        back.setLayoutParams(back_save_parm);
        save.setLayoutParams(back_save_parm);

        // Frame and preview take both dimensions from the width so their shape stays fixed: at 720
        // wide the frame is 647x387 and the preview 641x366 pixels, centred horizontally within
        // it.
        RelativeLayout.LayoutParams frame_parm = new RelativeLayout.LayoutParams(
                w * 971 / 1080, w * 581 / 1080);
        frame.setLayoutParams(frame_parm);
        RelativeLayout.LayoutParams previewCertificate_parm = new RelativeLayout.LayoutParams(
                w * 962 / 1080, w * 550 / 1080);
        previewCertificate_parm.addRule(RelativeLayout.CENTER_HORIZONTAL);
        previewCertificate.setLayoutParams(previewCertificate_parm);
    }

    private void init() {
        previewCertificate = findViewById(R.id.previewCertificate);
        editThis = findViewById(R.id.editThis);
        top_lay = findViewById(R.id.top_lay);
        text = findViewById(R.id.text);
        back = findViewById(R.id.back);
        on_off = findViewById(R.id.on_off);
        frame = findViewById(R.id.frame);
        save = findViewById(R.id.save);

        // With no extras, no image is loaded and folderPath stays empty; the key
        // "selectedCertifiacte" must match the sender spelled exactly so.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String selectedCertifiacte = bundle.getString("selectedCertifiacte");
            folderPath = bundle.getString(SAKET_CnstntValues.FOLDER_PATH);
            Glide.with(mContext).load(selectedCertifiacte).into(previewCertificate);
        }

        // Starts each new screen with the switch off, whatever an earlier instance left in the
        // static flag.
        on_off_flag = 0;

        // On click of edit this certificate ->
        editThis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built up front so every ad callback below can start the same
                // editor screen.
                final Intent intent = new Intent(mContext, SAKET_CardMakerActivity.class);
                intent.putExtra(SAKET_CnstntValues.FOLDER_PATH, folderPath);
                intent.putExtra(SAKET_CnstntValues.FROM_, SAKET_CnstntValues.FROM_CERTIFICATE);

                try {
                    // A preloaded ad is used only while the unit id is not "11" (case ignored);
                    // when it is "11" both ad branches are skipped.
                    if (SAKET_helper.interstitialAd != null && !SplashActivity.admob_fullscreen_PreviewEdit.equalsIgnoreCase("11")) {
                       // Raised before the ad shows and lowered again in the dismissal and failure
                       // callbacks.
                       MyApplication.needToShow = true;
                        SAKET_helper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                MyApplication.needToShow = false;
                                SAKET_helper.loadInterstitial(getApplicationContext());

                                // The editor opens only once the ad is dismissed, not while it
                                // covers the screen.
                                startActivity(intent);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                MyApplication.needToShow = false;
                                SAKET_helper.loadInterstitial(getApplicationContext());
                                startActivity(intent);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Clearing the shared preloaded ad once it is on screen stops it
                                // from being shown a second time; a replacement is requested when
                                // it closes.
                                SAKET_helper.interstitialAd = null;
                            }
                        });
                        SAKET_helper.interstitialAd.show(SAKET_PreviewEditActivity.this);

                    } else if (!SplashActivity.admob_fullscreen_PreviewEdit.equalsIgnoreCase("11") && SplashActivity.ads_loading_flgactivity.equalsIgnoreCase("1")) {
                        // With no preloaded ad and the loading flag at "1", an ad is fetched now;
                        // the dialog cannot be cancelled, so the user waits until the load
                        // succeeds or fails.
                        final ProgressDialog progressDialog = new ProgressDialog(SAKET_PreviewEditActivity.this);
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("Showing Ads...");
                        progressDialog.show();

                        // This ad is shown directly and never stored in SAKET_helper, so the
                        // preloaded slot stays empty until loadInterstitial fills it.
                        InterstitialAd.load(SAKET_PreviewEditActivity.this, SplashActivity.admob_fullscreen_PreviewEdit, ConsentSDK.getAdRequest(SAKET_PreviewEditActivity.this), new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        MyApplication.needToShow = false;
                                        SAKET_helper.loadInterstitial(getApplicationContext());
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        MyApplication.needToShow = false;
                                        SAKET_helper.loadInterstitial(getApplicationContext());
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                    }
                                });
                                // Unlike the preloaded branch, the flag is raised only after a
                                // load succeeds.
                                MyApplication.needToShow = true;
                                interstitialAd.show(SAKET_PreviewEditActivity.this);
                                // The dialog is dismissed after show is called, so it does not
                                // vanish before the ad appears.
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }

                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                // A failed load must not strand the user: the dialog closes and
                                // the editor opens anyway.
                                SAKET_helper.loadInterstitial(getApplicationContext());
                                startActivity(intent);
                            }
                        });
                    } else {
                        // Ads are off for this screen or on-demand loading is disabled, so the
                        // editor opens at once, yet a preload is still requested.
                        SAKET_helper.loadInterstitial(getApplicationContext());
                        startActivity(intent);
                    }

                } catch (Exception e) {
                    // Any exception in the ad branches falls back to opening the editor directly.
                    SAKET_helper.loadInterstitial(getApplicationContext());
                    startActivity(intent);
                }

            }
        });


        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save reuses the edit handler, so both buttons open the editor through the same
                // ad sequence; performClick runs the listener even while editThis is invisible.
                editThis.performClick();
            }
        });

        // On click of auto fill in certificate ->
        on_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two states swap both the icon and text and which of editThis or save is
                // visible, so only one of those two buttons shows at a time.
                if (on_off_flag == 0) {
                    on_off_flag = 1;
                    on_off.setImageResource(R.drawable.on);
                    text.setText(R.string.success);
                    editThis.setVisibility(View.INVISIBLE);
                    save.setVisibility(View.VISIBLE);
                } else {
                    on_off_flag = 0;
                    on_off.setImageResource(R.drawable.off);
                    text.setText(R.string.want_to_auto_fill_ndata_in_card);
                    editThis.setVisibility(View.VISIBLE);
                    save.setVisibility(View.INVISIBLE);
                }

            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar back button goes through the same ad sequence as the system back
                // key.
                onBackPressed();
            }
        });
    }

    /**
     * Mirrors the edit handler's three ad branches, but each ends in finish() rather than opening
     * the editor; super.onBackPressed is never called, so finish() alone closes the screen.
     */
    @Override
    public void onBackPressed() {
        try {
            if (SAKET_helper.interstitialAd != null && !SplashActivity.admob_fullscreen_PreviewEdit.equalsIgnoreCase("11")) {
               MyApplication.needToShow = true;
                SAKET_helper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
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
                        // As on the edit path, the shared ad is cleared once shown so it cannot be
                        // shown twice.
                        SAKET_helper.interstitialAd = null;
                    }
                });
                SAKET_helper.interstitialAd.show(SAKET_PreviewEditActivity.this);
            } else if (!SplashActivity.admob_fullscreen_PreviewEdit.equalsIgnoreCase("11") && SplashActivity.ads_loading_flgactivity.equalsIgnoreCase("1")) {
                // The same non-cancellable wait as on the edit path, here ending in finish()
                // whether the load succeeds or fails.
                final ProgressDialog progressDialog = new ProgressDialog(SAKET_PreviewEditActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Showing Ads...");
                progressDialog.show();

                InterstitialAd.load(this, SplashActivity.admob_fullscreen_PreviewEdit, ConsentSDK.getAdRequest(this), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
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
                        interstitialAd.show(SAKET_PreviewEditActivity.this);
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        SAKET_helper.loadInterstitial(getApplicationContext());
                        // A failed load still closes the screen, after requesting a new preload.
                        finish();
                    }
                });
            } else {
                // No ad applies here, so the screen closes at once after asking for a preload.
                SAKET_helper.loadInterstitial(getApplicationContext());
                finish();
            }
        } catch (Exception e) {
            SAKET_helper.loadInterstitial(getApplicationContext());
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the switch from the static flag so that coming back from the editor shows the
        // state the user left; the views here come from init, which onCreate runs before the first
        // onResume.
        if (on_off_flag == 0) {
            on_off.setImageResource(R.drawable.off);
            text.setText(R.string.want_to_auto_fill_ndata_in_card);
            editThis.setVisibility(View.VISIBLE);
            save.setVisibility(View.INVISIBLE);
        } else {
            on_off.setImageResource(R.drawable.on);
            text.setText(R.string.success);
            editThis.setVisibility(View.INVISIBLE);
            save.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Must run after adView has been created and added to its container in onCreate.
     */
    private void loadBanner() {
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        // Create an ad request.
        AdRequest adRequest = ConsentSDK.getAdRequest(this);
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Adaptive banners are sized in dp, so the pixel width is divided by density: 1080 px at
     * density 2.625 gives 411.43, truncated to 411.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // These metrics are the display's usable width, which may differ from the resource metrics
        // resize reads.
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
        super.onDestroy();
    }
}
