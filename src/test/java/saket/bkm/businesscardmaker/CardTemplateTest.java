/*
 * Robolectric tests that walk from the start screen through category, template list and preview
 * into the editor, then count what the editor builds. They check how many text and sticker views
 * appear, whether the sample wording or the saved profile fills them, and whether the logo is
 * drawn. Screens are followed by popping each started intent and building its target through
 * setup. Template choice and auto-fill are read from statics in SAKET_CnstntValues and
 * SAKET_PreviewEditActivity, which setUp resets. Storage permissions are granted by default, and
 * profile rows are written straight through SAKET_DBHelper.
 */
package saket.bkm.businesscardmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static saket.bkm.businesscardmaker.Device.waitFor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import saket.bkm.businesscardmaker.Activities.SAKET_CardMakerActivity;
import saket.bkm.businesscardmaker.Activities.SAKET_CardSelectionActivity;
import saket.bkm.businesscardmaker.Activities.SAKET_CategoryActivity;
import saket.bkm.businesscardmaker.Activities.SAKET_PreviewEditActivity;
import saket.bkm.businesscardmaker.Activities.SAKET_PreviewEditPortraitActivity;
import saket.bkm.businesscardmaker.Activities.SAKET_SelectCustomRatioActivity;
import saket.bkm.businesscardmaker.Activities.SAKET_StartActivity;
import saket.bkm.businesscardmaker.Constant.SAKET_CnstntValues;
import saket.bkm.businesscardmaker.CustomTextView.SAKET_DragTextView;
import saket.bkm.businesscardmaker.MyStickerView.SAKET_StickerView;
import saket.bkm.businesscardmaker.Utils.SAKET_DBHelper;

/** Jobs 3-7 and 19: a card from a template, and a blank card at a chosen ratio. */
@RunWith(RobolectricTestRunner.class)
public class CardTemplateTest {
    /**
     * Granted together in setUp and denied together in the refusal test; the category screen asks
     * for READ first.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * A single pure colour, so drawsLogo can look for exact pixel matches.
     */
    private static final int LOGO = Color.MAGENTA;

    @Before
    public void setUp() {
        // on_off_flag 0 means auto-fill is off. The other statics go back to a non-custom,
        // no-sticker state that earlier tests may have changed.
        SAKET_PreviewEditActivity.on_off_flag = 0;
        SAKET_CnstntValues.custom_flag = 0;
        SAKET_CnstntValues.selectedString = null;
        SAKET_CnstntValues.from_Stic = 0;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
    }

    /** Follows the intent the activity started to the next screen, checking it is cls. */
    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> cls) {
        // Idling first lets a click's posted work start the activity before the queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /**
     * Opening the category screen with storage granted also creates the app's DCIM folder, which
     * the category test checks.
     */
    private static Activity category() {
        Activity home = Robolectric.buildActivity(SAKET_StartActivity.class).setup().get();
        home.findViewById(R.id.start).performClick();
        return next(home, SAKET_CategoryActivity.class).get();
    }

    /** Category tap, then the tap on template pos in the list, up to the preview. */
    private static ActivityController<? extends Activity> preview(int categoryId, int pos) throws InterruptedException {
        Activity category = category();
        category.findViewById(categoryId).performClick();
        Activity list = next(category, SAKET_CardSelectionActivity.class).get();
        RecyclerView recy = list.findViewById(R.id.recy);
        waitFor(() -> recy.getAdapter() != null);
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, so
        // the list is scrolled and idled first.
        recy.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idle();
        View item = recy.findViewHolderForAdapterPosition(pos).itemView;
        View card = item.findViewById(R.id.card), frame = item.findViewById(R.id.frame);
        // The thumbnail card must stay inside its frame horizontally and must not pass the frame's
        // bottom edge.
        assertTrue(card.getLeft() >= frame.getLeft() && card.getRight() <= frame.getRight() && card.getBottom() <= frame.getBottom());
        item.performClick();
        // Only the portrait category opens the portrait preview class.
        Class<? extends Activity> cls = categoryId == R.id.portrait ? SAKET_PreviewEditPortraitActivity.class : SAKET_PreviewEditActivity.class;
        return next(list, cls);
    }

    /**
     * Returns the wording of each direct SAKET_DragTextView child of the card, in child order.
     */
    private static List<String> texts(Activity editor) {
        ViewGroup card = editor.findViewById(R.id.certificateLayout);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < card.getChildCount(); i++) {
            if (card.getChildAt(i) instanceof SAKET_DragTextView) {
                texts.add(((SAKET_DragTextView) card.getChildAt(i)).getTextString());
            }
        }
        return texts;
    }

    private static int stickers(Activity editor) {
        ViewGroup frame = editor.findViewById(R.id.addFrame);
        int n = 0;
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof SAKET_StickerView) {
                n++;
            }
        }
        return n;
    }

    /** Waits for the template's canvas to be drawn as the card background. */
    private static void assertBackground(Activity editor) throws InterruptedException {
        // Only waits; the template picture loads after the editor is set up.
        ImageView bg = editor.findViewById(R.id.bgImage);
        waitFor(() -> bg.getDrawable() != null);
    }

    /**
     * Renders addFrame and searches every pixel for an exact LOGO match, so a tinted or blended
     * copy would not count.
     */
    private static boolean drawsLogo(Activity editor) {
        View frame = editor.findViewById(R.id.addFrame);
        Bitmap picture = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(picture));
        int[] px = new int[picture.getWidth() * picture.getHeight()];
        picture.getPixels(px, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        for (int p : px) {
            if (p == LOGO) {
                return true;
            }
        }
        return false;
    }

    /** The profile screen's save: a row with every detail and a logo, through the app's DBHelper. */
    private static void saveProfile() {
        // A 64 by 64 LOGO-coloured PNG goes in as the logo bytes. insertData must report success.
        // The e-mail and phone strings are the ones the editor tests look for on the card.
        Bitmap logo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        logo.eraseColor(LOGO);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        logo.compress(Bitmap.CompressFormat.PNG, 100, png);
        assertTrue(new SAKET_DBHelper(RuntimeEnvironment.getApplication()).insertData("Ada", "Lovelace", "Analyst",
                "ada@calc.example", "5550100", "Engines Ltd", "12 Analytical Street", png.toByteArray(), null));
    }

    /** Job 3: granted, each category opens its template list; refused, the app closes. */
    @Test
    public void categoryOpensTemplatesOrClosesOnRefusal() {
        Activity category = category();
        // With storage granted, opening the category screen creates this folder.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "DCIM/Business Card Maker").isDirectory());
        // Each tap must pass its matching key under selectedCategoryKey; rounded maps to
        // "roundedcorner".
        int[] taps = {R.id.standard, R.id.portrait, R.id.rounded};
        String[] keys = {"standard", "portrait", "roundedcorner"};
        for (int i = 0; i < taps.length; i++) {
            category.findViewById(taps[i]).performClick();
            Activity list = next(category, SAKET_CardSelectionActivity.class).get();
            assertEquals(keys[i], list.getIntent().getStringExtra(SAKET_CnstntValues.selectedCategoryKey));
        }

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        Activity refused = category();
        ShadowActivity.PermissionsRequest asked = shadowOf(refused).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // Robolectric shows no system dialog, so the denial is fed straight into the callback. The
        // screen must then finish.
        refused.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(refused.isFinishing());
    }

    /** Job 4: a category's thumbnails are listed, and a tap opens its preview (portrait: the portrait one). */
    @Test
    public void templateListOpensPreview() throws InterruptedException {
        Activity preview = preview(R.id.standard, 1).get();
        // Positions count from zero and files from one: position 1 shows thumbs/2.png and position
        // 4 shows 5.png. The list also records the name and position in statics.
        assertEquals("file:///android_asset/CardCategory/standard/thumbs/2.png", preview.getIntent().getStringExtra("selectedCertifiacte"));
        assertEquals("standard", SAKET_CnstntValues.selectedCertiName);
        assertEquals(1, SAKET_CnstntValues.selectedCertiPosition);

        preview = preview(R.id.portrait, 4).get();
        assertEquals("file:///android_asset/CardCategory/portrait/thumbs/5.png", preview.getIntent().getStringExtra("selectedCertifiacte"));
        assertEquals(4, SAKET_CnstntValues.selectedCertiPosition);
        Activity category = category();
        category.findViewById(R.id.rounded).performClick();
        RecyclerView recy = next(category, SAKET_CardSelectionActivity.class).get().findViewById(R.id.recy);
        waitFor(() -> recy.getAdapter() != null);
        // The rounded category lists five templates.
        assertEquals(5, recy.getAdapter().getItemCount());
    }

    /** Job 5: the toggle switches auto-fill on and off with its text; edit (or save) opens the editor. */
    @Test
    public void previewTogglesAutoFillAndOpensEditor() {
        // Both preview classes share the static on_off_flag declared in SAKET_PreviewEditActivity.
        for (Class<? extends Activity> cls : List.of(SAKET_PreviewEditActivity.class, SAKET_PreviewEditPortraitActivity.class)) {
            // Set to 1 before the build so the next assertion shows that creating a preview resets
            // it to 0.
            SAKET_PreviewEditActivity.on_off_flag = 1;
            Activity preview = Robolectric.buildActivity(cls).setup().get();
            TextView text = preview.findViewById(R.id.text);
            View on_off = preview.findViewById(R.id.on_off);
            assertEquals(0, SAKET_PreviewEditActivity.on_off_flag);
            on_off.performClick();
            assertEquals(1, SAKET_PreviewEditActivity.on_off_flag);
            // While on, the label reads "Auto-fill is on" and editThis is hidden. While off, the
            // prompt text returns and save is hidden.
            assertEquals("Auto-fill is on", text.getText().toString());
            assertFalse(preview.findViewById(R.id.editThis).isShown());
            on_off.performClick();
            assertEquals(0, SAKET_PreviewEditActivity.on_off_flag);
            assertEquals(preview.getString(R.string.want_to_auto_fill_ndata_in_card), text.getText().toString());
            assertFalse(preview.findViewById(R.id.save).isShown());
            preview.findViewById(R.id.editThis).performClick();
            Intent editor = shadowOf(preview).getNextStartedActivity();
            assertEquals(SAKET_CardMakerActivity.class.getName(), editor.getComponent().getClassName());
            // The edit button must start the editor marked as coming from a template, under the
            // FROM_ key.
            assertEquals(SAKET_CnstntValues.FROM_CERTIFICATE, editor.getStringExtra(SAKET_CnstntValues.FROM_));
        }
    }

    /** Job 7: through the screens, the editor builds the template once (also after a pause) with sample wording, then from the profile. */
    @Test
    public void editorBuildsChosenTemplate() throws InterruptedException {
        Activity preview = preview(R.id.standard, 0).get();
        preview.findViewById(R.id.editThis).performClick();
        ActivityController<SAKET_CardMakerActivity> screenOff = next(preview, SAKET_CardMakerActivity.class);
        // A full background cycle before checking: the counts must stay 6 texts and 5 stickers,
        // not double, so the template is built only once.
        screenOff.pause().stop().restart().start().resume();
        Activity editor = screenOff.get();
        assertBackground(editor);
        List<String> texts = texts(editor);
        assertEquals(6, texts.size());
        // "0123456789" is the sample wording, present when no profile fills the card.
        assertTrue(texts.contains("0123456789"));
        assertEquals(5, stickers(editor));
        assertFalse(drawsLogo(editor));

        // Auto-fill with no saved profile keeps the sample wording whole.
        preview.findViewById(R.id.on_off).performClick();
        preview.findViewById(R.id.save).performClick();
        editor = next(preview, SAKET_CardMakerActivity.class).get();
        assertEquals(texts(editor).toString(), 6, texts(editor).size());
        assertTrue(texts(editor).contains("0123456789"));
        assertEquals(5, stickers(editor));

        // Once a profile row exists, the saved e-mail and phone appear among the 6 texts, and the
        // magenta logo is drawn.
        saveProfile();
        preview.findViewById(R.id.on_off).performClick();
        preview.findViewById(R.id.save).performClick();
        editor = next(preview, SAKET_CardMakerActivity.class).get();
        assertBackground(editor);
        texts = texts(editor);
        assertEquals(6, texts.size());
        assertTrue(texts.toString(), texts.contains("ada@calc.example") && texts.contains("5550100"));
        assertEquals(5, stickers(editor));
        assertTrue(drawsLogo(editor));
    }

    /** Job 7: each of the 17 templates builds fully, with sample wording and with the profile. */
    @Test
    public void everyTemplateBuilds() throws InterruptedException {
        saveProfile();
        String[] names = {"standard", "portrait", "roundedcorner"};
        // Rows are the categories in names order, one entry per template, 7 + 5 + 5 = 17 in all.
        // For example, roundedcorner position 2 expects 7 texts and 4 stickers.
        int[][] textCounts = {{6, 6, 5, 5, 5, 6, 5}, {5, 5, 6, 5, 6}, {4, 6, 7, 5, 6}};
        int[][] stickerCounts = {{5, 2, 0, 1, 0, 6, 4}, {7, 0, 5, 3, 5}, {5, 5, 4, 4, 0}};
        for (int c = 0; c < names.length; c++) {
            for (int pos = 0; pos < textCounts[c].length; pos++) {
                // Each template is built twice, with auto-fill off and on, by setting the statics
                // and folder path the preview would have passed.
                for (int flag = 0; flag < 2; flag++) {
                    SAKET_CnstntValues.selectedCertiName = names[c];
                    SAKET_CnstntValues.selectedCertiPosition = pos;
                    SAKET_PreviewEditActivity.on_off_flag = flag;
                    Intent intent = new Intent(RuntimeEnvironment.getApplication(), SAKET_CardMakerActivity.class)
                            .putExtra(SAKET_CnstntValues.FOLDER_PATH, "file:///android_asset/CardCategory/" + names[c] + "/" + (pos + 1))
                            .putExtra(SAKET_CnstntValues.FROM_, SAKET_CnstntValues.FROM_CERTIFICATE);
                    Activity editor = Robolectric.buildActivity(SAKET_CardMakerActivity.class, intent).setup().get();
                    String what = names[c] + " " + pos + " auto-fill " + flag;
                    assertBackground(editor);
                    List<String> texts = texts(editor);
                    assertEquals(what, textCounts[c][pos], texts.size());
                    assertEquals(what, stickerCounts[c][pos], stickers(editor));
                    // Exactly one of the two must hold: the profile e-mail when auto-fill is on,
                    // or the sample wording when it is off.
                    assertEquals(what + " " + texts, flag == 1, texts.contains("ada@calc.example"));
                    assertEquals(what + " " + texts, flag == 0, texts.contains("0123456789"));
                }
            }
        }
    }

    /** Job 6 (and 19): each of the six sizes opens the editor with a blank card of that ratio; Back returns. */
    @Test
    public void customRatioOpensBlankCard() {
        Activity category = category();
        category.findViewById(R.id.custom).performClick();
        Activity ratios = next(category, SAKET_SelectCustomRatioActivity.class).get();
        int[] tiles = {R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six};
        // Every pair here works out to the same ratio, 640 / 480 = 1400 / 1050 ≈ 1.333, so each
        // card's width over height must be within 0.01 of that.
        int[][] sizes = {{640, 480}, {800, 600}, {960, 720}, {1024, 768}, {1280, 960}, {1400, 1050}};
        for (int i = 0; i < tiles.length; i++) {
            ratios.findViewById(tiles[i]).performClick();
            Activity editor = next(ratios, SAKET_CardMakerActivity.class).get();
            View card = editor.findViewById(R.id.certificateLayout);
            assertEquals(sizes[i][0] / (double) sizes[i][1], card.getWidth() / (double) card.getHeight(), 0.01);
            Bitmap blank = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
            card.draw(new Canvas(blank));
            // The centre pixel of a blank card must be white, and the card holds no texts or
            // stickers.
            assertEquals(Color.WHITE, blank.getPixel(blank.getWidth() / 2, blank.getHeight() / 2));
            assertEquals(0, texts(editor).size());
            assertEquals(0, stickers(editor));
            editor.findViewById(R.id.backIcon).performClick();
            assertTrue(editor.isFinishing());
            // Back must finish the editor and bring custom_flag back to 0, so the next tile starts
            // clean.
            assertEquals(0, SAKET_CnstntValues.custom_flag);
        }
    }

    /** Job 19: Back in the editor first closes an open panel, then returns to the preview with auto-fill off. */
    @Test
    public void backClosesPanelThenReturnsWithAutoFillOff() throws InterruptedException {
        saveProfile();
        ActivityController<? extends Activity> previewController = preview(R.id.rounded, 0);
        Activity preview = previewController.get();
        preview.findViewById(R.id.on_off).performClick();
        preview.findViewById(R.id.save).performClick();
        ActivityController<SAKET_CardMakerActivity> editorController = next(preview, SAKET_CardMakerActivity.class);
        // The preview is paused and stopped, as it would be while the editor covers it.
        previewController.pause().stop();
        Activity editor = editorController.get();
        // Child 4 of the card is taken as the text to touch, and its box's first child as the
        // touch target.
        ViewGroup firstText = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.certificateLayout)).getChildAt(4);
        View textView = ((ViewGroup) firstText.getChildAt(0)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        textView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        textView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // A full second on the clock lets any delayed single-tap handling run before the panel is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View panel = editor.findViewById(R.id.fragmentLayout);
        assertTrue(panel.isShown());

        // With a panel open, Back closes only the panel and the editor stays. The back icon then
        // finishes the editor.
        editor.onBackPressed();
        assertFalse(panel.isShown());
        assertFalse(editor.isFinishing());
        editor.findViewById(R.id.backIcon).performClick();
        assertTrue(editor.isFinishing());
        // On return, the preview must show auto-fill off again: flag 0, the prompt text, and the
        // edit button visible.
        previewController.restart().start().resume();
        assertEquals(0, SAKET_PreviewEditActivity.on_off_flag);
        assertEquals(preview.getString(R.string.want_to_auto_fill_ndata_in_card), ((TextView) preview.findViewById(R.id.text)).getText().toString());
        assertTrue(preview.findViewById(R.id.editThis).isShown());
    }
}
