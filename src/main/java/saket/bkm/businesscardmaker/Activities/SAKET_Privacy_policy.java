/*
 * Displays the privacy policy page, whose address comes from the privacy_link string resource, in
 * a full-screen WebView with a progress bar shown until loading finishes. onCreate configures the
 * WebView settings and the layer type, then init starts the load and installs the client that
 * hides the spinner.
 */
package saket.bkm.businesscardmaker.Activities;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import saket.bkm.businesscardmaker.R;

public class SAKET_Privacy_policy extends AppCompatActivity {

    Context context;

    WebView wv;
    LinearLayout main_lay;
    ProgressBar pbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saket_activity_privacy_policy);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        context = this;
        pbar = findViewById(R.id.progress_bar);
        wv = findViewById(R.id.wv_privacy_policy);
        main_lay = findViewById(R.id.main_lay);

        WebSettings webSettings = wv.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // LOAD_NO_CACHE makes each visit fetch the page again instead of showing a cached copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);

        wv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        wv.setScrollbarFadingEnabled(true);


        // API 19 and newer use hardware layer rendering, older versions software rendering.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            wv.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            wv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        init();

    }


    public void init() {
        wv.loadUrl(getString(R.string.privacy_link));
        wv.requestFocus();
        pbar.setVisibility(View.VISIBLE);
        // The client only overrides onPageFinished, which hides the progress bar; any exception
        // from that is caught and its stack trace printed.
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view,
                                       String url) {
                try {
                    pbar.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
