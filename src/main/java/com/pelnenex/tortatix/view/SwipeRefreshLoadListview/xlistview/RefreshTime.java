package com.pelnenex.tortatix.view.SwipeRefreshLoadListview.xlistview;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the last refresh time of each pull-to-refresh list, under a key per list, so the list
 * header can show it.
 */
public class RefreshTime {
    private static final String PREFERENCES_NAME = "xlistview_refresh_time";

    private RefreshTime() {
    }

    /**
     * @return the time saved under key, or "" when none was saved yet
     */
    public static String getRefreshTime(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return preferences.getString(key, "");
    }

    public static void setRefreshTime(Context context, String key, String time) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        preferences.edit().putString(key, time).apply();
    }
}
