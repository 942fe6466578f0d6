package com.pelnenex.tortatix.database.dao.domain;

import android.content.Context;
import android.text.TextUtils;

import cn.ittiger.database.annotation.Column;
import cn.ittiger.database.annotation.NotDBColumn;
import cn.ittiger.database.annotation.PrimaryKey;
import cn.ittiger.database.annotation.Table;

import com.google.gson.annotations.SerializedName;
import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.model.BaseSortData;
import com.pelnenex.tortatix.utils.PalLog;

import org.apache.commons.lang3.StringUtils;

/**
 * Description : 群组与群成员的关联表
 */

@Table(name = "tb_group_user_relate")
public class GroupUserRelate extends BaseSortData {

    /** 自增主键 */
    @PrimaryKey(columnName = "_id", isAutoGenerate = true)
    private long _id;

    /**
     * With code, identifies the member within a group; both are plain columns, not the primary
     * key.
     */
    @Column(columnName = "group_id")
    @SerializedName("group_id")
    private String groupId;
    /** im号码 */
    @Column(columnName = "code")
    @SerializedName("code")
    private String code;
    /** 群成员名称 */
    @Column(columnName = "user_group_name")
    @SerializedName("user_group_name")
    private String userGroupName;
    /** 成员头像 */
    @NotDBColumn
    @SerializedName("user_avatar")
    private String avatar = "";
    /** 成员类型 0-普通成员 5-管理员 10-群主 */
    @Column(columnName = "admin_level")
    @SerializedName("admin_level")
    private int adminLevel;

    /** 用户备注 */
    @Column(columnName = "memo_name")
    private String memoName;
    /** 用户昵称 */

    @NotDBColumn
    private String nickname;

    /** 用户备注+昵称 */
    @NotDBColumn
    private String showMemoAndGroupName;

    /**
     * Read by getShowName and getShowName3; memoName, the stored column, is not used by any of the
     * display methods.
     */
    @NotDBColumn
    private String memoUsername;

    public String getMemoUsername() {
        return memoUsername;
    }

    public void setMemoUsername(String memoUsername) {
        this.memoUsername = memoUsername;
    }

    /**
     * Public selection flag, not stored in the table.
     */
    @NotDBColumn
    public boolean isSelect;// 组织架构选择

    public void setMemoName(String memoName) {
        this.memoName = memoName;
    }

    public int getAdminLevel() {
        return adminLevel;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCode() {
        return code;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getMemoName() {
        return memoName;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * 群成员名的显示模式：
     * 1、当备注名存在时，显示备注和群昵称
     * 2、当备注名为空、昵称存在时，显示群昵称加昵称
     * 3、否则显示群昵称
     */
    public String getShowName() {
        // Priority is memoUsername, then nickname, then the group name. With a memo, the memo
        // comes first and the group name goes into the suffix; with only a nickname, the group
        // name comes first and the nickname goes into the suffix. It needs
        // MyAppApplication.getContext() to be available to load the resource.
        String showName = "";
        if (!TextUtils.isEmpty(memoUsername)) {
            showName = memoUsername + MyAppApplication.getContext().getString(R.string.username_suffix, userGroupName);//alias
            return showName;
        } else if (!TextUtils.isEmpty(nickname)) {//用户昵称
            showName = userGroupName + MyAppApplication.getContext().getString(R.string.username_suffix, nickname);//alias
            return showName;
        } else { //群昵称
            showName = userGroupName;
            return showName;
        }
    }


    /**
     *  最近群成员显示样式不是备注+群昵称
     * */
    public String getShowName2() {
        // Same as getShowName but never uses memoUsername.
        String showName = "";
        if (!TextUtils.isEmpty(nickname)) {
            showName = userGroupName + MyAppApplication.getContext().getString(R
                    .string.username_suffix, nickname);//alias
            return showName;
        } else {//群昵称
            showName = userGroupName;
            return showName;
        }
    }

    /**
     *  @ 显示样式不是备注+群昵称
     * */
    public String getShowName3() {
        // A non-empty memoUsername is returned alone, with no suffix; otherwise it falls back like
        // getShowName2.
        String showName = "";
        if (!TextUtils.isEmpty(memoUsername)) {
            showName = memoUsername;
            return showName;
        } else if (!TextUtils.isEmpty(nickname)) {
            showName = userGroupName + MyAppApplication.getContext().getString(R
                    .string.username_suffix, nickname);//alias
            return showName;
        } else {//群昵称
            showName = userGroupName;
            return showName;
        }
    }

    /**
     * 搜索显示样式不是备注+群昵称
     * */
    public String getShowNameForSearch() {
        // Its logic matches getShowName2: nickname in the suffix when present, else the group name
        // alone.
        String showName = "";
        if (!TextUtils.isEmpty(nickname)) {
            showName = userGroupName + MyAppApplication.getContext().getString(R.string.username_suffix
                    , nickname);//alias
            return showName;
        } else {//群昵称
            showName = userGroupName;
            return showName;
        }
    }

    /**
     * 群昵称+自己
     * */
    public String getShowSelfName(Context context) {
        // Uses the caller's context instead of the application context, and formats the suffix
        // with the myself resource.
        return userGroupName + context.getString(R.string.username_suffix,
                context.getString(R.string.myself));
    }

    public String getUserGroupName() {
        return userGroupName;
    }

    public long get_id() {
        return _id;
    }

    public void setAdminLevel(int adminLevel) {
        this.adminLevel = adminLevel;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Takes no argument: it fills memoName from userGroupName only when memoName is null or empty,
     * and otherwise leaves it as is.
     */
    public void setEnsureMemoName() {
        if (StringUtils.isEmpty(memoName)) {
            memoName = userGroupName;
        }

    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUserGroupName(String userGroupName) {
        this.userGroupName = userGroupName;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    /**
     * @Description : 群id_imCode 的一个辅助bean
     *
     */
    public static class GroupIdAndCode {

        /**
         * No annotations; this helper only carries the pair that the static methods join.
         */
        private String groupId;
        private String code;

        /**
         * Joins with an underscore, e.g. groupId "g1" and code "1001" give "g1_1001"; a null part
         * becomes the text "null" through string concatenation.
         */
        public static String getGroupIdAndCodeString(String groupId, String code) {
            return groupId + "_" + code;
        }

        public static String getGroupIdAndCodeString(GroupIdAndCode groupIdAndCode) {
            // A null holder is logged and yields null, not a key.
            if (groupIdAndCode == null) {
                PalLog.d("GroupIdAndCode", "getGroupIdAndCode groupIdAndCode is null>error!");
                return null;
            }
            return groupIdAndCode.getGroupId() + "_" + groupIdAndCode.getCode();
        }

        public String getCode() {
            return code;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

    }
}
