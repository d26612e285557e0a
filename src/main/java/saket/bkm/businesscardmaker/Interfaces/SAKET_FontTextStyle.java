package saket.bkm.businesscardmaker.Interfaces;

import android.graphics.Typeface;

/**
 * A font picked for the selected text.
 */
public interface SAKET_FontTextStyle {
    void setFont(Typeface typeface);
}
