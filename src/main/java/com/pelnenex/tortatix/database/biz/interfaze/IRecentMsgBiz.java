/*
 * Declares storage for the recent conversation list. Each chat has a recent message row along with
 * its draft text, pin-to-top time, composite input state and unread count, and new invites keep a
 * separate unread count. Reads return full or simple RecentMsgPojo lists, a map of times, or only
 * the pinned entries.
 */
package com.pelnenex.tortatix.database.biz.interfaze;

import com.pelnenex.tortatix.database.biz.pojo.RecentMsgPojo;
import com.pelnenex.tortatix.database.dao.domain.Invite;
import com.pelnenex.tortatix.database.dao.domain.RecentMsg;

import java.util.List;
import java.util.Map;

public abstract interface IRecentMsgBiz {

    public abstract void saveOrUpdateRecentMsg(RecentMsg recentMsg);

    /**
     * The invite unread count is set here, cleared by cleanNewInviteUnReadCount, lowered by
     * minusOneNewInviteUnReadCount and read by queryNewInviteUnReadCount.
     */
    public abstract void saveOrUpdateNewInviteRecentMsg(Invite invite, int unReadCount);

    public abstract void saveChatRoomStatus(RecentMsg recentMsg);

    public abstract void cleanNewInviteUnReadCount();

    public abstract void minusOneNewInviteUnReadCount();

    public abstract void deleteRecentMsg(String chatId);

    /**
     * Unlike deleteRecentMsg, this takes an isGroup flag as well as the chat id.
     */
    public abstract void cleanRecentItem(boolean isGroup, String chatId);

    public abstract void saveOrUpdateRecentMsgList(List<RecentMsg> recentMsgs);

    public abstract void clearAllRecentMsgPojo();

    public abstract void setDraft(RecentMsg recentMsg);

    /**
     * Pinning is stored as a time value. cancelPinToTop takes no chat id.
     */
    public abstract void setPinToTopTime(String chatId, long pinTopTime);

    void cancelPinToTop();

    public abstract String getDraft(String chatId);

    public abstract RecentMsg queryRecentMsg(String chatId);

    /**
     * The no-argument form; the overload below adds the user-table filtering flags.
     */
    public abstract List<RecentMsgPojo> queryRecentMsgPojoList();

    /**
     * checkNotExistUser leaves out single chats whose user is not in the user table, unless
     * addOutAppUser keeps them.
     */
    public abstract List<RecentMsgPojo> queryRecentMsgPojoList(boolean checkNotExistUser, boolean addOutAppUser);

    public abstract List<RecentMsgPojo> querySimpleRecentMsgPojoList();

    public abstract void clearAllUnReadMsgPojo();

    public abstract void clearUnReadMsgPojo(String chatId);

    public abstract int queryNewInviteUnReadCount();

    public abstract void dropRecentMsgTable();

    public abstract List<RecentMsgPojo> querySimpleRecentMsgInChatroomIdList(List<String> chatIdList);

    /**
     * Returns long times keyed by string.
     */
    public abstract Map<String, Long> queryRecentTimeMap();

	void updateRecentGroupName(String groupId, String groupName);

    /**
     * 查询置顶会话(简单列表)
     * @return
     */
    List<RecentMsgPojo> queryPinTopSimpleRecentMsgList();

    /**
     * 获取聊天输入状态
     * @param chatId
     * @return
     */
    public long getCompositeState(String chatId);

    /**
     * Pairs with getCompositeState, but here the state value comes before the chat id.
     */
    public void setCompositeState(long compositeState, String chatId);

}
