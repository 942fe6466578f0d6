package com.pelnenex.tortatix.retorfit.factory;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reports every call that fails with an exception (timeout, no network, ...) to a
 * {@link NetExceptionCallback} with the request url, then rethrows it unchanged.
 * Logging itself is done by okhttp's HttpLoggingInterceptor.
 */
public class NetExceptionInterceptor implements Interceptor {

    public interface NetExceptionCallback {
        void onException(String url, Throwable e);
    }

    private final NetExceptionCallback netExceptionCallback;

    public NetExceptionInterceptor(NetExceptionCallback netExceptionCallback) {
        this.netExceptionCallback = netExceptionCallback;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        try {
            return chain.proceed(request);
        } catch (Exception e) {
            if (netExceptionCallback != null) {
                netExceptionCallback.onException(request.url().toString(), e);
            }
            throw e;
        }
    }
}
