/*
 * Specializes BaseBehavior to a float range. The animator runs ValueAnimator.ofFloat from the
 * start value to the end value, the immediate path applies the end value, and each value is
 * unboxed to a float before onFloatValueUpdate.
 */
package com.pelnenex.tortatix.base.behavior.base;

import android.animation.ValueAnimator;

/**
 * 基于浮点型变量值的动画行为
 */
public abstract class FloatValueBaseBehavior extends BaseBehavior {

    public FloatValueBaseBehavior(IBehavior.ExecuteParams executeParams) {
        super(executeParams);
    }

    @Override
    protected final ValueAnimator createValueAnimator() {
        return ValueAnimator.ofFloat(getFloatStartValue(), getFloatEndValue());
    }

    protected abstract float getFloatStartValue();

    protected abstract float getFloatEndValue();

    @Override
    protected final Object getEndValue() {
        return getFloatEndValue();
    }

    @Override
    protected final void onValueUpdate(Object valueObject) {
        // The cast holds on both paths, because the ofFloat animator and the boxed
        // getFloatEndValue both produce Float.
        onFloatValueUpdate((Float) valueObject);
    }

    protected abstract void onFloatValueUpdate(float value);
}
