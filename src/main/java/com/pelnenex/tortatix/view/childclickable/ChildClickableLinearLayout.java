package com.pelnenex.tortatix.view.childclickable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * LinearLayout whose children can be made unclickable as a group: with setChildClickable(false)
 * every touch is taken by this layout and no child receives it.
 */
public class ChildClickableLinearLayout extends LinearLayout {

    /**
     * 子控件是否可以接受点击事件，默认可以
     */
    private boolean mChildClickable = true;

    public ChildClickableLinearLayout(Context context) {
        super(context);
    }

    public ChildClickableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildClickableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting and then consuming in onTouchEvent keeps the whole gesture away from the
        // children.
        return !mChildClickable || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mChildClickable) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setChildClickable(boolean clickable) {
        mChildClickable = clickable;
    }
}
