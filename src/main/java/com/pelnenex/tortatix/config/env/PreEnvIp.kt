/*
 * Endpoint set for the "pre" environment. BASE_URL, SEND_MSG_SERVER, FILE_URL and CLOUD_DISK_URL
 * all resolve to BASE_IP plus "/core/", the IM socket to BASE_IP plus "/core/wss-im", and
 * AVAILABLE_URL_LIST to BASE_IP alone.
 */
package com.pelnenex.tortatix.config.env

/**
 * pre
 * */
class PreEnvIp : EnvIp("pre") {
    override var BASE_IP: String
        get() = "pre.chat-server.example"
        set(value) {}

    override var BASE_URL: String
        get() = "$BASE_IP/core/"
        set(value) {}

    override var SEND_MSG_SERVER: String
        get() = "$BASE_IP/core/"
        set(value) {}

    override var FILE_URL: String
        get() = "$BASE_IP/core/"
        set(value) {}

    override var CLOUD_DISK_URL: String
        get() = "$BASE_IP/core/"
        set(value) {}

    override var IM_HOST_AND_PORT: String
        get() = BASE_IP + "/core/wss-im"
        set(value) {}

    override var AVAILABLE_URL_LIST: String
        get() = BASE_IP
        set(value) {}
}
