/*
 * Carries one number, the latest archive version, in a Serializable holder.
 */
package com.pelnenex.tortatix.retorfit.entity.archive;

import java.io.Serializable;

public final class ArchiveVersion implements Serializable {
    /**
     * Starts at 0 rather than null, so the getter gives 0 until set, though the setter can still
     * store null.
     */
    private Long last_version = 0L;

    public final Long getLast_version() {
        return this.last_version;
    }

    public final void setLast_version(Long last_version) {
        this.last_version = last_version;
    }
}
