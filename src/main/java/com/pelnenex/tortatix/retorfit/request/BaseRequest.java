/*
 * Shared helpers for the request classes. They stamp each outgoing request with the stored login
 * code and token, a fixed app name and a user agent built from the cached version name, in three
 * shapes: object map, string map and multipart body map. They also hand Retrofit calls to the
 * RequestEngine singleton and turn a local file path into an encoded file name for uploads.
 * Subclasses call one of the add methods on a fresh map, add their own fields, then pass the built
 * call to enqueue.
 */
package com.pelnenex.tortatix.retorfit.request;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.memory.AppInfoCache;
import com.pelnenex.tortatix.retorfit.factory.RequestEngine;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.utils.UrlEncoderUtil;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class BaseRequest {
    /**
     * Media type for the raw file bytes in multipart uploads; the markdown type below labels the
     * plain text form fields.
     */
    public static final MediaType MEDIA_TYPE_FILE = MediaType.parse("application/octet-stream");
    public static final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");

    /** 添加 code、token*/
    public static void addObjectCodeAndToken(Map<String, Object> params) {
        // Writes the same four keys as addStringCodeAndToken, but into an Object-valued map; code
        // and token are read from MyAppSetting on every call rather than cached here.
        String code = MyAppSetting.getCode(MyAppApplication.getContext());
        String token = MyAppSetting.getToken(MyAppApplication.getContext());
        String appName = getAppName();
        String ua = getUa();
        params.put("code", code);
        params.put("token", token);
        params.put("app_name", appName);
        params.put("useragent", ua);
    }

    public static String getAppName() {
        return "tortatix";
    }

    /**
     * Builds the user agent as "android/" followed by the cached version name, so version name V
     * yields "android/V".
     */
    public static String getUa() {
        String versionName = AppInfoCache.getVersionNameWithCache();
        StringBuilder ua = new StringBuilder("android/");
        ua.append(versionName);
        return ua.toString();
    }

    public static void addRequestBody(Map<String, RequestBody> requestMap, MediaType mediaType, String key, String value) {
        requestMap.put(key, RequestBody.create(mediaType, value));
    }

    /**
     * Multipart variant: each shared value is wrapped as a text part so it can sit beside file
     * parts in one body map.
     */
    public static void addRequestBodyCodeAndToken(Map<String, RequestBody> requestMap) {
        String code = MyAppSetting.getCode(MyAppApplication.getContext());
        String token = MyAppSetting.getToken(MyAppApplication.getContext());
        String appName = getAppName();
        String ua = getUa();
        RequestBody codeRb = RequestBody.create(BaseRequest.MEDIA_TYPE_MARKDOWN, code);
        RequestBody tokenRb = RequestBody.create(BaseRequest.MEDIA_TYPE_MARKDOWN, token);
        RequestBody appNameRb = RequestBody.create(BaseRequest.MEDIA_TYPE_MARKDOWN, appName);
        RequestBody uaRb = RequestBody.create(BaseRequest.MEDIA_TYPE_MARKDOWN, ua);
        requestMap.put("code", codeRb);
        requestMap.put("token", tokenRb);
        requestMap.put("app_name", appNameRb);
        requestMap.put("useragent", uaRb);
    }

    /** 添加 code、token*/
    public static void addStringCodeAndToken(Map<String, String> params) {
        String code = MyAppSetting.getCode(MyAppApplication.getContext());
        String token = MyAppSetting.getToken(MyAppApplication.getContext());
        String appName = getAppName();
        params.put("code", code);
        params.put("token", token);
        params.put("app_name", appName);
        addUserAgent(params);
    }

    /** 添加USER AGENT*/
    public static void addUserAgent(Map<String, String> params) {
        params.put("useragent", getUa());
    }

    /**
     * 将网络请求加入请求队列中等待执行
     *
     * @param call              对应实体类型的service请求实例
     * @param businessCallback  处理数据的callback
     */
    public static <T> int enqueue(Call<T> call, BusinessCallback<T> businessCallback) {
        return RequestEngine.getInstance().enqueue(call, businessCallback);
    }

    /**
     * Strips the directory and extension, then URL-encodes the rest: "/sdcard/docs/report.pdf"
     * gives "report" before encoding, and "/sdcard/a.b/report" also gives "report".
     */
    public static String getFileName(String filePath) {
        int lastIndexOfPoint = filePath.lastIndexOf(".");
        int lastIndexOfSlash = filePath.lastIndexOf("/");
        String stripFileName = filePath;
        // Stripping needs both a dot and a slash; a bare "report.pdf" with no slash is encoded
        // whole, extension included.
        if (lastIndexOfPoint != -1 && lastIndexOfSlash != -1) {
            // A dot at or before the last slash belongs to a directory, so the end index moves to
            // the string length and nothing is cut from the name.
            if (lastIndexOfPoint <= lastIndexOfSlash) {
                lastIndexOfPoint = filePath.length();
            }
            stripFileName = filePath.substring(lastIndexOfSlash + 1, lastIndexOfPoint);
        }
        try {
            filePath = UrlEncoderUtil.encodeString(stripFileName);
        } catch (Exception e) {
            e.printStackTrace();
            filePath = stripFileName;
        }
        return filePath;
    }
}
