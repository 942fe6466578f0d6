package com.pelnenex.tortatix.eventbus;

import com.pelnenex.tortatix.database.dao.domain.User;

import java.util.HashMap;

/**
 * 选择成员结束后，把选中的成员加入正在创建的群
 */
public class EBCreateGroupAdd {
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
