/*
 * Stores and searches full-text index message rows, passing most calls to FtsMsgDaoImpl obtained
 * from DaoFactory. When delayed saving is on, single saves are buffered in a static map keyed by
 * message ID. Once that map holds FLUSH_COUNT entries, flushMemoryData swaps it out and writes the
 * batch through save(List) in one transaction. delete, update and deleteByRemoteCode first drop
 * matching buffered entries, so a later flush does not write those messages. Every access to the
 * buffer locks on this instance.
 */
package com.pelnenex.tortatix.database.fts.biz.impl;

import com.tencent.wcdb.database.SQLiteStatement;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.biz.base.BaseBizImpl;
import com.pelnenex.tortatix.database.fts.biz.interfaze.IFtsMsgBiz;
import com.pelnenex.tortatix.database.fts.dao.impl.FtsMsgDaoImpl;
import com.pelnenex.tortatix.database.fts.entity.Range;
import com.pelnenex.tortatix.database.fts.entity.TfsMsg;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FtsMsgBizImpl extends BaseBizImpl implements IFtsMsgBiz {

    /**
     * The buffer size that triggers a flush. For example, the tenth distinct message ID brings the
     * size to 10, and commitChatHistoryToMemory then calls flushMemoryData(false).
     */
    private static final int FLUSH_COUNT = 10;
    /**
     * The map is static, so all instances share it. A repeated message ID replaces the buffered
     * entry and keeps its original position. A flush installs a new map rather than clearing this
     * one.
     */
    private static Map<String, TfsMsg> notSaveTfsMsgMap = new LinkedHashMap<String, TfsMsg>();

    /**
     * When true, single saves go to the buffer instead of straight to insert.
     * flushMemoryData(true) turns it off.
     */
    private boolean saveFtsMsgDelay = false;

    @Override
    public List<TfsMsg> query(int type, String linkCode, String keyword) {
        return DaoFactory.getDaoImpl(FtsMsgDaoImpl.class).query(type, linkCode, keyword);
    }

    /**
     * Three checks run in order. Empty params end the call. In delay mode, an ID that is already
     * buffered is skipped. If isChecked is set, an ID already in the table is skipped. Only then
     * is the message buffered or inserted.
     */
    @Override
    public void save(TfsMsg tfsMsg, boolean isChecked) {
        if (checkParamsEmpty(tfsMsg)) {
            return;
        }
        if (saveFtsMsgDelay && isContainInMemory(tfsMsg)) {
            PalLog.d(TAG, "tfsMsg has exists msgId=" + tfsMsg.getMsgId() + ">warn! in memory!");
            return;
        }
        if (isChecked && isExists(tfsMsg.getMsgId())) {
            PalLog.d(TAG, "tfsMsg has exists msgId=" + tfsMsg.getMsgId() + ">warn!");
            return;
        }
        if (saveFtsMsgDelay) {
            commitChatHistoryToMemory(tfsMsg);
        } else {
            insert(tfsMsg);
        }
    }

    @Override
    public List<TfsMsg> query(String keyword) {
        return DaoFactory.getDaoImpl(FtsMsgDaoImpl.class).query(keyword);
    }

    /**
     * Binds every column as a string through one compiled statement that is reused for each row.
     * Null text fields pass through getNotNullString first. A list rejected by
     * ListUtil.isListAvailable returns before any transaction begins.
     */
    @Override
    public void save(List<TfsMsg> tfsMsgs) {
        if (!ListUtil.isListAvailable(tfsMsgs)) {
            return;
        }
        SQLiteStatement statement = null;
        try {
            beginTransaction();
            statement = getSQLExecuteManager().compileStatement("insert into fts_tb_msg " +
                    "(msg_id,type,content,time,is_group,remote_code,sender_code) values(?,?,?,?,?,?,?)");
            for (TfsMsg tfsMsg : tfsMsgs) {
                statement.bindString(1, getNotNullString(tfsMsg.getMsgId()));
                statement.bindString(2, getNotNullString(tfsMsg.getType()));
                statement.bindString(3, getNotNullString(tfsMsg.getContent()));
                statement.bindString(4, tfsMsg.getTime() + "");
                statement.bindString(5, tfsMsg.getIsGroup() + "");
                statement.bindString(6, getNotNullString(tfsMsg.getRemoteCode()));
                statement.bindString(7, getNotNullString(tfsMsg.getSenderCode()));
                statement.executeInsert();
            }
            successTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (statement != null) {
                statement.close();
            }
            endTransaction();
        }
    }

    /**
     * The put and the size read both happen under the lock. The flush is called after the lock is
     * released.
     */
    private void commitChatHistoryToMemory(TfsMsg tfsMsg) {
        int size = 0;
        synchronized (FtsMsgBizImpl.this) {
            notSaveTfsMsgMap.put(tfsMsg.getMsgId(), tfsMsg);
            size = notSaveTfsMsgMap.size();
        }
        if (size >= FLUSH_COUNT) {
            flushMemoryData(false);
        }
    }

    private synchronized boolean isContainInMemory(TfsMsg tfsMsg) {
        return notSaveTfsMsgMap.containsKey(tfsMsg.getMsgId());
    }

    private synchronized void removeDataInMemory(String msgID) {
        notSaveTfsMsgMap.remove(msgID);
    }

    private synchronized void removeSameRemoteCodeDataInMemory(String remoteCode) {
        for (Iterator<Map.Entry<String, TfsMsg>> it = notSaveTfsMsgMap.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, TfsMsg> item = it.next();
            if (item.getValue() == null) {
                continue;
            }
            if (remoteCode.equals(item.getValue().getRemoteCode())) {
                it.remove();
            }
        }
    }

    @Override
    public void clearTable() {
        DaoFactory.getDaoImpl(FtsMsgDaoImpl.class).clearTable();
    }

    @Override
    public int countTotal() {
        return DaoFactory.getDaoImpl(FtsMsgDaoImpl.class).countTotal();
    }

    @Override
    public void createTable() {
        DaoFactory.getDaoImpl(FtsMsgDaoImpl.class).createTable();
    }

    @Override
    public void delete(String msgId) {
        removeDataInMemory(msgId);
        DaoFactory.getDaoImpl(FtsMsgDaoImpl.class).delete(msgId);
    }

    @Override
    @Deprecated
    public void deleteBeforeTime(String remoteCode, int type, long time) {
        DaoFactory.getDaoImpl(FtsMsgDaoImpl.class).deleteBeforeTime(remoteCode, type, time);
    }

    /**
     * The buffer purge matches on remote code only, so buffered messages of every type for that
     * code are dropped.
     */
    @Override
    public void deleteByRemoteCode(int type, String remoteCode) {
        removeSameRemoteCodeDataInMemory(remoteCode);
        DaoFactory.getDaoImpl(FtsMsgDaoImpl.class).deleteByRemoteCode(type, remoteCode);
    }

    @Override
    public void dropTable() {
        DaoFactory.getDaoImpl(FtsMsgDaoImpl.class).dropTable();
    }

    /**
     * Under the lock, this optionally turns delay mode off, then takes the current map and
     * installs an empty one. Saves that arrive during the write go into the new map, while the
     * taken batch is written without holding the lock.
     */
    public void flushMemoryData(boolean isSaveFtsMsgDelay) {
        PalLog.d(TAG, "flushMemoryData:entry!");
        Map<String, TfsMsg> tempDataMap = null;
        synchronized (FtsMsgBizImpl.this) {
            if (isSaveFtsMsgDelay) {
                setSaveFtsMsgDelay(false);
            }
            if (notSaveTfsMsgMap.size() == 0) {
                return;
            }
            tempDataMap = notSaveTfsMsgMap;
            notSaveTfsMsgMap = new LinkedHashMap<String, TfsMsg>();
        }
        if (!ListUtil.isMapAvailable(tempDataMap)) {
            PalLog.e(TAG, "flushMemoryData:no data in tempDataMap!");
            return;
        }
        List<TfsMsg> tfsMsgs = new ArrayList<>(tempDataMap.values());
        save(tfsMsgs);
        PalLog.d(TAG, "flushMemoryData:end!");
    }

    @Override
    public void insert(TfsMsg tfsMsg) {
        DaoFactory.getDaoImpl(FtsMsgDaoImpl.class).insert(tfsMsg);
    }

    @Override
    public boolean isExists(String msgId) {
        return DaoFactory.getDaoImpl(FtsMsgDaoImpl.class).isExists(msgId);
    }

    @Override
    public List<Range> queryRangeList(String remoteCode, String keyword) {
        return DaoFactory.getDaoImpl(FtsMsgDaoImpl.class).queryRangeList(remoteCode, keyword);
    }

    public void setSaveFtsMsgDelay(boolean saveFtsMsgDelay) {
        this.saveFtsMsgDelay = saveFtsMsgDelay;
    }

    /**
     * The buffered entry for the old ID is dropped. The new message goes only to the DAO update,
     * not into the buffer.
     */
    @Override
    public void update(String msgidOld, TfsMsg tfsMsg) {
        removeDataInMemory(msgidOld);
        DaoFactory.getDaoImpl(FtsMsgDaoImpl.class).update(msgidOld, tfsMsg);
    }

}
