/*
 * Static helpers for Activities: they measure the default display's width, test text for
 * blankness, launch activities for a result, and resolve a content Uri to a file path through the
 * MediaStore DATA column. No helper keeps state; each works only on its arguments.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

/**
 * 实现一些常用功能方法
 */
public class ActivityUtils {
    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Activity act) {
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics fills dm from the default display, and the width is then read in pixels.
        act.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 判断CharSequence是否为空字符串
     */
    public static boolean isEmpty(CharSequence str) {
        // True for null, for text that is empty after trimming, or for a String equal to "null".
        // That last test compares the untrimmed object itself, so " null " is not matched.
        if (null == str || "".equals(str.toString().trim()) || "null".equals(str)) {
            return true;
        }
        return false;
    }

    public static void startActivityForResult(Activity a, Intent i, int requestCode) {
        a.startActivityForResult(i, requestCode);
    }

    public static void startActivityWithExtras(Activity activity, Class<?> clz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, clz);
        intent.putExtras(bundle);
        // Asks the system to skip the transition animation for this launch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivityForResult(intent, requestCode);
    }

    public static String getImagePathFromUri(Context context, Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        String path = null;
        try {
            int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            // Only the first row is read. The path stays null when the query returns no rows or
            // has no DATA column.
            if (cursor.moveToNext() && index >= 0) {
                path = cursor.getString(index);
            }
        } finally {
            // Closing in finally releases the cursor even when reading the column throws.
            cursor.close();
        }
        return path;
    }
}
