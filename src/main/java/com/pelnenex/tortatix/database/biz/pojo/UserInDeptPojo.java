package com.pelnenex.tortatix.database.biz.pojo;

import android.content.Context;
import android.text.TextUtils;

import cn.ittiger.database.annotation.NotDBColumn;

import com.google.gson.annotations.SerializedName;
import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.model.BaseSortData;
import com.pelnenex.tortatix.model.UserCompanyInfo;

import java.util.List;

/**
 * A user's entry in a department or group. It is parsed from JSON by Gson through the
 * SerializedName keys and stored by the database layer. Fields marked NotDBColumn are not stored.
 */
public class UserInDeptPojo extends BaseSortData {
    // ! 该用户在的部门或群组状态:0，未开通或未激活，1，正常可用，2，未同意或被踢出
    public static final int USER_IN_DEPT_STATUS_NOT_ACTIVE = 0;
    public static final int USER_IN_DEPT_STATUS_AVAILABLE = 1;
    public static final int USER_IN_DEPT_STATUS_NOT_AGREE = 2;
    @SerializedName("code")
    private String code;
    @SerializedName("account_id")
    private String accountid;

    /**
     * Accepts either "avatar" or "user_avatar" on parse. Gson writes "avatar".
     */
    @SerializedName(alternate = {"user_avatar"}, value = "avatar")
    private String avatar;

    @SerializedName("username")
    private String username;
    @SerializedName("nickname")
    private String nickname;

    @SerializedName("email")
    private String email;

    @SerializedName("phone")
    private String telephone;

    @SerializedName("country_code")
    private String countrycode;
    /**
     * Fields without SerializedName are read and written under their own field names.
     */
    private int friendship;

    /**
     * 描述：备注名
     */
    private String memoName;
    /**
     * Accepts either "dept_id" or "id" on parse. Gson writes "dept_id".
     */
    @SerializedName(alternate = {"id"}, value = "dept_id")
    private String deptId;
    private int role;

    /**
     * Stays 2 when the JSON has no sex key or when a constructor other than setSex() is used.
     */
    private int sex = 2;
    private String jobnum;  //工号
    private String room_code;  //房间码
    private List<UserCompanyInfo> dept_array;

    @SerializedName("is_exist")
    private int isInDept;// 1：在部门（企业）,0：不在部门（企业）

    @SerializedName("dept_name")
    private String deptName;// 部门名称

    @SerializedName("binding_status")
    private int bindstatus;

    /**
     * The JSON "status" key fills this activation flag.
     */
    @SerializedName("status")
    private int activated;// 激活状态成员的 (0:未激活，1:已激活)

    private String contact;
    /**
     * These two fields are kept in memory only and are not written to the database.
     */
    @NotDBColumn
    private int company_status;
    @NotDBColumn
    private int peer_config;
    private String description; //!用户个性签名
    private int depth;//标识多级部门节点的深度
    
    private String user_hash;
    private int chat_auth; //聊天授权
    private int is_colleage;

    public UserInDeptPojo() {
    }

    /**
     * Every other field is left at its default, with sex still 2.
     */
    public UserInDeptPojo(String userName, String email) {
        this.username = userName;
        this.email = email;
    }


    /**
     * Leaves countrycode, sex, jobnum, room_code, dept_array, deptName, bindstatus, company_status
     * and peer_config unset.
     */
    public UserInDeptPojo(String code, String username, String nickname,
                          String email, String telephone, int friendship, String memoName,
                          String avatar, String deptId, int role, int isInDept, int activated, String contact,
                          String description, int depth, String user_hash, String accountid, int chat_auth, int is_colleage) {
        super();
        this.code = code;
        this.username = username;
        this.nickname = nickname;
        this.email = email;
        this.telephone = telephone;
        this.friendship = friendship;
        this.memoName = memoName;
        this.avatar = avatar;
        this.deptId = deptId;
        this.role = role;
        this.isInDept = isInDept;
        this.activated = activated;
        this.contact = contact;
        this.description = description;
        this.depth = depth;
        this.user_hash = user_hash;
        this.accountid = accountid;
        this.chat_auth = chat_auth;
        this.is_colleage = is_colleage;
    }

    public String getAccountid() {
        return accountid;
    }

    public int getActivated() {
        return activated;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCompany_status() {
        return company_status;
    }

    public String getContact() {
        return contact;
    }

    public String getCode() {
        return code;
    }

    /**
     * Same text as getShowName().
     */
    public String getContactShowName() {
        return getShowName();
    }

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public int getFriendship() {
        return friendship;
    }

    public int getIsInDept() {
        return isInDept;
    }

    public String getMemoName() {
        return memoName;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPeer_config() {
        return peer_config;
    }


    public int getRole() {
        return role;
    }

    public String getJobnum() {
        return jobnum;
    }

    public String getRoom_code() {
        return room_code;
    }

    public int getSex() {
        return sex;
    }

    /**
     * memoName wins and is followed by username in the suffix. Unlike the conversation row,
     * nickname is not shown next to a memo. With no memo or nickname, username is returned even
     * when null.
     */
    public String getShowName() {
        if (!TextUtils.isEmpty(memoName)) {
            return memoName
                    + MyAppApplication.getContext().getString(R.string.username_suffix, username);
        } else if (!TextUtils.isEmpty(nickname)) {
            return username
                    + MyAppApplication.getContext().getString(R.string.username_suffix, nickname);
        }
        return username;
    }

    /**
     * The user's own row: nickname goes into the suffix when present, and "myself" otherwise.
     */
    public String getShowSelfName(Context context) {
        String suffix;
        if (!TextUtils.isEmpty(nickname)) {
            suffix = context.getString(R.string.username_suffix, nickname);
        } else {
            // nickname为空时，就用“自己”来表示
            suffix = context.getString(R.string.username_suffix,
                    context.getString(R.string.myself));
        }
        return username + suffix;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getUser_hash() {
        return user_hash;
    }

    public String getUsername() {
        return username;
    }

    public void setAccountid(String accountid) {
        this.accountid = accountid;
    }

    public void setActivated(int activated) {
        this.activated = activated;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCompany_status(int company_status) {
        this.company_status = company_status;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFriendship(int friendship) {
        this.friendship = friendship;
    }

    public void setIsInDept(int isInDept) {
        this.isInDept = isInDept;
    }

    public void setMemoName(String memoName) {
        this.memoName = memoName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPeer_config(int peer_config) {
        this.peer_config = peer_config;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setJobnum(String jobnum) {
        this.jobnum = jobnum;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setRoom_code(String room_code) {
        this.room_code = room_code;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setUser_hash(String user_hash) {
        this.user_hash = user_hash;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Selection state. It has no annotation, so Gson also reads and writes it as "isSelect".
     */
    public boolean isSelect;

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public int getChat_auth() {
        return chat_auth;
    }

    public String getCountrycode() {
        return countrycode;
    }

    public void setCountrycode(String countrycode) {
        this.countrycode = countrycode;
    }

    public void setChat_auth(int chat_auth) {
        this.chat_auth = chat_auth;
    }

    public int getIs_colleage() {
        return is_colleage;
    }

    public void setIs_colleage(int is_colleage) {
        this.is_colleage = is_colleage;
    }

    public int getBindstatus() {
        return bindstatus;
    }

    public void setBindstatus(int bindstatus) {
        this.bindstatus = bindstatus;
    }

    /**
     * Returns the held list itself, so changes by the caller are seen by this object.
     */
    public List<UserCompanyInfo> getDept_array() {
        return dept_array;
    }

    public void setDept_array(List<UserCompanyInfo> dept_array) {
        this.dept_array = dept_array;
    }
}
