package com.common.bridge.bean;

import java.io.Serializable;

/**
 * Reply handed back to a web page's bridge call: the result code and its data.
 */
public class ZBJTReturnBean<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;

    private T data;

    public void setCode(String code) {
        this.code = code;
    }
}
