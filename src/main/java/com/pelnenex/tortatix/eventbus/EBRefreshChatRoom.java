/*
 * Event with a public, writable chatRoomId; the no-argument constructor leaves it null.
 */
package com.pelnenex.tortatix.eventbus;

/**
 * 通知聊天室重新加载消息；chatRoomId 为 null 时刷新当前打开的聊天室
 */
public class EBRefreshChatRoom {
    public String chatRoomId;

    public EBRefreshChatRoom() {
    }

    public EBRefreshChatRoom(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }
}
