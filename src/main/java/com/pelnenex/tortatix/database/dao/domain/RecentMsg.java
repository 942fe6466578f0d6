/*
 * Represents one entry in the recent-conversation list, stored in tb_recent_msg as one row per
 * chatroomId, with preview text, draft, time, unread and mention counters, pin state and sync
 * time. buildContent turns a chat message into the preview text for an entry. Instances are reused
 * through a static free list: obtain pops one or allocates a new one, recycle clears an instance
 * and pushes it back while the pool holds fewer than MAX_POOL_SIZE, and recycleList first raises
 * that cap to fit the list being returned. All pool state is static, shared across threads, and
 * changed under sPoolSync.
 */
package com.pelnenex.tortatix.database.dao.domain;

import android.text.TextUtils;

import cn.ittiger.database.annotation.Column;
import cn.ittiger.database.annotation.NotDBColumn;
import cn.ittiger.database.annotation.PrimaryKey;
import cn.ittiger.database.annotation.Table;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.adapter.chat.NoteChatMsgBinder;
import com.pelnenex.tortatix.activity.adapter.chat.TodoChatMsgBinder;
import com.pelnenex.tortatix.model.msg.AppData;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 最近联系人消息
 */
@Table(name = "tb_recent_msg")
public class RecentMsg implements Serializable {


    /**
     * Fixed chatroomId and chatroomType for the new-invite entry.
     */
    public static final String CHATROOM_ID_NEW_INVITE = "newInvite";
    public static final int CHATROOM_TYPE_NEW_INVITE = 3;

    /**
     * Values of chatroomType; isRecentMsgGroup tests for CHATROOM_TYPE_TROOP.
     */
    public static final int CHATROOM_TYPE_C2C = 0;
    public static final int CHATROOM_TYPE_TROOP = 1;

    public static final int CHATROOM_TYPE_MSG_CENTER = 2;

    /**
     * Values compared against isSetTop, which is stored as a long.
     */
    public static final int SET_TOP_TRUE = 1;

    public static final int SET_TOP_NONE = 0;
    //同步置顶  0 取消置顶  1 置顶 2 全部取消置顶
    public static final int SYNC_PIN_TOP_SET = 1;
    public static final int SYNC_PIN_TOP_CANCEL = 0;
    public static final int SYNC_PIN_TOP_CANCEL_ALL = 2;

    /**
     * Values for isClearOldCache.
     */
    public static final int CLEAR_ALL_CACHE_YES = 1;
    public static final int CLEAR_ALL_CACHE_NO = 0;
    /**
     * Lock for sPool, sPoolSize and writes to MAX_POOL_SIZE.
     */
    private static final Object sPoolSync = new Object();
    /**
     * Cap on pooled instances; it starts at 100 and is changed only by updateMaxSize, which only
     * raises it.
     */
    private static int MAX_POOL_SIZE = 100;
    /**
     * Head of the singly linked free list, chained through next.
     */
    static RecentMsg sPool;
    private static int sPoolSize;
    /**
     * Keyed by conversation id, so two entries with the same chatroomId map to the same row.
     */
    @PrimaryKey(columnName = "chatroom_id")
    private String chatroomId;
    @Column(columnName = "chatroom_name")
    private String chatroomName;
    @Column(columnName = "content")
    private String content;
    @Column(columnName = "draft")
    private String draft;
    @Column(columnName = "time")
    private long time;
    /**
     * unReadMsgCount and mentionState together decide hasRedNotice; redMsgCount is a separate
     * counter that is cleared along with them.
     */
    @Column(columnName = "un_read_msg_count")
    private int unReadMsgCount;
    @Column(columnName = "set_top")
    private long isSetTop;
    @Column(columnName = "chatroom_type")
    private int chatroomType;
    @Column(columnName = "chatroom_msg_id")
    private String msgId;
    /**
     * Starts at 1, and reset restores 1, so new and pooled instances begin in the same send state.
     */
    @Column(columnName = "chatroom_msg_state")
    private int msgSendState = 1;
    @Column(columnName = "composite_state")
    private long compositeState = 0L;
    /**
     * 消息@模式，0：无@
     */
    @Column(columnName = "mention_state")
    private int mentionState = 0;
    @Column(columnName = "red_msg_count")
    private int redMsgCount = 0;
    @NotDBColumn
    private String avatar;
    /**
     * Free-list link, set only while the instance sits in the pool; obtain nulls it before handing
     * the instance out.
     */
    private RecentMsg next;
    @NotDBColumn
    private boolean isExistInDB = false; //用于标志是否存在于DB
    //是否清理过老目录下的缓存文件
    @Column(columnName = "is_cl_all_old_file", defaultValue = "0")
    private int isClearOldCache = CLEAR_ALL_CACHE_YES;
    /**
     * 同步时间点
     */
    @Column(columnName = "sync_time")
    private long syncTime = 0l;

    /**
     * Tips, and group-operation messages outside the message category, return content untouched
     * and skip the sender prefix. Every other contenttype replaces content with a localized label,
     * and unknown types get the not-supported label.
     */
    public static String buildContent(ChatMsg chatmsg, boolean isHistoryMsg, String contenttype,
            String content, String inputTxt) {
        if (ChatMsg.isTip(contenttype) || (ChatMsg.isGroupOperateMsg(contenttype)
                && !ChatMsg.isInMsgCate(contenttype))) {
            return content;
        }
        // Text keeps the given content unless inputTxt is non-empty, in which case the generic
        // full-text label replaces it.
        if ("txt".equals(contenttype)) {
            if (!StringUtils.isEmpty(inputTxt)) {
                content = MyAppApplication.getContext().getString(R.string.notify_full_txt);
            }
        } else if ("img".equals(contenttype)) {
            content = MyAppApplication.getContext().getString(R.string.notify_img);
        } else if ("audio".equals(contenttype)) {
            content = MyAppApplication.getContext().getString(R.string.notify_audio);
        } else if ("file".equals(contenttype)) {
            content = MyAppApplication.getContext().getString(R.string.notify_file);
        } else if ("mix".equals(contenttype)) {
            // The label depends on chatmsg.isHistoryMsg(), and any non-empty mix content is
            // appended directly after it with no separator.
            String notice;
            if (chatmsg.isHistoryMsg()) {
                notice = MyAppApplication.getContext().getString(R.string.notify_img);
            } else {
                notice = MyAppApplication.getContext().getString(R.string.notify_image_text);
            }

            String mixContent = chatmsg.getMixContent();
            if (!TextUtils.isEmpty(mixContent)) {
                notice += mixContent;
            }
            content = notice;
        } else if ("mov".equals(contenttype)) {
            content = MyAppApplication.getContext().getString(R.string.notify_video);
        } else if ("contact".equals(contenttype)) {
            //最近联系人
            String recentContact =
                    MyAppApplication.getContext().getString(R.string.recent_contact);
            // Formats the contact's user name into recent_contact when the message carries app
            // data; otherwise the plain contact label is used.
            if (null != chatmsg && null != chatmsg.getBody()
                    && null != chatmsg.getBody().getAppData()) {
                content = String.format(recentContact,
                        AppData.getUser_name(chatmsg.getBody().getAppData()));
            } else {
                content = MyAppApplication.getContext().getString(R.string.notify_contact);
            }
        } else if ("rich".equals(contenttype)) {

            // Starts empty so that a missing body yields only the link label.
            String title = "";
            ChatMsg.Body body = chatmsg.getBody();

            if (null != body) {
                title = body.getTitle();
            }
            content =
                    MyAppApplication.getContext().getString(R.string.notify_link) + title;
        } else if ("history".equals(contenttype)) {
            // 聊天记录
            content = MyAppApplication.getContext().getString(R.string.notify_history);
        } else if ("todo".equals(contenttype)) {
            content = TodoChatMsgBinder.Companion.getTodoNoticeTitleContent(
                    chatmsg.getBody().getAppData());
        } else if ("note".equals(contenttype)) {
            String ret = MyAppApplication.getContext().getString(R.string.notify_note) + NoteChatMsgBinder.INSTANCE.getNoteContentFirstLine(
                    chatmsg);
            content = ret;
        } else {
            /* 未知类型的消息，显示 [不支持的消息] 字样*/
            content = MyAppApplication.getContext().getString(R.string.not_support_msg_type);
        }
        // Group messages with a sender name get a prefix. For example, shown name X and label L
        // become X:L. getSname only decides whether the prefix is added, while getShowSname
        // supplies the text.
        if (ChatMsg.isTroopMsg(chatmsg) && !TextUtils.isEmpty(chatmsg.getSname())) {
            content = chatmsg.getShowSname() + ":" + content;
        }
        return content;
    }

    /**
     * Pops the head of the free list under the lock. A new object is allocated outside the lock
     * only when the pool is empty. reset() clears isExistInDB, so a pooled instance starts out
     * as not existing in the DB.
     */
    public static RecentMsg obtain() {
        synchronized (sPoolSync) {
            if (sPool != null) {
                RecentMsg m = sPool;
                sPool = m.next;
                m.next = null;
                sPoolSize--;
                return m;
            }
        }
        return new RecentMsg();
    }

    public static void recycleList(List<RecentMsg> list) {
        // A null list is ignored. The pool cap is raised first so the whole list can fit, then
        // each element is reset and pushed. Callers must drop the elements afterwards, since
        // obtain may hand them out again.
        if (list == null) {
            return;
        }
        RecentMsg.updateMaxSize(ListUtil.listSize(list));
        for (RecentMsg r : list) {
            r.recycle();
        }
    }

    /**
     * Clears every field except next back to its default, so a reused instance carries no data
     * from its last conversation; strings become empty rather than null.
     */
    private void reset() {
        this.chatroomId = "";
        this.chatroomName = "";
        this.content = "";
        this.draft = "";
        this.time = 0L;
        this.unReadMsgCount = 0;
        this.isSetTop = 0L;
        this.chatroomType = 0;
        this.msgId = "";
        this.msgSendState = 1;
        this.mentionState = 0;
        this.compositeState = 0L;
        this.redMsgCount = 0;
        this.avatar = "";
        this.isClearOldCache = 0; //默认为0
        this.syncTime = 0l;//默认为0
        this.isExistInDB = false;
    }

    private static void updateMaxSize(int size) {
        // The cap only grows. A cap above size is left as it is; otherwise it becomes size + 5.
        // Example: cap 100 and size 120 gives 125; size 100 gives 105 because the test is strictly
        // greater; size 80 leaves 100.
        if (RecentMsg.MAX_POOL_SIZE > size) {
            return;
        }
        synchronized (RecentMsg.sPoolSync) {
            RecentMsg.MAX_POOL_SIZE = size + 5; //多给5个单位
        }
        PalLog.d("RecentMsg", "updateMaxSize:to " + RecentMsg.MAX_POOL_SIZE);
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getChatroomId() {
        return this.chatroomId;
    }

    public String getChatroomName() {
        return this.chatroomName;
    }

    public int getChatroomType() {
        return this.chatroomType;
    }

    public long getCompositeState() {
        return this.compositeState;
    }

    public String getContent() {
        return this.content;
    }

    public String getDraft() {
        return this.draft;
    }

    public int getIsClearOldCache() {
        return isClearOldCache;
    }

    public long getIsSetTop() {
        return this.isSetTop;
    }

    public int getMentionState() {
        return this.mentionState;
    }

    public String getMsgId() {
        return this.msgId;
    }

    public int getMsgSendState() {
        return this.msgSendState;
    }

    public int getRedMsgCount() {
        return this.redMsgCount;
    }

    public long getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(long syncTime) {
        this.syncTime = syncTime;
    }

    public long getTime() {
        return this.time;
    }

    public int getUnReadMsgCount() {
        return this.unReadMsgCount;
    }

    /**
     * redMsgCount is not part of this test.
     */
    public boolean hasRedNotice() {
        // 是否新增指示red
        return this.unReadMsgCount > 0 || this.mentionState > 0;
    }

    public boolean isExistInDB() {
        return this.isExistInDB;
    }

    public boolean isRecentMsgGroup() {
        return CHATROOM_TYPE_TROOP == chatroomType;
    }

    /**
     * Return the RecentMsg back to the global pool.
     *
     * @see #obtain()
     */
    public void recycle() {
        // Reset runs before the lock is taken, since it touches only this instance.
        reset();

        synchronized (sPoolSync) {
            // When the pool already holds MAX_POOL_SIZE instances, this one is not linked and is
            // left for garbage collection.
            if (sPoolSize < MAX_POOL_SIZE) {
                next = sPool;
                sPool = this;
                sPoolSize++;
            }
        }
    }

    public void resetUnreadState() {
        // Clears all three counters, so hasRedNotice returns false afterwards.
        this.unReadMsgCount = 0;
        this.mentionState = 0;
        this.redMsgCount = 0;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBiggerMentionState(int state) {
        // Keeps the larger of the current value and the new one. Example: current 1 with state 2
        // gives 2; state 0 keeps 1. resetUnreadState, setMentionState and reset are what lower it.
        this.mentionState = (state > this.mentionState) ? state : this.mentionState;
    }

    public void setChatroomId(String chatroomId) {
        this.chatroomId = chatroomId;
    }

    public void setChatroomName(String chatroomName) {
        this.chatroomName = chatroomName;
    }

    public void setChatroomType(int chatroomType) {
        this.chatroomType = chatroomType;
    }

    public void setCompositeState(long compositeState) {
        this.compositeState = compositeState;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public void setExistInDB(boolean existInDB) {
        this.isExistInDB = existInDB;
    }

    public void setIsClearOldCache(int isClearOldCache) {
        this.isClearOldCache = isClearOldCache;
    }

    public void setIsSetTop(long isSetTop) {
        this.isSetTop = isSetTop;
    }

    public void setMentionState(int mentionState) {
        this.mentionState = mentionState;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgSendState(int msgSendState) {
        this.msgSendState = msgSendState;
    }

    public void setRedMsgCount(int redMsgCount) {
        this.redMsgCount = redMsgCount;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUnReadMsgCount(int unReadMsgCount) {
        this.unReadMsgCount = unReadMsgCount;
    }
}
