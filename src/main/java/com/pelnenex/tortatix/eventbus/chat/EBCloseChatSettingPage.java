/*
 * Empty message type with a no-argument constructor and no state.
 */
package com.pelnenex.tortatix.eventbus.chat;

/**
 * 类介绍: 关闭聊天设置页面
 */
public class EBCloseChatSettingPage {
    public EBCloseChatSettingPage() {
    }
}
