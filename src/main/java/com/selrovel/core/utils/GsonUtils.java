/*
 * Shared Gson instance with SafeTypeAdapterFactory registered, wrapped in static helpers for
 * parsing into a Class or a generic Type and for serializing.
 */
package com.selrovel.core.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class GsonUtils {

    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapterFactory(new SafeTypeAdapterFactory()) // 全局注册类型适配器工厂
            .create();

    /**
     * fromJson，请注意，可能返回空
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        // Gson returns null here when json is null.
        return gson.fromJson(json, classOfT);
    }

    /**
     * fromJson 支持泛型，解决泛型出现type mismatch异常问题
     *
     * @param type type参数一般使用 new TypeToken<List<String>>(){}.getType()或new TypeToken<Map<String,String>>(){}.getType()构造
     */
    public static <T> T fromJsonType(String json, Type type) {
        // A Type from TypeToken keeps generic arguments such as List<String>, which erasure
        // removes from a plain Class.
        return gson.fromJson(json, type);
    }

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }

}
