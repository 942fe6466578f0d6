/*
 * Describes a change through a type code from INSERT (1) to UPDATE_ITEM_NAME (5) plus at most one
 * payload: a category ID, a group ID or a whole category pojo. Each constructor sets the type and
 * one payload at most, leaving the others null, so a receiver reads the getter that matches the
 * constructor used.
 */
package com.pelnenex.tortatix.eventbus.group;

import com.pelnenex.tortatix.database.biz.pojo.category.GroupCategoryCommonPojo;

/**
 * 类介绍: 当群通讯录信息改变的时候刷新聊天列表
 */
public class EBRefreshBaseGroupCategory {
    public static final int INSERT = 1;
    public static final int UPDATE = 2;
    public static final int DELETE = 3;
    public static final int UPDATE_LOCAL = 4;
    public static final int UPDATE_ITEM_NAME = 5;
    private String groupid;
    private String cate_id;
    private int type;
    private GroupCategoryCommonPojo groupCategoryCommonPojo;

    public EBRefreshBaseGroupCategory(int type) {
        this.type = type;
    }

    /**
     * Putting the int first is what separates this overload from the group ID one below; new
     * EBRefreshBaseGroupCategory(DELETE, "x") stores "x" as cate_id.
     */
    public EBRefreshBaseGroupCategory(int type, String cate_id) {
        this.type = type;
        this.cate_id = cate_id;
    }

    /**
     * With the string first, the same call shape stores the string as groupid instead.
     */
    public EBRefreshBaseGroupCategory(String groupid, int type) {
        this.groupid = groupid;
        this.type = type;
    }

    public EBRefreshBaseGroupCategory(int type, GroupCategoryCommonPojo groupCategoryCommonPojo) {
        this.groupCategoryCommonPojo = groupCategoryCommonPojo;
        this.type = type;
    }

    public String getCate_id() {
        return cate_id;
    }

    public GroupCategoryCommonPojo getGroupCategoryCommonPojo() {
        return groupCategoryCommonPojo;
    }

    public String getGroupid() {
        return groupid;
    }

    public int getType() {
        return type;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public void setGroupCategoryCommonPojo(GroupCategoryCommonPojo groupCategoryCommonPojo) {
        this.groupCategoryCommonPojo = groupCategoryCommonPojo;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setType(int type) {
        this.type = type;
    }
}
