/*
 * Carries a single flag telling whether syncing is in progress, with no setter to change it later.
 */
package com.pelnenex.tortatix.eventbus.archive;

public class EBArchiveSyncNotice {
    private boolean isSyncing;

    public EBArchiveSyncNotice(boolean isSyncing) {
        this.isSyncing = isSyncing;
    }

    public boolean isSyncing() {
        return isSyncing;
    }
}
