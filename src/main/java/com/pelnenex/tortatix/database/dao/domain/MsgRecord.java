/*
 * Links a message key to the time the message was actually sent, stored in tb_msg_record as one
 * row per msgIdAppTime. msgId is carried alongside on the object only.
 */
package com.pelnenex.tortatix.database.dao.domain;

import cn.ittiger.database.annotation.Column;
import cn.ittiger.database.annotation.PrimaryKey;
import cn.ittiger.database.annotation.Table;

/**
 * 用来关联消息ID和实际发出的时间
 */
@Table(name = "tb_msg_record")
public class MsgRecord {

    /**
     * Primary key that is supplied by the caller rather than generated, so each record needs a
     * distinct value.
     */
    @PrimaryKey(columnName = "msg_id")
    private String msgIdAppTime;
    @Column(columnName = "msg_time")
    private long msgTime;

    private transient String msgId; //不存入数据库

    public MsgRecord() {

    }

    /**
     * Sets all three fields, including msgId, which is not written to the table.
     */
    public MsgRecord(String msgIdAppTime, long msgTime, String msgId) {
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
