/*
 * Event linking a group id to an int category id; both are set in the constructor and each has a
 * setter.
 */
package com.pelnenex.tortatix.eventbus;

public class EBGroupCate {
    private String groupId;

    private int groupCateId;

    /**
     * The id is a String and the category is an int, so their order cannot be swapped without a
     * compile error.
     */
    public EBGroupCate(String groupId, int groupCateId) {
        this.groupId = groupId;
        this.groupCateId = groupCateId;
    }

    public int getGroupCateId() {
        return groupCateId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupCateId(int groupCateId) {
        this.groupCateId = groupCateId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
