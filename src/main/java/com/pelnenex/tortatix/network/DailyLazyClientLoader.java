/*
 * Builds the OkHttpClient.Builder the network core uses, with logging, the signing header
 * interceptor, retry on connection failure and fixed timeouts.
 */
package com.pelnenex.tortatix.network;

import android.content.Context;

import com.pelnenex.tortatix.utils.ext.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import com.core.network.config.ExceptionHandler;

public class DailyLazyClientLoader implements ExceptionHandler {

    private Context mContext;

    public DailyLazyClientLoader(Context context) {
        this.mContext = context;
    }

    @Override
    public OkHttpClient.Builder newBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        OkHttpUtils.INSTANCE.addLogInterceptor(builder);
        return builder.addInterceptor(new DailyHeaderInterceptor(mContext))
                .retryOnConnectionFailure(true)
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS);
    }
}
