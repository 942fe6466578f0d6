/*
 * Value holder for a backup's mode and two byte counts, the total size and the database size, plus
 * a display string that is set separately. The K getters convert bytes to whole kilobytes;
 * QrcodeData stores sizes in kilobytes and rebuilds this object by multiplying by 1024.
 */
package com.pelnenex.tortatix.backup.beans;

/**
 * data包信息
 */
public class BackupSize {
    private int mode = 0;
    private long size = 0;
    private long dbSize = 0;
    private String sizeFormatStr = "";

    public BackupSize() {
    }

    public BackupSize(int mode, long size, long dbSize) {
        this.mode = mode;
        this.size = size;
        this.dbSize = dbSize;
    }

    public long getDbSize() {
        return dbSize;
    }

    /**
     * Integer division truncates, e.g. 2047 bytes gives 1. The int cast wraps once the kilobyte
     * count passes Integer.MAX_VALUE.
     */
    public int getDbSizeK() {
        return (int) (dbSize / 1024);
    }

    public int getMode() {
        return mode;
    }

    public long getSize() {
        return size;
    }

    public String getSizeFormatStr() {
        return sizeFormatStr;
    }

    public int getSizeK() {
        return (int) (size / 1024);
    }

    public void setDbSize(long dbSize) {
        this.dbSize = dbSize;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setSizeFormatStr(String sizeFormatStr) {
        this.sizeFormatStr = sizeFormatStr;
    }
}
