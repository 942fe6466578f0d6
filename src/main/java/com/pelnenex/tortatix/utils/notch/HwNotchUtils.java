/*
 * Uses reflection against vendor classes that may be absent: hasNotch asks
 * HwNotchSizeUtil.hasNotchInScreen, and the layout method adds a notch flag to the window's
 * attributes through LayoutParamsEx, then lays the decor view out again. Any failure, including
 * the classes not existing, is logged and gives false or no change.
 */
package com.pelnenex.tortatix.utils.notch;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.pelnenex.tortatix.utils.PalLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Display-cutout ("notch") support on Huawei EMUI before Android 9, through the vendor's
 * com.huawei.android.util.HwNotchSizeUtil and LayoutParamsEx.
 */
public class HwNotchUtils {
    private static final String TAG = "HwNotchUtils";
    /** LayoutParamsEx flag: lay the window out into the notch area. */
    private static final int FLAG_NOTCH_SUPPORT = 0x00010000;

    public static boolean hasNotch(Context context) {
        try {
            Class<?> util = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method method = util.getMethod("hasNotchInScreen");
            return (boolean) method.invoke(util);
        } catch (Throwable e) {
            PalLog.d(TAG, "hasNotch:" + e);
            // Throwable is caught so missing classes or methods end here as well.
            return false;
        }
    }

    public static void setFullScreenWindowLayoutInDisplayCutout(Window window) {
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        try {
            Class<?> exClass = Class.forName("com.huawei.android.view.LayoutParamsEx");
            Constructor<?> constructor = exClass.getConstructor(WindowManager.LayoutParams.class);
            Object ex = constructor.newInstance(lp);
            exClass.getMethod("addHwFlags", int.class).invoke(ex, FLAG_NOTCH_SUPPORT);
            // Asks the window manager to lay the decor view out again with its current layout
            // params, so the window must already be attached.
            window.getWindowManager().updateViewLayout(window.getDecorView(), window.getDecorView().getLayoutParams());
        } catch (Throwable e) {
            PalLog.d(TAG, "setFullScreenWindowLayoutInDisplayCutout:" + e);
        }
    }
}
