/*
 * Links a file id to a group id and the sender's code, as one row of tb_group_file_relate. The key
 * is a generated long _id rather than file_id, so the same file id may appear in many rows. For
 * example, the same file id can have one row for each group id it is paired with.
 */
package com.pelnenex.tortatix.database.dao.domain.cloud;

import cn.ittiger.database.annotation.Column;
import cn.ittiger.database.annotation.PrimaryKey;
import cn.ittiger.database.annotation.Table;

@Table(name = "tb_group_file_relate")
public class CloudGroupFileRelate {
    @PrimaryKey(columnName = "_id", isAutoGenerate = true)
    private long _id;//id

    @Column(columnName = "file_id")
    private String fileid;//文件id

    @Column(columnName = "group_id")
    private String groupid;//文件所属接收群组id

    @Column(columnName = "sender_code")
    private String sender_code;//群组文件的发送方

    public CloudGroupFileRelate() {
    }

    public CloudGroupFileRelate(String fileid, String groupid, String sender_code) {
        this.fileid = fileid;
        this.groupid = groupid;
        this.sender_code = sender_code;
    }

    public String getFileid() {
        return fileid;
    }

    public String getGroupid() {
        return groupid;
    }

    public String getSender_code() {
        return sender_code;
    }

    public long get_id() {
        return _id;
    }

    public void setFileid(String fileid) {
        this.fileid = fileid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setSender_code(String sender_code) {
        this.sender_code = sender_code;
    }

    public void set_id(long _id) {
        this._id = _id;
    }
}
