package saket.bkm.businesscardmaker.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import saket.bkm.businesscardmaker.Constant.SAKET_CnstntValues;
import saket.bkm.businesscardmaker.CustomTextView.SAKET_DragTextView;
import saket.bkm.businesscardmaker.CustomTextView.SAKET_TextManagerListener;
import saket.bkm.businesscardmaker.MyApplication;
import saket.bkm.businesscardmaker.MyStickerView.SAKET_StickerView;
import saket.bkm.businesscardmaker.Utils.SAKET_MyUtils;
import saket.bkm.businesscardmaker.Utils.SAKET_helper;

/**
 * Editor screen for a card. The two AsyncTask chains (c_bit then CompressAsync, and
 * saveImageAsync) run on the activity's thread pool and call back into its fields.
 */
public class SAKET_CardMakerActivity extends AppCompatActivity implements SAKET_TextManagerListener {

    Context mContext;
    ImageView   bgImage;
    RelativeLayout progressLayout;
    LinearLayout fragmentLayout;
    FrameLayout fragmentLayoutBottom;
    LinearLayout fragmentLayoutUpper;
    LinearLayout effect_lay,lowerBG;
    RelativeLayout certificateLayout;
    ImageLoader imageLoader;

    private SAKET_StickerView mCurrentView;

    public static Uri fileUri;
    Bitmap bmp;

    SAKET_MyUtils helper;






    private SAKET_DragTextView selectview;





    /**
     * Back first closes an open editing panel. Only when no panel is open does it leave the
     * screen, passing through an interstitial when one is available.
     */
    @Override
    public void onBackPressed() {

        SAKET_PreviewEditActivity.on_off_flag=0;
        // Panel open: restore the normal toolbars and drop any selection, but stay on this screen.
        if (fragmentLayout.getVisibility()==View.VISIBLE) {

            effect_lay.setVisibility(View.GONE);
            fragmentLayout.setVisibility(View.GONE);
            fragmentLayoutBottom.setVisibility(View.VISIBLE);
            fragmentLayoutUpper.setVisibility(View.VISIBLE);

            lowerBG.setVisibility(View.VISIBLE);

            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
            }

            // Cleared so a later back press or Done does not hide a border on a view that is no
            // longer selected.
            if (selectview != null) {
                selectview.HideBorderView();
                selectview = null;
            }
        }



        else{


            // Static sticker state is reset before leaving, so the next editor session does not
            // pick up this one's sticker.
            SAKET_CnstntValues.custom_flag=0;
            SAKET_CnstntValues.stickerBitmap=null;
            SAKET_CnstntValues.from_Stic=0;



            // Every path ends in finish(), including the catch. Back can only be delayed by the
            // ad, never blocked by it.
            try {

                // The preloaded ad is used only when one exists and the card-maker id is not "11"
                // (compared ignoring case).
                if(SAKET_helper.interstitialAd!=null && !SplashActivity.admob_fullscreen_card_maker_id.equalsIgnoreCase("11")) {
                    // True from just before show until the dismiss or fail callback clears it.
                    MyApplication.needToShow = true;
                    SAKET_helper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {

                            MyApplication.needToShow = false;
                            SAKET_helper.loadInterstitial(getApplicationContext());
                            finish();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {

                            MyApplication.needToShow = false;
                            SAKET_helper.loadInterstitial(getApplicationContext());
                            finish();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {

                            // The shared ad is dropped once shown, so it cannot be shown twice. A
                            // new one is requested on dismiss or failure.
                            SAKET_helper.interstitialAd = null;
                        }
                    });
                    SAKET_helper.interstitialAd.show(SAKET_CardMakerActivity.this);
                }
                else if(!SplashActivity.admob_fullscreen_Start.equalsIgnoreCase("11") && SplashActivity.ads_loading_flgactivity.equalsIgnoreCase("1")) {

                    // The dialog cannot be cancelled, so the user waits for the load result. Both
                    // load callbacks dismiss it.
                    final ProgressDialog progressDialog = new ProgressDialog(SAKET_CardMakerActivity.this);

                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("Showing Ads...");
                    progressDialog.show();

                    // This fallback loads a fresh ad with the admob_fullscreen_Start id, not the
                    // card-maker id.
                    InterstitialAd.load(SAKET_CardMakerActivity.this, SplashActivity.admob_fullscreen_Start, ConsentSDK.getAdRequest(SAKET_CardMakerActivity.this), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    MyApplication.needToShow = false;
                                    SAKET_helper.loadInterstitial(getApplicationContext());
                                    finish();
                                }

                                public void onAdShowedFullScreenContent() {}

                                public void onAdDismissedFullScreenContent() {
                                    MyApplication.needToShow = false;
                                    SAKET_helper.loadInterstitial(getApplicationContext());
                                    finish();
                                }
                            });
                            MyApplication.needToShow = true;
                            interstitialAd.show(SAKET_CardMakerActivity.this);

                            // Dismissed only after show() is called, so the dialog stays up until
                            // the ad takes over the screen.
                            if(progressDialog.isShowing())
                            { progressDialog.dismiss(); }
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                            if(progressDialog.isShowing())
                            { progressDialog.dismiss(); }

                            // A failed load still requests the next shared ad and leaves the
                            // screen.
                            SAKET_helper.loadInterstitial(getApplicationContext());
                            finish();

                        }
                    });
                }
                else{

                    SAKET_helper.loadInterstitial(getApplicationContext());
                    finish();
                }
            }
            catch (Exception e){

                SAKET_helper.loadInterstitial(getApplicationContext());
                finish();
            }
        }
    }

    @Override
    public void onDoubleTapOnTextView() {

    }

    @Override
    public void onLayoutParamsTvModified(FrameLayout.LayoutParams layoutParams) {

    }

    /**
     * Sets up the process-wide ImageLoader singleton with memory and disk caching. Views are reset
     * before each load, so a recycled view never shows a stale image.
     */
    private void initImageLoader() {
        imageLoader = ImageLoader.getInstance();



        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisc(true).resetViewBeforeLoading(true).build();

        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(
                mContext).defaultDisplayImageOptions(defaultOptions);
        ImageLoaderConfiguration config = builder.build();

        imageLoader.init(config);
    }




    /**
     * Saves the card. Edit handles and text borders are hidden first because the saved image is a
     * capture of the live layout.
     */
    public void onClickDone(View v) {

        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }

        if (selectview != null) {
            selectview.HideBorderView();
            selectview = null;

        }


        // Saving is refused when the background has no image. custom_flag is cleared only when a
        // save actually starts.
        if (!hasImage(bgImage)) {
            Toast.makeText(mContext, "Please Make Certificate", Toast.LENGTH_SHORT).show();
        } else {
            SAKET_CnstntValues.custom_flag=0;
            new saveImageAsync().execute();
        }

    }






    /**
     * Captures certificateLayout, saves it, then shows an ad if one is available and opens
     * SAKET_ShareDeleteActivity.
     */
    public class saveImageAsync extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {

            // The capture happens after onPreExecute has shown progressLayout.
            Bitmap mBitmap = helper.getDrawingCache(certificateLayout);
            helper.saveBitmap(mContext,mBitmap);


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Every outcome hides progressLayout, finishes, resets from_act and opens the share
            // screen. The ad only changes when this happens.
            try {

                if(SAKET_helper.interstitialAd!=null && !SplashActivity.admob_fullscreen_card_maker_id.equalsIgnoreCase("11")) {
                    MyApplication.needToShow = true;
                    SAKET_helper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {

                            MyApplication.needToShow = false;
                            SAKET_helper.loadInterstitial(getApplicationContext());

                            progressLayout.setVisibility(View.GONE);
                            finish();
                            // finish() only schedules destruction, so startActivity on the next
                            // lines still launches. from_act is set to 0 before the new screen
                            // starts.
                            SAKET_CnstntValues.from_act=0;
                            startActivity(new Intent(mContext, SAKET_ShareDeleteActivity.class));
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {

                            MyApplication.needToShow = false;
                            SAKET_helper.loadInterstitial(getApplicationContext());

                            progressLayout.setVisibility(View.GONE);
                            finish();
                            SAKET_CnstntValues.from_act=0;
                            startActivity(new Intent(mContext, SAKET_ShareDeleteActivity.class));

                        }

                        @Override
                        public void onAdShowedFullScreenContent() {

                            // Same rule as on back: a shown ad is never reused.
                            SAKET_helper.interstitialAd = null;
                        }
                    });
                    SAKET_helper.interstitialAd.show(SAKET_CardMakerActivity.this);
                }
                else if(!SplashActivity.admob_fullscreen_card_maker_id.equalsIgnoreCase("11") && SplashActivity.ads_loading_flgactivity.equalsIgnoreCase("1")) {

                    // Unlike the back path, this fallback checks and loads the card-maker id
                    // itself.
                    final ProgressDialog progressDialog = new ProgressDialog(SAKET_CardMakerActivity.this);

                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("Showing Ads...");
                    progressDialog.show();

                    InterstitialAd.load(SAKET_CardMakerActivity.this, SplashActivity.admob_fullscreen_card_maker_id, ConsentSDK.getAdRequest(SAKET_CardMakerActivity.this), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    MyApplication.needToShow = false;
                                    SAKET_helper.loadInterstitial(getApplicationContext());

                                    progressLayout.setVisibility(View.GONE);
                                    finish();
                                    SAKET_CnstntValues.from_act=0;
                                    startActivity(new Intent(mContext, SAKET_ShareDeleteActivity.class));
                                }

                                public void onAdShowedFullScreenContent() {}

                                public void onAdDismissedFullScreenContent() {
                                    MyApplication.needToShow = false;
                                    SAKET_helper.loadInterstitial(getApplicationContext());

                                    progressLayout.setVisibility(View.GONE);
                                    finish();
                                    SAKET_CnstntValues.from_act=0;
                                    startActivity(new Intent(mContext, SAKET_ShareDeleteActivity.class));
                                }
                            });
                            MyApplication.needToShow = true;
                            interstitialAd.show(SAKET_CardMakerActivity.this);

                            if(progressDialog.isShowing())
                            { progressDialog.dismiss(); }
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                            if(progressDialog.isShowing())
                            { progressDialog.dismiss(); }

                            SAKET_helper.loadInterstitial(getApplicationContext());

                            progressLayout.setVisibility(View.GONE);
                            finish();
                            SAKET_CnstntValues.from_act=0;
                            startActivity(new Intent(mContext, SAKET_ShareDeleteActivity.class));
                        }
                    });
                }
                else{

                    SAKET_helper.loadInterstitial(getApplicationContext());

                    progressLayout.setVisibility(View.GONE);
                    finish();
                    SAKET_CnstntValues.from_act=0;
                    startActivity(new Intent(mContext, SAKET_ShareDeleteActivity.class));
                }
            }
            catch (Exception e){

                SAKET_helper.loadInterstitial(getApplicationContext());

                progressLayout.setVisibility(View.GONE);
                finish();
                SAKET_CnstntValues.from_act=0;
                startActivity(new Intent(mContext, SAKET_ShareDeleteActivity.class));
            }
        }
    }

    /**
     * Always false, whatever isLess is.
     */
    @Override
    public boolean onSizeLessExceed(boolean isLess) {

        return false;
    }

    /**
     * Decodes fileUri into bmp, then always chains CompressAsync, even if decoding failed.
     */
    class c_bit extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                try {


                    // On failure bmp keeps its earlier value, which may be null. Both exception
                    // types are only logged.
                    bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), fileUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                Log.e("XXX", e.toString());


            }
            return null;
        }

        @Override
        protected void onPostExecute(Void avoid) {
            super.onPostExecute(avoid);

            new CompressAsync().execute();

        }
    }
    /**
     * Compresses the picked image and adds it as a sticker. A non-cancellable dialog covers the
     * whole step.
     */
    class CompressAsync extends AsyncTask<Void, Void, Void> {

        ProgressDialog dialog;

        public CompressAsync() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            dialog = new ProgressDialog(mContext);
            dialog.setMessage("Please Wait");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            saveBitmap(bmp);
            try {
                // Compression reads the file at Sav_Path, not bmp in memory. On IOException bmp
                // stays the uncompressed bitmap from c_bit.
                bmp = new Compressor(mContext)
                        .compressToBitmap(new File(SAKET_CnstntValues.Sav_Path));
            } catch (IOException e) {

                Log.e("compress", e.toString());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void avoid) {
            super.onPostExecute(avoid);

            // Rotate the image on Samsung devices running API 19 or 28
            if (Build.MANUFACTURER.equalsIgnoreCase("samsung") && (Build.VERSION.SDK_INT == 28 || Build.VERSION.SDK_INT == 19)) {
                bmp = rotateBitmap(bmp, 90);
            }

            // The sticker is added one second later on the main thread, and the dialog stays up
            // until then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Stored statically before addStickerView, so other code reading stickerBitmap
                    // sees the rotated, compressed bitmap.
                    SAKET_CnstntValues.stickerBitmap=bmp;
                    addStickerView(SAKET_CnstntValues.stickerBitmap);

                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }, 1000);

        }


    }
}
