/*
 * Holds one invite entry to delete, either as a whole Invite object or as a bare request ID; each
 * constructor fills only one of the two fields and leaves the other null, so a receiver must check
 * which getter returns a value.
 */
package com.pelnenex.tortatix.eventbus.apply;

import com.pelnenex.tortatix.database.dao.domain.Invite;

/**
 * 类介绍: 删除某个邀请好友信息
 */
public class EBApplyItemDelete {
    private Invite invite;
    private String requestId;

    public EBApplyItemDelete(Invite invite) {
        this.invite = invite;
    }

    public EBApplyItemDelete(String requestId) {
        this.requestId = requestId;
    }

    public Invite getInvite() {
        return invite;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setInvite(Invite invite) {
        this.invite = invite;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
