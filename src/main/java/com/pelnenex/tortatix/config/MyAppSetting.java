/*
 * Stores and reads the app's settings and the signed-in user's profile in one private
 * SharedPreferences file, through static getters and setters that all go through a few typed
 * helpers at the bottom of the class. Many keys get suffixes: the account code, read from the same
 * file or taken from MemoryMgr, keeps per-account values apart, and an environment suffix from
 * DebugRepository keeps server addresses and sync markers apart per environment. Email, password
 * and phone pass through AESUtils on write and read, and the read path rewrites values it finds
 * stored in the old form. The code suffix comes from the CODE entry, so saveConfig or setCode must
 * run before per-account settings land under the right account; before that they share the
 * empty-code key.
 */
package com.pelnenex.tortatix.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.keystore.AESUtils;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.repository.setting.DebugRepository;
import com.pelnenex.tortatix.retorfit.entity.Self;
import com.pelnenex.tortatix.retorfit.protocol.Protocol;
import com.pelnenex.tortatix.utils.CommonUtil;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 功能:用于保存与读取系统设置信息
 */
public class MyAppSetting {
    /**
     * Every key in this class lives in this one file, so deleteSP wipes settings, server addresses
     * and profile data together.
     */
    private static final String SP_FILE_NAME = "user";

    // 应用自身的信息保存
    private static final String DEVICE_ID = "device_id";
    // 存储的发消息服务器地址
    private static final String SEND_MSG_SERVER = "send_msg_server";
    // 存储的文件服务器地址
    private static final String FILE_SERVER = "file_server";
    // 存储的上传服务器地址
    private static final String STATE_SERVER = "stat_server";
    // 存储的IM服务器地址
    private static final String HX_IM_SERVER = "hxim_server";
    // 存储的ping服务器地址
    private static final String PING_SERVER = "ping_server";
    // 存储的Web服务器地址
    private static final String WEB_SERVER = "web_server";
    // 华为推送token
    private static final String HUAWEI_TOKEN = "huawei_token";
    // 是否登录过
    private static final String HAS_LOGINED = "hasLogined";
    // 最后检测更新时间
    private static final String LAST_CHECK_UPDATE_TIME = "lastCheckUpdateTime";
    // 域名
    private static final String DOMAIN = "domain";
    // 最后一次登录的邮箱
    private static final String LAST_EMAIL = "last_email";
    // 邮箱列表
    private static final String EMAIL_LIST = "email_list";
    // 打开APP的次数
    private static final String START_APP_AUTO_COUNT = "startAppByAutoCount";
    /**
     * Counterpart of START_APP_AUTO_COUNT with its own getter and setter; neither counter is
     * incremented here, callers pass the new total.
     */
    private static final String START_APP_MAN_COUNT = "startAppByManCount";
    // 是否上报了退出登录接口
    private static final String LOGOUT_PUSH_SUCC = "logout_push_succ";
    // 邀请链接
    private static final String INVITE_URL = "invite_url";
    // 邀请Token
    private static final String INVITE_TOKEN = "invite_token";
    // 云盘服务器
    private static final String CLOUD_DISK_SERVER = "cloud_disk_server";
    /**
     * Both time values are stored as opaque strings, with an empty-string default and no account
     * or environment suffix.
     */
    private static final String PHONE_TIMEVAL = "phone_timeval";
    private static final String SERVER_TIMEVAL = "server_timeval";
    // 支持Enter发送的key
    public static final String IS_ENTER_SEND = "is_enter_send";
    // 最近一次显示截屏提示弹窗的路径
    public static final String LAST_SHOW_SCREEN_SHOT_DIALOG_PATH = "last_show_screen_shot_dialog_path";
    // 置顶全量同步时间
    public static final String PIN_TOP_FULL_SYNC_TIME = "pin_top_full_sync_time";
    // video compression quality
    public static final String VIDEO_COMPRESS_QUALITY = "video_compress_quality";

    /************************ 用户信息 ************************/
    // 登录名
    private static final String LOGIN_NAME = "name";
    // 昵称
    private static final String NICK_NAME = "nickname";
    // 密码
    private static final String PASSWORD = "password";
    // 邮箱
    private static final String EMAIL = "email";
    // Pal帐号code
    private static final String CODE = "code";
    // 账户id
    private static final String ACCOUNT_ID = "account_id";
    // 绑定状态
    private static final String BINDING_STATUS = "binding_status";

    /**
     * No public setter exists for the token: saveConfig writes it only when non-empty and
     * clearSelfWithoutEmail blanks it.
     */
    private static final String TOKEN = "token";
    private static final String AVATAR = "avatar";
    private static final String PHONE = "phone";
    /**
     * Like TOKEN, written only by saveConfig and blanked by clearSelfWithoutEmail.
     */
    private static final String USER_HASH = "user_hash";
    private static final String AUTHORITY = "authority";
    /**
     * Written on every saveConfig, even when the Self value is 0, and read back with a default of
     * 0.
     */
    private static final String PEER_CONFIG = "peer_config";
    private static final String SEX = "sex";
    private static final String ROOM_CODE = "room_code";
    private static final String JOB_NUMBER = "job_number";
    /**
     * Combined with the account code and the environment suffix, so for code "42" in a non-main
     * environment "dev" the key is "sequence_key42_dev".
     */
    private static final String SEQUENCE_KEY = "sequence_key";

    // 是否显示通知详情
    private static final String SHOW_NOTIFICATION_DETAILS = "show_notification_details_";
    // 是否连续播放语音
    private static final String VOICE_CONTINUOUS_PALYBACK = "show_continuous_playback";
    // 当前联系人版本号
    private static final String CONTACT_VERSION = "contact_version";
    // 当前语言
    private static final String CURRENT_LANGUAGE = "current_language";
    // 上次登录方式
    private static final String USER_LAST_LOGIN_TYPE = "user_last_login_type";
    // sequence时间
    private static final String SEQUENCE_TIME = "sequence_time";
    // 是否振动
    private static final String NOTICE_VIBRATE_IS_PLAY = "noice_vibrate_is_play";
    // 是否播放提示音
    private static final String NOTICE_VOICE_IS_PLAY = "noice_voice_is_play";
    // 铃声类型
    private static final String NOTICE_RINGTONE_TYPE = "noice_ringtone";
    // 标记已读的消息集合
    private static final String MARK_READ_MSG_COLLECTION = "mark_read_msg_collection";
    // 第一次机器人打开对话框发送Hello
    private static final String IS_FIRST_ROBOT_SAY_HELLO = "is_first_robot_say_hello";
    // 第一次点击撤回群里他人的消息
    private static final String IS_FIRST_CLICK_WITHDRAW_GROUP_SOMEONE_MSG = "is_first_click_withdraw_group_someone_msg";
    // 第一次使用云盘
    private static final String IS_FIRST_USE_GROUP_CLOUD_DRIVE = "is_first_use_group_cloud_drive";
    /**
     * Group and personal cloud drive flags use separate keys, so the hint for one does not mark
     * the other as seen.
     */
    private static final String IS_FIRST_USE_MY_CLOUD_DRIVE = "is_first_use_my_cloud_drive";
    // 第一次使用归档
    private static final String IS_FIRST_USE_ARCHIVE = "is_first_use_archive";
    /**
     * Appended to the account code without a separator, unlike the archive and cloud drive flags,
     * which use "_".
     */
    private static final String IS_FIRST_TOAST_VOICE = "is_first_toast_voice";
    // 自己在线状态
    private static final String ONLINE_STATUS = "online_status_";
    // 多端DND状态
    private static final String MULTI_DND = "multi_dnd";
    // 是否展示过自己的聊天室提示
    private static final String HAS_SHOW_SELF_CHATROOM_TIP = "has_show_self_chatroom_tip";
    // 有效的采样率
    private static final String VALID_SIMPLE_RATE = "valid_simple_rate_default_16k";

    /**
     * Holds the '|'-joined list written by setAvailableIpList, one entry per environment.
     */
    private static final String AVAILABLE_IP = "available_ip";

    /**
     * Each helper re-fetches the preferences by name instead of caching them; the platform returns
     * the same instance per file name within a process.
     */
    private static SharedPreferences getEventSp(Context context) {
        return context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A fresh editor per call means every setter writes exactly one key; saveConfig and
     * clearSelfWithoutEmail build their own editor to batch several keys in one commit.
     */
    private static SharedPreferences.Editor getEdit(Context context) {
        return getEventSp(context).edit();
    }

    /**
     * Returns "" for an empty environment type or "main" and "_" plus the type otherwise, so with
     * type "dev" the domain key becomes "domain_dev" while the main environment keeps the bare key
     * "domain". The context parameter is not used.
     */
    private static String getEnvStringKey(Context context) {
        String type = DebugRepository.INSTANCE.getEnvironmentTypeWithInit();
        if (!TextUtils.isEmpty(type) && !type.equals("main"))
            return "_" + type;
        else
            return StringUtils.EMPTY;
    }

    private static String getDecryptInfo(String str, String key) {
        return AESUtils.decrypt(key, str);
    }

    /**
     * Empty or null input is stored as "" without calling AESUtils, so clearing a protected field
     * yields an empty stored value rather than an encrypted one.
     */
    private static String getEncryptInfo(String key, String str) {
        if (TextUtils.isEmpty(str)) {
            return StringUtils.EMPTY;
        }
        return AESUtils.encrypt(key, str);
    }

    private static String getDecryptInfo2(String str, String key) {
        // 解密结果与原值相同且与存储值一致时，说明存储的是明文，重新加密保存
        String ret = AESUtils.decrypt(key, str);
        // Re-reading the raw stored value under the matching key confirms that the string really
        // is what sits in the file before overwriting it; unknown key labels fall through the
        // switch and only return the result.
        if (!TextUtils.isEmpty(str) && TextUtils.equals(ret, str)) {
            switch (key) {
                case "key_user_email":
                    String email = getStringValue(MyAppApplication.getContext(), MyAppSetting.EMAIL, "");
                    if (TextUtils.equals(str, email)) {
                        MyAppSetting.setEmail(MyAppApplication.getContext(), str);
                    }
                    break;
                case "key_user_pwd":
                    String pwd = getStringValue(MyAppApplication.getContext(), MyAppSetting.PASSWORD, "");
                    if (TextUtils.equals(str, pwd)) {
                        MyAppSetting.setPwd(MyAppApplication.getContext(), str);
                    }
                    break;
                case "key_user_phone":
                    String phone = getStringValue(MyAppApplication.getContext(), MyAppSetting.PHONE, "");
                    if (TextUtils.equals(str, phone)) {
                        MyAppSetting.setPhone(MyAppApplication.getContext(), str);
                    }
                    break;
            }
        }
        return ret;
    }

    /**
     * Writes empty strings instead of removing keys, so getters return "" rather than their
     * defaults; email, phone, account id, authority, sex and the per-account settings are left in
     * place. commit runs synchronously before the method returns.
     */
    public static void clearSelfWithoutEmail() {
        PalLog.d("MyAppSetting", "clearSelfWithoutEmail:entry!");
        SharedPreferences sp = MyAppApplication.getContext().getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(LOGIN_NAME, "");
        edit.putString(CODE, "");
        edit.putString(USER_HASH, "");
        edit.putString(TOKEN, "");
        edit.putString(AVATAR, "");
        edit.putString(PASSWORD, "");
        // 0 matches the default getBindstatus uses when the key is absent.
        edit.putInt(BINDING_STATUS, 0);
        edit.putString(NICK_NAME, "");
        edit.commit();
    }

    /**
     * Writes the profile of a Self in one commit. Empty strings do not overwrite earlier values,
     * so a partial Self keeps what a previous login stored, while the int fields are always
     * written.
     */
    public static void saveConfig(Self self) {
        SharedPreferences sp = MyAppApplication.getContext().getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        String username = self.getUsername();
        String nickname = self.getNickname();
        String email = self.getEmail();
        String code = self.getCode();
        String user_hash = self.getUser_hash();
        String token = self.getToken();
        String avatar = self.getAvatar();
        String password = self.getPassword();
        String account_id = self.getAccount_id();
        String phone = self.getPhone();
        int authority = self.getAuthority();
        int bindstatus = self.getBindstatus();
        int peerConfig = self.getPeerConfig();
        int sex = self.getSex();
        String room_code = self.getRoom_code();

        if (!TextUtils.isEmpty(username)) {
            edit.putString(LOGIN_NAME, username);
        }
        if (!TextUtils.isEmpty(nickname)) {
            edit.putString(NICK_NAME, nickname);
        }
        if (!TextUtils.isEmpty(email)) {
            // Email, password and phone are stored through getEncryptInfo with the same key labels
            // their getters later pass to getDecryptInfo2; a different label here would break
            // reading them back.
            edit.putString(EMAIL, getEncryptInfo("key_user_email", email));
        }
        if (!TextUtils.isEmpty(code)) {
            edit.putString(CODE, code);
        }
        if (!TextUtils.isEmpty(user_hash)) {
            edit.putString(USER_HASH, user_hash);
        }
        if (!TextUtils.isEmpty(token)) {
            edit.putString(TOKEN, token);
        }
        // Written even when empty; a null avatar makes putString act as a removal, so getAvatar
        // then falls back to "".
        edit.putString(AVATAR, avatar);
        if (!TextUtils.isEmpty(password)) {
            edit.putString(PASSWORD, getEncryptInfo("key_user_pwd", password));
        }
        if (!TextUtils.isEmpty(phone)) {
            edit.putString(PHONE, getEncryptInfo("key_user_phone", phone));
        }
        if (!TextUtils.isEmpty(account_id)) {
            edit.putString(ACCOUNT_ID, account_id);
        }
        edit.putInt(BINDING_STATUS, bindstatus);
        edit.putInt(AUTHORITY, authority);
        edit.putInt(PEER_CONFIG, peerConfig);
        edit.putInt(SEX, sex);

        if (!TextUtils.isEmpty(room_code)) {
            edit.putString(ROOM_CODE, room_code);
        }
        // Like the avatar, the job number is always written, and null removes the key.
        edit.putString(JOB_NUMBER, self.getJobnum());
        edit.commit();
    }
    /**
     * The key is the account code followed by "last_email", so each account remembers its own last
     * email; email must be non-null because it is lower-cased before storing.
     */
    public static void setLastEmail(Context context, String email) {
        setStringValue(context, getCode(context) + LAST_EMAIL,
                email.toLowerCase());
    }

    public static String getLastEmail(Context context) {
        // Lower-cased again on read, so values stored in mixed case by any other path still come
        // back lower case.
        return getStringValue(context, getCode(context) + LAST_EMAIL, "").toLowerCase();
    }

    public static void setEmail(Context context, String email) {
        // A null email fails at toLowerCase before anything is written; an empty one is stored as
        // "" by getEncryptInfo.
        setStringValue(context, EMAIL, getEncryptInfo("key_user_email", email.toLowerCase()));// 所有邮箱统一使用小写
    }

    public static String getEmail(Context context) {
        String email = getStringValue(context, EMAIL, "");
        // An absent key gives "", which goes to getDecryptInfo2 as is; the rewrite branch is
        // skipped for empty input.
        return getDecryptInfo2(email, "key_user_email");
    }

    public static void setPwd(Context context, String pwd) {
        setStringValue(context, PASSWORD, getEncryptInfo("key_user_pwd", pwd));
    }

    public static String getPwd(Context context) {
        String pwd = getStringValue(context, PASSWORD, "");
        return getDecryptInfo2(pwd, "key_user_pwd");
    }

    public static void setLoginName(Context context, String loginName) {
        setStringValue(context, LOGIN_NAME, loginName);
    }

    public static String getLoginName(Context context) {
        return getStringValue(context, LOGIN_NAME, "");
    }

    /**
     * With name "alice" and nickname "Al", returns "alice" followed by the username_suffix
     * resource formatted with "Al"; with no nickname, only the login name is returned.
     */
    public static String getSelfName(Context context) {
        String name = getStringValue(context, LOGIN_NAME, "");
        String nickname = getStringValue(context, NICK_NAME, "");
        if (!TextUtils.isEmpty(nickname)) {
            return name + context.getString(R.string.username_suffix, nickname);
        }
        return name;
    }

    public static String getJobNum(Context context) {
        return getStringValue(context, JOB_NUMBER, "");
    }

    /**
     * Despite the parameter name, the value is stored as the nickname.
     */
    public static void setNickname(Context context, String loginName) {
        setStringValue(context, NICK_NAME, loginName);
    }

    public static String getNickname(Context context) {
        return getStringValue(context, NICK_NAME, "");
    }

    /**
     * Uses the application context, so it can be called without a caller context; every
     * per-account key built from getCode reads this value.
     */
    public static void setCode(String code) {
        setStringValue(MyAppApplication.getContext(), CODE, code);
    }

    public static String getCode(Context context) {
        return getStringValue(context, CODE, "");
    }

    public static String getToken(Context context) {
        return getStringValue(context, TOKEN, "");
    }

    public static void setAvatar(Context context, String avatar) {
        setStringValue(context, AVATAR, avatar);
    }

    public static String getAvatar(Context context) {
        return getStringValue(context, AVATAR, "");
    }

    public static void setAccountId(Context context, String accountId) {
        setStringValue(context, ACCOUNT_ID, accountId);
    }

    public static String getAccountId(Context context) {
        return getStringValue(context, ACCOUNT_ID, "");
    }

    public static void setPhone(Context context, String phone) {
        setStringValue(context, PHONE, getEncryptInfo("key_user_phone", phone));
    }

    public static String getPhone(Context context) {
        String phone = getStringValue(context, PHONE, "");
        return getDecryptInfo2(phone, "key_user_phone");
    }

    public static void setEmailList(Context context, String emailList) {
        // Saved with apply: the in-memory value changes at once and the disk write happens later,
        // unlike the commit-based setters.
        setStringValue(context, EMAIL_LIST, emailList, false);
    }

    public static String getEmailList(Context context) {
        return getStringValue(context, EMAIL_LIST, "");
    }

    public static String getRoomCode(Context context) {
        return getStringValue(context, ROOM_CODE, "");
    }

    public static int getSex(Context context) {
        // The default 2 is returned when no Self has been saved yet.
        return getIntValue(context, SEX, 2);
    }

    public static void setBindstatus(Context context, int binding_status) {
        setIntValue(context, BINDING_STATUS, binding_status);
    }

    public static int getBindstatus(Context context) {
        return getIntValue(context, BINDING_STATUS, 0);
    }

    public static String getUserHash(Context context) {
        return getStringValue(context, USER_HASH, "");
    }

    public static void setHasLogined(Context context, boolean hasLogined) {
        setBooleanValue(context, HAS_LOGINED, hasLogined);
    }

    public static boolean getHasLogined(Context context) {
        return getBooleanValue(context, HAS_LOGINED, false);
    }

    public static void setLastCheckUpdateTime(Context context, long lastCheckUpdateTime) {
        setLongValue(context, LAST_CHECK_UPDATE_TIME, lastCheckUpdateTime);
    }

    public static long getLastCheckUpdateTime(Context context) {
        return getLongValue(context, LAST_CHECK_UPDATE_TIME, 0);
    }

    /**
     * Shorthand for getCode with the application context; MemoryMgr's getSelfCode, used by some
     * other settings, is a separate source that may differ.
     */
    public static String getMyCode() {
        return MyAppSetting.getCode(MyAppApplication.getContext());
    }

    public static void setShowNotificationDetails(boolean isShowNotificationDetails) {
        // The code is appended straight after the trailing underscore of the prefix, so code "42"
        // gives "show_notification_details_42".
        String key = getCode(MyAppApplication.getContext());
        setBooleanValue(MyAppApplication.getContext(), SHOW_NOTIFICATION_DETAILS + key, isShowNotificationDetails);
    }

    public static boolean getShowNotificationDetails() {
        String key = getCode(MyAppApplication.getContext());
        // Defaults to true, so a new account shows notification details until it turns them off.
        return getBooleanValue(MyAppApplication.getContext(), SHOW_NOTIFICATION_DETAILS + key, true);
    }

    public static void setDomain(Context context, String domain) {
        // Only a setter exists here; the stored domain is kept per environment.
        setStringValue(context, DOMAIN + getEnvStringKey(context), domain);
    }

    public static boolean getVoiceContinuousPlay() {
        String key = getCode(MyAppApplication.getContext());
        return MyAppSetting.getBooleanValue(MyAppApplication.getContext(), VOICE_CONTINUOUS_PALYBACK + key, true);
    }

    public static void setVoiceContinuousPlay(boolean isPlay) {
        String key = getCode(MyAppApplication.getContext());
        setBooleanValue(MyAppApplication.getContext(), VOICE_CONTINUOUS_PALYBACK + key, isPlay);
    }

    public static void setContactVersion(String version) {
        String key = getCode(MyAppApplication.getContext());
        // An explicit "_" separates the prefix from the code, so code "42" gives
        // "contact_version_42".
        setStringValue(MyAppApplication.getContext(), CONTACT_VERSION + "_" + key, version);
    }

    public static String getContactVersion() {
        String key = getCode(MyAppApplication.getContext());
        return getStringValue(MyAppApplication.getContext(), CONTACT_VERSION + "_" + key, "");
    }

    public static void setStartAutoCount(Context context, int count) {
        setIntValue(context, START_APP_AUTO_COUNT, count);
    }

    public static int getStartAutoCount(Context context) {
        return getIntValue(context, START_APP_AUTO_COUNT, 0);
    }

    /**
     * Empty or null input is ignored, so the previously stored address, or the Protocol default,
     * stays in effect.
     */
    public static void setPingServer(Context context, String domain) {
        if (TextUtils.isEmpty(domain)) {
            return;
        }
        setStringValue(context, PING_SERVER + getEnvStringKey(context), domain);
    }

    public static String getHxImHostAndPort(Context context) {
        // The Protocol default applies only while the key is absent; once any string is stored it
        // is returned, even after the defaults change.
        return getStringValue(context, HX_IM_SERVER + getEnvStringKey(context), Protocol.getDefaultHxImHostAndPort());
    }

    /**
     * Same empty-input guard as setPingServer, which the other server setters lack.
     */
    public static void setHxImHostAndPort(Context context, String hostPort) {
        if (TextUtils.isEmpty(hostPort)) {
            return;
        }
        setStringValue(context, HX_IM_SERVER + getEnvStringKey(context), hostPort);
    }

    public static String getPingServer(Context context) {
        return getStringValue(context, PING_SERVER + getEnvStringKey(context), Protocol.getDefaultIpServer());
    }

    /**
     * Storing "" makes the getter return "" rather than the default; passing null removes the key,
     * so the Protocol default returns.
     */
    public static void setSendMsgServer(Context context, String server) {
        setStringValue(context, SEND_MSG_SERVER + getEnvStringKey(context), server);
    }

    public static String getSendMsgServer(Context context) {
        return getStringValue(context, SEND_MSG_SERVER + getEnvStringKey(context),
                Protocol.getDefaultSendMsgServer());
    }

    /**
     * The list is joined with "|" by CommonUtil.appendStringListToString; a null list stores "",
     * which the getter then returns instead of Protocol's default list.
     */
    public static void setAvailableIpList(Context context, List<String> list) {
        String availableIpListJson = "";
        if (list != null) {
            availableIpListJson = CommonUtil.appendStringListToString(list, "|");
        }
        setStringValue(context, AVAILABLE_IP + getEnvStringKey(context), availableIpListJson);
    }

    public static String getAvailableIpList(Context context) {
        // Returns the joined string, not a list; callers must split it on "|" themselves.
        return getStringValue(context, AVAILABLE_IP + getEnvStringKey(context),
                Protocol.getDefaultAvailableList());
    }

    public static void setFileServer(Context context, String server) {
        setStringValue(context, FILE_SERVER + getEnvStringKey(context), server);
    }

    public static void setCloudDiskServer(Context context, String server) {
        setStringValue(context, CLOUD_DISK_SERVER + getEnvStringKey(context), server);
    }

    public static String getCloudDiskServer(Context context) {
        return getStringValue(context, CLOUD_DISK_SERVER + getEnvStringKey(context),
                Protocol.getDefaultCloudDiskServer());
    }

    public static String getFileServer(Context context) {
        return getStringValue(context, FILE_SERVER + getEnvStringKey(context),
                Protocol.getDefaultFileServer());
    }

    public static void setWebServer(Context context, String server) {
        setStringValue(context, WEB_SERVER + getEnvStringKey(context), server);
    }

    public static String getWebServer(Context context) {
        return getStringValue(context, WEB_SERVER + getEnvStringKey(context),
                Protocol.getDefaultWebServer());
    }

    /**
     * Unlike the other server keys, this one has no environment suffix, so one value is shared by
     * all environments.
     */
    public static void setUploadServer(Context context, String server) {
        setStringValue(context, STATE_SERVER, server);
    }

    public static String getUploadServer(Context context) {
        // Falls back to the default file server, not to a separate upload default.
        return getStringValue(context, STATE_SERVER,
                Protocol.getDefaultFileServer());
    }

    public static void setHuaweiToken(String token) {
        setStringValue(MyAppApplication.getContext(), HUAWEI_TOKEN, token);
    }

    public static String getHuaweiToken() {
        return MyAppSetting.getStringValue(MyAppApplication.getContext(), HUAWEI_TOKEN, "");
    }

    public static String getDeviceId(Context context) {
        return getStringValue(context, DEVICE_ID, "");
    }

    public static void saveDeviceId(Context context, String str) {
        // Saved with apply, so the id is visible in memory immediately and reaches disk later.
        setStringValue(context, DEVICE_ID, str, false);
    }

    public static void setStartManCount(Context context, int count) {
        setIntValue(context, START_APP_MAN_COUNT, count);
    }

    public static int getStartManCount(Context context) {
        return getIntValue(context, START_APP_MAN_COUNT, 0);
    }

    public static void setPhoneTimeval(String timeval) {
        setStringValue(MyAppApplication.getContext(), PHONE_TIMEVAL, timeval);
    }

    public static String getPhoneTimeval() {
        return MyAppSetting.getStringValue(MyAppApplication.getContext(), PHONE_TIMEVAL, "");
    }

    public static String getCurrentLanguage(Context context) {
        // The code is read through the application context while the language is read through the
        // given context; both resolve to the same file.
        String key = getCode(MyAppApplication.getContext());
        return MyAppSetting.getStringValue(context, CURRENT_LANGUAGE + "_" + key, "");
    }

    public static void setCurrentLanguage(Context context, String language) {
        String key = getCode(MyAppApplication.getContext());
        // Saved with apply, like the device id and email list.
        setStringValue(context, CURRENT_LANGUAGE + "_" + key, language, false);
    }

    public static void setLogoutPushSucc(boolean isSucc) {
        setBooleanValue(MyAppApplication.getContext(), LOGOUT_PUSH_SUCC, isSucc);
    }

    public static boolean getLogoutPushSucc() {
        // Defaults to true, so only an explicit false records a pending logout report.
        return getBooleanValue(MyAppApplication.getContext(), LOGOUT_PUSH_SUCC, true);
    }

    public static void setInviteUrl(String url) {
        setStringValue(MyAppApplication.getContext(), INVITE_URL, url);
    }

    public static String getInviteUrl() {
        return getStringValue(MyAppApplication.getContext(), INVITE_URL, "");
    }

    public static void setInviteToken(String token) {
        setStringValue(MyAppApplication.getContext(), INVITE_TOKEN, token);
    }

    public static String getInviteToken() {
        return getStringValue(MyAppApplication.getContext(), INVITE_TOKEN, "");
    }

    public static String getServerTimeval() {
        return getStringValue(MyAppApplication.getContext(), SERVER_TIMEVAL, "");
    }

    public static int getAuthority(Context context) {
        return getIntValue(context, AUTHORITY, 0);
    }

    public static void setRingtone(String ringtone) {
        // The code is appended without a separator, as with the voice and vibrate flags below.
        String key = getCode(MyAppApplication.getContext());
        setStringValue(MyAppApplication.getContext(), NOTICE_RINGTONE_TYPE + key, ringtone);
    }

    public static void setServerTimeval(String timeval) {
        setStringValue(MyAppApplication.getContext(), SERVER_TIMEVAL, timeval);
    }

    public static String getRingtone() {
        String key = getCode(MyAppApplication.getContext());
        return MyAppSetting.getStringValue(MyAppApplication.getContext(), NOTICE_RINGTONE_TYPE + key, "");
    }

    public static void setIsPlayVoice(boolean value) {
        String key = getCode(MyAppApplication.getContext());
        setBooleanValue(MyAppApplication.getContext(), NOTICE_VOICE_IS_PLAY + key, value);
    }

    public static boolean getIsPlayVoice() {
        String key = getCode(MyAppApplication.getContext());
        // Sound and vibration both default to true for an account that has not changed them.
        return MyAppSetting.getBooleanValue(MyAppApplication.getContext(), NOTICE_VOICE_IS_PLAY + key, true);
    }

    public static void setIsVibrate(boolean value) {
        String key = getCode(MyAppApplication.getContext());
        setBooleanValue(MyAppApplication.getContext(), NOTICE_VIBRATE_IS_PLAY + key, value);
    }

    public static boolean getIsVibrate() {
        String key = getCode(MyAppApplication.getContext());
        return MyAppSetting.getBooleanValue(MyAppApplication.getContext(), NOTICE_VIBRATE_IS_PLAY + key, true);
    }

    public static void setPeerConfig(Context context, int config) {
        setIntValue(context, PEER_CONFIG, config);
    }

    public static int getPeerConfig(Context context) {
        return getIntValue(context, PEER_CONFIG, 0);
    }


    public static void setMarkReadMsgCollection(String jidCollection) {
        String key = getCode(MyAppApplication.getContext());
        setStringValue(MyAppApplication.getContext(), MARK_READ_MSG_COLLECTION + "_" + key, jidCollection);
    }

    public static String getMarkReadMsgCollection() {
        String key = getCode(MyAppApplication.getContext());
        return MyAppSetting.getStringValue(MyAppApplication.getContext(), MARK_READ_MSG_COLLECTION + "_" + key, "");
    }

    public static void setFirstRobotSayHello(boolean isFirstRobotSayHello) {
        // Uses MemoryMgr's in-memory self code instead of the stored CODE, so the key depends on
        // what MemoryMgr holds at call time.
        String code = MemoryMgr.getInstance().getSelfCode();
        setBooleanValue(MyAppApplication.getContext(), IS_FIRST_ROBOT_SAY_HELLO + "_" + code, isFirstRobotSayHello);
    }

    public static boolean getFirstRobotSayHello() {
        String code = MemoryMgr.getInstance().getSelfCode();
        // Defaults to false, unlike most of the other first-use flags, which default to true.
        return getBooleanValue(MyAppApplication.getContext(), IS_FIRST_ROBOT_SAY_HELLO + "_" + code, false);
    }


    public static void setFirstClickWithdrawGroupSomeoneMsg(Context context, boolean isFirst) {
        String code = MemoryMgr.getInstance().getSelfCode();
        // The trailing false selects apply instead of commit.
        setBooleanValue(context, IS_FIRST_CLICK_WITHDRAW_GROUP_SOMEONE_MSG + "_" + code, isFirst, false);
    }

    public static boolean getFirstClickWithdrawGroupSomeoneMsg(Context context) {
        String code = MemoryMgr.getInstance().getSelfCode();
        return getBooleanValue(context, IS_FIRST_CLICK_WITHDRAW_GROUP_SOMEONE_MSG + "_" + code, true);
    }

    /**
     * The boolean picks which of the two keys is written; both are suffixed with "_" and the
     * stored account code.
     */
    public static void setisFirstUseCloudDrive(Context context, boolean isGroupCloudDrive, boolean isFirst) {
        String key = getCode(context);
        if (isGroupCloudDrive) {
            setBooleanValue(context, IS_FIRST_USE_GROUP_CLOUD_DRIVE + "_" + key, isFirst);
        } else {
            setBooleanValue(context, IS_FIRST_USE_MY_CLOUD_DRIVE + "_" + key, isFirst);
        }

    }

    public static boolean getisFirstUseCloudDrive(Context context, boolean isGroupCloudDrive) {
        // Both keys default to true, so each drive type reports first use until its own flag is
        // cleared.
        String key = getCode(context);
        if (isGroupCloudDrive) {
            return getBooleanValue(context, IS_FIRST_USE_GROUP_CLOUD_DRIVE + "_" + key, true);
        } else {
            return getBooleanValue(context, IS_FIRST_USE_MY_CLOUD_DRIVE + "_" + key, true);
        }
    }

    public static void setIsFirstUseArchive(Context context, boolean isFirst) {
        String code = MemoryMgr.getInstance().getSelfCode();
        setBooleanValue(context, IS_FIRST_USE_ARCHIVE + "_" + code, isFirst);
    }

    public static boolean getisFirstUseArchive(Context context) {
        String code = MemoryMgr.getInstance().getSelfCode();
        return getBooleanValue(context, IS_FIRST_USE_ARCHIVE + "_" + code, true);
    }

    /**
     * Defaults to false on read, so the first-time voice toast is off until it is set to true.
     */
    public static void setIsFirstToastVoice(Context context, boolean isFirst) {
        String key = getCode(context);
        setBooleanValue(context, IS_FIRST_TOAST_VOICE + key, isFirst);
    }

    public static boolean getIsFirstToastVoice(Context context) {
        String key = getCode(context);
        return getBooleanValue(context, IS_FIRST_TOAST_VOICE + key, false);
    }

    /**
     * Shared by all accounts and environments, as no suffix is added.
     */
    public static void setLastShowScreenShotDialogPath(Context context, String path) {
        setStringValue(context, LAST_SHOW_SCREEN_SHOT_DIALOG_PATH, path);
    }

    public static String getLastShowScreenShotDialogPath(Context context) {
        return getStringValue(context, LAST_SHOW_SCREEN_SHOT_DIALOG_PATH, "");
    }

    public static void setOnlineStatus(int status) {
        // The code is appended right after the trailing underscore of "online_status_"; the read
        // default is 2.
        String code = getCode(MyAppApplication.getContext());
        setIntValue(MyAppApplication.getContext(), ONLINE_STATUS + code, status);
    }

    public static int getOnlineStatus() {
        String code = getCode(MyAppApplication.getContext());
        return getIntValue(MyAppApplication.getContext(), ONLINE_STATUS + code, 2);
    }

    public static void setMultiDnd(int status) {
        // "multi_dnd" has no trailing underscore, so code "42" gives "multi_dnd42"; the read
        // default is 1.
        String code = getCode(MyAppApplication.getContext());
        setIntValue(MyAppApplication.getContext(), MULTI_DND + code, status);
    }

    public static int getMultiDnd() {
        String code = getCode(MyAppApplication.getContext());
        return getIntValue(MyAppApplication.getContext(), MULTI_DND + code, 1);
    }

    public static void setPinTopFullSyncTime(long time) {
        String code = getCode(MyAppApplication.getContext());
        // Stored as a long with commit; 0 is returned for an account that never synced.
        setLongValue(MyAppApplication.getContext(), PIN_TOP_FULL_SYNC_TIME + code, time);
    }

    public static long getPinTopFullSyncTime() {
        String code = getCode(MyAppApplication.getContext());
        return getLongValue(MyAppApplication.getContext(), PIN_TOP_FULL_SYNC_TIME + code, 0);
    }

    public static void setEnterSend(Context context, boolean value) {
        String code = MemoryMgr.getInstance().getSelfCode();
        // Saved with apply, keyed by MemoryMgr's self code with a "_" separator, and read with a
        // default of false.
        setBooleanValue(context, IS_ENTER_SEND + "_" + code, value, false);
    }

    public static boolean getEnterSend(Context context) {
        String code = MemoryMgr.getInstance().getSelfCode();
        return getBooleanValue(context, IS_ENTER_SEND + "_" + code, false);
    }

    public static void setHasShowSelfChatroomTip(Context context, boolean hasShow) {
        String code = MemoryMgr.getInstance().getSelfCode();
        // Carries both the self code and the environment suffix, so code "42" in environment "dev"
        // gives "has_show_self_chatroom_tip_42_dev".
        setBooleanValue(context, HAS_SHOW_SELF_CHATROOM_TIP + "_" + code + getEnvStringKey(context), hasShow);
    }

    public static boolean hasShowSelfChatroomTip(Context context) {
        String code = MemoryMgr.getInstance().getSelfCode();
        return getBooleanValue(context, HAS_SHOW_SELF_CHATROOM_TIP + "_" + code + getEnvStringKey(context), false);
    }

    public static void setValidSimpleRate(int sampleRate) {
        // No account or environment suffix, so one sample rate is shared device-wide; 0 means none
        // has been stored yet.
        setIntValue(MyAppApplication.getContext(), VALID_SIMPLE_RATE, sampleRate);
    }

    public static int getValidSimpleRate() {
        return getIntValue(MyAppApplication.getContext(), VALID_SIMPLE_RATE, 0);
    }

    public static void setSequence(Context context, String sequence) {
        // Key order is prefix, code, environment, so code "42" in the main environment gives
        // "sequence_key42"; getSequence must build the same string to find it.
        setStringValue(context, SEQUENCE_KEY + getCode(context) + getEnvStringKey(context), sequence);
    }

    public static String getSequence(Context context) {
        return getStringValue(context, SEQUENCE_KEY + getCode(context) + getEnvStringKey(context), "");
    }

    public static void setSequenceTime(Context context, String sequenceTime) {
        // Built like the sequence key, so a sequence and its time always belong to the same
        // account and environment.
        setStringValue(context, SEQUENCE_TIME + getCode(context) + getEnvStringKey(context), sequenceTime);
    }

    public static String getSequenceTime(Context context) {
        return getStringValue(context, SEQUENCE_TIME + getCode(context) + getEnvStringKey(context), "");
    }

    // 登录方式：1 邮箱，2 手机，3 账户id
    public static String getLastLoginAccount(Context context) {
        // Values other than 1, 2 or 3 leave the result empty. getUserLastLoginType never returns
        // 0, so an unset type resolves to the email or phone account.
        int last = getUserLastLoginType(context);
        String lastLoginAccount = "";
        if (last == 1) {
            lastLoginAccount = getEmail(context);
        } else if (last == 2) {
            lastLoginAccount = getPhone(context);
        } else if (last == 3) {
            lastLoginAccount = getAccountId(context);
        }
        return lastLoginAccount;
    }

    /**
     * A stored 0 (or no stored value) is resolved on every call without being saved: a stored
     * email gives 1, otherwise a stored phone gives 2, otherwise 1. Example: no type saved, email
     * "", phone present, so 2 is returned.
     */
    public static int getUserLastLoginType(Context context) {
        int loginType = getIntValue(context, USER_LAST_LOGIN_TYPE, 0);
        if (loginType == 0) {
            PalLog.d("MyAppSetting", "getUserLastLoginType loginType->" + loginType);
            // Reading email and phone here goes through getDecryptInfo2, so this lookup can also
            // rewrite values stored in the old form.
            if (!StringUtils.isEmpty(MyAppSetting.getEmail(context))) {
                loginType = 1;
                PalLog.d("MyAppSetting", "getUserLastLoginType loginType ->ACCOUNT_EMAIL");
            } else if (!StringUtils.isEmpty(MyAppSetting.getPhone(context))) {
                loginType = 2;
                PalLog.d("MyAppSetting", "getUserLastLoginType loginType ->ACCOUNT_PHONE");
            } else {
                loginType = 1;
                PalLog.d("MyAppSetting", "getUserLastLoginType loginType default ->ACCOUNT_EMAIL");
            }
        }
        return loginType;
    }

    public static void setUserLastLoginType(Context context, int type) {
        setIntValue(context, USER_LAST_LOGIN_TYPE, type);
    }

    public static void setVideoCompressQuality(Context context, int quality) {
        setIntValue(context, VIDEO_COMPRESS_QUALITY, quality);
    }

    public static int getVideoCompressQuality(Context context) {
        // The default 1 is returned until a quality is stored.
        return getIntValue(context, VIDEO_COMPRESS_QUALITY, 1);
    }

    private static boolean getBooleanValue(Context context, String key, boolean def) {
        return getEventSp(context).getBoolean(key, def);
    }

    private static void setBooleanValue(Context context, String key, boolean value) {
        setBooleanValue(context, key, value, true);
    }

    /**
     * finishNow true uses commit, which writes to disk before returning; false uses apply, which
     * updates memory at once and writes later. Int and long setters always commit.
     */
    private static void setBooleanValue(Context context, String key, boolean value,
                                        boolean finishNow) {
        if (finishNow) {
            getEdit(context).putBoolean(key, value).commit();
        } else {
            getEdit(context).putBoolean(key, value).apply();
        }
    }

    private static int getIntValue(Context context, String key, int def) {
        return getEventSp(context).getInt(key, def);
    }

    private static void setIntValue(Context context, String key, int value) {
        getEdit(context).putInt(key, value).commit();
    }

    private static long getLongValue(Context context, String key, long def) {
        return getEventSp(context).getLong(key, def);
    }

    private static void setLongValue(Context context, String key, long value) {
        getEdit(context).putLong(key, value).commit();
    }

    /**
     * getString throws ClassCastException when the key holds a non-String value; the catch returns
     * the default in that case, and in any other failure, instead of propagating.
     */
    private static String getStringValue(Context context, String key,
                                         String def) {
        try {
            return getEventSp(context).getString(key, def);

        } catch (Exception e) {
            return def;
        }
    }

    private static void setStringValue(Context context, String key, String value) {
        setStringValue(context, key, value, true);
    }

    private static void setStringValue(Context context, String key, String value,
                                       boolean finishNow) {
        if (finishNow) {
            getEdit(context).putString(key, value).commit();
        } else {
            getEdit(context).putString(key, value).apply();
        }
    }

    //删除所有的信息
    public static boolean deleteSP(Context context) {
        // Removes every key in the file, including device id, server addresses and per-account
        // settings, and returns commit's success flag.
        return getEdit(context).clear().commit();
    }

}
