/*
 * Holds one row of tb_cloud_drive_info for the annotation-based database library. The row is keyed
 * by the string code, so the table keeps at most one row per code. The no-argument constructor
 * leaves code null and every number at 0, for setters to fill in. The five-argument constructor
 * fills every column at once.
 */
package com.pelnenex.tortatix.database.dao.domain.cloud;

import cn.ittiger.database.annotation.Column;
import cn.ittiger.database.annotation.PrimaryKey;
import cn.ittiger.database.annotation.Table;

@Table(name = "tb_cloud_drive_info")
public class CloudDriveInfo {
    @PrimaryKey(columnName = "code")
    private String code;//用户保证唯一性

    @Column(columnName = "drive_type")
    private int drive_type;//云盘类型

    /**
     * Both space sizes are long, so counts beyond the int range fit. Setters store values as
     * given, with no check that used_space_size stays within total_space_size.
     */
    @Column(columnName = "total_space_size")
    private long total_space_size;//总空间

    @Column(columnName = "used_space_size")
    private long used_space_size;//已使用空间

    @Column(columnName = "new_file_count")
    private int new_file_count;//新文档数

    public CloudDriveInfo() {
    }

    /**
     * Each argument goes straight into the field of the same name, and nothing is validated.
     */
    public CloudDriveInfo(String code, int drive_type, long total_space_size, long used_space_size, int new_file_count) {
        this.code = code;
        this.drive_type = drive_type;
        this.total_space_size = total_space_size;
        this.used_space_size = used_space_size;
        this.new_file_count = new_file_count;
    }

    public String getCode() {
        return code;
    }

    public int getDrive_type() {
        return drive_type;
    }

    public int getNew_file_count() {
        return new_file_count;
    }

    public long getTotal_space_size() {
        return total_space_size;
    }

    public long getUsed_space_size() {
        return used_space_size;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDrive_type(int drive_type) {
        this.drive_type = drive_type;
    }

    public void setNew_file_count(int new_file_count) {
        this.new_file_count = new_file_count;
    }

    public void setTotal_space_size(long total_space_size) {
        this.total_space_size = total_space_size;
    }

    public void setUsed_space_size(long used_space_size) {
        this.used_space_size = used_space_size;
    }
}
