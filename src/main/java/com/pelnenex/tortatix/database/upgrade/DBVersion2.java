/*
 * Upgrade step that creates tb_group_user_relate, with a group_id and code per row plus names and
 * admin level, and a unique index on that pair.
 */
package com.pelnenex.tortatix.database.upgrade;

import com.tencent.wcdb.database.SQLiteDatabase;
import com.pelnenex.tortatix.utils.PalLog;

public class DBVersion2 {
	private static final String TAG = "DBVersion2";

	// create tb_group_user_relate
	private static void createGroupUserRelateTableIndex(SQLiteDatabase database) {
		if (database == null) {
			return;
		}
		String sql;

		sql = "create table if not exists tb_group_user_relate"
				    + " (_id integer  PRIMARY KEY autoincrement,group_id TEXT,code TEXT,user_group_name TEXT,memo_name TEXT,admin_level INTEGER)";
		PalLog.d(TAG, sql);
		// This call is not inside a try, so a failure propagates and the index step never runs.
		database.execSQL(sql);

		// Without if not exists this fails when the index already exists or rows repeat a
		// (group_id, code) pair; the catch prints and ignores that.
		sql = "create unique index index_group_user_relate on tb_group_user_relate (group_id,code)";

		PalLog.d(TAG, sql);

		try {
			database.execSQL(sql);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 数据库升级
	public static void upgrade(SQLiteDatabase db) {
		// create tb_group_user_relate
		createGroupUserRelateTableIndex(db);
	}

}
