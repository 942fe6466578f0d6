/*
 * Models a contact or account record that Gson fills from JSON and that Self extends with its own
 * fields. Most fields are plain values behind getters and setters. getShowName builds a display
 * label from username and nickname using a string resource, and parseLocalContactToJSON writes
 * only code and username back out through org.json.
 */
package com.pelnenex.tortatix.retorfit.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.retorfit.interfaces.CompareEntify;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户
 */
public class User extends CompareEntify implements Serializable {

    /**
     * Static, so Gson skips it; it only pins the Java serialization form of this class.
     */
    private static final long serialVersionUID = 2506906612763897017L;
    // 头像地址
    protected String avatar;
    // 账户ID
    @SerializedName("account_id")
    private String account_id;
    // 权限
    @SerializedName("authority")
    private int authority;
    // 绑定状态
    @SerializedName("binding_status")
    private int bindstatus;
    // 是否有聊天权限
    private int chat_auth;
    /**
     * Fields without an annotation, such as code, email, phone and username, match JSON keys of
     * the same name under Gson's default naming.
     */
    protected String code;
    // 所在公司名字
    @SerializedName("owner_company")
    protected String companyName;
    // 个人简介
    @SerializedName("memo_string")
    protected String detail;
    // 邮箱地址
    protected String email;

    // 工号
    private String jobnum;

    protected String nickname;

    // 是否为 match company 中的用户
    @SerializedName("peer_config")
    private int peerConfig;

    // 手机号
    private String phone;

    // 用于悬浮条 显示的拼音首字母
    protected String pinyin;

    /**
     * The initializer runs in the implicit constructor Gson calls, so 2 remains when the JSON has
     * no sex key; an explicit value replaces it.
     */
    private int sex = 2;// 0表示"女"1表示"男"2无

    private String room_code;

    // 用于A-Z索引
    protected String sortLetters;

    // 账户hash
    @SerializedName("user_hash")
    protected String user_hash;

    // 用户名
    protected String username;

    public String getAccount_id() {
        return account_id;
    }

    public int getAuthority() {
        return authority;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getBindstatus() {
        return bindstatus;
    }

    public int getChat_auth() {
        return chat_auth;
    }

    public String getCode() {
        return code;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDetail() {
        return detail;
    }

    public String getEmail() {
        return email;
    }

    public String getJobnum() {
        return jobnum;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPeerConfig() {
        return peerConfig;
    }

    public String getPhone() {
        return phone;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getRoom_code() {
        return room_code;
    }

    public int getSex() {
        return sex;
    }

    /**
     * TextUtils.isEmpty treats null and the empty string alike, so either nickname yields the bare
     * username. Otherwise the nickname is passed as the format argument of the username_suffix
     * resource, read through the context from MyAppApplication.getContext(), and that text is
     * appended to the username.
     */
    public String getShowName() {
        if (!TextUtils.isEmpty(nickname))
            return username + MyAppApplication.getContext().getString(R.string.username_suffix, nickname);

        return username;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public String getUser_hash() {
        return user_hash;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Builds a two-key object; org.json drops a key whose value is null, so a null code or
     * username leaves that key out. username goes through getUsername, so an override of that
     * getter changes the output, while code is read straight from the field.
     */
    public JSONObject parseLocalContactToJSON() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("code", code);
        jsonObject.put("username", getUsername());
        return jsonObject;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public void setAuthority(int authority) {
        this.authority = authority;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBindstatus(int bindstatus) {
        this.bindstatus = bindstatus;
    }

    public void setChat_auth(int chat_auth) {
        this.chat_auth = chat_auth;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setJobnum(String jobnum) {
        this.jobnum = jobnum;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPeerConfig(int peerConfig) {
        this.peerConfig = peerConfig;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setRoom_code(String room_code) {
        this.room_code = room_code;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public void setUser_hash(String user_hash) {
        this.user_hash = user_hash;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
