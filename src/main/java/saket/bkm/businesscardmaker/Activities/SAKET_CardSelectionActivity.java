/*
 * Lists the business-card templates of one category from the app's assets, shows them in a
 * vertical list under an adaptive banner, and opens an editor for the tapped card. The category
 * name arrives in the launching Intent. An AsyncTask lists the category's thumbnail folder and the
 * category folder, and binds the list to the adapter. Both a card tap and the back button go
 * through the same interstitial-ad gate first: show the shared preloaded ad, or load one on demand
 * behind a progress dialog, or skip the ad. Only after that gate does the screen navigate or
 * finish.
 */
package saket.bkm.businesscardmaker.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

import saket.bkm.businesscardmaker.Adapter.SAKET_CardAdapter;
import saket.bkm.businesscardmaker.Constant.SAKET_CnstntValues;
import saket.bkm.businesscardmaker.Interfaces.SAKET_CardAdapterInterface;
import saket.bkm.businesscardmaker.MyApplication;
import saket.bkm.businesscardmaker.R;
import saket.bkm.businesscardmaker.Utils.SAKET_MyUtils;
import saket.bkm.businesscardmaker.Utils.SAKET_helper;

/**
 * Receives card taps from SAKET_CardAdapter through SAKET_CardAdapterInterface, which it passes to
 * the adapter as itself.
 */
public class SAKET_CardSelectionActivity extends AppCompatActivity implements SAKET_CardAdapterInterface {

    ImageView back;
    RecyclerView recy;
    LinearLayout top_lay;
    Context mContext;
    Bundle mBundle;
    /**
     * Category folder name under assets/CardCategory; stays "" when the Intent has no extras.
     */
    String mCategory = "";
    /**
     * Thumbnail file names from CardCategory/<category>/thumbs; a card's adapter position indexes
     * this list.
     */
    ArrayList<String> subCatList = new ArrayList<>();
    /**
     * Entries of CardCategory/<category> itself; onCardClick reads it at the same position as
     * subCatList, so both lists must line up index for index.
     */
    ArrayList<String> temp = new ArrayList<>();
    /**
     * Banner created in code and added to adContainerView; released in onDestroy.
     */
    AdView adView;
    private FrameLayout adContainerView;


    /**
     * Chooses among four ad paths and then opens the editor for card pos. A shared preloaded ad is
     * shown first, with navigation deferred to its callbacks. With no preloaded ad, one may be
     * loaded on demand. Otherwise, or when any step throws, the editor opens at once. Every path
     * also calls loadInterstitial so another shared ad is requested.
     */
    @Override
    public void onCardClick(int pos) {

        try {
            // SAKET_helper.interstitialAd is a static ad shared across screens; when it is
            // non-null, it is ready to show without loading.
            if (saket.bkm.businesscardmaker.Utils.SAKET_helper.interstitialAd != null) {

                // An ad-unit id equal to "11", ignoring case, turns off showing the ad on this
                // screen; the else branch then navigates straight away.
                if (!SplashActivity.admob_fullscreen_card_selection_id.equalsIgnoreCase("11")) {

                    // Raised for the time the full-screen ad is up, and lowered again in both the
                    // dismiss and the fail-to-show callbacks.
                    MyApplication.needToShow = true;

                    // The callback must be set before show(), because the editor is only opened
                    // from inside it, once the ad closes or fails.
                    saket.bkm.businesscardmaker.Utils.SAKET_helper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            MyApplication.needToShow = false;
                            saket.bkm.businesscardmaker.Utils.SAKET_helper.loadInterstitial(getApplicationContext());
                            String selectedPath = "file:///android_asset/CardCategory/" + mCategory + "/thumbs" + "/" + subCatList.get(pos);
                            // The chosen position and category are also kept in static fields of
                            // SAKET_CnstntValues, next to the Intent extras.
                            SAKET_CnstntValues.selectedCertiPosition = pos;
                            SAKET_CnstntValues.selectedCertiName = mCategory;
                            // The category name decides the editor, compared without case:
                            // "portrait" opens the portrait editor and any other name opens
                            // SAKET_PreviewEditActivity.
                            if (mCategory.equalsIgnoreCase("portrait")) {
                                Intent intent = new Intent(mContext, SAKET_PreviewEditPortraitActivity.class);
                                // The folder extra is taken from temp, not subCatList, at the same
                                // position pos.
                                intent.putExtra(SAKET_CnstntValues.FOLDER_PATH, "file:///android_asset/CardCategory/" + mCategory + "/" + temp.get(pos));
                                intent.putExtra("selectedCertifiacte", selectedPath);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(mContext, SAKET_PreviewEditActivity.class);
                                intent.putExtra(SAKET_CnstntValues.FOLDER_PATH, "file:///android_asset/CardCategory/" + mCategory + "/" + temp.get(pos));
                                intent.putExtra("selectedCertifiacte", selectedPath);
                                startActivity(intent);
                            }
                        }

                        // A failed show leads to the same steps as a dismissal, so the user still
                        // reaches the editor.
                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            MyApplication.needToShow = false;
                            saket.bkm.businesscardmaker.Utils.SAKET_helper.loadInterstitial(getApplicationContext());
                            String selectedPath = "file:///android_asset/CardCategory/" + mCategory + "/thumbs" + "/" + subCatList.get(pos);
                            SAKET_CnstntValues.selectedCertiPosition = pos;
                            SAKET_CnstntValues.selectedCertiName = mCategory;
                            if (mCategory.equalsIgnoreCase("portrait")) {
                                Intent intent = new Intent(mContext, SAKET_PreviewEditPortraitActivity.class);
                                intent.putExtra(SAKET_CnstntValues.FOLDER_PATH, "file:///android_asset/CardCategory/" + mCategory + "/" + temp.get(pos));
                                intent.putExtra("selectedCertifiacte", selectedPath);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(mContext, SAKET_PreviewEditActivity.class);
                                intent.putExtra(SAKET_CnstntValues.FOLDER_PATH, "file:///android_asset/CardCategory/" + mCategory + "/" + temp.get(pos));
                                intent.putExtra("selectedCertifiacte", selectedPath);
                                startActivity(intent);
                            }
                        }

                        // Clearing the shared field once the ad is on screen stops the same ad
                        // object from being shown a second time. A new one is requested in the
                        // dismiss and fail callbacks.
                        @Override
                        public void onAdShowedFullScreenContent() {
                            SAKET_helper.interstitialAd = null;
                        }
                    });
                    // Returns right away; the editor is started later from the callback above.
                    saket.bkm.businesscardmaker.Utils.SAKET_helper.interstitialAd.show(SAKET_CardSelectionActivity.this);

                } else {
                    // The ad is turned off here, but a shared ad is still requested before the
                    // editor opens directly.
                    SAKET_helper.loadInterstitial(getApplicationContext());
                    String selectedPath = "file:///android_asset/CardCategory/" + mCategory + "/thumbs" + "/" + subCatList.get(pos);
                    SAKET_CnstntValues.selectedCertiPosition = pos;
                    SAKET_CnstntValues.selectedCertiName = mCategory;
                    if (mCategory.equalsIgnoreCase("portrait")) {
                        Intent intent = new Intent(mContext, SAKET_PreviewEditPortraitActivity.class);
                        intent.putExtra(SAKET_CnstntValues.FOLDER_PATH, "file:///android_asset/CardCategory/" + mCategory + "/" + temp.get(pos));
                        intent.putExtra("selectedCertifiacte", selectedPath);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, SAKET_PreviewEditActivity.class);
                        intent.putExtra(SAKET_CnstntValues.FOLDER_PATH, "file:///android_asset/CardCategory/" + mCategory + "/" + temp.get(pos));
                        intent.putExtra("selectedCertifiacte", selectedPath);
                        startActivity(intent);
                    }
                }
            } else if (!SplashActivity.admob_fullscreen_card_selection_id.equalsIgnoreCase("11") && SplashActivity.ads_loading_flgactivity.equalsIgnoreCase("1")) {
                // There is no cached ad, the unit id is not "11" and the flag equals "1", so an ad
                // is loaded now. A non-cancelable dialog blocks further taps until the load
                // finishes.
                final ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Showing Ads...");
                progressDialog.show();
                // The request comes from ConsentSDK.getAdRequest, the same builder used for the
                // banner.
                InterstitialAd.load(this, SplashActivity.admob_fullscreen_card_selection_id, ConsentSDK.getAdRequest(this),
                        new InterstitialAdLoadCallback() {

                            @Override
                            public void onAdLoaded(InterstitialAd ad) {
                                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        MyApplication.needToShow = false;
                                        SAKET_helper.loadInterstitial(getApplicationContext());
                                        String selectedPath = "file:///android_asset/CardCategory/" + mCategory + "/thumbs" + "/" + subCatList.get(pos);
                                        SAKET_CnstntValues.selectedCertiPosition = pos;
                                        SAKET_CnstntValues.selectedCertiName = mCategory;
                                        if (mCategory.equalsIgnoreCase("portrait")) {
                                            Intent intent = new Intent(mContext, SAKET_PreviewEditPortraitActivity.class);
                                            intent.putExtra(SAKET_CnstntValues.FOLDER_PATH, "file:///android_asset/CardCategory/" + mCategory + "/" + temp.get(pos));
                                            intent.putExtra("selectedCertifiacte", selectedPath);
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(mContext, SAKET_PreviewEditActivity.class);
                                            intent.putExtra(SAKET_CnstntValues.FOLDER_PATH, "file:///android_asset/CardCategory/" + mCategory + "/" + temp.get(pos));
                                            intent.putExtra("selectedCertifiacte", selectedPath);
                                            startActivity(intent);
                                        }
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                        MyApplication.needToShow = false;
                                        SAKET_helper.loadInterstitial(getApplicationContext());
                                        String selectedPath = "file:///android_asset/CardCategory/" + mCategory + "/thumbs" + "/" + subCatList.get(pos);
                                        SAKET_CnstntValues.selectedCertiPosition = pos;
                                        SAKET_CnstntValues.selectedCertiName = mCategory;
                                        if (mCategory.equalsIgnoreCase("portrait")) {
                                            Intent intent = new Intent(mContext, SAKET_PreviewEditPortraitActivity.class);
                                            intent.putExtra(SAKET_CnstntValues.FOLDER_PATH, "file:///android_asset/CardCategory/" + mCategory + "/" + temp.get(pos));
                                            intent.putExtra("selectedCertifiacte", selectedPath);
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(mContext, SAKET_PreviewEditActivity.class);
                                            intent.putExtra(SAKET_CnstntValues.FOLDER_PATH, "file:///android_asset/CardCategory/" + mCategory + "/" + temp.get(pos));
                                            intent.putExtra("selectedCertifiacte", selectedPath);
                                            startActivity(intent);
                                        }
                                    }

                                    // Nothing to clear, since the on-demand ad was never put in
                                    // the shared field.
                                    @Override
                                    public void onAdShowedFullScreenContent() {

                                    }
                                });

                                // Set just before show(), and cleared by either callback above.
                                MyApplication.needToShow = true;
                                ad.show(SAKET_CardSelectionActivity.this);
                                // The dialog is closed only after show() has been called, so it
                                // stays up for the whole load.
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
                                String selectedPath = "file:///android_asset/CardCategory/" + mCategory + "/thumbs" + "/" + subCatList.get(pos);
                                SAKET_CnstntValues.selectedCertiPosition = pos;
                                SAKET_CnstntValues.selectedCertiName = mCategory;
                                if (mCategory.equalsIgnoreCase("portrait")) {
                                    Intent intent = new Intent(mContext, SAKET_PreviewEditPortraitActivity.class);
                                    intent.putExtra(SAKET_CnstntValues.FOLDER_PATH, "file:///android_asset/CardCategory/" + mCategory + "/" + temp.get(pos));
                                    intent.putExtra("selectedCertifiacte", selectedPath);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(mContext, SAKET_PreviewEditActivity.class);
                                    intent.putExtra(SAKET_CnstntValues.FOLDER_PATH, "file:///android_asset/CardCategory/" + mCategory + "/" + temp.get(pos));
                                    intent.putExtra("selectedCertifiacte", selectedPath);
                                    startActivity(intent);
                                }
                            }
                        });
            } else {
                // This runs when there is no cached ad and on-demand loading is off, or the id is
                // "11". The shared ad is requested and the editor opens immediately.
                SAKET_helper.loadInterstitial(getApplicationContext());
                String selectedPath = "file:///android_asset/CardCategory/" + mCategory + "/thumbs" + "/" + subCatList.get(pos);
                SAKET_CnstntValues.selectedCertiPosition = pos;
                SAKET_CnstntValues.selectedCertiName = mCategory;
                if (mCategory.equalsIgnoreCase("portrait")) {
                    Intent intent = new Intent(mContext, SAKET_PreviewEditPortraitActivity.class);
                    intent.putExtra(SAKET_CnstntValues.FOLDER_PATH, "file:///android_asset/CardCategory/" + mCategory + "/" + temp.get(pos));
                    intent.putExtra("selectedCertifiacte", selectedPath);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, SAKET_PreviewEditActivity.class);
                    intent.putExtra(SAKET_CnstntValues.FOLDER_PATH, "file:///android_asset/CardCategory/" + mCategory + "/" + temp.get(pos));
                    intent.putExtra("selectedCertifiacte", selectedPath);
                    startActivity(intent);
                }
            }

        }catch (Exception e){
            // An exception thrown anywhere in the try falls back to the no-ad path, so a tap still
            // tries to open the editor.
            saket.bkm.businesscardmaker.Utils.SAKET_helper.loadInterstitial(getApplicationContext());
            String selectedPath = "file:///android_asset/CardCategory/" + mCategory + "/thumbs" + "/" + subCatList.get(pos);
            SAKET_CnstntValues.selectedCertiPosition = pos;
            SAKET_CnstntValues.selectedCertiName = mCategory;
            if (mCategory.equalsIgnoreCase("portrait")) {
                Intent intent = new Intent(mContext, SAKET_PreviewEditPortraitActivity.class);
                intent.putExtra(SAKET_CnstntValues.FOLDER_PATH, "file:///android_asset/CardCategory/" + mCategory + "/" + temp.get(pos));
                intent.putExtra("selectedCertifiacte", selectedPath);
                startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, SAKET_PreviewEditActivity.class);
                intent.putExtra(SAKET_CnstntValues.FOLDER_PATH, "file:///android_asset/CardCategory/" + mCategory + "/" + temp.get(pos));
                intent.putExtra("selectedCertifiacte", selectedPath);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keeps the display on while this screen is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.saket_activity_card_selection);
        mContext = this;
        loadBanner();


        getBundle();
        init();
        resize();
    }

    /**
     * Sizes the top bar and back button as fractions of a 1080x1920 reference layout. On a
     * 720x1280 screen the top bar is 1280*150/1920 = 100 px tall. The back button is 720*170/1080
     * = 113 px wide (truncated from 113.3) and 1280*90/1920 = 60 px tall.
     */
    private void resize() {

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;

        // Multiplying before dividing keeps integer precision; dividing first would round 150/1920
        // down to 0.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight * 150 / 1920);
        top_lay.setLayoutParams(params);

        params = new LinearLayout.LayoutParams(screenWidth * 170 / 1080, screenHeight * 90 / 1920);
        back.setLayoutParams(params);
    }

    private void getBundle() {
        // getExtras() returns null when the Intent has no extras. In that case nothing is listed
        // and the recycler gets no adapter.
        mBundle = getIntent().getExtras();

        if (mBundle != null) {
            // The category must be set before the task is constructed, because the task's
            // thumbPath is built when it is created.
            mCategory = mBundle.getString(SAKET_CnstntValues.selectedCategoryKey);
            new LoadSubCategory().execute();
        }
    }

    /**
     * Lists two asset folders off the main thread, then binds the thumbnail list to the recycler
     * on the main thread.
     */
    class LoadSubCategory extends AsyncTask<Void, Void, Void> {

        /**
         * This field initializer runs when the task is constructed, so it captures mCategory at
         * that moment.
         */
        String thumbPath = "CardCategory/" + mCategory + "/thumbs";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Empties both lists on the main thread before the background work starts.
            subCatList.removeAll(subCatList);
            temp.removeAll(temp);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The fields are replaced with new lists, not filled in place. The adapter built in
            // onPostExecute therefore receives the new list object.
            subCatList = new SAKET_MyUtils(mContext).getAssetFolderFiles(thumbPath);
            // Lists the category folder itself; onCardClick reads this list for the FOLDER_PATH
            // extra.
            temp = new SAKET_MyUtils(mContext).getAssetFolderFiles("CardCategory/" + mCategory);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            System.out.println("CANVAS " + temp.toString());
            // The activity passes itself as the SAKET_CardAdapterInterface, so taps return to
            // onCardClick with the adapter position.
            recy.setAdapter(new SAKET_CardAdapter(mContext, subCatList, mCategory, SAKET_CardSelectionActivity.this));
        }
    }

    /**
     * Looks up the views used by resize and LoadSubCategory, and wires the back button.
     */
    private void init() {
        recy = findViewById(R.id.recy);
        top_lay = findViewById(R.id.top_lay);

        back = findViewById(R.id.back);

        // The on-screen back arrow goes through onBackPressed, so it passes the same ad gate as
        // the system back key.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Cards are laid out in a single vertical column.
        recy.setLayoutManager(new LinearLayoutManager(mContext));
    }

    /**
     * Builds an adaptive banner in code and adds it to ad_view_container. The size is set before
     * loadAd, because the ads library needs a size before a banner can load.
     */
    private void loadBanner() {
        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(SplashActivity.admob_banner_card_selection_id);
        adContainerView.addView(adView);
        adView.setAdSize(getAdSize());
        adView.loadAd(ConsentSDK.getAdRequest(this));
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive size. For example, 1080 px at
     * density 2.625 gives (int) 411.4 = 411 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // The returned height depends on the current orientation and the width passed in.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    /**
     * Applies the same ad gate as onCardClick, but ends with finish() instead of starting an
     * editor. super.onBackPressed() is never called, so every branch, including the ad callbacks
     * and the catch, must call finish() itself.
     */
    @Override
    public void onBackPressed() {


        try {
            if (saket.bkm.businesscardmaker.Utils.SAKET_helper.interstitialAd != null) {

                // When the id is "11", ignoring case, the else branch skips the ad and finishes
                // immediately.
                if (!SplashActivity.admob_fullscreen_card_selection_id.equalsIgnoreCase("11")) {

                    MyApplication.needToShow = true;
                    // The activity is finished only from these callbacks, after the ad is closed
                    // or fails to show.
                    saket.bkm.businesscardmaker.Utils.SAKET_helper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            MyApplication.needToShow = false;
                            saket.bkm.businesscardmaker.Utils.SAKET_helper.loadInterstitial(getApplicationContext());
                            finish();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            MyApplication.needToShow = false;
                            saket.bkm.businesscardmaker.Utils.SAKET_helper.loadInterstitial(getApplicationContext());
                            finish();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Clears the shared ad once it is on screen, so it is not shown again.
                            saket.bkm.businesscardmaker.Utils.SAKET_helper.interstitialAd = null;
                        }
                    });
                    saket.bkm.businesscardmaker.Utils.SAKET_helper.interstitialAd.show(SAKET_CardSelectionActivity.this);

                } else {
                    saket.bkm.businesscardmaker.Utils.SAKET_helper.loadInterstitial(getApplicationContext());
                    finish();
                }
            } else if (!SplashActivity.admob_fullscreen_card_selection_id.equalsIgnoreCase("11") && SplashActivity.ads_loading_flgactivity.equalsIgnoreCase("1")) {
                // No cached ad is available, so one is loaded on demand behind a dialog the user
                // cannot cancel.
                final ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Showing Ads...");
                progressDialog.show();
                InterstitialAd.load(this, SplashActivity.admob_fullscreen_card_selection_id, ConsentSDK.getAdRequest(this),
                        new InterstitialAdLoadCallback() {

                            @Override
                            public void onAdLoaded(InterstitialAd ad) {
                                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        MyApplication.needToShow = false;
                                        saket.bkm.businesscardmaker.Utils.SAKET_helper.loadInterstitial(getApplicationContext());
                                        finish();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                        MyApplication.needToShow = false;
                                        saket.bkm.businesscardmaker.Utils.SAKET_helper.loadInterstitial(getApplicationContext());
                                        finish();
                                    }

                                    // The on-demand ad is not stored in the shared field, so there
                                    // is nothing to clear here.
                                    @Override
                                    public void onAdShowedFullScreenContent() {

                                    }
                                });

                                MyApplication.needToShow = true;
                                ad.show(SAKET_CardSelectionActivity.this);
                                // The dialog is closed only after show() has been called on the
                                // loaded ad.
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                saket.bkm.businesscardmaker.Utils.SAKET_helper.loadInterstitial(getApplicationContext());
                                finish();
                            }
                        }
                );
            } else {
                // This runs when no ad applies: a shared ad is requested for later screens and the
                // activity closes.
                saket.bkm.businesscardmaker.Utils.SAKET_helper.loadInterstitial(getApplicationContext());
                finish();
            }
        }catch (Exception e){
            // An exception anywhere in the gate still closes the screen, after requesting a shared
            // ad.
            saket.bkm.businesscardmaker.Utils.SAKET_helper.loadInterstitial(getApplicationContext());
            finish();
        }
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
