/*
 * Resizes and rotates a target view (mView) about its center while the user drags a handle view,
 * and moves the handle and mDeleteView to the rotated bottom-right and top-left corners.
 * ACTION_DOWN records the handle's touch point, the target's size, margins, rotation and center,
 * and the layout params of all three views. ACTION_MOVE reads those records, so a down event must
 * come before any move. Each move turns the distance ratio and the angle from the recorded touch
 * point into a size and a rotation. tlistener.onSizeLessExceed decides whether moves that lower
 * either raw coordinate are dropped. onTouch always returns false.
 */
package saket.bkm.businesscardmaker.CustomTextView;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

class SAKET_PListener implements View.OnTouchListener {

    private static final double PI = 3.14159265359;
    /**
     * Relative angle from the previous accepted move, used to choose 0 or 180 degrees when the
     * acos result is NaN.
     */
    double lastComAngle;
    int lastImgAngle;
    int lastImgHeight;
    int lastImgLeft;
    int lastImgTop;
    int lastImgWidth;
    int lastPushBtnLeft;
    int lastPushBtnTop;

    SAKET_TextManagerListener tlistener;

    private View mDeleteView;
    private FrameLayout.LayoutParams imgLP;

    private View mTopView;
    private View mView;
    private FrameLayout.LayoutParams pushBtnLP;
    private FrameLayout.LayoutParams pushBtnLP1;
    /**
     * Handle touch point at ACTION_DOWN in the parent's coordinates: the handle's margins plus the
     * touch position inside the handle.
     */
    SAKET_Point pushPoint;
    int pushImgWidth;
    int pushImgHeight;

    private SAKET_Point mViewCenter;

    /**
     * Raw screen position of the last accepted move, or of the touch-down; -1 until the first
     * ACTION_DOWN.
     */
    float lastX = -1;
    float lastY = -1;

    public SAKET_PListener(Context context, View mView, View mTopView, View mDeleteView,
                           SAKET_TextManagerListener tlistener) {
        this.mView = mView;
        this.mDeleteView = mDeleteView;
        this.mTopView = mTopView;
        this.tlistener = tlistener;
    }

    public SAKET_PListener(View mView, View mDeleteView, SAKET_TextManagerListener tlistener) {
        this.mView = mView;
        this.mDeleteView = mDeleteView;
        this.tlistener = tlistener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        boolean breakNow = false;
        // Draws the handle above its siblings so it stays on top of the resized view.
        v.bringToFront();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_MOVE:
                Log.i("Call Move", "move Called");
                float newX = event.getRawX();
                float newY = event.getRawY();

                // When the callback returns true, a move is dropped if it lowers the raw X or the
                // raw Y, so the gesture can only grow or hold.
                if (tlistener.onSizeLessExceed(false)) {

                    if (newX < lastX || newY < lastY) {
                        break;
                    }
                }
                // ignore moves smaller than 5px in both directions
                if (lastX != -1 && Math.abs(newX - lastX) < 5.0 && Math.abs(newY - lastY) < 5.0) {
                    break;
                }
                // Updated only for accepted moves, so the 5px threshold is measured from the last
                // applied position, not from the last event.
                lastX = newX;
                lastY = newY;
                SAKET_Point downPoint;
                SAKET_Point movePoint;
                float distance = 1.0f;
                float downDistance = 0.0f;
                // The center and downPoint are fixed at ACTION_DOWN and movePoint is the current handle
                // point. Every move is measured against the touch-down state, so errors do not
                // build up.
                SAKET_Point center = mViewCenter;
                downPoint = pushPoint;
                // Uses the handle margins written by the previous move plus the local touch
                // offset, giving the same parent coordinates as pushPoint.
                movePoint = getPushPoint(pushBtnLP, event);
                downDistance = getDistance(center, downPoint);
                distance = getDistance(center, movePoint);
                // scale by the ratio of the new to the initial distance from the center
                float scale = distance / downDistance;
                int width = (int) (lastImgWidth * scale);
                int height = (int) (lastImgHeight * scale);
                // Moving the margin back by half the growth keeps the center fixed; downDistance
                // 100 and distance 150 give scale 1.5, so width 200 becomes 300 and leftMargin
                // drops by 50.
                imgLP.leftMargin = lastImgLeft - (width - lastImgWidth) / 2;
                imgLP.topMargin = lastImgTop - (height - lastImgHeight) / 2;
                imgLP.width = width;
                imgLP.height = height;
                mView.setLayoutParams(imgLP);

                // angle between the initial and the current touch point around the center
                double angleA = Math
                        .acos(((downPoint.x - center.x)
                                * (movePoint.x - center.x)
                                + (downPoint.y - center.y)
                                * (movePoint.y - center.y))
                                / (downDistance * distance));
                // acos gives 0..180 degrees. The result is NaN when a distance is zero, or when
                // truncation in getDistance pushes the cosine just outside [-1, 1].
                double temp = angleA * 180.0 / PI;

                if (Double.isNaN(temp)) {
                    // With no usable angle, the vectors are taken as aligned (0) if the last angle
                    // was near 0 and as opposite (180) otherwise.
                    if (lastComAngle < 90 || lastComAngle > 270) {
                        temp = 0;
                    } else {
                        temp = 180;
                    }

                } else {
                    // acos cannot tell the direction, so the sign of the cross product decides it.
                    // A touch down at (1,0) moving to (0,-1), which is above the center with y
                    // pointing down, gives -1 < 0, so 90 becomes 270.
                    if ((movePoint.y - center.y) * (downPoint.x - center.x) < (downPoint.y - center.y)
                            * (movePoint.x - center.x)) {
                        temp = 360.0 - temp;
                    }
                }
                lastComAngle = temp;
                // Adds the relative turn to the rotation recorded at touch-down, which was
                // truncated to whole degrees.
                temp = lastImgAngle + temp;
                float t = (float) temp;
                // Float % keeps the sign of the dividend, so 300 + 90 = 390 becomes 30, and a
                // negative start angle stays negative.
                t = t % 360.0f;

                mView.setRotation(t);

                // This is the unrotated bottom-right corner of the new size, turned by t about the
                // center to place the handle.
                SAKET_Point push_pt = new SAKET_Point(
                        (imgLP.leftMargin + imgLP.width),
                        (imgLP.topMargin + imgLP.height));
                SAKET_Point aPoint = getAnglePoint(mViewCenter, push_pt, t);

                // Subtracting half the handle size centers the handle on the rotated corner.
                pushBtnLP.leftMargin = (int) (aPoint.x - pushImgWidth / 2);
                pushBtnLP.topMargin = (int) (aPoint.y - pushImgHeight / 2);
                v.setLayoutParams(pushBtnLP);

                // Unrotated top-left corner of the new bounds, rotated the same way to place
                // mDeleteView.
                SAKET_Point push_pt1 = new SAKET_Point((imgLP.leftMargin),
                        (imgLP.topMargin));
                SAKET_Point aPoint1 = getAnglePoint(mViewCenter, push_pt1, t);

                pushBtnLP1.leftMargin = (int) (aPoint1.x - pushImgWidth / 2);
                pushBtnLP1.topMargin = (int) (aPoint1.y - pushImgHeight / 2);
                mDeleteView.setLayoutParams(pushBtnLP1);

                break;

            case MotionEvent.ACTION_DOWN:

                // The casts require all three views to sit in a FrameLayout; these params objects
                // are changed in place by every later move.
                pushBtnLP = (FrameLayout.LayoutParams) v.getLayoutParams();
                pushBtnLP1 = (FrameLayout.LayoutParams) mDeleteView.getLayoutParams();
                imgLP = (FrameLayout.LayoutParams) mView.getLayoutParams();
                pushPoint = getPushPoint(pushBtnLP, event);
                lastImgWidth = imgLP.width;

                lastImgHeight = imgLP.height;
                lastImgLeft = imgLP.leftMargin;
                lastImgTop = imgLP.topMargin;

                lastImgAngle = (int) mView.getRotation();
                lastPushBtnLeft = pushBtnLP.leftMargin;
                lastPushBtnTop = pushBtnLP.topMargin;
                pushImgWidth = pushBtnLP.width;
                pushImgHeight = pushBtnLP.height;
                lastX = event.getRawX();
                lastY = event.getRawY();
                // The center comes from mView's laid-out bounds, not from imgLP, so it reflects
                // the last completed layout.
                refreshImageCenter();
                break;

        }
        return breakNow;
    }

    /**
     * @Description:refresh the new position of the center point of image
     */
    private void refreshImageCenter() {

        int centerX = mView.getLeft() + (mView.getWidth() / 2);
        int centerY = mView.getTop() + (mView.getHeight() / 2);
        mViewCenter = new SAKET_Point(centerX, centerY);
    }

    /**
     * @param params
     * @param event
     * @return
     * @Description:getting the new position of the push button
     */
    private SAKET_Point getPushPoint(FrameLayout.LayoutParams params, MotionEvent event) {
        return new SAKET_Point(params.leftMargin + (int) event.getX(),
                params.topMargin + (int) event.getY());
    }

    private float getDistance(SAKET_Point p1, SAKET_Point p2) {
        // Truncates to two decimals: a distance of 3.14159 becomes 314 / 100 = 3.14.
        return (int) (Math.sqrt((p1.x - p2.x) * (p1.x - p2.x) + (p1.y - p2.y)
                * (p1.y - p2.y)) * 100) / 100.0f;
    }

    /**
     * Places pPoint at angle degrees about cPoint while keeping its distance r. The start angle
     * comes from both offsets, so points above the center stay above it.
     */
    private SAKET_Point getAnglePoint(SAKET_Point cPoint, SAKET_Point pPoint, float angle) {
        // r is the point's distance from the center and b its current angle; adding a turns it.
        // Center (0,0), point (10,0) and angle 90 give (0,10), which is below the center on
        // screen.
        float r = getDistance(cPoint, pPoint);
        double a = (angle * PI) / 180;
        double b = Math.atan2(pPoint.y - cPoint.y, pPoint.x - cPoint.x);

        // The int cast truncates toward zero, so placed points can be off by up to one pixel.
        int x = (int) (cPoint.x + r * (Math.cos(a + b)));
        int y = (int) (cPoint.y + r * (Math.sin(a + b)));
        return new SAKET_Point(x, y);
    }


    /**
     * Only the references change; layout params and recorded values are read again at the next
     * ACTION_DOWN.
     */
    public void setView(View view, View deleteView) {
        this.mView = view;

        this.mDeleteView = deleteView;
    }

}
