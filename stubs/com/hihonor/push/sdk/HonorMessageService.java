// Stand-in for the Honor push SDK service base (com.hihonor.push.sdk.HonorMessageService): push can't be
// had on this host, so nothing binds it or hands it a message or token.
package com.hihonor.push.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HonorMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(HonorPushDataMsg msg) {
    }

    public void onNewToken(String token) {
    }
}
