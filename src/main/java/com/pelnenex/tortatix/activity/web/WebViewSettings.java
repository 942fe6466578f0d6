package com.pelnenex.tortatix.activity.web;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.pelnenex.tortatix.config.ConstantData;
import com.pelnenex.tortatix.jsbridge.JavaScriptBridge;
import com.pelnenex.tortatix.utils.WebUtil;

/**
 * The in-app browser's WebView settings and its JS bridge, which is released when the page closes.
 */
public class WebViewSettings {
    public JavaScriptBridge mJavaScriptBridge;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void setting(BrowserWithVideoActivity activity, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        WebUtil.compatWebViewDarkMode(activity, settings);

        mJavaScriptBridge = new JavaScriptBridge(activity, webView);
        webView.addJavascriptInterface(mJavaScriptBridge, ConstantData.JS_NAME);
    }

    public void doBeforeClosePage() {
        if (mJavaScriptBridge != null) {
            mJavaScriptBridge.doSomethingBeforeClosePage();
        }
    }
}
