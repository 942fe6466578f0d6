/*
 * A SurfaceView that follows the finger by animating its translationX and translationY properties
 * rather than changing its layout. Each move adds the raw pointer movement since the last event to
 * running totals. Those totals, not the single step, are handed to two separate ObjectAnimators,
 * so the view's total shift carries over from one gesture to the next. On release, the distance
 * from the down point is compared per axis with a small pixel tolerance.
 */
package com.pelnenex.tortatix.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.WindowManager;

public class MoveWithFingerSurfaceView extends SurfaceView {

    private int mLastX;
    private int mLastY;

    /**
     * Running totals of all movement since the view was created; they are never reset, so a new
     * drag continues from wherever the last one left the view.
     */
    private int mTranslationX;
    private int mTranslationY;

    private int mDownX;
    private int mDownY;

    /**
     * Per-axis tolerance in pixels for a release near the down point; e.g. 15 px right and 5 px
     * down are both within 20.
     */
    private int controlledSpace = 20;

    public WindowManager.LayoutParams mWindowManagerParams;

    public int mViewWidth;
    public int mViewHeight;

    public MoveWithFingerSurfaceView(Context context) {
        this(context, null);
    }

    public MoveWithFingerSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoveWithFingerSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void translationX(int x) {
        // Starts a new animator on every move event, running from the current translation to x
        // over the default animation duration.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "translationX", x);
        objectAnimator.start();
    }

    private void translationY(int y) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "translationY", y);
        objectAnimator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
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
                int offsetX = x - mLastX;
                int offsetY = y - mLastY;
                mTranslationX += offsetX;
                mTranslationY += offsetY;
                translationX(mTranslationX);
                translationY(mTranslationY);
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
                int deltaX = x - mDownX;
                int deltaY = y - mDownY;
                // 判断是否为点击事件
                if (Math.abs(deltaX) <= controlledSpace && Math.abs(deltaY) <= controlledSpace) {
                }
                break;
        }
        return true;
    }
}
