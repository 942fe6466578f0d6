/*
 * Stores and searches chat messages in the FTS4 virtual table fts_tb_msg, which createTable makes,
 * insert fills and update, delete and the clear or drop methods change. A search runs a phrase
 * MATCH on content, newest first, and turns each row into a TfsMsg that also carries the raw
 * search term. queryRangeList then reads offsets() of one row to build highlight ranges. Lookups
 * on msg_id or remote_code use MATCH, which compares tokens rather than whole values. For that
 * reason delete and deleteByRemoteCode re-check each row for an exact value and remove rows one at
 * a time by docid. Read failures close the cursor and return null, false or 0.
 */
package com.pelnenex.tortatix.database.fts.dao.impl;

import android.text.TextUtils;

import cn.ittiger.database.util.CursorUtil;

import com.tencent.wcdb.Cursor;
import com.pelnenex.tortatix.database.dao.base.BaseDaoImpl;
import com.pelnenex.tortatix.database.fts.dao.interfaze.IFtsMsgDao;
import com.pelnenex.tortatix.database.fts.entity.Range;
import com.pelnenex.tortatix.database.fts.entity.TfsMsg;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import java.util.ArrayList;
import java.util.List;

public class FtsMsgDaoImpl extends BaseDaoImpl implements IFtsMsgDao {
    /**
     * docid is the FTS4 row id, used here to remove exactly one row.
     */
    private static final String DOC_ID = "docid";
    /**
     * Caps how many rows a single pass of deleteByRemoteCode reads.
     */
    private static final int MAX_COUNT = 5000;

    @Override
    public List<TfsMsg> query(int isGroup, String remoteCode, String content) {
        StringBuffer sql = new StringBuffer();
        sql.append("select msg_id,type,content,time,is_group,remote_code,sender_code from fts_tb_msg");

        // Only the content column is searched by the full-text match.
        sql.append(" where content match ? ");

        // The term is quoted and wrapped in asterisks so it is matched as one phrase. For example,
        // content abc becomes "*abc*". A double quote would end the phrase early, so it is bound as
        // a space, which the tokenizer treats as a separator anyway.
        String matchArg = "\"*" + String.valueOf(content).replace("\"", " ") + "*\"";
        String[] paramList = new String[]{matchArg};
        // only a single (0) or group (1) chat narrows the search to one conversation
        if (isGroup == 0 || isGroup == 1) {
            // An empty remoteCode leaves the search over the whole table even when isGroup is 0 or
            // 1.
            if (!TextUtils.isEmpty(remoteCode)) {
                sql.append(" AND remote_code =?");
                // The array is rebuilt so the second ? binds remoteCode after the match term.
                paramList = new String[]{matchArg, remoteCode};
            }
        }

        sql.append(" order by time desc ");

        // The limit is 3000 rows when remoteCode is empty and 6000 when it is set. For example,
        // query("abc") passes a null remoteCode and gets 3000.
        sql.append(" limit " + (TextUtils.isEmpty(remoteCode) ? 3000 : 6000));
        Cursor cursor = null;
        List<TfsMsg> resultList = new ArrayList<>();
        try {
            cursor = query(sql.toString(), paramList);
            // A rejected cursor gives null rather than an empty list, so callers must check for
            // null.
            if (!CursorUtil.isCursorRight(cursor)) {
                CursorUtil.closeCursor(cursor);
                PalLog.d(TAG, "Cursor不存在结果集");
                return null;
            }
            int len = cursor.getCount();
            for (int i = 0; i < len; i++) {
                cursor.moveToPosition(i);
                // j walks the columns in the order of the select list, so reordering that list
                // means reordering these reads.
                int j = 0;
                String msgId = cursor.getString(j++);
                String type = cursor.getString(j++);
                String msg = cursor.getString(j++);
                long time = cursor.getLong(j++);
                int isGroupTemp = cursor.getInt(j++);
                String remoteCodeTemp = cursor.getString(j++);
                String senderIdTemp = cursor.getString(j++);

                TfsMsg temp = new TfsMsg();
                temp.setMsgId(msgId);
                temp.setType(type);
                temp.setContent(msg);
                temp.setTime(time);
                temp.setIsGroup(isGroupTemp);

                temp.setRemoteCode(remoteCodeTemp);
                temp.setSenderCode(senderIdTemp);

                // The raw term is stored, not the quoted matchArg, so queryRangeList can later
                // reuse it and its length.
                temp.setSearchContent(content);

                resultList.add(temp);
            }
        } catch (Exception e) {
            // Any failure is logged and gives null, and the finally block still closes the cursor.
            PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(e));
            return null;
        } finally {
            CursorUtil.closeCursor(cursor);
        }
        return resultList;

    }


    @Override
    public List<TfsMsg> query(String content) {
        // -1 is neither 0 nor 1, so there is no conversation filter, and the null remoteCode gives
        // the 3000 limit.
        return query(-1, null, content);
    }

    @Override
    public void clearTable() {
        // Removes every row but keeps the table, unlike dropTable.
        execSQL("delete from fts_tb_msg");
    }

    @Override
    public int countTotal() {
        Cursor cursor = null;
        try {
            // count(*) returns one row, so a result of 0 can mean either an empty table or a
            // failed read.
            cursor = query("select count(*) from fts_tb_msg", null);
            if (!CursorUtil.isCursorRight(cursor)) {
                CursorUtil.closeCursor(cursor);
                PalLog.d(TAG, "Cursor不存在结果集");
                return 0;
            }
            cursor.moveToPosition(0);
            return cursor.getInt(0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CursorUtil.closeCursor(cursor);
        }
        return 0;
    }

    @Override
    public void createTable() {
        // FTS4 columns carry no types, so time and is_group are stored in the full-text table
        // alongside the text columns.
        execSQL("create virtual table if not exists fts_tb_msg" +
                " using fts4 (" +
                "msg_id" +
                ",type" +
                ",content" +
                ",time" +
                ",is_group" +
                ",remote_code" +
                ",sender_code" +
                ",tokenize=mmicu)");
    }

    @Override
    public void delete(String msgId) {
        Cursor cursor = null;
        try {
            // MATCH on msg_id can return rows whose id only shares tokens with msgId, so the loop
            // keeps only exact matches.
            cursor = query("select " + DOC_ID + ",msg_id" +
                    " from fts_tb_msg" +
                    " where msg_id match ?", new String[]{msgId});

            if (CursorUtil.isCursorRight(cursor)) {
                int len = cursor.getCount();

                for (int i = 0; i < len; i++) {
                    cursor.moveToPosition(i);
                    String docId = cursor.getString(0);
                    String msgIdTemp = cursor.getString(1);
                    if (!msgIdTemp.equals(msgId)) {
                        PalLog.e(TAG, "delete:code not equal! tempMsgId= " + msgIdTemp + " msgId=" + msgId);
                        continue;
                    }
                    PalLog.d(TAG, "delete:docId= " + docId + " msgId=" + msgId);
                    // Each exact match is removed by its own docid statement.
                    execSQL("delete from fts_tb_msg where " + DOC_ID + "=" + docId, new Object[]{});
                }
            } else {
                CursorUtil.closeCursor(cursor);
                PalLog.d(TAG, "delete:Cursor is null!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CursorUtil.closeCursor(cursor);
        }
    }

    @Override
    @Deprecated
    public void deleteBeforeTime(String remoteCode, int isGroup, long time) {
        // Rows are chosen by a MATCH on remote_code and are not re-checked for an exact value,
        // unlike deleteByRemoteCode.
        execSQL("delete from fts_tb_msg" +
                " where " +
                "is_group=? and remote_code match ? and time<?",
                new Object[]{isGroup, remoteCode, time});
    }

    @Override
    public void deleteByRemoteCode(int isGroup, String remoteId) {
        Cursor cursor = null;
        int count = 0;
        // Each pass reads at most MAX_COUNT (5000) rows and deletes the exact matches. The loop
        // repeats until a pass deletes no rows.
        do {
            try {

                cursor = query("select " + DOC_ID + ",remote_code" +
                        " from fts_tb_msg" +
                        " where remote_code match ?" + " limit ?", new String[]{remoteId, MAX_COUNT + ""});

                if (CursorUtil.isCursorRight(cursor)) {
                    int len = cursor.getCount();
                    // count is reset on every pass, so only this pass's deletions keep the loop
                    // going. For example, 12000 exact rows are removed in passes of 5000, 5000 and
                    // 2000, and a fourth pass that deletes nothing ends the loop.
                    count = 0;
                    PalLog.d(TAG, "deleteByRemoteCode:count= " + len + " remoteCode=" + remoteId);
                    for (int i = 0; i < len; i++) {
                        cursor.moveToPosition(i);
                        String docId = cursor.getString(0);
                        String remoteIdTemp = cursor.getString(1);
                        if (!remoteIdTemp.equals(remoteId)) {
                            PalLog.e(TAG, "deleteByRemoteCode:code not equal! tempRemoteId= " + remoteIdTemp + " remoteCode=" + remoteId);
                            continue;
                        }
                        PalLog.d(TAG, "deleteByRemoteCode:docId= " + docId + " remoteCode=" + remoteId);
                        execSQL("delete from fts_tb_msg where " + DOC_ID + "=" + docId, new Object[]{});
                        count++;
                    }
                } else {
                    CursorUtil.closeCursor(cursor);
                    PalLog.d(TAG, "deleteByRemoteCode:Cursor is null!");
                    // A rejected cursor ends the loop at once.
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                CursorUtil.closeCursor(cursor);
            }
        } while (count > 0);

    }

    @Override
    public void dropTable() {
        // No "if exists" is used, and createTable must run again before the table can be used.
        execSQL("drop table fts_tb_msg");
    }

    @Override
    public void insert(TfsMsg ftsMsg) {
        // When checkParamsEmpty rejects the message, nothing is written.
        if (checkParamsEmpty(ftsMsg)) {
            return;
        }
        // Values are bound in the same order as the column list, so a new column needs an entry in
        // both places.
        execSQL("insert into fts_tb_msg"
                        + " (" +
                        "msg_id" +
                        ",type" +
                        ",content" +
                        ",time" +
                        ",is_group" +
                        ",remote_code" +
                        ",sender_code" +
                        ") values(?,?,?,?,?,?,?)",
                new Object[]{ftsMsg.getMsgId(),
                        ftsMsg.getType(),
                        ftsMsg.getContent(),
                        ftsMsg.getTime(),
                        ftsMsg.getIsGroup(),
                        ftsMsg.getRemoteCode(),
                        ftsMsg.getSenderCode()});
    }

    @Override
    public boolean isExists(String msgId) {
        Cursor cursor = null;
        try {
            // A count above zero means some row's msg_id matched the tokens of msgId, while
            // isExistsOld uses plain equality instead.
            cursor = query("select count(*) from fts_tb_msg" +
                    " where msg_id match ?", new String[]{msgId});
            if (!CursorUtil.isCursorRight(cursor)) {
                CursorUtil.closeCursor(cursor);
                PalLog.d(TAG, "Cursor不存在结果集");
                return false;
            }
            cursor.moveToPosition(0);
            return cursor.getInt(0) > 0 ? true : false;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CursorUtil.closeCursor(cursor);
        }
        return false;
    }

    @Override
    public boolean isExistsOld(String msgId) {
        Cursor cursor = null;
        try {
            cursor = query("select count(*) from fts_tb_msg" +
                    " where msg_id=?", new String[]{msgId});
            if (!CursorUtil.isCursorRight(cursor)) {
                CursorUtil.closeCursor(cursor);
                PalLog.d(TAG, "Cursor不存在结果集");
                return false;
            }
            cursor.moveToPosition(0);
            return cursor.getInt(0) > 0 ? true : false;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CursorUtil.closeCursor(cursor);
        }
        return false;
    }

    @Override
    public List<Range> queryRangeList(String msgId, String searchContent) {
        // The exact msg_id picks the row, and offsets() reports where the content match falls
        // inside it.
        String sql = "select " +
                "content" +
                ",offsets(fts_tb_msg) from fts_tb_msg" +
                " where msg_id=? and " +
                "content match ? ";

        Cursor cursor = null;
        try {
            // The term is quoted and starred the same way as in query, so the ranges cover what
            // the search found.
            cursor = query(sql, new String[]{msgId, "\"*" + searchContent.replace("\"", " ") + "*\""});
            if (!CursorUtil.isCursorRight(cursor)) {
                CursorUtil.closeCursor(cursor);
                return null;
            }
            cursor.moveToPosition(0);
            // Only the first row is read, and buildRange gets the content, the offsets text and
            // the length of the raw term.
            return TfsMsg.buildRange(cursor.getString(0), cursor.getString(1), searchContent.length());
        } catch (Exception e) {
            PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(e));
            return null;
        } finally {
            CursorUtil.closeCursor(cursor);
        }
    }

    @Override
    public void update(String msgId, TfsMsg tfsMsg) {
        // When checkParamsEmpty rejects the message, no row is changed.
        if (checkParamsEmpty(tfsMsg)) {
            return;
        }
        // The row is chosen by the old msgId through full-text MATCH, and msg_id is rewritten to
        // tfsMsg.getMsgId().
        execSQL("update fts_tb_msg" +
                        " set msg_id=?," +
                        "type=?," +
                        "content=?," +
                        "time=?," +
                        "is_group=?," +
                        "remote_code=?," +
                        "sender_code=? " +
                        " where msg_id match ?",
                new Object[]{tfsMsg.getMsgId(),
                        tfsMsg.getType(),
                        tfsMsg.getContent(),
                        tfsMsg.getTime(),
                        tfsMsg.getIsGroup(),
                        tfsMsg.getRemoteCode(),
                        tfsMsg.getSenderCode(),
                        msgId});
    }
}
