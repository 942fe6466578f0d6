/*
 * Pins an activity to its current orientation and later releases it, recording each lock in a
 * static map keyed by the activity's hashCode. lockOrientation does nothing if the activity
 * already requests an orientation. unlockOrientation clears the request only when this class
 * recorded a lock for that activity, so a fixed orientation set elsewhere is left alone. Both
 * public methods are synchronized on the class, which serialises access to the map.
 */
package app.support;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

import util.PlatformUtils;

public final class OrientationLock {
    /**
     * 保存已锁定的屏幕方向
     * hash code, orientation
     */
    private static final Map<Integer, Integer> orientationMap = new HashMap<>();

    /**
     * The key is the instance's hashCode, so unlock must be given the same Activity object that
     * was locked.
     */
    private static int getActivityKey(Activity activity) {
        return activity.hashCode();
    }

    private static boolean isReversedLandscape(Activity activity) {
        Display display;
        // Android 11 and later read the activity's own display; older versions use the window
        // manager's default display.
        if (PlatformUtils.isAndroid11())
            display = activity.getDisplay();
        else {
            WindowManager wm = activity.getWindowManager();
            if (wm == null) return false;
            display = wm.getDefaultDisplay();
        }
        if (display == null) return false;
        int rotation = display.getRotation();
        // A missing window manager or display counts as not reversed.
        return rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270;
    }

    /**
     * 锁定屏幕方向
     */
    public static synchronized void lockOrientation(Activity activity) {
        // 这个Activity已经被锁定方向了
        if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            return;
        }
        try {
            // Only portrait and landscape are handled; any other value leaves the activity
            // unlocked and unrecorded.
            int currentOrientation = activity.getResources().getConfiguration().orientation;
            switch (currentOrientation) {
                case Configuration.ORIENTATION_PORTRAIT: {
                    // The rotation picks the reversed constant. For example, portrait with
                    // ROTATION_180 locks to SCREEN_ORIENTATION_REVERSE_PORTRAIT.
                    int orientation = isReversedLandscape(activity) ?
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                            : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    // LOCK!
                    activity.setRequestedOrientation(orientation);
                    // Recorded so that unlockOrientation can tell this lock came from here.
                    orientationMap.put(getActivityKey(activity), orientation);
                }
                break;

                case Configuration.ORIENTATION_LANDSCAPE: {
                    int orientation = isReversedLandscape(activity) ?
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                            : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    // LOCK!
                    activity.setRequestedOrientation(orientation);
                    orientationMap.put(getActivityKey(activity), orientation);
                }
                break;
            }
        } catch (IllegalStateException e) {
            /*
             Only fullscreen opaque activities can request orientation
             */
            e.printStackTrace();
        }
    }

    /**
     * 解锁屏幕方向
     */
    public static synchronized void unlockOrientation(Activity activity) {
        // 这个Activity已经被解锁了
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            return;
        }
        // The entry is removed before the request is restored, so each recorded lock is undone at
        // most once.
        Integer orientation = orientationMap.remove(getActivityKey(activity));
        // 请求对象没有被记录，是有问题的
        if (orientation == null) return;
        // 这个状态事实上不应该存在
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) return;
        // UNSPECIFIED lets the system choose the orientation again.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
}
