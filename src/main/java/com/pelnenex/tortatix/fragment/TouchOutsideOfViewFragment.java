/*
 * Lets a subclass learn whether a touch landed inside a view it names. After every layout pass the
 * view's on-screen rectangle is recomputed. While the fragment is resumed, its listener is
 * registered with the hosting BaseActivity, which forwards MotionEvents to touch. touch compares
 * the raw screen point with the rectangle and passes the result to isTouchOutsideOfTargetViewRect.
 */
package com.pelnenex.tortatix.fragment;

import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.utils.PalLog;

/**
 * 是否点击到目标View区域之外
 */
public abstract class TouchOutsideOfViewFragment extends BaseFragment {


    /**
     * Screen-coordinate bounds of the target view, replaced on each layout pass.
     */
    private RectF mTargeViewRectF;

    private BaseActivity.MyTouchListener myTouchListener = new BaseActivity.MyTouchListener() {
        @Override
        public void onTouch(MotionEvent ev) {
            touch(ev);  // 分发触摸事件
        }
    };


    @Override
    public void onCreate(View view, Bundle savedInstanceState) {
        //当view布局完成时，会自动调用 globalLayout()方法
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                globalLayout();
            }
        });

    }

    /**
     * 需要实现的方法返回需要计算的view
     * 获取目标View对象
     */
    public abstract View getTouchOutSizeView();

    /**
     * 计算目标View的目标区域rectf
     */
    private void globalLayout() {
        mTargeViewRectF = calcViewScreenLocation(getTouchOutSizeView());

    }

    /**
     * 统一处理触摸事件，
     *
     * @param ev 通过这个参数获取当前用户点击的位置（x,y）
     */
    private void touch(MotionEvent ev) {
        PalLog.d(TAG, "touch");
        //判断用户触摸的x，y的位置是否处于目标view的里边
        float rawX = ev.getRawX();
        float rawY = ev.getRawY();

        boolean result = mTargeViewRectF.contains(rawX, rawY);
        // Receives true when the point lies inside the rectangle, false when outside.
        isTouchOutsideOfTargetViewRect(result);
    }

    public abstract void isTouchOutsideOfTargetViewRect(boolean boo);


    @Override
    public void onResume() {
        super.onResume();
        // 将MyTouchListener注册到BaseActivity中
        ((BaseActivity) getActivity()).registerMyTouchListener(myTouchListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The activity holds one listener: clear it while paused, onResume registers it again
        ((BaseActivity) getActivity()).registerMyTouchListener(null);
    }

    /**
     * 计算所给view在当前手机屏幕上的绝对位置矩形，超出屏幕的部分也会计算
     */
    public RectF calcViewScreenLocation(View view) {
        int[] location = new int[2];
        // 获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y 的值
        view.getLocationOnScreen(location);
        // A view at (100, 200) that is 50 wide and 30 high gives RectF(100, 200, 150, 230).
        return new RectF(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

}
