/*
 * Holds the signed-in account's own data as Gson reads it from JSON. It adds login, token, team
 * and status fields to everything User already maps, so one JSON object fills both levels. Each
 * field is a plain value with a getter and setter and no checks.
 */
package com.pelnenex.tortatix.retorfit.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson refuses a class in which two fields, counting those inherited from User, share a JSON name.
 * Any new field here therefore needs a key User does not already use, such as avatar or username.
 */
public class Self extends User implements Serializable {

    /**
     * 账号名称
     */
    @SerializedName("loginAccount")
    private String loginAccount;

    /**
     * 国家代码
     */
    @SerializedName("country_code")
    private String countryCode;

    /**
     * token and password carry no annotation, so under Gson's default naming they match the JSON
     * keys token and password.
     */
    private String token;

    /**
     * 第一次登陆
     * */
    @SerializedName("firstLogin")
    private boolean firstLogin;

    @SerializedName("setPasswordToken")
    private String setPasswordToken;

    /**
     * firstLogin and currentRegister read as false when their keys are absent from the JSON.
     */
    @SerializedName("currentRegister")
    private boolean currentRegister;

    private String password;

    @SerializedName("is_set_name")
    private String is_set_name;
    /**
     * 账号权限
     */
    @SerializedName("permission")
    private int permission;

    /**
     * multi_dnd and online_status are kept as raw strings; nothing here parses them.
     */
    @SerializedName("multi_dnd")
    private String multiDnd;

    @SerializedName("online_status")
    private String onlineStatus;

    /**
     * 当前team_id
     */
    @SerializedName("mobileTeamId")
    private int mobileTeamId;

    /**
     * Read from the key contact_version, not syncVersionList. The empty string stays when that key
     * is absent, but an explicit JSON null overwrites it with null.
     */
    @SerializedName("contact_version")
    private String syncVersionList="";

    /**
     * 是否管理员的标识
     */
    @SerializedName("permission_tag")
    private String permission_tag;

    public String getCountryCode() {
        return countryCode;
    }

    public String getIs_set_name() {
        return is_set_name;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public int getMobileTeamId() {
        return mobileTeamId;
    }

    public String getMultiDnd() {
        return multiDnd;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public String getPassword() {
        return password;
    }

    public int getPermission() {
        return permission;
    }

    public String getPermission_tag() {
        return permission_tag;
    }

    public String getSetPasswordToken() {
        return setPasswordToken;
    }

    public String getSyncVersionList() {
        return syncVersionList;
    }

    public String getToken() {
        return token;
    }

    public boolean isCurrentRegister() {
        return currentRegister;
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCurrentRegister(boolean currentRegister) {
        this.currentRegister = currentRegister;
    }

    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }

    public void setIs_set_name(String is_set_name) {
        this.is_set_name = is_set_name;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public void setMobileTeamId(int mobileTeamId) {
        this.mobileTeamId = mobileTeamId;
    }

    public void setMultiDnd(String multiDnd) {
        this.multiDnd = multiDnd;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public void setPermission_tag(String permission_tag) {
        this.permission_tag = permission_tag;
    }

    public void setSetPasswordToken(String setPasswordToken) {
        this.setPasswordToken = setPasswordToken;
    }

    public void setSyncVersionList(String syncVersionList) {
        this.syncVersionList = syncVersionList;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
