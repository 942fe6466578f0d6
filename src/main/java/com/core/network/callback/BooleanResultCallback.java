package com.core.network.callback;

/**
 * A callback that also learns whether the data came from the cache. ApiRequest calls onResult,
 * which hands both to onSuccess(data, fromCache); subclasses override the methods they need.
 */
public abstract class BooleanResultCallback<T> implements ResponseCallback<T> {

    public BooleanResultCallback() {
    }

    public void onResult(T data, boolean fromCache) {
        onSuccess(data, fromCache);
    }

    public void onSuccess(T data, boolean fromCache) {
    }

    @Override
    public void onSuccess(T data) {
        onResult(data, false);
    }

    @Override
    public void onError(String msg, int code) {
    }

    @Override
    public void onCancel() {
    }
}
