/*
 * Describes one banner row of the tb_adv table for the database library and, through Gson, for
 * JSON, with plain getters, setters and constructors.
 */
package com.pelnenex.tortatix.database.dao.domain;

import cn.ittiger.database.annotation.Column;
import cn.ittiger.database.annotation.PrimaryKey;
import cn.ittiger.database.annotation.Table;

import com.google.gson.annotations.SerializedName;

/**
 * 广告横幅对象, Column和数据库字段相关
 */
@Table(name = "tb_adv")
public class Adv {
    /**
     * The id field is the key and lives in the ad_id column, while its JSON name stays id.
     */
    @PrimaryKey(columnName = "ad_id")
    private String id;
    @Column(columnName = "banner_name")
    private String bannerName;
    /**
     * Gson reads and writes this field as bannerUrl, while the database column is banner_url; the
     * getter and setter keep the underscore name.
     */
    @Column(columnName = "banner_url")
    @SerializedName("bannerUrl")
    private String banner_url;
    @Column(columnName = "url")
    private String url;
    /**
     * A primitive int, so a banner built by the no-arg constructor, or read from JSON that lacks
     * this value, holds 0.
     */
    @Column(columnName = "orderNumber")
    private int orderNumber;
    @Column(columnName = "dept_id")
    private String deptId;

    public Adv() {
    }

    public Adv(String id, String bannerName, String banner_url, String url, int orderNumber, String deptId) {
        this.id = id;
        this.bannerName = bannerName;
        this.banner_url = banner_url;
        this.url = url;
        this.orderNumber = orderNumber;
        this.deptId = deptId;
    }

    public String getBannerName() {
        return bannerName;
    }

    public String getBanner_url() {
        return banner_url;
    }

    public String getDeptId() {
        return deptId;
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

    public void setDeptId(String deptId) {
        this.deptId = deptId;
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
