package com.tortatix.app.connectlib.imconnect

/**
 * What the IM connection needs to log in: the server address and who connects.
 */
interface ImConnectConfig {
    val serverUrl: String?
    val clientType: String?
    val userCode: String?
    val token: String?
    val userAgent: String?
}
