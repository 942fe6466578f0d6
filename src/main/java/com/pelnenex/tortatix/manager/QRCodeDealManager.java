/*
 * Routes the text decoded from a scanned or recognized QR code to one action: opening an app or a
 * web page in the in-app browser, showing a user profile, opening a native page, confirming a web
 * login, or copying plain text to the clipboard. dealResult parses the text into a ScanParam and
 * hands it to one handler. The handlers report back through the QRCodeDealResultListener stored on
 * the shared singleton, asking it to show or dismiss progress, restart the scan preview or close
 * the scanning page. App lookups, user lookups and URL checks finish asynchronously, so a handler
 * returning true only means the request was started. The user-info and URL presenters are created
 * lazily on first use; destroy detaches them and drops the singleton.
 */
package com.pelnenex.tortatix.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.profile.ProfileActivity;
import com.pelnenex.tortatix.activity.scan.ScanLoginEnsureActivity;
import com.pelnenex.tortatix.activity.scan.ScanParam;
import com.pelnenex.tortatix.activity.search.SearchPublicGroupActivity;
import com.pelnenex.tortatix.activity.web.BrowserPresenter;
import com.pelnenex.tortatix.activity.web.BrowserWithVideoActivity;
import com.pelnenex.tortatix.backup.beans.QrcodeData;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.model.user.TeamInfoShowInUser;
import com.pelnenex.tortatix.presenter.UserInfoPresenter;
import com.pelnenex.tortatix.presenter.url.UrlPresenter;
import com.pelnenex.tortatix.repository.team.AppsRepository;
import com.pelnenex.tortatix.retorfit.entity.App;
import com.pelnenex.tortatix.utils.ClipboardUtils;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.GsonUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.WebUtil;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.apache.commons.lang3.StringUtils;

/**
 * 处理扫描或识别图片的结果manager
 */
public class QRCodeDealManager {

    private static final String TAG = "QRCodeDealManager";
    /**
     * Receives the progress, preview and close callbacks. dealResult replaces it on every call,
     * while handlers called directly only set it when none is stored.
     */
    private QRCodeDealResultListener mQrCodeDealResultListener;
    private static QRCodeDealManager mInstance;
    /**
     * Created on the first user-code scan and reused until clearUserInfoPresenter.
     */
    private UserInfoPresenter mUserInfoPresenter;
    /**
     * Created on the first URL open and reused until clearUrlPresenter.
     */
    private UrlPresenter mUrlPresenter;

    public static final int NO_HASH=0 ;
    public static final int HASH=2 ;
    /**
     * Lazily creates the one shared instance, checking again inside the class lock so two threads
     * that both see null don't each build one.
     */
    public static QRCodeDealManager get(){
        if(mInstance==null){
            synchronized (QRCodeDealManager.class){
                if(mInstance==null){
                    mInstance=new QRCodeDealManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Same as the four-argument form with pushScanUseApi set to true, so text that matches no
     * branch is copied to the clipboard.
     */
    public boolean dealResult(String content,Context context,QRCodeDealResultListener listener){
       return dealResult(content,context,true,listener);
    }

    /**
     * 扫码结果处理
     * @param content
     * @param context
     * @param listener
     * @return
     */
    public boolean dealResult(String content, Context context,boolean pushScanUseApi, QRCodeDealResultListener listener) {
        // Returns false without storing the listener when there is no context or when the content
        // is null or empty.
        if(context==null){
            PalLog.d(TAG,"dealResult context->error");
            return false;
        }
        //参数判断
        if (StringUtils.isEmpty(content)) {
            PalLog.d(TAG,"dealResult content->error");
            return false;
        }

        //设置监听器
        mQrCodeDealResultListener = listener;
        //解析参数
        ScanParam scanParam = new ScanParam(content);
        //处理webapp二维码
        if (scanParam.isPluginIdWar()) {
            // The checks run in this order and the first match wins. An empty string is passed as
            // content, so a failed app lookup ends in a not-found toast rather than in opening a
            // browser.
            return handlePluginIdWar(scanParam, context,"",listener);
        } else if (scanParam.isPluginIdWvr()) {
            return handlePluginIdWvr(scanParam, context,listener);
        } else if (scanParam.isPluginIdNpr()) {
            return handlePluginIdNpr(scanParam, context,listener);
        } else if (scanParam.isPa()) {
            return handleResultUser(scanParam, context,listener);
        } else if (scanParam.isScl()) {
            dealWebQrCode(scanParam, context, listener);
        } else if (scanParam.isPluginIdScl()) {
            dealWebQrCode(scanParam, context, listener);
        } else if (scanParam.isUrl()) {
            // Content is already known to be non-empty here, so browserOpen's empty-text toast is
            // never reached from this call.
            browserOpen(content, context, pushScanUseApi,listener);
        } else {//复制到剪贴板
            // When pushScanUseApi is false, text that matches no branch is ignored, yet true is
            // still returned.
            if(pushScanUseApi){
                copyToClipboard(content, context);
            }
        }

        // The login, URL and plain-text branches report no outcome; reaching them counts as
        // success.
        return true;
    }

    @SuppressLint("NewApi")
    public void copyToClipboard(String content, Context context) {
        PalLog.d(TAG,"copyToClipboard");
        // Copies through the application context from MyAppApplication, not the passed context,
        // then confirms with a toast.
        ClipboardUtils.copyText(MyAppApplication.getContext(),content);
        CommonToast.showToast(R.string.qr_content_has_copy_to_clipboard);
    }

    /**
     * 把参数拼接到url后面，url中没有"?"时第一个参数以"?"分隔，其余以"&"分隔
     *
     * @param url
     * @param hashMap
     * @return url为空时返回null
     */
    private String appendUrlAndParams(String url, Map<String, String> hashMap) {
        PalLog.d(TAG,"appendUrlAndParams url->"+url);
        if (TextUtils.isEmpty(url)) {
            PalLog.d(TAG,"appendUrlAndParams url is null");
            return null;
        }
        StringBuffer buffer = null;
        if (hashMap != null && hashMap.size() > 0) {
            Set<Map.Entry<String, String>> set = hashMap.entrySet();
            for (Map.Entry<String, String> entry : set) {
                if (buffer == null) {
                    buffer = new StringBuffer();
                    buffer.append(url.contains("?") ? "&" : "?");
                } else {
                    buffer.append("&");
                }

                buffer.append(entry.getKey());
                buffer.append("=");
                buffer.append(Uri.encode(entry.getValue()));
            }
            url+=buffer.toString();
        }

        return url;
    }

    /**
     * 处理webapp二维码
     *
     * @param scanParam
     * @param context
     * @param listener
     */
    public boolean handlePluginIdWar(ScanParam scanParam, Context context,String content,QRCodeDealResultListener listener) {
        // Only the first route id is looked up. True is returned as soon as the lookup starts; the
        // app is opened, or the error path taken, later in one of the two callbacks, which use the
        // context and content captured from this call.
        PalLog.d(TAG, "handlePluginIdWar");
        if (scanParam == null) {
            PalLog.d(TAG, "handlePluginIdWar scanParam is null");
            return false;
        }
        List<String> routeIdList = scanParam.getRouteIdList();
        if (routeIdList == null || routeIdList.size() == 0) {
            PalLog.e(TAG, "handlePluginIdWar routeIdList is null");
            return false;
        }

        checkListener(listener);

        String routeId = routeIdList.get(0);
        AppsRepository.INSTANCE.getAppInfo(routeId, new Function1<App, Unit>() {
            @Override
            public Unit invoke(App app) {
                PalLog.d(TAG, "handlePluginIdWar:getAppsFromCacheAndNetIfNotRequest:back!");
                // A missing app, no selected workbench team, or an app without a link all fall
                // back to handlePluginIdWarError.
                if (app == null) {
                    PalLog.e(TAG, "handlePluginIdWar:webApp is null>error!");
                    handlePluginIdWarError(context, content);
                    return null;
                }
                // The selected team is read from the repository's cached team list. Its company id
                // is handed to the browser together with the app id and avatar.
                List<TeamInfoShowInUser> teamListInCache = AppsRepository.INSTANCE.getTeamListInCache();
                TeamInfoShowInUser currentTeam = TeamInfoShowInUser.Companion.findSelectTeamInWorkbench(teamListInCache);
                if (currentTeam == null) {
                    PalLog.e(TAG, "handlePluginIdWar:currentTeam is null>error!");
                    handlePluginIdWarError(context, content);
                    return null;
                }
                String companyId = currentTeam.getCompanyId();
                PalLog.d(TAG, "handlePluginIdWar:find app, id=" + app.getId() + " currentTeamId=" + companyId);
                Map<String, String> paramMap = scanParam.getParamMap();
                String link = app.getLink();
                String name = app.getName();
                if (TextUtils.isEmpty(link)) {
                    handlePluginIdWarError(context, content);
                    return null;
                }
                // The scanned parameters are appended to the app's link.
                String url = appendUrlAndParams(link, paramMap);
                Intent intent = BrowserWithVideoActivity.getIntent(context,
                        BrowserPresenter.Companion.wrapperAppInfo("" + app.getId(), companyId, app.getAvatar()),
                        name, url);
                // The scanning page is closed only after the browser starts; every error path
                // leaves it open.
                context.startActivity(intent);
                closeActivity();
                return null;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String error) {
                // A failed request takes the same path as a missing app.
                handlePluginIdWarError(context, content);
                return null;
            }
        });
        return true;
    }

    /**
     * With empty content a not-found toast is shown; otherwise the content itself is opened in the
     * app browser. dealResult passes an empty string here.
     */
    private void handlePluginIdWarError(Context context, String content) {
        if(context==null){
            PalLog.d(TAG, "handlePluginIdWarError context->error");
            return;
        }

        if(StringUtils.isEmpty(content)){
            CommonToast.showToast(R.string.webapp_is_not_found);
        }else{
            //内部应用
            WebUtil.gotoAppBrowser(context,content);
        }

    }

    /**
     * 扫码登录网页版
     *
     * @param scanParam
     * @param context
     * @param listener
     */
    public void dealWebQrCode(ScanParam scanParam, Context context, QRCodeDealResultListener listener) {
        // The whole parameter map is serialized to JSON for the login confirmation page. The
        // listener is not used, so the scanning page is not closed here.
        Map<String, String> paramMap = scanParam.getParamMap();
        String json = GsonUtil.getInstance().getGson().toJson(paramMap);
        ScanLoginEnsureActivity.Companion.gotoThisPage(context, json);
    }

    /**
     * 处理用户二维码
     *
     * @param scanParam
     * @param context
     * @param listener
     */
    public boolean handleResultUser(ScanParam scanParam, final Context context,QRCodeDealResultListener listener) {
        checkListener(listener);
        Map<String, String> hashMap = scanParam.getParamMap();
        // The user code is read from the parameter named a. When it is missing or empty, no
        // request is made and false is returned.
        String code = hashMap.get("a");
        if (!TextUtils.isEmpty(code)) {
            initUserInfoPresenter(context);
            showProgress(context.getString(R.string.get_member_ing));
            // The lookup runs asynchronously with action 2. Its result arrives in the UserInfoView
            // callbacks built in initUserInfoPresenter, which dismiss the progress shown above.
            mUserInfoPresenter.getNetUserInfo(code,2);
            return true;
        }
        PalLog.e(TAG,"handleResultUser:code is null error!");
        return false;
    }

    /**
     * 处理网页链接二维码
     *
     * @param scanParam
     * @param context
     * @param listener
     */
    public boolean handlePluginIdWvr(ScanParam scanParam, Context context,QRCodeDealResultListener listener) {
        PalLog.d(TAG, "handlePluginIdWvr");
        if (scanParam == null) {
            PalLog.d(TAG, "handlePluginIdWvr scanParam is null");
            return false;
        }
        checkListener(listener);
        Map<String, String> paramMap = scanParam.getParamMap();
        if (paramMap == null || paramMap.size() == 0) {
            PalLog.d(TAG, "handlePluginIdWvr paramMap is null");
            return false;
        }
        // url and title are taken out of the map with remove, so only the remaining entries are
        // appended to the URL. A missing title is passed on as null.
        String url = paramMap.remove("url");
        String title = paramMap.remove("title");
        if (TextUtils.isEmpty(url)) {
            PalLog.d(TAG, "handlePluginIdWvr url is null");
            return false;
        }
        String urlTemp = ScanParam.appendUrlAndParams(url, paramMap);
        PalLog.d(TAG, "handlePluginIdWvr:url=" + urlTemp);
        Intent intent = BrowserWithVideoActivity.getIntent(context, title, urlTemp);
        context.startActivity(intent);
        // Unlike the app handler, there is no asynchronous step, so the page is closed right after
        // the browser starts.
        closeActivity();
        return true;
    }

    /**
     * 处理原生页面二维码
     *
     * @param scanParam
     * @param context
     * @param listener
     */
    public boolean handlePluginIdNpr(ScanParam scanParam, Context context,QRCodeDealResultListener listener) {
        PalLog.d(TAG, "handlePluginIdNpr");
        // Unlike the other handlers, the listener is stored before scanParam is checked for null.
        checkListener(listener);
        if (scanParam == null) {
            PalLog.d(TAG, "handlePluginIdNpr scanParam is null");
            return false;
        }
        String pageId=null;
        List<String> routeIdList=null;
        // The page id is the first route id, or, when there are none, the parameter pageid, which
        // is removed from the map.
        routeIdList = scanParam.getRouteIdList();
        if (routeIdList == null || routeIdList.size() == 0) {
            PalLog.d(TAG, "handlePluginIdNpr routeIdList is null");
            pageId = scanParam.getParamMap().remove("pageid");
        } else {
            pageId = routeIdList.get(0);
        }

        if (TextUtils.isEmpty(pageId)) {
            PalLog.e(TAG, "handlePluginIdNpr:pageId  is null!!!");
            return false;
        }
        // Only page ids 2 and 7 are handled. Any other value returns false and leaves the scanning
        // page open.
        if ("2".equals(pageId)) {
            SearchPublicGroupActivity.gotoThisPage(context);
        } else if ("7".equals(pageId)) {
            //客户端备份页面
            QrcodeData.gotoClientBackUpPage(context,scanParam.getParamMap());
        }else {
            PalLog.d(TAG, "handlePluginIdNpr 暂不支持");
            return false;
        }
        return true;
    }


    /**
     * 关闭
     */
    private void closeActivity() {
        // This method and restartPreview, showProgress and disMissProgress do nothing when no
        // listener is stored, as after destroy.
        if (mQrCodeDealResultListener != null) {
            mQrCodeDealResultListener.closeActivity();
        }
    }

    /**
     * Only fills an empty slot, so a listener already stored by dealResult or an earlier call is
     * kept and the argument is ignored.
     */
    private void checkListener(QRCodeDealResultListener listener) {
        if (mQrCodeDealResultListener == null) {
            mQrCodeDealResultListener = listener;
        }
    }

    /**
     * Callbacks the scanning page implements so the handlers can drive its progress indicator and
     * preview and close it.
     */
    public interface QRCodeDealResultListener {
        /**
         * 显示进度条
         */
        void showProgress(String content);

        /**
         * 取消进度条
         */
        void dismissProgress();

        /**
         * 关闭页面
         */
        void closeActivity();

        /**
         * 重新预览
         */
        void scanRestartPreview();
    }

    private void initUrlPresenter() {
        if (mUrlPresenter == null) {
            UrlPresenter.UrlView view = new UrlPresenter.UrlView() {


                @Override
                public void dealUrlSuccess(String url, String loadTitle) {
                    closeActivity();
                }

                @Override
                public void dealUrlOnFail(String url, String error) {
                    // A successful URL check always closes the scanning page. A failure closes it
                    // only when the reported url is the literal string whiteUrl.
                    if ("whiteUrl".equals(url)) {
                        closeActivity();
                    }
                }
            };
            int checkSign = 1;
            mUrlPresenter = new UrlPresenter(checkSign, view);
        }
    }
    /**
     * Detaches and drops the presenter so the next browserOpen builds a new one.
     */
    private void clearUrlPresenter() {
        PalLog.d(TAG,"clearUrlPresenter");
        if (mUrlPresenter != null) {
            PalLog.d(TAG,"clearUrlPresenter detach");
            mUrlPresenter.detach();
            mUrlPresenter=null;
        }
    }
    /**
     * The view is built only when no presenter exists. Its callbacks therefore keep using the
     * context from the call that created it, even if later calls pass another.
     */
    private void initUserInfoPresenter(final Context context) {
        if (mUserInfoPresenter == null) {
            UserInfoPresenter.UserInfoView userInfoView = new UserInfoPresenter.UserInfoView() {
                @Override
                public void getUserInfoSuccess(User user, int action) {
                    disMissProgress();
                    ProfileActivity.ContactProfile contactProfile = new ProfileActivity.ContactProfile();
                    contactProfile.setCode(user.getCode());
                    contactProfile.setName(user.getUsername());
                    contactProfile.setEmail(user.getEmail());
                    contactProfile.setAvatar(user.getAvatar());
                    contactProfile.setPhone(user.getTelephone());
                    contactProfile.setAccountId(user.getAccountId());
                    contactProfile.setAccountType(user.getAccountType());
                    String username = user.getCode();
                    // Opens the profile with mode 1 and the user's code, then closes the scanning
                    // page.
                    ProfileActivity.gotoThisPage(context,1, user.getCode(),null);
                    closeActivity();
                }

                @Override
                public void getUserInfoError(int action) {
                    // On failure the preview is restarted so the user can scan again, the progress
                    // is dismissed and an error toast is shown; the page stays open.
                    restartPreview();
                    disMissProgress();
                    CommonToast.showToast(R.string.get_member_info_fail);
                }
            };
            mUserInfoPresenter = new UserInfoPresenter(userInfoView);
        }
    }
    private void clearUserInfoPresenter() {
        PalLog.d(TAG,"clearUserInfoPresenter");
        if (mUserInfoPresenter != null) {
            PalLog.d(TAG,"clearUserInfoPresenter detach");
            mUserInfoPresenter.detach();
            mUserInfoPresenter=null;
        }
    }

    private void restartPreview() {
        if(mQrCodeDealResultListener!=null){
            mQrCodeDealResultListener.scanRestartPreview();
        }
    }

    private void showProgress(String toastText) {
        if(mQrCodeDealResultListener!=null){
            mQrCodeDealResultListener.showProgress(toastText);
        }
    }

    private void disMissProgress() {
        if(mQrCodeDealResultListener!=null){
            mQrCodeDealResultListener.dismissProgress();
        }
    }

    /**
     * Checks the field first so that get() doesn't create an instance only to destroy it.
     */
    public static void staticDestroy(){
        if(mInstance==null){
            return;
        }
        get().destroy();
    }
    /**
     * Clears the listener, the singleton reference and both presenters; a later get() returns a
     * new instance.
     */
    public void destroy(){
        PalLog.d(TAG,"destroy");
        mQrCodeDealResultListener=null;
        if(mInstance != null){
            PalLog.d(TAG,"destroy 1");
            mInstance=null;
        }
        clearUserInfoPresenter();
        clearUrlPresenter();
    }

    public void browserOpen(String decodeStr,Context context,boolean streamTo,QRCodeDealResultListener listener){
        if(!TextUtils.isEmpty(decodeStr)) {
            if (!decodeStr.toLowerCase().startsWith("http")) {
                decodeStr = "https://" + decodeStr;
            }
            checkListener(listener);

            initUrlPresenter();
            // The presenter decides whether it can open the URL itself; when dealUrl returns
            // false, the URL is opened in the app browser instead.
            boolean openStatus=mUrlPresenter.dealUrl(context, decodeStr, false,true,true);
            if(!openStatus){
                WebUtil.gotoAppBrowser(context, decodeStr);
            }

        }else{
            // Empty text shows the error toast only when streamTo is set.
            if(streamTo){
                CommonToast.showToast(context, context.getString(R.string.qr_code_error));
            }
        }
    }

}
