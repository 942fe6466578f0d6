/*
 * Reports a change to the phone or email binding of the current account. The kind of binding is
 * given by bindType, and status tells whether it is bound or not. The value itself (a number or
 * address) is in data.
 */
package com.pelnenex.tortatix.eventbus;

/**
 * 刷新我的绑定状态(手机&邮箱)
 */
public class EBUpdateMyBindStatus {

    /**
     * The type and status constants reuse the same numbers: 1 means EMAIL as a bindType but BIND
     * as a status, so each field must be compared only against its own constant set.
     */
    public static final int PHONE = 0x02; // 手机
    public static final int EMAIL = 0x01; // 邮箱

    public static final int BIND = 0x01; // 已绑定
    public static final int UN_BIND = 0x02; // 未绑定

    /**
     * ******绑定类型: PHONE (手机) or EMAIL (邮箱)*******
     */
    int bindType;

    /**
     * ******绑定状态: BIND (已绑定) or UN_BIND (未绑定)*******
     */
    int status;

    /**
     * ******绑定数据（手机号码或邮箱账号）*******
     */
    String data;

    public EBUpdateMyBindStatus(String data, int bindType, int status) {
        this.data = data;
        this.bindType = bindType;
        this.status = status;
    }

    /**
     * Leaves data null; suited to an unbind, where there is no value to carry.
     */
    public EBUpdateMyBindStatus(int bindType, int status) {
        this.bindType = bindType;
        this.status = status;
    }

    public int getBindType() {
        return bindType;
    }

    public String getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
