/*
 * Edit text that sorts each touch gesture into a scroll or a click and reports it to an optional
 * listener before normal text handling runs. A down event starts a gesture. A vertical move of
 * more than 20 pixels reports a scroll once. Any other action ends the gesture, reports a scroll
 * or a click, and hides or shows the cursor to match.
 */
package com.pelnenex.tortatix.view.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.ChatInputEditText;

public class ScrollListenChatInputEditText extends ChatInputEditText {

    private static final String TAG = "TouchEditTextView";
    private OperateListener mOnOperateListener;
    /**
     * Touch position at the last ACTION_DOWN; only lastY is compared.
     */
    int lastX, lastY;

    /**
     * True from a down event until the first scroll report or the end of the gesture, so onScroll
     * fires at most once during the moves.
     */
    boolean isNew = false;

    /**
     * Starts true, is reset to false on each down, and is set true only when a scroll is reported
     * while a listener is present.
     */
    boolean isScroll = true;

    public interface OperateListener {
        public void onScroll();

        public void onClick();
    }

    public OperateListener getmOnOperateListener() {
        return mOnOperateListener;
    }

    public void setmOnOperateListener(OperateListener mOnOperateListener) {
        this.mOnOperateListener = mOnOperateListener;
    }

    public ScrollListenChatInputEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScrollListenChatInputEditText(Context context) {
        super(context);
    }

    public ScrollListenChatInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                isNew = true;
                isScroll = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: a down at y=100 and a move to y=125 give 25 > 20, which is a scroll; a
                // move to y=115 is not.
                if(Math.abs(y - lastY) > 20){
                    if(mOnOperateListener != null && isNew){
                        PalLog.d(TAG, "onTouchEvent:scroll!");
                        mOnOperateListener.onScroll();
                        isScroll = true;
                        isNew = false;
                    }

                }
                break;
            // Covers UP, CANCEL and every other action, including pointer events. A scrolling
            // gesture therefore reports onScroll a second time here.
            default:
                isNew = false;
                if(mOnOperateListener != null){
                    if(isScroll){
                        PalLog.d(TAG, "onTouchEvent:default:scroll!");
                        mOnOperateListener.onScroll();
                        this.setCursorVisible(false);
                    }else{
                        PalLog.d(TAG, "onTouchEvent:default:onClick!");
                        mOnOperateListener.onClick();
                        this.setCursorVisible(true);
                    }
                }

                break;
        }

        // The event always goes on to the base handler, so default editing behavior still runs.
        return super.onTouchEvent(event);
    }
}
