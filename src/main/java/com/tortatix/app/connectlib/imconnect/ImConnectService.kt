/*
 * Keeps one websocket link to the IM server and reports its life to a listener. connect cancels
 * any earlier socket, builds the URL and request and opens a new socket; disconnect closes the
 * current one. The webSocket field marks which socket is current: connect, disconnect and the
 * callbacks touch it under this object's lock, and SocketListener ignores events from any other
 * socket, so a replaced link cannot change state. Text frames reach the consumer unless they are
 * the conflict event.
 */
package com.tortatix.app.connectlib.imconnect

import com.tortatix.app.connectlib.imconsumer.MessageConsumer
import com.tortatix.app.connectlib.imlog.AppLogger
import com.tortatix.app.connectlib.websocket.IWebSocketTransport
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.json.JSONObject

/**
 * The IM connection: one OkHttp websocket to the configured IM server. The client type, user
 * code and token go in the query, the user agent as header. Each state change goes to the
 * listener; each incoming message goes to the consumer, except the server's conflict event
 * (same account logged in elsewhere), which is reported as a kick-off.
 */
class ImConnectService : IWebSocketTransport {

    /**
     * A read timeout of 0 means none, because the link may stay idle for a long time; the
     * 30-second ping keeps it alive and lets OkHttp fail it when the server stops answering.
     */
    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(0, TimeUnit.MILLISECONDS)
        .pingInterval(30, TimeUnit.SECONDS)
        .build()

    private var webSocket: WebSocket? = null
    private var listener: ImConnectionListener? = null
    private var messageConsumer: MessageConsumer<String>? = null

    /**
     * Volatile because socket callbacks write it on OkHttp threads while callers may read it on
     * any thread.
     */
    @Volatile
    override var state: IWebSocketTransport.State = IWebSocketTransport.State.CLOSED
        private set

    fun setListener(listener: ImConnectionListener?) {
        this.listener = listener
    }

    fun setMessageConsumer(consumer: MessageConsumer<String>?) {
        this.messageConsumer = consumer
    }

    /**
     * Drops any link still open and connects anew with the given config.
     */
    @Synchronized
    fun connect(config: ImConnectConfig) {
        // The old socket is cancelled before any check, so even a connect that fails on its URL
        // leaves no earlier link running; that socket's later callbacks are ignored because it is
        // no longer current.
        webSocket?.cancel()
        webSocket = null
        val url = buildUrl(config)
        if (url == null) {
            AppLogger.getInstance().e("connect: no IM server url")
            changeState(IWebSocketTransport.State.CLOSED)
            return
        }
        val request = try {
            Request.Builder().url(url).apply {
                config.userAgent?.let { header("User-Agent", it) }
            }.build()
        } catch (e: IllegalArgumentException) {
            AppLogger.getInstance().e("connect: bad IM server url $url", e)
            changeState(IWebSocketTransport.State.CLOSED)
            return
        }
        AppLogger.getInstance().d("connect: ${request.url.host}")
        changeState(IWebSocketTransport.State.CONNECTING)
        // The field is assigned while this method holds the lock, and isCurrent takes the same
        // lock, so onOpen cannot test the field before it holds this socket.
        webSocket = client.newWebSocket(request, SocketListener())
    }

    @Synchronized
    fun disconnect() {
        // With no socket there is no close frame and no state change. Clearing the field first
        // makes this socket's own onClosing and onClosed be ignored, so CLOSED is reported once,
        // here.
        val socket = webSocket ?: return
        webSocket = null
        socket.close(NORMAL_CLOSURE, "logout")
        changeState(IWebSocketTransport.State.CLOSED)
    }

    private fun buildUrl(config: ImConnectConfig): String? {
        val server = config.serverUrl
        if (server.isNullOrEmpty()) return null
        // Only non-null values are added, each URL-encoded: clientType "android" and token "a b"
        // with no userCode give clientType=android&token=a+b, joined with & when the server URL
        // already has a query.
        val query = listOf(
            "clientType" to config.clientType,
            "userCode" to config.userCode,
            "token" to config.token
        ).filter { it.second != null }
            .joinToString("&") { "${it.first}=${URLEncoder.encode(it.second, "UTF-8")}" }
        if (query.isEmpty()) return server
        return server + (if (server.contains('?')) "&" else "?") + query
    }

    private fun changeState(newState: IWebSocketTransport.State) {
        state = newState
        listener?.onConnectStateChange(newState)
    }

    /**
     * Text that does not start with '{' skips parsing, and text that fails to parse is treated as
     * an ordinary message.
     */
    private fun isKickOff(text: String): Boolean {
        if (!text.trimStart().startsWith("{")) return false
        return try {
            EVENT_VALUE_CONFLICT == JSONObject(text).optString(EVENT_KEY)
        } catch (e: Exception) {
            false
        }
    }

    private inner class SocketListener : WebSocketListener() {

        /** Events of a socket that was replaced or closed by us are dropped. */
        private fun isCurrent(socket: WebSocket): Boolean = synchronized(this@ImConnectService) {
            socket === webSocket
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            if (!isCurrent(webSocket)) return
            AppLogger.getInstance().d("onOpen")
            changeState(IWebSocketTransport.State.OPEN)
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            if (!isCurrent(webSocket)) return
            if (isKickOff(text)) {
                AppLogger.getInstance().i("onMessage: kick off")
                listener?.onKickOff()
                return
            }
            messageConsumer?.consume(text)
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            onMessage(webSocket, bytes.utf8())
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            if (!isCurrent(webSocket)) return
            AppLogger.getInstance().d("onClosing: $code $reason")
            changeState(IWebSocketTransport.State.CLOSING)
            // Replies with a normal-closure frame so the close handshake completes and onClosed
            // follows.
            webSocket.close(NORMAL_CLOSURE, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            if (!isCurrent(webSocket)) return
            AppLogger.getInstance().d("onClosed: $code $reason")
            synchronized(this@ImConnectService) { this@ImConnectService.webSocket = null }
            changeState(IWebSocketTransport.State.CLOSED)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            if (!isCurrent(webSocket)) return
            AppLogger.getInstance().e("onFailure: ${response?.code}", t)
            synchronized(this@ImConnectService) { this@ImConnectService.webSocket = null }
            changeState(IWebSocketTransport.State.CLOSED)
        }
    }

    companion object {
        private const val NORMAL_CLOSURE = 1000
        private const val EVENT_KEY = "event"
        private const val EVENT_VALUE_CONFLICT = "conflict"
    }
}
