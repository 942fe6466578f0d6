package com.pelnenex.tortatix.eventbus.todo;

import com.pelnenex.tortatix.database.dao.domain.User;

import java.util.HashMap;

/**
 * 选择成员结束后，把选中的人加为待办参与人
 */
public class EBAddTodoPartner {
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
