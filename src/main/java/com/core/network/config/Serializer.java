package com.core.network.config;

/**
 * Turns the api path of a request into the URL that is sent.
 */
public interface Serializer {
    String onUrlTransform(String rawUrl);
}
