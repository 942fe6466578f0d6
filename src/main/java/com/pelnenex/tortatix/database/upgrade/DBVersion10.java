/*
 * Upgrade step that adds a package_id column to tb_emoj, reached through the static upgrade on the
 * single INSTANCE.
 */
package com.pelnenex.tortatix.database.upgrade;

import com.tencent.wcdb.database.SQLiteDatabase;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

public final class DBVersion10 {

    private static final String TAG = "DBVersion10";

    public static final DBVersion10 INSTANCE = new DBVersion10();

    private DBVersion10(){}

    private final void updateEmojiTable(SQLiteDatabase db){
        if(db == null){
            return;
        }

        // In this TEXT column SQLite stores the default 2 as text, and existing rows receive it. A
        // repeat run fails on the duplicate column, and the catch logs that and lets the upgrade
        // go on.
        String sql = "alter table tb_emoj add column package_id TEXT default 2";
        PalLog.d(TAG, sql);

        try {
            db.execSQL(sql);

        }catch (Exception e){
            PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(e));
        }
    }

    public static final  void upgrade(SQLiteDatabase db){
        DBVersion10.INSTANCE.updateEmojiTable(db);
    }
}
