/*
 * Drives a JavaScript note editor inside a WebView by building javascript: calls, mostly on the
 * page's TortatixMDSDK object, and evaluating them. Setup is deferred: initEditorAndContent stores
 * its arguments until onLoadFinished reports the page ready, and Callback.onJsInitEditorFinished
 * fires once initEditor has returned. String arguments pass through toJsString so they arrive as
 * quoted literals, with some content URL-encoded first. Results come back through lambdas;
 * getFirstImageId and exportUrlEncoded clean theirs with fixExportString.
 */
package com.pelnenex.tortatix.activity.archive.note.web

import android.webkit.WebView
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.utils.UrlEncoderUtil
import org.json.JSONObject
import java.net.URLDecoder

class JsNoteEditor(var webView: WebView, var callback: Callback?) :
    NoteEditorInterface {
    companion object {
        const val tag = "JsNoteEditor"
        const val FUNC_INIT_EDITOR = "initEditor"
        const val FUNC_EXPORT = "export"
        const val FUNC_EXPORT_URL_ENCODE = "exportEncoded"
        const val FUNC_OBJ_NAME = "TortatixMDSDK"
        const val FUNC_SET_CONTENT = "setContent"
        const val FUNC_INSERT_CONTENT = "insertContentEncoded"
        const val FUNC_SET_FOCUS = "focus"
        const val FUNC_GET_FIRST_IMAGE_ID = "getFirstImageId"
        const val FUNC_INSERT_IMAGE = "insertImage"

        const val FUNC_SET_BOLD = "setBold"
        const val FUNC_UNSET_BOLD = "unsetBold"

        const val FUNC_SET_BULLET_LIST = "setBulletList"
        const val FUNC_UNSET_BULLET_LIST = "unsetBulletList"

        const val FUNC_SET_ORDER_LIST = "setOrderedList"
        const val FUNC_UNSET_ORDER_LIST = "unsetOrderedList"

        const val FUNC_SHOW_CONSOLE = "showConsole"
    }

    interface Callback {
        fun onJsInitEditorFinished()
    }


    /**
     * Set by onLoadFinished and never cleared; decides whether initEditorAndContent calls the page
     * at once or only buffers.
     */
    private var onLoadFinished = false

    override fun onLoadFinished() {
        onLoadFinished = true
        setContentToEditor()
    }

    /**
     * Buffered arguments of initEditorAndContent; both must be non-null before setContentToEditor
     * calls the page, and they are not cleared after use, so each later onLoadFinished repeats the
     * init.
     */
    private var initContent: String? = null
    private var editable: Boolean? = null

    private fun setContentToEditor() {
        val editable = this.editable
        val content = initContent
        if (editable != null && content != null) {
            callInitEditor(FUNC_INIT_EDITOR, editable, content)
        }
    }

    /**
     * Posting to the WebView runs the evaluation on its UI thread; when l is given it receives the
     * result in the JSON-encoded form WebView returns, so a JS string arrives wrapped in quotes.
     */
    private fun callJsFunc(funcName: String, l: ((String) -> Unit)? = null) {
        webView.post {
            if (l == null) {
                webView.evaluateJavascript(
                    "javascript:TortatixMDSDK.${funcName}()",
                    null
                )
            } else {
                webView.evaluateJavascript(
                    "javascript:TortatixMDSDK.${funcName}()"
                ) {
                    PalLog.d(
                        tag,
                        "============callJsFunc it=" + it + " funcName=" + funcName
                    )
                    l.invoke(it)
                }
            }
        }

    }

    /**
     * Sends one quoted string argument; the page's result is only logged, never handed back.
     */
    private fun callJsFunc(funcName: String, param: String) {
        webView.post {
            webView.evaluateJavascript(
                "javascript:TortatixMDSDK.${funcName}(${toJsString(param)})"
            ) {
                PalLog.d(
                    tag,
                    "============callJsFunc it=" + it + " funcName=" + funcName
                )
            }
        }
    }

    /**
     * Calls a global function, not one on TortatixMDSDK. The page receives the content URL-encoded,
     * then quoted. The callback fires once the evaluation has returned.
     */
    private fun callInitEditor(funcName: String, initEditableCode: Boolean, param: String) {
        PalLog.d(tag,"callInitEditor: entry!")
        val encodedParam = UrlEncoderUtil.encodeString(param)
        PalLog.d(tag,"callInitEditor: entry! 222")
        webView.post {
            webView.evaluateJavascript(
                "javascript:${funcName}($initEditableCode,${toJsString(encodedParam)})"
            ) {
                PalLog.d(
                    tag,
                    "============callInitEditor it=" + it
                )
                callback?.onJsInitEditorFinished()
            }
        }

    }

    private fun callJsFunOnWindow(funcName: String) {
        webView.post {
            webView.evaluateJavascript(
                "javascript:${funcName}()"
            ) {
                PalLog.d(
                    tag,
                    "============callJsFunOnWindow it=" + it + " funcName=" + funcName
                )
            }
        }
    }

    /**
     * Before the page has loaded the arguments are only stored, so a second early call replaces
     * the first; after loading, each call goes straight to the page.
     */
    override fun initEditorAndContent(editable: Boolean, content: String) {
        if (onLoadFinished) {
            callInitEditor(FUNC_INIT_EDITOR, editable, content)
        } else {
            initContent = content
            this.editable = editable
        }

    }


    // export
    override fun export(resultCallback: (String) -> Unit) {
        // The raw result goes to resultCallback unchanged, still JSON-encoded, unlike
        // exportUrlEncoded.
        callJsFunc(FUNC_EXPORT, resultCallback)
    }

    // setContent
    override fun setContent(content: String) {
        callJsFunc(FUNC_SET_CONTENT, content)
    }

    // insertContent
    override fun insertContent(content: String) {
        // Unlike setContent, the text is URL-encoded before quoting, matching insertContentEncoded
        // on the page.
        val code = UrlEncoderUtil.encodeString(content)
        callJsFunc(FUNC_INSERT_CONTENT, code)
    }

    // focus
    override fun focus(l: ((String) -> Unit)?) {
        // A null l evaluates without a result callback.
        callJsFunc(FUNC_SET_FOCUS, l)
    }

    override fun getFirstImageId(resultCallback: (String) -> Unit) {
        callJsFunc(FUNC_GET_FIRST_IMAGE_ID
        ) {
            val result = fixExportString(it)
            resultCallback.invoke(result)
        }
    }


    override fun exportUrlEncoded(resultCallback: (String) -> Unit) {
        callJsFunc(FUNC_EXPORT_URL_ENCODE
        ) {
            val result = fixExportString(it)
            resultCallback.invoke(result)
        }
    }

    override fun insertImage(relateId: String, srcImage: String?) {
        PalLog.d(tag, "insertImage relateId=${relateId} srcImage=${srcImage}")
        // Evaluated straight away instead of posted to the WebView; a null srcImage becomes the
        // text "null" through toString.
        webView.evaluateJavascript("""javascript:${FUNC_OBJ_NAME}.insertImage(${toJsString(relateId)},${toJsString(srcImage.toString())})""") {
            PalLog.d(tag, "insertImage: it=$it")
        }
    }

    /**
     * Each flag value maps to a separate set or unset function on the page; nothing is returned.
     */
    override fun setBold(bold: Boolean) {
        if (bold) {
            callJsFunc(FUNC_SET_BOLD)
        } else {
            callJsFunc(FUNC_UNSET_BOLD)
        }
    }

    override fun setBulletList(enabled: Boolean) {
        if (enabled) {
            callJsFunc(FUNC_SET_BULLET_LIST)
        } else {
            callJsFunc(FUNC_UNSET_BULLET_LIST)
        }
    }

    override fun setOrderedList(enabled: Boolean) {
        if (enabled) {
            callJsFunc(FUNC_SET_ORDER_LIST)
        } else {
            callJsFunc(FUNC_UNSET_ORDER_LIST)
        }
    }

    override fun showConsole() {
        // showConsole is called on the page's window, not on TortatixMDSDK, hence
        // callJsFunOnWindow.
        callJsFunOnWindow(FUNC_SHOW_CONSOLE)
    }

    // Quotes a value as a JavaScript string literal
    private fun toJsString(value: String): String {
        // U+2028 and U+2029 are escaped explicitly because older JavaScript engines treat them as
        // line terminators inside a string literal, which would break the evaluated code.
        return JSONObject.quote(value)
            .replace("\u2028", "\\u2028")
            .replace("\u2029", "\\u2029")
    }

    // Decodes the JS result and strips surrounding quotes; falls back to the raw value on failure
    private fun fixExportString(string: String): String {
        var result = string
        try {
            // Example: WebView hands back "a%20b" with its quotes; decoding gives "a b", still
            // quoted, and the slice returns a b. URLDecoder also turns + into a space, and on a
            // decode error the raw input, quotes included, is returned.
            val decode = URLDecoder.decode(result, "UTF-8")
            result = if (decode.startsWith("\"") && decode.endsWith("\"")) {
                decode.substring(1, decode.length - 1)
            } else {
                decode
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

}
