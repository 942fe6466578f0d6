/*
 * Reports failed network calls to analytics as an "aCallWebApi" event that carries the URL and a
 * result label. When the network class is 5 the label is "disconnect"; otherwise it is the
 * exception's simple class name, such as "SocketTimeoutException". Calls with no URL or no
 * exception are ignored.
 */
package com.pelnenex.tortatix.analysis

import android.content.Context
import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.retorfit.factory.NetExceptionInterceptor
import com.pelnenex.tortatix.utils.BuildMapUtil
import com.pelnenex.tortatix.utils.GetAnalyUtil
import com.pelnenex.tortatix.utils.NetWorkStateUtil
import com.pelnenex.tortatix.utils.PalLog

class AnalysisNetExceptionHandler : NetExceptionInterceptor.NetExceptionCallback {

    /**
     * Read once when the handler is constructed, and passed as-is to the network-class check.
     */
    private val context: Context? = MyAppApplication.getContext()

    override fun onException(url: String?, e: Throwable?) {
        if (url.isNullOrEmpty() || e == null) return
        // network class 5: no network available
        val result =
            if (NetWorkStateUtil.getNetworkClass(context) == 5) {
                NET_RESULT_DISCONNECT
            } else {
                e.javaClass.simpleName
            }
        PalLog.d("AnalysisNetExceptionHandler", "onException:result=${result}")
        GetAnalyUtil.eventAction("aCallWebApi", BuildMapUtil.buildCallWebApi(url, result))
    }

    companion object {
        const val NET_RESULT_DISCONNECT = "disconnect"
    }
}
