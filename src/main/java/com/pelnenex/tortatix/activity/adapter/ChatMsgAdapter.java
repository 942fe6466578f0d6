package com.pelnenex.tortatix.activity.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.markdown.MarkdownManager;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.adapter.chat.AudioMsgBinder;
import com.pelnenex.tortatix.activity.chat.highlight.ChatMsgTxtHighLightAnimManager;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.filedownloader.DownloaderListener;
import com.pelnenex.tortatix.filedownloader.ProgressData;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.model.msg.ChatMsgHelper;
import com.pelnenex.tortatix.utils.DateUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.ChatItemLayout;
import com.pelnenex.tortatix.view.progress.ProgressPieView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ChatMsgAdapter extends BaseAdapter {

    private Map<String, DownloaderListener> mDownloaderListenerWithTagMap;
    private ListView mListView;

    //for download file ,need know is downloading and download times
    private Map<String, FileDownload> mFileDownloadMap;

    private boolean isGroup;
    public final static int PROGRESS_KEY = -16777214;
    private final static int GIF_KEY = -16777208;
    public static final String TAG = "ChatMsgAdapter";
    private List<ChatMsg> mChatList;
    private String mSelfCode;
    private boolean mSelectMode = false;
    private ChatMsg mCurrentPlayingChaMsg;
    private boolean mIsUserDeleted = false;
    private boolean isViewable = true;
    private HashMap<String, ChatMsg> multiSelectItem = null;
    private boolean isMessageOnlyInInternal;

    private static final int MAX_DOWNLOAD_TIMES = 5;
    private long mScrollTime = 0;

    /**
     * Weak references let GIF drawables be reclaimed while still keyed here, so an entry may
     * return null.
     */
    private Map<String, WeakReference<pl.droidsonroids.gif.c_2>> mGifMap;

    /**
     * 最大超过多长时间的消息就不再重新编辑时间
     */
    public final static int REEDIT_VALID_PERIOD = 5 * 60 * 1000;

    /**
     * Values in these arrays are the view type constants declared below; for example 41 is
     * TO_TYPE_RICH_MSG and 22 is GROUP_OPERATION.
     */
    public static final int[] SHOW_ADD_TO_STICKERS_TYPE = {2, 3};

    public static final int[] SHOW_TODO_TYPE = {1, 0};

    public static final int[] SHOW_EXTENT_MSG_TYPE = {1, 0, 42, 41};

    public static final int[] SHOW_REF_MSG_TYPE = new int[]{0, 1, 2, 3, 6, 7, 23, 24, 39, 40, 41, 42, 6, 7, 8, 9, 44, 45, 46, 47, 50, 51};

    public static final int[] SHOW_CLOUD_PIERCING_ARROW_TYPE = {1, 3, 5, 7, 9, 23, 39, 41, 45};

    /**
     * 非法私信,隐藏撤回的消息类型
     */
    public static final int[] ILLEGAL_MSG_NOT_SHOW_WITHDRAW_TYPE = {1, 0};

    public static final int[] SHOW_TRANSPONE_MENU_TYPE = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 23, 24, 39, 40, 41, 42, 45, 44, 46, 47, 50, 51};

    public static final int[] SHOW_ARCHIVE_MENU_TYPE = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 23, 24, 42, 41, 44, 45, 50, 51};

    public static final int[] SHOW_COPY_MENU_TYPE = {0, 1, 42, 41, 8, 9};

    public static final int[] SHOW_SHARE_MENU_TYPE = {2, 3, 6, 7, 42, 41, 4, 5, 23, 24};

    public final static int SHOW_WITHDRAW_MENU_TYPE[] = {1, 3, 5, 7, 9, 23, 39, 41, 45, 47, 51};
    public final static int SHOW_GROUP_WITHDRAW_MENU_TYPE[] = {1, 3, 5, 7, 9, 23, 39, 0, 2, 4, 6, 8, 24, 40, 41, 42, 45, 44, 46, 47, 50, 51};

    public final static int SHOW_MORE_MENU_TYPE[] = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 23, 24, 39, 40, 41, 42, 44, 45, 46, 47, 50, 51};
    public final static int SHOW_CLOUD_DRIVE_TYPE[] = {2, 3, 6, 7, 23, 24};
    public final static int SHOW_GROUP_SPACE_TYPE[] = {2, 3, 6, 7, 23, 24};
    public final static int SHOW_SEND_PROGRESS_TYPE[] = {1, 3, 5, 7, 9, 23, 39, 41, 45, 47, 51};

    public final static int NOT_SUPPORT_DELETE_MENU[] = {22};
    public final static int NOT_SUPPORT_COMMON_LAYOUT[] = {22};

    /**
     * View type IDs. Each message kind has a COM_ and a TO_ pair, and these are the values stored
     * under R.id.chatmsg_tag.
     */
    private final static int COM_TEXT_MSG = 0;
    private final static int TO_TEXT_MSG = 1;
    private final static int COM_IMAGE_MSG = 2;
    private final static int TO_IMAGE_MSG = 3;
    private final static int COM_MIC_MSG = 4;
    private final static int TO_MIC_MSG = 5;
    private final static int COM_FILE_MSG = 6;
    private final static int TO_FILE_MSG = 7;
    private final static int COM_MIX_MSG = 8;
    private final static int TO_MIX_MSG = 9;

    private final static int TO_TYPE_CONTACT_MSG = 39;

    private final static int COM_TYPE_CONTACT_MSG = 40;

    private final static int TO_TYPE_RICH_MSG = 41;

    private final static int COM_TYPE_RICH_MSG = 42;

    private final static int GROUP_OPERATION = 22;

    private static final int TO_HISTORY_MSG = 45;

    private static final int COM_HISTORY_MSG = 44;

    private static final int COM_MOV_MSG = 24;

    private static final int TO_MOV_MSG = 23;

    private final static int COM_TYPE_MESSAGE_EXPIRED = 31;

    private final static int TO_TYPE_MESSAGE_EXPIRED = 32;

    private final static int COM_TYPE_MESSAGE_LOAD_FAIL = 33;

    private final static int TO_TYPE_MESSAGE_LOAD_FAIL = 34;


    private final static int TO_TODO_MSG = 47;
    private final static int COM_TODO_MSG = 46;


    private final static int COM_NOTE_MSG = 50;

    private final static int TO_NOTE_MSG = 51;

    private final static int MEETING_INVITE_MSG = 52;

    private final static int INVISIBLE_MSG = 54;

    private final static int COM_NOT_SUPPORT_MSG = 55;

    private final static int TO_NOT_SUPPORT_MSG = 56;

    private OnItemClickListener mOnItemClickListener;
    private OnMsgOperateListener mOnMsgOperateListener;
    private OnChatMenuLongClickListener mOnChatMenuLongClickListener;
    private OnReSendListener mOnReSendListener;
    private OnHeadClickListener mOnHeadClickListener;
    private OnHeadLongClickListener mOnHeadLongClickListener;
    private OnDoubleTextClickListener mOnDoubleTextClickListener;
    private OnReeditClickListener onReeditClickListener;
    private OnReeditCountDownListener onReeditCountDownListener;
    private OnUrlClickListener mOnUrlClickListener;

    private int SCROLL_TO_END_CYCLE = 10;
    private String remoteCode;
    private Context mCon;
    private boolean mCanAutoScrollBottom = true;

    private Map<String, Boolean> mFileDownError;

    /**
     * Per-message download record, keyed by message ID in mFileDownloadMap. It holds whether a
     * download is running and how many attempts were counted.
     */
    private static class FileDownload {
        private boolean isDownload;//is downloading
        private int downloadTimes;

        public int getDownloadTimes() {
            return downloadTimes;
        }

        public boolean isDownload() {
            return isDownload;
        }

        public void setDownload(boolean isDownload) {
            this.isDownload = isDownload;
        }

        public void setDownloadTimes(int downloadTimes) {
            this.downloadTimes = downloadTimes;
        }
    }

    public ChatMsgAdapter(Context mCon, boolean isGroup, ListView mListView, List<ChatMsg> mChatList, String remoteCode) {
        this.mCon = mCon;
        this.isGroup = isGroup;
        this.mListView = mListView;
        // The list is held by reference, so changes made by the caller show here after a notify.
        this.mChatList = mChatList;
        // The self code is read once, so a later change in MemoryMgr does not reach this adapter.
        mSelfCode = MemoryMgr.getInstance().getSelfCode();
        mFileDownloadMap = new HashMap<>();
        multiSelectItem = new HashMap<>();
        mGifMap = new HashMap<>();
        mDownloaderListenerWithTagMap = new HashMap<>();
        this.remoteCode = remoteCode;
    }

    public void setViewText(TextView textView, CharSequence text) {
        setViewText(textView, text, false);
    }

    public static void setViewText(TextView textView, CharSequence text, boolean isSupportHtml) {
        if (textView != null) {
            // Markdown is applied only to String instances. A Spanned or other CharSequence goes
            // through setText even with isSupportHtml, which keeps existing spans. A null view is
            // ignored.
            if (isSupportHtml && text instanceof String) {
                MarkdownManager.Companion.setMarkdown(textView, (String) text);
            } else {
                textView.setText(text);
            }
        }
    }

    /**
     * Images and videos are clickable whenever a holder exists, whatever their send state; other
     * types follow the long-click rule.
     */
    private boolean bubbleCanClick(ChatMsg chatMsg, ViewHolder viewHolder) {
        String type = chatMsg.getBody().getType();
        if (("img".equals(type) || "mov".equals(type)) && viewHolder != null) {
            return true;
        }
        return bubbleCanLongClick(chatMsg, viewHolder);
    }

    /**
     * Only text and mixed view types can be double-clicked. Mixed messages also qualify when
     * ChatMsgHelper.isIllegalMsgForTxt returns false, even if the message itself is illegal.
     */
    private boolean bubbleCanDoubleClick(ChatMsg chatMsg, ViewHolder viewHolder, int type) {
        if (bubbleCanClick(chatMsg, viewHolder)) {
            if (type == COM_TEXT_MSG || TO_TEXT_MSG == type) {
                return !chatMsg.isIllegalMsg();
            } else if (COM_MIX_MSG == type || TO_MIX_MSG == type) {
                return !chatMsg.isIllegalMsg() || !ChatMsgHelper.isIllegalMsgForTxt(chatMsg);
            }
        }
        return false;
    }

    private boolean bubbleCanLongClick(ChatMsg chatMsg, ViewHolder viewHolder) {
        // Requires a send state of 1 or 3 and no visible progress view. A null holder or message
        // always returns false.
        if (viewHolder != null && chatMsg != null && (viewHolder.progress == null || viewHolder.progress.getVisibility() == View.GONE) && (1 == chatMsg.getSendState() || 3 == chatMsg.getSendState())) {
            return true;
        }
        return false;
    }


    public interface OnChatMenuLongClickListener {
        public void onLongClick(View view, ChatMsg chatMsg, ViewHolder viewHolder);
    }

    public interface OnReSendListener {
        public void onReSend(ChatMsg chatMsg);
    }

    public interface OnReeditClickListener {
        public void onReeditClick(ChatMsg chatMsg);
    }

    public interface OnReeditCountDownListener {
        public void onReeditCountDown(ChatMsg chatMsg);
    }

    public interface OnDoubleTextClickListener {
        public void onDoubleClick(View view, ChatMsg chatMsg, float textSize);
    }

    public interface OnHeadClickListener {
        public void onHeadClick(View view, ChatMsg chatMsg);

        public void onHeadDoubleClick(View view, ChatMsg chatMsg);
    }

    public interface OnHeadLongClickListener {
        public void onHeadLongClick(View view, int postion);
    }


    public interface OnMsgOperateListener {
        public void onMsgMultiSelectChange(Map<String, ChatMsg> msgMap);

        public void onCancelFileUpload(ChatMsg chatMsg);
    }


    public interface OnUrlClickListener {
        public void OnUrlClick(String time, String enentId);
    }


    public interface OnItemClickListener {

        public void onItemClick();

        /***  当发送音频会话时，第一次点击语音，进行动画还原，可以用来做提示操作*/
        public void onPlayAudioMsgFirstTime(ChatMsg chatMsg);

        public void selectItemError();
    }

    @Override
    public ChatMsg getItem(int position) {
        // Returns null for an out-of-range position, so callers must handle a missing item.
        if (ListUtil.isIndexAvailableInList(position, mChatList)) {
            return mChatList.get(position);
        } else {
            return null;
        }
    }

    public void notifyDataSetChanged(int position) {
        notifyDataSetChanged(position, false);
    }

    /**
     * 仅刷新可见范围内指定位置的条目，highlight 为 true 时对其执行高亮动画
     */
    public void notifyDataSetChanged(int position, boolean highlight) {
        if (mListView == null) {
            PalLog.d(TAG, "notifyDataSetChanged mListView为空");
            return;
        }
        int firstVisiblePosition = mListView.getFirstVisiblePosition();
        int lastVisiblePosition = mListView.getLastVisiblePosition();
        // Rows outside the visible range are skipped; they are rebound when scrolled back into
        // view.
        if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
            // Child indices count from the first visible row, so position 12 with first visible 10
            // is child 2.
            View childAt = mListView.getChildAt(position - firstVisiblePosition);
            Object tag = childAt.getTag(R.id.chatmsg_tag);
            if (tag instanceof Integer) {
                View view;
                // The existing row is reused only when its stored view type matches the current
                // one; otherwise a fresh view is built so a holder of the wrong layout is never
                // rebound.
                if ((Integer) tag == getItemViewType(position)) {
                    view = getView(position, childAt, mListView);
                } else {
                    view = getView(position, null, mListView);
                }
                if (highlight && view != null) {
                    ViewHolder viewHolder = (ViewHolder) view.getTag();
                    if (viewHolder != null) {
                        ChatItemLayout item = viewHolder.item;
                        if (item != null) {
                            ChatMsgTxtHighLightAnimManager.doHighlightAnimation(item, position);
                        }
                    }
                }
            }
        }
    }


    public void setProgress(ProgressData progressData, ProgressPieView progressPieView, boolean msgReaded) {
        setProgress(progressData, progressPieView, msgReaded, false);
    }

    private void setProgress(ProgressData progressData, ProgressPieView progressPieView, boolean msgReaded, boolean withoutAnimation) {
        if (progressPieView == null) {
            PalLog.e(TAG, "setProgress progressPieView  ->error");
            return;
        }
        int progress = 0;
        if (progressData == null) {
            PalLog.e(TAG, "setProgress progressData  ->error");
            progressPieView.setProgress(0);
            return;
        }
        long totalByte = progressData.getmTotalByteLen();
        long finishedByteLen = progressData.getmFinishedByteLen();
        PalLog.d(TAG, "setProgress totalByte = " + totalByte + " finishedByteLen = " + finishedByteLen);
        // A zero total leaves progress at 0, so getProgress is never called with a zero total.
        if (totalByte != 0) {
            // The last argument is 90 when the message has been read and 100 otherwise.
            progress = getProgress(finishedByteLen, totalByte, msgReaded ? 90 : 100);
        }
        PalLog.d(TAG, "setProgress progress = " + progress);
        // Only positive progress animates; zero is set at once so the pie resets without an
        // animation.
        if (progress > 0) {
            if (withoutAnimation) {
                progressPieView.setProgress(progress);
            } else {
                progressPieView.animateProgressFill(progress);
            }
        } else {
            progressPieView.setProgress(progress);
        }
    }


    public void stopCurrentPlayingAudioMsg() {
        stopCurrentPlayingAudioMsg(true);
    }

    /**
     * 停止播放语音
     */
    public void stopCurrentPlayingAudioMsg(boolean animationRestore) {
        PalLog.d(TAG, "dealCurrentPlayingAudioMsg");
        if (mCurrentPlayingChaMsg == null) {
            PalLog.d(TAG, "dealCurrentPlayingAudioMsg->mCurrentPlayingChaMsg为空");
            return;
        }
        // Both branches do the same work. The playing flag is cleared before the row is refreshed,
        // so the redrawn row shows the stopped state.
        if (isComingMessage(mCurrentPlayingChaMsg)) {
            mCurrentPlayingChaMsg.setAudioPlaying(false);
            notifyDataSetChanged(getPositionByChatMsg(mCurrentPlayingChaMsg));
            stopAudioPlaying(mCurrentPlayingChaMsg);
        } else {
            mCurrentPlayingChaMsg.setAudioPlaying(false);
            notifyDataSetChanged(getPositionByChatMsg(mCurrentPlayingChaMsg));
            stopAudioPlaying(mCurrentPlayingChaMsg);
        }
    }

    /**
     * True only when the path is non-empty, DateUtil does not report the message as timed out with
     * a Long.MAX_VALUE period, and no file exists at the path.
     */
    private boolean canDownFileAgain(String filePath, long timestamp) {
        if (StringUtils.isEmpty(filePath)) {
            PalLog.e(TAG, "canDownFileAgain:filePath is null>error");
            return false;
        }
        if (DateUtil.isMsgTimeout(timestamp, Long.MAX_VALUE)) {
            return false;
        } else {
            File file = new File(filePath);
            return !file.exists();
        }
    }

    private boolean canDownloadFile(String fileMessageMsgId, int downloadTimes) {
        if (TextUtils.isEmpty(fileMessageMsgId)) {
            PalLog.d(TAG, "canDownloadFile msgId为空");
            return false;
        }
        if (mFileDownloadMap == null) {
            return false;
        }
        FileDownload fileDownload = mFileDownloadMap.get(fileMessageMsgId);
        // A message ID with no record may always download; one with a record may only when it is
        // not downloading and its stored count is at most downloadTimes. With downloadTimes 5, a
        // stored count of 5 passes and 6 is refused.
        return fileDownload == null || (fileDownload != null && !fileDownload.isDownload() && fileDownload.getDownloadTimes() <= downloadTimes);
    }

    private void changeMicPlayingAnim(ChatMsg chatMsg, ImageView micImageView) {
        AudioMsgBinder.changeMicPlayingAnim(chatMsg.isAudioPlaying(), chatMsg, micImageView);
    }

    /**
     * 设置文本消息
     */
    private boolean chatMsgReply(ChatMsg chatMsg, TextView textView, boolean isSupportHtml) {
        if (chatMsg == null) {
            PalLog.d(TAG, "chatMsgReply chatMsg is null");
            return false;
        }
        ChatMsg.Body body = chatMsg.getBody();
        if (body == null) {
            PalLog.d(TAG, "chatMsgReply body 为空");
            return false;
        } else if (textView == null) {
            PalLog.d(TAG, "chatMsgReply view为空");
            return false;
        } else if (body.getReply() == 0 && body.getContent() != null) {
            setViewText(textView, body.getContent(), isSupportHtml);
            return false;
        } else {
            if (body.getContent() == null) {
                return false;
            }

            String noteMsgContent = body.getContent();
            String autoReply = mCon.getString(R.string.auto_reply);
            // The label is prefixed only when absent, so a body that already carries it is not
            // labelled twice. The span always covers its first occurrence.
            if (!noteMsgContent.contains(autoReply)) {
                noteMsgContent = autoReply + " " + body.getContent();
            }
            int startIndex = noteMsgContent.indexOf(autoReply);
            // With a label of length 4 found at index 0, the span colours characters 0 to 3.
            int endIndex = startIndex + autoReply.length();
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(noteMsgContent);
            // SPAN_EXCLUSIVE_INCLUSIVE extends the colour to text later inserted at the label's
            // end, but not to text inserted before it.
            spanBuilder.setSpan(new ForegroundColorSpan(mCon.getResources().getColor(R.color.color_auto_reply_text)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // The labelled text is set directly, so markdown is not applied even when
            // isSupportHtml is true.
            textView.setText(spanBuilder);
            return true;
        }
    }


}
