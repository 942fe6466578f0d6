/*
 * Static application-wide helpers built around an Application and a Handler that init() stores.
 * init() must run before getApplication, getHandler, getMainThreadId, isMainThread,
 * postToMainThread or runOnMainThread are used. init also reads the debug flag and seeds
 * AppNameHolder. isMainThread compares the current thread id with the thread of the application's
 * main looper, and runOnMainThread either runs the action directly or posts it through the shared
 * Handler. The remaining methods are independent helpers for the screen, dimensions and the
 * keyboard. The screen ratio string is cached after first use.
 */
package com.selrovel.core.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.tortatix.commonlib.R;

/**
 * 全局上下文
 */
public class AppHelper {

    private static Application application;
    private static Handler handler;
    private static volatile Point[] displayPoints = new Point[2];
    private static int statusBarHeight;
    private static int navigationBarHeight;
    private static boolean debug;

    /**
     * Cached "height,width" ratio string, filled by the first getScreenSize call.
     */
    static String screenSize;

    /**
     * Euclid's algorithm; b must be non-zero. gcd(2340,1080): 2340 % 1080 = 180, then
     * gcd(1080,180): 1080 % 180 = 0, which returns 180.
     */
    static int gcd(int a, int b) {
        // 递归调用
        if (a % b == 0)  // a % b为a除以b的余数
            return b;
        else
            return gcd(b, a % b);
    }

    /**
     * 获取application
     *
     * @return 返回application对象
     */
    public static Application getApplication() {
        return application;
    }

    /**
     * 获取app名字
     *
     * @param context 上下文
     * @return 名字
     */
    public static String getAppName(Context context) {
        // Returns the application label from the package manager, or an empty string when the
        // context is null.
        String packageName = "";
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            packageName = context.getApplicationInfo().loadLabel(pm).toString();
        }
        return packageName;
    }

    /**
     * 获取屏幕高宽比
     *
     * @param context 上下文
     * @return 格式为 高,宽
     */
    public static String getScreenSize(Context context) {
        // The first value computed is kept for the life of the process, so later rotations or
        // display changes don't alter the result.
        if (screenSize != null) return screenSize;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        // Dividing both sides by their greatest common divisor reduces the pixel size to its
        // lowest ratio: 2340×1080 has a gcd of 180, which gives "13,6".
        int relativelyPrime = gcd(height, width);

        screenSize = height / relativelyPrime + "," + width / relativelyPrime;
        return screenSize;
    }

    /**
     * 获取application定义的资源尺寸
     *
     * @param context 上下文
     * @param resId   尺寸资源id
     * @return 单位px
     */
    public static int getDimenPixelSize(Context context, int resId) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getDimensionPixelSize(resId);
    }

    /**
     * 获取全局handler对象
     *
     * @return 返回handler对象
     */
    public static Handler getHandler() {
        return handler;
    }

    /**
     * 获取主线程id
     *
     * @return 返回生效的主线程
     */
    public static long getMainThreadId() {
        return application.getMainLooper().getThread().getId();
    }

    /**
     * 获取虚拟按键高度
     */
    public static int getNavigationBarHeight(Context context) {
        int navigationBarHeight = 0;
        // The system navigation_bar_height dimension is read only when the global setting
        // force_fsg_nav_bar is non-zero; otherwise the result is 0.
        if (Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0) != 0) {
            Resources rs = context.getResources();
            int resourceId = rs.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                return rs.getDimensionPixelSize(resourceId);
            }
        }
        return navigationBarHeight;
    }

    /**
     * 获取屏幕高度，包含虚拟按键高度
     *
     * @return px
     */
    public static int getScreenHeight(Activity activity) {
        if (activity == null) return 0;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The extra height is 0 unless that setting is on, so this usually equals the display
        // metrics height.
        return dm.heightPixels + AppHelper.getNavigationBarHeight(activity);
    }

    /**
     * 获取状态栏高度
     *
     * @return px
     */
    @Deprecated
    public static int getStatusBarHeight(View decorView) {
        // A height stored through setStatusBarHeight comes first. Otherwise the top status-bar
        // inset is read, and this is 0 while the view has no root insets, for example before it is
        // attached.
        if (statusBarHeight > 0) return statusBarHeight;
        if (decorView == null) {
            return 0;
        }
        WindowInsetsCompat rootWindowInsets = ViewCompat.getRootWindowInsets(decorView);
        if (rootWindowInsets == null) {
            return 0;
        }
        return rootWindowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(View view) {
        Context context = view.getContext();
        InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null)
            inputMethodManager
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 初始化application
     *
     * @param app application对象
     */
    public static void init(Application app) {
        application = app;
        debug = application.getResources().getBoolean(R.bool.is_debug);
        // The Handler is created once, on the Looper of the calling thread, so init has to run on
        // the main thread for postToMainThread to reach it.
        if (handler == null) {
            handler = new Handler();
        }

        // 初始化 AppName
        AppNameHolder.init(app);
    }

    /**
     * @return 获取debug状态
     */
    public static boolean isDebug() {
        return debug;
    }

    /**
     * @return 当前线程是否为UI线程
     */
    public static boolean isMainThread() {
        // Compares thread ids rather than Looper objects, and relies on init having set
        // application.
        long tid = Thread.currentThread().getId();
        return tid == getMainThreadId();
    }

    /**
     * 推送消息到主线程执行
     *
     * @param action 行为
     */
    public static boolean postToMainThread(Runnable action) {
        // Returns the result of Handler.post, which is false when the target looper is exiting.
        return getHandler().post(action);
    }

    /**
     * px转dp
     *
     * @param pxValue px值
     * @return dp
     */
    @Deprecated
    public static float pxToDp(Context context, int pxValue) {
        if (context == null) {
            return 0;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        return pxValue / scale;
    }

    /**
     * dp转px
     *
     * @param dpValue dp值
     * @return int 像素值
     */
    @Deprecated
    public static int dpToPx(Context context, float dpValue) {
        if (context == null) {
            return 0;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5, which becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 在主线程执行，当前已是主线程时直接执行
     *
     * @param action 执行内容
     */
    public static void runOnMainThread(Runnable action) {
        // On the main thread the action runs at once, before this method returns; from other
        // threads it runs later.
        if (isMainThread()) {
            action.run();
        } else {
            postToMainThread(action);
        }
    }

    public static void setNavigationBarHeight(int navigationBarHeight) {
        AppHelper.navigationBarHeight = navigationBarHeight;
    }

    /**
     * 设置状态栏高度，超过0有效
     *
     * @param height px
     */
    public static void setStatusBarHeight(int height) {
        // Zero or negative heights are ignored, so a stored height is never overwritten with 0.
        if (height <= 0) return;
        AppHelper.statusBarHeight = height;
    }

    /**
     * 显示键盘
     */
    public static void showKeyboard(View view) {
        if (view != null) {
            // The view takes focus first so the input method has a focused target to show the
            // keyboard for.
            view.requestFocus();
            Context context = view.getContext();
            InputMethodManager inputMethodManager = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(view, 0);
        }
    }

}
