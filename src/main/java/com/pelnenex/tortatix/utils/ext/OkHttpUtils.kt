/*
 * Passes a builder to the addLogInterceptor extension through an object method.
 */
package com.pelnenex.tortatix.utils.ext

import okhttp3.OkHttpClient

/**
 * okHttpClient builder 的扩展
 */
object OkHttpUtils {
    fun addLogInterceptor(builder: OkHttpClient.Builder) {
        builder.addLogInterceptor()
    }
}
