// Stand-in for the OPPO (HeyTap) push SDK manager (com.heytap.msp.push.HeytapPushManager): push can't be
// had on this host, so it reports no support, registers nothing and calls no callback.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {
    public static void init(Context context, boolean debug) {
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }

    public static void requestNotificationPermission() {
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
    }

    public static void getRegister() {
    }

    /** The registration id; there is none on this host. */
    public static String getRegisterID() {
        return null;
    }

    public static void unRegister() {
    }

    public static void clearNotifications() {
    }

    public static void clearNotificationType() {
    }
}
