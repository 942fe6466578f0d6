// Stand-in for TigerDB's SQL runner (cn.ittiger.database.manager.SQLExecuteManager): the open database, its
// transactions, and the entity tables created on it so far.
package cn.ittiger.database.manager;

import com.tencent.wcdb.database.SQLiteDatabase;
import com.tencent.wcdb.database.SQLiteStatement;

import java.util.HashSet;
import java.util.Set;

import cn.ittiger.database.log.DBLog;

public class SQLExecuteManager {
    private final SQLiteDatabase database;
    private final Set<String> createdTables = new HashSet<>();

    public SQLExecuteManager(SQLiteDatabase database) {
        this.database = database;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /** Creates the entity's table the first time it is used on this database. */
    public synchronized void createTableIfNotExist(EntityTable table) {
        if (createdTables.add(table.getTableName())) {
            String sql = table.getCreateTableSql();
            DBLog.d(sql);
            database.execSQL(sql);
        }
    }

    public synchronized void dropTable(String tableName) {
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
