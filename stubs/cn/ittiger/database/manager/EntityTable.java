// Part of the TigerDB stand-in (cn.ittiger.database): what the annotations of one entity class say about its
// table, and the moves of field values to and from the database.
package cn.ittiger.database.manager;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import cn.ittiger.database.annotation.Column;
import cn.ittiger.database.annotation.PrimaryKey;
import cn.ittiger.database.annotation.Table;

public class EntityTable {
    private final String tableName;
    private final List<Property> properties = new ArrayList<>();
    private Property primaryKey;

    static class Property {
        final Field field;
        final String column;
        final boolean autoGenerate;
        final String defaultValue;

        Property(Field field, String column, boolean autoGenerate, String defaultValue) {
            this.field = field;
            this.column = column;
            this.autoGenerate = autoGenerate;
            this.defaultValue = defaultValue;
            field.setAccessible(true);
        }

        String sqlType() {
            Class<?> type = field.getType();
            if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                    || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                    || type == boolean.class || type == Boolean.class) {
                return "INTEGER";
            }
            if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
                return "REAL";
            }
            return type == byte[].class ? "BLOB" : "TEXT";
        }
    }

    EntityTable(Class<?> clazz) {
        Table table = clazz.getAnnotation(Table.class);
        tableName = table != null ? table.name() : null;
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                PrimaryKey key = field.getAnnotation(PrimaryKey.class);
                Column column = field.getAnnotation(Column.class);
                if (key != null) {
                    primaryKey = new Property(field, key.columnName(), key.isAutoGenerate(), "");
                    properties.add(primaryKey);
                } else if (column != null) {
                    properties.add(new Property(field, column.columnName(), false, column.defaultValue()));
                }
            }
        }
    }

    public String getTableName() {
        return tableName;
    }

    public String getPrimaryKeyColumn() {
        return primaryKey.column;
    }

    String getCreateTableSql() {
        StringBuilder sql = new StringBuilder("create table if not exists ").append(tableName).append(" (");
        for (int i = 0; i < properties.size(); i++) {
            Property p = properties.get(i);
            sql.append(i == 0 ? "" : ", ").append(p.column).append(' ').append(p.sqlType());
            if (p == primaryKey) {
                sql.append(" primary key").append(p.autoGenerate ? " autoincrement" : "");
            } else if (!p.defaultValue.isEmpty()) {
                sql.append(" default ").append(android.database.DatabaseUtils.sqlEscapeString(p.defaultValue));
            }
        }
        return sql.append(')').toString();
    }

    public String getPrimaryKeyValue(Object entity) {
        return String.valueOf(get(primaryKey, entity));
    }

    /** The entity's column values; an auto-generated key that is not set yet is left to SQLite. */
    public ContentValues toContentValues(Object entity) {
        ContentValues values = new ContentValues();
        for (Property p : properties) {
            Object value = get(p, entity);
            if (p.autoGenerate && (value == null || ((Number) value).longValue() <= 0)) {
                continue;
            }
            if (value == null) {
                values.putNull(p.column);
            } else if (value instanceof String) {
                values.put(p.column, (String) value);
            } else if (value instanceof Long || value instanceof Integer || value instanceof Short
                    || value instanceof Byte) {
                values.put(p.column, ((Number) value).longValue());
            } else if (value instanceof Float || value instanceof Double) {
                values.put(p.column, ((Number) value).doubleValue());
            } else if (value instanceof Boolean) {
                values.put(p.column, (Boolean) value ? 1 : 0);
            } else if (value instanceof byte[]) {
                values.put(p.column, (byte[]) value);
            } else {
                values.put(p.column, value.toString());
            }
        }
        return values;
    }

    /** Writes a key SQLite generated back into the entity. */
    public void setGeneratedKey(Object entity, long rowId) {
        if (primaryKey == null || !primaryKey.autoGenerate) {
            return;
        }
        Class<?> type = primaryKey.field.getType();
        set(primaryKey, entity, type == int.class || type == Integer.class ? (Object) (int) rowId : (Object) rowId);
    }

    /** Fills the entity's fields from the columns of the cursor's current row that it has; null values are skipped. */
    public void readRow(Cursor cursor, Object entity) {
        for (Property p : properties) {
            int index = cursor.getColumnIndex(p.column);
            if (index < 0 || cursor.isNull(index)) {
                continue;
            }
            Class<?> type = p.field.getType();
            Object value;
            if (type == int.class || type == Integer.class) {
                value = cursor.getInt(index);
            } else if (type == long.class || type == Long.class) {
                value = cursor.getLong(index);
            } else if (type == short.class || type == Short.class) {
                value = cursor.getShort(index);
            } else if (type == byte.class || type == Byte.class) {
                value = (byte) cursor.getInt(index);
            } else if (type == boolean.class || type == Boolean.class) {
                value = cursor.getInt(index) != 0;
            } else if (type == float.class || type == Float.class) {
                value = cursor.getFloat(index);
            } else if (type == double.class || type == Double.class) {
                value = cursor.getDouble(index);
            } else if (type == byte[].class) {
                value = cursor.getBlob(index);
            } else {
                value = cursor.getString(index);
            }
            set(p, entity, value);
        }
    }

    private static Object get(Property p, Object entity) {
        try {
            return p.field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Property p, Object entity, Object value) {
        try {
            p.field.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
