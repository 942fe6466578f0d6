/*
 * Checks whether the running Android version is API level 30 or newer.
 */
package util;

import android.os.Build;

public class PlatformUtils {

    /** Android 11 (API 30) or newer. */
    public static boolean isAndroid11() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }
}
