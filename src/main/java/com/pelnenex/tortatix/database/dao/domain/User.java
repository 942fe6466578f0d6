/*
 * Holds one user's profile as a single object with three roles: a row of the tb_users table
 * through the cn.ittiger column annotations, a Gson target whose SerializedName keys map JSON
 * fields onto it, and a Serializable value. Fields marked NotDBColumn live only in memory and
 * JSON, while transient ones are skipped by Gson and Java serialization, so the robot permission
 * flags must be rebuilt after loading. Those flags are decoded from the numeric ability string by
 * isRobotAndDealRobotAuth, which first checks the robot marker and registers the code with
 * MemoryMgr. Static helpers interpret the integer status fields, and the display-name methods
 * build strings from memoName, nickname and username through the username_suffix resource.
 */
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
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.model.BaseSortData;
import com.pelnenex.tortatix.model.CompanyInfo;
import com.pelnenex.tortatix.model.team.TeamCategoryInfo;
import com.pelnenex.tortatix.utils.ListUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 功能描述：用户信息
 *
 */
@Table(name = "tb_users")
public class User extends BaseSortData implements Serializable {

    public static final String TAG = "User";
    /**
     * Fixed version number for Java serialization; changing it makes previously serialized User
     * objects unreadable.
     */
    private static final long serialVersionUID = -2317220789064592801L;
    /**
     * Decodes one permission bitmask into the ten robot flags, each tied to a 1-based bit position
     * (1, 4 to 9, 11, 12, 14); a null user or negative mask returns early and leaves the current
     * flags untouched.
     */
    private static void setRobotAuth(User user, int auth) {
        if (user == null || auth < 0) {
            return;
        }
        user.setRobot_sendMsgAuth(robotAuth(auth, 1));
        user.setRobot_syncReadAuth(robotAuth(auth, 4));
        user.setRobot_voiceAuth(robotAuth(auth, 5));
        user.setRobot_sendImgAuth(robotAuth(auth, 6));
        user.setRobot_cameraAuth(robotAuth(auth, 7));
        user.setRobot_fileAuth(robotAuth(auth, 8));
        user.setRobot_cloudAuth(robotAuth(auth, 9));
        user.setRobot_archiveAauth(robotAuth(auth, 11));
        user.setRobot_calendarAuth(robotAuth(auth, 12));
        user.setRobot_contactAuth(robotAuth(auth, 14));
    }

    /**
     * Uses the ability string as the mask; an empty ability defaults to 512, where only bit 10 is
     * set, so none of the mapped positions match and every flag becomes false. A non-numeric
     * ability makes Integer.valueOf throw NumberFormatException.
     */
    private static void dealRobotAuth(User robot) {
        if (robot == null) {
            return;
        }
        String ability = robot.getAbility();
        if (StringUtils.isEmpty(ability)) {
            setRobotAuth(robot, 512);
        } else {
            setRobotAuth(robot, Integer.valueOf(ability));
        }
    }

    /**
     * Tests the sn-th bit counted from 1, since subtraction binds tighter than the shift: Auth(5,
     * 3) checks 1 << 2 = 4, and 5 & 4 = 4 > 0 gives true. For sn = 32 the shifted bit is the sign
     * bit, so the masked value is negative and the test yields false.
     */
    public static boolean Auth(int auth, int sn) {
        return ((auth & (1 << sn - 1)) > 0);
    }

    /**
     * Same bit test as Auth, applied to the robot permission mask.
     */
    public static boolean robotAuth(int auth, int sn) {
        return ((auth & (1 << sn - 1)) > 0);
    }

    /**
     * True only for exactly FRIENDSHIP_ON (1); any other code counts as not a friend.
     */
    public static boolean isFriendVisible(int friendship) {
        return friendship == FRIENDSHIP_ON ? true : false;
    }

    /**
     * Calling equals on the literal means a null messageMode returns false rather than throwing.
     */
    public static boolean isUserDnd(String messageMode) {
        if ("dnd".equals(messageMode)) {
            return true;
        }
        return false;
    }
    public String getAbility() {
        return this.ability;
    }
    public String getAccountId() {
        return this.accountId;
    }
    public String getAccountType() {
        return accountType;
    }
    public String getAppendDeptName() {
        return appendDeptName;
    }
    public String getAvatar() {
        return this.avatar;
    }
    public String getAvatar_org() {
        return this.avatar_org;
    }
    public int getChat_auth() {
        return this.chat_auth;
    }
    public String getCode() {
        return this.code;
    }
    public String getContact() {
        return this.contact;
    }
    public String getDescription() {
        return this.description;
    }

    public String getEmail() {
        return this.email;
    }
    public int getFriendship() {
        return this.friendship;
    }

    public boolean isFriend() {
        return friendship == FRIENDSHIP_ON ? true : false;
    }

    /**
     * Reads the public isGroup field, which has no setter here; only the value 1 counts.
     */
    public boolean isGroup() {
        return isGroup == 1;
    }

    public boolean isRobot_cloudAuth() {
        return this.robot_cloudAuth;
    }
    public int getIs_robot() {
        return this.is_robot;
    }
    public String getJobName() {
        return this.jobName;
    }
    public String getJobnum() {
        return this.jobnum;
    }
    public String getJsonContent() {
        return this.jsonContent;
    }
    public String getMemoName() {
        return this.memoName;
    }

    public String getMessageMode() {
        return this.message_mode;
    }
    public String getNickname() {
        return this.nickname;
    }
    public int getPeer_config() {
        return this.peer_config;
    }
    public String getPinyin() {
        return this.pinyin;
    }
    /**
     * Returns the stored username without the memoName fallback that getUsername applies.
     */
    public String getRealUsername() {
        return this.username;
    }

    public String getReply_type() {
        return this.reply_type;
    }
    public String getRobot_contact_code() {
        return robot_contact_code;
    }
    public String getRobot_contact_name() {
        return robot_contact_name;
    }
    public String getRoom_code() {
        return room_code;
    }

    public int getScreenShot() {
        return screenShot;
    }
    public int getSelfScreenShot() {
        return selfScreenShot;
    }
    public int getSensitiveVisible() {
        return sensitiveVisible;
    }
    public int getSex() {
        return sex;
    }

    public String getTelephone() {
        return telephone;
    }
    public String getUser_hash() {
        return this.user_hash;
    }
    /**
     * Falls back to memoName when username is null or empty, so callers may get a remark name
     * instead of a login name, or null if both are unset.
     */
    public String getUsername() {
        if (TextUtils.isEmpty(this.username)) {
            return this.memoName;
        } else {
            return this.username;
        }
    }
    public boolean isRobot_archiveAauth() {
        return robot_archiveAauth;
    }
    public boolean isRobot_calendarAuth() {
        return robot_calendarAuth;
    }
    public boolean isRobot_cameraAuth() {
        return robot_cameraAuth;
    }
    public boolean isRobot_contactAuth() {
        return robot_contactAuth;
    }
    public boolean isRobot_fileAuth() {
        return robot_fileAuth;
    }
    public boolean isRobot_sendImgAuth() {
        return robot_sendImgAuth;
    }
    public boolean isRobot_sendMsgAuth() {
        return robot_sendMsgAuth;
    }
    public boolean isRobot_syncReadAuth() {
        return robot_syncReadAuth;
    }
    public boolean isRobot_voiceAuth() {
        return robot_voiceAuth;
    }
    public void setRobot_archiveAauth(boolean robot_archiveAauth) {
        this.robot_archiveAauth = robot_archiveAauth;
    }
    public void setRobot_calendarAuth(boolean robot_calendarAuth) {
        this.robot_calendarAuth = robot_calendarAuth;
    }
    public void setRobot_cameraAuth(boolean robot_cameraAuth) {
        this.robot_cameraAuth = robot_cameraAuth;
    }

    public void setRobot_cloudAuth(boolean robot_cloudAuth) {
        this.robot_cloudAuth = robot_cloudAuth;
    }
    public void setRobot_contactAuth(boolean robot_contactAuth) {
        this.robot_contactAuth = robot_contactAuth;
    }
    public void setRobot_fileAuth(boolean robot_fileAuth) {
        this.robot_fileAuth = robot_fileAuth;
    }
    public void setRobot_sendImgAuth(boolean robot_sendImgAuth) {
        this.robot_sendImgAuth = robot_sendImgAuth;
    }
    public void setRobot_sendMsgAuth(boolean robot_sendMsgAuth) {
        this.robot_sendMsgAuth = robot_sendMsgAuth;
    }
    public void setRobot_syncReadAuth(boolean robot_syncReadAuth) {
        this.robot_syncReadAuth = robot_syncReadAuth;
    }
    public void setRobot_voiceAuth(boolean robot_voiceAuth) {
        this.robot_voiceAuth = robot_voiceAuth;
    }
    public void setScreenShot(int screenShot) {
        this.screenShot = screenShot;
    }
    public void setSelfScreenShot(int selfScreenShot) {
        this.selfScreenShot = selfScreenShot;
    }

    public void setSensitiveVisible(int sensitiveVisible) {
        this.sensitiveVisible = sensitiveVisible;
    }

    public void setAbility(String ability) {
        this.ability = ability;
    }
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }
    public void setAppendDeptName(String appendDeptName) {
        this.appendDeptName = appendDeptName;
    }
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
    public void setAvatar_org(String avatar_org) {
        this.avatar_org = avatar_org;
    }
    public void setChat_auth(int chat_auth) {
        this.chat_auth = chat_auth;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public void setContact(String contact) {
        this.contact = contact;
    }
    public void setDept_array(List<CompanyInfo> dept_array) {
        this.dept_array = dept_array;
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
    public void setIs_robot(int is_robot) {
        this.is_robot = is_robot;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }
    public void setJobnum(String jobnum) {
        this.jobnum = jobnum;
    }
    public void setJsonContent(String jsonContent) {
        this.jsonContent = jsonContent;
    }
    public void setMemoName(String memoName) {
        this.memoName = memoName;
    }
    public void setMessageMode(String messageMode) {
        this.message_mode = messageMode;
    }
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    public void setPeer_config(int peer_config) {
        this.peer_config = peer_config;
    }
    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setReply_type(String reply_type) {
        this.reply_type = reply_type;
    }
    public void setRobot_contact_code(String robot_contact_code) {
        this.robot_contact_code = robot_contact_code;
    }

    public void setRobot_contact_name(String robot_contact_name) {
        this.robot_contact_name = robot_contact_name;
    }
    public void setRoom_code(String room_code) {
        this.room_code = room_code;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
    /**
     * sortLetters is not declared in this class, so this writes the field inherited from
     * BaseSortData.
     */
    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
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
     * 用户唯一编号
     */
    @PrimaryKey(columnName = "code")
    @SerializedName("code")
    private String code;
    /**
     * 用户登录名账号
     */
    @Column(columnName = "username")
    @SerializedName("username")
    private String username;
    /**
     * 号码
     */
    @Column(columnName = "telephone")
    @SerializedName("phone")
    private String telephone;
    /**
     * 用户昵称
     */
    @Column(columnName = "nickname")
    @SerializedName("nickname")
    private String nickname;
    /**
     * 邮箱
     */
    @Column(columnName = "email")
    @SerializedName("email")
    private String email;
    /**
     * Fields marked NotDBColumn are filled from JSON or by code but not written to tb_users, so
     * they are empty on a User read back from the database.
     */
    @NotDBColumn
    @SerializedName("description")
    private String description;
    @NotDBColumn
    @SerializedName("sex")
    private int sex;
    @NotDBColumn
    @SerializedName("avatar")
    private String avatar;
    @NotDBColumn
    @SerializedName("avatarOrg")
    private String avatar_org;
    /**
     * Transient plus NotDBColumn keeps this out of the table, Gson and Java serialization alike.
     */
    @NotDBColumn
    private transient String appendDeptName;
    /**
     * 好友关系 0:非好友 1:好友
     */
    @Column(columnName = "friendship")
    @SerializedName("friendship")
    private int friendship = FRIENDSHIP_OFF;

    /**
     * 好友备注名
     */
    @Column(columnName = "memo_name")
    @SerializedName("alias")
    private String memoName;

    /**
     * 用户唯一标识
     */
    @Column(columnName = "user_hash")
    @SerializedName(value = "userHash", alternate = {"user_hash"})
    private String user_hash;


    /**
     * Raw chat permission code; isCanChat(User) accepts only CHAT_AUTH_HAS. Gson fills it from
     * either chatAuth or chat_auth.
     */
    @Column(columnName = "chat_auth")
    @SerializedName(value = "chatAuth", alternate = {"chat_auth"})
    private int chat_auth;


    /**
     * Robot marker; only IS_ROBOT (1) makes isRobot return true.
     */
    @Column(columnName = "is_robot")
    @SerializedName(value = "isRobot", alternate = {"is_robot"})
    private int is_robot;
    /**
     * Numeric permission mask kept as a string; it is stored in the table and decoded by
     * dealRobotAuth.
     */
    @Column(columnName = "ability")
    private String ability;

    @NotDBColumn
    private int peer_config;
    /**
     * 回复方式
     */
    @Column(columnName = "reply_type")
    @SerializedName(value = "replyType", alternate = {"reply_type"})
    private String reply_type;
    /**
     * Filled from the memoPhone or memo_phone JSON key.
     */
    @NotDBColumn
    @SerializedName(value = "memoPhone", alternate = {"memo_phone"})
    private String contact;
    @NotDBColumn
    @SerializedName("roomCode")
    private String room_code;
    @NotDBColumn
    @SerializedName("jobnum")
    private String jobnum;
    @NotDBColumn
    @SerializedName("jobTitle")
    private String jobName;
    @NotDBColumn
    @SerializedName("deptArray")
    private List<CompanyInfo> dept_array;
    @NotDBColumn
    private String robot_contact_code;
    @NotDBColumn
    private String robot_contact_name;
    @NotDBColumn
    @SerializedName("account_id")
    public String accountId;
    @NotDBColumn
    @SerializedName("account_type")
    public String accountType;
    /**
     * In-memory selection state; transient and NotDBColumn, so it is neither serialized nor
     * stored.
     */
    @NotDBColumn
    public transient boolean isSelect;
    /**
     * Public flag read by isGroup(); only 1 means true.
     */
    @NotDBColumn
    public int isGroup;
    @NotDBColumn
    @SerializedName("selfScreenShot")
    private int selfScreenShot;
    @NotDBColumn
    @SerializedName("sensitiveVisible")
    private int sensitiveVisible;

    @NotDBColumn
    @SerializedName("screenShot")
    private int screenShot;
    /**
     * Robot permission flags are derived state: transient and NotDBColumn, so after loading from
     * the database, JSON or a serialized stream they stay false until isRobotAndDealRobotAuth
     * decodes ability again.
     */
    @NotDBColumn
    private transient boolean robot_sendMsgAuth;
    @NotDBColumn
    private transient boolean robot_syncReadAuth;
    @NotDBColumn
    private transient boolean robot_voiceAuth;
    @NotDBColumn
    private transient boolean robot_sendImgAuth;
    @NotDBColumn
    private transient boolean robot_cameraAuth;
    @NotDBColumn
    private transient boolean robot_fileAuth;
    @NotDBColumn
    private transient boolean robot_cloudAuth;
    @NotDBColumn
    private transient boolean robot_archiveAauth;
    @NotDBColumn
    private transient boolean robot_calendarAuth;
    /**
     * Gson reads either messageMode or message_mode; isUserDnd treats only "dnd" as
     * do-not-disturb.
     */
    @Column(columnName = "message_mode")
    @SerializedName(value = "messageMode", alternate = {"message_mode"})
    private String message_mode;
    /**
     * Declared as the json_content column, while transient keeps it out of Gson and Java
     * serialization.
     */
    @Column(columnName = "json_content")
    private transient String jsonContent;
    @NotDBColumn
    private transient boolean robot_contactAuth;
    /**
     * 用户无权限聊天
     */
    public final static int CHAT_AUTH_NOT_HAS = 0;
    /**
     * 用户有权限聊天
     */
    public final static int CHAT_AUTH_HAS = 1;
    /* 非好友 */
    public final static int FRIENDSHIP_OFF = 0;
    /* 好友 */
    public final static int FRIENDSHIP_ON = 1;

    public static final String LABEL_SERVICE_ACCOUNT = "0";
    public static final int NOT_VIEWABLE = 0;
    public static final int NOT_ROBOT = 0;
    public static final int IS_ROBOT = 1;
    // 截屏通知开关
    public static final int SCREEN_NOTIFICATION_ON  = 1;
    public static final int SCREEN_NOTIFICATION_OFF = 0;
    /**
     * Used both as the equality target for selfScreenShot and as bit position 1 in the static
     * isScreenNotification(int).
     */
    public static final int USER_SCREEN_NOTIFICATION = 1;

    public static final int VIEWABLE = 1;

    public static final int USER_SEX_MAN = 0;
    public static final int USER_SEX_WOMEN = 1;
    public static final int USER_SEX_UNKNOWN = 2;

    /**
     * Any nonzero code allows chat here, so 2 gives true, whereas the User overload below requires
     * exactly CHAT_AUTH_HAS; the two can disagree.
     */
    public static boolean isCanChat(int auth) {
        return auth == CHAT_AUTH_NOT_HAS ? false : true;
    }

    /**
     * A null user has no chat permission.
     */
    public static boolean isCanChat(User user) {
        if (user == null) {
            return false;
        } else {
            return user.getChat_auth() == CHAT_AUTH_HAS ? true : false;
        }
    }
    /**
     * Appends the username_suffix resource, formatted with the localized myself string, to name;
     * context must be non-null.
     */
    public static String getShowSelfMeWithName(Context context, String name) {
        String self = context.getString(R.string.myself);
        return name + context.getString(R.string.username_suffix, self);
    }
    /**
     * Each call on a robot also registers its code with the MemoryMgr singleton, so even a plain
     * check has that side effect.
     */
    public static boolean isRobot(User user) {
        if (user == null) {
            return false;
        }
        boolean isRobot = false;
        if (user.getIs_robot() == IS_ROBOT) {
            isRobot = true;
            MemoryMgr.getInstance().addRobotCode(user.getCode());
        } else {
            isRobot = false;
        }
        return isRobot;
    }
    /**
     * Callers that need the robot flags must use this rather than isRobot, since only this path
     * decodes ability into them.
     */
    public static boolean isRobotAndDealRobotAuth(User user) {
        if (isRobot(user)) {
            dealRobotAuth(user);
            return true;
        } else {
            return false;
        }
    }
    /**
     * Bit test on position 1, so any odd value is on: 3 returns true here, while the instance
     * isScreenNotification, which needs exactly 1, returns false.
     */
    public static boolean isScreenNotification(int screenShot) {
        return Auth(screenShot, USER_SCREEN_NOTIFICATION);
    }
    /**
     * 是否自己
     */
    public static boolean isSelf(User user) {
        // A null user is never self; otherwise the logged-in code from MyAppSetting is compared
        // with the user's code.
        if (user == null) {
            return false;
        }
        return MyAppSetting.getCode(MyAppApplication.getContext()).equals(user.getCode());
    }

    /**
     * user must be non-null; only VIEWABLE (1) counts.
     */
    public static boolean isUserViewable(User user) {
        return user.getSensitiveVisible() == VIEWABLE;
    }
    /**
     * Mutates and returns the same list, or returns null when ListUtil reports it unavailable.
     * Robots are collected first and removed afterwards, because removing during the for-each
     * would throw ConcurrentModificationException, and each check registers robot codes through
     * isRobot.
     */
    public static List<User> removeRobotUser(List<User> users) {
        if (!ListUtil.isListAvailable(users)) {
            return null;
        } else {
            List<User> robots = new ArrayList<>();
            for (User user: users) {
                if (isRobot(user)) {
                    robots.add(user);
                }
            }
            if (ListUtil.isListAvailable(robots)) {
                for (User user : robots) {
                    // List.remove drops the first element equal to user by equals, which this
                    // class does not override itself.
                    users.remove(user);
                }
            }
            return users;
        }
    }
    /**
     * friendship keeps FRIENDSHIP_OFF from its initializer, and sex is set to USER_SEX_UNKNOWN
     * because the int default 0 would read as USER_SEX_MAN.
     */
    public User() {
        sex = USER_SEX_UNKNOWN;
    }
    public User(String username, String nickname, String email) {
        this.username = username;
        this.nickname = nickname;
        this.email = email;
        sex = USER_SEX_UNKNOWN;
    }

    public User(String code, String username, String nickname, String memoName, String avatar) {
        this.code = code;
        this.username = username;
        this.nickname = nickname;
        this.memoName = memoName;
        this.avatar = avatar;
        sex = USER_SEX_UNKNOWN;
    }

    /**
     * Unlike the other constructors, sex comes from the caller rather than defaulting to
     * USER_SEX_UNKNOWN.
     */
    public User(String code, String username, String nickname, String email, String telephone, String memoName,
                String avatar, String contact, String description, String user_hash, String accountId, int sex, String room_code, String jobnum) {
        this.code = code;
        this.username = username;
        this.nickname = nickname;
        this.email = email;
        this.telephone = telephone;
        this.memoName = memoName;
        this.avatar = avatar;
        this.contact = contact;
        this.description = description;
        this.user_hash = user_hash;
        this.accountId = accountId;
        this.sex = sex;
        this.room_code = room_code;
        this.jobnum = jobnum;
    }
    /**
     * copy用户信息
     */
    public void copyUserKeyInfo(User user) {
        // Copies only code, username, email and telephone; user must be non-null, and because
        // username goes through getUsername, an empty source username copies the source memoName
        // instead.
        this.code = user.getCode();
        this.username = user.getUsername();
        this.email = user.getEmail();
        this.telephone = user.getTelephone();
    }
    /**
     * 获取第一个组织的名称
     */
    public String getFirstDeptName() {
        // Only the first dept_array entry is used; an unavailable list gives an empty string here,
        // and null in getFirstTeamInfo.
        if (!ListUtil.isListAvailable(this.dept_array)) {
            return "";
        }
        return this.dept_array.get(0).getName();
    }
    /**
     * 获取第一个组织的团队信息
     */
    public TeamCategoryInfo getFirstTeamInfo() {
        if (!ListUtil.isListAvailable(this.dept_array)) {
            return null;
        }
        return this.dept_array.get(0).toTeamCategoryInfo();
    }
    /**
     * 获取第一个组织所属公司名称
     */
    public String getFirstTeamName() {
        if (!ListUtil.isListAvailable(this.dept_array)) {
            return "";
        }
        return this.dept_array.get(0).getCompanyName();
    }
    /**
     * 获取用户所在组织数组
     */
    public List<CompanyInfo> getDept_array() {
        return this.dept_array;
    }


    /**
     * Priority is memoName alone, then username with nickname through username_suffix, then bare
     * username; with memoName "Boss" the result is just "Boss".
     */
    public String getShowName() {
        if (!TextUtils.isEmpty(this.memoName)) {
            return this.memoName;
        } else if (!TextUtils.isEmpty(this.nickname)) {
            return this.username + MyAppApplication.getContext().getString(R.string.username_suffix, this.nickname);
        } else {
            return this.username;
        }
    }
    /**
     * Like getShowName, except that a present memoName is followed by username through the suffix.
     */
    public String getShowName2() {
        if (!TextUtils.isEmpty(this.memoName)) {
            return this.memoName + MyAppApplication.getContext().getString(R.string.username_suffix, this.username);
        } else if (!TextUtils.isEmpty(this.nickname)) {
            return this.username + MyAppApplication.getContext().getString(R.string.username_suffix, this.nickname);
        } else {
            return this.username;
        }
    }
    /**
     * Ignores memoName entirely.
     */
    public String getShowName3() {
        if (!TextUtils.isEmpty(this.nickname)) {
            return this.username + MyAppApplication.getContext().getString(R.string.username_suffix, this.nickname);
        } else {
            return this.username;
        }
    }
    public String getShowPhone() {

        return this.telephone;
    }

    /**
     * Uses the login name from MyAppSetting when username is empty, then delegates to
     * getShowSelfMeWithName.
     */
    public String getShowSelfMe(Context context) {
        String self = "";
        if (StringUtils.isEmpty(this.username)) {
            self = MyAppSetting.getLoginName(context);
        } else {
            self = this.username;
        }
        return getShowSelfMeWithName(context, self);
    }
    /**
     * Builds the same string as getShowSelfMe, with the suffix assembled inline.
     */
    public String getShowSelfName(Context context) {
        String self = "";
        if (StringUtils.isEmpty(this.username)) {
            self = MyAppSetting.getLoginName(context);
        } else {
            self = this.username;
        }

        return self + context.getString(R.string.username_suffix, context.getString(R.string.myself));
    }
    public String getSortLetters() {

        return this.sortLetters;
    }
    /**
     * Exact equality with 1, unlike the bitwise static isScreenNotification(int).
     */
    public boolean isSelfOpenScreenNotification() {
        return selfScreenShot == USER_SCREEN_NOTIFICATION;
    }
    public boolean isScreenNotification() {
        return screenShot == SCREEN_NOTIFICATION_ON;
    }
}
