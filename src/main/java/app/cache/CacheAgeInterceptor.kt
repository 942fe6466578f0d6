package app.cache

import okhttp3.Interceptor
import okhttp3.Response
import okio.GzipSource
import okio.buffer
import java.io.IOException

/**
 * 超时失效时间，正数：按秒设置 非正数：不缓存
 * X-CACHE-AGE：数字
 */
class CacheAgeInterceptor : Interceptor {

    companion object {
        const val NAME = "X-CACHE-AGE"
        //一个月的时间秒数
        const val MONTH_AGE = 30 * 24 * 60 * 60
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val cacheAgeValue = request.header(NAME)
        // A missing or non-numeric value falls back to MONTH_AGE (2592000 seconds). Values such as
        // "0" or "-5" parse as numbers and later produce no-store without the body being read.
        val cacheAge = cacheAgeValue?.toIntOrNull() ?: MONTH_AGE
        if (cacheAgeValue != null) {
            request = request.newBuilder().removeHeader(NAME).build()
        }

        if (!"GET".equals(request.method, ignoreCase = true)) {
            return chain.proceed(request)
        }

        val originalResponse = chain.proceed(request)
        var finalAge = cacheAge
        if (finalAge > 0 && originalResponse.isSuccessful) {
            val contentType = originalResponse.header("Content-Type")
            if (null != contentType && contentType.contains("application/json", ignoreCase = true)) {
                try {
                    val limit: Long = 128
                    // Only the first 128 bytes are peeked, so the real body stays unread for the
                    // caller. A "code" key beyond that point is not found, the code stays 0, and
                    // caching is kept.
                    val peekedBody = originalResponse.peekBody(limit)
                    val jsonString =
                        if ("gzip".equals(originalResponse.header("Content-Encoding"), ignoreCase = true)) {
                            // Here the peeked bytes are still compressed, so a copy of them is
                            // inflated and at most 128 decoded bytes are read.
                            val clone = peekedBody.source().buffer.clone()
                            val gzipSource = GzipSource(clone)
                            val buffer = gzipSource.buffer()
                            buffer.request(limit)
                            buffer.readUtf8(minOf(limit, buffer.buffer.size))
                        } else {
                            peekedBody.string()
                        }
                    //提取code的正则表达式： -> "code":0
                    val regex = Regex("\"code\"\\s*:\\s*(-?\\d+)")
                    // 解析 JSON
                    val match = regex.find(jsonString)
                    var code = match?.groups?.get(1)?.value?.toIntOrNull() ?: 0
                    /**
                     *  0 -> 业务成功 正数：按秒设置 非正数：不缓存
                     *  否则不缓存（业务错误时，不缓存）
                     */
                    if (code != 0) {
                        finalAge = 0
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
        // Example: age 600 with {"code":0} gives "public, max-age=600". Either {"code":-1} or age
        // 0 gives "no-store".
        return originalResponse.newBuilder().removeHeader("Pragma").removeHeader("Cache-Control")
            .header("Cache-Control", if (finalAge > 0) "public, max-age=$finalAge" else "no-store").build()
    }
}
