/*
 * Builds the IM connection config from app settings and, once per process, routes the connection
 * library's logging into PalLog. createConfig calls initLog first, so debug mode and the logger
 * bridge are set before any config is built. Later calls skip that setup through the initLog flag.
 * Server URL, client type, self code, token and user agent are read from the app's managers and
 * settings each time createConfig runs.
 */
package com.pelnenex.tortatix.core.im.config

import android.content.Context
import com.pelnenex.tortatix.config.MyAppSetting
import com.pelnenex.tortatix.manager.ConfigMgr
import com.pelnenex.tortatix.manager.MemoryMgr
import com.pelnenex.tortatix.retorfit.protocol.Protocol
import com.pelnenex.tortatix.retorfit.request.BaseRequest
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.utils.StackTrace2StringUtil
import com.tortatix.app.connectlib.imconfig.ImConfig
import com.tortatix.app.connectlib.imlog.AppLogger

class HxImConfigInitializer {
    companion object {
        private const val IM_TAG = "ImConnection"
        /**
         * Set to true after debug mode is applied; once true, initLog returns at once, so
         * ConfigMgr's debug flag is read only on the first call.
         */
        private var initLog: Boolean = false
        private fun initLog() {
            if (initLog) {
                return
            }

            AppLogger.getInstance().setDebugMode(ConfigMgr.getInstance().getIsOpenDebugMode())

            initLog = true
            AppLogger.getInstance().setLogger(object : AppLogger.Logger {
                override fun debug(tag: String, log: String, e: Throwable?) {
                    // Each level appends the throwable's stack text after a space, or an empty
                    // string when there is no throwable.
                    PalLog.d(tag, "$log ${e?.let { StackTrace2StringUtil.getStackMsg(it) } ?: ""}")
                }

                override fun error(tag: String, log: String, e: Throwable?) {
                    PalLog.e(tag, "$log ${e?.let { StackTrace2StringUtil.getStackMsg(it) } ?: ""}")
                }

                override fun getTag(): String {
                    return IM_TAG
                }

                override fun info(tag: String, log: String, e: Throwable?) {
                    PalLog.i(tag, "$log ${e?.let { StackTrace2StringUtil.getStackMsg(it) } ?: ""}")
                }

                override fun warn(tag: String, log: String, e: Throwable?) {
                    PalLog.w(tag, "$log ${e?.let { StackTrace2StringUtil.getStackMsg(it) } ?: ""}")
                }
            })
        }

        fun createConfig(context: Context): ImConfig {
            initLog()

            val builder = ImConfig.Builder()
            // These values are fetched when createConfig runs, so a config built before login
            // holds whatever token and user code are stored at that moment.
            builder.setServerUrl(Protocol.getImServerUrl(context))
            builder.setClientType("m")
            builder.setUserCode(MemoryMgr.getInstance().getSelfCode())
            builder.setToken(MyAppSetting.getToken(context))
            builder.setUserAgent(BaseRequest.getUa())
            return builder.build()
        }
    }
}
