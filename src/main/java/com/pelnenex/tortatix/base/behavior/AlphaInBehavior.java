/*
 * Fades the target view in by reporting a range from 0 to 1 and writing each value handed to
 * onFloatValueUpdate into the view's alpha. The view therefore goes from fully transparent to
 * fully opaque over the run.
 */
package com.pelnenex.tortatix.base.behavior;

import android.view.View;

import com.pelnenex.tortatix.base.behavior.base.FloatValueBaseBehavior;
import com.pelnenex.tortatix.base.behavior.base.IBehavior;

public class AlphaInBehavior extends FloatValueBaseBehavior {
    private View mTargetView;
    public AlphaInBehavior(View targetView, IBehavior.ExecuteParams params){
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
            mTargetView.setAlpha(floatValue);
        }
    }
}
