/*
 * Gson target for a response carrying a sequence key and time, a user mapped to Self, raw data
 * entries and the server time from time_in_millisecond. msgList has no SerializedName, so Gson
 * only fills it from a key named msgList; otherwise it stays null until setMsgList.
 */
package com.pelnenex.tortatix.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.retorfit.entity.Self;

import java.util.List;

public class GetData {

    public static final int FORCE_UPDATE = 1;
    public static final int IGNORE_UPDATE = 0;


    public static final String SHOULD_UPLOAD = "-1";//需要客户端全量上传时，sequence字段的值

    @SerializedName("sequence_key")
    private String sequence;
    @SerializedName("sequence_time")
    private String sequence_time;

    @SerializedName("user")
    private Self self;

    /**
     * Each element stays a raw Gson JsonObject; nothing in this class converts it into ChatMsg.
     */
    @SerializedName("data")
    private List<JsonObject> msgJsonObjectList;

    private List<ChatMsg> msgList;

    /**
     * Unannotated int read from the key force_update; it is 0 when the key is missing.
     */
    private int force_update;


    @SerializedName("time_in_millisecond")
    private long serverTimeval;

    public int getForce_update() {
        return force_update;
    }

    public List<JsonObject> getMsgJsonObjectList() {
        return msgJsonObjectList;
    }

    public List<ChatMsg> getMsgList() {
        return msgList;
    }

    public Self getSelf() {
        return self;
    }

    public String getSequence() {
        return sequence;
    }

    public String getSequence_time() {
        return sequence_time;
    }


    public long getServerTimeval() {
        return serverTimeval;
    }

    public void setForce_update(int force_update) {
        this.force_update = force_update;
    }

    public void setMsgJsonObjectList(List<JsonObject> msgJsonObjectList) {
        this.msgJsonObjectList = msgJsonObjectList;
    }

    public void setMsgList(List<ChatMsg> msgList) {
        this.msgList = msgList;
    }

    public void setSelf(Self self) {
        this.self = self;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setSequence_time(String sequence_time) {
        this.sequence_time = sequence_time;
    }


    public void setServerTimeval(long serverTimeval) {
        this.serverTimeval = serverTimeval;
    }





}
