/*
 * Adapts a CommonWebView to the bridge's WebStrategy callbacks, supplying the app's user agent and
 * deciding which URLs leave the WebView. Most page, video and result callbacks are left empty.
 * shouldNavToThirdApp handles non-web schemes and one payment host. shouldOverrideUrlLoading
 * routes in-app and native-page links to Nav. Both start navigation from the context of the
 * WebView's parent when that parent is a ViewGroup, otherwise from the WebView itself.
 */
package com.pelnenex.tortatix.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.common.bridge.widget.CommonWebView;
import com.pelnenex.tortatix.nav.LinkControl;
import com.pelnenex.tortatix.nav.Nav;
import com.pelnenex.tortatix.network.constants.HttpHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.bridge.WebStrategy;

public class CustomWebStrategy implements WebStrategy {

    private CommonWebView mCommonWebView;

    public CustomWebStrategy(CommonWebView commonWebView) {
        mCommonWebView = commonWebView;
    }

    @Override
    public void doFullVideo() {
    }

    @Override
    public void exitFullVideo() {
    }

    @Override
    public String getUserAgent() {
        return HttpHeader.userAgent(mCommonWebView.getContext());
    }

    @Override
    public void onPageFinished(String url) {
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
    }

    @Override
    public void setReceivedTitle(String title) {
    }

    @Override
    public void onProgressChanged(int newProgress) {
    }

    @Override
    public void onWebForResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onPageCommitVisible(String url) {
    }

    @Override
    public void onScanImage(String url, boolean isLongClick) {
    }

    @Override
    public void onReceivedError() {
    }

    /**
     * @return true:已在此处理 false:按普通链接加载
     */
    @Override
    public boolean shouldNavToThirdApp(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        // 支持微信内h5支付
        if (url.contains("wx.tenpay.com")) {
            // The URL is loaded inside this WebView with the current page as Referer, rather than
            // handed to another app.
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Referer", mCommonWebView.getUrl());
            mCommonWebView.loadUrl(url, extraHeaders);
            return true;
        }

        String scheme = uri.getScheme();
        // Ordinary web links return false so the WebView loads them itself.
        if (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https")) {
            return false;
        }
        // Every remaining outcome returns true. Listed app schemes are opened through Nav with
        // third-party jumps allowed, and any unlisted scheme is consumed without loading.
        switch (scheme) {
            case "alipays":
            case "alipay":
            case "weixin":
            case "tbmovie":
                if (mCommonWebView != null) {
                    ViewParent parent = mCommonWebView.getParent();
                    ViewGroup vg = parent instanceof ViewGroup ? (ViewGroup) parent : mCommonWebView;
                    Nav.with(vg.getContext()).allowJumpThirdApp().to(url);
                    return true;
                }
                break;
            default:
                return true;
        }
        return true;
    }

    /**
     * 站内链接或需跳原生页的链接交给导航处理，返回true表示已拦截
     */
    @Override
    public boolean shouldOverrideUrlLoading(String url) {
        try {
            Uri uri = Uri.parse(url);
            String orgUrl = mCommonWebView.getUrl();
            Uri orgUri = Uri.parse(orgUrl);
            boolean isFromHttp2Https = orgUrl.startsWith("http://") &&
                    url.startsWith("https://") && TextUtils.equals(orgUrl.replaceFirst("http://", "https://"), url);
            // Also no interception when only the host differs while scheme, path and query all
            // match.
            boolean isSameResource = !TextUtils.equals(uri.getHost(), orgUri.getHost()) &&
                    TextUtils.equals(uri.getScheme(), orgUri.getScheme()) &&
                    TextUtils.equals(uri.getPath(), orgUri.getPath()) &&
                    TextUtils.equals(uri.getQuery(), orgUri.getQuery());
            boolean isInnerUrl = LinkControl.getInstance(mCommonWebView.getContext()).isInnerUrl(mCommonWebView.getContext(), uri);
            boolean isJumpToNativePage = LinkControl.getInstance(mCommonWebView.getContext()).isJumpToNativePage(uri);
            // Only links that LinkControl reports as inner or native-page are handed to Nav.
            // Native-page links have the three query parameters listed below removed first.
            if (!isFromHttp2Https && !isSameResource && (isInnerUrl || isJumpToNativePage)) {
                ViewParent parent = mCommonWebView.getParent();
                ViewGroup vg = parent instanceof ViewGroup ? (ViewGroup) parent : mCommonWebView;
                Context context = vg.getContext();
                if (isJumpToNativePage) {
                    ArrayList<String> paramsKey = new ArrayList<>();
                    paramsKey.add("app_jump");
                    paramsKey.add("tianmu_jump");
                    paramsKey.add("external_link");
                    Nav.with(context).to(LinkControl.getInstance(mCommonWebView.getContext()).removeQueryParameters(uri, paramsKey).toString());
                } else {
                    Nav.with(context).to(url);
                }
                return true;
            }
        } catch (Exception e) {
            // Any exception during these checks falls through to false, so the WebView loads the
            // URL normally.
            e.printStackTrace();
        }
        return false;
    }
}
