/*
 * Holds no state, so each instance is interchangeable with any other.
 */
package com.pelnenex.tortatix.eventbus.backup;

public class EBBackupClientConnected {
    public EBBackupClientConnected() {
    }
}
