package saket.bkm.businesscardmaker.Activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import saket.bkm.businesscardmaker.Adapter.SAKET_EffectAdapter;
import saket.bkm.businesscardmaker.Constant.SAKET_CnstntValues;
import saket.bkm.businesscardmaker.CustomTextView.SAKET_DragTextView;
import saket.bkm.businesscardmaker.CustomTextView.SAKET_TextManagerListener;
import saket.bkm.businesscardmaker.Interfaces.SAKET_SelectImageOnClickListener;
import saket.bkm.businesscardmaker.MyApplication;
import saket.bkm.businesscardmaker.MyStickerView.SAKET_StickerView;
import saket.bkm.businesscardmaker.Utils.SAKET_MyUtils;
import saket.bkm.businesscardmaker.Utils.SAKET_SelectImageDialog;
import saket.bkm.businesscardmaker.Utils.SAKET_helper;

/**
 * Card maker screen. Wires up the click and touch listeners for the toolbar icons,
 * the effect panel, the opacity slider and the background and certificate layers,
 * including the interstitial ad flow before navigating to the next screen.
 */
public class SAKET_CardMakerActivity extends AppCompatActivity implements SAKET_TextManagerListener {
 
    ImageView IconBg, IconSticker, IconText, IconEffect, IconImage;

    FrameLayout.LayoutParams editedPARAMS;

    ImageView backIconFrag, img_effect, iv_none_effect;
    SAKET_EffectAdapter effect_adapter;


    RelativeLayout certificateLayout;


    int fromGALLERY = 55;
    private int reqBG = 3;
    SeekBar Opacity;

    FrameLayout addFrame;
    private SAKET_StickerView mCurrentView;
    LinearLayout effect_lay;
    LinearLayout fragmentLayout, fragmentLayoutUpper;
    LinearLayout lowerBG;
    FrameLayout fragmentLayoutBottom;
    private SAKET_DragTextView selectview;

    Context mContext;

    boolean isClickable = true;


    int bg_flag = 0;
    SAKET_MyUtils helper;

    /**
     * Registers all toolbar, panel and layer listeners. The views and mContext must already be
     * assigned, or the first call here throws NullPointerException.
     */
    private void initOnClick() {
        // Touching the empty frame ends sticker editing and hides the selected text's border. The
        // field is nulled so later code sees no selected text.
        addFrame.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);

                }
                if (selectview != null) {
                    selectview.HideBorderView();
                    selectview = null;
                }


                // Returning false leaves the touch unconsumed. The frame's own touch handling
                // still runs after the selection is cleared.
                return false;
            }


        });

        IconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While isClickable is false, toolbar taps are ignored and no dialog, ad or screen
                // opens.
                if (isClickable) {
                    // from_Stic is reset to 0 before the image source dialog opens, so the pick
                    // that follows is handled with it at 0.
                    SAKET_CnstntValues.from_Stic = 0;
                    unSelectAllMainIcon();
                    // The cast requires mContext to be an Activity. Any other Context throws
                    // ClassCastException here.
                    new SAKET_SelectImageDialog().showDialog((Activity) mContext, IconImage, new SAKET_SelectImageOnClickListener() {
                        @Override
                        public void fromCamera() {
                            captureImage();
                        }

                        @Override
                        public void fromGallery() {
                            // The gallery result comes back under request code fromGALLERY (55).
                            // It must match the code checked when the result is handled.
                            SAKET_MyUtils.startGallary(mContext, fromGALLERY);
                        }
                    });
                }

            }
        });

        iv_none_effect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selected is static, so setting -1 clears the highlight for the adapter as a
                // whole. notifyDataSetChanged() then redraws the rows without it.
                SAKET_EffectAdapter.selected = -1;
                effect_adapter.notifyDataSetChanged();
                // Removing the drawable takes the effect overlay off the card, while the opacity
                // slider keeps its value.
                img_effect.setImageDrawable(null);
            }
        });
        IconEffect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickable) {
                    unSelectAllMainIcon();
                    // Only the effect panel is shown inside fragmentLayout. The bottom and upper
                    // fragment areas and the lower toolbar are hidden so they do not stack with
                    // it.
                    effect_lay.setVisibility(View.VISIBLE);
                    fragmentLayout.setVisibility(View.VISIBLE);
                    fragmentLayoutBottom.setVisibility(View.GONE);
                    fragmentLayoutUpper.setVisibility(View.GONE);

                    lowerBG.setVisibility(View.GONE);
                }
            }
        });


        Opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {

                // The progress value is passed straight in as the overlay alpha on ImageView's 0
                // to 255 scale. For example, 128 draws the effect at about half opacity and 0
                // hides it.
                img_effect.setAlpha(progress);
                Log.i("progress", progress + "");
            }
        });

        IconText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickable) {
                    // Cleared before the text screen opens, so no params from an earlier edit
                    // remain in this field.
                    editedPARAMS = null;
                    unSelectAllMainIcon();

                    // The sticker and background icons repeat this same ad flow, differing only in
                    // the screen they open.
                    if (SplashActivity.checkAds == 1) {
                        try {
                            // The preloaded ad is used only when the card maker id is not "11" in
                            // any case. The fallback below checks and loads with the start id
                            // instead. These are two separate switches.
                            if (SAKET_helper.interstitialAd != null && !SplashActivity.admob_fullscreen_card_maker_id.equalsIgnoreCase("11")) {
                                //showing the preloaded Admob interstitial here
                                MyApplication.needToShow = true;
                                // The callback is attached before show() so that dismissal and
                                // show failure both reach the code that continues to the next
                                // screen.
                                SAKET_helper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        MyApplication.needToShow = false;
                                        // The reload uses the application context rather than this
                                        // activity, since it outlives this screen.
                                        SAKET_helper.loadInterstitial(getApplicationContext());
                                        // Every branch of this flow ends by opening the text
                                        // screen: dismissed, failed to show, failed to load, no ad
                                        // id or an exception. An ad problem never leaves the user
                                        // on this screen.
                                        startActivity(new Intent(mContext, SAKET_TextStickerActivity.class));
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        MyApplication.needToShow = false;
                                        SAKET_helper.loadInterstitial(getApplicationContext());
                                        startActivity(new Intent(mContext, SAKET_TextStickerActivity.class));
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Interstitial ads are single-use, so the shared preloaded
                                        // ad is cleared once it is on screen. Otherwise a later
                                        // tap would try to show it again. A fresh one is requested
                                        // on dismiss or on failure.
                                        SAKET_helper.interstitialAd = null;
                                    }
                                });
                                SAKET_helper.interstitialAd.show(SAKET_CardMakerActivity.this);
                            } else {
                                // The on-demand load needs both a start id other than "11" and
                                // ads_loading_flgactivity equal to "1". If either is missing,
                                // navigation happens at once.
                                if (!SplashActivity.admob_fullscreen_Start.equalsIgnoreCase("11") && SplashActivity.ads_loading_flgactivity.equalsIgnoreCase("1")) {
                                    // no preloaded ad: load one now and show it
                                    ProgressDialog progressDialog = new ProgressDialog(SAKET_CardMakerActivity.this);
                                    // The dialog cannot be cancelled, so the user cannot leave or
                                    // tap again while the ad loads. It is closed in both
                                    // onAdLoaded and onAdFailedToLoad, so it never stays up.
                                    progressDialog.setCancelable(false);
                                    progressDialog.setMessage("Showing Ads...");
                                    progressDialog.show();
                                    InterstitialAd.load(SAKET_CardMakerActivity.this, SplashActivity.admob_fullscreen_Start, ConsentSDK.getAdRequest(SAKET_CardMakerActivity.this), new InterstitialAdLoadCallback() {
                                        @Override
                                        public void onAdLoaded(final InterstitialAd interstitialAd) {
                                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                                @Override
                                                public void onAdDismissedFullScreenContent() {

                                                    MyApplication.needToShow = false;
                                                    SAKET_helper.loadInterstitial(getApplicationContext());
                                                    startActivity(new Intent(mContext, SAKET_TextStickerActivity.class));
                                                }

                                                @Override
                                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                    MyApplication.needToShow = false;
                                                    SAKET_helper.loadInterstitial(getApplicationContext());
                                                    startActivity(new Intent(mContext, SAKET_TextStickerActivity.class));
                                                }

                                                @Override
                                                public void onAdShowedFullScreenContent() {

                                                }
                                            });
                                            // needToShow stays true only while an interstitial
                                            // from this screen is up. Each dismiss and
                                            // show-failure callback sets it back to false.
                                            MyApplication.needToShow = true;
                                            // show() is called before the dialog is dismissed. The
                                            // isShowing() check keeps dismiss() from running on a
                                            // dialog that is already gone.
                                            interstitialAd.show(SAKET_CardMakerActivity.this);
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
                                            startActivity(new Intent(mContext, SAKET_TextStickerActivity.class));
                                        }
                                    });

                                } else {
                                    //if Admob start id is not available move to the activity
                                    SAKET_helper.loadInterstitial(getApplicationContext());
                                    startActivity(new Intent(mContext, SAKET_TextStickerActivity.class));
                                }
                            }
                        } catch (Exception ignored) {
                            // on any failure move to the activity
                            SAKET_helper.loadInterstitial(getApplicationContext());
                            startActivity(new Intent(mContext, SAKET_TextStickerActivity.class));

                        }
                    } else {
                        //if ads check is 0 move to the activity
                        startActivity(new Intent(mContext, SAKET_TextStickerActivity.class));
                    }

                }
            }
        });

        IconSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickable) {
                    unSelectAllMainIcon();
                    if (SplashActivity.checkAds == 1) {
                        try {
                            if (SAKET_helper.interstitialAd != null && !SplashActivity.admob_fullscreen_card_maker_id.equalsIgnoreCase("11")) {
                                //showing the preloaded Admob interstitial here
                                MyApplication.needToShow = true;
                                SAKET_helper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        MyApplication.needToShow = false;
                                        SAKET_helper.loadInterstitial(getApplicationContext());
                                        startActivity(new Intent(mContext, SAKET_StickerSelection.class));
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        MyApplication.needToShow = false;
                                        SAKET_helper.loadInterstitial(getApplicationContext());
                                        startActivity(new Intent(mContext, SAKET_StickerSelection.class));
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        SAKET_helper.interstitialAd = null;
                                    }
                                });
                                SAKET_helper.interstitialAd.show(SAKET_CardMakerActivity.this);
                            } else {
                                if (!SplashActivity.admob_fullscreen_Start.equalsIgnoreCase("11") && SplashActivity.ads_loading_flgactivity.equalsIgnoreCase("1")) {
                                    // no preloaded ad: load one now and show it
                                    ProgressDialog progressDialog = new ProgressDialog(SAKET_CardMakerActivity.this);
                                    progressDialog.setCancelable(false);
                                    progressDialog.setMessage("Showing Ads...");
                                    progressDialog.show();
                                    // No preloaded ad is available, so one is loaded now with the
                                    // start id and the current consent request. The user waits on
                                    // the progress dialog until it shows or fails.
                                    InterstitialAd.load(SAKET_CardMakerActivity.this, SplashActivity.admob_fullscreen_Start, ConsentSDK.getAdRequest(SAKET_CardMakerActivity.this), new InterstitialAdLoadCallback() {
                                        @Override
                                        public void onAdLoaded(final InterstitialAd interstitialAd) {
                                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                                @Override
                                                public void onAdDismissedFullScreenContent() {
                                                    MyApplication.needToShow = false;
                                                    SAKET_helper.loadInterstitial(getApplicationContext());
                                                    startActivity(new Intent(mContext, SAKET_StickerSelection.class));
                                                }

                                                @Override
                                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                    MyApplication.needToShow = false;
                                                    SAKET_helper.loadInterstitial(getApplicationContext());
                                                    startActivity(new Intent(mContext, SAKET_StickerSelection.class));
                                                }

                                                @Override
                                                public void onAdShowedFullScreenContent() {

                                                }
                                            });
                                            MyApplication.needToShow = true;
                                            interstitialAd.show(SAKET_CardMakerActivity.this);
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
                                            // A load failure still opens the sticker selection
                                            // after closing the dialog, and a new preload is
                                            // requested.
                                            startActivity(new Intent(mContext, SAKET_StickerSelection.class));
                                        }
                                    });

                                } else {
                                    //if Admob start id is not available move to the activity
                                    SAKET_helper.loadInterstitial(getApplicationContext());
                                    startActivity(new Intent(mContext, SAKET_StickerSelection.class));
                                }
                            }
                        } catch (Exception ignored) {
                            // on any failure move to the activity
                            SAKET_helper.loadInterstitial(getApplicationContext());
                            startActivity(new Intent(mContext, SAKET_StickerSelection.class));

                        }
                    } else {
                        //if ads check is 0 move to the activity
                        startActivity(new Intent(mContext, SAKET_StickerSelection.class));
                    }

                }
            }
        });

        IconBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isClickable) {
                    // Every tap raises this counter, but only the tap that takes it to exactly 1
                    // opens the background picker. A second tap makes it 2, so while it stays
                    // above 1 the ad flow still runs but no picker opens.
                    bg_flag++;

                    if (SplashActivity.checkAds == 1) {
                        try {
                            if (SAKET_helper.interstitialAd != null && !SplashActivity.admob_fullscreen_card_maker_id.equalsIgnoreCase("11")) {
                                //showing the preloaded Admob interstitial here
                                MyApplication.needToShow = true;
                                SAKET_helper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        MyApplication.needToShow = false;
                                        SAKET_helper.loadInterstitial(getApplicationContext());
                                        // The same bg_flag == 1 check repeats in every branch, so
                                        // the ad path and the no-ad path open the picker under the
                                        // same rule.
                                        if (bg_flag == 1) {
                                            unSelectAllMainIcon();
                                            // Icons are deselected only when the picker is really
                                            // opened, not on every tap. reqBG (3) is the request
                                            // code the background result returns with.
                                            startActivityForResult(new Intent(mContext, SAKET_BackgroundSelectActivity.class), reqBG);

                                        }
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        MyApplication.needToShow = false;
                                        SAKET_helper.loadInterstitial(getApplicationContext());
                                        if (bg_flag == 1) {
                                            unSelectAllMainIcon();
                                            startActivityForResult(new Intent(mContext, SAKET_BackgroundSelectActivity.class), reqBG);

                                        }
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        SAKET_helper.interstitialAd = null;
                                    }
                                });
                                SAKET_helper.interstitialAd.show(SAKET_CardMakerActivity.this);
                            } else {
                                // For the background icon the on-demand load follows the same
                                // rules. Each callback still gates the picker on bg_flag == 1.
                                if (!SplashActivity.admob_fullscreen_Start.equalsIgnoreCase("11") && SplashActivity.ads_loading_flgactivity.equalsIgnoreCase("1")) {
                                    // no preloaded ad: load one now and show it
                                    ProgressDialog progressDialog = new ProgressDialog(SAKET_CardMakerActivity.this);
                                    progressDialog.setCancelable(false);
                                    progressDialog.setMessage("Showing Ads...");
                                    progressDialog.show();
                                    InterstitialAd.load(SAKET_CardMakerActivity.this, SplashActivity.admob_fullscreen_Start, ConsentSDK.getAdRequest(SAKET_CardMakerActivity.this), new InterstitialAdLoadCallback() {
                                        @Override
                                        public void onAdLoaded(final InterstitialAd interstitialAd) {
                                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                                @Override
                                                public void onAdDismissedFullScreenContent() {
                                                    MyApplication.needToShow = false;
                                                    SAKET_helper.loadInterstitial(getApplicationContext());
                                                    if (bg_flag == 1) {
                                                        unSelectAllMainIcon();
                                                        startActivityForResult(new Intent(mContext, SAKET_BackgroundSelectActivity.class), reqBG);

                                                    }
                                                }

                                                @Override
                                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                    MyApplication.needToShow = false;
                                                    SAKET_helper.loadInterstitial(getApplicationContext());
                                                    if (bg_flag == 1) {
                                                        unSelectAllMainIcon();
                                                        startActivityForResult(new Intent(mContext, SAKET_BackgroundSelectActivity.class), reqBG);
                                                    }
                                                }

                                                @Override
                                                public void onAdShowedFullScreenContent() {

                                                }
                                            });
                                            MyApplication.needToShow = true;
                                            interstitialAd.show(SAKET_CardMakerActivity.this);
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
                                            if (bg_flag == 1) {
                                                unSelectAllMainIcon();
                                                startActivityForResult(new Intent(mContext, SAKET_BackgroundSelectActivity.class), reqBG);

                                            }
                                        }
                                    });

                                } else {
                                    //if Admob start id is not available move to the activity
                                    SAKET_helper.loadInterstitial(getApplicationContext());
                                    if (bg_flag == 1) {
                                        unSelectAllMainIcon();
                                        startActivityForResult(new Intent(mContext, SAKET_BackgroundSelectActivity.class), reqBG);
                                    }
                                }
                            }
                        } catch (Exception ignored) {
                            // on any failure move to the activity
                            SAKET_helper.loadInterstitial(getApplicationContext());
                            if (bg_flag == 1) {
                                unSelectAllMainIcon();
                                startActivityForResult(new Intent(mContext, SAKET_BackgroundSelectActivity.class), reqBG);
                            }
                        }
                    } else {
                        //if ads check is 0 move to the activity
                        if (bg_flag == 1) {
                            unSelectAllMainIcon();
                            startActivityForResult(new Intent(mContext, SAKET_BackgroundSelectActivity.class), reqBG);
                        }
                    }


                }

            }
        });
        // Tapping the card ends sticker and text selection, closes the effect panel and brings
        // back the lower toolbar.
        certificateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);

                }
                if (selectview != null) {
                    selectview.HideBorderView();
                    selectview = null;
                }

                fragmentLayout.setVisibility(View.GONE);
                lowerBG.setVisibility(View.VISIBLE);

            }
        });
        // The back icon restores the same state as tapping the card: nothing selected, panel
        // closed and lower toolbar visible.
        backIconFrag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);

                }
                if (selectview != null) {
                    selectview.HideBorderView();
                    selectview = null;
                }

                fragmentLayout.setVisibility(View.GONE);
                lowerBG.setVisibility(View.VISIBLE);

            }
        });
    }




}
