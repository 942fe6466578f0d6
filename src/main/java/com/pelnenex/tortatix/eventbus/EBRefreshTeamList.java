/*
 * Field-less event; receiving an instance is the whole refresh signal.
 */
package com.pelnenex.tortatix.eventbus;

/**
 * 通过EventBus通知刷新我的团队列表
 */
public class EBRefreshTeamList {
    public EBRefreshTeamList() {
    }
}
