/*
 * Collects the messages that a search found in one chat, identified by the inherited code. It also
 * holds the chat type, the group genre, the most recent message time and the time of the newest
 * message.
 */
package com.pelnenex.tortatix.database.biz.pojo.search;

import com.pelnenex.tortatix.database.fts.entity.TfsMsg;

import java.util.List;

/**
 * 描述： 消息实体
 */
public class SearchEntityMsg extends BaseSearchEntity {

    private long recentMsgTime;//最近消息时间
    private int chatroomType;//会话类型
    private int groupGenre;// 群属性genre
    private long newestTfsMsgTime;//最新一条消息的时间
    /**
     * Null until setTfsMsgList is called. The setter stores the list reference as given rather
     * than a copy.
     */
    private List<TfsMsg> tfsMsgList;//消息列表

    public SearchEntityMsg() {
    }

    /**
     * Sets the inherited code, which is the group or user id of the chat these messages belong to.
     */
    public SearchEntityMsg(String code) {
        this.code = code;
    }

    public int getChatroomType() {
        return chatroomType;
    }

    public int getGroupGenre() {
        return groupGenre;
    }

    public long getNewestTfsMsgTime() {
        return newestTfsMsgTime;
    }

    public long getRecentMsgTime() {
        return recentMsgTime;
    }

    public List<TfsMsg> getTfsMsgList() {
        return tfsMsgList;
    }

    public void setChatroomType(int chatroomType) {
        this.chatroomType = chatroomType;
    }

    public void setGroupGenre(int groupGenre) {
        this.groupGenre = groupGenre;
    }

    public void setNewestTfsMsgTime(long newestTfsMsgTime) {
        this.newestTfsMsgTime = newestTfsMsgTime;
    }

    public void setRecentMsgTime(long recentMsgTime) {
        this.recentMsgTime = recentMsgTime;
    }

    public void setTfsMsgList(List<TfsMsg> tfsMsgList) {
        this.tfsMsgList = tfsMsgList;
    }
}
