package saket.bkm.businesscardmaker.pdf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Turns image files into one new PDF with a page per image, each page the size of its image.
 * The work runs on a background thread.
 */
public class ImageToPDF {
    /** Longest side, in pixels, an image is decoded at; larger images are downsampled. */
    private static final int MAX_SIDE = 2480;
    private static ImageToPDF instance;
    private ArrayList<String> images;
    private String folder;

    public static synchronized ImageToPDF getInstance() {
        if (instance == null) {
            instance = new ImageToPDF();
        }
        return instance;
    }

    public ImageToPDF input(ArrayList<String> imagePaths) {
        images = imagePaths;
        return this;
    }

    /** The folder the PDF goes into; it is created when missing. */
    public ImageToPDF output(String folder) {
        this.folder = folder;
        return this;
    }

    /** An unreadable image or an empty list fails the whole conversion. */
    public void convert(PdfCallback callback) {
        final ArrayList<String> paths = images == null ? new ArrayList<>() : new ArrayList<>(images);
        final String dir = folder;
        new Thread(() -> {
            String result = null;
            PdfWriter doc = new PdfWriter();
            try {
                if (paths.isEmpty()) {
                    throw new IOException("No images");
                }
                for (int i = 0; i < paths.size(); i++) {
                    Bitmap bmp = decode(paths.get(i));
                    if (bmp == null) {
                        throw new IOException("Cannot decode " + paths.get(i));
                    }
                    doc.addImagePage(bmp);
                    bmp.recycle();
                }
                result = save(doc, dir);
            } catch (Exception | OutOfMemoryError e) {
                e.printStackTrace();
            }
            post(callback, result);
        }).start();
    }

    private static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Writes doc to a new time-stamped file in folder and returns its absolute path. */
    static String save(PdfWriter doc, String folder) throws IOException {
        File dir = new File(folder);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        File file = new File(dir, "PDF_" + System.currentTimeMillis() + ".pdf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            doc.writeTo(out);
        } catch (IOException e) {
            file.delete();
            throw e;
        }
        return file.getAbsolutePath();
    }

    /** Reports on the main thread; a null path means failure. */
    static void post(PdfCallback callback, String path) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(path != null, path));
    }
}
