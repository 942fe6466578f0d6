/*
 * Slides the target view up into place by animating its bottom margin. The margin runs from minus
 * the view's measured height to the bottom margin the view had when this object was built, and
 * each value is truncated to an int and written back through MarginUtil.
 */
package com.pelnenex.tortatix.base.behavior;

import android.view.View;

import com.pelnenex.tortatix.base.behavior.base.FloatValueBaseBehavior;
import com.pelnenex.tortatix.base.behavior.base.IBehavior;
import com.pelnenex.tortatix.utils.MarginUtil;

import com.blankj.utilcode.util.SizeUtils;

public class SlideInFromBottomBehavior extends FloatValueBaseBehavior{
    private View mTargetView;
    private int mInitBottomMargin;
    public SlideInFromBottomBehavior(View targetView, IBehavior.ExecuteParams params){
        super(params);
        if(targetView == null){
            throw new NullPointerException("targetView is null");
        }
        this.mTargetView = targetView;
        // Captured once at construction, before any update moves it, so the run ends at the margin
        // the view started with; for example a measured height of 120 and an initial margin of 16
        // give a run from -120 to 16.
        this.mInitBottomMargin = MarginUtil.getBottomMargin(targetView);
    }
    @Override
    protected float getFloatStartValue() {
        if(mTargetView != null){
            return -SizeUtils.getMeasuredHeight(mTargetView);
        }
        return 0;
    }

    @Override
    protected float getFloatEndValue() {
        return mInitBottomMargin;
    }

    @Override
    protected void onFloatValueUpdate(float floatValue) {
        if(mTargetView != null){
            // The cast truncates toward zero, so -59.7 becomes -59.
            MarginUtil.setBottomMargin(mTargetView, (int)floatValue);
        }
    }
}
