/*
 * Holds one group as both a database row in tb_group and a Gson-mapped server object; only the
 * @PrimaryKey and @Column fields map to table columns, while @NotDBColumn fields live only in
 * memory after JSON parsing. Static helpers decode the operateAuth bit field, either one flag at a
 * time through robotAuth or all at once into a new GroupActionAuth. updateGroupFrontList tops up
 * frontUserList to at most four avatar members from a chat message payload. The nested FrontUser,
 * GroupActionAuth and SyncVersion classes hold the sub-objects of the JSON and are Serializable
 * along with the group.
 */
package com.pelnenex.tortatix.database.dao.domain;

import cn.ittiger.database.annotation.Column;
import cn.ittiger.database.annotation.NotDBColumn;
import cn.ittiger.database.annotation.PrimaryKey;
import cn.ittiger.database.annotation.Table;

import com.google.gson.annotations.SerializedName;
import com.pelnenex.tortatix.config.GroupActionAuthConstant;
import com.pelnenex.tortatix.model.BaseSortData;
import com.pelnenex.tortatix.utils.ListUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 群组表
 */
@Table(name = "tb_group")
public class Group extends BaseSortData implements Serializable {
    /**
     * Fixed so that Java-serialized Group objects stay readable; changing it makes earlier
     * serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -697222133054278217L;

    /** 标准群 */
    public static final int GROUP_OF_NORMAL = 0;

    /** 团队群 */
    public static final int GROUP_OF_TEAM = 1;

    /** 组织架构群 */
    public static final int GROUP_OF_ORGNAIZATION = 2;

    /** 群权限 普通成员 **/
    public static final int LEVEL_ORDINARY = 0;
    /** 群权限 管理员 **/
    public static final int LEVEL_ADMIN = 5;
    /** 群权限 群主 **/
    public static final int LEVEL_SUPER_ADMIN = 10;

    /** 免打扰 关 */
    public static final int MUTE_TYPE_NO = 0;
    /** 免打扰 开 */
    public static final int MUTE_TYPE_YES = 1;

    // 屏幕内通知
    public static final int GROUP_SCREEN_NOTIFICATION = 1;

    // 添加是否需要验证
    public static final int GROUP_ADD_NEED_VERIFY = 2;

    // 群锁
    public static final int LOCK_GROUP = 3;


    /** 群 id */
    @PrimaryKey(columnName = "group_id")
    @SerializedName("id")
    private String groupId;
    /** 群名称 */
    @Column(columnName = "group_name")
    @SerializedName("group_name")
    private String groupName;
    /** 群分类id */
    @Column(columnName = "cate_id")
    @SerializedName("cate_id")
    private String cateId;
    /** 新公告 */
    @NotDBColumn
    @SerializedName("bulletin_read")
    private int bulletin_read;
    /** 群特征 群类别*/
    @NotDBColumn
    @SerializedName("group_cate")
    private int groupCate;
    /** 群特征 属性*/
    @NotDBColumn
    @SerializedName("group_attr")
    private int groupGenre;
    /**
     * Parsed from the JSON key group_global_config; never stored in the table.
     */
    @NotDBColumn
    @SerializedName("group_global_config")
    private int groupConfig;
    /**
     * Avatar URL from JSON only; avatar_org below comes from a separate key.
     */
    @NotDBColumn
    @SerializedName("avatar")
    private String avatar;
    @NotDBColumn
    @SerializedName("avatar_org")
    private String avatar_org;
    /**
     * Read from the JSON key group_type; nothing shown here compares it with the GROUP_OF_*
     * constants.
     */
    @NotDBColumn
    @SerializedName("group_type")
    private int groupType;
    /**
     * Bit field of group switches; the static isScreenNotification, isAddMemberNeedVerify,
     * isGroupLock and buildGroupActionAuthByOperateAuth take this value as an argument rather than
     * reading the field.
     */
    @NotDBColumn
    @SerializedName("operate_auth")
    private int operateAuth;

    @NotDBColumn
    @SerializedName("group_sign")
    private String group_sign;
    @NotDBColumn
    @SerializedName("announcement")
    private String announcement;
    /**
     * Unlike most of the JSON fields, this one is both parsed from JSON and stored in the
     * message_mode column.
     */
    @Column(columnName = "message_mode")
    @SerializedName("message_mode")
    private String messageMode;
    /**
     * Kept as an int exactly as sent in JSON; it is separate from selfInGroup, which has no JSON
     * key.
     */
    @NotDBColumn
    @SerializedName("is_group_member")
    private int is_group_member;
    /**
     * Together with memberlimit, this feeds getSearchGroupMemberShow as "count/limit".
     */
    @NotDBColumn
    @SerializedName("member_count")
    private int memberCount;
    @NotDBColumn
    @SerializedName("member_limit")
    private int memberlimit;
    @NotDBColumn
    private GroupActionAuth groupActionAuth = new GroupActionAuth();
    /**
     * muteType and adminLevel are the two inputs of canSendMsg.
     */
    @NotDBColumn
    @SerializedName("mute_type")
    private int muteType;
    @NotDBColumn
    @SerializedName("admin_level")
    private int adminLevel;

    /**
     * Being transient, Gson skips it by default, so it is never filled from or written to JSON,
     * and Java serialization drops it too; it reaches the database through the json_content column
     * only.
     */
    @Column(columnName = "json_content")
    private transient String jsonContent;
    /**
     * May stay null when the JSON has no front_user; updateGroupFront creates the list on first
     * use.
     */
    @NotDBColumn
    @SerializedName("front_user")
    private List<FrontUser> frontUserList;

    /**
     * 搜索显示的 成员数/上限
     */
    public String searchGroupMemberShow;

    /**
     * Returns false only when the group is muted (1) and the level is ordinary (0); any other
     * level, such as 5 or 10, may speak even in a muted group. The result is a boxed Boolean.
     */
    public static Boolean CanSendMsg(int muteType, int adminLevel) {
        if (muteType == MUTE_TYPE_YES && adminLevel == LEVEL_ORDINARY) {// 判断免打扰状态，免打扰状态下只有群主与管理员可发言
            return false;
        }
        return true;
    }

    /**
     * 屏幕内通知
     */
    public static boolean isScreenNotification(int operateAuth) {
        // Bit position 1, mask 1.
        return robotAuth(operateAuth, Group.GROUP_SCREEN_NOTIFICATION);
    }

    /**
     * 添加是否需要验证
     */
    public static boolean isAddMemberNeedVerify(int operateAuth) {
        // Bit position 2, mask 2.
        return robotAuth(operateAuth, Group.GROUP_ADD_NEED_VERIFY);

    }

    /**
     * 群锁
     */
    public static boolean isGroupLock(int operateAuth) {
        // Bit position 3, mask 4.
        return robotAuth(operateAuth, Group.LOCK_GROUP);
    }

    /**
     * Positions are 1-based: the mask is 1 shifted left by position minus 1. For operateAuth 5
     * (binary 101), position 1 gives mask 1 and true, position 2 gives mask 2 and false, and
     * position 3 gives mask 4 and true.
     */
    private static boolean robotAuth(int operateAuth, int position) {
        int sum = 1 << (position - 1);
        return ((operateAuth & sum) > 0);
    }

    /**
     * Builds a new object with twelve flags, each decided by
     * GroupActionAuthConstant.isActionOfDisable against its own constant. It does not touch any
     * Group instance, so callers must store the result themselves, for example with
     * setGroupActionAuth.
     */
    public static GroupActionAuth buildGroupActionAuthByOperateAuth(int operateAuth) {

        GroupActionAuth authObj = new GroupActionAuth();
        authObj.setDisableAddMember(GroupActionAuthConstant.isActionOfDisable(operateAuth, GroupActionAuthConstant.GROUP_ACTION_OF_DISABLE_ADD_MEMBER));
        authObj.setDisableRemoveMember(GroupActionAuthConstant.isActionOfDisable(operateAuth, GroupActionAuthConstant.GROUP_ACTION_OF_DISABLE_REMOVE_MEMBER));
        authObj.setDisableInviteLink(GroupActionAuthConstant.isActionOfDisable(operateAuth, GroupActionAuthConstant.GROUP_ACTION_OF_DISABLE_INVITE_LINK));
        authObj.setDisableChangeAvatar(GroupActionAuthConstant.isActionOfDisable(operateAuth, GroupActionAuthConstant.GROUP_ACTION_OF_DISABLE_CHANGE_AVATAR));
        authObj.setDisableChangeName(GroupActionAuthConstant.isActionOfDisable(operateAuth, GroupActionAuthConstant.GROUP_ACTION_OF_DISABLE_CHANGE_NAME));
        authObj.setDisableQRCode(GroupActionAuthConstant.isActionOfDisable(operateAuth, GroupActionAuthConstant.GROUP_ACTION_OF_DISABLE_QR_CODE));
        authObj.setDisableLeave(GroupActionAuthConstant.isActionOfDisable(operateAuth, GroupActionAuthConstant.GROUP_ACTION_OF_DISABLE_LEAVE));
        authObj.setDisableDismiss(GroupActionAuthConstant.isActionOfDisable(operateAuth, GroupActionAuthConstant.GROUP_ACTION_OF_DISABLE_DISMISS));
        authObj.setDisableCategory(GroupActionAuthConstant.isActionOfDisable(operateAuth, GroupActionAuthConstant.GROUP_ACTION_OF_DISABLE_CATEGORY));
        authObj.setDisablMemberApproval(GroupActionAuthConstant.isActionOfDisable(operateAuth, GroupActionAuthConstant.GROUP_ACTION_OF_DISABLE_MEMBER_APPROVAL));
        authObj.setDisableEditAdmin(GroupActionAuthConstant.isActionOfDisable(operateAuth, GroupActionAuthConstant.GROUP_ACTION_OF_DISABLE_EDIT_ADMIN));
        authObj.setDisableTransferOwner(GroupActionAuthConstant.isActionOfDisable(operateAuth, GroupActionAuthConstant.GROUP_ACTION_OF_DISABLE_TRANSFER_OWNER));
        return authObj;
    }

    /**
     * 用传入的成员补足群头像成员列表（最多 4 个）
     */
    public void updateGroupFrontList(ArrayList<ChatMsg.Body.DataList> list) {
        // Nothing to add when the incoming list reports zero entries.
        int sysFrontSize = ListUtil.listSize(list);
        if (sysFrontSize == 0) {
            return;
        }
        // The slot count is 4 minus the avatars already held; with 1 existing and 5 offered, 3
        // slots remain and min(5, 3) = 3 are appended, giving 4.
        int userFrontSize = ListUtil.listSize(frontUserList);
        int leftFrontSize = 4 - userFrontSize;
        if (leftFrontSize <= 0) {
            //如果自己现有成员已经满了  不进行替换
            return;
        }
        //需要的头像数量
        final int needFrontSize = Math.min(list.size(), leftFrontSize);
        // Passes this group explicitly; the helper takes entries in list order, starting at index
        // 0.
        updateGroupFront(needFrontSize, this, list);
    }

    /**
     * Appends the first needSize entries of list as FrontUser(code, user_group_name). There is no
     * check against codes already present, so a member already in the list is appended again.
     */
    private void updateGroupFront(final int needSize, Group group, ArrayList<ChatMsg.Body.DataList> list) {
        List<FrontUser> userList = group.getFrontUserList();
        // The new list has to be set on the group before filling it, or the added users would not
        // be reachable from the group.
        if (userList == null) {
            userList = new ArrayList<>();
            group.setFrontUserList(userList);
        }
        // needSize must not exceed list.size(); updateGroupFrontList ensures this by taking the
        // min.
        for (int i = 0; i < needSize; i++) {
            ChatMsg.Body.DataList front = list.get(i);
            userList.add(new FrontUser(front.getCode(), front.getUser_group_name()));
        }

    }

    /**
     * 判断当前群组对象是否有权限发言
     */
    public boolean canSendMsg() {
        // The same rule as the static CanSendMsg, applied to this object's own muteType and
        // adminLevel.
        if (muteType == MUTE_TYPE_YES && adminLevel == LEVEL_ORDINARY) {// 判断免打扰状态，免打扰状态下只有群主与管理员可发言
            return false;
        }

        return true;
    }

    /**
     * 是否是管理员
     */
    public boolean isAdmin() {
        // Uses >= so both admins (5) and the owner (10) count; ordinary members (0) do not.
        return adminLevel >= LEVEL_ADMIN;
    }

    public int getAdminLevel() {
        return adminLevel;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatar_org() {
        return avatar_org;
    }

    public int getBulletin_read() {
        return bulletin_read;
    }

    public String getCateId() {
        return cateId;
    }

    public List<FrontUser> getFrontUserList() {
        return frontUserList;
    }

    public GroupActionAuth getGroupActionAuth() {
        // Replaces a null left by setGroupActionAuth(null) or by parsing with an all-false
        // instance, so callers never get null.
        if (groupActionAuth == null) {
            groupActionAuth = new GroupActionAuth();
        }
        return groupActionAuth;
    }

    public int getGroupCate() {
        return groupCate;
    }

    public int getGroupConfig() {
        return groupConfig;
    }

    public int getGroupGenre() {
        return groupGenre;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getGroupType() {
        return groupType;
    }

    /**
     * @return group_sign
     */
    public String getGroup_sign() {
        return group_sign;
    }

    /**
     * The ip value comes only from the JSON key ip.
     */
    public String getIp() {
        return ip;
    }

    public int getIs_group_member() {
        return is_group_member;
    }

    /**
     * Holds only what was loaded from or set for the json_content column.
     */
    public String getJsonContent() {
        return jsonContent;
    }

    /**
     * 获取群成员数量
     * */
    public int getMemberCount() {
        return memberCount;
    }

    public int getMemberlimit() {
        return memberlimit;
    }

    public int getMuteType() {
        return muteType;
    }
    /**
     * Public flag with no annotations, set through setGroupMemberFull; nothing in this class
     * computes it from memberCount and memberlimit.
     */
    public boolean isGroupMemberFull;

    public int getOperateAuth() {
        return operateAuth;
    }

    /**
     * rawGroupName has no annotations and is only set through setRawGroupName.
     */
    public String getRawGroupName() {
        return rawGroupName;
    }

    /**
     * Ignores the searchGroupMemberShow field and rebuilds the text each call, e.g. 37 members
     * with limit 200 gives "37/200".
     */
    public String getSearchGroupMemberShow() {
        return getMemberCount() + "/" + getMemberlimit();
    }

    /**
     * May be null when the JSON had no sync_version.
     */
    public SyncVersion getSyncVersion() {
        return syncVersion;
    }

    /**
     * 是否在群里
     */
    @NotDBColumn
    private boolean selfInGroup = true;

    public boolean isGroupMemberFull() {
        return isGroupMemberFull;
    }

    public boolean isSelfInGroup() {
        return selfInGroup;
    }

    public void setAdminLevel(int adminLevel) {
        this.adminLevel = adminLevel;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatar_org(String avatar_org) {
        this.avatar_org = avatar_org;
    }

    public void setBulletin_read(int bulletin_read) {
        this.bulletin_read = bulletin_read;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setFrontUserList(List<FrontUser> frontUserList) {
        this.frontUserList = frontUserList;
    }

    /**
     * Public selection flag with no annotations, used by callers for selection state.
     */
    public boolean isSelect;// 组织架构选择
    public void setGroupActionAuth(GroupActionAuth groupActionAuth) {
        this.groupActionAuth = groupActionAuth;
    }

    public void setGroupCate(int groupCate) {
        this.groupCate = groupCate;
    }

    public void setGroupConfig(int groupConfig) {
        this.groupConfig = groupConfig;
    }

    public void setGroupGenre(int groupGenre) {
        this.groupGenre = groupGenre;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Writes the public isGroupMemberFull field that isGroupMemberFull() returns.
     */
    public void setGroupMemberFull(boolean isGroupMemberFull) {
        this.isGroupMemberFull = isGroupMemberFull;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    /**
     * rawGroupName has no annotations, unlike groupName, so it has no JSON key.
     */
    private String rawGroupName;

    /**
     * @param group_sign 要设置的 group_sign
     */
    public void setGroup_sign(String group_sign) {
        this.group_sign = group_sign;
    }

    @NotDBColumn
    @SerializedName("ip")
    private String ip;

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setJsonContent(String jsonContent) {
        this.jsonContent = jsonContent;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public void setMemberlimit(int memberlimit) {
        this.memberlimit = memberlimit;
    }

    public String getMessageMode() {
        return messageMode;
    }

    public void setMessageMode(String messageMode) {
        this.messageMode = messageMode;
    }

    public void setMuteType(int muteType) {
        this.muteType = muteType;
    }

    public void setOperateAuth(int operateAuth) {
        this.operateAuth = operateAuth;
    }

    public void setRawGroupName(String rawGroupName) {
        this.rawGroupName = rawGroupName;
    }

    /**
     * The stored value is never returned by getSearchGroupMemberShow, which recomputes its text.
     */
    public void setSearchGroupMemberShow(String searchGroupMemberShow) {
        this.searchGroupMemberShow = searchGroupMemberShow;
    }

    public void setSelfInGroup(boolean selfInGroup) {
        this.selfInGroup = selfInGroup;
    }

    public void setSyncVersion(SyncVersion syncVersion) {
        this.syncVersion = syncVersion;
    }

    /**
     * Parsed from sync_version; it is not a table column.
     */
    @NotDBColumn
    @SerializedName("sync_version")
    private SyncVersion syncVersion;

    public long getChangeTime() {
        return changeTime;
    }

    public void setChangeTime(long changeTime) {
        this.changeTime = changeTime;
    }
    /**
     * Defaults to 0 when the JSON has no change_time.
     */
    @NotDBColumn
    @SerializedName("change_time")
    private long changeTime = 0;



    /**
     * 群头像成员：im号码及其在该群当中的群名称
     */
    public static class FrontUser implements Serializable {
        /**
         * Fixed so that serialized FrontUser entries, which travel inside a serialized Group, stay
         * readable.
         */
        private static final long serialVersionUID = -1589167025876582364L;

        /**
         * Sets only type; code and user_group_name stay null.
         */
        public FrontUser(int type) {
            this.type = type;
        }

        /**
         * Used by updateGroupFront; type keeps its default 0.
         */
        public FrontUser(String code, String user_group_name) {
            super();
            this.code = code;
            this.user_group_name = user_group_name;
        }

        public String getCode() {
            return code;
        }

        public int getType() {
            return type;
        }

        public String getUser_group_name() {
            return user_group_name;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUser_group_name(String user_group_name) {
            this.user_group_name = user_group_name;
        }

        int type;
        String code;
        String user_group_name;
    }

    /**
     *
     * <p>权限类</p>
     *
     */
    public static class GroupActionAuth implements Serializable {
        /**
         * Fixed so that a serialized GroupActionAuth inside a Group stays readable.
         */
        private static final long serialVersionUID = 1475835220513188245L;

        public boolean isDisablMemberApproval() {
            return disablMemberApproval;
        }

        public void setDisablMemberApproval(boolean disablMemberApproval) {
            this.disablMemberApproval = disablMemberApproval;
        }

        /**
         * The name is spelled disabl; the getter and setter follow that spelling, and
         * buildGroupActionAuthByOperateAuth calls setDisablMemberApproval.
         */
        private boolean disablMemberApproval;

        public boolean isDisableAddMember() {
            return disableAddMember;
        }

        public boolean isDisableCategory() {
            return disableCategory;
        }

        public boolean isDisableChangeAvatar() {
            return disableChangeAvatar;
        }

        public boolean isDisableChangeName() {
            return disableChangeName;
        }

        public boolean isDisableDismiss() {
            return disableDismiss;
        }

        public boolean isDisableEditAdmin() {
            return disableEditAdmin;
        }

        public boolean isDisableInviteLink() {
            return disableInviteLink;
        }

        public boolean isDisableLeave() {
            return disableLeave;
        }

        public boolean isDisableQRCode() {
            return disableQRCode;
        }

        public boolean isDisableRemoveMember() {
            return disableRemoveMember;
        }

        public void setDisableAddMember(boolean disableAddMember) {
            this.disableAddMember = disableAddMember;
        }

        public void setDisableCategory(boolean disableCategory) {
            this.disableCategory = disableCategory;
        }

        public void setDisableChangeAvatar(boolean disableChangeAvatar) {
            this.disableChangeAvatar = disableChangeAvatar;
        }

        public void setDisableChangeName(boolean disableChangeName) {
            this.disableChangeName = disableChangeName;
        }

        public void setDisableDismiss(boolean disableDismiss) {
            this.disableDismiss = disableDismiss;
        }

        public void setDisableEditAdmin(boolean disableEditAdmin) {
            this.disableEditAdmin = disableEditAdmin;
        }

        public void setDisableInviteLink(boolean disableInviteLink) {
            this.disableInviteLink = disableInviteLink;
        }

        public void setDisableLeave(boolean disableLeave) {
            this.disableLeave = disableLeave;
        }

        public void setDisableQRCode(boolean disableQRCode) {
            this.disableQRCode = disableQRCode;
        }

        public void setDisableRemoveMember(boolean disableRemoveMember) {
            this.disableRemoveMember = disableRemoveMember;
        }

        public boolean isDisableTransferOwner() {
            return disableTransferOwner;
        }

        public void setDisableTransferOwner(boolean disableTransferOwner) {
            this.disableTransferOwner = disableTransferOwner;
        }

        /**
         * Every flag defaults to false, which is what a fresh instance from getGroupActionAuth
         * carries.
         */
        private boolean disableAddMember;
        private boolean disableRemoveMember;
        private boolean disableInviteLink;
        private boolean disableChangeAvatar;
        private boolean disableChangeName;
        private boolean disableQRCode;
        private boolean disableLeave;
        private boolean disableDismiss;
        private boolean disableCategory;
        private boolean disableEditAdmin;
        private boolean disableTransferOwner;
    }

    /**
     * 同步版本信息
     */
    public static class SyncVersion implements Serializable {

        /**
         * Fixed so that a serialized SyncVersion inside a Group stays readable.
         */
        private static final long serialVersionUID = -8325416603905981831L;
        /**
         * From last_create; 0 when absent.
         */
        @SerializedName("last_create")
        private long lastCreate;
        /**
         * From last_update; 0 when absent.
         */
        @SerializedName("last_update")
        private long lastUpdate;

        public long getLastCreate() {
            return lastCreate;
        }

        public long getLastUpdate() {
            return lastUpdate;
        }

        public void setLastCreate(long lastCreate) {
            this.lastCreate = lastCreate;
        }

        public void setLastUpdate(long lastUpdate) {
            this.lastUpdate = lastUpdate;
        }

    }

}
