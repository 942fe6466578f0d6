/*
 * Holds one message record, made of a message id, a long time and a msgIdAppTime string, with
 * plain getters and setters. The class is Serializable so instances can go through Java
 * serialization.
 */
package com.pelnenex.tortatix.database.biz.pojo;

import java.io.Serializable;

public class MsgRecordPojo implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable after compatible
     * changes to the class. Changing the value makes old serialized data fail to deserialize.
     */
    private static final long serialVersionUID = 7478284200282165200L;
    private String msgIdAppTime;
    private long msgTime;
    private String msgId;

    /**
     * The no-arg constructor leaves all fields null or 0, to be filled through the setters.
     */
    public MsgRecordPojo() {

    }

    public MsgRecordPojo(String msgIdAppTime, long msgTime, String msgId) {
        super();
        this.msgIdAppTime = msgIdAppTime;
        this.msgTime = msgTime;
        this.msgId = msgId;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMsgIdAppTime() {
        return msgIdAppTime;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgIdAppTime(String msgIdAppTime) {
        this.msgIdAppTime = msgIdAppTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

}
