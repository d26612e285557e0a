package saket.bkm.businesscardmaker.pdf;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the lines of a text file onto A4 PDF pages, wrapping long lines and starting a new page
 * when one is full. The work runs on a background thread.
 */
public class TextToPDF {
    private static final int PAGE_WIDTH = 595, PAGE_HEIGHT = 842, MARGIN = 40, SIZE = 12, LEADING = 15;
    private static TextToPDF instance;
    private Context context;
    private Uri uri;
    private String folder;

    public static synchronized TextToPDF getInstance() {
        if (instance == null) {
            instance = new TextToPDF();
        }
        return instance;
    }

    /** Only the application context is kept, so no activity is held. */
    public TextToPDF with(Context context) {
        this.context = context.getApplicationContext();
        return this;
    }

    public TextToPDF input(Uri uri) {
        this.uri = uri;
        return this;
    }

    /** The folder the PDF goes into; it is created when missing. */
    public TextToPDF output(String folder) {
        this.folder = folder;
        return this;
    }

    public void convert(PdfCallback callback) {
        final Context ctx = context;
        final Uri src = uri;
        final String dir = folder;
        new Thread(() -> {
            String result = null;
            PdfWriter doc = new PdfWriter();
            try {
                Paint paint = new Paint();
                paint.setTextSize(SIZE);
                List<String> lines = readLines(ctx, src, paint, PAGE_WIDTH - 2 * MARGIN);
                int perPage = (PAGE_HEIGHT - 2 * MARGIN) / LEADING;
                for (int i = 0; i < lines.size(); i += perPage) {
                    doc.addTextPage(PAGE_WIDTH, PAGE_HEIGHT, lines.subList(i, Math.min(lines.size(), i + perPage)), MARGIN, MARGIN, SIZE, LEADING);
                }
                result = ImageToPDF.save(doc, dir);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ImageToPDF.post(callback, result);
        }).start();
    }

    /** Reads the text as UTF-8 and wraps it at word breaks to width. Never returns an empty list. */
    private static List<String> readLines(Context ctx, Uri src, Paint paint, float width) throws IOException {
        List<String> out = new ArrayList<>();
        try (InputStream in = ctx.getContentResolver().openInputStream(src);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                line = line.replace("\t", "    ");
                do {
                    int n = Math.min(line.length(), Math.max(1, paint.breakText(line, true, width, null)));
                    if (n < line.length()) {
                        int space = line.lastIndexOf(' ', n);
                        if (space > 0) {
                            n = space;
                        }
                    }
                    out.add(line.substring(0, n));
                    line = line.substring(n).replaceFirst("^ +", "");
                } while (!line.isEmpty());
            }
        }
        if (out.isEmpty()) {
            out.add("");
        }
        return out;
    }
}
