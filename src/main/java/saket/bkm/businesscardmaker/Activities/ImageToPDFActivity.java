/*
 * Lets the user pick one gallery image, previews it and turns it into a PDF, then opens the result
 * in a PDF viewer. The picker result arrives in onActivityResult, which hands the Uri to
 * convertPDF. convertPDF copies the image to a cache file and runs the conversion on a new thread,
 * and its callback either opens the file or reports failure. Back goes through the shared
 * interstitial in SAKET_helper and MyApplication.needToShow before the activity finishes.
 */
package saket.bkm.businesscardmaker.Activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import saket.bkm.businesscardmaker.MyApplication;
import saket.bkm.businesscardmaker.R;
import saket.bkm.businesscardmaker.Utils.SAKET_MyUtils;
import saket.bkm.businesscardmaker.Utils.SAKET_helper;
import saket.bkm.businesscardmaker.databinding.ActivityImageToPdfBinding;
import saket.bkm.businesscardmaker.pdf.ImageToPDF;

/**
 * Picks one picture from the gallery, previews it and saves it as a PDF under
 * Documents/<app_name>, the folder the creations screen lists, then opens the PDF.
 */
public class ImageToPDFActivity extends AppCompatActivity {
    private static final int REQUEST_PICK_IMAGE = 57;
    private ActivityImageToPdfBinding binding;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the window throws; the binding
        // is inflated only afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = ActivityImageToPdfBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        dialog = new ProgressDialog(this);
        dialog.setMessage("Please wait...");
        // Not cancelable, so the user cannot dismiss the wait dialog while the copy and conversion
        // are still running; only the conversion callback dismisses it.
        dialog.setCancelable(false);

        binding.back.setOnClickListener(v -> onBackPressed());
        binding.tvGallery.setOnClickListener(v -> SAKET_MyUtils.startGallery(this, REQUEST_PICK_IMAGE));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result does nothing, so the progress dialog is never shown
        // without a conversion to dismiss it.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Glide.with(this).load(data.getData()).into(binding.ivPreview);
            convertPDF(data.getData());
        }
    }

    /**
     * The picked image is copied to a cache file first, since a gallery Uri need not map to a
     * readable path. A failed copy leaves no file, so the conversion reports the failure.
     */
    private void convertPDF(Uri uri) {
        dialog.show();
        // Output goes to the Documents/<app_name> path on external storage, built from the
        // app_name string, and is passed to output() as is.
        String pdfOutputPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOCUMENTS + "/" + getString(R.string.app_name);
        // A fixed file name, so each conversion overwrites the copy left by the previous one.
        File image = new File(getCacheDir(), "pdf_source_image");
        // The copy and the conversion run off the main thread, so large images do not block the
        // UI.
        new Thread(() -> {
            try (InputStream in = getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(image)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at end of stream, so the loop stops at the first read of 0 or
                // fewer bytes.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                // Removes a partly written copy, so the converter never reads half an image.
                image.delete();
            }
            // The converter takes a list; here it always holds exactly one path, even when the
            // copy failed.
            ArrayList<String> imagePaths = new ArrayList<>();
            imagePaths.add(image.getAbsolutePath());
            ImageToPDF.getInstance().input(imagePaths).output(pdfOutputPath).convert((success, path) -> {
                dialog.dismiss();
                if (success) {
                    // openFileInternal itself handles a null path, so a success with no path shows
                    // a toast instead of crashing.
                    openFileInternal(path);
                    Toast.makeText(this, "PDF created", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Failed to create PDF", Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }

    @Override
    public void onBackPressed() {
        try {
            // Same gate as the creations screen: the activity finishes once the ad closes or
            // fails, or at once when no ad is to be shown.
            if (SAKET_helper.interstitialAd != null && !SplashActivity.admob_fullscreen_ImageToPDF.equalsIgnoreCase("11")) {
                // Marks an interstitial as on screen; each close or failure path below sets it
                // back to false.
                MyApplication.needToShow = true;
                SAKET_helper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        MyApplication.needToShow = false;
                        // Loading the next shared interstitial before finishing keeps one ready
                        // for the next screen that shows it.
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
                        // The shared ad is cleared once shown, so it cannot be shown a second
                        // time; the callbacks above refill it.
                        SAKET_helper.interstitialAd = null;
                    }
                });
                SAKET_helper.interstitialAd.show(ImageToPDFActivity.this);
            } else if (!SplashActivity.admob_fullscreen_ImageToPDF.equalsIgnoreCase("11") && SplashActivity.ads_loading_flgactivity.equalsIgnoreCase("1")) {
                ProgressDialog progressDialog = new ProgressDialog(ImageToPDFActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Showing Ads...");
                progressDialog.show();
                InterstitialAd.load(ImageToPDFActivity.this, SplashActivity.admob_fullscreen_ImageToPDF,
                        ConsentSDK.getAdRequest(ImageToPDFActivity.this), new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                // The callback is set before show() so that a close or a show
                                // failure always reaches finish().
                                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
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
                                });
                                MyApplication.needToShow = true;
                                interstitialAd.show(ImageToPDFActivity.this);
                                // The "Showing Ads..." dialog is dismissed only after show() is
                                // called, so it stays up for the whole load.
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                // A failed load still finishes the activity, so back never leaves
                                // the user stuck on this screen.
                                SAKET_helper.loadInterstitial(getApplicationContext());
                                finish();
                            }
                        });
            } else {
                SAKET_helper.loadInterstitial(getApplicationContext());
                finish();
            }
        } catch (Exception e) {
            // Any exception in the ad logic falls back to the plain exit path.
            SAKET_helper.loadInterstitial(getApplicationContext());
            finish();
        }
    }

    private void openFileInternal(String localFilePath) {
        // The converter's callback may give no path; the user is told instead of an intent being
        // built with a null file.
        if (localFilePath == null) {
            Toast.makeText(this, "Sorry, we are unable to access the file at this location", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent viewIntent = new Intent(Intent.ACTION_VIEW);
        // The viewer is launched without history, so it is not kept in the back stack once the
        // user leaves it.
        viewIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        try {
            // The authority must match the FileProvider declared in the manifest.
            Uri uri = FileProvider.getUriForFile(this, "com.file.provider", new File(localFilePath));
            viewIntent.setDataAndType(uri, "application/pdf");
            // Grants the chosen viewer read access to the content Uri; without it the viewer
            // cannot open the file.
            viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(viewIntent, "Open File"));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "No app to read PDF File", Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            // Covers other failures, such as getUriForFile rejecting a path outside the provider's
            // configured folders.
            Toast.makeText(this, "An error occurred while opening the file. Please try reopening", Toast.LENGTH_SHORT).show();
        }
    }
}
