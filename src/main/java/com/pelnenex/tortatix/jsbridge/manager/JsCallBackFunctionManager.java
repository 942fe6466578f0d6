/*
 * Maps page event types such as onShow and onHide to the name of a JavaScript function, then calls
 * that function in the WebView when the event fires. A new registration for a type replaces the
 * earlier name, and cleanData forgets every name. Map access is synchronized, and the script is
 * posted to run on the WebView's thread.
 */
package com.pelnenex.tortatix.jsbridge.manager;

import android.text.TextUtils;
import android.webkit.WebView;

import com.pelnenex.tortatix.utils.PalLog;

import java.util.HashMap;
import java.util.Map;

public class JsCallBackFunctionManager {
    private WebView mWebView;
    private Map<String, String> mFunctionMap = new HashMap<>();
    public static final String FUNCTION_TYPE_ON_SHOW = "onShow";
    public static final String FUNCTION_TYPE_ON_HIDE = "onHide";
    private static final String TAG = "JsCallBackFunctionManager";

    public JsCallBackFunctionManager(WebView webView) {
        this.mWebView = webView;
    }

    public synchronized void registerFunction(String functionType, String functionName) {
        mFunctionMap.put(functionType, functionName);
    }

    public synchronized void invokeFunction(String functionType) {
        String funcName = mFunctionMap.get(functionType);
        if (TextUtils.isEmpty(funcName)) {
            PalLog.e(TAG, "invokeFunction:no function found in type=" + functionType);
            return;
        }
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Example: after registerFunction("onShow", "pageShown"), invoking onShow
                    // evaluates "javascript:pageShown()"; the result callback is null, so any
                    // return value is dropped.
                    mWebView.evaluateJavascript("javascript:" + funcName + "()", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public synchronized void cleanData() {
        mFunctionMap.clear();
    }
}
