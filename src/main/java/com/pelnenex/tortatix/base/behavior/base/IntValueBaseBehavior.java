/*
 * Specializes BaseBehavior to an int range. The animator runs ValueAnimator.ofInt from the start
 * value to the end value, the immediate path applies the end value, and each value is unboxed
 * before onIntValueUpdate.
 */
package com.pelnenex.tortatix.base.behavior.base;

import android.animation.ValueAnimator;

/**
 * 基于整形变量的值，属性
 */
public abstract class IntValueBaseBehavior extends BaseBehavior {

    public IntValueBaseBehavior(IBehavior.ExecuteParams executeParams) {
        super(executeParams);
    }

    @Override
    protected final ValueAnimator createValueAnimator() {
        return ValueAnimator.ofInt(getIntStartValue(), getIntEndValue());
    }

    protected abstract int getIntStartValue();

    protected abstract int getIntEndValue();

    @Override
    protected final Object getEndValue() {
        return getIntEndValue();
    }

    @Override
    protected final void onValueUpdate(Object valueObject) {
        // The cast holds on both paths, because the ofInt animator and the boxed getIntEndValue
        // both produce Integer.
        onIntValueUpdate((Integer) valueObject);
    }

    protected abstract void onIntValueUpdate(int value);
}
