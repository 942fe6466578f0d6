package storage;

import android.os.Build;
import android.os.Environment;

public class StorageUtils {

    /** Whether external storage is mounted read-write (so app-specific external folders work). */
    public static boolean isExternalAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Whether the app may write to the shared external storage root: mounted, and before
     * Android 10 or with legacy / all-files access.
     */
    public static boolean isExternalEnabled() {
        if (!isExternalAvailable()) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
            return true;
        }
        return Environment.isExternalStorageLegacy();
    }
}
