package saket.bkm.businesscardmaker.CustomTextView;

/**
 * An integer point in the text box's container, used by the touch listeners.
 */
class SAKET_Point {

    int x;
    int y;

    SAKET_Point(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
