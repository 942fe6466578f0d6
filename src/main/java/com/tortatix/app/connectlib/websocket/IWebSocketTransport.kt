package com.tortatix.app.connectlib.websocket

/**
 * A websocket link to the IM server and the state it is in.
 */
interface IWebSocketTransport {

    enum class State {
        CONNECTING,
        OPEN,
        CLOSING,
        CLOSED,
        CANCELED
    }

    val state: State
}
