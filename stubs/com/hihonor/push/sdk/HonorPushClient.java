// Stand-in for the Honor push SDK client (com.hihonor.push.sdk.HonorPushClient): push can't be had on this
// host, so it reports no support and holds no token.
package com.hihonor.push.sdk;

import android.content.Context;

public class HonorPushClient {
    private static final HonorPushClient INSTANCE = new HonorPushClient();

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean autoInitToken) {
    }

    public boolean checkSupportHonorPush(Context context) {
        return false;
    }

    public void deletePushToken(HonorPushCallback<Void> callback) {
        callback.onSuccess(null);
    }
}
