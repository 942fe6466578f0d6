/*
 * Event carrying one isOneKeyDnd flag; the constructor sets it, setOneKeyDnd can change it and
 * isOneKeyDnd reads it.
 */
package com.pelnenex.tortatix.eventbus;

public class EBChangeOneKeyDnd {

    private boolean isOneKeyDnd;

    public EBChangeOneKeyDnd(boolean isOneKeyDnd) {
        this.isOneKeyDnd = isOneKeyDnd;
    }

    public boolean isOneKeyDnd() {
        return isOneKeyDnd;
    }

    public void setOneKeyDnd(boolean oneKeyDnd) {
        isOneKeyDnd = oneKeyDnd;
    }
}
