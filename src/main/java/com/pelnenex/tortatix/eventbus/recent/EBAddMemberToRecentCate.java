package com.pelnenex.tortatix.eventbus.recent;

import com.pelnenex.tortatix.database.dao.domain.User;

import java.util.HashMap;

/**
 * 选择联系人结束后，把选中的人加入最近联系人分组
 */
public class EBAddMemberToRecentCate {
    private HashMap<String, User> userHashMap;

    public HashMap<String, User> getUserHashMap() {
        return userHashMap;
    }

    /**
     * Keeps a copy: the selection map handed in is cleared once the selection ends.
     */
    public void setUserHashMap(HashMap<String, User> userHashMap) {
        this.userHashMap = userHashMap == null ? null : new HashMap<>(userHashMap);
    }
}
