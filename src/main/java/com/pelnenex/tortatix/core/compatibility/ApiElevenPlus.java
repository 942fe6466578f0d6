/*
 * Holds API 11 helpers: building a Notification with Notification.Builder, and switching an
 * AudioManager to MODE_IN_COMMUNICATION. Notifications get the current time as "when", an optional
 * large icon, and optionally the ongoing flag.
 */
package com.pelnenex.tortatix.core.compatibility;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Build;

import com.pelnenex.tortatix.utils.PalLog;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ApiElevenPlus {
	private final static String TAG = "ApiElevenPlus";

    /**
     * The two branches differ only in whether setLargeIcon is called, so a null largeIcon leaves
     * no large icon. The number is passed as the small icon level, and getNotification builds the
     * result.
     */
    public static Notification createNotification(Context ctx, String msgTitle, String msgContent, int icon, int number, Bitmap largeIcon, PendingIntent contentIntent, boolean ongoing) {
        Notification notification;
        if (largeIcon != null) {
	        notification = new Notification.Builder(ctx)
	                            .setContentTitle(msgTitle)
	                            .setContentText(msgContent)
	                            .setSmallIcon(icon, number)
	                            .setLargeIcon(largeIcon)
	                            .setContentIntent(contentIntent)
	                            .setWhen(System.currentTimeMillis())
	                            .getNotification();
	    } else {
	        notification = new Notification.Builder(ctx)
	                            .setContentTitle(msgTitle)
	                            .setContentText(msgContent)
	                            .setSmallIcon(icon, number)
	                            .setContentIntent(contentIntent)
	                            .setWhen(System.currentTimeMillis())
	                            .getNotification();
	    }
        
        // OR-ing keeps any flags the builder already set and adds FLAG_ONGOING_EVENT.
        if (ongoing)
            notification.flags |= Notification.FLAG_ONGOING_EVENT ;
        
        return notification;
    }

    /**
     * Does nothing if the mode is already MODE_IN_COMMUNICATION, so repeated calls set the mode
     * only once.
     */
    public static void setAudioManagerInCallMode(AudioManager audioManager) {
        if (audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION) {
            PalLog.d(TAG, "---AudioManager: already in MODE_IN_COMMUNICATION, skipping...");
            return;
        }
        PalLog.d(TAG, "---AudioManager: set mode to MODE_IN_COMMUNICATION");
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }
}
