/*
 * Exposes methods that the note editor page's JavaScript can call, and forwards each one to the
 * JsCallback after logging it. NoteWebViewManager registers an instance under the name jsNote, so
 * page script reaches these as jsNote.onContentChange() and so on. Every forward uses a safe call,
 * so with a null jsCallback these methods only log.
 */
package com.pelnenex.tortatix.activity.archive.note

import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView

import com.pelnenex.tortatix.activity.archive.note.web.JsCallback
import com.pelnenex.tortatix.utils.PalLog

class NoteJavaScriptBridge(
    var context: Context,
    var webView: WebView,
    var jsCallback: JsCallback?
) {

    companion object {
        private const val TAG = "NoteJavaScriptBridge"
    }


    @JavascriptInterface
    fun onContentChange() {
        PalLog.d(TAG, "onContentChange!");
        jsCallback?.onContentChange()
    }

    @JavascriptInterface
    fun onSelectStyleChange(data: String?) {
        PalLog.d(TAG, "onSelectStyleChange:" + data);
        jsCallback?.onSelectStyleChange(data)
    }

    @JavascriptInterface
    fun onDeleteImage(data: String?) {
        PalLog.d(TAG, "onDeleteImage:" + data);
        jsCallback?.onDeleteAttachment(data)
    }

    @JavascriptInterface
    fun onEditorLoad() {
        PalLog.d(TAG, "onEditorLoad!");
        jsCallback?.onPageLoadFinished()
    }

    @JavascriptInterface
    fun clickImg(url: String?) {
        PalLog.d(TAG, "clickImg:relateId" + url);
        // A null url from the page is dropped rather than forwarded.
        if (url != null) {
            jsCallback?.clickImg(url)
        }
    }


    @JavascriptInterface
    fun download(url: String?, callbackFun: String) {
        PalLog.d(TAG, "download:relateId" + url + " callbackFun=" + callbackFun);
        jsCallback?.onDownload(url, callbackFun)
    }

    @JavascriptInterface
    fun upload(url: String?, callbackFun: String) {
        PalLog.d(TAG, "upload:relateId" + url + " callbackFun=" + callbackFun);
        jsCallback?.onUpload(url, callbackFun)
    }

}
