/*
 * Event pairing a ChatMsg with an operation code: INSERT is 1, UPDATE is 2 and DELETE is 3.
 */
package com.pelnenex.tortatix.eventbus;

import com.pelnenex.tortatix.database.dao.domain.ChatMsg;

public class EBArchiveReceive {
    public static final int INSERT = 1;
    public static final int UPDATE = 2;
    public static final int DELETE = 3;

    /**
     * Fixed at construction because it has no setter; only the operation code can be changed
     * later, through setType.
     */
    private ChatMsg mChatMsg;
    private int type;

    public EBArchiveReceive(ChatMsg chatMsg, int type) {
        mChatMsg = chatMsg;
        this.type = type;
    }

    public ChatMsg getChatMsg() {
        return mChatMsg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
