/*
 * Endpoint set for the "testths" environment. Every HTTP endpoint and the available-URL list equal
 * BASE_IP with no path, and the IM socket is BASE_IP plus "/wss-im". Assignments are ignored by
 * the empty setters.
 */
package com.pelnenex.tortatix.config.env

class TestThsEnvIp : EnvIp("testths") {

    override var BASE_IP: String
        get() = "partner-staging.example"
        set(value) {}

    override var BASE_URL: String
        get() = BASE_IP
        set(value) {}

    override var SEND_MSG_SERVER: String
        get() = BASE_IP
        set(value) {}

    override var FILE_URL: String
        get() = BASE_IP
        set(value) {}

    override var CLOUD_DISK_URL: String
        get() = BASE_IP
        set(value) {}

    override var IM_HOST_AND_PORT: String
        get() = BASE_IP + "/wss-im"
        set(value) {}

    override var AVAILABLE_URL_LIST: String
        get() = BASE_IP
        set(value) {}
}
