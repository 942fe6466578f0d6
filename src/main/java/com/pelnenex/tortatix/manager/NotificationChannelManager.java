/*
 * Registers the app's two notification channels with NotificationManager and returns each channel
 * ID for building notifications. NotificationChannel needs Android 8.0 (API 26) or later, so
 * callers must guard on the SDK level. The general channel is high importance and silent. The call
 * channel is low importance and vibrates.
 */
package com.pelnenex.tortatix.manager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;

import com.pelnenex.tortatix.R;

public class NotificationChannelManager {


    // 通知渠道ID
    public static final String ChannelId = "100";


    /**
     * 初始化默认通知渠道
     *
     * @param context 上下文
     * @return 渠道ID
     */
    public static String initNotificationChannel(Context context) {
        // The ID comes from a string resource, not from the ChannelId constant.
        String channelId = context.getString(R.string.default_notification_channel_id);
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = new NotificationChannel(channelId,
                context.getResources().getText(R.string.notification), NotificationManager.IMPORTANCE_HIGH);
        channel.enableLights(true);
        channel.setLightColor(Color.GREEN);
        channel.setShowBadge(true);
        channel.enableVibration(false);
        // Passing a null sound makes the channel silent, even at high importance.
        channel.setSound(null, null);
        // Creating an existing ID again is allowed. Android keeps the user-adjustable settings
        // already in place, such as importance, and updates only things like the name.
        notificationManager.createNotificationChannel(channel);

        return channelId;
    }

    public static final String CALL_CHANNEL_ID = "102";

    /**
     * 通话通知渠道
     *
     * @param context 上下文
     * @return 通话渠道ID
     */
    public static String initCallNotificationChannel(Context context) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        CharSequence name = context.getResources().getText(R.string.call_notice_channel_name);
        // Low importance shows the call notification without sound or a heads-up popup. Vibration
        // is enabled just below.
        int importance = NotificationManager.IMPORTANCE_LOW;
        NotificationChannel channel = new NotificationChannel(CALL_CHANNEL_ID, name, importance);
        channel.enableLights(true);
        channel.setLightColor(Color.GREEN);
        channel.setShowBadge(true);
        channel.enableVibration(true);
        channel.setSound(null, null);
        notificationManager.createNotificationChannel(channel);
        return CALL_CHANNEL_ID;
    }




}
