package com.pelnenex.tortatix.database.dao.domain.cloud;

import cn.ittiger.database.annotation.Column;
import cn.ittiger.database.annotation.PrimaryKey;

public class CloudUserFileRelate {
    @PrimaryKey(columnName = "_id", isAutoGenerate = true)
    private long _id;//id

    @Column(columnName = "file_id")
    private String file_id;//文件id

    @Column(columnName = "user_code")
    private String user_code;//文件所属接收人code

    public CloudUserFileRelate() {
    }

    /**
     * Sets only the two link columns; _id stays 0 until it is generated.
     */
    public CloudUserFileRelate(String file_id, String user_code) {
        this.file_id = file_id;
        this.user_code = user_code;
    }

    public String getFile_id() {
        return file_id;
    }

    public String getUser_code() {
        return user_code;
    }

    public long get_id() {
        return _id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }

    public void set_id(long _id) {
        this._id = _id;
    }
}
