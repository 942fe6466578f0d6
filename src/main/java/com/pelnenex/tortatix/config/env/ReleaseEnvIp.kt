/*
 * Production endpoint set under the environment name "main". The HTTP endpoints are BASE_IP plus
 * "/core/", the IM socket is BASE_IP plus "/core/wss-im", and the available-URL list is BASE_IP.
 */
package com.pelnenex.tortatix.config.env

class ReleaseEnvIp : EnvIp("main") {
    override var BASE_IP: String
        get() = "prod.chat-server.example"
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
