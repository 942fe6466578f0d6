/*
 * Final class holding one mutable delete flag, read through getDelete and changed through
 * setDelete.
 */
package com.pelnenex.tortatix.eventbus.setting;

public final class EBAiReplyExampleRefresh {

    private boolean delete;
    public EBAiReplyExampleRefresh(final boolean delete) {
        this.delete = delete;
    }

    public final boolean getDelete() {
        return delete;
    }

    public final void setDelete(boolean delete) {
        this.delete = delete;
    }
}
