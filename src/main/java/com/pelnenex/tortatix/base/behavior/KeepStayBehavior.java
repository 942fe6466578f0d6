/*
 * Holds the target view as it is. The start and end values are both 0 and onFloatValueUpdate does
 * nothing, so running it changes no property of the view.
 */
package com.pelnenex.tortatix.base.behavior;

import android.view.View;

import com.pelnenex.tortatix.base.behavior.base.FloatValueBaseBehavior;
import com.pelnenex.tortatix.base.behavior.base.IBehavior;

public class KeepStayBehavior extends FloatValueBaseBehavior{
    private View mTargetView;
    public KeepStayBehavior(View targetView, IBehavior.ExecuteParams params){
        super(params);
        if(targetView == null){
            throw new NullPointerException("targetView is null");
        }
        this.mTargetView = targetView;
    }
    @Override
    protected float getFloatStartValue() {
        return 0;
    }

    @Override
    protected float getFloatEndValue() {
        return 0;
    }

    /**
     * Empty, so no value passed here reaches the view.
     */
    @Override
    protected void onFloatValueUpdate(float floatValue) {

    }
}
