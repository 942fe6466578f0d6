package com.pelnenex.tortatix.retorfit.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Holds one banner entry for Gson and Java serialization: its name, image address, id, sort order
 * and target url.
 */
public class Advertisement implements Serializable {
    /**
     * A fixed serialVersionUID lets objects written earlier deserialize after compatible changes
     * to the class.
     */
    private static final long serialVersionUID = -7026211525821864798L;
    private String bannerName;
    /**
     * Gson fills banner_url from the JSON key "bannerUrl"; the getter and setter keep the
     * underscore name of the field.
     */
    @SerializedName("bannerUrl")
    private String banner_url;
    private String id;
    private int orderNumber;
    private String url;

    public String getBannerName() {
        return bannerName;
    }

    public String getBanner_url() {
        return banner_url;
    }

    public String getId() {
        return id;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public String getUrl() {
        return url;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public void setBanner_url(String banner_url) {
        this.banner_url = banner_url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
