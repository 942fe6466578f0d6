/*
 * Stores the current account's ManagerableTeamMember list in the default ACache, keyed by the
 * account code from MyAppSetting and written with a save-time argument. Both read and save catch
 * any exception and only print it. A failed read therefore returns null, and a failed save is only
 * logged.
 */
package com.pelnenex.tortatix.cache.model;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.cache.ACache;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.model.ManagerableTeamMember;

import java.util.ArrayList;

public class ManagerableTeamListCache {

    // 时间   一天
    private static final int LAST_REQ_COMPANY_DELAY = 24 * 60 * 60 * 1000;

    //公司缓存key
    private static final String MANAGERABLE_TEAM_LIST_SELF_CODE = "managerable_team_list_selfcode_";

    public static String getKey() {
        // The key follows the account code read at call time, so switching accounts switches the
        // cached list.
        return MANAGERABLE_TEAM_LIST_SELF_CODE + MyAppSetting.getCode(MyAppApplication.getContext());
    }


    /**
     * 读取缓存
     *
     */
    public static ArrayList<ManagerableTeamMember> read() {
        ArrayList<ManagerableTeamMember> teamList = null;
        try {
            Object object = ACache.get(MyAppApplication.getContext()).getAsObject(getKey());
            // Only the container type is checked. The cast to a member list is unchecked, so
            // element types are not verified here.
            if (object != null && object instanceof ArrayList) {
                teamList = (ArrayList<ManagerableTeamMember>) object;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return teamList;
    }


    /**
     * 保存缓存
     */
    public static void save(ArrayList<ManagerableTeamMember> teamList) {
        if (teamList != null) {
            try {
                // The save-time argument is 24*60*60*1000 = 86,400,000.
                ACache.get(MyAppApplication.getContext()).put(getKey(), teamList, LAST_REQ_COMPANY_DELAY);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
