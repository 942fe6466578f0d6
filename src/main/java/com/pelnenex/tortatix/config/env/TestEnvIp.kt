/*
 * Endpoint set for the "test" environment. The four HTTP endpoints are BASE_IP plus "/core/", the
 * IM socket is BASE_IP plus "/core/wss-im", and the available-URL list is BASE_IP. The empty
 * setters make every address fixed.
 */
package com.pelnenex.tortatix.config.env

/**
 * test
 * */
class TestEnvIp : EnvIp("test") {

    override var BASE_IP: String
        get() = "test.chat-server.example"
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
