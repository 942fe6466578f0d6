/*
 * Holds the five pluggable strategies ApiRequest reads through HttpClientHolder.getConfig(): URL
 * serializer, cache provider, header provider, JSON parser and exception handler. Builder collects
 * optional implementations, and build(context) passes them to the private constructor, which puts
 * a default in place of each one left null. The context is used only by the default exception
 * handler. Without a JSON parser, a fallback logs an error in debug builds, returns null from
 * fromJson and turns maps into JSON text with org.json's JSONObject.
 */
package com.core.network;

import android.content.Context;
import android.util.Log;

import com.selrovel.core.utils.AppHelper;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONObject;

import com.core.network.config.Serializer;

public class NetworkConfig {
    private Serializer serializer;
    private com.core.network.config.CacheProvider cacheProvider;
    private com.core.network.config.HeaderProvider headerProvider;
    private com.core.network.config.JsonParser2 jsonParser;//json转换对象
    private com.core.network.config.ExceptionHandler exceptionHandler;

    private NetworkConfig(Context context, Builder builder) {
        // Each strategy keeps the builder's value when set, else gets a new default instance.
        if (Builder.getSerializer(builder) == null) {
            serializer = new com.core.network.defaults.DefaultSerializer();
        } else {
            serializer = Builder.getSerializer(builder);
        }
        if (Builder.getHeaderProvider2(builder) == null) {
            headerProvider = new com.core.network.defaults.DefaultHeaderProvider();
        } else {
            headerProvider = Builder.getHeaderProvider2(builder);
        }
        // Builder.getHeaderProvider returns the builder's cacheProvider field, so this fills the
        // cache provider.
        if (Builder.getHeaderProvider(builder) == null) {
            cacheProvider = new com.core.network.defaults.DefaultCacheProvider();
        } else {
            cacheProvider = Builder.getHeaderProvider(builder);
        }
        if (Builder.getJsonParser(builder) == null) {
            // With this fallback, fromJson returns null for every input, while toJson still
            // produces JSON text.
            jsonParser = new com.core.network.config.JsonParser2() {
                @Override
                public <T> T fromJson(String json, Type type) {
                    if (AppHelper.isDebug()) {
                        Log.e("TAG", "JsonParse 接口必须被实现 ");
                    }
                    return null;
                }

                @Override
                public String toJson(Map<String, Object> map) {
                    if (AppHelper.isDebug()) {
                        Log.e("TAG", "JsonParse 接口必须被实现 ");
                    }
                    return new JSONObject(map).toString();
                }
            };
        } else {
            jsonParser = Builder.getJsonParser(builder);
        }
        // Builder.getCacheProvider returns the builder's exceptionHandler field; this default is
        // the only one that takes the context.
        if (Builder.getCacheProvider(builder) == null) {
            exceptionHandler = new com.core.network.defaults.DefaultExceptionHandler(context);
        } else {
            exceptionHandler = Builder.getCacheProvider(builder);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public com.core.network.config.CacheProvider getCacheProvider() {
        return cacheProvider;
    }

    public com.core.network.config.JsonParser2 getJsonParser() {
        return jsonParser;
    }

    public com.core.network.config.ExceptionHandler getExceptionHandler() {
        return exceptionHandler;
    }

    public com.core.network.config.HeaderProvider getHeaderProvider() {
        return headerProvider;
    }

    public Serializer getSerializer() {
        return serializer;
    }

    /**
     * The static getters are package-visible so the constructor can read the fields; each setter
     * returns the builder for chaining.
     */
    public static final class Builder {
        private com.core.network.config.CacheProvider cacheProvider;
        private com.core.network.config.JsonParser2 jsonParser;
        private com.core.network.config.ExceptionHandler exceptionHandler;
        private Serializer serializer;
        private com.core.network.config.HeaderProvider headerProvider;

        private Builder() {
        }

        static com.core.network.config.CacheProvider getHeaderProvider(Builder builder) {
            return builder.cacheProvider;
        }

        static com.core.network.config.JsonParser2 getJsonParser(Builder builder) {
            return builder.jsonParser;
        }

        static com.core.network.config.ExceptionHandler getCacheProvider(Builder builder) {
            return builder.exceptionHandler;
        }

        static com.core.network.config.HeaderProvider getHeaderProvider2(Builder builder) {
            return builder.headerProvider;
        }

        static Serializer getSerializer(Builder builder) {
            return builder.serializer;
        }

        /**
         * Each call creates a new config from the current values, and the builder stays reusable.
         */
        public NetworkConfig build(Context context) {
            return new NetworkConfig(context, this);
        }

        public Builder setCacheProvider(com.core.network.config.CacheProvider cacheProvider) {
            this.cacheProvider = cacheProvider;
            return this;
        }

        public Builder setExceptionHandler(com.core.network.config.ExceptionHandler exceptionHandler) {
            this.exceptionHandler = exceptionHandler;
            return this;
        }

        public Builder setHeaderProvider(com.core.network.config.HeaderProvider headerProvider) {
            this.headerProvider = headerProvider;
            return this;
        }

        public Builder setSerializer(Serializer serializer) {
            this.serializer = serializer;
            return this;
        }
    }
}
