/*
 * Wires the app's network pieces into HttpClientHolder through one NetworkConfig.
 */
package com.pelnenex.tortatix.network;

import android.app.Application;

import com.core.network.HttpClientHolder;
import com.core.network.NetworkConfig;

/**
 * 需要在初始化的时候调用一次
 */
public class DailyNetworkManager {

    public static void init(Application application) {

        // The parser goes in as header provider, the URL transform as serializer, the exception
        // mapper as cache provider and the client loader as exception handler; DailyParseResponse
        // reads the mapper back through getCacheProvider().
        HttpClientHolder.init(application, NetworkConfig.newBuilder()
                .setHeaderProvider(new DailyParseResponse(application))
                .setSerializer(new DailyUrlTransform(application))
                .setCacheProvider(new DailyExceptionTransformImpl())
                .setExceptionHandler(new DailyLazyClientLoader(application)));
    }
}
