/*
 * Gives DAO subclasses one set of entity and raw-SQL operations. Each one fetches the current
 * SQLiteDB from the DBManager singleton at call time and passes its arguments on unchanged. No
 * database handle is kept in a field, so calls made after DBManager switches databases reach the
 * new one. Transactions go through that database's SQLExecuteManager, while the special-table
 * cache and table dropping use static EntityTableManager methods, so that cache is shared by every
 * DAO. Apart from the raw-SQL query and the two argument helpers, results and exceptions come
 * straight from the library.
 */
package com.pelnenex.tortatix.database.dao.base;

import android.text.TextUtils;

import cn.ittiger.database.SQLiteDB;
import cn.ittiger.database.manager.EntityTableManager;
import cn.ittiger.database.manager.SQLExecuteManager;

import com.tencent.wcdb.Cursor;
import com.pelnenex.tortatix.database.DBManager;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.Collection;
import java.util.List;

/**
 * 数据访问对象基类
 */
public abstract class BaseDaoImpl implements IBaseDao {

    /**
     * Set from the runtime class, so each subclass logs under its own simple name rather than
     * under BaseDaoImpl.
     */
    public String TAG = getClass().getSimpleName();

    public void addSpecialTableCache(String table) {
        EntityTableManager.addSpecialTableCache(table);
    }

    public <T> void delete(T entity) {
        getSQLiteDB().delete(entity);
    }

    public void execSQL(String sql) {
        getSQLiteDB().execSQL(sql);
    }

    public <T> T query(Class<T> clazz, String id) {
        return getSQLiteDB().query(clazz, id);
    }

    public boolean queryIfExist(Class<?> clazz, String id) {
        return getSQLiteDB().queryIfExist(clazz, id);
    }

    public <T> List<T> queryPage(Class<T> clazz, int pageIndex, int pageSize) {
        return getSQLiteDB().queryPage(clazz, pageIndex, pageSize);
    }

    public long queryTotal(Class<?> clazz) {
        return getSQLiteDB().queryTotal(clazz);
    }

    public <T> long save(T entity) {
        return getSQLiteDB().save(entity);
    }

    public <T> void update(T entity) {
        getSQLiteDB().update(entity);
    }

    public <T> void delete(Collection<T> entities) {
        getSQLiteDB().delete(entities);
    }

    public void execSQL(String sql, Object[] args) {
        getSQLiteDB().execSQL(sql, args);
    }

    public <T> List<T> query(Class<T> clazz, String sql, String[] args) {
        return getSQLiteDB().query(clazz, sql, args);
    }

    public boolean queryIfExist(Class<?> clazz, String sql, String[] args) {
        return getSQLiteDB().queryIfExist(clazz, sql, args);
    }

    public <T> List<T> queryPage(Class<T> clazz, String where, String[] whereArgs, int pageNumber, int pageSize) {
        return getSQLiteDB().queryPage(clazz, where, whereArgs, pageNumber, pageSize);
    }

    public long queryTotal(Class<?> clazz, String sql, String[] args) {
        return getSQLiteDB().queryTotal(clazz, sql, args);
    }

    public <T> long save(Collection<T> entities) {
        return getSQLiteDB().save(entities);
    }

    public <T> void update(Collection<T> entities) {
        getSQLiteDB().update(entities);
    }

    public void delete(Class<?> clazz, String id) {
        getSQLiteDB().delete(clazz, id);
    }

    /**
     * The only call here that swallows failures: any exception is logged and null is returned, so
     * callers must null-check the cursor before reading or closing it.
     */
    public Cursor query(String sql, String[] args) {
        try {
            return getSQLiteDB().query(sql, args);
        } catch (Exception e) {
            PalLog.e(TAG, "query:error=" + e.toString());
        }
        return null;
    }

    public long queryTotal(String sql, String[] args) {
        return getSQLiteDB().queryTotal(sql, args);
    }

    public void update(String sql, String[] args) {
        getSQLiteDB().update(sql, args);
    }

    public void delete(Class<?> clazz, String sql, String[] args) {
        getSQLiteDB().delete(clazz, sql, args);
    }

    public void delete(String table, String sql, String[] args) {
        getSQLiteDB().delete(table, sql, args);
    }

    public <T> Cursor query(Class<T> clazz, String columns, String where, String[] whereArgs) {
        return getSQLiteDB().query(clazz, columns, where, whereArgs);
    }

    public void delete(String table, String[] args) {
        getSQLiteDB().delete(table, args);
    }

    /**
     * Every public data method goes through this lookup, so changing where the database comes from
     * needs only this line.
     */
    private SQLiteDB getSQLiteDB() {
        return DBManager.getInstance().getSQLiteDB();
    }

    /**
     * Each of the three transaction calls fetches the SQLExecuteManager again, so begin, success
     * and end must all run while DBManager still returns the same database.
     */
    public void beginTransaction() {
        getSQLExecuteManager().beginTransaction();
    }

    /**
     * Returns true for a null array, a null element or an empty String element, stopping at the
     * first one found; non-String objects are only null-checked. For example ("a", 5, "") returns
     * true at the third item, while ("a", 5) returns false. A debug line is logged only when true
     * is returned.
     */
    public boolean checkParamsEmpty(Object... params) {
        boolean hasEmpty = false;
        if (params == null) {
            return true;
        }
        for (Object param : params) {
            if (param == null) {
                hasEmpty = true;
                break;
            } else if (param instanceof String) {
                // Overwriting the flag here is harmless because the loop breaks as soon as it
                // becomes true.
                hasEmpty = TextUtils.isEmpty((String) param);
                if (hasEmpty) {
                    break;
                }
            }
        }
        if (hasEmpty) {
            PalLog.d(TAG, "checkParamsEmpty 必要的参数为空>error!");
        }
        return hasEmpty;
    }

    public void cleanSpecialTableCache() {
        EntityTableManager.cleanSpecialTableCache();
    }

    public <T> void createTable(Class clazz) {
        getSQLiteDB().createTable(clazz);
    }

    public void deleteAll(Class<?> clazz) {
        getSQLiteDB().deleteAll(clazz);
    }

    /**
     * Unlike createTable, this bypasses SQLiteDB and drops the table that EntityTableManager maps
     * to the class.
     */
    public <T> void dropTable(Class<T> clazz) {
        EntityTableManager.dropTable(getSQLExecuteManager(), EntityTableManager.getEntityTable(clazz));
    }

    public void endTransaction() {
        getSQLExecuteManager().endTransaction();
    }

    /**
     * Turns null into an empty string and returns any other value, including an empty one,
     * unchanged.
     */
    public String getNotNullString(String str) {
        return str == null ? "" : str;
    }

    public SQLExecuteManager getSQLExecuteManager() {
        return getSQLiteDB().getSQLExecuteManager();
    }

    public boolean isContainSpecialTableCache(String table) {
        return EntityTableManager.isContainSpecialTableCache(table);
    }

    public <T> List<T> queryAll(Class<T> clazz) {
        return getSQLiteDB().queryAll(clazz);
    }

    public <T> List<T> queryBySQL(Class<T> clazz, String sql, String[] args) {
        return getSQLiteDB().queryBySQL(clazz, sql, args);
    }

    public <T> T queryOne(Class<T> clazz, String sql, String[] args) {
        return getSQLiteDB().queryOne(clazz, sql, args);
    }

    public boolean removeSpecialTableCache(String table) {
        return EntityTableManager.removeSpecialTableCache(table);
    }

    public void successTransaction() {
        getSQLExecuteManager().successTransaction();
    }
}
