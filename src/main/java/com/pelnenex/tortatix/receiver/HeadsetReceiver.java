/*
 * Broadcast receiver for headset plug events. On insertion it switches MediaManager and the audio
 * mode to the headset and posts EBHeadsetState(true); on removal it only posts
 * EBHeadsetState(false).
 */
package com.pelnenex.tortatix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelnenex.tortatix.eventbus.EBHeadsetState;
import com.pelnenex.tortatix.utils.AudioModeUtils;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.recordAndPlay.MediaManager;

import de.greenrobot.event.EventBus;

public class HeadsetReceiver extends BroadcastReceiver {
    private  static  final String TAG ="HeadsetReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {
        PalLog.d(TAG, "onReceive");
        String action = intent.getAction();
        // A switch on a null action throws, so an Intent without an action fails here; actions
        // other than ACTION_HEADSET_PLUG are ignored.
        switch (action) {
            case Intent.ACTION_HEADSET_PLUG:
                // A missing state extra defaults to 0 and is handled as unplugged; other values do
                // nothing.
                int state = intent.getIntExtra("state", 0);
                PalLog.d(TAG ,  "state ="+state);
                if (state == 1) {
                    //有耳机插入时强制切换
                    MediaManager.getInstance().changeToHeadset();
                    AudioModeUtils.changeToHeadset();
                    EventBus.getDefault().post(new EBHeadsetState(true));

                } else if (state == 0) {
                    EventBus.getDefault().post(new EBHeadsetState(false));
                }
                break;
        }
    }
}
