/*
 * Serializable holder that pairs an int offset with a table name, with plain getters and setters
 * only.
 */
package com.pelnenex.tortatix.database.fts.entity;

import java.io.Serializable;

public class PartTable implements Serializable {
    /**
     * Fixed so that serialized instances stay readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 173389931914389318L;

    private int offset;
    private String tableName;

    public int getOffset() {
        return offset;
    }

    public String getTableName() {
        return tableName;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }
}
