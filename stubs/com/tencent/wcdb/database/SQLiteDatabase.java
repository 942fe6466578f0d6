// Stand-in for WCDB's database (com.tencent.wcdb.database.SQLiteDatabase). WCDB's native library can't load on
// this host, so each call hands on to an android.database.sqlite.SQLiteDatabase; an added MMFtsTokenizer
// extension rewrites the tokenizer of the FTS tables this connection creates.
package com.tencent.wcdb.database;

import android.content.ContentValues;

import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.extension.fts.MMFtsTokenizer;

import java.util.ArrayList;
import java.util.List;

public class SQLiteDatabase {
    final android.database.sqlite.SQLiteDatabase db;
    private final List<MMFtsTokenizer> extensions = new ArrayList<>();

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    /** The factory WCDB would build cursors with; android's default cursors are used here. */
    public interface CursorFactory {
    }

    public void addExtension(MMFtsTokenizer extension) {
        if (!extensions.contains(extension)) {
            extensions.add(extension);
        }
    }

    private String withExtensions(String sql) {
        for (MMFtsTokenizer extension : extensions) {
            sql = extension.rewrite(sql);
        }
        return sql;
    }

    public void execSQL(String sql) {
        db.execSQL(withExtensions(sql));
    }

    public void execSQL(String sql, Object[] bindArgs) {
        db.execSQL(withExtensions(sql), bindArgs);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return new WrappedCursor(db.rawQuery(sql, selectionArgs));
    }

    public Cursor query(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy, String limit) {
        return new WrappedCursor(db.query(distinct, table, columns, selection, selectionArgs, groupBy, having,
                orderBy, limit));
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return db.insert(table, nullColumnHack, values);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return db.update(table, values, whereClause, whereArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return db.delete(table, whereClause, whereArgs);
    }

    public SQLiteStatement compileStatement(String sql) {
        return new SQLiteStatement(db.compileStatement(sql));
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    public void close() {
        db.close();
    }

    private static class WrappedCursor extends android.database.CursorWrapper implements Cursor {
        WrappedCursor(android.database.Cursor cursor) {
            super(cursor);
        }
    }
}
