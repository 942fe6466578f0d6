package com.core.network.task;

import com.core.network.callback.ResponseCallback;

import okhttp3.Request;

/**
 * Tag set on an OkHttp request: ties the request to the callback that waits for it.
 */
public class CallbackTag {
    private Request request;
    private final ResponseCallback callback;

    public CallbackTag(Request request, ResponseCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    public void attachRequest(Request request) {
        this.request = request;
    }
}
