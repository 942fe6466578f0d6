/*
 * Builds a Notification with Notification.Builder for API 21, with a title, text, small icon using
 * the number as its level, content intent and priority. A large icon is added only when non-null,
 * and FLAG_ONGOING_EVENT is added when ongoing is true.
 */
package com.pelnenex.tortatix.core.compatibility;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ApiTwentyOnePlus {

	/**
	 * The two branches differ only in setLargeIcon. Unlike the API 16 variant, setWhen is not
	 * called.
	 */
	public static Notification createNotification(Context ctx, String msgTitle, String msgContent, int icon, int number, Bitmap largeIcon, PendingIntent contentIntent, boolean ongoing, int priority) {

        Notification notification;
        if (largeIcon != null) {
	        notification = new Notification.Builder(ctx)
	                            .setContentTitle(msgTitle)
	                            .setContentText(msgContent)
	                            .setSmallIcon(icon, number)
	                            .setLargeIcon(largeIcon)
	                            .setContentIntent(contentIntent)
	                            .setPriority(priority)
	                            .build();
	    } else {
	        notification = new Notification.Builder(ctx)
	                            .setContentTitle(msgTitle)
	                            .setContentText(msgContent)
	                            .setSmallIcon(icon, number)
	                            .setContentIntent(contentIntent)
	                            .setPriority(priority)
	                            .build();
	    }
        
        // OR-ing keeps the builder's flags while adding FLAG_ONGOING_EVENT.
        if (ongoing) notification.flags |= Notification.FLAG_ONGOING_EVENT;
        return notification;
	}

}
