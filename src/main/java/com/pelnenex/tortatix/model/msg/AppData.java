/*
 * Static helpers that read and write typed values in an untyped Map holding a message's custom
 * extension key-value data. Each named getter pairs a fixed key with one generic reader (string,
 * int, long, float, double or a list cast), and each setter puts its value straight into the map.
 * The numeric readers convert through String.valueOf and then parse, so what matters is the
 * value's text rather than its boxed type. On a null map the generic readers return 0 or null, and
 * on a parse or cast failure they log through PalLog and return that same default instead of
 * throwing.
 */
package com.pelnenex.tortatix.model.msg;

import com.pelnenex.tortatix.utils.PalLog;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Description: 自定义消息扩展后的kvp存取缓存值
 * </p>
 */
public final class AppData implements Serializable {
    /**
     * Log tag for the error lines written when a generic reader catches an exception.
     */
    private static final String TAG = "AppData";
    /**
     * 列表消息类型key值（自定义）
     */
    public static final String EXT_TYPE_STRING_KEY = "ext_type";
    /**
     * Url key
     */
    public static final String URL_STRING_KEY = "url";
    /**
     * 代码key
     */
    private static final String CODE_STRING_KEY = "code";
    public static final int MARKDOWN_ON = 1;
    /**
     * 头像key
     */
    private static final String AVATAR_STRING_KEY = "avatar";
    /**
     * 邮箱key
     */
    private static final String EMAIL_STRING_KEY = "email";
    /**
     * 手机key
     */
    private static final String PHONE_STRING_KEY = "phone";
    /**
     * 标题key
     */
    private static final String TITLE_STRING_KEY = "title";
    /**
     * 用户名key
     */
    private static final String USER_NAME_STRING_KEY = "user_name";
    /**
     * 供日历专用持续时间key
     */
    public static final String DURATION_INT_KEY = "duration";

    /**
     * 聊天室名称
     */
    public static final String CHAT_ROOM_NAME_STRING_KEY = "chatroom_name";
    /**
     * 聊天室ID
     */
    public static final String CHAT_ROOM_ID_STRING_KEY = "chatroom_id";

    /***聊天室类型key**/
    public static final String CHAT_ROOM_TYPE_INT_KEY = "chatroom_type";

    /**
     * 自动回复key
     */
    public static final String AUTO_REPLY_LIST = "auto_reply_list";

    /**
     * 引用消息key
     */
    public static final String REFERENCE_MSG_STRING_KEY = "refmsg";

    /**
     * 聊天历史记录消息类型
     */
    public static final String CHAT_HISTORY_CHAT_TYPE_INT_KEY = "history_type";
    /**
     * 聊天历史记录url连接key
     */
    public static final String CHAT_HISTORY_STRING_LIST_URL_KEY = "msg_list_url";

    /**
     * not_remind is read as an int by getMsgNotRemind, and illegal_type is read as a string by
     * getMsgIllegalType; txt and file are string constants named as values for illegal_type.
     */
    public static final String MSG_NOT_REMIND ="not_remind";
    public static final String SOURCE_TYPE_KEY ="source_type";
    public static final String ILLEGAL_TYPE_STR_KEY ="illegal_type";
    public static final String MSG_ILLEGAL_TYPE_TXT ="txt";
    public static final String MSG_ILLEGAL_TYPE_FILE ="file";
    /**
     * 验证key
     */
    public static final String VERIFY_KEY = "verify_key";
    /**
     * Int values for the mine_qr_page key. getAppDataInt returns 0 for a missing key, so an absent
     * entry reads the same as VERIFY_VALUE_MINE_QR_CODE_PAGE_CLOSE.
     */
    public static final String VERIFY_KEY_MINE_QR_CODE_PAGE = "mine_qr_page";
    public static final int VERIFY_VALUE_MINE_QR_CODE_PAGE_OPEN = 1;
    public static final int VERIFY_VALUE_MINE_QR_CODE_PAGE_CLOSE = 0;
    /**
     * In the same way, getVerifyForward returns 0 when forward is missing, and 0 equals
     * FORWARD_ASK, so an absent entry cannot be told apart from an ask.
     */
    public static final String VERIFY_FORWARD = "forward";
    public static final int FORWARD_ASK = 0;
    public static final int FORWARD_REPLY = 1;
    /**
     * 聊天历史记录本地路径
     */
    public static final String CHAT_HISTORY_STRING_LIST_LOCAL_PATH_KEY = "msg_list_local_path";
    /**
     * 聊天历史记录 指代的server名称
     */
    public static final String CHAT_HISTORY_SNAME_LIST_KEY = "sname_list";


    /**
     * 群聊名称
     */
    public static final String GROUP_NAME = "group_name";
    /**
     * 群code
     */
    public static final String GROUP_CODE = "group_code";
    /**
     * 邀请人
     */
    public static final String INVITER_NAME = "inviter_name";
    /**
     * 邀请人code
     */
    public static final String INVITER_CODE = "inviter_code";

    /**
     * getPinTime interprets pin_time by its boxed type; is_pin_top is read as an int, so a stored
     * Boolean true reads as 1.
     */
    public static final String PIN_TIME_LONG_KEY = "pin_time";
    public static final String IS_PIN_TOP_INT_KEY = "is_pin_top";

    /**
     * 来源类型
     */
    public static final int SOURCE_TYPE_AI = 1;
    public static final int SOURCE_TYPE_SERVER_ROBOT = 2;

    /**
     * 是否支持markdown
     */
    public static final String MARKDOWN_TYPE_KEY = "markdown";

    /**
     * Parses the value's text with Float.valueOf, so "2", "2.5" and a boxed Double 2.5 all work. A
     * missing key becomes the text "null", which fails to parse, is logged and yields 0.
     */
    public static float getAppDataFloat(final Map map, final String key) {
        if (map == null) {
            return 0;
        }
        try {
            return Float.valueOf(String.valueOf(map.get(key)));
        } catch (Exception e) {
            PalLog.e(TAG, "getAppDataFloat:exception!");
            return 0;
        }
    }

    /**
     * Works like getAppDataFloat but with double precision and a boxed Double result; a null map
     * or an unparsable value gives 0.0.
     */
    public static Double getAppDataDouble(final Map map, final String key) {
        if (map == null) {
            return 0.0;
        }
        try {
            return Double.valueOf(String.valueOf(map.get(key)));
        } catch (Exception e) {
            PalLog.e(TAG, "getAppDataDouble:exception!");
            return 0.0;
        }
    }

    /**
     * A Boolean maps to 1 or 0; anything else must render as integer text, so Integer 7 or "7"
     * gives 7. A missing key renders as "null", which throws, is logged and gives 0.
     */
    public static int getAppDataInt(final Map map, final String key) {
        if (map == null) {
            return 0;
        }
        try {
            Object objValue = map.get(key);
            if (objValue instanceof Boolean) {
                return (Boolean) objValue ? 1 : 0;
            } else {
                return Integer.valueOf(String.valueOf(objValue));
            }
        } catch (Exception e) {
            PalLog.e(TAG, "getAppDataInt:exception!");
            return 0;
        }
    }

    /**
     * The cast checks only that the value is a List, because element types are erased: a list of
     * non-Map elements passes here and fails only when an element is used. A non-list value throws
     * ClassCastException, which is caught and gives null; a missing key gives null without
     * logging.
     */
    @SuppressWarnings("unchecked")
    public static List<Map> getAppDataJsObjList(final Map map, final String key) {
        if (map == null) {
            return null;
        }
        try {
            return (List<Map>) map.get(key);
        } catch (Exception e) {
            PalLog.e(TAG, "getAppDataJsObjList:exception!");
            return null;
        }
    }

    /**
     * Parses through Double.parseDouble and truncates, so "12", "1.7E12" and a boxed Double 12.9
     * all work, the last giving 12. Values beyond the long range clamp to Long.MAX_VALUE or
     * Long.MIN_VALUE under Java's narrowing rules.
     */
    public static long getAppDataLong(final Map map, final String key) {
        if (map == null) {
            return 0;
        }

        try {
            return (long) (Double.parseDouble(String.valueOf(map.get(key))));
        } catch (Exception e) {
            PalLog.e(TAG, "getAppDataLong:exception!");
            return 0;
        }
    }

    /**
     * Unlike the numeric readers, a missing or null value returns an empty string rather than
     * failing, while a null map still returns null, so callers can see both null and "" for absent
     * data. Non-string values are rendered with String.valueOf, so Integer 5 becomes "5".
     */
    public static String getAppDataString(final Map map, final String key) {
        if (map == null) {
            return null;
        }

        try {
            Object value = map.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (Exception e) {
            PalLog.e(TAG, "getAppDataString:exception!");
            return null;
        }
    }

    /**
     * Uses the same unchecked cast as getAppDataJsObjList: only the List type is checked, and the
     * element types are not verified here.
     */
    @SuppressWarnings("unchecked")
    public static List<String> getAppDataStringList(final Map map, final String key) {
        if (map == null) {
            return null;
        }

        try {
            return (List<String>) map.get(key);
        } catch (Exception e) {
            PalLog.e(TAG, "getAppDataStringList:exception!");
            return null;
        }
    }

    /**
     * 获取头像
     *
     * @param map kvp
     * @return String 头像
     */
    public static String getAvatar(final Map map) {
        return getAppDataString(map, AVATAR_STRING_KEY);
    }

    /**
     * 获取历史聊天记录本地路径
     *
     * @param map kvp
     * @return String 本地路径
     */
    public static String getChatHistoryListLocalPath(final Map map) {
        return getAppDataString(map, CHAT_HISTORY_STRING_LIST_LOCAL_PATH_KEY);
    }

    /**
     * 获取聊天室ID
     *
     * @param map kvp
     * @return String 聊天室ID
     */
    public static String getChatRoomId(final Map map) {
        return getAppDataString(map, CHAT_ROOM_ID_STRING_KEY);
    }

    /**
     * 获取聊天室名
     *
     * @param map kvp
     * @return String 聊天室名
     */
    public static String getChatRoomName(final Map map) {
        return getAppDataString(map, CHAT_ROOM_NAME_STRING_KEY);
    }

    /**
     * 获取聊天室类型
     * 类型：0：群聊 1：单聊
     * @param map kvp
     * @return int 类型
     */
    public static int getChatRoomType(final Map map) {
        return getAppDataInt(map, CHAT_ROOM_TYPE_INT_KEY);
    }

    /**
     * 获取代码
     *
     * @param map kvp
     * @return String
     */
    public static String getCode(final Map map) {
        return getAppDataString(map, CODE_STRING_KEY);
    }

    /**
     * 获取持续时间
     *
     * @param map kvp
     * @return int
     */
    public static int getDuration(final Map map) {
        // Despite the INT in the key name, this reads through the float reader and truncates
        // toward zero. A stored 90.7 or "90.7" gives 90, and an Integer stored by setDuration
        // comes back unchanged.
        return (int) AppData.getAppDataFloat(map, AppData.DURATION_INT_KEY);
    }

    /**
     * 获取邮箱
     *
     * @param map kvp
     * @return string
     */
    public static String getEmail(final Map map) {
        return getAppDataString(map, EMAIL_STRING_KEY);
    }

    /**
     * 获取列表消息类型
     *
     * @param map kvp
     * @return 列表消息类型 3：日程 4：通讯录，5：任务, 6:公告, 7:弹窗,8 代码片段,9 位置共享,10 红包,11 文件,12 朋友圈
     */
    public static int getExtType(final Map map) {
        return getAppDataInt(map, EXT_TYPE_STRING_KEY);
    }

    /**
     * 获取历史聊天记录消息类型
     *
     * @param map kvp
     * @return int
     */
    public static int getHistoryChatType(final Map map) {
        return getAppDataInt(map, CHAT_HISTORY_CHAT_TYPE_INT_KEY);
    }

    /**
     * 获取历史聊天记录的url下载地址
     *
     * @param map kvp
     * @return url
     */
    public static String getHistoryMsgStrUrl(final Map map) {
        return getAppDataString(map, CHAT_HISTORY_STRING_LIST_URL_KEY);
    }

    /**
     * 获取历史聊天记录的server名称
     *
     * @param map kvp
     * @return string list
     */
    public static List<String> getHistorySnameStringList(final Map map) {
        return getAppDataStringList(map, CHAT_HISTORY_SNAME_LIST_KEY);
    }

    /**
     * Reads the mine_qr_page flag that setMineQrCode writes; compare the result with the OPEN and
     * CLOSE constants.
     */
    public static int getMineQrCode(final Map map) {
        return getAppDataInt(map, AppData.VERIFY_KEY_MINE_QR_CODE_PAGE);
    }

    /**
     * 获取消息类型（文本或者文件）
     *
     * @param map kvp
     * @return (ILLEGAL_TYPE_STR_KEY ) 的值
     */
    public static String getMsgIllegalType(final Map map) {
        return getAppDataString(map, AppData.ILLEGAL_TYPE_STR_KEY);
    }

    /**
     * 获取手机号码
     *
     * @param map kvp
     * @return string
     */
    public static String getPhone(final Map map) {
        return getAppDataString(map, PHONE_STRING_KEY);
    }

    /**
     * 获取置顶时间戳
     *
     * @param map kvp
     * @return long 置顶时间戳
     */
    public static long getPinTime(final Map map) {
        //Double类型按秒换算为毫秒，Long类型直接返回
        Object pinTime = map.get(AppData.PIN_TIME_LONG_KEY);
        // Dispatches on the boxed type of the stored value. A Double 1.5 becomes 1500, a Long 1500
        // stays 1500, and an Integer, a String or a missing value gives 0. The map must be
        // non-null, because map.get runs before any check.
        if (pinTime instanceof Double) {
            return (long) (AppData.getAppDataDouble(map, PIN_TIME_LONG_KEY) * 1000);
        } else if (pinTime instanceof Long) {
            // setPinTime stores a boxed Long, so a value written through it comes back here
            // unchanged.
            return getAppDataLong(map, AppData.PIN_TIME_LONG_KEY);
        }
        return 0;
    }

    /**
     * 获取引用消息
     *
     * @param map kvp
     * @return string
     */
    public static String getRefMsg(final Map map) {
        return getAppDataString(map, REFERENCE_MSG_STRING_KEY);
    }

    /**
     * 获取标题
     *
     * @param map kvp
     * @return string
     */
    public static String getTitle(final Map map) {
        return getAppDataString(map, TITLE_STRING_KEY);
    }

    /**
     * 获取URL
     *
     * @param map kvp
     * @return string
     */
    public static String getUrl(final Map map) {
        return getAppDataString(map, URL_STRING_KEY);
    }

    /**
     * 获取用户名
     *
     * @param map kvp
     * @return string
     */
    public static String getUser_name(final Map map) {
        return getAppDataString(map, USER_NAME_STRING_KEY);
    }

    /**
     * 设置头像
     *
     * @param map kvp
     */
    public static void setAvatar(final Map map, final String value) {
        // The setters put into the raw Map with no null check, so a null map throws
        // NullPointerException. Each value is stored with its own boxed type, and the readers
        // later convert it from its text.
        map.put(AVATAR_STRING_KEY, value);
    }


    /**
     * 设置历史记录本地路径
     *
     * @param map   kvp
     * @param value 路径
     */
    public static void setChatHistoryListLocalPath(Map map, String value) {
        map.put(CHAT_HISTORY_STRING_LIST_LOCAL_PATH_KEY, value);
    }

    /**
     * 设置聊天历史记录的url下载地址
     *
     * @param map   kvp
     * @param value 下载地址
     */
    public static void setChatHistoryListUrl(Map map, String value) {
        map.put(CHAT_HISTORY_STRING_LIST_URL_KEY, value);
    }

    /**
     * 设置聊天室ID
     *
     * @param map   kvp
     * @param value 聊天室ID
     */
    public static void setChatRoomId(final Map map, final String value) {
        map.put(CHAT_ROOM_ID_STRING_KEY, value);
    }

    /**
     * 设置聊天名称
     *
     * @param map   kvp
     * @param value 聊天室名称
     */
    public static void setChatRoomName(Map map, String value) {
        map.put(CHAT_ROOM_NAME_STRING_KEY, value);
    }

    /**
     * 设置聊天室类型
     *
     * @param map   kvp
     */
    public static void setChatRoomType(Map map, int value) {
        // Stores a boxed Integer, which getChatRoomType reads back through getAppDataInt.
        map.put(CHAT_ROOM_TYPE_INT_KEY, value);
    }

    /**
     * 设置代码
     */
    public static void setCode(final Map map, final String value) {
        map.put(CODE_STRING_KEY, value);
    }

    /**
     * 设置持续时间（用于日历）
     *
     * @param map   kvp
     * @param value 持续时间
     */
    public static void setDuration(final Map map, final int value) {
        map.put(DURATION_INT_KEY, value);
    }

    /**
     * 设置邮箱
     *
     * @param map   kvp
     * @param value 邮箱地址
     */
    public static void setEmail(final Map map, final String value) {
        map.put(EMAIL_STRING_KEY, value);
    }

    /**
     * 设置消息列表扩展消息类型
     *
     * @param map   kvp
     * @param value 类型
     */
    public static void setExtType(final Map map, final int value) {
        // Stored as a boxed Integer under ext_type and read back by getExtType.
        map.put(EXT_TYPE_STRING_KEY, value);
    }

    /**
     * 设置聊天记录类型
     *
     * @param map   kvp
     * @param value 历史记录类型
     */
    public static void setHistoryChatType(Map map, int value) {
        map.put(CHAT_HISTORY_CHAT_TYPE_INT_KEY, value);
    }

    /**
     * 设置聊天记录的Server
     *
     * @param map  kvp
     * @param list server名称
     */
    public static void setHistorySnameStringList(Map map, List<String> list) {
        // The list is stored under sname_list, and getHistorySnameStringList reads it back through
        // an unchecked List cast.
        map.put(CHAT_HISTORY_SNAME_LIST_KEY, list);
    }

    public static int getIsPinTop(final Map map) {
        return AppData.getAppDataInt(map, AppData.IS_PIN_TOP_INT_KEY);
    }

    public static void setIsPinTop(final Map map, final int isPinTop) {
        // Stores an int; getIsPinTop also accepts a Boolean under this key and maps true to 1.
        map.put(AppData.IS_PIN_TOP_INT_KEY, isPinTop);
    }

    public static void setMineQrCode(final Map map, final int num) {
        map.put(AppData.VERIFY_KEY_MINE_QR_CODE_PAGE, num);
    }

    /**
     * 设置文件或文本消息类型
     *
     * @param map  kvp
     * @param type 类型
     */
    public static void setMsgIllegalType(final Map map, final String type) {
        map.put(AppData.ILLEGAL_TYPE_STR_KEY, type);
    }

    /**
     * 设置手机号码
     *
     * @param map kvp
     */
    public static void setPhone(final Map map, final String value) {
        map.put(PHONE_STRING_KEY, value);
    }

    /**
     * 设置用户置顶时间戳
     *
     * @param map     kvp
     * @param pinTime 置顶时间戳
     */
    public static void setPinTime(final Map map, final long pinTime) {
        // Stores a boxed Long, which is the getPinTime branch that returns the value unchanged; a
        // Double stored under this key would instead be scaled by 1000.
        map.put(PIN_TIME_LONG_KEY, pinTime);
    }

    public static void setRefMsg(final Map map, final String value) {
        map.put(REFERENCE_MSG_STRING_KEY, value);
    }

    /**
     * 设置标题
     *
     * @param map   kvp
     * @param value 定义标题
     */
    public static void setTitle(final Map map, final String value) {
        map.put(TITLE_STRING_KEY, value);
    }

    /**
     * 设置URL
     *
     * @param map   kvp
     * @param value 连接URL地址
     */
    public static void setUrl(final Map map, final String value) {
        map.put(URL_STRING_KEY, value);
    }

    /**
     * 设置用户名称
     *
     * @param map   kvp
     * @param value 用户名
     */
    public static void setUser_name(final Map map, final String value) {
        map.put(USER_NAME_STRING_KEY, value);
    }

    public static int getVerifyForward(final Map map) {
        return getAppDataInt(map, AppData.VERIFY_FORWARD);
    }

    public static void setVerifyForward(final Map map, final int num) {
        map.put(AppData.VERIFY_FORWARD, num);
    }

    public static String getVerifyKey(final Map map) {
        return getAppDataString(map, AppData.VERIFY_KEY);
    }

    public static void setVerifyKey(final Map map, final String value) {
        map.put(AppData.VERIFY_KEY, value);
    }

    /**
     * auto_reply_list is read as a string; if the stored value is a List, String.valueOf renders
     * it through toString, for example "[a, b]".
     */
    public static String getAutoReplyStr(Map appData) {
        return AppData.getAppDataString(appData, AUTO_REPLY_LIST);
    }

    public static String getInviterName(final Map appData) {
        return AppData.getAppDataString(appData, INVITER_NAME);
    }

    public static String getInviterCode(final Map appData) {
        return AppData.getAppDataString(appData, INVITER_CODE);
    }


    public static String getGroupName(final Map appData) {
        return AppData.getAppDataString(appData, GROUP_NAME);
    }


    public static String getGroupCode(final Map appData) {
        return AppData.getAppDataString(appData, GROUP_CODE);
    }

    /**
     * A missing or non-integer value reads as 0, and a Boolean true reads as 1.
     */
    public static int getMsgNotRemind(final Map appData) {
        return AppData.getAppDataInt(appData, MSG_NOT_REMIND);
    }
}
