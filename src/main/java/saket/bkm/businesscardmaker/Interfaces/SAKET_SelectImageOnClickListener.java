package saket.bkm.businesscardmaker.Interfaces;

/**
 * The image source chosen in SAKET_SelectImageDialog.
 */
public interface SAKET_SelectImageOnClickListener {
    void fromCamera();

    void fromGallery();
}
