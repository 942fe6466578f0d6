/*
 * A ValueAnimator over EvaluatorValue objects that interpolates them with a single reused
 * ObjectEvaluator and eases in and out by default, also recording whether the two endpoints given
 * to setValues were equal.
 */
package app.animation;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import evaluator.EvaluatorValue;
import evaluator.ObjectEvaluator;

/**
 * 使用对象估值器的属性动画
 *
 */

public class ObjectValueAnimator extends ValueAnimator {
    private ObjectEvaluator evaluator;
    private boolean valuesEqual = false;

    public ObjectValueAnimator() {
        setInterpolator(new AccelerateDecelerateInterpolator());
    }

    public boolean isValuesEqual() {
        return valuesEqual;
    }

    public void setValues(EvaluatorValue from, EvaluatorValue to) {
        this.setObjectValues(from, to);
        // Only this method updates the flag, so calling setObjectValues directly keeps the
        // previous result.
        valuesEqual = EvaluatorValue.areEqual(from, to);
    }

    @Override
    public void setObjectValues(Object... values) {
        super.setObjectValues(values);
        // The evaluator is created on the first call and reused on every later one.
        if (evaluator == null) {
            evaluator = new ObjectEvaluator();
        }
        this.setEvaluator(evaluator);
    }


}
