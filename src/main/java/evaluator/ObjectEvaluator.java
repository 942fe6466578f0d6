package evaluator;

import android.animation.TypeEvaluator;

/**
 * Interpolates EvaluatorValues for a ValueAnimator.
 */
public class ObjectEvaluator implements TypeEvaluator<EvaluatorValue> {

    @Override
    public EvaluatorValue evaluate(float fraction, EvaluatorValue startValue, EvaluatorValue endValue) {
        return startValue.evaluate(fraction, endValue);
    }
}
