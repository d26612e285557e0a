/*
 * Drags a SAKET_AutoResizeTextView with a finger and moves its resize handle (mPushView) and
 * mDeleteView by the same offset, so all three move as one. A GestureDetector receives every event
 * and reports single and double taps to tListener. On each down event, the listener records the
 * raw touch point and the margins of the three views, and each move adds the raw displacement
 * since then. Pointer counts and start positions are tracked to tell scroll from pinch, but that
 * result is only logged and the drag runs either way. setJcsPosition applies the same shift from
 * code. onTouch always returns true.
 */
package saket.bkm.businesscardmaker.CustomTextView;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

class SAKET_VListener implements View.OnTouchListener {

    FrameLayout.LayoutParams viewLP;
    FrameLayout.LayoutParams pushBtnLP;
    FrameLayout.LayoutParams pushBtnLP1;
    SAKET_Point pushPoint;

    private View mDeleteView;
    private View mTopView;
    /**
     * Number of pointers down, set from the event on each down and reduced by one on each up or
     * cancel.
     */
    private int mPtrCount = 0;

    SAKET_TextManagerListener tListener;

    private View mPushView;
    int lastImgLeft;
    int lastImgTop;
    int lastPushBtnLeft;
    int lastPushBtnTop;
    GestureDetector detector;
    int lastPushBtnLeft1;
    int lastPushBtnTop1;
    SAKET_AutoResizeTextView textView;

    private ScaleGestureDetector mScaleDetector;
    private float mPrimStartTouchEventX = -1;
    private float mPrimStartTouchEventY = -1;
    private float mSecStartTouchEventX = -1;
    private float mSecStartTouchEventY = -1;
    private float mPrimSecStartTouchDistance = 0;
    /**
     * Stays 0 when the four-argument constructor is used, so any movement then counts as beyond
     * the slop.
     */
    private int mViewScaledTouchSlop = 0;

    SAKET_VListener(Context context, SAKET_TextManagerListener listener, View pushView, View deleteView) {

        mPushView = pushView;
        mDeleteView = deleteView;

        this.tListener = listener;
        detector = new GestureDetector(context, new GestureTap());

    }

    SAKET_VListener(Context context, SAKET_TextManagerListener listener, View mPushView, View mDeleteView,
                    View mTopView) {

        this.mPushView = mPushView;
        this.mDeleteView = mDeleteView;
        this.mTopView = mTopView;
        this.tListener = listener;
        detector = new GestureDetector(context, new GestureTap());
        mViewScaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.bringToFront();
        // Throws ClassCastException unless this listener is attached to a
        // SAKET_AutoResizeTextView.
        textView = (SAKET_AutoResizeTextView) v;
         // Every event is passed to the detector before the switch, so taps are recognized while
         // the drag code still runs.
         detector.onTouchEvent(event);

        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_MOVE: {
                boolean primaryGesture = isScrollGesture(event, 0, mPrimStartTouchEventX, mPrimStartTouchEventY);

                boolean secondaryGesture = false;

                if (mPtrCount > 1) {
                    secondaryGesture = isScrollGesture(event, 1, mSecStartTouchEventX, mSecStartTouchEventY);
                }

                // A detected pinch is only logged; the code below still moves the view.
                if (mPtrCount > 1 && isPinchGesture(event)) {
                    Log.e("Pinch", "PINCH! OUCH!");
                } else if (primaryGesture || secondaryGesture) {
                    if (primaryGesture && secondaryGesture) {
                        Log.d("TAG", "Two finger scroll");
                    } else {
                        Log.d("TAG", "One finger scroll");
                    }
                }

                // move the view and both buttons by the offset from the touch-down point
                SAKET_Point point = getRawPoint(event);
                // Raw screen coordinates are used because the view moves under the finger. A down
                // at (100,200) and a move to (130,190) give diff (30,-10), added to every recorded
                // margin.
                float diff_x = point.x - pushPoint.x;
                float diff_y = point.y - pushPoint.y;
                viewLP.leftMargin = (int) (lastImgLeft + diff_x);
                viewLP.topMargin = (int) (lastImgTop + diff_y);

                v.setLayoutParams(viewLP);

                pushBtnLP.leftMargin = (int) (lastPushBtnLeft + diff_x);
                pushBtnLP.topMargin = (int) (lastPushBtnTop + diff_y);
                mPushView.setLayoutParams(pushBtnLP);

                pushBtnLP1.leftMargin = (int) (lastPushBtnLeft1 + diff_x);
                pushBtnLP1.topMargin = (int) (lastPushBtnTop1 + diff_y);
                mDeleteView.setLayoutParams(pushBtnLP1);
                System.out.println("TextXy X : Y" + diff_x + " : " + diff_y);
                return true;
            }

            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN:
                // mPtrCount is the number of pointers down, taken here and decremented on
                // ACTION_UP, ACTION_POINTER_UP and ACTION_CANCEL.
                mPtrCount = event.getPointerCount();

                // The primary start is recorded only while unset, so it keeps the first finger's
                // position until all pointers lift.
                if (mPtrCount == 1 && (mPrimStartTouchEventX == -1 && mPrimStartTouchEventY == -1)) {
                    mPrimStartTouchEventX = event.getX(0);
                    mPrimStartTouchEventY = event.getY(0);
                    String temp = "POINTER ONE X = %.5f, Y = %.5f";
                    Log.d("TAG", String.format(temp, mPrimStartTouchEventX, mPrimStartTouchEventY));
                }

                if (mPtrCount == 2) {
                    mSecStartTouchEventX = event.getX(1);
                    mSecStartTouchEventY = event.getY(1);
                    mPrimSecStartTouchDistance = distance(event, 0, 1);
                    String temp = "POINTER TWO X = %.5f, Y = %.5f";
                    Log.d("TAG", String.format(temp, mSecStartTouchEventX, mSecStartTouchEventY));
                }
                // Fires on every down, including when a second finger lands.
                tListener.onTapListener(v);
                // Params objects are fetched once and then reused by every move and by
                // setJcsPosition.
                if (viewLP == null)
                    viewLP = (FrameLayout.LayoutParams) v.getLayoutParams();
                if (pushBtnLP == null)
                    pushBtnLP = (FrameLayout.LayoutParams) mPushView.getLayoutParams();
                if (pushBtnLP1 == null)
                    pushBtnLP1 = (FrameLayout.LayoutParams) mDeleteView.getLayoutParams();
                // Recorded again on every down, including a second finger's, with pointer 0's raw
                // position, so the drag continues from the current margins without a jump.
                pushPoint = getRawPoint(event);
                lastImgLeft = viewLP.leftMargin;
                lastImgTop = viewLP.topMargin;

                lastPushBtnLeft = pushBtnLP.leftMargin;
                lastPushBtnTop = pushBtnLP.topMargin;

                lastPushBtnLeft1 = pushBtnLP1.leftMargin;
                lastPushBtnTop1 = pushBtnLP1.topMargin;
                break;

            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                --mPtrCount;
                // Below two pointers the secondary start is cleared; at zero the primary start is
                // cleared too, so the next gesture records fresh positions.
                if (mPtrCount < 2) {
                    mSecStartTouchEventX = -1;
                    mSecStartTouchEventY = -1;
                }
                if (mPtrCount < 1) {
                    mPrimStartTouchEventX = -1;
                    mPrimStartTouchEventY = -1;
                }

                break;


        }


        return true;

    }

    /**
     * True when the pointer has moved more than the slop on either axis from its start; with slop
     * 8, moving 10px across returns true.
     */
    private boolean isScrollGesture(MotionEvent event,
                                    int ptrIndex, float touchX, float touchY) {

        float moveX = Math.abs(event.getX(ptrIndex) - touchX);
        float moveY = Math.abs(event.getY(ptrIndex) - touchY);

        if (moveX > mViewScaledTouchSlop
                || moveY > mViewScaledTouchSlop) {
            return true;
        }

        return false;
    }

    /**
     * A pinch needs exactly two pointers, a change in their separation greater than the slop, and
     * the two fingers moving in opposite or no directions on each axis (product of displacements
     * <= 0).
     */
    private boolean isPinchGesture(MotionEvent event) {

        if (event.getPointerCount() == 2) {
            float distCurrent = distance(event, 0, 1);
            float diffPrimX = mPrimStartTouchEventX - event.getX(0);
            float diffPrimY = mPrimStartTouchEventY - event.getY(0);
            float diffSecX = mSecStartTouchEventX - event.getX(1);
            float diffSecY = mSecStartTouchEventY - event.getY(1);

            if (Math.abs(distCurrent - mPrimSecStartTouchDistance) > mViewScaledTouchSlop
                    && (diffPrimY * diffSecY) <= 0
                    && (diffPrimX * diffSecX) <= 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns 0 with fewer than two pointers, so a start distance taken then is 0.
     */
    private float distance(MotionEvent event, int first, int second) {
        if (event.getPointerCount() >= 2) {

            final float x = event.getX(first) - event.getX(second);
            final float y = event.getY(first) - event.getY(second);
            return (float) Math.sqrt(x * x + y * y);
        }
        return 0;
    }

    /**
     * Shifts the view and both handles by jcs horizontally and offset vertically. It needs viewLP,
     * pushBtnLP, pushBtnLP1 and textView, which are set only by a prior touch.
     */
    public void setJcsPosition(SAKET_DragTextView textView, float jcs, float offset) {

        // The current margins become the base, so repeated calls add up; jcs 10 and offset -5 move
        // all three views 10 right and 5 up.
        lastImgLeft = viewLP.leftMargin;
        lastImgTop = viewLP.topMargin;

        lastPushBtnLeft = pushBtnLP.leftMargin;
        lastPushBtnTop = pushBtnLP.topMargin;

        lastPushBtnLeft1 = pushBtnLP1.leftMargin;
        lastPushBtnTop1 = pushBtnLP1.topMargin;

        viewLP.leftMargin = (int) (lastImgLeft + jcs);
        viewLP.topMargin = (int) (lastImgTop + offset);

        // Applies the params to the textView argument, which hides the field of the same name.
        textView.setLayoutParams(viewLP);

        pushBtnLP.leftMargin = (int) (lastPushBtnLeft + jcs);
        pushBtnLP.topMargin = (int) (lastPushBtnTop + offset);
        mPushView.setLayoutParams(pushBtnLP);

        pushBtnLP1.leftMargin = (int) (lastPushBtnLeft1 + jcs);
        pushBtnLP1.topMargin = (int) (lastPushBtnTop1 + offset);
        mDeleteView.setLayoutParams(pushBtnLP1);
        System.out.println("TextXy X : Y" + jcs + " : " + offset);

    }

    private SAKET_Point getRawPoint(MotionEvent event) {
        // Raw screen coordinates are truncated to whole pixels; only pointer 0's position is read.
        return new SAKET_Point((int) event.getRawX(), (int) event.getRawY());
    }

    /**
     * Only the references change; cached params objects for the old views stay in use until
     * replaced.
     */
    public void setView(View pushView, View deleteView) {
        this.mPushView = pushView;

        this.mDeleteView = deleteView;
    }

    class GestureTap extends GestureDetector.SimpleOnGestureListener {

        /**
         * The detector reports this only after the double-tap timeout passes without a second tap,
         * so a double tap does not also trigger a single tap.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            tListener.onSingleTapOnTextView();
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            tListener.onDoubleTapOnTextView();
            return true;
        }
    }
}
