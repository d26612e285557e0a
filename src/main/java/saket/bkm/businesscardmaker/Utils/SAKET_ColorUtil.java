/*
 * Reads the integer color array named rainbow from the resources of the stored Context, returning
 * either the whole array or its first entry.
 */
package saket.bkm.businesscardmaker.Utils;

import android.content.Context;

import saket.bkm.businesscardmaker.R;

public class SAKET_ColorUtil {

    Context mContext;

    public SAKET_ColorUtil(Context c) {
        mContext = c;
    }

    public int[] getColorArray() {
        return mContext.getResources().getIntArray(R.array.rainbow);  // Pass your colors array in resource file.
    }

    public int getSingleColor() {
        // Each call reloads the array from resources; an empty array makes the index 0 lookup
        // throw ArrayIndexOutOfBoundsException.
        return mContext.getResources().getIntArray(R.array.rainbow)[0];
    }
}
