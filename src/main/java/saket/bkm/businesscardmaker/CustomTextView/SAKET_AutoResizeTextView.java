package saket.bkm.businesscardmaker.CustomTextView;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that fits its text to its box. The size passed to setTextSize is only a maximum.
 * When the box has a fixed size, the view takes the largest whole-pixel size that fits. At that
 * size no line may wrap: lines break only at the text's own line breaks. All lines must also fit
 * the box's height.
 */
public class SAKET_AutoResizeTextView extends AppCompatTextView {

    /** Largest text size in px. Float.MAX_VALUE means no size was set, so only the box limits it. */
    private float maxSize = Float.MAX_VALUE;

    public SAKET_AutoResizeTextView(Context context) {
        super(context);
    }

    /**
     * Keeps the size as the maximum; the next measure fits the text. The templates pass 2.1311653E9
     * sp, which leaves the box as the only limit.
     */
    @Override
    public void setTextSize(int unit, float size) {
        maxSize = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            int w = MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight();
            int h = MeasureSpec.getSize(heightMeasureSpec) - getCompoundPaddingTop() - getCompoundPaddingBottom();
            float size = fitSize(w, h);
            if (size != getTextSize()) {
                super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Binary search for the largest size from 1 px to min(maxSize, h) at which the text fits a
     * w x h px area. It returns 1 when nothing fits.
     */
    private float fitSize(int w, int h) {
        CharSequence text = getText();
        int lines = 1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\n') {
                lines++;
            }
        }
        TextPaint paint = new TextPaint(getPaint());
        int lo = 1;
        int hi = (int) Math.min(maxSize, h);
        while (lo < hi) {
            int mid = (lo + hi + 1) / 2;
            paint.setTextSize(mid);
            StaticLayout layout = new StaticLayout(text, paint, Math.max(w, 1), Layout.Alignment.ALIGN_NORMAL,
                    getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
            if (layout.getLineCount() <= lines && layout.getHeight() <= h) {
                lo = mid;
            } else {
                hi = mid - 1;
            }
        }
        return lo;
    }
}
