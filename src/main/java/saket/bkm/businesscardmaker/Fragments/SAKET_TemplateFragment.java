package saket.bkm.businesscardmaker.Fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

import saket.bkm.businesscardmaker.Activities.SplashActivity;
import saket.bkm.businesscardmaker.Adapter.SAKET_TemplateAdapter;
import saket.bkm.businesscardmaker.Constant.SAKET_CnstntValues;
import saket.bkm.businesscardmaker.MyApplication;
import saket.bkm.businesscardmaker.R;
import saket.bkm.businesscardmaker.Utils.SAKET_MyUtils;
import saket.bkm.businesscardmaker.Utils.SAKET_helper;

public class SAKET_TemplateFragment extends Fragment {
    TextView emptyLogo;
    GridView templateGrid;
    /**
     * Holds file names relative to the templates asset folder, as returned by getAssetFolderFiles.
     * The click handler adds the asset prefix, so entries must not already carry one.
     */
    ArrayList<String> templateList;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.saket_fragment_layout_template, container, false);
        this.templateGrid = view.findViewById(R.id.templateGrid);
        this.emptyLogo = view.findViewById(R.id.emptyLogo);
        this.templateGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent result = new Intent();
                result.putExtra(SAKET_CnstntValues.selectedImage, "file:///android_asset/templates/" + SAKET_TemplateFragment.this.templateList.get(position));
                result.putExtra("key", "template");
                // The result is set before any ad branch so every exit path returns this
                // selection.
                SAKET_TemplateFragment.this.getActivity().setResult(Activity.RESULT_OK, result);
                try {
                    // Path one needs a held interstitial and a template-screen setting other than
                    // "11", compared ignoring case. That ad is shown immediately.
                    if (SAKET_helper.interstitialAd != null && !SplashActivity.admob_fullscreen_TemplateFragment.equalsIgnoreCase("11")) {
                        // Stays true while the ad is displayed; both ending callbacks below set it
                        // back to false.
                        MyApplication.needToShow = true;
                        SAKET_helper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            public void onAdDismissedFullScreenContent() {
                                MyApplication.needToShow = false;
                                SAKET_helper.loadInterstitial(SAKET_TemplateFragment.this.getActivity().getApplicationContext());
                                SAKET_TemplateFragment.this.getActivity().finish();
                            }

                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                MyApplication.needToShow = false;
                                SAKET_helper.loadInterstitial(SAKET_TemplateFragment.this.getActivity().getApplicationContext());
                                SAKET_TemplateFragment.this.getActivity().finish();
                            }

                            public void onAdShowedFullScreenContent() {
                                // Clears the shared reference as soon as the ad appears, so a
                                // later tap cannot show this same instance again before a new one
                                // loads.
                                SAKET_helper.interstitialAd = null;
                            }
                        });
                        SAKET_helper.interstitialAd.show(SAKET_TemplateFragment.this.getActivity());
                    } else if (SplashActivity.admob_fullscreen_TemplateFragment.equalsIgnoreCase("11") || !SplashActivity.ads_loading_flgactivity.equalsIgnoreCase("1")) {
                        SAKET_helper.loadInterstitial(SAKET_TemplateFragment.this.getActivity().getApplicationContext());
                        SAKET_TemplateFragment.this.getActivity().finish();
                    } else {
                        ProgressDialog progressDialog = new ProgressDialog(SAKET_TemplateFragment.this.getActivity());
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("Showing Ads...");
                        progressDialog.show();
                        InterstitialAd.load(SAKET_TemplateFragment.this.getActivity(), SplashActivity.admob_fullscreen_TemplateFragment, ConsentSDK.getAdRequest(SAKET_TemplateFragment.this.getActivity()), new InterstitialAdLoadCallback() {
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    public void onAdDismissedFullScreenContent() {
                                        MyApplication.needToShow = false;
                                        SAKET_helper.loadInterstitial(SAKET_TemplateFragment.this.getActivity().getApplicationContext());
                                        SAKET_TemplateFragment.this.getActivity().finish();
                                    }

                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        MyApplication.needToShow = false;
                                        SAKET_helper.loadInterstitial(SAKET_TemplateFragment.this.getActivity().getApplicationContext());
                                        SAKET_TemplateFragment.this.getActivity().finish();
                                    }

                                    public void onAdShowedFullScreenContent() {
                                    }
                                });
                                MyApplication.needToShow = true;
                                // show() is called before the dialog is dismissed, so the dialog
                                // covers the gap until the ad appears.
                                interstitialAd.show(SAKET_TemplateFragment.this.getActivity());
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }

                            // When the load fails, the dialog is removed and the activity finishes
                            // with the result already set.
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                SAKET_helper.loadInterstitial(SAKET_TemplateFragment.this.getActivity().getApplicationContext());
                                SAKET_TemplateFragment.this.getActivity().finish();
                            }
                        });
                    }
                } catch (Exception e) {
                    SAKET_helper.loadInterstitial(SAKET_TemplateFragment.this.getActivity().getApplicationContext());
                    SAKET_TemplateFragment.this.getActivity().finish();
                }
            }
        });
        // Started after the listener is in place. Until onPostExecute binds the adapter, the grid
        // is empty, so no tap can reach templateList early.
        new LoadTemplateFromAssets().execute();
        return view;
    }

    class LoadTemplateFromAssets extends AsyncTask<Void, Void, Void> {
        LoadTemplateFromAssets() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Void doInBackground(Void... voids) {
            // The folder name here must match the "templates/" segment of the path built in the
            // click handler, or the returned path would not point to the listed file.
            SAKET_TemplateFragment.this.templateList = new SAKET_MyUtils(SAKET_TemplateFragment.this.getActivity()).getAssetFolderFiles("templates");
            return null;
        }

        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // No template files means the empty label shows and no adapter is set.
            if (SAKET_TemplateFragment.this.templateList.size() == 0) {
                SAKET_TemplateFragment.this.emptyLogo.setVisibility(View.VISIBLE);
                return;
            }
            // Hides the empty label, then binds the adapter to the same list that click positions
            // index into.
            SAKET_TemplateFragment.this.emptyLogo.setVisibility(View.GONE);
            SAKET_TemplateFragment.this.templateGrid.setAdapter(new SAKET_TemplateAdapter(SAKET_TemplateFragment.this.getActivity(), SAKET_TemplateFragment.this.templateList));
        }
    }
}
