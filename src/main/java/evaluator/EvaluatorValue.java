package evaluator;

/**
 * A value an ObjectValueAnimator can animate: it knows how to blend itself towards an end value.
 */
public interface EvaluatorValue {

    /** The value at fraction (0 = this, 1 = end). */
    EvaluatorValue evaluate(float fraction, EvaluatorValue end);

    /** Whether both are equal (two nulls are equal). */
    static boolean areEqual(EvaluatorValue a, EvaluatorValue b) {
        return a == null ? b == null : a.equals(b);
    }
}
