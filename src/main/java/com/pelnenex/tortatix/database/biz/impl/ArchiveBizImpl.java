/*
 * Business layer for the message archive table, built on the ArchiveDaoImp that DaoFactory caches.
 * Most methods validate their input and log. If the DAO could not be created they return null or
 * do nothing instead of throwing. The list save calls createArchiveTable() first and writes every
 * message in one transaction. Single saves, deletes and queries do not create the table.
 */
package com.pelnenex.tortatix.database.biz.impl;

import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.biz.base.BaseBizImpl;
import com.pelnenex.tortatix.database.biz.interfaze.IArchiveBiz;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.impl.ArchiveDaoImp;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/****************************************
 * 功能说明:消息归档/解档表实现类
 *
 *        所有消息归档与解档相关的表操作方法均在此实现
 *        <p/>
 *        包含 根据msgid对单条消息进行查询、保存或更新、删除，以及分页查询、批量保存或更新等
 ****************************************/
public class ArchiveBizImpl extends BaseBizImpl implements IArchiveBiz {

    @Override
    public void createArchiveTable() {
        PalLog.d(TAG,"createArchiveTable");
        ArchiveDaoImp archiveDaoImp = DaoFactory.getDaoImpl(ArchiveDaoImp.class);
        // A null DAO means creation failed in DaoFactory; the call then does nothing.
        if (archiveDaoImp == null) return;
        archiveDaoImp.createArchiveTable();
    }

    @Override
    public void deleteArchiveMsg(String msgId) {
        PalLog.d(TAG,"deleteArchiveMsg msgId = " + msgId);
        // StringUtils.isEmpty is true for null and for "", so both are rejected.
        if (StringUtils.isEmpty(msgId)) {
            PalLog.d(TAG,"deleteArchiveMsg msgId->error");
            return;
        }

        ArchiveDaoImp archiveDaoImp = DaoFactory.getDaoImpl(ArchiveDaoImp.class);
        if (archiveDaoImp == null) return;
        archiveDaoImp.deleteArchive(msgId);
    }

    @Override
    public List<ChatMsg> queryAllArchiveMsg() {
        ArchiveDaoImp archiveDaoImp = DaoFactory.getDaoImpl(ArchiveDaoImp.class);
        if (archiveDaoImp == null) return null;
        return archiveDaoImp.queryAll();
    }

    @Override
    public ChatMsg queryArchiveMsg(String msgId) {
        PalLog.d(TAG,"queryArchiveMsg msgId = " + msgId);
        if (StringUtils.isEmpty(msgId)) {
            PalLog.d(TAG,"queryArchiveMsg msgId->error");
            return null;
        }

        ArchiveDaoImp archiveDaoImp = DaoFactory.getDaoImpl(ArchiveDaoImp.class);
        if (archiveDaoImp == null) return null;
        return archiveDaoImp.queryArchive(msgId);
    }

    @Override
    public List<ChatMsg> queryExceptThisState(int state) {
        ArchiveDaoImp archiveDaoImp = DaoFactory.getDaoImpl(ArchiveDaoImp.class);
        if (archiveDaoImp == null) return null;
        return archiveDaoImp.queryExceptThisState(state);
    }

    @Override
    public List<ChatMsg> queryPage(long oldestChatMsgTime, int pageSize) {
        // A timestamp of 0 is accepted and only negative ones are rejected; pageSize must be at
        // least 1, so 0 and negative sizes return null.
        if (oldestChatMsgTime < 0) {
            PalLog.d(TAG,"分页查询最老的一条消息的时间戳错误 oldestChatMsgTime->" + oldestChatMsgTime);
            return null;
        }
        if (pageSize <= 0) {
            PalLog.d(TAG,"分页查询每页条数错误" + "pageSize=" + pageSize);
            return null;
        }

        ArchiveDaoImp archiveDaoImp = DaoFactory.getDaoImpl(ArchiveDaoImp.class);
        if (archiveDaoImp == null) return null;
        return archiveDaoImp.queryPage(oldestChatMsgTime, pageSize);
    }

    @Override
    public void saveorUpdateArchiveMsg(ChatMsg chatMsg) {
        PalLog.d(TAG,"saveorUpdateArchiveMsg");
        // A null message is logged and ignored.
        if (chatMsg == null) {
            PalLog.d(TAG,"saveorUpdateArchiveMsg chatMsg->error");
            return;
        }

        ArchiveDaoImp archiveDaoImp = DaoFactory.getDaoImpl(ArchiveDaoImp.class);
        if (archiveDaoImp == null) return;
        archiveDaoImp.saveorUpdateArchive(chatMsg);
    }

    @Override
    public void saveorUpdateArchiveMsgList(List<ChatMsg> chatMsgList) {
        PalLog.d(TAG,"saveorUpdateArchiveMsgList");
        if (chatMsgList == null) {
            PalLog.d(TAG,"saveorUpdateArchiveMsgList chatMsgList->error");
            return;
        }

        // Runs before the transaction starts, so the table exists for the saves that follow.
        createArchiveTable();

        ArchiveDaoImp archiveDaoImp = DaoFactory.getDaoImpl(ArchiveDaoImp.class);
        try {
            // One transaction covers every message; an exception is printed and swallowed,
            // successTransaction() is skipped and endTransaction() ends it unmarked. The caller
            // gets no result either way.
            beginTransaction();
            for (ChatMsg chatMsg : chatMsgList) {
                archiveDaoImp.saveorUpdateArchive(chatMsg);
            }
            successTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            endTransaction();
        }
    }
}
