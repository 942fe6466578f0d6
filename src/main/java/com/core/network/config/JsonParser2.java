package com.core.network.config;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * JSON conversion used by the network module.
 */
public interface JsonParser2 {
    <T> T fromJson(String json, Type type);

    String toJson(Map<String, Object> map);
}
