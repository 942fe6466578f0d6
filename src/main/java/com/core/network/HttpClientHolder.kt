/*
 * Holds three lazily built, cached HTTP clients that share a builder taken from the network config
 * set by init: a "normal" and a "forever" client that each have a 1 GiB disk cache plus cache-mode
 * and cache-age interceptors, and a plain client with no cache and an extra interceptor. getClient
 * picks one by its type code. init must run first: until a config exists, every client getter
 * returns null and nothing is cached. Requests are cancelled by tag when a watched view detaches
 * or an activity is destroyed.
 */
package com.core.network

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.View
import app.cache.CacheAgeInterceptor
import app.cache.CacheModeInterceptor
import com.selrovel.core.utils.AppHelper
import java.io.File
import okhttp3.Cache
import okhttp3.OkHttpClient
import com.core.network.interceptor.CommonInterceptor
import com.core.network.interceptor.ExtraInterceptor

object HttpClientHolder {
    private var normalClient: OkHttpClient? = null //普通
    private var foreverClient: OkHttpClient? = null //永久缓存
    private var plainClient: OkHttpClient? = null // 纯净（简洁）
    private var config: NetworkConfig? = null
    private var attachListener: AttachStateListener? = null

    @JvmStatic
    @get:JvmName("getConfig")
    val client: NetworkConfig?
        get() = config


    /**
     * Returns null when no Application is available, and the caller's cache call then receives
     * null. Otherwise it creates the directory under filesDir on first use, so each cache type
     * keeps its own folder.
     */
    private fun createCache(dir: String, maxSize: Long): Cache? {
        val context: Context = AppHelper.getApplication() ?: return null
        val file = File(context.filesDir, dir)
        if (!file.exists()) file.mkdirs()
        return Cache(file, maxSize)
    }


    // 0: plain client, Int.MAX_VALUE: forever cache, otherwise normal cache
    @JvmStatic
    fun getClient(type: Int): OkHttpClient? {
        // For example, type 1 or -1 falls to the normal client; only exactly 0 or Int.MAX_VALUE
        // select the other two.
        return when (type) {
            0 -> createPlainClient()
            Int.MAX_VALUE -> createForeverClient()
            else -> createNormalClient()
        }
    }


    @JvmStatic
    fun init(application: Application, builder: NetworkConfig.Builder?) {
        // Lifecycle callbacks are registered even when builder is null, but config then stays null
        // and getClient returns null.
        application.registerActivityLifecycleCallbacks(ActivityLifecycleListener())
        config = builder?.build(application)
    }



    @JvmStatic
    fun watchView(host: View?) {
        if (host == null) return
        // One listener instance is created lazily and shared by every watched view.
        val listener = attachListener ?: AttachStateListener().also {
            attachListener = it
        }
        // Removing before adding keeps a repeated watchView call on the same view from registering
        // the listener twice.
        host.removeOnAttachStateChangeListener(listener)
        host.addOnAttachStateChangeListener(listener)
    }

    /*普通缓存 1G*/
    private fun createNormalClient(): OkHttpClient? {
        // The double null check under the class lock builds the client at most once. If config is
        // still null, the field stays null and a later call tries again.
        if (normalClient == null) {
            synchronized(HttpClientHolder::class.java) {
                if (normalClient == null) normalClient = client?.exceptionHandler?.newBuilder()
                        ?.cache(createCache("http_cache_normal", 1L shl 30))
                        ?.addInterceptor(CacheModeInterceptor(AppHelper.getApplication())) //缓存模式拦截
                        ?.addNetworkInterceptor(CacheAgeInterceptor()) //网络缓存
                        ?.addInterceptor(CommonInterceptor()) //通用
                        ?.build()
            }
        }
        return normalClient
    }

    /*永久缓存，1G*/
    private fun createForeverClient(): OkHttpClient? {
        if (foreverClient == null) {
            synchronized(HttpClientHolder::class.java) {
                if (foreverClient == null) foreverClient = client?.exceptionHandler?.newBuilder()
                        ?.cache(createCache("http_cache_forever", 1L shl 30))
                        ?.addInterceptor(CacheModeInterceptor(AppHelper.getApplication())) //缓存模式拦截
                        ?.addNetworkInterceptor(CacheAgeInterceptor()) //网络缓存
                        ?.addInterceptor(CommonInterceptor()) //通用
                        ?.build()
            }
        }
        return foreverClient
    }

    /*纯净*/
    private fun createPlainClient(): OkHttpClient? {
        if (plainClient == null) {
            synchronized(HttpClientHolder::class.java) {
                // No cache is attached here, unlike the other two clients.
                if (plainClient == null) plainClient = client?.exceptionHandler?.newBuilder()
                        ?.addInterceptor(CommonInterceptor()) //通用
                        ?.addInterceptor(ExtraInterceptor())
                        ?.build()
            }
        }
        return plainClient
    }


    private class AttachStateListener : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}
        override fun onViewDetachedFromWindow(v: View) {
            // Cancels requests tagged with this view when it leaves its window.
            RequestTracker.getInstance().cancelByTag(v)
        }
    }

    /*页面销毁取消所有请求*/
    private class ActivityLifecycleListener : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Each new activity also gets fragment-level cancellation registered.
            FragmentRequestCanceller.registerCallbacks(activity)
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {
            RequestTracker.getInstance().cancelByTag(activity)
        }
    }
}
