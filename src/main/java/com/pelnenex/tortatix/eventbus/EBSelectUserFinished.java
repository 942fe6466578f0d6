/*
 * Field-less event; receiving an instance is the whole refresh signal.
 */
package com.pelnenex.tortatix.eventbus;

/**
 * 选人完成
 */
public class EBSelectUserFinished {


    public EBSelectUserFinished() {
    }
}
