/*
 * Creates, caches in static fields and rebuilds the Retrofit instances used for the web,
 * send-message, config-JSON, file, cloud-disk and upload servers, along with the OkHttp clients
 * behind them. Each getServiceByClass-style getter first calls its init method, which builds the
 * Retrofit once under a class-level lock from a base URL read from Protocol or MyAppSetting. If
 * building throws, the field stays null, the getter returns null, and the next call tries again.
 * The update methods compare the cached instance with the currently configured URL and rebuild it
 * when they differ. Every client starts from buildSSLOkHttpClientBuild, then gets its own timeouts
 * and the interceptors added by setHttpLogLevel.
 */
package com.pelnenex.tortatix.retorfit.factory;

import android.text.TextUtils;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.analysis.AnalysisNetExceptionHandler;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.config.MyAppSettingNoClear;
import com.pelnenex.tortatix.manager.ConfigMgr;
import com.pelnenex.tortatix.network.OneMediaHeaderInterceptor;
import com.pelnenex.tortatix.retorfit.gson.BooleanTypeAdapter;
import com.pelnenex.tortatix.utils.CommonUtil;
import com.pelnenex.tortatix.utils.GsonUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import app.net.ssl.SocketFactoryCreator;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceFactory {
    private static final String TAG = "ServiceFactory";


    /**
     * One Retrofit per server; each is null until its init method succeeds, and the update methods
     * replace it when the configured URL changes.
     */
    private static Retrofit uploadRetrofit, webRetrofit, fileRetrofit, cloudDiskRetrofit, configJsonRetrofit, sendMsgRetrofit;
    /**
     * okHttpClient is shared by the web, send-message and upload Retrofits; fileOkHttpClient is
     * shared by the file and cloud-disk Retrofits; configJsonOkHttpClient serves only the
     * config-JSON Retrofit.
     */
    private static OkHttpClient okHttpClient, fileOkHttpClient, configJsonOkHttpClient;

    /**
     * The web Retrofit is built first because initWebRetrofit is what fills okHttpClient, and
     * initUpLoadFileRetrofit passes that client to its builder.
     */
    public static void init() {
        initWebRetrofit();
        initFileRetrofit();
        initUpLoadFileRetrofit();
        initCloudDiskRetrofit();
    }

    /**
     * Builds a new Gson on each call, with a custom adapter for Boolean fields; only
     * upLoadStatServerRetrofit uses it, when it rebuilds the upload Retrofit.
     */
    public static Gson getGson() {
        return new GsonBuilder()
                .registerTypeAdapter(Boolean.class, new BooleanTypeAdapter()).create();
    }

    /**
     * 获取网络接口
     */
    public static <T> T getServiceByClass(final Class<T> apiclass) {
        // Builds webRetrofit on first use, so this works even if init() was never called.
        initWebRetrofit();

        // Null here means the client or the base URL could not be built; callers must check the
        // result before use.
        if (webRetrofit == null) return null;

        return webRetrofit.create(apiclass);
    }

    /**
     * 获取上传接口
     */
    public static <T> T getUploadServiceByClass(final Class<T> apiclass) {
        initUpLoadFileRetrofit();
        if (uploadRetrofit == null) {
            return null;
        }
        return uploadRetrofit.create(apiclass);
    }

    /**
     * 获取文件服务器接口
     */
    public static <T> T getFileServiceByClass(final Class<T> apiclass) {
        initFileRetrofit();

        if (fileRetrofit == null) {
            return null;
        }

        return fileRetrofit.create(apiclass);
    }

    /**
     * 获取云盘服务器接口
     */
    public static <T> T getCloudDiskServiceByClass(final Class<T> apiclass) {
        initCloudDiskRetrofit();

        if (cloudDiskRetrofit == null) {
            return null;
        }

        return cloudDiskRetrofit.create(apiclass);
    }

    /**
     * 获取配置文件服务器接口
     */
    public static <T> T getConfigJsonServiceByClass(final Class<T> apiclass) {
        initConfigJsonRetrofit();

        if (configJsonRetrofit == null) {
            return null;
        }

        return configJsonRetrofit.create(apiclass);
    }

    /**
     * 获取消息服务器接口
     */
    public static <T> T getSendMsgServiceByClass(final Class<T> apiclass) {
        initSendMsgServerRetrofit();

        if (sendMsgRetrofit == null) {
            return null;
        }

        return sendMsgRetrofit.create(apiclass);
    }


    private static void initWebRetrofit() {
        // Fast path without the lock once the instance exists.
        if (webRetrofit != null) {
            return;
        }

        // The second null check inside the lock stops two threads that both passed the first check
        // from building two instances.
        synchronized (ServiceFactory.class) {
            if (webRetrofit == null) {

                try {
                    // If this fails, okHttpClient may stay null; the builder below then throws,
                    // and that is caught at the second catch.
                    okHttpClient = getMainOkhttpClient();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    String serverUrl = com.pelnenex.tortatix.retorfit.protocol.Protocol.getWebBaseUrl(MyAppApplication.getContext());
                    PalLog.d(TAG, "initWebRetrofit:serverUrl=" + serverUrl);
                    webRetrofit = new Retrofit.Builder()
                            .addConverterFactory(GsonConverterFactory.create(GsonUtil.getInstance().getEncryptChatMsgGson()))
                            .baseUrl(serverUrl)
                            .client(okHttpClient)
                            .build();

                } catch (Exception ev) {
                    // On failure webRetrofit stays null, so the next getter call runs the whole
                    // init again.
                    StackTrace2StringUtil.getStackMsg(ev);
                }
            }
        }

    }

    private static void initSendMsgServerRetrofit() {
        if (sendMsgRetrofit != null) {
            return;
        }

        synchronized (ServiceFactory.class) {
            if (sendMsgRetrofit == null) {
                try {
                    String serverUrl = com.pelnenex.tortatix.retorfit.protocol.Protocol.getSendMsgServerUrl(MyAppApplication.getContext());
                    // Uses plain Gson rather than the chat-message Gson the web Retrofit uses, and
                    // shares the main client through getMainOkhttpClient.
                    sendMsgRetrofit = new Retrofit.Builder()
                            .addConverterFactory(GsonConverterFactory.create())
                            .baseUrl(serverUrl)
                            .client(getMainOkhttpClient())
                            .build();

                } catch (Exception ev) {
                    StackTrace2StringUtil.getStackMsg(ev);
                }
            }
        }
    }

    private static void initConfigJsonRetrofit() {
        if (configJsonRetrofit != null) {
            return;
        }

        synchronized (ServiceFactory.class) {
            if (configJsonRetrofit == null) {

                try {
                    // A separate client with a 5 second connect timeout, pointed at the same base
                    // URL as the web Retrofit.
                    configJsonOkHttpClient = getConfigJsonOkHttpClient();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // This lookup sits outside the try, so an exception from it reaches the caller
                // instead of being swallowed.
                String serverUrl = com.pelnenex.tortatix.retorfit.protocol.Protocol.getWebBaseUrl(MyAppApplication.getContext());

                try {
                    configJsonRetrofit = new Retrofit.Builder()
                            .addConverterFactory(GsonConverterFactory.create(GsonUtil.getInstance().getEncryptChatMsgGson()))
                            .baseUrl(serverUrl)
                            .client(configJsonOkHttpClient)
                            .build();

                } catch (Exception ev) {
                    StackTrace2StringUtil.getStackMsg(ev);
                }
            }
        }

    }

    private static void initFileRetrofit() {
        if (fileRetrofit != null) {
            return;
        }

        synchronized (ServiceFactory.class) {
            if (fileRetrofit == null) {
                try {
                    // getFileOkHttpClient returns the cached client when one exists, so the file
                    // and cloud-disk Retrofits end up sharing one client.
                    fileOkHttpClient = getFileOkHttpClient();
                    String fileServerUrl = com.pelnenex.tortatix.retorfit.protocol.Protocol.getFileServerUrl(MyAppApplication.getContext());
                    fileRetrofit = new Retrofit.Builder()
                            .addConverterFactory(GsonConverterFactory.create())
                            .baseUrl(fileServerUrl)
                            .client(fileOkHttpClient)
                            .build();

                } catch (Exception ev) {
                    StackTrace2StringUtil.getStackMsg(ev);
                }
            }
        }
    }

    private static void initCloudDiskRetrofit() {
        if (cloudDiskRetrofit != null) {
            return;
        }

        synchronized (ServiceFactory.class) {
            if (cloudDiskRetrofit == null) {
                try {
                    fileOkHttpClient = getFileOkHttpClient();
                    String cloudDiskServerUrl = com.pelnenex.tortatix.retorfit.protocol.Protocol.getCloudDiskServerUrl(MyAppApplication.getContext());
                    cloudDiskRetrofit = new Retrofit.Builder()
                            .addConverterFactory(GsonConverterFactory.create())
                            .baseUrl(cloudDiskServerUrl)
                            .client(fileOkHttpClient)
                            .build();

                } catch (Exception ev) {
                    StackTrace2StringUtil.getStackMsg(ev);
                }
            }
        }
    }


    private static void initUpLoadFileRetrofit() {
        if (uploadRetrofit != null) {
            return;
        }

        synchronized (ServiceFactory.class) {
            if (uploadRetrofit == null) {
                try {
                    String uploadServer = "https://" + MyAppSetting.getUploadServer(MyAppApplication.getContext());
                    // Passes okHttpClient as is, so it depends on the web Retrofit having been
                    // built before, as init() does.
                    uploadRetrofit = new Retrofit.Builder()
                            .addConverterFactory(GsonConverterFactory.create())
                            .baseUrl(uploadServer)
                            .client(okHttpClient)
                            .build();
                } catch (Exception ev) {
                    StackTrace2StringUtil.getStackMsg(ev);
                }
            }
        }
    }

    public static void upLoadStatServerRetrofit() {
        // On the first call this only does the normal lazy build; after that it rebuilds with
        // getGson's Boolean adapter and keeps okHttpClient.
        if (uploadRetrofit == null) {
            initUpLoadFileRetrofit();
        } else {
            try {
                String uploadServer = "https://" + MyAppSetting.getUploadServer(MyAppApplication.getContext());
                if (!uploadRetrofit.baseUrl().equals(uploadServer)) {
                    uploadRetrofit = new Retrofit.Builder()
                            .addConverterFactory(GsonConverterFactory.create(getGson()))
                            .baseUrl(uploadServer)
                            .client(okHttpClient)
                            .build();
                }
            } catch (Exception ev) {
                StackTrace2StringUtil.getStackMsg(ev);
            }
        }
    }

    /**
     * 用于更新联网请求
     */
    public static void updateWebRetrofit() {
        if (webRetrofit == null) {
            initWebRetrofit();
        } else {
            String serverUrl = com.pelnenex.tortatix.retorfit.protocol.Protocol.getWebBaseUrl(MyAppApplication.getContext());
            if (TextUtils.isEmpty(webRetrofit.baseUrl().host())
                    || !serverUrl.contains(webRetrofit.baseUrl().host())) {
                PalLog.d(TAG, "updateWebRetrofit:serverUrl=" + serverUrl);
                try {
                    // Keeps the existing okHttpClient; only the base URL changes.
                    webRetrofit = new Retrofit.Builder()
                            .addConverterFactory(GsonConverterFactory.create(GsonUtil.getInstance().getEncryptChatMsgGson()))
                            .baseUrl(serverUrl)
                            .client(okHttpClient)
                            .build();

                } catch (Exception ev) {
                    StackTrace2StringUtil.getStackMsg(ev);
                }
            }
        }
    }

    /**
     * 用于更新消息请求
     */
    public static void updateSendMsgServerRetrofit() {
        if (sendMsgRetrofit == null) {
            initSendMsgServerRetrofit();
        } else {
            String serverUrl = com.pelnenex.tortatix.retorfit.protocol.Protocol.getSendMsgServerUrl(MyAppApplication.getContext());
            if (!sendMsgRetrofit.baseUrl().equals(serverUrl)) {
                // Clearing the field first is needed because initSendMsgServerRetrofit returns at
                // once while the field is non-null.
                sendMsgRetrofit = null;
                initSendMsgServerRetrofit();
            }
        }

    }

    /**
     * 用于更新文件请求
     */
    public static void updateFileMainRetrofit() {
        if (fileRetrofit == null) {
            initFileRetrofit();
        } else {
            String fileServerUrl = com.pelnenex.tortatix.retorfit.protocol.Protocol.getFileServerUrl(MyAppApplication.getContext());
            // Same host-substring test as updateWebRetrofit; the rebuilt instance keeps
            // fileOkHttpClient.
            if (TextUtils.isEmpty(fileRetrofit.baseUrl().host())
                    || !fileServerUrl.contains(fileRetrofit.baseUrl().host())) {
                try {
                    fileRetrofit = new Retrofit.Builder()
                            .addConverterFactory(GsonConverterFactory.create())
                            .baseUrl(fileServerUrl)
                            .client(fileOkHttpClient)
                            .build();
                } catch (Exception ev) {
                    StackTrace2StringUtil.getStackMsg(ev);
                }
            }
        }
    }

    /**
     * 用于更新云盘文件请求
     */
    public static void updateCloudDiskRetrofit() {
        if (cloudDiskRetrofit == null) {
            initCloudDiskRetrofit();
        } else {
            try {
                String cloudDiskServerUrl = com.pelnenex.tortatix.retorfit.protocol.Protocol.getCloudDiskServerUrl(MyAppApplication.getContext());
                // Unlike the other update methods, this rebuilds on every call without comparing
                // URLs.
                cloudDiskRetrofit = new Retrofit.Builder()
                        .addConverterFactory(GsonConverterFactory.create())
                        .baseUrl(cloudDiskServerUrl)
                        .client(fileOkHttpClient)
                        .build();
            } catch (Exception ev) {
                StackTrace2StringUtil.getStackMsg(ev);
            }
        }
    }


    /**
     * Shared starting point for all three clients. The header interceptor goes in before anything
     * else, so it runs ahead of the interceptors setHttpLogLevel adds. Connection retries are
     * turned off. The 15/30/30 second timeouts are defaults that each caller overrides. Any
     * exception yields null, which every caller checks.
     */
    public static OkHttpClient.Builder buildSSLOkHttpClientBuild() {
        try {
            OkHttpClient.Builder okHttpClientBuild = new OkHttpClient.Builder();
            OneMediaHeaderInterceptor headerInterceptor = new OneMediaHeaderInterceptor(MyAppApplication.getContext());
            okHttpClientBuild.addInterceptor(headerInterceptor);
            // SSL setup depends on whether debug mode is on in ConfigMgr.
            SocketFactoryCreator.INSTANCE.applySslConfig(okHttpClientBuild, ConfigMgr.getInstance().getIsOpenDebugMode());
            if (MyAppSettingNoClear.getIsOpenStetho(MyAppApplication.getContext())) {
                // Added as a network interceptor, so Stetho sees the request as sent, after the
                // application interceptors.
                okHttpClientBuild.addNetworkInterceptor(new StethoInterceptor());
            }

            okHttpClientBuild.retryOnConnectionFailure(false);
            okHttpClientBuild.connectTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS);
            OkhttpEventListener okhttpEventListener = new OkhttpEventListener();
            okHttpClientBuild.eventListener(okhttpEventListener);
            return okHttpClientBuild;
        } catch (Exception e) {
            PalLog.e(TAG, "buildSSLOkHttpClientBuild:" + StackTrace2StringUtil.getStackMsg(e));
            return null;
        }
    }


    /**
     * Lazily builds and caches the client without a lock. A failure leaves the field null, so the
     * next call tries again.
     */
    public static OkHttpClient getMainOkhttpClient() {
        if (okHttpClient == null) {
            try {

                OkHttpClient.Builder okHttpClientBuild = buildSSLOkHttpClientBuild();
                if (null == okHttpClientBuild) {
                    PalLog.d(TAG, "getFileUnsafeOkHttpClient builder is null");
                    return null;
                }
                // Overrides only the connect timeout from the base builder, raising it from 15 to
                // 20 seconds.
                okHttpClientBuild.connectTimeout(20, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS);
                setHttpLogLevel(okHttpClientBuild, HttpLoggingInterceptor.Level.BASIC);

                okHttpClient = okHttpClientBuild.build();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return okHttpClient;
    }

    public static OkHttpClient getFileOkHttpClient() {
        if (fileOkHttpClient == null) {
            try {

                OkHttpClient.Builder okHttpClientBuild = buildSSLOkHttpClientBuild();
                if (null == okHttpClientBuild) {
                    PalLog.d(TAG, "getFileUnsafeOkHttpClient builder is null");
                    return null;
                }
                // A per-host limit of 64 instead of OkHttp's default of 5 lets many transfers to
                // the same file server run at once.
                Dispatcher dispatcher = new Dispatcher();
                dispatcher.setMaxRequestsPerHost(64);
                // A pool with zero idle connections and a 1 nanosecond keep-alive means
                // connections are effectively not reused, and only HTTP/1.1 is offered. The read
                // timeout drops to 10 seconds.
                okHttpClientBuild.connectTimeout(20, TimeUnit.SECONDS)
                        .writeTimeout(20, TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.SECONDS).
                        dispatcher(dispatcher)
                        .connectionPool(
                                new ConnectionPool(0, 1, TimeUnit.NANOSECONDS))
                        .protocols(Arrays.asList(Protocol.HTTP_1_1));
                setHttpLogLevel(okHttpClientBuild, HttpLoggingInterceptor.Level.BASIC);
                // Added as a network interceptor, so it runs after the logging and exception
                // interceptors added just above.
                okHttpClientBuild.addNetworkInterceptor(new NetWorkHeaderInterceptor());

                fileOkHttpClient = okHttpClientBuild.build();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fileOkHttpClient;
    }


    public static OkHttpClient getConfigJsonOkHttpClient() {
        if (configJsonOkHttpClient == null) {
            try {
                OkHttpClient.Builder okHttpClientBuild = buildSSLOkHttpClientBuild();
                if (null == okHttpClientBuild) {
                    PalLog.d(TAG, "getFileUnsafeOkHttpClient builder is null");
                    return null;
                }
                // The 5 second connect timeout is the shortest of the three clients.
                okHttpClientBuild.connectTimeout(5, TimeUnit.SECONDS)
                        .writeTimeout(20, TimeUnit.SECONDS)
                        .readTimeout(20, TimeUnit.SECONDS);
                setHttpLogLevel(okHttpClientBuild, HttpLoggingInterceptor.Level.BASIC);
                okHttpClientBuild.addNetworkInterceptor(new NetWorkHeaderInterceptor());
                configJsonOkHttpClient = okHttpClientBuild.build();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return configJsonOkHttpClient;
    }


    /**
     * The log level is chosen from two flags: with IS_OPEN_LOG on, a debug build logs BODY and
     * other builds use the level passed in (BASIC from every caller here); with it off, logging is
     * NONE. When either argument is null, no interceptor at all is added.
     */
    private static void setHttpLogLevel(OkHttpClient.Builder builder, HttpLoggingInterceptor.Level level) {
        //打印请求日志
        if (builder == null || level == null) {
            PalLog.d(TAG, "setHttpLogLevel builder->" + builder + ",level->" + level);
            return;
        }

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        if (ConfigMgr.IS_OPEN_LOG) {
            if (CommonUtil.isApkInDebug(MyAppApplication.getContext())) {
                //设置日志Log等级
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            } else {
                //设置日志Log等级
                loggingInterceptor.setLevel(level);
            }
        } else {
            //设置日志Log等级
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        }

        // Application interceptors run in the order they are added, so the exception interceptor
        // wraps the logging interceptor and sees every failure the logging interceptor passes up.
        builder.addInterceptor(new NetExceptionInterceptor(new AnalysisNetExceptionHandler()));

        builder.addInterceptor(loggingInterceptor);
    }
}
