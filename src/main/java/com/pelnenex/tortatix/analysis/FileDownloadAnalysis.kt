/*
 * Sends file-download failures and retry outcomes to analytics, and drops both while the network
 * class is 5. A failure event pairs the URL with the HTTP response code of a server-cancelled
 * download, or with the exception's class name otherwise. A retry event pairs the URL with 0 for
 * success or 1 for failure.
 */
package com.pelnenex.tortatix.analysis

import android.content.Context
import com.liulishuo.okdownload.core.exception.ServerCanceledException
import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.utils.BuildMapUtil
import com.pelnenex.tortatix.utils.GetAnalyUtil
import com.pelnenex.tortatix.utils.NetWorkStateUtil
import com.pelnenex.tortatix.utils.PalLog

object FileDownloadAnalysis {

    /**
     * Fetched from the application on every access rather than cached.
     */
    private val context: Context
        get() = MyAppApplication.getContext()

    fun downloadFileError(e: Exception?, url: String) {
        if (e == null) return
        if (NetWorkStateUtil.getNetworkClass(context) == 5) {
            //网络不可用不统计
            PalLog.d("FileDownloadAnalysis", "downloadFileError:network unavailable!")
            return
        }
        var errorCode: String? = null
        if (e is ServerCanceledException) {
            // A server-cancelled download with response code 404, for example, is reported as
            // "404".
            errorCode = e.responseCode.toString()
        } else {
            errorCode = e.javaClass.simpleName
        }
        GetAnalyUtil.eventAction("aDownloadFile", BuildMapUtil.buildDownloadFile(errorCode, url))
    }

    private const val RETRY_SUCCESS = 0

    private const val RETRY_FAILED = 1

    /**
     * retryResult becomes the string "0" or "1" in the event's code slot, next to the url.
     */
    private fun downloadRetry(retryResult: Int, url: String?) {
        if (NetWorkStateUtil.getNetworkClass(context) == 5) {
            //网络不可用不统计
            PalLog.d("FileDownloadAnalysis", "downloadRetry:network unavailable!")
            return
        }
        GetAnalyUtil.eventAction("aDownloadFileRetry",
            BuildMapUtil.buildDownloadFile(retryResult.toString() + "", url))
    }


    /**
     * 文件下载重试成功
     */
    fun downloadRetrySuccess(url: String?) {
        downloadRetry(RETRY_SUCCESS, url)
    }

    /**
     * 文件下载重试失败
     */
    fun downloadRetryFailed(url: String?) {
        downloadRetry(RETRY_FAILED, url)
    }

}
