package com.tortatix.app.connectlib.imconnect

import com.tortatix.app.connectlib.websocket.IWebSocketTransport

/**
 * Told of every state change of the IM connection, and when the server logs this client out
 * because the account connected elsewhere.
 */
interface ImConnectionListener {
    fun onConnectStateChange(state: IWebSocketTransport.State)

    fun onKickOff()
}
