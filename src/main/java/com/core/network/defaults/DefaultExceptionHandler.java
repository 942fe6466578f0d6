package com.core.network.defaults;

import android.content.Context;

import com.core.network.config.ExceptionHandler;

import okhttp3.OkHttpClient;

/**
 * Used when no client builder is set: a plain OkHttp builder.
 */
public class DefaultExceptionHandler implements ExceptionHandler {
    public DefaultExceptionHandler(Context context) {
    }

    @Override
    public OkHttpClient.Builder newBuilder() {
        return new OkHttpClient.Builder();
    }
}
