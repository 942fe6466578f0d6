/*
 * Turns an I/O failure from a request into an error code on that request, each with the same
 * user-facing message. DailyParseResponse sends body-read failures here through the configured
 * cache provider.
 */
package com.pelnenex.tortatix.network;

import com.core.network.ApiRequest;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import com.core.network.config.CacheProvider;

public class DailyExceptionTransformImpl implements CacheProvider {
    @Override
    public void onExceptionTransform(IOException e, ApiRequest request) {
        if (e instanceof UnknownHostException) {//找不到Host
            request.onError(400503, "网络不给力");
        } else if (e instanceof SocketTimeoutException) {//连接超时
            request.onError(400504, "网络不给力");
        } else if (e instanceof ConnectException) {//连接失败
            request.onError(400502, "网络不给力");
        } else {
            // Any other IOException type lands here with code 300404.
            request.onError(300404, "网络不给力");
        }
    }
}
