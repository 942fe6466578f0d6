/*
 * Holds one invitation or join/authorization request, parsed from server JSON through Gson and
 * partly stored as a row of tb_invite. Fields marked @NotDBColumn, including the nested Appdata,
 * exist only on the parsed object, so an Invite read back from the table has them at 0 or null.
 * The two static helpers both compare inviteeCode with the user code that MyAppSetting stores for
 * the app context. isActiveInvite reports whether the two match, and getRemoteCode uses the same
 * test to pick the code of the other party.
 */
package com.pelnenex.tortatix.database.dao.domain;

import cn.ittiger.database.annotation.Column;
import cn.ittiger.database.annotation.NotDBColumn;
import cn.ittiger.database.annotation.PrimaryKey;
import cn.ittiger.database.annotation.Table;

import com.google.gson.annotations.SerializedName;
import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.config.MyAppSetting;

import java.io.Serializable;

/**
 * 邀请
 */
@Table(name = "tb_invite")
public class Invite implements Serializable {

    /**
     * Kept fixed so that Java-serialized Invite instances remain readable after compatible field
     * changes; changing it makes earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 2255845187570785354L;

    /**
     * Values for state, which Gson fills from the JSON key status or state: waiting, accepted, and
     * INVITE_STATE_NO_MEAN as 99.
     */
    public static final int INVITE_STATE_WAIT = 0;
    public static final int INVITE_STATE_THROUGH = 1;
    public static final int INVITE_STATE_NO_MEAN = 99;

    /**
     * Values for user_in_group, which arrives only through JSON and is never stored.
     */
    public static final int USER_NOT_IN_GROUP = 0;
    public static final int USER_IN_GROUP = 1;

    /**
     * Values for inviteeType, read from the JSON key type; 1 and 2 are not defined here.
     */
    public static final int INVITEE_TYPE_PERSONAL = 0; //点对点
    public static final int INVITEE_TYPE_APPLY_JOIN_GROUP = 3; //申请加群类型
    public static final int INVITEE_TYPE_CHAT_AUTH = 4; //会话授权申请类型
    /**
     * String flags "1" and "0" rather than ints, so they must be compared with equals.
     */
    public static final String INVITE_WITH_HISTORY_YES = "1";
    public static final String INVITE_WITH_HISTORY_NO = "0";
    /**
     * Generated by the database on insert, so callers do not choose it.
     */
    @PrimaryKey(columnName = "_id", isAutoGenerate = true)
    private long _id;

    @Column(columnName = "request_id")
    private String request_id;
    @Column(columnName = "invite_reason")
    @SerializedName("description")
    private String inviteReason;
    @NotDBColumn
    @SerializedName("group_cate")
    private int groupCate;

    /**
     * Stored as invitee_name but read from the JSON key sender_name, so the invitee fields hold
     * the sender's details.
     */
    @Column(columnName = "invitee_name")
    @SerializedName("sender_name")
    private String inviteeName;
    @Column(columnName = "invitee_type")
    @SerializedName("type")//类型
    private int inviteeType;

    /* 消息接收*/
    @Column(columnName = "receive_code")
    private String receive_code;
    @Column(columnName = "receive_name")
    private String receive_name;
    @Column(columnName = "receive_avatar")
    private String receive_avatar;

    /**
     * Gson reads either sender_code or invite_code and writes sender_code; getRemoteCode and
     * isActiveInvite compare this value with the stored user code.
     */
    @Column(columnName = "invitee_code")
    @SerializedName(value = "sender_code", alternate = "invite_code")
    private String inviteeCode;
    @NotDBColumn
    private String group_id;
    /**
     * Read from the JSON key ctime and stored unchanged as a long, in whatever unit the JSON
     * carries.
     */
    @Column(columnName = "time")
    @SerializedName("ctime")
    private long time;
    @Column(columnName = "state")
    @SerializedName(value = "status", alternate = "state")
    private int state;

    /**
     * Filled from sender_avatar; the JSON key avatar goes to group_avatar instead, so the two must
     * not be confused.
     */
    @Column(columnName = "avatar")
    @SerializedName("sender_avatar")
    private String avatar;

    /**
     * is_delete, group_type and group_config come only from JSON and are not persisted.
     */
    @NotDBColumn
    private int is_delete;//群是否被删
    @NotDBColumn
    private int group_type;
    @NotDBColumn
    private int group_config;

    @NotDBColumn
    private int user_in_group;//是否在群中 1Y​​  0N

    @NotDBColumn
    private String group_name;
    @NotDBColumn
    private Appdata appdata;

    /**
     * Raw string from attached_chat_record, kept in memory only.
     */
    @NotDBColumn
    @SerializedName("attached_chat_record")
    private String attached_chat_record;
    @NotDBColumn
    @SerializedName("avatar")
    private String group_avatar;//群头像

    @Column(columnName = "json_content")
    private String jsonContent;

    // 返回邀请中对方的 code
    public static String getRemoteCode(Invite invite) {
        // A null invite yields null. If inviteeCode equals the stored user code, the other party
        // is the receiver; otherwise it is the sender. Example: stored code A, inviteeCode A,
        // receive_code B returns B; inviteeCode C returns C. equals is called on inviteeCode, so
        // it must be set.
        if (null == invite) {
            return null;
        }
        if (invite.getInviteeCode()
                .equals(MyAppSetting.getCode(MyAppApplication.getContext()))) {
            return invite.getReceive_code();
        } else {
            return invite.getInviteeCode();
        }
    }

    public static boolean isActiveInvite(Invite invite) {
        // True only when the stored user code equals inviteeCode, which is exactly the case where
        // getRemoteCode returns receive_code; a null invite gives false.
        if (null == invite) {
            return false;
        }
        return MyAppSetting.getCode(MyAppApplication.getContext())
                .equals(invite.getInviteeCode());

    }

    public Appdata getAppdata() {
        return appdata;
    }

    public void setAppdata(Appdata appdata) {
        this.appdata = appdata;
    }

    public static class Appdata implements Serializable {

        private static final long serialVersionUID = 6254679622769648852L;
        /**
         * Gson accepts group_code or group_id for this field and writes group_code.
         */
        @SerializedName(value = "group_code", alternate = "group_id")
        @NotDBColumn
        private String group_code;

        @NotDBColumn
        private String group_name;
        @NotDBColumn
        private String inviter_name;
        @NotDBColumn
        private String inviter_code;

        public String getGroup_code() {
            return group_code;
        }

        public void setGroup_code(String group_code) {
            this.group_code = group_code;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public String getInviter_name() {
            return inviter_name;
        }

        public void setInviter_name(String inviter_name) {
            this.inviter_name = inviter_name;
        }

        public String getInviter_code() {
            return inviter_code;
        }

        public void setInviter_code(String inviter_code) {
            this.inviter_code = inviter_code;
        }
    }

    public String getAttached_chat_record() {
        return attached_chat_record;
    }

    public void setAttached_chat_record(String attached_chat_record) {
        this.attached_chat_record = attached_chat_record;
    }

    public int getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    public int getGroup_type() {
        return group_type;
    }

    public void setGroup_type(int group_type) {
        this.group_type = group_type;
    }

    public int getGroup_config() {
        return group_config;
    }

    public void setGroup_config(int group_config) {
        this.group_config = group_config;
    }

    public int getUser_in_group() {
        return user_in_group;
    }

    public void setUser_in_group(int user_in_group) {
        this.user_in_group = user_in_group;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_avatar() {
        return group_avatar;
    }

    public void setGroup_avatar(String group_avatar) {
        this.group_avatar = group_avatar;
    }

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public String getRequest_id() {
        return request_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public String getInviteReason() {
        return inviteReason;
    }

    public void setInviteReason(String inviteReason) {
        this.inviteReason = inviteReason;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getInviteeName() {
        return inviteeName;
    }

    public void setInviteeName(String inviteeName) {
        this.inviteeName = inviteeName;
    }

    public int getInviteeType() {
        return inviteeType;
    }

    public void setInviteeType(int inviteeType) {
        this.inviteeType = inviteeType;
    }

    public String getInviteeCode() {
        return inviteeCode;
    }

    public void setInviteeCode(String inviteeCode) {
        this.inviteeCode = inviteeCode;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getReceive_code() {
        return receive_code;
    }

    public void setReceive_code(String receive_code) {
        this.receive_code = receive_code;
    }

    public String getReceive_name() {
        return receive_name;
    }

    public void setReceive_name(String receive_name) {
        this.receive_name = receive_name;
    }

    public String getReceive_avatar() {
        return receive_avatar;
    }

    public void setReceive_avatar(String receive_avatar) {
        this.receive_avatar = receive_avatar;
    }

    public int getGroupCate() {
        return groupCate;
    }

    public void setGroupCate(int groupCate) {
        this.groupCate = groupCate;
    }

    public String getJsonContent() {
        return jsonContent;
    }

    public void setJsonContent(String jsonContent) {
        this.jsonContent = jsonContent;
    }
}
