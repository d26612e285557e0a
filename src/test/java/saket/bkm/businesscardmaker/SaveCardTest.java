/*
 * Covers the card's life after editing. A template card is saved to Pictures/<app_name> and opens
 * the share screen, and a custom card without a background is refused. From the share screen, the
 * card is shared through FileProvider, deleted, or turned into a one-page PDF in
 * Documents/<app_name>. The My creations screen lists saved images newest first, lists PDFs in a
 * second tab, and reopens either on tap. setUp resolves the two folders and resets the static
 * values in SAKET_CnstntValues that the screens read and write. card writes solid-colour PNGs with
 * chosen times, shareScreen opens a saved image, and openCreation reaches My creations from home.
 */
package saket.bkm.businesscardmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static saket.bkm.businesscardmaker.Device.next;
import static saket.bkm.businesscardmaker.Device.waitFor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import saket.bkm.businesscardmaker.Activities.SAKET_CardMakerActivity;
import saket.bkm.businesscardmaker.Activities.SAKET_CreationActivity;
import saket.bkm.businesscardmaker.Activities.SAKET_PreviewEditActivity;
import saket.bkm.businesscardmaker.Activities.SAKET_SelectCustomRatioActivity;
import saket.bkm.businesscardmaker.Activities.SAKET_ShareDeleteActivity;
import saket.bkm.businesscardmaker.Activities.SAKET_StartActivity;
import saket.bkm.businesscardmaker.Constant.SAKET_CnstntValues;

/** Jobs 20–26: saving a card, sharing, deleting, PDF, and the saved cards. */
@RunWith(RobolectricTestRunner.class)
public class SaveCardTest {
    /**
     * These folders lie on the device's external storage and are worked out again in every setUp
     * from app_name.
     */
    private File pictures, documents;

    @Before
    public void setUp() {
        // A new storage folder each test would not match roots FileProvider has already cached.
        Device.resetFileProvider();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The app names its folders after app_name, so the test builds the same paths from that
        // string rather than repeating it.
        String app = RuntimeEnvironment.getApplication().getString(R.string.app_name);
        pictures = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + "/" + app);
        documents = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOCUMENTS + "/" + app);
        // The screens share state through these statics, so they are reset here to stop one test's
        // flags or saved path from steering the next. SavedImage starts as null, so a test only
        // sees a path it set itself or one the app set during that test.
        SAKET_CnstntValues.custom_flag = 0;
        SAKET_CnstntValues.from_act = 0;
        SAKET_CnstntValues.from_Stic = 0;
        SAKET_CnstntValues.selectedString = null;
        SAKET_CnstntValues.SavedImage = null;
    }

    /** Job 20: a template card is saved to Pictures/<app_name> and the share screen opens on it. */
    @Test
    public void saveTemplateCardOpensShareScreen() throws Exception {
        // The card maker reads the chosen template from these statics as well as from the intent,
        // so both are set before the preview opens.
        SAKET_CnstntValues.selectedCertiName = "standard";
        SAKET_CnstntValues.selectedCertiPosition = 0;
        // Both extras point into the app's assets: the template's folder and its thumbnail.
        Intent preview = new Intent(RuntimeEnvironment.getApplication(), SAKET_PreviewEditActivity.class)
                .putExtra(SAKET_CnstntValues.FOLDER_PATH, "file:///android_asset/CardCategory/standard/1")
                .putExtra("selectedCertifiacte", "file:///android_asset/CardCategory/standard/thumbs/1.png");
        Activity edit = Robolectric.buildActivity(SAKET_PreviewEditActivity.class, preview).setup().get();
        edit.findViewById(R.id.editThis).performClick();
        Activity maker = Robolectric.buildActivity(SAKET_CardMakerActivity.class, next(edit)).setup().get();
        ImageView bg = maker.findViewById(R.id.bgImage);
        // The background loads after the screen is built, so saving before it appears would not
        // produce the card.
        waitFor(() -> bg.getDrawable() != null);

        // Saving starts the share screen and finishes the maker, so the two assertions below check
        // both.
        maker.findViewById(R.id.saveIcon).performClick();
        Intent share = next(maker);
        assertEquals(SAKET_ShareDeleteActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(maker.isFinishing());
        // The folder holds exactly one file, the new card, and SavedImage is its path. That is how
        // the share screen finds it.
        File[] saved = pictures.listFiles();
        assertEquals(1, saved.length);
        assertEquals(saved[0].getAbsolutePath(), SAKET_CnstntValues.SavedImage);
        Bitmap card = BitmapFactory.decodeFile(SAKET_CnstntValues.SavedImage);
        View certificate = maker.findViewById(R.id.certificateLayout);
        // The saved bitmap is the certificate layout drawn at its own size, so both sizes must
        // match.
        assertEquals(certificate.getWidth(), card.getWidth());
        assertEquals(certificate.getHeight(), card.getHeight());
        // A pixel 2 px above the bottom edge, in the middle, must be fully opaque (alpha 255).
        assertEquals(255, Color.alpha(card.getPixel(card.getWidth() / 2, card.getHeight() - 2)));

        Activity shown = Robolectric.buildActivity(SAKET_ShareDeleteActivity.class, share).setup().get();
        ImageView image = shown.findViewById(R.id.imageview);
        waitFor(() -> image.getDrawable() != null);
    }

    /** Job 20: a custom card without a background picture is not saved. */
    @Test
    public void customCardWithoutBackgroundIsRefused() throws Exception {
        Activity ratio = Robolectric.buildActivity(SAKET_SelectCustomRatioActivity.class).setup().get();
        ratio.findViewById(R.id.one).performClick();
        Activity maker = Robolectric.buildActivity(SAKET_CardMakerActivity.class, next(ratio)).setup().get();
        maker.findViewById(R.id.saveIcon).performClick();
        // The toast is posted, so the looper must run before it can be read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please Make Certificate", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(maker).getNextStartedActivity());
        // Passes whether the folder was never made or is empty.
        assertFalse(pictures.exists() && pictures.list().length > 0);
    }

    /** Job 21: share sends the image through the chooser. */
    @Test
    public void shareSendsImageThroughChooser() throws Exception {
        // card writes a 300 by 180 blue PNG, and shareScreen points SavedImage at it.
        Activity screen = shareScreen(card("Card_1.png", 0, Color.BLUE));
        screen.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.file.provider", stream.getAuthority());
        // Reading the stream through the content resolver goes through FileProvider, so this shows
        // the Uri resolves to the card's bytes.
        try (InputStream in = screen.getContentResolver().openInputStream(stream)) {
            assertEquals(Color.BLUE, BitmapFactory.decodeStream(in).getPixel(0, 0));
        }
    }

    /** Job 22: delete removes the file, says so and closes the screen. */
    @Test
    public void deleteRemovesTheFile() throws Exception {
        File file = card("Card_1.png", 0, Color.BLUE);
        Activity screen = shareScreen(file);
        screen.findViewById(R.id.delete).performClick();
        // The file is gone from disk, not just hidden on the screen.
        assertFalse(file.exists());
        assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    /** Job 23: pdf writes a one-page PDF in Documents/<app_name> and opens it through a chooser. */
    @Test
    public void pdfIsWrittenAndOpened() throws Exception {
        Activity screen = shareScreen(card("Card_1.png", 0, Color.BLUE));
        screen.findViewById(R.id.pdf).performClick();
        // next waits for the chooser, which opens after the PDF is written.
        Intent chooser = next(screen);
        assertEquals("PDF created", ShadowToast.getTextOfLatestToast());
        File[] pdfs = documents.listFiles();
        assertEquals(1, pdfs.length);
        String text = new String(Files.readAllBytes(pdfs[0].toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%PDF"));
        // There is one page, and its image keeps the card's 300 by 180 pixel size.
        assertTrue(text.contains("/Type /Page ") && text.contains("/Count 1") && text.contains("/Width 300 /Height 180"));
        assertPdfViewer(chooser, pdfs[0]);
    }

    /** Job 24: My creations lists the saved images newest first and the PDFs in their tab. */
    @Test
    public void creationsListSavedFiles() throws Exception {
        // Card_2 is 1000 ms older than Card_1. Newest first therefore puts blue (Card_1) in row 0
        // and red in row 1.
        card("Card_2.png", 1000, Color.RED);
        card("Card_1.png", 2000, Color.BLUE);
        documents.mkdirs();
        // The file holds only a PDF header; the list needs just a file with the right name.
        Files.write(new File(documents, "PDF_1.pdf").toPath(), "%PDF-1.4".getBytes(StandardCharsets.ISO_8859_1));
        SAKET_CreationActivity creation = openCreation();
        RecyclerView photos = creation.findViewById(R.id.recy), pdfs = creation.findViewById(R.id.recy2);
        assertEquals(2, photos.getAdapter().getItemCount());
        assertEquals(Color.BLUE, shownColor(photos, 0));
        assertEquals(Color.RED, shownColor(photos, 1));

        // A later resume rescans; the shown list changes only when the new one is handed over.
        card("Card_3.png", 3000, Color.GREEN);
        // Card_3 is the newest file, at 3000. With the AsyncTask executor set to run at once, the
        // scan happens inside onResume, but its result is still posted to the main looper. The
        // list keeps 2 rows until the idle below and has 3 after it, with green first.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(creation);
        assertEquals(2, photos.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, photos.getAdapter().getItemCount());
        assertEquals(Color.GREEN, shownColor(photos, 0));
        // ivPDF switches to the PDF tab. The idle lets the switch and row binding finish before
        // the checks.
        creation.findViewById(R.id.ivPDF).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pdfs.isShown() && !photos.isShown());
        assertEquals(1, pdfs.getAdapter().getItemCount());
        // The row's title is the file's name.
        assertEquals("PDF_1.pdf", ((TextView) pdfs.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
    }

    /** Job 24: with no saved files both lists are empty. */
    @Test
    public void creationsEmptyFoldersGiveEmptyLists() throws Exception {
        SAKET_CreationActivity creation = openCreation();
        assertEquals(0, ((RecyclerView) creation.findViewById(R.id.recy)).getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) creation.findViewById(R.id.recy2)).getAdapter().getItemCount());
    }

    /** Job 25: tapping a saved image reopens it on the share screen. */
    @Test
    public void tapSavedImageReopensIt() throws Exception {
        // Row 0 must be the newer file, Card_1, which is the path SavedImage should get after the
        // tap.
        card("Card_2.png", 1000, Color.RED);
        File newer = card("Card_1.png", 2000, Color.BLUE);
        SAKET_CreationActivity creation = openCreation();
        RecyclerView photos = creation.findViewById(R.id.recy);
        photos.getChildAt(0).findViewById(R.id.img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent share = shadowOf(creation).getNextStartedActivity();
        assertEquals(SAKET_ShareDeleteActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(newer.getAbsolutePath(), SAKET_CnstntValues.SavedImage);
        // The tap also sets from_act to 1, so the share screen knows it was opened from My
        // creations.
        assertEquals(1, SAKET_CnstntValues.from_act);
        Activity shown = Robolectric.buildActivity(SAKET_ShareDeleteActivity.class, share).setup().get();
        ImageView image = shown.findViewById(R.id.imageview);
        waitFor(() -> image.getDrawable() != null);
    }

    /** Job 26: tapping a PDF row opens it through a chooser. */
    @Test
    public void tapPdfOpensIt() throws Exception {
        documents.mkdirs();
        File pdf = new File(documents, "PDF_1.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4".getBytes(StandardCharsets.ISO_8859_1));
        SAKET_CreationActivity creation = openCreation();
        creation.findViewById(R.id.ivPDF).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView pdfs = creation.findViewById(R.id.recy2);
        pdfs.getChildAt(0).findViewById(R.id.ivBg).performClick();
        assertPdfViewer(shadowOf(creation).getNextStartedActivity(), pdf);
    }

    /**
     * Checks that chooser wraps a VIEW intent for application/pdf, on a FileProvider Uri ending in
     * the file's name. The read grant flag must be set, or the viewing app could not open the
     * content Uri.
     */
    private static void assertPdfViewer(Intent chooser, File pdf) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("com.file.provider", view.getData().getAuthority());
        assertTrue(view.getData().getPath().endsWith(pdf.getName()));
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    private SAKET_CreationActivity openCreation() throws Exception {
        Activity home = Robolectric.buildActivity(SAKET_StartActivity.class).setup().get();
        home.findViewById(R.id.creation).performClick();
        SAKET_CreationActivity creation = Robolectric.buildActivity(SAKET_CreationActivity.class, next(home)).setup().get();
        // Both lists get their adapters only after the folders are scanned, so this waits for both
        // before any test reads them.
        waitFor(() -> ((RecyclerView) creation.findViewById(R.id.recy)).getAdapter() != null
                && ((RecyclerView) creation.findViewById(R.id.recy2)).getAdapter() != null);
        return creation;
    }

    /**
     * getChildAt counts attached row views. It matches the adapter position here because the list
     * has not been scrolled.
     */
    private static int shownColor(RecyclerView list, int row) throws Exception {
        ImageView image = list.getChildAt(row).findViewById(R.id.img);
        waitFor(() -> image.getDrawable() != null);
        Bitmap shown = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(shown));
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    /**
     * Writes a 300 by 180 PNG of one colour into the pictures folder. Its modified time is 100000
     * ms before now, plus modified, so a larger modified means a newer file: 1000 is 99 s ago and
     * 2000 is 98 s ago.
     */
    private File card(String name, long modified, int color) throws Exception {
        pictures.mkdirs();
        File file = new File(pictures, name);
        Bitmap bitmap = Bitmap.createBitmap(300, 180, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        file.setLastModified(System.currentTimeMillis() - 100000 + modified);
        return file;
    }

    private static Activity shareScreen(File image) {
        // The share screen reads the image from this static, not from its intent, so the path must
        // be set before it is built.
        SAKET_CnstntValues.SavedImage = image.getAbsolutePath();
        Activity screen = Robolectric.buildActivity(SAKET_ShareDeleteActivity.class).setup().get();
        // This lets the screen's posted work, such as showing the image, run before the test taps
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }
}
