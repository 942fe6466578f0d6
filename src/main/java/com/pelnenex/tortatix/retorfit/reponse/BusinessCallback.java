/*
 * Turns a BaseEntity reply that the base callback has already accepted into a success, a server
 * failure or a forced logout, based on its status field. onNetworkSuccess reads the status and
 * message, shows a toast unless the request is a background one, and then calls the matching
 * hooks. A status of -1 goes to handleNotLogin, which runs on the UI thread. It clears session,
 * IM, push, memory and database state through cleanData, then either shows the one shared
 * expired-login dialog or goes straight to MainActivity. Results that are not BaseEntity get no
 * onSuccess or onFail from this method.
 */
package com.pelnenex.tortatix.retorfit.reponse;

import android.content.Context;
import android.view.View;

import com.velrofen.utils.UserSessionManager;
import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.MainActivity;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.core.im.ImSdkManager;
import com.pelnenex.tortatix.database.DBManager;
import com.pelnenex.tortatix.eventbus.login.EBLogoutSuccess;
import com.pelnenex.tortatix.manager.ActivityMgr;
import com.pelnenex.tortatix.manager.ExitLoginClearManager;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.manager.user.LoginStateManager;
import com.pelnenex.tortatix.push.PushUtil;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.request.PushRequest;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.GetAnalyUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;
import com.pelnenex.tortatix.view.AlertDialog;

import bolts.Task;

import java.util.concurrent.Callable;

import com.pelnenex.tortatix.manager.NotificationMgr;

import de.greenrobot.event.EventBus;

import retrofit2.Response;

/**
 * 与后台约定返回数据
 */
public class BusinessCallback<T> extends NetworkCallback<T> {
    /**
     * This value triggers logout handling only when needDealNotLogin is true and mContext is
     * non-null; otherwise it falls into the undefined branch.
     */
    public static final int RES_NOT_LOGIN = -1;

    public static final int RES_SUCCESS = 0;
    public static final int RES_FAIL = 1;
    /**
     * This has the same value, 2, as RES_APPLY_ITEM_NOT_EXIST, and onNetworkSuccess has no branch
     * for 2, so such replies reach onServerFail(2).
     */
    public static final int RES_USER_NOT_EXIST = 2;             //根据userAccount获取用户等，用户不存在提示
    public static final int RES_APPLY_ITEM_NOT_EXIST = 2;       //改项	文件、提交异常，返回项目不存在错误
    /**
     * onNetworkSuccess has no branch for this code or the next one, so subclasses receive the raw
     * code through onServerFail.
     */
    public static final int RES_MEMBER_NOT_EXIST_IN_GROUP = 30101;      //用户不在信息流中
    public static final int RES_GROUP_NOT_EXISTS = 30102;          //信息流不存在

    public BusinessCallback(Context context) {
        super(context);
    }

    public BusinessCallback(Context context, boolean successShowMsg, boolean isBgReq) {
        super(context, successShowMsg, isBgReq);
    }

    /**
     * Passing false here makes a status of -1 go through the undefined branch, as onServerFail(-1)
     * followed by both onFail calls.
     */
    public BusinessCallback(Context context, boolean successShowMsg, boolean isBgReq, boolean needDealNotLogin) {
        super(context, successShowMsg, isBgReq, needDealNotLogin);
    }

    /**
     * This constructor leaves needDealNotLogin at its default of true.
     */
    public BusinessCallback(Context context, boolean successShowMsg, boolean isBgReq, boolean needReconnctionReSent, int needReSentCount) {
        super(context, successShowMsg, isBgReq, needReconnctionReSent, needReSentCount);
    }

    /**
     * Returns false when there is no live top activity, so handleNotLogin falls back to
     * gotoMainPage.
     */
    static boolean tryShowLoginStatusExpiredDialog() {
        return showLoginStatusExpiredDialog();
    }

    /**
     * 清除用户数据
     */
    public static void cleanData(Context context) {
        //用户退出登录或登录状态失效后 执行统计分析上传操作
        GetAnalyUtil.analysisUpload();
        // 清楚通知栏，未读消息提示等
        NotificationMgr.clearAllNotification();
        // By the time this runs inside handleNotLogin's task, hasLogined has already been read, so
        // clearing the flag here does not change the dialog decision.
        MyAppSetting.setHasLogined(context, false);
        UserSessionManager.getInstance().clearAll();
        ImSdkManager.getInstance().logOut();
        //解绑推送
        PushRequest.logOutPush(null);
        // The flag is set right after logOutPush(null) is fired, without waiting for any result
        // from it.
        MyAppSetting.setLogoutPushSucc(true);
        PushUtil.unRegisterPushServer();

        //清除内存
        MemoryMgr.destroy();
        //清楚退出登录需要清除的数据
        ExitLoginClearManager.getInstance().clear();

        //关闭数据库链接
        DBManager.getInstance().closeDatabase();
    }

    /**
     * A lighter logout used when multi-device login is allowed: it marks the user as logged out
     * and clears the login flag, session and IM. It leaves push, memory and the database alone and
     * shows no dialog or navigation.
     */
    private static void dealTempAllowMultiDevice(Context context) {
        PalLog.d(TAG, "dealTempAllowMultiDevice:entry!");
        // 标记用户已经退出
        LoginStateManager.setsIsLoginOutAlready(true);
        // 设置登出状态
        MyAppSetting.setHasLogined(context, false);
        // 清空所有缓存在内存里的数据
        UserSessionManager.getInstance().clearAll();

        ImSdkManager.getInstance().logOut();
    }

    /**
     * Kept static so that every callback shares one dialog, built lazily against whichever
     * activity is on top at first use.
     */
    private static AlertDialog mLoginStatusExpiredDialog;

    /**
     * 销毁登录超时dialog
     */
    public static void destroyLoginStatusExpiredDialog() {
        // Only drops the reference, so the next showLoginStatusExpiredDialog builds a fresh dialog
        // against the current top activity; no dismiss is called here.
        if (mLoginStatusExpiredDialog != null)
            mLoginStatusExpiredDialog = null;
    }

    /**
     * 跳去首页
     */
    public static void gotoMainPage() {
        EventBus.getDefault().post(new EBLogoutSuccess());
        // Uses the application context, then finishes every other activity tracked by ActivityMgr.
        MainActivity.gotoThisPage(MyAppApplication.getContext(), 0);
        ActivityMgr.getInstance().finishAllActiExcept(MainActivity.class);
    }

    public static void handleNotLogin(Context context) {
        // 如果临时取消更改强登陆处理策略
        if (LoginStateManager.isAllowMultiDeviceLogin()) {
            dealTempAllowMultiDevice(context);
            return;
        }

        PalLog.d(TAG, "handleNotLogin:entry!");
        // The task runs on the UI thread because the dialog is built and shown here.
        Task.call(new Callable<Object>() {


            @Override
            public Object call() {
                try {
                    // This must be read before cleanData, which sets the flag to false; read
                    // afterwards it would always be false and the dialog would never appear.
                    boolean hasLogined = MyAppSetting.getHasLogined(context);
                    try {
                        // The inner try lets navigation or the dialog still happen when part of
                        // the cleanup throws.
                        cleanData(context);
                    } catch (Exception e) {
                        PalLog.e(TAG, "handleNotLogin:error! " + StackTrace2StringUtil.getStackMsg(e));
                    }

                    // 显示登录超时dialog，跳去首页
                    if (hasLogined && tryShowLoginStatusExpiredDialog()) {
                        //do nothing.
                    } else {
                        // Reached when the user was not marked as logged in, or when no activity
                        // was available for the dialog.
                        gotoMainPage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);

    }

    private static boolean showLoginStatusExpiredDialog() {
        Context activity = ActivityMgr.getInstance().getStackTopActivityWithoutFinishing();
        if (activity == null) {
            PalLog.d(TAG, "showLoginStatusExpiredDialog activity->error");
            return false;
        }

        // An existing dialog is shown again as it is, even if it was built against an earlier
        // activity.
        if (mLoginStatusExpiredDialog == null) {
            mLoginStatusExpiredDialog = new AlertDialog(activity)
                    .builder()
                    .setMsg(activity.getString(R.string.login_status_expired))
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false);

            // With no cancel button and no way to cancel, the OK button is the only way out, and
            // it navigates to the main page.
            mLoginStatusExpiredDialog.setCancelBut(View.GONE);
            mLoginStatusExpiredDialog.setPositiveButton(activity.getString(R.string.ok), R.color.text_blue, v -> {
                destroyLoginStatusExpiredDialog();
                gotoMainPage();
            });
        }

        mLoginStatusExpiredDialog.show();
        return true;
    }

    @Override
    public void onFail() {
        super.onFail();
    }

    @Override
    public void onNetworkSuccess(T result, Response<T> response) {
        super.onNetworkSuccess(result, response);

        if (result instanceof BaseEntity) {
            BaseEntity baseEntity = (BaseEntity) result;
            int status = baseEntity.getStatus();
            String msg = baseEntity.getMsg();

            // Example: status -1 with a null mContext skips this block and ends in
            // onServerFail(-1).
            if (needDealNotLogin && status == RES_NOT_LOGIN && mContext != null) {
                // Only onFail() runs here; unlike the other failure branches, onFail(result) is
                // not called.
                onFail();
                if (mContext != null) {
                    handleNotLogin(mContext);
                }
                return;
            }

            if (status == RES_SUCCESS) {// 成功
                if (!isBgReq && successShowMsg && mContext != null) {
                    CommonToast.showToast(mContext, msg);
                }
                // The base onSuccess(T) removes the weak-network resend entry, so an override that
                // skips super leaves that entry in BaseNRRManager.
                onSuccess(result);
                onSuccess(result, response);
            } else if (status == RES_FAIL) { // 失败
                PalLog.d(TAG, "onNetworkSuccess:failed! status=" + status + " msg=" + msg);
                if (!isBgReq && mContext != null) {
                    CommonToast.showToast(mContext, msg);
                }
                // The order is onServerFail, then onFail(), then onFail(result).
                onServerFail(RES_FAIL);
                onFail();
                onFail(result);
            } else { //未定义
                PalLog.d(TAG, "onNetworkSuccess:undefined status=" + status + " msg=" + msg);
                if (!isBgReq && mContext != null) {
                    CommonToast.showToast(mContext, msg);
                }
                // Passes the raw status, for example 30101 for RES_MEMBER_NOT_EXIST_IN_GROUP.
                onServerFail(status);
                onFail();
                onFail(result);
            }
        }
    }

}
