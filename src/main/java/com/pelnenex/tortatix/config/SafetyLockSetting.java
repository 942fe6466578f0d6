/*
 * Persists app-lock settings in a preferences file scoped to both the current account and the
 * debug environment type: lock on, a password string, a last time, auto lock, fingerprint, and a
 * flag for entry from login. Each public method builds the file name afresh through getEventSp, so
 * switching account or environment points every later call at a different file. The lock-on,
 * fingerprint and from-login writes commit synchronously; the password, last-time and auto-lock
 * writes use apply.
 */
package com.pelnenex.tortatix.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelnenex.tortatix.repository.setting.DebugRepository;

public class SafetyLockSetting {

    /**
     * Stored key names; changing one strands values saved under the old name.
     */
    private static final String IS_SET_LOCK = "is_set_lock";
    private static final String PASSWORD_KEY = "password";
    private static final String LAST_TIME_KEY = "last_time";
    private static final String AUTO_LOCK_KEY = "auto_lock";
    private static final String FINGER_PRINT_KEY = "finger_print";
    private static final String FROM_LOGIN_KEY = "from_login";

    private static void setBooleanValue(Context context, String key, boolean bool) {
        setBooleanValue(context, key, bool, true);
    }

    /**
     * With isCommit true the call blocks until the value is written; with false it applies in
     * memory at once and writes to disk later.
     */
    private static void setBooleanValue(Context context, String key, boolean bool, boolean isCommit) {
        SharedPreferences.Editor edit = getEdit(context);
        if (isCommit) {
            edit.putBoolean(key, bool).commit();
        } else {
            edit.putBoolean(key, bool).apply();
        }
    }

    private static void setLongValue(Context context, String key, long bool) {
        setLongValue(context, key, bool, true);
    }

    private static void setLongValue(Context context, String key, long bool, boolean isCommit) {
        SharedPreferences.Editor edit = getEdit(context);
        if (isCommit) {
            edit.putLong(key, bool).commit();
        } else {
            edit.putLong(key, bool).apply();
        }
    }

    private static void setStringValue(Context context, String key, String bool) {
        setStringValue(context, key, bool, true);
    }

    private static void setStringValue(Context context, String key, String bool, boolean isCommit) {
        SharedPreferences.Editor edit = getEdit(context);
        if (isCommit) {
            edit.putString(key, bool).commit();
        } else {
            edit.putString(key, bool).apply();
        }
    }

    private static void setIntValue(Context context, String key,int integer) {
        getEdit(context)
                .putInt(key, integer)
                .commit();
    }

    public static void setOpenLock(Context context, boolean openLock) {
        // Committed, so the flag is on disk before this returns.
        setBooleanValue(context, IS_SET_LOCK, openLock);
    }

    public static boolean getOpenLock(Context context) {
        return getBooleanValue(context, IS_SET_LOCK, false);
    }

    public static void setCommandPassword(Context context, String password) {
        // Applied asynchronously: reads in this process see it at once, but it may not yet be on
        // disk if the process ends.
        setStringValue(context, PASSWORD_KEY, password, false);
    }

    public static String getCommandPassword(Context context) {
        // Returns an empty string when nothing is stored.
        return getStringValue(context, PASSWORD_KEY, "");
    }

    public static void setLastTime(Context context, long time) {
        // Also written with apply.
        setLongValue(context, LAST_TIME_KEY, time, false);
    }

    public static long getLastTime(Context context) {
        // 0 when no time has been saved for this account and environment.
        return getLongValue(context, LAST_TIME_KEY, 0);
    }

    public static void setAutoLock(Context context, boolean auto) {
        setBooleanValue(context, AUTO_LOCK_KEY, auto, false);
    }

    public static boolean getAutoLock(Context context) {
        return getBooleanValue(context, AUTO_LOCK_KEY, false);
    }

    public static void setOpenFingerprint(Context context, boolean openFingerprint) {
        setBooleanValue(context, FINGER_PRINT_KEY, openFingerprint);
    }

    public static boolean getOpenFingerprint(Context context) {
        return getBooleanValue(context, FINGER_PRINT_KEY, false);
    }

    public static void setFromLogin(Context context, boolean fromLogin) {
        setBooleanValue(context, FROM_LOGIN_KEY, fromLogin);
    }

    public static boolean getFromLogin(Context context) {
        return getBooleanValue(context, FROM_LOGIN_KEY, false);
    }

    /**
     * Each getter returns its default only when the key is absent from the current file.
     */
    private static boolean getBooleanValue(Context context, String key, boolean defaultValue) {
        return getEventSp(context).getBoolean(key, defaultValue);
    }

    private static int getIntValue(Context context, String key, int defaultValue) {
        return getEventSp(context).getInt(key, defaultValue);
    }

    private static long getLongValue(Context context, String key, long defaultValue) {
        return getEventSp(context).getLong(key, defaultValue);
    }

    /**
     * Has no catch: a non-string value under the key makes getString throw ClassCastException to
     * the caller.
     */
    private static String getStringValue(Context context, String key, String defaultValue) {
        return getEventSp(context).getString(key, defaultValue);
    }

    private static SharedPreferences.Editor getEdit(Context context) {
        return getEventSp(context)
                .edit();
    }

    /**
     * Example: code "1001" and an environment part rendered as "0" give the file
     * "10010_safetyLock.pref"; the two parts are joined with no separator.
     */
    private static SharedPreferences getEventSp(Context context) {
        return context.getSharedPreferences(MyAppSetting.getCode(context) + DebugRepository.INSTANCE.getEnvironmentTypeWithInit() + "_safetyLock.pref", Context.MODE_PRIVATE);
    }

    /**
     * Empties only the file for the current account and environment; other combinations keep their
     * settings. Uses commit, so the clear is on disk when this returns.
     */
    public static void clear(Context context) {
        getEventSp(context).edit().clear().commit();
    }
}
