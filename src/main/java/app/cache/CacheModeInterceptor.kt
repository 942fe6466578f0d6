/*
 * Turns a private X-CACHE-MODE request header into an OkHttp cache policy for GET requests; other
 * methods pass through untouched, header included.
 */
package app.cache

import android.content.Context
import com.selrovel.core.utils.NetworkUtils
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * 缓存模式：
 * X-Cache-Mode：force_network=仅获取网络数据,不连接网络即失败  cache_when_no_network=有网则获取网络数据,无网则获取缓存数据
 */
class CacheModeInterceptor(private val context: Context) : Interceptor {

    companion object {
        const val NAME = "X-CACHE-MODE"
        const val CACHE_WHEN_NO_NETWORK = "cache_when_no_network"
        const val FORCE_NETWORK = "force_network"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val cacheMode = request.header(NAME)
        if (!request.method.equals("GET", ignoreCase = true)) {
            return chain.proceed(request)
        }
        // Mode values are matched case-sensitively. cache_when_no_network asks the network while
        // NetworkUtils reports a connection, and otherwise answers from the cache alone, which
        // OkHttp reports as a 504 when nothing is cached.
        val myRequest = when {
            CACHE_WHEN_NO_NETWORK == cacheMode -> {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    request.newBuilder().removeHeader(NAME).cacheControl(CacheControl.FORCE_NETWORK).build()
                } else {
                    request.newBuilder().removeHeader(NAME).cacheControl(CacheControl.FORCE_CACHE).build()
                }
            }
            FORCE_NETWORK == cacheMode -> {
                request.newBuilder().removeHeader(NAME).cacheControl(CacheControl.FORCE_NETWORK).build()
            }
            // An unknown mode is removed just like the known ones. Both this case and the
            // no-header case drop any Cache-Control the caller set, so the cache's default rules
            // apply.
            null != cacheMode -> {
                request.newBuilder().removeHeader("Cache-Control").removeHeader(NAME).build()
            }
            else -> {
                request.newBuilder().removeHeader("Cache-Control").build()
            }
        }
        return chain.proceed(myRequest)
    }
}
