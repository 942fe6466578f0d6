/*
 * Holds a summary of one cloud drive: a code, an int drive type, current and total sizes as longs,
 * and a count of new files. All five values are set through the constructor and exposed by plain
 * getters and setters.
 */
package com.pelnenex.tortatix.database.biz.pojo;

public class CloudDriveInfoPojo {

    private String code;
    private int drive_type;
    private long current_size;
    private long all_size;
    private int new_file_count;

    /**
     * This is the only constructor, so every instance starts with all five values chosen by the
     * caller. No value is checked or defaulted.
     */
    public CloudDriveInfoPojo(String code, int drive_type, long current_size,
                              long all_size, int new_file_count) {
        super();
        this.code = code;
        this.drive_type = drive_type;
        this.current_size = current_size;
        this.all_size = all_size;
        this.new_file_count = new_file_count;
    }

    public long getAll_size() {
        return all_size;
    }

    public String getCode() {
        return code;
    }

    public long getCurrent_size() {
        return current_size;
    }

    public int getDrive_type() {
        return drive_type;
    }

    public int getNew_file_count() {
        return new_file_count;
    }

    public void setAll_size(long all_size) {
        this.all_size = all_size;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCurrent_size(long current_size) {
        this.current_size = current_size;
    }

    public void setDrive_type(int drive_type) {
        this.drive_type = drive_type;
    }

    public void setNew_file_count(int new_file_count) {
        this.new_file_count = new_file_count;
    }
}
