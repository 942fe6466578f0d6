/*
 * Event marking the start (0) or end (1) of fetching a group's history messages, with the group id
 * and a hasHistoryMsg flag. All three values are set together in the constructor and can each be
 * replaced through setters.
 */
package com.pelnenex.tortatix.eventbus;

public class EBGetGroupHistoryMsgState {


    /**
     * START uses 0, which is also the int default value; here the constructor always assigns type
     * explicitly.
     */
    public static final int TYPE_GET_HISTORY_MSG_START = 0;
    public static final int TYPE_GET_HISTORY_MSG_OVER = 1;


    private int type;


    private String groupId;


    /**
     * 当前获取的是否是有效的历史消息
     */
    private boolean hasHistoryMsg;


    /**
     * All three values are required at once, so even a START event must supply a hasHistoryMsg
     * value.
     */
    public EBGetGroupHistoryMsgState(int type, String groupId, boolean hasHistoryMsg) {
        this.type = type;
        this.groupId = groupId;
        this.hasHistoryMsg = hasHistoryMsg;

    }

    public String getGroupId() {
        return groupId;
    }

    public int getType() {
        return type;
    }

    public boolean isHasHistoryMsg() {
        return hasHistoryMsg;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setHasHistoryMsg(boolean hasHistoryMsg) {
        this.hasHistoryMsg = hasHistoryMsg;
    }

    public void setType(int type) {
        this.type = type;
    }
}
