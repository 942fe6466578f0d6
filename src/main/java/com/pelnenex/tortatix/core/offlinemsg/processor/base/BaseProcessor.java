/*
 * Base class holding a source type and a push flag, fixed at construction and readable only
 * through the protected final getters.
 */
package com.pelnenex.tortatix.core.offlinemsg.processor.base;

public class BaseProcessor {

    private final int sourceType;

    private final boolean isPush;

    public BaseProcessor(int type, boolean isPush) {
        this.sourceType = type;
        this.isPush = isPush;
    }


    protected final int getSourceType() {
        return sourceType;
    }

    protected final boolean isPush() {
        return isPush;
    }

}
