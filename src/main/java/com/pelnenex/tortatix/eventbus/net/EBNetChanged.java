/*
 * Wraps one network type int, fixed at construction and read through its getter, with no setter.
 */
package com.pelnenex.tortatix.eventbus.net;

public class EBNetChanged {
    int netWorkType;

    public EBNetChanged(int netWorkType) {
        this.netWorkType = netWorkType;
    }

    public int getNetWorkType() {
        return netWorkType;
    }
}
