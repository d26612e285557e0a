/*
 * Lists saved creations as framed thumbnails, each loaded with Glide from the model's file path.
 * Tapping a thumbnail stores that path in SAKET_CnstntValues.SavedImage, sets from_act to 1 and
 * opens SAKET_ShareDeleteActivity, possibly after an interstitial ad. Shared state chooses the
 * path. A preloaded SAKET_helper.interstitialAd is shown if present. Otherwise, when
 * SplashActivity.ads_loading_flgactivity is "1", one is loaded on demand behind a progress dialog.
 * Otherwise the activity opens directly. Each outcome calls SAKET_helper.loadInterstitial and
 * starts the same activity: ad dismissed, ad failed to show or load, no ad, or an exception.
 */
package saket.bkm.businesscardmaker.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import saket.bkm.businesscardmaker.Activities.SAKET_ShareDeleteActivity;
import saket.bkm.businesscardmaker.Activities.SplashActivity;
import saket.bkm.businesscardmaker.Constant.SAKET_CnstntValues;
import saket.bkm.businesscardmaker.MyApplication;
import saket.bkm.businesscardmaker.R;
import saket.bkm.businesscardmaker.Utils.SAKET_Creation_Model;
import saket.bkm.businesscardmaker.Utils.SAKET_helper;

public class SAKET_CreationAdapter extends RecyclerView.Adapter<SAKET_CreationAdapter.Holder> {

    /**
     * Held as an Activity because it is needed both to show interstitials and to start the next
     * screen.
     */
    Activity mContext;
    ArrayList<SAKET_Creation_Model> creation_models;

    public SAKET_CreationAdapter(Activity mContext, ArrayList<SAKET_Creation_Model> creation_models) {
        this.mContext = mContext;
        this.creation_models = creation_models;
    }


    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.saket_creations_items, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        // Uses the same landscape proportions as the card list, scaled from 1080 pixels, with no
        // top margin: 971x581 for the frame and 962x550 for the image at 1080 width.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(971 * width / 1080, 581 * width / 1080);
        holder.frame.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(962 * width / 1080, 550 * width / 1080);
        imgParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        holder.imageView.setLayoutParams(imgParams);

        SAKET_Creation_Model model = creation_models.get(position);
        String filePath = model.getFile_path();
        model.getFile_name();

        Glide.with(mContext).load(filePath).into(holder.imageView);

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These statics are set before any ad logic, so they are in place whichever branch
                // opens the activity.
                SAKET_CnstntValues.from_act = 1;
                SAKET_CnstntValues.SavedImage = model.getFile_path();
                try {
                    // When admob_fullscreen_Creationadepter equals "11", both ad branches are
                    // skipped. Otherwise the same string is the ad unit id in the on-demand load.
                    if (SAKET_helper.interstitialAd != null && !SplashActivity.admob_fullscreen_Creationadepter.equalsIgnoreCase("11")) {
                        // needToShow is true while an interstitial is up and is reset to false
                        // when it is dismissed or fails to show.
                        MyApplication.needToShow = true;
                        SAKET_helper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                MyApplication.needToShow = false;
                                SAKET_helper.loadInterstitial(mContext.getApplicationContext());
                                mContext.startActivity(new Intent(mContext, SAKET_ShareDeleteActivity.class));
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                MyApplication.needToShow = false;
                                SAKET_helper.loadInterstitial(mContext.getApplicationContext());
                                mContext.startActivity(new Intent(mContext, SAKET_ShareDeleteActivity.class));
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Clearing the shared reference once the ad shows means a later
                                // tap will not reuse it. The dismissal handler then calls
                                // loadInterstitial for another.
                                SAKET_helper.interstitialAd = null;
                            }
                        });
                        SAKET_helper.interstitialAd.show(mContext);

                    } else if (!SplashActivity.admob_fullscreen_Creationadepter.equalsIgnoreCase("11") && SplashActivity.ads_loading_flgactivity.equalsIgnoreCase("1")) {

                        // The dialog cannot be cancelled, so the user waits until the load
                        // succeeds or fails.
                        final ProgressDialog progress = new ProgressDialog(mContext);
                        progress.setCancelable(false);
                        progress.setMessage("Showing Ads...");
                        progress.show();

                        // The load uses the request built by ConsentSDK.getAdRequest. Its
                        // callbacks arrive later, after onClick has returned.
                        InterstitialAd.load(mContext, SplashActivity.admob_fullscreen_Creationadepter, ConsentSDK.getAdRequest(mContext), new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        MyApplication.needToShow = false;
                                        SAKET_helper.loadInterstitial(mContext.getApplicationContext());
                                        mContext.startActivity(new Intent(mContext, SAKET_ShareDeleteActivity.class));

                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        MyApplication.needToShow = false;
                                        SAKET_helper.loadInterstitial(mContext.getApplicationContext());
                                        mContext.startActivity(new Intent(mContext, SAKET_ShareDeleteActivity.class));

                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {

                                    }
                                });

                                // needToShow is set only once loading has succeeded, just before
                                // show.
                                MyApplication.needToShow = true;
                                interstitialAd.show(mContext);
                                // The dialog is closed after show is called; isShowing keeps
                                // dismiss from running on a dialog that is already gone.
                                if (progress.isShowing()) {
                                    progress.dismiss();
                                }

                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                                if (progress.isShowing()) {
                                    progress.dismiss();
                                }
                                // A failed load still asks for a fresh preloaded ad, and the tap
                                // still opens the share screen.
                                SAKET_helper.loadInterstitial(mContext.getApplicationContext());
                                mContext.startActivity(new Intent(mContext, SAKET_ShareDeleteActivity.class));
                            }
                        });

                    } else {
                        // This is the path with no ad: no preloaded interstitial, and either ads
                        // are switched off or on-demand loading is not "1".
                        SAKET_helper.loadInterstitial(mContext.getApplicationContext());
                        mContext.startActivity(new Intent(mContext, SAKET_ShareDeleteActivity.class));
                    }
                }catch (Exception e){
                    // Any exception in the ad logic falls back to the direct path, so the tap
                    // still reaches the share screen.
                    SAKET_helper.loadInterstitial(mContext.getApplicationContext());
                    mContext.startActivity(new Intent(mContext, SAKET_ShareDeleteActivity.class));
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return creation_models.size();
    }

    /**
     * Binds the rounded creation image and its frame from saket_creations_items.
     */
    public class Holder extends RecyclerView.ViewHolder {
        RoundedImageView imageView;
        ImageView frame;

        public Holder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img);
            frame = itemView.findViewById(R.id.frame);
        }
    }
}
