/*
 * Drives the home screen through each of its buttons: image to PDF, QR and barcode scans to PDF,
 * share, rate, the privacy policy, and Back to the exit screen. setUp builds a resumed home
 * activity that every test taps. Each started activity is taken from the shadow's queue of started
 * intents, and the next screen is built from that intent. Results such as a gallery pick or a scan
 * are fed back with receiveResult. Device supplies the fake media store and waitFor, which keeps
 * the main looper turning while the app's work finishes.
 */
package saket.bkm.businesscardmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static saket.bkm.businesscardmaker.Device.next;
import static saket.bkm.businesscardmaker.Device.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;

import com.journeyapps.barcodescanner.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import saket.bkm.businesscardmaker.Activities.ExitActivity;
import saket.bkm.businesscardmaker.Activities.ImageToPDFActivity;
import saket.bkm.businesscardmaker.Activities.SAKET_Privacy_policy;
import saket.bkm.businesscardmaker.Activities.SAKET_StartActivity;
import saket.bkm.businesscardmaker.Activities.SplashActivity;
import saket.bkm.businesscardmaker.Utils.SAKET_helper;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private SAKET_StartActivity home;

    @Before
    public void setUp() {
        // These are static fields shared with the app code, so each one is set here before every
        // test; no test then depends on what an earlier test left in them.
        SAKET_helper.interstitialAd = null;
        // Each test starts on fresh storage, so FileProvider must not keep roots it resolved
        // against an earlier test's folders.
        Device.resetFileProvider();
        SplashActivity.admob_fullscreen_Start = "11";
        SplashActivity.admob_fullscreen_StartBAck = "11";
        SplashActivity.admob_fullscreen_ImageToPDF = "11";
        // setup() takes the activity through create, start, resume and visible. The idle then runs
        // whatever those steps posted to the main looper, so every tap starts from a settled
        // screen.
        home = Robolectric.buildActivity(SAKET_StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Checks the chooser opens a PDF from Documents/<app_name> through the FileProvider, and returns the PDF's text. */
    private static String openedPdf(Intent chooser) throws Exception {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        Uri uri = view.getData();
        assertEquals("content", uri.getScheme());
        assertEquals("com.file.provider", uri.getAuthority());
        // The provider path starts with the "external" segment, which this line swaps for the
        // external storage folder. For example, /external/Documents/Business Card Maker/x.pdf
        // becomes Documents/Business Card Maker/x.pdf under that folder.
        File pdf = new File(Environment.getExternalStorageDirectory(), uri.getPath().substring("/external".length()));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Documents/Business Card Maker"), pdf.getParentFile());
        // ISO-8859-1 maps each byte to exactly one char. Binary parts of the PDF therefore decode
        // without errors, and plain markers such as "%PDF" can be found in the text.
        String text = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%PDF"));
        assertEquals("PDF created", ShadowToast.getTextOfLatestToast());
        return text;
    }

    /** Job 29: image to PDF, from the home button through the gallery to the PDF. */
    @Test
    public void imageBecomesPdf() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF2244AA);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Device.gallery(file);

        home.findViewById(R.id.image_pdf).performClick();
        // getNextStartedActivity removes the intent from the queue, so each call sees the next
        // start. The next screen is then built from that same intent.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ImageToPDFActivity.class.getName(), next.getComponent().getClassName());
        ImageToPDFActivity screen = Robolectric.buildActivity(ImageToPDFActivity.class, next).setup().get();

        screen.findViewById(R.id.tvGallery).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The media provider that Device.gallery registered answers any Uri under "media" with the
        // picked file, so the path after the authority only needs to look like a gallery pick.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        // next waits for the chooser while the looper runs. The picked picture is 40 by 30 pixels,
        // so the embedded image's entry must carry those sizes.
        assertTrue(openedPdf(next(screen)).contains("/Width 40 /Height 30"));
        waitFor(() -> ((ImageView) screen.findViewById(R.id.ivPreview)).getDrawable() != null);
    }

    /**
     * Taps a scan button and checks the scanner intent it starts. It returns that intent so the
     * caller can answer it with receiveResult. The formats are checked with contains, so the extra
     * may list more names than the one given.
     */
    private Intent scan(int button, String formats, String prompt) {
        home.findViewById(button).performClick();
        Intent scan = shadowOf(home).getNextStartedActivity();
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        assertTrue(scan.getStringExtra("SCAN_FORMATS").contains(formats));
        assertEquals(prompt, scan.getStringExtra("PROMPT_MESSAGE"));
        return scan;
    }

    /** Job 30: a scanned QR code becomes a PDF holding its text, which is then opened. */
    @Test
    public void scanBecomesPdf() throws Exception {
        Intent scan = scan(R.id.qr_code, "QR_CODE", "QR Code Scanner");
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "https://card.example/Jo (QR)").putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
        // A dialog is up while the PDF is being made. The test checks that it is shown before the
        // PDF opens and closed after.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // In a PDF string, text sits inside parentheses and any parentheses within it are escaped
        // with a backslash. "(QR)" in the scanned text is therefore written as \(QR\) inside the
        // outer pair.
        assertTrue(openedPdf(next(home)).contains("(https://card.example/Jo \\(QR\\))"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Job 30: a barcode scan with no contents, and a PDF that cannot be written, end in toasts. */
    @Test
    public void scanFailures() throws Exception {
        Intent scan = scan(R.id.barcode, "EAN_13", "Barcode Scanner");
        // A cancelled scan comes back with no data intent at all, and it must still end in a toast
        // rather than a crash.
        shadowOf(home).receiveResult(scan, Activity.RESULT_CANCELED, null);
        assertEquals("No data found", ShadowToast.getTextOfLatestToast());

        // A plain file named Documents now sits where the folder must go, so the PDF's folder
        // cannot be made and writing fails. createNewFile returns true only if nothing was there
        // yet, which also confirms the storage is fresh.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Documents").createNewFile());
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "4006381333931"));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Failed to create PDF", ShadowToast.getTextOfLatestToast());
        // The failed write must not open a viewer, so nothing is left in the started queue.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** Jobs 31 and 32: share sends the store link as text; rate opens the store, or the web page when no store app answers. */
    @Test
    public void shareAndRate() {
        // This is shared by the share text (https) and the web fallback for rating (http).
        String link = "play.google.com/store/apps/details?id=saket.bkm.businesscardmaker";
        home.findViewById(R.id.share).performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Hey check out my app at: https://" + link, share.getStringExtra(Intent.EXTRA_TEXT));

        home.findViewById(R.id.rate).performClick();
        // checkActivities is still off here, so the market intent is recorded even though nothing
        // resolves it.
        assertEquals("market://details?id=saket.bkm.businesscardmaker", shadowOf(home).getNextStartedActivity().getDataString());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + link));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.browser.example";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        // From here on, starting an intent that no registered activity resolves fails. The market
        // link has no handler and only the browser answers the http link, so the second tap must
        // take the web route.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.findViewById(R.id.rate).performClick();
        assertEquals(web.getData(), shadowOf(home).getNextStartedActivity().getData());
        // The second tap left exactly one start, the web page.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** Job 33: the privacy policy screen loads the privacy link. */
    @Test
    public void privacyPolicy() {
        home.findViewById(R.id.pp).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SAKET_Privacy_policy.class.getName(), next.getComponent().getClassName());
        Activity policy = Robolectric.buildActivity(SAKET_Privacy_policy.class, next).setup().get();
        // The shadow WebView records the last URL it was asked to load, so the link is checked
        // without any network access.
        assertEquals(policy.getString(R.string.privacy_link),
                shadowOf((WebView) policy.findViewById(R.id.wv_privacy_policy)).getLastLoadedUrl());
    }

    /** Job 34: Back on home opens the exit screen, whose exit leaves the app. */
    @Test
    public void backThenExit() {
        // On home, Back opens the exit screen instead of closing the app.
        home.onBackPressed();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), next.getComponent().getClassName());
        Activity exit = Robolectric.buildActivity(ExitActivity.class, next).setup().get();
        exit.findViewById(R.id.ic_exit).performClick();
        assertTrue(exit.isFinishing());
    }
}
