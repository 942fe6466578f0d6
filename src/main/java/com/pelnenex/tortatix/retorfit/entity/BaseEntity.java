package com.pelnenex.tortatix.retorfit.entity;

import java.io.Serializable;

/**
 * Response wrapper whose payload type is fixed by T.
 */
public class BaseEntity<T> implements Serializable {

    private String msg;
    private T payload;
    private int status;
    /**
     * Stays 0 when the JSON has no timestamp, since the implicit default constructor runs this
     * initializer.
     */
    private long timestamp = 0L;

    public String getMsg() {
        return msg;
    }

    /**
     * @return the payload
     */
    public T getPayload() {
        return payload;
    }

    /**
     * @return the status
     */
    public int getStatus() {
        return status;
    }

    /**
     * @return the timestamp
     */
    public long getTimestamp() {
        return timestamp;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * @param payload the payload to set
     */
    public void setPayload(T payload) {
        this.payload = payload;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * @param timestamp the timestamp to set
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
