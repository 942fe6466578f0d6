/*
 * Exposes native features to pages in a WebView through @JavascriptInterface methods, and can call
 * page JavaScript back through "javascript:" URLs. Most bridge methods first run
 * canCallJsInterface, which lets a call through when the host page reports it is verified or when
 * its origin URL matches an entry of a whitelist loaded lazily from a cache. JavaScript calls
 * arrive on a WebView worker thread, so view and UI work is posted to the WebView or run on the
 * Bolts UI executor. The constructor registers for app foreground and background events, which
 * become "onShow"/"onHide" calls to functions registered by registerWebListener.
 * doSomethingBeforeClosePage must be called when the page closes, to unregister, clear those
 * callbacks and post the list refresh event if one was requested.
 */
package com.pelnenex.tortatix.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.GroupProfileActivity;
import com.pelnenex.tortatix.activity.SelectUserActivity;
import com.pelnenex.tortatix.activity.chat.GroupChatActivity;
import com.pelnenex.tortatix.activity.scan.ScanActivity;
import com.pelnenex.tortatix.activity.scan.handler.ScanExtraData;
import com.pelnenex.tortatix.activity.web.BrowserWithVideoActivity;
import com.pelnenex.tortatix.config.ChannelSettings;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.config.MyAppSettingNoClear;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.UserBizImpl;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.dialog.SelectMapDialogFragment;
import com.pelnenex.tortatix.eventbus.apps.EBRefreshWebAppList;
import com.pelnenex.tortatix.jsbridge.entity.ShareContent;
import com.pelnenex.tortatix.jsbridge.manager.JsCallBackFunctionManager;
import com.pelnenex.tortatix.life.LifeCallback;
import com.pelnenex.tortatix.life.LifeCallbackManager;
import com.pelnenex.tortatix.manager.QRCodeDealManager;
import com.pelnenex.tortatix.presenter.BasePresenter;
import com.pelnenex.tortatix.presenter.ChatroomPresenter;
import com.pelnenex.tortatix.presenter.webapp.WhiteUrlPresenter;
import com.pelnenex.tortatix.retorfit.request.BaseRequest;
import com.pelnenex.tortatix.utils.CommonUtil;
import com.pelnenex.tortatix.utils.DateUtil;
import com.pelnenex.tortatix.utils.GsonUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.PermissionRequestUtils;
import com.pelnenex.tortatix.utils.PhoneUtil;
import com.pelnenex.tortatix.utils.RSACodeHelper;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;
import com.pelnenex.tortatix.utils.VersionUtil;

import bolts.Continuation;
import bolts.Task;

import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import de.greenrobot.event.EventBus;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @className JavaScriptBridge
 * @description WebView的JavaScriptBridge
 */

public class JavaScriptBridge implements LifeCallback {

    private static final String TAG = "JavaScriptBridge";
    /**
     * Key for callByJsParams that marks the web app list page for refresh when this page closes.
     */
    private static final int CALL_BY_JS_REFRESH_WEBAPP_LIST_PAGE = 1;

    /**
     * Compared with the string form of "user_in_group" in joinGroupChat, so only a value whose
     * String.valueOf is exactly "1" counts as already being in the group.
     */
    private static final String  IN_GROUP                = "1";//在群组中
    /**
     * Bundle key under which startScan stores the page's scan callback function name.
     */
    public  static final String JS_STARTSCAN_PARAM_FUNC = "jsStartScanParamFunc";

    /**
     * Prefixes of the getManufacturer result, chosen by which PhoneUtil check passes first.
     */
    private static final String  MIUI           = "MIUI";
    private static final String  EMUI           = "EMUI";
    private static final String  OTHER          = "OTHER";

    /**
     * Set only by callByJsParams with key 1, and read once in doSomethingBeforeClosePage.
     */
    private boolean ifRefreshWebappListPage = false;

    /**
     * Keys of the JSON built by getSignContentStr and then encrypted into the signature.
     */
    private static final String SIGN_KEY_TIMESTAMP = "timestamp";
    private static final String SIGN_KEY_TOKEN = "token";
    private static final String SIGN_KEY_USERAGENT = "useragent";
    private static final String SIGN_KEY_USER_ID = "user_code";

    /**
     * Keys of the JSON returned by getAppInfo.
     */
    private static final String APPNAME = "appName";
    private static final String BRAND_MODEL = "brandModel";
    private static final String OSVERSION = "osVersion";

    /**
     * USERAGENT is used by getAppInfo, while the other keys are used by getUserInfo.
     */
    private static final String USERAGENT = "userAgent";
    private static final String USER_NAME = "userName";
    private static final String NICK_NAME = "nickname";
    private static final String CLIENT_CODE = "userCode";
    private static final String USER_AVATAR = "avatar";
    private static final String CLIENT_TELEPHONE = "telephone";
    /**
     * Whitelist entries, null until the first check. The cache is read again only while this list
     * is null or empty, so once it has entries it is kept for the life of the bridge.
     */
    private List<String> mWhiteUrlList;
    /**
     * Created lazily on the first registerWebListener; while it is null, lifecycle events and
     * close cleanup do nothing for it.
     */
    private JsCallBackFunctionManager mJsCallBackFunctionManager;
    private WebVewPageInterface mWebViewPageInterface;
    private WebView mWebView;

    /**
     * Lifecycle forwarding is registered only when a page interface is given;
     * doSomethingBeforeClosePage undoes the registration.
     */
    public JavaScriptBridge(WebVewPageInterface mWebViewPageInterface, WebView mWebView) {
        this.mWebViewPageInterface = mWebViewPageInterface;
        this.mWebView = mWebView;
        if(mWebViewPageInterface != null) {
            LifeCallbackManager.getInstance().register(this);
        }
    }

    /**
     * 供Java调用Js中指定的函数，参数以字符串形式传入
     */
    private void loadWebViewCallback(final String methodName, final Object... parameterValues) {
        PalLog.d(TAG, "loadWebViewCallback functionName=" + methodName);
        if(TextUtils.isEmpty(methodName)) {
            PalLog.d(TAG, "loadWebViewCallback functionName is null>error!");
            return;
        }
        // Posting makes loadUrl run on the WebView's own thread rather than the caller's thread.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // Each value is passed through toString and inserted as is between single quotes.
                // For example, methodName "cb" with values 1 and "a" gives
                // "javascript:cb('1','a')", and with no values it gives "javascript:cb()".
                StringBuilder json = new StringBuilder("javascript:");
                json.append(methodName).append("(");
                if(parameterValues != null && parameterValues.length > 0) {
                    for(int i  = 0; i < parameterValues.length; i++) {
                        if(i != 0) json.append(",");
                        json.append("'").append(parameterValues[i]).append("'");
                    }
                }
                json.append(")");
                PalLog.d(TAG, "loadWebViewCallback jsString=" + json.toString());
                mWebView.loadUrl(json.toString());
            }
        });
    }

    /**
     * 获取原始页面地址
     */
    private String getOriginUrl() {
        // The whitelist is matched against the URL the page was first loaded with, as reported by
        // the page interface, and not against the URL it has navigated to since.
        return mWebViewPageInterface.getOriginLoadUrl();
    }

    @JavascriptInterface
    public void closeWeb() {
        // Closing is posted to the WebView's thread, and any exception from closePage is only
        // printed, so the JavaScript caller gets no error.
        if (mWebView != null) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        mWebViewPageInterface.closePage();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * js调用Java接口
     */
    @JavascriptInterface
    public void callByJsParams(final int key, String jsonString) {
        // Keys other than CALL_BY_JS_REFRESH_WEBAPP_LIST_PAGE are only logged, and jsonString is
        // never parsed.
        if(!canCallJsInterface()) {
            PalLog.d(TAG, "callByJsParams:no in url whitelist map>error! please authorize first!");
            return;
        }
        PalLog.d(TAG, "callByJsParams key=" + key + ",params=" + jsonString);
        switch(key) {
            case CALL_BY_JS_REFRESH_WEBAPP_LIST_PAGE:
                ifRefreshWebappListPage = true;
                break;
        }
    }

    /**
     *check can call js
     */
    private boolean canCallJsInterface() {
        boolean result = false;
        try {
            // Access is granted when either the page is verified or its origin URL is whitelisted.
            // Any exception, including one from the whitelist lookup, denies access.
            if(!mWebViewPageInterface.isVerify() && !isCurrentUrlInUrlWhiteListMapCheckInUrlList()) {
                result = false;
            }
            else {
                result = true;
            }
        }
        catch (Exception e) {
            PalLog.e(TAG, "canCallJsInterface:error=" + StackTrace2StringUtil.getStackMsg(e));
            result = false;
        }
        return result;
    }

    /**
     * 检查当前URL是否在已有的、无需校验的URL列表中，有则校验通过
     */
    private boolean isCurrentUrlInUrlWhiteListMapCheckInUrlList() {
        String originUrl = getOriginUrl();
        // An empty origin URL never matches, so only a verified page can use the bridge then.
        if(TextUtils.isEmpty(originUrl)) {
            PalLog.e(TAG, "isCurrentUrlInUrlWhiteListMapCheckInUrlList:originUrl is null>error!");
            return false;
        }
        // This is a lazy load: cached entries are fetched only when no list is held yet, and an
        // empty cache denies access without storing anything.
        if(!ListUtil.isListAvailable(mWhiteUrlList)) {
            /**先取Cache缓存校验*/
            mWhiteUrlList = WhiteUrlPresenter.getWhiteUrlListFromCache();
            PalLog.d(TAG, "isCurrentUrlInUrlWhiteListMapCheckInUrlList:get cache!!");
            if(!ListUtil.isListAvailable(mWhiteUrlList)) {
                PalLog.e(TAG, "isCurrentUrlInUrlWhiteListMapCheckInUrlList:mWhiteUrlList is null>error!");
                return false;
            }
        }
        // Both the origin and each entry are lowercased, so matching ignores case.
        originUrl = originUrl.toLowerCase();
        for(String whiteUrlTmp : mWhiteUrlList) {
            if(TextUtils.isEmpty(whiteUrlTmp)) {
                continue;
            }
            if(isUrlMatchWhiteUrl(originUrl, whiteUrlTmp.toLowerCase())) {
                PalLog.d(TAG, "isCurrentUrlInUrlWhiteListMapCheckInUrlList:find it!!");
                return true;
            }
        }
        PalLog.d(TAG, "isCurrentUrlInUrlWhiteListMapCheckInUrlList:not found!!");
        return false;
    }

    /**
     * 按主机名（及可选的协议、端口、路径前缀）匹配白名单条目
     */
    private static boolean isUrlMatchWhiteUrl(String originUrl, String whiteUrl) {
        Uri originUri = Uri.parse(originUrl);
        String originHost = originUri.getHost();
        boolean hasScheme = whiteUrl.contains("://");
        Uri whiteUri = Uri.parse(hasScheme ? whiteUrl : "http://" + whiteUrl);
        String whiteHost = whiteUri.getHost();
        if(TextUtils.isEmpty(originHost) || TextUtils.isEmpty(whiteHost)) {
            return false;
        }
        if(!originHost.equals(whiteHost) && !originHost.endsWith("." + whiteHost)) {
            return false;
        }
        if(hasScheme && !TextUtils.equals(originUri.getScheme(), whiteUri.getScheme())) {
            return false;
        }
        // A port is compared only when the entry states one. An origin without an explicit port
        // reports -1, so entry "example.com:8080" rejects it.
        if(whiteUri.getPort() != -1 && whiteUri.getPort() != originUri.getPort()) {
            return false;
        }
        String whitePath = whiteUri.getPath();
        // An entry with no path or "/" allows the whole host. Otherwise the test is a plain string
        // prefix, so "/app" also matches "/application".
        if(!TextUtils.isEmpty(whitePath) && !"/".equals(whitePath)) {
            String originPath = originUri.getPath();
            return originPath != null && originPath.startsWith(whitePath);
        }
        return true;
    }

    @JavascriptInterface
    public String getSignString() {
        // A denied call returns an empty string, which is also what a failed createSign returns.
        if(!canCallJsInterface()) {
            PalLog.d(TAG, "getSignString:no in url whitelist map>error! please authorize first!");
            return "";
        }
        return createSign(mWebViewPageInterface.getContext());
    }

    /**
     * 创建签名
     */
    public String createSign(Context context) {
        // Encrypts the JSON from getSignContentStr with RSACodeHelper and the embedded key string.
        // Any failure in building or encrypting the content is logged and gives "".
        String signStr = "";
        try {
            signStr = RSACodeHelper.encrypt(getSignContentStr(context),
                    "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAtd+oyAmPWNxCAyN5XYVpOhPzzVZETFYVRgG2o0JgRIbz9h6AYKr3aUP9/O9Zo64FpONDHB+nFn8MVmJiRNHCw2FLHxUNi9GyG44ZMgANe88thdfB0hwhGBzXtRZVUOZpma/NK/OjEFf7vzmubgH+xXKNDQyFEysZL+Z/6EnbiHQDjQvdUw7mjYGKE2VcipC6CKRnDB7B1Z2WLBAXxEuH7t5oMa/oQEveKY7IacO+gtHPNIdtFE/RMFPRPc1YgWwgMJfPefV/xIDnYlq2Y56Pq/0WqxRfVJG9rlgZwfJQe0ra1NUEH+49YI8JQS5b5SLG07z4rh+RVWda4VcXPmmxzwIDAQAB");
        }
        catch (Exception e) {
            PalLog.d(TAG, "getSignString:error in rsa2:" + StackTrace2StringUtil.getStackMsg(e));
        }

        return signStr;
    }

    /**
     * 生成待签名的JSON内容：时间戳、用户编码、token、UA
     */
    private String getSignContentStr(Context context) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // The time is passed through DateUtil.getServerTimeval and then integer-divided by 1000,
        // truncating to whole seconds; for example, 12345999 becomes 12345.
        jsonObject.put(SIGN_KEY_TIMESTAMP, DateUtil.getServerTimeval( System.currentTimeMillis()) / 1000L);
        jsonObject.put(SIGN_KEY_USER_ID, MyAppSetting.getCode(context));
        jsonObject.put(SIGN_KEY_TOKEN, MyAppSetting.getToken(context));
        jsonObject.put(SIGN_KEY_USERAGENT, BaseRequest.getUa());
        return jsonObject.toString();
    }

    @JavascriptInterface
    public String getUserInfo() {
        PalLog.d(TAG, "getUserInfo:entry!");
        if(!canCallJsInterface()) {
            PalLog.d(TAG, "getUserInfo:no in url whitelist map>error! please authorize first!");
            // A denied call returns null, while a JSON failure below returns "".
            return null;
        }
        String name = MyAppSetting.getLoginName(mWebViewPageInterface.getContext());
        String nickName = MyAppSetting.getNickname(mWebViewPageInterface.getContext());
        String code = MyAppSetting.getCode(mWebViewPageInterface.getContext());
        String phone = MyAppSetting.getPhone(mWebViewPageInterface.getContext());
        String avatar = MyAppSetting.getAvatar(mWebViewPageInterface.getContext());
        // org.json put with a null value removes the key, so settings that are not stored are left
        // out of the result rather than written as null.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(USER_NAME, name);
            jsonObject.put(NICK_NAME, nickName);
            jsonObject.put(CLIENT_CODE, code);
            jsonObject.put(CLIENT_TELEPHONE, phone);
            jsonObject.put(USER_AVATAR, avatar);
            PalLog.d(TAG, jsonObject.toString());
            return jsonObject.toString();
        }
        catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @JavascriptInterface
    public String getAppInfo() {
        // Unlike the user and device methods, this runs no canCallJsInterface check, so any loaded
        // page gets the app name, device model, user agent and OS version.
        PalLog.d(TAG, "getAppInfo:entry!");
        String appName = ChannelSettings.getAppName();
        // Vendor and model are joined with no separator.
        String brandModel = VersionUtil.getVendor() + VersionUtil.getMobileModel();
        String userAgent = BaseRequest.getUa();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(APPNAME, appName);
            jsonObject.put(BRAND_MODEL, brandModel);
            jsonObject.put(USERAGENT, userAgent);
            jsonObject.put(OSVERSION, VersionUtil.getSysVersion());
            PalLog.d(TAG, jsonObject.toString());
            return jsonObject.toString();
        }
        catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @JavascriptInterface
    public String getDeviceUUID() {
        if(!canCallJsInterface()) {
            PalLog.d(TAG, "getDeviceUUID:no in url whitelist map>error! please authorize first!");
            return null;
        }
        PalLog.d(TAG, "getDeviceUUID");
        // Returns the same identifier that native callers get from getDeviceUUIdWithCache.
        String uniquePsuedoID = getDeviceUUIdWithCache();
        PalLog.d(TAG, "getDeviceUUID uniquePsuedoID=" + uniquePsuedoID);
        return uniquePsuedoID;
    }

    /**
     * 取得UUID，可以标识手机的唯一性，并缓存
     */
    public String getDeviceUUIdWithCache() {
        Context context = MyAppApplication.getContext();
        // The identifier is generated once with PhoneUtil.getUUid and stored in
        // MyAppSettingNoClear; later calls return the stored value.
        String uuid = MyAppSettingNoClear.getUnDeviceId(context);
        if(TextUtils.isEmpty(uuid)) {
            uuid = PhoneUtil.getUUid();
            MyAppSettingNoClear.setUnDeviceId(context, uuid);
        }
        return uuid;
    }

    @JavascriptInterface
    public String openMapLocation(String address, double latitude, double longitude) {
        // Requires the page interface to be a BrowserWithVideoActivity. commitAllowingStateLoss
        // lets the dialog be added even after the activity has saved its state. The return value
        // is always "".
        SelectMapDialogFragment selectMapDialogFragment = new SelectMapDialogFragment(longitude,latitude,address);
        ((BrowserWithVideoActivity)mWebViewPageInterface).getSupportFragmentManager().beginTransaction().add(selectMapDialogFragment,SelectMapDialogFragment.class.getSimpleName()).commitAllowingStateLoss();
        return "";
    }

    @JavascriptInterface
    public String getSafeArea() {
        // Bridge calls normally come on a WebView worker thread and take the else branch; the
        // direct call covers callers already on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return mWebViewPageInterface.getSafeArea();
        } else {
            // 非主线程时切到主线程读取，并阻塞等待结果
            final String[] result = new String[1];
            // The latch blocks the calling thread until the posted read on the WebView's thread
            // has stored its result in result[0].
            final CountDownLatch latch = new CountDownLatch(1);
            mWebView.post(() -> {
                result[0] = mWebViewPageInterface.getSafeArea();
                latch.countDown();
            });
            try {
                latch.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns an error JSON instead of a possibly
                // unset result.
                Thread.currentThread().interrupt();
                return "{\"error\":\"interrupted\"}";
            }
            return result[0];
        }
    }

    @JavascriptInterface
    public int getTitleBarColor() {
        // Returns the resource colour as a packed ARGB int.
        return mWebViewPageInterface.getContext().getResources().getColor(R.color.colorPrimaryLight);
    }

    @JavascriptInterface
    public void configMoreNaviBarButton(boolean show, String[] nativeBtnTypes) {
        if (mWebViewPageInterface != null) {
            // Only stores the flag and button types on the page; drawing the navigation bar is
            // left to the page interface.
            mWebViewPageInterface.saveConfigMoreNaviBarData(show, nativeBtnTypes);
        }
    }

    @JavascriptInterface
    public void shareURLWithContent(String shareContent) {
        PalLog.d(TAG, "shareURLWithContent content=" + shareContent);
        if(!canCallJsInterface()) {
            PalLog.d(TAG, "callByJsParams:no in url whitelist map>error! please authorize first!");
            return;
        }
        ShareContent content = null;
        // An empty or null string calls doShare with null, while malformed JSON makes Gson throw
        // out of this method.
        if(!TextUtils.isEmpty(shareContent)) {
            content = GsonUtil.getInstance().getGson().fromJson(shareContent, ShareContent.class);
        }
        mWebViewPageInterface.doShare(content);
    }

    @JavascriptInterface
    public void selectContactsWithCallback(final String selectedContactCodes, final String callback) {
        PalLog.d(TAG, "selectContactsWithCallback selectedContactCodes=" + selectedContactCodes + ",callback=" + callback);
        if(!canCallJsInterface()) {
            PalLog.d(TAG, "callByJsParams:no in url whitelist map>error! please authorize first!");
            return;
        }
        if(TextUtils.isEmpty(callback)) {
            PalLog.d(TAG, "selectContactsWithCallback callback is null>error!");
            return;
        }
        // Users are looked up on a background thread from the comma-separated codes, for example
        // "u1,u2". The map values become the list that marks users as already selected, and the
        // list stays null when no user is found.
        Task.call(new Callable<List<User>>() {
            @Override
            public List<User> call() {
                PalLog.d(TAG, "selectContactsWithCallback:getSimpleUserByCodeList entry!");
                List<String> selectedContactCodeList = CommonUtil.splitString(selectedContactCodes, ",");
                Map<String, User> selectUserMap = BizFactory.getBizImpl(UserBizImpl.class).getSimpleUserByCodeList(selectedContactCodeList);
                List<User> selectUserList = null;
                if(ListUtil.isMapAvailable(selectUserMap)) {
                    selectUserList = new ArrayList<User>();
                    for(Map.Entry<String, User> entryTemp : selectUserMap.entrySet()) {
                        selectUserList.add(entryTemp.getValue());
                    }
                }
                PalLog.d(TAG, "selectContactsWithCallback:getSimpleUserByCodeList end");
                return selectUserList;
            }
        }, Task.BACKGROUND_EXECUTOR)
                .continueWith(new Continuation<List<User>, Void>() {
                    @Override
                    public Void then(Task<List<User>> task) {
                        // On a failed or cancelled lookup, the picker is not opened and nothing is
                        // returned to the page.
                        if (task.isCancelled() || task.isFaulted()) {
                            PalLog.e(TAG, "selectContactsWithCallback errorMsg = " + StackTrace2StringUtil.getStackMsg(task.getError()));
                        } else {
                            Bundle bundle = null;
                            bundle = new Bundle();
                            // SelectUserActivity receives the JavaScript callback name under
                            // "callback_function", along with request code 21.
                            bundle.putString("callback_function", callback);
                            SelectUserActivity.gotoThisPage(mWebViewPageInterface.getContext(), bundle, 21,
                                    null, task.getResult());
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }


    @JavascriptInterface
    public void sendToChat(String msgBodyStr) {
        if(!canCallJsInterface()) {
            PalLog.d(TAG, "sendToChat:no in url whitelist map>error! please authorize first!");
            return;
        }
        try {
            // Invalid JSON throws a JSONException, which is caught at the end and logged, so
            // nothing is sent.
            JSONObject jsonObject = new JSONObject(msgBodyStr);
            ChatMsg chatMsg = new ChatMsg();
            ChatMsg.Body body = new ChatMsg.Body();
            chatMsg.setBody(body);
            String msgType = jsonObject.optString("type");
            if(TextUtils.isEmpty(msgType)) {
                PalLog.d(TAG, "sendToChat:msgType is null>error!");
                return;
            }
            // "txt" uses only content and "rich" also copies detail, title, preview image URL and
            // source. Any other type is set only when content is non-empty, so {"type":"img"} goes
            // on with a body that has no type.
            if(msgType.equals("txt")) {
                body.setType(msgType);
                body.setContent(jsonObject.optString("content"));
            }
            else if(msgType.equals("rich")) {
                body.setType(msgType);
                body.setDetails(jsonObject.optString("detail"));
                body.setTitle(jsonObject.optString("title"));
                body.setPreviewimageurl(jsonObject.optString("previewimageurl"));
                body.setMsgsrc(jsonObject.optString("msgsrc"));
                body.setContent(jsonObject.optString("content"));
            }
            else {
                if(!TextUtils.isEmpty(jsonObject.optString("content"))) {
                    body.setType(msgType);
                    body.setContent(jsonObject.optString("content"));
                }
            }

            // With an "id", the message is sent directly, and "isGroup" maps to isGroup 1 or 0.
            // Without one, the user is sent to a contact picker to forward it.
            String receiverCode = jsonObject.optString("id");
            if(!TextUtils.isEmpty(receiverCode)) {
                boolean ifGroup = jsonObject.optBoolean("isGroup", false);
                int isChat = 0;
                if(ifGroup) {
                    isChat = 1;
                }
                else {
                    isChat = 0;
                }
                User user = new User();
                user.setCode(receiverCode);
                user.isGroup = isChat;
                (new ChatroomPresenter(null)).sendMsgToUserList(user, chatMsg, true, 0);
            }
            else {
                (new ChatroomPresenter(null)).transpondGotoSelectUserActivity(mWebViewPageInterface.getContext(), chatMsg);
            }
        }
        catch (JSONException e) {
            PalLog.e(TAG, "sendToChat:error! stack=" + StackTrace2StringUtil.getStackMsg(e));
        }
    }

    @JavascriptInterface
    public String getManufacturer() {
        if(!canCallJsInterface()) {
            PalLog.d(TAG, "getManufacturer:no in url whitelist map>error! please authorize first!");
            return null;
        }
        StringBuffer manufacturerBuffer = new StringBuffer();
        // EMUI is checked before MIUI. The result takes the form "<PREFIX>/<MANUFACTURER IN UPPER
        // CASE>", for example "OTHER/" followed by Build.MANUFACTURER.
        if(PhoneUtil.isEMUI()) {
            manufacturerBuffer.append(EMUI);
        }
        else if(PhoneUtil.isMIUI()) {
            manufacturerBuffer.append(MIUI);
        }
        else {
            manufacturerBuffer.append(OTHER);
        }
        manufacturerBuffer.append("/").append(Build.MANUFACTURER.toUpperCase());
        PalLog.d(TAG, "getManufacturer manufacturer=" + manufacturerBuffer.toString());
        return manufacturerBuffer.toString();
    }

    @JavascriptInterface
    public void startScan(String startScanParamFunction) {
        if(!canCallJsInterface()) {
            PalLog.d(TAG, "startScan:no in url whitelist map>error! please authorize first!");
            return;
        }
        PalLog.d(TAG, "startScan:js startScan func=" + startScanParamFunction);
        // An empty function name is ignored, so no scan is started.
        if(!TextUtils.isEmpty(startScanParamFunction)) {
            Bundle bundle = new Bundle();
            bundle.putString(JS_STARTSCAN_PARAM_FUNC, startScanParamFunction);
            // Requires the page context to be an Activity. On a grant, ScanActivity gets the
            // callback name in ScanExtraData. A refusal does nothing, and showDialog returning
            // false leaves the dialog choice to PermissionRequestUtils.
            PermissionRequestUtils.cameraPermissions((Activity) mWebViewPageInterface.getContext(), new PermissionRequestUtils.OnPermissionListener() {
                @Override
                public void gotPermissions() {
                    ScanExtraData scanExtraData = new ScanExtraData();
                    scanExtraData.setFunctionName(startScanParamFunction);
                    ScanActivity.gotoThisPage(mWebViewPageInterface.getContext(), 1, scanExtraData, 1);
                }
                @Override
                public void rejectPermissions(List<String> permissions) {

                }
                @Override
                public boolean showDialog(Activity paramActivity, PermissionRequestUtils.Request paramRequest) {
                    return false;
                }
            });
        }
    }

    /**
     * 注册JS中声明的回调方法
     */
    @JavascriptInterface
    public void registerWebListener(String methodName,
                                    String needCallBackEvent) {
        // Registration has no whitelist check, so any page can register listeners for the app
        // events below.
        initJsCallBackFunctionManager();
        mJsCallBackFunctionManager.registerFunction(methodName, needCallBackEvent);
    }

    private void initJsCallBackFunctionManager() {
        if (mJsCallBackFunctionManager == null) {
            mJsCallBackFunctionManager = new JsCallBackFunctionManager(mWebView);
        }
    }

    /**
     * 页面关闭的时候做的事
     */
    public void doSomethingBeforeClosePage() {
        // Posts the refresh event if requested, stops the lifecycle forwarding, then clears the
        // registered JavaScript callbacks.
        if(ifRefreshWebappListPage) {
            EventBus.getDefault().post(new EBRefreshWebAppList());
        }
        LifeCallbackManager.getInstance().unregister(this);
        if(mJsCallBackFunctionManager != null) {
            mJsCallBackFunctionManager.cleanData();
        }
    }

    @Override
    public void onAppFront() {
        if(mJsCallBackFunctionManager != null) {
            // Called when the app comes to the foreground, and invokes whatever the page
            // registered for "onShow".
            mJsCallBackFunctionManager.invokeFunction("onShow");
        }
    }

    @Override
    public void onAppBack() {
        if(mJsCallBackFunctionManager != null) {
            // Called when the app goes to the background, and invokes whatever the page registered
            // for "onHide".
            mJsCallBackFunctionManager.invokeFunction("onHide");
        }
    }

    /**
     * 跳转系统浏览器
     */
    @JavascriptInterface
    public void openExternalBrowser(String url) {
        if(!canCallJsInterface()) {
            PalLog.d(TAG, "openExternalBrowser:no in url whitelist map>error! please authorize first!");
            return;
        }
        PalLog.d(TAG, "openExternalBrowser url=" + url);
        if(TextUtils.isEmpty(url)) {
            PalLog.d(TAG, "openExternalBrowser url is null>error!");
            return;
        }
        // The chooser lets the user pick a browser app. A URL that no app can handle makes
        // startActivity throw out of this method.
        Intent intent   = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        mWebViewPageInterface.getContext().startActivity(Intent.createChooser(intent, BasePresenter.getString(R.string.select_the_browser)));
    }

    /**
     * 交给二维码结果处理器进行路由
     */
    @JavascriptInterface
    public void routerURL(String url) {
        if(!canCallJsInterface()) {
            PalLog.d(TAG, "routerURL:no in url whitelist map>error! please authorize first!");
            return;
        }
        PalLog.d(TAG, "routerURL:js routerURL url=" + url);
        if(StringUtils.isEmpty(url)) {
            PalLog.d(TAG, "routerURL url->error");
            return;
        }
        // The URL is handled as if it were a scanned QR code, using the page context and no extra
        // data.
        QRCodeDealManager.get().dealResult(url, mWebViewPageInterface.getContext(), null);
    }

    @JavascriptInterface
    public void joinGroupChat(String msgString) {
        if(!canCallJsInterface()) {
            PalLog.d(TAG, "joinGroupChat:no in url whitelist map>error! please authorize first!");
            return;
        }
        if(StringUtils.isEmpty(msgString)) {
            PalLog.e(TAG, "joinGroupChat jsonString ->error");
            return;
        }
        // The JSON is parsed into a generic map with the chat Gson. A missing key read through
        // String.valueOf gives the text "null", so a missing "user_in_group" is treated as not in
        // the group.
        Gson gson = GsonUtil.getInstance().getEncryptChatMsgGson();
        Type type = new TypeToken<Map<String, Object>>(){}.getType();
        Map<String, Object> resultMap = gson.fromJson(msgString, type);
        String inGroup      = String.valueOf(resultMap.get("user_in_group"));//是否在群内
        String groupCode    = String.valueOf(resultMap.get("group_id"));
        String groupName    = (String) resultMap.get("group_name");
        if(!StringUtils.isEmpty(groupName)) {
            // The group name is URL-decoded before it is shown on either page.
            groupName = URLDecoder.decode(groupName);
        }

        //群组已经存在，直接进入群聊天主页面
        if(IN_GROUP.equals(inGroup)) {
            // Opens the group chat directly with the code and decoded name.
            GroupChatActivity.gotoGroupChatActi(mWebViewPageInterface.getContext(), 1, groupCode, groupName);
        }
        //群组还没添加，进入群组简介页面
        else {
            // Only the profile path reads these fields, and "token" is passed on as the inviter
            // code.
            String groupCategory    = String.valueOf(resultMap.get("group_cate"));
            String avatar 	        = (String) resultMap.get("avatar");
            String inviterCode      = (String) resultMap.get("token");
            String inviterGroupType = String.valueOf(resultMap.get("invite_type"));
            try {
                // Category and invite type must parse as integers. A missing value such as "null"
                // throws, is caught and logged, and the profile page is not opened.
                GroupProfileActivity.gotoThisPage(mWebViewPageInterface.getContext(), groupCode, groupName, avatar, 1,
                        Integer.valueOf(groupCategory), Integer.valueOf(inviterGroupType), inviterCode, "",false);
            } catch (Exception e) {
                PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(e));
            }
        }
    }
}
