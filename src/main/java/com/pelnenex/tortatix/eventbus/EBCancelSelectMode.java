/*
 * Event with no fields; posting an instance is the whole signal.
 */
package com.pelnenex.tortatix.eventbus;

public class EBCancelSelectMode {

    public EBCancelSelectMode() {
    }
}
