/*
 * Identifies one member change within a group: group id, user id and that user's admin level. All
 * three are public fields set once by the constructor.
 */
package com.pelnenex.tortatix.eventbus;

/**
 * 告知群管理页面和群管理副列表刷新群成员列表
 */
public class EBRefreshGroupManager {

    public String mGroupId;
    public String mUserId;

    public int mAdminLevel;

    public EBRefreshGroupManager(String mGroupId, String mUserId, int mAdminLevel) {
        this.mGroupId = mGroupId;
        this.mUserId = mUserId;
        this.mAdminLevel = mAdminLevel;
    }
}
