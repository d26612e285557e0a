package saket.bkm.businesscardmaker.Interfaces;

/**
 * Opacity slider of the selected text.
 */
public interface SAKET_OpcityFragmentText {
    // alpha is 0..1
    void setOpacity(float alpha);

    int setProgress(int progress);
}
