/*
 * Registers the device with a vendor push service chosen by PhoneUtil's ROM checks, on the UI or
 * background executor as the caller picks. On EMUI, Honor push is used when AppHonorPush reports
 * support and Huawei push otherwise. MIUI registers with MiPushClient using the app id and key
 * from string resources. Vivo and Oppo use their own clients, and any other device also goes to
 * the Oppo client. The checks run in that order, so a device that matches several is handled by
 * the first.
 */
package com.pelnenex.tortatix.push;

import android.content.Context;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.push.honor.AppHonorPush;
import com.pelnenex.tortatix.push.huawei.AppHuaweiPush;
import com.pelnenex.tortatix.push.oppo.AppOppoPush;
import com.pelnenex.tortatix.push.vivo.AppVivoPush;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.PhoneUtil;
import com.xiaomi.mipush.sdk.MiPushClient;

import bolts.Task;

import java.util.concurrent.Callable;

public class InitUtil {
    private static final String TAG = "InitUtil";

    /**
     * runInMainThread only picks the executor: Task.UI_THREAD_EXECUTOR when true, Task.BACKGROUND_EXECUTOR otherwise.
     */
    public static void initPush(final Context context, boolean runInMainThread) {

        PalLog.d(TAG, "initPush:entry!");

        // Task.call returns at once; exceptions thrown here, other than Vivo's, are held by the
        // returned Task rather than thrown to initPush's caller.
        Callable<Void> register_push_task = new Callable<Void>() {
            @Override
            public Void call() {
                if (PhoneUtil.isEMUI()) {
                    boolean support = AppHonorPush.isSupportHonorPush(context);
                    if (support) {
                        AppHonorPush.initHonorPush(context);
                    } else {
                        AppHuaweiPush.initHuaweiPush(context);
                    }
                } else if (PhoneUtil.isMIUI()) {
                    String myAppID = context.getString(R.string.MiPushAppID);
                    String myAppKey = context.getString(R.string.MiPushAppKey);
                    // This branch passes the application context, while the other branches pass
                    // context as given.
                    MiPushClient.registerPush(context.getApplicationContext(), myAppID, myAppKey);
                } else if(PhoneUtil.isVivo()){
                    PalLog.d(TAG, "initPush:entry, 33333");
                    // Only the Vivo init is wrapped: its exception is printed and registration
                    // ends without a retry or fallback.
                    try {
                        AppVivoPush.INSTANCE.initPush(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else if(PhoneUtil.isOppo()){
                    AppOppoPush.INSTANCE.initPush(context);
                } else {
                    PalLog.d(TAG, "initPush:is other phone!");
                    AppOppoPush.INSTANCE.initPush(context);
                }
                return null;
            }
        };
        if (runInMainThread) {
            Task.call(register_push_task, Task.UI_THREAD_EXECUTOR);
        } else {
            Task.call(register_push_task, Task.BACKGROUND_EXECUTOR);
        }

    }
}
