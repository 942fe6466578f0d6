/*
 * An EditText that watches the raw touch stream before it reaches the emoji-limited base class. On
 * each down it records the screen-space start point and, once a QuickSlideListener has been set,
 * feeds moves to a VelocityTracker. A fast vertical move fires the listener. An up that ends more
 * than 10 pixels from the start is swallowed, so the base text view never sees a drag as a tap.
 */
package com.pelnenex.tortatix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import com.pelnenex.tortatix.view.inputlimit.InputOverLimitEmojiEditText;

public class FixSlideCursorFocusEditText extends InputOverLimitEmojiEditText {
    private static final String TAG = "FixSlideCursorFocusEditText";

    /**
     * Compared against computeCurrentVelocity(1000) output, so this is 1200 pixels per second on
     * the vertical axis.
     */
    private static final float MAX_VELOCITY_Y = 1200;
    private float startY, startX;
    private int mPointerId;
    private android.view.VelocityTracker vTracker = null;
    private int selectionStart;

    /**
     * Set to true by setQuickSlideListener and never reset, so velocity tracking stays on even if
     * a null listener is set later.
     */
    private boolean ifRegisterQuickSlide;

    public FixSlideCursorFocusEditText(Context context) {
        super(context);
    }

    public FixSlideCursorFocusEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixSlideCursorFocusEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void releaseVelocityTracker() {
        if (null != vTracker) {
            vTracker.recycle();
            vTracker = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The tracker is obtained once and reused. A later down clears it, which drops
                // samples left over from a previous gesture that ended without release.
                if (ifRegisterQuickSlide) {
                    if (vTracker == null) {
                        vTracker = android.view.VelocityTracker.obtain();
                    } else {
                        vTracker.clear();
                    }
                    vTracker.addMovement(event);

                    // The velocity is read for this first pointer's id, so a second finger does
                    // not change which pointer's speed is checked.
                    mPointerId = event.getPointerId(0);
                }
                // Raw coordinates are screen-relative, so the 10-pixel test at up time is not
                // affected by the text scrolling during the drag.
                startY = event.getRawY();
                startX = event.getRawX();
                selectionStart = getSelectionStart();
                Log.d("-----down now", "down now");
                if(isSelected())
                {

                }
                break;
            case MotionEvent.ACTION_MOVE:

                if (ifRegisterQuickSlide && vTracker != null) {
                    vTracker.addMovement(event);
                    vTracker.computeCurrentVelocity(1000);
                    // Example: a 30 px vertical move sampled over 20 ms gives about 1500 px/s,
                    // above 1200, so quickSlide fires. Each further fast move event fires it again
                    // within the same gesture.
                    if (Math.abs(vTracker.getYVelocity(mPointerId)) > MAX_VELOCITY_Y) {
                        if (null != mQuickSlideListener) {
                            mQuickSlideListener.quickSlide();
                        }
                    }
                }
                Log.d("-----move now", "move now");

                break;
            case MotionEvent.ACTION_UP:
                float curY = event.getRawY();
                float curX = event.getRawX();
                // If either axis moved more than 10 pixels, true is returned before super is
                // called. The base view never receives this up, and the tracker is left for the
                // next down to clear.
                if (Math.abs(curY - startY) > 10 || Math.abs(curX - startX) > 10) {
                    Log.d("-----up and move more", "up and move more now");
                    return true;
                }
                releaseVelocityTracker();
                Log.d("-----up now", "up now");

                break;
            case MotionEvent.ACTION_CANCEL:
                releaseVelocityTracker();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public interface QuickSlideListener {
        void quickSlide();
    }

    private QuickSlideListener mQuickSlideListener;

    /**
     * Registering a listener also switches on velocity tracking, starting with the next down
     * event.
     */
    public void setQuickSlideListener(QuickSlideListener mQuickSlideListener) {
        this.mQuickSlideListener = mQuickSlideListener;
        ifRegisterQuickSlide  = true;
    }
}
