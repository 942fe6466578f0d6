/*
 * Upgrade step that adds a nickname column to tb_users, reached through the static upgrade on the
 * single INSTANCE.
 */
package com.pelnenex.tortatix.database.upgrade;

import com.tencent.wcdb.database.SQLiteDatabase;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

public final class DBVersion7 {

    private static final String TAG = "DBVersion7";

    public static final DBVersion7 INSTANCE = new DBVersion7();

    private DBVersion7(){}

    private final void updateTablesForAlias(SQLiteDatabase db){
        if(db == null){
            return;
        }
        String sql;

        try {
            // The column has no declared type, so SQLite gives it no type affinity and keeps
            // values as inserted. On a repeat run the duplicate column error is logged and
            // ignored.
            sql = "alter table tb_users add column nickname";
            PalLog.d(TAG, sql);

            db.execSQL(sql);

        }catch (Exception e){
            PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(e));
        }
    }

    public static final void upgrade(SQLiteDatabase db){
        DBVersion7.INSTANCE.updateTablesForAlias(db);
    }
}
