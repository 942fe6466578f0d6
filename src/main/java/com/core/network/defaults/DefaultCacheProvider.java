package com.core.network.defaults;

import com.core.network.ApiRequest;
import com.core.network.config.CacheProvider;

import java.io.IOException;

/**
 * Used when no cache provider is set: every transport failure is reported as error 300404.
 */
public class DefaultCacheProvider implements CacheProvider {
    @Override
    public void onExceptionTransform(IOException e, ApiRequest request) {
        request.onError(300404, String.valueOf(e.getMessage()));
    }
}
