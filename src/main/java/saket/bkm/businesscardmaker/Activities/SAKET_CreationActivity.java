/*
 * Lists the images saved in the app-named folder under the shared Pictures directory and the files
 * in the app-named folder under Documents, as two vertical lists that the Photos and PDF tabs
 * switch between. Both folders are rescanned on background threads each time the screen resumes,
 * and each scan swaps in a new adapter on the UI thread. An adaptive banner is loaded on creation
 * and destroyed with the screen. Leaving the screen, by the back arrow or system back, goes
 * through an interstitial ad flow that always ends in finish().
 */
package saket.bkm.businesscardmaker.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import saket.bkm.businesscardmaker.Adapter.SAKET_CreationAdapter;
import saket.bkm.businesscardmaker.Adapter.SAKET_PDFAdapter;
import saket.bkm.businesscardmaker.MyApplication;
import saket.bkm.businesscardmaker.R;
import saket.bkm.businesscardmaker.Utils.SAKET_Creation_Model;
import saket.bkm.businesscardmaker.Utils.SAKET_helper;

public class SAKET_CreationActivity extends AppCompatActivity {
    /**
     * Each list is replaced as a whole by a scan task's onPostExecute rather than filled in place,
     * so a scan never touches what is on screen.
     */
    ArrayList<SAKET_Creation_Model> creation_models = new ArrayList<>();
    ArrayList<SAKET_Creation_Model> pdf_models = new ArrayList<>();
    RecyclerView recy, recy2;
    Context mContext;
    /**
     * Scratch slot written by both scan loops for the file being read; nothing outside those loops
     * reads it.
     */
    File file;
    LinearLayout top_lay;
    ImageView back, photo, pdf;
    private FrameLayout adContainerView;
    AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.saket_activity_creation);
        mContext = SAKET_CreationActivity.this;
        loadBanner();
        // init() must run before resize(), which dereferences the views that init() looks up.
        init();
        resize();
    }

    // Sizes are scaled from a 1080x1920 reference layout
    private void resize() {
        // Integer math multiplies before dividing so small ratios are not lost: on a 720x1280
        // screen the bar is 1280*150/1920 = 100 px, back is 113x60 and each tab 283x83, with
        // remainders truncated.
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height * 150 / 1920);
        top_lay.setLayoutParams(topParams);
        LinearLayout.LayoutParams backParams = new LinearLayout.LayoutParams(width * 170 / 1080, height * 90 / 1920);
        back.setLayoutParams(backParams);
        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(width * 425 / 1080, height * 125 / 1920);
        photo.setLayoutParams(tabParams);
        // Both tabs share one params object, so they are always the same size.
        pdf.setLayoutParams(tabParams);

    }

    private void init() {
        recy = findViewById(R.id.recy);
        recy2 = findViewById(R.id.recy2);
        top_lay = findViewById(R.id.top_lay);
        back = findViewById(R.id.back);
        photo = findViewById(R.id.ivPhoto);
        pdf = findViewById(R.id.ivPDF);

        // The Photos tab starts selected, with the image list visible.
        change(true);

        recy.setLayoutManager(new LinearLayoutManager(mContext));
        recy2.setLayoutManager(new LinearLayoutManager(mContext));

        // The back arrow goes through the same ad flow as the system back button.
        back.setOnClickListener(v -> onBackPressed());
        photo.setOnClickListener(v -> change(true));
        pdf.setOnClickListener(v -> change(false));
    }

    @Override
    public void onBackPressed() {
        try {
            // Path one: a preloaded interstitial is held in SAKET_helper and the Creation ad
            // setting is not "11" (compared ignoring case).
            if (SAKET_helper.interstitialAd != null && !SplashActivity.admob_fullscreen_Creation.equalsIgnoreCase("11")) {
                MyApplication.needToShow = true;
                SAKET_helper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        MyApplication.needToShow = false;
                        SAKET_helper.loadInterstitial(SAKET_CreationActivity.this.getApplicationContext());
                        SAKET_CreationActivity.this.finish();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        MyApplication.needToShow = false;
                        SAKET_helper.loadInterstitial(SAKET_CreationActivity.this.getApplicationContext());
                        SAKET_CreationActivity.this.finish();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Clears the shared cached ad once it is on screen so no other screen
                        // tries to show the same instance again.
                        SAKET_helper.interstitialAd = null;
                    }
                });
                SAKET_helper.interstitialAd.show(SAKET_CreationActivity.this);
            } else if (!SplashActivity.admob_fullscreen_Creation.equalsIgnoreCase("11") && SplashActivity.ads_loading_flgactivity.equalsIgnoreCase("1")) {
                ProgressDialog progress_bar = new ProgressDialog(SAKET_CreationActivity.this);
                // Not cancelable, so the user waits until the load succeeds or fails.
                progress_bar.setCancelable(false);
                progress_bar.setMessage("Showing Ads...");
                progress_bar.show();
                InterstitialAd.load(SAKET_CreationActivity.this,
                        SplashActivity.admob_fullscreen_Creation,
                        ConsentSDK.getAdRequest(SAKET_CreationActivity.this),
                        new InterstitialAdLoadCallback() {

                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        MyApplication.needToShow = false;
                                        SAKET_helper.loadInterstitial(SAKET_CreationActivity.this.getApplicationContext());
                                        SAKET_CreationActivity.this.finish();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        MyApplication.needToShow = false;
                                        SAKET_helper.loadInterstitial(SAKET_CreationActivity.this.getApplicationContext());
                                        SAKET_CreationActivity.this.finish();
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                    }
                                });

                                // needToShow stays true from here until the ad is dismissed or
                                // fails to show.
                                MyApplication.needToShow = true;
                                interstitialAd.show(SAKET_CreationActivity.this);
                                // Dismissed only after show() has been called, so the screen is
                                // not left bare between dialog and ad.
                                if (progress_bar.isShowing()) {
                                    progress_bar.dismiss();
                                }
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                if (progress_bar.isShowing()) {
                                    progress_bar.dismiss();
                                }
                                SAKET_helper.loadInterstitial(SAKET_CreationActivity.this.getApplicationContext());
                                SAKET_CreationActivity.this.finish();
                            }
                        });

            } else {
                // Path three: ads are off for this screen, so it only preloads an ad for later
                // screens and finishes.
                SAKET_helper.loadInterstitial(SAKET_CreationActivity.this.getApplicationContext());
                SAKET_CreationActivity.this.finish();
            }
        } catch (Exception e) {
            // Any exception in the ad flow ends the same way, so back never leaves the user stuck
            // on this screen.
            SAKET_helper.loadInterstitial(SAKET_CreationActivity.this.getApplicationContext());
            SAKET_CreationActivity.this.finish();
        }

    }

    private void change(boolean showPhotos) {
        // Exactly one tab is selected and exactly one list is shown; GONE also drops the hidden
        // list from layout.
        photo.setSelected(showPhotos);
        pdf.setSelected(!showPhotos);
        recy.setVisibility(showPhotos ? View.VISIBLE : View.GONE);
        recy2.setVisibility(showPhotos ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both folders are rescanned on every resume, so files added or deleted elsewhere appear
        // when the user returns.
        new SetData().execute();

        new SetPDFData().execute();
    }

    public class SetData extends AsyncTask<Void, Void, Void> {
        // The scan fills its own list; the shown list is replaced only on the UI thread.
        ArrayList<SAKET_Creation_Model> found = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            String ExternalStorageDirectoryPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            // The folder is the external storage root, then Pictures, then the app_name string
            // resource.
            String targetPath = ExternalStorageDirectoryPath + "/" + Environment.DIRECTORY_PICTURES + "/" + mContext.getResources().getString(R.string.app_name);
            File targetDirector = new File(targetPath);
            // A missing folder leaves found empty, and onPostExecute then installs an empty
            // adapter, clearing any earlier entries.
            if (targetDirector.exists()) {
                File[] files = targetDirector.listFiles();
                // null when the folder cannot be read: the list stays empty.
                if (files == null) return null;
                // Newest files first
                Arrays.sort(files, new Comparator() {
                    public int compare(Object o1, Object o2) {
                        // Returns -1 when o1 is newer so it sorts first; files with the same
                        // timestamp compare as 0 and keep their listFiles order, since object
                        // sorting is stable.
                        if (((File) o1).lastModified() > ((File) o2).lastModified()) {
                            return -1;
                        } else if (((File) o1).lastModified() < ((File) o2).lastModified()) {
                            return +1;
                        } else {
                            return 0;
                        }
                    }
                });
                for (int i = 0; i < files.length; i++) {
                    file = files[i];
                    SAKET_Creation_Model model = new SAKET_Creation_Model();
                    String filePath = file.getAbsolutePath();
                    String file_name = file.getName();
                    model.setFile_path(filePath);
                    model.setFile_name(file_name);
                    // Each model holds only the absolute path and the bare name of the file;
                    // nothing is opened or decoded here.
                    found.add(model);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // A new adapter is built over the new list each time the scan completes.
            creation_models = found;
            SAKET_CreationAdapter creationAdapter = new SAKET_CreationAdapter(SAKET_CreationActivity.this, creation_models);
            // The adapter is set before notifyDataSetChanged, which is called on the same fresh
            // adapter.
            recy.setAdapter(creationAdapter);
            creationAdapter.notifyDataSetChanged();
        }
    }

    public class SetPDFData extends AsyncTask<Void, Void, Void> {
        ArrayList<SAKET_Creation_Model> found = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            String ExternalStorageDirectoryPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            // Same scan as SetData but under Documents; every entry in the folder is listed,
            // whatever its type.
            String targetPath = ExternalStorageDirectoryPath + "/" + Environment.DIRECTORY_DOCUMENTS + "/" + mContext.getResources().getString(R.string.app_name);
            File targetDirector = new File(targetPath);
            if (targetDirector.exists()) {
                File[] files = targetDirector.listFiles();
                if (files == null) return null;
                // Unlike the image list there is no sort, so order is whatever listFiles returns,
                // which the platform does not guarantee.
                for (int i = 0; i < files.length; i++) {
                    file = files[i];
                    SAKET_Creation_Model model = new SAKET_Creation_Model();
                    String filePath = file.getAbsolutePath();
                    String file_name = file.getName();
                    model.setFile_path(filePath);
                    model.setFile_name(file_name);
                    found.add(model);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // Runs on the UI thread, so swapping pdf_models here cannot race with the adapter
            // reading it.
            pdf_models = found;
            // Built with mContext, which onCreate set to this activity before any scan could
            // start.
            SAKET_PDFAdapter pdfAdapter = new SAKET_PDFAdapter(mContext, pdf_models);
            recy2.setAdapter(pdfAdapter);
            pdfAdapter.notifyDataSetChanged();
        }
    }

    private void loadBanner()
    {
        adContainerView = findViewById(R.id.ad_view_container);

        // The AdView is created in code and put in the layout container, so its size can be worked
        // out from the screen at runtime.
        adView = new AdView(this);
        adView.setAdUnitId(SplashActivity.admob_banner_creation_id);
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();

        // The ad size has to be set before loadAd, so getAdSize runs first.
        adView.setAdSize(adSize);
        // The request is built by ConsentSDK from this activity, as with the interstitial request.
        AdRequest adRequest = ConsentSDK.getAdRequest(this);

        adView.loadAd(adRequest);
    }


    private AdSize getAdSize()
    {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp for the adaptive banner: a 1080 px wide screen at density 2.75
        // gives 392.7, truncated to 392 dp.
        int adWidth = (int) (widthPixels / density);

        // The banner height is chosen for the current orientation from that width.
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
