/*
 * Scrolls one line of text to the left by one pixel every 20 ms, driven by messages on mHandler,
 * and reports when the end of the text reaches the right edge. setText2 and reStart reset the
 * position and schedule the first tick; each tick either advances the scroll and schedules the
 * next one, or stops and calls the listener. mStopMarquee and the removal of pending messages end
 * the loop, and detaching from the window ends it too.
 */
package com.pelnenex.tortatix.view.groupbulletin;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import com.pelnenex.tortatix.utils.PalLog;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public class ScrollTextView extends EmojiconTextView {

    private static final String TAG = "ScrollTextView11";

    private static final int START_X_POSITION = 0;


    /**
     * Tracks the scroll offset in step with scrollBy; it must be reset together with
     * resetScrollByX, or isEnd compares against a stale offset.
     */
    private float mCoordinateX = START_X_POSITION;          // 滚动条当前的x轴坐标
    private float mTextWidth;                            // 滚动文字的总长度

    private boolean mStopMarquee = false;                // 停止滚动
    /**
     * 每次滚动的间隔时间
     */
    private static final int REFRESH_CIRCLE_TIME = 20;

    private String mText;

    private int speed = 1;

    private onTextScrollToEndListener mOnTextScrollToEndListener;


    public ScrollTextView(Context context) {
        super(context);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);


    }

    public ScrollTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private int getActualWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /**
     * 是否滚动完了最后一个字
     */
    private boolean isEnd() {

        // Example: text 500 px wide in a 300 px content area ends once mCoordinateX reaches 200,
        // about 200 ticks or 4 s; text 200 px wide gives -100, so the first tick already counts as
        // the end and nothing scrolls.
        return mTextWidth - getActualWidth() <= mCoordinateX;
    }

    /**
     * 重置 x轴坐标
     */
    private void resetScrollByX() {
        scrollTo(0, 0);
    }

    /**
     * 自增 x轴坐标
     */
    private void scrollTextByX() {

        scrollBy(speed, 0);
    }


    @Override
    protected void onAttachedToWindow() {

        super.onAttachedToWindow();


    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here keeps the handler from scrolling a view that is no longer attached.
        stopScroll();
        super.onDetachedFromWindow();

    }


    public void setmOnTextScrollToEndListener(onTextScrollToEndListener mOnTextScrollToEndListener) {
        this.mOnTextScrollToEndListener = mOnTextScrollToEndListener;
    }

    public void reStart() {

        PalLog.e(TAG, "reStart! switcher=" + this);

        mCoordinateX = START_X_POSITION;

        stopScroll();

        // The text stays at its current position for 2000 ms, then jumps back to the start and
        // waits another 2000 ms before the first tick.
        postDelayed(new Runnable() {
            @Override
            public void run() {

                resetScrollByX();
                mStopMarquee = false;
                mHandler.removeMessages(0);
                mHandler.sendEmptyMessageDelayed(0, 2000);
            }
        }, 2000L);


    }

    public void setText2(String text) {

        this.mText = text;
        mCoordinateX = START_X_POSITION;
        // Width is measured with the current paint, so a later change to text size leaves
        // mTextWidth stale until setText2 runs again.
        mTextWidth = getPaint().measureText(mText);
        setText(text);
        // Pending ticks are removed before a new one is scheduled, so repeated calls do not start
        // parallel scroll loops.
        mHandler.removeMessages(0);
        mStopMarquee = false;
        resetScrollByX();
        mHandler.sendEmptyMessageDelayed(0, 2000);

    }


    public void stopScroll() {

        mStopMarquee = true;

        if (mHandler.hasMessages(0)) {

            mHandler.removeMessages(0);
        }

    }


    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:

                    if (isEnd()) {

                        PalLog.e(TAG, "Handler:handleMessage:scroll to end! ");
                        stopScroll();

                        if (mOnTextScrollToEndListener != null) {

                            mOnTextScrollToEndListener.onTextScrollToEnd();
                        }

                    } else {


                        mCoordinateX += speed;

                        scrollTextByX();

                        if (!mStopMarquee) {
                            sendEmptyMessageDelayed(0, REFRESH_CIRCLE_TIME);
                        }

                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public interface onTextScrollToEndListener {

        void onTextScrollToEnd();
    }

}
