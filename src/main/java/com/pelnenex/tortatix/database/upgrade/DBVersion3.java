/*
 * Upgrade step that creates the fts_tb_msg FTS4 virtual table with the mmicu tokenizer.
 */
package com.pelnenex.tortatix.database.upgrade;

import com.tencent.wcdb.database.SQLiteDatabase;
import com.pelnenex.tortatix.utils.PalLog;

public class DBVersion3 {
    private static final String TAG = "DBVersion3";

    // create_virtual_table
    private static void createFtsMsgTable(SQLiteDatabase database) {
        String sql;

        // Column order fixes the column indexes: content is index 2, the value TfsMsg.buildRange
        // keeps, and the seven columns match the TfsMsg constructor.
        sql = "create virtual table if not exists fts_tb_msg using fts4 ("
                + "msg_id,"
                + "type,"
                + "content,"
                + "time,"
                + "is_group,"
                + "remote_code,"
                + "sender_code,"
                + "tokenize=mmicu)";

        PalLog.d(TAG, sql);

        // There is no null check or try here, so a null database or an SQL error propagates to the
        // caller of upgrade.
        database.execSQL(sql);
    }

    // 数据库升级
    public static void upgrade(SQLiteDatabase db) {
        // create_virtual_table
        createFtsMsgTable(db);
    }

}
