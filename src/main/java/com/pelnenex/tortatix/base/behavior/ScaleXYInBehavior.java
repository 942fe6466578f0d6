/*
 * Grows the target view from nothing to its normal size. It reports a range from 0 to 1 and
 * applies each value to both scaleX and scaleY, so width and height scale together around the
 * view's pivot.
 */
package com.pelnenex.tortatix.base.behavior;

import android.view.View;

import com.pelnenex.tortatix.base.behavior.base.FloatValueBaseBehavior;
import com.pelnenex.tortatix.base.behavior.base.IBehavior;

public class ScaleXYInBehavior extends FloatValueBaseBehavior {
    private View mTargetView;
    public ScaleXYInBehavior(View targetView, IBehavior.ExecuteParams params){
        super(params);
        if(targetView == null){
            throw new NullPointerException("targetView is null");
        }
        this.mTargetView = targetView;
    }
    @Override
    protected float getFloatStartValue() {
        return 0.0f;
    }

    @Override
    protected float getFloatEndValue() {
        return 1.0f;
    }

    @Override
    protected void onFloatValueUpdate(float floatValue) {
        if(mTargetView != null){
            // Both axes get the same value, which keeps the view's proportions; for example 0.5
            // draws it at half width and half height.
            mTargetView.setScaleX(floatValue);
            mTargetView.setScaleY(floatValue);
        }
    }
}
