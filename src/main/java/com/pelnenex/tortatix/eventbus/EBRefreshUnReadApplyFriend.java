/*
 * Field-less event; receiving an instance is the whole refresh signal.
 */
package com.pelnenex.tortatix.eventbus;

/**
 * 刷新主页未读人数
 */
public class EBRefreshUnReadApplyFriend {

    public EBRefreshUnReadApplyFriend() {
    }

}
