/*
 * Wraps the Honor push SDK client in static helpers that initialise it with the application
 * context, delete the push token on a background thread and check whether the device supports
 * Honor push. A static flag records whether initHonorPush succeeded, so deleteToken can initialise
 * the client itself when that never happened. Exceptions from init and from the support check are
 * logged or printed, not thrown.
 */
package com.pelnenex.tortatix.push.honor;

import android.content.Context;

import com.hihonor.push.sdk.HonorPushCallback;
import com.hihonor.push.sdk.HonorPushClient;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import bolts.Task;

import java.util.concurrent.Callable;

public class AppHonorPush {
    /**
     * Set only after init returns without an exception, so a failed init leaves it false.
     */
    private static boolean initAlready = false;
    private static final String TAG = "AppHonorPush";

    public static void initHonorPush(final Context context) {
        if (context == null) {
            return;
        }

        PalLog.d(TAG, "initHonorPush:entry!");
        try {
            HonorPushClient.getInstance().init(context.getApplicationContext(), true);
            initAlready = true;
        } catch (Exception e) {
            PalLog.e(TAG, "initHonorPush:exception=" + StackTrace2StringUtil.getStackMsg(e));
        }
    }

    /**
     * 删除荣耀token
     */
    public static void deleteToken(final Context context) {
        PalLog.d(TAG, "deleteToken:entry!");
        if (!initAlready) {
            // If no earlier init succeeded, the client is initialised here with false instead of
            // true as the second argument, before the delete request is queued.
            HonorPushClient.getInstance().init(context.getApplicationContext(), false);
        }
        // The delete runs on the Bolts background executor and this method returns at once; its
        // outcome is only logged through the callback.
        Task.call(new Callable<Object>() {
            @Override
            public Object call() {
                HonorPushClient.getInstance().deletePushToken(new HonorPushCallback<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        PalLog.d(TAG, "deleteToken:onSuccess");
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        PalLog.d(TAG, "deleteToken:onFailure, msg=" + msg + " errorCode=" + errorCode);
                    }
                });
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
    }

    public static boolean isSupportHonorPush(Context context) {
        try {
            // Any exception, including one from a null context, makes the method report false.
            return HonorPushClient.getInstance().checkSupportHonorPush(context.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
