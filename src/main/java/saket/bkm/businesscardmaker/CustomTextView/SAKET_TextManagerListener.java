/*
 * Callbacks through which the text touch listeners report taps, deletion, added views and layout
 * changes, and ask whether a resize should be limited.
 */
package saket.bkm.businesscardmaker.CustomTextView;

import android.view.View;
import android.widget.FrameLayout;

public interface SAKET_TextManagerListener {

    public void onAddViewListener(SAKET_DragTextView newEditText);
    public void onTextDeleteTapListener();
    public void onDoubleTapOnTextView();
    public void onSingleTapOnTextView();
    void onLayoutParamsTvModified(FrameLayout.LayoutParams params);

     boolean onSizeLessExceed(boolean isNotSizeLess);

    void onTapListener(View v);
}
