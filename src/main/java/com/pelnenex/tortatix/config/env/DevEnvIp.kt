/*
 * Endpoint set for the "dev" environment, with every address derived from BASE_IP. The four HTTP
 * endpoints share the "/core/" path, and the IM socket sits at "/core/wss-im". Every setter is
 * empty, so assignments are ignored and each getter recomputes its value from BASE_IP.
 */
package com.pelnenex.tortatix.config.env

/**
 * dev
 * */
class DevEnvIp : EnvIp("dev") {
    override var BASE_IP: String
        get() = "dev.chat-server.example"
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
