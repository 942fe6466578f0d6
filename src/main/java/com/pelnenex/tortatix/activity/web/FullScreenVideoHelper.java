package com.pelnenex.tortatix.activity.web;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.common.bridge.widget.WebFullScreenContainer;
import com.pelnenex.tortatix.activity.web.fullscreen.FullScreenListener;
import com.selrovel.core.utils.SystemBarUtils;

/**
 * Shows a page's full-screen video in a container over the activity content, with the system bars
 * hidden, and puts the page back when it ends or back is pressed.
 */
public class FullScreenVideoHelper implements FullScreenListener {

    private Activity mActivity;
    private WebView mWebView;
    private FrameLayout mFullscreenContainer;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    private int mOriginalOrientation;

    public FullScreenVideoHelper(Activity activity, WebView webView) {
        mActivity = activity;
        mWebView = webView;
    }

    @Override
    public void showFullVideo(View view, WebChromeClient.CustomViewCallback callback) {
        // Only one video is shown at a time.
        if (mFullscreenContainer != null) {
            callback.onCustomViewHidden();
            return;
        }
        Window window = mActivity.getWindow();
        FrameLayout decor = window.getDecorView().findViewById(android.R.id.content);
        if (decor == null) {
            return;
        }
        // An unspecified orientation lets the video rotate with the device.
        mOriginalOrientation = mActivity.getRequestedOrientation();
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        SystemBarUtils.INSTANCE.hideSystemBars(window);
        mFullscreenContainer = new WebFullScreenContainer(mActivity);
        decor.addView(mFullscreenContainer, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mFullscreenContainer.addView(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mCustomViewCallback = callback;
        mWebView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onHideCustomView() {
        if (mFullscreenContainer == null) {
            return;
        }
        Window window = mActivity.getWindow();
        SystemBarUtils.INSTANCE.showSystemBars(window);
        mActivity.setRequestedOrientation(mOriginalOrientation);
        ViewGroup parent = (ViewGroup) mFullscreenContainer.getParent();
        if (parent != null) {
            parent.removeView(mFullscreenContainer);
        }
        mFullscreenContainer = null;
        mWebView.setVisibility(View.VISIBLE);
        if (mCustomViewCallback != null) {
            mCustomViewCallback.onCustomViewHidden();
            mCustomViewCallback = null;
        }
    }

    @Override
    public boolean clickBack() {
        if (mFullscreenContainer == null) {
            return false;
        }
        onHideCustomView();
        return true;
    }
}
