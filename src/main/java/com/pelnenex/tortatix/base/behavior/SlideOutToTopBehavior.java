/*
 * Slides the target view up out of place by animating its top margin. The margin runs from its
 * current value to minus the larger of the view's laid-out height and its measured height, and
 * each value is truncated to an int and written back through MarginUtil.
 */
package com.pelnenex.tortatix.base.behavior;

import android.view.View;

import com.pelnenex.tortatix.base.behavior.base.FloatValueBaseBehavior;
import com.pelnenex.tortatix.base.behavior.base.IBehavior;
import com.pelnenex.tortatix.utils.MarginUtil;

import com.blankj.utilcode.util.SizeUtils;

public class SlideOutToTopBehavior extends FloatValueBaseBehavior {
    private View mTargetView;
    public SlideOutToTopBehavior(View targetView, IBehavior.ExecuteParams params){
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
            // whatever top margin the view has at that moment.
            return MarginUtil.getTopMargin(mTargetView);
        }
        return 0;
    }

    @Override
    protected float getFloatEndValue() {
        if(mTargetView != null){
            // Taking the larger of the two heights means a view that has not been laid out yet,
            // with getHeight returning 0, still moves off by its measured height; for example
            // heights of 0 and 80 give an end value of -80.
            int measuredOffset = Math.max(mTargetView.getHeight(),SizeUtils.getMeasuredHeight(mTargetView));
            return -1 * measuredOffset;
        }
        return 0;
    }

    @Override
    protected void onFloatValueUpdate(float floatValue) {
        if(mTargetView != null){
            MarginUtil.setTopMargin(mTargetView, (int)floatValue);
        }
    }
}
