/*
 * Opens the in-app browser page at a given address under Robolectric and pulls out the JavaScript
 * interface its WebView registered under ConstantData.JS_NAME. It then checks that the bridge's
 * user-data getters answer null for a host missing from the signed-in user's saved white list, and
 * return the user's code for a listed host. The user code and the white list are seeded before
 * either page is opened.
 */
package com.pelnenex.tortatix.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.pelnenex.tortatix.activity.web.BrowserWithVideoActivity;
import com.pelnenex.tortatix.cache.webview.WebViewWhiteUrlCache;
import com.pelnenex.tortatix.config.ConstantData;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.manager.MemoryMgr;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 66: the in-app browser's jsTortatix bridge serves pages on the white list and refuses others. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

    /**
     * Depth-first search of the view tree: returns v itself if it is a WebView, otherwise the
     * first WebView found among its children in index order, otherwise null.
     */
    public static WebView findWebView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    private static JavaScriptBridge bridgeOfPage(String url) {
        Context app = RuntimeEnvironment.getApplication();
        // setup() drives the activity through create, start and resume, and the test relies on the
        // WebView and its bridge existing by the time get() returns.
        BrowserWithVideoActivity page = Robolectric.buildActivity(BrowserWithVideoActivity.class,
                BrowserWithVideoActivity.getIntent(app, "page", url)).setup().get();
        WebView webView = findWebView(page.getWindow().getDecorView());
        // The shadow looks up the object registered under that name; the cast fails if it is not a
        // JavaScriptBridge.
        return (JavaScriptBridge) shadowOf(webView).getJavascriptInterface(ConstantData.JS_NAME);
    }

    @Test
    public void onlyPagesOnTheWhiteListGetTheUsersData() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        MemoryMgr.getInstance().setSelfCode("u1001");
        MyAppSetting.setCode("u1001");
        // The white list is stored under the user code as a JSON array of hosts, and here it holds
        // only the host of the second page.
        WebViewWhiteUrlCache.save(app, "u1001", "[\"apps.corp.example\"]");

        JavaScriptBridge offList = bridgeOfPage("https://evil.example/steal");
        assertNull(offList.getUserInfo());
        assertNull(offList.getDeviceUUID());

        JavaScriptBridge onList = bridgeOfPage("https://apps.corp.example/todo");
        assertEquals("u1001", new JSONObject(onList.getUserInfo()).getString("userCode"));
    }
}
