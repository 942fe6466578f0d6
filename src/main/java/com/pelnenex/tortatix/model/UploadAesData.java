/*
 * Carries login-account data for an upload: an email or a phone account, a mobile token, and an
 * int type telling which kind of account is filled in. Gson maps login_account and mobile_token
 * through annotations, and email and type through their field names.
 */
package com.pelnenex.tortatix.model;

import com.google.gson.annotations.SerializedName;

public class UploadAesData {
    /**
     * Values for the type field. An unset int is 0, so a record whose type was never set reads as
     * TYPE_EMAIL.
     */
    public static final int TYPE_PHONE = 1;
    public static final int TYPE_EMAIL = 0;
    public static final int TYPE_ACCOUNT_ID =2;
    /**
     * 电子邮箱
     */
    private String email;
    /**
     * 手机或号
     */
    @SerializedName("login_account")
    private String loginAccount;
    /**
     * 移动token，根据平台各自返回值
     */
    @SerializedName("mobile_token")
    private String mobileToken;
    /**
     * 类型：邮箱-->0   手机-->1 帐号id代表的值-->2
     */
    private int type;

    public String getEmail() {
        return email;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public String getMobileToken() {
        return mobileToken;
    }

    public int getType() {
        return type;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public void setMobileToken(String mobileToken) {
        this.mobileToken = mobileToken;
    }

    public void setType(int type) {
        this.type = type;
    }
}
