/*
 * Started, unbound service that, on each start, brings up the IM SDK for a logged-in user and runs
 * a start action supplied by its callers. onCreate publishes the running service in a static field
 * that isReady and instance() read, and onDestroy logs out of the SDK and clears it. The static
 * start helpers put flags into intent extras. onStartCommand reads those into fields, then decides
 * whether to call startForeground and which action to pass to ServiceStartAction.
 */
package com.pelnenex.tortatix.core;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.core.im.ImSdkManager;
import com.pelnenex.tortatix.manager.NotificationMgr;
import com.pelnenex.tortatix.receiver.ScreenOnOffReceiver;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import bolts.Task;

import java.util.concurrent.Callable;

import u0.ServiceStartAction;

public class MainProcessHelpService extends Service {

    private static final String TAG = "MainProcessHelpService";
    private static final String ACTION_AFTER_START_SERVICE = "action_after_start_service";


    /**
     * These two fields keep their values between starts. An intent without extras leaves both
     * unchanged, while a bundle missing a key sets that field to false or 0.
     */
    private boolean isForgroundService = false;
    private static final String IS_FORGROUND_SERVICE = "is_forground_service";
    private int mActionAfterStartService;
    private static MainProcessHelpService instance;
    private static final int NOTIFICATION_ID = 1017; // 通知id

    /**
     * 如果从前台启动该服务，需要调用startForeground();
     */
    private void dealIfStartForegroundService() {
        PalLog.d(TAG, "dealIfStartForegroundService");
        if (isForgroundService) {
            PalLog.d(TAG, "dealIfStartForegroundService isForgroundService is true");
            NotificationMgr.startAppForegroundService(this, NOTIFICATION_ID, 512);
        }
    }

    /**
     * 获取传递过来的Bundle值
     *
     * @param localIntent
     */
    private void getExtraBundle(Intent localIntent) {
        if (localIntent == null) {
            PalLog.e(TAG, "getExtraBundle intent is null>error!");
            return;
        }
        Bundle bundle = localIntent.getExtras();
        if (bundle != null) {
            isForgroundService = bundle.getBoolean(IS_FORGROUND_SERVICE);
            mActionAfterStartService = bundle.getInt(ACTION_AFTER_START_SERVICE);
        }
    }

    /**
     * Also throws while a logged-in user's IM SDK is not ready, even though the service exists.
     */
    public static MainProcessHelpService instance() {
        if (!isReady()) {
            throw new RuntimeException("MainProcessHelpService not instantiated yet");
        }
        return instance;
    }

    /**
     * With no login, an existing service counts as ready at once.
     */
    public static boolean isReady() {
        if (instance != null) {
            if (MyAppSetting.getHasLogined(instance)) {
                return ImSdkManager.getInstance().isImSdkReady();
            } else {
                return true;
            }
        } else {
            PalLog.e(TAG, "isReady:instance is null>error!");
            return false;
        }
    }


    public static void startService(Context context) {
        PalLog.d(TAG, "startService:entry!");
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setClass(context, MainProcessHelpService.class);
            context.startService(intent);
        } catch (Exception e) {
            PalLog.e(TAG, StackTrace2StringUtil.getStackMsg(e));
        }
    }

    /**
     * If the plain start throws, as startService can for background apps on recent Android
     * versions, the intent is retried with startForegroundService and IS_FORGROUND_SERVICE set.
     * That flag makes onStartCommand call startForeground.
     */
    public static void startServiceCompatBackgroundStart(Context context, int actionAfterStartService) {
        PalLog.d(TAG, "startServiceCompatBackgroundStart:entry!");
        Intent intent = null;
        try {
            intent = new Intent(Intent.ACTION_MAIN);
            intent.setClass(context, MainProcessHelpService.class);
            Bundle bundle = new Bundle();
            bundle.putInt(ACTION_AFTER_START_SERVICE, actionAfterStartService);
            intent.putExtras(bundle);
            context.startService(intent);
        } catch (Exception e) {
            PalLog.e(TAG, StackTrace2StringUtil.getStackMsg(e));
            Bundle bundle = new Bundle();
            bundle.putBoolean(IS_FORGROUND_SERVICE, true);
            bundle.putInt(ACTION_AFTER_START_SERVICE, actionAfterStartService);
            intent.putExtras(bundle);
            try {
                context.startForegroundService(intent);
            } catch (Exception e1) {
                PalLog.e(TAG, StackTrace2StringUtil.getStackMsg(e1));
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        PalLog.d(TAG, "onCreate");
        super.onCreate();
        // Cleared again in onDestroy, so isReady is false outside the service's lifetime.
        instance = this;
        //注册锁屏广播监听
        ScreenOnOffReceiver.getInstance().begin(this);
        PalLog.d(TAG, "MainProcessHelpService onCreate success");
    }

    @Override
    public void onDestroy() {
        PalLog.d(TAG, "onDestroy");
        super.onDestroy();
        ImSdkManager.getInstance().logOut();
        instance = null;
        stopForeground(true);
        try {
            // An exception here is only logged, so it cannot escape onDestroy.
            ScreenOnOffReceiver.getInstance().unRegisterScreenActionReceiver(this);
        } catch (Exception e) {
            PalLog.d(TAG, "onDestroy:" + StackTrace2StringUtil.getStackMsg(e));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PalLog.d(TAG, "onStartCommand:start!");
        if (MyAppSetting.getHasLogined(this)) {
            // Login runs off the calling thread, so onStartCommand returns without waiting.
            // Meanwhile isReady stays false for a logged-in user.
            Task.call(new Callable() {
                @Override
                public Object call() {
                    ImSdkManager.getInstance().initSdkAndLogin();
                    PalLog.d(TAG, "onStartCommand:ImSdkManager init end!");
                    return null;
                }
            }, Task.BACKGROUND_EXECUTOR);
        } else {
            PalLog.e(TAG, "onStartCommand:not login!");
        }

        NotificationMgr.clearNotification(NOTIFICATION_ID);

        // Must come before dealIfStartForegroundService and ServiceStartAction.handle, which read
        // the fields it sets. A null intent leaves those fields as they were.
        getExtraBundle(intent);


        dealIfStartForegroundService();

        ServiceStartAction.handle(this, mActionAfterStartService);
        // A negative action drops foreground state and removes its notification; with a null
        // intent this is skipped.
        if (mActionAfterStartService < 0) {
            if (intent != null) {
                stopForeground(true);
            }
        }
        // The system may recreate the service after killing it, and that start can arrive with a
        // null intent.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        PalLog.d(TAG, "onTaskRemoved");
    }

}
