/*
 * Opens a backup database file by path with WCDB, registers the MMFts tokenizer extension during
 * configuration, and only logs corruption. onCreate and onUpgrade are empty, so opening creates or
 * migrates nothing, and the tables are whatever the file already holds.
 */
package com.pelnenex.tortatix.backup.db;

import android.content.Context;

import com.tencent.wcdb.DatabaseErrorHandler;
import com.tencent.wcdb.database.SQLiteDatabase;
import com.tencent.wcdb.database.SQLiteOpenHelper;
import com.tencent.wcdb.extension.fts.MMFtsTokenizer;
import com.pelnenex.tortatix.utils.PalLog;

/**
 * 备份数据库帮助类
 *
 */

public class BackupDbHelper extends SQLiteOpenHelper {

    private static final String TAG = "BackupDbHelper"; // TAG

    private static final int VERSION = 100; // 版本号

    public BackupDbHelper(Context context, String dbName) {
        super(context, dbName, null, VERSION, new DatabaseErrorHandler() {
            @Override
            public void onCorruption(SQLiteDatabase dbObj) {
                PalLog.d(TAG, "onCorruption: 迁移后的新数据库损坏");
            }
        });
    }

    @Override
    public void onConfigure(SQLiteDatabase database) {
        super.onConfigure(database);
        try {
            // A failure here is printed, and opening goes on without the tokenizer.
            database.addExtension(MMFtsTokenizer.EXTENSION);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
