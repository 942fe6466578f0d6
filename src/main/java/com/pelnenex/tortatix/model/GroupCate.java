/*
 * Pairs a group category id with an int resource id for its name; both come from the constructor
 * and may be replaced by the setters, with no checks on either.
 */
package com.pelnenex.tortatix.model;

/**
 * 群分类bean类
 */

public class GroupCate {
    private int id;
    private int groupCateNameResId;

    public GroupCate(int id, int groupCateNameResId) {
        this.id = id;
        this.groupCateNameResId = groupCateNameResId;
    }

    public int getGroupCateNameResId() {
        return groupCateNameResId;
    }

    public int getId() {
        return id;
    }

    public void setGroupCateNameResId(int groupCateNameResId) {
        this.groupCateNameResId = groupCateNameResId;
    }

    public void setId(int id) {

        this.id = id;
    }
}
