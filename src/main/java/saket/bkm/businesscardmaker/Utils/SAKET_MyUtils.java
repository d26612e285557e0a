package saket.bkm.businesscardmaker.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

import saket.bkm.businesscardmaker.Constant.SAKET_CnstntValues;
import saket.bkm.businesscardmaker.R;

/**
 * Asset listing, bitmap and gallery helpers.
 */
public class SAKET_MyUtils {

    Context mContext;

    public SAKET_MyUtils(Context context) {
        mContext = context;
    }

    /**
     * Names in the given assets folder, in listing order; empty when it cannot be read.
     */
    public ArrayList<String> getAssetFolderFiles(String dir) {
        ArrayList<String> files = new ArrayList<>();
        try {
            String[] names = mContext.getAssets().list(dir);
            if (names != null) {
                Collections.addAll(files, names);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return files;
    }

    /**
     * Draws the view into a new bitmap of its size. It needs no drawing cache, so it also runs off
     * the UI thread.
     */
    public Bitmap getDrawingCache(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes the card as a PNG into Pictures/<app name>, stores its path in SavedImage for the
     * share screen and adds it to the media store.
     */
    public void saveBitmap(Context context, Bitmap bitmap) {
        File dir = new File(Environment.getExternalStorageDirectory(),
                Environment.DIRECTORY_PICTURES + "/" + context.getString(R.string.app_name));
        dir.mkdirs();
        File file = new File(dir, "Card_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            SAKET_CnstntValues.SavedImage = file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }

    /**
     * Decodes a blob from the database; null stays null.
     */
    public static Bitmap getImage(byte[] image) {
        return image == null ? null : BitmapFactory.decodeByteArray(image, 0, image.length);
    }

    /**
     * Opens the gallery picker; the result comes back to the activity with requestCode.
     */
    public static void startGallery(Context context, int requestCode) {
        ((Activity) context).startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode);
    }

    /**
     * Decodes the image behind a content Uri; null when it cannot be read.
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
