/*
 * Models one chat message as it is exchanged with the IM server and kept on the device. ChatMsg
 * holds the routing fields (sender, receiver, group, category), a nested Body with the
 * type-specific payload, and local state for sending, reading and audio playback. Gson fills the
 * @SerializedName fields from JSON, and the class is also Java-serializable; transient fields are
 * left out of both forms. Static string arrays group the type and category codes, and small static
 * helpers match a code against them to decide support, notifications, sound, record-table storage
 * and group handling. Further static helpers work out a message's peer code, display name, local
 * file path, file name and size, and whether it mentions or alerts the current user, whose code
 * comes from MemoryMgr or MyAppSetting.
 */
package com.pelnenex.tortatix.database.dao.domain;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.filedownloader.DownLoadStatus;
import com.pelnenex.tortatix.filedownloader.ProgressData;
import com.pelnenex.tortatix.fileupload.FileUploadInfoInterface;
import com.pelnenex.tortatix.loader.FileDownloader;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.model.UploadFileProgress;
import com.pelnenex.tortatix.utils.AbsolutePathReplaceUtil;
import com.pelnenex.tortatix.utils.CommonUtil;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.MD5Util;
import com.pelnenex.tortatix.utils.PalLog;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * getUploadId returns the message id, so upload tracking through FileUploadInfoInterface is keyed
 * by this id. Several helpers below take a ChatMsg argument instead of using this, so they also
 * accept null and log it rather than throwing.
 */
public class ChatMsg implements Serializable, FileUploadInfoInterface {


    /***********
     * 大分类 *
     ************/
    // 命令
    public static final String CATEGORY_CMD = "cmd";

    // 普通消息
    public static final String CATEGORY_MSG = "msg";
    // 通知消息
    public static final String CATEGORY_NOTI = "noti";
    /*************************
     * 子分类 - 消息类型
     ************************/

    public static final String TYPE_TXT = "txt";

    /**
     * isTip compares against exactly this code. Its case and spelling must match what the server
     * sends, because every lookup in this class is a case-sensitive string equality.
     */
    public static final String TYPE_TIP = "tip";

    /**
     * TYPE_IMG is the one type for which getMsgLocalFilePath prefers the original-image path, and
     * for which getMsgFileName can pick a gif or jpg suffix.
     */
    public static final String TYPE_IMG = "img";

    /**
     * For this type getMsgFileName falls back to a "<millis>.mp4" name when no name is known. The
     * type is also in TYPE_SHOW_FILE_UPLOAD_CAN_CANCEL, so its uploads can be cancelled.
     */
    public static final String TYPE_MOV = "mov";

    public static final String TYPE_AUDIO = "audio";

    public static final String TYPE_FILE = "file";

    /**
     * A mix message carries a list of Body.Mix parts. getMsgLocalFilePath takes its file from the
     * last image part, and getMixContent takes its text from the first text part.
     */
    public static final String TYPE_MIX = "mix";

    public static final String TYPE_RICH = "rich";

    public static final String TYPE_CONTACT = "contact";

    /**
     * GROUP_OPERATE lists this code together with remove, refresh, mute and leader-set, so
     * isGroupOperateMsg is true for all five. The online and offline codes declared among them are
     * not in that array.
     */
    public static final String TYPE_GROUP_ADD = "gadd";
    // 删除成员
    public static final String TYPE_GROUP_REMOVE = "grm";
    // 刷新群
    public static final String TYPE_GROUP_REFRESH = "gref";
    // 全员禁言
    public static final String TYPE_GROUP_MUTE = "gmute";
    // 成员上线通知
    public static final String TYPE_ONLINE = "online";
    // 成员离线通知
    public static final String TYPE_OFFLINE = "offline";
    // 转让群
    public static final String TYPE_GROUP_LEADER_SET = "glset";

    // 添加好友申请
    public static final String TYPE_CONTACT_APPLY = "capply";
    // 同意
    public static final String TYPE_CONTACT_AGREE = "cagree";
    // 删除
    public static final String TYPE_CONTACT_REMOVE = "crm";
    // 拒绝
    public static final String TYPE_CONTACT_REFUSE = "crefuse";

    // 通讯录更新
    public static final String TYPE_PUPDATE = "pupdate";

    // 撤回
    public static final String TYPE_WITHDRAW = "withdraw";
    /**
     * Kick appears only in TYPE_All_SUPPORT among the lookup arrays, so it passes the support
     * check but none of the notification, sound or group-operation checks.
     */
    public static final String TYPE_KICK = "kick";
    public static final String TYPE_VIEW_MSG = "view";

    /**
     * Compose is in the record-table blacklist together with mark-read, so
     * isInSaveMsgRecordTableBlacklistType is true for it.
     */
    public static final String TYPE_COMPOSE = "compose";
    //邀请好友入群的请求
    public static final String TYPE_GROUP_INVITE = "ginv";
    /**
     * Both do-not-disturb codes are in TYPE_All_SUPPORT only. Nothing in this class links them to
     * the NUMVAL_DND constants.
     */
    public static final String TYPE_PDND = "pdnd";
    public static final String TYPE_GDND = "gdnd";

    // 已阅消息
    public static final String TYPE_MARK_READ = "markread";
    /**
     * The sync codes are compared as whole strings. isSyncReadMsg checks the body type against
     * TYPE_SYNC_READ only, so pin-top sync messages do not match it.
     */
    public static final String TYPE_SYNC_PIN_TOP = "syncpintop";
    public static final String TYPE_SYNC_READ = "syncread";

    /**
     * The hyphen is part of the code; lookups compare whole strings, so "refresh-data" and
     * "refresh_data" are different types.
     */
    public static final String TYPE_REFRESH_DATA = "refresh-data";
    public static final String TYPE_REFRESH_CONFIG = "refresh-config";

    /**
     * 公告
     */
    // 新的公告
    public static final String TYPE_NEW_BULLETIN = "newbulletin";
    // 公告更新
    public static final String TYPE_UPDATE_BULLETIN = "updatebulletin";
    // 公告删除
    public static final String TYPE_DEL_BULLETIN = "delbulletin";

    /**
     * 群公告
     */
    public static final String TYPE_BULLETIN = "bulletin";
    public static final String TYPE_TODO = "todo";
    /**
     * 生客申请
     */
    public static final String TYPE_GAPPLY = "gapply";
    /**
     * Note and general-notify both raise notifications, but only note is in
     * TYPE_NEED_VIVRATE_SOUND. General-notify is also in TYPE_NOTIFICATION_NOT_GO_TO_CHATACTIVITY.
     */
    public static final String TYPE_NOTE = "note";
    public static final String TYPE_GENERAL_NOTIFY = "general-notify";
    public static final String TYPE_REJECT = "reject";
    public static final String TYPE_GCATE = "gcate";
    public static final String TYPE_GACC = "gacc";
    /**
     * History is not listed in any lookup array here, so isInAllSupportType returns false for it.
     */
    public static final String TYPE_HISTORY = "history";

    /**
     * Lock is listed in both TYPE_All_SUPPORT and GROUP_OPERATE.
     */
    public static final String TYPE_G_LOCK = "glock";

    /**
     * This is a subtype code, not a body type. It still sits in TYPE_MSG_WITH_FILE beside the type
     * codes, so a caller checking a long-text message against that array must pass the subtype,
     * not the type.
     */
    public static final String SUBTYPE_LONG_TXT = "longtxt";

    private static final String TAG = "ChatMsg";
    /**
     * Java deserialization rejects stored instances whose UID differs from this value, with
     * InvalidClassException. Changing it makes every ChatMsg written before the change unreadable.
     */
    private static final long serialVersionUID = -7397546383494811098L;
    // 多媒体消息语音播放进度相关数据以及状态
    public static final String KEY_AUDIO_PLAYED_DURATION = "played_duration";
    /**
     * These keys index richStateMap. getAllDuration, getPlayedProcess and getPlayState read them
     * back and return 0 when a key was never put.
     */
    public static final String KEY_AUDIO_ALL_DURATION = "all_duration";
    public static final String KEY_AUDIO_PLAY_STATE = "play_state";
    /**
     * isMsgNotReply treats a sender code equal to this value as a system sender.
     */
    public static final String SEND_CODE_SYS = "99";
    /**
     * Compared with Body.org. getMsgLocalFilePath takes the original-image path only when org
     * equals ORG_YES (1); any other value uses the normal file path.
     */
    public static final int ORG_NONE = 0;
    public static final int ORG_YES = 1;
    public static final int C_AGREE_FROM_SCAN = 1;
    /**
     * 主要服务器支持的分类和消息子分类
     **/
    public static final String[] CATE_ALL_SUPPORT = new String[]{CATEGORY_CMD, CATEGORY_MSG, CATEGORY_NOTI};
    /**
     * TYPE_VERIFY is declared further down, but this qualified reference is allowed and is not
     * null: as a compile-time constant it is inlined when this array is built.
     */
    public static final String[] TYPE_All_SUPPORT = new String[]{TYPE_TXT, TYPE_IMG, TYPE_AUDIO, TYPE_FILE,
            TYPE_MIX, TYPE_GROUP_ADD, TYPE_GROUP_REMOVE, TYPE_GROUP_REFRESH, TYPE_GROUP_MUTE, TYPE_GROUP_LEADER_SET,
            TYPE_WITHDRAW, TYPE_ONLINE, TYPE_OFFLINE, TYPE_KICK, TYPE_CONTACT_APPLY, TYPE_CONTACT_AGREE,
            TYPE_CONTACT_REMOVE, TYPE_CONTACT_REFUSE, TYPE_COMPOSE,
            TYPE_GROUP_INVITE, TYPE_MARK_READ, TYPE_TIP, TYPE_SYNC_READ, TYPE_MOV, TYPE_BULLETIN,
            TYPE_NEW_BULLETIN, TYPE_UPDATE_BULLETIN, TYPE_DEL_BULLETIN, TYPE_GAPPLY, TYPE_GACC,
            TYPE_GCATE, TYPE_PUPDATE, TYPE_CONTACT, ChatMsg.TYPE_VERIFY, TYPE_PDND, TYPE_GDND, TYPE_SYNC_PIN_TOP, TYPE_RICH,
            TYPE_G_LOCK, TYPE_TODO, TYPE_REFRESH_CONFIG, TYPE_REFRESH_DATA, TYPE_NOTE, TYPE_GENERAL_NOTIFY,
            TYPE_REJECT, TYPE_VIEW_MSG};
    // 不写入消息记录表的类型
    public static final String[] TYPE_SAVE_MSG_RECORD_TABLE_BLACK_LIST = new String[]{TYPE_COMPOSE, TYPE_MARK_READ};
    /*组操作消息*/
    public static final String[] GROUP_OPERATE = new String[]{TYPE_GROUP_ADD, TYPE_GROUP_REMOVE, TYPE_GROUP_REFRESH, TYPE_GROUP_LEADER_SET, TYPE_GROUP_MUTE, TYPE_WITHDRAW, TYPE_GROUP_INVITE, TYPE_NEW_BULLETIN, TYPE_UPDATE_BULLETIN, TYPE_DEL_BULLETIN, TYPE_GCATE, TYPE_G_LOCK};

    /**
     * getMsgFileName uses IMG_GIF or IMG_JPG as the suffix of a generated image name, chosen by
     * ImageLoaderUtils.isGif on the local path.
     */
    public static final String IMG_JPG = "jpg";
    public static final String IMG_PNG = "png";
    public static final String IMG_GIF = "gif";
    public static final String AAC_VOICE = "aac";
    /**
     * isInMsgCate matches against this array. Rich, tip and the command codes are left out, so
     * isInMsgCate returns false for them.
     */
    public static final String[] TYPE_CATE_MSG = new String[]{TYPE_TXT, TYPE_IMG, TYPE_AUDIO, TYPE_FILE, TYPE_MIX, TYPE_MOV, TYPE_CONTACT, TYPE_TODO, TYPE_NOTE};
    /**
     * isInNotificationNotGoToChatActivity matches against these three codes.
     */
    public static final String TYPE_NOTIFICATION_NOT_GO_TO_CHATACTIVITY[] = new String[]{TYPE_GROUP_INVITE, TYPE_GROUP_REMOVE, TYPE_GENERAL_NOTIFY};
    private static final String MSG_KEY_MSG_ID = "msgId";
    private static final String MSG_KEY_TIMESTAMP = "timestamp";
    private static final String MSG_KEY_CATE = "cate";
    private static final String MSG_KEY_GROUP_ID = "groupId";
    private static final String MSG_KEY_RECEIVER_CODE = "receiverCode";
    private static final String MSG_KEY_RECEIVER_NAME = "receiverName";
    private static final String MSG_KEY_SENDER_CODE = "senderCode";
    private static final String MSG_KEY_SENDER_NAME = "senderName";
    public static final String TYPE_VERIFY = "verify";
    /**
     * Withdraw and the two bulletin codes raise notifications but are not in
     * TYPE_NEED_VIVRATE_SOUND, so they notify without vibration or sound.
     */
    public static final String[] TYPE_NEED_SHOW_NOTIFICATION = new String[]{TYPE_TXT, TYPE_IMG, TYPE_AUDIO, TYPE_FILE, TYPE_MIX, TYPE_CONTACT, TYPE_NEW_BULLETIN, TYPE_UPDATE_BULLETIN, TYPE_RICH, TYPE_MOV, TYPE_TODO, TYPE_NOTE, TYPE_GENERAL_NOTIFY, TYPE_WITHDRAW};
    public static final String[] TYPE_NEED_VIVRATE_SOUND = new String[]{TYPE_TXT, TYPE_IMG, TYPE_AUDIO, TYPE_FILE, TYPE_MIX, TYPE_CONTACT, TYPE_RICH, TYPE_MOV, TYPE_TODO, TYPE_NOTE};
    public static final String[] TYPE_SHOW_FILE_UPLOAD_CAN_CANCEL = new String[]{TYPE_MOV, TYPE_FILE};
    /********************************
     * ------------需要填充tfs_file表的类型----------
     *********************************/
    public static final String[] TYPE_NEED_FILL_TFS_TABLE = new String[]{TYPE_TXT, TYPE_MIX, TYPE_RICH, TYPE_TODO, TYPE_FILE};
    /**
     * Unlike the other arrays, this one mixes type codes with SUBTYPE_LONG_TXT.
     */
    public static final String[] TYPE_MSG_WITH_FILE = new String[]{TYPE_IMG, TYPE_AUDIO, TYPE_MOV, TYPE_MIX, SUBTYPE_LONG_TXT, TYPE_FILE};
    // 0为普通聊天消息;1表示音频通话消息
    public static final int MSG_EXT_TYPE_NONE = 0;
    /**
     * The two MSG_EXT_TYPE values are 0 for an ordinary chat message and 1 for an audio-call
     * message.
     */
    public static final int MSG_EXT_TYPE_AUDIO = 1;
    /**
     * This is a value for the ua field that records the sending client.
     */
    public static final int USERAGENT_ANDROID = 2;
    /**
     * The online statuses are distinct powers of two (0, 2, 4, 8). isShowReadNum compares with ==
     * only, so a value such as 6 (mobile 2 plus web 4) does not match USER_ONLINE_STATUE_MOBILE.
     */
    public static final int USER_ONLINE_STATUE_OFFLINE = 0; //用户离线
    public static final int USER_ONLINE_STATUE_MOBILE = 2; //用户手机端在线
    public static final int USER_ONLINE_STATUE_WEB = 4;  //用户Web端在线
    public static final int USER_ONLINE_STATUE_PC = 8;  //用户PC端在线
    /**
     * These are the two Body.level values that getActualLevel produces: LEVEL_NORMAL (0) for the
     * user's own messages and LEVEL_RECEIPT (2) for most others.
     */
    public static final int LEVEL_NORMAL = 0;
    public static final int LEVEL_RECEIPT = 2;
    public static final int INPUT_FREE = 0;
    public static final int INPUT_ING = 1;
    /**
     * The steps of the inSendStatus field run from compression (1) to upload (2) to sending the IM
     * message (3). The initial state 0 has no constant here.
     */
    public static final int IN_SEND_STATUS_COMPRESS = 1;
    public static final int IN_SEND_STATUS_UPLOAD = 2;
    public static final int IN_SEND_STATUS_SEND_IM = 3;
    /**
     * These are the values of sendState. isMsgInSending is true for SEND_STATE_ING (2) and
     * SEND_STATE_FILE_SENDING (4) only, so a paused upload (5) does not count as sending.
     */
    public static final int SEND_STATE_INIT = 0;
    public static final int SEND_STATE_SUCC = 1;
    public static final int SEND_STATE_ING = 2;
    public static final int SEND_STATE_FAIL = 3;
    public static final int SEND_STATE_FILE_SENDING = 4;              // 多媒体消息正在发送
    public static final int SEND_STATE_FILE_PAUSE = 5;                // 暂停多媒体消息发送
    public static final int NUMVAL_DND = 1;
    public static final int NUMVAL_DND_DEFAULT = 0;
    //推送类型:
    public static final int PUSH_TYPE_DEFAULT_PUSH = 0;                        // 默认提醒
    /**
     * These values match Body.pushtype and the predicates isPushTypeDefault, isPushTypeForce and
     * isPushTypeSilent. A pushtype outside 0 to 2 makes all three return false.
     */
    public static final int PUSH_TYPE_FORCE_PUSH = 1;                        // 强制提醒
    public static final int PUSH_TYPE_SILENCE_PUSH = 2;                        // 静默通知

    /**
     * Gson reads the JSON key "msgId" into id. getUploadId returns it, so it is also the upload
     * key.
     */
    @SerializedName("msgId")
    private String id; // 消息ID
    /**
     * The server timestamp is kept as a string. The separate long time field is the one that
     * chatMsgTimevalLessThanTimestamp compares, and nothing here converts between the two.
     */
    @SerializedName("timestamp")
    private String timeval;
    @SerializedName("cate")
    private String cate; // 分为命令，普通，通知
    @SerializedName("senderName")
    private String sname;
    @SerializedName("senderCode")
    private String scode;
    @SerializedName("receiverName")
    private String rname;
    @SerializedName("receiverCode")
    private String rcode;
    @SerializedName("groupId")
    private String gcode;
    private String gname;
    /**
     * memoSname is transient, so it is neither serialized nor read from JSON by Gson. It has to be
     * set after loading for getShowSname and getShowSname3 to use it.
     */
    private transient String memoSname;// 备注名
    /**
     * isBeAt and isBeAtInCateMsg scan remindcodes, while isArrowMsgRemindsMe and
     * isCloudPiercingArrowMsg use alertcodes.
     */
    private String[] remindcodes;// 消息 AT 的人员列表
    private String[] alertcodes;// 穿透提醒的人员列表
    /**
     * The body may be null. Most static helpers return a default for a null body, but
     * resetSendOrDownloadFileState dereferences it without a check.
     */
    private Body body;
    // 本地状态表示消息发送或者文件发送 0 初始状态 1 文件压缩 2 文件上传 3 发送im消息
    private int inSendStatus;
    // 是否是从服务器下载的历史消息
    private boolean isHistoryMsg;
    /**
     * syncRead, markRead, unRead and the mark-read list are plain fields with setters; no method
     * in this class derives them.
     */
    private boolean syncRead;
    private boolean markRead;
    private List<String> markreadDestScodeList;
    private boolean unRead;
    /**
     * chatMsgTimevalLessThanTimestamp compares time as a long. The unit is whatever the caller
     * stored.
     */
    private long time;
    private long withdrawTime;
    // 多媒体消息相关字段
    private transient Map<String, Integer> richStateMap = new HashMap<>();
    // 发消息的UA
    private int ua;
    // 消息的发送状态,0:初始状态, 1:发送成功，2:发送中， 3:发送失败，4：文件发送中。
    private int sendState = SEND_STATE_SUCC;
    // 判定消息是否为非法消息
    private boolean illegalMsg = false;
    // 是否需要强制增加未读数
    private boolean isUnReadCountForcedAddOne;
    /**
     * When set, nickSname is added through the username_suffix string resource by getShowSname,
     * getShowSname2 and getShowSname3.
     */
    private String nickSname;
    /**
     * jsonContent is transient: it lives only in memory and is not kept in either serialized form.
     */
    private transient String jsonContent;
    // 消息倒计时完成的秒数
    private transient int curCountDownSecond;
    // 消息倒计时的最大秒数
    private transient int maxCountDownSecond;
    /**
     * This playback flag is transient, so it reads false after deserialization no matter what it
     * was when the object was written.
     */
    private transient boolean isAudioPlaying;
    /**
     * Also transient, so after Java deserialization it is back to false whatever was set before.
     */
    private transient boolean mIsNotSaveFileUploadStatus = false;

    /**
     * Counts the bytes of the platform-default encoding, which is UTF-8 on Android. For example,
     * 500 three-byte CJK characters give 1500 bytes and are not long, 501 give 1503 and are long,
     * and 1501 ASCII characters are long. A null text is never long.
     */
    public static boolean checkTextIsLongMsg(String text) {
        return text != null && text.getBytes().length > 1500;
    }

    // 自己发的消息为普通级别，机器人消息保持原级别，其余普通级别改为回执级别
    public static int getActualLevel(boolean keepLevel, String userCode, int level, String msgType) {
        // keepLevel true returns level unchanged. Otherwise: the user's own code gives
        // LEVEL_NORMAL, a robot code keeps level, and any other sender turns 0 into LEVEL_RECEIPT
        // while keeping any other value. For example, a stranger's message with level 0 becomes 2.
        if (!keepLevel) {
            if (!StringUtils.isEmpty(userCode)) {
                if (userCode.equals(MemoryMgr.getInstance().getSelfCode())) {
                    return LEVEL_NORMAL;
                }
                if (MemoryMgr.getInstance().getRobotList().contains(userCode)) {
                    return level;
                }
            } else {
                // An empty userCode is only logged. It still falls through to the 0-to-2 change
                // below, so (false, "", 0, t) returns 2.
                PalLog.e(TAG, "getActualLevel userCode->error");
            }
            if (level == LEVEL_NORMAL) {
                level = LEVEL_RECEIPT;
            }
        }
        return level;
    }

    /**
     * Returns 0 for a null message or body. It keeps a non-zero size from the body and only
     * otherwise measures the local file.
     */
    public static long getOriginfilesizeIfZero(ChatMsg chatMsg) {
        long originfilesize = 0;
        if (chatMsg == null) {
            return originfilesize;
        }
        Body chatMsgBody = chatMsg.getBody();
        if (chatMsgBody == null) {
            return originfilesize;
        }

        // 当 IM 没有传文件大小时，从本地获取大小
        originfilesize = chatMsgBody.getOriginfilesize();
        // For example, a body with originfilesize 0 whose path from getMsgLocalFilePath points to
        // an existing 2048-byte file returns 2048. If that file does not exist, the result stays
        // 0.
        if (originfilesize == 0) {
            String filePath = getMsgLocalFilePath(chatMsg);
            if (FileUtils.isFileExists(filePath)) {
                originfilesize = new File(filePath).length();
            }
        }

        return originfilesize;
    }

    // ex. 1234.jpg
    public static String getMsgFileName(ChatMsg chatMsg) {
        // Returns "" for a null message or body. After that, the order is: the body's fname, then
        // the file name taken from the local path, then, for images and videos only, a generated
        // name.
        if (chatMsg == null || chatMsg.getBody() == null) {
            PalLog.e(TAG, "getMsgFileName: chatMsg is null>error!");
            return "";
        }

        String fileName = chatMsg.getBody().getFname();

        if (StringUtils.isEmpty(fileName)) {

            // Reached only when fname is empty. For types other than img and mov, the value taken
            // from the path is returned as is, even if it is empty.
            fileName = FileUtils.getFileName(getMsgLocalFilePath(chatMsg));
            if (TextUtils.isEmpty(fileName)) {
                String type = chatMsg.getBody().getType();
                String suffix = "";
                if (TYPE_IMG.equals(type)) {
                    // The generated name is the current time in milliseconds plus a suffix, such
                    // as "<millis>.jpg" or "<millis>.gif". Calling it twice can therefore return
                    // different names for the same message.
                    suffix = ImageLoaderUtils.isGif(getMsgLocalFilePath(chatMsg)) ? IMG_GIF : IMG_JPG;
                    fileName = System.currentTimeMillis() + "." + suffix;
                } else if (TYPE_MOV.equals(type)) {
                    suffix = "mp4";

                    fileName = System.currentTimeMillis() + "." + suffix;
                }
            }

        }
        return fileName;
    }

    // 图片消息在 org 为 1 时优先使用原图路径
    public static String getMsgLocalFilePath(ChatMsg chatMsg) {
        // Every path comes from getReplaced... accessors, so callers get paths passed through
        // AbsolutePathReplaceUtil and never the stored filePath. A null message or body gives "".
        if (chatMsg == null || chatMsg.getBody() == null) {
            PalLog.e(TAG, "getMsgFilePath: chatMsg is null>error!");
            return "";
        }
        String msgLocalFilePath = "";
        String type = chatMsg.getBody().getType();

        if (TYPE_IMG.equals(type)) {
            // With org == ORG_YES the original-image path is preferred, and the normal file path
            // is used when that is empty. Any other org uses the normal path directly.
            if (chatMsg.getBody().getOrg() == ORG_YES) {
                msgLocalFilePath = chatMsg.getBody().getReplacedOriginImagePath();
                if (StringUtils.isEmpty(msgLocalFilePath)) {
                    msgLocalFilePath = chatMsg.getBody().getReplacedFilePath();
                }
            } else {
                msgLocalFilePath = chatMsg.getBody().getReplacedFilePath();
            }
        } else if (TYPE_MIX.equals(type)) {
            // The loop does not break, so when a mix has several image parts the last one wins. A
            // mix with no image part returns "".
            List<Body.Mix> mixList = chatMsg.getBody().getMixList();
            if (mixList != null && mixList.size() > 0) {
                for (int i = 0; i < mixList.size(); i++) {
                    Body.Mix mix = mixList.get(i);
                    if (Body.Mix.IMAGE.equals(mix.getMixType())) {
                        msgLocalFilePath = mix.getReplacedFilePath();
                    }
                }
            }
        } else {
            msgLocalFilePath = chatMsg.getBody().getReplacedFilePath();
        }
        return msgLocalFilePath;
    }

    // 获取历史消息在本地的缓存路径
    public static String getHistoryMsgCachePath(String url) {
        // The key is the 32-character MD5 of the URL, so the same URL always maps to the same file
        // in the long-text folder.
        String md5Url = MD5Util.get32MD5(url);
        return FileDownloader.getFilePathForHistoryMsg(FileUtils.getFolderLongText(), md5Url, 4);
    }

    // 判断该消息是否不需要回复
    public static boolean isMsgNotReply(ChatMsg chatMsg) {
        // A null message or body counts as "not reply" (true), and so does an empty sender code.
        // The result is true for system or robot senders.
        if (chatMsg == null || chatMsg.getBody() == null) {
            PalLog.e(TAG, "notMsgReply: chatMsg is null>error!");
            return true;
        }
        String scode = chatMsg.getScode();
        if (StringUtils.isEmpty(scode)) {
            return true;
        }
        // 机器人消息或者系统消息
        return SEND_CODE_SYS.equals(scode) || MemoryMgr.getInstance().getRobotList().contains(scode);
    }

    // 当前用户的这个消息是群消息还是个人消息
    public static boolean isTroopMsg(ChatMsg chatMsg) {
        // The only test is whether gcode is non-empty. A null message is logged and treated as a
        // one-to-one message (false).
        if (chatMsg == null) {
            PalLog.d(TAG, "isTroopMsg 参数为空");
            return false;
        }
        return !TextUtils.isEmpty(chatMsg.getGcode());
    }

    /**
     * Group messages give gcode. For one-to-one messages the peer depends on direction: an
     * incoming message gives scode and an outgoing one gives rcode. For example, with self "A" and
     * a message from "B" to "A", the result is "B".
     */
    public static String getRemoteCode(ChatMsg msg) {
        if (msg == null) {
            PalLog.d(TAG, "getRemoteCode 参数为空");
            return null;
        }
        if (ChatMsg.isTroopMsg(msg)) {
            return msg.getGcode();
        } else {
            String selfCode = MemoryMgr.getInstance().getSelfCode();
            if (ChatMsg.isComingMessage(selfCode, msg)) {
                return msg.getScode();
            } else {
                return msg.getRcode();
            }
        }
    }

    // 主要获取单聊时remoteName哪个字段有值
    public static String getRemoteName(ChatMsg msg) {
        // Unlike getRemoteCode, this reads the self code from MyAppSetting and never checks for a
        // group message. It returns sname for incoming messages and rname otherwise.
        if (msg == null) {
            PalLog.d(TAG, "getRemoteName 参数为空");
            return null;
        }
        String selfCode = MyAppSetting.getCode(MyAppApplication.getContext());
        if (ChatMsg.isComingMessage(selfCode, msg)) {
            return msg.getSname();
        } else {
            return msg.getRname();
        }
    }

    /**
     * A null message is never "less than" the timestamp. The comparison is strict, so a message
     * whose time equals the timestamp returns false.
     */
    public static boolean chatMsgTimevalLessThanTimestamp(ChatMsg msg, long timestamp) {
        if (msg == null) {
            return false;
        }
        return msg.getTime() < timestamp;
    }

    /**
     * True only for mov and file, the types in TYPE_SHOW_FILE_UPLOAD_CAN_CANCEL. An empty type is
     * logged as an error.
     */
    public static boolean isMsgCanCancelFileUpload(String msgType) {
        if (TextUtils.isEmpty(msgType)) {
            PalLog.e(TAG, "isMsgCanCancelFileUpload:msgType is null>error");
            return false;
        }
        return CommonUtil.containInStringArray(TYPE_SHOW_FILE_UPLOAD_CAN_CANCEL, msgType);
    }

    /**
     * This and the similar isIn... lookups below return false for an empty code. The match is
     * exact and case-sensitive and walks the array in order.
     */
    public static boolean isGroupOperateMsg(String msgType) {
        if (!TextUtils.isEmpty(msgType)) {
            return Arrays.asList(GROUP_OPERATE).contains(msgType);
        }
        PalLog.d(TAG, "isGroupOperateMsg 参数为空 msgType->" + msgType);
        return false;
    }

    /**
     * 是否是消息类型
     */
    public static boolean isInMsgCate(String msgType) {
        if (!TextUtils.isEmpty(msgType)) {
            return Arrays.asList(TYPE_CATE_MSG).contains(msgType);
        }
        PalLog.d(TAG, "isInMsgCate 参数为空 msgType->" + msgType);
        return false;
    }

    /**
     * 是否是在TYPE_All_SUPPORT类型中
     */
    public static boolean isInAllSupportType(String msgType) {
        if (!TextUtils.isEmpty(msgType)) {
            return Arrays.asList(TYPE_All_SUPPORT).contains(msgType);
        }
        PalLog.d(TAG, "isInAllSupportType 参数为空 msgType->" + msgType);
        return false;
    }

    /**
     * 是否是在CATE_ALL_SUPPORT类型中
     */
    public static boolean isInAllSupportCate(String msgCate) {
        if (!TextUtils.isEmpty(msgCate)) {
            return Arrays.asList(CATE_ALL_SUPPORT).contains(msgCate);
        }
        PalLog.d(TAG, "isInAllSupportCate 参数为空 cate->" + msgCate);
        return false;
    }

    /**
     * The decision rests on msgType alone; the chatMsg argument is not read.
     */
    public static boolean isNeedFillTfsTable(ChatMsg chatMsg, String msgType) {
        if (TextUtils.isEmpty(msgType)) {
            PalLog.e(TAG, "isNeedFillTfsTable:msgType is null>error");
            return false;
        }
        return CommonUtil.containInStringArray(TYPE_NEED_FILL_TFS_TABLE, msgType);
    }

    // 是否包含文本内容
    public static boolean isContainTextMsg(ChatMsg chatMsg) {
        // True when the body type is exactly txt or mix. A null message or body gives false.
        if (chatMsg == null || chatMsg.getBody() == null) {
            PalLog.e(TAG, "isContainTextMsg: chatMsg is null>error!");
            return false;
        }
        return chatMsg.getBody().getType().equals(TYPE_TXT) || chatMsg.getBody().getType().equals(TYPE_MIX);
    }

    /**
     * This clears the download status and the download and upload progress. progressData and
     * downLoadStatus are non-transient, so clearing them also keeps them out of the next
     * serialized copy.
     */
    private void resetSendOrDownloadFileState() {
        getBody().setDownLoadStatus(null);
        getBody().setProgressData(null);
        getBody().setUploadFileProgress(null);
    }

    public void resetAppData() {
        try {
            getBody().getType();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The body must be non-null, since resetSendOrDownloadFileState calls getBody() without a
     * check.
     */
    public void resetMessageContent() {
        resetAppData();
        resetSendOrDownloadFileState();
    }

    /**
     * 离线消息是否合法
     */
    public boolean isOfflineMsgValid() {
        // A message is valid only if its cate is one of the three supported categories and it has
        // a body. Group messages then pass at once. A one-to-one message passes only when the
        // current user is its sender or receiver, or when the current user's code is not yet known
        // (empty).
        if (TextUtils.isEmpty(cate) || !ChatMsg.isInAllSupportCate(cate)) {
            PalLog.d(TAG, "isOfflineMsgValid cate=" + cate);
            return false;
        }

        if (body == null) {
            PalLog.d(TAG, "isOfflineMsgValid body=null");
            return false;
        }
        // For example, with self "A", a message from "B" to "C" is rejected, while "B" to "A" is
        // accepted.
        if (!ChatMsg.isTroopMsg(this)) {
            String selfCode = MemoryMgr.getInstance().getSelfCode();
            return TextUtils.isEmpty(selfCode) || selfCode.equals(scode) || selfCode.equals(rcode);
        }
        return true;
    }

    /**
     * 是否是历史消息.
     *
     * @return true 是<br/> false 不是
     */
    public boolean isHistoryMsg() {
        return isHistoryMsg;
    }

    /**
     * 设置是否是历史消息
     *
     * @param isHistoryMsg true 是 <br/>false 不是
     */
    public void setIsHistoryMsg(boolean isHistoryMsg) {
        this.isHistoryMsg = isHistoryMsg;
    }

    // 判断是否显示已读未读
    public boolean isShowReadNum(int onlineStatus) {
        // Read counts show either when the status is exactly mobile online (2) or when the message
        // has alert codes.
        return onlineStatus == USER_ONLINE_STATUE_MOBILE || isCloudPiercingArrowMsg();
    }

    /**
     * A name that already ends in ")" is shown as is by getShowSname and getShowSname2, so no
     * nickname suffix is appended to it.
     */
    private boolean isSnameEndWithBracket() {
        return sname != null && sname.endsWith(")");
    }

    // 包括备注名和用户名的显示处理。
    public String getShowSname() {
        // Priority order: memo name on its own, then a name already ending in ")", then sname plus
        // the nickname suffix, then bare sname. The resource lookup needs MyAppApplication's
        // context to be available.
        String showName;
        if (!TextUtils.isEmpty(memoSname)) {
            showName = memoSname;
        } else if (isSnameEndWithBracket()) {
            showName = sname;
        } else if (!TextUtils.isEmpty(nickSname)) {
            showName = sname + MyAppApplication.getContext().getString(R.string.username_suffix, nickSname);
        } else {
            showName = sname;
        }
        return showName;
    }

    // 不含备注名的显示处理
    public String getShowSname2() {
        // Same as getShowSname but ignores memoSname, so the result is always based on sname.
        String showName;
        if (isSnameEndWithBracket()) {
            showName = sname;
        } else if (!TextUtils.isEmpty(nickSname)) {
            showName = sname + MyAppApplication.getContext().getString(R.string.username_suffix, nickSname);
        } else {
            showName = sname;
        }
        return showName;
    }

    // 一级显示：备注名+用户名，二级显示：用户名+昵称
    public String getShowSname3() {
        // Unlike the other two, this skips the ")" check. A memo name gets sname as its suffix,
        // for example memo "Boss" plus the suffix resource formatted with sname.
        if (!TextUtils.isEmpty(memoSname)) {
            return memoSname + MyAppApplication.getContext().getString(R.string.username_suffix, sname);
        } else if (!TextUtils.isEmpty(nickSname)) {
            return sname + MyAppApplication.getContext().getString(R.string.username_suffix, nickSname);
        }
        return sname;
    }

    public boolean isAudioPlaying() {
        return isAudioPlaying;
    }

    public void setAudioPlaying(boolean playing) {
        isAudioPlaying = playing;
    }

    /**
     * richStateMap is transient. After Java deserialization its initializer does not run and it is
     * null, which is why these getters and putStateValue check for null and fall back to 0 or do
     * nothing.
     */
    public int getAllDuration() {
        if (richStateMap != null && richStateMap.containsKey(KEY_AUDIO_ALL_DURATION)) {
            return richStateMap.get(KEY_AUDIO_ALL_DURATION);
        }
        return 0;
    }

    public int getPlayedProcess() {
        if (richStateMap != null && richStateMap.containsKey(KEY_AUDIO_PLAYED_DURATION)) {
            return richStateMap.get(KEY_AUDIO_PLAYED_DURATION);
        }
        return 0;
    }

    public int getPlayState() {
        if (richStateMap != null && richStateMap.containsKey(KEY_AUDIO_PLAY_STATE)) {
            return richStateMap.get(KEY_AUDIO_PLAY_STATE);
        }
        return 0;
    }

    /**
     * Any key may be stored. Only the three KEY_AUDIO_* keys are read back by typed getters, and
     * putting a key again overwrites its earlier value.
     */
    public void putStateValue(String key, int value) {
        if (richStateMap != null) {
            richStateMap.put(key, value);
        }
    }

    /**
     * Returns the live map, not a copy, so callers' changes are visible to the getters. It can be
     * null after deserialization.
     */
    public Map<String, Integer> getRichStateMap() {
        return richStateMap;
    }

    /**
     * 判定消息是否为非法消息
     */
    public boolean isIllegalMsg() {
        return illegalMsg;
    }

    /**
     * 设置消息是否为非法消息
     */
    public void setIllegalMsg(boolean isIllegalMsg) {
        illegalMsg = isIllegalMsg;
    }

    //判断是否需要消息超时处理
    public static boolean isNeedDealMsgExpired(String msgType, String subType) {
        SUBTYPE_LONG_TXT.equals(subType);
        return true;
    }

    // 返回当前人员是真实名称
    public String getRname() {
        return rname;
    }

    public void setRname(String rname) {
        this.rname = rname;
    }

    public String getNickSname() {
        return nickSname;
    }

    public void setNickSname(String nickSname) {
        this.nickSname = nickSname;
    }

    public String getRcode() {
        return rcode;
    }

    public void setRcode(String rcode) {
        this.rcode = rcode;
    }

    public boolean isUnRead() {
        return unRead;
    }

    public void setUnRead(boolean unRead) {
        this.unRead = unRead;
    }

    public boolean isUnReadCountForcedAddOne() {
        return isUnReadCountForcedAddOne;
    }

    public void setUnReadCountForcedAddOne(boolean needAddNumbers) {
        this.isUnReadCountForcedAddOne = needAddNumbers;
    }

    // 返回真正的用户名称
    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    // 返回当前多人的名称
    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    // 返回当前多人的群ID
    public String getGcode() {
        return gcode;
    }

    public void setGcode(String gcode) {
        this.gcode = gcode;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    // 返回消息 ID
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    // 返回消息的分类
    public String getCate() {
        return cate;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    // 返回消息的时间戳
    public String getTimeval() {
        return timeval;
    }

    public void setTimeval(String timeval) {
        this.timeval = timeval;
    }

    public String getScode() {
        return scode;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }

    // 返回代表消息的 bean 对象
    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    // 返回备注名
    public String getMemoSname() {
        return memoSname;
    }

    public void setMemoSname(String memoSname) {
        this.memoSname = memoSname;
    }

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    /**
     * SEND_STATE_FILE_PAUSE (5) and the init state do not count as sending.
     */
    public boolean isMsgInSending() {
        return sendState == SEND_STATE_ING || sendState == SEND_STATE_FILE_SENDING;
    }

    public String getJsonContent() {
        return jsonContent;
    }

    public void setJsonContent(String content) {
        this.jsonContent = content;
    }

    /**
     * 是否是提醒穿透消息
     */
    public boolean isCloudPiercingArrowMsg() {
        // A message is a piercing alert when ListUtil.isArrAvailable accepts its alertcodes. The
        // same array drives isArrowMsgRemindsMe.
        return ListUtil.isArrAvailable(alertcodes);
    }

    public String[] getAlertcodes() {
        return alertcodes;
    }

    public void setAlertcodes(String[] alertcodes) {
        this.alertcodes = alertcodes;
    }

    public boolean isMarkRead() {
        return markRead;
    }

    public void setMarkRead(boolean markRead) {
        this.markRead = markRead;
    }

    public List<String> getMarkreadDestScodeList() {
        return markreadDestScodeList;
    }

    public void setMarkreadDestScodeList(List<String> markreadDestScodeList) {
        this.markreadDestScodeList = markreadDestScodeList;
    }

    public int getCurCountDownSecond() {
        return curCountDownSecond;
    }

    public void setCurCountDownSecond(int curCountDownSecond) {
        this.curCountDownSecond = curCountDownSecond;
    }

    public int getMaxCountDownSecond() {
        return maxCountDownSecond;
    }

    public void setMaxCountDownSecond(int maxCountDownSecond) {
        this.maxCountDownSecond = maxCountDownSecond;
    }

    public boolean isSyncRead() {
        return syncRead;
    }

    public void setSyncRead(boolean syncRead) {
        this.syncRead = syncRead;
    }

    public String[] getRemindcodes() {
        return remindcodes;
    }

    public void setRemindcodes(String[] remindcodes) {
        this.remindcodes = remindcodes;
    }

    //获取发消息终端类型
    public int getUa() {
        return ua;
    }

    public void setUa(int ua) {
        this.ua = ua;
    }

    public long getWithdrawTime() {
        return withdrawTime;
    }

    public void setWithdrawTime(long withdrawTime) {
        this.withdrawTime = withdrawTime;
    }

    public int getInSendStatus() {
        return inSendStatus;
    }

    public void setInSendStatus(int inSendStatus) {
        this.inSendStatus = inSendStatus;
    }

    /**
     * Returns the content of the first text part of a mix body, and null when the body or mix list
     * is missing or holds no text part.
     */
    public String getMixContent() {
        Body body = this.body;
        if (body != null) {
            List<Body.Mix> mixList = body.getMixList();
            if (ListUtil.isListAvailable(mixList)) {
                for (Body.Mix mix : mixList) {
                    if (Body.Mix.TEXT.equals(mix.getMixType())) {
                        return mix.getContent();
                    }
                }
            }
        }
        return null;
    }

    /**
     * The message id doubles as the upload id, so it has to be set for upload progress to be
     * matched to this message.
     */
    @Override
    public String getUploadId() {
        return getId();
    }

    /**
     * The source type is always the empty string for chat messages.
     */
    @Override
    public String getUploadSourceType() {
        return "";
    }

    /**
     * Transient like the other local-only flags: it is lost by Java serialization and skipped by
     * Gson.
     */
    public boolean ismIsNotSaveFileUploadStatus() {
        return mIsNotSaveFileUploadStatus;
    }

    public void setmIsNotSaveFileUploadStatus(boolean mIsNotSaveFileUploadStatus) {
        this.mIsNotSaveFileUploadStatus = mIsNotSaveFileUploadStatus;
    }

    // 判断是否是富文本消息
    public static boolean isRichMsgMsg(ChatMsg chatMsg) {
        // True only for a non-null message whose non-null body has type rich.
        if (chatMsg == null) {
            return false;
        }
        ChatMsg.Body body = chatMsg.getBody();
        if (body == null) {
            return false;
        }
        return TYPE_RICH.equals(body.getType());
    }

    /**
     * isComingMessage rules out outgoing messages and an empty selfCode first, which also keeps
     * the selfCode.equals calls below from failing. Null entries in the list are skipped.
     */
    public static boolean isBeAt(String selfCode, ChatMsg msg) {
        if (!ChatMsg.isComingMessage(selfCode, msg)) {
            return false;
        }
        String[] atList = msg.getRemindcodes();
        if (atList != null && atList.length != 0) {
            for (int i = 0; i < atList.length; i++) {
                String user = atList[i];
                if (user != null) {
                    // At Everyone
                    if ("000000".equals(user)) {
                        return true;
                    }
                    // At Me
                    if (selfCode.equals(atList[i])) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The same scan as isBeAt, with one extra condition: cate must be msg. A mention inside a
     * command or a notice therefore does not count.
     */
    public static boolean isBeAtInCateMsg(String selfCode, ChatMsg msg) {
        if (!ChatMsg.isComingMessage(selfCode, msg)) {
            return false;
        }

        if (!ChatMsg.CATEGORY_MSG.equals(msg.getCate())) {
            return false;
        }

        String[] atList = msg.getRemindcodes();
        if (atList != null && atList.length != 0) {
            for (int i = 0; i < atList.length; i++) {
                String user = atList[i];
                if (user != null) {
                    // At Everyone
                    if ("000000".equals(user)) {
                        return true;
                    }
                    // At Me
                    if (selfCode.equals(atList[i])) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The same scan as isBeAt but over alertcodes. The "000000" entry matches every recipient here
     * as well.
     */
    public static boolean isArrowMsgRemindsMe(String selfCode, ChatMsg msg) {
        if (!ChatMsg.isComingMessage(selfCode, msg)) {
            return false;
        }
        String[] atList = msg.getAlertcodes();
        if (atList != null && atList.length != 0) {
            for (int i = 0; i < atList.length; i++) {
                String user = atList[i];
                if (user != null) {
                    // At Everyone
                    if ("000000".equals(user)) {
                        return true;
                    }
                    // At Me
                    if (selfCode.equals(atList[i])) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    //是否是接收消息
    public static boolean isComingMessage(String selfCode, ChatMsg chatMsg) {
        // A message counts as incoming when its sender code differs from selfCode. It returns
        // false for an empty selfCode, a null message or a null body. A null scode counts as
        // incoming.
        if (TextUtils.isEmpty(selfCode) || chatMsg == null) {
            PalLog.d(TAG, "isComingMessage 参数为空 selfCode->" + selfCode + ",chatMsg->" + chatMsg);
            return false;
        }
        Body body = chatMsg.getBody();
        if (body == null) {
            return false;
        }
        return TextUtils.isEmpty(selfCode) || !selfCode.equals(chatMsg.getScode());
    }

    //是否是群通知消息
    public static boolean isTip(String msgType) {
        if (!TextUtils.isEmpty(msgType)) {
            return ChatMsg.TYPE_TIP.equals(msgType);
        }
        PalLog.d(TAG, "isTip 参数为空 msgType->" + msgType);
        return false;
    }

    //判断是否是已读同步消息
    public static boolean isSyncReadMsg(ChatMsg chatMsg) {
        // Checks the body type only; cate is not consulted.
        if (chatMsg == null) {
            return false;
        }
        Body chatMsgBody = chatMsg.getBody();
        if (chatMsgBody == null) {
            return false;
        }
        return ChatMsg.TYPE_SYNC_READ.equals(chatMsgBody.getType());
    }

    //通知点击后不进入聊天页的消息类型
    public static boolean isInNotificationNotGoToChatActivity(String msgType) {
        if (TextUtils.isEmpty(msgType)) {
            PalLog.d(TAG, "isInNeedVirbateAndSoundType 参数为空 msgType->" + msgType);
            return false;
        }
        return Arrays.asList(TYPE_NOTIFICATION_NOT_GO_TO_CHATACTIVITY).contains(msgType);
    }

    //需要显示通知的消息类型
    public static boolean isInNeedNotifType(String msgType, String subType) {
        // subType is not used; only msgType decides.
        if (TextUtils.isEmpty(msgType)) {
            PalLog.d(TAG, "isInNeedNotifType 参数为空 msgType->" + msgType);
            return false;
        }
        return Arrays.asList(TYPE_NEED_SHOW_NOTIFICATION).contains(msgType);
    }

    //需要震动和声音的消息类型
    public static boolean isInNeedVirbateAndSoundType(String msgType) {
        if (TextUtils.isEmpty(msgType)) {
            PalLog.d(TAG, "isInNeedVirbateAndSoundType 参数为空 msgType->" + msgType);
            return false;
        }
        return Arrays.asList(TYPE_NEED_VIVRATE_SOUND).contains(msgType);
    }

    /**
     * True only for compose and markread.
     */
    public static boolean isInSaveMsgRecordTableBlacklistType(String msgType) {
        if (TextUtils.isEmpty(msgType)) {
            PalLog.d(TAG, "isInSaveMsgRecordTableBlacklistType 参数为空 msgType->" + msgType);
            return false;
        }
        return Arrays.asList(TYPE_SAVE_MSG_RECORD_TABLE_BLACK_LIST).contains(msgType);
    }

    /**
     * This holds the type-specific payload. Gson maps the JSON keys by field name, so snake_case
     * fields such as group_code and inviter_name must keep their names. Transient fields hold
     * local playback and download state and are neither written nor read.
     */
    public static class Body implements Serializable {
        private static final long serialVersionUID = 8292080499174778095L;
        private String msgid;
        private String title;
        private String content;
        private long update;
        private String requestid;

        private String token;

        private long origintimeval; // 原消息的时间戳

        private String originscode; // 原消息的发送人
        private int reply;

        /**
         * getActualLevel decides the value that goes here for received messages.
         */
        private int level;// 0 普通消息，2 回执消息

        private int mcount;

        /**
         * Read by getMsgLocalFilePath through ORG_YES.
         */
        private int org; // 1 表示有原图

        private int w;//只适用于图片消息
        private int h;//只适用于图片消息
        /**
         * A value of 0 means the size is unknown. getOriginfilesizeIfZero then measures the local
         * file instead.
         */
        private long originfilesize;
        private String originfilemd5;

        private String avatar;
        private String filePath;
        private String fname;
        private String localPreviewImageUrl;
        /**
         * Read through getReplacedOriginImagePath, which getMsgLocalFilePath prefers for images
         * when org is 1.
         */
        private String originImagePath;// 该字段只用作缓存原图路径
        private int duration;
        private String previewimageurl;
        /**
         * Upload progress is transient and is lost on serialization, unlike progressData and
         * downLoadStatus below.
         */
        private transient UploadFileProgress uploadFileProgress;
        private String attached_chat_record;
        private int source;
        private String cname; // 公司简称
        private String group_code; // 部门code
        private String group_name; // 部门name
        private int invtype;
        private String ccode; // 公司编码

        private String gid; // 群id
        private int group_cate; // 群类型(0非分类群1分类群)

        private String inviter_code; //邀请者的code
        private String inviter_name; //邀请者的名字
        private int role;
        private int mixIndex;
        /**
         * A null or empty mixList is handled as "no parts" by getMsgLocalFilePath and
         * getMixContent.
         */
        private List<Mix> mixList;
        private List<MarkRead> markReadList;
        private String rawContent;
        private String rawType;
        private int numval;

        // 视频解码第一帧是否成功
        private transient int smallVideoPreStatus;
        // 是否需要压缩
        private boolean isVideoNeedCompress;
        // 是否在播放
        private transient boolean isPlaying;
        // 是否准备播放
        private transient boolean readyToPlay;
        // download file  params
        private transient boolean isDownloadFail;
        /**
         * Because it is transient, the true default is only seen on objects built with a
         * constructor. After Java deserialization it reads false.
         */
        private transient boolean isAutoDownLoad = true;
        /**
         * Download progress and status are serialized with the body. resetSendOrDownloadFileState
         * sets both to null.
         */
        private ProgressData progressData;
        private DownLoadStatus downLoadStatus;
        private transient boolean isMessageExpired;
        /**
         * The value is compared against the PUSH_TYPE_* constants of the outer class.
         */
        private int pushtype = 0;// 0.默认普通的提示 1.强制提醒 2.静默提醒

        private String subtype; // 消息的子类型
        private String details;
        /**
         * getAppData and setAppData use the raw Map type, so the stored key and value types are
         * not checked.
         */
        private Map<String, Object> appdata;
        private String msgsrc;// 消息来源
        private String json;
        private Formatter formatter;

        private ArrayList<DataList> mlist;

        private Field field;
        private String ftype;
        private String recognitionCopy;

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public int getGroup_cate() {
            return group_cate;
        }

        public void setGroup_cate(int group_cate) {
            this.group_cate = group_cate;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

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

        public String getCcode() {
            return ccode;
        }

        public void setCcode(String ccode) {
            this.ccode = ccode;
        }

        public int getInvtype() {
            return invtype;
        }

        public void setInvtype(int invtype) {
            this.invtype = invtype;
        }

        public String getInviter_code() {
            return inviter_code;
        }

        public void setInviter_code(String inviter_code) {
            this.inviter_code = inviter_code;
        }

        public String getInviter_name() {
            return inviter_name;
        }

        public void setInviter_name(String inviter_name) {
            this.inviter_name = inviter_name;
        }

        public String getMsgid() {
            return msgid;
        }

        public void setMsgid(String msgid) {
            this.msgid = msgid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getUpdate() {
            return update;
        }

        public void setUpdate(long update) {
            this.update = update;
        }

        public UploadFileProgress getUploadFileProgress() {
            return uploadFileProgress;
        }

        public void setUploadFileProgress(UploadFileProgress uploadFileProgress) {
            this.uploadFileProgress = uploadFileProgress;
        }

        public String getRequestid() {
            return requestid;
        }

        public void setRequestid(String requestid) {
            this.requestid = requestid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * The body type is declared after its accessors. Gson still maps JSON "type" to it, and
         * every type lookup in the outer class reads this field.
         */
        private String type;

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public String getSubtype() {
            return subtype;
        }

        public void setSubtype(String subtype) {
            this.subtype = subtype;
        }

        public Map getAppData() {
            return appdata;
        }

        public void setAppData(Map appdata) {
            this.appdata = appdata;
        }

        public String getMsgsrc() {
            return msgsrc;
        }

        public void setMsgsrc(String msgsrc) {
            this.msgsrc = msgsrc;
        }

        public String getJson() {
            return json;
        }

        public void setJson(String json) {
            this.json = json;
        }

        public Formatter getFormatter() {
            return formatter;
        }

        public void setFormatter(Formatter formatter) {
            this.formatter = formatter;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getReply() {
            return reply;
        }

        public void setReply(int reply) {
            this.reply = reply;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getMcount() {
            return mcount;
        }

        public void setMcount(int mcount) {
            this.mcount = mcount;
        }

        public int getNumval() {
            return numval;
        }

        public void setNumval(int numval) {
            this.numval = numval;
        }

        public int getSmallVideoPreStatus() {
            return smallVideoPreStatus;
        }

        public void setSmallVideoPreStatus(int status) {
            smallVideoPreStatus = status;
        }

        public boolean isVideoNeedCompress() {
            return isVideoNeedCompress;
        }

        public void setVideoNeedCompress(boolean isCompress) {
            isVideoNeedCompress = isCompress;
        }

        public boolean isPlaying() {
            return isPlaying;
        }

        public void setPlaying(boolean playing) {
            this.isPlaying = playing;
        }

        public boolean isReadyToPlay() {
            return readyToPlay;
        }

        public void setReadyToPlay(boolean readyToPlay) {
            this.readyToPlay = readyToPlay;
        }

        public int getOrg() {
            return org;
        }

        public void setOrg(int org) {
            this.org = org;
        }

        public ProgressData getProgressData() {
            return progressData;
        }

        public void setProgressData(ProgressData progressData) {
            this.progressData = progressData;
        }

        public DownLoadStatus getDownLoadStatus() {
            return downLoadStatus;
        }

        public void setDownLoadStatus(DownLoadStatus downLoadStatus) {
            this.downLoadStatus = downLoadStatus;
        }

        /**
         * Returns the stored path after AbsolutePathReplaceUtil.getReplacePath.
         * getMsgLocalFilePath uses this form and never the raw getFilePath value.
         */
        public String getReplacedFilePath() {
            return AbsolutePathReplaceUtil.getReplacePath(filePath);
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getFname() {
            return fname;
        }

        public void setFname(String fname) {
            this.fname = fname;
        }

        /**
         * Same conversion as getReplacedFilePath, applied to the cached original-image path.
         */
        public String getReplacedOriginImagePath() {
            return AbsolutePathReplaceUtil.getReplacePath(originImagePath);
        }

        public String getOriginImagePath() {
            return originImagePath;
        }

        public void setOriginImagePath(String originImagePath) {
            this.originImagePath = originImagePath;
        }

        public int getW() {
            return w;
        }

        public void setW(int w) {
            this.w = w;
        }

        public int getH() {
            return h;
        }

        public void setH(int h) {
            this.h = h;
        }

        public String getOriginfilemd5() {
            return originfilemd5;
        }

        public void setOriginfilemd5(String originfilemd5) {
            this.originfilemd5 = originfilemd5;
        }

        public long getOriginfilesize() {
            return originfilesize;
        }

        public void setOriginfilesize(long originfilesize) {
            this.originfilesize = originfilesize;
        }

        public String getLocalPreviewImageUrl() {
            return localPreviewImageUrl;
        }

        public void setLocalPreviewImageUrl(String localPreviewImageUrl) {
            this.localPreviewImageUrl = localPreviewImageUrl;
        }

        public String getPreviewimageurl() {
            return previewimageurl;
        }

        public void setPreviewimageurl(String previewimageurl) {
            this.previewimageurl = previewimageurl;
        }

        public boolean isMessageExpired() {
            return isMessageExpired;
        }

        public void setMessageExpired(boolean messageExpired) {
            isMessageExpired = messageExpired;
        }

        public int getMixIndex() {
            return mixIndex;
        }

        public void setMixIndex(int mixIndex) {
            this.mixIndex = mixIndex;
        }

        public List<Mix> getMixList() {
            return mixList;
        }

        public String getRawType() {
            return rawType;
        }

        public void setRawType(String rawType) {
            this.rawType = rawType;
        }

        public String getRawContent() {
            return rawContent;
        }

        public void setRawContent(String rawContent) {
            this.rawContent = rawContent;
        }

        public void setMixList(List<Mix> mixList) {
            this.mixList = mixList;
        }

        public List<MarkRead> getMarkReadList() {
            return markReadList;
        }

        public void setMarkReadList(List<MarkRead> markReadList) {
            this.markReadList = markReadList;
        }

        public ArrayList<DataList> getMlist() {
            return mlist;
        }

        public void setMlist(ArrayList<DataList> mlist) {
            this.mlist = mlist;
        }

        public Field getField() {
            return field;
        }

        public void setField(Field field) {
            this.field = field;
        }

        public String getFtype() {
            return ftype;
        }

        public void setFtype(String ftype) {
            this.ftype = ftype;
        }

        public int getPushtype() {
            return pushtype;
        }

        public void setPushtype(int pushtype) {
            this.pushtype = pushtype;
        }

        /**
         * Only one of these three predicates can be true, and none is true for an unknown
         * pushtype.
         */
        public boolean isPushTypeDefault() {
            return pushtype == PUSH_TYPE_DEFAULT_PUSH;
        }

        public boolean isPushTypeForce() {
            return pushtype == PUSH_TYPE_FORCE_PUSH;
        }

        public boolean isPushTypeSilent() {
            return pushtype == PUSH_TYPE_SILENCE_PUSH;
        }

        public boolean isAutoDownLoad() {
            return isAutoDownLoad;
        }

        public void setAutoDownLoad(boolean autoDownLoad) {
            isAutoDownLoad = autoDownLoad;
        }

        public boolean isDownloadFail() {
            return isDownloadFail;
        }

        public void setDownloadFail(boolean downloadFail) {
            isDownloadFail = downloadFail;
        }

        public String getRecognitionCopy() {
            return recognitionCopy;
        }

        public void setRecognitionCopy(String recognitionCopy) {
            this.recognitionCopy = recognitionCopy;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public String getAttached_chat_record() {
            return attached_chat_record;
        }

        public void setAttached_chat_record(String attached_chat_record) {
            this.attached_chat_record = attached_chat_record;
        }

        public String getOriginscode() {
            return originscode;
        }

        public void setOriginscode(String originscode) {
            this.originscode = originscode;
        }

        public long getOrigintimeval() {
            return origintimeval;
        }

        public void setOrigintimeval(long origintimeval) {
            this.origintimeval = origintimeval;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        /**
         * One part of a mix message. mixType is compared with TEXT and IMAGE by getMixContent and
         * getMsgLocalFilePath.
         */
        public static class Mix implements Serializable {

            public static final String TEXT = "text";
            public static final String PREFIX_TEXT = "t-t";
            public static final String IMAGE = "image";
            public static final String PREFIX_IMAGE = "t-i";
            private static final long serialVersionUID = -5540747216584636792L;
            /**
             * Only the TEXT and IMAGE values are matched in this class. A part with any other
             * mixType is skipped by both helpers.
             */
            private String mixType; // 混合的消息的类型，目前支持图片和文本
            private String content;
            private float width;
            private float height;
            private String filePath;
            private String transResult;
            private String transLanguage;

            public String getMixType() {
                return mixType;
            }

            public void setMixType(String mixType) {
                this.mixType = mixType;
            }

            public String getTransResult() {
                return transResult;
            }

            public void setTransResult(String transResult) {
                this.transResult = transResult;
            }

            public String getTransLanguage() {
                return transLanguage;
            }

            public void setTransLanguage(String transLanguage) {
                this.transLanguage = transLanguage;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public float getHeight() {
                return height;
            }

            public void setHeight(float height) {
                this.height = height;
            }

            public float getWidth() {
                return width;
            }

            public void setWidth(float width) {
                this.width = width;
            }

            /**
             * getMsgLocalFilePath uses this converted path for the last image part of a mix.
             */
            public String getReplacedFilePath() {
                return AbsolutePathReplaceUtil.getReplacePath(filePath);
            }

            public String getFilePath() {
                return filePath;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }
        }

        /**
         * One entry of the mark-read list. isRead is boxed, so a JSON entry without the field
         * stays null until the getter turns it into false.
         */
        public static class MarkRead implements Serializable {
            private static final long serialVersionUID = 2247999249203875873L;
            private String code;
            private String name;
            private Boolean isRead;
            private transient boolean isArrowAlert = false;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * A null isRead reads as false, so callers never have to unbox null.
             */
            public Boolean isRead() {
                return isRead == null ? false : isRead;
            }

            public void setRead(Boolean read) {
                this.isRead = read;
            }

            public boolean isArrowAlert() {
                return isArrowAlert;
            }

            public void setArrowAlert(boolean arrowAlert) {
                isArrowAlert = arrowAlert;
            }
        }

        /**
         * Holds a key with either a list or a map of arguments. KEY_GSUL and KEY_RSS are the key
         * values defined here.
         */
        public static class Formatter implements Serializable {
            private static final long serialVersionUID = -2282655319688294863L;
            public static final String KEY_GSUL = "KEY_GSUL";
            public static final String KEY_RSS = "KEY_RSS";

            private String key;
            private List<String> args;

            /**
             * Gson fills this field from the JSON key "args_map", even though the accessors are
             * named getArgsMap and setArgsMap.
             */
            private Map<String, Object> args_map;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public List<String> getArgs() {
                return args;
            }

            public void setArgs(List<String> args) {
                this.args = args;
            }

            public Map<String, Object> getArgsMap() {
                return args_map;
            }

            public void setArgsMap(Map<String, Object> argsMap) {
                this.args_map = argsMap;
            }
        }

        /**
         * The fields are package-private with snake_case names. Gson maps them by field name, so
         * renaming one changes the JSON key it reads.
         */
        public static class DataList implements Serializable {
            private static final long serialVersionUID = 1295672783855316876L;
            String id;
            String code;
            String ip;
            String user_group_name;
            String group_name;
            int admin_level;
            int mute_type;
            String avatar;
            int group_type;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getIp() {
                return ip;
            }

            public void setIp(String ip) {
                this.ip = ip;
            }

            public String getUser_group_name() {
                return user_group_name;
            }

            public void setUser_group_name(String user_group_name) {
                this.user_group_name = user_group_name;
            }

            public String getGroup_name() {
                return group_name;
            }

            public void setGroup_name(String group_name) {
                this.group_name = group_name;
            }

            public int getAdmin_level() {
                return admin_level;
            }

            public void setAdmin_level(int admin_level) {
                this.admin_level = admin_level;
            }

            public int getMute_type() {
                return mute_type;
            }

            public void setMute_type(int mute_type) {
                this.mute_type = mute_type;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getGroup_type() {
                return group_type;
            }

            public void setGroup_type(int group_type) {
                this.group_type = group_type;
            }
        }

        /**
         * Gson maps JSON "email_binding" to this single field.
         */
        public static class Field implements Serializable {
            private static final long serialVersionUID = -4551872983174834202L;
            private String email_binding;

            public String getEmail_binding() {
                return email_binding;
            }

            public void setEmail_binding(String email_binding) {
                this.email_binding = email_binding;
            }
        }

    }
}
