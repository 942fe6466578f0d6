/*
 * Lets a child of a RelativeLayout be dragged with the finger. On each move event, the raw-screen
 * movement since the previous event is added to the view's current left and top, clamped to the
 * screen rectangle, and written back as the view's left and top margins. The last pointer position
 * is kept between events, so a down event must come before the moves for the first step to be
 * measured from the right point. The screen size is captured once, in the constructor.
 */
package com.pelnenex.tortatix.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.utils.DisplayUtil;

/**
 * 通过onTouchListener实现子View跟着手指移动的功能
 * 1.获取手指按下时的坐标点，存之，记为 X1,Y1
 * 2.获取在触摸事件移动时的坐标点 X2,Y2
 * 3.获取X,Y坐标差值X2-X1, Y2-Y1
 * 4.获取新位置的坐标点，调用原坐标点的left和top的值 View.getLeft() 和 View.getTop()
 * 5.重新设置新位置
 */
@SuppressLint("ClickableViewAccessibility")
public class MoveViewWithFingerTouchListener implements View.OnTouchListener {
    private View mView;

    /**
     * Pointer position of the previous event in raw screen pixels; every move step is measured
     * from here, not from the down point.
     */
    private int mLastX;
    private int mLastY;

    private int mDownX;
    private int mDownY;

    /**
     * 定义屏幕宽高
     */
    private int mScreenWidth;
    private int mScreenHeight;

    /**
     * Screen size is read once here. The view size is read again on each move, once the view has
     * been laid out.
     */
    public MoveViewWithFingerTouchListener(View view) {
        mView = view;
        // 获取屏幕宽度
        mScreenWidth = DisplayUtil.getScreenWidth(MyAppApplication.getContext());
        // 获取屏幕高度
        mScreenHeight = DisplayUtil.getScreenHeight(MyAppApplication.getContext());
    }

    /**
     * 根据x,y计算偏移量
     */
    private void updateByOffset(int offsetX, int offsetY) {
        // 获取父布局之前传递来的LayoutParams, 再根据偏移量进行更新操作
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mView.getLayoutParams();

        // 原坐标点
        int left = mView.getLeft();
        int top = mView.getTop();
        // 加上偏移量
        left = left + offsetX;
        top = top + offsetY;
        // Size is read on each call so the clamp uses the current laid-out size. If the view is
        // wider than the screen, the right limit goes negative: e.g. screen 1080 and view 1200
        // give -120, so any left of 0 or more is set to -120.
        int viewWidth = mView.getWidth();
        int viewHeight = mView.getHeight();
        // 边界计算
        if (left < 0) {
            left = 0;
        } else if (left > mScreenWidth - viewWidth) {
            left = mScreenWidth - viewWidth;
        }

        if (top < 0) {
            top = 0;
        } else if (top > mScreenHeight - viewHeight) {
            top = mScreenHeight - viewHeight;
        }
        // 设置控件左边和上边的位置
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;

        // 重新设置新位置
        // 实际上在这里更新LayoutParams的值之后， 还需要从新设置Layout， 才能使变化生效
        mView.setLayoutParams(layoutParams);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 获取触摸事件触摸位置的原始坐标
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;

                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Step since the last event, so small steps add up during the drag; e.g. last x
                // 300, now 312, gives offsetX 12 added to the view's current left.
                int offsetX = x - mLastX;
                int offsetY = y - mLastY;
                updateByOffset(offsetX, offsetY);
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        // Returning true for every action consumes the whole gesture, so the later MOVE events
        // keep reaching this listener.
        return true;
    }
}
