/*
 * Exercises the profile screen: picking the company logo and the person's photo from the fake
 * gallery, and the save button's checks on each field in turn. It also covers storing the details
 * in the app's database and reading them back on a newly built screen. pick writes a solid-colour
 * PNG, makes it the gallery's picture through Device.gallery, and answers the screen's pick
 * request with it. shownColor draws a view and reads its middle pixel, so each picture is checked
 * by its colour. setUp grants the storage permissions before each test.
 */
package saket.bkm.businesscardmaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static saket.bkm.businesscardmaker.Device.next;
import static saket.bkm.businesscardmaker.Device.waitFor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import saket.bkm.businesscardmaker.Activities.SAKET_ProfileActivity;
import saket.bkm.businesscardmaker.Activities.SAKET_StartActivity;
import saket.bkm.businesscardmaker.Utils.SAKET_DBHelper;

/** Jobs 27–28: the profile's pictures and details. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() {
        // Storage permissions are granted up front, so the screen finds them held and goes on to
        // the gallery pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Job 27: from home, the logo and the photo are picked from the gallery and shown in their circles. */
    @Test
    public void pickLogoAndPhotoFromGallery() throws Exception {
        Activity home = Robolectric.buildActivity(SAKET_StartActivity.class).setup().get();
        home.findViewById(R.id.profile).performClick();
        // next waits, turning the looper, until home starts the profile screen.
        Intent next = next(home);
        assertEquals(SAKET_ProfileActivity.class.getName(), next.getComponent().getClassName());
        Activity profile = Robolectric.buildActivity(SAKET_ProfileActivity.class, next).setup().get();

        // Each pick registers a new file with the media store, so the second pick serves the green
        // picture, not the red one.
        pick(profile, R.id.cmp_logo, Color.RED);
        pick(profile, R.id.p_photo, Color.GREEN);
        // The whole circle is drawn, overlays included, so its middle pixel shows what the user
        // would see, not just the bitmap set on the image.
        assertEquals(Color.RED, shownColor(profile.findViewById(R.id.circle), profile.findViewById(R.id.mylogo)));
        assertEquals(Color.GREEN, shownColor(profile.findViewById(R.id.circle1), profile.findViewById(R.id.mylogo1)));
        // Once a picture is picked, its "add" view is hidden and the matching overlay view is
        // shown.
        assertEquals(View.GONE, profile.findViewById(R.id.cmp_logo).getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.cmp_logo_over).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.p_photo).getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.cmp_logo_over1).getVisibility());
    }

    /** Job 28: each check, in the code's order, gives its message and saves nothing. */
    @Test
    public void invalidDetailsAreRefusedInOrder() throws Exception {
        Activity profile = Robolectric.buildActivity(SAKET_ProfileActivity.class).setup().get();
        // Each row gives a field id, the text to put in it, the toast expected after Save, and the
        // error expected on that field. Rows with both left null only fill in a valid value, so
        // every later check runs with the earlier fields valid. For example, "Al" is 2 chars,
        // under 3, so Save sets "Minimum Length is 3" on the first name and shows no toast.
        Object[][] steps = {
                {R.id.first_name, "", "Please Enter First Name", null},
                {R.id.first_name, "Al", null, "Minimum Length is 3"},
                {R.id.first_name, "Alice", null, null},
                {R.id.last_name, "", "Please Enter Last Name", null},
                {R.id.last_name, "Li", null, "Minimum Length is 3"},
                {R.id.last_name, "Liddell", null, null},
                {R.id.designation, "", "Please Enter Designation", null},
                {R.id.designation, "Boss", null, "Minimum Length is 5"},
                {R.id.designation, "Manager", null, null},
                {R.id.email_add, "alice@", "Please Enter Valid Email", null},
                {R.id.email_add, "a@b.io", null, "Minimum Length is 8"},
                {R.id.email_add, "alice@example.com", null, null},
                {R.id.number, "12ab", "Please Enter Valid Number", null},
                {R.id.number, "+44 20 7946 0000", null, null},
                {R.id.c_name, "", "Please Enter Company Name", null},
                {R.id.c_name, "Acme", null, "Minimum Length is 5"},
                {R.id.c_name, "Acme Ltd", null, null},
                {R.id.c_address, "", "Please Enter Company Address", null},
                {R.id.c_address, "1 Road", null, "Minimum Length is 10"},
                {R.id.c_address, "1 Main Street, London", "Please Select Company Logo", null},
        };
        for (Object[] step : steps) {
            EditText field = profile.findViewById((Integer) step[0]);
            field.setText((String) step[1]);
            // This clears an error left on the field by an earlier Save, so the check below reads
            // only what this click set.
            field.setError(null);
            if (step[2] == null && step[3] == null) continue;
            // The toast record is reset, so a null expected toast means this click showed none.
            ShadowToast.reset();
            profile.findViewById(R.id.save).performClick();
            // The row's text is the assertion message, so a failure names the row that broke the
            // order.
            assertEquals(step[1].toString(), step[2], ShadowToast.getTextOfLatestToast());
            assertEquals(step[1].toString(), step[3], field.getError() == null ? null : field.getError().toString());
        }
        // Every row was refused, the last one for lacking a logo, so the table must still be
        // empty.
        assertEquals(0, new SAKET_DBHelper(profile).getAllData().getCount());
    }

    /** Job 28: valid details are inserted, then updated, and the reopened screen shows them. */
    @Test
    public void validDetailsAreInsertedThenUpdated() throws Exception {
        Activity profile = Robolectric.buildActivity(SAKET_ProfileActivity.class).setup().get();
        // A logo is picked first, since without one Save stops at "Please Select Company Logo".
        pick(profile, R.id.cmp_logo, Color.RED);
        fill(profile, "Alice", "Liddell", "Manager", "alice@example.com", "+44 20 7946 0000", "Acme Ltd", "1 Main Street, London");
        profile.findViewById(R.id.save).performClick();
        assertEquals("Saved Successfully...!!!", ShadowToast.getTextOfLatestToast());

        ((EditText) profile.findViewById(R.id.designation)).setText("Director");
        // The second Save on the same screen finds the stored row and updates it, so the toast
        // differs from the first.
        profile.findViewById(R.id.save).performClick();
        assertEquals("Updated Successfully...!!!", ShadowToast.getTextOfLatestToast());

        // A later visit keeps the stored logo without a new pick.
        Activity reopened = Robolectric.buildActivity(SAKET_ProfileActivity.class).setup().get();
        assertEquals("Director", ((EditText) reopened.findViewById(R.id.designation)).getText().toString());
        // The reopened screen shows the stored logo on its own. Red here comes from the database,
        // not from a new pick.
        assertEquals(Color.RED, shownColor(reopened.findViewById(R.id.mylogo)));
        ((EditText) reopened.findViewById(R.id.c_name)).setText("Acme Group");
        reopened.findViewById(R.id.save).performClick();
        assertEquals("Updated Successfully...!!!", ShadowToast.getTextOfLatestToast());

        Activity third = Robolectric.buildActivity(SAKET_ProfileActivity.class).setup().get();
        assertEquals("Acme Group", ((EditText) third.findViewById(R.id.c_name)).getText().toString());
        assertEquals("alice@example.com", ((EditText) third.findViewById(R.id.email_add)).getText().toString());
        // Three saves left one row, so each update changed the existing row instead of adding one.
        assertEquals(1, new SAKET_DBHelper(third).getAllData().getCount());
    }

    /**
     * The values must come in the same order as ids. Fewer than seven values throws
     * ArrayIndexOutOfBoundsException, and extra ones are ignored.
     */
    private static void fill(Activity profile, String... values) {
        int[] ids = {R.id.first_name, R.id.last_name, R.id.designation, R.id.email_add, R.id.number, R.id.c_name, R.id.c_address};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) profile.findViewById(ids[i])).setText(values[i]);
        }
    }

    /** Taps the view, and the gallery answers with a picture of the given colour. */
    private static void pick(Activity profile, int view, int color) throws Exception {
        // The colour is part of the file name, so each colour gets its own file. Color.RED is
        // -65536, which gives pick-65536.png.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick" + color + ".png");
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Device.gallery(file);
        profile.findViewById(view).performClick();
        // The screen starts the gallery for a result, so the intent is taken from the for-result
        // queue.
        Intent gallery = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The media store ignores the Uri and serves the registered file. The colour in the path
        // only keeps the two picks' Uris apart.
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/" + color)));
    }

    private static int shownColor(ImageView image) throws Exception {
        // When the image is itself the area, only its own drawing is sampled.
        return shownColor(image, image);
    }

    /** The colour at the middle of area, with its overlays, once image has its picture. */
    private static int shownColor(View area, ImageView image) throws Exception {
        // The picture is loaded away from the tap, so this waits until the image has a drawable
        // before drawing.
        waitFor(() -> image.getDrawable() != null);
        // createBitmap throws when a size is 0, so area must already be laid out. The middle pixel
        // of a 400 by 400 solid picture shows its colour.
        Bitmap shown = Bitmap.createBitmap(area.getWidth(), area.getHeight(), Bitmap.Config.ARGB_8888);
        area.draw(new Canvas(shown));
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }
}
