/*
 * Uses reflection for two calls the public SDK doesn't expose: reading the ro.miui.notch system
 * property and Window.addExtraFlags. When either is missing the failure is logged, and hasNotch
 * gives false or the window is left unchanged.
 */
package com.pelnenex.tortatix.utils.notch;

import android.content.Context;
import android.view.Window;

import com.pelnenex.tortatix.utils.PalLog;

import java.lang.reflect.Method;

/**
 * Display-cutout ("notch") support on Xiaomi MIUI before Android 9, through the system property
 * ro.miui.notch and Window.addExtraFlags.
 */
public class XiaomiNotchUtils {
    private static final String TAG = "XiaomiNotchUtils";
    /** Extra flags: use the notch area in portrait and in landscape. */
    private static final int FLAG_NOTCH_PORTRAIT_AND_LANDSCAPE = 0x00000100 | 0x00000200;

    public static boolean hasNotch(Context context) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method getInt = properties.getMethod("getInt", String.class, int.class);
            // SystemProperties.getInt is static, so the target is null; the default 0 covers an
            // unset property, and only the value 1 counts as a notch.
            return (int) getInt.invoke(null, "ro.miui.notch", 0) == 1;
        } catch (Throwable e) {
            PalLog.d(TAG, "hasNotch:" + e);
            return false;
        }
    }

    public static void setFullScreenWindowLayoutInDisplayCutout(Window window) {
        if (window == null) {
            return;
        }
        try {
            Method addExtraFlags = Window.class.getMethod("addExtraFlags", int.class);
            addExtraFlags.invoke(window, FLAG_NOTCH_PORTRAIT_AND_LANDSCAPE);
        } catch (Throwable e) {
            PalLog.d(TAG, "setFullScreenWindowLayoutInDisplayCutout:" + e);
        }
    }
}
