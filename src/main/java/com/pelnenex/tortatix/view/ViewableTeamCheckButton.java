/*
 * Custom view that acts as a tri-state check box, drawing unchecked, half-checked or checked by
 * swapping its background drawable. The state starts at none and changes either through setState
 * from code or through a tap. Every change goes through setBackground to refresh the look. Only
 * taps report to the registered OnCheckButtonListener.
 */
package com.pelnenex.tortatix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.utils.PalLog;

public class ViewableTeamCheckButton extends View {

    private final static String TAG = "ViewableTeamCheckButton";

    /**
     * Valid values for setState; any other value leaves the last background in place.
     */
    public static final int STATE_NONE_SELECT = 0;
    public static final int STATE_HALF_SELECT = 1;
    public static final int STATE_FULL_SELECT = 2;

    private final static int DRAWABLE_NONE_SELECT = R.drawable.check_uncheck;
    private final static int DRAWABLE_HALF_SELECT = R.drawable.check_halfchecked;
    private final static int DRAWABLE_FULL_SELECT = R.drawable.check_checked;

    private int mState;
    private OnCheckButtonListener mListener;

    public ViewableTeamCheckButton(Context context) {
        this(context, null);
    }

    public ViewableTeamCheckButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewableTeamCheckButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // mState is still 0 here, so every new button starts with the unchecked drawable.
        setBackground();
    }

    private void setBackground() {
        if (mState == STATE_NONE_SELECT) {
            setBackgroundResource(DRAWABLE_NONE_SELECT);
        } else if (mState == STATE_HALF_SELECT) {
            setBackgroundResource(DRAWABLE_HALF_SELECT);
        } else if (mState == STATE_FULL_SELECT) {
            setBackgroundResource(DRAWABLE_FULL_SELECT);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts on finger lift only. Checked goes to none, while none and half both go to full, so
        // a tap never produces the half state; for example, state 1 becomes 2 and onFullChecked
        // fires.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            PalLog.d(TAG, "MotionEvent.ACTION_UP");
            if (mState == STATE_FULL_SELECT) {
                setState(STATE_NONE_SELECT);
            } else{
                setState(STATE_FULL_SELECT);
            }

            if (mListener != null) {
                if (mState == STATE_NONE_SELECT) {
                    mListener.onNoneChecked();
                } else if (mState == STATE_FULL_SELECT) {
                    mListener.onFullChecked();
                }
            }
        }
        // Consuming every event, including ACTION_DOWN, is what lets the view receive the later
        // ACTION_UP; it also means a drag that ends outside the view still toggles it.
        return true;

    }

    public void setOnCheckButtonListener(OnCheckButtonListener listener) {
        mListener = listener;
    }

    /**
     * Does not notify the listener; the half state can be reached only through this method.
     */
    public void setState(int state) {
        this.mState = state;
        setBackground();
    }

    public interface OnCheckButtonListener {
        void onNoneChecked();

        void onFullChecked();
    }

}
