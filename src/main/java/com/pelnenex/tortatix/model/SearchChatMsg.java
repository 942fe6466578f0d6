/*
 * Pairs the search hits with the position of the one on show. The constructor keeps the caller's
 * list reference, so later changes to that list are seen here, and index is not checked against
 * the list's size.
 */
package com.pelnenex.tortatix.model;

import com.pelnenex.tortatix.database.dao.domain.ChatMsg;

import java.util.List;

/**
 * 通过搜索，将搜索出来的消息传进去进行显示
 */

public class SearchChatMsg {
    List<ChatMsg> chatMsgList;
    int index;//当前显示的是哪一个消息

    public SearchChatMsg(List<ChatMsg> chatMsgList, int index) {
        this.chatMsgList = chatMsgList;
        this.index = index;
    }

    public List<ChatMsg> getChatMsgList() {
        return chatMsgList;
    }

    public int getIndex() {
        return index;
    }

    public void setChatMsgList(List<ChatMsg> chatMsgList) {
        this.chatMsgList = chatMsgList;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
