package com.pelnenex.tortatix.eventbus.search;

/**
 * 类介绍: 关闭搜索页
 */
public class EBCloseSearchPage {
    /**
     * Marker event with no data; its arrival alone triggers the close.
     */
    public EBCloseSearchPage() {
    }
}
