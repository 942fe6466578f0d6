/*
 * Maps websocket transport states to the app's registration states. Only CONNECTING and OPEN map
 * to progress or success; null and every other state become RegistrationFailed.
 */
package com.pelnenex.tortatix.core.im.listener

import com.tortatix.app.connectlib.websocket.IWebSocketTransport

enum class ConnectState(var state: String) {
    RegistrationProgress("RegistrationProgress"),
    RegistrationOk("RegistrationOk"),
    RegistrationFailed("RegistrationFailed"),
    /**
     * Its string is "logout" rather than its own name, and hxImStateToLocalState never returns
     * this value.
     */
    RegistrationLogout("logout"),
    ;

    companion object {
        fun hxImStateToLocalState(state: IWebSocketTransport.State?): ConnectState {
            if (state == null) {
                return RegistrationFailed
            }
            return when (state) {
                IWebSocketTransport.State.CONNECTING -> RegistrationProgress
                IWebSocketTransport.State.OPEN -> RegistrationOk
                IWebSocketTransport.State.CLOSING -> RegistrationFailed
                IWebSocketTransport.State.CLOSED -> RegistrationFailed
                IWebSocketTransport.State.CANCELED -> RegistrationFailed
                else -> RegistrationFailed
            }
        }
    }
}
