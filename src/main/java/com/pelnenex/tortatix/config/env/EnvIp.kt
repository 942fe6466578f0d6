/*
 * Abstract set of server addresses that one environment supplies. envString names the environment,
 * and each subclass computes all seven addresses.
 */
package com.pelnenex.tortatix.config.env

abstract class EnvIp(var envString: String) {
    abstract var BASE_IP: String
    abstract var BASE_URL: String
    abstract var SEND_MSG_SERVER: String
    abstract var FILE_URL: String
    abstract var CLOUD_DISK_URL: String
    abstract var IM_HOST_AND_PORT: String
    abstract var AVAILABLE_URL_LIST: String
}
