/*
 * Bundles a chat message with a remote code string; the constructor takes the code first and the
 * message second, which is the reverse of the field order, and both values can be replaced later
 * through setters.
 */
package com.pelnenex.tortatix.eventbus.chat;

import com.pelnenex.tortatix.database.dao.domain.ChatMsg;

/**
 * 类介绍: 解警中收到对方已拒绝您继续加入
 */
public class EBReceiveMsgReject {
    private ChatMsg chatMsg;
    private String remoteCode;

    public EBReceiveMsgReject(String remoteCode, ChatMsg chatMsg) {
        this.remoteCode = remoteCode;
        this.chatMsg = chatMsg;
    }

    public ChatMsg getChatMsg() {
        return chatMsg;
    }

    public String getRemoteCode() {
        return remoteCode;
    }

    public void setChatMsg(ChatMsg chatMsg) {
        this.chatMsg = chatMsg;
    }

    public void setRemoteCode(String remoteCode) {
        this.remoteCode = remoteCode;
    }
}
