/*
 * Defers a recent-message-list refresh until the request in flight ends. Callers store the wanted
 * query with setmParams and report progress through setmIsGettingRecentMsgList. When a request
 * finishes, any stored params go to the presenter once and are then discarded. After clean,
 * finishing sends nothing.
 */
package com.pelnenex.tortatix.manager;

import com.pelnenex.tortatix.model.GetRecentMsgListParams;
import com.pelnenex.tortatix.presenter.RecentMsgPresenter;

/**
 * 在当前请求结束后再刷新最近消息列表
 */
public class ChatFragmentRefreshManager {

    /**
     * 网络请求参数.
     */
    private GetRecentMsgListParams mParams;
    /**
     * 是否正在获取最近消息列表
     */
    private boolean mIsGettingRecentMsgList;

    private RecentMsgPresenter  mRecentMsgPresenter;
    /**
     * 在mIsGettingRecentMsgList 为false时进行网络刷新
     * @param presenter ChatFragment的网络模块
     */
    public ChatFragmentRefreshManager(RecentMsgPresenter presenter) {
        this.mRecentMsgPresenter = presenter;
    }

    public void clean() {
        mRecentMsgPresenter = null;
    }

    public boolean ismIsGettingRecentMsgList() {
        return mIsGettingRecentMsgList;
    }

    public void setmIsGettingRecentMsgList(boolean mIsGettingRecentMsgList) {
        this.mIsGettingRecentMsgList = mIsGettingRecentMsgList;
        boolean isFinish = !mIsGettingRecentMsgList;
        // Example: two setmParams calls during a request keep only the second set of values. One
        // false call then issues one getRecentMsgList, and a second false call does nothing.
        // setmParams alone never triggers a request, even when idle.
        if (isFinish && mRecentMsgPresenter != null && mParams != null) {
            mRecentMsgPresenter.getRecentMsgList(mParams.isShowSysMsg(), mParams.isCheckNotExistUser(),
                    mParams.isShowNewInvite(), mParams.isFromChatFragment(), mParams.isAddOutAppUser());
            mParams = null;
        }
    }

    public void setmParams(boolean isShowSysmsg, boolean isFriend, boolean isShowNewInvite,
                           boolean isFromChat, boolean isAddOutAppUser) {
        // One object is reused, so later calls overwrite all five fields.
        if (mParams == null) {
            mParams = new GetRecentMsgListParams();
        }
        mParams.setShowSysMsg(isShowSysmsg);
        // isFriend is stored as checkNotExistUser.
        mParams.setCheckNotExistUser(isFriend);
        mParams.setShowNewInvite(isShowNewInvite);
        mParams.setFromChatFragment(isFromChat);
        mParams.setAddOutAppUser(isAddOutAppUser);
    }
}
