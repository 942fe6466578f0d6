/*
 * Carries only a chat room ID, exposed as a public mutable field.
 */
package com.pelnenex.tortatix.eventbus.chat.manage;

public class EBManagerMsgDeleted {
    public String chatRoomId;

    public EBManagerMsgDeleted(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }
}
