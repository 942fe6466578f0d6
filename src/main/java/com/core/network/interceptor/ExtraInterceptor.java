package com.core.network.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * For the plain client, which has no cache interceptors: drops the internal X-CACHE-MODE and
 * X-CACHE-AGE headers so they never reach the server.
 */
public class ExtraInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .removeHeader("X-CACHE-MODE")
                .removeHeader("X-CACHE-AGE")
                .build();
        return chain.proceed(request);
    }
}
