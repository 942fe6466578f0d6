/*
 * Reads data out of a backup database file opened through BackupDbHelper, keeping one shared
 * instance per file path in a static map. The paged readers pass an "offset,count" limit to query.
 * They turn rows into objects with ChatDaoImpl's message parser, with CursorUtil, or with
 * DbDataParser and a lazily built FtsConverter. deleteNotNeedTables drops a fixed set of tables
 * from the same file, so reads of those tables, such as getFtsMsgList on fts_tb_msg, must happen
 * before it.
 */
package com.pelnenex.tortatix.backup.db;

import android.content.Context;

import cn.ittiger.database.util.CursorUtil;

import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;
import com.pelnenex.tortatix.backup.db.converter.FtsConverter;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.domain.MsgRecord;
import com.pelnenex.tortatix.database.dao.domain.RecentMsg;
import com.pelnenex.tortatix.database.dao.impl.ChatDaoImpl;
import com.pelnenex.tortatix.database.fts.entity.TfsMsg;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BackupDbDao {

    /**
     * Keyed by database path. Entries are never removed, so each path keeps one instance and the
     * Context passed the first time for it.
     */
    private static Map<String, BackupDbDao> sBackupDbDao = new HashMap<>();

    private BackupDbHelper mBackupDbHelper;
    private FtsConverter mFtsConverter;
    private String mDbFilePath;
    private Context mContext;

    private BackupDbDao(Context context, String dbPath) {
        mDbFilePath = dbPath;
        mContext = context;
        mBackupDbHelper = new BackupDbHelper(context, mDbFilePath);
    }

    /**
     * 获取数据库操作类
     *
     * @return BackupDbDao
     */
    public static BackupDbDao getInstance(Context context, String dbPath) {

        // Lookup and insert share the class lock, so two threads asking for a new path cannot
        // create two helpers on the same file.
        synchronized (BackupDbDao.class) {
            BackupDbDao backupDbDao = sBackupDbDao.get(dbPath);
            if (backupDbDao == null) {
                backupDbDao = new BackupDbDao(context, dbPath);
                sBackupDbDao.put(dbPath, backupDbDao);
            }

            return backupDbDao;
        }
    }

    /**
     * Every reader and dropTable goes through here, so all work runs on the database the helper
     * opens for this file.
     */
    private SQLiteDatabase getSQLiteDatabase() {
        return mBackupDbHelper.getWritableDatabase();
    }

    /**
     * 获取Fts (全文检索) 数据对象转换器
     *
     * @return FtsConverter
     */
    private FtsConverter getFtsConverter() {
        if (mFtsConverter == null) {
            mFtsConverter = new FtsConverter();
        }

        return mFtsConverter;
    }

    /**
     * 删除无用的表
     */
    public void deleteNotNeedTables() {
        // One try covers every drop: if one fails, the remaining tables are left in place and the
        // error is only printed.
        try {
            // 删除群公告表
            dropTable("tb_group_bulletin_");

            // 删除用户表
            dropTable("tb_users");
            // 删除部门表
            dropTable("tb_department");
            // 删除用户部门关联表
            dropTable("tb_user_dept_relate");
            // 删除群组表
            dropTable("tb_group");
            // 删除群组用户关联表
            dropTable("tb_group_user_relate");
            // 删除邀请表
            dropTable("tb_invite");
            // 删除文件表
            dropTable("tb_file");
            // 删除全文检索表
            dropTable("fts_tb_msg");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除表
     */
    private void dropTable(String dropTableName) {
        SQLiteDatabase database = getSQLiteDatabase();
        // IF EXISTS makes the drop do nothing when the backup has no such table, so calling
        // deleteNotNeedTables twice does not throw.
        String sql = "DROP TABLE IF EXISTS " + dropTableName;

        database.execSQL(sql);
    }

    /**
     * 获取聊天消息列表
     *
     * @param chatId  消息接收者ID
     * @param isGroup 是否是群聊
     * @param numPer  每次查询的数据量
     * @param page    查询起始偏移量
     * @return List<ChatMsg>
     */
    public List<ChatMsg> getChatMsgList(String chatId, boolean isGroup, int numPer, int page) {

        // The table is chosen per conversation by ChatDaoImpl from the group flag and chatId.
        String selTbName = ChatDaoImpl.getSTableName(isGroup, chatId);
        // page is used directly as the row offset, not multiplied by numPer: numPer 20 with page
        // 40 gives limit "40,20", which skips 40 rows and returns up to 20.
        int offset = page;

        SQLiteDatabase database = getSQLiteDatabase();
        Cursor cursor = database.query(false, selTbName, null, null, null, null
                , null, null, offset + "," + numPer);

        List<ChatMsg> dataList = ChatDaoImpl.parseMessageList(cursor, false);

        return dataList;
    }

    /**
     * 获取全文检索消息列表
     *
     * @param numPer 每次查询的数据量
     * @param page   查询起始偏移量
     * @return List<TfsMsg>
     */
    public List<TfsMsg> getFtsMsgList(int numPer, int page) {
        String selTbName = "fts_tb_msg";
        int offset = page;

        SQLiteDatabase database = getSQLiteDatabase();
        Cursor cursor = database.query(false, selTbName, null, null, null
                , null, null, null, offset + "," + numPer);

        FtsConverter ftsConverter = getFtsConverter();

        // DbDataParser closes the cursor and keeps the rows converted before any error.
        return DbDataParser.getDataList(cursor, ftsConverter);
    }

    /**
     * 获取消息记录列表
     *
     * @param numPer 每次查询的数据量
     * @param page   查询起始偏移量
     * @return List<MsgRecord>
     */
    public List<MsgRecord> getMsgRecordList(int numPer, int page) {
        String selTbName = "tb_msg_record";
        String orderBy = null;
        int offset = page;

        SQLiteDatabase database = getSQLiteDatabase();
        Cursor cursor = database.query(false, selTbName, null, null, null
                , null, null, orderBy, offset + "," + numPer);

        List<MsgRecord> recordList = CursorUtil.parseCursor(cursor, MsgRecord.class);

        return recordList;
    }

    /**
     * 获取最近消息列表
     *
     * @return List<RecentMsg>
     */
    public List<RecentMsg> getRecentMsgList() {
        String selTbName = "tb_recent_msg";

        SQLiteDatabase database = getSQLiteDatabase();
        // No limit or order is passed, so the whole table comes back in the order SQLite returns
        // it.
        Cursor cursor = database.query(false, selTbName, null, null, null
                , null, null, null, null);

        List<RecentMsg> userList = CursorUtil.parseCursor(cursor, RecentMsg.class);

        return userList;
    }

}
