/*
 * Turns each row of a cursor into an object through a Converter, collects the non-null results,
 * and closes the cursor when done.
 */
package com.pelnenex.tortatix.backup.db;

import com.tencent.wcdb.Cursor;
import com.pelnenex.tortatix.backup.db.converter.Converter;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库 查询结果转换类
 *
 */

public class DbDataParser {

    /**
     * 获取数据列表
     *
     * @param cursor    Cursor
     * @param converter 数据对象转换器
     * @param <D>       D
     * @return List<D>
     */
    public static <D> List<D> getDataList(Cursor cursor, Converter<D, Cursor> converter) {
        List<D> dataList = new ArrayList<>();
        try {
            D data = null;
            while (cursor.moveToNext()) {
                data = converter.convert(cursor);
                // A converter can return null to have a row skipped.
                if (data != null) {
                    dataList.add(data);
                }
            }
        } catch (Exception e) {
            // 出错时返回已读取的数据
        } finally {
            try {
                // Runs even after a conversion error, so the caller gets the rows read so far and
                // never has to close the cursor itself.
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            } catch (Exception e) {

            }
        }
        return dataList;
    }

}
