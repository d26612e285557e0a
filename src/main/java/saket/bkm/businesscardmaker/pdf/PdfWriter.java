/*
 * Builds a whole PDF in memory. Each addImagePage or addTextPage call appends a content stream and
 * a page object, plus an image object or, on the first text page, one shared font object. Each
 * call also appends the page reference to kids. writeTo must come last: it fills the catalog and
 * page tree into the two reserved slots, then writes every object while recording its byte offset
 * for the cross-reference table.
 */
package saket.bkm.businesscardmaker.pdf;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes a PDF file whose pages hold either one JPEG image or lines of Helvetica text. It writes
 * the file format itself, so it runs wherever Bitmap.compress does.
 */
class PdfWriter {
    /**
     * This charset matches the fonts' WinAnsiEncoding, so each character becomes the byte the font
     * expects; characters it lacks are replaced by getBytes.
     */
    private static final Charset LATIN = Charset.forName("windows-1252");
    // Object bodies; object n is at index n - 1. Objects 1 and 2 are the catalog and page tree.
    private final List<byte[]> objects = new ArrayList<>();
    /**
     * Holds "n 0 R " references in the order pages were added, which becomes the page order.
     */
    private final StringBuilder kids = new StringBuilder();
    /**
     * font is the font's object number, and 0 means not yet added, since object numbers start at
     * 1.
     */
    private int pageCount, font;

    /**
     * Reserves objects 1 and 2 so every page's "/Parent 2 0 R" is valid before writeTo fills them.
     */
    PdfWriter() {
        objects.add(null);
        objects.add(null);
    }

    void addImagePage(Bitmap bitmap) {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int image = add(stream("/Type /XObject /Subtype /Image /Width " + w + " /Height " + h
                + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode", jpeg.toByteArray()));
        // The cm matrix scales the unit square the image is drawn into to w by h, filling the
        // page.
        addPage(w, h, "/XObject << /Im " + image + " 0 R >>", "q " + w + " 0 0 " + h + " 0 0 cm /Im Do Q");
    }

    /** Lines start at (x, top) from the page's top left and are leading apart. */
    void addTextPage(int w, int h, List<String> lines, int x, int top, int size, int leading) {
        if (font == 0) {
            font = add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>".getBytes(LATIN));
        }
        // The ' operator moves down one leading before each line, so starting one leading higher
        // puts the first baseline at h - top; with h 842, top 40 and leading 15, Td is at 817 and
        // the first line at 802.
        StringBuilder text = new StringBuilder("BT /F1 " + size + " Tf " + leading + " TL " + x + " " + (h - top + leading) + " Td");
        for (String line : lines) {
            // Backslashes are escaped first so the backslashes added for parentheses are not
            // doubled.
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        }
        addPage(w, h, "/Font << /F1 " + font + " 0 R >>", text.append(" ET").toString());
    }

    void writeTo(OutputStream out) throws IOException {
        objects.set(0, "<< /Type /Catalog /Pages 2 0 R >>".getBytes(LATIN));
        objects.set(1, ("<< /Type /Pages /Kids [" + kids + "] /Count " + pageCount + " >>").getBytes(LATIN));
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        file.write("%PDF-1.4\n".getBytes(LATIN));
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.size(); i++) {
            // The offset is taken before the "obj" header, and %010d keeps each entry at a fixed
            // width.
            xref.append(String.format("%010d 00000 n \n", file.size()));
            file.write(((i + 1) + " 0 obj\n").getBytes(LATIN));
            file.write(objects.get(i));
            file.write("\nendobj\n".getBytes(LATIN));
        }
        int start = file.size();
        file.write((xref + "trailer\n<< /Size " + (objects.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n").getBytes(LATIN));
        file.writeTo(out);
    }

    private void addPage(int w, int h, String resources, String content) {
        int contents = add(stream("", content.getBytes(LATIN)));
        kids.append(add(("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + w + " " + h + "] /Resources << "
                + resources + " >> /Contents " + contents + " 0 R >>").getBytes(LATIN))).append(" 0 R ");
        pageCount++;
    }

    private int add(byte[] body) {
        objects.add(body);
        return objects.size();
    }

    private static byte[] stream(String dict, byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // /Length counts only data, not the newlines around it.
        byte[] head = ("<< " + dict + " /Length " + data.length + " >>\nstream\n").getBytes(LATIN);
        out.write(head, 0, head.length);
        out.write(data, 0, data.length);
        byte[] tail = "\nendstream".getBytes(LATIN);
        out.write(tail, 0, tail.length);
        return out.toByteArray();
    }
}
