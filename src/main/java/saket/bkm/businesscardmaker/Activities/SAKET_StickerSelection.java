/*
 * Lists the sticker images bundled in the assets "sticker" folder in a three-column grid and
 * returns the chosen one through static fields. onCreate starts the Mobile Ads SDK, creates and
 * loads an adaptive banner, finds the views, then reads the asset names into images before
 * building the adapter. When the adapter reports a tap through onStickerClick, that asset is
 * decoded into SAKET_CnstntValues.stickerBitmap, from_Stic is set to 1 and the activity finishes.
 * The result is left in statics rather than in an activity result Intent. Leaving the screen by
 * back runs the shared interstitial flow: a cached or freshly loaded ad may show before finish.
 */
package saket.bkm.businesscardmaker.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ayoubfletcher.consentsdk.ConsentSDK;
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

import java.io.IOException;
import java.io.InputStream;

import saket.bkm.businesscardmaker.Adapter.SAKET_StickerAdapter;
import saket.bkm.businesscardmaker.Constant.SAKET_CnstntValues;
import saket.bkm.businesscardmaker.Interfaces.SAKET_Stickerinterface;
import saket.bkm.businesscardmaker.MyApplication;
import saket.bkm.businesscardmaker.R;
import saket.bkm.businesscardmaker.Utils.SAKET_helper;

public class SAKET_StickerSelection extends AppCompatActivity implements SAKET_Stickerinterface {

    /**
     * Assigned when the object is constructed but used only from onCreate onward, once the context
     * is attached and getAssets works.
     */
    Context mContext = this;
    RecyclerView sticker_recycler;
    /**
     * Holds the asset file names under "sticker", filled in onCreate. onStickerClick indexes it
     * directly with the adapter position it receives.
     */
    String[] images;
    SAKET_StickerAdapter sticker_adapter;
    LinearLayout top_lay;
    ImageView back;

    private FrameLayout adContainerView;
    AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.saket_activity_sticker_selection);

        // The completion listener is empty, and the banner request below does not wait for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The AdView is created and added here because loadBanner only sizes and loads an existing
        // adView. Calling loadBanner before this line would dereference null.
        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(SplashActivity.admob_banner_sticker_selection_id);
        adContainerView.addView(adView);

        loadBanner();

        init();
        resize();

        try {
            // list returns names relative to the folder, which is why onStickerClick prefixes
            // "sticker/". If listing throws, the stack trace is printed and images stays null.
            images = mContext.getAssets().list("sticker");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Three columns per row, whatever the screen width.
        sticker_recycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        sticker_adapter = new SAKET_StickerAdapter(this, this);
        sticker_recycler.setAdapter(sticker_adapter);

    }

    /**
     * This uses the same 1080×1920 reference scaling as the share screen. On a 720×1280 screen the
     * bar is 100 px tall and back is 113×60 px.
     */
    private void resize() {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (height * 150) / 1920);
        top_lay.setLayoutParams(topParams);

        LinearLayout.LayoutParams backParams = new LinearLayout.LayoutParams((width * 170) / 1080, (height * 90) / 1920);
        back.setLayoutParams(backParams);
    }

    private void init() {
        sticker_recycler = findViewById(R.id.sticker_recycler);
        top_lay = findViewById(R.id.top_lay);
        back = findViewById(R.id.back);

        // The back button goes through onBackPressed, so it gets the same ad handling as the
        // system back key.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Unlike the share screen, there is no from_act check here: every exit goes through the
     * interstitial logic, keyed on admob_fullscreen_StickerSelection. All branches, including the
     * catch, end in finish().
     */
    @Override
    public void onBackPressed() {

        try {

            // The cached shared ad is shown only when present and the id is not "11", compared
            // ignoring case.
            if (SAKET_helper.interstitialAd != null && !SplashActivity.admob_fullscreen_StickerSelection.equalsIgnoreCase("11")) {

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
                        // The shared field is cleared once the ad is on screen, so that object is
                        // not shown again.
                        SAKET_helper.interstitialAd = null;
                    }
                });
                SAKET_helper.interstitialAd.show(this);
            } else {

                if (!SplashActivity.admob_fullscreen_StickerSelection.equalsIgnoreCase("11")) {
                    // An on-demand load with a blocking dialog happens only when
                    // ads_loading_flgactivity equals "1". Otherwise the code requests the next ad
                    // and leaves at once.
                    if (SplashActivity.ads_loading_flgactivity.equalsIgnoreCase("1")) {
                        final ProgressDialog progressDialog = new ProgressDialog(this);
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("Showing Ads...");
                        progressDialog.show();

                        InterstitialAd.load(this, SplashActivity.admob_fullscreen_StickerSelection, ConsentSDK.getAdRequest(this), new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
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
                                // The flag is raised just before show and lowered in the dismiss
                                // and failure callbacks above.
                                MyApplication.needToShow = true;
                                interstitialAd.show(SAKET_StickerSelection.this);

                                if (progressDialog.isShowing())
                                    progressDialog.dismiss();
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError adError) {

                                // On a failed load, the dialog is cleared and the screen is left
                                // without an ad.
                                if (progressDialog.isShowing())
                                    progressDialog.dismiss();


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
            }
        } catch (Exception e) {

            // Any exception on the way still requests the next ad and finishes, so back always
            // leaves the screen.
            SAKET_helper.loadInterstitial(getApplicationContext());
            finish();
        }
    }

    @Override
    public void onStickerClick(int pos) {
        SAKET_CnstntValues.from_Stic = 1;
        SAKET_CnstntValues.stickerBitmap = getBitmapFromAsset("sticker/" + images[pos]);
        finish();
    }

    /**
     * Opens the named asset, decodes it and closes the stream. An IOException from opening or
     * closing returns null. decodeStream also yields null when the data is not an image.
     */
    public Bitmap getBitmapFromAsset(String strName) {
        AssetManager assetManager = mContext.getAssets();
        InputStream istr;
        Bitmap bitmap = null;
        try {
            istr = assetManager.open(strName);
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
            return null;
        }

        return bitmap;
    }

    /**
     * adView must already exist with its unit id set, which onCreate ensures before calling this.
     */
    private void loadBanner() {
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = ConsentSDK.getAdRequest(this);
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The screen width is converted to dp for the adaptive size. For example, 720 px at
        // density 2.0 gives 360 dp.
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
