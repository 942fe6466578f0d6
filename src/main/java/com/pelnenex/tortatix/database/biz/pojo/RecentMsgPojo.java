package com.pelnenex.tortatix.database.biz.pojo;

import android.content.Context;
import android.text.TextUtils;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.domain.RecentMsg;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.model.BaseSortData;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * A conversation-list row. Instances are pooled: get them from obtain() and hand them back with
 * recycle(). Pooled rows are chained through next under sPoolSync.
 */
public class RecentMsgPojo extends BaseSortData {

    private String chatroomId;
    private String chatroomName;
    private int muteType;
    private String replyType;
    private boolean isRobot;
    private int chatroomType;
    private String content;
    private String draft;
    private long time;
    private int unReadMsgCount;
    private long isSetTop;
    private String msgId;
    /**
     * Default send state. reset() restores this same value, so new and recycled rows agree here.
     */
    private int msgSendState = 1;
    private int mentionState = 0;
    private int redMsgCount;
    private String messageMode;
    private int adminLevel;
    private String avatar;
    private int memberCount;
    private boolean isCanSendMsg;
    public String unicodeMsg;
    public String showTime;
    public boolean isSelect;
    /**
     * Link to the next free row. It is set only while the row sits in the pool and cleared by
     * obtain() when the row leaves.
     */
    private RecentMsgPojo next;
    private String memoName;
    private String nickname;
    private String username;
    private int groupGenre;
    private boolean isNeedRefreshAvatar;
    private String bindEmail;
    private int isClearOldCache = 0;
    private boolean laterToDeal = false;

    public RecentMsgPojo() {
    }

    /**
     * Sets only the fields a stored recent message carries. Names, avatar, messageMode and the
     * other display fields stay at their defaults.
     */
    public RecentMsgPojo(String chatroomId, String chatroomName, int chatroomType, String content, String draft,
                         long time, int unReadMsgCount, long isSetTop, String msgId, int msgSendState,
                         int mentionState) {
        this.chatroomId = chatroomId;
        this.chatroomName = chatroomName;
        this.chatroomType = chatroomType;
        this.content = content;
        this.draft = draft;
        this.time = time;
        this.unReadMsgCount = unReadMsgCount;
        this.isSetTop = isSetTop;
        this.msgId = msgId;
        this.msgSendState = msgSendState;
        this.mentionState = mentionState;
    }

    /**
     * Initialize with the recent message fields
     *
     * @param recentMsg
     */
    public RecentMsgPojo(RecentMsg recentMsg) {
        // A null recentMsg throws here.
        setData(recentMsg);
    }

    /**
     * get actual unread message count; if isDnd return 1 when there is a mention, else 0
     *
     * @param pojo
     * @return
     */
    public static int getActualUnReadCount(RecentMsgPojo pojo) {
        // Outside DND the stored count is used as is. In DND a mention counts as a single unread,
        // and anything else counts as none. Example: 12 unread with a mention gives 12 in mode
        // "default" and 1 in any other mode.
        if (!isDnd(pojo.getMessageMode())) {
            return pojo.getUnReadMsgCount();
        } else {
            if (pojo.getMentionState() != 0) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * get show unread count String
     *
     * @param count 需要展示的未读消息数
     * @return
     */
    public static String getShowUnreadCount(int count) {
        // Caps the badge text: 99 gives "99", 100 gives "99+". Zero and negative counts are not
        // filtered here.
        return (count > 99 ? "99+" : count + "");
    }

    /**
     * 判断消息接收模式
     *
     * @param messageMode
     * @return
     */
    public static boolean isDnd(String messageMode) {
        // A null or empty mode counts as normal delivery, the same as "default". Any other value
        // means DND.
        return !TextUtils.isEmpty(messageMode) && !"default".equals(messageMode);
    }

    /**
     * 判断是否为群聊
     */
    public static boolean isTroop(RecentMsgPojo recentMsgPojo) {
        if (recentMsgPojo == null) {
            return false;
        }
        // Reads chatroomType, not the groupGenre field. Only type 1 counts as a group.
        int chatroomType = recentMsgPojo.getChatroomType();
        if (chatroomType == RecentMsg.CHATROOM_TYPE_TROOP) {
            return true;
        }
        return false;
    }

    public String getChatroomId() {
        return chatroomId;
    }

    public void setChatroomId(String chatroomId) {
        this.chatroomId = chatroomId;
    }

    public String getChatroomName() {
        return chatroomName;
    }

    public void setChatroomName(String chatroomName) {
        this.chatroomName = chatroomName;
    }

    public int getChatroomType() {
        return chatroomType;
    }

    public void setChatroomType(int chatroomType) {
        this.chatroomType = chatroomType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getUnReadMsgCount() {
        return unReadMsgCount;
    }

    public void setUnReadMsgCount(int unReadMsgCount) {
        this.unReadMsgCount = unReadMsgCount;
    }

    public long getIsSetTop() {
        return isSetTop;
    }

    public void setIsSetTop(long isSetTop) {
        this.isSetTop = isSetTop;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getMsgSendState() {
        return msgSendState;
    }

    public void setMsgSendState(int msgSendState) {
        this.msgSendState = msgSendState;
    }

    public int getMentionState() {
        return mentionState;
    }

    public void setMentionState(int mentionState) {
        this.mentionState = mentionState;
    }

    public int getRedMsgCount() {
        return redMsgCount;
    }

    public void setRedMsgCount(int redMsgCount) {
        this.redMsgCount = redMsgCount;
    }

    public String getMessageMode() {
        return messageMode;
    }

    public void setMessageMode(String messageMode) {
        this.messageMode = messageMode;
    }

    public int getAdminLevel() {
        return adminLevel;
    }

    public void setAdminLevel(int adminLevel) {
        this.adminLevel = adminLevel;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Name used for the avatar: "myself" for the own chat, else username, falling back to chatroomName
     */
    public String getNameForAvatar(Context context) {
        // Calls equals on the self code, so a null chatroomId just fails the match. The user's own
        // conversation gets the localized "myself" text.
        if (MemoryMgr.getInstance().getSelfCode().equals(getChatroomId())) {
            return context.getString(R.string.myself);
        }
        String name = getUsername();
        // Falls back to chatroomName when username is null or empty. That name may itself be null.
        return TextUtils.isEmpty(name) ? chatroomName : name;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int count) {
        this.memberCount = count;
    }

    public boolean isCanSendMsg() {
        return isCanSendMsg;
    }

    public void setCanSendMsg(boolean isCanSendMsg) {
        this.isCanSendMsg = isCanSendMsg;
    }

    /**
     * msg send state 2 or 4 means the message is still being sent
     */
    public boolean isMsgSending() {
        return msgSendState == ChatMsg.SEND_STATE_ING || msgSendState == ChatMsg.SEND_STATE_FILE_SENDING;
    }

    public boolean isMsgPausing() {
        return msgSendState == ChatMsg.SEND_STATE_FILE_PAUSE;
    }

    @Override
    protected void reset() {
        // Clears every field to "" or 0, with these exceptions: isCanSendMsg becomes true and
        // msgSendState becomes 1. next is not touched here.
        super.reset();
        chatroomId = "";
        chatroomType = 0;
        content = "";
        draft = "";
        time = 0;
        unReadMsgCount = 0;
        isSetTop = 0;
        msgId = "";
        msgSendState = 1;
        mentionState = 0;
        redMsgCount = 0;
        chatroomName = "";
        isRobot = false;
        messageMode = "";
        muteType = 0;
        adminLevel = 0;
        avatar = "";
        memberCount = 0;
        isCanSendMsg = true;
        unicodeMsg = "";
        showTime = "";
        isSelect = false;
        memoName = "";
        nickname = "";
        username = "";
        groupGenre = 0;
        isNeedRefreshAvatar = false;
        bindEmail = "";
        isClearOldCache = 0;
        laterToDeal = false;
        replyType = "";
    }

    /**
     * use RecentMsgPojo#obtain() to replace new RecentMsgPojo()
     *
     * @return
     */
    public static RecentMsgPojo obtain() {
        // Pops the head of the free list under the lock. A row built by the fallback below has not
        // gone through reset(), so its strings are null and isCanSendMsg is false.
        synchronized (sPoolSync) {
            if (sPool != null) {
                RecentMsgPojo m = sPool;
                sPool = m.next;
                m.next = null;
                sPoolSize--;
                return m;
            }
        }
        return new RecentMsgPojo();
    }

    /**
     * @param list to be clear pojos
     */
    public static void recycleList(List<RecentMsgPojo> list) {
        if (list == null) {
            return;
        }
        // Raises the pool cap before recycling, so a long list can be kept in full rather than
        // mostly dropped.
        updateMaxSize(ListUtil.listSize(list));

        // Each element must be non-null and appear only once, and none may be used after this
        // call.
        for (RecentMsgPojo msg : list) {
            msg.recycle();
        }
    }

    /**
     * use RecentMsgPojo#recycle() to recycle useless RecentMsgPojo object; once recycled, it must not be used
     */
    public void recycle() {
        // Runs before the row is pushed, so a pooled row is always cleared. Any reference kept by
        // a caller will see the cleared state.
        reset();
        synchronized (sPoolSync) {
            // When the pool is full, the row is simply left for the garbage collector.
            if (sPoolSize < MAX_POOL_SIZE) {
                next = sPool;
                sPool = this;
                sPoolSize++;
            }
        }
    }

    private static void updateMaxSize(int itemCount) {
        // The cap only grows. A list of 99 leaves it at 100, a list of 100 raises it to 105, and a
        // list of 150 raises it to 155.
        if (MAX_POOL_SIZE > itemCount) {
            return;
        }

        synchronized (sPoolSync) {
            MAX_POOL_SIZE = 5 + itemCount;
        }
        PalLog.d("RecentMsgPojo", "updateMaxSize:to " + MAX_POOL_SIZE);
    }

    /**
     * Head of the free list. It and sPoolSize change only under sPoolSync.
     */
    static RecentMsgPojo sPool;
    private static int sPoolSize;

    /**
     * Starting cap on pooled rows, raised by updateMaxSize().
     */
    private static int MAX_POOL_SIZE = 100;

    private static final Object sPoolSync = new Object();

    /**
     * Name shown in search results.
     * <p/>
     * format:
     * chatroomName (group)
     * memoName(username/nickname)
     * memoName(username)
     * username(nickname)
     * message center name for chatroom "99"
     * username
     *
     * @return
     */
    public String getShowNameForSearch() {
        // A group shows its chatroomName before any person-name rule is checked.
        if (RecentMsgPojo.isTroop(this)) {
            return chatroomName;
        }
        if (!TextUtils.isEmpty(memoName)) {
            if (!TextUtils.isEmpty(nickname)) {
                // Example: memoName "Al", username "alice", nickname "Ali" gives "Al" followed by
                // username_suffix formatted with "alice/Ali".
                return memoName + MyAppApplication.getContext()
                        .getString(R.string.username_suffix, username + "/" + nickname);
            } else {
                return memoName + MyAppApplication.getContext().getString(R.string.username_suffix, username);
            }
        } else if (!TextUtils.isEmpty(nickname)) {
            return username + MyAppApplication.getContext().getString(R.string.username_suffix, nickname);
        }

        // Reached only when memoName and nickname are both empty.
        if (TextUtils.equals(chatroomId, "99")) {
            return MyAppApplication.getAppResource().getString(R.string.message_center);
        }

        // May be null or empty.
        return username;
    }

    /**
     * Get conversation list item title<br>
     * <p/>
     * format:
     * chatroomName (group)
     * memoName
     * username(nickname)
     * username
     * chatroomName
     *
     * @return
     */
    public String getShowNameFirstMemo() {
        if (RecentMsgPojo.isTroop(this)) {
            return chatroomName;
        }
        if (!TextUtils.isEmpty(memoName)) {
            return memoName;
        } else if (!TextUtils.isEmpty(nickname)) {
            return username + MyAppApplication.getContext().getString(R.string.username_suffix, nickname);
        } else if (!TextUtils.isEmpty(username)) {
            return username;
        }

        // Last resort when memoName, nickname and username are all empty.
        return chatroomName;
    }

    public boolean getIsRobot() {
        return isRobot;
    }

    public void setIsRobot(boolean robot) {
        isRobot = robot;
    }

    public int getGroupGenre() {
        return groupGenre;
    }

    public void setGroupGenre(int groupGenre) {
        this.groupGenre = groupGenre;
    }

    public int getMuteType() {
        return muteType;
    }

    public void setMuteType(int muteType) {
        this.muteType = muteType;
    }

    public String getMemoName() {
        return memoName;
    }

    public void setMemoName(String memoName) {
        this.memoName = memoName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getShowSelfName(Context context) {
        String showName = username;
        // Uses the login name when username is null or empty. The suffix always carries the
        // "myself" text.
        if (StringUtils.isEmpty(showName)) {
            showName = MyAppSetting.getLoginName(context);
        }
        showName += context.getString(R.string.username_suffix, context.getString(R.string.myself));
        return showName;
    }

    public boolean isNeedRefreshAvatar() {
        return isNeedRefreshAvatar;
    }

    public void setNeedRefreshAvatar(boolean isNeedRefreshAvatar) {
        this.isNeedRefreshAvatar = isNeedRefreshAvatar;
    }

    public String getBindEmail() {
        return bindEmail;
    }

    public void setBindEmail(String bindEmail) {
        this.bindEmail = bindEmail;
    }

    public int getIsClearOldCache() {
        return isClearOldCache;
    }

    public void setIsClearOldCache(int isClearOldCache) {
        this.isClearOldCache = isClearOldCache;
    }

    public boolean isLaterToDeal() {
        return laterToDeal;
    }

    /**
     * 是否延后处理
     * @param laterToDeal
     */
    public void setLaterToDeal(boolean laterToDeal) {
        this.laterToDeal = laterToDeal;
    }

    public String getReplyType() {
        return replyType;
    }

    public void setReplyType(String replyType) {
        this.replyType = replyType;
    }

    /**
     * 设置Recent对象
     * @param recentMsg
     */
    public void setData(RecentMsg recentMsg) {
        // Copies only these thirteen fields. Every other field keeps its current value, so a
        // reused row should be reset() first or it shows the previous conversation's names and
        // mode.
        this.chatroomId = recentMsg.getChatroomId();
        this.chatroomName = recentMsg.getChatroomName();
        this.chatroomType = recentMsg.getChatroomType();
        this.content = recentMsg.getContent();
        this.draft = recentMsg.getDraft();
        this.time = recentMsg.getTime();
        this.unReadMsgCount = recentMsg.getUnReadMsgCount();
        this.isSetTop = recentMsg.getIsSetTop();
        this.msgId = recentMsg.getMsgId();
        this.msgSendState = recentMsg.getMsgSendState();
        this.mentionState = recentMsg.getMentionState();
        this.redMsgCount = recentMsg.getRedMsgCount();
        this.isClearOldCache = recentMsg.getIsClearOldCache();
    }
}
