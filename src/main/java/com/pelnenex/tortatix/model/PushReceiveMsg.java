/*
 * Gson wrapper whose payload object maps straight into ChatMsg; Gson's default parsing ignores any
 * other top-level keys.
 */
package com.pelnenex.tortatix.model;

import com.google.gson.annotations.SerializedName;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;

/**
 * Push消息bean类
 */

public class PushReceiveMsg {
    @SerializedName("payload")
    private ChatMsg chatMsg;

    public ChatMsg getChatMsg() {
        return chatMsg;
    }

    public void setChatMsg(ChatMsg chatMsg) {
        this.chatMsg = chatMsg;
    }
}
