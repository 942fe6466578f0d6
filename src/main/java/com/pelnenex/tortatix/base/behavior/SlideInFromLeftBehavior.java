/*
 * Slides the target view in from the left by animating its left margin. The margin runs from minus
 * the view's measured width to the left margin it had when this object was built, and each value
 * is truncated to an int and written back through MarginUtil.
 */
package com.pelnenex.tortatix.base.behavior;

import android.view.View;

import com.pelnenex.tortatix.base.behavior.base.FloatValueBaseBehavior;
import com.pelnenex.tortatix.base.behavior.base.IBehavior;
import com.pelnenex.tortatix.utils.MarginUtil;

import com.blankj.utilcode.util.SizeUtils;

public class SlideInFromLeftBehavior extends FloatValueBaseBehavior {
    private View mTargetView;
    private int mInitLeftMargin;

    public SlideInFromLeftBehavior(View targetView, IBehavior.ExecuteParams params) {
        super(params);
        if (targetView == null) {
            throw new NullPointerException("targetView is null");
        }
        this.mTargetView = targetView;
        // Captured once at construction, before any update moves it, so the run ends at the
        // starting margin; for example a measured width of 200 and an initial margin of 8 give a
        // run from -200 to 8.
        this.mInitLeftMargin = MarginUtil.getLeftMargin(targetView);
    }

    @Override
    protected float getFloatStartValue() {
        if (mTargetView != null) {
            return -SizeUtils.getMeasuredWidth(mTargetView);
        }
        return 0;
    }

    @Override
    protected float getFloatEndValue() {
        return mInitLeftMargin;
    }

    @Override
    protected void onFloatValueUpdate(float floatValue) {
        if (mTargetView != null) {
            // The cast truncates toward zero, so -99.6 becomes -99.
            MarginUtil.setLeftMargin(mTargetView, (int) floatValue);
        }
    }
}
