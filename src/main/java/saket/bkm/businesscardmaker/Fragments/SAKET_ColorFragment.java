/*
 * Shows a grid of colors and, on a tap, sets the host activity's result to an Intent that carries
 * the chosen color under "JC" and "color" under "key", then finishes the activity, sometimes after
 * a full-screen interstitial ad. A preloaded ad in the static SAKET_helper.interstitialAd is used
 * when present; otherwise one may be loaded on the spot with a blocking progress dialog. The
 * static MyApplication.needToShow is set true before an ad is shown and false once it is dismissed
 * or fails to show. Each branch ends, directly or from an ad callback, by calling
 * SAKET_helper.loadInterstitial and then finishing the activity, so the result is returned whether
 * or not an ad appears.
 */
package saket.bkm.businesscardmaker.Fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import saket.bkm.businesscardmaker.Activities.SplashActivity;
import saket.bkm.businesscardmaker.Adapter.SAKET_ColorAdapter;
import saket.bkm.businesscardmaker.MyApplication;
import saket.bkm.businesscardmaker.R;
import saket.bkm.businesscardmaker.Utils.SAKET_ColorUtil;
import saket.bkm.businesscardmaker.Utils.SAKET_helper;

public class SAKET_ColorFragment extends Fragment {
    GridView colorGrid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.saket_fragment_layout_color,container,false);
        colorGrid = v.findViewById(R.id.colorGrid);
        colorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {


                Intent in = new Intent();
                // position indexes a freshly built getColorArray(), while the adapter at the end
                // of onCreateView got its own array, so both calls must give the same colors in
                // the same order for the tapped cell to match the value returned.
                in.putExtra("JC",new SAKET_ColorUtil(getActivity()).getColorArray() [position]);
                in.putExtra("key","color");
                // The result is set before any ad work, so whichever branch later finishes the
                // activity, the caller receives this Intent.
                getActivity().setResult(Activity.RESULT_OK, in);
                try {
                    // The cached ad is used only when it exists and the ad id string is not "11"
                    // (compared ignoring case); with "11" no ad is shown on any branch.
                    if (SAKET_helper.interstitialAd != null && !SplashActivity.admob_fullscreen_ColorFragment.equalsIgnoreCase("11")) {
                        //checking Interstitial Ad
                        MyApplication.needToShow=true;
                        // The callback is attached before show() below so that the dismiss and
                        // failure events, which finish the activity, are caught.
                        SAKET_helper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                MyApplication.needToShow=false;
                                // A new ad is queued for the next picker before this activity
                                // closes and delivers its result.
                                SAKET_helper.loadInterstitial(getActivity().getApplicationContext());  //call when ad is dismissed after showing
                                getActivity().finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                MyApplication.needToShow=false;
                                SAKET_helper.loadInterstitial(getActivity().getApplicationContext());  //call when ad fails to show
                                getActivity().finish();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Clearing the shared reference as soon as the ad appears keeps
                                // this used ad from being shown again; the dismiss callback loads
                                // a replacement.
                                SAKET_helper.interstitialAd = null;
                            }
                        });
                        SAKET_helper.interstitialAd.show(getActivity());
                    }
                    else {
                        // Reached when no ad is cached or the id is "11"; an on-demand load
                        // happens only when the id is not "11" and ads_loading_flgactivity is "1",
                        // with the id string passed as the ad unit.
                        if (!SplashActivity.admob_fullscreen_ColorFragment.equalsIgnoreCase("11") && SplashActivity.ads_loading_flgactivity.equalsIgnoreCase("1")) {
                            // The dialog is not cancelable, so taps are blocked until the load
                            // either shows an ad or fails.
                            final ProgressDialog progressDialog = new ProgressDialog(getActivity());
                            progressDialog.setCancelable(false);
                            progressDialog.setMessage("Showing Ads...");
                            progressDialog.show();
                            InterstitialAd.load(getActivity(), SplashActivity.admob_fullscreen_ColorFragment, ConsentSDK.getAdRequest(getActivity()), new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            MyApplication.needToShow = false;
                                            SAKET_helper.loadInterstitial(getActivity().getApplicationContext());  //call when ad is dismissed after showing
                                            getActivity().finish();
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            MyApplication.needToShow = false;
                                            SAKET_helper.loadInterstitial(getActivity().getApplicationContext());  //call when ad fails to show
                                            getActivity().finish();
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {

                                        }
                                    });
                                    // The flag is raised just before showing, matching the
                                    // cached-ad branch.
                                    MyApplication.needToShow = true;
                                    interstitialAd.show(getActivity());
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                }

                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                    // On a failed load the dialog is closed and the activity still
                                    // finishes, so the color reaches the caller without an ad.
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    SAKET_helper.loadInterstitial(getActivity().getApplicationContext());
                                    getActivity().finish();
                                }
                            });
                        } else {
                            // No ad is wanted here: queue one for later and close at once.
                            SAKET_helper.loadInterstitial(getActivity().getApplicationContext());
                            getActivity().finish();
                        }
                    }
                }catch(Exception ex)
                {
                    // Any exception above, including a NullPointerException if one of the
                    // SplashActivity strings is null, ends the same way: reload and finish with
                    // the result already set.
                    SAKET_helper.loadInterstitial(getActivity().getApplicationContext());
                    getActivity().finish();
                }
            }
        });
        // The grid shows the same color array that a tap indexes by position.
        colorGrid.setAdapter(new SAKET_ColorAdapter(getActivity(),new SAKET_ColorUtil(getActivity()).getColorArray()));

        return v;
    }
}
