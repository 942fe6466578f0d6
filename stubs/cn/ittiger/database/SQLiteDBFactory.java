// Stand-in for TigerDB's factory (cn.ittiger.database.SQLiteDBFactory): one open SQLiteDB per database file.
package cn.ittiger.database;

import java.util.HashMap;
import java.util.Map;

public class SQLiteDBFactory {
    private static final Map<String, SQLiteDB> DATABASES = new HashMap<>();

    public static synchronized SQLiteDB createSQLiteDB(SQLiteDBConfig config) {
        SQLiteDB db = DATABASES.get(config.getDbPath());
        if (db == null) {
            db = new SQLiteDB(config);
            DATABASES.put(config.getDbPath(), db);
        }
        return db;
    }

    /** Forgets the opened databases; closing them is the caller's part. */
    public static synchronized void clearSQLiteDBFromMap() {
        DATABASES.clear();
    }
}
