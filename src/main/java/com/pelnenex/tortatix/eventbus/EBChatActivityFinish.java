/*
 * Event that carries the code of one chat room, read back through getCode.
 */
package com.pelnenex.tortatix.eventbus;

/**
 * 通知关闭 code 对应的聊天室
 */
public class EBChatActivityFinish {
    private String mCode;

    public EBChatActivityFinish(String code) {
        mCode = code;
    }

    public String getCode() {
        return mCode;
    }
}
