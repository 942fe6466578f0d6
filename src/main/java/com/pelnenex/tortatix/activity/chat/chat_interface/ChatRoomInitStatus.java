/*
 * Callbacks a chat room implements to restore a draft, the unread count and the level-switch
 * button.
 */
package com.pelnenex.tortatix.activity.chat.chat_interface;

public interface ChatRoomInitStatus {

    // 初始化消息草稿
    public void initDraft(String userCode);

    // 设置未读消息数
    public void initUnreadNum(int num);

    // 切换按钮
    public void initSwitchLevelButton(int currentLevel);
}
