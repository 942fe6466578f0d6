/*
 * Upgrade step that creates tb_cloud_piercing_arrow_msg, holding per row a type, a room, a sender,
 * a time, content and a status.
 */
package com.pelnenex.tortatix.database.upgrade;

import com.tencent.wcdb.database.SQLiteDatabase;
import com.pelnenex.tortatix.utils.PalLog;

/**
 * 数据库升级（刺穿箭）
 */
public class DBVersion6 {
    private static final String TAG = "DBVersion6";

    /**
     * 刺穿箭消息表
     */
    private static void createCloudPiercingArrowMsgTable(SQLiteDatabase database) {

        if (database == null) {
            return;
        }

        //create table TB_CLOUD_PIERCING_ARROW_MSG
        String sql;
        // id is a TEXT primary key, so each id appears at most once; if not exists makes a repeat
        // run a no-op rather than an error.
        sql = "create table if not exists tb_cloud_piercing_arrow_msg"
                + " (id TEXT PRIMARY KEY,"
                + "type TEXT,"
                + "room_type INTEGER,"
                + "room_id TEXT,"
                + "room_name TEXT,"
                + "scode TEXT,"
                + "sname TEXT,"
                + "time INTEGER,"
                + "content TEXT,"
                + "status INTEGER)";
        PalLog.d(TAG, sql);
        // Any other SQL error is printed and swallowed instead of aborting the upgrade, and a null
        // database was already skipped above.
        try {
            database.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 数据库升级
    public static void upgrade(SQLiteDatabase db) {
        //刺穿箭消息表
        createCloudPiercingArrowMsgTable(db);
    }
}
