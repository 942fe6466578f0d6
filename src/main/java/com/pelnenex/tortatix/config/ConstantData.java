/*
 * Gathers app-wide constants under short feature headings: login keys, mention states, robot
 * numbers, length and size caps, time limits, upload and download state codes, request codes, and
 * short identifiers such as aGetData and cLogin along with their parameter keys. Most fields are
 * static final ints, longs or strings. Some, such as NONE, ACTION_KEY, the NETWORK indices,
 * ANALY_VERSON, PING_COUNT, IS_ANALY_OPEN and ACTION, are plain statics that any code can
 * reassign. Several limits are products: a long operand makes the arithmetic long, otherwise it
 * runs in int and is only then widened.
 */
package com.pelnenex.tortatix.config;

import com.pelnenex.tortatix.R;

public class ConstantData {
    //登录
    public static final int MAX_FRONT_USER_LIST = 4;
    /**
     * The three keys are distinct strings, so they can share one key-value store without
     * overwriting each other.
     */
    public static final String KEY_USER_PHONE = "key_user_phone";
    public static final String KEY_USER_EMAIL = "key_user_email";
    public static final String KEY_USER_PWD = "key_user_pwd";

    //消息渲染：
    public static final int MENTION_STATE_NOT_MENTION = 0;// 0 未@
    /**
     * Mention states run 0 to 3 with no gaps; 0 is the int default, so an unset state reads as not
     * mentioned.
     */
    public static final int MENTION_STATE_MENTIONED = 1;//   1 有人@了我
    public static final int MENTION_STATE_ALERT_ARROW = 2;// 2 即将@我
    public static final int MENTION_STATE_NEW_TODO = 3;// 3 新出现的TODO

    //机器人@序号
    public static final int ROBOT_SEND_MSG = 1;
    /**
     * Robot numbers are not contiguous: 2, 3, 10 and 13 belong to none of these constants, so code
     * must not assume a dense range from 1 to 14.
     */
    public static final int ROBOT_SYNCREAD = 4;
    public static final int ROBOT_VOICE_MSG = 5;
    public static final int ROBOT_SEND_IMG = 6;
    public static final int ROBOT_CAMERA = 7;
    public static final int ROBOT_FILE = 8;
    public static final int ROBOT_CLOUD = 9;
    public static final int ROBOT_ARCHIVE = 11;
    public static final int ROBOT_CALENDAR = 12;

    public static final int ROBOT_CONTACT = 14;

    public static final int MAX_ROBOR_AUTH_NUMBER = 10;// 机器人最大授权数量


    //消息被@全员的结构
    public static final String AT_ALL_STRING = "所有人";
    public static final String AT_ALL_CODE = "000000";
    //编辑中消息延迟发送
    public static final long COMPOSE_END_DELAY_DEFAULT = 10 * 1000;//编辑中结束普通消息发送延迟
    /**
     * The default is 10 * 1000 = 10,000 ms computed in int and widened; times 6 it gives 60,000
     * ms, so changing the default also changes this value.
     */
    public static final long COMPOSE_END_DELAY_ROBOT = COMPOSE_END_DELAY_DEFAULT * 6;//编辑中结束机器人发送延迟

    /**
     * Aliases allow 30; user, group, device and recent-category names share the cap of 20.
     */
    public static final int MAX_ALIAS_LENGTH = 30;
    public static final int MAX_USER_NAME_LENGTH = 20;
    public static final int MAX_GROUP_NAME_LENGTH = 20;
    public static final int MAX_DEVICE_NAME_LENGTH = 20;
    public static final int MAX_RECENT_CATE_NAME_LENGTH = 20;

    //alias type
    public static final int ALIAS_TYPE_0 = 0;
    /**
     * Each alias type carries the same number as its suffix, 0 and 1.
     */
    public static final int ALIAS_TYPE_1 = 1;

    //message
    //撤回消息时间限制，24小时
    public static final long MSG_WITH_DRAW_TIME_LIMIT = 24 * 60 * 60 * 1000l;

    /**
     * No long exceeds Long.MAX_VALUE, so an elapsed-time check against it never trips, while
     * adding any positive amount to it overflows to a negative value.
     */
    public static final long MSG_FILE_TIME_OUT = Long.MAX_VALUE;

    //uploadfile
    public static final int NO_HASH = 0;
    /**
     * Hash flags are 0 and 2; neither constant uses 1.
     */
    public static final int HASH = 2;


    //my onlinestatus
    public static final int MY_STATUS_TYPE_SYSTEM = 0;
    public static final int MY_STATUS_TYPE_SELFDEF = 1;//self-defined

    //commonly used
    public static final int VIDEO_TYPE_LIVE = 1;

    //chat setting
    public static final int CHAT_SWITCH_BUTTON_NORMAL = 1;//非回执按钮
    public static final int CHAT_SWITCH_BUTTON_RECEIPT = 2;//回执按钮

    public static final String REQUEST_APP_NAME = "tortatix";

    /**
     * 0 means failure, so an int left at its default reads as failed; 1, 2 and 3 are success,
     * pause and reset.
     */
    public static final int TASK_UPLOAD_RESULT_SUCCESS = 1;
    public static final int TASK_UPLOAD_RESULT_FAILED = 0;
    public static final int TASK_UPLOAD_RESULT_PAUSE = 2;
    public static final int TASK_UPLOAD_RESULT_RESET = 3;

    //公众号id
    public static final String WEBAPP_PUBLIC_GROUP_ID = "1066";
    //邀请功能
    public static final String SHARE_INVITE = "inv";
    //userinfo type
    public static final int ACCOUNT_EMAIL = 1;
    public static final int ACCOUNT_PHONE = 2;
    public static final int ACCOUNT_USERNAME = 3;

    /**
     * Not final, so any code can reassign it at runtime and every later reader sees the new value.
     */
    public static String NONE = "None";
    public static final int TRANSPORT_MSG_FROM_TYPE_CHAT_ROOM = 0;
    public static final int TRANSPORT_MSG_FROM_TYPE_ARCHIVE = 1;

    //清空历史记录选择模式
    public static final String SELECT_MODE_DELETE = "delete";
    public static final String SELECT_MODE_TRANSPOND = "transpond";
    public static final String SELECT_MODE_ARCHIVE = "archive";

    //发送消息图片发送方式
    public static final int IMG_SEND_MODE_ONLY_COMPRESS = 0;
    /**
     * Send modes run 0 to 2: compressed only, original only, then both.
     */
    public static final int IMG_SEND_MODE_ONLY_ORIGINAL = 1;
    public static final int IMG_SEND_MODE_ALL = 2;


    //OAuth操作常量
    public static final int OAUTH_STATUS_FAILED = 0;
    /**
     * Statuses run 0 to 2; failure is 0, the int default.
     */
    public static final int OAUTH_STATUS_SUCCESS = 1;
    public static final int OAUTH_STATUS_REJECT = 2;

    /**
     * 3 * 60 * 1000 = 180,000 ms, three minutes, computed in int.
     */
    public static final int OAUTH_REQUEST_OVERTIME_DURATION = 3 * 60 * 1000;

    //电话号码
    public static final String TELEPHONE_COUNTRY_CODE = "+86";
    public static final int TELEPHONE_LEN = 11;


    //文本文件
    public static final int LONG_TEXT_UI_SHOW_LENGTH = 300;
    /**
     * The shown length of 300 is one fifth of the 1500 long-text length.
     */
    public static final int LONG_TEXT_LENGTH = 1500;
    public static final String LONG_TEXT_CODING = "UTF-8";

    //图片
    public static final int LONG_IMAGE_MIN_SCALE = 3;


    //word count
    public static final int INPUT_MAX_DOTO_WORD_COUNT = 1000;

    /**
     * ACTION_TYPE 0, ACTION_TIME 1, ACTION_UA 2, ACTION_KEY 3 and ACTION_PARAMS 4 each take one
     * value from 0 to 4. None of them is final, so a reassignment elsewhere could make two of them
     * equal.
     */
    public static int ACTION_KEY = 3;
    /**
     * Most ACTION_ names use an a prefix and CLICK_ names a c prefix, but ACTION_Launch,
     * ACTION_BACKGROUND, ACTION_FOREGROUND and ACTION_DELE_CONTACT hold c-prefixed values.
     */
    public static final String ACTION_GET_DATA = "aGetData";
    public static final String ACTION_ADD_TODO = "aAddTodo";
    public static final String ACTION_MSG = "aMsg";
    public static final String ACTION_ALIAS = "aAlias";

    public static int ACTION_TIME = 1;
    public static int ACTION_UA = 2;
    public static int ACTION_TYPE = 0;
    public static int ACTION_PARAMS = 4;

    //网络属性定义
    public static String NETWORK = "net";
    /**
     * NETWORK_TYPE 0, TIME 1, UA 2, NTYPE 3, OPERATOR 4, DELAY 5 and LOSS 6 each take one value
     * from 0 to 6. TYPE, TIME and UA share values with the matching ACTION_ fields, and all of
     * them can be reassigned.
     */
    public static int NETWORK_TIME = 1;
    public static int NETWORK_UA = 2;
    public static int NETWORK_NTYPE = 3;
    public static int NETWORK_TYPE = 0;
    public static int NETWORK_OPERATOR = 4;
    public static int NETWORK_DELAY = 5;
    public static int NETWORK_LOSS = 6;
    public static String ANALY_VERSON = "1.4";
    /**
     * A mutable count of 5, unlike the final constants around it.
     */
    public static int PING_COUNT = 5;

    /**
     * A plain static boolean that starts as true; being non-final, switching it off at runtime
     * affects every later reader in the process.
     */
    public static boolean IS_ANALY_OPEN = true;

    //网络诊断结果key
    public static final String PARAMS_TLCOAL = "tlocal";
    public static final String PARAMS_TNET = "tnet";
    public static final String PARAMS_TOTAL = "total";

    //WebApp授权code类型
    public static final int CODE_TYPE_USER = 0;
    /**
     * Code types run 0 to 2: user, group, then any other.
     */
    public static final int CODE_TYPE_GROUP = 1;
    public static final int CODE_TYPE_OTHER = 2;
    public static final String PARAMS_API_NAME = "api";
    public static final String PARAMS_COUNT = "count";
    public static final String PARAMS_VER = "ver";

    public static final String Android = "Android";

    /*文件下载*/
    public static final String ACTION_DOWNLOAD_FILE = "aDownloadFile";//下载文件
    public static final String ACTION_DOWNLOAD_FILE_RETRY = "aDownloadFileRetry";//重试下载
    public static final String PARAMS_NAME = "name";//下载文件的名字
    public static final String PARAMS_FSIZE = "fsize";//下载文件的大小
    public static final String PARAMS_DURATION = "duration";//下载时间

    public static final String ACTION_NAME_DONE = "aNameDone";
    public static final String PARAMS_HAS_ALERT = "hasAlert";
    public static final String PARAMS_TEXT_LENGTH = "textLength";
    //注册
    public static final String ACTION_REGISTER = "aRegister";
    public static final String ACTION_REG1 = "aReg1";
    public static final String ACTION_REG2 = "aReg2";
    public static final String CLICK_REG1 = "cReg1";
    public static final String CLICK_REG2 = "cReg2";
    public static final String ACTION_RESEND1 = "aResend1";
    public static final String ACTION_VERIFY1 = "aVerify1";
    public static final String ACTION_VERIFY_DONE = "aVerifyDone";
    public static final String ACTION_VERIFY_SEND = "aVerifySend";
    public static final String CLICK_VERIFY_CODE = "cVerifyCode";
    public static final String CLICK_VERIFY_BACK = "cVerifyBack";
    public static final String CLICK_VERIFY_SKIP = "cVerifySkip";
    public static final String ACTION_SIGN_UPN = "aSignUpN";
    public static final String CLICK_SIGN_UP_SI = "cSignUpSI";
    public static final String CLICK_SIGN_UP = "cSignup";
    public static final String CLICK_SIGN_INN = "cSignInN";
    public static final String CLICK_SIGN_IN_FOGOT = "cSignInFogot";
    public static final String CLICK_SIGN_IN_SU = "cSignInSU";

    //我的好友
    public static final String CLICK_MY_FRIENDS = "cMyFriends";
    public static final String CLICK_GSTART = "cGStart";
    public static final String CLICK_PLUGINS = "cPlugins";
    //登录
    public static final String CLICK_LOGIN = "cLogin";

    //忘记密码
    public static final String CLICK_FORGOTPS = "cForgotPs";
    //忘记密码：找回方式-找通讯录
    public static final String CLICK_FORGOT_CONTACT = "cForgotContact";
    //忘记密码：找回方式-找邮箱
    public static final String CLICK_FORGOT_EMAIL = "cForgotMail";
    //忘记密码：找回方式-找手机
    public static final String CLICK_FORGOT_PHONE = "cForgotPhone";
    //忘记密码：verify back
    public static final String CLICK_PASS_BACK = "cPassBack";
    //忘记密码：验证码+手机号
    public static final String CLICK_PASS_NEXT = "cPassNext";
    //忘记密码：验证码+邮箱
    public static final String CLICK_PASS_PAPER = "cPassPaper";
    //可能认识的好友:添加、发送
    public static final String CLICK_ADD_SEND = "cAddSend";
    public static final String CLICK_ADD_FRIEND = "cAddFriend";

    public static final String CLICK_GROUP_SCREEN = "cGrfScreen";
    //群组设置-profile
    public static final String CLICK_GRF_PRF = "cGrfPrf";
    //群组设置-群名称
    public static final String CLICK_GRF_GROUP_NAME = "cGrfGroupName";
    //群组设置-全员禁言
    public static final String CLICK_GRF_MUTE_ALL = "cGrfMuteAll";
    //群组-管理
    public static final String CLICK_GRF_GROUP_MNG = "cGrfGroupMng";
    //群组设置-查找聊天内容
    public static final String CLICK_GRF_SEARCH = "cGrmSearch";
    //群组设置-添加成员
    public static final String CLICK_GRF_LIST_ADD_MEM = "cGrfListAddMem";
    //群组设置-群消息免打扰（group mute）
    public static final String CLICK_GRF_GROUP_MUTE = "cGrfGroupMute";
    //群组设置-清空聊天记录
    public static final String CLICK_GRF_CLEAR = "cGrfClear";
    public static final String CLICK_PRO_MORE = "cProMore";
    //查找联系人
    public static final String CLICK_CONTACT_SEARCH = "cSearch2";
    public static final String CLICK_ARCHIVE = "cArchive";
    public static final String CLICK_CUSTOMER = "cCustomer";
    //消息推送
    public static final String CLICK_PROFILE_MSG = "cProfileMsg";
    //well：必须关注提醒
    public static final String CLICK_PRF_MUST_READ = "cPrfMustRead";
    //Well：消息免打扰
    public static final String CLICK_PRF_MUTE = "cPrfMute";
    //Well：消息提示音
    public static final String CLICK_PRF_MSG_RING = "cPrfMsgRing";
    //Well：清除聊天
    public static final String CLICK_PRF_CLEAR = "cPrfClear";
    public static final String CLICK_PRF_ADD = "cPrfAdd";
    //申请权限
    public static final String CLICK_REQUEST_PER = "cRequsetPer";
    //申请权限
    public static final String CLICK_REQUEST_SEND = "cRequestSend";
    //通用设置-清除缓存
    public static final String CLICK_CLEAR_CACHE = "cClearCache";
    //通用设置-字体大小
    public static final String CLICK_TEXT_SIZE = "cTextSize";
    //清空聊天记录
    public static final String CLICK_CLEAR_CHAT_HIS = "cClearChatHis";
    //绑定邮箱页面
    public static final String CLICK_BIND_EMAIL = "cBindEmail";
    //聊天背景:背景应用所有会话
    public static final String CLICK_BACKGROUND_APPLY_ALL = "cBackgroundapplyall";
    //聊天背景:聊天背景选择
    public static final String CLICK_BACKGROUND_CHOOSE_WALLPAPER = "cBackgroundchoosewallpaper";
    //聊天背景:相册上传
    public static final String CLICK_BACKGROUND_CHOOSE_PHONE = "cBackgroundchoosephoto";
    //设置页:聊天背景
    public static final String CLICK_PREFERENCE_BACKGROUND = "cPreferencebackground";
    //聊天页：设置聊天页背景
    public static final String CLICK_CHAT_SETTING_BACKGROUND = "cChatsettingbackground";
    //发送表情
    public static final String CLICK_SEND_STICKER = "cSenSticker";
    //设置发送页贴图开关
    public static final String CLICK_STICKER_SET = "cStickerSet";
    //应用管理
    public static final String PLUGINS_SETTING = "cPluginssetting";

    //分组设置
    public static final String SETTING_DRAG = "cSettingdrag";
    public static final String SETTING_DONE = "cSettingdone";
    public static final String CLICK_SET_SCREEN = "cSetScreen";

    /**
     * Holds act and is not final, unlike the identifier constants around it; non-final fields also
     * cannot serve as switch case labels.
     */
    public static String ACTION = "act";

    public static final String ACTION_REQUEST_APPROVE = "aRequsetApprove";

    //展示启动时自启动权限dialog
    public static final String ACTION_SHOW_AUTO_START_DIALOG = "aShowAutoStartDialog";

    //点击设置自启动按钮
    public static final String CLICK_SET_AUTO_START_BTN = "cSetAutoStartBtn";
    //点击取消自启动按钮
    public static final String CLICK_CANCEL_AUTO_START_BTN = "cCancelAutoStartBtn";

    //聊天背景
    public static final int CHAT_BG_TYPE_SYS = 0;
    /**
     * Background types are 0 and 1, matching the headings' system and self-defined split.
     */
    public static final int CHAT_BG_TYPE_SELFDEF = 1;
    /**
     * Five drawable ids at indices 0 to 4; any stored index must be checked against length 5
     * before lookup.
     */
    public static final int DEFAULT_CHAT_BG_ARR[] = {R.drawable.set_chat_bg_1, R.drawable.set_chat_bg_2, R.drawable.set_chat_bg_3, R.drawable.set_chat_bg_4, R.drawable.set_chat_bg_5};

    //应用全局背景apply code
    public static final String CHAT_BG_APPLY_TO_ALL_CODE = "all";


    //应用授权参数
    public static final int REQUEST_APPROVE_TYPE_0 = 0;
    /**
     * Approval types carry the same number as their suffix.
     */
    public static final int REQUEST_APPROVE_TYPE_1 = 1;

    //选择图片、文件的请求码
    public static final int REQUEST_CODE_PHOTO_WITH_ALBUM = 1;
    /**
     * Request codes 1 to 5 are distinct, so each selection result can be matched to the request
     * that opened it.
     */
    public static final int REQUEST_CODE_PHOTO_WITH_CAMERA = 2;
    public static final int REQUEST_CODE_FILE_SELECT = 3;
    public static final int REQUEST_CODE_ARCHIVE_SELECT = 4;
    public static final int REQUEST_CODE_COUDDRIVE_SELECT = 5;

    //权限位
    public static final int AUTHORITY_BIT_2 = 2;


    //字符编码名
    public static final String CHAT_SET = "UTF-8";
    //图片size要求
    public static final long SCAN_IMG_FROM_ALBUM_FILE_SIZE = 50 * 1024 * 1024l;//扫描相册图片的大小为50M以内
    /**
     * 15000 * 10800 = 162,000,000 pixels, computed in int and within range. The file size above is
     * 50 * 1024 * 1024 = 52,428,800 bytes.
     */
    public static final long SCAN_IMG_FROM_ALBUM_RESOLUTION = 15000 * 10800;//扫描相册图片的分辨为长*宽为15000*10800以内

    //聊天室是否显示自己头像
    public static final boolean CHAT_ROOM_SHOW_SELF_AVATAR = true;

    public static final String ACTION_PARAMS_FROM = "from";
    public static final String ACTION_PARAMS_ID = "id";
    public static final String ACTION_PARAMS_TYPE = "type";
    public static final String ACTION_PARAMS_CRTYPE = "crtype";
    public static final String ACTION_PARAMS_LEVEL = "msglevel";
    public static final String ACTION_PARAMS_RESULT = "result";


    public static final String ACTION_FRIEND_ACCEPT = "aFriendAccept";

    public static final String ACTION_GRF_AVATAR = "aGrfAvatar";
    public static final String ACTION_GRF_GROUP_PIN = "aGrfGroupPin";
    public static final String ACTION_GRF_EXIT = "aGrfExit";


    public static final String ACTION_PRF_PIN = "aPrfPin";

    public static final String ACTION_CON_PROFILE = "aConProfile";
    public static final String ACTION_CON_MSG = "aConMsg";

    /**
     * 60 * 1000 = 60,000 ms, one minute.
     */
    public static final int SAFTY_LOCK_OUT_TIME = 60 * 1000;

    //启动页进入
    public static final String ACTION_Launch = "cLaunch";

    public static final String ORG_SUFFIX = "_org";

    public static final String ACTION_CALL_WEB_API = "aCallWebApi";

    public static final String ACTION_BACKGROUND = "cBackground";
    public static final String ACTION_FOREGROUND = "cForeground";

    //删除联系人
    public static final String ACTION_DELE_CONTACT = "cDeleContact";

    //授权加群模式
    public static final int ACCEPT_GROUP_TYPE_0 = 0;
    /**
     * Join-authorisation types 0 and 1 carry the same number as their suffix.
     */
    public static final int ACCEPT_GROUP_TYPE_1 = 1;
    public static final String ACTION_ACCEPT_GROUP = "aAcceptGroup";

    public static final int MAX_SELECT_ITEM = 20;

    public static final String JS_NAME = "jsTortatix";

    //聊天限制
    public static final int CHAT_AUTH_CONTENT_MAX_WORD_COUNT = 50;           //权限模式内容输入最大字符数


    //群分类相关
    public static final int GROUP_CATE_ID_PRIVATE = 0;
    /**
     * Category ids 0 and 1 pair with the string resource ids on the next two lines.
     */
    public static final int GROUP_CATE_ID_PUBLIC = 1;
    public static final int GROUP_CATE_VALUE_PRIVATE = R.string.group_cate_private;
    public static final int GROUP_CATE_VALUE_PUBLIC = R.string.group_cate_public;
    /**
     * Descriptions allow 300 characters, six times the 50 allowed in chat-auth input.
     */
    public static final int DESCRIPTION_MAX_WORD_COUNT = 300;   //描述最大字符数
    /**
     * Where category settings were opened from: 0 on create, 1 on edit.
     */
    public static final int GROUP_CATE_FROM_CREATE = 0;
    public static final int GROUP_CATE_FROM_EDIT = 1;
    public static final String GROUP_CATE_SETTING_FROM = "group_cate_setting_from";
    public static final String GROUP_CATE_SELECTED_ID = "group_cate_selected_id";
    /**
     * The text "0" matches GROUP_CATE_ID_PRIVATE only after parsing; string comparison needs
     * equals, not ==.
     */
    public static final String GROUP_DEFAULT_CATE_ID = "0";

    //新建群公告权限控制位
    public static final String CAN_NEW_GROUP_BULLETIN = "can_new_group_bulletin";
    //公告发布页面ACTIVITYFOR RECEIVE
    public static final String GROUP_ID = "group_id";
    public static final String GROUP_BULLETIN_GCODE = "group_bulletin_gcode";
    public static final String GROUP_BULLETIN_ENTITY = "group_bulletin_entity";

    /**
     * A string "1", not an int, so compare it with equals.
     */
    public static final String GROUP_DIMISS = "1";

    //入组方式
    public static final int GROUP_INVITE_FROM_CLICK_LINK = 0; //点击邀请链接
    /**
     * Join sources run 0 to 3 with no gaps.
     */
    public static final int GROUP_INVITE_FROM_QR_CODE = 1; //扫描邀请二维码
    public static final int GROUP_INVITE_FROM_PUBLIC_GROUP = 2; //通过公开群列表加入
    public static final int GROUP_INVITE_FROM_INVITE_URL_LINK = 3; //通过邀请链接加入

    //消息通知类型
    public static final String NOTIFICATION_TYPE = "notification_type";
    //废弃类型 0: system message
    @Deprecated
    public static final int NOTIFICATION_TYPE_SYSTEM_MESSAGE = 0;
    /**
     * With 0 deprecated, 1 is the only active type listed here.
     */
    public static final int NOTIFICATION_TYPE_GROUP_BULLETIN = 1; // group bulletin

    public static final int CLOUD_FILE_SINGLE_FILE_SIZE_BOUNDRY = 2048;
    public static final int CLOUD_FILE_SIZE_WARNING_BOUNDRY = 20;

    //cloud drive 自定义
    public static final int CLOUD_FILE_TYPE_IMG = 1;
    /**
     * File kinds run 1 to 3 and sources 1 to 2; both start at 1, so 0 matches none of them.
     */
    public static final int CLOUD_FILE_TYPE_FILE = 2;
    public static final int CLOUD_FILE_TYPE_FILE_FOLDER = 3;

    public static final int CLOUD_FILE_FROM_MY_CLOUD = 1;
    public static final int CLOUD_FILE_FROM_GROUP = 2;


    /**
     * Download states form one range from 0 to 7, and every state above 3 follows a complete
     * download, so a check such as state >= 4 covers finished plus every decrypt stage.
     */
    public static final int CLOUD_FILE_DOWNLOAD_STATE_WAIT = 0;
    public static final int CLOUD_FILE_DOWNLOAD_STATE_DOWNLOADING = 1;
    public static final int CLOUD_FILE_DOWNLOAD_STATE_PAUSE = 2;
    public static final int CLOUD_FILE_DOWNLOAD_STATE_ERROR = 3;
    //4代表文件已完整下载到本地
    public static final int CLOUD_FILE_DOWNLOAD_STATE_FINISHED = 4;
    //5代表文件已经完成下载，已经进入解密中
    public static final int CLOUD_FILE_DOWNLOAD_STATE_DECRYPT_ING = 5;
    //6代表文件已经完成下载，已经进入解密完成
    public static final int CLOUD_FILE_DOWNLOAD_STATE_DECRYPT_SUCC = 6;
    //7代表文件已经完成下载，已经进入解密失败，需要重新下载重新下载
    public static final int CLOUD_FILE_DOWNLOAD_STATE_DECRYPT_FAILED = 7;


    /**
     * 0 marks a server-side file and 1 a local upload.
     */
    public static final int CLOUD_FILE_STATE_SERVER = 0;
    public static final int CLOUD_FILE_STATE_LOCAL_UPLOAD = 1;

    public static final int REEDIT_MSG_TYPE = 531;


    /*GIF*/
    public static final long GIF_MAX_SIZE = 10 * 1024 * 1024;

    //文件大小
    public static final long FILE_MSG_MAX_SIZE = 2 * 1024;
    /**
     * FILE_MSG_MAX_SIZE is long, so 2048 * 1024 * 1024 runs in long and yields 2,147,483,648; in
     * int the same product would wrap to -2,147,483,648.
     */
    public static final long FILE_MSG_MAX_SIZE_KB = FILE_MSG_MAX_SIZE * 1024 * 1024;

    //视频文件大小
    public static final long MOV_MSG_MAX_SIZE = 2 * 1024;
    /**
     * Same derivation: 2048 MB becomes 2,147,483,648 bytes, kept in range only because
     * MOV_MSG_MAX_SIZE is long.
     */
    public static final long MOV_MSG_MAX_SIZE_BYTE = MOV_MSG_MAX_SIZE * 1024 * 1024;//MB到BYTE

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the same as GIF_MAX_SIZE; both products fit in int
     * before widening.
     */
    public static final long MOV_FILE_NOT_COMPRESS_LIMIT_SIZE = 10 * 1024 * 1024;
    public static final long UPLOAD_PROGRESS_REFRESH_INTERVAL = 1000;
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, within int range; the withdraw limit above
     * reaches the same value with a long operand.
     */
    public static final long UPLOAD_BREAK_POINT_TIMEOUT = 24 * 60 * 60 * 1000;
    public static final int CLOUD_FILE_AUTH_FAIL_CODE = 403;
    /**
     * Upload states are UNCOMMIT -1, COMMITED 0, UPLOADING 1, PAUSE 2, ERROR 3 and FINISHED 4.
     * Values 1 to 4 match the same-named download states, but 0 means committed here and waiting
     * there.
     */
    public static final int CLOUD_FILE_UPLOAD_STATE_COMMITED = 0;
    public static final int CLOUD_FILE_UPLOAD_STATE_ERROR = 3;
    /**
     * 1 * 1000 * 1024 = 1,024,000 bytes per chunk, which is below 1,048,576.
     */
    public static final int CLOUD_FILE_UPLOAD_CHUNK_SIZE = 1 * 1000 * 1024;

    public static final int CLOUD_FILE_UPLOAD_STATE_FINISHED = 4;
    public static final int CLOUD_FILE_UPLOAD_STATE_PAUSE = 2;
    public static final int CLOUD_FILE_UPLOAD_STATE_UNCOMMIT = -1;
    public static final int CLOUD_FILE_UPLOAD_STATE_UPLOADING = 1;
    //Office编辑状态

    public static final int OFFICE_FILE_EDIT_STATE_NONE = 0;

    /**
     * The root id is the text "0", the same text as GROUP_DEFAULT_CATE_ID.
     */
    public static final String CLOUD_ROOT_FOLDER_ID = "0";

    public static final String DEVICE_END_SUFFIX = ".dev";

    /**
     * Contact types run 0 to 3 with no gaps.
     */
    public static final int TYPE_HISTORICAL_CONTACT = 0;
    public static final int TYPE_FRIEND = 1;
    public static final int TYPE_CONTACT_FROM_SEARCH = 2;
    public static final int TYPE_CONTACT_FROM_ROBOT = 3;

    /**
     * Statuses start at 1, so 0 matches none; ALL is 4, after the three single states.
     */
    public static final int CLOUD_PIERCING_ARROW_MSG_STATUS_UNREAD = 1;
    public static final int CLOUD_PIERCING_ARROW_MSG_STATUS_MARKREAD = 2;
    public static final int CLOUD_PIERCING_ARROW_MSG_STATUS_PENDING = 3;
    public static final int CLOUD_PIERCING_ARROW_MSG_STATUS_ALL = 4;

    /**
     * FROM_LIST is 0, so an unset int reads as coming from the list.
     */
    public static final int FROM_PROFILE = 1;
    public static final int FROM_LIST = 0;

}
