/*
 * Describes one file record in table tb_file for the annotation-based database library, keyed by
 * file_id. Each field maps to the column named in its annotation; the Java name filename maps to
 * file_name, and filetype maps to file_type. The nine-argument constructor sets every column
 * except description and json_content, which stay null until their setters run. The no-argument
 * constructor leaves every field at null or 0.
 */
package com.pelnenex.tortatix.database.dao.domain.cloud;

import cn.ittiger.database.annotation.Column;
import cn.ittiger.database.annotation.PrimaryKey;
import cn.ittiger.database.annotation.Table;

@Table(name = "tb_file")
public class CloudFile {
    @PrimaryKey(columnName = "file_id")
    private String file_id;//文件id

    @Column(columnName = "description")
    private String description;//文件说明

    @Column(columnName = "parent_file_id")
    private String parent_file_id;//父级目录文件id

    @Column(columnName = "md5")
    private String md5;//文件MD5值

    @Column(columnName = "file_name")
    private String filename;//文件名字

    /**
     * Kept as long so that sizes past the int range fit. upload_time is long as well, and neither
     * value is checked for sign or range.
     */
    @Column(columnName = "origin_file_size")
    private long origin_file_size;//文件大小

    /**
     * filetype, file_state and file_from are plain ints, and this class attaches no meaning to any
     * particular number.
     */
    @Column(columnName = "file_type")
    private int filetype;//文件类型

    @Column(columnName = "upload_time")
    private long upload_time;//上传时间

    @Column(columnName = "file_state")
    private int file_state;//文件状态

    @Column(columnName = "file_from")
    private int file_from;//文件来源

    /**
     * Holds free text that is neither parsed nor checked here; the setter stores the value as
     * given and the getter returns it.
     */
    @Column(columnName = "json_content")
    private String json_content;

    public CloudFile() {
    }

    /**
     * The parameters follow the column order, leaving out description and json_content. Several
     * neighbouring parameters share a type, so swapping two of them still compiles; callers must
     * match the positions exactly.
     */
    public CloudFile(String file_id, String parent_file_id, String md5, String filename, long origin_file_size,
                     int filetype, long upload_time, int file_state, int file_from) {
        this.file_id = file_id;
        this.parent_file_id = parent_file_id;
        this.md5 = md5;
        this.filename = filename;
        this.origin_file_size = origin_file_size;
        this.filetype = filetype;
        this.upload_time = upload_time;
        this.file_state = file_state;
        this.file_from = file_from;
    }

    public String getDescription() {
        return description;
    }

    public int getFile_from() {
        return file_from;
    }

    public String getFile_id() {
        return file_id;
    }

    public int getFile_state() {
        return file_state;
    }

    public String getFilename() {
        return filename;
    }

    public int getFiletype() {
        return filetype;
    }

    public String getJson_content() {
        return json_content;
    }

    public String getMd5() {
        return md5;
    }

    public long getOrigin_file_size() {
        return origin_file_size;
    }

    public String getParent_file_id() {
        return parent_file_id;
    }

    public long getUpload_time() {
        return upload_time;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFile_from(int file_from) {
        this.file_from = file_from;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public void setFile_state(int file_state) {
        this.file_state = file_state;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setFiletype(int filetype) {
        this.filetype = filetype;
    }

    public void setJson_content(String json_content) {
        this.json_content = json_content;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setOrigin_file_size(long origin_file_size) {
        this.origin_file_size = origin_file_size;
    }

    public void setParent_file_id(String parent_file_id) {
        this.parent_file_id = parent_file_id;
    }

    public void setUpload_time(long upload_time) {
        this.upload_time = upload_time;
    }
}
