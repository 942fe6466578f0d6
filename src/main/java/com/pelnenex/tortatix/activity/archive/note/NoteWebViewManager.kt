/*
 * Configures a WebView for the note editor as soon as the manager is constructed, covering
 * scrolling and scale, UTF-8 text, JavaScript with the jsNote bridge, DOM and database storage,
 * zoom, file access and dark mode. The init block runs setDefaultSettings, which creates the
 * NoteJavaScriptBridge holding the given JsCallback and registers it on the WebView, so the page
 * can report edits and request downloads. Its WebViewClient keeps links out of the editor: each
 * non-empty URL that CommonFilter does not handle opens in BrowserWithVideoActivity instead.
 */
package com.pelnenex.tortatix.activity.archive.note

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.pelnenex.tortatix.activity.archive.note.web.JsCallback
import com.pelnenex.tortatix.activity.web.BrowserWithVideoActivity
import com.pelnenex.tortatix.activity.web.scheme.CommonFilter
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.utils.WebUtil

/**
 * 纯粹用来管理WebView设置的管理类，提供通用的Setting配置
 */

class NoteWebViewManager(var context: Context, var webView: WebView,var jsCallback: JsCallback){

    private val mCommonFilter: CommonFilter = CommonFilter(context)

    companion object{
        private const val TAG = "NoteWebViewManager"

        private const val JS_BRIDGE="jsNote"// js 桥接的接口名字
    }

    /**
     * Must stay declared above the init block, because Kotlin runs property initializers and init
     * blocks in source order; a declaration placed below would reset the bridge created by
     * setDefaultSettings back to null.
     */
    private var mJavaScriptBridge: NoteJavaScriptBridge? = null

    init {
        setDefaultSettings()
    }


    private fun setDefaultSettings() {

        if (webView == null) {
            PalLog.d(TAG, "setDefaultSettings webView is null>!")
            return
        }
        webView.apply {
            overScrollMode = View.OVER_SCROLL_NEVER
            isVerticalScrollBarEnabled = false


            this.isHorizontalScrollBarEnabled = false
            // An initial scale of 100 means 100 percent, so the page starts unscaled.
            setInitialScale(100)
        }

        val settings = webView.getSettings()//取得WebSettings对象

        settings.defaultTextEncodingName = "UTF-8"

        settings.javaScriptEnabled = true//允许JS执行
        // JavaScript is switched on before the bridge is added, since the bridge methods are only
        // reachable from script.
        setJavaScriptBridge()

        webView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String) {
                PalLog.d(TAG, "============onPageFinished url=$url")
                super.onPageFinished(view, url)

            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                PalLog.d(TAG, "============onPageStarted url=$url")


            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                //加载页面
                PalLog.d(TAG, "============shouldOverrideUrlLoading url=$url")
                if (null != url && url.isNotEmpty() && !mCommonFilter.filter(
                        webView!!,
                        url
                    )
                ) {

                    val intent: Intent = BrowserWithVideoActivity.getIntent(context!!, "", url)
                    context!!.startActivity(intent)
                }
                // Returning true for every URL means the WebView never navigates away from the
                // editor page itself; URLs CommonFilter accepts are left to it and the rest go to
                // a separate activity.
                return true
            }

        }

        settings.setDomStorageEnabled(true)//允许开启本地DOM存储
        settings.setDatabaseEnabled(true) //设置开启数据库存储
        settings.setSupportZoom(false)//不支持缩放
        settings.setBuiltInZoomControls(true)//设置是否显示内置缩放按钮
        settings.setDisplayZoomControls(false)//隐藏原生的缩放控件

        settings.setUseWideViewPort(true)
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)

        settings.setAllowContentAccess(true)
        settings.setAllowFileAccess(true); // 允许访问文件

        // File URLs may not read other files or reach other origins, even though file access is
        // allowed above.
        settings.setAllowFileAccessFromFileURLs(false)
        settings.setAllowUniversalAccessFromFileURLs(false)

        settings.setBuiltInZoomControls(true);// 设置显示缩放按钮
        WebUtil.compatWebViewDarkMode(context,settings)
    }



    @SuppressLint("JavascriptInterface")
    private fun setJavaScriptBridge() {
        mJavaScriptBridge = NoteJavaScriptBridge(context,webView, jsCallback)
        webView.addJavascriptInterface(mJavaScriptBridge!!, JS_BRIDGE)
    }




}
