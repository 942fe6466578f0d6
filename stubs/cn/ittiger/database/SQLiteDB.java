// Stand-in for TigerDB's database object (cn.ittiger.database.SQLiteDB): a small annotation-driven mapper on
// the WCDB stand-in (android.database.sqlite underneath). Entity tables are created on first use; values
// always go in as bound arguments.
package cn.ittiger.database;

import android.content.ContentValues;

import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;
import com.tencent.wcdb.database.SQLiteOpenHelper;
import com.tencent.wcdb.extension.fts.MMFtsTokenizer;

import java.util.Collection;
import java.util.List;

import cn.ittiger.database.listener.IDBListener;
import cn.ittiger.database.log.DBLog;
import cn.ittiger.database.manager.EntityTable;
import cn.ittiger.database.manager.EntityTableManager;
import cn.ittiger.database.manager.SQLExecuteManager;
import cn.ittiger.database.util.CursorUtil;

public class SQLiteDB {
    private final SQLiteOpenHelper helper;
    private final SQLiteDatabase db;
    private final SQLExecuteManager manager;

    SQLiteDB(final SQLiteDBConfig config) {
        helper = new SQLiteOpenHelper(config.getContext(), config.getDbPath(), null, config.getVersion(),
                dbObj -> {
                    if (config.getDataBaseCorruptionListener() != null) {
                        config.getDataBaseCorruptionListener().onCorruption();
                    }
                }) {
            @Override
            public void onConfigure(SQLiteDatabase database) {
                database.addExtension(MMFtsTokenizer.EXTENSION);
            }

            @Override
            public void onCreate(SQLiteDatabase database) {
                IDBListener listener = config.getDbListener();
                if (listener != null) {
                    listener.onDbCreateHandler(database);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
                IDBListener listener = config.getDbListener();
                if (listener != null) {
                    listener.onUpgradeHandler(database, oldVersion, newVersion);
                }
            }
        };
        db = helper.getWritableDatabase();
        manager = new SQLExecuteManager(db);
    }

    public SQLExecuteManager getSQLExecuteManager() {
        return manager;
    }

    public void close() {
        helper.close();
    }

    private EntityTable table(Class<?> clazz) {
        EntityTable table = EntityTableManager.getEntityTable(clazz);
        manager.createTableIfNotExist(table);
        return table;
    }

    private static String where(String where) {
        return where == null || where.isEmpty() ? "" : " where " + where;
    }

    public void createTable(Class<?> clazz) {
        table(clazz);
    }

    public void execSQL(String sql) {
        DBLog.d(sql);
        db.execSQL(sql);
    }

    public void execSQL(String sql, Object[] args) {
        DBLog.d(sql);
        db.execSQL(sql, args == null ? new Object[0] : args);
    }

    /** Runs an update statement with its arguments. */
    public void update(String sql, String[] args) {
        execSQL(sql, args);
    }

    public <T> long save(T entity) {
        EntityTable table = table(entity.getClass());
        long rowId = db.insert(table.getTableName(), null, table.toContentValues(entity));
        if (rowId > 0) {
            table.setGeneratedKey(entity, rowId);
        }
        return rowId;
    }

    /** Saves all entities in one transaction; returns how many rows went in. */
    public <T> long save(Collection<T> entities) {
        long saved = 0;
        manager.beginTransaction();
        try {
            for (T entity : entities) {
                if (save(entity) > 0) {
                    saved++;
                }
            }
            manager.successTransaction();
        } finally {
            manager.endTransaction();
        }
        return saved;
    }

    /** Rewrites the row with the entity's primary key. */
    public <T> void update(T entity) {
        EntityTable table = table(entity.getClass());
        ContentValues values = table.toContentValues(entity);
        db.update(table.getTableName(), values, table.getPrimaryKeyColumn() + "=?",
                new String[]{table.getPrimaryKeyValue(entity)});
    }

    public <T> void update(Collection<T> entities) {
        manager.beginTransaction();
        try {
            for (T entity : entities) {
                update(entity);
            }
            manager.successTransaction();
        } finally {
            manager.endTransaction();
        }
    }

    public <T> void delete(T entity) {
        EntityTable table = table(entity.getClass());
        db.delete(table.getTableName(), table.getPrimaryKeyColumn() + "=?",
                new String[]{table.getPrimaryKeyValue(entity)});
    }

    public <T> void delete(Collection<T> entities) {
        manager.beginTransaction();
        try {
            for (T entity : entities) {
                delete(entity);
            }
            manager.successTransaction();
        } finally {
            manager.endTransaction();
        }
    }

    /** Deletes the row whose primary key is id. */
    public void delete(Class<?> clazz, String id) {
        EntityTable table = table(clazz);
        db.delete(table.getTableName(), table.getPrimaryKeyColumn() + "=?", new String[]{id});
    }

    public void delete(Class<?> clazz, String where, String[] args) {
        db.delete(table(clazz).getTableName(), where, args);
    }

    public void delete(String tableName, String where, String[] args) {
        db.delete(tableName, where, args);
    }

    /** Runs a delete statement with its arguments. */
    public void delete(String sql, String[] args) {
        execSQL(sql, args);
    }

    public void deleteAll(Class<?> clazz) {
        db.delete(table(clazz).getTableName(), null, null);
    }

    public Cursor query(String sql, String[] args) {
        DBLog.d(sql);
        return db.rawQuery(sql, args);
    }

    public <T> Cursor query(Class<T> clazz, String columns, String where, String[] args) {
        return query("select " + columns + " from " + table(clazz).getTableName() + where(where), args);
    }

    public <T> List<T> queryBySQL(Class<T> clazz, String sql, String[] args) {
        table(clazz);
        return CursorUtil.parseCursor(query(sql, args), clazz);
    }

    public <T> List<T> query(Class<T> clazz, String where, String[] args) {
        return queryBySQL(clazz, "select * from " + table(clazz).getTableName() + where(where), args);
    }

    public <T> List<T> queryAll(Class<T> clazz) {
        return query(clazz, null, null);
    }

    public <T> T queryOne(Class<T> clazz, String where, String[] args) {
        List<T> list = queryBySQL(clazz, "select * from " + table(clazz).getTableName() + where(where) + " limit 1",
                args);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The row whose primary key is id, or null. */
    public <T> T query(Class<T> clazz, String id) {
        return queryOne(clazz, table(clazz).getPrimaryKeyColumn() + "=?", new String[]{id});
    }

    /** Rows of page pageIndex (counted from 1), pageSize rows a page. */
    public <T> List<T> queryPage(Class<T> clazz, int pageIndex, int pageSize) {
        return queryPage(clazz, null, null, pageIndex, pageSize);
    }

    public <T> List<T> queryPage(Class<T> clazz, String where, String[] args, int pageNumber, int pageSize) {
        String sql = "select * from " + table(clazz).getTableName() + where(where) + " limit " + pageSize
                + " offset " + (long) (pageNumber - 1) * pageSize;
        return queryBySQL(clazz, sql, args);
    }

    /** The first column of the first row of a count query. */
    public long queryTotal(String sql, String[] args) {
        Cursor cursor = query(sql, args);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public long queryTotal(Class<?> clazz) {
        return queryTotal(clazz, null, null);
    }

    public long queryTotal(Class<?> clazz, String where, String[] args) {
        return queryTotal("select count(*) from " + table(clazz).getTableName() + where(where), args);
    }

    public boolean queryIfExist(Class<?> clazz, String id) {
        EntityTable table = table(clazz);
        return queryTotal(clazz, table.getPrimaryKeyColumn() + "=?", new String[]{id}) > 0;
    }

    public boolean queryIfExist(Class<?> clazz, String where, String[] args) {
        return queryTotal(clazz, where, args) > 0;
    }
}
