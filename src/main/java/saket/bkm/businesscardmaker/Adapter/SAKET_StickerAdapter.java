/*
 * Shows every file in the "sticker" asset folder as a tappable thumbnail. A tap may first show an
 * AdMob interstitial, then passes the tapped position to the SAKET_Stickerinterface callback.
 * Asset names are listed on construction into a static array that both binding and the item count
 * read. A tap takes one of three routes: show the interstitial cached in SAKET_helper, load a new
 * one behind a progress dialog, or skip ads. Each route, and any exception, finishes the same way
 * once the ad closes or fails: request a fresh cached interstitial, flash the img2 overlay for 500
 * ms, and call onStickerClick.
 */
package saket.bkm.businesscardmaker.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import saket.bkm.businesscardmaker.Activities.SplashActivity;
import saket.bkm.businesscardmaker.Interfaces.SAKET_Stickerinterface;
import saket.bkm.businesscardmaker.MyApplication;
import saket.bkm.businesscardmaker.R;
import saket.bkm.businesscardmaker.Utils.SAKET_helper;

public class SAKET_StickerAdapter extends RecyclerView.Adapter<SAKET_StickerAdapter.ViewHolder> {

    /**
     * The array is static, so every adapter instance shares it, and the latest constructor's
     * listing replaces earlier ones.
     */
    private static String[] images;
    Activity mContext;
    SAKET_Stickerinterface anInterface;

    public SAKET_StickerAdapter(Activity context, SAKET_Stickerinterface anInterface) {
        this.mContext = context;
        this.anInterface = anInterface;
        try {
            // Lists bare file names under assets/sticker; onBindViewHolder adds the folder prefix
            // back. If listing throws, the exception is only printed and the array keeps its
            // previous value.
            images = context.getAssets().list("sticker");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public SAKET_StickerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(mContext).inflate(R.layout.saket_sticker_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SAKET_StickerAdapter.ViewHolder holder, final int position) {
        // Sizes follow a 1080-pixel-wide design: the img2 overlay is 262 x 261 and the sticker 229
        // x 229, centered. At 720 px these become 174 x 174 and 152 x 152.
        int widthPixels = mContext.getResources().getDisplayMetrics().widthPixels;
        int heightPixels = mContext.getResources().getDisplayMetrics().heightPixels;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(262 * widthPixels / 1080, widthPixels * 261 / 1080);
        holder.img2.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams stickerParams = new RelativeLayout.LayoutParams(widthPixels * 229 / 1080, widthPixels * 229 / 1080);
        stickerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        holder.imageView.setLayoutParams(stickerParams);

        try {
            Uri uri = Uri.parse("file:///android_asset/sticker/" + images[position]);
            Glide.with(mContext).load(uri).into(holder.imageView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Route one runs when a cached interstitial exists and the stickeradepter
                    // setting is not "11", case ignored. needToShow is raised before showing and
                    // lowered in both the dismiss and the failure callbacks.
                    if (SAKET_helper.interstitialAd != null && !SplashActivity.admob_fullscreen_Stickeradepter.equalsIgnoreCase("11")) {
                        MyApplication.needToShow = true;
                        // Both finishing callbacks call SAKET_helper.loadInterstitial to refill
                        // the shared cached ad, so a later tap can use it.
                        SAKET_helper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                MyApplication.needToShow = false;
                                SAKET_helper.loadInterstitial(mContext.getApplicationContext());

                                // img2 turns visible at once and is hidden 500 ms later.
                                // onStickerClick runs right away and does not wait for the overlay
                                // to hide.
                                Handler handler = new Handler();
                                holder.img2.setVisibility(View.VISIBLE);
                                handler.postDelayed(new Runnable() {
                                    public void run() {
                                        holder.img2.setVisibility(View.GONE);
                                    }
                                }, 500);
                                if (anInterface != null) {
                                    anInterface.onStickerClick(position);
                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                MyApplication.needToShow = false;
                                SAKET_helper.loadInterstitial(mContext.getApplicationContext());

                                Handler handler = new Handler();
                                holder.img2.setVisibility(View.VISIBLE);
                                handler.postDelayed(new Runnable() {
                                    public void run() {
                                        holder.img2.setVisibility(View.GONE);
                                    }
                                }, 500);
                                if (anInterface != null) {
                                    anInterface.onStickerClick(position);
                                }
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Clears the shared reference once the ad is on screen, so no
                                // later tap tries to show this one-shot ad again.
                                SAKET_helper.interstitialAd = null;
                            }
                        });

                        SAKET_helper.interstitialAd.show(mContext);
                    } else if (!SplashActivity.admob_fullscreen_Stickeradepter.equalsIgnoreCase("11") && SplashActivity.ads_loading_flgactivity.equalsIgnoreCase("1")) {

                        // Route two runs when no ad is cached, the setting is not "11", and
                        // ads_loading_flgactivity equals "1"; the setting string itself serves as
                        // the ad unit id. The non-cancelable dialog blocks the screen until either
                        // load callback dismisses it.
                        final ProgressDialog progress = new ProgressDialog(mContext);
                        progress.setCancelable(false);
                        progress.setMessage("Showing Ads...");
                        progress.show();

                        InterstitialAd.load(mContext, SplashActivity.admob_fullscreen_Stickeradepter, ConsentSDK.getAdRequest(mContext),
                                new InterstitialAdLoadCallback() {
                                    @Override
                                    public void onAdLoaded(InterstitialAd ad) {
                                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                MyApplication.needToShow = false;
                                                SAKET_helper.loadInterstitial(mContext.getApplicationContext());

                                                Handler handler = new Handler();
                                                holder.img2.setVisibility(View.VISIBLE);
                                                handler.postDelayed(new Runnable() {
                                                    public void run() {
                                                        holder.img2.setVisibility(View.GONE);
                                                    }
                                                }, 500);
                                                if (anInterface != null) {
                                                    anInterface.onStickerClick(position);
                                                }
                                            }


                                            @Override
                                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                MyApplication.needToShow = false;
                                                SAKET_helper.loadInterstitial(mContext.getApplicationContext());

                                                Handler handler = new Handler();
                                                holder.img2.setVisibility(View.VISIBLE);
                                                handler.postDelayed(new Runnable() {
                                                    public void run() {
                                                        holder.img2.setVisibility(View.GONE);
                                                    }
                                                }, 500);
                                                if (anInterface != null) {
                                                    anInterface.onStickerClick(position);
                                                }
                                            }

                                            // Nothing is cleared here, unlike route one, because
                                            // this freshly loaded ad was never stored in
                                            // SAKET_helper.
                                            @Override
                                            public void onAdShowedFullScreenContent() {
                                            }
                                        });

                                        // needToShow is raised only after a successful load. The
                                        // load-failure path never set it, so it leaves the flag
                                        // unchanged.
                                        MyApplication.needToShow = true;
                                        ad.show(mContext);
                                        if (progress.isShowing())
                                            progress.dismiss();
                                    }

                                    // On load failure the sticker is still delivered, just without
                                    // an ad.
                                    @Override
                                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                                        if (progress.isShowing())
                                            progress.dismiss();

                                        SAKET_helper.loadInterstitial(mContext.getApplicationContext());

                                        Handler handler = new Handler();
                                        holder.img2.setVisibility(View.VISIBLE);
                                        handler.postDelayed(new Runnable() {
                                            public void run() {
                                                holder.img2.setVisibility(View.GONE);
                                            }
                                        }, 500);
                                        if (anInterface != null) {
                                            anInterface.onStickerClick(position);
                                        }
                                    }
                                });


                    } else {

                        // Route three skips ads because either the setting is "11" or the loading
                        // flag is not "1".
                        SAKET_helper.loadInterstitial(mContext.getApplicationContext());

                        Handler handler = new Handler();
                        holder.img2.setVisibility(View.VISIBLE);
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                holder.img2.setVisibility(View.GONE);
                            }
                        }, 500);
                        if (anInterface != null) {
                            anInterface.onStickerClick(position);
                        }
                    }
                } catch (Exception ex) {
                    // Any exception thrown on the click path falls back to delivering the sticker
                    // with no ad.
                    SAKET_helper.loadInterstitial(mContext.getApplicationContext());

                    Handler handler = new Handler();
                    holder.img2.setVisibility(View.VISIBLE);
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            holder.img2.setVisibility(View.GONE);
                        }
                    }, 500);
                    if (anInterface != null) {
                        anInterface.onStickerClick(position);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the array listed from assets in the constructor.
        return images.length;
    }

    /**
     * Holds the sticker image, the img2 overlay flashed on tap, and its RelativeLayout container.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        RelativeLayout linear;
        ImageView img2;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img);
            linear = itemView.findViewById(R.id.linear);
            img2 = itemView.findViewById(R.id.img2);
        }
    }
}
