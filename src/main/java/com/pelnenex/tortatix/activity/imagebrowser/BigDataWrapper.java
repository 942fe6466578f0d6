/*
 * Wraps any object in a Binder so a Bundle can hold it as a binder extra.
 */
package com.pelnenex.tortatix.activity.imagebrowser;

import android.os.Binder;

public class BigDataWrapper<T> extends Binder {
    private T data;

    public BigDataWrapper(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
