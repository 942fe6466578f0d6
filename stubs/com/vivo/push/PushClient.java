// Stand-in for the vivo push SDK client (com.vivo.push.PushClient): push can't be had on this host, so
// it registers nothing and calls no listener back.
package com.vivo.push;

import android.content.Context;

import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;

public class PushClient {
    private static PushClient instance;

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public void initialize(PushConfig config) throws VivoPushException {
    }

    public void turnOnPush(IPushActionListener listener) {
    }

    public void getRegId(IPushQueryActionListener listener) {
    }

    public void deleteRegid(IPushActionListener listener) {
    }
}
