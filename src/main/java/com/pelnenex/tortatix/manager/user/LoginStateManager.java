/*
 * Keeps two process-wide login flags in volatile statics, so writes show across threads without
 * locking. One is a pending logged-out marker: dealLoginOut acts only while it is set, calls
 * BusinessCallback.handleNotLogin and then clears it. The other is a multi-device login switch
 * with a plain getter and setter.
 */
package com.pelnenex.tortatix.manager.user;

import android.content.Context;

import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;

public class LoginStateManager {
    private static volatile boolean sIsLoginOutAlready = false;
    private static volatile boolean sAllowMultiDeviceLogin = false;

    public static void setsIsLoginOutAlready(boolean sIsLoginOutAlready) {
        LoginStateManager.sIsLoginOutAlready = sIsLoginOutAlready;
    }

    /**
     * 登录过期只处理一次，处理后立刻重置标志
     */
    public static void dealLoginOut(Context context) {
        if (sIsLoginOutAlready) {
            BusinessCallback.handleNotLogin(context);
            sIsLoginOutAlready = false;
        }
    }

    public static boolean issIsLoginOutAlready() {
        return sIsLoginOutAlready;
    }

    public static boolean isAllowMultiDeviceLogin() {
        return sAllowMultiDeviceLogin;
    }

    public static void setAllowMultiDeviceLogin(boolean sAllowMultiDeviceLogin) {
        LoginStateManager.sAllowMultiDeviceLogin = sAllowMultiDeviceLogin;
    }
}
