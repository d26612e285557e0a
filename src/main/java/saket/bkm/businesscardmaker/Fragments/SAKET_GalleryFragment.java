/*
 * Lists image file paths from the device's external media store, newest first by date taken, and
 * shows them in a grid. Tapping a cell returns that path to the host activity as an OK result and
 * then finishes the activity, usually after an interstitial ad. onCreateView starts
 * LoadGalleryImages, which queries the media store off the main thread into templateList. Back on
 * the main thread, it either shows the empty label or binds SAKET_GalleryAdapter. The click
 * handler picks one of three ad paths: show the interstitial already held in SAKET_helper, skip
 * ads, or load one on demand behind a progress dialog.
 */
package saket.bkm.businesscardmaker.Fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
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
import saket.bkm.businesscardmaker.Adapter.SAKET_GalleryAdapter;
import saket.bkm.businesscardmaker.Constant.SAKET_CnstntValues;
import saket.bkm.businesscardmaker.MyApplication;
import saket.bkm.businesscardmaker.R;
import saket.bkm.businesscardmaker.Utils.SAKET_helper;

public class SAKET_GalleryFragment extends Fragment {
    TextView emptyLogo;
    GridView galleryGrid;
    /**
     * Written only by LoadGalleryImages.doInBackground. A click position indexes straight into it,
     * so it must stay in the same order as the list handed to the adapter.
     */
    ArrayList<String> templateList;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.saket_fragment_layout_gallery, container, false);
        this.galleryGrid = view.findViewById(R.id.galleryGrid);
        this.emptyLogo = view.findViewById(R.id.emptyLogo);
        // The query runs asynchronously, so the click listener below is attached before the list
        // exists. The grid has no adapter until onPostExecute, so it has no cells to click before
        // then.
        new LoadGalleryImages().execute();
        this.galleryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent result = new Intent();
                // The extra is the raw media-store file path at the tapped position. "key" is
                // "fromGallery" here and "template" on the template screen, which lets the caller
                // tell the two sources apart.
                result.putExtra(SAKET_CnstntValues.selectedImage, SAKET_GalleryFragment.this.templateList.get(position));
                result.putExtra("key", "fromGallery");
                // The result is set before any ad work, so every branch below,
                // including the catch, finishes with the same selection.
                SAKET_GalleryFragment.this.getActivity().setResult(Activity.RESULT_OK, result);
                try {
                    // Path one needs a preloaded interstitial and a screen setting other than
                    // "11", compared ignoring case. The held ad is shown straight away, and the
                    // shared reference is cleared once it appears. A new ad is requested only when
                    // this ad is dismissed or fails to show.
                    if (SAKET_helper.interstitialAd != null && !SplashActivity.admob_fullscreen_GalleryFragment.equalsIgnoreCase("11")) {
                        // Set before show() so the flag stays true for the whole time the ad is on
                        // screen. Both ending callbacks set it back to false before finishing.
                        MyApplication.needToShow = true;
                        SAKET_helper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            public void onAdDismissedFullScreenContent() {
                                MyApplication.needToShow = false;
                                SAKET_helper.loadInterstitial(SAKET_GalleryFragment.this.getActivity().getApplicationContext());
                                SAKET_GalleryFragment.this.getActivity().finish();
                            }

                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                MyApplication.needToShow = false;
                                SAKET_helper.loadInterstitial(SAKET_GalleryFragment.this.getActivity().getApplicationContext());
                                SAKET_GalleryFragment.this.getActivity().finish();
                            }

                            public void onAdShowedFullScreenContent() {
                                SAKET_helper.interstitialAd = null;
                            }
                        });
                        SAKET_helper.interstitialAd.show(SAKET_GalleryFragment.this.getActivity());
                    } else if (SplashActivity.admob_fullscreen_GalleryFragment.equalsIgnoreCase("11") || !SplashActivity.ads_loading_flgactivity.equalsIgnoreCase("1")) {
                        SAKET_helper.loadInterstitial(SAKET_GalleryFragment.this.getActivity().getApplicationContext());
                        SAKET_GalleryFragment.this.getActivity().finish();
                    } else {
                        ProgressDialog progressDialog = new ProgressDialog(SAKET_GalleryFragment.this.getActivity());
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("Showing Ads...");
                        progressDialog.show();
                        InterstitialAd.load(SAKET_GalleryFragment.this.getActivity(), SplashActivity.admob_fullscreen_GalleryFragment, ConsentSDK.getAdRequest(SAKET_GalleryFragment.this.getActivity()), new InterstitialAdLoadCallback() {
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    public void onAdDismissedFullScreenContent() {
                                        MyApplication.needToShow = false;
                                        SAKET_helper.loadInterstitial(SAKET_GalleryFragment.this.getActivity().getApplicationContext());
                                        SAKET_GalleryFragment.this.getActivity().finish();
                                    }

                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        MyApplication.needToShow = false;
                                        SAKET_helper.loadInterstitial(SAKET_GalleryFragment.this.getActivity().getApplicationContext());
                                        SAKET_GalleryFragment.this.getActivity().finish();
                                    }

                                    public void onAdShowedFullScreenContent() {
                                    }
                                });
                                MyApplication.needToShow = true;
                                // The dialog is dismissed only after show() is called, so it stays
                                // up until the ad takes over.
                                interstitialAd.show(SAKET_GalleryFragment.this.getActivity());
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }

                            // A failed load still ends in finish() with the result set earlier, so
                            // the user's selection reaches the caller even without an ad.
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                SAKET_helper.loadInterstitial(SAKET_GalleryFragment.this.getActivity().getApplicationContext());
                                SAKET_GalleryFragment.this.getActivity().finish();
                            }
                        });
                    }
                } catch (Exception e) {
                    SAKET_helper.loadInterstitial(SAKET_GalleryFragment.this.getActivity().getApplicationContext());
                    SAKET_GalleryFragment.this.getActivity().finish();
                }
            }
        });
        return view;
    }

    class LoadGalleryImages extends AsyncTask<Void, Void, Void> {
        LoadGalleryImages() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs on a worker thread and writes only the field. All view changes wait for
         * onPostExecute on the main thread.
         */
        protected Void doInBackground(Void... voids) {
            SAKET_GalleryFragment.this.templateList = fetchGalleryImages();
            return null;
        }

        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // An empty list shows the empty label and leaves the grid without an
            // adapter, so nothing is clickable.
            if (SAKET_GalleryFragment.this.templateList.size() == 0) {
                SAKET_GalleryFragment.this.emptyLogo.setVisibility(View.VISIBLE);
                return;
            }
            SAKET_GalleryFragment.this.emptyLogo.setVisibility(View.GONE);
            SAKET_GalleryFragment.this.galleryGrid.setAdapter(new SAKET_GalleryAdapter(SAKET_GalleryFragment.this.getActivity(), SAKET_GalleryFragment.this.templateList));
        }

        private ArrayList<String> fetchGalleryImages() {
            String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
            // There is no selection, so every external image row is returned, newest date taken
            // first. Only the DATA and _ID columns are requested.
            Cursor c = SAKET_GalleryFragment.this.getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
            ArrayList<String> gallery = new ArrayList<>();
            // Reads rows by absolute position. Only projection[0], the DATA column, is read, so
            // each entry is a file path. The row at cursor position 0 becomes grid position 0.
            for (int i = 0; i < c.getCount(); i++) {
                c.moveToPosition(i);
                gallery.add(c.getString(c.getColumnIndex(projection[0])));
            }
            // Closed once all rows have been copied into the list, before returning.
            c.close();
            Log.e("fatch in", "images");
            return gallery;
        }
    }
}
