package com.core.network.callback;

/**
 * Result of one ApiRequest, delivered on the main thread. Its type argument tells the parser what
 * the data is.
 */
public interface ResponseCallback<T> {
    void onSuccess(T data);

    void onError(String msg, int code);

    void onCancel();
}
