/*
 * Runs the home screen: a set of image buttons that open the app's main screens, a QR and barcode
 * scanner whose result becomes a PDF, share, rate and privacy buttons, and a native ad panel. Each
 * main-screen button and the back key follow one pattern: show a full-screen ad, either the one
 * held in SAKET_helper or one loaded on the spot, and start the next activity only from the ad's
 * dismiss, failure or load-failure callback, then queue the next ad. Scan results go from
 * onActivityResult into a cache text file, then through TextToPDF into the Documents folder, and
 * open in a PDF viewer through FileProvider. Ad ids and switches are read on each use from static
 * fields on SplashActivity.
 */
package saket.bkm.businesscardmaker.Activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import saket.bkm.businesscardmaker.MyApplication;
import saket.bkm.businesscardmaker.R;
import saket.bkm.businesscardmaker.Utils.SAKET_helper;
import saket.bkm.businesscardmaker.pdf.TextToPDF;

/**
 * The views are looked up in init() on each onCreate. The interstitial that the buttons show is
 * the static SAKET_helper.interstitialAd, so showing it here clears it for the whole process until
 * it is set again.
 */
public class SAKET_StartActivity extends AppCompatActivity {
    /**
     * Request code passed to requestPermissions in checkPermissions, so the permission result
     * callback can tell this request apart.
     */
    static int MULTIPLE_PERMISSIONS = 10;
    private AdLoader adLoader;
    /**
     * Bound in init(), where the click handlers are also attached. resize() sets their sizes, so
     * it must run after init(), or these fields are still null.
     */
    ImageView logo, start, creation, profile, imgPdf, qrCode, barcode, share, rate, pp, title;
    /**
     * Non-cancelable "Please wait..." dialog that createPdf shows while TextToPDF converts. It is
     * dismissed in both outcomes of the conversion callback.
     */
    ProgressDialog dialog;
    /**
     * Storage permissions that checkPermissions tests one by one. Any of them that is not granted
     * is requested.
     */
    String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    public static String output;
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();
    /**
     * The same object as this, kept so the anonymous listeners can build Intents without writing
     * SAKET_StartActivity.this.
     */
    Context mContext;

    /**
     * Ad view whose asset views are registered in initNativeAdvanceAds and filled in
     * populateNativeAdView.
     */
    public NativeAdView nativeAdView;
    /**
     * Container for the native ad. It is hidden in onCreate and made visible only once an ad has
     * arrived, so the screen never shows an empty ad frame.
     */
    private FrameLayout flNativeAds;

    @SuppressLint("SdCardPath")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window changes must come before setContentView, because requestWindowFeature called
        // after content is added throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keeps the display awake while this screen is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.saket_activity_start);
        mContext = this;
        // init() runs right after setContentView because findViewById only finds views once the
        // layout has been inflated.
        init();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);

        flNativeAds = findViewById(R.id.flNativeAds);
        flNativeAds.setVisibility(View.GONE);
        // Starts the native ad request. loadNativeAds hides the logo first and shows it again only
        // if the load fails.
        initNativeAdvanceAds();
        // Runs after initNativeAdvanceAds so that, with no connection, the logo that loadNativeAds
        // hid is shown at once instead of waiting for the failure callback.
        if (!isNetworkAvailable()) {
            findViewById(R.id.logo).setVisibility(View.VISIBLE);
        }
    }


    /**
     * Scales the views from a 1080x1920 design to the real screen using integer math that
     * truncates. On a 720x1280 display each main button gets 720*260/1080 = 173 by 1280*316/1920 =
     * 210 pixels, and the logo gets 1280*902/1920 = 601 pixels of height.
     */
    private void resize() {
        int w = getResources().getDisplayMetrics().widthPixels;
        int h = getResources().getDisplayMetrics().heightPixels;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, h * 902 / 1920);
        logo.setLayoutParams(params);


        // The same LayoutParams instance is set on all four main buttons, so they always size
        // alike.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                w * 260 / 1080, h * 316 / 1920);
        start.setLayoutParams(param);
        creation.setLayoutParams(param);
        profile.setLayoutParams(param);
        imgPdf.setLayoutParams(param);

        // Square: both sides come from the screen width, so a display 1080 pixels wide gives 220
        // by 220.
        LinearLayout.LayoutParams shareRateParams = new LinearLayout.LayoutParams(
                w * 220 / 1080, w * 220 / 1080);
        share.setLayoutParams(shareRateParams);
        rate.setLayoutParams(shareRateParams);

        // Also square and also based on width only, so the privacy button keeps its shape on tall
        // screens.
        LinearLayout.LayoutParams privacyParams = new LinearLayout.LayoutParams(
                w * 250 / 1080, w * 250 / 1080);
        pp.setLayoutParams(privacyParams);

        // Title strip: full width and 229/1920 of the screen height, which is 229 pixels on a
        // display 1920 pixels high.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, h * 229 / 1920);
        title.setLayoutParams(titleParams);

    }

    /**
     * Looks up every view and wires every button. It must follow setContentView, since before that
     * findViewById returns null and the setOnClickListener calls below would throw.
     */
    private void init() {
        logo = findViewById(R.id.logo);
        share = findViewById(R.id.share);
        rate = findViewById(R.id.rate);
        pp = findViewById(R.id.pp);

        start = findViewById(R.id.start);
        creation = findViewById(R.id.creation);
        profile = findViewById(R.id.profile);
        title = findViewById(R.id.title);
        imgPdf = findViewById(R.id.image_pdf);
        qrCode = findViewById(R.id.qr_code);
        barcode = findViewById(R.id.barcode);

        // Start button: it reaches SAKET_CategoryActivity by one of three paths. When an ad is
        // involved, the activity starts only after the ad closes, fails to show or fails to load,
        // so navigation waits for the ad.
        start.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Path one applies when an ad preloaded in SAKET_helper exists and the start
                    // ad id is not "11". The comparison ignores case, and a null id would throw
                    // and land in the catch below.
                    if (SAKET_helper.interstitialAd != null && !SplashActivity.admob_fullscreen_Start.equalsIgnoreCase("11")) {
                        // Raised before show() and lowered in the dismiss and fail callbacks, so
                        // it is true while an interstitial is on screen.
                        MyApplication.needToShow = true;
                        SAKET_helper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                MyApplication.needToShow = false;
                                // Queues the next shared interstitial before leaving, so a later
                                // tap can take path one again.
                                SAKET_helper.loadInterstitial(getApplicationContext());
                                startActivity(new Intent(mContext, SAKET_CategoryActivity.class));
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                MyApplication.needToShow = false;
                                SAKET_helper.loadInterstitial(getApplicationContext());
                                startActivity(new Intent(mContext, SAKET_CategoryActivity.class));
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Cleared as soon as the ad is visible, so a second tap while it
                                // shows sees null and takes another path instead of reusing this
                                // object.
                                SAKET_helper.interstitialAd = null;
                            }
                        });

                        // The callback is set before show(), so the dismiss event that starts
                        // SAKET_CategoryActivity is delivered here.
                        SAKET_helper.interstitialAd.show(SAKET_StartActivity.this);

                    } else {
                        if (!SplashActivity.admob_fullscreen_Start.equalsIgnoreCase("11")) {
                            // Path two applies when nothing is preloaded and the SplashActivity
                            // switch is "1": one ad is loaded now with the start id while a dialog
                            // blocks the screen. Any other switch value goes straight to
                            // navigation.
                            if (SplashActivity.ads_loading_flgactivity.equalsIgnoreCase("1")) {
                                // Non-cancelable, so the user cannot tap again while the ad loads
                                // and cause a second load.
                                final ProgressDialog progressDialog = new ProgressDialog(SAKET_StartActivity.this);
                                progressDialog.setCancelable(false);
                                progressDialog.setMessage("Showing Ads...");
                                progressDialog.show();


                                // Uses the request built by ConsentSDK. The callbacks run later,
                                // after this onClick has already returned.
                                InterstitialAd.load(SAKET_StartActivity.this, SplashActivity.admob_fullscreen_Start, ConsentSDK.getAdRequest(SAKET_StartActivity.this), new InterstitialAdLoadCallback() {
                                    @Override
                                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {


                                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                MyApplication.needToShow = false;
                                                SAKET_helper.loadInterstitial(getApplicationContext());
                                                startActivity(new Intent(mContext, SAKET_CategoryActivity.class));
                                            }

                                            @Override
                                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                MyApplication.needToShow = false;
                                                SAKET_helper.loadInterstitial(getApplicationContext());
                                                startActivity(new Intent(mContext, SAKET_CategoryActivity.class));
                                            }

                                            // Left empty because this ad is local to the callback,
                                            // not the shared SAKET_helper field that path one
                                            // clears.
                                            @Override
                                            public void onAdShowedFullScreenContent() {
                                            }
                                        });
                                        // Set just before show() so the flag is already true when
                                        // the ad takes the screen.
                                        MyApplication.needToShow = true;
                                        interstitialAd.show(SAKET_StartActivity.this);
                                        // The dialog is removed only after show() is called, so
                                        // the screen stays blocked until the ad starts.
                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                    }

                                    @Override
                                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        SAKET_helper.loadInterstitial(getApplicationContext());
                                        startActivity(new Intent(mContext, SAKET_CategoryActivity.class));
                                    }
                                });
                            } else {
                                // The switch is not "1": there is no on-demand load, only a shared
                                // ad is queued and the user moves on.
                                SAKET_helper.loadInterstitial(getApplicationContext());
                                startActivity(new Intent(mContext, SAKET_CategoryActivity.class));
                            }
                        } else {
                            // The start ad id is "11": this button shows no ad, but one is still
                            // queued for later.
                            SAKET_helper.loadInterstitial(getApplicationContext());
                            startActivity(new Intent(mContext, SAKET_CategoryActivity.class));
                        }
                    }
                } catch (Exception e) {
                    // Any exception thrown in the block above, such as one from a null
                    // SplashActivity string, falls back to plain navigation. Exceptions inside the
                    // ad callbacks are not caught here, because those callbacks run after onClick
                    // returns.
                    SAKET_helper.loadInterstitial(getApplicationContext());
                    startActivity(new Intent(mContext, SAKET_CategoryActivity.class));
                }
            }
        });
        // Creation button: the same three-path ad flow as the start button, using the start ad id
        // and ending in SAKET_CreationActivity.
        creation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    if (SAKET_helper.interstitialAd != null && !SplashActivity.admob_fullscreen_Start.equalsIgnoreCase("11")) {
                        MyApplication.needToShow = true;

                        SAKET_helper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                MyApplication.needToShow = false;
                                SAKET_helper.loadInterstitial(getApplicationContext());
                                startActivity(new Intent(mContext, SAKET_CreationActivity.class));
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                MyApplication.needToShow = false;
                                SAKET_helper.loadInterstitial(getApplicationContext());
                                startActivity(new Intent(mContext, SAKET_CreationActivity.class));
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Clears the shared ad once it shows, as in the start handler, so
                                // a quick second tap cannot show it again.
                                SAKET_helper.interstitialAd = null;
                            }
                        });

                        SAKET_helper.interstitialAd.show(SAKET_StartActivity.this);

                    } else {
                        if (!SplashActivity.admob_fullscreen_Start.equalsIgnoreCase("11")) {
                            if (SplashActivity.ads_loading_flgactivity.equalsIgnoreCase("1")) {
                                final ProgressDialog progressDialog = new ProgressDialog(SAKET_StartActivity.this);
                                progressDialog.setCancelable(false);
                                progressDialog.setMessage("Showing Ads...");
                                progressDialog.show();


                                InterstitialAd.load(SAKET_StartActivity.this, SplashActivity.admob_fullscreen_Start, ConsentSDK.getAdRequest(SAKET_StartActivity.this), new InterstitialAdLoadCallback() {
                                    @Override
                                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {


                                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                MyApplication.needToShow = false;
                                                SAKET_helper.loadInterstitial(getApplicationContext());
                                                startActivity(new Intent(mContext, SAKET_CreationActivity.class));
                                            }

                                            @Override
                                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                MyApplication.needToShow = false;
                                                SAKET_helper.loadInterstitial(getApplicationContext());
                                                startActivity(new Intent(mContext, SAKET_CreationActivity.class));
                                            }

                                            @Override
                                            public void onAdShowedFullScreenContent() {
                                            }
                                        });
                                        MyApplication.needToShow = true;
                                        interstitialAd.show(SAKET_StartActivity.this);
                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                    }

                                    @Override
                                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        SAKET_helper.loadInterstitial(getApplicationContext());
                                        startActivity(new Intent(mContext, SAKET_CreationActivity.class));
                                    }
                                });
                            } else {
                                SAKET_helper.loadInterstitial(getApplicationContext());
                                startActivity(new Intent(mContext, SAKET_CreationActivity.class));
                            }
                        } else {
                            SAKET_helper.loadInterstitial(getApplicationContext());
                            startActivity(new Intent(mContext, SAKET_CreationActivity.class));
                        }
                    }
                } catch (Exception e) {
                    SAKET_helper.loadInterstitial(getApplicationContext());
                    startActivity(new Intent(mContext, SAKET_CreationActivity.class));
                }

            }
        });
        // Profile button: the same flow with the start ad id, ending in SAKET_ProfileActivity.
        profile.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    if (SAKET_helper.interstitialAd != null && !SplashActivity.admob_fullscreen_Start.equalsIgnoreCase("11")) {
                        MyApplication.needToShow = true;

                        SAKET_helper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                MyApplication.needToShow = false;
                                SAKET_helper.loadInterstitial(getApplicationContext());
                                startActivity(new Intent(mContext, SAKET_ProfileActivity.class));
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                MyApplication.needToShow = false;
                                SAKET_helper.loadInterstitial(getApplicationContext());
                                startActivity(new Intent(mContext, SAKET_ProfileActivity.class));
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Same clearing of the shared ad as the other buttons.
                                SAKET_helper.interstitialAd = null;
                            }
                        });

                        SAKET_helper.interstitialAd.show(SAKET_StartActivity.this);

                    } else {
                        if (!SplashActivity.admob_fullscreen_Start.equalsIgnoreCase("11")) {
                            if (SplashActivity.ads_loading_flgactivity.equalsIgnoreCase("1")) {
                                final ProgressDialog progressDialog = new ProgressDialog(SAKET_StartActivity.this);
                                progressDialog.setCancelable(false);
                                progressDialog.setMessage("Showing Ads...");
                                progressDialog.show();


                                InterstitialAd.load(SAKET_StartActivity.this, SplashActivity.admob_fullscreen_Start, ConsentSDK.getAdRequest(SAKET_StartActivity.this), new InterstitialAdLoadCallback() {
                                    @Override
                                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {


                                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                MyApplication.needToShow = false;
                                                SAKET_helper.loadInterstitial(getApplicationContext());
                                                startActivity(new Intent(mContext, SAKET_ProfileActivity.class));
                                            }

                                            @Override
                                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                MyApplication.needToShow = false;
                                                SAKET_helper.loadInterstitial(getApplicationContext());
                                                startActivity(new Intent(mContext, SAKET_ProfileActivity.class));
                                            }

                                            @Override
                                            public void onAdShowedFullScreenContent() {
                                            }
                                        });
                                        MyApplication.needToShow = true;
                                        interstitialAd.show(SAKET_StartActivity.this);
                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                    }

                                    @Override
                                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        SAKET_helper.loadInterstitial(getApplicationContext());
                                        startActivity(new Intent(mContext, SAKET_ProfileActivity.class));
                                    }
                                });
                            } else {
                                SAKET_helper.loadInterstitial(getApplicationContext());
                                startActivity(new Intent(mContext, SAKET_ProfileActivity.class));
                            }
                        } else {
                            SAKET_helper.loadInterstitial(getApplicationContext());
                            startActivity(new Intent(mContext, SAKET_ProfileActivity.class));
                        }
                    }
                } catch (Exception e) {
                    SAKET_helper.loadInterstitial(getApplicationContext());
                    startActivity(new Intent(mContext, SAKET_ProfileActivity.class));
                }

            }
        });
        // Image-to-PDF button: the same flow with the start ad id, ending in ImageToPDFActivity.
        imgPdf.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    if (SAKET_helper.interstitialAd != null && !SplashActivity.admob_fullscreen_Start.equalsIgnoreCase("11")) {
                        MyApplication.needToShow = true;

                        SAKET_helper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                MyApplication.needToShow = false;
                                SAKET_helper.loadInterstitial(getApplicationContext());
                                startActivity(new Intent(mContext, ImageToPDFActivity.class));
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                MyApplication.needToShow = false;
                                SAKET_helper.loadInterstitial(getApplicationContext());
                                startActivity(new Intent(mContext, ImageToPDFActivity.class));
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Same clearing of the shared ad as the other buttons.
                                SAKET_helper.interstitialAd = null;
                            }
                        });

                        SAKET_helper.interstitialAd.show(SAKET_StartActivity.this);

                    } else {
                        if (!SplashActivity.admob_fullscreen_Start.equalsIgnoreCase("11")) {
                            if (SplashActivity.ads_loading_flgactivity.equalsIgnoreCase("1")) {
                                final ProgressDialog progressDialog = new ProgressDialog(SAKET_StartActivity.this);
                                progressDialog.setCancelable(false);
                                progressDialog.setMessage("Showing Ads...");
                                progressDialog.show();


                                InterstitialAd.load(SAKET_StartActivity.this, SplashActivity.admob_fullscreen_Start, ConsentSDK.getAdRequest(SAKET_StartActivity.this), new InterstitialAdLoadCallback() {
                                    @Override
                                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {


                                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                MyApplication.needToShow = false;
                                                SAKET_helper.loadInterstitial(getApplicationContext());
                                                startActivity(new Intent(mContext, ImageToPDFActivity.class));
                                            }

                                            @Override
                                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                MyApplication.needToShow = false;
                                                SAKET_helper.loadInterstitial(getApplicationContext());
                                                startActivity(new Intent(mContext, ImageToPDFActivity.class));
                                            }

                                            @Override
                                            public void onAdShowedFullScreenContent() {
                                            }
                                        });
                                        MyApplication.needToShow = true;
                                        interstitialAd.show(SAKET_StartActivity.this);
                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                    }

                                    @Override
                                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        SAKET_helper.loadInterstitial(getApplicationContext());
                                        startActivity(new Intent(mContext, ImageToPDFActivity.class));
                                    }
                                });
                            } else {
                                SAKET_helper.loadInterstitial(getApplicationContext());
                                startActivity(new Intent(mContext, ImageToPDFActivity.class));
                            }
                        } else {
                            SAKET_helper.loadInterstitial(getApplicationContext());
                            startActivity(new Intent(mContext, ImageToPDFActivity.class));
                        }
                    }
                } catch (Exception e) {
                    SAKET_helper.loadInterstitial(getApplicationContext());
                    startActivity(new Intent(mContext, ImageToPDFActivity.class));
                }

            }
        });

        // qr_code --------------------


        qrCode.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Limits the scanner to QR formats. The decoded text comes back through
                // onActivityResult.
                openScanner(IntentIntegrator.QR_CODE_TYPES, "QR Code Scanner");
            }
        });

        barcode.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The same scanner limited to one-dimensional barcode formats, sharing the same
                // result handling and PDF output.
                openScanner(IntentIntegrator.ONE_D_CODE_TYPES, "Barcode Scanner");
            }
        });

        // QR_code----------------------

        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Plain-text ACTION_SEND whose message ends with this app's store listing address,
                // built from the installed package name.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "Hey check out my app at: https://play.google.com/store/apps/details?id="
                                + getPackageName());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);

            }
        });

        rate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Tries the market scheme first, which opens a store app if one is installed.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // These flags open the store page in a separate task that is not kept in the back
                // stack once the user leaves it.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // With no app for the market scheme, startActivity throws
                    // ActivityNotFoundException, and the same listing opens as a web page instead.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));

                }

            }
        });


        pp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the privacy policy screen directly, with no ad step.
                startActivity(new Intent(mContext, SAKET_Privacy_policy.class));
            }
        });


    }

    /**
     * Returns true only when every permission in the array is granted. Otherwise it requests the
     * missing ones with request code MULTIPLE_PERMISSIONS and returns false at once, before the
     * user answers, so the outcome is known only from the permission result callback.
     */
    private boolean checkPermissions() {
        int result;
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : permissions) {
            result = ContextCompat.checkSelfPermission(this, p);
            // On API 30 (Android 11) and above, a write permission that is already granted is
            // passed over by the first branch. In every other case a permission that is not
            // granted is added to the list.
            boolean isAboveAndroid11 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
            boolean permWriteImages = p.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (isAboveAndroid11 && permWriteImages && result == PackageManager.PERMISSION_GRANTED) {
                // No need to ask for permissions
            } else if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        // For example, with only the read permission denied, the request holds that single entry
        // and the method returns false.
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    /**
     * Back is handled like a button: the same ad flow using the admob_fullscreen_StartBAck id,
     * ending in ExitActivity. super.onBackPressed() is not called, so this activity is not
     * finished here and stays in the back stack when ExitActivity starts.
     */
    @Override
    public void onBackPressed() {
        try {
            // Both this test and the on-demand load use the back ad id, so the back key and the
            // buttons are controlled by separate ids; "11" for the back id skips its ad.
            if (SAKET_helper.interstitialAd != null && !SplashActivity.admob_fullscreen_StartBAck.equalsIgnoreCase("11")) {
                MyApplication.needToShow = true;

                SAKET_helper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        MyApplication.needToShow = false;
                        SAKET_helper.loadInterstitial(getApplicationContext());
                        startActivity(new Intent(SAKET_StartActivity.this, ExitActivity.class));
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        MyApplication.needToShow = false;
                        SAKET_helper.loadInterstitial(getApplicationContext());
                        startActivity(new Intent(SAKET_StartActivity.this, ExitActivity.class));
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Clears the shared ad once it shows, as the button handlers do.
                        SAKET_helper.interstitialAd = null;
                    }
                });

                SAKET_helper.interstitialAd.show(SAKET_StartActivity.this);

            } else {
                if (!SplashActivity.admob_fullscreen_StartBAck.equalsIgnoreCase("11")) {
                    if (SplashActivity.ads_loading_flgactivity.equalsIgnoreCase("1")) {
                        final ProgressDialog progressDialog = new ProgressDialog(SAKET_StartActivity.this);
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("Showing Ads...");
                        progressDialog.show();


                        // Loads with the back ad id, not the start id used by the buttons.
                        InterstitialAd.load(SAKET_StartActivity.this, SplashActivity.admob_fullscreen_StartBAck, ConsentSDK.getAdRequest(SAKET_StartActivity.this), new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {


                                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        MyApplication.needToShow = false;
                                        SAKET_helper.loadInterstitial(getApplicationContext());
                                        startActivity(new Intent(SAKET_StartActivity.this, ExitActivity.class));
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        MyApplication.needToShow = false;
                                        SAKET_helper.loadInterstitial(getApplicationContext());
                                        startActivity(new Intent(SAKET_StartActivity.this, ExitActivity.class));
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                    }
                                });
                                MyApplication.needToShow = true;
                                interstitialAd.show(SAKET_StartActivity.this);
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                SAKET_helper.loadInterstitial(getApplicationContext());
                                startActivity(new Intent(SAKET_StartActivity.this, ExitActivity.class));
                            }
                        });
                    } else {
                        SAKET_helper.loadInterstitial(getApplicationContext());
                        // Here plain this is the activity, because this code is not inside an
                        // anonymous class. Inside the callbacks, SAKET_StartActivity.this is
                        // needed instead.
                        startActivity(new Intent(this, ExitActivity.class));
                    }
                } else {
                    SAKET_helper.loadInterstitial(getApplicationContext());
                    startActivity(new Intent(this, ExitActivity.class));
                }
            }
        } catch (Exception e) {
            // Any failure in the block above still leads to ExitActivity.
            SAKET_helper.loadInterstitial(getApplicationContext());
            startActivity(new Intent(this, ExitActivity.class));
        }
    }


    /**
     * Starts a ZXing scan for the given formats with the given prompt, and setCameraId(0) picks
     * the first camera the system lists. IntentIntegrator launches the scan for a result, so the
     * outcome arrives in onActivityResult.
     */
    private void openScanner(Collection<String> types, String prompt) {
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setDesiredBarcodeFormats(types);
        integrator.setPrompt(prompt);
        integrator.setCameraId(0);
        integrator.initiateScan();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // parseActivityResult returns null for request codes that are not the scanner's own, so
        // other results fall through to the "No data found" toast.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // Contents are null when the scan was cancelled, so only a real decoded value is shown,
        // saved and converted.
        if (result != null && result.getContents() != null) {
            Toast.makeText(this, result.getContents(), Toast.LENGTH_SHORT).show();
            File root = getCacheDir();
            // Fixed name in the cache folder. Each scan overwrites the previous one, since
            // PrintWriter(File) truncates an existing file.
            File file = new File(root.getPath() + "/scan_result_temp.txt");
            try {
                PrintWriter writer = new PrintWriter(file);
                // Printing an empty string adds nothing, so the file holds exactly the scanned
                // text, encoded with the platform default charset.
                writer.print("");
                writer.append(result.getContents());
                writer.close();
            } catch (FileNotFoundException e) {
                // If the file cannot be opened, the error is only logged, and createPdf below
                // still runs with this file's Uri.
                e.printStackTrace();
            }

            // Passes a file Uri for the cache file. Conversion and opening continue in createPdf.
            createPdf(Uri.fromFile(file));
        } else {
            Toast.makeText(this, "No data found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Converts the text at uri into a PDF under the app's Documents folder and then opens it. A
     * null uri returns before the dialog is shown, so no dialog is left on screen.
     */
    private void createPdf(Uri uri) {

        if (uri == null)
            return;
        // The dialog is non-cancelable, so only the conversion callback below removes it.
        if (dialog != null)
            dialog.show();

        // The target folder is <external storage>/Documents/<app_name>.
        String outputFolder = Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/" + Environment.DIRECTORY_DOCUMENTS +
                "/" + getString(R.string.app_name);

        // getInstance() returns the converter, which is configured here with this activity, the
        // input Uri and the output folder. convert reports a success flag and the written file
        // path.
        TextToPDF.getInstance().with(this)
                .input(uri)
                .output(outputFolder)
                .convert((status, path) -> {

                    if (status) {
                        if (dialog != null)
                            dialog.dismiss();
                        // openFileInternal handles a null path with a toast instead of opening
                        // anything.
                        openFileInternal(path);
                        Toast.makeText(this, "PDF created", Toast.LENGTH_SHORT).show();
                    } else {
                        if (dialog != null)
                            dialog.dismiss();
                        Toast.makeText(this, "Failed to create PDF", Toast.LENGTH_SHORT).show();
                    }

                });
    }

    /**
     * Opens the PDF at filePath in an outside viewer through a content Uri, since a plain file Uri
     * cannot be handed to other apps on API 24 and above.
     */
    private void openFileInternal(String filePath) {

        if (filePath == null) {
            Toast.makeText(this, "Sorry, we are unable to access the file at this location", Toast.LENGTH_SHORT).show();
            return;
        }

        File file = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        try {
            // The authority "com.file.provider" must match a FileProvider declared for this app.
            // getUriForFile throws IllegalArgumentException when the file lies outside that
            // provider's configured paths, and the catch below turns this into a toast.
            intent.setDataAndType(FileProvider.getUriForFile(SAKET_StartActivity.this,
                    "com.file.provider", file), "application/pdf");
            // Lets the chosen viewer read this one Uri only.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // Wrapped in a chooser so the user picks the PDF app each time.
            openIntent(Intent.createChooser(intent, "Open File"));

        } catch (Exception e) {
            Toast.makeText(this, "An error occurred while opening the file. Please try reopening", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts intent, turning ActivityNotFoundException into a toast instead of a crash.
     */
    private void openIntent(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No app to read PDF File", Toast.LENGTH_SHORT).show();
        }
    }


    //------------------------------------------------------load-advance-ads------------------------------------------------------

    private void initNativeAdvanceAds() {

        nativeAdView = findViewById(R.id.ad_view);
        // The layout's views are registered as the ad's asset views. populateNativeAdView later
        // casts them to TextView, Button, ImageView and RatingBar, so the layout types must match
        // those casts.
        nativeAdView.setMediaView(nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        // Registration happens before loading, so the views are ready when the first ad arrives.
        loadNativeAds();
    }

    /**
     * Builds a loader for the native ad id from SplashActivity and issues one request. The logo is
     * hidden while loading and stays hidden unless the load fails.
     */
    private void loadNativeAds() {
        // INVISIBLE rather than GONE, so the logo keeps its space and the layout does not shift
        // when it reappears.
        findViewById(R.id.logo).setVisibility(View.INVISIBLE);
        // Video ads start with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        adLoader = new AdLoader.Builder(this, SplashActivity.admob_native_start_id)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // Restores the logo as a placeholder when no ad is available.
                        findViewById(R.id.logo).setVisibility(View.VISIBLE);
                    }
                })
                .withNativeAdOptions(adOptions)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {

                        // The ad is shown only when the loader reports no request still in
                        // progress. loadAd below issues a single request.
                        if (!adLoader.isLoading()) {
                            flNativeAds.setVisibility(View.VISIBLE);
                            populateNativeAdView(nativeAd, nativeAdView);
                        }
                    }
                })
                .build();

        // Uses the ConsentSDK request, the same one the interstitials use, so native and
        // full-screen ads are requested alike.
        adLoader.loadAd(ConsentSDK.getAdRequest(this));
    }

    /**
     * Copies the ad's assets into the views registered in initNativeAdvanceAds and then binds the
     * ad. Headline, body and call to action are always set; icon, star rating and advertiser are
     * optional and hidden when missing.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        VideoController videoController = nativeAd.getMediaContent().getVideoController();
        // The callback only forwards onVideoEnd to the base class, so the end of a video changes
        // nothing on this screen.
        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });


        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        NativeAd.Image icon = nativeAd.getIcon();

        if (icon == null) {
            // INVISIBLE rather than GONE keeps the slot's space in the layout.
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Called last, after all assets are set, so the ad is bound to a fully filled view.
        adView.setNativeAd(nativeAd);
    }
    //------------------------------------------------------load-advance-ads------------------------------------------------------

    //-------------------------------check-internet-connection-------------------------------


    private boolean isNetworkAvailable() {
        // Returns true only when there is an active network that reports itself connected. It does
        // not test whether any server can actually be reached.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo() returns null when there is no default network, for example in
        // airplane mode, which makes the method return false.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    //-------------------------------check-internet-connection-------------------------------
}
