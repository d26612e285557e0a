package saket.bkm.businesscardmaker.Interfaces;

/**
 * A colour picked for the selected text.
 */
public interface SAKET_FontTextColor {
    void setFontColor(int color);
}
