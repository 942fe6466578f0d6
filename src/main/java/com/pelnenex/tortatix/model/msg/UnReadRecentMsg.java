/*
 * Holds one recent-conversation summary: the chat room and the user or group code it belongs to,
 * the last message kept as an unparsed JSON string, an unread count and a separate red-dot flag.
 */
package com.pelnenex.tortatix.model.msg;

/**
 * <p/>
 * Description: 最近联系人未读与最后一条消息实体类
 */
public class UnReadRecentMsg {

    /**
     * 聊天室ID
     */
    private String chatRoomId;
    /**
     * 用户或组识别码
     */
    private String code;
    /**最后一条消息json字符串**/
    private String jsonContent;
    /**未读消息数**/
    private int unreadCount;
    /**是否需要弹出红点，0不需要，1需要**/
    private int redCount;


    public String getChatRoomId() {
        return chatRoomId;
    }

    public String getCode() {
        return code;
    }

    public String getJsonContent() {
        return jsonContent;
    }

    /**
     * redCount is set independently of unreadCount, and nothing here derives one from the other,
     * so callers must keep the two in step.
     */
    public int getRedCount() {
        return redCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setJsonContent(String jsonContent) {
        this.jsonContent = jsonContent;
    }

    public void setRedCount(int redCount) {
        this.redCount = redCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
