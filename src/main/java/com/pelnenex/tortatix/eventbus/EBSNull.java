/*
 * Field-less event; receiving an instance is the whole refresh signal.
 */
package com.pelnenex.tortatix.eventbus;

/**
 * 刷新主页面头像Notification
 */
public class EBSNull {

    public EBSNull() {
    }

}
