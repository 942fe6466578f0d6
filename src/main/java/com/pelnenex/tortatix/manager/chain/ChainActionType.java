/*
 * Names the three kinds of change a chain action can make (add, delete and update) and exposes
 * them as a Kotlin-style entries list.
 */
package com.pelnenex.tortatix.manager.chain;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 链操作类型
 *      ADD     -      插入操作
 *      DELETE  -      删除操作
 *      UPDATE  -      修改操作
 */
public enum ChainActionType {
    ADD,
    DELETE,
    UPDATE;

    /**
     * Built once from values(), so the entries keep declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ChainActionType> getEntries() {
        return $ENTRIES;
    }
}
