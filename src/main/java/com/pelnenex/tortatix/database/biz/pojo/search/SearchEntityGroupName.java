/*
 * Describes a group found by searching its name, with a bound user name, group genre and type, and
 * whether and when it last appeared in the recent-message table. It keeps two match ranges, one
 * for a keyword hit in the group name and one for a hit among member names. getTitle is tied to
 * groupName instead of the inherited title.
 */
package com.pelnenex.tortatix.database.biz.pojo.search;

import com.pelnenex.tortatix.database.fts.entity.ExpandRange;

/**
 * 描述： 群名称实体
 */
public class SearchEntityGroupName extends BaseSearchEntity {

    private String groupName;
    private String bindUserName;
    private int isExistInRecentMsgTable;//此群是否已植入最近消息表里
    private long recentTime = 0;//上一次消息的时间
    private ExpandRange expandRange;//扩展属性，用于搜索指定字段时匹配关键字后的位置
    /**
     * Kept separate from expandRange, so a match in the group name and a match among members can
     * be stored side by side on the same group.
     */
    private ExpandRange expandRangeForMember;//扩展属性 群成员 用于群名搜索成员搜索成员关键字的匹配位置
    public static final int KEY_GROUP_NAME = 1;
    private int groupGenre;
    private int groupType;

    public String getBindUserName() {
        return bindUserName;
    }

    public ExpandRange getExpandRange() {
        return expandRange;
    }

    public ExpandRange getExpandRangeForMember() {
        return expandRangeForMember;
    }

    public int getGroupGenre() {
        return groupGenre;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getGroupType() {
        return groupType;
    }

    public int getIsExistInRecentMsgTable() {
        return isExistInRecentMsgTable;
    }

    public long getRecentTime() {
        return recentTime;
    }

    /**
     * Returns groupName and not the inherited title field, so setTitle does not change what this
     * returns. To change the title, set the group name instead.
     */
    @Override
    public String getTitle() {
        return groupName;
    }

    public void setBindUserName(String bindUserName) {
        this.bindUserName = bindUserName;
    }

    public void setExpandRange(ExpandRange expandRange) {
        this.expandRange = expandRange;
    }

    public void setExpandRangeForMember(ExpandRange expandRangeForMember) {
        this.expandRangeForMember = expandRangeForMember;
    }

    public void setGroupGenre(int groupGenre) {
        this.groupGenre = groupGenre;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setIsExistInRecentMsgTable(int isExistInRecentMsgTable) {
        this.isExistInRecentMsgTable = isExistInRecentMsgTable;
    }


    public void setRecentTime(long recentTime) {
        this.recentTime = recentTime;
    }
}
