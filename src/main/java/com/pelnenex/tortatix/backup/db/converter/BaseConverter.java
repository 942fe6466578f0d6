package com.pelnenex.tortatix.backup.db.converter;

import com.tencent.wcdb.Cursor;

/**
 * 数据库 查询结果转换 基类
 *
 */

public abstract class BaseConverter<D, T> implements Converter<D, T> {

    /**
     * 获取列的下标
     *
     * @param columnName 列名
     * @param cursor     Cursor
     * @return 列的下标
     */
    protected int getColumnIndex(String columnName, Cursor cursor) {
        // Returns -1 when the column is absent; subclasses use this to tell table layouts apart.
        return cursor.getColumnIndex(columnName);
    }

    /**
     * 获取int型的数据
     *
     * @param columnName 列名
     * @param cursor     Cursor
     * @return int值
     */
    protected int readInt(String columnName, Cursor cursor) {
        // Any read failure, such as a missing column, yields 0, so a stored 0 and an absent column
        // look the same.
        int result = 0;
        try {
            result = cursor.getInt(cursor.getColumnIndex(columnName));
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 获取long型的数据
     *
     * @param columnName 列名
     * @param cursor     Cursor
     * @return long值
     */
    protected long readLong(String columnName, Cursor cursor) {
        // Same rule as readInt: a failed read returns 0.
        long result = 0;
        try {
            result = cursor.getLong(cursor.getColumnIndex(columnName));
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 获取String型的数据
     *
     * @param columnName 列名
     * @param cursor     Cursor
     * @return String值
     */
    protected String readString(String columnName, Cursor cursor) {
        // "" only when the read throws; a SQL NULL value comes back from getString as null.
        String result = "";
        try {
            result = cursor.getString(cursor.getColumnIndex(columnName));
        } catch (Exception e) {
        }
        return result;
    }

}
