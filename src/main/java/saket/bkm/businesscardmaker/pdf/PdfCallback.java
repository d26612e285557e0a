package saket.bkm.businesscardmaker.pdf;

/**
 * Result of a PDF conversion, delivered on the main thread. path is the absolute path of the new
 * file, or null when success is false.
 */
public interface PdfCallback {
    void onResult(boolean success, String path);
}
