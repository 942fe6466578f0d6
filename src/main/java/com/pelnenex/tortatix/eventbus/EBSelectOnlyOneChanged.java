/*
 * Field-less event; receiving an instance is the whole refresh signal.
 */
package com.pelnenex.tortatix.eventbus;

/**
 * 刷新单选界面
 */
public class EBSelectOnlyOneChanged {

    public EBSelectOnlyOneChanged() {
    }

}
