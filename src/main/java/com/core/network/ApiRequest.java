/*
 * Builds one HTTP request through OkHttp and routes its outcome to a ResponseCallback. A subclass
 * supplies the path through getApi and fills parameters in onSetupParams. exe stores the arguments
 * and lets onInterruptExe veto. doTask then picks a body and client per ApiType, registers the
 * call with RequestTracker under mTag, and either enqueues it or, for a cache_first GET with a
 * stored entry, runs it on a new thread. OkHttp's onResponse and onFailure hand the outcome to the
 * configured providers, passing this request along. onSuccess, onError and onCancel share the
 * hadCallback flag so only the first one reaches the callback, and that delivery happens on the
 * main thread.
 */
package com.core.network;

import android.text.TextUtils;
import android.view.View;

import com.core.network.callback.BooleanResultCallback;
import com.core.network.callback.LifecycleCallback;
import com.core.network.callback.ResponseCallback;
import com.core.network.callback.TaggedCallback;
import app.net.MainThreadExecutor;
import app.net.RequestBodies;
import com.core.network.task.CallbackTag;
import com.core.network.task.LoadingViewHolder;
import com.core.network.task.RequestCall;

import com.core.network.api.ApiType;
import com.selrovel.core.utils.AppHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class ApiRequest implements Callback {
    private ApiType mApiType; // 请求类型
    /**
     * Set by the first of onSuccess, onError or onCancel so later reports are dropped; retryExe
     * clears it before running again.
     */
    boolean hadCallback; // 请求回调标识
    /**
     * Kept so retryExe can replay exe with the same arguments.
     */
    private Object[] mParams; // 最后执行请求的时候传递的参数
    private Object mTag;  // 该网络请求的Tag，用于取消请求
    private Map<String, String> mHeaders; // 请求头参数
    private Map<String, Object> mParamsMap; // 请求参数
    private Map<String, String> mFilesMap; // 文件上传参数
    private ResponseCallback mCallback; // 请求回调
    /**
     * Only cache_first changes how the request runs; any other mode is only forwarded as the
     * X-CACHE-MODE header, and only on GET.
     */
    private String mCacheMode = "cache_when_no_network"; // 缓存策略
    /**
     * Sent as X-CACHE-AGE on GET and passed to getClient for GET; a value of 0 suppresses the
     * header.
     */
    private int mCacheAge = 2592000; // 缓存超时时间
    private String mDownloadTargetPath; // 文件下载目标文件路径
    private LoadingViewHolder mLoadingPage;
    /**
     * The latest call wrapper, replaced on each doTask; isCanceled and the callback methods read
     * it, and it is the value removed from RequestTracker.
     */
    private RequestCall mTaskCall; // 请求

    /**
     * @param callback 请求回调
     * @param apiType  请求类型
     */
    public <T> ApiRequest(ResponseCallback<T> callback, ApiType apiType) {
        this.mCallback = callback;
        // A null type falls back to GET.
        this.mApiType = apiType == null ? ApiType.GET : apiType;
    }

    /**
     * 设置缓存策略
     */
    public ApiRequest cacheMode(String mode) {
        this.mCacheMode = mode;
        return this;
    }

    @Deprecated
    public ApiRequest bindLoadViewHolder(LoadingViewHolder holder) {
        return this;
    }

    public ApiRequest cacheAge(int cacheAge) {
        this.mCacheAge = cacheAge;
        return this;
    }

    // ---------------------------------------------------Request executor
    public RequestCall exe(Object... params) {
        mParams = params;
        onSetupParams(params);

        // A veto returns null without building a request or calling any callback method.
        if (onInterruptExe(params)) {
            return null;
        }
        return doTask();
    }

    /**
     * Default never vetoes.
     */
    protected boolean onInterruptExe(Object... params) {
        return false;
    }

    // ---------------------------------------------------Request executor
    public RequestCall doTask() {
        // 请求模型构造
        Request.Builder builder = new Request.Builder();
        // The subclass path passes through the configured serializer's onUrlTransform before any
        // request type uses it.
        String url = HttpClientHolder.getConfig().getSerializer().onUrlTransform(getApi());
        OkHttpClient client;

        switch (mApiType) {
            case GET:
                // GET sends mParamsMap as a query string, while the POST types put it in the body.
                builder.url(RequestBodies.appendQueryString(mParamsMap, url));
                // cache_first forces OkHttp's cache when an entry is stored (else the request goes to
                // the network) and sends no X-CACHE-MODE header. Every other mode travels only as
                // that header.
                if (TextUtils.equals(mCacheMode, "cache_first")) {
                    if (hasCache(HttpClientHolder.getClient(mCacheAge), builder.build().url())) {
                        builder.cacheControl(CacheControl.FORCE_CACHE).build();
                    }
                } else {
                    builder.header("X-CACHE-MODE", mCacheMode);
                }
                // A cache age of 0 sends no X-CACHE-AGE header. GET picks its client by mCacheAge,
                // while every other type uses getClient(0).
                if (mCacheAge != 0) {
                    builder.header("X-CACHE-AGE", String.valueOf(mCacheAge));
                }
                client = HttpClientHolder.getClient(mCacheAge);
                break;

            case POST: // json Post
                builder.url(url).post(RequestBodies.jsonBody(mParamsMap));
                client = HttpClientHolder.getClient(0);
                break;

            case POST_FORM: // Form Post
                builder.url(url).post(RequestBodies.formBody(mParamsMap));
                client = HttpClientHolder.getClient(0);
                break;

            case POST_UPLOAD: // Upload
                builder.url(url).post(RequestBodies.multipartBody(mParamsMap, mFilesMap));
                client = HttpClientHolder.getClient(0);
                break;

            // A download is a plain GET with no parameters; onResponse writes the body to
            // mDownloadTargetPath.
            case DOWNLOAD: // Download File
                builder.url(url);
                client = HttpClientHolder.getClient(0);
                break;

            default:
                client = HttpClientHolder.getClient(0);
                break;
        }

        // Custom headers are applied after the switch, for every request type.
        RequestBodies.addHeaders(builder, mHeaders);

        // 为不同的请求 Callback 设定对应的 Call 设置 Tag
        CallbackTag callbackTag = null;
        ResponseCallback callback = mCallback;
        // Only a TaggedCallback gets a CallbackTag. It is set as the request tag before build and
        // given the built Request afterwards, because the Request exists only after build.
        if (callback instanceof TaggedCallback) {
            callbackTag = new CallbackTag(null, callback);
            builder.tag(callbackTag);
        }

        Request request = builder.build();
        // 设置 Call
        if (callbackTag != null) {
            callbackTag.attachRequest(request);
        }
        Call call = client.newCall(request);

        mTaskCall = new RequestCall(call);

        // A View tag is handed to HttpClientHolder.watchView. Any tag, null included, becomes the
        // key the call is tracked under.
        if (mTag instanceof View) {
            HttpClientHolder.watchView((View) mTag);
        }

        // Once you initiate a request, it is considered a task
        RequestTracker.getInstance().addTask(mTag, mTaskCall);

        // If it supports forced cache, it will directly return to the cache, thread asynchronous execution
        // 如果是 Get 请求且设置了强制缓存,这里单独实现
        if (mApiType == ApiType.GET &&
                TextUtils.equals(mCacheMode, "cache_first") &&
                hasCache(client, request.url())) {
            // The cache check is repeated on the chosen client. On a hit the call runs
            // synchronously on a new thread: a non-success response becomes onError with code
            // 300404, and an IOException goes to onFailure. Both branches first post onStart(true)
            // to the main thread.
            if (mCallback instanceof LifecycleCallback) {
                LifecycleCallback<?> lifecycleCallback = (LifecycleCallback<?>) mCallback;
                AppHelper.runOnMainThread(() -> lifecycleCallback.onStart(true));
            }
            new Thread(() -> {
                try {
                    Response response = call.execute();
                    if (response.isSuccessful()) {
                        ApiRequest.this.onResponse(call, response);
                    } else {
                        ApiRequest.this.onError(300404, "网络不给力");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    ApiRequest.this.onFailure(call, e);
                }
            }).start();
        } else {
            if (mCallback instanceof LifecycleCallback) {
                LifecycleCallback<?> lifecycleCallback = (LifecycleCallback<?>) mCallback;
                AppHelper.runOnMainThread(() -> lifecycleCallback.onStart(true));
            }
            // enqueue makes OkHttp call this class's onFailure or onResponse on its own thread.
            call.enqueue(this);
        }
        // The returned call is the same object registered with RequestTracker, so it can be
        // cancelled through either.
        return mTaskCall;
    }

    public abstract void onSetupParams(Object[] params);

    public abstract String getApi();


    /**
     * Maps are created on first use, and a repeated key replaces the earlier value.
     */
    public ApiRequest put(String key, Object value) {
        if (mParamsMap == null) {
            mParamsMap = new HashMap<>();
        }
        mParamsMap.put(key, value);
        return this;
    }

    /**
     * Stores a path, not file content; only POST_UPLOAD builds a multipart body from it.
     */
    public ApiRequest putFile(String key, String filePath) {
        if (mFilesMap == null) {
            mFilesMap = new HashMap<>();
        }
        mFilesMap.put(key, filePath);
        return this;
    }


    public ApiRequest addHeader(String key, String value) {
        if (mHeaders == null) {
            mHeaders = new HashMap<>();
        }
        mHeaders.put(key, value);
        return this;
    }

    /**
     * 移除指定的请求头参数
     */
    public void removeHeader(String key) {
        if (mHeaders == null || mHeaders.isEmpty()) {
            return;
        }
        if (mHeaders.containsKey(key)) {
            mHeaders.remove(key);
        }
    }

    // ---------------------------------------------------Request Callback

    @Override
    public void onFailure(Call call, IOException e) {
        // A cancelled call reports onCancel instead of passing the exception to the cache
        // provider's onExceptionTransform.
        if (!ifHandleCancel(call)) {
            HttpClientHolder.getConfig().getCacheProvider().onExceptionTransform(e, this);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (ifHandleCancel(call)) {
            return;
        }

        // Downloads are written to disk here; every other type goes to the header provider,
        // together with the request parameters and this request.
        if (mApiType == ApiType.DOWNLOAD) {
            onDownloadResponse(response);
        } else {
            HttpClientHolder.getConfig().getHeaderProvider().onParseResponse(mParamsMap, response, this);
        }
    }

    /**
     * Missing parent directories and file are created, then the body is copied in 2048-byte chunks
     * over any existing content. Any exception, a null path included, becomes error 400. Close
     * errors are ignored. A non-success status leaves the file alone and is an error with its code.
     */
    private void onDownloadResponse(Response response) {
        if (!response.isSuccessful()) {
            response.close();
            onError(response.code(), "下载失败:" + response.code());
            return;
        }
        // mDownloadTargetPath must be set through setDownloadTargetPath before the response
        // arrives.
        File mFile = new File(mDownloadTargetPath);
        InputStream is = null;
        byte[] buf = new byte[2048];
        FileOutputStream os = null;
        try {
            if (!mFile.exists()) {
                File mParentFile = mFile.getParentFile();
                // A path without a parent directory gives a null parent, and the resulting
                // exception ends in the catch as error 400.
                if (!mParentFile.exists()) mParentFile.mkdirs();
                mFile.createNewFile();
            }
            is = response.body().byteStream();
            os = new FileOutputStream(mFile);
            while (true) {
                int len = is.read(buf);
                if (len == -1) {
                    break;
                }
                os.write(buf, 0, len);
            }
            os.flush();
            // A finished download reports a null result with fromCache false.
            onSuccess(null, false);
        } catch (Exception e) {
            onError(400, "下载失败:" + e);
        } finally {
            if (is != null) try {
                is.close();
            } catch (IOException e) {
            }
            if (os != null) try {
                os.close();
            } catch (IOException e) {
            }
        }
    }

    // ---------------------------------------------------Request Call Status

    /**
     * Determine whether the request has been canceled and return to the callback
     */
    private synchronized boolean ifHandleCancel(Call call) {
        // Checked at both OkHttp entry points, so a cancelled call ends in onCancel, which
        // hadCallback lets through at most once.
        if (call != null && call.isCanceled()) {
            onCancel();
            return true;
        }
        return false;
    }


    /**
     * 判断指定的请求是否已经被取消
     */
    public synchronized boolean isCanceled() {
        // Returns false before doTask has run.
        return mTaskCall != null && mTaskCall.isCanceled();
    }


    public <T> ResponseCallback<T> getCallback() {
        return mCallback;
    }

    // ---------------------------------------------------Request Callback
    public synchronized <T> void onSuccess(T result, Boolean fromCache) {
        if (hadCallback) {
            return;
        }

        hadCallback = true;
        if (mCallback == null) {
            RequestTracker.getInstance().removeTask(mTag, mTaskCall);
            return;
        }
        MainThreadExecutor.execute(() -> callbackSuccess(result, fromCache));
    }

    public synchronized void onError(int dataCode, String msg) {
        if (hadCallback) return;

        hadCallback = true;
        if (mCallback == null) {
            RequestTracker.getInstance().removeTask(mTag, mTaskCall);
            return;
        }
        MainThreadExecutor.execute(() -> callbackError(dataCode, msg));
    }

    public synchronized void onCancel() {
        if (hadCallback) return;

        hadCallback = true;
        if (mCallback == null) {
            RequestTracker.getInstance().removeTask(mTag, mTaskCall);
            return;
        }
        MainThreadExecutor.execute(this::callbackCancel);
    }

    private synchronized <T> void callbackSuccess(T response, Boolean fromCache) {
        // A cancel that lands after onSuccess was queued but before this runs on the main thread
        // still wins and becomes onCancel.
        if (mTaskCall != null && mTaskCall.isCanceled()) {
            callbackCancel();
            return;
        }
        RequestTracker.getInstance().removeTask(mTag, mTaskCall);
        if (mCallback != null) {
            // BooleanResultCallback also receives the fromCache flag, while other callbacks get
            // only the result. onAfter follows for lifecycle callbacks.
            if (mCallback instanceof BooleanResultCallback) {
                ((BooleanResultCallback) mCallback).onResult(response, fromCache);
            } else {
                mCallback.onSuccess(response);
            }

            if (mCallback instanceof LifecycleCallback) {
                ((LifecycleCallback<?>) mCallback).onAfter();
            }
        }
    }

    private synchronized void callbackError(int dataCode, String msg) {
        if (mTaskCall != null && mTaskCall.isCanceled()) {
            callbackCancel();
            return;
        }
        RequestTracker.getInstance().removeTask(mTag, mTaskCall);
        if (mCallback != null) {
            // Arguments go message first, then code.
            mCallback.onError(msg, dataCode);
            if (mCallback instanceof LifecycleCallback) {
                ((LifecycleCallback<?>) mCallback).onAfter();
            }
        }
    }

    private synchronized void callbackCancel() {
        RequestTracker.getInstance().removeTask(mTag, mTaskCall);
        if (mCallback != null) {
            mCallback.onCancel();
            if (mCallback instanceof LifecycleCallback) {
                ((LifecycleCallback<?>) mCallback).onAfter();
            }
        }
    }

    /**
     * Looks up the URL's key in the client's OkHttp disk cache. A client without a cache throws on
     * the null, which, like any other failure, counts as no entry.
     */
    private boolean hasCache(OkHttpClient client, HttpUrl httpUrl) {
        try {
            Cache cache = client.cache();
            return cache.getCache$okhttp().get(Cache.key(httpUrl)) != null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // ---------------------------------------------------Request Task Update

    /**
     * 文件下载到硬盘路径
     */
    public ApiRequest setDownloadTargetPath(String path) {
        this.mDownloadTargetPath = path;
        return this;
    }


    @Deprecated
    public ApiRequest setTag(Object tag) {
        // The tag is the RequestTracker key. Set it before exe, because doTask reads it when
        // registering the call.
        this.mTag = tag;
        return this;
    }

    /**
     * 重新执行请求
     *
     * @param forceRetry 是否忽略取消状态强制进行重试
     */
    public RequestCall retryExe(boolean forceRetry) {
        // Without forceRetry, a cancelled request reports onCancel (dropped if a result was
        // already delivered) and returns null. Otherwise hadCallback is cleared so the rerun can
        // report, and exe replays the saved arguments, running onSetupParams again.
        if (!forceRetry && isCanceled()) {
            onCancel();
            return null;
        }
        hadCallback = false;
        return exe(mParams);
    }
}
