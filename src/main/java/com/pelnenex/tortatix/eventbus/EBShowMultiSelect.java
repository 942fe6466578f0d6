/*
 * Field-less event; receiving an instance is the whole refresh signal.
 */
package com.pelnenex.tortatix.eventbus;

/**
 * 多选状态更新
 */
public class EBShowMultiSelect {

    public EBShowMultiSelect() {
    }

}
