// Stand-in for TigerDB's table registry (cn.ittiger.database.manager.EntityTableManager): the parsed entity
// tables, and a cache of names of tables the app itself made sure exist.
package cn.ittiger.database.manager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class EntityTableManager {
    private static final Map<Class<?>, EntityTable> ENTITY_TABLES = new HashMap<>();
    private static final Set<String> SPECIAL_TABLES = new HashSet<>();

    public static synchronized EntityTable getEntityTable(Class<?> clazz) {
        EntityTable table = ENTITY_TABLES.get(clazz);
        if (table == null) {
            table = new EntityTable(clazz);
            ENTITY_TABLES.put(clazz, table);
        }
        return table;
    }

    public static void dropTable(SQLExecuteManager manager, EntityTable table) {
        manager.dropTable(table.getTableName());
    }

    public static synchronized void addSpecialTableCache(String table) {
        SPECIAL_TABLES.add(table);
    }

    public static synchronized boolean isContainSpecialTableCache(String table) {
        return SPECIAL_TABLES.contains(table);
    }

    public static synchronized boolean removeSpecialTableCache(String table) {
        return SPECIAL_TABLES.remove(table);
    }

    public static synchronized void cleanSpecialTableCache() {
        SPECIAL_TABLES.clear();
    }
}
