/*
 * No fields or logic; receiving an instance is the whole message.
 */
package com.pelnenex.tortatix.eventbus.autostart;

/**
 * 类介绍: 显示自启动管理的弹窗
 */
public class EBShowAutoStartGuideDialog {
    public EBShowAutoStartGuideDialog() {
    }
}
