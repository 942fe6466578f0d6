/*
 * Holds one app-update record that Gson parses from JSON. Each field is bound to a snake_case key
 * through @SerializedName, so the JSON keys stay the same even if the fields are renamed. Every
 * value stays a string, including the upgrade mode and publish time, and nothing here parses them.
 */
package com.pelnenex.tortatix.model;

import com.google.gson.annotations.SerializedName;

/**
 * 更新实体类
 */
public class Update {
    /**
     * APK下载地址
     */
    @SerializedName("apk_url")
    private String apkUrl;
    /**
     * 发布时间
     */
    @SerializedName("publish_time")
    private String publishTime;
    /**
     * 更新文案
     */
    @SerializedName("update_content")
    private String updateContent;
    /**
     * 0 ：不用升级   1：强制升级    2：推荐升级
     */
    @SerializedName("force")
    private String isForce;

    /**
     * 版本号
     */
    @SerializedName("version_name")
    private String versionName;

    public String getApkUrl() {
        return apkUrl;
    }

    /**
     * The accessor pair is named getForce/setForce while the field is isForce; Gson binds the
     * field itself to the JSON key force, so the accessor names have no effect on parsing.
     */
    public String getForce() {
        return isForce;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setForce(String force) {
        isForce = force;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
