/*
 * Holds one emoticon's identity, image path, hash and package, and turns it into an EmotionDbInfo
 * row for storage. Fields are filled only through setters with no checks, so any of them may be
 * null. toEmojiDbInfo reads the fields at call time, so the setters must run before it for their
 * values to reach the row.
 */
package com.pelnenex.tortatix.emotion.model;

import android.text.TextUtils;

import com.pelnenex.tortatix.database.dao.domain.chat.EmotionDbInfo;
import com.pelnenex.tortatix.utils.AbsolutePathReplaceUtil;

public class Emotion {
    public static final int EMOTION_NORMAL = 0;
    public static final int EMOTION_MANAGER = 1;
    private String identifier;//唯一标识符
    private String imageName;//名字
    private String imagePath;//本地的路径，网络的路径/保存到本地的路径
    private int imageResId;//默认表情
    private String md5;//图片的md5
    private int type;//表情的类型
    private String valueString;//表情的表示的字符串
    private String packageId;//表情的包ID

    public String getIdentifier() {
        return identifier;
    }

    public String getImageName() {
        return imageName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getImageResId() {
        return imageResId;
    }

    public String getMd5() {
        return md5;
    }

    public String getPackageId() {
        return packageId;
    }

    /**
     * The stored imagePath is passed through AbsolutePathReplaceUtil on every call; the raw field
     * itself is never changed.
     */
    public String getReplacedImagePath() {
        return AbsolutePathReplaceUtil.getReplacePath(imagePath);
    }

    public int getType() {
        return type;
    }

    public String getValueString() {
        return valueString;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValueString(String valueString) {
        this.valueString = valueString;
    }

    /**
     * Builds a new row on each call; the row's fields are filled from this object's current state
     * plus fixed defaults.
     */
    public EmotionDbInfo toEmojiDbInfo() {
        EmotionDbInfo dbInfo = new EmotionDbInfo();
        dbInfo.setId(identifier);
        // The download URL is always an empty string, whatever this object holds.
        dbInfo.setDownloadUrl("");
        // The path goes through getReplacedImagePath rather than the raw imagePath.
        dbInfo.setFilePath(getReplacedImagePath());
        // Uses the wall-clock time at conversion, so two calls for the same emotion give different
        // timestamps.
        dbInfo.setCreatedTime(System.currentTimeMillis());
        // TextUtils.isEmpty treats null and "" alike; identifier "a1" with md5 "" stores md5 "a1".
        dbInfo.setMd5(TextUtils.isEmpty(md5) ? identifier : md5);
        // A freshly built row always starts with the synced flag at 0.
        dbInfo.setSycned(0);
        dbInfo.setPackageId(packageId);
        return dbInfo;
    }
}
