/*
 * Robolectric tests that use the card editor as a user would. Before each test, a standard
 * template is opened through the preview screen's edit button. Each test then clicks editor
 * controls, builds the child screen from the intent the editor started, and brings the editor back
 * by pausing and resuming its controller. State is shared through statics in SAKET_CnstntValues
 * and SplashActivity, which setup resets, and through the ctl, editor and card fields that every
 * helper reads. After clicks the main looper is idled so posted work runs, and waitFor polls for
 * image loads that finish later.
 */
package saket.bkm.businesscardmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static saket.bkm.businesscardmaker.Device.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import saket.bkm.businesscardmaker.Activities.SAKET_BackgroundSelectActivity;
import saket.bkm.businesscardmaker.Activities.SAKET_CardMakerActivity;
import saket.bkm.businesscardmaker.Activities.SAKET_PreviewEditActivity;
import saket.bkm.businesscardmaker.Activities.SAKET_StickerSelection;
import saket.bkm.businesscardmaker.Activities.SAKET_TextStickerActivity;
import saket.bkm.businesscardmaker.Activities.SplashActivity;
import saket.bkm.businesscardmaker.Constant.SAKET_CnstntValues;
import saket.bkm.businesscardmaker.CustomTextView.SAKET_DragTextView;
import saket.bkm.businesscardmaker.MyStickerView.SAKET_StickerView;

/** Jobs 8-18 of the card editor: texts, their panels, stickers, backgrounds, effects and pictures. */
@RunWith(RobolectricTestRunner.class)
public class CardEditTest {

    /**
     * Kept so tests can pause, resume and recreate the same editor; backToEditor and answer both
     * drive it.
     */
    private ActivityController<SAKET_CardMakerActivity> ctl;
    /**
     * textStylePanels replaces this after recreate, since recreate hands back a new instance and
     * the old one's views are no longer on screen.
     */
    private SAKET_CardMakerActivity editor;
    /**
     * The container whose direct children texts() scans; it stays bound to the first editor
     * instance even after a recreate.
     */
    private ViewGroup card;

    /** Opens a standard template in the editor through the preview screen's "edit this". */
    @Before
    public void openEditor() {
        // These statics outlive any one activity, so each test resets them before a screen reads
        // them. Name "standard" with position 0 matches folder 1 and thumbnail 1.png below,
        // because positions count from zero and folders from one.
        SAKET_CnstntValues.custom_flag = 0;
        SAKET_CnstntValues.selectedString = null;
        SAKET_CnstntValues.stickerBitmap = null;
        SAKET_CnstntValues.from_Stic = 0;
        SAKET_CnstntValues.selectedCertiName = "standard";
        SAKET_CnstntValues.selectedCertiPosition = 0;
        SplashActivity.checkAds = 1;
        // Carries the same asset folder and thumbnail extras that the template list passes, so the
        // preview can be built without walking through the list.
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), SAKET_PreviewEditActivity.class)
                .putExtra(SAKET_CnstntValues.FOLDER_PATH, "file:///android_asset/CardCategory/standard/1")
                .putExtra("selectedCertifiacte", "file:///android_asset/CardCategory/standard/thumbs/1.png");
        Activity preview = Robolectric.buildActivity(SAKET_PreviewEditActivity.class, pick).setup().get();
        preview.findViewById(R.id.editThis).performClick();
        // getNextStartedActivity pops the intent that the edit click queued; setup runs the editor
        // through create, start and resume.
        ctl = Robolectric.buildActivity(SAKET_CardMakerActivity.class, shadowOf(preview).getNextStartedActivity()).setup();
        editor = ctl.get();
        card = editor.findViewById(R.id.certificateLayout);
        // Lets layout and image work posted during setup finish before any test looks at the card.
        idle();
    }

    /**
     * Runs only main-looper tasks that are already due; delayed tasks need idleFor, as tap uses.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pops the editor's next started intent and fails unless it targets cls. If nothing was
     * started, next is null and the call throws a NullPointerException.
     */
    private <T extends Activity> T started(Class<T> cls) {
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** The child finished: the editor comes back to the front. */
    private void backToEditor() {
        // The text and sticker screens return no activity result here, so this resume is the only
        // editor callback between the child finishing and the test's assertions.
        ctl.pause().resume();
        idle();
    }

    /** The texts on the card that read s. */
    private List<SAKET_DragTextView> texts(String s) {
        // Looks only at direct children of the card, in child order. An empty list means no match,
        // and a size above one exposes duplicates, which the copy check relies on.
        List<SAKET_DragTextView> found = new ArrayList<>();
        for (int i = 0; i < card.getChildCount(); i++) {
            View v = card.getChildAt(i);
            if (v instanceof SAKET_DragTextView && ((SAKET_DragTextView) v).getTextString().equals(s)) {
                found.add((SAKET_DragTextView) v);
            }
        }
        return found;
    }

    private SAKET_DragTextView text(String s) {
        // Returns null when nothing matches; changeWording uses that null to prove the old text
        // was removed.
        return texts(s).isEmpty() ? null : texts(s).get(0);
    }

    private static int stickers(ViewGroup frame) {
        int n = 0;
        for (int i = 0; i < frame.getChildCount(); i++) {
            n += frame.getChildAt(i) instanceof SAKET_StickerView ? 1 : 0;
        }
        return n;
    }

    /**
     * The drag view's first child is a box that holds the label and the handle images; the first
     * TextView found in that box is returned.
     */
    private static TextView label(SAKET_DragTextView t) {
        ViewGroup box = (ViewGroup) t.getChildAt(0);
        for (int i = 0; ; i++) {
            if (box.getChildAt(i) instanceof TextView) {
                return (TextView) box.getChildAt(i);
            }
        }
    }

    /**
     * Takes the same route a user would: the text icon, typing, then Done. The result is null if
     * the editor did not add the text.
     */
    private SAKET_DragTextView addText(String s) {
        editor.findViewById(R.id.IconText).performClick();
        SAKET_TextStickerActivity screen = started(SAKET_TextStickerActivity.class);
        ((EditText) screen.findViewById(R.id.inputText)).setText(s);
        screen.findViewById(R.id.saveIcon).performClick();
        assertTrue(screen.isFinishing());
        backToEditor();
        return text(s);
    }

    /** A finger tap on the text (its touch listener), then the single-tap wait. */
    private void tap(SAKET_DragTextView t) {
        // Clicking the card first gives a known starting point, and the assertion confirms that
        // click leaves the panel hidden. Down and up land 50 ms apart at (5, 5) in the label's own
        // coordinates. idleFor then advances the clock 500 ms, so any single-tap handling that
        // waits out a double-tap window has already run.
        editor.findViewById(R.id.certificateLayout).performClick();
        assertEquals(View.GONE, editor.findViewById(R.id.fragmentLayout).getVisibility());
        View v = label(t);
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.fragmentLayout).getVisibility());
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
        idle();
    }

    /**
     * RecyclerView children exist only after layout, so this waits until more than i are present.
     * Index i is a laid-out child, which equals its adapter position only while the list is
     * unscrolled.
     */
    private static View item(View list, int i) throws InterruptedException {
        RecyclerView r = (RecyclerView) list;
        waitFor(() -> r.getChildCount() > i);
        return r.getChildAt(i);
    }

    /** True when v's box lies inside the card's, on screen. */
    private static boolean within(View v, View card) {
        // Compares screen rectangles. A width above zero is required so a view that was never laid
        // out fails the check instead of fitting trivially at the card's origin.
        int[] a = new int[2], c = new int[2];
        v.getLocationOnScreen(a);
        card.getLocationOnScreen(c);
        return v.getWidth() > 0 && a[0] >= c[0] && a[1] >= c[1]
                && a[0] + v.getWidth() <= c[0] + card.getWidth() && a[1] + v.getHeight() <= c[1] + card.getHeight();
    }

    /** True when the view paints anything. */
    private static boolean drawn(View v) {
        // createBitmap throws for a zero width or height, so this may be called only on a laid-out
        // view. Every second pixel in each direction is sampled, and any alpha above zero counts
        // as painted.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new android.graphics.Canvas(b));
        for (int x = 0; x < b.getWidth(); x += 2) {
            for (int y = 0; y < b.getHeight(); y += 2) {
                if (Color.alpha(b.getPixel(x, y)) != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Job 8: add a text; Done on an empty field only warns and adds nothing. */
    @Test
    public void addText() {
        editor.findViewById(R.id.IconText).performClick();
        SAKET_TextStickerActivity screen = started(SAKET_TextStickerActivity.class);
        // Done with an empty field must warn and keep the screen open; the non-empty attempt below
        // must finish it.
        screen.findViewById(R.id.saveIcon).performClick();
        assertEquals("Please Insert Text", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        ((EditText) screen.findViewById(R.id.inputText)).setText("Hello Card");
        screen.findViewById(R.id.saveIcon).performClick();
        assertTrue(screen.isFinishing());
        backToEditor();
        SAKET_DragTextView t = text("Hello Card");
        // isShown also requires every ancestor to be visible and attached, so this shows the text
        // really sits on the card.
        assertTrue(label(t).isShown());
        assertTrue(within(label(t), card));
    }

    /** Job 9: select a text by touch, move it with the arrows, zoom, copy and delete it. */
    @Test
    public void editPanelMovesZoomsCopiesDeletes() {
        SAKET_DragTextView t = addText("Move me");
        tap(t);
        // Captured after the tap selects the text, because the arrows act on the selected text.
        int left = t.getTextParams().leftMargin, top = t.getTextParams().topMargin;
        // Each arrow shifts a margin by 5 px. Worked example: up once then down twice gives top -
        // 5 + 5 + 5 = top + 5, and the same on the left axis gives left + 5.
        click(R.id.onMoveTop);
        assertEquals(top - 5, t.getTextParams().topMargin);
        click(R.id.onMoveBottom);
        click(R.id.onMoveBottom);
        assertEquals(top + 5, t.getTextParams().topMargin);
        click(R.id.onMoveLeft);
        assertEquals(left - 5, t.getTextParams().leftMargin);
        click(R.id.onMoveRight);
        click(R.id.onMoveRight);
        assertEquals(left + 5, t.getTextParams().leftMargin);

        // After a touch that the parent cancels, a finger drag moves the text.
        long now = SystemClock.uptimeMillis();
        // The first DOWN at (5, 5) is cancelled. The drag is then measured from the second DOWN to
        // the MOVE at (25, 15), a step of (20, 10). Added to the +5, +5 already applied by the
        // arrows, that yields left + 25 and top + 15.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            label(t).dispatchTouchEvent(MotionEvent.obtain(now, now, actions[i], i < 3 ? 5 : 25, i < 3 ? 5 : 15, 0));
        }
        assertEquals(left + 25, t.getTextParams().leftMargin);
        assertEquals(top + 15, t.getTextParams().topMargin);

        // The resize handle (bottom-right) grows the text, and the delete handle stays at its top-left corner.
        List<View> handles = new ArrayList<>();
        // Handles are the ImageViews in the box, sorted by left margin. Index 0 is the leftmost,
        // the delete handle, and index 1 is the next one, used here as the resize handle.
        ViewGroup box = (ViewGroup) t.getChildAt(0);
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i) instanceof ImageView) handles.add(box.getChildAt(i));
        }
        handles.sort((a, b) -> ((FrameLayout.LayoutParams) a.getLayoutParams()).leftMargin - ((FrameLayout.LayoutParams) b.getLayoutParams()).leftMargin);
        int width = t.getTextParams().width;
        // Reuses actions[2..4] as DOWN, MOVE and UP. Integer arithmetic places them at (1, 1),
        // (16, 11) and (31, 21), a 30 by 20 drag toward the bottom right.
        for (int i = 0; i < 3; i++) {
            handles.get(1).dispatchTouchEvent(MotionEvent.obtain(now, now, actions[i + 2], 1 + 30 * i / 2, 1 + 20 * i / 2, 0));
        }
        FrameLayout.LayoutParams text = t.getTextParams(), delete = (FrameLayout.LayoutParams) handles.get(0).getLayoutParams();
        assertTrue(text.width > width);
        // The delete handle must sit above and to the left of the text's own margins after the
        // resize.
        assertTrue(delete.leftMargin < text.leftMargin && delete.topMargin < text.topMargin);

        // 1.0 is the floor: one zoom-in gives 1.2 and one zoom-out returns to 1.0. A further
        // zoom-out only shows the limit toast and leaves the scale unchanged.
        click(R.id.zoominSticker);
        assertEquals(1.2f, t.getScaleX(), 0.001f);
        click(R.id.zoomoutSticker);
        assertEquals(1f, t.getScaleX(), 0.001f);
        click(R.id.zoomoutSticker);
        assertEquals("Maximum Zoomout Limit Reached", ShadowToast.getTextOfLatestToast());
        assertEquals(1f, t.getScaleX(), 0.001f);

        // A copy adds a second text with the same wording. Closing removes one of the two and
        // hides the panel.
        click(R.id.copySticker);
        assertEquals(2, texts("Move me").size());
        click(R.id.closeSticker);
        assertEquals(1, texts("Move me").size());
        assertEquals(View.GONE, editor.findViewById(R.id.fragmentLayout).getVisibility());
    }

    /** Job 10: the Edit tab's edit opens the text screen prefilled; the new wording keeps place, font and colour. */
    @Test
    public void changeWording() throws Exception {
        SAKET_DragTextView old = addText("Old words");
        tap(old);
        // Moving the text first makes the kept-position check compare against a place where a
        // freshly added text would not land.
        click(R.id.onMoveTop);
        click(R.id.onMoveLeft);
        int left = old.getTextParams().leftMargin, top = old.getTextParams().topMargin, width = old.getTextParams().width;
        // Swatch 1 changes the colour away from the default, so keeping the colour is a real
        // check.
        click(R.id.colorFrag);
        item(editor.findViewById(R.id.recycler_view), 1).findViewById(R.id.fontBg).performClick();
        int color = label(old).getCurrentTextColor();
        android.graphics.Typeface font = label(old).getTypeface();
        click(R.id.editFrag);
        click(R.id.editText);
        SAKET_TextStickerActivity screen = started(SAKET_TextStickerActivity.class);
        EditText input = screen.findViewById(R.id.inputText);
        // The text screen opens prefilled with the current wording.
        assertEquals("Old words", input.getText().toString());
        input.setText("New words");
        screen.findViewById(R.id.saveIcon).performClick();
        backToEditor();
        // The old text must be gone, so an edit replaces the text instead of adding a second one.
        assertNull(text("Old words"));
        SAKET_DragTextView t = text("New words");
        assertEquals(left, t.getTextParams().leftMargin);
        assertEquals(top, t.getTextParams().topMargin);
        assertEquals(width, t.getTextParams().width);
        assertEquals(color, label(t).getCurrentTextColor());
        assertEquals(font, label(t).getTypeface());
    }

    /** Jobs 11-14: font, colour (swatch and picker), opacity and shadow of the selected text. */
    @Test
    public void textStylePanels() throws Exception {
        SAKET_DragTextView t = addText("Styled");
        tap(t);
        TextView label = label(t);

        click(R.id.fontFrag);
        android.graphics.Typeface before = label.getTypeface();
        // Font list item 0 must give the label a different typeface than before.
        item(editor.findViewById(R.id.recycler_view), 0).findViewById(R.id.fontBg).performClick();
        assertNotEquals(before, label.getTypeface());

        click(R.id.colorFrag);
        item(editor.findViewById(R.id.recycler_view), 1).findViewById(R.id.fontBg).performClick();
        // Swatch position 1 applies entry 1 of the rainbow colour array.
        assertEquals(editor.getResources().getIntArray(R.array.rainbow)[1], label.getCurrentTextColor());
        click(R.id.minusIcon);
        // The picker is the latest AlertDialog. Its custom view's first child holds seek bars at
        // child positions 1 to 3, and these three settings must make the positive button apply
        // Color.GREEN.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup bars = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        ((SeekBar) bars.getChildAt(1)).setProgress(120);
        ((SeekBar) bars.getChildAt(2)).setProgress(100);
        ((SeekBar) bars.getChildAt(3)).setProgress(100);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.GREEN, label.getCurrentTextColor());

        click(R.id.opacityFrag);
        ((SeekBar) editor.findViewById(R.id.opacitySeek)).setProgress(51);
        // Worked number: 51 out of 255 is 0.2, the alpha the drag view is expected to take.
        assertEquals(0.2f, t.getAlpha(), 0.001f);

        click(R.id.shadowFrag);
        ((SeekBar) editor.findViewById(R.id.shadowSeek)).setProgress(50);
        // Shadow progress 50 must give a radius of 10 in black on the label itself.
        assertEquals(10f, label.getShadowRadius(), 0.001f);
        assertEquals(Color.BLACK, label.getShadowColor());

        // A shown panel is rebuilt when the editor is recreated, as when the screen turns.
        editor = ctl.recreate().get();
        click(R.id.opacityFrag);
        editor = ctl.recreate().get();
        assertTrue(editor.findViewById(R.id.certificateLayout).isShown());
    }

    /** Job 15: a sticker tapped in the grid of assets/sticker goes onto the card. */
    @Test
    public void addSticker() throws Exception {
        ViewGroup frame = editor.findViewById(R.id.addFrame);
        int before = stickers(frame);
        editor.findViewById(R.id.IconSticker).performClick();
        SAKET_StickerSelection screen = started(SAKET_StickerSelection.class);
        // The first sticker cell's image closes the picker, and the picked sticker must then
        // appear in addFrame.
        item(screen.findViewById(R.id.sticker_recycler), 0).findViewById(R.id.img).performClick();
        assertTrue(screen.isFinishing());
        backToEditor();
        assertEquals(before + 1, stickers(frame));
        // The newest child of addFrame is the added sticker, and it must paint at least one pixel.
        assertTrue(drawn(frame.getChildAt(frame.getChildCount() - 1)));
    }

    /** Job 17: the background picker's pages: a template picture, a solid colour, a gallery picture; Back changes nothing. */
    @Test
    public void changeBackground() throws Exception {
        ImageView bg = editor.findViewById(R.id.bgImage);
        // The template background loads after setup, so this waits for it; before is then captured
        // to detect a change.
        waitFor(() -> bg.getDrawable() != null);
        Drawable before = bg.getDrawable();
        SAKET_BackgroundSelectActivity picker = openBackgrounds();
        GridView templates = picker.findViewById(R.id.templateGrid);
        waitFor(() -> templates.getAdapter() != null);
        // Grid clicks pass a null view, so only the position reaches the listener: template 1,
        // colour 2, photo 0.
        templates.performItemClick(null, 1, 0);
        answer(picker);
        waitFor(() -> bg.getDrawable() != before);

        picker = openBackgrounds();
        picker.findViewById(R.id.solidColorIcon).performClick();
        idle();
        ((GridView) picker.findViewById(R.id.colorGrid)).performItemClick(null, 2, 0);
        answer(picker);
        // A solid colour becomes the card's background at rainbow entry 2, and the picture view is
        // hidden.
        assertEquals(editor.getResources().getIntArray(R.array.rainbow)[2], ((ColorDrawable) card.getBackground()).getColor());
        assertEquals(View.GONE, bg.getVisibility());

        picker = openBackgrounds();
        picker.findViewById(R.id.GalleryIcon).performClick();
        GridView photos = picker.findViewById(R.id.galleryGrid);
        waitFor(() -> photos.getAdapter() != null);
        photos.performItemClick(null, 0, 0);
        // Captured before the result arrives, so the check proves the gallery photo replaced
        // whatever picture was shown.
        Drawable colourTime = bg.getDrawable();
        answer(picker);
        assertEquals(View.VISIBLE, bg.getVisibility());
        assertNotEquals(colourTime, bg.getDrawable());
        // The drawable's width matches the photoSize side of the photo written in gallery().
        assertEquals(photoSize, bg.getDrawable().getIntrinsicWidth());

        Drawable kept = bg.getDrawable();
        picker = openBackgrounds();
        // Back in the picker must leave the current picture unchanged once its result reaches the
        // editor.
        picker.findViewById(R.id.backIcon).performClick();
        answer(picker);
        assertEquals(kept, bg.getDrawable());
    }

    /**
     * The editor starts the picker for a result, so its request is taken from the for-result
     * queue. It is stored because receiveResult finds the request code by matching this exact
     * intent.
     */
    private SAKET_BackgroundSelectActivity openBackgrounds() {
        click(R.id.IconBg);
        bgRequest = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(SAKET_BackgroundSelectActivity.class.getName(), bgRequest.getComponent().getClassName());
        return Robolectric.buildActivity(SAKET_BackgroundSelectActivity.class, bgRequest).setup().get();
    }

    /**
     * Set by openBackgrounds and read by answer, so only one picker request is pending at a time.
     */
    private Intent bgRequest;

    /** The picker finished: its result reaches the editor, which then resumes. */
    private void answer(Activity picker) {
        assertTrue(picker.isFinishing());
        // On Android, onActivityResult is delivered between pause and resume. Pausing first and
        // then resuming reproduces that order.
        ctl.pause();
        shadowOf(editor).receiveResult(bgRequest, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        backToEditor();
    }

    /** Job 18: an effect from assets/effect overlays the card, its opacity follows the slider, none removes it. */
    @Test
    public void effectOverlay() throws Exception {
        // The effect button must show the effect strip before an effect can be picked.
        click(R.id.IconEffect);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.effect_lay).getVisibility());
        ImageView fx = editor.findViewById(R.id.img_effect);
        // Effect 0 loads after the click, so the test waits for the overlay image to arrive.
        item(editor.findViewById(R.id.recycler), 0).performClick();
        waitFor(() -> fx.getDrawable() != null);
        ((SeekBar) editor.findViewById(R.id.Opacity)).setProgress(90);
        // Slider progress 90 must become image alpha 90 on the overlay.
        assertEquals(90, fx.getImageAlpha());
        click(R.id.iv_none_effect);
        assertNull(fx.getDrawable());
    }

    /** Job 16: a gallery pick and a camera shot each go on the card as a sticker; a cancelled pick or no camera adds none. */
    @Test
    public void pictureFromGalleryAndCamera() throws Exception {
        ViewGroup frame = editor.findViewById(R.id.addFrame);
        int before = stickers(frame);
        // The gallery path must start an ACTION_PICK for a result. A RESULT_OK with a content URI
        // adds one sticker at once, without waiting.
        ShadowActivity.IntentForResult pick = choose(R.id.fromGallery);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        assertEquals(before + 1, stickers(frame));
        // A cancelled pick with no data leaves the sticker count unchanged.
        shadowOf(editor).receiveResult(choose(R.id.fromGallery).intent, Activity.RESULT_CANCELED, null);
        assertEquals(before + 1, stickers(frame));

        PackageManager pm = editor.getPackageManager();
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA, false);
        // Empties the queue of for-result intents, so a null from choose means the camera button
        // started nothing.
        while (shadowOf(editor).getNextStartedActivityForResult() != null) { }
        assertNull(choose(R.id.fromCamera));
        assertEquals("Device does not support camera_btn", ShadowToast.getTextOfLatestToast());
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // Registers a fake activity for ACTION_IMAGE_CAPTURE, so the editor finds a camera to
        // start.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Shoot";
        shadowOf(pm).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        ShadowActivity.IntentForResult shot = choose(R.id.fromCamera);
        // Writes a 40 by 30 JPEG to the EXTRA_OUTPUT address, as a camera app would, and then
        // returns RESULT_OK with no data.
        Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream o = editor.getContentResolver().openOutputStream(out)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        shadowOf(editor).receiveResult(shot.intent, Activity.RESULT_OK, null);
        // The camera picture arrives later than the gallery one, so the test polls until the count
        // reaches before + 2. Both of the newest stickers must paint.
        waitFor(() -> stickers(frame) == before + 2);
        assertTrue(drawn(frame.getChildAt(frame.getChildCount() - 1)));
        assertTrue(drawn(frame.getChildAt(frame.getChildCount() - 2)));
    }

    /**
     * Opens the image-source dialog and clicks source. Returns the for-result intent that was
     * started, or null if there was none.
     */
    private ShadowActivity.IntentForResult choose(int source) {
        click(R.id.Iconimage);
        ShadowDialog.getLatestDialog().findViewById(source).performClick();
        idle();
        return shadowOf(editor).getNextStartedActivityForResult();
    }

    /**
     * Side in pixels of the blue test photo. changeBackground also expects it as the picture's
     * intrinsic width.
     */
    private static final int photoSize = 24;

    /** Writes a picture into the shared storage and lets the media provider list and open it. */
    @Before
    public void gallery() throws Exception {
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/photo.png");
        // The DCIM folder may not exist yet in fresh sandbox storage. mkdirs simply returns false
        // if it is already there.
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap b = Bitmap.createBitmap(photoSize, photoSize, Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.BLUE);
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Device.gallery(photo);
    }
}
