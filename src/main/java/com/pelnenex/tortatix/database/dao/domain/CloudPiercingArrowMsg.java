package com.pelnenex.tortatix.database.dao.domain;

import cn.ittiger.database.annotation.Column;
import cn.ittiger.database.annotation.PrimaryKey;
import cn.ittiger.database.annotation.Table;

import com.pelnenex.tortatix.view.cloudpiercingarrow.data.BaseFloatWindowData;

/**
 * 穿云箭消息，显示在穿云箭浮窗中
 */
@Table(name = "tb_cloud_piercing_arrow_msg")
public class CloudPiercingArrowMsg extends BaseFloatWindowData {

    /**
     * 消息id
     */
    @PrimaryKey(columnName = "id")
    private String id;
    @Column(columnName = "content")
    private String content;
    @Column(columnName = "scode")
    private String scode;
    @Column(columnName = "sname")
    private String sname;
    @Column(columnName = "time")
    private long time;
    /**
     * 1:未读 2:已读 3:稍后处理
     */
    @Column(columnName = "status")
    private int status;
    /**
     * 消息类型，服务器定义
     */
    @Column(columnName = "type")
    private String type;
    @Column(columnName = "room_id")
    private String room_id;
    /**
     * 0:单聊 2:系统消息，群聊为群类型
     */
    @Column(columnName = "room_type")
    private int room_type;
    @Column(columnName = "room_name")
    private String room_name;

    @Override
    public int getDataType() {
        return DATA_TYPE_CLOUD;
    }

    @Override
    public long getSortTime() {
        return time;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getScode() {
        return scode;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public int getRoom_type() {
        return room_type;
    }

    public void setRoom_type(int room_type) {
        this.room_type = room_type;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }
}
