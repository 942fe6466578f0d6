/*
 * Runs a home-screen widget with a single do-not-disturb icon whose taps come back to this same
 * provider as a broadcast carrying an "is_click" extra. onReceive turns such a tap into a
 * background service start with the one-key DND change action. The icon's on/off state is drawn
 * only by refreshWidget, while onUpdate just binds the click target and then notifies
 * DndStateManager. onDisabled also notifies DndStateManager. Every update is addressed by the
 * provider's ComponentName, so all placed copies show the same views.
 */
package com.qualetia;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.core.MainProcessHelpService;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import dnd.DndStateManager;
import u0.ServiceStartAction;

public class DndAppWidgetProvider extends AppWidgetProvider {

    private static final String TAG = "DndAppWidgetProvider";

    /**
     * Explicit broadcast to this provider; request code 0 with FLAG_UPDATE_CURRENT means every
     * call yields the same PendingIntent, and FLAG_IMMUTABLE stops senders from altering its
     * extras.
     */
    private static PendingIntent createClickPendingIntent(Context context) {
        PalLog.d(TAG, "getClickPendingIntent");
        Intent staticReceiver = new Intent();
        staticReceiver.setClass(context, DndAppWidgetProvider.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_click", true);
        staticReceiver.putExtras(bundle);
        return PendingIntent.getBroadcast(context, 0, staticReceiver,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * true selects the "on" drawable, false the "off" one.
     */
    private static int getDndIconResource(boolean isOneKeyDnd) {
        return isOneKeyDnd ? R.drawable.ic_app_widget_dnd_on : R.drawable.ic_app_widget_dnd_off;
    }

    public static void refreshWidget(Context context, boolean isOneKeyDnd) {
        PalLog.d(TAG, "onReceive isOneKeyDnd=" + isOneKeyDnd);
        // A fresh RemoteViews replaces the widget's whole view state, so the click intent must be
        // bound again next to the icon or taps would stop working.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_app_widget);

        remoteViews.setImageViewResource(R.id.iv_dnd, getDndIconResource(isOneKeyDnd));
        remoteViews.setOnClickPendingIntent(R.id.iv_dnd, createClickPendingIntent(context));

        //获取AppWidgetManager实例
        final AppWidgetManager mgr = AppWidgetManager.getInstance(context);
        final ComponentName cn = new ComponentName(context, DndAppWidgetProvider.class);
        // Updating by ComponentName applies these views to every instance of this widget.
        mgr.updateAppWidget(cn, remoteViews);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        PalLog.d(TAG, "onUpdate: appWidgetIds.length=" + appWidgetIds.length + " appWidgetIds[0]=" + appWidgetIds[0]);
        // Only the click target is bound here; this method sets no icon.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_app_widget);
        remoteViews.setOnClickPendingIntent(R.id.iv_dnd, createClickPendingIntent(context));

        final ComponentName cn = new ComponentName(context, DndAppWidgetProvider.class);
        appWidgetManager.updateAppWidget(cn, remoteViews);

        // Called after the views are pushed.
        DndStateManager.getInstance().onWidgetUpdated();

        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        PalLog.d(TAG, "onDeleted: appWidgetIds.length=" + appWidgetIds.length + " appWidgetIds[0]=" + appWidgetIds[0]);

        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onEnabled(Context context) {
        PalLog.d(TAG, "onEnabled");

        super.onEnabled(context);
    }

    @Override
    public void onDisabled(Context context) {
        PalLog.d(TAG, "onDisabled");
        // The framework calls onDisabled when the last instance of this widget is removed.
        DndStateManager.getInstance().onWidgetDisabled();

        super.onDisabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PalLog.d(TAG, "onReceive matched================");

        // Taps are recognised only by the "is_click" extra; any other broadcast skips this block.
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                boolean isClick = extras.getBoolean("is_click", false);
                if (isClick) {
                    try {
                        // Exceptions from starting the service are logged and swallowed, so the
                        // broadcast still reaches super.onReceive.
                        MainProcessHelpService.startServiceCompatBackgroundStart(MyAppApplication.getContext(), ServiceStartAction.ACTION_CHANGE_ONE_KEY_DND);
                    } catch (Exception e) {
                        PalLog.e(TAG, StackTrace2StringUtil.getStackMsg(e));
                    }
                }
            }
        }

        // super.onReceive dispatches the standard widget actions to onUpdate, onDeleted, onEnabled
        // and onDisabled; click broadcasts pass through here as well.
        super.onReceive(context, intent);
    }
}
