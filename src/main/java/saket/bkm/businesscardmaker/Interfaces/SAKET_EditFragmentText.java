package saket.bkm.businesscardmaker.Interfaces;

/**
 * Buttons of the text edit panel, applied to the selected text.
 */
public interface SAKET_EditFragmentText {
    void moveUp();

    void moveLeft();

    void moveRight();

    void moveBottom();

    void copyText();

    void editText();

    void zoomIn();

    void zoomOut();

    void deleteView();
}
