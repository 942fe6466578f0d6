package com.core.network.defaults;

import com.core.network.config.Serializer;

/**
 * Used when no serializer is set: the api is sent as it is.
 */
public class DefaultSerializer implements Serializer {
    @Override
    public String onUrlTransform(String rawUrl) {
        return rawUrl;
    }
}
