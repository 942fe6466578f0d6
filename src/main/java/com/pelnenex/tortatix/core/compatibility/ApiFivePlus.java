/*
 * Builds a Notification through NotificationCompat for API 5 and marks it ongoing on request.
 */
package com.pelnenex.tortatix.core.compatibility;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

@TargetApi(Build.VERSION_CODES.ECLAIR)
public class ApiFivePlus {

    /**
     * Builds through NotificationCompat with number as the small icon level. No large icon is set.
     */
    public static Notification createNotification(Context ctx, String msgTitle, String msgContent, int icon, int number, PendingIntent contentIntent, boolean ongoing) {
	    Notification notification = new NotificationCompat.Builder(ctx)
	    		.setSmallIcon(icon, number)
	    		.setContentTitle(msgTitle)
	    		.setContentText(msgContent)
	    		.setContentIntent(contentIntent)
	    		.build();
        // OR-ing keeps any flags the builder set and adds FLAG_ONGOING_EVENT.
        if (ongoing) notification.flags |= Notification.FLAG_ONGOING_EVENT;
        return notification;
    }
	
}
