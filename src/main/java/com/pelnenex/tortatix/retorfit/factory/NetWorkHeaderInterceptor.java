/*
 * OkHttp interceptor that sets the Cache-Control and Connection headers on each request passing
 * through it, using values given at construction or no-cache and close by default.
 */
package com.pelnenex.tortatix.retorfit.factory;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NetWorkHeaderInterceptor implements Interceptor {

    /**
     * 默认不进行缓存
     */
    public static final String CACHE_TYPE_NO_CACHE = "no-cache";

    /**
     * 默认连接类型
     */
    private static final String CONNECTION_TYPE_CLOSE = "close";

    /**
     * 连接类型
     */
    private String connectionType;
    /**
     * 缓存类型
     */
    private String cacheType;

    public NetWorkHeaderInterceptor(String cacheType, String connectionType) {
        this.cacheType = cacheType;
        this.connectionType = connectionType;
    }

    public NetWorkHeaderInterceptor() {
        this.cacheType = CACHE_TYPE_NO_CACHE;
        this.connectionType = CONNECTION_TYPE_CLOSE;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // header() replaces any value the request already carries under that name rather than
        // adding a second one, so these values win over headers set earlier.
        builder.header("Cache-Control", cacheType);
        builder.header("Connection", connectionType);
        return chain.proceed(builder.build());
    }
}
