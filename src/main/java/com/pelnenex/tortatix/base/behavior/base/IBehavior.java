/*
 * Contract for a behavior that can be executed, cancelled and released, and that reports its
 * progress through Callback; composite behaviors add children with addBehavior. ExecuteParams
 * chooses between an animated run and an immediate one and sets the animation length.
 */
package com.pelnenex.tortatix.base.behavior.base;

/**
 * 所有行为的基类
 */
public interface IBehavior {

    IBehavior addBehavior(IBehavior t);

    void cancel();

    void execute();

    boolean isAnimationRunning();

    void release();

    boolean released();

    IBehavior setCallback(Callback callback);

    interface Callback {
        void onStartExecution();

        void onExecutionFailed();

        void onExecutionSuccess();

        void onExecutionCanceled();
    }

    class ExecuteParams {
        boolean executeByAnimation;
        /**
         * Milliseconds, as later passed to ValueAnimator.setDuration; this default applies when
         * the one-argument constructor is used.
         */
        private static final long DEFAULT_ANIMATION_DURATION = 200;
        /**
         * 动画时间
         */
        long animationDuration = DEFAULT_ANIMATION_DURATION;

        public ExecuteParams(boolean executeByAnimation) {
            this.executeByAnimation = executeByAnimation;
        }

        public ExecuteParams(boolean executeByAnimation, long animationDuration) {
            this.executeByAnimation = executeByAnimation;
            this.animationDuration = animationDuration;
        }
    }
}
