/*
 * Keeps archived chat messages in tb_archive. Each row stores selected ChatMsg fields as columns,
 * the whole message as JSON in json_content, and its send state in sync. Reads go through
 * parseList and parseOne, which rebuild each ChatMsg from json_content and copy sync back into
 * sendState. The other columns serve only for filtering and ordering. Most methods call
 * createArchiveTable before running SQL, and saveorUpdateArchive uses the count query in
 * queryIfExist to choose between insert and update.
 */
package com.pelnenex.tortatix.database.dao.impl;

import android.text.TextUtils;

import cn.ittiger.database.util.CursorUtil;

import com.google.gson.Gson;
import com.tencent.wcdb.Cursor;
import com.pelnenex.tortatix.database.dao.base.BaseDaoImpl;
import com.pelnenex.tortatix.database.dao.domain.ArchiveChatMsg;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.interfaze.IArchiveDao;
import com.pelnenex.tortatix.utils.GsonUtil;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ArchiveDaoImp extends BaseDaoImpl implements IArchiveDao {

    /**
     * Delegates to BaseDaoImpl.createTable with ArchiveChatMsg, and the other methods call it
     * before each statement so the table exists first.
     */
    @Override
    public void createArchiveTable() {
        createTable(ArchiveChatMsg.class);
    }

    @Override
    public void deleteArchive(String msgId) {
        if (StringUtils.isEmpty(msgId)) {
            PalLog.d(TAG, "deleteArchive msgId is empty");
            return;
        }
        createArchiveTable();
        String args[] = {msgId};
        // Deletes by the id column using the table name string rather than the entity class.
        delete(getTableName(), "id=?", args);
    }

    @Override
    public String getTableName() {
        return "tb_archive";
    }

    @Override
    public List<ChatMsg> queryAll() {
        PalLog.d(TAG, "queryAll");
        createArchiveTable();
        // Returns every archived message oldest first, or null if the cursor is not usable.
        String sql = "select * from " + getTableName() + " order by time asc";
        return parseList(query(sql, null));
    }

    @Override
    public ChatMsg queryArchive(String msgId) {
        if (StringUtils.isEmpty(msgId)) {
            PalLog.d(TAG, "queryArchive msgId is empty");
            return null;
        }
        createArchiveTable();
        String sql = "select * from " + getTableName() + " where id=?";

        Cursor cursor = query(sql, new String[]{msgId});
        // An unusable cursor is closed and null is returned, so callers must handle null as well
        // as a message.
        if (!CursorUtil.isCursorRight(cursor)) {
            CursorUtil.closeCursor(cursor);
            PalLog.d(TAG, "Cursor是否错误，不存在结果集");
            return null;
        }
        Gson gson = GsonUtil.getInstance().getGson();
        ChatMsg chatMsg = null;
        try {
            // Only the first row is read; any further rows with the same id are ignored.
            cursor.moveToPosition(0);

            // parseOne yields null when json_content is empty or the message has no body; any
            // exception is logged and also leads to null.
            chatMsg = parseOne(cursor, gson);
        } catch (Exception e) {
            PalLog.d(TAG, e.toString());
        } finally {
            CursorUtil.closeCursor(cursor);
        }
        return chatMsg;
    }

    @Override
    public List<ChatMsg> queryExceptThisState(int state) {
        createArchiveTable();
        // The explicit "sync is null" test is needed because in SQL a NULL sync makes sync!=?
        // unknown, and those rows would otherwise be dropped.
        String sql = "select * from " + getTableName()
                + " where sync is null or sync!=?";
        return parseList(query(sql, new String[]{state + ""}));
    }

    @Override
    public boolean queryIfExist(String msgId) {
        PalLog.d(TAG, "queryIfExist");
        if (StringUtils.isEmpty(msgId)) {
            PalLog.d(TAG, "queryIfExist msgid is empty");
            return false;
        }
        createArchiveTable();
        String sql = "select count(*) from " + getTableName() + " where id=?";
        Cursor cursor = query(sql, new String[]{msgId});
        int total = 0;
        try {
            // count(*) returns a single row, so the first column holds the number of rows with
            // this id.
            if (cursor.moveToFirst()) {
                total = cursor.getInt(0);
            }
        } catch (Exception e) {
            PalLog.d(TAG, e.toString());
        } finally {
            CursorUtil.closeCursor(cursor);
        }
        return total > 0 ? true : false;
    }

    @Override
    public List<ChatMsg> queryPage(long oldestChatMsgTime, int pageSize) {

        // A negative timestamp or a pageSize of zero or less returns null without querying.
        if (oldestChatMsgTime < 0) {
            PalLog.d(TAG, "分页查询最老的一条消息的时间戳错误 oldestChatMsgTime->"
                    + oldestChatMsgTime);
            return null;
        }

        if (pageSize <= 0) {
            PalLog.d(TAG, "分页查询每页条数错误pageSize=" + pageSize);
            return null;
        }

        createArchiveTable();

        // 0 requests the first page: Long.MAX_VALUE makes time<? match every row, so pageSize 20
        // returns the 20 newest messages. For the next page, pass the time of the oldest message
        // returned.
        if (oldestChatMsgTime == 0L)
            oldestChatMsgTime = Long.MAX_VALUE;

        // Pages come back newest first, the reverse of queryAll's order.
        String sql = "select * from " + getTableName()
                + " where time<?  order by time desc limit ?";
        return parseList(query(sql, new String[]{oldestChatMsgTime + "",
                pageSize + ""}));
    }

    @Override
    public boolean saveArchive(ChatMsg chatMsg) {
        PalLog.d(TAG, "saveArchive");
        if (chatMsg == null) {
            PalLog.d(TAG, "saveArchive chatMsg ->error");
            return false;
        }

        createArchiveTable();
        String msgId = chatMsg.getId();
        String cate = chatMsg.getCate();
        // getBody() is dereferenced outside the try block, so the message must have a non-null
        // body.
        String fname = chatMsg.getBody().getFname();
        String content = chatMsg.getBody().getContent();
        String type = chatMsg.getBody().getType();
        String gcode = chatMsg.getGcode();
        String subType = chatMsg.getBody().getSubtype();
        String scode = chatMsg.getScode();
        String sname = chatMsg.getSname();
        String gname = chatMsg.getGname();
        long time = chatMsg.getTime();

        Gson gson = GsonUtil.getInstance().getGson();
        try {
            // The JSON is stored on the message itself and in the json_content column that the
            // read methods later parse.
            String jsonContent = gson.toJson(chatMsg);
            PalLog.d(TAG, "saveChatMsg jsonContent->" + jsonContent);
            chatMsg.setJsonContent(jsonContent);
            // An empty id returns false without inserting, though jsonContent has already been set
            // on the message.
            if (!TextUtils.isEmpty(msgId)) {
                String sql = "insert into "
                        + getTableName()
                        + " (id,cate,type,scode,time,fname,gcode,content,subtype,sname,gname,sync,json_content) "
                        + "values (?,?,?,?,?,?,?,?,?,?,?,?,?)";

                // A plain insert, so a duplicate id is not turned into an update here. Any
                // exception from execSQL is logged and the method returns false.
                execSQL(sql, new Object[]{msgId, cate, type, scode, time,
                        fname, gcode, content, subType, sname, gname,
                        chatMsg.getSendState(), jsonContent});
                return true;
            } else {
                PalLog.d(TAG, "消息id为空");
                return false;
            }
        } catch (Exception e) {
            PalLog.d(TAG, e.toString());
        }
        return false;
    }


    @Override
    public void saveorUpdateArchive(ChatMsg chatMsg) {
        PalLog.d(TAG, "saveorUpdateArchive");
        if (chatMsg == null) {
            PalLog.d(TAG, "saveorUpdateArchive chatMsg->error ");
            return;
        }

        createArchiveTable();

        String msgId = chatMsg.getId();
        if (StringUtils.isEmpty(msgId)) {
            PalLog.d(TAG, "saveorUpdateArchive msgId is empty");
            return;
        }

        // The existence check and the write are separate statements, each issued through this
        // DAO's own methods.
        boolean exist = queryIfExist(msgId);
        if (exist) {
            // updateArchive returns nothing, so update failures are not reported from here, unlike
            // a failed insert.
            updateArchive(chatMsg);
        } else {
            boolean save = saveArchive(chatMsg);
            if (!save)
                PalLog.d(TAG, "saveorUpdateArchive  saveArchive ->error");
        }
    }

    @Override
    public void updateArchive(ChatMsg chatMsg) {
        PalLog.d(TAG, "updateArchive");
        if (chatMsg == null) {
            PalLog.d(TAG, "updateArchive chatmsg->error");
            return;
        }
        createArchiveTable();

        String msgId = chatMsg.getId();
        if (StringUtils.isEmpty(msgId)) {
            PalLog.d(TAG, "updateArchive msgid is empty");
            return;
        }

        String cate = chatMsg.getCate();
        String fname = chatMsg.getBody().getFname();
        String content = chatMsg.getBody().getContent();
        String type = chatMsg.getBody().getType();
        String gcode = chatMsg.getGcode();
        String subType = chatMsg.getBody().getSubtype();
        String scode = chatMsg.getScode();
        String sname = chatMsg.getSname();
        String gname = chatMsg.getGname();
        long time = chatMsg.getTime();

        Gson gson = GsonUtil.getInstance().getGson();
        // Unlike in saveArchive, serialization here is not wrapped in a try block, so exceptions
        // reach the caller.
        String jsonContent = gson.toJson(chatMsg);
        chatMsg.setJsonContent(jsonContent);
        String sql = "update "
                + getTableName()
                + " set "
                + "cate=?,type=?,scode=?,time=?,fname=?,content=?,gcode=?,subtype=?,sname=?,gname=?,sync=?,json_content=? "
                + "where id=?";
        // Every value is bound as a string, with time and sendState converted by appending "". The
        // order follows the placeholders, which put content before gcode, unlike the insert column
        // list.
        update(sql, new String[]{cate, type, scode, time + "", fname,
                content, gcode, subType, sname, gname, chatMsg.getSendState() + "",
                jsonContent, msgId});
    }

    /**
     * Returns null when json_content is empty, Gson yields null, or the parsed message has no
     * body; callers skip or return such nulls.
     */
    private ChatMsg parseOne(Cursor cursor, Gson gson) {
        ChatMsg archiveChatMsg = null;
        String jsonContent = cursor.getString(cursor
                .getColumnIndex("json_content"));

        if (TextUtils.isEmpty(jsonContent)) {
            PalLog.d(TAG, "jsonContent为空");
            return null;
        }
        archiveChatMsg = gson.fromJson(jsonContent,
                ChatMsg.class);
        if (archiveChatMsg == null)
            return null;
        if (archiveChatMsg.getBody() == null) {
            PalLog.d(TAG, "queryPage body is null");
            return null;
        }

        int syncIndex = cursor.getColumnIndex("sync");
        // If the cursor has no sync column, the send state defaults to 0.
        int sendState = syncIndex < 0 ? 0 : cursor.getInt(syncIndex);
        archiveChatMsg.setSendState(sendState);
        return archiveChatMsg;
    }

    /**
     * Returns null for an unusable cursor; otherwise it returns a list that can be shorter than
     * the row count because null parses are skipped. The cursor is closed on every path.
     */
    private List<ChatMsg> parseList(Cursor cursor) {
        if (!CursorUtil.isCursorRight(cursor)) {//检查cursor是否正确
            CursorUtil.closeCursor(cursor);//不正确则关闭cursor，返回
            PalLog.d(TAG, "Cursor:not exist");
            return null;
        }

        int total = cursor.getCount();//用于遍历
        Gson gson = GsonUtil.getInstance().getGson();
        List<ChatMsg> list = new ArrayList<ChatMsg>();//result链表
        // 出现异常时停止遍历，返回已解析的结果
        try {
            for (int i = 0; i < total; i++) {
                cursor.moveToPosition(i);
                ChatMsg chatMsg = parseOne(cursor, gson);
                if (chatMsg != null)
                    list.add(chatMsg);
            }
        } catch (Exception e) {
            PalLog.d(TAG, e.toString());
        } finally {
            CursorUtil.closeCursor(cursor);
        }
        return list;
    }

}
