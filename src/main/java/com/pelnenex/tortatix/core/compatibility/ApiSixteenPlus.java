/*
 * Builds a Notification with Notification.Builder for API 16, setting the title, text, small icon
 * with the number as its level, content intent, current time and a priority. A large icon is added
 * only when given, and FLAG_ONGOING_EVENT is added when ongoing is true.
 */
package com.pelnenex.tortatix.core.compatibility;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ApiSixteenPlus {

	public static Notification createNotification(Context ctx, String msgTitle, String msgContent, int icon, int number, Bitmap largeIcon, PendingIntent contentIntent, boolean ongoing, int priority) {

        Notification notification;
        // The two branches differ only in setLargeIcon, so a null largeIcon gives a notification
        // without one. The priority is passed to setPriority unchanged.
        if (largeIcon != null) {
	        notification = new Notification.Builder(ctx)
	                            .setContentTitle(msgTitle)
	                            .setContentText(msgContent)
	                            .setSmallIcon(icon, number)
	                            .setLargeIcon(largeIcon)
	                            .setContentIntent(contentIntent)
	                            .setWhen(System.currentTimeMillis())
	                            .setPriority(priority)
	                            .build();
	    } else {
	        notification = new Notification.Builder(ctx)
	                            .setContentTitle(msgTitle)
	                            .setContentText(msgContent)
	                            .setSmallIcon(icon, number)
	                            .setContentIntent(contentIntent)
	                            .setWhen(System.currentTimeMillis())
	                            .setPriority(priority)
	                            .build();
	    }
        
        // OR-ing keeps flags the builder set and adds the ongoing flag.
        if (ongoing)
            notification.flags |= Notification.FLAG_ONGOING_EVENT ;
        
        return notification;
	}
	
}
