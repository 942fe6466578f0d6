package com.pelnenex.tortatix.model;

/**
 * One cell of the complaint image grid: a picked image (type 0, its path) or the add button
 * (type 1, its drawable resource).
 */
public class ComplainImg {

    private int type;

    private int imgResId;

    private String path;

    public int getType() {
        return type;
    }

    public int getImgResId() {
        return imgResId;
    }

    public String getPath() {
        return path;
    }
}
