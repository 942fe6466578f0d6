/*
 * Keeps markers about filling FTS tables in a SharedPreferences file named per account: whether
 * history messages have filled the FTS table, the name of a fully filled table, and partial-fill
 * data. Public static accessors fetch the application context themselves, then go through private
 * typed helpers that all open the same file via getEventSp. Public setters write with apply.
 */
package com.pelnenex.tortatix.database.fts;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.config.MyAppSetting;

public class CompatSetting {
    private static final String SP_NAME = "fts_compat";

    private final static String HAS_HISTORY_MSG_FILLED_FTS_TABLE = "has_history_msg_filled_fts_table";

    private final static String COMPLETE_FILLED_TABLE_NAME = "complete_filled_table_name";

    private final static String PART_FILLED_TABLE_DATA = "part_filled_table_data";

    /**
     * The two-argument forms default to commit, which writes synchronously, unlike the public
     * setters.
     */
    private static void setBooleanValue(Context context, String key, boolean value) {
        setBooleanValue(context, key, value, true);
    }

    private static void setStringValue(Context context, String key, String value) {
        setStringValue(context, key, value, true);
    }

    private static void setBooleanValue(Context context, String key, boolean value, boolean isEnableInstantMode) {
        if (isEnableInstantMode) {
            getEdit(context).putBoolean(key, value).commit();
        } else {
            getEdit(context).putBoolean(key, value).apply();
        }
    }

    private static void setStringValue(Context context, String key, String value, boolean isEnableInstantMode) {
        if (isEnableInstantMode) {
            getEdit(context).putString(key, value).commit();
        } else {
            getEdit(context).putString(key, value).apply();
        }
    }

    private static boolean getBooleanValue(Context context, String key, boolean defValue) {
        return getEventSp(context).getBoolean(key, defValue);
    }

    /**
     * Returns an empty string when nothing has been stored under this key.
     */
    public static String getCompleteFilledTableName() {
        return getStringValue(MyAppApplication.getContext(), COMPLETE_FILLED_TABLE_NAME, "");
    }

    /**
     * Each call returns a new editor, so every setter commits or applies only its own single key.
     */
    private static SharedPreferences.Editor getEdit(Context context) {
        return getEventSp(context).edit();
    }

    /**
     * The file name is "fts_compat_" joined to MyAppSetting.getCode, so a code of 42 gives
     * "fts_compat_42" and each code keeps separate values; the code always comes from the
     * application context, even when another context is passed.
     */
    private static SharedPreferences getEventSp(Context context) {
        return context.getSharedPreferences(SP_NAME + "_" + MyAppSetting.getCode(MyAppApplication.getContext()), Context.MODE_PRIVATE);
    }

    private static int getIntValue(Context context, String key, int defValue) {
        return getEventSp(context).getInt(key, defValue);
    }

    private static long getLongValue(Context context, String key, long defValue) {
        return getEventSp(context).getLong(key, defValue);
    }


    public static String getPartFilledTableData() {
        return getStringValue(MyAppApplication.getContext(), PART_FILLED_TABLE_DATA, "");
    }

    /**
     * Falls back to defValue on any exception, such as the ClassCastException SharedPreferences
     * throws when the key holds a non-string value; the boolean, int and long getters have no such
     * guard.
     */
    private static String getStringValue(Context context, String key, String defValue) {
        String value;
        try {
            value = getEventSp(context).getString(key, defValue);
        } catch (Exception e) {
            value = defValue;
        }
        return value;
    }

    public static boolean hasHistoryMsgFilledFtsTable() {
        return getBooleanValue(MyAppApplication.getContext(), HAS_HISTORY_MSG_FILLED_FTS_TABLE, false);
    }

    public static void setCompleteFilledTableName(String value) {
        setStringValue(MyAppApplication.getContext(), COMPLETE_FILLED_TABLE_NAME, value, false);
    }

    /**
     * Writes with apply, so the value is visible in memory at once but reaches disk later; a
     * process kill in between can lose it.
     */
    public static void setHasHistoryMsgFilledFtsTable(boolean filled) {
        setBooleanValue(MyAppApplication.getContext(), HAS_HISTORY_MSG_FILLED_FTS_TABLE, filled, false);
    }

    private static void setIntValue(Context context, String key, int value) {
        getEdit(context).putInt(key, value).commit();
    }

    private static void setLongValue(Context context, String key, long value) {
        getEdit(context).putLong(key, value).commit();
    }

    public static void setPartFilledTableData(String data) {
        setStringValue(MyAppApplication.getContext(), PART_FILLED_TABLE_DATA, data, false);
    }


}
