package saket.bkm.businesscardmaker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Scales views from a 1080 px wide design. width and height are set by the caller from the
 * display metrics. The view's own layout params are changed, so any parent type works.
 */
public class HelperResizer {

    public static int width, height;

    public static void setSize(View view, int w, int h, boolean unused) {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        p.width = width * w / 1080;
        p.height = width * h / 1080;
        view.setLayoutParams(p);
    }

    public static void setMargin(View view, int l, int t, int r, int b) {
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        p.setMargins(width * l / 1080, width * t / 1080, width * r / 1080, width * b / 1080);
        view.setLayoutParams(p);
    }

    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
