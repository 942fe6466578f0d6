/*
 * Tells whether the calling thread is the main thread by comparing Loopers.
 */
package com.pelnenex.tortatix.utils;

import android.os.Looper;

public class ThreadUtil {

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
