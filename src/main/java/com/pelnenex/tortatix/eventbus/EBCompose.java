/*
 * Event pairing a remoteCode with an int numval; both are set in the constructor and can be
 * replaced through setters.
 */
package com.pelnenex.tortatix.eventbus;

public class EBCompose {
    private String remoteCode;

    private int numval;

    public EBCompose(String remoteCode, int numval) {
        this.remoteCode = remoteCode;
        this.numval = numval;
    }

    public int getNumval() {
        return numval;
    }

    public String getRemoteCode() {
        return remoteCode;
    }

    public void setNumval(int numval) {
        this.numval = numval;
    }

    public void setRemoteCode(String remoteCode) {
        this.remoteCode = remoteCode;
    }

}
