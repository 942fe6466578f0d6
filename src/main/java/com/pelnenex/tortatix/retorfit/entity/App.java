package com.pelnenex.tortatix.retorfit.entity;

import com.google.gson.annotations.SerializedName;
import com.pelnenex.tortatix.search.sort.BaseSortData;

import java.io.Serializable;

/**
 * Describes one app entry as Gson reads it and as lists use it: id, name, avatar, type, welcome
 * and order links, and whether the user may delete it. It also holds an image resource id, sort
 * data and a click listener that callers set directly. The int constants give the values expected
 * in type and user_can_delete.
 */
public class App implements Serializable {
    public static final int USER_CAN_DELETE = 1;
    public static final int USER_CAN_NOT_DELETE = 0;
    public static final int TYPE_WEBAPP = 0;
    public static final int TYPE_INTERNAL_APP = 1;
    public static final Long SYS_APP_ID_CLOUD_DISK = 1L;

    private static final long serialVersionUID = 2368812005667600532L;
    /**
     * Package-private and null by default; other packages reach it only through getBaseSortData
     * and setBaseSortData.
     */
    BaseSortData baseSortData = null;
    /**
     * Boxed, so it stays null when the JSON carries no id.
     */
    private Long id;
    private String name;
    private String avatar;
    private int type;
    private int imgResId;
    private String welcomeUrl;
    private String appOrderApplyUrl;
    /**
     * Gson reads this from the JSON key "userCanDelete"; the expected values are USER_CAN_DELETE
     * (1) and USER_CAN_NOT_DELETE (0).
     */
    @SerializedName("userCanDelete")
    private int user_can_delete;
    private String link;
    private OnClickAppListener onClickAppListener;

    public String getAppOrderApplyUrl() {
        return appOrderApplyUrl;
    }

    public String getAvatar() {
        return avatar;
    }

    public BaseSortData getBaseSortData() {
        return baseSortData;
    }

    public Long getId() {
        return id;
    }

    public int getImgResId() {
        return imgResId;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public OnClickAppListener getOnClickAppListener() {
        return onClickAppListener;
    }

    /**
     * @return {@link App#TYPE_WEBAPP} or {@link App#TYPE_INTERNAL_APP}
     */
    public int getType() {
        return type;
    }

    public int getUser_can_delete() {
        return user_can_delete;
    }

    public String getWelcomeUrl() {
        return welcomeUrl;
    }

    public void setAppOrderApplyUrl(String appOrderApplyUrl) {
        this.appOrderApplyUrl = appOrderApplyUrl;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBaseSortData(BaseSortData mBaseSortData) {
        this.baseSortData = mBaseSortData;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnClickAppListener(
            OnClickAppListener onClickAppListener) {
        this.onClickAppListener = onClickAppListener;
    }

    /**
     * @param type {@link App#TYPE_WEBAPP} or {@link App#TYPE_INTERNAL_APP}
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setUser_can_delete(int user_can_delete) {
        this.user_can_delete = user_can_delete;
    }

    public void setWelcomeUrl(String welcomeUrl) {
        this.welcomeUrl = welcomeUrl;
    }

    /**
     * Called when an app entry is tapped, with the tapped App passed back.
     */
    public interface OnClickAppListener {
        public void onClick(App app);
    }
}
