package com.pelnenex.tortatix.eventbus;

/**
 * 查看是否显示前台界面
 */

public class EBCheckIfShowOnlineView {
}
