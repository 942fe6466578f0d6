/*
 * Names the user id found not to exist; the no-argument form leaves it null.
 */
package com.pelnenex.tortatix.eventbus;

/**
 * 告知用户不存在
 */
public class EBUserNotExist {

    public String userId;

    public EBUserNotExist(String userId) {
        this.userId = userId;
    }

    public EBUserNotExist() {
    }
}
