/*
 * Pass-through URL proxy: generateProxyUrl returns the original URL unchanged; the companion only
 * declares constants.
 */
package com.pelnenex.tortatix.filedownloader

class FileDownloadUrlProxyImpl : FileDownloadUrlProxy {

    override fun generateProxyUrl(originUrl: String): String {
        return originUrl
    }

    companion object {


        const val TAG = "FileDownloadUrlProxyImpl"

        /**
         * 原始url跟代理httpurl的key
         */
        const val URL_KEY = "url"


        const val HTTP = "http"
    }
}
