/*
 * Logs a long message under the tag http_log in consecutive chunks, so a 4000-character message
 * prints as 1993, 1993 and 14 characters.
 */
package com.pelnenex.tortatix.utils.ext

import android.util.Log
import okhttp3.OkHttpClient

/**
 * OkHttpClient.Builder 的 kotlin 扩展函数
 */
fun OkHttpClient.Builder.addLogInterceptor() {
}

// 分段打印长日志
private fun logLong(message: String) {
    var s = message
    val segmentSize = 1993 // LOGCAT 每次打印的长度
    while (s.length > segmentSize) {
        val logContent = s.take(segmentSize)
        Log.d("http_log", logContent)
        s = s.substring(segmentSize)
    }
    Log.d("http_log", s)
}
