// Stand-in for the Xiaomi MiPush SDK client (com.xiaomi.mipush.sdk.MiPushClient): push can't be had on
// this host, so it registers nothing, has no reg id and shows no notification to clear.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void unregisterPush(Context context) {
    }

    public static String getRegId(Context context) {
        return null;
    }

    public static void clearNotification(Context context) {
    }
}
