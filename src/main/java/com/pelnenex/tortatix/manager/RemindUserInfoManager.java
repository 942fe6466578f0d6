/*
 * Keeps a process-wide list of users who may be @-mentioned in a piece of text, and turns the
 * finished text into the codes of the users it mentions. Entries are appended by the addUser
 * overloads and removed by user code, by position, or by position checked against a name.
 * getRemindsUserCodeArr then matches each entry's display name and clears the list. All methods
 * are static and share the one list, which is created on the first add and set back to null by
 * cleanData, so getsUserInfos can return null.
 */
package com.pelnenex.tortatix.manager;

import com.pelnenex.tortatix.model.RemindUserInfo;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class RemindUserInfoManager {

    /**
     * Null until the first add and again after cleanData.
     */
    private static List<RemindUserInfo> sUserInfos;

    /**
     * Null entries are rejected, but duplicates are not checked, so the same user can be added
     * twice.
     */
    public static void addUser(RemindUserInfo remindUserInfo) {
        if (remindUserInfo == null) {
            PalLog.e("RemindUserInfoManager", "addUser:input is null>error!");
            return;
        }
        initArr();
        sUserInfos.add(remindUserInfo);
    }

    /**
     * Removes only the first entry whose user code matches.
     */
    public static void delUser(String userCode) {
        if (StringUtils.isEmpty(userCode)) {
            PalLog.e("RemindUserInfoManager", "delUser:input is null>error!");
            return;
        }
        if (!ListUtil.isListAvailable(sUserInfos)) {
            PalLog.e("RemindUserInfoManager", "delUser:sUserInfos is null>error!");
            return;
        }
        int index = getUserInArr(userCode);
        if (index < 0) {
            PalLog.e("RemindUserInfoManager", "delUser:index is -1, user not in arr>error!");
            return;
        }
        sUserInfos.remove(index);
    }

    /**
     * Adds with no null or duplicate check.
     */
    public static void addUser(String userCode, String userName, String atShowName) {
        RemindUserInfo remindUserInfo = new RemindUserInfo(userCode, userName, atShowName);
        initArr();
        sUserInfos.add(remindUserInfo);
    }

    /**
     * Returns the removed entry, or null when the index is outside the list.
     */
    public static RemindUserInfo delUser(int index) {
        if (!ListUtil.isIndexAvailableInList(index, sUserInfos)) {
            PalLog.e("RemindUserInfoManager", "delUser:index input is not available>error!");
            return null;
        }
        return sUserInfos.remove(index);
    }

    /**
     * The index is trusted only when the entry there has the given name as its user name or
     * display name. Otherwise the first entry whose display name equals it is removed. Example:
     * for [Ann, Bob], delUser(0, Bob) finds no match at position 0 and removes position 1.
     */
    public static boolean delUser(int index, String userName) {
        if (!ListUtil.isListAvailable(sUserInfos)) {
            PalLog.e("RemindUserInfoManager", "delUser:sUserInfos is null>error!");
            return false;
        }
        if (index < 0) {
            PalLog.e("RemindUserInfoManager", "delUser:input index < 0 >error!");
            return false;
        }

        if (!ListUtil.isIndexAvailableInList(index, sUserInfos)) {
            int indexInData = getUserInArrByName(userName);
            if (indexInData < 0) {
                PalLog.d("RemindUserInfoManager", "delUser:indexInData < 0 !");
                return false;
            }
            sUserInfos.remove(indexInData);
            return true;
        } else {//用户在列表中下标对上
            RemindUserInfo remindUserInfo = sUserInfos.get(index);
            if (userName.equals(remindUserInfo.getUserName()) || userName.equals(remindUserInfo.getAtShowName())) {
                PalLog.d("RemindUserInfoManager", "delUser:user index!");
                sUserInfos.remove(index);
                return true;
            }
        }
        //列表中下标不是名字对应的下标
        int indexInData = getUserInArrByName(userName);
        if (indexInData < 0) {
            PalLog.d("RemindUserInfoManager", "delUser:indexInData < 0 !");
            return false;
        }
        sUserInfos.remove(indexInData);
        return true;
    }

    /**
     * 清除缓存数据
     */
    public static void cleanData() {
        if (sUserInfos != null) {
            sUserInfos.clear();
            sUserInfos = null;
        }
    }

    public static String[] getRemindsUserCodeArr(String content) {
        if (StringUtils.isEmpty(content)) {
            PalLog.e("RemindUserInfoManager", "getRemindsUserCodeArr:content input is null>error!");
            return null;
        }
        if (!ListUtil.isListAvailable(sUserInfos)) {
            PalLog.e("RemindUserInfoManager", "getRemindsUserCodeArr:no data in list!>error!");
            return null;
        }
        List<String> userCodeList = new ArrayList<>();
        for (RemindUserInfo remindUserInfo : sUserInfos) {
            String atShowName=remindUserInfo.getAtShowName();

            if (content.contains("@"+atShowName+" ")) {
                userCodeList.add(remindUserInfo.getUserCode());
            }
        }
        String[] resultArr = null;
        if (ListUtil.isListAvailable(userCodeList)) {
            int size = userCodeList.size();
            resultArr = new String[size];
            for (int i = 0; i < size; i++) {
                resultArr[i] = userCodeList.get(i);
            }
        }
        // The list is dropped after every scan that gets this far, whether or not anything
        // matched; the two early returns leave it as is.
        cleanData();
        return resultArr;
    }


    /**
     * Callers must first make sure the list exists. Returns -1 when no entry has the code.
     */
    private static int getUserInArr(String userCode) {
        if (StringUtils.isEmpty(userCode)) {
            PalLog.e("RemindUserInfoManager", "getUserInArr:input is null>error!");
            return -1;
        }
        for (int i = 0; i < sUserInfos.size(); i++) {
            if (sUserInfos.get(i).getUserCode().equals(userCode)) {
                return i;
            }
        }
        return -1;
    }
    /**
     * Compares display names only, not user names.
     */
    private static int getUserInArrByName(String atShowName) {
        if (StringUtils.isEmpty(atShowName)) {
            PalLog.e("RemindUserInfoManager", "getUserInArrByName:input is null>error!");
            return -1;
        }
        for (int i = 0; i < sUserInfos.size(); i++) {
            if (sUserInfos.get(i).getAtShowName().equals(atShowName)) {
                return i;
            }
        }
        return -1;
    }



    /**
     * Returns the shared list itself, or null.
     */
    public static List<RemindUserInfo> getsUserInfos() {
        return sUserInfos;
    }

    private static void initArr() {
        if (sUserInfos == null) {
            sUserInfos = new ArrayList<RemindUserInfo>();
        }
    }

}
