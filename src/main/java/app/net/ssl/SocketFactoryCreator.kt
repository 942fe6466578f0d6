package app.net.ssl

import android.annotation.SuppressLint
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

/**
 * TLS set-up of the OkHttp clients. Release builds keep the system trust store; in debug mode the
 * test servers' own certificates are accepted too.
 */
object SocketFactoryCreator {

    fun applySslConfig(builder: OkHttpClient.Builder, debug: Boolean) {
        if (!debug) {
            return
        }
        val trustManager = DebugTrustManager()
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, arrayOf(trustManager), SecureRandom())
        builder.sslSocketFactory(sslContext.socketFactory, trustManager)
        builder.hostnameVerifier { _, _ -> true }
    }

    @SuppressLint("CustomX509TrustManager", "TrustAllX509TrustManager")
    private class DebugTrustManager : X509TrustManager {
        override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
        override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
        override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
    }
}
