// Stand-in for TigerDB's logger (cn.ittiger.database.log.DBLog): when enabled, the SQL the mapper runs is
// written to the Android log.
package cn.ittiger.database.log;

import android.util.Log;

public class DBLog {
    private static final String TAG = "TigerDB";
    private static boolean debug = false;

    public static void debugEnable(boolean enable) {
        debug = enable;
    }

    public static void d(String message) {
        if (debug) {
            Log.d(TAG, message);
        }
    }
}
