package saket.bkm.businesscardmaker.Utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Sizes views from a 1080 px wide design. Sizes come height first, margins as top, bottom, left,
 * right; all are scaled by screen width / 1080.
 */
public class SAKET_SetDesign {

    int width;

    public SAKET_SetDesign(Context context) {
        width = context.getResources().getDisplayMetrics().widthPixels;
    }

    private int s(int v) {
        return width * v / 1080;
    }

    private void margins(View view, ViewGroup.MarginLayoutParams p, int t, int b, int l, int r) {
        p.setMargins(s(l), s(t), s(r), s(b));
        view.setLayoutParams(p);
    }

    public void _LinearLayoutMargin(View view, int h, int w, int t, int b, int l, int r) {
        // -1 is LinearLayout's "no gravity" default.
        _LinearLayoutMargin(view, h, w, t, b, l, r, -1);
    }

    public void _LinearLayoutMargin(View view, int h, int w, int t, int b, int l, int r, int gravity) {
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(s(w), s(h));
        p.gravity = gravity;
        margins(view, p, t, b, l, r);
    }

    /**
     * Margins only: the view keeps its size, and its rules when it has RelativeLayout params.
     */
    public void _RelativeLayoutMargin(View view, int t, int b, int l, int r) {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        margins(view, p instanceof RelativeLayout.LayoutParams ? (RelativeLayout.LayoutParams) p
                : new RelativeLayout.LayoutParams(p.width, p.height), t, b, l, r);
    }

    public void _RelativeLayoutMargin(View view, int h, int w, int rule, int t, int b, int l, int r) {
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(s(w), s(h));
        p.addRule(rule);
        margins(view, p, t, b, l, r);
    }

    public void _RelativeLayoutMargin(View view, int h, int w, int rule1, int rule2, int t, int b, int l, int r) {
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(s(w), s(h));
        p.addRule(rule1);
        p.addRule(rule2);
        margins(view, p, t, b, l, r);
    }

    /**
     * Margins only, for the child of a ScrollView, which takes FrameLayout params.
     */
    public void _ScrollViewParam(View view, int t, int b, int l, int r) {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        margins(view, p instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) p
                : new FrameLayout.LayoutParams(p.width, p.height), t, b, l, r);
    }

    public void _ViewParamsLinearLayout(View view, int h, int w, int gravity) {
        _LinearLayoutMargin(view, h, w, 0, 0, 0, 0, gravity);
    }

    public void _ViewParamsRelativeLayout(View view, int h, int w, int rule) {
        _RelativeLayoutMargin(view, h, w, rule, 0, 0, 0, 0);
    }
}
