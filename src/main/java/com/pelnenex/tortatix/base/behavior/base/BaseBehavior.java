/*
 * Drives one value change, either through a ValueAnimator or in a single step, and reports its
 * progress to one Callback. execute first checks that the behavior is neither released nor already
 * animating, then picks a path from the ExecuteParams. The animated path builds a fresh animator
 * from the subclass; its update listener feeds each frame to onValueUpdate, and its lifecycle
 * listener turns start, end and cancel into callback calls. The immediate path applies getEndValue
 * at once and reports start and success synchronously. Subclasses supply the animator, the end
 * value and the value handler.
 */
package com.pelnenex.tortatix.base.behavior.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

public abstract class BaseBehavior implements IBehavior {

    protected String TAG = getClass().getSimpleName();

    private boolean released;

    private IBehavior.Callback mCallback;

    private IBehavior.ExecuteParams mExecuteParams;

    private ValueAnimator mValueAnimator;

    /**
     * ExecuteParams is required because execute reads its mode and duration on every run.
     */
    public BaseBehavior(IBehavior.ExecuteParams executeParams) {
        if (executeParams == null) {
            throw new NullPointerException("executeParams is null");
        }
        mExecuteParams = executeParams;
    }

    @Override
    public IBehavior addBehavior(IBehavior t) {
        // A single behavior holds no children, so this returns null rather than this, and a call
        // chain built on it stops here.
        return null;
    }

    @Override
    public void cancel() {
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
    }

    @Override
    public void execute() {
        // A released behavior, or one whose animator is still running, reports failure instead of
        // starting a second run, and the running animator is left as it is.
        if (released()) {
            if (mCallback != null) {
                mCallback.onExecutionFailed();
            }
            return;
        }

        if (isAnimationRunning()) {
            if (mCallback != null) {
                mCallback.onExecutionFailed();
            }
            return;
        }

        if (mExecuteParams.executeByAnimation) {
            executeByAnimation();
        } else {
            executeImmediately();
        }
    }

    @Override
    public final boolean isAnimationRunning() {
        if (released()) {
            return false;
        }
        return mValueAnimator != null ? mValueAnimator.isRunning() : false;
    }

    @Override
    public void release() {
        // Cancelling before setting the flag lets a running animator still deliver
        // onExecutionCanceled.
        cancel();
        released = true;
    }

    @Override
    public boolean released() {
        return released;
    }

    @Override
    public IBehavior setCallback(IBehavior.Callback callback) {
        mCallback = callback;
        return this;
    }

    private void executeByAnimation() {
        // A new animator is created on every animated run, so mValueAnimator always refers to the
        // latest run, which is the one cancel and isAnimationRunning consult.
        mValueAnimator = createValueAnimator();
        // When the subclass returns null, the failure is reported and mValueAnimator stays null
        // until the next run.
        if (mValueAnimator == null) {
            if (mCallback != null) {
                mCallback.onExecutionFailed();
            }
            return;
        }
        // The duration comes from ExecuteParams and is 200 ms unless given in its constructor.
        mValueAnimator.setDuration(mExecuteParams.animationDuration);
        mValueAnimator.addUpdateListener(mAnimatorUpdateListener);
        mValueAnimator.addListener(mAnimatorListenerAdapter);
        mValueAnimator.start();
    }

    /**
     * Runs synchronously: the callback sees start, then one onValueUpdate with the end value, then
     * success, all before execute returns.
     */
    private void executeImmediately() {
        if (mCallback != null) {
            mCallback.onStartExecution();
        }
        onValueUpdate(getEndValue());
        if (mCallback != null) {
            mCallback.onExecutionSuccess();
        }
    }

    protected abstract ValueAnimator createValueAnimator();

    protected abstract Object getEndValue();

    private ValueAnimator.AnimatorUpdateListener mAnimatorUpdateListener = new ValueAnimator
            .AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            onValueUpdate(animation.getAnimatedValue());
        }
    };

    private AnimatorListenerAdapter mAnimatorListenerAdapter = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationCancel(Animator animation) {
            super.onAnimationCancel(animation);
            if (mCallback != null) {
                mCallback.onExecutionCanceled();
            }
            if (null != mValueAnimator) {
                mValueAnimator.removeListener(this);
                mValueAnimator.removeUpdateListener(mAnimatorUpdateListener);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            if (mCallback != null) {
                mCallback.onExecutionSuccess();
            }
            if (null != mValueAnimator) {
                // Detaching the ended animator afterwards means it sends nothing more into this
                // behavior, while a run the callback restarted keeps its own listeners.
                animation.removeListener(this);
                ((ValueAnimator) animation).removeUpdateListener(mAnimatorUpdateListener);
            }
        }

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            // onStartExecution for the animated path is sent here, when the animator actually
            // starts, rather than from execute.
            if (mCallback != null) {
                mCallback.onStartExecution();
            }
        }
    };

    /**
     * Receives each animated frame value, and on the immediate path receives the end value once.
     */
    protected abstract void onValueUpdate(Object valueObject);
}
