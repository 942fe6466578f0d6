/*
 * Upgrade step that adds a reply_type TEXT column to tb_users; a null database is ignored.
 */
package com.pelnenex.tortatix.database.upgrade;

import com.tencent.wcdb.database.SQLiteDatabase;

public final class DBVersion11 {
    public static final DBVersion11 INSTANCE = new DBVersion11();

    private DBVersion11(){}

    private final void updateUserTable(SQLiteDatabase db){
        if(db == null){
            return;
        }
        String sql;

        // Any failure, such as the column already existing, is printed and swallowed, so the error
        // never reaches the caller.
        try {

            sql = "alter table tb_users add column reply_type TEXT default ''";
            db.execSQL(sql);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void upgrade(SQLiteDatabase db) {
        DBVersion11.INSTANCE.updateUserTable(db);
    }
}
