/*
 * Fetches the HMS push token on a background thread and registers with the backend only when the
 * token is new and the device will not use the Honor channel instead. The last token is persisted
 * through MyAppSetting, and both the change check and deleteToken read it. deleteToken removes
 * that stored token from HMS, also in the background.
 */
package com.pelnenex.tortatix.push.huawei;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.push.honor.AppHonorPush;
import com.pelnenex.tortatix.retorfit.request.PushRequest;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.PhoneUtil;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import bolts.Task;

import java.util.concurrent.Callable;

/**
 * @Description: 获取华为 push token
 */
public class AppHuaweiPush {

    private static final String TAG = "AppHuaweiPush";

    /**
     * 华为push注册
     */
    public static void initHuaweiPush(final Context context) {
        if (context == null) {
            return;
        }

        // Reading the app id, fetching the token, comparing it and registering all happen inside
        // the Callable handed to Task.call, not in the caller.
        Task.call(new Callable<Void>() {
            @Override
            public Void call() {
                PalLog.d(TAG, "initHuaweiPush:entry!");
                try {
                    // The app id read from the services config under client/app_id is the first
                    // argument to getToken, with HCM as the scope.
                    String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
                    String token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");

                    PalLog.d(TAG, "initHuaweiPush:token= " + token + " appId=" + appId);
                    String preHuaweiToken = MyAppSetting.getHuaweiToken();
                    if(TextUtils.isEmpty(token) || TextUtils.equals(token, preHuaweiToken)){
                        //华为获取到的token为null && token与本地保存过的token是否相同
                        //如果相同,则不向后台注册相同的token
                        return null;
                    }
                    // The token is saved before the Honor check. On an Honor device that supports
                    // Honor push it is stored but never registered, and a later call with the same
                    // token returns early above.
                    MyAppSetting.setHuaweiToken(token);


                    if(PhoneUtil.isHonor()){//判断是否为荣耀手机
                        if (AppHonorPush.isSupportHonorPush(context)){//判断是否支持荣耀push通道
                            //荣耀手机&&支持荣耀push通道---则不注册华为toke
                            PalLog.d(TAG, "initHuaweiPush:honor and support honor push! no need hw push!");
                            return null;
                        }
                    }

                    // Only the string EMUI is passed; the token is not an argument here.
                    PushRequest.pushRegister("EMUI");



                } catch (Exception e) {
                    // Any exception from the config read, the token fetch or the registration is
                    // logged, and the Callable still returns null.
                    PalLog.e(TAG, "initHuaweiPush:exception=" + StackTrace2StringUtil.getStackMsg(e));
                }
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
    }

    public static void deleteToken(){
        Task.call(new Callable<Object>() {
            @Override
            public Object call() throws ApiException {
                // Reads the token saved by initHuaweiPush. An ApiException from deleteToken is not
                // caught and fails the Task.
                String oldToken = MyAppSetting.getHuaweiToken();
                PalLog.i(TAG, "删除Token：" + oldToken);
                HmsInstanceId.getInstance(MyAppApplication.getContext()).deleteToken(oldToken);
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
    }
}
