/*
 * Lets the user type or edit the text for a text sticker, then hands the string back through two
 * static fields of SAKET_CnstntValues and finishes. onCreate builds a full-screen layout, starts
 * an adaptive banner, prefills the field from the intent extras and keeps a hint label visible
 * only while the field is empty. Both the done action and the back action may show an interstitial
 * first: they reuse the shared SAKET_helper.interstitialAd when one is cached, or else load one on
 * the spot behind a progress dialog. The activity is then finished from the ad callbacks or from a
 * fallback path. MyApplication.needToShow is set to true around each interstitial and back to
 * false when it closes or fails to show.
 */
package saket.bkm.businesscardmaker.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import saket.bkm.businesscardmaker.Constant.SAKET_CnstntValues;
import saket.bkm.businesscardmaker.MyApplication;
import saket.bkm.businesscardmaker.R;
import saket.bkm.businesscardmaker.Utils.SAKET_SetDesign;
import saket.bkm.businesscardmaker.Utils.SAKET_helper;

public class SAKET_TextStickerActivity extends AppCompatActivity
{
    EditText inputText;
    TextView hintTextView;
    RelativeLayout canvasLayout;
    LinearLayout top_lay;
    ImageView backIcon,saveIcon;
    AdView adView;
    /**
     * Intent extras read in onCreate; null when the activity was started without extras, in which
     * case the field is not prefilled.
     */
    Bundle extras;

    /**
     * The layout only supplies this container; the banner AdView is created in code and added to
     * it.
     */
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must be requested before setContentView, or the
        // platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hides the status bar so the editor fills the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The screen stays awake while the user types.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.saket_activity_layout_add_text);

        // Nothing waits on initialization, since the completion callback is empty, so the banner
        // request below goes out straight away.
        MobileAds.initialize(SAKET_TextStickerActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adContainerView = findViewById(R.id.ad_view_container);

        adView = new AdView(this);
        // The ad unit id is read from a static field of SplashActivity when the screen is created.
        adView.setAdUnitId(SplashActivity.admob_banner_text_sticker_id);
        adContainerView.addView(adView);
        loadBanner();

        canvasLayout = findViewById(R.id.canvasLayout);
         inputText = findViewById(R.id.inputText);
         hintTextView = findViewById(R.id.hintTextView);
        top_lay = findViewById(R.id.top_lay);
        backIcon = findViewById(R.id.backIcon);
        saveIcon = findViewById(R.id.saveIcon);

        // resize sets layout params on top_lay, backIcon and saveIcon, so it must run after those
        // views are looked up above.
        resize();
        showKeyboard(this, inputText);

        extras= getIntent().getExtras();
        // getString returns null when the key is absent, and setText then leaves the field empty.
        if (extras != null)
        {
            inputText.setText(extras.getString(SAKET_CnstntValues.EditText));
            // Puts the cursor after any prefilled text so typing continues at the end.
            inputText.setSelection(inputText.getText().length());
            // The watcher is added only after setText, so it does not fire for the prefilled text
            // and the hint state has to be set by hand here.
            if (inputText.getText().toString().equals("")) {
                hintTextView.setVisibility(View.VISIBLE);
            } else {
                hintTextView.setVisibility(View.GONE);
            }
        }
        // Runs after every edit, including deletions, so the hint reappears as soon as the last
        // character is removed.
        inputText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void afterTextChanged(Editable editable)
            {
                if (inputText.getText().toString().equals(""))
                {
                    hintTextView.setVisibility(View.VISIBLE);
                }
                else
                {
                    hintTextView.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }
        });

        SAKET_SetDesign setDesign = new SAKET_SetDesign(this);
        setDesign._LinearLayoutMargin(canvasLayout,1020, 1020,
                50, 0, 0, 0, Gravity.CENTER);

        // Routes the on-screen back icon through onBackPressed, so the icon and the system back
        // key share one ad-then-finish path.
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    /**
     * Scales the top bar and the icons against a 1080 by 1920 reference screen. On a 720 by 1280
     * screen the bar is 1280*150/1920 = 100 px tall, and each icon is 720*170/1080 = 113 px wide
     * (integer division drops the .33) by 1280*90/1920 = 60 px high.
     */
    private void resize()
    {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (height * 150) / 1920);
        top_lay.setLayoutParams(params);

        // Both icons share this one params object, so they always end up the same size.
        LinearLayout.LayoutParams params_icon = new LinearLayout.LayoutParams((width * 170) / 1080, (height * 90) / 1920);
        backIcon.setLayoutParams(params_icon);
        saveIcon.setLayoutParams(params_icon);
    }

    /**
     * Focus is requested first so the input method has a focused target. The show request is
     * posted 200 ms later, not made at once, because this is called from onCreate while the window
     * is still being set up.
     */
    public void showKeyboard(final Context context, final EditText editText)
    {
        editText.requestFocus();
        editText.postDelayed(new Runnable()
        {
            public void run()
            {
                InputMethodManager keyboard = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Flag 0 asks for the keyboard with no extra show options.
                keyboard.showSoftInput(editText, 0);
            }
        }, 200L);
    }

    /**
     * Each path through this method ends by copying the field into selectedString and
     * SelectedTextTemp and finishing. The text is read when the callback runs, so whatever is in
     * the field at dismissal time is what gets stored.
     */
    public void onClickDone(View view)
    {
        if (!inputText.getText().toString().equals(""))
        {
            try {
                // First path: a cached interstitial exists and the id for this screen does not
                // equal "11", ignoring case.
                if (SAKET_helper.interstitialAd != null && !SplashActivity.admob_fullscreen_text_sticker_id.equalsIgnoreCase("11")) {

                    MyApplication.needToShow = true;
                    // The callback is attached before show so that a dismissal and a show failure
                    // are both caught.
                    SAKET_helper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {

                            MyApplication.needToShow = false;
                            // Asks SAKET_helper to load a fresh shared interstitial, since the one
                            // just shown has been used.
                            SAKET_helper.loadInterstitial(getApplicationContext());
                            SAKET_CnstntValues.selectedString = inputText.getText().toString();
                            SAKET_CnstntValues.SelectedTextTemp = inputText.getText().toString();
                            SAKET_TextStickerActivity.this.finish();

                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {

                            MyApplication.needToShow = false;
                            SAKET_helper.loadInterstitial(getApplicationContext());
                            SAKET_CnstntValues.selectedString = inputText.getText().toString();
                            SAKET_CnstntValues.SelectedTextTemp = inputText.getText().toString();
                            SAKET_TextStickerActivity.this.finish();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Clears the shared reference once the ad is on screen, so it cannot
                            // be shown a second time. This callback does not run when showing
                            // fails.
                            SAKET_helper.interstitialAd = null;
                        }
                    });
                    SAKET_helper.interstitialAd.show(SAKET_TextStickerActivity.this);
                } else if (!SplashActivity.admob_fullscreen_text_sticker_id.equalsIgnoreCase("11") && SplashActivity.ads_loading_flgactivity.equalsIgnoreCase("1")) {
                    ProgressDialog progressDialog = new ProgressDialog(SAKET_TextStickerActivity.this);
                    // The dialog cannot be cancelled, which blocks the screen until one of the two
                    // load callbacks dismisses it.
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("Showing Ads...");
                    progressDialog.show();

                    InterstitialAd.load(SAKET_TextStickerActivity.this, SplashActivity.admob_fullscreen_text_sticker_id,
                            ConsentSDK.getAdRequest(SAKET_TextStickerActivity.this), new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {

                                            MyApplication.needToShow = false;
                                            SAKET_helper.loadInterstitial(getApplicationContext());
                                            SAKET_CnstntValues.selectedString = inputText.getText().toString();
                                            SAKET_CnstntValues.SelectedTextTemp = inputText.getText().toString();
                                            SAKET_TextStickerActivity.this.finish();

                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            MyApplication.needToShow = false;
                                            SAKET_helper.loadInterstitial(getApplicationContext());
                                            SAKET_CnstntValues.selectedString = inputText.getText().toString();
                                            SAKET_CnstntValues.SelectedTextTemp = inputText.getText().toString();
                                            SAKET_TextStickerActivity.this.finish();
                                        }

                                        // The ad loaded here is never stored in
                                        // SAKET_helper.interstitialAd, so there is no shared
                                        // reference to clear when it shows.
                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                        }
                                    });

                                    // On this path needToShow is only set once loading has
                                    // succeeded; the progress dialog is dismissed right after show
                                    // is called.
                                    MyApplication.needToShow = true;
                                    interstitialAd.show(SAKET_TextStickerActivity.this);
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                }

                                // A failed load still saves the text and finishes, so the user is
                                // not left on this screen. needToShow is not reset because this
                                // path never set it.
                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    SAKET_helper.loadInterstitial(getApplicationContext());
                                    SAKET_CnstntValues.selectedString = inputText.getText().toString();
                                    SAKET_CnstntValues.SelectedTextTemp = inputText.getText().toString();
                                    SAKET_TextStickerActivity.this.finish();
                                }
                            });

                } else {
                    // Third path: no ad is shown, but a load of the shared interstitial is still
                    // requested for later screens.
                    SAKET_helper.loadInterstitial(getApplicationContext());
                    SAKET_CnstntValues.selectedString = inputText.getText().toString();
                    SAKET_CnstntValues.SelectedTextTemp = inputText.getText().toString();
                    SAKET_TextStickerActivity.this.finish();
                }

            } catch (Exception e) {
                SAKET_helper.loadInterstitial(getApplicationContext());
                SAKET_CnstntValues.selectedString = inputText.getText().toString();
                SAKET_CnstntValues.SelectedTextTemp = inputText.getText().toString();
                SAKET_TextStickerActivity.this.finish();
            }


        }
        else {
            // The check is against the empty string only, so text made only of spaces is accepted.
            Toast.makeText(this, "Please Insert Text", Toast.LENGTH_SHORT).show();
        }



    }

    /**
     * Follows the same three paths as onClickDone but uses the admob_fullscreen_PreviewEdit id and
     * never writes the text fields, so backing out leaves selectedString and SelectedTextTemp
     * unchanged. super.onBackPressed is not called; the screen closes through finish.
     */
    @Override
    public void onBackPressed()
    {
        try {
            if (SAKET_helper.interstitialAd != null && !SplashActivity.admob_fullscreen_PreviewEdit.equalsIgnoreCase("11")) {

                MyApplication.needToShow = true;
                SAKET_helper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {

                        MyApplication.needToShow = false;
                        SAKET_helper.loadInterstitial(getApplicationContext());
                        SAKET_TextStickerActivity.this.finish();

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {

                        MyApplication.needToShow = false;
                        SAKET_helper.loadInterstitial(getApplicationContext());
                        SAKET_TextStickerActivity.this.finish();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Clears the shared reference once shown, so the next screen does not
                        // reuse this ad.
                        SAKET_helper.interstitialAd = null;
                    }
                });
                SAKET_helper.interstitialAd.show(SAKET_TextStickerActivity.this);
            } else if (!SplashActivity.admob_fullscreen_PreviewEdit.equalsIgnoreCase("11") && SplashActivity.ads_loading_flgactivity.equalsIgnoreCase("1")) {
                ProgressDialog progressDialog = new ProgressDialog(SAKET_TextStickerActivity.this);
                // Not cancellable; dismissed by either load callback.
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Showing Ads...");
                progressDialog.show();

                InterstitialAd.load(SAKET_TextStickerActivity.this, SplashActivity.admob_fullscreen_PreviewEdit,
                        ConsentSDK.getAdRequest(SAKET_TextStickerActivity.this), new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {

                                        MyApplication.needToShow = false;
                                        SAKET_helper.loadInterstitial(getApplicationContext());
                                        SAKET_TextStickerActivity.this.finish();

                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        MyApplication.needToShow = false;
                                        SAKET_helper.loadInterstitial(getApplicationContext());
                                        SAKET_TextStickerActivity.this.finish();
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                    }
                                });
                                // needToShow is raised only after a successful load, right before
                                // the ad appears.
                                MyApplication.needToShow = true;
                                interstitialAd.show(SAKET_TextStickerActivity.this);
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                // On a failed load the dialog is closed before finishing so it
                                // does not outlive the activity.
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                SAKET_helper.loadInterstitial(getApplicationContext());
                                SAKET_TextStickerActivity.this.finish();
                            }
                        });

            } else {
                // No ad on this path; the shared interstitial is still requested so that later
                // screens can use it.
                SAKET_helper.loadInterstitial(getApplicationContext());
                finish();
            }

        } catch (Exception e) {
            SAKET_helper.loadInterstitial(getApplicationContext());
            finish();
        }


    }

    /**
     * The ad size has to be set before loadAd; the request itself comes from
     * ConsentSDK.getAdRequest.
     */
    private void loadBanner() {

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = ConsentSDK.getAdRequest(this);
        adView.loadAd(adRequest);
    }

    /**
     * Turns the screen width from pixels into density-independent units for the adaptive banner.
     * For example, 1080 px at density 2.75 gives 392.7, which the cast cuts to 392; the SDK then
     * picks the banner height for that width in the current orientation.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    protected void onDestroy() {
        // The banner's loader and web content go with the screen.
        if (adView != null) {
            adView.destroy();
        }
        // The banner is destroyed before the superclass teardown runs.
        super.onDestroy();
    }
}
