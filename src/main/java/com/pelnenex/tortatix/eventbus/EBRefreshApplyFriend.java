/*
 * Field-less event; receiving an instance is the whole refresh signal.
 */
package com.pelnenex.tortatix.eventbus;

/**
 * 刷新申请好友页面未读数
 */
public class EBRefreshApplyFriend {

    public EBRefreshApplyFriend() {
    }

}
