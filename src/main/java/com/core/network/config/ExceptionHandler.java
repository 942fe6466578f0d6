package com.core.network.config;

import okhttp3.OkHttpClient;

/**
 * Supplies the base OkHttp builder every client of HttpClientHolder is built from.
 */
public interface ExceptionHandler {
    OkHttpClient.Builder newBuilder();
}
