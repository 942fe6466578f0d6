/*
 * Shows toast messages through one shared Toast, so a new message replaces the text and duration
 * of the one on screen rather than queuing behind it. The public overloads fill in the application
 * context and LENGTH_SHORT where they are left out, then pass to showToastInMainThread. That
 * method shows the toast at once on the main thread, or posts the work to the UI executor.
 * finalShowToast replaces a null context or message and then shows the toast, and cancelToast
 * hides the shared toast if one exists.
 */
package com.pelnenex.tortatix.utils;

import android.content.Context;
import android.widget.Toast;

import com.pelnenex.tortatix.MyAppApplication;

import bolts.Task;

import java.util.concurrent.Callable;

/**
 * 提示
 */
public class CommonToast {

    /**
     * Created lazily by finalShowToast on first use and reused by every later call for the rest of
     * the process.
     */
    private static Toast mToast;

    public static void showToast(String msg) {
        showToast(MyAppApplication.getContext(), msg);
    }

    public static void showToast(int resId) {
        showToast(MyAppApplication.getContext(), MyAppApplication.getContext().getResources().getString(resId));
    }

    public static void showToast(Context context, String msg, int len) {
        showToastInMainThread(context, msg, len);
    }

    public static void showToast(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    static void showToastFromTask(Context context, String msg, int len) {
        finalShowToast(context, msg, len);
    }

    public static void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

    /**
     * A null context is logged and replaced by the application context, and a null message becomes
     * empty. makeText always gets the application context, so the static field is tied to the
     * application rather than to the caller's context.
     */
    private static void finalShowToast(Context context, String msg, int len) {
        if (context == null) {
            PalLog.e("CommonToast", "context is null>error!");
            context = MyAppApplication.getContext();
        }
        if (msg == null) {
            msg = "";
        }
        if (mToast == null) {
            mToast = Toast.makeText(context.getApplicationContext(), msg, len);
        } else {
            mToast.setText(msg);
            mToast.setDuration(len);
        }
        mToast.show();

    }

    private static void showToastInMainThread(final Context context, final String msg,
                                              final int len) {
        // On the main thread the toast is shown at once; from any other thread the call is handed
        // to Task with its executor.
        if (ThreadUtil.isMainThread()) {
            finalShowToast(context, msg, len);
        } else {
            Task.call(new Callable<Object>() {

                @Override
                public Object call() {
                    showToastFromTask(context, msg, len);
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    public static void showToastLong(String msg) {
        showToast(MyAppApplication.getContext(), msg, Toast.LENGTH_LONG);
    }
}
