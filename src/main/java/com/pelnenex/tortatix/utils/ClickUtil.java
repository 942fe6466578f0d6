package com.pelnenex.tortatix.utils;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Tells a repeated tap from a new one: a click within the interval of the previous one is "fast"
 * and should be ignored by the caller.
 */
public class ClickUtil {
    private static final long DEFAULT_INTERVAL = 500;
    private static long sLastClickTime;
    private static final Map<View, Long> sViewClickTimes = new WeakHashMap<>();

    public static boolean isFastClickDefault() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    public static boolean isFastClickDefault(View view) {
        return isFastClick(view, DEFAULT_INTERVAL);
    }

    public static synchronized boolean isFastClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - sLastClickTime < interval;
        if (!fast) {
            sLastClickTime = now;
        }
        return fast;
    }

    /** Same as isFastClick(interval), counted for this view only. */
    public static synchronized boolean isFastClick(View view, long interval) {
        long now = SystemClock.elapsedRealtime();
        Long last = sViewClickTimes.get(view);
        boolean fast = last != null && now - last < interval;
        if (!fast) {
            sViewClickTimes.put(view, now);
        }
        return fast;
    }

    /** Lets the next click through whatever the interval. */
    public static synchronized void resetClickTime() {
        sLastClickTime = 0;
    }
}
