/*
 * Carries a refresh mode, one of UPDATE_LOCAL (1), UPDATE_LOCAL_AND_NET (2) or UPDATE_ITEM (3),
 * and optionally a category pojo for one item; the one-argument constructor leaves the pojo null.
 */
package com.pelnenex.tortatix.eventbus.group;

import com.pelnenex.tortatix.database.biz.pojo.category.GroupCategoryCommonPojo;

/**
 * 类介绍: 刷新群聊通讯录页面
 */
public class EBRefreshGroupList {
    public  static final int UPDATE_LOCAL = 1;
    public  static final int UPDATE_LOCAL_AND_NET = 2;
    public  static final int UPDATE_ITEM = 3;
    /**
     * These fields are package-private rather than private, so classes in the same package can
     * read or write them without the accessors.
     */
    int type;
    GroupCategoryCommonPojo groupCategoryCommonPojo;

    public EBRefreshGroupList(int type) {
        this.type = type;
    }

    public EBRefreshGroupList(int type, GroupCategoryCommonPojo groupCategoryCommonPojo) {
        this.type = type;
        this.groupCategoryCommonPojo = groupCategoryCommonPojo;
    }

    public GroupCategoryCommonPojo getGroupCategoryCommonPojo() {
        return groupCategoryCommonPojo;
    }

    public int getType() {
        return type;
    }

    public void setGroupCategoryCommonPojo(GroupCategoryCommonPojo groupCategoryCommonPojo) {
        this.groupCategoryCommonPojo = groupCategoryCommonPojo;
    }

    public void setType(int type) {
        this.type = type;
    }
}
