/*
 * Holds no data; a receiver reacts to its type alone.
 */
package com.pelnenex.tortatix.eventbus.apps;

/**
 * 类介绍: 刷新网页应用列表
 */
public class EBRefreshWebAppList {
    public EBRefreshWebAppList() {}
}
