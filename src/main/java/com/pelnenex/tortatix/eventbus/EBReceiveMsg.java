/*
 * Carries one chat-message change from the message layer to a fragment, tagged by one of the six
 * type constants below. Each constructor fills a different set of fields, and the others stay
 * null. An INSERT or UPDATE built with a ChatMsg has no id list. A per-code id list form suits
 * batch cases. A map form suits MARKREAD. Receivers should read the fields that match the type.
 */
package com.pelnenex.tortatix.eventbus;

import com.pelnenex.tortatix.database.dao.domain.ChatMsg;

import java.util.List;
import java.util.Map;

/**
 * Fragment 消息通知类
 */
public class EBReceiveMsg {

    private String mRemoteCode;
    private ChatMsg mChatMsg;
    private String mScode;
    private int type;
    private List<String> mMsgIdList;
    private Map<String, List<String>> markreadScodeMap;

    /**
     * Defaults to false, so a receiver refreshes only the affected item unless a sender sets this
     * before posting.
     */
    private boolean isNotifyDataSetChangedAll;

    private boolean scrollToBottomWhenUpdateLast = false;

    /**
     * Values run 0x01 to 0x06 and are compared against getType(); none of them is zero, so a type
     * of 0 matches no constant.
     */
    public static final int INSERT = 0x01;
    public static final int UPDATE = 0x02;
    public static final int DELETE = 0x03;
    public static final int WITHDRAW = 0x04;
    public static final int MARKREAD = 0x05;
    public static final int REJECT = 0x06;


    public EBReceiveMsg(String remoteCode, int type, ChatMsg chatMsg) {
        this.mRemoteCode = remoteCode;
        this.type = type;
        this.mChatMsg = chatMsg;
    }

    /**
     * Leaves mChatMsg and markreadScodeMap null; suited to batch operations addressed by message
     * id within one scode.
     */
    public EBReceiveMsg(String mRemoteCode, String mScode, int type, List<String> mMsgIdList) {
        this.mRemoteCode = mRemoteCode;
        this.mScode = mScode;
        this.type = type;
        this.mMsgIdList = mMsgIdList;
    }

    /**
     * Maps a scode to the message ids marked read there; mChatMsg, mScode and mMsgIdList stay
     * null.
     */
    public EBReceiveMsg(String remoteCode, int type, Map<String, List<String>> markreadScodeMap) {
        this.mRemoteCode = remoteCode;
        this.type = type;
        this.markreadScodeMap = markreadScodeMap;
    }

    public ChatMsg getChatMsg() {
        return mChatMsg;
    }

    public Map<String, List<String>> getMarkreadScodeMap() {
        return markreadScodeMap;
    }

    public List<String> getMsgIdList() {
        return mMsgIdList;
    }

    public String getRemoteCode() {
        return mRemoteCode;
    }

    public String getScode() {
        return mScode;
    }

    public int getType() {
        return type;
    }

    public boolean isNotifyDataSetChangedAll() {
        return isNotifyDataSetChangedAll;
    }

    public boolean isScrollToBottomWhenUpdateLast() {
        return scrollToBottomWhenUpdateLast;
    }

    public void setChatMsg(ChatMsg mChatMsg) {
        this.mChatMsg = mChatMsg;
    }

    public void setMarkreadScodeMap(Map<String, List<String>> markreadScodeMap) {
        this.markreadScodeMap = markreadScodeMap;
    }

    public void setMsgIdList(List<String> mMsgIdList) {
        this.mMsgIdList = mMsgIdList;
    }

    public void setNotifyDataSetChangedAll(boolean notifyDataSetChangedAll) {
        isNotifyDataSetChangedAll = notifyDataSetChangedAll;
    }

    public void setRemoteCode(String mRemoteCode) {
        this.mRemoteCode = mRemoteCode;
    }

    public void setScode(String mScode) {
        this.mScode = mScode;
    }

    public void setScrollToBottomWhenUpdateLast(boolean scrollToBottomWhenUpdateLast) {
        this.scrollToBottomWhenUpdateLast = scrollToBottomWhenUpdateLast;
    }

    public void setType(int type) {
        this.type = type;
    }
}
