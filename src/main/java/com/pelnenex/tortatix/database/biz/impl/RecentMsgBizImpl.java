package com.pelnenex.tortatix.database.biz.impl;

import android.text.TextUtils;

import cn.ittiger.database.util.CursorUtil;

import com.tencent.wcdb.Cursor;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.biz.base.BaseBizImpl;
import com.pelnenex.tortatix.database.biz.interfaze.IRecentMsgBiz;
import com.pelnenex.tortatix.database.biz.pojo.RecentMsgPojo;
import com.pelnenex.tortatix.database.dao.domain.Invite;
import com.pelnenex.tortatix.database.dao.domain.RecentMsg;
import com.pelnenex.tortatix.database.dao.impl.GroupDaoImpl;
import com.pelnenex.tortatix.database.dao.impl.RecentMsgDaoImpl;
import com.pelnenex.tortatix.database.dao.impl.UserDaoImpl;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 最近联系人业务：最近会话列表、草稿、置顶、未读数与输入状态，数据在tb_recent_msg表中
 */
public class RecentMsgBizImpl extends BaseBizImpl implements IRecentMsgBiz {

    private static final String TABLE = "tb_recent_msg";

    private RecentMsgDaoImpl getDao() {
        return DaoFactory.getDaoImpl(RecentMsgDaoImpl.class);
    }

    @Override
    public void saveOrUpdateRecentMsg(RecentMsg recentMsg) {
        getDao().saveOrUpdateRecentMsg(recentMsg);
    }

    /**
     * The new-invite entry shows the latest invite; draft and pin of an existing entry are kept.
     */
    @Override
    public void saveOrUpdateNewInviteRecentMsg(Invite invite, int unReadCount) {
        if (invite == null) {
            PalLog.d(TAG, "saveOrUpdateNewInviteRecentMsg invite is null>error!");
            return;
        }
        RecentMsgDaoImpl dao = getDao();
        RecentMsg recentMsg = dao.queryRecentMsg(RecentMsg.CHATROOM_ID_NEW_INVITE);
        if (recentMsg == null) {
            recentMsg = new RecentMsg();
            recentMsg.setChatroomId(RecentMsg.CHATROOM_ID_NEW_INVITE);
        }
        recentMsg.setChatroomType(RecentMsg.CHATROOM_TYPE_NEW_INVITE);
        recentMsg.setChatroomName(invite.getInviteeName());
        String reason = invite.getInviteReason();
        recentMsg.setContent(TextUtils.isEmpty(reason) ? invite.getInviteeName() : reason);
        recentMsg.setMsgId(invite.getRequest_id());
        recentMsg.setTime(invite.getTime());
        recentMsg.setUnReadMsgCount(unReadCount);
        dao.saveOrUpdateRecentMsg(recentMsg);
    }

    /**
     * Keeps the draft and the input state of a chat that is being left. The time moves only with a
     * non-empty draft, so a chat goes up the list only when it has one; a chat not in the list is
     * added only with a draft.
     */
    @Override
    public void saveChatRoomStatus(RecentMsg recentMsg) {
        if (recentMsg == null || checkParamsEmpty(recentMsg.getChatroomId())) {
            return;
        }
        RecentMsgDaoImpl dao = getDao();
        String chatId = recentMsg.getChatroomId();
        boolean hasDraft = !TextUtils.isEmpty(recentMsg.getDraft());
        if (dao.isExist(chatId)) {
            if (hasDraft) {
                dao.setDraft(recentMsg);
            } else {
                dao.updateBySql("update " + TABLE + " set draft=? where chatroom_id=?", TABLE, new String[]{"", chatId});
            }
            dao.setCompositeState(recentMsg.getCompositeState(), chatId);
        } else if (hasDraft) {
            dao.saveOrUpdateRecentMsg(recentMsg);
        }
    }

    @Override
    public void cleanNewInviteUnReadCount() {
        getDao().clearUnReadMsg(RecentMsg.CHATROOM_ID_NEW_INVITE);
    }

    @Override
    public void minusOneNewInviteUnReadCount() {
        getDao().updateBySql("update " + TABLE + " set un_read_msg_count=un_read_msg_count-1 where chatroom_id=? and un_read_msg_count>0",
                TABLE, new String[]{RecentMsg.CHATROOM_ID_NEW_INVITE});
    }

    @Override
    public void deleteRecentMsg(String chatId) {
        getDao().deleteRecentMsg(chatId);
    }

    @Override
    public void cleanRecentItem(boolean isGroup, String chatId) {
        PalLog.d(TAG, "cleanRecentItem isGroup=" + isGroup + ",chatId=" + chatId);
        getDao().cleanRecentItem(chatId);
    }

    /**
     * All entries are written in one transaction.
     */
    @Override
    public void saveOrUpdateRecentMsgList(List<RecentMsg> recentMsgs) {
        if (!ListUtil.isListAvailable(recentMsgs)) {
            return;
        }
        RecentMsgDaoImpl dao = getDao();
        try {
            beginTransaction();
            for (RecentMsg recentMsg : recentMsgs) {
                dao.saveOrUpdateRecentMsg(recentMsg);
            }
            successTransaction();
        } catch (Exception e) {
            PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(e));
        } finally {
            endTransaction();
        }
    }

    @Override
    public void clearAllRecentMsgPojo() {
        getDao().clearAllRecentMsg();
    }

    @Override
    public void setDraft(RecentMsg recentMsg) {
        getDao().setDraft(recentMsg);
    }

    @Override
    public void setPinToTopTime(String chatId, long pinTopTime) {
        getDao().setPinToTopTime(chatId, pinTopTime);
    }

    @Override
    public void cancelPinToTop() {
        getDao().cancelPinToTop();
    }

    @Override
    public String getDraft(String chatId) {
        return getDao().getDraft(chatId);
    }

    @Override
    public RecentMsg queryRecentMsg(String chatId) {
        return getDao().queryRecentMsg(chatId);
    }

    @Override
    public List<RecentMsgPojo> queryRecentMsgPojoList() {
        return queryRecentMsgPojoList(false, false);
    }

    /**
     * Recent chats, newest first, with the names, robot flag, reply type and message mode of
     * their user or group.
     *
     * @param checkNotExistUser leave out single chats whose user is not in the user table
     * @param addOutAppUser     keep those chats anyway (users from outside the app, such as
     *                          reception users, are not in the user table)
     */
    @Override
    public List<RecentMsgPojo> queryRecentMsgPojoList(boolean checkNotExistUser, boolean addOutAppUser) {
        boolean dropNotExistUser = checkNotExistUser && !addOutAppUser;
        String sql = "select r.chatroom_id,r.chatroom_name,r.chatroom_type,r.content,r.draft,r.time,"
                + "r.un_read_msg_count,r.set_top,r.chatroom_msg_id,r.chatroom_msg_state,r.mention_state,"
                + "r.red_msg_count,r.is_cl_all_old_file,"
                + "u.memo_name,u.nickname,u.username,u.is_robot,u.reply_type,u.message_mode,"
                + "g.group_name,g.message_mode,u.code"
                + " from " + TABLE + " r left join tb_users u on r.chatroom_id=u.code"
                + " left join tb_group g on r.chatroom_id=g.group_id order by r.time desc";
        // The joined tables are made on first use: a user who never opened a group has no group table yet.
        DaoFactory.getDaoImpl(UserDaoImpl.class).createUserTable();
        DaoFactory.getDaoImpl(GroupDaoImpl.class).createGroupTable();
        Cursor cursor = getDao().query(sql, null);
        if (cursor == null) {
            // The query failed: the entries alone.
            return querySimpleRecentMsgPojoList();
        }
        List<RecentMsgPojo> pojoList = new ArrayList<>();
        try {
            int count = cursor.getCount();
            for (int i = 0; i < count; i++) {
                cursor.moveToPosition(i);
                RecentMsgPojo pojo = new RecentMsgPojo(cursor.getString(0), cursor.getString(1), cursor.getInt(2),
                        cursor.getString(3), cursor.getString(4), cursor.getLong(5), cursor.getInt(6), cursor.getLong(7),
                        cursor.getString(8), cursor.getInt(9), cursor.getInt(10));
                pojo.setRedMsgCount(cursor.getInt(11));
                pojo.setIsClearOldCache(cursor.getInt(12));
                if (pojo.getChatroomType() == RecentMsg.CHATROOM_TYPE_TROOP) {
                    String groupName = cursor.getString(19);
                    if (!TextUtils.isEmpty(groupName)) {
                        pojo.setChatroomName(groupName);
                    }
                    pojo.setMessageMode(cursor.getString(20));
                } else {
                    if (dropNotExistUser && pojo.getChatroomType() == RecentMsg.CHATROOM_TYPE_C2C
                            && TextUtils.isEmpty(cursor.getString(21))) {
                        continue;
                    }
                    String memoName = cursor.getString(13);
                    String username = cursor.getString(15);
                    pojo.setMemoName(memoName);
                    pojo.setNickname(cursor.getString(14));
                    pojo.setUsername(username);
                    pojo.setIsRobot(cursor.getInt(16) == 1);
                    pojo.setReplyType(cursor.getString(17));
                    pojo.setMessageMode(cursor.getString(18));
                    if (!TextUtils.isEmpty(memoName)) {
                        pojo.setChatroomName(memoName);
                    } else if (!TextUtils.isEmpty(username)) {
                        pojo.setChatroomName(username);
                    }
                }
                pojoList.add(pojo);
            }
        } catch (Exception e) {
            PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(e));
        } finally {
            CursorUtil.closeCursor(cursor);
        }
        return pojoList;
    }

    /**
     * The stored entries only, newest first.
     */
    @Override
    public List<RecentMsgPojo> querySimpleRecentMsgPojoList() {
        return toPojoList(getDao().queryRecentMsgList());
    }

    private List<RecentMsgPojo> toPojoList(List<RecentMsg> recentMsgList) {
        List<RecentMsgPojo> pojoList = new ArrayList<>();
        if (recentMsgList != null) {
            for (RecentMsg recentMsg : recentMsgList) {
                pojoList.add(new RecentMsgPojo(recentMsg));
            }
        }
        return pojoList;
    }

    @Override
    public void clearAllUnReadMsgPojo() {
        getDao().clearAllUnReadMsg();
    }

    @Override
    public void clearUnReadMsgPojo(String chatId) {
        getDao().clearUnReadMsg(chatId);
    }

    @Override
    public int queryNewInviteUnReadCount() {
        return getDao().queryUnReadCount(RecentMsg.CHATROOM_ID_NEW_INVITE);
    }

    /**
     * Unread messages of all chats; a chat in do-not-disturb mode counts only a mention, as one.
     */
    public int queryUnReadCountWithOutNotDisturb() {
        int count = 0;
        List<RecentMsgPojo> pojoList = queryRecentMsgPojoList(false, false);
        if (pojoList != null) {
            for (RecentMsgPojo pojo : pojoList) {
                count += RecentMsgPojo.getActualUnReadCount(pojo);
            }
        }
        return count;
    }

    @Override
    public void dropRecentMsgTable() {
        getDao().dropRecentMsgTable();
    }

    @Override
    public List<RecentMsgPojo> querySimpleRecentMsgInChatroomIdList(List<String> chatIdList) {
        List<RecentMsgPojo> pojoList = new ArrayList<>();
        if (!ListUtil.isListAvailable(chatIdList)) {
            return pojoList;
        }
        // With the names of their user or group, as the list has them.
        for (RecentMsgPojo pojo : queryRecentMsgPojoList(false, false)) {
            if (chatIdList.contains(pojo.getChatroomId())) {
                pojoList.add(pojo);
            }
        }
        return pojoList;
    }

    @Override
    public Map<String, Long> queryRecentTimeMap() {
        return getDao().queryRecentTimeMap();
    }

    @Override
    public void updateRecentGroupName(String groupId, String groupName) {
        if (checkParamsEmpty(groupId)) {
            return;
        }
        getDao().updateBySql("update " + TABLE + " set chatroom_name=? where chatroom_id=?", TABLE,
                new String[]{groupName == null ? "" : groupName, groupId});
    }

    /**
     * 查询置顶会话(简单列表)，最近置顶的在前
     */
    @Override
    public List<RecentMsgPojo> queryPinTopSimpleRecentMsgList() {
        return toPojoList(getDao().queryBySQL(RecentMsg.class,
                "select * from " + TABLE + " where set_top>0 order by set_top desc", null));
    }

    @Override
    public long getCompositeState(String chatId) {
        return getDao().getCompositeState(chatId);
    }

    @Override
    public void setCompositeState(long compositeState, String chatId) {
        getDao().setCompositeState(compositeState, chatId);
    }
}
