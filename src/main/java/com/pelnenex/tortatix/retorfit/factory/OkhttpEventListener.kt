/*
 * Logs DNS lookups and connection start and end through PalLog, but only for calls whose host name
 * contains the configured send-message server string. The filter string lives in the companion
 * object, so every listener instance shares it. Each callback calls the EventListener super method
 * before it filters.
 */
package com.pelnenex.tortatix.retorfit.factory

import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.config.MyAppSetting
import com.pelnenex.tortatix.utils.PalLog
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Protocol

class OkhttpEventListener : EventListener() {
    companion object {
        const val tag = "OkhttpEventListener"

        /**
         * Read from settings once, when the companion object is first initialised; a later change
         * to the setting is seen only if this var is reassigned.
         */
        var specialHost: String = MyAppSetting.getSendMsgServer(MyAppApplication.getContext())
    }

    private fun appendAddress(list: List<InetAddress>): String {
        var ipList: String = ""
        for (ip in list) {
            ipList += ip.hostAddress + ";"
        }
        return ipList
    }

    private fun needFilterHost(host: String): Boolean {
        // This is a substring test, so a longer host name that contains specialHost also matches.
        return host.contains(specialHost)
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        val host = inetSocketAddress.hostName
        if (needFilterHost(host)) {
            val ip = inetSocketAddress.address
            PalLog.d(tag, "connectEnd! ip=" + ip?.hostAddress)
        }
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)
        val host = inetSocketAddress.hostName
        if (needFilterHost(host)) {
            val ip = inetSocketAddress.address
            PalLog.d(tag, "connectStart! ip=" + ip?.hostAddress)
        }
    }

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        if (needFilterHost(domainName)) {
            PalLog.d(tag, "dnsStart:host=" + domainName)
        }
    }
}
