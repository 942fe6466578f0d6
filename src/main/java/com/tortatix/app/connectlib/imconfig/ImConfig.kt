/*
 * Holds the IM connection settings as read-only values taken from a mutable Builder when build
 * runs, and exposes them through ImConnectConfig. Each setter returns the same Builder, so calls
 * chain, and any field left unset stays null.
 */
package com.tortatix.app.connectlib.imconfig

import com.tortatix.app.connectlib.imconnect.ImConnectConfig

/**
 * Connection settings of the IM client, made with [Builder].
 */
class ImConfig private constructor(builder: Builder) : ImConnectConfig {
    override val serverUrl: String? = builder.serverUrl
    override val clientType: String? = builder.clientType
    override val userCode: String? = builder.userCode
    override val token: String? = builder.token
    override val userAgent: String? = builder.userAgent

    class Builder {
        internal var serverUrl: String? = null
        internal var clientType: String? = null
        internal var userCode: String? = null
        internal var token: String? = null
        internal var userAgent: String? = null

        fun setServerUrl(serverUrl: String?): Builder = apply { this.serverUrl = serverUrl }

        fun setClientType(clientType: String?): Builder = apply { this.clientType = clientType }

        fun setUserCode(userCode: String?): Builder = apply { this.userCode = userCode }

        fun setToken(token: String?): Builder = apply { this.token = token }

        fun setUserAgent(userAgent: String?): Builder = apply { this.userAgent = userAgent }

        /**
         * The properties are read once in the constructor, so changing the Builder afterwards does
         * not alter an ImConfig that was already built.
         */
        fun build(): ImConfig = ImConfig(this)
    }
}
