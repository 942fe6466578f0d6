package com.pelnenex.tortatix.database.fts.entity;

import java.io.Serializable;

/**
 * Where a keyword matched in a text: the character offset of the match and its length in
 * characters.
 */
public class Range implements Serializable {

    private static final long serialVersionUID = 1L;

    private int offset;

    private int count;

    public Range() {
    }

    public Range(int offset, int count) {
        this.offset = offset;
        this.count = count;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
