/*
 * Shows a preview of a selected card image and lets the user continue to SAKET_CardMakerActivity,
 * optionally showing a full-screen AdMob interstitial first. onCreate inflates the layout, init
 * binds views, reads the intent extras and wires the click handlers, and resize then scales the
 * views against a 1080x1920 reference screen. The on/off toggle state is kept in the static
 * SAKET_PreviewEditActivity.on_off_flag, which init resets to 0 and onResume re-applies to the
 * views. Both the edit path and onBackPressed use the same ad sequence: a preloaded ad in
 * SAKET_helper, else an on-demand load behind a progress dialog, else no ad.
 */
package saket.bkm.businesscardmaker.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.makeramen.roundedimageview.RoundedImageView;

import saket.bkm.businesscardmaker.Constant.SAKET_CnstntValues;
import saket.bkm.businesscardmaker.MyApplication;
import saket.bkm.businesscardmaker.R;
import saket.bkm.businesscardmaker.Utils.SAKET_helper;

public class SAKET_PreviewEditPortraitActivity extends AppCompatActivity {
    ImageView back, save, on_off, editThis, frame;
    RoundedImageView previewCertificate;
    LinearLayout top_lay;
    TextView text;
    /**
     * Starts empty and is replaced by the FOLDER_PATH extra when extras exist; if the extra is
     * absent, Bundle.getString gives null and that null is forwarded to the next screen.
     */
    String folderPath = "";
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws, so this line
        // cannot move below the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.saket_activity_preview_portrait_edit);
        mContext = SAKET_PreviewEditPortraitActivity.this;
        // init must run before resize, because resize sets layout params on the views that init
        // looks up; reversed, every view reference would still be null.
        init();
        resize();
    }


    /**
     * Each size is the screen dimension times a design value divided by 1080 for width or 1920 for
     * height, using integer division that truncates. For example, on a 720x1280 screen, on_off
     * becomes 720*160/1080 = 106 by 1280*80/1920 = 53 pixels.
     */
    private void resize() {
        int width;
        width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                width * 160 / 1080,
                height * 80 / 1920);
        lp.topMargin = height * 15 / 1920;
        on_off.setLayoutParams(lp);


        // The two branches differ only in editThis's top margin: 30/1920 of the height on API 24
        // exactly, 50/1920 on every other version.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(
                    width * 564 / 1080,
                    height * 120 / 1920);
            editParams.gravity = Gravity.CENTER;
            editParams.topMargin = height * 30 / 1920;
            editThis.setLayoutParams(editParams);
        } else {
            LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(
                    width * 564 / 1080,
                    height * 120 / 1920);
            editParams.gravity = Gravity.CENTER;
            editParams.topMargin = height * 50 / 1920;
            editThis.setLayoutParams(editParams);
        }
        LinearLayout.LayoutParams topBarParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                height * 150 / 1920);
        top_lay.setLayoutParams(topBarParams);

        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                width * 170 / 1080,
                height * 90 / 1920);
        back.setLayoutParams(iconParams);
        save.setLayoutParams(iconParams);

        // Both dimensions of frame and previewCertificate come from the screen width alone, so
        // their aspect ratio stays fixed whatever the screen height. On a 1080-wide screen the
        // frame is 605x1041 and the preview 592x1008, slightly smaller so it sits inside the
        // frame.
        RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(
                width * 605 / 1080,
                width * 1041 / 1080);
        frame.setLayoutParams(frameParams);


        RelativeLayout.LayoutParams previewParams = new RelativeLayout.LayoutParams(
                width * 592 / 1080,
                width * 1008 / 1080);
        // Only the preview is centred horizontally here; the frame keeps whatever placement its
        // layout params leave it.
        previewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        previewCertificate.setLayoutParams(previewParams);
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
        // Without extras, the preview stays empty and folderPath stays "".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            String selectedCertifiacte = bundle.getString("selectedCertifiacte");
            folderPath = bundle.getString(SAKET_CnstntValues.FOLDER_PATH);
            // Glide loads the string from the "selectedCertifiacte" extra into the rounded preview
            // asynchronously, so the image can appear after onCreate returns.
            Glide.with(mContext).load(selectedCertifiacte).into(previewCertificate);
        }
        // The flag lives on another activity as a static field, so it is shared across screens;
        // resetting it here makes each new preview start with the toggle off until onResume reads
        // it.
        SAKET_PreviewEditActivity.on_off_flag = 0;
        // Every branch below ends in exactly one startActivity(intent): after the ad is dismissed,
        // after it fails to show or load, when no ad is used, or after an exception.
        editThis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(mContext, SAKET_CardMakerActivity.class);
                intent.putExtra(SAKET_CnstntValues.FOLDER_PATH, folderPath);
                // The next screen receives the same folder path this screen was given, plus the
                // FROM_CERTIFICATE marker in the FROM_ extra.
                intent.putExtra(SAKET_CnstntValues.FROM_, SAKET_CnstntValues.FROM_CERTIFICATE);
                try {
                    // The first path uses the interstitial already held in SAKET_helper, but only
                    // when admob_fullscreen_Category is not "11". needToShow is set true for the
                    // whole time the ad is on screen, and both closing callbacks set it back to
                    // false.
                    if (SAKET_helper.interstitialAd != null && !SplashActivity.admob_fullscreen_Category.equalsIgnoreCase("11")) {
                        MyApplication.needToShow = true;
                        SAKET_helper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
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
                                // Once the shared ad has been shown it is cleared, so the next
                                // click or back press cannot show the same ad object again and
                                // falls through to the load or no-ad path.
                                SAKET_helper.interstitialAd = null;
                            }
                        });
                        SAKET_helper.interstitialAd.show(SAKET_PreviewEditPortraitActivity.this);
                    } else {
                        // With no preloaded ad, an ad is loaded on demand only when
                        // ads_loading_flgactivity is "1"; the non-cancelable dialog keeps the user
                        // from tapping again while the load is pending.
                        if (!SplashActivity.admob_fullscreen_Category.equalsIgnoreCase("11") && SplashActivity.ads_loading_flgactivity.equalsIgnoreCase("1")) {
                            final ProgressDialog progressDialog = new ProgressDialog(SAKET_PreviewEditPortraitActivity.this);
                            progressDialog.setCancelable(false);
                            progressDialog.setMessage("Showing Ads...");
                            progressDialog.show();
                            // The ad unit id passed here is the admob_fullscreen_Category value
                            // itself, and the request comes from ConsentSDK.getAdRequest.
                            InterstitialAd.load(SAKET_PreviewEditPortraitActivity.this, SplashActivity.admob_fullscreen_Category, ConsentSDK.getAdRequest(SAKET_PreviewEditPortraitActivity.this), new InterstitialAdLoadCallback() {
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
                                    // The dialog is dismissed only after show is called, so it
                                    // covers the screen until the ad takes over.
                                    MyApplication.needToShow = true;
                                    interstitialAd.show(SAKET_PreviewEditPortraitActivity.this);
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    // On a failed load the dialog is closed first, then the user
                                    // moves on with no ad.
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    SAKET_helper.loadInterstitial(getApplicationContext());
                                    startActivity(intent);
                                }
                            });
                        } else {

                            // The no-ad path still calls SAKET_helper.loadInterstitial before
                            // navigating, as every other exit does.
                            SAKET_helper.loadInterstitial(getApplicationContext());
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    // Any exception thrown while setting up or showing an ad still sends the user
                    // on to the card maker.
                    SAKET_helper.loadInterstitial(getApplicationContext());
                    startActivity(intent);
                }
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save only re-runs editThis's handler; performClick fires the listener even
                // though editThis is INVISIBLE whenever save is visible.
                editThis.performClick();
            }
        });

        on_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each tap flips the shared flag between 0 and 1 and swaps the icon, the message
                // and which of editThis and save is visible; onResume applies the same two view
                // states.
                if (SAKET_PreviewEditActivity.on_off_flag == 0) {
                    SAKET_PreviewEditActivity.on_off_flag = 1;

                    on_off.setImageResource(R.drawable.on);
                    text.setText(R.string.success);
                    editThis.setVisibility(View.INVISIBLE);
                    save.setVisibility(View.VISIBLE);


                } else {
                    SAKET_PreviewEditActivity.on_off_flag = 0;
                    on_off.setImageResource(R.drawable.off);
                    text.setText(R.string.want_to_auto_fill_ndata_in_card);
                    editThis.setVisibility(View.VISIBLE);
                    save.setVisibility(View.INVISIBLE);
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
    }

    @Override
    public void onBackPressed() {
        try {
            if (SAKET_helper.interstitialAd != null && !SplashActivity.admob_fullscreen_Category.equalsIgnoreCase("11")) {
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

                        // Clearing the shared ad after it has shown keeps the same instance from
                        // being shown again on another screen or a later tap.
                        SAKET_helper.interstitialAd = null;
                    }
                });
                SAKET_helper.interstitialAd.show(SAKET_PreviewEditPortraitActivity.this);
            } else {
                if (!SplashActivity.admob_fullscreen_Category.equalsIgnoreCase("11") && SplashActivity.ads_loading_flgactivity.equalsIgnoreCase("1")) {
                    // The dialog is created with the activity as its context and cannot be
                    // cancelled, so back presses are blocked until the load callback dismisses it.
                    final ProgressDialog progressDialog = new ProgressDialog(this);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("Showing Ads...");
                    progressDialog.show();
                    InterstitialAd.load(this, SplashActivity.admob_fullscreen_Category, ConsentSDK.getAdRequest(this), new InterstitialAdLoadCallback() {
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
                            interstitialAd.show(SAKET_PreviewEditPortraitActivity.this);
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
                            // A failed load closes the screen straight away after asking
                            // SAKET_helper.loadInterstitial for the next ad.
                            finish();
                        }
                    });
                } else {
                    SAKET_helper.loadInterstitial(getApplicationContext());
                    finish();
                }
            }
        } catch (Exception e) {
            // Exceptions during the ad setup still close the screen, so a back press always ends
            // in finish().
            SAKET_helper.loadInterstitial(getApplicationContext());
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the toggle state from the static flag each time the screen returns to the
        // front, so a change made on the other screen shows here. On first start, init has just
        // reset the flag to 0, so this shows the off state.
        if (SAKET_PreviewEditActivity.on_off_flag == 0) {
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
}
