/*
 * Carries a chosen user list for the do-not-disturb whitelist.
 */
package com.pelnenex.tortatix.eventbus;

import com.pelnenex.tortatix.database.dao.domain.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 刷新免打扰白名单
 */
public class EBSelectNotDisturbWhiteListSendUserList {

    /**
     * ****用户列表****
     */
    private List<User> mUserList;

    /**
     * Copies into a new ArrayList, so later changes to the caller's list do not show here; a null
     * argument yields an empty list.
     */
    public EBSelectNotDisturbWhiteListSendUserList(List<User> userList) {
        mUserList = new ArrayList<>();
        if (userList != null) {
            mUserList.addAll(userList);
        }
    }

    /**
     * Returns the internal list itself, so receivers that modify it change what other receivers of
     * this same event see.
     */
    public List<User> getUserList() {
        return mUserList;
    }
}
