/*
 * Stores the app_name string statically; init ignores a null context and keeps any earlier value.
 */
package com.selrovel.core.utils;

import android.content.Context;

import com.tortatix.commonlib.R;

public class AppNameHolder {

    private static String appName;

    public static void init(Context context) {
        if (context == null) return;
        appName = context.getString(R.string.app_name);
    }

}
