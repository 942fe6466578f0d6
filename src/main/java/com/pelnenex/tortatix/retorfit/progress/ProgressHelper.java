package com.pelnenex.tortatix.retorfit.progress;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * 功能:给 OkHttpClient 添加下载进度监听，进度发送给 setProgressHandler 设置的 ProgressHandler
 */
public class ProgressHelper {

    private static ProgressHandler mProgressHandler;

    /**
     * Adds a network interceptor that wraps each response body in a ProgressResponseBody.
     *
     * @param builder the builder to extend; null creates a new one
     */
    public static OkHttpClient.Builder addProgress(OkHttpClient.Builder builder) {
        if (builder == null) {
            builder = new OkHttpClient.Builder();
        }
        final ProgressListener progressListener = new ProgressListener() {
            @Override
            public void onProgress(long bytesRead, long contentLength, boolean done) {
                ProgressHandler progressHandler = mProgressHandler;
                if (progressHandler == null) {
                    return;
                }
                ProgressBean progressBean = new ProgressBean();
                progressBean.setBytesRead(bytesRead);
                progressBean.setContentLength(contentLength);
                progressBean.setDone(done);
                progressHandler.sendMessage(progressBean);
            }
        };
        builder.addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder()
                        .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                        .build();
            }
        });
        return builder;
    }

    public static void setProgressHandler(ProgressHandler progressHandler) {
        mProgressHandler = progressHandler;
    }
}
