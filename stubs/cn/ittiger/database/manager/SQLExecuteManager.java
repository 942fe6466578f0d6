// Stand-in for TigerDB's SQL runner (cn.ittiger.database.manager.SQLExecuteManager): the open database, its
// transactions, and the entity tables created on it so far.
package cn.ittiger.database.manager;

import com.tencent.wcdb.database.SQLiteDatabase;
import com.tencent.wcdb.database.SQLiteStatement;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import cn.ittiger.database.log.DBLog;

public class SQLExecuteManager {
    private final SQLiteDatabase database;
    private final Set<String> createdTables = ConcurrentHashMap.newKeySet();

    public SQLExecuteManager(SQLiteDatabase database) {
        this.database = database;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * Creates the entity's table the first time it is used on this database. No lock is held while the database is
     * used (a thread inside a transaction would wait for it while its holder waits for the database): two threads may
     * both run the statement, which is "if not exists".
     */
    public void createTableIfNotExist(EntityTable table) {
        if (!createdTables.contains(table.getTableName())) {
            String sql = table.getCreateTableSql();
            DBLog.d(sql);
            database.execSQL(sql);
            createdTables.add(table.getTableName());
        }
    }

    public void dropTable(String tableName) {
        String sql = "drop table if exists " + tableName;
        DBLog.d(sql);
        database.execSQL(sql);
        createdTables.remove(tableName);
    }

    public SQLiteStatement compileStatement(String sql) {
        DBLog.d(sql);
        return database.compileStatement(sql);
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void successTransaction() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }
}
