// Stand-in for TigerDB's database life-cycle listener (cn.ittiger.database.listener.IDBListener).
package cn.ittiger.database.listener;

import com.tencent.wcdb.database.SQLiteDatabase;

public interface IDBListener {
    void onDbCreateHandler(SQLiteDatabase database);

    void onUpgradeHandler(SQLiteDatabase database, int oldVersion, int newVersion);
}
