/*
 * Slides the target view down out of place by animating its bottom margin. The margin runs from
 * its current value to minus the view's measured height, and each value is truncated to an int and
 * written back through MarginUtil.
 */
package com.pelnenex.tortatix.base.behavior;

import android.view.View;

import com.pelnenex.tortatix.base.behavior.base.FloatValueBaseBehavior;
import com.pelnenex.tortatix.base.behavior.base.IBehavior;
import com.pelnenex.tortatix.utils.MarginUtil;

import com.blankj.utilcode.util.SizeUtils;

public class SlideOutToBottomBehavior extends FloatValueBaseBehavior {
    private View mTargetView;
    public SlideOutToBottomBehavior(View targetView, IBehavior.ExecuteParams params){
        super(params);
        if(targetView == null){
            throw new NullPointerException("targetView is null");
        }
        this.mTargetView = targetView;
    }
    @Override
    protected float getFloatStartValue() {
        if(mTargetView != null){
            // Read when this is called rather than in the constructor, so the run starts from
            // whatever bottom margin the view has at that moment.
            return MarginUtil.getBottomMargin(mTargetView);
        }
        return 0;
    }

    @Override
    protected float getFloatEndValue() {
        if(mTargetView != null){
            // For example a margin of 16 and a measured height of 120 give a run from 16 to -120,
            // which moves the view back by its full height beyond a zero margin.
            return -SizeUtils.getMeasuredHeight(mTargetView);
        }
        return 0;
    }

    @Override
    protected void onFloatValueUpdate(float floatValue) {
        if(mTargetView != null){
            MarginUtil.setBottomMargin(mTargetView, (int)floatValue);
        }
    }
}
