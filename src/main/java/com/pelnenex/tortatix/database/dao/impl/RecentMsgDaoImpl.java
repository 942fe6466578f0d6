package com.pelnenex.tortatix.database.dao.impl;

import android.text.TextUtils;

import cn.ittiger.database.util.CursorUtil;

import com.tencent.wcdb.Cursor;
import com.pelnenex.tortatix.database.dao.base.BaseDaoImpl;
import com.pelnenex.tortatix.database.dao.domain.RecentMsg;
import com.pelnenex.tortatix.database.dao.interfaze.IRecentMsgDao;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 最近联系人表(tb_recent_msg)数据库操作类，一个会话一行，以chatroom_id为主键。
 * 每次写入或删除后通知RecentMsgUpdateListener，使内存中的最近消息保持一致。
 */
public class RecentMsgDaoImpl extends BaseDaoImpl implements IRecentMsgDao {

    private static final String TABLE = "tb_recent_msg";

    /**
     * 最近联系人更新监听
     */
    public interface RecentMsgUpdateListener {
        void onRecentUpdate(String chatId, RecentMsg msg);

        void onCleanAll();

        void onCleanOne(String chatId);
    }

    private RecentMsgUpdateListener mRecentMsgUpdateListener;

    public void setRecentMsgUpdateListener(RecentMsgUpdateListener listener) {
        mRecentMsgUpdateListener = listener;
    }

    private void notifyUpdate(RecentMsg recentMsg) {
        if (mRecentMsgUpdateListener != null) {
            mRecentMsgUpdateListener.onRecentUpdate(recentMsg.getChatroomId(), recentMsg);
        }
    }

    private void notifyCleanOne(String code) {
        if (mRecentMsgUpdateListener != null) {
            mRecentMsgUpdateListener.onCleanOne(code);
        }
    }

    private void notifyCleanAll() {
        if (mRecentMsgUpdateListener != null) {
            mRecentMsgUpdateListener.onCleanAll();
        }
    }

    @Override
    public void createRecentMsgTable() {
        PalLog.d(TAG, "createRecentMsgTable");
        createTable(RecentMsg.class);
    }

    @Override
    public RecentMsg queryRecentMsg(String code) {
        if (checkParamsEmpty(code)) {
            return null;
        }
        RecentMsg recentMsg = query(RecentMsg.class, code);
        if (recentMsg != null) {
            recentMsg.setExistInDB(true);
        }
        return recentMsg;
    }

    @Override
    public void deleteRecentMsg(String code) {
        PalLog.d(TAG, "deleteRecentMsg code=" + code);
        if (checkParamsEmpty(code)) {
            return;
        }
        delete(RecentMsg.class, code);
        notifyCleanOne(code);
    }

    /**
     * 按时间倒序
     */
    @Override
    public List<RecentMsg> queryRecentMsgList() {
        return queryBySQL(RecentMsg.class, "select * from " + TABLE + " order by time desc", null);
    }

    @Override
    public void saveOrUpdateRecentMsg(RecentMsg recentMsg) {
        if (recentMsg == null || checkParamsEmpty(recentMsg.getChatroomId())) {
            return;
        }
        if (queryIfExist(RecentMsg.class, recentMsg.getChatroomId())) {
            update(recentMsg);
        } else {
            save(recentMsg);
        }
        recentMsg.setExistInDB(true);
        notifyUpdate(recentMsg);
    }

    /**
     * Writes only the draft and its time to an existing row; a chat not in the list is saved whole.
     */
    @Override
    public void setDraft(RecentMsg recentMsg) {
        if (recentMsg == null || checkParamsEmpty(recentMsg.getChatroomId())) {
            return;
        }
        if (isExist(recentMsg.getChatroomId())) {
            update("update " + TABLE + " set draft=?,time=? where chatroom_id=?",
                    new String[]{getNotNullString(recentMsg.getDraft()), String.valueOf(recentMsg.getTime()), recentMsg.getChatroomId()});
            notifyCleanOne(recentMsg.getChatroomId());
        } else {
            saveOrUpdateRecentMsg(recentMsg);
        }
    }

    @Override
    public String getDraft(String code) {
        String draft = null;
        Cursor cursor = query("select draft from " + TABLE + " where chatroom_id=?", new String[]{code});
        try {
            if (CursorUtil.isCursorRight(cursor)) {
                cursor.moveToPosition(0);
                draft = cursor.getString(0);
            }
        } catch (Exception e) {
            PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(e));
        } finally {
            CursorUtil.closeCursor(cursor);
        }
        return draft;
    }

    @Override
    public void clearAllRecentMsg() {
        PalLog.d(TAG, "clearAllRecentMsg");
        deleteAll(RecentMsg.class);
        notifyCleanAll();
    }

    @Override
    public void clearAllUnReadMsg() {
        update("update " + TABLE + " set un_read_msg_count=0,mention_state=0,red_msg_count=0", null);
        notifyCleanAll();
    }

    @Override
    public void clearUnReadMsg(String code) {
        if (checkParamsEmpty(code)) {
            return;
        }
        update("update " + TABLE + " set un_read_msg_count=0,mention_state=0,red_msg_count=0 where chatroom_id=?",
                new String[]{code});
        notifyCleanOne(code);
    }

    @Override
    public int queryUnReadCount(String code) {
        return (int) queryLong("select un_read_msg_count from " + TABLE + " where chatroom_id=?", new String[]{code});
    }

    @Override
    public int queryTotalUnReadCount() {
        return (int) queryLong("select sum(un_read_msg_count) from " + TABLE, null);
    }

    /**
     * 聊天室个数，不含新的好友申请条目
     */
    @Override
    public int queryChatRoomCount() {
        return (int) queryLong("select count(*) from " + TABLE + " where chatroom_id<>?",
                new String[]{RecentMsg.CHATROOM_ID_NEW_INVITE});
    }

    @Override
    public long getCompositeState(String code) {
        return queryLong("select composite_state from " + TABLE + " where chatroom_id=?", new String[]{code});
    }

    @Override
    public void setCompositeState(long state, String code) {
        if (checkParamsEmpty(code)) {
            return;
        }
        update("update " + TABLE + " set composite_state=? where chatroom_id=?", new String[]{String.valueOf(state), code});
        notifyCleanOne(code);
    }

    /**
     * Keeps the chat in the list with its draft and pin, without last message and unread state.
     */
    @Override
    public void cleanRecentItem(String code) {
        if (checkParamsEmpty(code)) {
            return;
        }
        update("update " + TABLE + " set content=?,chatroom_msg_id=?,un_read_msg_count=0,mention_state=0,red_msg_count=0 where chatroom_id=?",
                new String[]{"", "", code});
        notifyCleanOne(code);
    }

    @Override
    public void cancelPinToTop() {
        update("update " + TABLE + " set set_top=0", null);
        notifyCleanAll();
    }

    @Override
    public void setPinToTopTime(String code, long time) {
        if (checkParamsEmpty(code)) {
            return;
        }
        update("update " + TABLE + " set set_top=? where chatroom_id=?", new String[]{String.valueOf(time), code});
        notifyCleanOne(code);
    }

    @Override
    public boolean isExist(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        return queryIfExist(RecentMsg.class, code);
    }

    @Override
    public void updateBySql(String sql, String table, String[] params) {
        PalLog.d(TAG, "updateBySql table=" + table);
        update(sql, params);
        notifyCleanAll();
    }

    @Override
    public void dropRecentMsgTable() {
        PalLog.d(TAG, "dropRecentMsgTable");
        dropTable(RecentMsg.class);
        notifyCleanAll();
    }

    /**
     * 单聊会话的code
     */
    @Override
    public List<String> queryUserCodeList() {
        List<String> codeList = new ArrayList<>();
        Cursor cursor = query("select chatroom_id from " + TABLE + " where chatroom_type=?",
                new String[]{String.valueOf(RecentMsg.CHATROOM_TYPE_C2C)});
        try {
            if (CursorUtil.isCursorRight(cursor)) {
                int count = cursor.getCount();
                for (int i = 0; i < count; i++) {
                    cursor.moveToPosition(i);
                    codeList.add(cursor.getString(0));
                }
            }
        } catch (Exception e) {
            PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(e));
        } finally {
            CursorUtil.closeCursor(cursor);
        }
        return codeList;
    }

    /**
     * chatroom_id到最后消息时间的映射
     */
    @Override
    public Map<String, Long> queryRecentTimeMap() {
        Map<String, Long> timeMap = new HashMap<>();
        Cursor cursor = query("select chatroom_id,time from " + TABLE, null);
        try {
            if (CursorUtil.isCursorRight(cursor)) {
                int count = cursor.getCount();
                for (int i = 0; i < count; i++) {
                    cursor.moveToPosition(i);
                    timeMap.put(cursor.getString(0), cursor.getLong(1));
                }
            }
        } catch (Exception e) {
            PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(e));
        } finally {
            CursorUtil.closeCursor(cursor);
        }
        return timeMap;
    }

    /**
     * The first column of the first row as a number, 0 when there is no row.
     */
    private long queryLong(String sql, String[] args) {
        long value = 0;
        Cursor cursor = query(sql, args);
        try {
            if (CursorUtil.isCursorRight(cursor)) {
                cursor.moveToPosition(0);
                value = cursor.getLong(0);
            }
        } catch (Exception e) {
            PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(e));
        } finally {
            CursorUtil.closeCursor(cursor);
        }
        return value;
    }
}
