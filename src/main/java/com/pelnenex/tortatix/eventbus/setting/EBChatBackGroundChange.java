/*
 * Wraps a single ChatBackGround object; the getter returns the same reference the constructor or
 * setter stored, so changes to that object are seen by every holder.
 */
package com.pelnenex.tortatix.eventbus.setting;

import com.pelnenex.tortatix.database.dao.domain.setting.ChatBackGround;

/**
 * 类介绍: 背景修改反馈
 */
public class EBChatBackGroundChange {
    private ChatBackGround chatBackGround;

    public EBChatBackGroundChange(ChatBackGround chatBackGround) {
        this.chatBackGround = chatBackGround;
    }

    public ChatBackGround getChatBackGround() {
        return chatBackGround;
    }

    public void setChatBackGround(ChatBackGround chatBackGround) {
        this.chatBackGround = chatBackGround;
    }
}
