/*
 * Immutable event reporting an outcome as FAIL (0) or SUCCESS (1); the type is set only in the
 * constructor.
 */
package com.pelnenex.tortatix.eventbus;

public class EBArchiveResult {
    public static final int FAIL = 0;
    public static final int SUCCESS = 1;

    private int type;

    public EBArchiveResult(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
