/*
 * Stores chat messages with WCDB, using one SQLite table per conversation whose name is a group or
 * peer prefix followed by the conversation code. Each row keeps a few plain columns for filtering
 * and sorting, plus the whole ChatMsg serialized by Gson into json_content. Reads rebuild messages
 * from that JSON, and most list queries share parseMessageList for ordering and cleanup. Writes
 * and deletes also update a full-text message store through FtsMsgBizImpl, and saveChatMsg and
 * updateChatMsg notify an optional MessageUpdateListener before they write. Every table name put
 * into SQL goes through quoteIdentifier, and values are passed as bound arguments.
 */
package com.pelnenex.tortatix.database.dao.impl;

import android.text.TextUtils;

import cn.ittiger.database.util.CursorUtil;

import com.google.gson.Gson;
import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteStatement;
import com.pelnenex.tortatix.core.ChatMsgBuilder;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.dao.base.BaseDaoImpl;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.interfaze.IChatDao;
import com.pelnenex.tortatix.database.fts.biz.impl.FtsMsgBizImpl;
import com.pelnenex.tortatix.database.fts.builder.TfsMsgBuilder;
import com.pelnenex.tortatix.database.fts.entity.TfsMsg;
import com.pelnenex.tortatix.utils.GsonUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * DAO for the per-conversation message tables; transactions, query, execSQL, update, delete and
 * the table-cache helpers come from BaseDaoImpl.
 */
public class ChatDaoImpl extends BaseDaoImpl implements IChatDao {


    /**
     * Callback that saveChatMsg and updateChatMsg fire through notifyChatMsgUpdate before they run
     * their SQL, so a listener can see a message whose write then fails.
     */
    public interface MessageUpdateListener {
        void onMessageUpdate(String tableName, String msgId, ChatMsg msg);
    }

    /**
     * At most one listener is held; null means notifications are skipped.
     */
    private MessageUpdateListener mMessageUpdateListener;


    public MessageUpdateListener getMessageUpdateListener() {
        return mMessageUpdateListener;
    }

    public void setMessageUpdateListener(MessageUpdateListener messageUpdateListener) {
        this.mMessageUpdateListener = messageUpdateListener;
    }

    public ChatDaoImpl() {

    }

    @Override
    public String getTableName(boolean isTroop, String code) {
        // Delegates to the static getSTableName, so instance callers and static callers build the
        // same name.
        return getSTableName(isTroop, code);
    }

    /**
     * 在全局事务中插入消息到表，无验证
     * @param isNeedCreateTable
     * @param tableName
     * @param chatMsgs
     * @return
     */
    @Override
    public boolean insertIntoChatMsgForBackup(boolean isNeedCreateTable, String tableName, List<ChatMsg> chatMsgs) {
        // isNeedCreateTable is only logged here; the table must already exist for the inserts to
        // succeed.
        PalLog.d(TAG, "insertIntoChatMsgForBackup:isNeedCreateTable=" + isNeedCreateTable + ",tableName=" + tableName);
        boolean success = false;
        Gson gson = GsonUtil.getInstance().getGson();
        List<TfsMsg> tfsMsgs = new ArrayList<>();
        // All rows are written inside one transaction with a single compiled statement, which
        // avoids parsing the insert SQL once per message.
        try {
            beginTransaction();

            String sql_insert = "insert into " + quoteIdentifier(tableName) + " (id,cate,type,scode,sname,time,json_content) values (?,?,?,?,?,?,?)";
            SQLiteStatement sqLiteStatement = getSQLExecuteManager().compileStatement(sql_insert);

            for (ChatMsg chatMsg : chatMsgs) {
                // The per-row try/catch means one bad message, such as one whose body is null and
                // makes getBody().getType() throw, is skipped without aborting the batch.
                try {
                    if (chatMsg == null) {
                        continue;
                    }
                    sqLiteStatement.bindString(1, getNotNullString(chatMsg.getId()));
                    sqLiteStatement.bindString(2, getNotNullString(chatMsg.getCate()));
                    sqLiteStatement.bindString(3, getNotNullString(chatMsg.getBody().getType()));
                    sqLiteStatement.bindString(4, getNotNullString(chatMsg.getScode()));
                    sqLiteStatement.bindString(5, getNotNullString(chatMsg.getSname()));
                    sqLiteStatement.bindLong(6, chatMsg.getTime());
                    // json_content holds the full message, so parseMessageList and the single-row
                    // queries can rebuild every field, not just the indexed columns.
                    sqLiteStatement.bindString(7, getNotNullString(gson.toJson(chatMsg)));

                    long index = sqLiteStatement.executeInsert();
                    // Only rows whose executeInsert index is not -1 are queued for full-text
                    // indexing, and only when ChatMsg.isNeedFillTfsTable accepts the message type.
                    if (index != -1) {
                        if (ChatMsg.isNeedFillTfsTable(chatMsg, chatMsg.getBody().getType())) {
                            TfsMsg tfsMsg = TfsMsgBuilder.buildTfsMsg(chatMsg);
                            tfsMsgs.add(tfsMsg);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The statement is closed and the transaction marked successful only after the loop;
            // an exception outside a row leaves success false, and endTransaction in finally then
            // ends it without that mark.
            sqLiteStatement.close();
            successTransaction();
            success = true;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            endTransaction();
        }
        // Queued full-text entries are saved in one batch call after the transaction has ended.
        if (ListUtil.isListAvailable(tfsMsgs)) {
            FtsMsgBizImpl ftsMsgBiz = BizFactory.getBizImpl(FtsMsgBizImpl.class);
            ftsMsgBiz.save(tfsMsgs);

        }
        return success;
    }

    @Override
    public List<ChatMsg> queryAllTypeChatMsg(boolean isTroop, String code, String cate, String[] msgType, int limit) {
        PalLog.d(TAG, "queryAllTypeChatMsg isTroop=" + isTroop + ",code=" + code + ",msgCate=" + cate + " msgType=" + Arrays.toString(msgType));
        String tableName = getTableName(isTroop, code);
        if (TextUtils.isEmpty(tableName)) {
            PalLog.e(TAG, "queryAllTypeChatMsg:table name is null>error!");
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Slot 0 holds cate and slots 1..n hold the types, matching the placeholder order in the
        // SQL; for msgType {"text","image"} the clause becomes "type in (?,?)" with arguments
        // [cate, "text", "image"].
        String[] selectionArgs = new String[msgType.length + 1];
        selectionArgs[0] = cate + "";
        for (int i = 0, count = msgType.length; i < count; i++) {
            if (i > 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append("?");
            selectionArgs[i + 1] = String.valueOf(msgType[i]);
        }
        long start = System.currentTimeMillis();
        String sql = "select * from " + quoteIdentifier(tableName) + " where cate=?  and type in (" + stringBuilder.toString() + ") order by time desc";

        // limit is appended as a literal number because it is an int, not user text.
        if (limit > 0) {
            sql += "  limit  " + limit;
        }
        PalLog.d(TAG, "queryAllTypeChatMsg:sql=" + sql);
        Cursor cursor = query(sql, selectionArgs);
        PalLog.d(TAG, "queryAllTypeChatMsg:code=" + code + "time=" + (System.currentTimeMillis() - start));
        // The cursor is ordered by time desc and reverse is true, so parseMessageList returns the
        // rows in that same newest-first order.
        return parseMessageList(cursor, true);
    }

    /**
     *
     * @param isTroop
     * @param code 群号，好友code
     * @param oldestChatMsgTime 最早的一条消息的时间
     * @param pageSize 每页消息数
     * @return
     */
    @Override
    public List<ChatMsg> queryOldMsgByTime(boolean isTroop, String code, long oldestChatMsgTime, int pageSize) {

        PalLog.d(TAG, "queryPOldMsgByTime:isTroop=" + isTroop + ",code=" + code + ",oldestChatMsgTime=" + oldestChatMsgTime + ",pageSize=" + pageSize);
        // Argument checks run in order: checkParamsEmpty, then a negative timestamp, then a
        // non-positive page size; each failure returns null instead of an empty list.
        boolean isParamsError = checkParamsEmpty(code, oldestChatMsgTime, pageSize);
        if (isParamsError) {
            return null;
        }
        if (oldestChatMsgTime < 0) {
            PalLog.d(TAG, "queryOldMsgByTime:分页查询最老的一条消息的时间戳错误 oldestChatMsgTime->" + oldestChatMsgTime);
            return null;
        }
        if (pageSize <= 0) {
            PalLog.d(TAG, "queryOldMsgByTime:分页查询每页条数错误pageSize=" + pageSize);
            return null;
        }

        String tableName = getTableName(isTroop, code);

        if (TextUtils.isEmpty(tableName)) {
            PalLog.d(TAG, "queryOldMsgByTime:表名为空");
            return null;
        }
        // CREATE INDEX in createIndex has no IF NOT EXISTS, so on a table that already has the
        // index it throws, and the empty catch lets the query go ahead anyway.
        try {
            createIndex(tableName);
        } catch (Exception e) {
        }
        long start = System.nanoTime();
        // Selects up to pageSize rows at or after oldestChatMsgTime in ascending time; with
        // reverse true the returned list keeps that ascending order.
        Cursor cursor = query("select * from " + quoteIdentifier(tableName) + " where time>=?  order by time asc limit ?", new String[]{oldestChatMsgTime + "", pageSize + ""});
        PalLog.d(TAG, "queryOldMsgByTime:code=" + code + "time=" + (System.nanoTime() - start));
        return parseMessageList(cursor, true);
    }


    /**
     * 查询关联文件消息
     *
     * @param isTroop
     * @param code 群号，好友code
     * @param types 关联文件的类别集合
     * @param oldestChatMsgTime 最早的一条消息的时间
     * @param pageSize 每页消息数
     * @return
     */
    @Override
    public List<ChatMsg> queryOldChatMstWithFileAsc(boolean isTroop, String code, List<String> types, long oldestChatMsgTime, int pageSize, int offset) {
        PalLog.d(TAG, "queryOldMsgByTimeAsc:isTroop=" + isTroop + ",code=" + code + ",oldestChatMsgTime=" + oldestChatMsgTime + ",pageSize=" + pageSize + ",offset=" + offset);
        boolean isParamsError = checkParamsEmpty(code);
        if (isParamsError) {
            return null;
        }
        if (oldestChatMsgTime < 0) {
            PalLog.d(TAG, "queryOldMsgByTimeAsc:分页查询最老的一条消息的时间戳错误 oldestChatMsgTime->" + oldestChatMsgTime);
            return null;
        }
        if (pageSize <= 0) {
            PalLog.d(TAG, "queryOldMsgByTimeAsc:分页查询每页条数错误pageSize=" + pageSize);
            return null;
        }

        String tableName = getTableName(isTroop, code);

        if (TextUtils.isEmpty(tableName)) {
            PalLog.d(TAG, "queryOldMsgByTimeAsc:表名为空");
            return null;
        }
        try {
            createIndex(tableName);
        } catch (Exception e) {
        }
        StringBuilder stringBuilder = new StringBuilder();
        int typeCount = types.size();
        // Array layout is [time, type1..typeN, offset, pageSize]; with two types it has five
        // slots, time at 0, types at 1 and 2, offset at 3 and pageSize at 4.
        String[] selectionArgs = new String[typeCount + 3];
        selectionArgs[0] = oldestChatMsgTime + "";

        for (int i = 0; i < typeCount; i++) {
            if (i > 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append("?");
            selectionArgs[i + 1] = String.valueOf(types.get(i));
        }
        selectionArgs[typeCount + 1] = offset + "";
        selectionArgs[typeCount + 2] = pageSize + "";
        long start = System.nanoTime();
        // SQLite reads "limit ?, ?" as offset then count, which is why offset is bound before
        // pageSize.
        Cursor cursor = query("select * from " + quoteIdentifier(tableName) + " where time < ? and type in (" + stringBuilder + ") order by time asc limit ?, ?", selectionArgs);
        PalLog.d(TAG, "queryOldMsgByTimeAsc:code=" + code + "time=" + (System.nanoTime() - start));
        // The cursor is ascending and reverse is false, so parseMessageList hands back this page
        // newest first.
        return parseMessageList(cursor, false);
    }

    /**
     *
     * @param isTroop
     * @param code 群号，好友code
     * @param pageSize 每页消息数
     * @param totalUnreadNum 总未读数
     * @return
     */
    @Override
    public List<ChatMsg> queryPageFromUnreadNum(boolean isTroop, String code, int pageSize, int totalUnreadNum) {
        PalLog.d(TAG, "queryPageFromUnreadNum isTroop=" + isTroop + ",code=" + code + ",totalUnreadNum=" + totalUnreadNum + ",pageSize=" + pageSize);
        if (pageSize <= 0) {
            PalLog.d(TAG, "分页查询每页条数错误pageSize=" + pageSize);
            return null;
        }
        String tableName = getTableName(isTroop, code);
        if (TextUtils.isEmpty(tableName)) {
            PalLog.d(TAG, "表名为空");
            return null;
        }

        long start = System.currentTimeMillis();
        // The inner query takes the newest totalUnreadNum rows, and the outer one re-sorts them
        // ascending and keeps the first pageSize; with 50 unread and pageSize 20 this yields the
        // 20 oldest of the latest 50.
        String sql = "select * from(select * from " + quoteIdentifier(tableName) + " order by time desc limit ? ) order by time asc limit ?";

        Cursor cursor = query(sql, new String[]{totalUnreadNum + "", pageSize + ""});

        PalLog.d(TAG, "queryPageFromUnreadNum:code=" + code + "time=" + (System.currentTimeMillis() - start));

        return parseMessageList(cursor, true);
    }

    /**
     *
     * @param isTroop
     * @param code 群号，好友code
     * @param oldestChatMsgTime 最早的一条消息的时间
     * @param pageSize 每页消息数
     * @return
     */
    @Override
    public List<ChatMsg> queryPage(boolean isTroop, String code, long oldestChatMsgTime, int pageSize, boolean isOldMsg) {
        PalLog.d(TAG, "queryPage:isTroop=" + isTroop + ",code=" + code + ",oldestChatMsgTime=" + oldestChatMsgTime + ",pageSize=" + pageSize + " isOldMsg=" + isOldMsg);
        boolean isParamsError = checkParamsEmpty(code, oldestChatMsgTime, pageSize);
        if (isParamsError) {
            return null;
        }
        if (oldestChatMsgTime < 0) {
            PalLog.d(TAG, "queryPage:分页查询最老的一条消息的时间戳错误 oldestChatMsgTime->" + oldestChatMsgTime);
            return null;
        }
        if (pageSize <= 0) {
            PalLog.d(TAG, "queryPage:分页查询每页条数错误pageSize=" + pageSize);
            return null;
        }

        String tableName = getTableName(isTroop, code);
        if (TextUtils.isEmpty(tableName)) {
            PalLog.d(TAG, "queryPage:表名为空");
            return null;
        }
        try {
            createIndex(tableName);
        } catch (Exception e) {
        }
        long start = System.nanoTime();
        //isOldMsg 为 true 时查询更早的消息，否则查询更新的消息
        String sql = "select * from " + quoteIdentifier(tableName) + " where " + "time" + (isOldMsg ? "<" : ">") + "?";
        sql = sql + "  order by " + "time" + (isOldMsg ? " desc " : " asc ") + " limit ?";
        Cursor cursor = query(sql, new String[]{oldestChatMsgTime + "", pageSize + ""});
        PalLog.d(TAG, "queryPage:code=" + code + "time=" + (System.nanoTime() - start));

        // For older pages the SQL is desc and reverse is false, so the backward build in
        // parseMessageList turns the rows ascending; for newer pages the SQL is asc and reverse is
        // true, which keeps them ascending.
        return parseMessageList(cursor, !isOldMsg);
    }

    /**
     * 解析消息对象
     *
     * @param cursor
     * @return
     */
    public static List<ChatMsg> parseMessageList(Cursor cursor, boolean reverse) {

        if (!CursorUtil.isCursorRight(cursor)) {
            CursorUtil.closeCursor(cursor);
            PalLog.d("ChatDaoImpl", "parseMessageList:Cursor不存在结果集");
            return null;
        }
        List<ChatMsg> chatMsgs = new ArrayList<>();
        int count = cursor.getCount();

        Gson gson = GsonUtil.getInstance().getGson();
        try {
            // Rows are read from the last position to the first, so the list is built in reverse
            // cursor order; passing reverse true flips it back to cursor order.
            for (int i = count - 1; i >= 0; i--) {
                // Each row has its own try/catch, so a row with malformed JSON is logged and
                // dropped while the rest are still parsed.
                try {
                    cursor.moveToPosition(i);
                    String jsonContent = cursor.getString(cursor.getColumnIndex("json_content"));
                    if (TextUtils.isEmpty(jsonContent)) {
                        PalLog.d("ChatDaoImpl", "parseMessageList:jsonContent为空");
                        continue;
                    }
                    ChatMsg chatMsg = gson.fromJson(jsonContent, ChatMsg.class);
                    if (chatMsg != null) {
                        ChatMsg.Body body = chatMsg.getBody();
                        // Messages without a body are dropped, which keeps getBody() non-null for
                        // every message this method returns.
                        if (body == null) {
                            PalLog.d("ChatDaoImpl", "parseMessageList:queryPage body is null");
                            continue;
                        }
                        // A "mix" message whose mix list was not restored from JSON has the list
                        // rebuilt from its content string by ChatMsgBuilder.resolveMixMessage.
                        if ("mix".equals(body.getType()) && body.getMixList() == null) {
                            //解析图文混排的json
                            String content = body.getContent();
                            body.setMixList(ChatMsgBuilder.resolveMixMessage(content));
                        }
                        chatMsgs.add(chatMsg);
                    }
                } catch (Exception e) {
                    PalLog.d("ChatDaoImpl", StackTrace2StringUtil.getStackMsg(e));
                }
            }
        } catch (Exception e) {
            PalLog.d("ChatDaoImpl", StackTrace2StringUtil.getStackMsg(e));
        } finally {
            CursorUtil.closeCursor(cursor);
        }
        if (reverse) {
            Collections.reverse(chatMsgs);
        }
        return chatMsgs;
    }

    /**
     *
     * @param isTroop
     * @param code 群号，好友code
     * @return
     */
    @Override
    public ChatMsg queryLastChatMsgOrderByTime(boolean isTroop, String code) {
        PalLog.d(TAG, "queryLastChatMsgOrderByTime isTroop=" + isTroop + ",code=" + code);
        if (checkParamsEmpty(code)) {
            return null;
        }
        String tableName = getTableName(isTroop, code);
        if (TextUtils.isEmpty(tableName)) {
            PalLog.d(TAG, "queryLastChatMsgOrderByTime:表名为空");
            return null;
        }
        String sql = "select * from " + quoteIdentifier(tableName) + " order by " + "time" + " desc";
        Cursor cursor = null;
        try {
            cursor = query(sql, null);
            if (!CursorUtil.isCursorRight(cursor)) {
                PalLog.d(TAG, "queryLastChatMsgOrderByTime:Cursor是否错误，不存在结果集");
                return null;
            }
            Gson gson = GsonUtil.getInstance().getGson();
            cursor.moveToPosition(0);
            String jsonContent = cursor.getString(cursor.getColumnIndex("json_content"));
            if (TextUtils.isEmpty(jsonContent)) {
                PalLog.d(TAG, "queryLastChatMsgOrderByTime:jsonContent为空");
                return null;
            }
            return gson.fromJson(jsonContent, ChatMsg.class);
        } catch (Exception e) {
            PalLog.d(TAG, e.toString());
        } finally {
            // Closing is wrapped in its own try/catch, so a failure while closing cannot replace
            // the value already returned from the try block.
            try {
                CursorUtil.closeCursor(cursor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     *
     * @param isTroop
     * @param code 群号，好友code
     * @param msgCode
     * @return
     */
    @Override
    public ChatMsg queryChatMsg(boolean isTroop, String code, String msgCode) {
        PalLog.d(TAG, "queryChatMsg isTroop=" + isTroop + ",code=" + code + ",msgId=" + msgCode);
        boolean isParamsError = checkParamsEmpty(code, msgCode);
        if (isParamsError) {
            return null;
        }
        String tableName = getTableName(isTroop, code);
        if (TextUtils.isEmpty(tableName)) {
            PalLog.e(TAG, "queryChatMsg:table name is null>error!");
            return null;
        }
        String sql = "select * from " + quoteIdentifier(tableName) + " where id=?";
        Cursor cursor = null;
        try {
            cursor = query(sql, new String[]{msgCode});
            if (!CursorUtil.isCursorRight(cursor)) {
                PalLog.d(TAG, "queryChatMsg:no data!");
                return null;
            }
            Gson gson = GsonUtil.getInstance().getGson();
            cursor.moveToPosition(0);
            String jsonContent = cursor.getString(cursor.getColumnIndex("json_content"));
            if (TextUtils.isEmpty(jsonContent)) {
                PalLog.d(TAG, "queryChatMsg:jsonContent is null");
                return null;
            }
            return gson.fromJson(jsonContent, ChatMsg.class);
        } catch (Exception e) {
            PalLog.d(TAG, e.toString());
        } finally {
            CursorUtil.closeCursor(cursor);
        }
        return null;
    }

    /**
     * Reads only the plain columns (id, cate, scode, sname, time), without parsing json_content.
     */
    @Override
    public ChatMsg querySimpleChatMsg(boolean isTroop, String code, String msgCode) {
        if (checkParamsEmpty(code, msgCode)) {
            return null;
        }
        String tableName = getTableName(isTroop, code);
        if (TextUtils.isEmpty(tableName)) {
            PalLog.e(TAG, "querySimpleChatMsg:table name is null>error!");
            return null;
        }
        String sql = "select id,cate,scode,sname,time from " + quoteIdentifier(tableName) + " where id=?";
        Cursor cursor = null;
        try {
            cursor = query(sql, new String[]{msgCode});
            if (!CursorUtil.isCursorRight(cursor)) {
                return null;
            }
            cursor.moveToPosition(0);
            ChatMsg chatMsg = new ChatMsg();
            chatMsg.setId(cursor.getString(0));
            chatMsg.setCate(cursor.getString(1));
            chatMsg.setScode(cursor.getString(2));
            chatMsg.setSname(cursor.getString(3));
            chatMsg.setTime(cursor.getLong(4));
            return chatMsg;
        } catch (Exception e) {
            PalLog.d(TAG, e.toString());
        } finally {
            CursorUtil.closeCursor(cursor);
        }
        return null;
    }

    @Override
    public void updateChatMsg(boolean isTroop, String code, ChatMsg chatMsg) {
        if (checkParamsEmpty(code, chatMsg)) {
            return;
        }
        updateChatMsg(getTableName(isTroop, code), chatMsg, true);
    }


    @Override
    public List<ChatMsg> queryAll(boolean isTroop, String code) {
        PalLog.d(TAG, "queryAll:isTroop=" + isTroop + ",code=" + code);
        if (checkParamsEmpty(isTroop, code)) {
            return null;
        }
        String tableName = getTableName(isTroop, code);
        return queryAll(tableName);
    }

    @Override
    public List<ChatMsg> queryAll(String tableName) {
        PalLog.d(TAG, "queryAll:tableName=" + tableName);
        if (checkParamsEmpty(tableName)) {
            return null;
        }
        // The left join keeps messages whose scode has no tb_users row; for those, username and
        // nickname come back null and the stored names stay unchanged.
        Cursor cursor = query("select tgb.*,tu.username,tu.nickname from " + quoteIdentifier(tableName) + " as tgb left join tb_users as tu on tu.code = tgb.scode order by time asc", null);

        if (!CursorUtil.isCursorRight(cursor)) {
            CursorUtil.closeCursor(cursor);
            PalLog.d(TAG, "queryAll:Cursor是否错误，不存在结果集");
            return null;
        }

        List<ChatMsg> chatMsgs = new ArrayList<>();
        int count = cursor.getCount();

        Gson gson = GsonUtil.getInstance().getGson();
        try {
            // The loop runs from last to first and nothing reverses the list afterwards, so
            // although the SQL sorts ascending the result is newest first.
            for (int i = count - 1; i >= 0; i--) {
                cursor.moveToPosition(i);
                String jsonContent = cursor.getString(cursor.getColumnIndex("json_content"));
                String username = cursor.getString(cursor.getColumnIndex("username"));

                String nickname = cursor.getString(cursor.getColumnIndex("nickname"));
                if (TextUtils.isEmpty(jsonContent)) {
                    PalLog.d(TAG, "queryAll:jsonContent为空");
                    continue;
                }
                ChatMsg chatMsg = gson.fromJson(jsonContent, ChatMsg.class);
                if (chatMsg != null) {
                    // A non-empty username overrides the sname saved in the JSON, and a non-empty
                    // nickname fills the nick field, so the current user data wins over what was
                    // true when the message was saved.
                    if (!TextUtils.isEmpty(username)) {
                        chatMsg.setSname(username);
                    }
                    if (!TextUtils.isEmpty(nickname)) {
                        chatMsg.setNickSname(nickname);
                    }
                    chatMsgs.add(chatMsg);
                }
            }
        } catch (Exception e) {
            PalLog.d(TAG, e.toString());
        } finally {
            CursorUtil.closeCursor(cursor);
        }
        return chatMsgs;
    }

    @Override
    public void createTable(String tableName) {
        if (checkParamsEmpty(tableName)) {
            return;
        }
        String createChatMsgTableSql = "CREATE TABLE IF NOT EXISTS " + quoteIdentifier(tableName)
                + " (id TEXT PRIMARY KEY,cate TEXT,type TEXT,scode TEXT,sname TEXT,time INTEGER,json_content TEXT)";
        execSQL(createChatMsgTableSql);
    }

    @Override
    public void createIndex(String tableName) {
        String createChatMsgTableIndexSql = "CREATE INDEX  " + quoteIdentifier(tableName + "_time_order") + "  on " + quoteIdentifier(tableName) + "(time)";
        execSQL(createChatMsgTableIndexSql);
    }

    /**
     * 保存消息
     *
     * @return
     */
    @Override
    public boolean saveChatMsg(boolean isTroop, String code, ChatMsg chatMsg) {
        if (checkParamsEmpty(code, chatMsg)) {
            return false;
        }
        String tableName = getTableName(isTroop, code);
        return saveChatMsg(tableName, chatMsg);
    }

    @Override
    public boolean saveChatMsg(String tableName, ChatMsg chatMsg) {
        PalLog.d(TAG, "saveChatMsg tableName=" + tableName);
        if (checkParamsEmpty(tableName, chatMsg)) {
            return false;
        }
        if (TextUtils.isEmpty(tableName)) {
            PalLog.d(TAG, "saveChatMsg:表名为空");
            return false;
        }
        String id = chatMsg.getId();
        String cate = chatMsg.getCate();
        ChatMsg.Body body = chatMsg.getBody();
        String type = null;
        if (body != null) {
            type = body.getType();
        }
        String scode = chatMsg.getScode();
        String sname = chatMsg.getSname();
        long time = chatMsg.getTime();
        Gson gson = GsonUtil.getInstance().getGson();
        String jsonContent = null;
        try {
            // The JSON is built and stored on the message before the id check, so the caller's
            // object gets its json content even when the method then returns false.
            jsonContent = gson.toJson(chatMsg);
            chatMsg.setJsonContent(jsonContent);
            if (TextUtils.isEmpty(id)) {
                PalLog.d(TAG, "消息id为空");
                return false;
            }
            // The listener is notified before the insert runs, so it also fires for an insert that
            // then fails on a duplicate id.
            notifyChatMsgUpdate(tableName, id, chatMsg);
            String insertChatMsgSql = "insert into " + quoteIdentifier(tableName) + " (id,cate,type,scode,sname,time,json_content) values (?,?,?,?,?,?,?)";
            execSQL(insertChatMsgSql, new Object[]{id, cate, type, scode, sname, time, jsonContent});

            PalLog.d(TAG, "saveChatMsg:after execsql: msgId=" + id);
            // saveFts passes this false flag on to the full-text store's save call.
            boolean isNeedFillTfsTable = false;
            saveFts(chatMsg, isNeedFillTfsTable);
            return true;
        } catch (Exception e) {
            PalLog.d(TAG, e.toString());
        }
        return false;
    }

    /**
     * Adds the message to the full-text store only when it has a body and
     * ChatMsg.isNeedFillTfsTable accepts its type; the elapsed time is logged.
     */
    private void saveFts(ChatMsg chatMsg, boolean isNeedFillTfsTable) {
        long start = System.currentTimeMillis();
        FtsMsgBizImpl ftsMsgBiz = BizFactory.getBizImpl(FtsMsgBizImpl.class);
        ChatMsg.Body body = chatMsg.getBody();
        if (body == null) {
            PalLog.d(TAG, "saveFts body is null>error!");
            return;
        }
        if (ChatMsg.isNeedFillTfsTable(chatMsg, body.getType())) {
            TfsMsg tfsMsg = TfsMsgBuilder.buildTfsMsg(chatMsg);
            ftsMsgBiz.save(tfsMsg, isNeedFillTfsTable);
        }
        PalLog.d(TAG, "saveFts:time=" + (System.currentTimeMillis() - start));
    }

    /**
     * Removes the full-text entry for one message id; deleteChatMsg calls it after deleting the
     * row.
     */
    public void deleteFtsMsg(String msgId) {
        long start = System.currentTimeMillis();
        FtsMsgBizImpl ftsMsgBiz = BizFactory.getBizImpl(FtsMsgBizImpl.class);
        ftsMsgBiz.delete(msgId);
        PalLog.d(TAG, "deleteFtsMsg:time=" + (System.currentTimeMillis() - start));
    }

    /**
     * Removes every full-text entry for a conversation; isGroup is 1 for group tables and 0 for
     * peer tables, as given by isGroupByTableName.
     */
    private void deleteFtsMsgByRemoteCode(int isGroup, String remoteCode) {
        long start = System.currentTimeMillis();
        FtsMsgBizImpl ftsMsgBiz = BizFactory.getBizImpl(FtsMsgBizImpl.class);
        ftsMsgBiz.deleteByRemoteCode(isGroup, remoteCode);
        PalLog.d(TAG, "deleteFtsMsgByRemoteCode:time=" + (System.currentTimeMillis() - start));
    }

    /**
     * Takes the conversation code back out of a table name by removing both prefixes;
     * "tb_group_msg_8812" becomes "8812", and an empty name gives "".
     */
    private String getRemoteCodeByTableName(String tableName) {
        if (checkParamsEmpty(tableName)) {
            return "";
        }
        return tableName.replaceAll("tb_group_msg_", "").replaceAll("tb_peer_msg_", "");
    }

    /**
     * Empties the whole full-text store; only dropAllChatMsgTable calls it.
     */
    private void clearFtsMsgTable() {
        long start = System.currentTimeMillis();
        FtsMsgBizImpl ftsMsgBiz = BizFactory.getBizImpl(FtsMsgBizImpl.class);
        ftsMsgBiz.clearTable();
        PalLog.d(TAG, "clearFtsMsgTable:time=" + (System.currentTimeMillis() - start));

    }

    @Deprecated
    private void deleteFtsMsgBeforeTime(String code, int isGroup, long chatMsgTime) {
        long start = System.currentTimeMillis();
        FtsMsgBizImpl ftsMsgBiz = BizFactory.getBizImpl(FtsMsgBizImpl.class);
        ftsMsgBiz.deleteBeforeTime(code, isGroup, chatMsgTime);
        PalLog.d(TAG, "deleteFtsMsgBeforeTime:time=" + (System.currentTimeMillis() - start));
    }

    /**
     * An empty code gives "" rather than a bare prefix, and every caller treats an empty name as
     * an error; for a group with code "8812" the name is "tb_group_msg_8812".
     */
    public static final String getSTableName(boolean isTroop, String code) {
        if (TextUtils.isEmpty(code)) {
            return "";
        }

        String tableName;
        if (isTroop) {
            tableName = "tb_group_msg_" + code;
        } else {
            tableName = "tb_peer_msg_" + code;
        }
        return tableName;
    }

    private static String quoteIdentifier(String name) {
        // Wraps the name in double quotes and doubles any quote inside, so a"b becomes "a""b" and
        // the whole string is read as one SQLite identifier.
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /**
     * Returns 1 when the name contains the group prefix and 0 otherwise, including for an empty
     * name.
     */
    private int isGroupByTableName(String tableName) {
        if (checkParamsEmpty(tableName)) {
            return 0;
        }
        return tableName.contains("tb_group_msg_") ? 1 : 0;
    }

    @Override
    public boolean queryIfExist(boolean isTroop, String code, String msgId) {
        boolean isParamsError = checkParamsEmpty(isTroop, code, msgId);
        if (isParamsError) {
            return false;
        }

        String tableName = getTableName(isTroop, code);
        return queryIfExist(tableName, msgId);
    }

    @Override
    public boolean queryIfExist(String tableName, String msgId) {

        if (checkParamsEmpty(tableName, msgId)) {
            return false;
        }
        String sql = "select count(*) from " + quoteIdentifier(tableName) + " where id=?";
        Cursor cursor = null;
        int result = 0;
        try {
            cursor = query(sql, new String[]{msgId});
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0);
            }
        } catch (Exception e) {
            PalLog.d(TAG, e.toString());
        } finally {
            CursorUtil.closeCursor(cursor);
        }
        return result > 0;
    }

    @Override
    public void dropAllChatMsgTable() {
        PalLog.d(TAG, "dropAllChatMsgTable");
        // In SQL, AND binds tighter than OR, and LIKE treats "_" as a wildcard, so this query can
        // list more names than intended; the startsWith check in the loop keeps only real message
        // tables.
        String sql = "select name from sqlite_master where type='table' and tbl_name LIKE 'tb_group_msg_%' " +
                "or tbl_name LIKE 'tb_peer_msg_%'";
        Cursor cursor = query(sql, null);

        if (!CursorUtil.isCursorRight(cursor)) {
            CursorUtil.closeCursor(cursor);
            PalLog.d(TAG, "dropAllChatMsgTable:Cursor不存在结果集");
            return;
        }
        int count = cursor.getCount();

        try {
            // dropChatMsgTable also removes full-text entries for each conversation before
            // clearFtsMsgTable empties the whole store after the loop.
            for (int i = 0; i < count; i++) {
                cursor.moveToPosition(i);
                String tableName = cursor.getString(0);
                PalLog.d(TAG, "dropAllChatMsgTable:tableName=" + tableName);
                if (!TextUtils.isEmpty(tableName) && (tableName.startsWith("tb_group_msg_") || tableName.startsWith("tb_peer_msg_"))) {
                    dropChatMsgTable(tableName);
                }
            }
            clearFtsMsgTable();
        } catch (Exception e) {
            PalLog.e(TAG, e.toString());
        } finally {
            CursorUtil.closeCursor(cursor);
        }
        cleanSpecialTableCache();
    }

    @Override
    public int saveOrUpdateChatMsg(boolean isTroop, String code, ChatMsg chatMsg) {
        boolean isParamError = checkParamsEmpty(isTroop, code, chatMsg);
        if (isParamError) {
            return 0;
        }

        String tableName = getTableName(isTroop, code);
        return saveOrUpdateChatMsgV2(tableName, chatMsg);
    }

    @Override
    public int saveOrUpdateChatMsgV2(String tableName, ChatMsg chatMsg) {
        if (checkParamsEmpty(tableName, chatMsg)) {
            return 0;
        }

        String id = chatMsg.getId();
        if (TextUtils.isEmpty(id)) {
            PalLog.d(TAG, "saveOrUpdateChatMsgV2:消息id为空");
            return 0;
        }

        boolean isSaveSuccess = saveChatMsg(tableName, chatMsg);
        if (isSaveSuccess) {
            return 1;
        }
        // A second failure, on update, gives 0; a message that can be neither inserted nor updated
        // is not retried.
        boolean isUpdateSuccess = updateChatMsg(tableName, chatMsg, true);
        return isUpdateSuccess ? 2 : 0;
    }

    @Override
    public int saveOrUpdateChatMsg(String tableName, ChatMsg chatMsg) {
        if (checkParamsEmpty(tableName, chatMsg)) {
            return 0;
        }

        String id = chatMsg.getId();
        if (TextUtils.isEmpty(id)) {
            PalLog.d(TAG, "saveOrUpdateChatMsg:消息id为空");
            return 0;
        }

        boolean isExist = queryIfExist(tableName, id);
        if (isExist) {
            updateChatMsg(tableName, chatMsg, true);
        } else {
            boolean isSave = saveChatMsg(tableName, chatMsg);
            if (!isSave) {
                PalLog.d(TAG, "saveOrUpdateChatMsg:saveChatMsg>error!");
                return 0;
            }
        }
        return isExist ? 2 : 1;
    }

    /**
     * Runs the listener on the calling thread; with no listener set it does nothing.
     */
    private void notifyChatMsgUpdate(String tableName, String msgId, ChatMsg chatMsg) {
        if (mMessageUpdateListener != null) {
            mMessageUpdateListener.onMessageUpdate(tableName, msgId, chatMsg);
        }
    }

    /**
     * 更新消息
     *
     * @param chatMsg
     */
    @Override
    public boolean updateChatMsg(String tableName, ChatMsg chatMsg, boolean isNeedUpdateFts) {
        if (checkParamsEmpty(tableName, chatMsg)) {
            return false;
        }

        if (TextUtils.isEmpty(tableName)) {
            PalLog.d(TAG, "updateChatMsg:表名为空");
            return false;
        }
        String id = chatMsg.getId();
        String cate = chatMsg.getCate();
        String type = null;
        if (chatMsg.getBody() != null) {
            type = chatMsg.getBody().getType();
        }
        String scode = chatMsg.getScode();
        String sname = chatMsg.getSname();
        long time = chatMsg.getTime();

        Gson gson = GsonUtil.getInstance().getGson();

        // Serialization happens outside the try block, so a Gson failure here is thrown to the
        // caller instead of being turned into false.
        String jsonContent = gson.toJson(chatMsg);
        chatMsg.setJsonContent(jsonContent);
        if (TextUtils.isEmpty(id)) {
            PalLog.d(TAG, "updateChatMsg:消息id为空");
            return false;
        }
        notifyChatMsgUpdate(tableName, id, chatMsg);

        try {
            // id is the match key and the other six columns are overwritten; time is bound as a
            // string, and the method returns true when the update returns without an exception,
            // whether or not a row matched.
            String sql = "update " + quoteIdentifier(tableName) + " set cate=?,type=?,scode=?,sname=?,time=?,json_content=? where id=?";
            update(sql, new String[]{cate, type, scode, sname, time + "", jsonContent, id});
            return true;
        } catch (Exception e) {
            PalLog.d(TAG, e.toString());
        }
        return false;
    }

    /**
     * 批量保存消息
     *
     * @param isTroop
     * @param code
     * @param chatMsgs
     */
    @Override
    public boolean saveOrUpdateChatMsgSupportBatchExecute(boolean isTroop, String code, boolean isNeedCreateTable, String separator, ChatMsg chatMsgs) {
        boolean isParamsError = checkParamsEmpty(code, isNeedCreateTable, separator, chatMsgs);
        if (isParamsError) {
            return false;
        }

        return saveOrUpdateChatMsgSupportBatchExecute(isNeedCreateTable, getTableName(isTroop, code), chatMsgs);
    }

    @Override
    public boolean saveOrUpdateChatMsgSupportBatchExecute(boolean isNeedCreateTable, String tableName, ChatMsg chatMsg) {
        PalLog.d(TAG, "saveOrUpdateChatMsgSupportBatchExecute isNeedCreateTable=" + isNeedCreateTable + ",tableName=" + tableName);

        //参数为空校验
        if (checkParamsEmpty(tableName, chatMsg)) {
            return false;
        }

        String id = chatMsg.getId();
        String cate = chatMsg.getCate();
        ChatMsg.Body messageBody = chatMsg.getBody();
        String type = (messageBody == null ? null : messageBody.getType());
        String scode = chatMsg.getScode();
        String sname = chatMsg.getSname();
        long time = chatMsg.getTime();


        Gson gson = GsonUtil.getInstance().getGson();
        String jsonContent = null;
        try {
            jsonContent = gson.toJson(chatMsg);
            chatMsg.setJsonContent(jsonContent);
            if (TextUtils.isEmpty(id)) {
                return false;

            }

            //replace语句可以保证主键相同时，更新数据
            //insert ：若更新数据，直接报错
            String insertChatMsgSql = "replace into " + quoteIdentifier(tableName) + " (id,cate,type,scode,sname,time,json_content) values (?,?,?,?,?,?,?)";

            execSQL(insertChatMsgSql, new Object[]{id, cate, type, scode, sname, time, jsonContent});
            return true;
        } catch (Exception e) {
            PalLog.e(TAG, e.toString());
            return false;
        }
    }

    /**
     * 删除消息
     */
    @Override
    public void deleteChatMsg(boolean isTroop, String code, String msgId) {
        PalLog.d(TAG, "deleteChatMsg isTroop=" + isTroop + ",code=" + code + ",msgId=" + msgId);
        boolean isParamsError = checkParamsEmpty(code, msgId);
        if (isParamsError) {
            return;
        }
        String tableName = getTableName(isTroop, code);
        deleteChatMsg(tableName, true, msgId);
    }

    @Override
    public void deleteChatMsg(String tableName, boolean isNeedUpdateFts, String msgId) {
        PalLog.d(TAG, "deleteChatMsg tableName=" + tableName + ",isNeedCreateTable=" + isNeedUpdateFts + ",msgId=" + msgId);
        if (checkParamsEmpty(tableName, msgId)) {
            return;
        }
        // isNeedUpdateFts is only logged; the full-text entry for msgId is always deleted after
        // the row.
        delete(quoteIdentifier(tableName), "id=?", new String[]{msgId});
        deleteFtsMsg(msgId);
    }


    /**
     * 删除该表的所有消息
     */
    @Override
    public void deleteChatMsgTable(String tableName) {
        if (TextUtils.isEmpty(tableName)) {
            PalLog.d(TAG, "deleteChatMsgTable:表名为空");
            return;
        }
        String sql = "delete from " + quoteIdentifier(tableName);
        execSQL(sql);
        deleteFtsMsgByRemoteCode(isGroupByTableName(tableName), getRemoteCodeByTableName(tableName));
        removeSpecialTableCache(tableName);
    }

    /**
     * 删除时间戳之前的消息
     *
     * @param isTroop
     * @param code
     * @param chatMsgTime
     */
    @Override
    public void deleteChatMsgBeforeTime(boolean isTroop, String code, long chatMsgTime) {
        PalLog.d(TAG, "deleteChatMsgBeforeTime isTroop=" + isTroop + ",code=" + code + ",time=" + chatMsgTime);
        boolean isParamsError = checkParamsEmpty(code);
        if (isParamsError) {
            return;
        }
        String tableName = getTableName(isTroop, code);
        if (TextUtils.isEmpty(tableName)) {
            PalLog.d(TAG, "deleteChatMsgBeforeTime:表名为空");
            return;
        }
        // Rows strictly older than chatMsgTime are deleted, so a message with exactly that
        // timestamp stays.
        delete(quoteIdentifier(tableName), "time<?", new String[]{chatMsgTime + ""});
        deleteFtsMsgBeforeTime(code, isTroop ? 1 : 0, chatMsgTime);
    }


    /**
     * 删除该消息表及其全部消息
     */
    @Override
    public void dropChatMsgTable(String tableName) {
        if (TextUtils.isEmpty(tableName)) {
            PalLog.d(TAG, "dropChatMsgTable:表名为空");
            return;
        }
        String sql = "drop table if exists " + quoteIdentifier(tableName);
        execSQL(sql);
        deleteFtsMsgByRemoteCode(isGroupByTableName(tableName), getRemoteCodeByTableName(tableName));
        removeSpecialTableCache(tableName);
    }

    /**
     * @param isTroop
     * @param code
     */
    @Override
    public void dropChatMsgTable(boolean isTroop, String code) {
        PalLog.d(TAG, "dropChatMsgTable isTroop=" + isTroop + ",code=" + code);
        boolean isParamsError = checkParamsEmpty(code);
        if (isParamsError) {
            return;
        }
        String tableName = getTableName(isTroop, code);
        dropChatMsgTable(tableName);
        removeSpecialTableCache(tableName);
    }
}
