package storage;

import android.os.Environment;

public class SdCardUtil {

    /** Whether external storage (the "SD card") is mounted read-write. */
    public static boolean hasSdCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
