/*
 * Holds no fields; its type alone serves as the signal.
 */
package com.pelnenex.tortatix.eventbus.archive;

/**
 * 类介绍: 刷新聊天记录列表页面
 */
public class EBArchiveRefreshList {
    public EBArchiveRefreshList() {}

}
