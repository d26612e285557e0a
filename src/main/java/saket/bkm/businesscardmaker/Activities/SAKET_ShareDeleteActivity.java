/*
 * Shows the saved card image at SAKET_CnstntValues.SavedImage and lets the user share it, delete
 * it or turn it into a PDF, with an adaptive banner at the bottom and an interstitial ad on the
 * way out. onCreate builds the banner, then init finds the views, sets the click handlers and
 * queues image sizing until bg_lay has been laid out. resize scales the top bar and buttons from a
 * 1080×1920 reference. The static path and the static from_act flag decide what each action and
 * back navigation do. SAKET_helper.interstitialAd and MyApplication.needToShow are static state
 * shared with other screens: needToShow is set while a full-screen ad is up and reset when it
 * closes or fails.
 */
package saket.bkm.businesscardmaker.Activities;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;

import saket.bkm.businesscardmaker.Constant.SAKET_CnstntValues;
import saket.bkm.businesscardmaker.HelperResizer;
import saket.bkm.businesscardmaker.MyApplication;
import saket.bkm.businesscardmaker.R;
import saket.bkm.businesscardmaker.Utils.SAKET_helper;
import saket.bkm.businesscardmaker.pdf.ImageToPDF;

public class SAKET_ShareDeleteActivity extends AppCompatActivity {

    RoundedImageView imageview;
    ImageView share, delete, back, pdf;
    LinearLayout top_lay;
    Context mContext;
    RelativeLayout bg_lay;

    /**
     * Built once in init and shown only while convertPDF is running; it is not cancelable, so the
     * screen stays blocked until the conversion callback dismisses it.
     */
    private ProgressDialog dialog;


    private FrameLayout adContainerView;
    AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.saket_activity_share_delete);

        // loadBanner uses this directly rather than mContext, so it can run before mContext is
        // set; the handlers init installs rely on mContext being assigned first.
        loadBanner();
        mContext = this;
        init();
        resize();
    }

    /**
     * Sizes are fractions of a 1080×1920 reference screen. For example, on a 720×1280 screen the
     * top bar is 1280*150/1920 = 100 px tall, back is 720*170/1080 = 113 px wide (integer division
     * drops the .33) by 60 px, and each action button is 106×100 px.
     */
    private void resize() {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        LinearLayout.LayoutParams topBarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (height * 150) / 1920);
        top_lay.setLayoutParams(topBarParams);

        LinearLayout.LayoutParams backParams = new LinearLayout.LayoutParams((width * 170) / 1080, (height * 90) / 1920);
        back.setLayoutParams(backParams);

        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams((width * 160) / 1080, (height * 150) / 1920);
        share.setLayoutParams(buttonParams);

        // share, delete and pdf share one params object, so the three buttons are always the same
        // size.
        delete.setLayoutParams(buttonParams);

        pdf.setLayoutParams(buttonParams);
    }


    private void init() {

        imageview = findViewById(R.id.imageview);
        share = findViewById(R.id.share);
        delete = findViewById(R.id.delete);
        back = findViewById(R.id.back);
        top_lay = findViewById(R.id.top_lay);
        bg_lay = findViewById(R.id.bg_lay);
        pdf = findViewById(R.id.pdf);

        // post defers this until after bg_lay's first layout pass, so bg_lay.getWidth() below
        // returns the laid-out width instead of 0.
        bg_lay.post(new Runnable() {
            @Override
            public void run() {
                int width = getResources().getDisplayMetrics().widthPixels;
                int height = getResources().getDisplayMetrics().heightPixels;

                BitmapFactory.Options options = new BitmapFactory.Options();
                // SavedImage must name a decodable image file, because the result is used without
                // a check in the next line.
                Bitmap bitmap = BitmapFactory.decodeFile(SAKET_CnstntValues.SavedImage, options);
                // The target is bg_lay's laid-out width with the bitmap's own height. The returned
                // bitmap's dimensions then size both bg_lay and the image view.
                Bitmap resizedBitmap = SAKET_helper.bitmapResize(bitmap, bg_lay.getWidth(), bitmap.getHeight());
                Log.e("test", "width : " + bg_lay.getWidth());
                Log.e("test", "height : " + bg_lay.getHeight());

                Log.e("test", "width : " + resizedBitmap.getWidth());
                Log.e("test", "height : " + resizedBitmap.getHeight());

                // bg_lay is a LinearLayout child, so it gets LinearLayout params sized exactly to
                // the resized bitmap.
                LinearLayout.LayoutParams imgparam = new LinearLayout.LayoutParams(resizedBitmap.getWidth(), resizedBitmap.getHeight());

                bg_lay.setLayoutParams(imgparam);


                // setLayoutParams above only requests a new layout, so the image view takes the
                // resized bitmap's size, not bg_lay's getWidth()/getHeight() from before it.
                RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(resizedBitmap.getWidth(), resizedBitmap.getHeight());
                rl.addRule(RelativeLayout.CENTER_HORIZONTAL);
                // Margins are 6 px (of 1080) on the left and right, 6 px (of 1920) on top and 19
                // px (of 1920) at the bottom. On a 720×1280 screen these become 4, 4, 4 and 12 px
                // after integer division.
                rl.setMargins((width * 6) / 1080, (height * 6) / 1920, (width * 6) / 1080, (height * 19) / 1920);

                imageview.setLayoutParams(rl);

                // Glide is given the in-memory resized bitmap, not the file path, so the decode
                // above is not repeated.
                Glide.with(mContext).load(resizedBitmap).into(imageview);
            }
        });

        // Routing through onBackPressed means the on-screen back button and the system back key
        // take the same ad and navigation path.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                // getUriForFile needs the "com.file.provider" authority to match a FileProvider
                // declared for this app. It throws if the file lies outside that provider's
                // configured paths.
                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mContext, "com.file.provider", new File(SAKET_CnstntValues.SavedImage)));
                // The grant flags let the receiving app open the content URI without storage
                // permission of its own.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, "Share Image"));
            }
        });


        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                File savedFile = new File(SAKET_CnstntValues.SavedImage);
                // The toast below says whether the file was removed.
                boolean deleted = savedFile.delete();

                // The scan runs asynchronously, so the media store can drop its entry for the
                // now-missing file. The toast and finish below do not wait for it.
                MediaScannerConnection.scanFile(mContext, new String[]{SAKET_CnstntValues.SavedImage}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        finish();
                    }
                });

                Toast.makeText(mContext, deleted ? "Deleted Successfully" : "Failed to delete", Toast.LENGTH_LONG).show();
                finish();
            }
        });

        pdf.setOnClickListener(v -> {
            convertPDF();
        });

        // The dialog is built here so convertPDF can show it. The null checks in convertPDF cover
        // a call made before init has run.
        dialog = new ProgressDialog(this);
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);

    }

    /**
     * Shows the blocking dialog, then hands a one-image list and an output folder to ImageToPDF.
     * On success the callback dismisses the dialog, opens the returned path in a viewer and shows
     * a toast. On failure it only dismisses the dialog and shows a toast. Both branches dismiss
     * the dialog, so it never stays up after a result.
     */
    private void convertPDF(){

        if (dialog != null){
            dialog.show();
        }

        // The folder is external-storage-root + "/Documents/" + the app_name string resource. With
        // a root of /storage/emulated/0 and an app_name of X, this gives
        // /storage/emulated/0/Documents/X.
        String pdfOutputPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"+ Environment.DIRECTORY_DOCUMENTS + "/"+ getString(R.string.app_name);

        ArrayList<String> listImages = new ArrayList<>();
        listImages.add(SAKET_CnstntValues.SavedImage);

        ImageToPDF.getInstance().input(listImages).output(pdfOutputPath).convert((success, path) -> {
            if (success){
                if (dialog != null){
                    dialog.dismiss();
                }
                // openFileInternal checks for a null path itself and shows its own toast in that
                // case.
                openFileInternal(path);
                Toast.makeText(this, "PDF created", Toast.LENGTH_SHORT).show();
            }else{
                if (dialog != null){
                    dialog.dismiss();
                }
                Toast.makeText(this, "Failed to create PDF", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * When from_act is 0, this restarts SAKET_StartActivity in a new task and finishes without any
     * ad. Otherwise it shows the shared cached interstitial if there is one, or loads one on
     * demand, and finishes once the ad is gone or cannot be shown. Every branch, including the
     * catch, ends in finish(), so the screen is always left.
     */
    @Override
    public void onBackPressed() {

        if (SAKET_CnstntValues.from_act == 0) {
            Intent startIntent = new Intent(mContext, SAKET_StartActivity.class);
            startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startIntent);
            finish();
        } else {

            try {
                // The cached ad is used only when it exists and this screen's ad id is not "11",
                // compared ignoring case.
                if (SAKET_helper.interstitialAd != null && !SplashActivity.admob_fullscreen_share_delete_id.equalsIgnoreCase("11")) {

                    // needToShow is raised before show and lowered again in both the dismiss and
                    // the failure callbacks.
                    MyApplication.needToShow = true;

                    SAKET_helper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            MyApplication.needToShow = false;
                            // The next ad is requested before finishing. finish() waits for the
                            // dismiss callback, so the ad is shown over this screen.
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
                            // The shared field is cleared as soon as the ad is on screen, so the
                            // same ad object can't be shown again from it.
                            SAKET_helper.interstitialAd = null;
                        }
                    });
                    SAKET_helper.interstitialAd.show(this);
                } else {

                    // With no cached ad, an ad is loaded on demand only when the id is not "11"
                    // and ads_loading_flgactivity equals "1". In every other case the code just
                    // requests the next ad and finishes.
                    if (!SplashActivity.admob_fullscreen_share_delete_id.equalsIgnoreCase("11")) {
                        if (SplashActivity.ads_loading_flgactivity.equalsIgnoreCase("1")) {
                            // A non-cancelable "Showing Ads..." dialog blocks input until the load
                            // callback dismisses it.
                            final ProgressDialog progressDialog = new ProgressDialog(this);
                            progressDialog.setCancelable(false);
                            progressDialog.setMessage("Showing Ads...");
                            progressDialog.show();

                            InterstitialAd.load(this, SplashActivity.admob_fullscreen_share_delete_id, ConsentSDK.getAdRequest(this), new InterstitialAdLoadCallback() {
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
                                    // This mirrors the cached path: the flag is raised just before
                                    // show and lowered in the dismiss and failure callbacks above.
                                    MyApplication.needToShow = true;
                                    interstitialAd.show(SAKET_ShareDeleteActivity.this);

                                    if (progressDialog.isShowing())
                                        progressDialog.dismiss();
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError adError) {

                                    // When loading fails, the screen is left without an ad once
                                    // the dialog is cleared.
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

                // Any exception on the way, such as from a null ad id string, still ends with the
                // next ad requested and the screen finished.
                SAKET_helper.loadInterstitial(getApplicationContext());
                finish();
            }

        }

    }

    /**
     * Creates the AdView in code, gives it this screen's unit id and adds it to the container
     * before sizing it adaptively. It then sets the layADs strip's height to the ad's height,
     * converted from dp by HelperResizer, so the reserved space matches the banner. The existing
     * params object is edited in place.
     */
    private void loadBanner() {
        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(SplashActivity.admob_banner_share_delete_id);
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        View adsLayout = findViewById(R.id.layADs);
        ViewGroup.LayoutParams params = adsLayout.getLayoutParams();
        params.height = (int) HelperResizer.convertDpToPixel(adSize.getHeight(), this);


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

        // Adaptive banners take a width in dp. For example, 1080 px at density 2.75 gives 392.7,
        // which truncates to 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * A null path gives a toast and returns early. Otherwise the file is wrapped in a FileProvider
     * content URI, typed as application/pdf, granted read access and offered through a chooser.
     * Any exception from building the URI ends in an error toast instead of a crash.
     */
    private void openFileInternal(String localFilePath) {
        if (localFilePath == null) {
            Toast.makeText(this, "Sorry, we are unable to access the file at this location", Toast.LENGTH_SHORT).show();
            return;
        }

        File file = new File(localFilePath);
        Intent viewIntent = new Intent(Intent.ACTION_VIEW);
        // NO_HISTORY keeps the viewer activity out of the history stack once the user leaves it.
        viewIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        try {
            Uri uri = FileProvider.getUriForFile(this, "com.file.provider", file);
            viewIntent.setDataAndType(uri, "application/pdf");
            viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            openIntent(Intent.createChooser(viewIntent, "Open File"));
        } catch (Exception ex) {
            Toast.makeText(this, "An error occurred while opening the file. Please try reopening", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * ActivityNotFoundException is the only failure caught here, turning "no app can handle this"
     * into a toast.
     */
    private void openIntent(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "No app to read PDF File", Toast.LENGTH_SHORT).show();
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
