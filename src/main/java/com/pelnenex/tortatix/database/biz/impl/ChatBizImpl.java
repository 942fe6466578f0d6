/*
 * Business layer over per-conversation chat message tables, where each table name is derived from
 * the group flag and the jid through ChatDaoImpl.getSTableName. Most methods follow one path:
 * check arguments with checkParamsEmpty, make sure the conversation's table exists through
 * createChatMsgTable, fetch ChatDaoImpl from DaoFactory and delegate to it. The single-message
 * save path can also update the recent-message record through RecentMsgManager and post a
 * throttled chat-list refresh event. Paged reads pass their results through
 * resetMsgStatusInMessageList, and batch writes run between beginTransaction, successTransaction
 * and endTransaction inherited from BaseBizImpl.
 */
package com.pelnenex.tortatix.database.biz.impl;

import android.text.TextUtils;

import cn.ittiger.database.util.CursorUtil;

import com.tencent.wcdb.Cursor;
import com.pelnenex.tortatix.core.ChatMsgManager;
import com.pelnenex.tortatix.core.offlinemsg.manager.RecentMsgManager;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.biz.base.BaseBizImpl;
import com.pelnenex.tortatix.database.biz.interfaze.IChatBiz;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.domain.RecentMsg;
import com.pelnenex.tortatix.database.dao.impl.ChatDaoImpl;
import com.pelnenex.tortatix.eventbus.EBRefreshChatFragment;
import com.pelnenex.tortatix.manager.EBDownFrequencyManager;
import com.pelnenex.tortatix.memory.chat.ChatMsgUpdateMemory;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import java.util.List;

/**
 * 消息列表的业务层实现
 */
public class ChatBizImpl extends BaseBizImpl implements IChatBiz {

    /**
     * fetchType values for queryPage, which hands them to ChatDaoImpl.queryPage; queryNewMsg
     * passes the false value and queryOldMsg the true one.
     */
    public static final boolean FETCH_TYPE_NEW_MEG = false;//查询新的消息
    public static final boolean FETCH_TYPE_OLD_MSG = true;//查询旧的消息

    /**
     * 保存或更新消息，并更新RecentMSg表和聊天列表的未读消息数信息
     */
    public int saveOrUpdateChatMsg(boolean isGroupChat, String jid, ChatMsg msg, boolean needUpdateRecent, boolean isUnread, boolean needUpdateUI) {

        // An empty jid or msg returns 0, the same value as a missing DAO, so callers cannot tell
        // the two cases apart.
        if (checkParamsEmpty(jid, msg)) {
            return 0;
        }
        // The table is made to exist first so the DAO write below has a table to target.
        createChatMsgTable(isGroupChat, jid);

        ChatDaoImpl chatDao = DaoFactory.getDaoImpl(ChatDaoImpl.class);
        if (chatDao != null) {
            int result = chatDao.saveOrUpdateChatMsg(isGroupChat, jid, msg);
            PalLog.d(TAG, "saveOrUpdateChatMsg result=" + result);
            // Only a DAO result of 1 keeps the caller's isUnread; any other result forces it to
            // false. For example, result 2 with isUnread true passes false on, so the recent
            // record does not count that message as unread.
            isUnread = result == 1 ? isUnread : false;

            // The recent record is written whenever the caller asks or whenever the result is 1,
            // so a result of 1 updates it even with needUpdateRecent false.
            if (needUpdateRecent || result == 1) {
                saveOrUpdateRecentMsg(isGroupChat, jid, msg, isUnread, 0);
            }
            if (needUpdateUI) {
                // Posted through EBDownFrequencyManager whatever the result was, including 0.
                EBDownFrequencyManager.getInstance().postDownFrequency(new EBRefreshChatFragment());
            }
            return result;
        }
        PalLog.d(TAG, "saveOrUpdateChatMsg chatDao=" + chatDao);
        return 0;
    }

    /**
     * 根据参数删除消息
     *
     * @param isGroupChat 是否是群聊
     * @param jid         jid不为空
     */
    @Override
    public void deleteChatMsg(boolean isGroupChat, String jid, String msgId) {
        if (checkParamsEmpty(jid, msgId)) {
            return;
        }
        // Creates the table before deleting, so deleting from a conversation that has never been
        // stored still has a table to act on.
        createChatMsgTable(isGroupChat, jid);
        ChatDaoImpl chatDao = DaoFactory.getDaoImpl(ChatDaoImpl.class);
        if (chatDao != null) {
            chatDao.deleteChatMsg(isGroupChat, jid, msgId);
        } else {
            PalLog.d(TAG, "chatDao为空");
        }
    }

    /**
     * 根据参数删除某个时间之前的消息
     *
     * @param isGroupChat 是否是群聊
     * @param jid         jid不为空
     */
    @Override
    public void deleteChatMsgBeforeTime(boolean isGroupChat, String jid, long beforeTime) {
        if (checkParamsEmpty(jid)) {
            return;
        }
        // beforeTime is passed as is; no range check is made on it here.
        createChatMsgTable(isGroupChat, jid);
        ChatDaoImpl chatDao = DaoFactory.getDaoImpl(ChatDaoImpl.class);
        if (chatDao != null) {
            chatDao.deleteChatMsgBeforeTime(isGroupChat, jid, beforeTime);
        } else {
            PalLog.d(TAG, "chatDao为空");
        }
    }

    @Override
    public void deleteFtsMsg(String ftsContent) {
        ChatDaoImpl chatDao = DaoFactory.getDaoImpl(ChatDaoImpl.class);
        chatDao.deleteFtsMsg(ftsContent);

    }

    /**
     * 查询所有的消息列表
     *
     * @param jid         jid不为空
     */
    @Override
    public List<ChatMsg> queryAll(boolean isGroupChat, String jid) {
        PalLog.d(TAG, "queryAll isTroop=" + isGroupChat + ",code=" + jid);
        // Returns null, not an empty list, on an empty jid or a missing DAO.
        if (checkParamsEmpty(jid)) {
            return null;
        }
        createChatMsgTable(isGroupChat, jid);
        ChatDaoImpl chatDao = DaoFactory.getDaoImpl(ChatDaoImpl.class);
        if (chatDao != null) {
            return chatDao.queryAll(isGroupChat, jid);
        } else {
            PalLog.d(TAG, "chatDao为空");
            return null;
        }
    }

    /**
     * 根据id查询消息
     */
    @Override
    public ChatMsg queryChatMsg(boolean isGroupChat, String jid, String msgId) {
        if (checkParamsEmpty(jid, msgId)) {
            return null;
        }
        // No createChatMsgTable call here, unlike queryAll; the lookup relies on whatever table
        // the DAO finds.
        ChatDaoImpl chatDao = DaoFactory.getDaoImpl(ChatDaoImpl.class);
        if (chatDao != null) {
            return chatDao.queryChatMsg(isGroupChat, jid, msgId);
        } else {
            PalLog.d(TAG, "chatDao为空");
            return null;
        }
    }

    @Override
    public boolean queryIfExist(boolean isGroupChat, String jid, String msgId) {
        PalLog.d(TAG, "queryIfExist isTroop->" + isGroupChat + ",code=" + jid + ",msgId=" + msgId);
        if (checkParamsEmpty(isGroupChat, jid)) {
            return false;
        }
        ChatDaoImpl chatDao = DaoFactory.getDaoImpl(ChatDaoImpl.class);
        // msgId goes to the DAO without its own check here.
        return chatDao.queryIfExist(isGroupChat, jid, msgId);
    }

    /**
     * 查询按时间排序的最后一条消息
     */
    @Override
    public ChatMsg queryLastChatMsgOrderByTime(boolean isGroupChat, String jid) {
        PalLog.d(TAG, "queryLastChatMsgOrderByTime isTroop=" + isGroupChat + ",code=" + jid);

        if (checkParamsEmpty(jid)) {
            return null;
        }
        createChatMsgTable(isGroupChat, jid);
        ChatDaoImpl chatDao = DaoFactory.getDaoImpl(ChatDaoImpl.class);
        if (chatDao != null) {
            return chatDao.queryLastChatMsgOrderByTime(isGroupChat, jid);
        } else {
            PalLog.d(TAG, "chatDao为空");
            return null;
        }
    }

    /**
     * 根据时间差分页查询新消息
     */
    @Override
    public List<ChatMsg> queryNewMsg(boolean isGroupChat, String jid, long newestChatMsgTime, int pageSize) {
        // The newest time travels in queryPage's oldestChatMsgTime parameter; only the fetchType
        // flag differs from queryOldMsg.
        return queryPage(isGroupChat, jid, newestChatMsgTime, pageSize, FETCH_TYPE_NEW_MEG);
    }

    /**
     * 分页加载旧消息
     *
     * @param isGroupChat         是否是群聊
     * @param oldestChatMsgTime   当前聊天列表中最旧的一条消息
     * @param pageSize            每页条数
     * @param fetchHistoryMsgType 消息类型
     */
    @Override
    public List<ChatMsg> queryOldChatMstWithFileAsc(String accountId, boolean isGroupChat, List<String> jid, long oldestChatMsgTime, int pageSize, int fetchHistoryMsgType) {
        PalLog.d(TAG, "queryPage chatRoomId=" + accountId + ",isTroop=" + isGroupChat + ",pageSize=" + pageSize + ",oldestChatMsgTime=" + oldestChatMsgTime);
        // Only accountId and pageSize are checked; the jid list reaches the DAO as given.
        if (checkParamsEmpty(accountId)) {
            return null;
        }
        if (pageSize <= 0) {
            PalLog.d(TAG, "queryPage：分页查询每页条数错误pageSize=" + pageSize);
            return null;
        }
        ChatDaoImpl chatDao = DaoFactory.getDaoImpl(ChatDaoImpl.class);
        if (chatDao != null) {
            // The table is created for accountId, not for any entry of the jid list.
            createChatMsgTable(isGroupChat, accountId);
            return chatDao.queryOldChatMstWithFileAsc(isGroupChat, accountId, jid, oldestChatMsgTime, pageSize, fetchHistoryMsgType);
        } else {
            PalLog.d(TAG, "chatDao为空");
            return null;
        }
    }

    /**
     * 根据时间差分页查询旧消息
     */
    @Override
    public List<ChatMsg> queryOldMsg(boolean isGroupChat, String jid, long oldestChatMsgTime, int pageSize) {
        return queryPage(isGroupChat, jid, oldestChatMsgTime, pageSize, FETCH_TYPE_OLD_MSG);
    }

    @Override
    public List<ChatMsg> queryOldMsgByTime(boolean isGroupChat, String jid, long oldestChatMsgTime, int pageSize) {
        PalLog.d(TAG, "queryOldMsgByTime isTroop=" + isGroupChat + ",code=" + jid + ",oldestChatMsgTime=" + oldestChatMsgTime + ",pageSize=" + pageSize);
        // After the emptiness check, the explicit range checks below still apply: a time of 0
        // passes, while a pageSize of 0 is rejected.
        if (checkParamsEmpty(jid, oldestChatMsgTime, pageSize)) {
            return null;
        }
        if (oldestChatMsgTime < 0) {
            PalLog.d(TAG, "queryOldMsgByTime：分页查询最老的一条消息的时间戳错误 oldestChatMsgTime->" + oldestChatMsgTime);
            return null;
        }
        if (pageSize <= 0) {
            PalLog.d(TAG, "queryOldMsgByTime：分页查询每页条数错误pageSize=" + pageSize);
            return null;
        }
        ChatDaoImpl chatDao = DaoFactory.getDaoImpl(ChatDaoImpl.class);
        if (chatDao == null) {
            PalLog.d(TAG, "queryOldMsgByTime：chatDao为空");
            return null;
        }
        createChatMsgTable(isGroupChat, jid);
        List<ChatMsg> chatMsgList = chatDao.queryOldMsgByTime(isGroupChat, jid, oldestChatMsgTime, pageSize);
        // Messages still flagged as sending but no longer tracked by ChatMsgManager come back
        // marked as failed.
        resetMsgStatusInMessageList(chatMsgList);
        return chatMsgList;
    }

    @Override
    public List<ChatMsg> queryPage(boolean isGroupChat, String jid,
                                   long oldestChatMsgTime, int pageSize, boolean fetchType) {
        PalLog.d(TAG, "queryPage isTroop=" + isGroupChat + ",code=" + jid + ",oldestChatMsgTime="
                + oldestChatMsgTime + ",pageSize=" + pageSize);
        if (checkParamsEmpty(jid, oldestChatMsgTime, pageSize)) {
            return null;
        }
        // Negative timestamps are refused; 0 is accepted as a lower bound.
        if (oldestChatMsgTime < 0) {
            PalLog.d(TAG, "分页查询最老的一条消息的时间戳错误 oldestChatMsgTime->" + oldestChatMsgTime);
            return null;
        }
        if (pageSize <= 0) {
            PalLog.d(TAG, "分页查询每页条数错误pageSize=" + pageSize);
            return null;
        }
        ChatDaoImpl chatDao = DaoFactory.getDaoImpl(ChatDaoImpl.class);
        if (chatDao == null) {
            PalLog.d(TAG, "chatDao为空");
            return null;
        }
        createChatMsgTable(isGroupChat, jid);
        // fetchType picks the direction; callers pass FETCH_TYPE_NEW_MEG or FETCH_TYPE_OLD_MSG.
        List<ChatMsg> chatMsgList = chatDao.queryPage(isGroupChat, jid, oldestChatMsgTime, pageSize,
                fetchType);
        // Status fix-up touches only the returned objects; the stored rows keep their sending
        // state.
        resetMsgStatusInMessageList(chatMsgList);

        return chatMsgList;
    }

    /**
     * 根据未读消息数 分页拉取信息
     */
    @Override
    public List<ChatMsg> queryPageFromUnreadNum(boolean isGroupChat, String jid, int pageSize, int unReadCount) {
        PalLog.d(TAG, "queryPageFromUnreadNum:isTroop=" + isGroupChat + ",code=" + jid + ",totalUnreadNum="
                + unReadCount + ",pageSize=" + pageSize);

        // jid is not checked here; createChatMsgTable returns early on an empty jid, and the DAO
        // query still runs.
        if (pageSize <= 0) {
            PalLog.d(TAG, "分页查询每页条数错误pageSize=" + pageSize);
            return null;
        }
        ChatDaoImpl chatDao = DaoFactory.getDaoImpl(ChatDaoImpl.class);
        if (chatDao == null) {
            PalLog.d(TAG, "chatDao为空");
            return null;
        }
        createChatMsgTable(isGroupChat, jid);
        List<ChatMsg> chatMsgList = chatDao.queryPageFromUnreadNum(isGroupChat, jid, pageSize,
                unReadCount);
        resetMsgStatusInMessageList(chatMsgList);

        return chatMsgList;
    }

    /**
     * 保存或更新列表中的消息
     *
     * @param msgList     不为空
     */
    @Override
    public boolean saveOrUpdateChatMsgList(boolean isGroupChat, String jid, List<ChatMsg> msgList) {
        PalLog.d(TAG, "saveOrUpdateChatMsg isTroop=" + isGroupChat + ",code=" + jid);
        if (checkParamsEmpty(jid, msgList)) {
            return false;
        }
        createChatMsgTable(isGroupChat, jid);
        ChatDaoImpl chatDao = DaoFactory.getDaoImpl(ChatDaoImpl.class);
        // The table name is resolved once and reused for every message in the batch.
        String executeTableName = chatDao.getTableName(isGroupChat, jid);
        if (TextUtils.isEmpty(executeTableName)) {
            PalLog.d(TAG, "表名为空");
            return false;
        }

        // All messages go into one transaction; successTransaction is reached only after every
        // message was written, and any exception skips it and returns false. endTransaction runs
        // in finally either way. No recent-message or UI update happens on this path.
        try {
            beginTransaction();
            for (ChatMsg msg : msgList) {
                chatDao.saveOrUpdateChatMsgSupportBatchExecute(false, executeTableName, isGroupChat, jid, msg);
            }
            successTransaction();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            endTransaction();
        }
        return false;
    }

    /**
     * 保存或更新消息
     *
     * @param jid         不为空
     * @param msg         不为空
     */
    @Override
    public int saveOrUpdateChatMsg(boolean isGroupChat, String jid, ChatMsg msg) {
        // Locks on the interned table name so that concurrent saves to the same conversation run
        // one at a time; intern() returns one shared String object for equal names. Only this
        // method and saveOrUpdateChatMsgIfRefresh take this lock.
        synchronized (ChatDaoImpl.getSTableName(isGroupChat, jid).intern()) {
            // Defaults to updating the recent record, treating the message as unread and
            // refreshing the UI through the six-argument overload.
            return saveOrUpdateChatMsg(isGroupChat, jid, msg, true, true);
        }
    }

    /**
     * 保存或更新消息
     */
    public void saveOrUpdateChatMsg(boolean isGroupChat, String andChatTypeCode, ChatMsg msg, boolean needUpdateRecent) {
        // needUpdateRecent is reused as the isUnread flag, and the int result is discarded.
        saveOrUpdateChatMsg(isGroupChat, andChatTypeCode, msg, needUpdateRecent, needUpdateRecent);
    }

    /**
     * 保存或更新消息并刷新UI
     *
     * @param jid         不为空
     * @param msg         不为空
     */
    public int saveOrUpdateChatMsg(boolean isGroupChat, String jid, ChatMsg msg, boolean needUpdateRecent, boolean isUnread) {
        return saveOrUpdateChatMsg(isGroupChat, jid, msg, needUpdateRecent, isUnread, true);
    }

    /**
     * 保存到消息列表，不更新最近联系人
     *
     * @param msg         不为空
     */
    public int saveOrUpdateChatMsgForOffline(boolean isGroupChat, String jid, ChatMsg msg) {
        // Writes only to the message table: no recent-message update, no UI event and no lock.
        if (checkParamsEmpty(jid, msg)) {
            return 0;
        }

        createChatMsgTable(isGroupChat, jid);
        ChatDaoImpl chatDao = DaoFactory.getDaoImpl(ChatDaoImpl.class);
        if (chatDao != null) {
            return chatDao.saveOrUpdateChatMsg(isGroupChat, jid, msg);
        } else {
            PalLog.d(TAG, "saveOrUpdateChatMsgForOffline chatDao is null!!");
            return 0;
        }
    }


    /**
     * 保存或更新消息并保存到未读消息表,（刷新UI接口）
     */
    public void saveOrUpdateChatMsgIfRefresh(boolean isGroupChat, String jid, ChatMsg msg, boolean needUpdateUI) {
        synchronized (ChatDaoImpl.getSTableName(isGroupChat, jid).intern()) {
            // Same as the locked saveOrUpdateChatMsg, but the caller decides whether the chat list
            // refresh is posted.
            saveOrUpdateChatMsg(isGroupChat, jid, msg, true, true, needUpdateUI);
        }
    }

    /**
     * 保存到消息列表并不需保存最近联系人，只保存做信息表的备份
     */
    @Override
    public boolean saveOrUpdateChatMsgInChatTbOnly(boolean isGroupChat, String jid, ChatMsg msgList) {
        PalLog.d(TAG, "saveOrUpdateChatMsgInChatTbOnly:isTroop=" + isGroupChat + ",code=" + jid);
        // Takes a single message despite the parameter name, and writes it inside its own
        // transaction.
        if (checkParamsEmpty(isGroupChat, jid, msgList)) {
            return false;
        }
        createChatMsgTable(isGroupChat, jid);
        ChatDaoImpl chatDao = DaoFactory.getDaoImpl(ChatDaoImpl.class);
        String executeTableName = chatDao.getTableName(isGroupChat, jid);
        if (TextUtils.isEmpty(executeTableName)) {
            PalLog.d(TAG, "表名为空");
            return false;
        }
        try {
            beginTransaction();
            chatDao.saveOrUpdateChatMsgSupportBatchExecute(false, executeTableName, isGroupChat, jid, msgList);
            successTransaction();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            endTransaction();
        }
        return false;
    }

    /**
     * 批量保存到消息列表并不需保存最近联系人，只保存做信息表的备份
     */

    @Override
    public boolean insertChatMsgListForBackup(boolean isGroupChat, String jid, List<ChatMsg> msg) {
        PalLog.d(TAG, "insertChatMsgListForBackup isTroop=" + isGroupChat + ",code=" + jid);
        if (checkParamsEmpty(isGroupChat, jid, msg)) {
            return false;
        }
        createChatMsgTable(isGroupChat, jid);
        ChatDaoImpl chatDao = DaoFactory.getDaoImpl(ChatDaoImpl.class);
        String executeTableName = chatDao.getTableName(isGroupChat, jid);
        if (TextUtils.isEmpty(executeTableName)) {
            PalLog.d(TAG, "insertChatMsgListForBackup:table name is null>error");
            return false;
        }
        // No transaction is opened here; the whole list goes to the DAO in one call and its
        // boolean is returned.
        return chatDao.insertIntoChatMsgForBackup(false, executeTableName, msg);
    }

    //保存最近联系人
    public void saveOrUpdateRecentMsg(boolean isGroupChat, String jid, ChatMsg msg, boolean isUnRead, int markReadCode) {
        // isGroupChat and jid are not used; RecentMsgManager works from the message itself.
        RecentMsgManager.getInstance().saveRecentMsg(msg,null, isUnRead, markReadCode, true);
    }

    /**
     * 根据jid和临时码的消息查询，用于更新消息的已读状态
     */
    @Override
    public void updateMarkReadChatMsg(boolean isGroupChat, String jid, String tempCode, List<String> msgIdList) {

        if (checkParamsEmpty(isGroupChat, jid)) {
            return;
        }
        // A null or empty id list ends the call before any table creation or transaction.
        if (msgIdList == null || msgIdList.size() == 0) {
            return;
        }
        createChatMsgTable(isGroupChat, jid);
        ChatDaoImpl chatDao = DaoFactory.getDaoImpl(ChatDaoImpl.class);
        String executeTableName = chatDao.getTableName(isGroupChat, jid);
        try {
            beginTransaction();
            for (String msgId : msgIdList) {
                // Looks in the in-memory ChatMsgUpdateMemory cache, keyed by table name and
                // message id, before the database; a database hit is cached so later mark-read
                // calls reuse and mutate the same object.
                ChatMsg chatMsg = ChatMsgUpdateMemory.getInstance().getChatMsg(executeTableName, msgId);
                if (chatMsg == null) {
                    chatMsg = queryChatMsg(isGroupChat, jid, msgId);
                    if (chatMsg == null) {
                        PalLog.d(TAG, "updateMarkReadChatMsg:no msg in local! id=" + msgId);
                        continue;
                    } else {
                        ChatMsgUpdateMemory.getInstance().saveChatMsg(executeTableName, msgId, chatMsg);
                    }
                } else {
                    PalLog.d(TAG, "updateMarkReadChatMsg:cache it！ id=" + msgId);
                }
                // Every found message is set to sent-successfully and marked read, whatever its
                // earlier state.
                chatMsg.setSendState(ChatMsg.SEND_STATE_SUCC);
                chatMsg.setMarkRead(true);
                if (ChatMsg.isTroopMsg(chatMsg)) {
                    List<ChatMsg.Body.MarkRead> markReadList = chatMsg.getBody().getMarkReadList();
                    // A group message with no mark-read entries skips the database update; the
                    // flags set above stay only on the cached object.
                    if (markReadList == null || markReadList.size() == 0) {
                        continue;
                    }
                    // Marks as read only the first unread entry whose code equals tempCode; an
                    // empty tempCode marks none.
                    for (ChatMsg.Body.MarkRead markRead : markReadList) {
                        if (!markRead.isRead()) {
                            if (!TextUtils.isEmpty(tempCode)) {
                                if (tempCode.equals(markRead.getCode())) {
                                    markRead.setRead(true);
                                    break;
                                }
                            }
                        }
                    }
                }
                // Each update is caught separately, so one failing message is logged and the loop
                // goes on to the rest inside the same transaction.
                try {
                    chatDao.updateChatMsg(executeTableName, chatMsg, false);
                } catch (Exception e) {
                    PalLog.d(TAG, "updateMarkReadChatMsg:save error id=" + msgId + " error=" + StackTrace2StringUtil.getStackMsg(e));
                }
            }
            successTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            endTransaction();
        }
    }


    /**
     * Returns true when there is no recent record. When the ids differ it returns false; when they
     * match it returns true only if the send state changed. For example, a recent state of 1 and a
     * message state of 3 with the same id gives true.
     */
    private boolean compareMsgSendState(RecentMsg recent, ChatMsg msg) {
        if (recent == null) {
            return true;
        }
        String id = msg.getId();
        String msgId = recent.getMsgId();
        if (!id.equals(msgId)) {
            return false;
        }
        int sendState = recent.getMsgSendState();
        return sendState != msg.getSendState();
    }

    /**
     * 办公消息接收时比较时间
     */
    private boolean compareOfficeMsgTime(RecentMsg recent, ChatMsg msg) {
        // Equal times count as newer: a message at time 100 against a recent record at 100 gives
        // true.
        if (recent == null) {
            return true;
        } else {
            if (msg.getTime() >= recent.getTime()) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 比较消息时间与同步时间（同步时间为0时与最近消息时间比较）
     */
    private boolean compareSyncTime(RecentMsg recent, ChatMsg msg) {
        // With no recent record, any message passes.
        if (recent == null) {
            return true;
        }
        long syncTime = recent.getSyncTime();
        long msgTime = msg.getTime();
        // A sync time of 0 falls back to the recent message time. For example, with syncTime 0, a
        // recent time of 100 and a message at 90, the result is false; with syncTime 50, the same
        // message gives true.
        if (syncTime == 0) {
            if (msgTime < recent.getTime()) {
                return false;
            } else {
                return true;
            }
        } else {
            if (msgTime < syncTime) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * 对于发送状态为发送中的消息，查询消息队列如果不存在，那么状态更新为3
     */
    private void resetMsgStatusInMessageList(List<ChatMsg> list) {
        // Null or empty lists are left alone; only messages still in sending whose id
        // ChatMsgManager does not report as sending are switched to SEND_STATE_FAIL.
        if (list != null && list.size() > 0) {
            for (ChatMsg msg : list) {
                String id = msg.getId();
                if (msg.isMsgInSending() && !ChatMsgManager.getInstance().isMsgSending(id)) {
                    msg.setSendState(ChatMsg.SEND_STATE_FAIL);
                }

            }
        }
    }

    /**
     * 每个聊天使用自己的消息表，先查询表是否存在，不存在则创建
     */
    @Override
    public void createChatMsgTable(boolean isGroupChat, String andChatTypeCode) {

        if (checkParamsEmpty(andChatTypeCode)) {
            return;
        }

        ChatDaoImpl chatDao = DaoFactory.getDaoImpl(ChatDaoImpl.class);
        String tableName = ChatDaoImpl.getSTableName(isGroupChat, andChatTypeCode);
        // Tables already seen in this DAO's cache skip the schema query entirely.
        if (chatDao.isContainSpecialTableCache(tableName)) {
            PalLog.d(TAG, "createChatMsgTable: tableName has =" + tableName);
            return;
        }

        try {

            beginTransaction();
            // Counts rows in SQLite's sqlite_master schema table for a table of this name, with
            // the name bound as a parameter rather than concatenated.
            String sCountChatTBSql = "SELECT count(*) as " + "myCount" + " FROM sqlite_master WHERE type='table' AND name=?";
            Cursor myCursor = chatDao.query(sCountChatTBSql, new String[]{tableName});
            if (CursorUtil.isCursorRight(myCursor)) {
                try {
                    // count(*) yields exactly one row, so position 0 holds the answer.
                    myCursor.moveToPosition(0);
                    int count = myCursor.getInt(myCursor.getColumnIndex("myCount"));
                    // Only a count of 0 creates the table; an existing table falls through to
                    // caching.
                    if (count == 0) {
                        chatDao.createTable(tableName);
                    }
                } catch (Exception e) {
                    PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(e));
                    // On a read failure it returns without caching, so the next call checks again;
                    // the inner finally closes the cursor and the outer one still calls
                    // endTransaction.
                    return;
                } finally {
                    CursorUtil.closeCursor(myCursor);
                }
            } else {
                // A cursor that CursorUtil rejects is closed and the call returns uncached, with
                // no success mark on the transaction.
                CursorUtil.closeCursor(myCursor);
                return;
            }
            // The name is cached only after the table is known to exist, whether it was found or
            // just created.
            chatDao.addSpecialTableCache(tableName);
            successTransaction();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            endTransaction();
        }
    }

    /**
     * 根据表名删除某人或群的消息表
     */
    @Override
    public void dropChatMsgTable(String Jid) {

        PalLog.d(TAG, "dropChatMsgTable tableName->" + Jid);
        if (checkParamsEmpty(Jid)) {
            return;
        }
        ChatDaoImpl chatDao = DaoFactory.getDaoImpl(ChatDaoImpl.class);
        // The argument goes to the DAO unchanged, with no table-name derivation here.
        chatDao.dropChatMsgTable(Jid);
    }

    /**
     * 删除所有的消息表
     */
    @Override
    public void dropAllChatMsgTable() {
        PalLog.d(TAG, "dropAllChatMsgTable");

        ChatDaoImpl chatDao = DaoFactory.getDaoImpl(ChatDaoImpl.class);
        chatDao.dropAllChatMsgTable();
    }

    @Override
    public void dropChatMsgTable(boolean isGroupChat, String andChatTypeCode) {

        PalLog.d(TAG, "dropChatMsgTable isTroop->" + isGroupChat + ", code->" + andChatTypeCode);
        if (checkParamsEmpty(isGroupChat, andChatTypeCode)) {
            return;
        }
        ChatDaoImpl chatDao = DaoFactory.getDaoImpl(ChatDaoImpl.class);
        // Unlike the single-argument variant, the DAO derives the table from the group flag and
        // the code.
        chatDao.dropChatMsgTable(isGroupChat, andChatTypeCode);

    }

    @Override
    public List<ChatMsg> queryAllTypeChatMsg(boolean isGroupChat, String jid, String selection,
                                             String[] selectionArgs, int limit) {

        if (checkParamsEmpty(jid)) {
            return null;
        }
        ChatDaoImpl chatDao = DaoFactory.getDaoImpl(ChatDaoImpl.class);
        if (chatDao != null) {
            // Any exception from the DAO is swallowed and ends in the null return below, as do an
            // empty jid and a missing DAO. No table is created first.
            try {
                return chatDao.queryAllTypeChatMsg(isGroupChat, jid, selection, selectionArgs, limit);
            } catch (Exception e) {
            }
        } else {
            PalLog.e(TAG, "queryAllTypeChatMsg:chatDao is null>error!");
        }
        return null;
    }


    @Override
    public ChatMsg querySimpleChatMsg(boolean isGroupChat, String andChatTypeCode, String msgId) {
        if (checkParamsEmpty(andChatTypeCode, msgId)) {
            return null;
        }
        ChatDaoImpl chatDao = DaoFactory.getDaoImpl(ChatDaoImpl.class);
        if (chatDao != null) {
            // Like queryChatMsg, this does not create the table before reading.
            return chatDao.querySimpleChatMsg(isGroupChat, andChatTypeCode, msgId);
        } else {
            PalLog.d(TAG, "querySimpleChatMsg:chatDao为空");
            return null;
        }
    }


}
