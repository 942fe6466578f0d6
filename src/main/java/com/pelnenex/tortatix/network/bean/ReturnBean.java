package com.pelnenex.tortatix.network.bean;

/**
 * Envelope of every backend reply: code (200 is success), message and its English version, and
 * the data of type T.
 */
public class ReturnBean<T> {

    private int code;

    private String message;

    private String en_message;

    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getEn_message() {
        return en_message;
    }

    public T getData() {
        return data;
    }
}
