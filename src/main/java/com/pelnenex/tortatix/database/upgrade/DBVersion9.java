/*
 * Upgrade step that creates tb_pin_top_chatroom, where each row holds a chatroom id, a chatroom
 * type, a status and a pin time.
 */
package com.pelnenex.tortatix.database.upgrade;

import com.tencent.wcdb.database.SQLiteDatabase;
import com.pelnenex.tortatix.utils.PalLog;

public final class DBVersion9 {

    private static final String TAG = "DBVersion9";

    public static final DBVersion9 INSTANCE = new DBVersion9();

    private DBVersion9(){}

    private final void createTableForPinTop(SQLiteDatabase db){
        if(db == null){
            return;
        }

        String sql;

        // With AUTOINCREMENT, SQLite never reuses the _id of a deleted row, and if not exists
        // makes a repeat run a no-op.
        sql = "create table if not exists tb_pin_top_chatroom"
                + " (_id INTEGER PRIMARY KEY autoincrement,"
                + "chatroom_id"
                + " TEXT,"
                + "chatroom_type"
                + " INTEGER,"
                + "status"
                + " INTEGER,"
                + "pin_time"
                + " INTEGER)";
        PalLog.d(TAG, sql);

        // Any SQL error is printed and swallowed, so it never reaches the caller of upgrade.
        try {
            db.execSQL(sql);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static final void upgrade(SQLiteDatabase db){
        DBVersion9.INSTANCE.createTableForPinTop(db);
    }
}
