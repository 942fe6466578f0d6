package com.core.network.config;

import com.core.network.ApiRequest;

import java.io.IOException;

/**
 * Turns a transport failure of a request into its error callback.
 */
public interface CacheProvider {
    void onExceptionTransform(IOException e, ApiRequest request);
}
