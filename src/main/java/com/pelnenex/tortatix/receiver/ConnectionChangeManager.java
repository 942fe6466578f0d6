/*
 * Singleton that turns system connectivity changes into app actions. Every change posts an
 * EBNetChanged event. For a logged-in user it also tells ImSdkManager whether the network is up
 * and, when it is, resends cached requests and may fetch offline push data. register picks a
 * callback-based watcher on Android 9 and later or a broadcast-receiver watcher below that,
 * creates it once and passes itself as the listener, so changes arrive through onNetChange.
 */
package com.pelnenex.tortatix.receiver;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.core.handler.OfflineMsgRequestHandler;
import com.pelnenex.tortatix.core.im.ImSdkManager;
import com.pelnenex.tortatix.eventbus.net.EBNetChanged;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.receiver.net.NetChangeCallbackRegister;
import com.pelnenex.tortatix.receiver.net.NetChangeListener;
import com.pelnenex.tortatix.receiver.net.NetChangeReceiverRegister;
import com.pelnenex.tortatix.receiver.net.NetChangeRegister;
import com.pelnenex.tortatix.retorfit.bnr.BaseNRRManager;
import com.pelnenex.tortatix.utils.NetWorkStateUtil;
import com.pelnenex.tortatix.utils.PalLog;

import de.greenrobot.event.EventBus;

/**
 * @Description: 监听网络变化的广播
 */
public class ConnectionChangeManager implements NetChangeListener, NetChangeRegister {

    private static final String TAG = "ConnectionChangeManager";

    /**
     * Created on the first register and kept afterwards; unregister does not clear it, so a later
     * register reuses the same watcher.
     */
    private NetChangeRegister mNetChangeListener;

    public static ConnectionChangeManager getInstance() {
        return InstanceHolder.getInstance3();
    }

    /**
     * The holder class is loaded only on the first getInstance call, so the instance is created
     * lazily, and class initialisation guarantees a single instance across threads.
     */
    private static class InstanceHolder {//静态内部类
        private final static ConnectionChangeManager INSTANCE = new ConnectionChangeManager();

        static ConnectionChangeManager getInstance3() {
            return INSTANCE;
        }
    }


    /**接口NetChangeListener 实现*/
    @Override
    public void onNetChange(Context context) {
        callNetChange(context);
    }

    /**网络变化处理*/
    private void callNetChange(Context context) {
        PalLog.d(TAG, "ConnectionChangeReceiver");
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        int netWorkType = NetWorkStateUtil.getNetworkClass(context);//当前可用网络类型
        PalLog.d(TAG, "onReceive:netWorkType=" + netWorkType);
        // The event is posted before the login check, so subscribers hear about changes even when
        // no user is logged in.
        EventBus.getDefault().post(new EBNetChanged(netWorkType));


        if (!MyAppSetting.getHasLogined(context)) {
            PalLog.d(TAG, "onReceive:not login in!");
            return;
        }


        if (netWorkType == 5) {//没有可用网络
            PalLog.e(TAG, "onReceive:network disConnected!");
            ImSdkManager.getInstance().onNetworkChanged(false);
        } else {// 网络从断开到连通,进行重连
            // Any type value other than 5 counts as connected, so this branch runs on every change
            // while a network is available, not only on reconnection.
            ImSdkManager.getInstance().onNetworkChanged(true);

            BaseNRRManager.getInstance().startEnqueueCachedRequest();

            // Offline push data is fetched only while the main activity is open; the login check
            // repeats the one above.
            if (MemoryMgr.getInstance().ismMainActivityOpened()
                    && MyAppSetting.getHasLogined(context)) {
                PalLog.d(TAG, "onReceive:doGetPushData get-data-except-id");
                OfflineMsgRequestHandler.getInstance().doGetPushData(context);
            }

        }
    }

    @Override
    public synchronized void register(Context context) {
        if (mNetChangeListener == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {//android 9+使用 系统网络改变回调_api
                mNetChangeListener = new NetChangeCallbackRegister(context, this);
            } else {
                mNetChangeListener = new NetChangeReceiverRegister(context, this);
            }
        }
        // register is forwarded to the watcher on every call, including repeat calls.
        mNetChangeListener.register(context);
    }

    @Override
    public synchronized void unregister() {
        if (mNetChangeListener == null) {
            return;
        }
        mNetChangeListener.unregister();
    }
}
