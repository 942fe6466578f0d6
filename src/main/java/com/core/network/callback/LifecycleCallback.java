package com.core.network.callback;

/**
 * A callback that is also told when the request starts and when it has finished, whatever the
 * outcome.
 */
public interface LifecycleCallback<T> extends ResponseCallback<T> {
    void onStart(boolean isCache);

    void onAfter();
}
