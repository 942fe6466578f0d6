/*
 * Builds an Intent carrying a content string under PUSH_CONTENT. When ActivityMgr has no
 * MainActivity, it targets ChannelSettings' launcher activity instead.
 */
package com.pelnenex.tortatix.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelnenex.tortatix.activity.MainActivity;
import com.pelnenex.tortatix.config.ChannelSettings;
import com.pelnenex.tortatix.manager.ActivityMgr;

public class PushHandler {
    public static String PUSH_CONTENT = "PUSH_CONTENT";

    public static Intent getPushIntent(Context context, String content){
        Bundle bundle = new Bundle();
        bundle.putString(PushHandler.PUSH_CONTENT, content);
        Class newClass;
        if(!ActivityMgr.getInstance().hasActi(MainActivity.class)){
            newClass = ChannelSettings.getLauncherActivityClass();
        } else{
            newClass = MainActivity.class;
        }

        Intent intent = new Intent(context, newClass);
        intent.putExtras(bundle);
        // setFlags replaces any earlier flags; NEW_TASK lets a non-activity context start the
        // intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

}
