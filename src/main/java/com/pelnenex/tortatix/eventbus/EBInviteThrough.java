/*
 * Event carrying one request id, set in the constructor and replaceable through setmRequestId.
 */
package com.pelnenex.tortatix.eventbus;

/**
 * 任务待办 邀请好友
 */
public class EBInviteThrough {
    private String mRequestId;

    public EBInviteThrough(String requestId) {
        mRequestId = requestId;
    }

    public String getmRequestId() {
        return mRequestId;
    }

    public void setmRequestId(String mRequestId) {
        this.mRequestId = mRequestId;
    }
}
