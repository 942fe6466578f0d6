/*
 * Slides the target view out to the left by animating its left margin. The margin runs from its
 * current value to minus the view's measured width, and each value is truncated to an int and
 * written back through MarginUtil.
 */
package com.pelnenex.tortatix.base.behavior;

import android.view.View;

import com.pelnenex.tortatix.base.behavior.base.FloatValueBaseBehavior;
import com.pelnenex.tortatix.base.behavior.base.IBehavior;
import com.pelnenex.tortatix.utils.MarginUtil;

import com.blankj.utilcode.util.SizeUtils;

public class SlideOutToLeftBehavior extends FloatValueBaseBehavior{
    private View mTargetView;
    public SlideOutToLeftBehavior(View targetView, IBehavior.ExecuteParams params){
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
            // whatever left margin the view has at that moment.
            return MarginUtil.getLeftMargin(mTargetView);
        }
        return 0;
    }

    @Override
    protected float getFloatEndValue() {
        if(mTargetView != null){
            // For example a margin of 8 and a measured width of 200 give a run from 8 to -200,
            // which moves the view left by its full width beyond a zero margin.
            return -SizeUtils.getMeasuredWidth(mTargetView);
        }
        return 0;
    }

    @Override
    protected void onFloatValueUpdate(float floatValue) {
        if(mTargetView != null){
            MarginUtil.setLeftMargin(mTargetView, (int)floatValue);
        }
    }
}
