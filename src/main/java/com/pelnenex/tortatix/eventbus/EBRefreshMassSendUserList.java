/*
 * Field-less event; receiving an instance is the whole refresh signal.
 */
package com.pelnenex.tortatix.eventbus;

public class EBRefreshMassSendUserList {

    public EBRefreshMassSendUserList() {
    }

}
