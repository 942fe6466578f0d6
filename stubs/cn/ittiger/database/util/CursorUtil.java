// Stand-in for TigerDB's cursor helpers (cn.ittiger.database.util.CursorUtil): checks and closes cursors and
// turns rows into entities through their column annotations.
package cn.ittiger.database.util;

import com.tencent.wcdb.Cursor;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import cn.ittiger.database.manager.EntityTable;
import cn.ittiger.database.manager.EntityTableManager;

public class CursorUtil {
    /** Builds the entity objects rows are read into. */
    public interface InstanceFactory {
        <T> T createInstance(Class<T> clazz);
    }

    /** True when the cursor is open and holds at least one row; the position is left unchanged. */
    public static boolean isCursorRight(Cursor cursor) {
        return cursor != null && !cursor.isClosed() && cursor.getCount() > 0;
    }

    public static void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /** Reads every row of the cursor into a new entity and closes the cursor. */
    public static <T> List<T> parseCursor(Cursor cursor, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        if (cursor == null) {
            return list;
        }
        try {
            EntityTable table = EntityTableManager.getEntityTable(clazz);
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T entity = constructor.newInstance();
                table.readRow(cursor, entity);
                list.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            closeCursor(cursor);
        }
        return list;
    }
}
