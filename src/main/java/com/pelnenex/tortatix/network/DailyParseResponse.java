/*
 * Turns each HTTP response into a callback result for an ApiRequest. onParseResponse fails non-200
 * statuses at once and hands 200 bodies to handleBody. That method either passes the raw text
 * through or parses the common ReturnBean envelope, lets handleBackstageCode stop on business
 * codes other than 200, and then parses the body again with the callback's resolved generic type
 * to extract the data.
 */
package com.pelnenex.tortatix.network;

import android.content.Context;
import android.text.TextUtils;

import app.net.TypeArgumentResolver;

import com.core.network.call.TypeAwareCallback;

import com.core.network.ApiRequest;
import com.core.network.HttpClientHolder;
import com.pelnenex.tortatix.nav.LoginHelper;
import com.pelnenex.tortatix.network.bean.ReturnBean;
import com.pelnenex.tortatix.network.utils.PrintUtils;
import com.selrovel.core.utils.AppHelper;
import com.selrovel.core.utils.GsonUtils;
import com.selrovel.core.utils.LanguageTranslator;
import com.selrovel.core.utils.NetworkUtils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Response;

import com.core.network.callback.ResponseCallback;

import com.core.network.config.HeaderProvider;

public class DailyParseResponse implements HeaderProvider {

    private Context mContext;

    public DailyParseResponse(Context context) {
        this.mContext = context;
    }

    private <T> void handleBody(Map<String, Object> logMap, Response response, ApiRequest callback) throws IOException {
        // The body is read once into a string, and every later parse step reuses that text, since
        // an OkHttp body can be consumed only once.
        String result = response.body().string();
        if (AppHelper.isDebug()) {
            PrintUtils.INSTANCE.printHttpJson("net_response", logMap, response.request(), result);
        }
        if (callback instanceof IgnoreParseResult) {
            // The cache flag is true only when the device is online yet OkHttp served the response
            // from cache alone, with no network response and a cache response present.
            callback.onSuccess(result, NetworkUtils.isConnected(mContext) && response.networkResponse() == null && response.cacheResponse() != null);
            return;
        }
        ReturnBean returnBean = null;
        try {
            // A parse exception is swallowed and leaves returnBean null, so malformed JSON ends in
            // error 200103 below.
            returnBean = GsonUtils.fromJson(result, ReturnBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (returnBean == null) {
            callback.onError(200103, "");
            return;
        }

        // 设置了国际化语言后，重置message语言
        String message = returnBean.getMessage();
        String enMessage = returnBean.getEn_message();
        if (!TextUtils.isEmpty(enMessage) && !TextUtils.isEmpty(message)) {
            LanguageTranslator.getInstance().addTranslation(mContext, message, enMessage);
        }

        // 错误码统一处理
        if (handleBackstageCode(returnBean, callback)) {
            // When the business code was reported as an error or sent to login, the X-CACHE-MODE
            // header is removed from the request before returning.
            callback.removeHeader("X-CACHE-MODE");
            return;
        }
        Object returnResult = null;
        Type type = null;
        ResponseCallback finalCallback = callback.getCallback();
        if (finalCallback != null) {
            // The data type is taken first from the type argument that the callback's class binds
            // for ResponseCallback. If that gives null, a TypeAwareCallback supplies its own
            // target class and generic interface to resolve from.
            type = TypeArgumentResolver.resolveInheritedArgument(finalCallback.getClass(), ResponseCallback.class);
            if (type == null && finalCallback instanceof TypeAwareCallback) {
                TypeAwareCallback iCallback = (TypeAwareCallback) finalCallback;
                type = TypeArgumentResolver.resolveInheritedArgument(iCallback.getTargetClass(), iCallback.getGenericInterface());
            }
            if (type != null) {
                ReturnBean genericType;
                try {
                    // Builds ReturnBean<type> by hand so Gson fills getData() with the resolved
                    // type, e.g. ReturnBean<List<String>> for a ResponseCallback<List<String>>.
                    genericType = GsonUtils.fromJsonType(result, type(ReturnBean.class, type));
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(200101, e.getMessage());
                    return;
                }

                if (genericType != null) {
                    returnResult = genericType.getData();
                    if (type == String.class && !(returnResult instanceof String)) {
                        // Data already read as a String is passed as is. Anything else is re-serialized
                        // as JSON; null data arrives as the string "null".
                        returnResult = GsonUtils.toJson(returnResult);
                    }
                } else if (type != String.class) {
                    returnResult = null;
                } else {
                    // 无法解析时按原始字符串返回
                    returnResult = result;
                }
            }
        }
        boolean isFromCache = NetworkUtils.isConnected(mContext) && response.networkResponse() == null && response.cacheResponse() != null;
        // A Void callback always gets null; with no callback or no resolvable type, returnResult
        // also stays null.
        callback.onSuccess(type == Void.class ? null : returnResult, isFromCache);

    }

    /**
     * Returns true when it has consumed the response. 401 starts login with this request, any code
     * other than 200 and 401 goes to onError with the server message, and only 200 lets parsing
     * continue.
     */
    private boolean handleBackstageCode(ReturnBean returnBean, ApiRequest callback) {
        switch (returnBean.getCode()) {
            case 200:
                return false;
            case 401:
                // 未登陆,跳转到登陆界面
                LoginHelper.get().login(mContext, callback);
                break;
            default:
                // 其余的错误交给上层处理
                callback.onError(returnBean.getCode(), returnBean.getMessage());
                break;
        }
        return true;
    }

    /**
     * 获取数据范型信息
     */
    private static ParameterizedType type(final Class raw, final Type... args) {
        // Minimal ParameterizedType with no owner type, which is enough for Gson to build a
        // generic type such as ReturnBean<T>.
        return new ParameterizedType() {
            public Type getRawType() {
                return raw;
            }

            public Type[] getActualTypeArguments() {
                return args;
            }

            public Type getOwnerType() {
                return null;
            }
        };
    }


    @Override
    public void onParseResponse(Map<String, Object> hashMap, Response response, ApiRequest callback) {
        int responseCode = response.code();
        // Only exactly 200 is parsed; other 2xx codes such as 204 take the error path like 4xx and
        // 5xx.
        if (200 == responseCode) {
            try {
                handleBody(hashMap, response, callback);
            } catch (IOException e) {
                // An IOException while reading the body goes to the configured cache provider,
                // which DailyNetworkManager sets to DailyExceptionTransformImpl.
                HttpClientHolder.getConfig().getCacheProvider().onExceptionTransform(e, callback);
            }
        } else {
            if (AppHelper.isDebug()) {
                PrintUtils.INSTANCE.printHttpJson("net_response", hashMap, response.request(), response.code() + ":" + response.message());
            }
            // The raw HTTP status becomes the error code, e.g. 404 or 500.
            callback.onError(responseCode, "网络不给力");
        }

    }
}
