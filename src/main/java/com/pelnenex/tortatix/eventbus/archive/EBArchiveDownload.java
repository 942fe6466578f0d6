/*
 * Pairs a chat message with an outcome code that callers set to DOWN_FAIL (0) or DOWN_SUCCESS (1);
 * the constructor and setter accept any int, so other values pass through unchecked.
 */
package com.pelnenex.tortatix.eventbus.archive;

import com.pelnenex.tortatix.database.dao.domain.ChatMsg;

/**
 * 类介绍: 聊天记录文件下载消息
 */
public class EBArchiveDownload {
    public static final int DOWN_FAIL = 0;
    public static final int DOWN_SUCCESS = 1;

    private ChatMsg chatMsg;
    private int type;

    public EBArchiveDownload(ChatMsg chatMsg, int type) {
        this.chatMsg = chatMsg;
        this.type = type;
    }

    public ChatMsg getChatMsg() {
        return chatMsg;
    }

    public int getType() {
        return type;
    }

    public void setChatMsg(ChatMsg chatMsg) {
        this.chatMsg = chatMsg;
    }

    public void setType(int type) {
        this.type = type;
    }
}
