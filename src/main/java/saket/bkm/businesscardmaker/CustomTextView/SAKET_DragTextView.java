package saket.bkm.businesscardmaker.CustomTextView;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A movable text box on the card. The view covers the card, and its one child is a FrameLayout that
 * holds three views:
 * - the text (SAKET_AutoResizeTextView), which also carries the border as its background;
 * - the delete handle, at the text's top-left corner;
 * - the resize/rotate handle, at the text's bottom-right corner.
 * SAKET_VListener drags the text together with both handles, and SAKET_PListener scales and turns
 * it from the resize handle. Both report to the activity, which is the SAKET_TextManagerListener.
 */
public class SAKET_DragTextView extends FrameLayout {

    private final SAKET_TextManagerListener listener;
    private final FrameLayout container;
    private final SAKET_AutoResizeTextView textView;
    private ImageView pushView;
    private ImageView deleteView;
    /** True once the text box has a size and a place. Until then onMeasure centres a default box. */
    private boolean placed;

    public SAKET_DragTextView(Context context, String text) {
        super(context);
        listener = (SAKET_TextManagerListener) context;
        container = new FrameLayout(context);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textView = new SAKET_AutoResizeTextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        container.addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Adds the handles (images expandRes and closeRes, handlePx square) and the touch listeners.
     * It then shows the border borderRes and reports this box to the listener as the new
     * selection. layerRes is not used: no listener moves a third handle.
     */
    public void initializeView(int expandRes, int closeRes, int layerRes, int borderRes, int handlePx) {
        pushView = addHandle(expandRes, handlePx);
        deleteView = addHandle(closeRes, handlePx);
        // SAKET_PListener returns false. A clickable view still gets the moves after ACTION_DOWN.
        pushView.setClickable(true);
        textView.setOnTouchListener(new SAKET_VListener(getContext(), listener, pushView, deleteView));
        pushView.setOnTouchListener(new SAKET_PListener(textView, deleteView, listener));
        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity deletes its current selection, so make this box the selection first.
                listener.onTapListener(textView);
                listener.onTextDeleteTapListener();
            }
        });
        placeHandles();
        ShowBorderView(borderRes);
        listener.onAddViewListener(this);
    }

    private ImageView addHandle(int imageRes, int px) {
        ImageView handle = new ImageView(getContext());
        handle.setImageResource(imageRes);
        container.addView(handle, new LayoutParams(px, px));
        return handle;
    }

    public void SetTextColor(int color) {
        textView.setTextColor(color);
    }

    /** The size in sp is only a maximum: the text shrinks until it fits its box. */
    public void setTextSize(float size) {
        textView.setTextSize(size);
    }

    public void SetTextFontStyle(Typeface typeface) {
        textView.setTypeface(typeface);
    }

    /** A radius of 0 removes the shadow. */
    public void SetTextShadow(int color, float radius, float offset) {
        textView.setShadowLayer(radius, offset, offset, color);
    }

    /** Gives the text box a size of w x h px, with its top-left corner at (left, top) on the card. */
    public void setLayoutParmasExistViewJC(int w, int h, int top, int left) {
        LayoutParams params = new LayoutParams(w, h);
        params.setMargins(left, top, 0, 0);
        setLayoutParmasExistViewJC(params);
    }

    /** Gives the text box the size and margins of params and moves the handles with it. */
    public void setLayoutParmasExistViewJC(FrameLayout.LayoutParams params) {
        // The listeners keep the params objects they first read, so the values go into those.
        LayoutParams lp = getTextParams();
        lp.width = params.width;
        lp.height = params.height;
        lp.setMargins(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin);
        textView.setLayoutParams(lp);
        placed = true;
        placeHandles();
    }

    /** Works as setLayoutParmasExistViewJC(params) and turns the text box to rotation degrees. */
    public void setLayoutParmasExistView(FrameLayout.LayoutParams params, float rotation) {
        textView.setRotation(rotation);
        setLayoutParmasExistViewJC(params);
    }

    public FrameLayout.LayoutParams getTextParams() {
        return (LayoutParams) textView.getLayoutParams();
    }

    public float getTextRotation() {
        return textView.getRotation();
    }

    public Typeface getTypeFace() {
        return textView.getTypeface();
    }

    public int getTextColor() {
        return textView.getCurrentTextColor();
    }

    public String getTextString() {
        return textView.getText().toString();
    }

    /** Hides the border and both handles. */
    public void HideBorderView() {
        textView.setBackgroundResource(0);
        setHandlesVisibility(INVISIBLE);
    }

    /** Shows the border drawable borderRes and both handles. */
    public void ShowBorderView(int borderRes) {
        textView.setBackgroundResource(borderRes);
        setHandlesVisibility(VISIBLE);
    }

    private void setHandlesVisibility(int visibility) {
        if (pushView != null) {
            pushView.setVisibility(visibility);
            deleteView.setVisibility(visibility);
        }
    }

    /**
     * A text that has no box yet (tempText without earlier params) gets one centred on the card.
     * The box fits the text at a size of a tenth of the card's shorter side, capped at 90 % of
     * the card's width. Only an exact size counts: the card's first pass offers its whole height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        if (!placed && w > 0 && h > 0 && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            TextPaint paint = new TextPaint(textView.getPaint());
            paint.setTextSize(Math.min(w, h) / 10f);
            String[] lines = getTextString().split("\n", -1);
            float textWidth = 0;
            for (String line : lines) {
                textWidth = Math.max(textWidth, paint.measureText(line));
            }
            int pad = (int) (paint.getTextSize() / 2);
            int boxW = Math.min((int) textWidth + pad, w * 9 / 10);
            int boxH = Math.min((int) (lines.length * paint.getFontSpacing()) + pad, h);
            setLayoutParmasExistViewJC(boxW, boxH, (h - boxH) / 2, (w - boxW) / 2);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Puts the resize handle on the bottom-right corner of the text box and the delete handle on
     * its top-left corner, turned with the box about its centre.
     */
    private void placeHandles() {
        if (pushView == null || !placed) {
            return;
        }
        LayoutParams lp = getTextParams();
        double a = Math.toRadians(textView.getRotation());
        float cx = lp.leftMargin + lp.width / 2f;
        float cy = lp.topMargin + lp.height / 2f;
        float dx = (float) (lp.width / 2f * Math.cos(a) - lp.height / 2f * Math.sin(a));
        float dy = (float) (lp.width / 2f * Math.sin(a) + lp.height / 2f * Math.cos(a));
        moveHandle(pushView, cx + dx, cy + dy);
        moveHandle(deleteView, cx - dx, cy - dy);
    }

    private void moveHandle(View handle, float x, float y) {
        LayoutParams lp = (LayoutParams) handle.getLayoutParams();
        lp.leftMargin = Math.round(x - lp.width / 2f);
        lp.topMargin = Math.round(y - lp.height / 2f);
        handle.setLayoutParams(lp);
    }
}
