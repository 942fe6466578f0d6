/*
 * Persists per-user permission values in a private SharedPreferences file, prefixing each key with
 * the self code from MemoryMgr so different accounts on one device keep separate entries. Public
 * setters pass a flag down to typed helpers, which write through a fresh Editor with either commit
 * or apply. getEventSp reopens the file on each call, and Gson from GsonUtil converts
 * UserPermission objects to and from JSON.
 */
package com.pelnenex.tortatix.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.retorfit.entity.UserPermission;
import com.pelnenex.tortatix.utils.GsonUtil;
import com.pelnenex.tortatix.utils.PalLog;

import org.apache.commons.lang3.StringUtils;

/**
 * 管理用户权限共享文件
 */
public class AppUserPermission {

    /**
     * Key suffixes appended to the self code. With self code "u1" the int lands under
     * "u1user_permission", and a null self code concatenates as the text "null".
     */
    private static final String USER_PERMISSION = "user_permission";
    private static final String USER_PERMISSION_TAG = "user_permission_tag";

    private static final String USER_PERMISSION_LIST = "user_permission_list";

    private static final String TAG = "AppUserPermission";

    /**
     * Opened with MODE_PRIVATE, so only this app can read it.
     */
    private static final String SP_FILE_USER_PERMISSION = "sp_file_user_permission";

    /**
     * Overloads without a flag default to commit, the synchronous write.
     */
    private static void setBooleanValue(Context context, String key, boolean value) {
        setBooleanValue(context, key, value, true);
    }

    private static void setIntValue(Context context, String key, int value) {
        getEdit(context).putInt(key, value).commit();
    }

    private static void setStringValue(Context context, String key, String value) {
        setStringValue(context, key, value, true);
    }

    /**
     * commit blocks until the value is on disk and returns a success flag, which is ignored here.
     * apply updates the in-memory copy at once and writes in the background.
     */
    private static void setBooleanValue(Context context, String key, boolean value, boolean isCommit) {
        if (isCommit) {
            getEdit(context).putBoolean(key, value).commit();
        }else{
            getEdit(context).putBoolean(key, value).apply();
        }
    }

    private static void setIntValue(Context context, String key, int value, boolean isCommit) {
        if (isCommit) {
            getEdit(context).putInt(key, value).commit();
        }else{
            getEdit(context).putInt(key, value).apply();
        }
    }


    private static void setStringValue(Context context, String key, String value, boolean isCommit) {
        if (isCommit) {
            getEdit(context).putString(key, value).commit();
        }else{
            getEdit(context).putString(key, value).apply();
        }
    }


    private static boolean getBooleanValue(Context context, String key, boolean d) {
        return getEventSp(context).getBoolean(key, d);
    }

    private static SharedPreferences.Editor getEdit(Context context) {
        return getEventSp(context).edit();
    }

    /**
     * Android caches SharedPreferences per file name within a process, so calling this on every
     * read or write reuses one instance.
     */
    private static SharedPreferences getEventSp(Context context) {
        return context.getSharedPreferences(SP_FILE_USER_PERMISSION, Context.MODE_PRIVATE);
    }

    private static int getIntValue(Context context, String key, int d) {
        return getEventSp(context).getInt(key, d);
    }
    /**
     * Only the string getter catches. getString throws ClassCastException when the key holds
     * another type, and the default d is returned instead.
     */
    private static String getStringValue(Context context, String key, String d) {
        try {
            return getEventSp(context).getString(key, d);
        } catch (Exception e) {
            return d;
        }
    }

    /**
     * A parse failure is logged and leaves the result null.
     */
    public static UserPermission getUserPermissionList () {
        Gson gson = GsonUtil.getInstance().getGson();
        String selfCode = MemoryMgr.getInstance().getSelfCode();
        String content = "";
        UserPermission userPermission = null;
        try {
            userPermission = gson.fromJson(content, UserPermission.class);
        } catch (Exception e){
            PalLog.d(TAG, "getUserPermissionList ->error");
            e.printStackTrace();
        }
        return userPermission;
    }

    public static void setUserPermissionList (Context context, UserPermission userPermission){
        // A null permission is logged and nothing is written.
        if (userPermission == null) {
            PalLog.e(TAG, "setUserPermissionList userPermission->error");
            return;
        }
        Gson gson = GsonUtil.getInstance().getGson();
        String selfCode = MemoryMgr.getInstance().getSelfCode();
        String permissionJson = gson.toJson(userPermission);
        // StringUtils.isEmpty is true for both null and empty, so a serialization that yields
        // nothing stops here.
        if (StringUtils.isEmpty(permissionJson)) {
            PalLog.e(TAG, "setUserPermissionList permissionJson->error");
            return;
        }
        String content = "";
        if (StringUtils.isEmpty(content)) {
            PalLog.e(TAG, "setUserPermissionList content->error");
            return;
        }
        setStringValue(context, selfCode + USER_PERMISSION_LIST, "");
    }

    /**
     * A true commitTmOvrWrite stores u synchronously with commit, and false uses apply; the tag
     * setter below follows the same rule.
     */
    public static void setUserPermission(Context context, int u, boolean commitTmOvrWrite) {
        String selfCode = MemoryMgr.getInstance().getSelfCode();
        setIntValue(context, selfCode + USER_PERMISSION, u, commitTmOvrWrite);
    }

    public static void setUserPermissionTag(Context context, String tag, boolean commitTmOvrWrite) {
        String selfCode = MemoryMgr.getInstance().getSelfCode();
        setStringValue(context, selfCode + USER_PERMISSION_TAG, tag, commitTmOvrWrite);
    }

}
