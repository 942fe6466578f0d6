/*
 * Caches two kinds of web-side results per account in the default ACache: an AppBlock of apps for
 * each team id, and the list of TeamInfoShowInUser teams. Each read/save pair builds its key from
 * a prefix plus the account code from MyAppSetting. Saves ignore null input. Reads catch and print
 * any exception and return null when the entry is missing, of the wrong type or fails to load. The
 * class holds only static members although it implements Serializable.
 */
package com.pelnenex.tortatix.cache.model;

import android.text.TextUtils;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.cache.ACache;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.model.user.TeamInfoShowInUser;
import com.pelnenex.tortatix.retorfit.entity.AppBlock;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * APP Cache utils
 * <p>
 * 网页端接口所有请求缓存
 */
public class WebAppCache implements Serializable {


    private static final long serialVersionUID = 5929155816406436247L;

    // 团队列表Key前缀
    private static final String TEAM_LIST_SELF_CODE = "team_list_";

    // 应用列表Key前缀
    private static final String WEB_APP_LIST_SELF_CODE = "web_app_list_in_team_";

    private static String getAppsKey(String cid) {
        final String baseKey = WEB_APP_LIST_SELF_CODE + MyAppSetting.getCode(MyAppApplication.getContext());
        String key;
        // Account "u1" with cid "t9" gives "web_app_list_in_team_u1_t9". A null or empty cid gives
        // "web_app_list_in_team_u1", a separate slot that matches no team.
        if (!TextUtils.isEmpty(cid)) {
            key = baseKey + "_" + cid;
        } else {
            key = baseKey;
        }
        return key;
    }

    // 读取团队缓存
    public static AppBlock readTeamApps(String cid) {
        AppBlock appBlock = null;
        try {
            Object data = ACache.get(MyAppApplication.getContext()).getAsObject(getAppsKey(cid));
            // instanceof is false for null, so no separate null check is needed.
            if (data instanceof AppBlock) {
                appBlock = (AppBlock) data;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return appBlock;
    }

    // 保存团队缓存
    public static void saveTeamAppInfo(String cid, AppBlock team) {
        // Null is not stored, so an earlier AppBlock for this team remains readable.
        if (team == null) {
            return;
        }
        try {
            ACache.get(MyAppApplication.getContext()).put(getAppsKey(cid), team);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 团队列表缓存Key
    private static String getTeamListKey() {
        // This key has no team part: each account holds exactly one team list.
        return TEAM_LIST_SELF_CODE + MyAppSetting.getCode(MyAppApplication.getContext());
    }

    public static ArrayList<TeamInfoShowInUser> readTeamList() {
        ArrayList<TeamInfoShowInUser> teamList = null;
        try {
            Object data = ACache.get(MyAppApplication.getContext()).getAsObject(getTeamListKey());
            // Only the ArrayList type is checked; element types are not verified by the unchecked
            // cast.
            if (data instanceof ArrayList) {
                teamList = (ArrayList<TeamInfoShowInUser>) data;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return teamList;
    }

    // 保存团队缓存
    public static void saveTeamInfoList(ArrayList<TeamInfoShowInUser> teamList) {
        // A null list returns early, leaving any earlier list in place.
        if (teamList == null) {
            return;
        }
        try {
            ACache.get(MyAppApplication.getContext()).put(getTeamListKey(), teamList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
