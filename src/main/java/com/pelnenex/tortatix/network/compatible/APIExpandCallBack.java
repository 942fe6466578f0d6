/*
 * Adapter over LifecycleCallback with empty lifecycle and error hooks, so a subclass must
 * implement only onSuccess.
 */
package com.pelnenex.tortatix.network.compatible;

import com.core.network.callback.LifecycleCallback;

/**
 * 扩展的callback  重写Core的接口,并不需要回调所有方法
 */

public abstract class APIExpandCallBack<T> implements LifecycleCallback<T> {

    @Override
    public void onStart(boolean isCache) {
    }

    @Override
    public void onAfter() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(String desc, int code) {

    }

    @Override
    public abstract void onSuccess(T data);
}
