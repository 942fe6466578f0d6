/*
 * WebView subclass that sets up its settings and client wrappers in the constructor, then adds
 * behaviour around loading, touches and lifecycle. Every load method calls onUrlLoad after the
 * real load, which clears the pressed flag unless the URL is a javascript: call. Attaching to a
 * window adds a headless WebLifecycleFragment so activity results reach the chrome client wrapper,
 * and detaching removes it again. setStrategy passes one listener to both client wrappers and may
 * extend the user agent, while the long-press and touch handlers decide when the parent may
 * intercept scrolling.
 */
package com.common.bridge.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.common.bridge.constant.CommonLayoutAlgorithm;
import com.common.bridge.fragment.WebLifecycleFragment;
import com.google.android.material.internal.ContextUtils;
import com.selrovel.core.utils.UriUtils2;
import com.selrovel.core.utils.AppHelper;

import java.util.Map;

import app.bridge.WebBridge;
import app.bridge.WebStrategy;

import app.webview.JsBridge;
import app.webview.WebChromeClientImpl;
import app.webview.WebViewClientImpl;

public class CommonWebView extends WebView implements View.OnLongClickListener {
    private String[] imgArray;
    private String htmlText;
    private String firstUrl;
    /**
     * Set true on ACTION_DOWN and cleared by resetPressed on each non-javascript load.
     */
    private boolean pressed;
    private boolean loadFailed;
    /**
     * When false, onTouchEvent returns false without calling super, so the page gets no touches.
     */
    private boolean enableClick = true;
    /**
     * Gates every requestDisallowInterceptTouchEvent call made on the parent.
     */
    private boolean enableScroll = true;
    /**
     * While true, onPause skips super.onPause, so the WebView is not paused.
     */
    private boolean fullScreen;
    private int audioCount = 0;

    /**
     * Null until setStrategy; the long-press handler checks it before use.
     */
    private WebStrategy strategy;
    private JsBridge jsBridgeWrapper;
    /**
     * Created lazily by attachFragment and set back to null by detachFragment.
     */
    private WebLifecycleFragment fragment;
    private WebChromeClientImpl chromeClientWrapper;
    private WebViewClientImpl webClientWrapper;

    public CommonWebView(Context context) {
        this(context, null);
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs in the constructor, so settings and clients are in place before any load.
        initWebView(context);
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        this.onUrlLoad(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        super.loadUrl(url, additionalHttpHeaders);
        this.onUrlLoad(url);
    }

    /**
     * Finds the hosting Activity; if it is not a FragmentActivity nothing happens and fragment
     * stays null. Re-adding the chrome client wrapper on later calls is harmless because
     * addListener ignores duplicates. Any exception is printed and swallowed.
     */
    @SuppressLint("RestrictedApi")
    private void attachFragment() {
        try {
            ViewParent parent = super.getParent();
            // The parent's context is used when the view sits in a ViewGroup, otherwise the view's
            // own.
            Context context = parent instanceof ViewGroup ? ((ViewGroup) parent).getContext() : getContext();
            Activity activity = ContextUtils.getActivity(context);
            if (activity instanceof FragmentActivity) {
                FragmentActivity fragmentActivity = (FragmentActivity) activity;
                FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                boolean created = false;
                // An existing fragment is reused, so repeated calls from getFragment never build a
                // second one.
                if (null == fragment) {
                    fragment = new WebLifecycleFragment();
                    created = true;
                }
                // 如有必要添加WebChromeClientImpl
                if (null != chromeClientWrapper) {
                    fragment.addListener(chromeClientWrapper);
                }
                // Only a newly built fragment is added, and adding is skipped when the activity is
                // destroyed or the fragment is already added. The view's hashCode is the tag.
                if (created && !fragmentActivity.isDestroyed() && !fragment.isAdded()) {
                    // commitAllowingStateLoss lets the add happen even after the activity has
                    // saved its state, instead of throwing.
                    fragmentManager.beginTransaction().add(fragment, String.valueOf(this.hashCode())).commitAllowingStateLoss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of attachFragment: it unregisters the chrome client wrapper and removes the fragment
     * only while the activity is alive and the fragment is added.
     */
    @SuppressLint("RestrictedApi")
    private void detachFragment() {
        try {
            ViewParent parent = super.getParent();
            Context context = parent instanceof ViewGroup ? ((ViewGroup) parent).getContext() : getContext();
            Activity activity = ContextUtils.getActivity(context);
            if (activity instanceof FragmentActivity) {
                FragmentActivity fragmentActivity = (FragmentActivity) activity;
                FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                if (null != fragment) {
                    if (null != chromeClientWrapper) {
                        fragment.removeListener(chromeClientWrapper);
                    }
                    if (!fragmentActivity.isDestroyed() && fragment.isAdded()) {
                        supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
                    }
                    // Cleared even when no removal ran, so the next attach builds a fresh
                    // fragment.
                    fragment = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebView(Context context) {
        // Remote debugging follows AppHelper.isDebug(); enableSlowWholeDocumentDraw is static and
        // applies to every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(AppHelper.isDebug());
        WebView.enableSlowWholeDocumentDraw();
        // Downloads are not saved here but handed to another app through DownloadStartListener.
        setDownloadListener(new DownloadStartListener());//设置下载监听器
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setUseWideViewPort(true);
        settings.setSavePassword(false);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        // A minimum of 1 keeps the page's own small font sizes from being raised.
        settings.setMinimumFontSize(1);
        settings.setMinimumLogicalFontSize(1);
        // No-cache by default; setCacheMode can change this later.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        try {
            // getExternalFilesDir returns null when external storage is unavailable; the resulting
            // exception is caught and the default database path stays.
            String dbPath = context.getExternalFilesDir("webview").getAbsolutePath();
            settings.setDatabasePath(dbPath);
        } catch (Exception e) {
            e.printStackTrace();
        }

        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Media may start playing without a user gesture.
        settings.setMediaPlaybackRequiresUserGesture(false);

        settings.setAllowFileAccess(true);
        // Local files may be loaded, but script on file: pages cannot read other files or other
        // origins.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowContentAccess(true);
        // Long presses are routed to onLongClick below.
        setOnLongClickListener(this);
        // Kept as fields so setStrategy and the lifecycle fragment can reach the same instances.
        chromeClientWrapper = new WebChromeClientImpl(this);
        webClientWrapper = new WebViewClientImpl();
        setWebChromeClient(chromeClientWrapper);
        setWebViewClient(webClientWrapper);
    }

    private void onUrlLoad(String url) {
        if (!TextUtils.isEmpty(url) && url.startsWith("javascript:")) {
            return;
        }
        resetPressed();
    }

    public void resetPressed() {
        pressed = false;
    }

    @Override
    public void destroy() {
        // The view is taken out of its parent before its children are removed and the native
        // WebView is destroyed.
        if (this.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.getParent()).removeView(this);
        }
        removeAllViews();
        super.destroy();
    }

    public int getAudioCount() {
        return this.audioCount;
    }

    public WebChromeClientImpl getChromeClientWrapper() {
        return chromeClientWrapper;
    }

    public String getFirstUrl() {
        return firstUrl;
    }

    /**
     * Attaches on demand, but can still return null when no FragmentActivity hosts the view.
     */
    public WebLifecycleFragment getFragment() {
        if (null == fragment) {
            attachFragment();
        }
        return fragment;
    }

    public String getHtmlText() {
        return this.htmlText;
    }

    public String[] getImgArray() {
        return this.imgArray;
    }

    public WebBridge getJSBridge() {
        return null;
    }

    public WebStrategy getStrategy() {
        return strategy;
    }

    public WebViewClientImpl getWebClientWrapper() {
        return webClientWrapper;
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        super.loadData(data, mimeType, encoding);
        // Data loads have no URL of their own, so the current getUrl() result decides whether
        // pressed is reset.
        this.onUrlLoad(this.getUrl());
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        this.onUrlLoad(this.getUrl());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachFragment();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Runs before super so the parent and activity can still be reached.
        detachFragment();
        super.onDetachedFromWindow();
    }

    /**
     * Returns false so the default long-press handling still runs. Only image hit types with a
     * non-empty extra reach the strategy, and the second argument is true when UriUtils2 does not
     * see an http URL.
     */
    @Override
    public boolean onLongClick(View v) {
        // 图片长按事件
        if (strategy != null) {
            WebView.HitTestResult result = getHitTestResult();
            String data = result.getExtra();
            int type = result.getType();
            if (type == WebView.HitTestResult.IMAGE_TYPE || type == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                if (!TextUtils.isEmpty(data)) {
                    strategy.onScanImage(data, !UriUtils2.isHttpUrl(data));
                }
            }
        }
        return false;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (getParent() != null && enableScroll) {
            // When the content hits an edge, for example clampedY true at the bottom, this passes
            // false and the parent may take over the scroll.
            getParent().requestDisallowInterceptTouchEvent(!clampedX && !clampedY);
        }
    }

    @Override
    public void onPause() {
        if (!fullScreen) {
            super.onPause();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here also keeps the press flag and parent-intercept state unchanged.
        if (!enableClick) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                // 继续执行 ACTION_MOVE 的处理
            case MotionEvent.ACTION_MOVE:
                if (getParent() != null && enableScroll)
                    getParent().requestDisallowInterceptTouchEvent(true);
                break;
            // Lifting or cancelling the touch lets the parent intercept again.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null && enableScroll)
                    getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        super.postUrl(url, postData);
        this.onUrlLoad(url);
    }

    @Override
    public void reload() {
        super.reload();
        this.onUrlLoad(this.getUrl());
    }

    public void setCacheMode(int mode) {
        // Values other than 0 to 3 fall back to LOAD_DEFAULT; for example setCacheMode(5) gives
        // LOAD_DEFAULT.
        int webSettingsMode = WebSettings.LOAD_DEFAULT;
        switch (mode) {
            case 0:
                webSettingsMode = WebSettings.LOAD_NORMAL;
                break;
            case 1:
                webSettingsMode = WebSettings.LOAD_CACHE_ELSE_NETWORK;
                break;
            case 2:
                webSettingsMode = WebSettings.LOAD_NO_CACHE;
                break;
            case 3:
                webSettingsMode = WebSettings.LOAD_CACHE_ONLY;
                break;
        }
        getSettings().setCacheMode(webSettingsMode);
    }

    public void setEnableClick(boolean enableClick) {
        this.enableClick = enableClick;
    }

    public void setEnableScroll(boolean enableScroll) {
        this.enableScroll = enableScroll;
    }

    public void setFirstUrl(String firstUrl) {
        this.firstUrl = firstUrl;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    @SuppressLint("JavascriptInterface")
    public void setJSBridge(WebBridge jsBridge) {
        if (null != jsBridge) {
            jsBridgeWrapper = new JsBridge(this, null);
            throw new NullPointerException();
        }
    }

    /**
     * A null or unlisted algorithm leaves the current layout setting unchanged.
     */
    public void setLayoutAlgorithm(CommonLayoutAlgorithm algorithm) {
        WebSettings settings = getSettings();
        if (algorithm == CommonLayoutAlgorithm.NORMAL) {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        } else if (algorithm == CommonLayoutAlgorithm.SINGLE_COLUMN) {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        } else if (algorithm == CommonLayoutAlgorithm.NARROW_COLUMNS) {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        } else if (algorithm == CommonLayoutAlgorithm.TEXT_AUTOSIZING) {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        }
    }

    public void setLoadFailed(boolean loadFailed) {
        this.loadFailed = loadFailed;
    }

    public void setNewBridge(WebBridge jsBridge) {
        // This does nothing until a JsBridge has been created.
        if (null != jsBridgeWrapper) {
            jsBridgeWrapper.attachListener(jsBridge);
        }
    }

    /**
     * A null listener is passed to both client wrappers as well, but any suffix already appended
     * to the user agent stays.
     */
    public void setStrategy(WebStrategy listener) {
        this.strategy = listener;
        WebSettings settings = getSettings();
        if (strategy != null && !TextUtils.isEmpty(strategy.getUserAgent())) {
            // This appends to the current string, so each call with a non-empty user agent adds
            // another suffix. For example, two calls give "UA tortatix; x tortatix; x".
            String userAgent = settings.getUserAgentString();
            settings.setUserAgentString(userAgent + " tortatix; " + strategy.getUserAgent());
        }

        if (null != chromeClientWrapper) {
            chromeClientWrapper.setListener(strategy);
        }

        if (null != webClientWrapper) {
            webClientWrapper.setListener(strategy);
        }
    }

    public void setSupportZoom(boolean support) {
        getSettings().setSupportZoom(support);
    }

    public void setTextZoom(int textZoom) {
        getSettings().setTextZoom(textZoom);
    }

    /**
     * Hands the download URL to another app with an ACTION_VIEW intent; if startActivity throws,
     * for example when nothing can handle the URI, the error is printed and the download is
     * dropped.
     */
    private class DownloadStartListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                ViewParent parent = getParent();
                Context context = parent instanceof ViewGroup ? ((ViewGroup) parent).getContext() : getContext();
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
