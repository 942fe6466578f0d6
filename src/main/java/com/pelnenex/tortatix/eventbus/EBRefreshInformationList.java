/*
 * Field-less event; receiving an instance is the whole refresh signal.
 */
package com.pelnenex.tortatix.eventbus;

/**
 * 告知信息中心布告栏刷新
 */
public class EBRefreshInformationList {

    public EBRefreshInformationList() {
    }

}
