/*
 * Shows the card-category chooser: four images lead to the next screen, and a back arrow or the
 * system back leaves it. onCreate builds a full-screen window that keeps the screen on, loads an
 * adaptive banner, wires the views, scales them against a 1080×1920 reference layout and, once
 * storage permission is settled, creates the app's DCIM folder, whose path is kept in the static
 * output. Every navigation, back included, goes through the same interstitial gate: show the
 * shared preloaded ad from SAKET_helper if one exists, else load one on demand behind a blocking
 * progress dialog when SplashActivity allows it, else go straight on. The next screen is started,
 * or the activity finished, from the ad's dismiss or failure callbacks, so the user moves on only
 * after the ad closes. MyApplication.needToShow is set true before an ad is shown and cleared in
 * those callbacks.
 */
package saket.bkm.businesscardmaker.Activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import saket.bkm.businesscardmaker.Constant.SAKET_CnstntValues;
import saket.bkm.businesscardmaker.MyApplication;
import saket.bkm.businesscardmaker.R;
import saket.bkm.businesscardmaker.Utils.SAKET_helper;

/**
 * View references are plain fields so that init() can fill them and resize() and the click
 * handlers can use them later. None of them is valid until init() has run after setContentView.
 */
public class SAKET_CategoryActivity extends AppCompatActivity {
    /**
     * Request code passed to requestPermissions. onRequestPermissionsResult matches it with the
     * literal case 10, so both must change together.
     */
    static int MULTIPLE_PERMISSIONS = 10;
    /**
     * Set to this activity in onCreate. The click handlers and ad callbacks use it to build and
     * start intents, and onCreate assigns it before init() attaches any listener.
     */
    Context mContext;
    LinearLayout cst_lay;
    LinearLayout por_lay;
    LinearLayout rou_lay;
    /**
     * Absolute path of the app's folder under DCIM, assigned by setUp(). It is static, so it stays
     * null until setUp() has run in this process, and it outlives this activity instance.
     */
    public static String output;
    LinearLayout std_lay;
    ImageView back;
    ImageView standard;
    ImageView custom;
    ImageView portrait;
    ImageView rounded;
    LinearLayout top_lay;
    /**
     * Storage permissions, checked in this order by checkPermissions(). On Android 11 and later a
     * missing write entry is filtered out, so only the read entry can be requested there.
     */
    String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Banner created in loadBanner() and destroyed in onDestroy().
     */
    AdView adView;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because window features cannot be requested once
        // content has been added. Together with the fullscreen flag, it hides the title bar and
        // the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keeps the display from sleeping while this screen is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.saket_activity_category);
        mContext = this;
        // Order matters here. setContentView must precede loadBanner() and init() because both
        // look views up by id, and init() must precede resize() because resize() sets layout
        // params on the fields that init() fills.
        loadBanner();
        init();
        resize();
        // Runtime permissions exist from API 23, which is above LOLLIPOP_MR1. Below that, storage
        // permissions are granted at install, so the folder is created at once. On newer devices
        // setUp() runs here only when nothing is missing; otherwise checkPermissions() has already
        // started a request, and setUp() waits for onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (checkPermissions()) {
                setUp();
            }
        } else {
            setUp();
        }
    }

    /**
     * Collects each listed permission that is not yet granted and asks for all of them in one
     * system request. It returns true only when nothing needs asking, so the caller may proceed.
     * It returns false when a request is now pending.
     */
    private boolean checkPermissions() {
        int result;
        // Keeps the order of the permissions array, minus entries that are granted or filtered
        // out. That order decides what grantResults[0] refers to later.
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : permissions) {
            result = ContextCompat.checkSelfPermission(this, p);
            // belowR is true below Android 11 (API 30), the only range where a missing write permission
            // is still requested.
            boolean belowR = (Build.VERSION.SDK_INT < Build.VERSION_CODES.R);
            String write = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            // On Android 11+ a missing write permission is not requested
            if ((!(!belowR && p.equals(write))) || result == PackageManager.PERMISSION_GRANTED) {
                // Example on Android 13 with nothing granted. For WRITE the outer test is false
                // (not below R, is the write entry, not granted), so WRITE is skipped. For READ
                // the outer test is true and READ is not granted, so it is added. Only READ is
                // requested. Below Android 11 both would be added.
                if (result != PackageManager.PERMISSION_GRANTED) {
                    listPermissionsNeeded.add(p);
                }
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), MULTIPLE_PERMISSIONS);
            // False tells onCreate not to call setUp() now; the result callback decides instead.
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 10 is the value of MULTIPLE_PERMISSIONS.
            case 10:
                // An empty results array, which the system returns when a request is interrupted,
                // is handled like a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setUp();
                    return;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // On denial, this activity and the activities below it in the same task are
                    // closed. finishAffinity exists from API 16; below that, the screen stays open
                    // and setUp() is not called.
                    finishAffinity();
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }

    private void setUp() {
        // Builds the external storage root, then /DCIM/, then the app_name string. For example, a
        // root of /storage/emulated/0 gives /storage/emulated/0/DCIM/ followed by the app name.
        output = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DCIM + "/" + getResources().getString(R.string.app_name);
        File file = new File(output);
        // mkdirs also creates any missing parent folders. An existing folder is left as it is, so
        // a repeated call only reassigns output.
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Sizes views in proportion to the screen, treating the layout as drawn for 1080×1920 pixels.
     * Each width is width*w/1080 and each height is height*h/1920, multiplied before dividing so
     * that integer division truncates only the final pixel count. Example on a 720×1280 screen:
     * top bar 100 px high, back button 113×60, each card 533×298, first row margin 104, later row
     * margins 35.
     */
    private void resize() {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // These params replace the width and height given in the XML layout for each view they are
        // set on.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (height * 150) / 1920);
        top_lay.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams((width * 170) / 1080, (height * 90) / 1920);
        back.setLayoutParams(layoutParams1);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams((width * 800) / 1080, (height * 447) / 1920);
        // The same params instance is given to all four card images, so changing it later would
        // resize all four together.
        standard.setLayoutParams(layoutParams2);
        custom.setLayoutParams(layoutParams2);
        portrait.setLayoutParams(layoutParams2);
        rounded.setLayoutParams(layoutParams2);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Both row margins scale with screen width, not height, unlike the heights above.
        layoutParams3.topMargin = (width * 157) / 1080;
        std_lay.setLayoutParams(layoutParams3);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams4.topMargin = (width * 53) / 1080;
        // The cst, por and rou rows share one params object with the smaller gap. Only std_lay
        // gets the larger top margin.
        cst_lay.setLayoutParams(layoutParams4);
        por_lay.setLayoutParams(layoutParams4);
        rou_lay.setLayoutParams(layoutParams4);
    }

    /**
     * Looks up every view and attaches the click handlers. The four card handlers and
     * onBackPressed run the same three-way interstitial gate and differ only in what happens once
     * the gate is passed.
     */
    private void init() {
        standard = findViewById(R.id.standard);
        std_lay = findViewById(R.id.std_lay);
        cst_lay = findViewById(R.id.cst_lay);
        por_lay = findViewById(R.id.por_lay);
        rou_lay = findViewById(R.id.rou_lay);
        custom = findViewById(R.id.custom);
        portrait = findViewById(R.id.portrait);
        rounded = findViewById(R.id.rounded);
        top_lay = findViewById(R.id.top_lay);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow goes through onBackPressed, so it passes the same ad gate before
                // the activity finishes.
                onBackPressed();
            }
        });
        standard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Declared final so the ad callbacks, which run later, can capture it. It is built
                // before the gate, so every exit path starts the same screen with category
                // "standard".
                final  Intent intent=new Intent(mContext, SAKET_CardSelectionActivity.class);
                intent.putExtra(SAKET_CnstntValues.selectedCategoryKey, "standard");
                try{
                    // First case: a preloaded ad is held in SAKET_helper.interstitialAd, and the
                    // category id is not the literal "11". When the id equals "11", ignoring case,
                    // neither ad branch is taken. If the id were null, equalsIgnoreCase would
                    // throw and the catch below would still navigate.
                    if(SAKET_helper.interstitialAd!=null&&!SplashActivity.admob_fullscreen_Category.equalsIgnoreCase("11")){
                        // Set before show() and cleared in both the dismiss callback and the
                        // failure callback, so it stays true from here until one of them runs.
                        MyApplication.needToShow=true;
                        SAKET_helper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Empties the shared slot once the ad is on screen. Later taps
                                // find no preloaded ad and take another branch until
                                // loadInterstitial refills the slot.
                                SAKET_helper.interstitialAd=null;
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                MyApplication.needToShow=false;
                                // Starts loading the next shared ad before navigating, so one may
                                // be ready by the time the user comes back here.
                                SAKET_helper.loadInterstitial(getApplicationContext());
                                mContext.startActivity(intent);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                MyApplication.needToShow=false;
                                SAKET_helper.loadInterstitial(getApplicationContext());
                                mContext.startActivity(intent);
                            }
                        });
                        // show() returns at once. The next screen is started only from the
                        // callbacks above.
                        SAKET_helper.interstitialAd.show(SAKET_CategoryActivity.this);
                    }
                    else if(!SplashActivity.admob_fullscreen_Category.equalsIgnoreCase("11")&&SplashActivity.ads_loading_flgactivity.equalsIgnoreCase("1")){
                        final ProgressDialog progressDialog=new ProgressDialog(SAKET_CategoryActivity.this);
                        // Not cancelable, so back presses and outside taps do not close it. It is
                        // closed only in onAdLoaded or onAdFailedToLoad.
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("Showing Ads...");
                        progressDialog.show();
                        // Uses the category id as the ad unit and gets the request from
                        // ConsentSDK. Loading is asynchronous, so this onClick returns while the
                        // dialog is up.
                        InterstitialAd.load(SAKET_CategoryActivity.this, SplashActivity.admob_fullscreen_Category, ConsentSDK.getAdRequest(SAKET_CategoryActivity.this), new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd_m) {
                                interstitialAd_m.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    // Nothing to clear here, because this ad is a local object and
                                    // not the shared SAKET_helper slot.
                                    @Override
                                    public void onAdShowedFullScreenContent() {

                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        MyApplication.needToShow=false;
                                        SAKET_helper.loadInterstitial(getApplicationContext());
                                        mContext.startActivity(intent);
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        MyApplication.needToShow=false;
                                        SAKET_helper.loadInterstitial(getApplicationContext());
                                        mContext.startActivity(intent);
                                    }
                                });
                                // Set only after the callbacks are attached, just before show().
                                MyApplication.needToShow=true;
                                interstitialAd_m.show(SAKET_CategoryActivity.this);
                                // The dialog is dismissed right after show() is called, so it
                                // covers the wait until the ad takes the screen.
                                if(progressDialog.isShowing()){
                                    progressDialog.dismiss();
                                }
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                if(progressDialog.isShowing()){
                                    progressDialog.dismiss();
                                }
                                SAKET_helper.loadInterstitial(getApplicationContext());
                                mContext.startActivity(intent);
                            }
                        });
                    }
                    else{
                        // Third case: the id is "11", or there is no shared ad and the on-demand
                        // flag is not "1". A new shared ad is still requested, and the screen
                        // opens at once.
                        SAKET_helper.loadInterstitial(getApplicationContext());
                        mContext.startActivity(intent);
                    }
                }
                catch (Exception e){
                    // Any exception thrown while setting up or showing an ad falls back to the
                    // plain path, so the tap still leads to the next screen.
                    SAKET_helper.loadInterstitial(getApplicationContext());
                    mContext.startActivity(intent);
                }

            }
        });
        // Same gate as the standard card; only the category extra differs, here "portrait".
        portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final  Intent intent=new Intent(mContext, SAKET_CardSelectionActivity.class);
                intent.putExtra(SAKET_CnstntValues.selectedCategoryKey, "portrait");
                try{
                    // The preloaded-ad branch, identical to the standard card's, including
                    // emptying the shared slot when the ad shows.
                    if(SAKET_helper.interstitialAd!=null&&!SplashActivity.admob_fullscreen_Category.equalsIgnoreCase("11")){
                        MyApplication.needToShow=true;
                        SAKET_helper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                SAKET_helper.interstitialAd=null;
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                MyApplication.needToShow=false;
                                SAKET_helper.loadInterstitial(getApplicationContext());
                                mContext.startActivity(intent);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                MyApplication.needToShow=false;
                                SAKET_helper.loadInterstitial(getApplicationContext());
                                mContext.startActivity(intent);
                            }
                        });
                        SAKET_helper.interstitialAd.show(SAKET_CategoryActivity.this);
                    }
                    else if(!SplashActivity.admob_fullscreen_Category.equalsIgnoreCase("11")&&SplashActivity.ads_loading_flgactivity.equalsIgnoreCase("1")){
                        final ProgressDialog progressDialog=new ProgressDialog(SAKET_CategoryActivity.this);
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("Showing Ads...");
                        progressDialog.show();
                        InterstitialAd.load(SAKET_CategoryActivity.this, SplashActivity.admob_fullscreen_Category, ConsentSDK.getAdRequest(SAKET_CategoryActivity.this), new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd_m) {
                                interstitialAd_m.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdShowedFullScreenContent() {

                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        MyApplication.needToShow=false;
                                        SAKET_helper.loadInterstitial(getApplicationContext());
                                        mContext.startActivity(intent);
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        MyApplication.needToShow=false;
                                        SAKET_helper.loadInterstitial(getApplicationContext());
                                        mContext.startActivity(intent);
                                    }
                                });
                                MyApplication.needToShow=true;
                                interstitialAd_m.show(SAKET_CategoryActivity.this);
                                if(progressDialog.isShowing()){
                                    progressDialog.dismiss();
                                }
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                if(progressDialog.isShowing()){
                                    progressDialog.dismiss();
                                }
                                SAKET_helper.loadInterstitial(getApplicationContext());
                                mContext.startActivity(intent);
                            }
                        });
                    }
                    else{
                        SAKET_helper.loadInterstitial(getApplicationContext());
                        mContext.startActivity(intent);
                    }
                }
                catch (Exception e){
                    SAKET_helper.loadInterstitial(getApplicationContext());
                    mContext.startActivity(intent);
                }

            }
        });
        // Same gate again, with category "roundedcorner" for the card-selection screen.
        rounded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               final Intent intent=new Intent(mContext, SAKET_CardSelectionActivity.class);
                intent.putExtra(SAKET_CnstntValues.selectedCategoryKey, "roundedcorner");
                try{
                    // Preloaded-ad branch. The intent starts from the dismiss or failure callback
                    // only.
                    if(SAKET_helper.interstitialAd!=null&&!SplashActivity.admob_fullscreen_Category.equalsIgnoreCase("11")){
                        MyApplication.needToShow=true;
                        SAKET_helper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                SAKET_helper.interstitialAd=null;
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                MyApplication.needToShow=false;
                                SAKET_helper.loadInterstitial(getApplicationContext());
                                mContext.startActivity(intent);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                MyApplication.needToShow=false;
                                SAKET_helper.loadInterstitial(getApplicationContext());
                                mContext.startActivity(intent);
                            }
                        });
                        SAKET_helper.interstitialAd.show(SAKET_CategoryActivity.this);
                    }
                    else if(!SplashActivity.admob_fullscreen_Category.equalsIgnoreCase("11")&&SplashActivity.ads_loading_flgactivity.equalsIgnoreCase("1")){
                        final ProgressDialog progressDialog=new ProgressDialog(SAKET_CategoryActivity.this);
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("Showing Ads...");
                        progressDialog.show();
                        InterstitialAd.load(SAKET_CategoryActivity.this, SplashActivity.admob_fullscreen_Category, ConsentSDK.getAdRequest(SAKET_CategoryActivity.this), new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd_m) {
                                interstitialAd_m.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdShowedFullScreenContent() {

                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        MyApplication.needToShow=false;
                                        SAKET_helper.loadInterstitial(getApplicationContext());
                                        mContext.startActivity(intent);
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        MyApplication.needToShow=false;
                                        SAKET_helper.loadInterstitial(getApplicationContext());
                                        mContext.startActivity(intent);
                                    }
                                });
                                MyApplication.needToShow=true;
                                interstitialAd_m.show(SAKET_CategoryActivity.this);
                                if(progressDialog.isShowing()){
                                    progressDialog.dismiss();
                                }
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                if(progressDialog.isShowing()){
                                    progressDialog.dismiss();
                                }
                                SAKET_helper.loadInterstitial(getApplicationContext());
                                mContext.startActivity(intent);
                            }
                        });
                    }
                    else{
                        SAKET_helper.loadInterstitial(getApplicationContext());
                        mContext.startActivity(intent);
                    }
                }
                catch (Exception e){
                    SAKET_helper.loadInterstitial(getApplicationContext());
                    mContext.startActivity(intent);
                }

            }
        });
        // Same gate, but the destination is SAKET_SelectCustomRatioActivity with no category
        // extra, and each path builds its intent at the moment it starts the activity.
        custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    // Preloaded-ad branch for the custom card. The shared slot is emptied when the
                    // ad shows, as for the other cards.
                    if(SAKET_helper.interstitialAd!=null&&!SplashActivity.admob_fullscreen_Category.equalsIgnoreCase("11")){
                        MyApplication.needToShow=true;
                        SAKET_helper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                SAKET_helper.interstitialAd=null;
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                MyApplication.needToShow=false;
                                SAKET_helper.loadInterstitial(getApplicationContext());
                                startActivity(new Intent(mContext, SAKET_SelectCustomRatioActivity.class));

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                MyApplication.needToShow=false;
                                SAKET_helper.loadInterstitial(getApplicationContext());
                                startActivity(new Intent(mContext, SAKET_SelectCustomRatioActivity.class));
                            }
                        });
                        SAKET_helper.interstitialAd.show(SAKET_CategoryActivity.this);
                    }
                    else if(!SplashActivity.admob_fullscreen_Category.equalsIgnoreCase("11")&&SplashActivity.ads_loading_flgactivity.equalsIgnoreCase("1")){
                        final ProgressDialog progressDialog=new ProgressDialog(SAKET_CategoryActivity.this);
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("Showing Ads...");
                        progressDialog.show();
                        InterstitialAd.load(SAKET_CategoryActivity.this, SplashActivity.admob_fullscreen_Category, ConsentSDK.getAdRequest(SAKET_CategoryActivity.this), new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd_m) {
                                interstitialAd_m.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdShowedFullScreenContent() {

                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        MyApplication.needToShow=false;
                                        SAKET_helper.loadInterstitial(getApplicationContext());
                                        startActivity(new Intent(mContext, SAKET_SelectCustomRatioActivity.class));
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        MyApplication.needToShow=false;
                                        SAKET_helper.loadInterstitial(getApplicationContext());
                                        startActivity(new Intent(mContext, SAKET_SelectCustomRatioActivity.class));
                                    }
                                });
                                MyApplication.needToShow=true;
                                interstitialAd_m.show(SAKET_CategoryActivity.this);
                                if(progressDialog.isShowing()){
                                    progressDialog.dismiss();
                                }
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                if(progressDialog.isShowing()){
                                    progressDialog.dismiss();
                                }
                                SAKET_helper.loadInterstitial(getApplicationContext());
                                startActivity(new Intent(mContext, SAKET_SelectCustomRatioActivity.class));
                            }
                        });
                    }
                    else{
                        SAKET_helper.loadInterstitial(getApplicationContext());
                        startActivity(new Intent(mContext, SAKET_SelectCustomRatioActivity.class));
                    }
                }
                catch (Exception e){
                    SAKET_helper.loadInterstitial(getApplicationContext());
                    startActivity(new Intent(mContext, SAKET_SelectCustomRatioActivity.class));
                }

            }
        });
    }

    /**
     * Replaces the default back action, and super.onBackPressed() is not called. finish() runs
     * only after the ad gate: once an ad is dismissed or fails to show, or right away when no ad
     * applies.
     */
    @Override
    public void onBackPressed() {
        try{
            if(SAKET_helper.interstitialAd!=null&&!SplashActivity.admob_fullscreen_Category.equalsIgnoreCase("11")){
                MyApplication.needToShow=true;
                SAKET_helper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Empties the shared slot once shown, as in the card handlers.
                        SAKET_helper.interstitialAd=null;
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        MyApplication.needToShow=false;
                        SAKET_helper.loadInterstitial(getApplicationContext());
                        // finish() runs after the ad closes, so the user returns to the previous
                        // screen only once the ad is gone.
                        finish();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        MyApplication.needToShow=false;
                        SAKET_helper.loadInterstitial(getApplicationContext());
                        finish();
                    }
                });
                SAKET_helper.interstitialAd.show(SAKET_CategoryActivity.this);
            }
            else if(!SplashActivity.admob_fullscreen_Category.equalsIgnoreCase("11")&&SplashActivity.ads_loading_flgactivity.equalsIgnoreCase("1")){
                // Uses this activity as the context. Inside the load callback the activity is
                // named explicitly, because this there refers to the anonymous callback.
                final ProgressDialog progressDialog=new ProgressDialog(this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Showing Ads...");
                progressDialog.show();
                InterstitialAd.load(this, SplashActivity.admob_fullscreen_Category, ConsentSDK.getAdRequest(this), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd_m) {
                        interstitialAd_m.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {

                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                MyApplication.needToShow=false;
                                SAKET_helper.loadInterstitial(getApplicationContext());
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                MyApplication.needToShow=false;
                                SAKET_helper.loadInterstitial(getApplicationContext());
                                finish();
                            }
                        });
                        MyApplication.needToShow=true;
                        // Shown on the activity, whose finish() is deferred to the callbacks
                        // above.
                        interstitialAd_m.show(SAKET_CategoryActivity.this);
                        if(progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // A load failure closes the dialog and then finishes without an ad.
                        if(progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                        SAKET_helper.loadInterstitial(getApplicationContext());
                        finish();
                    }
                });
            }
            else{
                // No ad applies. A new shared ad is still requested before the screen closes.
                SAKET_helper.loadInterstitial(getApplicationContext());
                finish();
            }
        }
        catch (Exception e){
            // Any exception while handling an ad still requests a new one and closes the screen.
            SAKET_helper.loadInterstitial(getApplicationContext());
            finish();
        }

    }
    /**
     * Creates the banner in code and adds it to ad_view_container. The ad unit id and size are set
     * before loadAd, as the SDK needs both before a request, and the request comes from
     * ConsentSDK.
     */
    private void loadBanner() {
        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        // The unit id is read from a static field on SplashActivity, shared with other screens.
        adView.setAdUnitId(SplashActivity.admob_banner_category_id);
        adContainerView.addView(adView);
        adView.setAdSize(getAdSize());
        adView.loadAd(ConsentSDK.getAdRequest(SAKET_CategoryActivity.this));
    }

    /**
     * Returns an anchored adaptive banner size for the current orientation, as wide as the screen
     * measured in dp. Example: 1080 px at density 2.75 gives 392.7, which becomes 392 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The cast truncates toward zero, so the requested width never exceeds the screen width.
        int adWidth = (int) (widthPixels / density);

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
