/*
 * Shows a splash screen while it settles the app's ad settings, the ad-consent step and a first
 * full-screen ad, then opens SAKET_StartActivity. onCreate lays out the views and calls
 * getOnlineIds. getOnlineIds fills the public static ad fields from the "bdcPref" preferences.
 * When online, it fetches a text config over OkHttp, parses it into the same fields and saves
 * them. Each outcome of that fetch that the code handles ends in next(), which runs the consent
 * check where needed and then goToMain(). goToMain either waits up to 25 seconds for an app-open
 * ad or loads an interstitial, and those routes end in openStartScreen, which starts the next
 * screen and closes this one.
 */
package saket.bkm.businesscardmaker.Activities;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import saket.bkm.businesscardmaker.HelperResizer;
import saket.bkm.businesscardmaker.MyApplication;
import saket.bkm.businesscardmaker.R;
import saket.bkm.businesscardmaker.Utils.SAKET_helper;

/**
 * The ad fields are public static, so other classes can read the IDs and flags without an instance
 * of this activity once getOnlineIds has set them.
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * Built again on each call to next(), with the pubid value current at that moment, and used
     * there for checkConsent.
     */
    private ConsentSDK consentSDK;
    ImageView logo, gif, nameImage;
    Context context;
    /**
     * Each ad field's initializer is replaced at the start of getOnlineIds by its stored value, or
     * "11" when nothing is stored, and may be replaced again by the fetched config.
     */
    public static String ads_loading_flgactivity = "0";
    public static String admob_banner_card_selection_id = "11";
    public static String admob_banner_background_select_id = "11";
    public static String admob_banner_category_id = "11";
    public static String admob_banner_creation_id = "11";
    public static String admob_banner_preview_edit_id = "11";
    public static String admob_banner_profile_id = "11";
    public static String admob_banner_selection_custom_ratio_id = "11";
    public static String admob_banner_share_delete_id = "11";
    public static String admob_banner_sticker_selection_id = "11";
    public static String admob_banner_text_sticker_id = "11";
    public static String banner_pdftoimage = "11";
    public static String admob_fullscreen_card_maker_id = "11";
    public static String admob_fullscreen_card_selection_id = "11";
    public static String admob_fullscreen_select_custom_radio_id = "11";
    public static String admob_fullscreen_share_delete_id = "11";
    public static String admob_fullscreen_text_sticker_id = "11";
    public static String admob_fullscreen_Profile = "11";
    public static String admob_fullscreen_Category = "11";
    public static String admob_fullscreen_PreviewEdit = "11";
    public static String admob_fullscreen_StickerSelection = "11";
    public static String admob_fullscreen_Stickeradepter = "11";
    public static String admob_fullscreen_BackGroundSelection = "11";
    public static String admob_fullscreen_TemplateFragment = "11";
    public static String admob_fullscreen_ColorFragment = "11";
    public static String admob_fullscreen_GalleryFragment = "11";
    public static String admob_fullscreen_Creation = "11";
    public static String admob_fullscreen_Creationadepter = "11";
    public static String admob_fullscreen_ImageToPDF = "11";
    public static String admob_fullscreen_StartBAck = "11";
    public static String ads_loading_flg = "1";
    public static String admob_fullscreen_Start = "11";
    public static String admob_native_start_id = "11";
    public static String appopen = "11";
    public static String pubid = "11";
    SharedPreferences.Editor myEdit;
    SharedPreferences sharedPreferences;
    /**
     * Whole seconds left on the app-open wait, rounded up in onTick; set to 0 when that wait
     * starts and when it ends.
     */
    private long secondsRemaining;
    /**
     * Held in a field so onDestroy can cancel the countdown.
     */
    private CountDownTimer timer;
    /**
     * Reset to 1 in every onCreate.
     */
    public static int checkAds = 1;
    public static String fullscreen_Spalsh = "11";
    public static String fullscreen_preload = "11";
    /**
     * Chooses the route in goToMain: "0" in any case means the app-open ad wait, and any other
     * value means the splash interstitial. Its initial "0" is replaced before goToMain runs, so
     * with nothing stored and no network it becomes "11" and the interstitial route is taken.
     */
    public static String isShowInterestialSplash = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keep-screen-on stops the display from sleeping during the wait, which can last up to 25
        // seconds on the app-open route.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_splash);

        context = SplashActivity.this;
        checkAds = 1;


        // init must run before resize and the Glide call, because both use the views it looks up.
        init();
        resize();
        // A failure while loading the loading animation is caught and dropped, so startup still
        // reaches getOnlineIds.
        try {
            Glide.with(this).load(R.drawable.loading).into(gif);
        } catch (Exception e) {
            e.getMessage();
        }


        // Nothing follows in onCreate because the rest of the flow moves on through network,
        // consent and ad callbacks.
        getOnlineIds();

    }

    /**
     * Looks up the three splash views in activity_splash; an id missing from that layout leaves
     * its field null.
     */
    private void init() {
        logo = findViewById(R.id.smain_logo);
        nameImage = findViewById(R.id.snametext);
        gif = findViewById(R.id.splashgif);
    }

    private void resize() {
        // The display size in pixels is stored on HelperResizer ahead of the setSize and setMargin
        // calls that follow.
        HelperResizer.width = this.getResources().getDisplayMetrics().widthPixels;
        HelperResizer.height = this.getResources().getDisplayMetrics().heightPixels;
        HelperResizer.setSize(logo, 576, 576, false);
        HelperResizer.setSize(nameImage, 848, 150, false);
        HelperResizer.setMargin(gif, 0, 0, 0, 160);
        HelperResizer.setSize(gif, 200, 200, false);
    }

    /**
     * Cached values are loaded first so they stand when the fetch fails or there is no network,
     * and the fetch then overrides only the keys it names. The HTTP call runs through enqueue on
     * OkHttp's background thread, so each callback posts next() back to the UI thread.
     */
    private void getOnlineIds() {
        // The "bdcPref" file is read here and written after a successful fetch, so a launch
        // without network uses the values saved by the last good fetch.
        sharedPreferences = getSharedPreferences("bdcPref", MODE_PRIVATE);
        myEdit = sharedPreferences.edit();

        // A key never saved reads as "11"; for isShowInterestialSplash that sends goToMain to the
        // interstitial route.
        isShowInterestialSplash = sharedPreferences.getString("isShowInterestialSplash", "11");
        ads_loading_flg = sharedPreferences.getString("ads_loading_flg", "11");
        ads_loading_flgactivity = sharedPreferences.getString("ads_loading_flgactivity", "11");
        admob_banner_card_selection_id = sharedPreferences.getString("admob_banner_card_selection_id", "11");
        admob_banner_background_select_id = sharedPreferences.getString("admob_banner_background_select_id", "11");
        admob_banner_category_id = sharedPreferences.getString("admob_banner_category_id", "11");
        admob_banner_creation_id = sharedPreferences.getString("admob_banner_creation_id", "11");
        admob_banner_preview_edit_id = sharedPreferences.getString("admob_banner_preview_edit_id", "11");
        admob_banner_profile_id = sharedPreferences.getString("admob_banner_profile_id", "11");
        admob_banner_selection_custom_ratio_id = sharedPreferences.getString("admob_banner_selection_custom_ratio_id", "11");
        admob_banner_share_delete_id = sharedPreferences.getString("admob_banner_share_delete_id", "11");
        admob_banner_sticker_selection_id = sharedPreferences.getString("admob_banner_sticker_selection_id", "11");
        admob_banner_text_sticker_id = sharedPreferences.getString("admob_banner_text_sticker_id", "11");
        banner_pdftoimage = sharedPreferences.getString("banner_pdftoimage", "11");
        fullscreen_preload = sharedPreferences.getString("fullscreen_preload", "11");
        fullscreen_Spalsh = sharedPreferences.getString("fullscreen_Spalsh", "11");
        admob_fullscreen_card_maker_id = sharedPreferences.getString("admob_fullscreen_card_maker_id", "11");
        admob_fullscreen_card_selection_id = sharedPreferences.getString("admob_fullscreen_card_selection_id", "11");
        admob_fullscreen_select_custom_radio_id = sharedPreferences.getString("admob_fullscreen_select_custom_radio_id", "11");
        admob_fullscreen_share_delete_id = sharedPreferences.getString("admob_fullscreen_share_delete_id", "11");
        admob_fullscreen_text_sticker_id = sharedPreferences.getString("admob_fullscreen_text_sticker_id", "11");
        admob_fullscreen_Profile = sharedPreferences.getString("admob_fullscreen_Profile", "11");
        admob_fullscreen_Category = sharedPreferences.getString("admob_fullscreen_Category", "11");
        admob_fullscreen_PreviewEdit = sharedPreferences.getString("admob_fullscreen_PreviewEdit", "11");
        admob_fullscreen_StickerSelection = sharedPreferences.getString("admob_fullscreen_StickerSelection", "11");
        admob_fullscreen_Stickeradepter = sharedPreferences.getString("admob_fullscreen_Stickeradepter", "11");
        admob_fullscreen_BackGroundSelection = sharedPreferences.getString("admob_fullscreen_BackGroundSelection", "11");
        admob_fullscreen_TemplateFragment = sharedPreferences.getString("admob_fullscreen_TemplateFragment", "11");
        admob_fullscreen_ColorFragment = sharedPreferences.getString("admob_fullscreen_ColorFragment", "11");
        admob_fullscreen_GalleryFragment = sharedPreferences.getString("admob_fullscreen_GalleryFragment", "11");
        admob_fullscreen_Creation = sharedPreferences.getString("admob_fullscreen_Creation", "11");
        admob_fullscreen_Creationadepter = sharedPreferences.getString("admob_fullscreen_Creationadepter", "11");
        admob_fullscreen_ImageToPDF = sharedPreferences.getString("admob_fullscreen_ImageToPDF", "11");
        admob_fullscreen_StartBAck = sharedPreferences.getString("admob_fullscreen_StartBAck", "11");
        admob_fullscreen_Start = sharedPreferences.getString("admob_fullscreen_Start", "11");
        admob_native_start_id = sharedPreferences.getString("admob_native_start_id", "11");
        appopen = sharedPreferences.getString("appopen", "11");
        pubid = sharedPreferences.getString("pubid", "11");

        // With no active connection the cached values stand and the flow goes straight to next().
        if (isNetworkAvailable()) {
            try {
                OkHttpClient client = new OkHttpClient();
                // The config file name is built from this app's package name, so each package
                // reads its own file.
                String configUrl = "https://config.example/" + getPackageName() + ".txt";
                Request request = new Request.Builder()
                        .url(configUrl)
                        .build();

                // enqueue returns at once, and the callbacks below run on a worker thread, which
                // is why each one hands next() to runOnUiThread.
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network error leaves the cached values in place and continues with
                        // them.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                next();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // A status outside 200 to 299 posts next() first, so the splash continues
                        // with cached values, and only then closes the response.
                        if (!response.isSuccessful()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    next();
                                }
                            });
                            response.close();
                            throw new IOException("Unexpected code " + response);
                        } else {
                            Headers responseHeaders = response.headers();
                            // Response headers are printed to standard output one per line; this
                            // has no effect on the parsing below.
                            for (int i = 0, size = responseHeaders.size(); i < size; i++) {
                                System.out.println(responseHeaders.name(i) + ": " + responseHeaders.value(i));
                            }
                            // Body is a list of "key$value" entries separated by '#'. A body that
                            // breaks off is handled as a failed call.
                            String responseData;
                            try {
                                responseData = response.body().string().trim().trim();
                            } catch (IOException e) {
                                onFailure(call, e);
                                return;
                            }
                            // A body with no '#' gives a single entry.
                            String[] entries = responseData.split("#");

                            for (int i = 0; i < entries.length; i++) {
                                // Each entry is split on '$', escaped because split takes a regex
                                // and a bare '$' is an end anchor. For example "pubid$abc" gives
                                // key "pubid" and value "abc", and "a$b$c" keeps only "b". An entry
                                // with no value after '$' is skipped, as split drops a trailing
                                // empty piece. Unknown keys are ignored, and a repeated key ends
                                // with its last value.
                                if (entries[i].split("\\$").length < 2) continue;
                                // Both key and value are trimmed, so "pubid $ abc " still sets
                                // pubid to "abc".
                                switch (entries[i].split("\\$")[0].trim()) {
                                    case "isShowInterestialSplash":
                                        isShowInterestialSplash = entries[i].split("\\$")[1].trim();
                                        break;
                                    case "ads_loading_flg":
                                        ads_loading_flg = entries[i].split("\\$")[1].trim();
                                        break;
                                    case "ads_loading_flgactivity":
                                        ads_loading_flgactivity = entries[i].split("\\$")[1].trim();
                                        break;
                                    case "admob_banner_card_selection_id":
                                        admob_banner_card_selection_id = entries[i].split("\\$")[1].trim();
                                        break;
                                    case "admob_banner_background_select_id":
                                        admob_banner_background_select_id = entries[i].split("\\$")[1].trim();
                                        break;
                                    case "admob_banner_category_id":
                                        admob_banner_category_id = entries[i].split("\\$")[1].trim();
                                        break;
                                    case "admob_banner_creation_id":
                                        admob_banner_creation_id = entries[i].split("\\$")[1].trim();
                                        break;
                                    case "admob_banner_preview_edit_id":
                                        admob_banner_preview_edit_id = entries[i].split("\\$")[1].trim();
                                        break;
                                    case "admob_banner_profile_id":
                                        admob_banner_profile_id = entries[i].split("\\$")[1].trim();
                                        break;
                                    case "admob_banner_selection_custom_ratio_id":
                                        admob_banner_selection_custom_ratio_id = entries[i].split("\\$")[1].trim();
                                        break;
                                    case "admob_banner_share_delete_id":
                                        admob_banner_share_delete_id = entries[i].split("\\$")[1].trim();
                                        break;
                                    case "admob_banner_sticker_selection_id":
                                        admob_banner_sticker_selection_id = entries[i].split("\\$")[1].trim();
                                        break;
                                    case "admob_banner_text_sticker_id":
                                        admob_banner_text_sticker_id = entries[i].split("\\$")[1].trim();
                                        break;
                                    case "banner_pdftoimage":
                                        banner_pdftoimage = entries[i].split("\\$")[1].trim();
                                        break;
                                    case "fullscreen_preload":
                                        fullscreen_preload = entries[i].split("\\$")[1].trim();
                                        break;
                                    case "fullscreen_Spalsh":
                                        fullscreen_Spalsh = entries[i].split("\\$")[1].trim();
                                        break;
                                    case "admob_fullscreen_card_maker_id":
                                        admob_fullscreen_card_maker_id = entries[i].split("\\$")[1].trim();
                                        break;
                                    case "admob_fullscreen_card_selection_id":
                                        admob_fullscreen_card_selection_id = entries[i].split("\\$")[1].trim();
                                        break;
                                    case "admob_fullscreen_select_custom_radio_id":
                                        admob_fullscreen_select_custom_radio_id = entries[i].split("\\$")[1].trim();
                                        break;
                                    case "admob_fullscreen_share_delete_id":
                                        admob_fullscreen_share_delete_id = entries[i].split("\\$")[1].trim();
                                        break;
                                    case "admob_fullscreen_text_sticker_id":
                                        admob_fullscreen_text_sticker_id = entries[i].split("\\$")[1].trim();
                                        break;
                                    case "admob_fullscreen_Profile":
                                        admob_fullscreen_Profile = entries[i].split("\\$")[1].trim();
                                        break;
                                    case "admob_fullscreen_Category":
                                        admob_fullscreen_Category = entries[i].split("\\$")[1].trim();
                                        break;
                                    case "admob_fullscreen_PreviewEdit":
                                        admob_fullscreen_PreviewEdit = entries[i].split("\\$")[1].trim();
                                        break;
                                    case "admob_fullscreen_StickerSelection":
                                        admob_fullscreen_StickerSelection = entries[i].split("\\$")[1].trim();
                                        break;
                                    case "admob_fullscreen_Stickeradepter":
                                        admob_fullscreen_Stickeradepter = entries[i].split("\\$")[1].trim();
                                        break;
                                    case "admob_fullscreen_BackGroundSelection":
                                        admob_fullscreen_BackGroundSelection = entries[i].split("\\$")[1].trim();
                                        break;
                                    case "admob_fullscreen_TemplateFragment":
                                        admob_fullscreen_TemplateFragment = entries[i].split("\\$")[1].trim();
                                        break;
                                    case "admob_fullscreen_ColorFragment":
                                        admob_fullscreen_ColorFragment = entries[i].split("\\$")[1].trim();
                                        break;
                                    case "admob_fullscreen_GalleryFragment":
                                        admob_fullscreen_GalleryFragment = entries[i].split("\\$")[1].trim();
                                        break;
                                    case "admob_fullscreen_Creation":
                                        admob_fullscreen_Creation = entries[i].split("\\$")[1].trim();
                                        break;
                                    case "admob_fullscreen_Creationadepter":
                                        admob_fullscreen_Creationadepter = entries[i].split("\\$")[1].trim();
                                        break;
                                    case "admob_fullscreen_ImageToPDF":
                                        admob_fullscreen_ImageToPDF = entries[i].split("\\$")[1].trim();
                                        break;
                                    case "admob_fullscreen_StartBAck":
                                        admob_fullscreen_StartBAck = entries[i].split("\\$")[1].trim();
                                        break;
                                    case "admob_fullscreen_Start":
                                        admob_fullscreen_Start = entries[i].split("\\$")[1].trim();
                                        break;
                                    case "admob_native_start_id":
                                        admob_native_start_id = entries[i].split("\\$")[1].trim();
                                        break;
                                    case "appopen":
                                        appopen = entries[i].split("\\$")[1].trim();
                                        break;
                                    case "pubid":
                                        pubid = entries[i].split("\\$")[1].trim();
                                        break;
                                }

                            }

                            // Every field is written back, changed or not, under the keys read at
                            // the top of this method, so a value missing from the body keeps its
                            // cached value.
                            myEdit.putString("isShowInterestialSplash", isShowInterestialSplash);
                            myEdit.putString("ads_loading_flgactivity", ads_loading_flgactivity);
                            myEdit.putString("ads_loading_flg", ads_loading_flg);
                            myEdit.putString("admob_banner_background_select_id", admob_banner_background_select_id);
                            myEdit.putString("admob_banner_card_selection_id", admob_banner_card_selection_id);
                            myEdit.putString("admob_banner_category_id", admob_banner_category_id);
                            myEdit.putString("admob_banner_creation_id", admob_banner_creation_id);
                            myEdit.putString("admob_banner_preview_edit_id", admob_banner_preview_edit_id);
                            myEdit.putString("admob_banner_profile_id", admob_banner_profile_id);
                            myEdit.putString("admob_banner_selection_custom_ratio_id", admob_banner_selection_custom_ratio_id);
                            myEdit.putString("admob_banner_share_delete_id", admob_banner_share_delete_id);
                            myEdit.putString("admob_banner_sticker_selection_id", admob_banner_sticker_selection_id);
                            myEdit.putString("admob_banner_text_sticker_id", admob_banner_text_sticker_id);
                            myEdit.putString("banner_pdftoimage", banner_pdftoimage);
                            myEdit.putString("fullscreen_preload", fullscreen_preload);
                            myEdit.putString("fullscreen_Spalsh", fullscreen_Spalsh);
                            myEdit.putString("admob_fullscreen_card_maker_id", admob_fullscreen_card_maker_id);
                            myEdit.putString("admob_fullscreen_card_selection_id", admob_fullscreen_card_selection_id);
                            myEdit.putString("admob_fullscreen_select_custom_radio_id", admob_fullscreen_select_custom_radio_id);
                            myEdit.putString("admob_fullscreen_share_delete_id", admob_fullscreen_share_delete_id);
                            myEdit.putString("admob_fullscreen_text_sticker_id", admob_fullscreen_text_sticker_id);
                            myEdit.putString("admob_fullscreen_Profile", admob_fullscreen_Profile);
                            myEdit.putString("admob_fullscreen_Category", admob_fullscreen_Category);
                            myEdit.putString("admob_fullscreen_PreviewEdit", admob_fullscreen_PreviewEdit);
                            myEdit.putString("admob_fullscreen_StickerSelection", admob_fullscreen_StickerSelection);
                            myEdit.putString("admob_fullscreen_Stickeradepter", admob_fullscreen_Stickeradepter);
                            myEdit.putString("admob_fullscreen_BackGroundSelection", admob_fullscreen_BackGroundSelection);
                            myEdit.putString("admob_fullscreen_TemplateFragment", admob_fullscreen_TemplateFragment);
                            myEdit.putString("admob_fullscreen_ColorFragment", admob_fullscreen_ColorFragment);
                            myEdit.putString("admob_fullscreen_GalleryFragment", admob_fullscreen_GalleryFragment);
                            myEdit.putString("admob_fullscreen_Creation", admob_fullscreen_Creation);
                            myEdit.putString("admob_fullscreen_Creationadepter", admob_fullscreen_Creationadepter);
                            myEdit.putString("admob_fullscreen_ImageToPDF", admob_fullscreen_ImageToPDF);
                            myEdit.putString("admob_fullscreen_StartBAck", admob_fullscreen_StartBAck);
                            myEdit.putString("admob_fullscreen_Start", admob_fullscreen_Start);
                            myEdit.putString("admob_native_start_id", admob_native_start_id);
                            myEdit.putString("appopen", appopen);
                            myEdit.putString("pubid", pubid);
                            // commit writes synchronously, which is acceptable on this worker
                            // thread, and it puts the values on disk before next() is posted.
                            myEdit.commit();

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    next();
                                }
                            });
                        }
                    }
                });
            } catch (Exception e) {
                // An error while building or enqueuing the request falls back to the cached
                // values.
                next();
            }
        } else {
            next();
        }
    }


    /**
     * Runs on the UI thread from each branch of getOnlineIds. The consent SDK is built first
     * because checkConsent needs it, and the builder takes the pubid that has just been settled.
     */
    void next() {
        initConsentSDK(getApplicationContext());

        // Short-circuit order: saved consent is checked first, then the network, and only then the
        // user's location. Any one of the three leads straight to goToMain.
        if (isConsentDone() || !isNetworkAvailable() || !ConsentSDK.isUserLocationWithinEea(getApplicationContext())) {
            goToMain();
        } else {
            // The callback records consent as done whatever isConsented is, so later launches take
            // the first branch above.
            consentSDK.checkConsent(new ConsentSDK.ConsentCallback() {
                @Override
                public void onResult(boolean isConsented) {
                    setPref();
                    // The builder's dialog is dismissed before goToMain, which may start another
                    // screen.
                    ConsentSDK.Builder.dialog.dismiss();
                    goToMain();
                }

            });
        }
    }

    /**
     * Picks the first-ad route from isShowInterestialSplash. Both routes reach openStartScreen
     * through ad callbacks, the timer or a failed load.
     */
    public void goToMain() {

        if (isShowInterestialSplash.equalsIgnoreCase("0")) {

            secondsRemaining = 0;

            // A load is started only when no app-open ad is already held; the timer then polls for
            // the outcome.
            if (!((MyApplication) getApplication()).appOpenAdManager.isAdAvailable()) {
                ((MyApplication) getApplication()).appOpenAdManager.loadAd(this);
            }
            // 25 seconds is the longest wait before onFinish stops polling.
            createTimer(25);
        } else {
            loadInterstitial();
        }
    }

    /**
     * Requests the interstitial with the fullscreen_Spalsh unit ID and the request built by
     * ConsentSDK. The start screen opens after the ad is dismissed, after it fails to show, or
     * when it fails to load, so each outcome moves the user on.
     */
    private void loadInterstitial() {
        InterstitialAd.load(this, fullscreen_Spalsh, ConsentSDK.getAdRequest(this), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Dismissal and a failed show both clear needToShow and move on, so the
                        // user is not left on the splash.
                        MyApplication.needToShow = false;
                        openStartScreen();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        MyApplication.needToShow = false;
                        openStartScreen();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                    }
                });

                // needToShow is set true just before show and back to false in both exit callbacks
                // above.
                MyApplication.needToShow = true;
                interstitialAd.show(SplashActivity.this);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // A failed load opens the start screen at once, with no ad.
                openStartScreen();
            }
        });
    }

    /**
     * Polls once a second for the app-open ad's outcome, for up to the given number of seconds.
     * Each tick checks, in order, for lost network, a failed load and a ready ad. The first check
     * that holds leads to the start screen, directly or after the ad, and cancels the timer.
     */
    private void createTimer(long seconds) {
        timer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding one rounds up: 24,300 ms left gives 24 + 1 = 25. With seconds = 25, any
                // tick with 24,000 ms or more left gives 25 or more, so the checks below begin
                // only after a little over a second.
                secondsRemaining = ((millisUntilFinished / 1000) + 1);

                // Lost network is checked first: without a connection the ad cannot arrive, so the
                // wait ends early.
                if (secondsRemaining < seconds && !isNetworkAvailable()) {
                    MyApplication.needToShow = false;
                    openStartScreen();
                    cancel();
                }else if (secondsRemaining < seconds && ((MyApplication) getApplication()).appOpenAdManager.isFailedLoadingAd()) {
                    MyApplication.needToShow = false;
                    ((MyApplication) getApplication()).appOpenAdManager.isFailedLoadingAd = false;
                    openStartScreen();
                    cancel();
                }  else if (secondsRemaining < seconds && ((MyApplication) getApplication()).appOpenAdManager.isAdAvailable()) {
                    Application application = getApplication();
                    if (!(application instanceof MyApplication)) {
                        MyApplication.needToShow = false;
                        openStartScreen();
                        cancel();
                        return;
                    }
                    ((MyApplication) application)
                            .showAdIfAvailable(
                                    SplashActivity.this,
                                    new MyApplication.OnShowAdCompleteListener() {
                                        @Override
                                        public void onShowAdComplete() {
                                            MyApplication.needToShow = false;
                                            openStartScreen();
                                        }
                                    });
                    // Cancelling right after asking for the ad keeps onFinish from calling
                    // showAdIfAvailable a second time.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                secondsRemaining = 0;

                Application application = getApplication();
                if (!(application instanceof MyApplication)) {
                    MyApplication.needToShow = false;
                    openStartScreen();
                    return;
                }
                ((MyApplication) application)
                        .showAdIfAvailable(
                                SplashActivity.this,
                                new MyApplication.OnShowAdCompleteListener() {
                                    @Override
                                    public void onShowAdComplete() {
                                        MyApplication.needToShow = false;
                                        openStartScreen();
                                    }
                                });
            }
        }.start();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when there is an active network that reports itself connected; no active
        // network gives false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * The privacy link comes from string resources and the publisher ID from pubid, so this must
     * run after getOnlineIds has set pubid, as next() does.
     */
    private void initConsentSDK(Context context) {
        consentSDK = new ConsentSDK.Builder(this)
                .addCustomLogTag("CUSTOM_TAG") // Add custom tag for logs
                .addPrivacyPolicy(getString(R.string.privacy_link))
                .addPublisherId(pubid)
                .build();
    }

    /**
     * Marks consent as handled in the separate "consentpreff" file, which isConsentDone reads
     * back.
     */
    void setPref() {
        SharedPreferences sharedPref = getSharedPreferences("consentpreff", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("isDone", true);
        editor.apply();
    }

    /**
     * False until setPref has stored the flag.
     */
    boolean isConsentDone() {
        SharedPreferences sharedPref = getSharedPreferences("consentpreff", MODE_PRIVATE);
        return sharedPref.getBoolean("isDone", false);
    }

    @Override
    protected void onDestroy() {
        // A splash that is left stops its wait, so it opens no screen later.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Asks SAKET_helper to load an interstitial with the application context, starts
     * SAKET_StartActivity, and finishes this activity so Back does not return to the splash.
     */
    private void openStartScreen() {
        Log.i("TAG", "nextactivity: ");
        SAKET_helper.loadInterstitial(getApplicationContext());
        startActivity(new Intent(getApplicationContext(), SAKET_StartActivity.class));
        finish();
    }
}
