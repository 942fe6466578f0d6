/*
 * Runs its child behaviors one after another and reports the chain's outcome to its own Callback.
 * Each added child gets an adapter callback whose success re-enters execute(false), so the shared
 * index advances by one child per success until it equals the list size, at which point the chain
 * reports success. A new run from execute resets the index and the once-only failure and cancel
 * flags. A child's failure or cancel is forwarded at most once per run and stops the chain,
 * because nothing then calls execute(false). Cancel, release and the state queries fan out to all
 * children.
 */
package com.pelnenex.tortatix.base.behavior.base;

import com.pelnenex.tortatix.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 依次执行一条链上的行为
 */
public class BehaviorChain implements IBehavior {

    private static final String TAG = "BehaviorChain";

    private List<IBehavior> mBehaviorList = new ArrayList<>();


    private IBehavior.Callback mCallback;
    /**
     * Holds the position of the next child to run; execute(false) reads it and increments it
     * before starting that child.
     */
    private int index = 0;
    private boolean ifCallbackExecutionFailed = false;
    private boolean ifCallbackExecutionCanceled = false;

    @Override
    public IBehavior addBehavior(IBehavior t) {
        if (t != null && !mBehaviorList.contains(t)) {
            // The child's callback is set to this adapter, which links the child into the chain; a
            // child already in the list is neither added again nor rewired.
            t.setCallback(new Callback() {
                @Override
                public void onStartExecution() {

                }

                @Override
                public void onExecutionFailed() {
                    if (!ifCallbackExecutionFailed) {
                        ifCallbackExecutionFailed = true;
                        if (mCallback != null) {
                            mCallback.onExecutionFailed();
                        }
                    }
                }

                @Override
                public void onExecutionSuccess() {
                    // Success advances the chain. A child that finishes synchronously recurses
                    // back into this method, so a chain of immediate behaviors runs entirely
                    // inside the first execute call.
                    execute(false);
                }

                @Override
                public void onExecutionCanceled() {
                    if (!ifCallbackExecutionCanceled) {
                        ifCallbackExecutionCanceled = true;
                        if (mCallback != null) {
                            mCallback.onExecutionCanceled();
                        }
                    }
                }
            });
            mBehaviorList.add(t);
        }
        return this;
    }

    @Override
    public void cancel() {
        if (!ListUtil.isListAvailable(mBehaviorList)) {
            return;
        }

        for (int i = 0; i < mBehaviorList.size(); i++) {
            mBehaviorList.get(i).cancel();
        }
    }

    @Override
    public void execute() {
        execute(true);
    }

    private void execute(boolean ifResetting) {
        if (!ListUtil.isListAvailable(mBehaviorList)) {
            if (mCallback != null) {
                mCallback.onExecutionFailed();
            }
            return;
        }

        if (released()) {
            if (mCallback != null) {
                mCallback.onExecutionFailed();
            }
            return;
        }

        if (ifResetting) {
            // A new run while a child is still animating is rejected with a failure, as in
            // BehaviorSet, rather than restarting the chain.
            if (isAnimationRunning()) {
                if (mCallback != null) {
                    mCallback.onExecutionFailed();
                }
                return;
            }
            index = 0;
            ifCallbackExecutionFailed = false;
            ifCallbackExecutionCanceled = false;
        }
        // Example with two children: the reset run starts child 0 and sets index to 1; its success
        // runs child 1 and sets index to 2; that child's success finds index equal to the size of
        // 2 and reports chain success.
        if (index == mBehaviorList.size()) {
            if (mCallback != null) {
                mCallback.onExecutionSuccess();
            }
            return;
        }
        IBehavior behavior = mBehaviorList.get(index);
        // Start is reported only when the first child is launched, so later steps of the same run
        // send no start.
        if (++index == 1) {
            if (mCallback != null) {
                mCallback.onStartExecution();
            }
        }
        behavior.execute();
    }

    @Override
    public boolean isAnimationRunning() {
        if (released()) {
            return false;
        }
        if (!ListUtil.isListAvailable(mBehaviorList)) {
            return false;
        }

        if (ListUtil.isListAvailable(mBehaviorList)) {
            for (IBehavior behavior : mBehaviorList) {
                if (behavior == null) {
                    continue;
                }
                if (behavior.isAnimationRunning()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void release() {
        if (!ListUtil.isListAvailable(mBehaviorList)) {
            return;
        }

        for (int i = 0; i < mBehaviorList.size(); i++) {
            mBehaviorList.get(i).release();
        }
    }

    @Override
    public boolean released() {
        // The chain counts as released as soon as any one child is released, which makes every
        // later execute report failure.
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
        mCallback = callback;
        return this;
    }
}
