/*
 * Gates Android logcat output behind one static level: each method returns early unless logLevel
 * is at or below its own threshold, and the format variants call String.format only when arguments
 * are passed.
 */
package app.log;

import android.util.Log;

public class LogUtil {

    // A method logs only while logLevel is at or below its own level; 5 silences all of them.
    private static int logLevel = 5;

    public static void verbose(String tag, String format, Object... args) {
        if (logLevel > 0) {
            return;
        }

        // With no arguments the format string is logged unchanged, so a stray percent sign is
        // never parsed.
        if (args.length > 0) {
            format = String.format(format, args);
        }

        Log.v(tag, format);
    }

    public static void debug(String tag, String message) {
        if (logLevel > 1) {
            return;
        }

        Log.d(tag, message);
    }
    public static void debugFormat(String tag, String format, Object... args) {
        if (logLevel > 1) {
            return;
        }

        if (args.length > 0) {
            format = String.format(format, args);
        }

        Log.d(tag, format);
    }
    public static void info(String tag, String message) {
        if (logLevel > 2) {
            return;
        }

        Log.i(tag, message);
    }
    public static void infoFormat(String tag, String format, Object... args) {
        if (logLevel > 2) {
            return;
        }

        if (args.length > 0) {
            format = String.format(format, args);
        }

        Log.i(tag, format);
    }

    public static void error(String tag, String message) {
        // No method checks level 3, so setting 3 or 4 leaves only error calls logging.
        if (logLevel > 4) {
            return;
        }

        Log.e(tag, message);
    }
}
