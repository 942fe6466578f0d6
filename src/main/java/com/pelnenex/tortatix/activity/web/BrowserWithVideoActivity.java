/*
 * Shows a web page in a WebView, with an optional native video player above it. onCreate reads the
 * intent extras, builds the title bar and views, and configures the WebView, then hands the start
 * URL to BrowserPresenter. The presenter calls checkFinished to do the actual load. Pages reach
 * the activity through the JavaScript bridge and event-bus events, and answers go back as
 * "javascript:" URLs that call a named page function with escaped arguments. File-chooser
 * callbacks stay in two fields until a picked Uri, a refusal or a cancel answers them.
 * openNativeVideoPage and closeNativeVideoPage size, show and hide the video player and its
 * spacer.
 */
package com.pelnenex.tortatix.activity.web;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import bolts.Continuation;
import bolts.Task;

import com.example.gsyvideoplayer.video.PreViewGSYVideoPlayer;
import com.google.gson.JsonObject;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.web.fullscreen.FullScreenListener;
import com.pelnenex.tortatix.activity.web.scheme.CommonFilter;
import com.pelnenex.tortatix.activity.web.scheme.ISchemeFilter;
import com.pelnenex.tortatix.config.ChannelSettings;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.eventbus.EBCloseNativeVideoPage;
import com.pelnenex.tortatix.eventbus.EBOpenNativeVideoPage;
import com.pelnenex.tortatix.eventbus.EBSelectContactsFromWebview;
import com.pelnenex.tortatix.eventbus.ocr.EBCallbackResultFilePath;
import com.pelnenex.tortatix.filedownloader.DownLoadStatus;
import com.pelnenex.tortatix.filedownloader.DownloaderListenerWithTag;
import com.pelnenex.tortatix.filedownloader.FileDownloaderManager;
import com.pelnenex.tortatix.filedownloader.ProgressData;
import com.pelnenex.tortatix.jsbridge.JavaScriptBridge;
import com.pelnenex.tortatix.jsbridge.WebVewPageInterface;
import com.pelnenex.tortatix.jsbridge.entity.ShareContent;
import com.pelnenex.tortatix.nav.Nav;
import com.pelnenex.tortatix.retorfit.request.BaseRequest;
import com.pelnenex.tortatix.utils.Base64Util;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.DisplayUtil;
import com.pelnenex.tortatix.utils.FetchImgInWebUtil;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.GsonUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.PermissionRequestUtils;
import com.pelnenex.tortatix.utils.PictureSelectUtil;
import com.pelnenex.tortatix.utils.ShareUtils;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;
import com.pelnenex.tortatix.utils.WebUtil;
import com.pelnenex.tortatix.utils.save.BitmapSaver;
import com.pelnenex.tortatix.utils.storage.CompatAndroidQStorageUtil;
import com.pelnenex.tortatix.view.ActionSheetDialog;
import com.pelnenex.tortatix.view.ActionSheetDialog.OnSheetItemClickListener;
import com.pelnenex.tortatix.view.ActionSheetDialog.SheetItemColor;
import com.pelnenex.tortatix.view.AlertDialog;
import com.pelnenex.tortatix.view.ScrollWebView;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.ui.widget.DraggableImageView;
import com.selrovel.core.utils.AppHelper;
import com.selrovel.core.utils.CallFrequencyGuard;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's view and as the page interface that the JavaScript bridge calls into. It
 * gets its video player plumbing (orientationUtils, isPlay, the option builder hooks) from the GSY
 * detail base activity.
 */
public class BrowserWithVideoActivity extends GSYBaseActivityDetailExp
        implements BrowserPresenter.WebAppView, WebVewPageInterface {

    /**
     * TITLE, URL and HIDE_OPTION are the extra keys written by getIntent and read back in
     * initIntentExtras, so both sides must keep the same strings.
     */
    private static final String TITLE = "title";
    private static final String URL = "url";
    private static final String HIDE_OPTION = "hide_option";
    /**
     * Request code for the QR scan result. onActivityResult accepts it only with result code 1,
     * and it reads both the scanned text and the name of the page function to call.
     */
    public static final int REQUEST_GO_SCAN_QR_CODE = 1;
    /**
     * Request code of the system content chooser started in selectFromFileSystem. Its result is
     * routed into the pending upload callback.
     */
    private static final int REQUEST_GO_FILE_SELECT_CODE = 2;

    private String mTitle;

    /**
     * Start URL, taken from the extras or from the intent data. checkFinished replaces it with the
     * URL the presenter verified. onReceivedTitle also uses it to decide whether a page title is
     * shown.
     */
    private String mUrl;
    /**
     * URL of the page being loaded. It is updated on every override check, page start and page
     * finish, and is used for sharing, sending to chat and opening in the external browser.
     */
    private String mCurrentLoadUrl;

    /**
     * Scheme filter, created lazily on the first navigation check and cleaned in finish.
     */
    protected ISchemeFilter mIFilter;

    private ScrollWebView mWebView;
    private ProgressBar mProgressBar;
    private FullScreenListener mFullScreenVideoHelper;
    /**
     * Pending file-chooser callback from the legacy openFileChooser path. Every pending callback
     * must be answered with a Uri or null, otherwise the page's file input keeps waiting.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback from onShowFileChooser. It is answered with a one-element Uri array, or
     * with null on cancel, and is cleared after use.
     */
    private ValueCallback<Uri[]> mUploadMessageAboveL;
    private WebViewSettings mWebViewSettings;

    /**
     * Set from the launching intent. Either this or mIsHideMoreOptionBt hides the right-hand
     * more-options button.
     */
    private boolean mHideOption = false;
    /**
     * True once the page has supplied its own title, so onPageFinished does not overwrite it with
     * the intent title. Reset at every page start.
     */
    private boolean mOnReceivedTitle = false;

    /**
     * A value of "1" switches initView to full-screen mode. The value comes from the extras, or
     * otherwise from the query parameter of the same key on the start URL.
     */
    private String mAppControl = "";

    /**
     * Set through saveConfigMoreNaviBarData when the page asks for the more-options button to be
     * hidden.
     */
    private boolean mIsHideMoreOptionBt = false;
    /**
     * Option keys shown in the more-options sheet, in display order. A page can replace the
     * default list with saveConfigMoreNaviBarData.
     */
    private String[] mShowBtOptionArray = SshowBtOptionArray;

    private static final String kWBSendToChat = "kWBSendToChat";
    private static final String kWBShare = "kWBShare";
    private static final String kWBRefresh = "kWBRefresh";
    private static final String kWBOpenInWebBrowser = "kWBOpenInWebBrowser";
    /**
     * Default option order: send to chat, share, refresh, open in browser.
     * showMoreOptionAlertDialog falls back to it when no list is set.
     */
    private static final String[] SshowBtOptionArray =
            new String[] {kWBSendToChat, kWBShare, kWBRefresh, kWBOpenInWebBrowser};

    /**
     * Created by the field initialiser, so it already exists when onCreate reaches loadUrl.
     */
    private BrowserPresenter mBrowserPresenter = new BrowserPresenter(this);
    /**
     * Image long-press sheet. It is kept between presses, but its items are cleared and rebuilt on
     * each show.
     */
    private ActionSheetDialog mOptionDialog;
    /**
     * Upload source sheet, built only once. The accept types captured by its file item are
     * therefore the ones from the first build.
     */
    private ActionSheetDialog mPhotoAlbumDialog;
    private PictureSelectUtil.PictureSelectFragment pictureSelectFragment;
    private static final String APP_CONTROL = "app_control";

    private String mAppId;

    /**
     * Floating apply button. It is visible only when an apply URL was passed, and it opens the
     * apply page in onClick.
     */
    private DraggableImageView mApplyUse;
    private String mAppOrderApplyUrl;
    private CommonLoadPlaceholder mPlaceHolder;

    /**
     * Native player and spacer view. openNativeVideoPage gives both the same width and height, so
     * the web content below is pushed down by exactly the player's height.
     */
    private PreViewGSYVideoPlayer mWebPlayer;
    private View mView;

    /**
     * Screen size in pixels, looked up on the first openNativeVideoPage call and then reused.
     */
    private int mScreenWidth;
    private int mScreenHeight;
    private String mStreamUrl;
    private GSYVideoOptionBuilder mGSYVideoOptionBuilder;

    /**
     * Insets in pixels, stored by onWindowInsetsChanged and converted to dp in getSafeArea. They
     * stay zero until the first report.
     */
    private int mStatusBarHeight;
    private int mNavigationBarHeight;

    /**
     * Shortest builder: no extra bundle, options button shown, no apply URL.
     */
    public static Intent getIntent(Context context, String title, String url) {
        return getIntent(context, null, title, url);
    }

    /**
     * Event asking the page to show the native player with a stream URL, aspect ratio and video
     * type. It is forwarded unchanged to openNativeVideoPage.
     */
    public void onEventMainThread(EBOpenNativeVideoPage eb) {
        PalLog.d(TAG, "EBOpenNativeVideoPage");
        openNativeVideoPage(eb.getStreamUrl(), eb.getAspectRatio(), eb.getVideoType());
    }

    public static Intent getIntent(Context context, Bundle extras, String title, String url) {
        return getIntent(context, extras, title, url, false, null);
    }

    public static Intent getIntent(
            Context context, Bundle extras, String title, String url, String apply_use_url) {
        return getIntent(context, extras, title, url, false, apply_use_url);
    }

    /**
     * Full builder. A Bundle the caller passes in is written into directly, so any keys it already
     * holds for title, url, hide_option or the apply URL are overwritten.
     */
    public static Intent getIntent(
            Context context,
            Bundle extras,
            String title,
            String url,
            boolean hideOption,
            String apply_use_url) {
        Intent intent = new Intent(context, BrowserWithVideoActivity.class);
        if (extras == null) {
            extras = new Bundle();
        }
        extras.putString(TITLE, title);
        extras.putString(URL, url);
        extras.putBoolean(HIDE_OPTION, hideOption);
        extras.putString("apply_use_url", apply_use_url);
        intent.putExtras(extras);
        return intent;
    }

    /**
     * Event asking to stop and hide the native player.
     */
    public void onEventMainThread(EBCloseNativeVideoPage eb) {
        PalLog.d(TAG, "EBCloseNativeVideoPage");
        closeNativeVideoPage();
    }

    /**
     * 说明：
     * 将OCR图片文件转为Base64后，连同识别结果回调给JS
     */
    public void onEventMainThread(EBCallbackResultFilePath eb) {
        PalLog.d(TAG, "EBCallbackResultFilePath");
        final String function = eb.getCallbackFunction();
        final String path = eb.getPath();
        final String ocrResult = eb.getOcrResult();
        // Without a callback name there is no page function to call, so the event is dropped.
        if (TextUtils.isEmpty(function)) {
            PalLog.e(TAG, "EBCallbackResultFilePath function is null>error");
            return;
        }
        // When the image file is missing, the page still gets the cancel flag and the escaped OCR
        // text, with an empty string as the image argument.
        if (!FileUtils.isFileExists(path)) {
            PalLog.e(TAG, "EBCallbackResultFilePath file not exists path=" + path);
            mWebView.loadUrl(
                    "javascript:" + function + "('" + eb.isCanceled() + "','','"
                            + StringEscapeUtils.escapeEcmaScript(ocrResult) + "')");
            return;
        }

        (Task.call(
                        new Callable<String>() {
                            @Override
                            public String call() {
                                // Base64 encoding of the file runs on the background executor. The
                                // continuation then runs on the UI thread executor, where loadUrl
                                // on the WebView is allowed.
                                return Base64Util.encodeAsFile(path);
                            }
                        },
                        Task.BACKGROUND_EXECUTOR))
                .continueWith(
                        new Continuation<String, Void>() {
                            @Override
                            public Void then(Task<String> task) {
                                // If the encoding task failed or was cancelled, the page gets
                                // 'false' with empty image and OCR arguments, whatever cancel flag
                                // the event carried.
                                if (task.isCancelled() || task.isFaulted()) {
                                    PalLog.e(TAG, StackTrace2StringUtil.getStackMsg(task.getError()));
                                    mWebView.loadUrl("javascript:" + function + "('false','','')");
                                } else {
                                    // Arguments, in order: cancel flag, Base64 image, escaped OCR
                                    // text. All three are quoted, so the flag reaches the page as
                                    // the text 'true' or 'false'.
                                    mWebView.loadUrl(
                                            "javascript:"
                                                    + function
                                                    + "('"
                                                    + eb.isCanceled()
                                                    + "','"
                                                    + task.getResult()
                                                    + "','"
                                                    + StringEscapeUtils.escapeEcmaScript(ocrResult)
                                                    + "')");
                                }
                                return null;
                            }
                        },
                        Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Returns the contact picker's result to the page function named in the event.
     */
    public void onEventMainThread(EBSelectContactsFromWebview event) {
        PalLog.d(TAG, "onEventMainThread EBSelectContactsFromWebview");
        String callbackFunction = event.getCallbackFunction();
        if (TextUtils.isEmpty(callbackFunction)) {
            PalLog.e(TAG, "onEventMainThread EBSelectContactsFromWebview function is null>error!");
            return;
        }
        boolean canceled = event.isCanceled();
        String selectedContactJsonStr = event.getSelectedContactJsonStr();
        // On cancel, the page function gets the boolean true and an empty string. Otherwise it
        // gets false and the selected-contacts JSON, escaped so it fits in a single-quoted
        // JavaScript string.
        if (canceled) {
            mWebView.loadUrl("javascript:" + callbackFunction + "(true,'')");
        } else {
            mWebView.loadUrl(
                    "javascript:"
                            + callbackFunction
                            + "(false,'"
                            + StringEscapeUtils.escapeEcmaScript(selectedContactJsonStr)
                            + "')");
        }
    }

    /**
     * Answers the pending upload callback with null, which releases the page's file input, then
     * drops the callback. Only one branch runs: when the legacy callback is set, the newer one is
     * not touched.
     */
    private void cancelSelectCleanData() {
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        } else if (mUploadMessageAboveL != null) {
            mUploadMessageAboveL.onReceiveValue(null);
            mUploadMessageAboveL = null;
        }
    }

    /**
     * Builds the picture picker on the first call and reuses it afterwards. The source is chosen
     * on each call with camera() or gallery() before select(). The callback logs the isCamera
     * value captured on the first call.
     */
    private void dealPicSourceSelect(final boolean isCamera) {
        PalLog.d(TAG, "--> dealPicSourceSelect() isCamera=" + isCamera);
        if (pictureSelectFragment == null) {
            pictureSelectFragment =
                    PictureSelectUtil.with(this)
                            .setCallback(
                                    new PictureSelectUtil.OnCallback() {
                                        @Override
                                        public void hasNoPermission(List<String> permissions) {
                                            PalLog.d(TAG, "--> hasNoPermission() onCallback");
                                            // Picks the toast by the missing permission. Any
                                            // refused list without CAMERA is reported as a file
                                            // read refusal.
                                            if (permissions.contains(Manifest.permission.CAMERA)) { // 没有拍照权限
                                                CommonToast.showToast(R.string.no_camera_permission);
                                            } else {
                                                CommonToast.showToast(
                                                        R.string.no_file_read_permission);
                                            }
                                        }

                                        @Override
                                        public void onCallback(Uri coverUri) {
                                            PalLog.d(
                                                    TAG,
                                                    "--> dealPicSourceSelect() onCallback");
                                            dealSelectCoverUri(coverUri);
                                        }

                                        @Override
                                        public void onCancel() {
                                            PalLog.d(
                                                    TAG,
                                                    "dealPicSourceSelect isCamera = "
                                                            + isCamera
                                                            + " onCancel");
                                            cancelSelectCleanData();
                                        }
                                    });
        }

        if (isCamera) {
            pictureSelectFragment.camera();
        } else {
            pictureSelectFragment.gallery();
        }
        pictureSelectFragment.select();
    }

    /**
     * Hands a picked Uri to whichever upload callback is pending. The newer callback gets a
     * one-element array and is then cleared. With no callback pending, the Uri is only logged.
     */
    private void dealSelectCoverUri(Uri uri) {
        if (mUploadMessage == null && mUploadMessageAboveL == null) {
            PalLog.d(TAG, "uploadMessage and uploadMessageAboveL->error");
            return;
        }
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(uri);
        } else {
            mUploadMessageAboveL.onReceiveValue(new Uri[] {uri});
            mUploadMessageAboveL = null;
        }
        return;
    }

    /**
     * On success, the toast shows the saved path (empty text for null) and the file is passed to
     * the media scanner so galleries list it. On failure, only the failure toast appears.
     */
    private void dealWebViewImgSaveResult(boolean saveResult, String saveFilePath) {
        if (saveResult) {
            CommonToast.showToast(
                    getString(R.string.cloud_drive_file_save_success)
                            + " "
                            + (saveFilePath == null ? "" : saveFilePath));
            FileUtils.scanFile(MyAppApplication.getContext(), saveFilePath);
        } else {
            CommonToast.showToast(getString(R.string.cloud_drive_file_save_failed));
        }
    }

    /**
     * Only image hits, either a plain image or an image inside a link, open the save sheet. The
     * hit's extra holds the image source, which is either a web URL or inline data.
     */
    private void dealWebViewLongClick(WebView webView) {
        PalLog.d(TAG, "dealWebViewLongClick");
        if (webView == null) {
            PalLog.d(TAG, "dealWebViewLongClick webView is null>error!");
            return;
        }

        final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE
                || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            showOperateDialog(hitTestResult.getExtra());
        }
    }

    /**
     * Names the file from the current time in milliseconds. The extension is png when "png"
     * appears anywhere in the URL, otherwise jpg. Example: at time 1000, "a/b.png?x=1" gives
     * "1000.png" and "a/b.gif" gives "1000.jpg".
     */
    private String getNetImgName(String url) {
        String imgType = "jpg";
        if (!url.contains("png")) {
            imgType = "jpg";
        } else {
            imgType = "png";
        }
        return System.currentTimeMillis() + "." + imgType;
    }

    /**
     * Absolute path in the app cache directory, which is created if absent. Downloads land here
     * first and are then copied into shared storage.
     */
    private String getNetImgSavePath(String url) {
        File saveFileDir = getCacheDir();
        if (!saveFileDir.exists()) {
            saveFileDir.mkdirs();
        }
        File saveFile = new File(saveFileDir, getNetImgName(url));
        return saveFile.getAbsolutePath();
    }

    /**
     * Share text is the shared-link label, two spaces of separation between title and URL, and
     * nothing else. Non-empty ShareContent values replace the activity title and current URL.
     * Example: title "T", current URL "u" and content {title "", url "v"} give label + " T  v".
     */
    private String getShareContent(final ShareContent shareContent) {
        String shareStr = "";
        String title = mTitle;
        String url = getCurrentLoadUrl();
        if (shareContent != null) {
            String shareTitle = shareContent.getTitle();
            String shareUrl = shareContent.getUrl();
            boolean titleEmpty = TextUtils.isEmpty(shareTitle);
            boolean urlEmpty = TextUtils.isEmpty(shareUrl);
            if (!titleEmpty) {
                title = shareTitle;
            }
            if (!urlEmpty) {
                url = shareUrl;
            }
        }
        shareStr = getString(R.string.shared_link) + " " + title + "  " + url;
        return shareStr;
    }

    /**
     * Back order: return the player to portrait, leave a full-window player if one is showing,
     * then step back in WebView history. The activity finishes only when there is no history.
     */
    private void goBack() {
        if (this.orientationUtils != null) {
            this.orientationUtils.backToProtVideo();
        }
        if (GSYBaseVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Must run after initView, because it uses mWebView and mPlaceHolder. It installs both
     * clients, sends downloads to the external browser, and makes retry show loading and reload.
     * It then starts the URL check that leads to the first load.
     */
    private void initData() {
        mWebViewSettings = new WebViewSettings();
        mWebViewSettings.setting(this, mWebView);

        mWebView.setWebViewClient(new CustomWebViewClient());
        mWebView.setWebChromeClient(new CustomWebChromeClient());
        mWebView.setDownloadListener(
                new DownloadListener() {
                    @Override
                    public void onDownloadStart(
                            String url,
                            String userAgent,
                            String contentDisposition,
                            String mimetype,
                            long contentLength) {
                        WebUtil.gotoBrowser(BrowserWithVideoActivity.this, url);
                    }
                });
        // The retry lambda returns Unit because the listener is a Kotlin function type. The
        // placeholder is hidden again in onPageFinished or onReceivedError.
        mPlaceHolder.setOnRetryClickListener(
                () -> {
                    mPlaceHolder.showLoading();
                    mWebView.reload();
                    return Unit.INSTANCE;
                });

        loadUrl();
    }

    private void initView() {
        // 是否全屏
        mIsFullScreen = TextUtils.equals(mAppControl, "1");
        // Full-screen mode hides the title bar and applies the immersive setting. Otherwise the
        // status bar is tinted to match the title bar colour.
        if (mIsFullScreen) {
            setTitleBarVisible(View.GONE);
            setImmersiveConfig(false);
        } else {
            int titleBarColor = ContextCompat.getColor(this, mTitleBarColor);
            setStatusBarColor(this, titleBarColor);
        }
        // Views can only be looked up after setContentView, so every findViewById follows it.
        setContentView(R.layout.page_browser);
        mProgressBar = findViewById(R.id.progressbar);
        mWebView = findViewById(R.id.scroll_webView);
        mView = findViewById(R.id.view);
        mWebPlayer = findViewById(R.id.web_player);
        mApplyUse = findViewById(R.id.iv_apply_use);
        mPlaceHolder = findViewById(R.id.load_placeholder);
        // The apply button appears only with an apply URL. Its position is restored in
        // onWindowFocusChanged, and its clicks go to onClick.
        if (!TextUtils.isEmpty(mAppOrderApplyUrl)) {
            // 申请使用
            mApplyUse.setVisibility(View.VISIBLE);
            mApplyUse
                    .getViewTreeObserver()
                    .addOnGlobalLayoutListener(() -> mApplyUse.postDelayed(() -> {}, 100));
            mApplyUse.setOnClickListener(this);
        } else {
            mApplyUse.setVisibility(View.GONE);
        }

        setWebViewLongClickListener(mWebView);
    }

    private boolean isHitTextResultExtraHttpUrl(String extra) {
        return !TextUtils.isEmpty(extra)
                && (extra.toLowerCase().startsWith("http:") || extra.startsWith("https://"));
    }

    /**
     * Nothing loads here directly. The presenter checks the URL together with the intent extras
     * and later calls checkFinished. An empty URL leaves the page blank and the placeholder
     * untouched.
     */
    private void loadUrl() {
        PalLog.d(TAG, "loadUrl mUrl=" + mUrl);
        if (!TextUtils.isEmpty(mUrl)) {
            mPlaceHolder.showLoading();
            // 校验URL是否安全
            mBrowserPresenter.verifyCheckUrl(mUrl, getIntent().getExtras());
        }
    }

    /**
     * A capture request goes straight to the camera. Otherwise a sheet offers camera, album or
     * file system, and dismissing it releases the pending upload callback so the page does not
     * wait forever.
     */
    private void openImageChooserActivity(boolean isCameraCapture, final String[] types) {
        PalLog.d(TAG, "openImageChooserActivity captureOnly=" + isCameraCapture);
        if (isCameraCapture) {
            takePhoto(this);
            return;
        }
        if (mPhotoAlbumDialog == null) {
            String title = getString(R.string.take_photo);
            String text_right_snet = getString(R.string.get_pic_from_album);
            mPhotoAlbumDialog =
                    new ActionSheetDialog(this)
                            .builder()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .addSheetItem(
                                    title,
                                    SheetItemColor.Blue,
                                    new OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            PalLog.d(TAG, "onClick takePhoto");
                                            takePhoto(BrowserWithVideoActivity.this);
                                        }
                                    })
                            .addSheetItem(
                                    text_right_snet,
                                    SheetItemColor.Blue,
                                    new OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            PalLog.d(TAG, "onClick album");
                                            takefromAlbum();
                                        }
                                    })
                            .addSheetItem(
                                    getString(R.string.get_file_from_select_file),
                                    SheetItemColor.Blue,
                                    new OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            PalLog.d(TAG, "onClick select from file!");
                                            selectFromFileSystem(types);
                                        }
                                    });
        }
        // The cancel listener is set again before each show. Cancelling the sheet always clears
        // the pending callback.
        mPhotoAlbumDialog.setOnEventCancelLisetener(
                new ActionSheetDialog.OnEventCancelLisetener() {
                    @Override
                    public void onEventCancel() {
                        // 取消清除上传文件回调参数
                        cancelSelectCleanData();
                    }
                });
        mPhotoAlbumDialog.show();
    }

    /**
     * Hides the player's own title and back button, because the activity title bar already has
     * them.
     */
    private void resolveNormalVideoUI() {
        mWebPlayer.getTitleTextView().setVisibility(View.GONE);
        mWebPlayer.getBackButton().setVisibility(View.GONE);
    }

    /**
     * Two paths. Non-http sources are decoded as Base64 image data and saved as a jpg bitmap on a
     * background thread. http sources are downloaded into the cache path and copied into public
     * storage once the downloader reports success. Exceptions thrown while setting up either path
     * are only logged.
     */
    private void saveUrlImgToDisk(String url) {
        PalLog.d(TAG, "saveUrlImgToDisk");
        if (TextUtils.isEmpty(url)) {
            PalLog.d(TAG, "saveUrlImgToDisk url is null>error!");
            return;
        }
        try {
            String saveFilePath = getNetImgSavePath(url);
            PalLog.d(TAG, "saveUrlImgToDisk saveFilePath=" + saveFilePath);
            if (!isHitTextResultExtraHttpUrl(url)) {
                Task.call(
                        new Callable<Void>() {
                            @Override
                            public Void call() {
                                // Decoding and saving stay on the background executor. The save
                                // callback reports success and the saved path to
                                // dealWebViewImgSaveResult.
                                Bitmap netBitmap = webData2bitmap(url);
                                new BitmapSaver()
                                        .saveBitmapToLocal(
                                                BrowserWithVideoActivity.this,
                                                ChannelSettings.getAppName(),
                                                System.currentTimeMillis() + ".jpg",
                                                netBitmap,
                                                new BitmapSaver.SaveCallback() {
                                                    @Override
                                                    public void onSaveFinished(
                                                            boolean isSuccess, String path) {
                                                        PalLog.d(
                                                                TAG,
                                                                "saveGroupQrCodeImage=" + path);
                                                        dealWebViewImgSaveResult(
                                                                isSuccess, path);
                                                    }
                                                });
                                return null;
                            }
                        },
                        Task.BACKGROUND_EXECUTOR);
            } else {
                // The listener is tagged with the URL, and the download target is the cache path
                // computed above.
                FileDownloaderManager.getInstance()
                        .appendTask(
                                url,
                                saveFilePath,
                                new DownloaderListenerWithTag(url) {
                                    @Override
                                    public void onProgress(
                                            ProgressData data, DownLoadStatus status) {
                                        // Only the error and decrypt-success statuses are acted
                                        // on. Every other status passes through with no effect.
                                        if (DownLoadStatus.COMPLETE_ERROR == status) {
                                            dealWebViewImgSaveResult(false, saveFilePath);
                                        } else if (DownLoadStatus.DECRYPT_SUCCESS == status) {
                                            Task.call(
                                                    new Callable<Void>() {
                                                        @Override
                                                        public Void call() {
                                                            final String fileName =
                                                                    getNetImgName(url);
                                                            // 保存目标路径
                                                            File destFile;
                                                            // From Android Q on, the cached file goes through
                                                            // the storage helper into shared storage under the
                                                            // app name. Older versions copy it into the save
                                                            // directory. A null destination counts as failure
                                                            // with an empty path.
                                                            if (Build.VERSION.SDK_INT
                                                                    >= Build.VERSION_CODES.Q) {
                                                                // Android Q采用CopyFile方式临时copy下
                                                                destFile =
                                                                        CompatAndroidQStorageUtil
                                                                                .saveFileToExternalStorage(
                                                                                        BrowserWithVideoActivity
                                                                                                .this,
                                                                                        saveFilePath,
                                                                                        null,
                                                                                        fileName,
                                                                                        ChannelSettings
                                                                                                .getAppName());
                                                            } else {
                                                                final String saveFileAbsDir =
                                                                        FileUtils.getSaveFileAbsDir();
                                                                destFile =
                                                                        new File(
                                                                                saveFileAbsDir,
                                                                                fileName);
                                                                FileUtils.copyFile(
                                                                        new File(saveFilePath),
                                                                        destFile);
                                                            }
                                                            dealWebViewImgSaveResult(
                                                                    destFile != null,
                                                                    destFile == null
                                                                            ? ""
                                                                            : destFile
                                                                                    .getAbsolutePath());
                                                            return null;
                                                        }
                                                    },
                                                    Task.BACKGROUND_EXECUTOR);
                                        }
                                    }
                                },
                                false);
            }

        } catch (Exception e) {
            PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(e));
        }
    }

    /**
     * Requests file permissions first. With them, it opens a chooser for openable content of any
     * type, narrowed by the page's accept types when given. A refusal releases the pending upload
     * callback. A missing chooser app is only printed.
     */
    private void selectFromFileSystem(final String[] types) {
        PermissionRequestUtils.filePermissions(
                this,
                new PermissionRequestUtils.OnPermissionListener() {
                    @Override
                    public void gotPermissions() {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("*/*");
                        if (ListUtil.isArrAvailable(types)) {
                            intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
                        }
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        try {
                            startActivityForResult(
                                    Intent.createChooser(
                                            intent, getString(R.string.select_update_file)),
                                    REQUEST_GO_FILE_SELECT_CODE);
                        } catch (ActivityNotFoundException ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public boolean showDialog(
                            Activity activity, PermissionRequestUtils.Request request) {
                        return false;
                    }

                    @Override
                    public void rejectPermissions(List<String> rejectedPermissions) {
                        cancelSelectCleanData();
                    }
                });
    }

    /**
     * Needs the JavaScript bridge created by WebViewSettings. The payload is built on a background
     * thread, because fetching an image from the page may wait on the network.
     */
    private void sendUrlToFriend() {
        if (mWebViewSettings.mJavaScriptBridge == null) {
            PalLog.d(TAG, "shareUrlToFriend javaScriptBridge is null>error!");
            return;
        }
        final JavaScriptBridge javaScriptBridge = mWebViewSettings.mJavaScriptBridge;
        Task.call(
                        new Callable<Object>() {
                            @Override
                            public Object call() {
                                // Prefers the presenter's app URL and falls back to the current
                                // page. The icon likewise prefers the presenter's app icon and
                                // falls back to an image fetched from the current page, or empty.
                                String urlToSend = mBrowserPresenter.getUrlWithAppId();
                                if (TextUtils.isEmpty(urlToSend)) {
                                    urlToSend = getCurrentLoadUrl();
                                }
                                String imgLink = mBrowserPresenter.getAppIcon();
                                if (TextUtils.isEmpty(imgLink)) {
                                    FetchImgInWebUtil.FetchContent fetchContent =
                                            FetchImgInWebUtil.fetchImg(getCurrentLoadUrl());
                                    imgLink = fetchContent == null ? "" : fetchContent.imgUrl;
                                    PalLog.d(
                                            TAG,
                                            "shareUrlToFriend：fetchContent="
                                                    + GsonUtil.getInstance()
                                                            .GsonString(fetchContent));
                                }
                                // The chat payload carries type "rich", empty content, the title,
                                // and the URL as detail. The preview image key is added only when
                                // an image link was found.
                                JsonObject jsonObject = new JsonObject();
                                // rich 表示纯文本那种
                                jsonObject.addProperty("type", "rich");
                                jsonObject.addProperty("content", "");
                                jsonObject.addProperty("title", mTitle);
                                jsonObject.addProperty("detail", urlToSend);
                                if (!TextUtils.isEmpty(imgLink)) {
                                    jsonObject.addProperty("previewimageurl", imgLink);
                                }
                                javaScriptBridge.sendToChat(
                                        GsonUtil.getInstance().GsonString(jsonObject));
                                return null;
                            }
                        },
                        Task.BACKGROUND_EXECUTOR);
    }

    /**
     * Prepares the player: hides its title and back button, applies the base class option builder,
     * and lets rotation follow the system. It then turns off preview, full-screen touch and the
     * pause cover. videoType 1 hides the progress bar, and any other value shows it.
     */
    private void setVideo(final int videoType) {
        resolveNormalVideoUI();
        initVideoBuilderMode();
        orientationUtils.setRotateWithSystem(true);

        mWebPlayer.initPlayer();

        mWebPlayer.setOpenPreView(false);
        mWebPlayer.setIsTouchWigetFull(false);
        mWebPlayer.setShowPauseCover(false);
        if (videoType == 1) {
            mWebPlayer.setProgressBarVisible(false);
        } else {
            mWebPlayer.setProgressBarVisible(true);
        }
    }

    /**
     * Returning false keeps WebView's default long-press handling. The image sheet is shown in
     * addition to it.
     */
    private void setWebViewLongClickListener(WebView webView) {
        if (webView == null) {
            PalLog.d(TAG, "setWebViewLongClickListener webView is null>error!");
            return;
        }
        webView.setOnLongClickListener(
                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        dealWebViewLongClick((WebView) v);
                        return false;
                    }
                });
    }

    /**
     * Builds a new sheet on each open. Each key becomes one item in list order; unknown keys are
     * logged and skipped, and repeated keys add repeated items. Example: {"kWBRefresh","kWBShare"}
     * gives refresh, then share.
     */
    private void showMoreOptionAlertDialog() {
        ActionSheetDialog dialog =
                new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true);
        // A null configured list counts as zero items, and the loop then reads from the defaults
        // instead.
        int optionCnt = mShowBtOptionArray == null ? 0 : mShowBtOptionArray.length;
        if (optionCnt == 0) {
            optionCnt = SshowBtOptionArray.length;
        }
        for (int i = 0; i < optionCnt; i++) {
            String activeStr;
            if (ListUtil.isArrAvailable(mShowBtOptionArray)) {
                activeStr = mShowBtOptionArray[i];
            } else {
                activeStr = SshowBtOptionArray[i];
            }
            if (kWBSendToChat.equals(activeStr)) {
                dialog.addSheetItem(
                        getString(R.string.browser_send_to_chat),
                        SheetItemColor.BLACK,
                        new OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                PalLog.d(TAG, "onClick:send to chat!");
                                sendUrlToFriend();
                            }
                        });
            } else if (kWBShare.equals(activeStr)) {
                dialog.addSheetItem(
                        getString(R.string.browser_share),
                        SheetItemColor.BLACK,
                        new OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                PalLog.d(TAG, "onClick:share!");
                                doShare(null);
                            }
                        });
            } else if (kWBRefresh.equals(activeStr)) {
                dialog.addSheetItem(
                        getString(R.string.browser_refresh),
                        SheetItemColor.BLACK,
                        new OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                PalLog.d(TAG, "onClick:refresh!");
                                if (mWebView != null) {
                                    mWebView.reload();
                                }
                            }
                        });
            } else if (kWBOpenInWebBrowser.equals(activeStr)) {
                dialog.addSheetItem(
                        getString(R.string.browser_open_in_explorer),
                        SheetItemColor.BLACK,
                        new OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                PalLog.d(TAG, "onClick:open in default browser!");
                                WebUtil.gotoBrowser(BrowserWithVideoActivity.this, getCurrentLoadUrl());
                            }
                        });
            } else {
                PalLog.d(TAG, "showMoreOptionAlertDialog:key = " + activeStr + " is error!");
            }
        }
        dialog.setCancelColor(Color.parseColor(SheetItemColor.Blue.getName()));
        dialog.show();
    }

    /**
     * Reuses the sheet but clears its items, so the save item always captures the current image
     * source. Saving asks for file permissions, and a refusal does nothing.
     */
    private void showOperateDialog(final String url) {
        PalLog.d(TAG, "showOperateDialog");
        if (TextUtils.isEmpty(url)) {
            PalLog.d(TAG, "showOperateDialog url is null>error!");
            return;
        }

        if (mOptionDialog == null) {
            mOptionDialog = new ActionSheetDialog(this).builder();
        }
        mOptionDialog.clearSheetItem();

        mOptionDialog.addSheetItem(
                getString(R.string.img_save_into_the_album),
                SheetItemColor.BLACK,
                new OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        PermissionRequestUtils.filePermissions(
                                BrowserWithVideoActivity.this,
                                new PermissionRequestUtils.OnPermissionListener() {
                                    @Override
                                    public void gotPermissions() {
                                        saveUrlImgToDisk(url);
                                    }

                                    @Override
                                    public boolean showDialog(
                                            Activity activity,
                                            PermissionRequestUtils.Request request) {
                                        return false;
                                    }

                                    @Override
                                    public void rejectPermissions(List<String> rejectedPermissions) {}
                                });
                    }
                });

        mOptionDialog.show();
    }

    /**
     * 显示浏览器右上角更多按钮，mIsHideMoreOptionBt或mHideOption为true时隐藏
     */
    private void showRightMoreOptionBt() {
        // Either flag hides the whole right layout. Otherwise the more icon is set.
        if (mIsHideMoreOptionBt || mHideOption) {
            setRightLayoutVisible(View.GONE);
        } else {
            setRightImageView(R.drawable.icon_more);
        }
    }

    /**
     * Lets the user choose: continue calls proceed on the handler and cancel calls cancel. Nothing
     * is shown while the activity is finishing.
     */
    private void showSslErrorDialog(final SslErrorHandler handler) {
        if (isFinishing()) {
            PalLog.e(TAG, "showSslErrorDialog:activity is finishing!");
            return;
        }
        new AlertDialog(BrowserWithVideoActivity.this)
                .builder()
                .setTitle(getString(R.string.hint))
                .setMsg(getString(R.string.notification_error_ssl_cert_invalid))
                .setPositiveButton(
                        getString(R.string._continue),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                handler.proceed();
                            }
                        }) // 继续
                .setNegativeButton(
                        getString(R.string.cancel),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                handler.cancel();
                            }
                        })
                .show();
    }

    /**
     * Opens the camera picker once camera permission is held. A refusal shows a toast and releases
     * the pending upload callback.
     */
    private void takePhoto(final Activity activity) {
        PermissionRequestUtils.cameraPermissions(
                activity,
                new PermissionRequestUtils.OnPermissionListener() {
                    @Override
                    public void gotPermissions() {
                        // 调用系统相机
                        dealPicSourceSelect(true);
                    }

                    @Override
                    public void rejectPermissions(List<String> rejectedPermissions) {
                        toast(R.string.no_camera_permission);
                        cancelSelectCleanData();
                    }

                    @Override
                    public boolean showDialog(
                            Activity activity, PermissionRequestUtils.Request request) {
                        return false;
                    }
                });
    }

    /**
     * Opens the gallery picker once file permissions are held. A refusal shows a toast and
     * releases the pending upload callback.
     */
    private void takefromAlbum() {
        PermissionRequestUtils.filePermissions(
                this,
                new PermissionRequestUtils.OnPermissionListener() {
                    @Override
                    public void gotPermissions() {
                        dealPicSourceSelect(false);
                    }

                    @Override
                    public boolean showDialog(
                            Activity activity, PermissionRequestUtils.Request request) {
                        return false;
                    }

                    @Override
                    public void rejectPermissions(List<String> rejectedPermissions) {
                        toast(R.string.no_file_read_permission);
                        cancelSelectCleanData();
                    }
                });
    }

    /**
     * Presenter callback after a successful check. The verified URL becomes the origin URL and is
     * loaded, with the presenter's extra request headers when it supplied any.
     */
    @Override // BrowserPresenter
    public void checkFinished(String url, Map<String, String> header) {
        this.mUrl = url;

        if (header != null) {
            mWebView.loadUrl(url, header);
        } else {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void clickForFullScreen() {}

    /**
     * Pauses and releases the player and removes the orientation listener. It then hides the
     * player and spacer so the page takes the full height again.
     */
    public void closeNativeVideoPage() {
        PalLog.d(TAG, "closeNativeVideoPage");
        if (mWebPlayer != null) {
            isPlay = false;
            mWebPlayer.getCurrentPlayer().onVideoPause();
            getGSYVideoPlayer().getCurrentPlayer().release();
            if (orientationUtils != null) {
                orientationUtils.releaseListener();
            }
        }
        mView.setVisibility(View.GONE);
        mWebPlayer.setVisibility(View.GONE);
    }

    @Override
    public void closePage() {
        finish();
    }

    /**
     * Hook for subclasses. Returning true consumes the right-button tap instead of opening the
     * options sheet.
     */
    protected boolean dealClickRightBtn() {
        return false;
    }

    @Override
    public void doShare(final ShareContent shareContent) {
        // Uses the page's ShareContent when given. The options sheet passes null, which shares the
        // current title and URL.
        ShareUtils.shareText(this, getString(R.string.browser_share), getShareContent(shareContent));
    }

    /**
     * Calls a page function with one double-quoted string argument. escapeJava escapes quotes,
     * backslashes and control characters, so {"a":"b"} becomes fn("{\"a\":\"b\"}"). loadUrl is
     * posted to the WebView, so callers need not be on its thread. Empty JSON or an empty name
     * does nothing.
     */
    public void exeJSONString(String jsonString, String jsFunctionName) {
        if (TextUtils.isEmpty(jsonString) || TextUtils.isEmpty(jsFunctionName)) {
            return;
        }
        try {
            final String loadurl = "javascript:" + jsFunctionName + "(\"" + StringEscapeUtils.escapeJava(jsonString) + "\")";
            mWebView.post(()->mWebView.loadUrl(loadurl));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cleanup order: bridge settings are notified first, then the WebView is detached from its
     * parent, stripped and destroyed, then the scheme filter is cleaned. Only after that does the
     * real finish run. goBack, closePage and the close button all come through here.
     */
    @Override
    public void finish() {
        if (mWebViewSettings != null) {
            mWebViewSettings.doBeforeClosePage();
        }

        if (mWebView != null) {
            //处理移除webview的父布局问题
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
        }

        if (mIFilter != null) {
            mIFilter.clean();
        }
        super.finish();
    }

    /**
     * Sends every navigation through the scheme filter, and keeps the placeholder, title bar and
     * current URL in step with page loads.
     */
    public class CustomWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            PalLog.d(TAG, "shouldOverrideUrlLoading :new " + url);
            // Newer API entry. Both override entries share callFilter, so behaviour does not
            // depend on which one WebView calls.
            return callFilter(url, view);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            PalLog.d(TAG, "shouldOverrideUrlLoading :old " + url);
            return callFilter(url, view);
        }

        /**
         * Records the URL even when the filter handles it. Returning true stops WebView from
         * loading that URL itself.
         */
        private boolean callFilter(String url, WebView view) {
            mCurrentLoadUrl = url;
            if (mIFilter == null) {
                mIFilter = new CommonFilter(BrowserWithVideoActivity.this);
            }
            if (mIFilter.filter(view, url)) { // 有拦截..
                return true;
            }

            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Only on Android 8.1, the WebView is switched to a software layer when a load starts
            // and back to a hardware layer here.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

            mPlaceHolder.hide();
            super.onPageFinished(view, url);
            PalLog.d(TAG, "onPageFinished url=" + url);
            mCurrentLoadUrl = url;
            // The extra close button appears only when WebView history exists, giving a way out
            // past several pages.
            if (mWebView.canGoBack()) {
                setLeftRightCloseVisible(View.VISIBLE);
            } else {
                setLeftRightCloseVisible(View.GONE);
            }
            // Turns automatic image loading back on after a load, in case the settings had turned
            // it off.
            if (!mWebView.getSettings().getLoadsImagesAutomatically()) {
                mWebView.getSettings().setLoadsImagesAutomatically(true);
            }
            // The intent title is shown only when the page gave no title of its own.
            if (!mOnReceivedTitle && !StringUtils.isEmpty(mTitle)) {
                setMidText(mTitle);
            }

            showRightMoreOptionBt();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

            super.onPageStarted(view, url, favicon);
            PalLog.d(TAG, "onPageStarted url=" + url);
            mCurrentLoadUrl = url;
            // Clears the page title flag, so each new page can set its own title again.
            mOnReceivedTitle = false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Only the legacy error callback is overridden. It logs the code and removes the
            // loading placeholder.
            super.onReceivedError(view, errorCode, description, failingUrl);
            PalLog.e(TAG, "onReceivedError " + errorCode);
            mPlaceHolder.hide();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书异常时由用户决定是否继续
            showSslErrorDialog(handler);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Passes every request through unchanged.
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Handles geolocation prompts, JS alerts, capture permissions, the progress bar, titles,
     * full-screen web video and file choosers.
     */
    private class CustomWebChromeClient extends WebChromeClient {

        @Override
        public void onGeolocationPermissionsShowPrompt(
                String origin, GeolocationPermissions.Callback callback) {
            // A finishing activity cannot show a dialog, so the request is denied at once.
            if (isFinishing()) {
                callback.invoke(origin, false, false);
                return;
            }
            final AlertDialog dialog = new AlertDialog(BrowserWithVideoActivity.this).builder();
            dialog.setTitle(getString(R.string.hint))
                    .setMsg(origin)
                    .setCancelable(false);
            dialog.setPositiveButton(
                            getString(R.string.ok),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    // Both answers pass false as the retain flag, so the choice
                                    // applies to this request only. If the dialog fails to show,
                                    // the request is denied.
                                    callback.invoke(origin, true, false);
                                }
                            })
                    .setNegativeButton(
                            getString(R.string.cancel),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    callback.invoke(origin, false, false);
                                }
                            });
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
                callback.invoke(origin, false, false);
            }
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onHideCustomView() {
            if (mFullScreenVideoHelper != null) {
                mFullScreenVideoHelper.onHideCustomView();
            }
        }

        /**
         * Shows the alert in the app's own dialog and returns true, so WebView does not show its
         * default one. OK, or a failed show, cancels the JsResult, which releases the waiting
         * script.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            final AlertDialog dialog = new AlertDialog(BrowserWithVideoActivity.this).builder();
            dialog.setTitle(getString(R.string.hint))
                    .setMsg(message)
                    .setMsgLayout(1)
                    .setCancelable(false);

            dialog.setPositiveButton(
                    getString(R.string.ok),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            result.cancel();
                        }
                    });
            // 当Activity在后台或已消息的时候会闪退
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
                result.cancel();
            }
            return true;
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // An empty or null resource list is passed straight to grant.
            String[] resources = request.getResources();
            if (resources == null || resources.length == 0) {
                request.grant(resources);
                return;
            }

            // Grants only when every resource is audio or video capture and the app already holds
            // RECORD_AUDIO or CAMERA for it. Any other resource kind denies the whole request.
            // Example: audio plus video with only CAMERA held is denied.
            boolean allow = true;
            for (String resource : resources) {
                String permission = "";
                if (TextUtils.equals(resource, PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {
                    permission = Manifest.permission.RECORD_AUDIO;
                } else if (TextUtils.equals(resource, PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
                    permission = Manifest.permission.CAMERA;
                } else {
                    allow = false;
                }

                if (!TextUtils.isEmpty(permission)) {
                    allow =
                            allow
                                    && (ContextCompat.checkSelfPermission(
                                                    BrowserWithVideoActivity.this, permission)
                                            == PackageManager.PERMISSION_GRANTED);
                }
            }

            if (allow) {
                request.grant(resources);
            } else {
                request.deny();
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress 100 hides the bar. Any lower value makes sure the bar is visible and
            // updates it.
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                if (mProgressBar.getVisibility() == View.GONE) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                mProgressBar.setProgress(newProgress);
            }
        }

        /**
         * 加载网页中的标题
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            PalLog.d(TAG, "onReceivedTitle=" + title);
            if (!TextUtils.isEmpty(title)) {
                // A title that appears inside the start URL, for instance a page reporting its own
                // address, is ignored. A null start URL ignores every title.
                if (mUrl != null && !mUrl.contains(title)) {
                    mOnReceivedTitle = true;
                    mTitle = title;
                    setMidText(title);
                }
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // The helper is created on first use. onHideCustomView and onBackPressed use the same
            // instance, so it must exist before a back press can leave full screen.
            if (mFullScreenVideoHelper == null) {
                mFullScreenVideoHelper = new FullScreenVideoHelper(BrowserWithVideoActivity.this, mWebView);
            }
            // 如果是全屏播放视频的话，显示自定义视图
            mFullScreenVideoHelper.showFullVideo(view, callback);
        }

        // For 5.0+
        @Override
        public boolean onShowFileChooser(
                WebView webView,
                ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            // Stores the callback before opening the chooser. dealSelectCoverUri or
            // cancelSelectCleanData later answers it. Returning true tells WebView the app handles
            // the request.
            mUploadMessageAboveL = filePathCallback;
            boolean captureEnabled =
                    fileChooserParams == null ? false : fileChooserParams.isCaptureEnabled();
            openImageChooserActivity(captureEnabled, fileChooserParams.getAcceptTypes());
            return true;
        }

        // For Android 4.1
        public void openFileChooser(
                ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            // Legacy hook. A non-empty capture attribute goes straight to the camera, and no
            // accept types are passed on.
            mUploadMessage = uploadMsg;
            openImageChooserActivity(!TextUtils.isEmpty(capture), null);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    public String getCurrentLoadUrl() {
        // Null until the first navigation check or page start records a URL.
        return mCurrentLoadUrl;
    }

    public int getCurrentPositionWhenPlaying() {
        if (mWebPlayer == null) {
            return 0;
        }
        // Integer division gives whole seconds, so 12345 ms becomes 12. Without a player the
        // result is 0.
        return mWebPlayer.getCurrentPositionWhenPlaying() / 1000;
    }

    /** 不自动旋转 */
    @Override
    public boolean getDetailOrientationRotateAuto() {
        return false;
    }

    /** 设置播放URL及播放配置 */
    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // A new builder is made on each call from the current mStreamUrl, so openNativeVideoPage
        // must set the stream before it is used. Caching with play and automatic rotation are off.
        mGSYVideoOptionBuilder =
                new GSYVideoOptionBuilder()
                        .setUrl(mStreamUrl)
                        .setCacheWithPlay(false)
                        .setRotateWithSystem(false)
                        .setIsTouchWiget(true)
                        .setRotateViewAuto(false)
                        .setLockLand(false)
                        .setShowFullAnimation(false)
                        .setNeedLockFull(false);
        return mGSYVideoOptionBuilder;
    }

    /** 返回模式 如果不需要, 可以不复写 返回默认即可 */
    @Override
    public GSYBaseVideoPlayer getGSYVideoPlayer() {
        // Each call also sets the library-wide show type to full-screen scaling, which affects
        // every player rendered afterwards.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        return mWebPlayer;
    }

    @Override // 获取原始URL地址
    public String getOriginLoadUrl() {
        return mUrl;
    }

    @Override
    public String getSafeArea() {
        // Returns {"top":t,"bottom":b} in dp, truncated to int. Example: a 72 px status bar at
        // density 3 gives top 24. If building the JSON fails, an error object is returned instead.
        JSONObject json = new JSONObject();
        // 获取状态栏的高度和底部导航栏的高度
        int statusBarHeight = mStatusBarHeight;
        int navigationBarHeight = mNavigationBarHeight;

        // 转换为 dp 单位
        int topInset = (int) AppHelper.pxToDp(this, statusBarHeight);
        int bottomInset = (int) AppHelper.pxToDp(this, navigationBarHeight);

        try {
            json.put("top", topInset);
            json.put("bottom", bottomInset);
            return json.toString();
        } catch (JSONException e) {
            return "{\"error\":\"JSON exception\"}";
        }
    }

    @Override
    public String getUrlWithAppId() {
        return mBrowserPresenter.getUrlWithAppId();
    }

    /**
     * Reads the launch extras. App control falls back to the start URL's query parameter, and a
     * start URL missing from the extras falls back to the intent data Uri. The apply URL and app
     * id default to empty strings.
     */
    protected void initIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                mTitle = bundle.getString(TITLE);
                mUrl = bundle.getString(URL);
                mHideOption = bundle.getBoolean(HIDE_OPTION, false);
                mAppControl = bundle.getString(BrowserWithVideoActivity.APP_CONTROL, "");
                if (TextUtils.isEmpty(mAppControl) && !TextUtils.isEmpty(mUrl)) {
                    Uri url = Uri.parse(mUrl);
                    mAppControl = url.getQueryParameter(APP_CONTROL);
                }

                mAppId = bundle.getString("appId", "");
                mAppOrderApplyUrl = bundle.getString("apply_use_url", "");
            }
            if (TextUtils.isEmpty(mUrl)) {
                if (intent.getData() != null) {
                    mUrl = intent.getData().toString();
                }
            }
        }
    }

    @Override
    public boolean isVerify() {
        return mBrowserPresenter.verifyAlreadySuccess();
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The scan result is used only with result code 1 and both strings non-empty. The scanned
        // text is escaped into a single-quoted argument.
        if (requestCode == REQUEST_GO_SCAN_QR_CODE) {
            if (resultCode == 1) {
                if (intent != null) {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        String resultString = bundle.getString("qr_code_msg");
                        String jsStartScanParamFunc = bundle.getString("jsStartScanParamFunc");
                        if (!TextUtils.isEmpty(resultString)
                                && !TextUtils.isEmpty(jsStartScanParamFunc)) {
                            mWebView.loadUrl(
                                    "javascript:"
                                            + jsStartScanParamFunc
                                            + "('"
                                            + StringEscapeUtils.escapeEcmaScript(resultString)
                                            + "')");
                        }
                    }
                }
            }
        } else if (requestCode == REQUEST_GO_FILE_SELECT_CODE) {
            // A picked file goes to the pending upload callback. Any other result releases the
            // callback with null.
            if (resultCode == RESULT_OK && intent != null) {
                final Uri uri = intent.getData();
                PalLog.d(TAG, "onActivityResult:REQUEST_GO_FILE_SELECT_CODE uri=" + uri.toString());
                dealSelectCoverUri(uri);
            } else {
                cancelSelectCleanData();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Full-screen web video gets the first chance to handle back. Only when it declines does
        // normal back handling run.
        if (mFullScreenVideoHelper != null && mFullScreenVideoHelper.clickBack()) {
            PalLog.d(TAG, "onBackPressed:close full screen video mode!");
        } else {
            goBack();
        }
    }

    @Override
    public void onClick(View view) {
        // Drops taps that arrive too soon after the previous one, so dialogs and pages are not
        // opened twice.
        if (CallFrequencyGuard.isRepeatedCall()) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.leftLayout) {
            goBack();
        } else if (viewId == R.id.leftRightClose) {
            finish();
        } else if (viewId == R.id.rightLayout) {
            if (dealClickRightBtn()) {
                PalLog.d(TAG, "click intercepted");
            } else {
                showMoreOptionAlertDialog();
            }
        } else if (viewId == R.id.iv_apply_use) {
            // Opens the apply page through the router. The apply URL gets the app id, both app
            // names, the stored code and token, and the user agent appended as query parameters.
            Bundle b = new Bundle();
            b.putString(
                    "url",
                    Uri.parse(mAppOrderApplyUrl)
                            .buildUpon()
                            .appendQueryParameter("appId", mAppId)
                            .appendQueryParameter("appName", mBrowserPresenter.getAppName())
                            .appendQueryParameter("app_name", BaseRequest.getAppName())
                            .appendQueryParameter("code", MyAppSetting.getCode(this))
                            .appendQueryParameter("token", MyAppSetting.getToken(this))
                            .appendQueryParameter("useragent", BaseRequest.getUa())
                            .toString());
            Nav.with(this).setExtras(b).to(getString(com.pelnenex.tortatix.R.string.router_path_app_apply_use));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class sees full screen during its setup. initView
        // then recomputes it from mAppControl. Extras must be read before the views, and the views
        // built before the data.
        mIsFullScreen = true; // 默认全屏
        super.onCreate(savedInstanceState);
        initIntentExtras();
        initView();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && mApplyUse.getVisibility() == View.VISIBLE) {
            // Posted so the floating button's saved position is reapplied after layout once the
            // window has focus.
            mApplyUse.post(() -> mApplyUse.reapplyPosition());
        }
    }

    @Override
    public void onWindowInsetsChanged(
            boolean isKeyboardPopped, int keyboardHeight, int statusBarHeight, int navigationBarHeight) {
        // Stored in pixels for getSafeArea. The keyboard values are not used.
        this.mStatusBarHeight = statusBarHeight;
        this.mNavigationBarHeight = navigationBarHeight;
    }

    public void openNativeVideoPage(String streamUrl, float aspectRatio, int videoType) {
        PalLog.d(
                TAG,
                "openNativeVideoPage streamUrl="
                        + streamUrl
                        + ",aspectRatio="
                        + aspectRatio
                        + ",videoType="
                        + videoType);
        mStreamUrl = streamUrl;
        // Screen size is looked up once and reused on later opens.
        if (mScreenWidth == 0 || mScreenHeight == 0) {
            mScreenWidth = DisplayUtil.getScreenWidth(MyAppApplication.getContext());
            mScreenHeight = DisplayUtil.getScreenHeight(MyAppApplication.getContext());
        }
        int screenWidth = mScreenWidth;
        int videoHeight = DisplayUtil.dip2px(MyAppApplication.getContext(), 200);
        // Height is width divided by aspect ratio, or 200 dp when the ratio is 0, then clamped to
        // between 0 and the screen height. Example: width 1080 and ratio 16/9 give 607 px. A
        // negative ratio clamps to 0.
        if (aspectRatio != 0) {
            videoHeight = (int) ((float) mScreenWidth / aspectRatio);
        }

        if (videoHeight < 0) {
            videoHeight = 0;
        } else if (videoHeight > mScreenHeight) {
            videoHeight = mScreenHeight;
        }

        // 设置内容显示与隐藏
        RelativeLayout.LayoutParams videoParams = (RelativeLayout.LayoutParams) mWebPlayer.getLayoutParams();
        videoParams.width = screenWidth;
        videoParams.height = videoHeight;
        mWebPlayer.setLayoutParams(videoParams);
        mWebPlayer.setVisibility(View.VISIBLE);

        // 占位的一个视图
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mView.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = videoHeight;
        mView.setLayoutParams(layoutParams);
        mView.setVisibility(View.VISIBLE);

        setVideo(videoType);
    }

    @Override
    public void saveConfigMoreNaviBarData(boolean isShowMoreOption, String[] show_more_options) {
        // isShowMoreOption false hides the button. A null or empty option list keeps the current
        // one.
        mIsHideMoreOptionBt = isShowMoreOption ? false : true;
        if (show_more_options != null && show_more_options.length > 0) {
            mShowBtOptionArray = show_more_options;
        }

        // 刷新浏览器右边图b
        getHandler()
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                showRightMoreOptionBt();
                            }
                        });
    }

    @Override // BrowserPresenter 显示加载中
    public void showLoading(boolean isLoading) {
        // Shows or hides the progress dialog, following the presenter's loading state.
        if (isLoading) {
            showProgressDialog("");
        } else {
            dismissProgressDialog();
        }
    }

    // JS传递的图片数据转换成BITMAP
    public Bitmap webData2bitmap(String imgData) {
        // Input must contain a comma, and the part after the first comma is decoded as Base64. For
        // example, a data URI's payload follows its header comma. BitmapFactory returns null for
        // bytes it cannot decode.
        String[] imgSplit = imgData.split(",");
        String dataStr = imgSplit[1];
        byte[] bytes = Base64.decode(dataStr, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
