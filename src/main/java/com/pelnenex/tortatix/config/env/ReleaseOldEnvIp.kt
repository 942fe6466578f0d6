/*
 * Endpoint set that also reports the environment name "main", but with no "/core/" path. Every
 * HTTP endpoint equals BASE_IP, and the IM socket is BASE_IP plus "/wss-im". All setters are
 * empty.
 */
package com.pelnenex.tortatix.config.env

/**
 * 线上环境
 * */
class ReleaseOldEnvIp : EnvIp("main") {
    override var BASE_IP: String
        get() = "legacy.chat-server.example"
        set(value) {}

    override var BASE_URL: String
        get() = "$BASE_IP"
        set(value) {}

    override var SEND_MSG_SERVER: String
        get() = "$BASE_IP"
        set(value) {}

    override var FILE_URL: String
        get() = "$BASE_IP"
        set(value) {}

    override var CLOUD_DISK_URL: String
        get() = "$BASE_IP"
        set(value) {}

    override var IM_HOST_AND_PORT: String
        get() = BASE_IP + "/wss-im"
        set(value) {}

    override var AVAILABLE_URL_LIST: String
        get() = BASE_IP
        set(value) {}
}
