/*
 * Field-less event; receiving an instance is the whole refresh signal.
 */
package com.pelnenex.tortatix.eventbus;

/**
 * 刷新头像
 */
public class EBRefreshAvatar {

    public EBRefreshAvatar() {
    }

}
