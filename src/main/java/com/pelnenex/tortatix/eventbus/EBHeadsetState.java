/*
 * Event with one public, mutable flag for the headset state.
 */
package com.pelnenex.tortatix.eventbus;

public class EBHeadsetState {
    public boolean isHeadSetOn;

    public EBHeadsetState(boolean isHeadSetOn) {
        this.isHeadSetOn = isHeadSetOn;
    }
}
