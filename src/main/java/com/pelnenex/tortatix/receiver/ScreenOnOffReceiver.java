/*
 * Registers one shared receiver at runtime for screen-on and screen-off broadcasts and forwards
 * both to a listener built in begin. begin must run first: it builds the listener once, keeping
 * the context it was given, and then registers the receiver. For each of the two actions,
 * onReceive restarts the IM SDK login when the user has logged in and then calls the listener. On
 * screen off, if the safety lock setting is on, the listener records auto-lock and opens the
 * unlock page, telling it whether the app is in the background. A registration flag stops register
 * and unregister from running twice.
 */
package com.pelnenex.tortatix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.activity.UnlockActivity;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.config.SafetyLockSetting;
import com.pelnenex.tortatix.core.im.ImSdkManager;
import com.pelnenex.tortatix.utils.AppUtil;
import com.pelnenex.tortatix.utils.PalLog;

/**
 * 注册系统消息接收器
 */
public class ScreenOnOffReceiver extends BroadcastReceiver {

    private static final String TAG                 = "ScreenOnOffReceiver";
    /**
     * Tracks whether this instance is registered, so registerScreenActionReceiver and
     * unRegisterScreenActionReceiver each act only when the state changes.
     */
    private boolean             isRegisterReceiver  = false;
    /**
     * Stays null until begin builds it; onReceive checks for null, so after
     * removeScreenStateListener broadcasts only refresh the keep-alive.
     */
    private ScreenStateListener mScreenStateListener;

    private static ScreenOnOffReceiver mInstance = null;

    /**
     * Creates the receiver on the first call and returns that same object afterwards, so all
     * callers share its registration flag and listener.
     */
    public static ScreenOnOffReceiver getInstance() {
        if (mInstance == null) mInstance = new ScreenOnOffReceiver();
        return mInstance;
    }

    /**
     * 屏幕状态监听，屏幕亮起、熄灭广播通过动态注册接收
     */
    public interface ScreenStateListener {//返回给调用者屏幕状态信息
        public void onScreenOn();

        public void onScreenOff();

        public void onUserPresent();
    }

    /**
     * Runs on both screen events and restarts the IM SDK and its login only when the stored
     * setting says the user has logged in.
     */
    private void refreshKeepAlive() {
        if (MyAppSetting.getHasLogined(MyAppApplication.getContext())) {
            ImSdkManager.getInstance().initSdkAndLogin();
        }
    }

    /**
     * The listener keeps the context passed here, so later screen-off events use this context
     * rather than the one onReceive receives.
     */
    private void setScreenstateListener(Context context) {
        mScreenStateListener = new ScreenStateListener() {
            @Override
            public void onScreenOn() {
                PalLog.d(TAG, "开屏");
            }

            @Override
            public void onScreenOff() {
                PalLog.d(TAG, "锁屏");
                boolean isOpenLock = SafetyLockSetting.getOpenLock(context);
                // When the safety lock is off, the screen-off event is only logged and nothing
                // else happens.
                if (!isOpenLock) {
                    PalLog.d(TAG, "begin->onScreenOff:" + isOpenLock);
                    return;
                }
                PalLog.d(TAG, "是否后台" + AppUtil.isAppIsInBackground(context, false, false));
                Bundle bundle = new Bundle();
                // The unlock page receives 'is_background' as computed when the screen went off,
                // and auto-lock is recorded before the page starts.
                bundle.putBoolean("is_background", AppUtil.isAppIsInBackground(context, false, false));
                SafetyLockSetting.setAutoLock(context, true);
                // The context is the app's service, so the page needs a task of its own.
                Intent intent = new Intent(context, UnlockActivity.class);
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public void onUserPresent() {
                PalLog.d(TAG, "解锁");
            }
        };
    }

    /**
     * Builds the listener only on the first call, so later calls keep the first context, then
     * registers unless already registered.
     */
    public void begin(Context context) {
        if (mScreenStateListener == null) setScreenstateListener(context);
        registerScreenActionReceiver(context);
    }

    /**
     * 唯一的入口方法
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Only the two filtered actions are handled, compared without regard to case; any other
        // action is ignored.
        if (action.equalsIgnoreCase(Intent.ACTION_SCREEN_ON)) {
            PalLog.d(TAG, "--------ACTION_SCREEN_ON---------");
            // The keep-alive refresh runs before the listener and runs whether or not a listener
            // is set.
            refreshKeepAlive();
            if(mScreenStateListener != null){
                mScreenStateListener.onScreenOn();
            }

        } else if (action.equalsIgnoreCase(Intent.ACTION_SCREEN_OFF)) {
            PalLog.d(TAG, "--------ACTION_SCREEN_OFF---------");
            refreshKeepAlive();
            if(mScreenStateListener != null){
            mScreenStateListener.onScreenOff();
            }
        }
    }

    /**
     * 注册屏幕亮起、熄灭广播，已注册时不重复注册
     */
    public void registerScreenActionReceiver(Context context) {
        // Both actions go into one filter, so a single registration covers them, and the flag
        // prevents a second registration.
        if (!isRegisterReceiver) {
            isRegisterReceiver = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            PalLog.d(TAG, "注册屏幕亮起、熄灭广播接收者...");
            context.registerReceiver(this, filter, Context.RECEIVER_EXPORTED);
        }
    }

    /**
     * 此方法在此文件中未调用
     */
    public void removeScreenStateListener() {
        mScreenStateListener = null;
    }

    /**
     * 此方法在此文件中未调用
     */
    public void unRegisterScreenActionReceiver(Context context) {
        // Does nothing unless the flag says the receiver is registered, and clears the flag so a
        // later begin can register again.
        if (isRegisterReceiver) {
            isRegisterReceiver = false;
            PalLog.d(TAG, "注销注册屏幕亮起、熄灭广播接收者...");
            context.unregisterReceiver(this);
        }
    }

}
