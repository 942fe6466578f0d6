/*
 * User profile read from a JSON object through initizlize: fields come from a nested user object,
 * or from data when user is absent.
 */
package com.pelnenex.tortatix.model;

import org.json.JSONObject;

public class Member implements JsonSerializable {
    public static final int VERIFY = 1;
    public static final int NOT_VERIFY = 0;

    private String userName;// 用户名称
    private String code;
    private  int verify;
    private String headUrl;// 用户的头像地址
    private String email;

    public String getCode() {
        return code;
    }

    public String getEmail() {
        return email;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getUserName() {
        return userName;
    }

    public int getVerify() {
        return verify;
    }

    @Override
    public void initizlize(JSONObject data) {
        // Precondition: data holds an object under user or data; with neither, baseUserInfo is
        // null and the reads below throw NullPointerException.
        JSONObject baseUserInfo = data.optJSONObject("user");
        if(baseUserInfo == null) {
            baseUserInfo = data.optJSONObject("data");
        }
        // optString gives an empty string for a missing key, and optInt gives 0, the value of
        // NOT_VERIFY, so an absent verify flag reads as not verified.
        userName = baseUserInfo.optString("username");
        code = baseUserInfo.optString("code");
        email = baseUserInfo.optString("email");
        verify = baseUserInfo.optInt("verify");
        headUrl = baseUserInfo.optString("avatar");

    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVerify(int verify) {
        this.verify = verify;
    }

    @Override
    public JSONObject toJson() {
        return null;
    }
}
