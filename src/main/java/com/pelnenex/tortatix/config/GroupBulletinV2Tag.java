/*
 * Persists per-group bulletin state in a preferences file private to the current account: the last
 * create time, the last update time and a closed flag. Each public method takes a group id and
 * builds a key from a prefix plus that id. It then goes through private helpers that reopen the
 * file on every call, naming it from MemoryMgr's self code. A change of account therefore switches
 * files, with no cached state to reset. Long values are written with commit and the closed flag
 * with apply.
 */
package com.pelnenex.tortatix.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.manager.MemoryMgr;

public class GroupBulletinV2Tag {

    private static final String LAST_CREATE = "last_create_";
    private static final String LAST_UPDATE = "last_update_";
    /**
     * Unlike the other two prefixes this one has no trailing underscore, so group id "g1" is
     * stored as "last_closeg1"; changing the literal would lose saved flags.
     */
    private static final String LAST_CLOSE = "last_close";
    private static final String SP_FILE_NAME = "group_bulletin_v2_";

    private static void setBooleanValue(Context context, String key, boolean bool) {
        setBooleanValue(context, key, bool, true);
    }

    /**
     * commit writes to disk before returning; apply updates memory at once and writes in the
     * background.
     */
    private static void setBooleanValue(Context context, String key, boolean bool, boolean isCommit) {
        SharedPreferences.Editor edit = getEdit(context);
        if (isCommit) {
            edit.putBoolean(key, bool).commit();
        } else {
            edit.putBoolean(key, bool).apply();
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

    private static void setIntValue(Context context, String key, int integer) {
        getEdit(context)
                .putInt(key, integer)
                .commit();
    }

    private static void setLongValue(Context context, String key, long integer) {
        getEdit(context)
                .putLong(key, integer)
                .commit();
    }

    /**
     * Clears only the file of the account that is current at call time, and returns commit's
     * success flag.
     */
    public static boolean deleteSP(Context context) {
        return getEdit(context)
                .clear()
                .commit();
    }

    private static boolean getBooleanValue(Context context, String key, boolean defaultValue) {
        return getEventSp(context).getBoolean(key, defaultValue);
    }

    private static SharedPreferences.Editor getEdit(Context context) {
        return getEventSp(context)
                .edit();
    }

    /**
     * The file name is derived again on each call, e.g. self code "1001" gives
     * "group_bulletin_v2_1001".
     */
    private static SharedPreferences getEventSp(Context context) {
        return context
                .getSharedPreferences(SP_FILE_NAME + MemoryMgr.getInstance().getSelfCode(), Context.MODE_PRIVATE);
    }

    private static int getIntValue(Context context, String key, int defaultValue) {
        return getEventSp(context).getInt(key, defaultValue);
    }

    private static long getLongValue(Context context, String key, long defaultValue) {
        return getEventSp(context).getLong(key, defaultValue);
    }

    /**
     * A value of another type under the key makes getString throw; the catch turns that into the
     * default.
     */
    private static String getStringValue(Context context, String key, String defaultValue) {
        try {
            return getEventSp(context).getString(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * 获取群公告最后更新时间
     *
     * @param gid
     * @return
     */
    public static long getGroupBulletinLastUpdate(String gid) {
        return getLongValue(MyAppApplication.getContext(), LAST_UPDATE + gid, 0);
    }

    /**
     * 获取群公告最后创建时间
     *
     * @param gid
     * @return
     */
    public static long getGroupBulletinLastCreate(String gid) {
        return getLongValue(MyAppApplication.getContext(), LAST_CREATE + gid, 0);
    }

    /**
     * 设置群公告最后创建时间
     *
     * @param gid
     * @param value
     */
    public static void setGroupBulletinLastCreate(String gid, long value) {
        setLongValue(MyAppApplication.getContext(), LAST_CREATE + gid, value);
    }

    /**
     * 设置群公告状态
     *
     * @param gid
     * @param isclosed
     */
    public static void setGroupBulletinClosed(String gid, boolean isclosed) {
        // Uses apply, so the call returns before the flag reaches disk, while reads in this
        // process see it at once.
        setBooleanValue(MyAppApplication.getContext(), LAST_CLOSE + gid, isclosed, false);
    }

    /**
     * 获取群公告状态
     *
     * @param gid
     * @return 默认群公告未关闭
     */
    public static boolean getGroupBulletinClosed(String gid) {
        // Defaults to false, so a group with no saved flag counts as not closed.
        return getBooleanValue(MyAppApplication.getContext(), LAST_CLOSE + gid, false);
    }

    /**
     * 设置群公告最后更新时间
     *
     * @param gid
     * @param value
     */
    public static void setGroupBulletinLastUpdate(String gid, long value) {
        setLongValue(MyAppApplication.getContext(), LAST_UPDATE + gid, value);
    }

    /**
     * 获取群公告最后更新时间
     * @param gid
     * @return 群公告最后更新时间；如果默认值为0
     */
    public static long getGroupBulletinLastUpdate2(String gid) {
        // Reads the same key with the same default as getGroupBulletinLastUpdate, so both always
        // return the same value.
        return getLongValue(MyAppApplication.getContext(), LAST_UPDATE + gid, 0);
    }
}
