/*
 * Tells a group screen to refresh its member list after members are added or removed. The
 * operation is ADD (1) or DEL (2), and both are kept in public fields. The two-argument
 * constructor leaves mUserId null, for changes not tied to one user.
 */
package com.pelnenex.tortatix.eventbus;

/**
 * 通知群信息界面刷新成员列表界面
 */
public class EBRefreshGroupMember {

    public int mOperate;//ADD添加群成员 DEL删除群员
    public String mGroupId;
    public String mUserId;

    public static final int ADD = 1;
    public static final int DEL = 2;

    public EBRefreshGroupMember(int mOperate, String mGroupId) {
        this.mOperate = mOperate;
        this.mGroupId = mGroupId;
    }

    public EBRefreshGroupMember(int mOperate, String mGroupId, String userId) {
        this.mOperate = mOperate;
        this.mGroupId = mGroupId;
        this.mUserId = userId;
    }
}
