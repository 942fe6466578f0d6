/*
 * Starts all its child behaviors together and reports one combined outcome to a single global
 * Callback. Each added child gets its own CallbackWithStatInfo, and all of these share one
 * StatInfo. Its callbackCount holds the number of registered children, while its flags and result
 * counter track the current run. Start is forwarded once per run; a failure or cancel is forwarded
 * once and then blocks the final success; success is forwarded only after every child has reported
 * a result. setCallback must be called before addBehavior, and execute resets StatInfo before
 * fanning out to the children.
 */
package com.pelnenex.tortatix.base.behavior.base;

import com.pelnenex.tortatix.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 复合行为集合
 */
public class BehaviorSet implements IBehavior {

    private static final String TAG = "BehaviorSet";

    private List<IBehavior> mBehaviorList = new ArrayList<>();

    private Callback mGlobalCallback;

    /**
     * Shared by the callback wrappers of every child; release clears it and sets the count back to
     * zero.
     */
    private CallbackWithStatInfo.StatInfo mStatInfo = new CallbackWithStatInfo.StatInfo();

    @Override
    public IBehavior addBehavior(IBehavior t) {
        // The global callback is captured into each wrapper when the child is added, so a callback
        // set later reaches only children added later.
        if (mGlobalCallback == null) {
            throw new NullPointerException("mGlobalCallback is null");
        }
        if (t != null && !mBehaviorList.contains(t)) {
            t.setCallback(new CallbackWithStatInfo(mStatInfo, mGlobalCallback));
            mBehaviorList.add(t);
        }
        return this;
    }

    @Override
    public void cancel() {
        if (!ListUtil.isListAvailable(mBehaviorList)) {
            return;
        }

        for (IBehavior behavior : mBehaviorList) {
            if (behavior == null) {
                continue;
            }
            behavior.cancel();
        }
    }

    @Override
    public void execute() {
        if (!ListUtil.isListAvailable(mBehaviorList)) {
            if (mGlobalCallback != null) {
                mGlobalCallback.onExecutionFailed();
            }
            return;
        }
        if (released()) {
            if (mGlobalCallback != null) {
                mGlobalCallback.onExecutionFailed();
            }
            return;
        }
        if (isAnimationRunning()) {
            if (mGlobalCallback != null) {
                mGlobalCallback.onExecutionFailed();
            }
            return;
        }
        // The reset happens before any child runs, because a child that finishes synchronously
        // already reports inside the loop below.
        mStatInfo.reset();
        for (IBehavior behavior : mBehaviorList) {
            if (behavior == null) {
                continue;
            }
            behavior.execute();
        }
    }

    @Override
    public boolean isAnimationRunning() {
        if (released()) {
            return false;
        }
        if (!ListUtil.isListAvailable(mBehaviorList)) {
            return false;
        }

        for (IBehavior behavior : mBehaviorList) {
            if (behavior == null) {
                continue;
            }
            if (behavior.isAnimationRunning()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void release() {
        if (!ListUtil.isListAvailable(mBehaviorList)) {
            return;
        }

        for (IBehavior behavior : mBehaviorList) {
            if (behavior == null) {
                continue;
            }
            behavior.release();
        }
        mBehaviorList.clear();
        // After release the list is empty and the global callback is null, so a later execute
        // returns without reporting anything.
        mGlobalCallback = null;
        mStatInfo.reset();
        CallbackWithStatInfo.StatInfo.setCallbackCount(mStatInfo, 0);
    }

    @Override
    public boolean released() {
        if (ListUtil.isListAvailable(mBehaviorList)) {
            for (IBehavior behavior : mBehaviorList) {
                if (behavior == null) {
                    continue;
                }
                if (behavior.released()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public IBehavior setCallback(Callback callback) {
        mGlobalCallback = callback;
        return this;
    }

    private static class CallbackWithStatInfo implements Callback {

        private Callback mGlobalCallback;
        private StatInfo mStatInfo;

        public CallbackWithStatInfo(StatInfo statInfo, Callback globalCallback) {
            if (statInfo == null) {
                throw new NullPointerException("statInfo is null");
            }
            mStatInfo = statInfo;
            // Every wrapper built increments the shared count, so the count equals the number of
            // children added since the last release and serves as the success threshold.
            StatInfo.setCallbackCount(mStatInfo, StatInfo.getCallbackCount(mStatInfo) + 1);
            mGlobalCallback = globalCallback;
        }

        @Override
        public void onStartExecution() {
            if (!mStatInfo.ifInvokeOnStartExecution) {
                mStatInfo.ifInvokeOnStartExecution = true;
                mGlobalCallback.onStartExecution();
            }
        }

        @Override
        public void onExecutionFailed() {
            if (!mStatInfo.ifInvokeOnExecutionFailed) {
                mStatInfo.ifInvokeOnExecutionFailed = true;
                // A failure counts as one child's result so the counter can still reach the
                // threshold, but the flag set here suppresses global success.
                mStatInfo.invocationResultTimesOfBehavior++;

                mGlobalCallback.onExecutionFailed();
            }
        }

        @Override
        public void onExecutionSuccess() {
            mStatInfo.invocationResultTimesOfBehavior++;

            // Example with three children: the first two results raise the counter to 1 and then
            // 2, and the third raises it to 3, equal to callbackCount, so global success fires
            // unless a failure or cancel was flagged this run.
            if (mStatInfo.invocationResultTimesOfBehavior >= StatInfo.getCallbackCount(mStatInfo)) {
                if (!mStatInfo.ifInvokeOnExecutionFailed && !mStatInfo.ifInvokeOnExecutionCanceled) {
                    mGlobalCallback.onExecutionSuccess();
                }
            }
        }

        @Override
        public void onExecutionCanceled() {
            if (!mStatInfo.ifInvokeOnExecutionCanceled) {
                mStatInfo.ifInvokeOnExecutionCanceled = true;
                mStatInfo.invocationResultTimesOfBehavior++;

                mGlobalCallback.onExecutionCanceled();
            }
        }

        public static class StatInfo {
            private int callbackCount;
            boolean ifInvokeOnStartExecution;
            boolean ifInvokeOnExecutionFailed;
            boolean ifInvokeOnExecutionCanceled;
            int invocationResultTimesOfBehavior;

            /**
             * Clears only per-run state; callbackCount survives, so the set can run again with the
             * same children.
             */
            public void reset() {
                ifInvokeOnStartExecution = false;
                ifInvokeOnExecutionFailed = false;
                ifInvokeOnExecutionCanceled = false;
                invocationResultTimesOfBehavior = 0;
            }

            /**
             * callbackCount is private and changes only through these static accessors, which the
             * wrapper constructor and the set's release use.
             */
            static int getCallbackCount(StatInfo statInfo) {
                return statInfo.callbackCount;
            }

            static void setCallbackCount(StatInfo statInfo, int count) {
                statInfo.callbackCount = count;
            }
        }
    }

}
