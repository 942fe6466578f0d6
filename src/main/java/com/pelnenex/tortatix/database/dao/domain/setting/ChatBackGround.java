package com.pelnenex.tortatix.database.dao.domain.setting;

import cn.ittiger.database.annotation.Column;
import cn.ittiger.database.annotation.PrimaryKey;
import cn.ittiger.database.annotation.Table;

import com.pelnenex.tortatix.utils.AbsolutePathReplaceUtil;

import java.io.Serializable;

@Table(name = "tb_chat_bg")
public class ChatBackGround implements Serializable {

    private static final long serialVersionUID = -1403998095040328185L;

    @PrimaryKey(columnName = "_id", isAutoGenerate = true)
    private long _id;

    @Column(columnName = "code")
    private String code;

    @Column(columnName = "code_type")
    private int code_type;

    @Column(columnName = "bg_path")
    private String bg_path;

    @Column(columnName = "bg_index")
    private int bg_index;

    @Column(columnName = "bg_type")
    private int bg_type;

    public int getBg_index() {
        return bg_index;
    }

    public String getBg_path() {
        return bg_path;
    }

    public int getBg_type() {
        return bg_type;
    }

    public String getCode() {
        return code;
    }

    public int getCode_type() {
        return code_type;
    }

    /**
     * Returns the stored path after AbsolutePathReplaceUtil.getReplacePath has converted it.
     * bg_path itself is never reassigned here, so getBg_path still returns the unconverted value.
     */
    public String getReplacedBg_path() {
        return AbsolutePathReplaceUtil.getReplacePath(bg_path);
    }

    public long get_id() {
        return _id;
    }

    public void setBg_index(int bg_index) {
        this.bg_index = bg_index;
    }

    public void setBg_path(String bg_path) {
        this.bg_path = bg_path;
    }

    public void setBg_type(int bg_type) {
        this.bg_type = bg_type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCode_type(int code_type) {
        this.code_type = code_type;
    }

    public void set_id(long _id) {
        this._id = _id;
    }
}
