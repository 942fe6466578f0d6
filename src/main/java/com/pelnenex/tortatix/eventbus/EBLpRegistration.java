/*
 * Event pairing a ConnectState with a message string smsg. Both are set in the constructor and can
 * be replaced through setters, so either may be null if the sender passes null.
 */
package com.pelnenex.tortatix.eventbus;

import com.pelnenex.tortatix.core.im.listener.ConnectState;

/**
 * LP 注册状态
 */

public class EBLpRegistration {
    private ConnectState status;
    private String smsg;

    public EBLpRegistration(ConnectState status, String smsg) {
        this.status = status;
        this.smsg = smsg;
    }

    public String getSmsg() {
        return smsg;
    }

    public ConnectState getStatus() {
        return status;
    }

    public void setSmsg(String smsg) {
        this.smsg = smsg;
    }

    public void setStatus(ConnectState status) {
        this.status = status;
    }
}
