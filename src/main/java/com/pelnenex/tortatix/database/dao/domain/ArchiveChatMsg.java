/*
 * Maps one archived chat message to a row of tb_archive, with each field tied to the column named
 * in its annotation.
 */
package com.pelnenex.tortatix.database.dao.domain;

import cn.ittiger.database.annotation.Column;
import cn.ittiger.database.annotation.PrimaryKey;
import cn.ittiger.database.annotation.Table;

/**
 * 消息存档记录对象, Column和数据库字段相关
 */
@Table(name = "tb_archive")
public class ArchiveChatMsg {
    @Column(columnName = "cate")
    private String cate;            // 分组(用户或者群组)
    @Column(columnName = "content")
    private String content;         // 消息的内容
    @Column(columnName = "fname")
    private String file_name;       // 文件名
    @Column(columnName = "gcode")
    private String gcode;           // 消息目标号码(群组)
    @Column(columnName = "gname")
    private String gname;           // 目标名字(群组)
    @Column(columnName = "json_content")
    private String json_content;    // Json消息内容
    /**
     * msg_id is the key but is stored in the column named id; several other fields also use column
     * names unlike their field names, such as file_name in fname and send_code in scode.
     */
    @PrimaryKey(columnName = "id")
    private String msg_id;          // 消息ID
    @Column(columnName = "scode")
    private String send_code;       // 消息目标号码(用户)
    @Column(columnName = "sname")
    private String sname;           // 目标名字(用户)
    @Column(columnName = "subtype")
    private String subtype;         // 子类型
    @Column(columnName = "time")
    private int time;              // 时间戳
    @Column(columnName = "type")
    private String type;            // 类型

    /**
     * Set to 0 when the object is created, so every new record starts out as not synced.
     */
    @Column(columnName = "sync")
    private int sync = 0;           // 是否被同步过(0-没有同步过,1-同步过)
}
