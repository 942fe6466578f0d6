/*
 * Turns a list of ChatMsg objects into rows of a chat ListView, with one extra empty footer row
 * after the last message. getItemViewType asks getChatMessageType for a numeric row type from the
 * body type and the message direction. getView inflates the layout for that type through
 * onCreateViewHolder and initCommonView and keeps the found views in a ViewHolder. It then fills
 * the shared parts in setCommonValue (avatar, date, send state, listeners) and the content in one
 * per-type setter. The adapter also holds shared state: per-message download records in
 * mFileDownloadMap (used by image, audio, long-text and video-preview downloads), the playing
 * audio message in mCurrentPlayingChaMsg, and the multi-select set. Package-level static access
 * helpers let the inner listener classes and helper binders reach private members.
 */
package com.pelnenex.tortatix.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.markdown.MarkdownManager;
import app.net.tls.ImageOptions;
import bolts.Continuation;
import bolts.Task;
import cn.carbs.android.avatarimageview.library.AvatarImageView;
import com.bumptech.glide.Glide;
import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.GalleryUrlActivity;
import com.pelnenex.tortatix.activity.adapter.chat.AudioMsgBinder;
import com.pelnenex.tortatix.activity.adapter.chat.HideLinkRecognizer;
import com.pelnenex.tortatix.activity.adapter.chat.NoteChatMsgBinder;
import com.pelnenex.tortatix.activity.adapter.chat.TextMsgBinder;
import com.pelnenex.tortatix.activity.adapter.chat.TodoChatMsgBinder;
import com.pelnenex.tortatix.activity.chat.ChatRecordsActivity;
import com.pelnenex.tortatix.activity.chat.MarkReadListActivity;
import com.pelnenex.tortatix.activity.chat.highlight.ChatMsgTxtHighLightAnimManager;
import com.pelnenex.tortatix.activity.chat.module.ReferenceMsgModule;
import com.pelnenex.tortatix.activity.chat.msgdownload.MovMsgDownload;
import com.pelnenex.tortatix.activity.chat.msgdownload.MsgDownLoadProgressFactory;
import com.pelnenex.tortatix.activity.cloud.ShowChatRoomFileActivity;
import com.pelnenex.tortatix.activity.gallery.GalleryActionManage;
import com.pelnenex.tortatix.activity.profile.ProfileActivity;
import com.pelnenex.tortatix.activity.web.BrowserWithVideoActivity;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.core.MarkReadManager;
import com.pelnenex.tortatix.core.SendSyncReadMsgManager;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl;
import com.pelnenex.tortatix.database.biz.pojo.CloudDrivePojo;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.domain.ContentData;
import com.pelnenex.tortatix.database.dao.domain.JsonContent;
import com.pelnenex.tortatix.database.dao.domain.TodoJsonBody;
import com.pelnenex.tortatix.eventbus.EBRefreshChatFragment;
import com.pelnenex.tortatix.filedownloader.DownloaderListener;
import com.pelnenex.tortatix.filedownloader.ProgressData;
import com.pelnenex.tortatix.font.textsize.TextSizeManager;
import com.pelnenex.tortatix.loader.AvatarLoader;
import com.pelnenex.tortatix.loader.FileDownloader;
import com.pelnenex.tortatix.loader.FileReaderUtils;
import com.pelnenex.tortatix.loader.MemoNameLoader;
import com.pelnenex.tortatix.manager.ActivityMgr;
import com.pelnenex.tortatix.manager.EBDownFrequencyManager;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.method.LocalLinkMovementMethod;
import com.pelnenex.tortatix.model.UploadFileProgress;
import com.pelnenex.tortatix.model.msg.AppData;
import com.pelnenex.tortatix.model.msg.ChatMsgHelper;
import com.pelnenex.tortatix.nav.Nav;
import com.pelnenex.tortatix.repository.message.MessageRepository;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.entity.MeetingMessageTodoStatusBean;
import com.pelnenex.tortatix.retorfit.protocol.Protocol;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.BaseRequest;
import com.pelnenex.tortatix.retorfit.request.MessageRequest;
import com.pelnenex.tortatix.utils.AppUtil;
import com.pelnenex.tortatix.utils.ClickUtil;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.CommonUtil;
import com.pelnenex.tortatix.utils.DateUtil;
import com.pelnenex.tortatix.utils.DisplayUtil;
import com.pelnenex.tortatix.utils.FileImgUtil;
import com.pelnenex.tortatix.utils.FileSizeUtil;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;
import com.pelnenex.tortatix.utils.StringUtil;
import com.pelnenex.tortatix.utils.ViewUtil;
import com.pelnenex.tortatix.utils.click.DoubleClickListener;
import com.pelnenex.tortatix.view.ChatItemLayout;
import com.pelnenex.tortatix.view.RichAudioCombinationView;
import com.pelnenex.tortatix.view.progress.ProgressPieView;
import com.pelnenex.tortatix.view.recordAndPlay.MediaManager;
import com.selrovel.core.utils.AppHelper;
import com.selrovel.core.utils.CallFrequencyGuard;
import com.selrovel.core.utils.GsonUtils;
import com.selrovel.core.utils.ToastUtils;
import com.velvalia.activity.VelvaLiaDetailActivity;
import io.github.rockerhieu.emojicon.EmojiconTextView;
import kotlin.jvm.functions.Function2;
import okhttp3.HttpUrl;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;

import org.apache.commons.lang3.StringUtils;

/**
 * 聊天Adapter
 */
public class ChatMsgAdapter extends BaseAdapter {

    /**
     * 文件下载的listener列表
     */
    private Map<String,DownloaderListener> mDownloaderListenerWithTagMap;
    /**
     * Used by notifyDataSetChanged(int) to find and rebind one visible row, and by
     * notifyListViewScrollToEnd to move the selection.
     */
    private ListView mListView;

    //for download file ,need know is downloading and download times
    private Map<String, FileDownload> mFileDownloadMap;

    /**
     * In group chats, received rows show the sender's name and sent rows show a read count instead
     * of a single read/unread label.
     */
    private boolean isGroup;
    /**
     * setFileValue, createMixImageView and setSmallVideoMsgValue tag a ProgressPieView with its
     * message id under this same value, written there as a literal.
     */
    public final static int PROGRESS_KEY = -16777214;
    private final static int GIF_KEY = -16777208;
    public static final String TAG = "ChatMsgAdapter";
    // 存储每个条目
    private List<ChatMsg> mChatList;
	/**
	 * 当前用户的编码
	 */
	private String mSelfCode;
    /**
     * When true, setCheckBoxVisibility shows a checkbox on rows and setSelectMode turns item
     * clicks into select/deselect toggles.
     */
    private boolean mSelectMode = false;//当前为多选模式
    /**
     * The one message whose audio is playing, or null when nothing plays. clickAudioBubble,
     * setAudioContinuousPlay and stopAudioPlaying keep it in step with the MediaManager player.
     */
    private ChatMsg mCurrentPlayingChaMsg;
    /**
     * When set, single and double clicks on the avatars of received messages are ignored; the
     * long-click handler does not check it.
     */
    private boolean mIsUserDeleted = false;// 是否禁用

    private boolean isViewable = true;// 用户是否可查看消息
    /**
     * Selected messages keyed by message id. changeToSelectMode clears it on every mode switch,
     * and the row click handler stops adding at 20 entries when an item click listener is set.
     */
    private HashMap<String, ChatMsg> multiSelectItem = null;
    /**
     * Passed on to the gallery, file viewer and chat-history screens, which pick their action sets
     * from it.
     */
    private boolean isMessageOnlyInInternal;

    private static final int MAX_DOWNLOAD_TIMES = 5;
    /**
     * Time in milliseconds of the last scroll to the end, used to throttle
     * notifyListViewScrollToEnd.
     */
    private long mScrollTime = 0;

    /**
     * Decoded GIF drawables keyed by message id and held weakly, so a rebound row reuses a decoded
     * GIF until the garbage collector drops it; startGif and stopGif walk these values.
     */
    private Map<String, WeakReference<GifDrawable>> mGifMap;

    /**
     * 最大超过多长时间的消息就不再重新编辑时间
     */
    public final static int REEDIT_VALID_PERIOD = 5 * 60 * 1000;

    /**
     * The public int arrays below hold row type values as returned by getChatMessageType, for
     * checks with CommonUtil.containInIntArray; 2 and 3 are the two image rows.
     */
    public static final int[] SHOW_ADD_TO_STICKERS_TYPE = {2, 3};

    public static final int[] SHOW_TODO_TYPE = {1, 0};

    /**
     * Text rows (0, 1) and rich-link rows (41, 42).
     */
    public static final int[] SHOW_EXTENT_MSG_TYPE = {1, 0, 42, 41};

    /**
     * Row types whose messages can be quoted; covers the content rows of both directions.
     */
    public static final int[] SHOW_REF_MSG_TYPE = new int[]{0, 1, 2, 3, 6, 7, 23, 24, 39, 40, 41, 42, 6, 7, 8, 9, 44, 45, 46, 47, 50, 51};

    public static final int[] SHOW_CLOUD_PIERCING_ARROW_TYPE = {1, 3, 5, 7, 9, 23, 39, 41, 45};

    /**
     * 非法私信,隐藏撤回的消息类型
     */
    public static final int[] ILLEGAL_MSG_NOT_SHOW_WITHDRAW_TYPE = {1, 0};

    public static final int[] SHOW_TRANSPONE_MENU_TYPE = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 23, 24, 39, 40, 41, 42, 45, 44, 46, 47, 50, 51};

    public static final int[] SHOW_ARCHIVE_MENU_TYPE = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 23, 24, 42, 41, 44, 45, 50, 51};

    /**
     * Text, rich-link and mixed rows only.
     */
    public static final int[] SHOW_COPY_MENU_TYPE = {0, 1, 42, 41, 8, 9};

    /**
     * Image, file, rich-link, audio and video rows.
     */
    public static final int[] SHOW_SHARE_MENU_TYPE = {2, 3, 6, 7, 42, 41, 4, 5, 23, 24};

    public final static int SHOW_WITHDRAW_MENU_TYPE[] = {1, 3, 5, 7, 9, 23, 39, 41, 45, 47, 51};
    /**
     * In group chats withdrawal is offered on content rows of both directions.
     */
    public final static int SHOW_GROUP_WITHDRAW_MENU_TYPE[] = {1, 3, 5, 7, 9, 23, 39, 0, 2, 4, 6, 8, 24, 40, 41, 42, 45, 44, 46, 47, 50, 51};

    public final static int SHOW_MORE_MENU_TYPE[] = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 23, 24, 39, 40, 41, 42, 44, 45, 46, 47, 50, 51};
    /**
     * Image, file and video rows of both directions; the next array lists the same six values.
     */
    public final static int SHOW_CLOUD_DRIVE_TYPE[] = {2, 3, 6, 7, 23, 24};
    public final static int SHOW_GROUP_SPACE_TYPE[] = {2, 3, 6, 7, 23, 24};
    /**
     * The same eleven sent-by-self row types as SHOW_WITHDRAW_MENU_TYPE; setSendState returns
     * early for any row type outside this list, so received rows get no send-state icon.
     */
    public final static int[] SHOW_SEND_PROGRESS_TYPE = {1, 3, 5, 7, 9, 23, 39, 41, 45, 47, 51};

    /**
     * Row 22 is the group-operation and tip row, which has no delete entry and, per hasCommonView,
     * no avatar or bubble views.
     */
    public final static int NOT_SUPPORT_DELETE_MENU[] = {22};
	public static final int[] NOT_SUPPORT_COMMON_LAYOUT = { 22 };

    /**
     * Row type values. getChatMessageType returns the COM_ value of a pair when isComingMessage is
     * true and the TO_ value otherwise; onCreateViewHolder and getView switch on the literal
     * numbers.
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

    /**
     * Contact-card rows: 39 for the user's own, 40 for received.
     */
    private final static int TO_TYPE_CONTACT_MSG = 39;

    private final static int COM_TYPE_CONTACT_MSG = 40;

    private final static int TO_TYPE_RICH_MSG = 41;

    private final static int COM_TYPE_RICH_MSG = 42;

    /**
     * Shared by group-operation messages and "tip" messages.
     */
    private final static int GROUP_OPERATION = 22;

    /**
     * Forwarded chat-history rows.
     */
    private static final int TO_HISTORY_MSG = 45;

    private static final int COM_HISTORY_MSG = 44;

    private static final int COM_MOV_MSG = 24;

    private static final int TO_MOV_MSG = 23;

    /**
     * Expired rows 31/32 are inflated and filled by onCreateViewHolder and getView through
     * setMsgExpiredValue.
     */
    private final static int COM_TYPE_MESSAGE_EXPIRED = 31;

    private final static int TO_TYPE_MESSAGE_EXPIRED = 32;

    /**
     * Rows returned when a body's download has failed; tapping them goes to clickDownFailItem.
     */
    private final static int COM_TYPE_MESSAGE_LOAD_FAIL = 33;

    private final static int TO_TYPE_MESSAGE_LOAD_FAIL = 34;


    private final static int TO_TODO_MSG = 47;
    private final static int COM_TODO_MSG = 46;


    /**
     * Note rows, filled by NoteChatMsgBinder.
     */
    private final static int COM_NOTE_MSG = 50;

    private final static int TO_NOTE_MSG = 51;

    /**
     * A received "rich" message whose body carries JSON; it uses the meeting-invitation layout.
     */
    private final static int MEETING_INVITE_MSG = 52;

    /**
     * The footer row at index getCount() - 1, drawn as a one-pixel-high empty view.
     */
    private final static int INVISIBLE_MSG = 54;

    /**
     * Rows for unknown body types; they show a fixed "not supported" text.
     */
    private final static int COM_NOT_SUPPORT_MSG = 55;

    private final static int TO_NOT_SUPPORT_MSG = 56;

    /**
     * Callbacks set from outside through the setters near the end of the class; every use checks
     * for null, so an unset listener just turns the action off.
     */
    private OnItemClickListener mOnItemClickListener;
    private OnMsgOperateListener mOnMsgOperateListener;
    private OnChatMenuLongClickListener mOnChatMenuLongClickListener;
    private OnReSendListener mOnReSendListener;
    private OnHeadClickListener mOnHeadClickListener;
    private OnHeadLongClickListener mOnHeadLongClickListener;
    private OnDoubleTextClickListener mOnDoubleTextClickListener;


    private ChatMsgAdapter.OnReeditClickListener onReeditClickListener;
    private OnReeditCountDownListener onReeditCountDownListener;
    private OnUrlClickListener mOnUrlClickListener;
    /**
     * Minimum gap in milliseconds between two scroll-to-end moves.
     */
    private int SCROLL_TO_END_CYCLE = 10; //滚动到最下方的差值时间，为了克制频繁滚动
	/**
	 * 当前正在聊天对象的编码；
	 */
	private String remoteCode;
    /**
     * Used for inflating, resources and starting screens; turnToShowFileContentPage casts it to
     * Activity, so it must be an Activity there.
     */
    private Context mCon;
    /**
     * When false, notifyListViewScrollToEnd does nothing.
     */
    private boolean mCanAutoScrollBottom = true;// 是否可以滚动到底部
	/**
	 * Ids of file messages whose failed download was reset by a tap, each mapped to true; created
	 * on first use by getFileDownErrorMap.
	 */
	private Map<String, Boolean> mFileDownError; // 记录重新下载文件是否错误
    /**
     * Download record for one message id: how many times a download was started and whether one is
     * running now. canDownloadFile, isFileDownloading and isMoreThanDownLoadTimes read it;
     * updateFileDownloadMap and setFileDownloadOver write it.
     */
    private static class FileDownload{
        /**
         * 表示当前文件已下载了几次
         */
        private int downloadTimes;
        /**
         * 表示当前文件是否在下载
         */
        private boolean isDownload;

        public int getDownloadTimes() {
            return downloadTimes;
        }

        public boolean isDownload() {
            return isDownload;
        }

        public void setDownload(boolean download) {
            isDownload = download;
        }

        public void setDownloadTimes(int downloadTimes) {
            this.downloadTimes = downloadTimes;
        }
    }

    /**
     * The list is kept by reference, so the caller's changes show after the next notify; setData
     * swaps in another list. The user's own code is read once here and used for every direction
     * check.
     */
    public ChatMsgAdapter(Context mCon, boolean isGroup, ListView mListView, List<ChatMsg> mChatList, String remoteCode) {
        this.mCon = mCon;
        this.isGroup = isGroup;
        this.mListView = mListView;
        this.mChatList = mChatList;
        // isComingMessage compares each message against this code.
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

    /**
     * Markdown is used only when asked for and the text is a plain String; a Spanned or other
     * CharSequence is set as is, and a null view is ignored.
     */
    public static void setViewText(TextView textView, CharSequence text, boolean isSupportHtml) {
        if (textView != null) {
            if (isSupportHtml && text instanceof String) {
                MarkdownManager.INSTANCE.setMarkdownText(textView, (String) text);
            } else {
                textView.setText(text);
            }
        }
    }

    /**
     * Image and video bubbles can always be tapped when a holder exists; every other type needs
     * the long-click condition (sent state 1 or 3 and no visible progress).
     */
    private boolean bubbleCanClick(ChatMsg chatMsg, ViewHolder viewHolder) {
        String type = chatMsg.getBody().getType();
        if (("img".equals(type) || "mov".equals(type)) && viewHolder != null) {
            return true;
        }
        return bubbleCanLongClick(chatMsg, viewHolder);
    }

    /**
     * Double taps count only on text rows (0, 1) and mixed rows (8, 9). Text must not be flagged
     * illegal; a mixed message passes if it is not illegal or if its text part is not the illegal
     * part.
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

    /**
     * Returns true only when the send state is 1 or 3 and the row either has no progress bar or
     * has it GONE. A message with state 2 shows its progress bar in setSendState, so it cannot be
     * long-clicked.
     */
    private boolean bubbleCanLongClick(ChatMsg chatMsg, ViewHolder viewHolder) {
        if (viewHolder != null && chatMsg != null && (viewHolder.progress == null || viewHolder.progress.getVisibility() == View.GONE) && (1 == chatMsg.getSendState() || 3 == chatMsg.getSendState())) {
            return true;
        }
        return false;
    }

    /**
     * Called with the bubble view, not the view that was pressed, so the menu can anchor to the
     * bubble.
     */
    public interface OnChatMenuLongClickListener {
        public void onLongClick(View longClickView, ChatMsg chatMsg,
                                ViewHolder holder);

    }

    /**
     * 发送失败重发监听回调接口
     */
    public interface OnReSendListener {
        /**
         * Triggered by tapping a failed sent bubble or its resend/pause icon.
         */
        void onReSend(ChatMsg chatMsg);
    }

    /**
     * Fired by the re-edit span that setOperationMsgValue adds to a withdrawn text message.
     */
    public interface OnReeditClickListener {
        public void onReeditClick(ChatMsg chatMsg);
    }

    /**
     * Fired each time a withdrawn-text row is bound inside the five-minute re-edit window.
     */
    public interface OnReeditCountDownListener {
        void onReeditCountDown(ChatMsg chatMsg);
    }

    /**
     * lastWidth carries the fraction from slideHeight for a real double tap, and 0 when fired by
     * the full-text link or a quoted text message.
     */
    public interface OnDoubleTextClickListener {
        public void onDoubleClick(View doubleClickView, ChatMsg chatMsg,
                                  float lastWidth);

    }

	/**
	 * 聊天界面头像的双击事件监听
	 */
	public interface OnHeadClickListener {
		/**
		 * Double tap on a received message's avatar; sent-message avatars only get onHeadClick.
		 */
		public void onHeadDoubleClick(View view, ChatMsg chatMsg);

		public void onHeadClick(View view, ChatMsg chatMsg);
	}

    /**
     * position comes from getPositionByChatMsg and is -1 if the message is no longer in the list.
     */
    public interface OnHeadLongClickListener {// 头像长按点击监听
        public void onHeadLongClick(View headView, int position);

    }

    /**
     * Receives the live selection map, not a copy.
     */
    public interface OnMsgOperateListener {
        /**
         * 当多选项改变的时候调用
         *（多项选择模式）
         */
        void onMsgMultiSelectChange(Map<String, ChatMsg> multiSelectItem);

        /**
         *  取消消息（ 正在发送中的消息：文件上传，图片上传）
         * @param chatMsg 取消的消息
         */
        void onCancelFileUpload(ChatMsg chatMsg);

    }

    /**
     * originMsg is the rich message title for rich-link taps and null for links inside text.
     */
    public interface OnUrlClickListener {// 多媒体消息中的url点击监听器
        public void OnUrlClick(String originMsg, String url);

    }

    /**
     * onPlayAudioMsgFirstTime fires when an unread received audio message is first played,
     * manually or by continuous play; selectItemError fires when a 21st item would be selected.
     */
    public interface OnItemClickListener {

        void onPlayAudioMsgFirstTime(ChatMsg chatMsg);

        void selectItemError();

        void onItemClick();
    }

    /**
     * Position getCount() - 1 is the footer and lies outside mChatList, so it returns null there,
     * as for any out-of-range index.
     */
    @Override
    public ChatMsg getItem(int position) {
        if (ListUtil.isIndexAvailableInList(position, mChatList)) {
            return mChatList.get(position);
        } else {
            return null;
        }
    }

    /**
     * Rebinds only one row, without rebuilding the whole list.
     */
    public void notifyDataSetChanged(int position) {
        notifyDataSetChanged(position, false);
    }

    /**
     * 仅刷新可见范围内指定位置的条目，highlight 为 true 时对其执行高亮动画
     */
    public void notifyDataSetChanged(int position, boolean highlight) {
        // A position of -1, which getPositionByChatMsg returns for a missing message, falls
        // outside the visible range and does nothing.
        if (mListView == null) {
            PalLog.d(TAG, "notifyDataSetChanged mListView为空");
            return;
        }
        // Only rows now on screen are rebound; off-screen rows pick up the change when they are
        // bound again.
        int firstVisiblePosition = mListView.getFirstVisiblePosition();
        int lastVisiblePosition = mListView.getLastVisiblePosition();
        if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
            // Child index is relative to the first visible row: with first visible 10 and position
            // 12, child 2 is used.
            View childAt = mListView.getChildAt(position - firstVisiblePosition);
            Object tag = childAt.getTag(R.id.chatmsg_tag);
            if (tag instanceof Integer) {
                View view;
                // getView stores the row type under R.id.chatmsg_tag; the old view is reused only
                // if the type still matches, because a different type needs a different layout.
                if ((Integer) tag == getItemViewType(position)) {
                    view = getView(position, childAt, mListView);
                } else {
                    view = getView(position, null, mListView);
                }
                // The highlight animation runs on the ChatItemLayout kept in the holder.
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


    /**
     * Animates the pie toward the new value when progress is above zero.
     */
    public void setProgress(ProgressData progressData, ProgressPieView progressPieView, boolean msgReaded) {
        setProgress(progressData, progressPieView, msgReaded, false);
    }

    /**
     * Progress is finished * max / total, with max 90 when msgReaded is true and 100 otherwise.
     * For 512 of 1024 bytes that gives 50, or 45 with the 90 cap. Null data or a zero total leaves
     * 0, which is set without animation.
     */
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
        // A zero total is skipped to avoid dividing by zero in getProgress.
        if (totalByte != 0) {
            progress = getProgress(finishedByteLen, totalByte, msgReaded ? 90 : 100);
        }
        PalLog.d(TAG, "setProgress progress = " + progress);
        // withoutAnimation is used by initProgress to set the first value at once.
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
        // Both branches do the same steps for received and sent messages.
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
     * True only when the path is non-empty, the message has not timed out, and the file at the
     * path no longer exists, so a deleted cached file is fetched again while the message is still
     * valid.
     */
    private boolean canDownFileAgain(String filePath, long timestamp) {
        if (StringUtils.isEmpty(filePath)) {
            PalLog.e(TAG, "canDownFileAgain:filePath is null>error");
            return false;
        }
        // Passes Long.MAX_VALUE as the second argument to DateUtil.isMsgTimeout.
        if (DateUtil.isMsgTimeout(timestamp, Long.MAX_VALUE)) {
            return false;
        } else {
            File file = new File(filePath);
            return !file.exists();
        }
    }

    /**
     * True when no record exists for the id, or when the record is idle and its start count is at
     * most downloadTimes. Callers pass 5 for media and Integer.MAX_VALUE for files.
     */
    private boolean canDownloadFile(String fileMessageMsgId, int downloadTimes) {
        if (TextUtils.isEmpty(fileMessageMsgId)) {
            PalLog.d(TAG, "canDownloadFile msgId为空");
            return false;
        }
        if (mFileDownloadMap == null) {
            return false;
        }
        FileDownload fileDownload = mFileDownloadMap.get(fileMessageMsgId);
        // With a limit of 5, an idle record whose count is 5 still passes, and
        // updateFileDownloadMap then raises it to 6; the next check fails.
        return fileDownload == null || (fileDownload != null && !fileDownload.isDownload() && fileDownload.getDownloadTimes() <= downloadTimes);
    }

    /**
     * Drives the voice icon from the message's playing flag.
     */
    private void changeMicPlayingAnim(ChatMsg chatMsg, ImageView micImageView) {
        AudioMsgBinder.changeMicPlayingAnim(chatMsg.isAudioPlaying(), chatMsg, micImageView);
    }

    /**
     * 设置文本消息
     */
    private boolean chatMsgReply(ChatMsg chatMsg, TextView textView, boolean isSupportHtml) {
        // Returns true only when it drew the auto-reply text itself; setTextMsgValue then skips
        // link spans so the colored label span is kept.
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

            // Auto-reply text always shows the localized label: if the content does not already
            // contain it, the label and a space are put in front.
            String noteMsgContent = body.getContent();
            String autoReply = mCon.getString(R.string.auto_reply);
            // If the content already contains the label somewhere, indexOf finds that spot and
            // only that occurrence is colored.
            if (!noteMsgContent.contains(autoReply)) {
                noteMsgContent = autoReply + " " + body.getContent();
            }
            int startIndex = noteMsgContent.indexOf(autoReply);
            int endIndex = startIndex + autoReply.length();
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(noteMsgContent);
            // Colors the label's characters, for example indices 0 to 4 for a four-character label
            // at the start.
            spanBuilder.setSpan(new ForegroundColorSpan(mCon.getResources().getColor(R.color.color_auto_reply_text)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            textView.setText(spanBuilder);
            return true;
        }
    }

    /**
     * Plays or stops the tapped audio message and returns true when it did either. A first tap on
     * an unread received message also marks it read, tells the item listener and saves it.
     */
    private boolean clickAudioBubble(ViewHolder holder, ChatMsg currentPlayingChaMsg) {
        PalLog.d("ChatMsgAdapter", "clickAudioBubble");
        // The toast about the earpiece is shown once per install, before any argument checks, so
        // it appears even if the tap then fails.
        if (!MyAppSetting.getIsFirstToastVoice(mCon)) {
            PalLog.d("ChatMsgAdapter", "clickAudioBubble IsFirstToastVoice -> true");
            MyAppSetting.setIsFirstToastVoice(mCon, true);
            CommonToast.showToast(R.string.toast_close_ear);
        }
        if (holder == null || currentPlayingChaMsg == null) {
            PalLog.d("ChatMsgAdapter", "clickAudioBubble 参数为空");
            return false;
        }
        ChatMsg.Body body = currentPlayingChaMsg.getBody();
        if (body == null) {
            PalLog.d("ChatMsgAdapter", "clickAudioBubble body为空");
            return false;
        }
        boolean isUnRead = currentPlayingChaMsg.isUnRead();
        final String filePath = body.getReplacedFilePath();
        if (TextUtils.isEmpty(filePath)) {
            PalLog.d("ChatMsgAdapter", "clickAudioBubble filePath is null");
            CommonToast.showToast(R.string.the_local_file_cannot_be_found);
            return false;
        }
        // Only received unread messages are marked here; sent audio is never unread.
        if (isComingMessage(currentPlayingChaMsg) && isUnRead) {
            // 第一次点击的时候，更改语音已读信息
            currentPlayingChaMsg.setUnRead(false);
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onPlayAudioMsgFirstTime(currentPlayingChaMsg);
            }
            saveOrUpdateChatMsg(currentPlayingChaMsg);
        }
        // Three cases follow: nothing is playing, so start this one; this same message is playing,
        // so stop it; another message is playing, so stop that one and start this one.
        if (mCurrentPlayingChaMsg == null) {
            currentPlayingChaMsg.setAudioPlaying(true);
            //播放状态更新
            notifyDataSetChanged(getPositionByChatMsg(currentPlayingChaMsg));
            this.mCurrentPlayingChaMsg = currentPlayingChaMsg;
            playAudio(mCurrentPlayingChaMsg, filePath, getPositionByChatMsg(mCurrentPlayingChaMsg), new AudioMsgBinder.AudioMsgPlayStateCallback(mCurrentPlayingChaMsg));
        } else {
            // Compared by identity, so a different ChatMsg instance with the same id counts as
            // another message.
            if (currentPlayingChaMsg == mCurrentPlayingChaMsg) {
                currentPlayingChaMsg.setAudioPlaying(false);
                //播放状态更新
                notifyDataSetChanged(getPositionByChatMsg(currentPlayingChaMsg));
                mCurrentPlayingChaMsg = null;
                stopAudioPlaying(currentPlayingChaMsg);
            } else {
                //停止以前的语音播放显示
                stopCurrentPlayingAudioMsg();
                //播放当前
                currentPlayingChaMsg.setAudioPlaying(true);
                //播放状态更新
                notifyDataSetChanged(getPositionByChatMsg(currentPlayingChaMsg));
                this.mCurrentPlayingChaMsg = currentPlayingChaMsg;
                playAudio(mCurrentPlayingChaMsg, filePath, getPositionByChatMsg(mCurrentPlayingChaMsg), new AudioMsgBinder.AudioMsgPlayStateCallback(mCurrentPlayingChaMsg));
            }
        }
        return true;
    }

    /**
     * Opens the profile whose code is stored in the card's appData; a missing body, appData or
     * code only logs.
     */
    private void clickContactBubble(ViewHolder holder, ChatMsg chatMsg) {
        ChatMsg.Body body = chatMsg.getBody();
        if (body == null) {
            PalLog.e("ChatMsgAdapter", "clickContactBubble:body is null->error");
            return;
        }
        Map<String, String> appData = body.getAppData();
        if (appData == null) {
            PalLog.e("ChatMsgAdapter", "clickContactBubble:appData is null->error");
            return;
        }
        String remoteCode = AppData.getCode(appData);
        if (TextUtils.isEmpty(remoteCode)) {
            PalLog.e("ChatMsgAdapter", "clickContactBubble:code is null->error");
            return;
        }
        // The local remoteCode shadows the adapter field of the same name.
        ProfileActivity.gotoThisPage(mCon, remoteCode, null);
    }

    /**
     * Runs when a failed-download row (33/34) is tapped. It forgets the download record and clears
     * the fail flag, so the row maps to its normal type again and binding can start a new
     * download.
     */
    private void clickDownFailItem(ViewHolder holder, ChatMsg chatMsg) {
        PalLog.d("ChatMsgAdapter", "clickDownFailItem");
        if (chatMsg == null || holder == null) {
            PalLog.d("ChatMsgAdapter", "clickDownFailItem 参数为空");
            return;
        }

        ChatMsg.Body body = chatMsg.getBody();
        if (body == null) {
            PalLog.d("ChatMsgAdapter", "clickDownFailItem body为空");
            return;
        }

        boolean downloadFail = body.isDownloadFail();
        if (!downloadFail) {
            PalLog.d("ChatMsgAdapter", "clickDownFailItem downloadFail->error");
            return;
        }
        String type = body.getType();
        if (mFileDownloadMap == null) {
            PalLog.d("ChatMsgAdapter", "clickDownFailItem mFileDownloadMap->error");
            return;
        }
        // Removing the record resets the start count, so canDownloadFile passes again.
        mFileDownloadMap.remove(chatMsg.getId());
        // Clearing the flag changes getChatMessageType's answer for this message from 33/34 back
        // to its content type.
        body.setDownloadFail(false);
        notifyDataSetChanged();
        // Only file messages are recorded in the download-error map.
        if ("file".equals(type)) {
            String id = chatMsg.getId();
            getFileDownErrorMap().put(id, true);
        }
    }

    /**
     * Opens the chat-records screen for a forwarded history message; its appData must be
     * non-empty.
     */
    private void clickHistoryBubble(ChatMsg chatMsg) {
        PalLog.d("ChatMsgAdapter", "clickHistoryBubble:entry!");
        ChatMsg.Body body = chatMsg.getBody();
        if (body == null) {
            PalLog.d("ChatMsgAdapter", "bubbleLayout click:history msg body is null>error!");
            return;
        }
        Map<String, String> appData = body.getAppData();
        if (appData == null || appData.size() == 0) {
            PalLog.d("ChatMsgAdapter", "bubbleLayout click:history msg appData is empty>error!");
            return;
        }
        // The last argument is passed as 1 to ChatRecordsActivity.goThisPage.
        ChatRecordsActivity.goThisPage(mCon, chatMsg, remoteCode, isMessageOnlyInInternal, 1);
    }

    /**
     * Opens the gallery with a scale animation from imageView. Illegal messages are ignored, and a
     * message whose file is gone and which has timed out shows an "out of date" toast instead.
     */
    private void clickImageBubble(View imageView, String id, ChatMsg chatMsg, boolean needAnimation) {
        PalLog.d("ChatMsgAdapter", "clickImageBubble");
        if (imageView == null || chatMsg == null) {
            PalLog.d("ChatMsgAdapter", "clickImageBubble 参数为空");
            return;
        }
        if (chatMsg.isIllegalMsg()) {
            PalLog.d("ChatMsgAdapter", "clickImageBubble click:msg illegal!");
            return;
        }
        ChatMsg.Body body = chatMsg.getBody();
        String file = null;
        int initId = 0;
        // For a mixed message the first "image" part gives both the file path and the gallery
        // start index; if no part is an image, file stays null and the index stays 0.
        if (body.getType().equals("mix")) {
            List<ChatMsg.Body.Mix> mixList = body.getMixList();
            if (mixList != null && mixList.size() > 0) {
                for (int i = 0; i < mixList.size(); i++) {
                    ChatMsg.Body.Mix mix = mixList.get(i);
                    String mixType = mix.getMixType();
                    if ("image".equals(mixType)) {
                        file = mix.getReplacedFilePath();
                        initId = i;
                        break;
                    }
                }
            }
        } else {
            file = body.getReplacedFilePath();
        }
        // Both checks must hold: a timed-out message still opens when its local file exists.
        if (!isFileExists(file) && DateUtil.isMsgTimeout(chatMsg.getTime(), Long.MAX_VALUE)) {
            CommonToast.showToast(R.string.the_picture_is_out_of_date);
            return;
        }
        // The id argument of this method is not passed on.
        GalleryUrlActivity.gotoThisWithScaleAnimation(mCon, chatMsg, initId,
                GalleryActionManage.getCommonChatActionForGallery(isMessageOnlyInInternal),
                imageView, needAnimation, null, false);
    }

    /**
     * Opens the original of a quoted message. The loaded message's body type must equal
     * referenceType, the first value handed back by ReferenceMsgModule's listener.
     */
    private void clickReferenceMsg(String referenceType, ChatMsg referenceBodyTempMsg, ViewHolder holder, String referenceId) {
        if (referenceBodyTempMsg == null) {
            PalLog.d("ChatMsgAdapter", "clickReferenceMsg: chatMsg is null>error!");
            return;
        }
        // A message with no body or type makes getType throw; the catch treats that as nothing to
        // open.
        try {
            String msgType = referenceBodyTempMsg.getBody().getType();
            if (!msgType.equals(referenceType)) {
                PalLog.d("ChatMsgAdapter", "clickReferenceMsg: msgType not equal error!");
                return;
            }
        } catch (Exception e) {
            //if the message has no body or type, return directly
            return;
        }
        // Each quoted type goes to the same handler its own bubble uses; quoted images, mixes and
        // videos animate from the quote text view.
        if ("txt".equals(referenceType)) {
            if (mOnDoubleTextClickListener != null) {
                mOnDoubleTextClickListener.onDoubleClick(holder.referenceTextView, referenceBodyTempMsg, 0);
            }
        } else if ("img".equals(referenceType)) {
            clickImageBubble(holder.referenceTextView, "", referenceBodyTempMsg, true);
        } else if ("mix".equals(referenceType)) {
            clickImageBubble(holder.referenceTextView, "", referenceBodyTempMsg, true);
        } else if ("mov".equals(referenceType)) {
            clickSmallVideoBubble(holder.referenceTextView, referenceBodyTempMsg, true);
        } else if ("file".equals(referenceType)) {
            clickFileBubble(holder, referenceBodyTempMsg, false);
        } else if ("contact".equals(referenceType)) {
            clickContactBubble(holder, referenceBodyTempMsg);
        } else if ("rich".equals(referenceType)) {
            clickRichMsgBubble(referenceBodyTempMsg);
        } else if ("history".equals(referenceType)) {
            clickHistoryBubble(referenceBodyTempMsg);
        } else if ("todo".equals(referenceType)) {
            VelvaLiaDetailActivity.Companion.startActivity(mCon, TodoChatMsgBinder.Companion.getChatTodoId(referenceBodyTempMsg.getBody().getAppData()));
        } else if ("note".equals(referenceType)){
            NoteChatMsgBinder.INSTANCE.clickNoteMsg(referenceBodyTempMsg, mCon);
        }
    }

    /**
     * Opens a rich-link message's details URL, through the URL listener when one is set and in an
     * in-app browser otherwise.
     */
    private void clickRichMsgBubble(ChatMsg chatMsg) {
        PalLog.d("ChatMsgAdapter", "clickRichMsgBubble:entry!");
        ChatMsg.Body body = chatMsg.getBody();
        if (body == null) {
            PalLog.d("ChatMsgAdapter", "bubbleLayout click:rich msg body is null>error!");
            return;
        }
        if (TextUtils.isEmpty(body.getDetails())) {
            PalLog.d("ChatMsgAdapter", "bubbleLayout click:rich msg, detail is null>error!");
            return;
        }
        // ClickUtil's click time is reset before the hand-off.
        if (mOnUrlClickListener != null) {
            ClickUtil.resetClickTime();
            mOnUrlClickListener.OnUrlClick(body.getTitle(), body.getDetails());
        } else {
            mCon.startActivity(BrowserWithVideoActivity.getIntent(mCon, body.getTitle(), body.getDetails()));
        }
    }

    /**
     * Opens the gallery at index 0 for this video message.
     */
    private void clickSmallVideoBubble(View img_image, ChatMsg chatMsg, boolean needAnimation) {
        PalLog.d("ChatMsgAdapter", "clickSmallVideoBubble");
        if (img_image == null || chatMsg == null) {
            PalLog.d("ChatMsgAdapter", "clickImageBubble 参数为空");
            return;
        }
        GalleryUrlActivity.gotoThisPage(mCon, chatMsg.getId(),
                GalleryActionManage.getCommonChatActionForGallery(isMessageOnlyInInternal),
                0, chatMsg, needAnimation, null, false);
    }

    /**
     * Builds one image part of a mixed message and returns its view, or the view inflated so far
     * if an exception is caught. Illegal attachments get a placeholder notice; otherwise the image
     * is sized, loaded, and downloaded if only the remote copy exists.
     */
    private View createMixImageView(final ViewHolder holder, final ChatMsg chatMsg, final ChatMsg.Body.Mix mix, final String shotPicPath, final String filePath, final float w, final float h) {
        View inflate = null;
        try {
            // Both checks are needed: a message can be flagged illegal for its text while its
            // image is fine.
            if (chatMsg.isIllegalMsg() && ChatMsgHelper.isIllegalMsgForAttach(chatMsg)) {
                inflate = LayoutInflater.from(mCon).inflate(R.layout.mix_illegal, holder.containerLayout, false);
                TextView idTvAttachIllegal = inflate.findViewById(R.id.id_tv_attach_illegal);
                setViewText(idTvAttachIllegal, mCon.getResources().getString(R.string.msg_can_access_notice, mCon.getResources().getString(R.string.search_msg_type_pic)));
                setViewVisible(holder.progressPieView, View.GONE);
                return inflate;
            } else {
                inflate = LayoutInflater.from(mCon).inflate(R.layout.mix_image, holder.containerLayout, false);
                // Each image part replaces holder.progressPieView, so after setMixValue the holder
                // points at the last image part's pie.
                holder.progressPieView = (ProgressPieView) inflate.findViewById(R.id.pv_load);
                // tag key under which the progress view keeps the id of its chat msg
                holder.progressPieView.setTag(-16777214, chatMsg.getId());
                View tv_long_img_tag = inflate.findViewById(R.id.tv_long_img_tag);
                // Long-image tag goes top-right on received and top-left on sent bubbles.
                boolean longImage = ImageLoaderUtils.isLongImage(w, h);
                if (longImage) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tv_long_img_tag.getLayoutParams();
                    if (isComingMessage(chatMsg)) {
                        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
                    } else {
                        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                    }
                    tv_long_img_tag.setLayoutParams(layoutParams);
                    tv_long_img_tag.setVisibility(View.VISIBLE);
                } else {
                    tv_long_img_tag.setVisibility(View.GONE);
                }
                ImageView iv_chat_image = inflate.findViewById(R.id.iv_chat_image);
                iv_chat_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChatMsgAdapter.accessClickImageBubble(ChatMsgAdapter.this, iv_chat_image, shotPicPath, chatMsg, false);
                    }
                });
                iv_chat_image.setOnLongClickListener(new BubbleOnLongClickListener(chatMsg, android.R.attr.type, holder));
                int targetWidth = 0, targetHeight = 0;
                // When the helper gives a width and height, the view gets that size and the decode
                // target is twice as large in each direction; otherwise both targets stay 0.
                int[] mixMsgImageSize = ImageLoaderUtils.mixMsgImageSizeToViewSize(mCon, w, h);
                if (mixMsgImageSize != null && mixMsgImageSize.length == 2) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(new ViewGroup.LayoutParams(mixMsgImageSize[0], mixMsgImageSize[1]));
                    iv_chat_image.setLayoutParams(layoutParams);
                    iv_chat_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // For a 200 by 150 view the image is decoded at 400 by 300.
                    targetWidth = 2 * mixMsgImageSize[0];
                    targetHeight = 2 * mixMsgImageSize[1];
                }
                PalLog.d("ChatMsgAdapter", "createMixImageView targetW= " + targetWidth + " targetH=" + targetHeight);
                // Loads the local path, which is empty until the image has been downloaded.
                ImageLoaderUtils.loadMessageImage(mCon, filePath, iv_chat_image, targetWidth, targetHeight);

                // Download only when there is no local file but a remote location exists;
                // otherwise the send or upload state is drawn.
                if (TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(shotPicPath)) {
                    // At most about five download starts per message, see canDownloadFile.
                    boolean b = canDownloadFile(chatMsg.getId(), 5);
                    //下载
                    if (b) {
                        // The target path is built from the remote location's file name in the
                        // per-chat image folder.
                        String fileDirPath = getDownFileFoldDir("mix");
                        final String tempFile = FileDownloader.getFilePath(fileDirPath, FileUtils.getFileName(shotPicPath), 2);
                        MsgDownLoadProgressFactory.getMsgDownloadProgress(chatMsg.getBody().getType(), chatMsg).initDownLoadStatusView(mCon, chatMsg, holder, this);
                        MsgDownLoadProgressFactory.getMsgDownloadProgress(chatMsg.getBody().getType(), chatMsg).initProgressListener(mCon, chatMsg, holder, this);
                        // Status view and progress listener are always set up, but the download
                        // starts only for auto-download messages; others wait for a manual action.
                        if (chatMsg.getBody().isAutoDownLoad()) {
                            MsgDownLoadProgressFactory.getMsgDownloadProgress(chatMsg.getBody().getType(), chatMsg).downloadFile(mCon, chatMsg, holder, this, tempFile);
                        } else {
                            PalLog.d("ChatMsgAdapter", "createMixImageView msg id = " + chatMsg.getId() + " ->isAutoDownLoad false");
                        }
                    }
                } else {
                    // The local file exists, so only the send status is drawn.
                    MsgDownLoadProgressFactory.getMsgDownloadProgress(chatMsg.getBody().getType(), chatMsg).dealSendStatus(mCon, chatMsg, holder, this);
                }
            }
        } catch (Exception e) {
            // Errors are logged and the partly built view, possibly null, is returned; setMixValue
            // skips null views.
            PalLog.e("ChatMsgAdapter", StackTrace2StringUtil.getStackMsg(e));
        }

        return inflate;
    }

    /**
     * Builds one text part of a mixed message, with direction-based color, link handling, the
     * user's text size and the same long-press and double-tap handling as the bubble.
     */
    private View createMixTextView(ChatMsg chatMsg, String textContent, ViewHolder holder, ChatMsg.Body.Mix mix) {
        View inflate = null;
        try {
            // Received and sent bubbles use different text colors.
            int color = mCon.getResources().getColor(isComingMessage(chatMsg) ? R.color.color_chat_room_content_left : R.color.color_chat_room_content_right);
            inflate = LayoutInflater.from(mCon).inflate(R.layout.mix_text, holder.containerLayout, false);
            EmojiconTextView tv_content = inflate.findViewById(R.id.tv_content);
            tv_content.setText(textContent);
            // Hidden-link spans take precedence; plain URL spans are added only when the message
            // does not hide links.
            if (!setTextHideLink(chatMsg, tv_content)) {
                textViewUrlClick(tv_content);
            }
            setViewTextMovementMethod(tv_content);
            setMsgContentTextSize(tv_content);
            tv_content.setTextColor(color);
            tv_content.setOnLongClickListener(new BubbleOnLongClickListener(chatMsg, android.R.attr.type, holder));
            // The double-tap listener gets the row type computed now, so bubbleCanDoubleClick sees
            // 8 or 9 for mixed messages.
            tv_content.setOnTouchListener(new OnDoubleClickListener(chatMsg, getChatMessageType(chatMsg), holder));
        } catch (Exception e) {
            PalLog.e("ChatMsgAdapter", StackTrace2StringUtil.getStackMsg(e));
        }
        return inflate;
    }

    /**
     * Lets inner classes reach the GIF cache.
     */
    static Map<String, WeakReference<GifDrawable>> getGifMap(ChatMsgAdapter adapter) {
        return adapter.mGifMap;
    }

    // Re-saves the recent-message entry from the latest message left in this chat, then refreshes the chat list
    private void deleteOrUpdateRencenMsg(ChatMsg chatMsg) {
        ChatBizImpl chatBiz = BizFactory.getBizImpl(ChatBizImpl.class);
        // Runs on the background thread of deleteChatMsg, so these database queries stay off the
        // UI thread.
        ChatMsg lastChatMsg = chatBiz.queryLastChatMsgOrderByTime(ChatMsg.isTroopMsg(chatMsg), ChatMsg.getRemoteCode(chatMsg));
        if (lastChatMsg != null) {
            chatBiz.saveOrUpdateRecentMsg(ChatMsg.isTroopMsg(lastChatMsg), ChatMsg.getRemoteCode(lastChatMsg), lastChatMsg, false, 1);
        }
        EBDownFrequencyManager.getInstance().postDownFrequency(new EBRefreshChatFragment());
    }

    /**
     * Long-press handler shared by bubbles, text views and mixed parts; it shows the menu only
     * when the bubble can be long-clicked and a menu listener is set.
     */
    private class BubbleOnLongClickListener implements View.OnLongClickListener {
        private ChatMsg chatMsg;
        private int itemType;
        private ViewHolder holder;

        public BubbleOnLongClickListener(ChatMsg chatMsg, int itemType, ViewHolder holder) {
            this.chatMsg = chatMsg;
            this.itemType = itemType;
            this.holder = holder;
        }

        @Override
        public boolean onLongClick(View view) {
            PalLog.d("ChatMsgAdapter", "bubbleLayout longclick");
            if (ChatMsgAdapter.canBubbleLongClick(ChatMsgAdapter.this, chatMsg, holder)
                    && ChatMsgAdapter.accessOnChatMenuLongClickListener(ChatMsgAdapter.this) != null) {
                OnChatMenuLongClickListener listener = ChatMsgAdapter.accessOnChatMenuLongClickListener(ChatMsgAdapter.this);
                listener.onLongClick(holder.bubbleView, chatMsg, holder);
            }
            // Returns true in every case, so the long press is consumed and no click follows even
            // when no menu is shown.
            return true;
        }
    }

	/***
	 * 下载文件 不包含短视频，视频，录音
	 * 
	 * @param msg
	 *            消息
	 * @param holder
	 *            消息控件
	 */
	private void downFile(ChatMsg msg, final ViewHolder holder) {
		// Starts a download for a selected file message when its file is not present locally.
		// Illegal messages and non-file types are skipped; there is no start limit for files.
		if (msg == null || holder == null) {//不需要log
			return;
		}
		// 状态是否是file
		if (!TextUtils.equals("file", msg.getBody().getType())) {// 不需要log
			return;
		}

		ChatMsg.Body body = msg.getBody();
		if (body == null) {//不需要log
			return;
		}

		if (msg.isIllegalMsg()){
			return;
		}

		// 本地保存路径
		String localPath = body.getReplacedFilePath();
		String fileName = body.getFname();
		// 文件下载链接
		String downUrl = body.getContent();
		long msgTime = msg.getTime();

		// Downloads when there is a remote location but no local path, or when the local file
		// vanished before the message timed out.
		if ((TextUtils.isEmpty(localPath) && !TextUtils.isEmpty(downUrl)) || canDownFileAgain(localPath, msgTime)) {
			// Integer.MAX_VALUE means only a running download blocks another one.
			if (canDownloadFile(msg.getId(), Integer.MAX_VALUE)) {
				// Saved in the per-chat file folder under the message's file name.
				String saveFilePath = FileDownloader.getFilePath(FileUtils.getFolderChatFileWithChatRoom(remoteCode),
						fileName, 1);
				MsgDownLoadProgressFactory.getMsgDownloadProgress(msg.getBody().getType(), msg)
						.downloadFile(mCon, msg, holder, this, saveFilePath);
			}
		}
	}

	/**
	 * Finishes a long-text download: reads text in the background if the body has none, then on
	 * the UI thread stores text and path, redraws the row and saves the message.
	 */
	private void downLongFileSuccess(final String filePath, final ChatMsg chatMsg) {
		if (StringUtils.isEmpty(filePath)) {
			PalLog.d("ChatMsgAdapter", "downLongFileSuccess filePath->error");
			return;
		}

		if (chatMsg == null) {
			PalLog.d("ChatMsgAdapter", "downLongFileSuccess chatMsg->error");
			return;
		}

		final ChatMsg.Body body = chatMsg.getBody();
		if (body == null) {
			PalLog.d("ChatMsgAdapter", "downLongFileSuccess body->error");
			return;
		}

		// 后台读取长文本内容，主线程刷新界面
		Task.call(new Callable<String>() {
			@Override
			public String call() {
				String longTextContent = body.getContent();
				// Body text under 10 characters counts as missing, and the file is read with
				// FileReaderUtils.readFile and a limit argument of 300.
				if (longTextContent == null || longTextContent.length() < 10) {
					longTextContent = FileReaderUtils.readFile(new File(filePath), 300);
				}
				return longTextContent;
			}
		}, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<String, Void>() {
			@Override
			public Void then(Task<String> task) {
				// Empty read results keep the old content, but the file path is stored anyway.
				String content = task.getResult();
				if (!StringUtils.isEmpty(content)) {
					body.setContent(content);
				}
				// Once the path is set, setlongTxtMsgValue takes its local-file branch on the next
				// bind.
				body.setFilePath(filePath);
				notifyDataSetChanged(getPositionByChatMsg(chatMsg));
				ChatMsgAdapter.saveOrUpdateChatMsg(chatMsg);
				return null;
			}
		}, Task.UI_THREAD_EXECUTOR);
	}

	/**
	 * 下载长文本 一个消息只能下载5次，5次后可以点击下载
	 *
	 * @param chatMsg
	 *            消息
	 * @param holder
	 *            消息控件
	 */
	private void downLongTxtFile(final ChatMsg chatMsg, final ViewHolder holder) {
		// Downloads the full long-text file from the body's details URL when no local copy exists;
		// the download record for the message id blocks parallel and repeated starts.
		if (chatMsg != null && holder != null) {
			final ChatMsg.Body body = chatMsg.getBody();
			if (body == null) {
				PalLog.e("ChatMsgAdapter", "chatMsg body is null>error!");
				return;
			}

			if (!StringUtils.isEmpty(body.getReplacedFilePath())) {// 下载到本地
				return;
			}

			final String url = body.getDetails(); // 下过长文本的链接
			if (StringUtils.isEmpty(url)) {
				PalLog.d("ChatMsgAdapter", "downLongTxtFile url->error");
				return;
			}

			if (canDownloadFile(chatMsg.getId(), 5)) {// 每个消息下载 最多5次
				String localPath = getDownFileFoldDir(body.getSubtype());// 文件本地存储的文件夹;
				// The target folder comes from the body subtype via getDownFileFoldDir.
				String saveFilePath = FileDownloader.getFilePath(localPath, url, 4);

				// Marks the message as downloading before the request so a rebind during the
				// download does not start a second one.
				updateFileDownloadMap(chatMsg.getId(), true);
				FileDownloader.downloadMessageFileWithDynamicUrlSync(url, saveFilePath, false, false,
						new FileDownloader.FileDownloadListener() {
							@Override
							public void onFailed() {
								// Failure marks the record idle but keeps its count, so repeated
								// failures move it toward the limit.
								callUpdateFileDownloadMap(ChatMsgAdapter.this, chatMsg.getId(), false);
								notifyDataSetChanged(getPositionByChatMsg(chatMsg));
								ChatMsgAdapter.saveOrUpdateChatMsg(chatMsg);
								// The full-text link is hidden because there is no file behind it.
								setViewVisible(holder.llFullTextView, View.GONE);
							}

							@Override
							public void onSuccess(String filePath) {
								// The in-progress flag is cleared before the content is handed to
								// downLongFileSuccess.
								setFileDownloadOver(chatMsg.getId());
								callDownLongFileSuccess(ChatMsgAdapter.this, filePath, chatMsg);
							}

						});
			} else {// 已经超过最大的下载次数 显示“点击下载”
				// Past the limit the body is flagged as failed, which turns the row into a
				// tap-to-retry load-fail row once the list redraws.
				if (isMoreThanDownLoadTimes(chatMsg.getId())) {
					body.setDownloadFail(true);
					notifyDataSetChanged();
				}
			}

			// Shows the spinner while a download for this message is running.
			updateDownloadingViewState(chatMsg, holder, url);
		} else {
			PalLog.d("ChatMsgAdapter", "downLongTxtFile 参数为空");
		}
	}

	/**
	 * 下载小视频前缀图
	 * 
	 * @param smallVideoChatMsg
	 *            小视频消息
	 * @param holder
	 *            消息控件
	 */
	private void downloadSmallVideoPrePic(final ChatMsg smallVideoChatMsg, final ViewHolder holder) {
		// Binds a short video's preview image, duration and video download state. The preview is
		// downloaded first if needed, then the video file's status view is set up.
		String remotePreImageUrl;
		if ((smallVideoChatMsg == null) || (holder == null)) {
			PalLog.d("ChatMsgAdapter", "downloadSmallVideoPrePic :smallVideoChatMsg or holder is null>error!");
			return;
		} else {
			final ChatMsg.Body body = smallVideoChatMsg.getBody();
			if (body == null) {
				PalLog.d("ChatMsgAdapter", "downloadSmallVideoPrePic:body is null>error!");
				return;
			}
			remotePreImageUrl = body.getPreviewimageurl();
			String localPreImageUrl = body.getLocalPreviewImageUrl();
			long msgTime = smallVideoChatMsg.getTime();
			// The preview downloads when only the remote preview exists or the local preview
			// vanished before timeout.
			if ((TextUtils.isEmpty(localPreImageUrl) && !TextUtils.isEmpty(remotePreImageUrl))
					|| canDownFileAgain(localPreImageUrl, msgTime)) {
				// Preview and video share one download record under the message id.
				if (canDownloadFile(smallVideoChatMsg.getId(), 5)) {
					// 文件本地存储的文件夹;
					String localPath = getDownFileFoldDir("img");
					String saveFilePath = FileDownloader.getFilePath(localPath, remotePreImageUrl, 2);
					// Marked as downloading before the request starts, as in the other download
					// paths.
					updateFileDownloadMap(smallVideoChatMsg.getId(), true);
					FileDownloader.downloadMessageFileWithDynamicUrlSync(remotePreImageUrl, saveFilePath, false, false,
							new FileDownloader.FileDownloadListener() {
								@Override
								public void onFailed() {
									callUpdateFileDownloadMap(ChatMsgAdapter.this, smallVideoChatMsg.getId(), false);
									notifyDataSetChanged(getPositionByChatMsg(smallVideoChatMsg));
								}

								@Override
								public void onSuccess(String filePath) {
									setFileDownloadOver(smallVideoChatMsg.getId());
									body.setLocalPreviewImageUrl(filePath);
									notifyDataSetChanged(getPositionByChatMsg(smallVideoChatMsg));
									saveOrUpdateChatMsg(smallVideoChatMsg);
								}

							});
				}
			}
			// Spinner follows the record for this message id.
			updateDownloadingViewState(smallVideoChatMsg, holder, remotePreImageUrl);
			setViewVisible(holder.durationTextView, View.VISIBLE);
			// getDuration is in seconds; times 1000 gives the milliseconds DateUtil.timeParse
			// takes, for example 12 s becomes 12000.
			setViewText(holder.durationTextView, DateUtil.timeParse(body.getDuration() * 1000));
			String videoPath = body.getContent();
			String localVideoPath = body.getReplacedFilePath();
			// The same rule is then applied to the video file itself.
			if ((TextUtils.isEmpty(localVideoPath) && !TextUtils.isEmpty(videoPath))
					|| canDownFileAgain(localVideoPath, msgTime)) {
				// The status for a video that is not yet local is set through the factory's object
				// for "mov", which is cast to MovMsgDownload and must be of that class.
				MsgDownLoadProgressFactory.getMsgDownloadProgress(body.getType(), smallVideoChatMsg)
						.initDownLoadStatusView(mCon, smallVideoChatMsg, holder, this);
				((MovMsgDownload) MsgDownLoadProgressFactory.getMsgDownloadProgress(body.getType(), smallVideoChatMsg))
						.initPreSmallVideoStatus(mCon, smallVideoChatMsg, holder, this);
			} else {
				MsgDownLoadProgressFactory.getMsgDownloadProgress(body.getType(), smallVideoChatMsg).dealSendStatus(
						mCon, smallVideoChatMsg, holder, this);
			}
			// The progress listener is registered in both branches so progress events reach this
			// row.
			MsgDownLoadProgressFactory.getMsgDownloadProgress(body.getType(), smallVideoChatMsg).initProgressListener(
					mCon, smallVideoChatMsg, holder, this);
		}
	}

	/**
	 * These static accessors expose private fields to inner classes and to other classes in the
	 * package, such as the chat binders.
	 */
	static boolean accessIsUserDeleted(ChatMsgAdapter adapter) {
		return adapter.mIsUserDeleted;
	}

	static OnChatMenuLongClickListener accessOnChatMenuLongClickListener(ChatMsgAdapter adapter) {
		return adapter.mOnChatMenuLongClickListener;
	}

	static OnDoubleTextClickListener accessOnDoubleTextClickListener(ChatMsgAdapter adapter) {
		return adapter.mOnDoubleTextClickListener;
	}

	static OnHeadClickListener accessOnHeadClickListener(ChatMsgAdapter adapter) {
		return adapter.mOnHeadClickListener;
	}

	static OnHeadLongClickListener accessOnHeadLongClickListener(ChatMsgAdapter adapter) {
		return adapter.mOnHeadLongClickListener;
	}

	/**
	 * Only row type 22 lacks the shared avatar, bubble and time views.
	 */
	private boolean hasCommonView(int type) {
		return !CommonUtil.containInIntArray(NOT_SUPPORT_COMMON_LAYOUT, type);
	}

	/**
	 * Current time in milliseconds, used to make downloaded image names distinct.
	 */
	private synchronized static long getDownLoadFileTime() {
		return System.currentTimeMillis();
	}

	/**
	 * 获取文件的本地存储地址
	 * 
	 * @param subType
	 *            消息类型
	 */
	private String getDownFileFoldDir(String subType) {
		// img and mix go to the per-chat image folder, audio to one shared folder, file to the
		// per-chat file folder and longtxt to the long-text folder; any other subtype gives an
		// empty directory string.
		String localDir = "";
		if ("img".equals(subType) || "mix".equals(subType)) {
			localDir = FileUtils.getFolderChatImageWithChatRoom(remoteCode);
		} else if ("audio".equals(subType)) {
			localDir = FileUtils.getFolderChatAudio();
		} else if ("file".equals(subType)) {
			localDir = FileUtils.getFolderChatFileWithChatRoom(remoteCode);
		} else if ("longtxt".equals(subType)) {
			localDir = FileUtils.getFolderLongText();
		}
		return localDir;
	}

	/**
	 * Created on first use.
	 */
	private Map<String, Boolean> getFileDownErrorMap() {
		if (mFileDownError == null) {
			mFileDownError = new HashMap<>();
		}
		return mFileDownError;
	}

	/**
	 * 生成图片下载后保存的文件名：原文件名 + 时间戳 + 扩展名
	 */
	public static String getImageDownLoadFileName(String source, String fileName, String format) {
		// An empty format gives "png"; otherwise the format is lower-cased.
		String defaultExtension;
		if (StringUtils.isEmpty(format)) {
			defaultExtension = "png";
		} else {
			defaultExtension = format.toLowerCase();
		}
		String downLoadFileName;
		// With no name, the file is the current milliseconds plus the extension, for example a
		// format of null gives millis + ".png".
		if (StringUtils.isEmpty(fileName)) {
			downLoadFileName = getDownLoadFileTime() + "." + defaultExtension;
		} else {
			String extensionName = FileUtils.getExtensionName(fileName);
			String extension = !TextUtils.isEmpty(extensionName) ? extensionName : defaultExtension;
			// The name's own extension wins over the format: "cat.jpg" gives "cat" + millis +
			// ".jpg".
			downLoadFileName = FileUtils.getFileNameNoEx(fileName) + getDownLoadFileTime() + "." + extension;
		}
		return downLoadFileName;
	}

	/**
	 * Counts real messages only, without the footer row.
	 */
	private int getMessageCount() {
		return mChatList == null ? 0 : mChatList.size();
	}

	/**
	 * Multiplies before dividing in long arithmetic to keep precision: 300 of 1000 bytes at max
	 * 100 gives 30, where dividing first would give 0.
	 */
	private int getProgress(long currentSize, long contentLen, int maxProgress) {
		return (int) (currentSize * maxProgress / contentLen);
	}

	/**
	 * Builds "read/total" from the mark-read list, for example 3 of 5 entries read gives "3/5"; a
	 * missing or empty list gives "".
	 */
	private String getReadNum(ChatMsg chatMsg) {
		if (chatMsg == null) {// 无需打印日志
			return "";
		}
		ChatMsg.Body body = chatMsg.getBody();
		if (body == null) {
			return "";
		}
		List<ChatMsg.Body.MarkRead> readNumList = body.getMarkReadList();
		// Each entry is one recipient of the group message.
		if (ListUtil.isListAvailable(readNumList)) {
			int all = readNumList.size();
			int isRead = 0;
			for (ChatMsg.Body.MarkRead item : readNumList) {
				if (item.isRead()) {
					isRead++;
				}
			}
			return isRead + "/" + all;
		} else {
			return "";
		}
	}

	/**
	 * 初始化各类消息共有的View
	 */
	private void initCommonView(View convertView, ViewHolder holder, int type, ChatMsg chatMsg) {
		// The footer type gets no shared views.
		if (type == 54){// 该类型直接跳过其他共同的Item.
			return;
		}

		// Looks up the views shared by all message layouts once, when the row is created; getView
		// reuses them through the holder afterwards.
		if (hasCommonView(type)) {
			// ChatMsg(中间日期， 头像、时间、)
			holder.item = (ChatItemLayout) convertView.findViewById(R.id.layout_chat_item_all);
			// The background is reset because the highlight animation works on this item.
			holder.item.setBackgroundResource(R.drawable.shape_rectangle_transparent);
			holder.dateTextView = (TextView) convertView.findViewById(R.id.tv_date);
			setMsgDateTextSize(holder.dateTextView);
			ChatMsg.isComingMessage(mSelfCode, chatMsg);
			holder.headAvatarImageView = (AvatarImageView) convertView.findViewById(R.id.iv_head);
			holder.usernameTextView = (TextView) convertView.findViewById(R.id.tv_name);
			setMsgUserNameTextSize(holder.usernameTextView);
			// The avatar is shown here; setCommonValue then loads the image and click handlers.
			setViewVisible(holder.headAvatarImageView, View.VISIBLE);
			// 正文（文本/报告）
			holder.bubbleView = convertView.findViewById(R.id.layout_bubble);
			holder.sendStateImageView = (ImageView) convertView.findViewById(R.id.iv_send_state);
			holder.timeTextView = (TextView) convertView.findViewById(R.id.tv_time);
			setEveryMsgTimeTextSize(holder.timeTextView);

			holder.tvIllegalNotice = (TextView) convertView.findViewById(R.id.id_tv_chat_show_illegal_notice);
			holder.tvIllegalAttachNotice = (TextView) convertView.findViewById(R.id.id_tv_attach_illegal);
			holder.ivIllegalAttachNotice = (ImageView) convertView.findViewById(R.id.id_iv_attach_illegal);
			holder.llIllegalAttachNotice = (LinearLayout) convertView.findViewById(R.id.id_ll_attach_illegal);
			// setSendState shows this bar for state 2, and bubbleCanLongClick refuses long clicks
			// while it is visible.
			holder.progress = convertView.findViewById(R.id.progress);
		} else {
			PalLog.e("ChatMsgAdapter", "initCommonView:hasCommonView is false! type=" + type);
		}
		// The arrow icon exists on some layouts only and starts hidden; setCommonValue shows it
		// when needed.
		View arrowImageView = convertView.findViewById(R.id.iv_arrow_msg_type);
		if (arrowImageView != null) {
			holder.arrowMsgTypeImageView = (ImageView) arrowImageView;
			holder.arrowMsgTypeImageView.setVisibility(View.GONE);
		}
	}

	/**
	 * Contact-card rows show the card's avatar and name.
	 */
	private void initContactView(View convertView, ViewHolder holder, int type) {
		holder.contactAvatarImageView = (AvatarImageView) convertView.findViewById(R.id.iv_contact_head);
		holder.contentTextView = (TextView) convertView.findViewById(R.id.tv_content);
		setMsgContentTextSize(holder.contentTextView);
	}

	/**
	 * File rows keep name, size, type icon and a progress pie.
	 */
	private void initFileView(View convertView, ViewHolder holder, int type) {
		holder.fileNameTextView = (TextView) convertView.findViewById(R.id.tv_file_name);
		setMsgContentTextSize(holder.fileNameTextView);
		holder.fileSizeTextView = (TextView) convertView.findViewById(R.id.tv_file_size);
		setMsgDateTextSize(holder.fileSizeTextView);
		holder.fileImageView = (ImageView) convertView.findViewById(R.id.iv_content);
		// setFileValue tags this pie with the message id.
		holder.progressPieView = (ProgressPieView) convertView.findViewById(R.id.pv_load);
	}

	/**
	 * Title in content size, summary one step smaller.
	 */
	private void initHistoryMsgView(View convertView, ViewHolder holder, int type) {
		holder.titleTextView = (EmojiconTextView) convertView.findViewById(R.id.tv_title);
		holder.contentTextView = (TextView) convertView.findViewById(R.id.tv_content);
		setMsgContentTextSize(holder.titleTextView);
		setMsg12dpTextSize(holder.contentTextView);
	}

	/**
	 * Image rows need the GIF-capable image view, the progress pie and the long-image tag.
	 */
	private void initImageView(View convertView, ViewHolder holder, int type) {
		holder.chatImageView = (GifImageView) convertView.findViewById(R.id.iv_chat_image);
		holder.progressPieView = (ProgressPieView) convertView.findViewById(R.id.pv_load);
		holder.tvLongImageTag = (TextView) convertView.findViewById(R.id.tv_long_img_tag);
	}

	/**
	 * Fills the meeting-invitation card from parsed JSON. Title, content and link text are shown
	 * when present; empty fields are hidden only for card type 2, so other types keep whatever
	 * visibility the reused view already had.
	 */
	private void initMeetingInvitationView(View convertView, JsonContent jsonContent) {
		View clInvitation = convertView.findViewById(R.id.cl_container);
		TextView tvInvitationTitle = convertView.findViewById(R.id.tv_title);
		TextView tvInvitationContent = convertView.findViewById(R.id.tv_content);
		TextView tvGoDetail = convertView.findViewById(R.id.tv_go_detail);
		ImageView ivInvitationImage = convertView.findViewById(R.id.iv_pic);
		TextView tvBtn = convertView.findViewById(R.id.tv_btn);

		// Card type 1 also decides in handleMeetingInvitationClick whether login parameters are
		// added.
		final int type = jsonContent.getType();
		final ContentData data = jsonContent.getData();
		// Without data nothing is bound, not even the click listener.
		if (data == null) return;

		String title = data.getTitle();
		if (!TextUtils.isEmpty(title)) {
			tvInvitationTitle.setVisibility(View.VISIBLE);
			tvInvitationTitle.setText(title);
		} else {
			//类型为2时，title隐藏掉
			if (type == 2) {
				tvInvitationTitle.setVisibility(View.GONE);
			}
		}
		String content = data.getContent();
		if (!TextUtils.isEmpty(content)) {
			tvInvitationContent.setVisibility(View.VISIBLE);
			tvInvitationContent.setText(content);
		} else {
			//类型为2时，content隐藏掉
			if (type == 2) {
				tvInvitationContent.setVisibility(View.GONE);
			}
		}
		String clickText = data.getClickText();
		if (!TextUtils.isEmpty(clickText)) {
			tvGoDetail.setVisibility(View.VISIBLE);
			tvGoDetail.setText(clickText);
		} else {
			//类型为2时，查看详情隐藏掉
			if (type == 2) {
				tvGoDetail.setVisibility(View.GONE);
			}
		}
		String imgUrl = data.getImgUrl();
		// A picture needs a URL and a positive width and height; otherwise it is hidden.
		if (TextUtils.isEmpty(imgUrl) || data.getWidth() <= 0 || data.getHeight() <= 0) {
			ivInvitationImage.setVisibility(View.GONE);
		} else {
			ivInvitationImage.setVisibility(View.VISIBLE);
			ViewGroup.LayoutParams layoutParams = ivInvitationImage.getLayoutParams();
			// The picture is 238 dp wide.
			layoutParams.width = AppHelper.dpToPx(convertView.getContext(), 238.0F);
			// Height keeps the source ratio: a width of 714 px and an 800 by 400 source give 714 *
			// 400 / 800 = 357 px.
			layoutParams.height = layoutParams.width * data.getHeight() / data.getWidth();
			ivInvitationImage.setLayoutParams(layoutParams);
			Glide.with(ivInvitationImage).load(imgUrl).apply(ImageOptions.defaultOptions()).into(ivInvitationImage);
		}
		if (data.getTodoJsonBody() != null && !TextUtils.isEmpty(data.getTodoJsonBody().getSourceKey())) {
			tvBtn.setVisibility(View.VISIBLE);
			// The callback runs later and updates the TextView it was given, which may belong to a
			// reused row by then.
			MessageRequest.queryMeetingMessageTodoStatus(data.getTodoJsonBody().getSourceKey(), new BusinessCallback<BaseEntity<MeetingMessageTodoStatusBean>>(MyAppApplication.getContext(), false, true) {
				@Override
				public void onFail() {
					// A failed status query falls back to offering the add button.
					ChatMsgAdapter.callInitMeetingTodo(ChatMsgAdapter.this, tvBtn, data.getTodoJsonBody());
				}

				@Override
				public void onSuccess(BaseEntity<MeetingMessageTodoStatusBean> entity) {
					// A null payload leaves the button as it was.
					if (entity.getPayload() != null) {
						if (entity.getPayload().getExist()) {
							tvBtn.setEnabled(false);
							tvBtn.setText("已添加到待办");
						} else {
							ChatMsgAdapter.callInitMeetingTodo(ChatMsgAdapter.this, tvBtn, data.getTodoJsonBody());
						}
					}
				}
			});
		} else {
			tvBtn.setVisibility(View.GONE);
		}
		// The listener is bound on each call, so a reused card opens the current data.
		clInvitation.setOnClickListener(v -> handleMeetingInvitationClick(data, type, convertView, v));
	}
    /**
     * Start count from which isMoreThanDownLoadTimes reports the limit as reached.
     */
    private static final int MAX_DOWNLOAD_TIME = 5;




    private void initMeetingTodo(TextView tvMeeting, TodoJsonBody body) {
        tvMeeting.setEnabled(true);
        tvMeeting.setText("添加到待办");
        tvMeeting.setOnClickListener(v -> {
            // Repeated fast taps are dropped by CallFrequencyGuard.
            if (CallFrequencyGuard.isRepeatedCall()) return;
            MessageRequest.addMeetingTodo(body, new BusinessCallback<BaseEntity<Void>>(MyAppApplication.getContext(), false, true) {
                @Override
                public void onSuccess(BaseEntity<Void> response) {
                    // After success the button cannot be pressed again.
                    tvMeeting.setEnabled(false);
                    tvMeeting.setText("已添加到待办");
                    ToastUtils.showToast(tvMeeting.getContext(), "已添加到待办");
                }

                @Override
                public void onFail() {
                    ToastUtils.showToast(tvMeeting.getContext(), "添加失败");
                }
            });
        });
    }


    /**
     * Audio rows keep the voice icon, duration, unread badge and seek bar.
     */
    private void initMicView(View convertView, ViewHolder holder, int msgType) {
        holder.voiceImageView = convertView.findViewById(R.id.iv_voice);
        holder.durationTextView = convertView.findViewById(R.id.tv_duration);
        setMsgDateTextSize(holder.durationTextView);
        // Badge shown while a received voice message is unread.
        holder.audioMsgIsRead = convertView.findViewById(R.id.tv_badge);
        holder.timelayout = convertView.findViewById(R.id.time_layout);
        holder.voiceSeekBar = convertView.findViewById(R.id.id_voice_seekbar);
    }

    /**
     * Mixed rows only need the container that setMixValue fills with text and image parts.
     */
    private void initMixView(View convertView, ViewHolder holder, int msgType) {
        holder.containerLayout = convertView.findViewById(R.id.ll_container);
    }


    /**
     * Note rows reuse the rich-link preview, source and title ids; NoteChatMsgBinder fills them.
     */
    private void initNoteMsgView(View convertView, ViewHolder holder) {

        holder.richMsgPreviewImageView = convertView.findViewById(R.id.preview_image_iv);
        holder.richMsgSrcTextView = convertView.findViewById(R.id.channel_tv);
        holder.titleTextView = convertView.findViewById(R.id.rich_title);//标题
    }


    /**
     * Only sent-message layouts call this, so received rows have no read labels.
     */
    private void initReadView(View convertView, ViewHolder holder, int msgType) {
        holder.readNoticeAutofitTextView = convertView.findViewById(R.id.tv_read_notice);
        holder.groupMsgReadNum = convertView.findViewById(R.id.tv_read_num);

        setMsgUserNameTextSize(holder.readNoticeAutofitTextView);
        setMsgUserNameTextSize(holder.groupMsgReadNum);
    }

    /**
     * Rich-link rows keep preview, source line, title and time layout.
     */
    private void initRichMsgView(View convertView, ViewHolder holder, int msgType) {
        holder.richMsgPreviewImageView = convertView.findViewById(R.id.preview_image_iv);
        holder.richMsgSrcTextView = convertView.findViewById(R.id.channel_tv);
        setEveryMsgTimeTextSize(holder.richMsgSrcTextView);
        holder.titleTextView = convertView.findViewById(R.id.rich_title);
        holder.time_layout = convertView.findViewById(R.id.time_layout);
        setMsgContentTextSize(holder.titleTextView);
    }

    /**
     * Video rows show a preview image, duration and progress pie.
     */
    private void initSmallVideoView(View convertView, ViewHolder holder) {
        holder.chatImageView = convertView.findViewById(R.id.iv_chat_image);
        holder.durationTextView = convertView.findViewById(R.id.tv_duration);
        holder.progressPieView = convertView.findViewById(R.id.pv_load);
        setMsgUserNameTextSize(holder.durationTextView);
    }


    /**
     * 初始化过期或下载失败布局
     */
    private void initTextExpiredOrDownFailView(View convertView, ViewHolder holder, int msgType) {
        // Expired and load-fail rows only show a text line.
        holder.contentTextView = convertView.findViewById(R.id.tv_content);
        setMsgContentTextSize(holder.contentTextView);
    }

    /**
     * Applies the user-chosen text size for the given dimension resource.
     */
    private void initTextSize(TextView textView, int textSize) {
        TextSizeManager.setTextViewTextSize(textView, textSize);
    }

    /**
     * 初始化文本类型的消息布局
     */
    private void initTextView(View convertView, ViewHolder holder, int msgType) {
        // Text rows also carry the full-text link and the quoted-message block.
        holder.contentTextView = convertView.findViewById(R.id.tv_content);

        setMsgContentTextSize(holder.contentTextView);

        //设置全文 & 引用内容
        holder.llFullTextView = convertView.findViewById(R.id.id_show_all_content);
        holder.tvFullText = convertView.findViewById(R.id.id_tv_show_all_content);
        holder.referenceTextView = convertView.findViewById(R.id.id_txt_reference);
        holder.referenceRootView = convertView.findViewById(R.id.id_ll_reference);
    }


    private void initTodoMsgView(View convertView, ViewHolder holder) {
        holder.titleTextView = convertView.findViewById(R.id.tv_title);//标题
        holder.contentTextView = convertView.findViewById(R.id.tv_content);//内容
        holder.tvTodoTime = convertView.findViewById(R.id.id_tv_todo_flow_time);
        holder.tvTodoPlace = convertView.findViewById(R.id.id_tv_todo_flow_place);
        holder.tvTodoPartner = convertView.findViewById(R.id.id_tv_todo_flow_partner);
    }

    /**
     * Scales a sender-given width and height into view pixels: width between a quarter and a third
     * of the screen width, height between 240 px and a third of the screen height, keeping the
     * ratio where the limits allow.
     */
    private int[] iosLogicSizeToTruthSize(float logicWidth, float logicHeight) {
        int widthLimit = DisplayUtil.getScreenWidth(mCon) / 3;
        int heightLimit = DisplayUtil.getScreenHeight(mCon) / 3;
        //宽度限制在屏宽的1/4到1/3之间，高度最小240、最大屏高的1/3
        int widthLimitMin = DisplayUtil.getScreenWidth(mCon) / 4;
        // A logical width of 120 maps to the full third of the screen.
        int realWidth = (int) (widthLimit * logicWidth / 120.0F);
        if (realWidth > widthLimitMin) {
            widthLimitMin = realWidth;
        }
        // On a 1080 by 1920 screen, width ends between 270 and 360; logic 120 by 90 gives 360,
        // logic 60 by 200 gives 270.
        if (widthLimitMin > widthLimit) {
            widthLimitMin = widthLimit;
        }
        // Height follows the clamped width: 360 * 90 / 120 = 270 for the first case above, and 270
        // * 200 / 60 = 900 for the second.
        int realHeight = (int) (widthLimitMin * logicHeight / logicWidth);
        int heightLimitMin = 240;
        if (realHeight > heightLimitMin) {
            heightLimitMin = realHeight;
        }
        // The cap is 640 on that screen, so 900 becomes 640, giving 270 by 640.
        if (heightLimitMin > heightLimit) {
            heightLimitMin = heightLimit;
        }
        // Result is {width, height} in pixels.
        return new int[]{widthLimitMin, heightLimitMin};
    }

    /**
     * 文件是否正在下载
     *
     * @param msgId 消息id
     */
    private boolean isFileDownloading(String msgId) {
        // Empty ids and missing records count as not downloading.
        if (TextUtils.isEmpty(msgId)) {
            PalLog.d("ChatMsgAdapter", "isFileDownloading:msgId is null>error");
            return false;
        }
        if (mFileDownloadMap == null) {
            return false;
        }
        FileDownload fileDownload = mFileDownloadMap.get(msgId);
        // Only a record with its in-progress flag set counts.
        if (fileDownload != null && fileDownload.isDownload()) {
            return true;
        }
        return false;
    }

    /**
     * 文件是否存在于本地
     *
     * @param path 文件路径
     */
    private boolean isFileExists(String path) {
        // Logs on every call, then checks the path on disk.
        PalLog.d("ChatMsgAdapter", "isFileExists");
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists();
    }

    /**
     * 该文件下载次数是否已达到5次
     */
    private boolean isMoreThanDownLoadTimes(String url) {
        // Callers pass message ids as the key.
        if (TextUtils.isEmpty(url)) {
            PalLog.d("ChatMsgAdapter", "isMoreThanDownLoadTimes url为空");
            return false;
        }
        if (mFileDownloadMap == null) {
            return false;
        }
        FileDownload fileDownload = mFileDownloadMap.get(url);
        if (fileDownload == null) {
            return false;
        }
        // Reached once the start count in the record is 5 or more.
        if (fileDownload.getDownloadTimes() >= MAX_DOWNLOAD_TIME) {
            PalLog.d("ChatMsgAdapter", "isMoreThanDownLoadTimes true");
            return true;
        } else {
            return false;
        }
    }


    /**
     * True for rich audio messages: ext type 1 and a URL that OkHttp's HttpUrl can parse, which
     * means an http or https URL.
     */
    public static boolean isShowRichAudioView(ChatMsg msg) {
        ChatMsg.Body body = msg.getBody();
        if (body == null) {
            return false;
        }
        String url = AppData.getUrl(body.getAppData());
        // Both checks read the same appData map.
        return AppData.getExtType(body.getAppData()) == 1 && !TextUtils.isEmpty(url) && HttpUrl.parse(url) != null;
    }



    /**
     * Opens an invitation's URL through Nav. For card type 1 whose host equals the app server
     * host, app name, user code, token and user agent are appended as query parameters; other
     * hosts are opened without them.
     */
    private static void handleMeetingInvitationClick(ContentData contentData, int clickType, View view, View button) {
        // Fast repeated taps are dropped.
        if (CallFrequencyGuard.isRepeatedCall()) return;
        if (TextUtils.isEmpty(contentData.getUrl())) return;
        // Hosts are compared after parsing both URLs, so only exact host matches get the
        // parameters.
        if (clickType == 1 && TextUtils.equals(Uri.parse(contentData.getUrl()).getHost(), Uri.parse(Protocol.getHost()).getHost())) {
            //附加登录参数后打开（仅限本应用服务器的链接，其他主机不带登录参数直接打开）
            String code = MyAppSetting.getCode(MyAppApplication.getContext());
            String token = MyAppSetting.getToken(MyAppApplication.getContext());
            String appName = BaseRequest.getAppName();
            String ua = BaseRequest.getUa();

            Uri oldUri = Uri.parse(contentData.getUrl());
            // Adds app_name, code, token and useragent to the existing query.
            String finalUrl = oldUri.buildUpon().appendQueryParameter("app_name", appName).appendQueryParameter("code", code).appendQueryParameter("token", token).appendQueryParameter("useragent", ua).toString();
            Nav.with(view.getContext()).to(finalUrl);
        } else {
            // Cards of other types and other hosts open the URL unchanged.
            Nav.with(view.getContext()).to(contentData.getUrl());
        }
    }

    /**
     * Moves the list to its end, at most once per SCROLL_TO_END_CYCLE milliseconds and only while
     * auto-scrolling is allowed.
     */
    private void notifyListViewScrollToEnd() {
        if (!mCanAutoScrollBottom) return;
        long now = System.currentTimeMillis();
        // Calls less than 10 ms apart after the last scroll are dropped.
        if (now - mScrollTime > SCROLL_TO_END_CYCLE) {
            mScrollTime = now;
            // Selects getCount(), which is one past the footer's index.
            mListView.setSelection(getCount());
        }
    }




    /**
     * 布局
     */
    private View onCreateViewHolder(int msgType, View convertView, ViewHolder holder, ViewGroup parent, ChatMsg msg) {
        // Inflates the layout for a row type and fills the holder with that layout's views;
        // layouts for the user's own messages also get the read-receipt views.
        if (1 == msgType) {
            // Inflated without a parent, so layout parameters come from the list when the row is
            // attached.
            convertView = LayoutInflater.from(mCon).inflate(R.layout.item_chat_right_text_msg, null);
            initTextView(convertView, holder, android.R.attr.type);
            initReadView(convertView, holder, android.R.attr.type);
        } else if (0 == msgType) {
            convertView = LayoutInflater.from(mCon).inflate(R.layout.item_chat_left_text_msg, null);
            initTextView(convertView, holder, android.R.attr.type);
        } else if (3 == msgType) {
            convertView = LayoutInflater.from(mCon).inflate(R.layout.item_chat_right_image_msg, null);
            initImageView(convertView, holder, android.R.attr.type);
            initReadView(convertView, holder, android.R.attr.type);
        } else if (2 == msgType) {
            convertView = LayoutInflater.from(mCon).inflate(R.layout.item_chat_left_image_msg, null);
            initImageView(convertView, holder, android.R.attr.type);
        } else if (5 == msgType) {
            convertView = LayoutInflater.from(mCon).inflate(R.layout.item_chat_right_audio_msg, null);
            initMicView(convertView, holder, android.R.attr.type);
            initReadView(convertView, holder, android.R.attr.type);
        } else if (4 == msgType) {
            convertView = LayoutInflater.from(mCon).inflate(R.layout.item_chat_left_audio_msg, null);
            initMicView(convertView, holder, android.R.attr.type);
        } else if (7 == msgType) {
            convertView = LayoutInflater.from(mCon).inflate(R.layout.item_chat_right_file_msg, null);
            initFileView(convertView, holder, android.R.attr.type);
            initReadView(convertView, holder, android.R.attr.type);
        } else if (6 == msgType) {
            convertView = LayoutInflater.from(mCon).inflate(R.layout.item_chat_left_file_msg, null);
            initFileView(convertView, holder, android.R.attr.type);
        } else if (9 == msgType) {
            convertView = LayoutInflater.from(mCon).inflate(R.layout.item_chat_right_mix_msg, null);
            initMixView(convertView, holder, android.R.attr.type);
            initReadView(convertView, holder, android.R.attr.type);
        } else if (8 == msgType) {
            convertView = LayoutInflater.from(mCon).inflate(R.layout.item_chat_left_mix_msg, null);
            initMixView(convertView, holder, android.R.attr.type);
        } else if (22 == msgType) {
            convertView = LayoutInflater.from(mCon).inflate(R.layout.item_chat_group_operation, null);
            operationView(convertView, holder, android.R.attr.type);
        } else if (23 == msgType) {
            convertView = LayoutInflater.from(mCon).inflate(R.layout.item_chat_right_small_video_msg, null);
            initSmallVideoView(convertView, holder);
            initReadView(convertView, holder, android.R.attr.type);
        } else if (24 == msgType) {
            convertView = LayoutInflater.from(mCon).inflate(R.layout.item_chat_left_small_video_msg, null);
            initSmallVideoView(convertView, holder);
        } else if (55 == msgType) {
            convertView = LayoutInflater.from(mCon).inflate(R.layout.item_chat_left_text_msg, null);
            initTextView(convertView, holder, android.R.attr.type);
        } else if (56 == msgType) {
            convertView = LayoutInflater.from(mCon).inflate(R.layout.item_chat_right_text_msg, null);
            initTextView(convertView, holder, android.R.attr.type);
        } else if (31 == msgType) {
            convertView = LayoutInflater.from(mCon).inflate(R.layout.item_chat_left_msg_expired, null);
            initTextExpiredOrDownFailView(convertView, holder, android.R.attr.type);
        } else if (32 == msgType) {
            convertView = LayoutInflater.from(mCon).inflate(R.layout.item_chat_right_msg_expired, null);
            initTextExpiredOrDownFailView(convertView, holder, android.R.attr.type);
        } else if (33 == msgType) {
            convertView = LayoutInflater.from(mCon).inflate(R.layout.item_chat_left_msg_load_fail, null);
            initTextExpiredOrDownFailView(convertView, holder, android.R.attr.type);
        } else if (34 == msgType) {
            convertView = LayoutInflater.from(mCon).inflate(R.layout.item_chat_right_msg_load_fail, null);
            initTextExpiredOrDownFailView(convertView, holder, android.R.attr.type);
        } else if (39 == msgType) {
            convertView = LayoutInflater.from(mCon).inflate(R.layout.item_chat_right_contact_msg, null);
            initContactView(convertView, holder, android.R.attr.type);
            initReadView(convertView, holder, android.R.attr.type);
        } else if (40 == msgType) {
            convertView = LayoutInflater.from(mCon).inflate(R.layout.item_chat_left_contact_msg, null);
            initContactView(convertView, holder, android.R.attr.type);
        } else if (42 == msgType) {
            convertView = LayoutInflater.from(mCon).inflate(R.layout.item_chat_left_richbot_msg, null);
            initRichMsgView(convertView, holder, android.R.attr.type);
        } else if (41 == msgType) {
            convertView = LayoutInflater.from(mCon).inflate(R.layout.item_chat_right_richbot_msg, null);
            initReadView(convertView, holder, android.R.attr.type);
            initRichMsgView(convertView, holder, android.R.attr.type);
        } else if (44 == msgType) {
            convertView = LayoutInflater.from(mCon).inflate(R.layout.item_chat_left_history_msg, null);
            initHistoryMsgView(convertView, holder, android.R.attr.type);
        } else if (45 == msgType) {
            convertView = LayoutInflater.from(mCon).inflate(R.layout.item_chat_right_history_msg, null);
            initReadView(convertView, holder, android.R.attr.type);
            initHistoryMsgView(convertView, holder, android.R.attr.type);
        } else if (46 == msgType) {
            convertView = LayoutInflater.from(mCon).inflate(R.layout.item_chat_left_todo_msg, null);
            initTodoMsgView(convertView, holder);
        } else if (47 == msgType) {
            convertView = LayoutInflater.from(mCon).inflate(R.layout.item_chat_right_todo_msg, null);
            initReadView(convertView, holder, android.R.attr.type);
            initTodoMsgView(convertView, holder);
        } else if (54 == msgType) {
            // The footer row is a plain view one pixel high.
            convertView = new View(mCon);
            ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            convertView.setLayoutParams(param);
        } else if (50 == msgType) {
            convertView = LayoutInflater.from(mCon).inflate(R.layout.item_chat_left_note_msg, null);
            initNoteMsgView(convertView, holder);
        } else if (51 == msgType) {
            convertView = LayoutInflater.from(mCon).inflate(R.layout.item_chat_right_note_msg, null);
            initReadView(convertView, holder, android.R.attr.type);
            initNoteMsgView(convertView, holder);
        } else if (52 == msgType) {
            // Invitation rows need valid JSON; a parse failure or null result leaves convertView
            // null and getView returns a fallback text layout.
            try {
                ChatMsg.Body body = msg.getBody();
                // getView parses the same JSON again each time it reuses this row.
                JsonContent dataBean = GsonUtils.fromJson(body.getJson(), JsonContent.class);
                if (dataBean != null) {
                    convertView = LayoutInflater.from(mCon).inflate(R.layout.item_chat_left_meeting_invitation_msg, null);
                    initMeetingInvitationView(convertView, dataBean);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        //防止空指针异常
        if (convertView != null) {
            // getView reads the holder back from this tag when the view is recycled.
            convertView.setTag(holder);

        } else {
            PalLog.e("ChatMsgAdapter", "onCreateViewHolder:convertView is null>error!");
        }


        return convertView;

    }

    /**
     * Group-operation rows show only an operation line and a date line.
     */
    private void operationView(View convertView, ViewHolder holder, int msgType) {
        holder.operationTextView = convertView.findViewById(R.id.tv_operation);
        holder.dateTextView = convertView.findViewById(R.id.tv_date);
        setMsgDateTextSize(holder.operationTextView);
    }


    /**
     * Lets inner classes reach the re-edit listener.
     */
    static OnReeditClickListener getReeditClickListener(ChatMsgAdapter adapter) {
        return adapter.onReeditClickListener;
    }

    /**
     * Time stamps use the 8sp size, adjusted by TextSizeManager.
     */
    private void setEveryMsgTimeTextSize(TextView timeTextView) {
        initTextSize(timeTextView, R.dimen.font_8sp);
    }

    /**
     * Fills the parts shared by message rows: avatar, sender name, select state, date, time, send
     * state and arrow icon, and attaches click, long-click and double-tap handlers to the bubble
     * and text. It ends by updating read state for the bound message.
     */
    private void setCommonValue(final ChatMsg chatMsg, ViewHolder holder, int viewType, final int position) {
        View viewById;
        // The footer row has nothing to fill.
        if (viewType == 54) return;
        if (hasCommonView(viewType)) {
            // isReceiveMessage is later passed to setSendState as its isDelete flag, which keeps
            // received rows free of read labels.
            boolean isReceiveMessage = ChatMsg.isComingMessage(mSelfCode, chatMsg);
            viewById = holder.headAvatarImageView;
            final String rCode = chatMsg.getScode();
            String name = chatMsg.getShowSname();
            final long time = chatMsg.getTime();
            // The sender name is passed as the third argument to setHeadView.
            setHeadView(holder.headAvatarImageView, rCode, chatMsg.getSname(), "");
            if (isReceiveMessage) { // 接收的消息
                // Only group chats show names on received rows, using the memo name when one
                // exists.
                if (isGroup) {
                    MemoNameLoader.loadMemoName(rCode, name, rCode, holder.usernameTextView);
                } else {     //如果不是群聊就名称不用显示名字
                    setViewVisible(holder.usernameTextView, View.GONE);
                }

                if (viewById != null) { // 点击头像
                    // Received avatars tell single taps from double taps.
                    viewById.setOnClickListener(new DoubleClickListener() {
                        @Override
                        public void onDoubleClick(View view) {
                            // A deleted user's avatar does not react to taps.
                            if (accessIsUserDeleted(ChatMsgAdapter.this)) return;
                            if (accessOnHeadClickListener(ChatMsgAdapter.this) != null)
                                accessOnHeadClickListener(ChatMsgAdapter.this).onHeadDoubleClick(view, chatMsg);
                        }

                        @Override
                        public void onSingleClick(View view) {
                            if (accessIsUserDeleted(ChatMsgAdapter.this)) return;
                            if (accessOnHeadClickListener(ChatMsgAdapter.this) != null)
                                accessOnHeadClickListener(ChatMsgAdapter.this).onHeadClick(view, chatMsg);
                        }
                    });

                    // Long press reports the message's current position.
                    holder.headAvatarImageView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (accessOnHeadLongClickListener(ChatMsgAdapter.this) != null)
                                accessOnHeadLongClickListener(ChatMsgAdapter.this).onHeadLongClick(v, getPositionByChatMsg(chatMsg));
                            return true;
                        }
                    });
                }
            } else { // 发送的消息
                // Own messages never show a name.
                setViewVisible(holder.usernameTextView, View.GONE);

                if (viewById != null) {
                    // Own avatars have only a single-tap handler.
                    viewById.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (accessOnHeadClickListener(ChatMsgAdapter.this) != null)
                                accessOnHeadClickListener(ChatMsgAdapter.this).onHeadClick(v, chatMsg);
                        }
                    });
                }
            }

            // Must run before the checkbox is used by the row click handler.
            setSelectMode(chatMsg, holder);

            // 显示时间分页
            setDate(time, holder, getPositionByChatMsg(chatMsg));

            // Short time label for each message.
            setTime(time, holder, mCon);
            // Illegal messages draw their notice here and return early.
            setSendState(viewType, chatMsg, holder, isReceiveMessage);

            // Received rows show the arrow icon when the message points at the user, sent rows
            // when the message is flagged as cloud piercing.
            if (null != holder.arrowMsgTypeImageView) {
                boolean isArrowMsg;
                if (isReceiveMessage) {    // 收到的消息
                    // Reads the self code from MemoryMgr again instead of mSelfCode.
                    isArrowMsg = ChatMsg.isArrowMsgRemindsMe(MemoryMgr.getInstance().getSelfCode(), chatMsg);
                } else {                      // 发送的消息
                    // Decided by a flag on the message.
                    isArrowMsg = chatMsg.isCloudPiercingArrowMsg();
                }
                if (isArrowMsg) {
                    setViewVisible(holder.arrowMsgTypeImageView, View.VISIBLE);
                    if (isArrowMsg) {
                        holder.arrowMsgTypeImageView.setImageResource(R.drawable.ic_arrow_msg_type);
                    }
                } else {
                    setViewVisible(holder.arrowMsgTypeImageView, View.GONE);
                }
            }

        }

        // Click, long click and touch are all bound per bind so they capture the current message
        // and holder.
        if (holder.bubbleView != null) { // 点击正文
            holder.bubbleView.setOnClickListener(new BubbleOnClickListener(chatMsg, viewType, holder, getPositionByChatMsg(chatMsg)));
            holder.bubbleView.setOnLongClickListener(new BubbleOnLongClickListener(chatMsg, viewType, holder));
            // The touch listener returns false, so the click and long-click handlers still receive
            // events.
            holder.bubbleView.setOnTouchListener(new OnDoubleClickListener(chatMsg, viewType, holder));
        }

        // Text views get the same three handlers, since they cover most of a text bubble.
        if (holder.contentTextView != null) {
            holder.contentTextView.setOnLongClickListener(new BubbleOnLongClickListener(chatMsg, viewType, holder));
            holder.contentTextView.setOnClickListener(new BubbleOnClickListener(chatMsg, viewType, holder, getPositionByChatMsg(chatMsg)));
            holder.contentTextView.setOnTouchListener(new OnDoubleClickListener(chatMsg, viewType, holder));
        }

        // Runs on every bind; the flags on the message keep repeated binds from queuing it again.
        chatMsgMarkRead(chatMsg);
        sendMustReadMsgMarkRead(chatMsg, position);
    }

    /**
     * In one-to-one chats, binding the last real message sends its time as the "must read" point;
     * this repeats each time that row is bound.
     */
    private void sendMustReadMsgMarkRead(ChatMsg chatMsg, int position) {
        if (!isGroup) {
            // position equals size - 1 only for the newest message, not the footer.
            if (getMessageCount() - 1 == position) {
                MessageRepository.getInstance().sendMustReadAleady(remoteCode, chatMsg.getTime());
            }
        }
    }

    /**
     * These static wrappers let the inner listener classes call the private click checks.
     */
    static boolean canBubbleLongClick(ChatMsgAdapter adapter, ChatMsg msg, ViewHolder vh) {
        return adapter.bubbleCanLongClick(msg, vh);
    }

    static boolean canBubbleClick(ChatMsgAdapter adapter, ChatMsg msg, ViewHolder vh) {
        return adapter.bubbleCanClick(msg, vh);
    }

    static boolean canBubbleDoubleClick(ChatMsgAdapter adapter, ChatMsg msg, ViewHolder vh, int pos) {
        return adapter.bubbleCanDoubleClick(msg, vh, pos);
    }


    /**
     * Saves the message on a background thread and returns at once; the task is not kept, so
     * callers cannot wait for the write.
     */
    public static void saveOrUpdateChatMsg(final ChatMsg chatMsg) {
        PalLog.d("ChatMsgAdapter", "saveOrUpdateChatMsg");
        if (chatMsg == null) {
            PalLog.d("ChatMsgAdapter", "saveOrUpdateChatMsg chatMsg为空");
            return;
        }
        // Saved as a group or one-to-one message depending on ChatMsg.isTroopMsg.
        Task.call(new Callable<Void>() {
            @Override
            public Void call() {
                BizFactory.getBizImpl(ChatBizImpl.class).saveOrUpdateChatMsg(ChatMsg.isTroopMsg(chatMsg), ChatMsg.getRemoteCode(chatMsg), chatMsg, false);
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);

    }

    /**
     * Starts playback at a saved offset, keeps the screen lit, and wires completion, error and
     * exception handling back to the adapter.
     */
    private void playAudio(final ChatMsg chatMsg, final String path, final int position, final MediaManager.PlayStateListener stateListener) {
        PalLog.d("ChatMsgAdapter", "playAudio");
        int cacheProgress = 0;
        // Rich audio resumes from the message's saved played position; plain voice uses
        // AudioMsgBinder's cached remaining progress.
        if (isShowRichAudioView(chatMsg)) {
            cacheProgress = chatMsg.getPlayedProcess();
        } else {
            // 设置剩余未播放的语音的进度
            cacheProgress = AudioMsgBinder.getCacheProgress(chatMsg);
        }

        // Keeps the screen on during playback; stopAudioPlaying releases it.
        AppUtil.keepScreenLighton(mCon);
        // The null second argument and true third argument are passed unchanged to MediaManager.
        MediaManager.getInstance().playSound(path,
                null,
                true,
                new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        PalLog.d("ChatMsgAdapter", "onCompletion");
                        // On completion the binder is told first, then the state is reset, then
                        // the next unread message may start.
                        AudioMsgBinder.noticePlayComplete(chatMsg);
                        ChatMsgAdapter.stopPlayingAudio(ChatMsgAdapter.this, chatMsg);
                        if (stateListener != null) {
                            stateListener.finishPlay();
                        }
                        // position is the index given when playback started; continuous play
                        // searches after it.
                        ChatMsgAdapter.continueAudioPlay(ChatMsgAdapter.this, position);
                    }
                },
                new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        PalLog.d("===MediaManager", "OnErrorListener");
                        // Errors and exceptions only stop playback; no next message starts.
                        ChatMsgAdapter.stopPlayingAudio(ChatMsgAdapter.this, chatMsg);
                        return false;
                    }
                },
                new MediaManager.ExceptionListener() {
                    @Override
                    public void onException() {
                        PalLog.d("===MediaManager", "ExceptionListener");
                        ChatMsgAdapter.stopPlayingAudio(ChatMsgAdapter.this, chatMsg);
                    }
                },
                stateListener, cacheProgress);
    }

    // 连续播放后面未读的接收语音
    private void setAudioContinuousPlay(int position) {
        // Continuous play is off unless the user setting is on.
        boolean voiceContinuousPlay = MyAppSetting.getVoiceContinuousPlay();
        if (!voiceContinuousPlay) {
            PalLog.d("ChatMsgAdapter", "setAudioContinuousPlay-->openAudioContPlay:" + voiceContinuousPlay);
            return;
        }
        // Scans forward from the next row for the first received unread message that has a local
        // file.
        for (int next = position + 1; next < mChatList.size(); next++) {
            ChatMsg audioMsg = mChatList.get(next);
            PalLog.d("ChatMsgAdapter",
                    "isComingMessage == " + isComingMessage(audioMsg) + ";audioMsg.isUnRead() == " + audioMsg.isUnRead());
            // isUnRead is checked on every following message, whatever its type.
            if (isComingMessage(audioMsg) && audioMsg.isUnRead()) {
                String replacedFilePath = audioMsg.getBody().getReplacedFilePath();
                PalLog.d("ChatMsgAdapter", "audioPath" + replacedFilePath);
                // Unread messages without a local file are skipped, so playback moves on to a
                // later one.
                if (!StringUtils.isEmpty(replacedFilePath)) {
                    audioMsg.setUnRead(false);
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onPlayAudioMsgFirstTime(audioMsg);
                    }
                    saveOrUpdateChatMsg(audioMsg);
                    audioMsg.setAudioPlaying(true);
                    // Set before playback starts so a tap on another bubble sees this message as
                    // the one playing.
                    mCurrentPlayingChaMsg = audioMsg;
                    notifyDataSetChanged(getPositionByChatMsg(audioMsg));
                    playAudio(audioMsg, replacedFilePath, next, new AudioMsgBinder.AudioMsgPlayStateCallback(audioMsg));
                    // Plays at most one message per call; its completion calls this method again
                    // with its own position.
                    return;
                }
            }
        }
    }

    /**
     * Shows the unread dot for an unread voice message and hides it otherwise; a missing holder or
     * badge only logs.
     */
    private void setAudioMsgIsUnRead(boolean isUnRead, ViewHolder holder) {
        if (holder != null && holder.audioMsgIsRead != null) {
            if (isUnRead) {
                holder.audioMsgIsRead.setVisibility(View.VISIBLE);
            } else {
                holder.audioMsgIsRead.setVisibility(View.GONE);
            }
            return;
        }
        PalLog.e("ChatMsgAdapter", "setAudioMsgIsRead holder is null>error!");
    }

    /**
     * Shows a date divider above a message unless the previous message falls on the same day.
     */
    private void setDate(long time, ViewHolder holder, int position) {
        // getDay's string is used both as default text and for the same-day check.
        String currentTime = DateUtil.getDay(time);
        setViewText(holder.dateTextView, currentTime);

        // 与上一条消息同一天时不显示日期
        if (position > 0 && DateUtil.getDay(mChatList.get(position - 1).getTime()).equals(currentTime)) {
            // position 0 and a position of -1 never take this branch, so their date always shows.
            setViewVisible(holder.dateTextView, View.GONE);
        } else {
            // Today's and yesterday's labels replace the getDay text with a word plus the time.
            try {
                setViewVisible(holder.dateTextView, View.VISIBLE);
                // Only today's label gets the divider-line drawables.
                if (DateUtil.IsToday(time)) { // 当前是今天
                    setViewText(holder.dateTextView, mCon.getResources().getString(R.string
                            .today) + DateUtil.getHourMinSecFormatter1.format(time));
                    ViewUtil.setDrawableLeftAndRight(mCon, holder.dateTextView, R.drawable
                            .shape_chat_room_date_line, R.drawable.shape_chat_room_date_line);
                } else if (DateUtil.IsYesterday(time)) { // 当前是昨天
                    setViewText(holder.dateTextView, mCon.getResources().getString(R.string
                            .yesterday) + DateUtil.getHourMinSecFormatter1.format(time));
                    holder.dateTextView.setCompoundDrawables(null, null, null, null);
                } else {
                    // Older dates keep the getDay text.
                    holder.dateTextView.setCompoundDrawables(null, null, null, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds a voice message: duration, unread dot, seek bar width, download of the audio file and
     * the playing animation.
     */
    private void setAudioMsgValue(final ChatMsg chatMsg, ViewHolder holder) {
        if (chatMsg == null || holder == null) {
            PalLog.d("ChatMsgAdapter", "setAudioMsgValue 参数为空");
            return;
        }
        final ChatMsg.Body body = chatMsg.getBody();
        if (body == null) {
            PalLog.d("ChatMsgAdapter", "setAudioMsgValue body为空");
            return;
        }

        String content = body.getContent();
        String replacedFilePath = body.getReplacedFilePath();
        long duration = body.getDuration(); //语音的持续时间
        boolean isUnRead = chatMsg.isUnRead();//聊天消息是否未读
        // Duration is shown in seconds with a trailing quote mark, for example 12".
        setViewText(holder.durationTextView, duration + "\"");
        setAudioMsgIsUnRead(isUnRead, holder);

        // The callback runs clickAudioBubble, so tapping the seek-bar area plays or stops like
        // tapping the bubble.
        AudioMsgBinder.setSeekBarWidth(chatMsg, holder, (int) duration, new Function2<ChatMsg, ViewHolder, Boolean>() {
            @Override
            public Boolean invoke(ChatMsg chatMsg, ViewHolder holder) {
                if (ChatMsgAdapter.accessClickAudioBubble(ChatMsgAdapter.this, holder, chatMsg)) {
                    return true;
                }
                return false;
            }
        });

        // An illegal message that is playing is stopped, and its badge and progress are hidden.
        if (chatMsg.isIllegalMsg()) {
            if (mCurrentPlayingChaMsg != null && mCurrentPlayingChaMsg.getId().equals(chatMsg.getId())) {
                stopAudioPlaying(chatMsg);
            }
            setAudioMsgIsUnRead(false, holder);
            setViewVisible(holder.progress, View.GONE);
            return;
        }
        // The same download rule as other media: remote only, or local file gone before timeout.
        long createTime = chatMsg.getTime();
        if ((TextUtils.isEmpty(replacedFilePath) && !TextUtils.isEmpty(content))//如果本地缓存的文件路径为空，并且文件的url不为空 ，那么就要根据规则去下载。
                || canDownFileAgain(replacedFilePath, createTime)) {
            if (canDownloadFile(chatMsg.getId(), 5)) { // 控制次数
                String saveFileDir = FileUtils.getFolderChatAudio();
                // Saved in the shared audio folder, named from the remote location.
                final String savePath = FileDownloader.getFilePath(saveFileDir, content, 5);
                // Marked as downloading before the request starts.
                updateFileDownloadMap(chatMsg.getId(), true);

                com.pelnenex.tortatix.loader.FileDownloader.downloadMessageFileWithDynamicUrlSync(content, savePath, false, false, new com.pelnenex.tortatix.loader.FileDownloader.FileDownloadListener() {
                    @Override
                    public void onSuccess(String path) {
                        // The in-progress flag is cleared before the path is stored and the row
                        // redrawn.
                        setFileDownloadOver(chatMsg.getId());
                        body.setFilePath(path);
                        notifyDataSetChanged(getPositionByChatMsg(chatMsg));
                        saveOrUpdateChatMsg(chatMsg);
                    }

                    @Override
                    public void onFailed() {
                        // Failure keeps the start count so later binds move toward the limit.
                        ChatMsgAdapter.callUpdateFileDownloadMap(ChatMsgAdapter.this, chatMsg.getId(), false);
                        notifyDataSetChanged(getPositionByChatMsg(chatMsg));
                    }
                });
            } else if (isMoreThanDownLoadTimes(chatMsg.getId())) { // 超过下载次数后标记为下载失败
                // Past the limit the row becomes a tap-to-retry load-fail row.
                body.setDownloadFail(true);
                notifyDataSetChanged();
            }

        }

        // Spinner follows the download record.
        updateDownloadingViewState(chatMsg, holder, content);
        // Must follow the download logic so the icon reflects the current playing flag.
        changeMicPlayingAnim(chatMsg, holder.voiceImageView);

    }

    /**
     * Shows or hides the multi-select checkbox. In select mode, rows whose body has JSON, such as
     * meeting invitations, get no checkbox.
     */
    private void setCheckBoxVisibility(ViewHolder holder, View convertView, int viewType, ChatMsg chatMsg) {
        ChatItemLayout item = holder.item;
        if (item == null) {
            PalLog.d("ChatMsgAdapter", "setCheckBoxVisibility holder.item is null->error");
            return;
        }
        // The footer never shows a checkbox.
        if (viewType != 54 && mSelectMode) {
            if (TextUtils.isEmpty(chatMsg.getBody().getJson())) {
                // 多选框按需加载
                ViewStub stub = (ViewStub) convertView.findViewById(R.id.view_stub_checkbox);
                // The ViewStub is replaced by its layout on first inflate, so on a reused row the
                // lookup returns null and the checkbox already in the holder is kept.
                holder.checkBoxViewStub = stub;
                if (stub != null) {
                    holder.checkbox = (CheckBox) stub.inflate().findViewById(R.id.chat_checkbox);
                }
                // Tells the row layout it is in select mode.
                holder.item.setSelectMode(true);
                setViewVisible(holder.checkBoxViewStub, View.VISIBLE);
                setViewVisible(holder.checkbox, View.VISIBLE);
            }
        } else {
            // Outside select mode the stub and checkbox are hidden, not removed.
            item.setSelectMode(false);
            setViewVisible(holder.checkBoxViewStub, View.GONE);
            setViewVisible(holder.checkbox, View.GONE);
        }
    }

    // 设置名片消息
    private void setContactMsgValue(ViewHolder holder, ChatMsg chatMsg) {
        // Shows the shared contact's name and avatar from appData.
        if (chatMsg.getBody() == null) {
            PalLog.e("ChatMsgAdapter", "setContactMsgValue:body is null>error!");
            return;
        }
        Map appData = chatMsg.getBody().getAppData();
        if (appData == null) {
            PalLog.e("ChatMsgAdapter", "setContactMsgValue:appData is null>error!");
            return;
        }
        // The contact's name is shown and also passed to setHeadView.
        String userName = AppData.getUser_name(appData);
        setViewText(holder.contentTextView, userName);
        setHeadView(holder.contactAvatarImageView, AppData.getCode(appData), userName, AppData.getAvatar(appData));
    }

    // 设置文件消息
    private void setFileValue(ChatMsg chatMsg, ViewHolder holder) {
        // Binds a file message: name, type icon, size, and either the download status or the send
        // status.
        PalLog.d("ChatMsgAdapter", "setFileValue");
        if (chatMsg == null) {
            PalLog.d("ChatMsgAdapter", "setFileValue 参数为空");
            return;
        }
        String fileName = chatMsg.getBody().getFname();
        setViewText(holder.fileNameTextView, fileName);
        // Tags the progress pie with the message id so the download progress view can match it.
        holder.progressPieView.setTag(-16777214, chatMsg.getId());
        String fileSize = FileSizeUtil.formatFileSize(chatMsg.getBody().getOriginfilesize());
        // The icon is chosen from the file name's extension.
        setViewImg(holder.fileImageView, fileName);

        String urlPath = chatMsg.getBody().getContent();
        String savePath = chatMsg.getBody().getReplacedFilePath();
        long createTime = chatMsg.getTime();

        // Illegal files show a notice in the size line and no progress.
        if (chatMsg.isIllegalMsg()) {
            holder.progressPieView.setVisibility(View.GONE);
            setViewText(holder.fileSizeTextView, mCon.getResources().getString(R.string.msg_can_access_notice,
                    mCon.getResources().getString(R.string.search_msg_type_file)));
            return;
        }

        // When the file needs a download, the size line shows either "expired" or the size; the
        // download itself starts from a tap in clickFileBubble.
        if ((TextUtils.isEmpty(savePath) && !TextUtils.isEmpty(urlPath))//如果本地缓存的文件路径为空，并且文件的url不为空 ，那么就要根据规则去下载。
                || canDownFileAgain(savePath, createTime)) {
            // Expired files show the expired text instead of the size.
            if (chatMsg.getBody().isMessageExpired()) {
                setViewText(holder.fileSizeTextView, mCon.getString(R.string.file_expired));
            } else {
                setViewText(holder.fileSizeTextView, fileSize);
            }

            // 实现监听者用于被观察者发布事件时的处理
            MsgDownLoadProgressFactory.getMsgDownloadProgress(chatMsg.getBody().getType(), chatMsg).initDownLoadStatusView(mCon, chatMsg, holder, this);
            // Registers for progress events for this message.
            MsgDownLoadProgressFactory.getMsgDownloadProgress(chatMsg.getBody().getType(), chatMsg).initProgressListener(mCon, chatMsg, holder, this);
        } else {
            // With a local file, only the send status is drawn.
            MsgDownLoadProgressFactory.getMsgDownloadProgress(chatMsg.getBody().getType(), chatMsg).dealSendStatus(mCon, chatMsg, holder, this);
        }
    }

    /**
     * Clickable span on the "re-edit" text of a withdrawn message; it passes the message to the
     * re-edit listener.
     */
    private class ReeditOnclickListener extends ClickableSpan {
        private ChatMsg chatMsg;

        ReeditOnclickListener(ChatMsg chatMsg) {
            this.chatMsg = chatMsg;
        }

        @Override
        public void onClick(View widget) {
            // Fast double taps on the span are ignored.
            if (ClickUtil.isFastClickDefault(widget)) {
                PalLog.d("ChatMsgAdapter", "reedit click:return!");
                return;
            }
            if (ChatMsgAdapter.getReeditClickListener(ChatMsgAdapter.this) != null) {
                getReeditClickListener(ChatMsgAdapter.this).onReeditClick(chatMsg);
            }
        }

        /**
         * Left empty so the span adds no underline or link color; the color comes from a separate
         * ForegroundColorSpan.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }

    /**
     * 显示“全文”入口，点击时交给双击监听处理
     */
    private void setFullTextShowAndListener(final ViewHolder holder, final ChatMsg chatMsg) {
        // Shows the "full text" link in the theme color.
        setViewVisible(holder.llFullTextView, View.VISIBLE);
        setViewTextColor(holder.tvFullText, R.color.color_text_show_all);

        //绑定事件
        if (holder.llFullTextView != null) {
            // Adds the arrow that the illegal branch of setlongTxtMsgValue removes.
            ViewUtil.setDrawableRight(mCon, holder.tvFullText, R.drawable.ic_full_text_arrow);
            setViewText(holder.tvFullText, mCon.getResources().getString(R.string.full_txt));
            // Tapping the link calls the double-tap listener with 0 as the fraction.
            holder.llFullTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any hidden link listener is replaced on each bind.
                    if (accessOnDoubleTextClickListener(ChatMsgAdapter.this) != null) {
                        accessOnDoubleTextClickListener(ChatMsgAdapter.this).onDoubleClick(view, chatMsg, 0);
                    }
                }
            });
        }
    }

    /**
     * 群消息已读人数
     */
    private void setGroupMsgReadNum(boolean isShow, String atText, ViewHolder viewHolder) {
        // Shows the read count on group rows or hides it; a missing view only logs.
        View view = null;
        if (viewHolder != null) {
            view = viewHolder.groupMsgReadNum;
        }
        if (view != null) {
            // Read count uses the user name text size and blue color.
            if (false == isShow) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
                viewHolder.groupMsgReadNum.setText(atText);

                setMsgUserNameTextSize(viewHolder.groupMsgReadNum);
                setViewTextColor(viewHolder.groupMsgReadNum, R.color.text_blue);
            }
        } else {
            PalLog.e("ChatMsgAdapter", "setGroupMsgReadNum holder is null>error!");
        }
    }

    /**
     * Loads an avatar through AvatarLoader; a null view is skipped.
     */
    private void setHeadView(AvatarImageView quanJiaHead, String userId, String groupId, String uriPath) {
        if (null == quanJiaHead) return;
        // The third parameter is passed last and the fourth is the avatar URI.
        AvatarLoader.loadUserAvatar(mCon, userId, quanJiaHead, uriPath, groupId);
    }

    /**
     * 聊天详情记录
     *
     * @param holder 界面
     * @param msg    消息体
     */
    private void setHistoryMsgValue(ViewHolder holder, ChatMsg msg) {
        // Fills a forwarded-history row: a title by chat type and the summary text.
        ChatMsg.Body body = msg.getBody();
        if (body == null) {
            PalLog.e("ChatMsgAdapter", "setHistoryMsgValue:body is null>error!");
            return;
        }

        Map appData = body.getAppData();
        if (appData != null && appData.size() != 0) {
            // Type 0 titles use up to two sender names, type 1 a fixed group title; any other type
            // gives an empty title.
            int historyChatType = AppData.getHistoryChatType(appData);
            String title = "";
            // Names ["A", "B", "C"] give the two-name title with A and B; ["A"] gives the one-name
            // title.
            if (historyChatType == 0) {
                //单聊 ------------------------只显示名字-------------
                List<String> names = AppData.getHistorySnameStringList(appData);
                if (ListUtil.isListAvailable(names)) {
                    if (names.size() == 1) {
                        title = mCon.getString(R.string.one_single_chat_records, names.get(0));
                    } else if (names.size() > 1) {
                        title = mCon.getString(R.string.two_single_chat_records, names.get(0), names.get(1));
                    }
                }
            } else if (historyChatType == 1) {
                //群聊
                title = mCon.getString(R.string.group_chat_records);
            }
            // An empty title is still set, clearing text from a reused row.
            setViewText(holder.titleTextView, title);

            String pickUpContent = body.getContent();
            setViewText(holder.contentTextView, pickUpContent);

        } else {
            PalLog.e("ChatMsgAdapter", "setHistoryMsgValue:appData is empty>error!");
            return;
        }
    }

    /**
     * 发送的图片
     *
     * @param chatMsg
     * @param holder
     */
    private void setImageMsgValue(final ChatMsg chatMsg, final ViewHolder holder) {
        // Binds an image message: size, illegal placeholder, GIF or static image, and download or
        // send status.
        if (chatMsg == null || holder == null) {
            PalLog.d("ChatMsgAdapter", "setImageMsgValue 参数为空");
            return;
        }
        ChatMsg.Body body = chatMsg.getBody();
        if (body == null) {
            PalLog.d("ChatMsgAdapter", "setImageMsgValue body为空");
            return;
        }
        long date = chatMsg.getTime();
        String content = body.getContent();
        final String filePath = body.getReplacedFilePath();
        // Width and height from the body are the sender's logical size.
        int bodyWidth = body.getW();
        int bodyHeight = body.getH();
        float width = bodyWidth;
        float height = bodyHeight;

        // The long-image tag shows for images the helper counts as long.
        if (ImageLoaderUtils.isLongImage(width, height)) {
            holder.tvLongImageTag.setVisibility(View.VISIBLE);
        } else {
            holder.tvLongImageTag.setVisibility(View.GONE);
        }

        // Converts the logical size to pixels on this screen.
        int[] truthSize = iosLogicSizeToTruthSize(width, height);
        int truthWidth = truthSize[0];
        int truthHeight = truthSize[1];

        // The bubble takes the computed size; illegal images use a fixed placeholder size instead.
        ViewGroup.LayoutParams layoutParams = holder.bubbleView.getLayoutParams();

        int targetWidth = chatMsg.isIllegalMsg() ? (int) mCon.getResources().getDimension(R.dimen.dimen_380_dip) : truthWidth;
        int targetHeight = chatMsg.isIllegalMsg() ? (int) mCon.getResources().getDimension(R.dimen.dimen_226_dip) : truthHeight;
        layoutParams.width = targetWidth;
        layoutParams.height = targetHeight;
        holder.bubbleView.setLayoutParams(layoutParams);

        // 给图片设置id防止重用产生污染
        holder.chatImageView.setTag(R.id.tag_img, chatMsg.getId());
        // 给进度设置id防止重用产生污染
        holder.progressPieView.setTag(R.id.tag_progress, chatMsg.getId());

        // The illegal notice is shown only for illegal messages.
        setViewVisible(holder.llIllegalAttachNotice, chatMsg.isIllegalMsg() ? View.VISIBLE : View.GONE);

        //非法消息处理
        if (chatMsg.isIllegalMsg()) {
            // Clears the image so a reused view shows no earlier picture.
            holder.chatImageView.setImageBitmap(null);
            holder.chatImageView.setBackgroundColor(mCon.getResources().getColor(R.color.color_e8e8e8));

            String noticeStr = mCon.getResources().getString(R.string.msg_can_access_notice, mCon.getResources().getString(R.string.search_msg_type_pic));
            setViewText(holder.tvIllegalAttachNotice, noticeStr);
            setImageViewSrc(holder.ivIllegalAttachNotice, R.drawable.ic_illegal_img);

            holder.progressPieView.setVisibility(View.GONE);
        } else {
            // GIFs are decoded into a cached GifDrawable; other images go through
            // ImageLoaderUtils.
            if (ImageLoaderUtils.isGif(filePath, body.getFtype())) {
                // A cached drawable is reused when its weak reference still holds it.
                final WeakReference<GifDrawable> drawableWeakReference = mGifMap.get(chatMsg.getId());
                if (drawableWeakReference == null || drawableWeakReference.get() == null) {
                    // Decoding runs on a background thread.
                    Task.call(new Callable<GifDrawable>() {

                        @Override
                        public GifDrawable call() throws Exception {
                            GifDrawable gifDrawable = null;
                            // Decodes from the local file path.
                            gifDrawable = new GifDrawable(filePath);
                            // A loop count of 0 makes the GIF repeat without end.
                            gifDrawable.setLoopCount(0);
                            return gifDrawable;
                        }
                    }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<GifDrawable, Object>() {

                        @Override
                        public Object then(Task<GifDrawable> downloadTask) {
                            // The UI step checks that the view's tag still holds this message id;
                            // if the row was reused for another message, the drawable is not set
                            // there.
                            String imgId = String.valueOf(holder.chatImageView.getTag(R.id.tag_img));
                            // Only then is the drawable cached and shown.
                            if (!StringUtils.isEmpty(imgId) && chatMsg.getId().equals(imgId)) {
                                getGifMap(ChatMsgAdapter.this).put(chatMsg.getId(), new
                                        WeakReference<GifDrawable>(downloadTask.getResult()));
                                holder.chatImageView.setImageDrawable(downloadTask.getResult());
                            }
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR);
                } else {
                    // The cached drawable is set directly.
                    holder.chatImageView.setImageDrawable(drawableWeakReference.get());
                }
            } else {
                // Static images are loaded at the computed pixel size.
                ImageLoaderUtils.loadMessageImage(mCon, filePath, holder.chatImageView, truthWidth, truthHeight);
            }

            // Same download rule as the other media.
            if ((TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(content)) || canDownFileAgain(filePath, date)) {
                // At most about five starts per message.
                if (canDownloadFile(chatMsg.getId(), 5)) {

                    // A download that already has a target path reuses it.
                    ProgressData progressData = body.getProgressData();
                    if (progressData == null) progressData = new ProgressData();

                    String imgTargetFilePath = progressData.getLocalPath();
                    // Otherwise a new name is made from the file name, format and current time in
                    // the per-chat image folder.
                    if (StringUtils.isEmpty(imgTargetFilePath)) {
                        String fileName = getImageDownLoadFileName(content, body.getFname(), body.getFtype());
                        imgTargetFilePath = FileDownloader.getFilePath(getDownFileFoldDir("img"), fileName, 2);
                    }

                    // Status view and progress listener are set up before the auto-download check.
                    MsgDownLoadProgressFactory.getMsgDownloadProgress(body.getType(), chatMsg).initDownLoadStatusView(mCon, chatMsg, holder, ChatMsgAdapter.this);
                    MsgDownLoadProgressFactory.getMsgDownloadProgress(body.getType(), chatMsg).initProgressListener(mCon, chatMsg, holder, ChatMsgAdapter.this);

                    // 判断是否是可下载客户端下载
                    boolean isAutoDownLoad = body.isAutoDownLoad();
                    // Without auto-download the method returns here, before the gray background
                    // line below.
                    if (!isAutoDownLoad) {
                        PalLog.d("ChatMsgAdapter", "msg id = " + chatMsg.getId() + " ->isAutoDownLoad false");
                        return;
                    }

                    // Starts the download into the chosen path.
                    MsgDownLoadProgressFactory.getMsgDownloadProgress(body.getType(), chatMsg).downloadFile(mCon, chatMsg, holder, ChatMsgAdapter.this, imgTargetFilePath);
                }

                // Gray background while the image is missing.
                holder.chatImageView.setBackgroundColor(mCon.getResources().getColor(R.color.color_e8e8e8));
            } else {
                // With a local file the gray background is cleared.
                holder.chatImageView.setBackground(null);
                MsgDownLoadProgressFactory.getMsgDownloadProgress(body.getType(), chatMsg).dealSendStatus(mCon, chatMsg, holder, ChatMsgAdapter.this);
            }
        }


    }

    /**
     * Flags the message as marked read and queues it in MarkReadManager; saving is left to the
     * caller.
     */
    private void setMarkRead(ChatMsg chatMsg) {
        if (chatMsg == null) {
            PalLog.d("ChatMsgAdapter", "setMarkead chatMsg 为空");
            return;
        }

        // The flag stops chatMsgMarkRead from queuing it again.
        chatMsg.setMarkRead(true);
        MarkReadManager.getInstance().enQueueMarkReadMsg(chatMsg);
    }

    /**
     * 混合内容
     */
    private void setMixValue(ChatMsg msg, ViewHolder holder) {
        // Rebuilds a mixed message's parts in order, text and image, and replaces the container's
        // children with them.
        ChatMsg.Body body = msg.getBody();
        if (body != null) {
            List<ChatMsg.Body.Mix> mixList = body.getMixList();
            if (mixList != null && mixList.size() > 0) {
                List<View> viewList = new ArrayList<>();
                // Parts are added in list order, so the view shows them as sent.
                for (int i = 0; i < mixList.size(); i++) {
                    ChatMsg.Body.Mix mix = mixList.get(i);
                    String mixType = mix.getMixType();
                    //文字部分
                    View view = null;
                    // Empty text parts are skipped.
                    if ("text".equals(mixType)) {
                        String content = mix.getContent();
                        if (!TextUtils.isEmpty(content)) {
                            view = createMixTextView(msg, content, holder, mix);
                        }
                    }
                    //图片部分
                    else if ("image".equals(mixType)) {
                        String content = mix.getContent();
                        String filePath = mix.getReplacedFilePath();
                        float width = mix.getWidth();
                        float height = mix.getHeight();
                        // An image part is built only when it has remote content.
                        if (!TextUtils.isEmpty(content)) {
                            view = createMixImageView(holder, msg, mix, content, filePath, width, height);
                        }
                    }

                    // Parts whose builder returned null are left out.
                    if (view != null) {
                        viewList.add(view);
                    }
                }

                // When no part yields a view, the container is left as it was.
                if (holder.containerLayout != null && viewList.size() > 0) {
                    // Old children from a reused row are removed first.
                    holder.containerLayout.removeAllViews();
                    for (int i = 0; i < viewList.size(); i++) {
                        holder.containerLayout.addView(viewList.get(i));
                    }
                }
            } else {
                PalLog.e("ChatMsgAdapter", "setMixValue:mixList is empty!");
            }
        }
    }

    /**
     * Smaller text size for summaries.
     */
    private void setMsg12dpTextSize(TextView textView) {
        initTextSize(textView, R.dimen.font_smallest);
    }

    /**
     * Standard message text size.
     */
    private void setMsgContentTextSize(TextView textView) {
        initTextSize(textView, R.dimen.font_small);
    }

    /**
     * Date and file-size text size.
     */
    private void setMsgDateTextSize(TextView textView) {
        initTextSize(textView, R.dimen.font_smaller);
    }

    /**
     * 消息过期
     *
     * @param holder
     * @param chatMsg
     */
    private void setMsgExpiredValue(ViewHolder holder, ChatMsg chatMsg) {
        // Shows a type-specific "expired" text.
        if (chatMsg == null) {
            PalLog.d("ChatMsgAdapter", "setMsgExpiredValue chatMsg->error");
            return;
        }

        ChatMsg.Body body = chatMsg.getBody();
        if (body == null) {
            PalLog.d("ChatMsgAdapter", "etMsgExpiredValue body->error");
            return;
        }

        String type = body.getType();
        String subtype = body.getSubtype();

        // Checked by body type first; the long-text check uses the subtype and runs only when no
        // type matched.
        if ("img".equals(type)) {
            setViewText(holder.contentTextView, mCon.getString(R.string.picture_expired));
        } else if ("mov".equals(type)) {
            setViewText(holder.contentTextView, mCon.getString(R.string.video_expired));
        } else if ("audio".equals(type)) {
            setViewText(holder.contentTextView, mCon.getString(R.string.voice_expired));
        } else if ("file".equals(type)) {
            setViewText(holder.contentTextView, mCon.getString(R.string.file_expired));
        } else if ("longtxt".equals(subtype)) {
            // Other types leave the text as it was.
            setViewText(holder.contentTextView, mCon.getString(R.string.long_text_expired));
        }
    }

    /**
     * Size for names and read labels.
     */
    private void setMsgUserNameTextSize(TextView textView) {
        initTextSize(textView, R.dimen.font_10sp);
    }

    /**
     * 消息绑定 不支持的消息类型
     *
     * @param chatMsg
     */
    private void setNotSupportMsgValue(ViewHolder holder, ChatMsg chatMsg) {
        // Fixed text for unknown body types.
        setViewText(holder.contentTextView, mCon.getResources().getString(R.string.not_support_msg_type));
    }

    /**
     * 撤回等操作提示消息
     *
     * @param chatMsg
     * @param holder
     */
    private void setOperationMsgValue(ChatMsg chatMsg, ViewHolder holder) {
        // Fills an operation or tip row: the text, with a re-edit link for the user's own
        // withdrawn text messages within five minutes, and the date divider.
        if (chatMsg == null) {
            return;
        }

        ChatMsg.Body body = chatMsg.getBody();
        // getBody() is used without a null check here.
        String content = body.getContent();
        String from = mSelfCode;
        String type = body.getType();
        // Only withdraw messages can get the re-edit link.
        if (TextUtils.equals(type, "withdraw")) {
            // 自己撤回的文本消息可重新编辑，其余直接显示
            if ((!ChatMsg.isComingMessage(from, chatMsg)) && TextUtils.equals(body.getRawType(), "txt")) {
                // Own withdrawn text messages are checked against the withdraw time.
                long withdrawTime = chatMsg.getWithdrawTime();
                // A withdraw time of 0 shows plain text.
                if (withdrawTime == 0) {
                    setViewText(holder.operationTextView, content);
                } else {
                    //判断离当前时间差是否小于5分钟
                    long offset = DateUtil.getServerTimeval(System.currentTimeMillis()) - withdrawTime;
                    // Elapsed time uses server time; for a withdrawal 2 minutes ago the offset is
                    // 120000, under 300000, so the link is shown.
                    if (offset < 300000L) {
                        //撤销内容变色字重新编辑处理 设置监听
                        holder.operationTextView.setHighlightColor(mCon.getResources().getColor(android.R.color.transparent));
                        // Builds "content re-edit" with the link covering only the text after the
                        // space.
                        SpannableStringBuilder ssb = new SpannableStringBuilder();
                        ssb.append(content + " " + mCon.getResources().getString(R.string.edit_for_withdraw));
                        // Starting at content.length() + 1 skips the space.
                        ssb.setSpan(new ReeditOnclickListener(chatMsg), content.length() + 1, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Colors the same range.
                        ssb.setSpan(new ForegroundColorSpan(mCon.getResources().getColor(R.color.calendar_selected_theme_color)), content.length() + 1, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Needed so taps reach the ClickableSpan.
                        holder.operationTextView.setMovementMethod(LocalLinkMovementMethod.getInstance());
                        holder.operationTextView.setText(ssb);
                        // Tells the listener each time the row is bound inside the window.
                        if (onReeditCountDownListener != null) {
                            onReeditCountDownListener.onReeditCountDown(chatMsg);
                        }
                    } else {
                        // After five minutes the text is plain.
                        setViewText(holder.operationTextView, content);
                    }
                }
            } else {
                // Withdrawals by others and non-text withdrawals show plain text.
                setViewText(holder.operationTextView, content);
            }
        } else {
            setViewText(holder.operationTextView, content);
        }

        long date = chatMsg.getTime();
        // Operation rows also get a date divider.
        setDate(date, holder, getPositionByChatMsg(chatMsg));
    }

    /**
     * 引用别人消息
     *
     * @param chatMsg
     * @param holder
     */
    private void setReferenceMsgValue(final ChatMsg chatMsg, final ViewHolder holder) {
        // Binds the quoted-message block of a text row; rows without the block skip it.
        if (holder.referenceTextView == null) {
            return;
        }
        // The quote is stored as JSON in the message's appData.
        final String referenceMsgJson = AppData.getRefMsg(chatMsg.getBody().getAppData());
        // No quote: block hidden and its click handler removed.
        if (TextUtils.isEmpty(referenceMsgJson)) {
            holder.referenceRootView.setVisibility(View.GONE);
            // Removing the handler stops a reused row from opening an earlier quote.
            holder.referenceTextView.setOnClickListener(null);
        } else {
            holder.referenceRootView.setVisibility(View.VISIBLE);
            // Text is cleared before loading to avoid showing an earlier quote.
            holder.referenceTextView.setText("");
            // The message id is passed along with the JSON.
            ReferenceMsgModule.loadReferenceMsgToChatList(referenceMsgJson, holder.referenceTextView, chatMsg
                .getId());

            holder.referenceTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps less than 300 ms apart are ignored.
                    if (ClickUtil.isFastClick(300)) {
                        return;
                    }
                    // The original message is loaded before clickReferenceMsg opens it.
                    ReferenceMsgModule.loadReferenceOriginChatMsg(chatMsg, referenceMsgJson, new ReferenceMsgModule
                            .LoadOriginChatMsgListener() {
                        @Override
                        public void onLoad(String chatId, ChatMsg msg) {
                            // The first value from the listener is passed as the reference type.
                            accessClickReferenceMsg(ChatMsgAdapter.this, chatId, msg, holder, referenceMsgJson);
                        }
                    });
                }
            });
        }
    }

    /**
     * 富文本链接消息
     *
     * @param holder
     * @param chatMsg
     */
    private void setRichMsgValue(ViewHolder holder, ChatMsg chatMsg) {
        // Binds a rich-link row: preview image with a default, trimmed title with a fallback, and
        // source line.
        ChatMsg.Body body = chatMsg.getBody();
        if (body == null) {
            PalLog.e("ChatMsgAdapter", "setContactMsgValue:body is null>error!");
            return;
        }

        //预览图
        String aUrl = body.getPreviewimageurl();
        // The same default image is used as placeholder and on error.
        ImageLoaderUtils.loadImage(mCon, holder.richMsgPreviewImageView, aUrl, 0, 0, R.drawable.icon_rich_preview_default_image, R.drawable.icon_rich_preview_default_image, null);
        //标题
        String titleText = body.getTitle();
        // Only a non-empty title is trimmed.
        if (!TextUtils.isEmpty(body.getTitle())) {
            titleText = titleText.trim();
        }
        // A title of spaces becomes empty after trimming and gets the fallback.
        if (TextUtils.isEmpty(titleText)) {
            titleText = mCon.getString(R.string.notify_link);
        }
        setViewText(holder.titleTextView, titleText);
        // The source line comes from getMsgsrc.
        String abstactText = body.getMsgsrc();
        setViewText(holder.richMsgSrcTextView, abstactText);
    }



    /**
     * Sets the row's click behavior: in select mode it toggles selection; otherwise it tells the
     * item listener.
     */
    private void setSelectMode(final ChatMsg chatMsg, final ViewHolder holder) {
        if (holder.item == null) {
            PalLog.e("ChatMsgAdapter", "setSelectMode holder.item ->error");
            return;
        }

        // In select mode the checkbox reflects whether this message id is in the selection.
        if (mSelectMode) {

            // An empty list leaves the row without a select click handler.
            if (mChatList == null || mChatList.size() == 0) {
                PalLog.d("ChatMsgAdapter", "setSelectMode mChatList->error or size = 0");
                return;
            }

            final String msgid = chatMsg.getId();
            if (StringUtils.isEmpty(msgid)) {
                PalLog.d("ChatMsgAdapter", "setSelectMode msgid->error");
                return;
            }



            // An empty selection unchecks every row.
            if (multiSelectItem.size() == 0) {
                setViewCheckOn(holder.checkbox, false);
            } else {
                if (multiSelectItem.containsKey(msgid)) {
                    setViewCheckOn(holder.checkbox, true);
                } else {
                    setViewCheckOn(holder.checkbox, false);
                }
            }

            // The handler is bound per bind so it captures this row's id.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Mode is rechecked at click time, in case it changed after binding.
                    if (!ChatMsgAdapter.accessSelectMode(ChatMsgAdapter.this)) {
                        return;
                    }
                    // Rows without a visible checkbox, such as JSON rows, cannot be selected.
                    if (holder.checkbox == null || !holder.checkbox.isShown()) {
                        return;
                    }
                    // Checked rows are removed and unchecked rows added.
                    if (holder.checkbox.isChecked()) {
                        removeSelectItem(msgid);
                    } else {
                        // At 20 items the error callback fires and nothing is added; without an
                        // item click listener the add goes ahead.
                        if (ChatMsgAdapter.accessMultiSelectItem(ChatMsgAdapter.this).size() == 20) {
                            if (ChatMsgAdapter.accessItemClickListener(ChatMsgAdapter.this) != null) {
                                ChatMsgAdapter.accessItemClickListener(ChatMsgAdapter.this).selectItemError();
                                return;
                            }
                        }
                        // Adding also starts a download for file messages.
                        addSelectItem(msgid, chatMsg, holder);
                    }
                    // The checkbox follows the map after the change.
                    if (ChatMsgAdapter.accessMultiSelectItem(ChatMsgAdapter.this).containsKey(msgid)) {
                        ChatMsgAdapter.accessSetViewCheckOn(ChatMsgAdapter.this, holder.checkbox, true);
                    } else {
                        ChatMsgAdapter.accessSetViewCheckOn(ChatMsgAdapter.this, holder.checkbox, false);
                    }
                }
            });
        } else {
            // Outside select mode the row tap goes to onItemClick.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ChatMsgAdapter.accessItemClickListener(ChatMsgAdapter.this) != null) {
                        ChatMsgAdapter.accessItemClickListener(ChatMsgAdapter.this).onItemClick();
                    }
                }
            });
        }
    }

    /**
     * Draws the send-state icon, spinner and read labels for a row. Illegal messages get the
     * illegal icon and notice; other messages are drawn only for the sent-by-self row types.
     */
    private void setSendState(int msgType, final ChatMsg chatMsg, final ViewHolder holder, boolean isDelete) {

        // Everything starts hidden so reused rows lose earlier states.
        setViewVisible(holder.progress, View.GONE);
        setViewVisible(holder.sendStateImageView, View.GONE);
        setViewVisible(holder.readNoticeAutofitTextView, View.GONE);
        // The illegal notice is shown only for illegal messages.
        setViewVisible(holder.tvIllegalNotice, chatMsg.isIllegalMsg()?View.VISIBLE:View.GONE);
        // Illegal messages stop here with the illegal icon.
        if (chatMsg.isIllegalMsg()) {
            setViewVisible(holder.sendStateImageView, View.VISIBLE);
            setImageViewSrc(holder.sendStateImageView, R.drawable.ic_illegal_state);
            // Wording depends on isDelete; attachment-illegal messages always get the delete
            // wording.
            int stringResId = isDelete ? R.string.msg_delete_for_illegal : R.string.msg_send_failed_for_illegal;
            // Attachment-illegal messages override the choice above.
            if (ChatMsgHelper.isIllegalMsgForAttach(chatMsg)) {
                stringResId = R.string.msg_delete_for_illegal;
            }
            setViewText(holder.tvIllegalNotice, mCon.getResources().getString(stringResId));
            setGroupMsgReadNum(false, "", holder);
            return;
        }
        // Received rows and non-content rows draw nothing more.
        if (!CommonUtil.containInIntArray(SHOW_SEND_PROGRESS_TYPE, msgType)) {
            return;
        }

        // Each state value shows a different control, listed by the cases below.
        final int sendState = chatMsg.getSendState();
        switch (sendState) {
            // State 1 shows read labels unless the message is from another user or its level hides
            // them.
            case 1:
                setViewVisible(holder.sendStateImageView, View.GONE);
                boolean isMarkRead = chatMsg.isMarkRead();
                // isShowReadNum decides from the body's level.
                if (isDelete || !chatMsg.isShowReadNum(chatMsg.getBody().getLevel())) {
                    setViewVisible(holder.readNoticeAutofitTextView, View.GONE);
                    setGroupMsgReadNum(false, "", holder);
                } else {
                    setViewVisible(holder.readNoticeAutofitTextView, View.VISIBLE);
                    setViewTextColor(holder.readNoticeAutofitTextView, R.color.color_447FFF);
                    // Group rows show a "read" label plus the x/y count; both open the read list.
                    if (isGroup) {
                        setGroupMsgReadNum(true, getReadNum(chatMsg), holder);
                        setViewText(holder.readNoticeAutofitTextView, mCon.getResources().getString(R.string.chat_room_read_notice));

                        if (holder.readNoticeAutofitTextView != null) {
                            // Both labels open MarkReadListActivity.
                            holder.readNoticeAutofitTextView.setOnClickListener(new GroupmsgReadNumListener(chatMsg));
                        }
                        if (holder.groupMsgReadNum != null) {
                            holder.groupMsgReadNum.setOnClickListener(new GroupmsgReadNumListener(chatMsg));
                        }
                    } else {
                        // One-to-one rows show read or unread from the mark-read flag, with gray
                        // for read.
                        if (isMarkRead) {
                            setViewText(holder.readNoticeAutofitTextView, mCon.getResources().getString(R.string.chat_room_read_notice));
                            setViewTextColor(holder.readNoticeAutofitTextView, R.color.color_8e8e93);
                        } else {
                            setViewText(holder.readNoticeAutofitTextView, mCon.getResources().getString(R.string.chat_room_unread_notice));
                        }
                        setGroupMsgReadNum(false, "", holder);
                    }
                    setMsgUserNameTextSize(holder.readNoticeAutofitTextView);
                }
                break;
            // States 3 and 5 show resend or pause icons; tapping either calls the resend listener.
            case 3:
            case 5:
                setViewVisible(holder.sendStateImageView, View.VISIBLE);
                // State 5 uses the pause icon and 3 the resend icon.
                if (sendState == 5) {
                    holder.sendStateImageView.setImageResource(R.drawable.send_pause);
                } else {
                    holder.sendStateImageView.setImageResource(R.drawable.send_resend);
                }
                setGroupMsgReadNum(false, "", holder);
                setViewVisible(holder.readNoticeAutofitTextView, View.GONE);
                // Either icon triggers onReSend.
                holder.sendStateImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ChatMsgAdapter.accessReSendListener(ChatMsgAdapter.this) != null) {
                            ChatMsgAdapter.accessReSendListener(ChatMsgAdapter.this).onReSend(chatMsg);
                        }
                    }
                });

                break;
            // State 4 shows a cancel icon that calls onCancelFileUpload.
            case 4:
                setViewVisible(holder.sendStateImageView, View.VISIBLE);
                holder.sendStateImageView.setImageResource(R.drawable.send_cancel);
                setGroupMsgReadNum(false, "", holder);
                setViewVisible(holder.readNoticeAutofitTextView, View.GONE);
                // Cancel goes to the operate listener.
                holder.sendStateImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ChatMsgAdapter.accessMsgOperateListener(ChatMsgAdapter.this) != null) {
                            ChatMsgAdapter.accessMsgOperateListener(ChatMsgAdapter.this).onCancelFileUpload(chatMsg);
                        }
                    }
                });
                break;
            // State 2 shows the spinner, which also blocks long clicks.
            case 2:
                setViewVisible(holder.sendStateImageView, View.GONE);
                setViewVisible(holder.progress, View.VISIBLE);
                setGroupMsgReadNum(false, "", holder);
                setViewVisible(holder.readNoticeAutofitTextView, View.GONE);
                // Any previous resend or cancel handler is removed.
                holder.sendStateImageView.setOnClickListener(null);
                break;
        }


    }

    /**
     * Binds a short-video row: size, illegal placeholder, preview image and the preview and video
     * downloads.
     */
    private void setSmallVideoMsgValue(ViewHolder holder, ChatMsg chatMsg) {
        if (chatMsg == null || holder == null) {
            PalLog.d("ChatMsgAdapter", "setImageMsgValue 参数为空");
            return;
        }

        ChatMsg.Body body = chatMsg.getBody();
        if (body == null) {
            PalLog.d("ChatMsgAdapter", "setImageMsgValue body为空");
            return;
        }

        String localPreviewImageUrl = body.getLocalPreviewImageUrl();
        // The same logical-to-pixel conversion as images.
        int[] wh = iosLogicSizeToTruthSize(body.getW(), body.getH());
        int width = wh[0];
        int height = wh[1];
        ViewGroup.LayoutParams params = holder.bubbleView.getLayoutParams();

        // Illegal videos use the fixed placeholder size.
        params.width = chatMsg.isIllegalMsg() ? (int) mCon.getResources().getDimension(R.dimen.dimen_380_dip) : width;
        params.height = chatMsg.isIllegalMsg() ? (int) mCon.getResources().getDimension(R.dimen.dimen_226_dip) : height;
        holder.bubbleView.setLayoutParams(params);

        setViewVisible(holder.llIllegalAttachNotice, chatMsg.isIllegalMsg() ? View.VISIBLE : View.GONE);
        // Illegal videos clear the image, hide progress and duration and return early.
        if (chatMsg.isIllegalMsg()) {

            holder.chatImageView.setImageBitmap(null);
            holder.chatImageView.setBackgroundColor(mCon.getResources().getColor(R.color.color_e8e8e8));
            holder.progressPieView.setVisibility(View.GONE);
            setViewText(holder.tvIllegalAttachNotice, mCon.getResources().getString(R.string.msg_can_access_notice,mCon.getResources().getString(R.string.search_msg_type_video)));
            setImageViewSrc(holder.ivIllegalAttachNotice, R.drawable.ic_illegal_video);
            setViewVisible(holder.durationTextView, View.GONE);
            return;
        }
        // The pie is tagged with the message id before downloads are set up.
        holder.progressPieView.setTag(-16777214, chatMsg.getId());
        // Shows the local preview if it has been downloaded.
        ImageLoaderUtils.loadMessageImage(mCon, localPreviewImageUrl, holder.chatImageView, width, height);

        //下载小视频显示图片
        downloadSmallVideoPrePic(chatMsg, holder);
    }

    /**
     * Flags the message as sync-read and queues it in SendSyncReadMsgManager; saving is left to
     * the caller.
     */
    private void setSyncRead(ChatMsg chatMsg) {
        if (chatMsg == null) {
            PalLog.d("ChatMsgAdapter", "setSyncRead chatMsg 为空");
            return;
        }

        // The flag keeps chatMsgMarkRead from queuing it twice.
        chatMsg.setSyncRead(true);
        SendSyncReadMsgManager.getInstance().addSyncReadMap(chatMsg);
    }

    /**
     * When the message marks links as hidden, replaces them with clickable spans via
     * HideLinkRecognizer and returns true; otherwise returns false so plain URL spans can be
     * added.
     */
    private boolean setTextHideLink(ChatMsg chatMsg, TextView textView) {
        Map appData = chatMsg.getBody().getAppData();
        // The hide-links flag comes from appData.
        boolean isHideUrl = TextMsgBinder.INSTANCE.getIsHideUrl(appData);
        if (!isHideUrl) {
            return false;
        }
        // Works on the text already in the view, so it must run after the text is set.
        HideLinkRecognizer recognizer = new HideLinkRecognizer(textView, textView.getText().toString(), new HideLinkRecognizer.OnLinkClick() {
            @Override
            public void click(String url) {
                if (ChatMsgAdapter.accessUrlClickListener(ChatMsgAdapter.this) != null) {
                    ChatMsgAdapter.accessUrlClickListener(ChatMsgAdapter.this).OnUrlClick(null, url);
                }
            }
        });
        // Applies the spans to the view.
        recognizer.setSpanner();
        return true;
    }

    /**
     * Binds a text row. The order matters: text is set first, may be replaced by long text, and
     * only then are link spans added to what is in the view.
     */
    private void setTextMsgValue(ChatMsg chatMsg, ViewHolder holder) {

        // Markdown rows skip link spans and the custom movement method.
        boolean isMarkdown = ChatMsgHelper.isMsgMarkdown(chatMsg);
        // Sets the text, with the auto-reply label when needed.
        boolean isMsgReply = chatMsgReply(chatMsg, holder.contentTextView, isMarkdown);

        // For long text this may replace the text and start a download.
        setlongTxtMsgValue(chatMsg, holder, isMarkdown);

        // Auto-reply and markdown text keep their spans.
        if (!(isMsgReply || isMarkdown)) {
            // Illegal text gets no link spans.
            if (!chatMsg.isIllegalMsg() && !setTextHideLink(chatMsg, holder.contentTextView)){
                textViewUrlClick(holder.contentTextView);
            }
        }
        // Markdown text keeps the movement method set by the markdown renderer.
        if (!isMarkdown) {
            setViewTextMovementMethod(holder.contentTextView);
        }

        // The quote block is bound last.
        setReferenceMsgValue(chatMsg, holder);
    }

    /**
     * Time label from DateUtil.getShowTime with 2 as the third argument.
     */
    private void setTime(long ts, ViewHolder holder, Context context) {

        String time_ago = DateUtil.getShowTime(context, ts, 2);
        setViewText(holder.timeTextView, time_ago);
    }

    /**
     * A null checkbox is ignored.
     */
    private void setViewCheckOn(CheckBox checkBox, boolean checked) {
        if (checkBox != null) {
            checkBox.setChecked(checked);
        }
    }

    /**
     * Skipped when there is no view or no name.
     */
    private void setViewImg(ImageView imageView, String fileName) {
        if (imageView != null && !StringUtils.isEmpty(fileName)) {
            imageView.setImageResource(FileImgUtil.getImgByFileName(fileName));
        }
    }

    /**
     * A null view is skipped.
     */
    private void setViewTextColor(TextView textView, int colorId) {
        if (textView == null) {
            return;
        }
        textView.setTextColor(mCon.getResources().getColor(colorId));
    }

    /**
     * Lets link spans receive taps.
     */
    private void setViewTextMovementMethod(TextView textView) {
        if (textView != null) {
            textView.setMovementMethod(LocalLinkMovementMethod.getInstance());
        }
    }

    /**
     * Handles long-text messages: illegal ones show a cannot-open notice; ones without a local
     * file show a placeholder and start the download; others show up to 300 characters and the
     * full-text link.
     */
    private void setlongTxtMsgValue(ChatMsg chatMsg, ViewHolder holder, boolean isMarkdown) {
        if (chatMsg == null) {
            PalLog.d("ChatMsgAdapter", "setlongTxtMsgValue chatMsg is null");
            return;
        }

        ChatMsg.Body body = chatMsg.getBody();
        if (body == null) {
            PalLog.d("ChatMsgAdapter", "setlongTxtMsgValue body 为空");
            return;
        }
        // Non-long-text rows hide the full-text link, which may be left from a reused row.
        if (!"longtxt".equals(body.getSubtype())) {
            setViewVisible(holder.llFullTextView, View.GONE);
            return;
        }



        // Illegal long text shows a gray notice without arrow or tap action.
        if (chatMsg.isIllegalMsg()) {
            setViewVisible(holder.llFullTextView, View.VISIBLE);
            setViewText(holder.tvFullText, mCon.getResources().getString(R.string.msg_long_text_cannot_open));
            if (holder.tvFullText != null){
                holder.tvFullText.setCompoundDrawables(null, null, null, null);
            }
            setViewTextColor(holder.tvFullText, R.color.color_8e8e93);
            if (holder.llFullTextView != null) {
                // Tap handler is removed so the notice does nothing.
                holder.llFullTextView.setOnClickListener(null);
            }
            return;
        }

        // No local file yet: placeholder text, link hidden, download started.
        if (StringUtils.isEmpty(body.getReplacedFilePath())) {
            setViewText(holder.contentTextView, mCon.getString(R.string.notify_full_txt));
            setViewVisible(holder.llFullTextView, View.GONE);
            PalLog.d("ChatMsgAdapter", "setlongTxtMsgValue file->error");
            // Downloads from the details URL if allowed.
            downLongTxtFile(chatMsg, holder);
        } else {

            // Body content is the cached preview of the file.
            String content = body.getContent();
            // Missing content is read from the file once and saved, so later binds skip the file
            // read.
            if (StringUtils.isEmpty(content)) {
                PalLog.d("ChatMsgAdapter", "setlongTxtMsgValue body content->error");
                setViewText(holder.contentTextView, mCon.getString(R.string.notify_full_txt));
                File file = new File(body.getReplacedFilePath());
                // Read with FileReaderUtils.readFile and a limit argument of 300.
                content = FileReaderUtils.readFile(file, 300);
                body.setContent(content);
                // Saves in the background.
                saveOrUpdateChatMsg(chatMsg);
            }

            // Text over 300 characters is cut with an emoji-aware substring to keep emoji whole.
            if (content.length() > 300) {
                content = StringUtil.subStringSomeEmoji(content, 0, 300);
            }
            // Markdown is applied only when the message is markdown.
            setViewText(holder.contentTextView, content, isMarkdown);
            // The full-text link is shown after the preview.
            setFullTextShowAndListener(holder,chatMsg);

        }

    }

    /**
     * Returns where a touch fell inside the bubble as a fraction of its height: with the bubble's
     * top at 400 px, height 200 and a touch at y 450, the result is 0.25. A missing holder or
     * bubble gives 0.
     */
    private float slideHeight(ViewHolder holder, Point point) {
        int percent = 0; // 移动比例
        if (holder == null) {
            PalLog.d("ChatMsgAdapter", "slideHeight holder->error");
            return percent;
        }

        if (holder.bubbleView == null) {
            PalLog.d("ChatMsgAdapter", "slideHeight holder.bubbleView->error");
            return percent;
        }

        // Screen position of the bubble's top left corner.
        int[] location = new int[2];
        holder.bubbleView.getLocationOnScreen(location);
        PalLog.d("ChatMsgAdapter", " 计算:  location[1]=" + location[1]);
        PalLog.d("ChatMsgAdapter", " 计算" + holder.bubbleView.getHeight());
        // Raw screen y from the touch is compared with the bubble's screen top.
        float f = (float) (point.y - location[1]) / holder.bubbleView.getHeight();

        PalLog.d("ChatMsgAdapter", "需要滑动的比例=" + f);
        return f;
    }

    /**
     * Stops playback globally, then resets the message's playing state and redraws its row.
     */
    private void stopAudioPlaying(ChatMsg chatMsg) {
        // Global stops run even for a null message.
        AudioMsgBinder.noticeStopPlayVoice();
        MediaManager.staticStopProximitySensor();
        MediaManager.staticReset();
        AppUtil.releaseLight();

        // Only the state changes below need a message.
        if (chatMsg == null) {
            PalLog.d("ChatMsgAdapter", "stopAudioPlaying chatMsg为空");
            return;
        }
        // Rich audio messages store play_state 1 on stop.
        if (isShowRichAudioView(chatMsg)) {
            chatMsg.putStateValue("play_state", 1);
        }
        // Both branches clear the flag, the current message and redraw the row.
        if (isComingMessage(chatMsg)) {
            chatMsg.setAudioPlaying(false);
            mCurrentPlayingChaMsg = null;
            notifyDataSetChanged(getPositionByChatMsg(chatMsg));
        } else {
            chatMsg.setAudioPlaying(false);
            mCurrentPlayingChaMsg = null;
            notifyDataSetChanged(getPositionByChatMsg(chatMsg));
        }
    }

    // Lets nested classes reach the private clickAudioBubble
    static boolean accessClickAudioBubble(ChatMsgAdapter adapter, ViewHolder holder, ChatMsg chatMsg) {
        // Lets the seek-bar callback use the bubble's play/stop logic.
        return adapter.clickAudioBubble(holder, chatMsg);
    }

    /**
     * Rebuilds the view's text as a plain SpannableString and adds a clickable span on each match
     * of the shared link pattern.
     */
    private void textViewUrlClick(TextView tv) {
        if (tv == null) {
            PalLog.e("ChatMsgAdapter", "textViewUrlClick tv is null>error!");
            return;
        }

        // Converting to String drops spans already on the text, which is why setTextMsgValue skips
        // this for auto-reply text.
        String text = tv.getText().toString();
        SpannableString spannableString = new SpannableString(text);

        // The pattern comes from HideLinkRecognizer, so both paths find the same links.
        Matcher matcher = HideLinkRecognizer.Companion.getCommonLinkPattern().matcher(text);
        while (matcher.find()) {
            String urlStr = matcher.group();
            int start = matcher.start();
            int end = matcher.end();
            // The span keeps the listener that is set now; a listener set later is not seen by
            // existing spans.
            spannableString.setSpan(new MyURLSpan(urlStr, mOnUrlClickListener), start, end, 0);
        }
        // Setting the text again applies the spans.
        tv.setText(spannableString);
    }

    /**
     * Link span that sends its URL to the URL listener with a null original message.
     */
    private static class MyURLSpan extends ClickableSpan {

        private String url;
        private OnUrlClickListener urlClickListener;

        public MyURLSpan(String url, OnUrlClickListener urlClickListener) {
            this.url = url;
            this.urlClickListener = urlClickListener;
        }

        /**
         * With no listener the tap does nothing.
         */
        @Override
        public void onClick(View widget) {
            if (urlClickListener != null) {
                urlClickListener.OnUrlClick(null, url);
            }
        }

        /**
         * Link color without underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            // The super call applies the default link style, then color and underline are changed.
            super.updateDrawState(ds);
            ds.setColor(MyAppApplication.getAppResource().getColor(R.color.color_526aff));
            ds.setUnderlineText(false);
        }
    }



    /**
     * Opens the list of who read a group message.
     */
    private class GroupmsgReadNumListener implements View.OnClickListener {
        private ChatMsg chatMsg;

        public GroupmsgReadNumListener(ChatMsg chatMsg) {
            super();
            this.chatMsg = chatMsg;
        }

        /**
         * A missing body or empty read list only logs.
         */
        @Override
        public void onClick(View v) {

            ChatMsg.Body body = chatMsg.getBody();
            if (body != null) {
                List<ChatMsg.Body.MarkRead> readList = body.getMarkReadList();
                if (readList != null && readList.size() != 0) {
                    // Passes the mark-read list and the message's alert codes.
                    MarkReadListActivity.gotoMarkReadListActivity(ChatMsgAdapter.accessContext(ChatMsgAdapter.this), chatMsg.getBody().getMarkReadList(), chatMsg.getAlertcodes());
                } else {
                    PalLog.d("ChatMsgAdapter", "ReadList为空");
                }
            }

        }
    }

    /**
     * Download listeners kept by tag for other classes; this class only creates the map.
     */
    public Map<String, DownloaderListener> getDownloadListenerWithTagMap() {
        return mDownloaderListenerWithTagMap;
    }

    /**
     * Null when nothing plays.
     */
    public ChatMsg getCurrentPlayingChaMsg() {
        return mCurrentPlayingChaMsg;
    }

    /**
     * Clears the audio binder's state and the quote cache.
     */
    public void clear(){
        AudioMsgBinder.cleanAll();
        ReferenceMsgModule.cleanReferenceCache();
    }

    //供其他类调用私有点击处理方法的入口
    static void accessClickContactBubble(ChatMsgAdapter adapter, ViewHolder holder, ChatMsg chatMsg) {
        // These static helpers let inner listener classes and the chat binders call private click
        // handlers and state methods.
        adapter.clickContactBubble(holder, chatMsg);
    }

    static void accessClickDownFailItem(ChatMsgAdapter adapter, ViewHolder holder, ChatMsg chatMsg) {
        adapter.clickDownFailItem(holder, chatMsg);
    }

    static void accessClickHistoryBubble(ChatMsgAdapter adapter, ChatMsg chatMsg) {
        adapter.clickHistoryBubble(chatMsg);
    }

    static void accessClickImageBubble(ChatMsgAdapter adapter, View imageView, String id, ChatMsg chatMsg, boolean needAnimation) {
        adapter.clickImageBubble(imageView, id, chatMsg, needAnimation);
    }

    static void accessClickReferenceMsg(ChatMsgAdapter adapter, String referenceType, ChatMsg chatMsg, ViewHolder holder, String referenceId) {
        adapter.clickReferenceMsg(referenceType, chatMsg, holder, referenceId);
    }

    static void accessClickRichMsgBubble(ChatMsgAdapter adapter, ChatMsg chatMsg) {
        adapter.clickRichMsgBubble(chatMsg);
    }

    /**
     * The adapter's context, for inner classes that start screens.
     */
    static Context accessContext(ChatMsgAdapter adapter) {
        return adapter.mCon;
    }

    static OnItemClickListener accessItemClickListener(ChatMsgAdapter adapter) {
        return adapter.mOnItemClickListener;
    }

    static OnMsgOperateListener accessMsgOperateListener(ChatMsgAdapter adapter) {
        return adapter.mOnMsgOperateListener;
    }

    static HashMap<String, ChatMsg> accessMultiSelectItem(ChatMsgAdapter adapter) {
        return adapter.multiSelectItem;
    }

    static OnReSendListener accessReSendListener(ChatMsgAdapter adapter) {
        return adapter.mOnReSendListener;
    }

    static boolean accessSelectMode(ChatMsgAdapter adapter) {
        return adapter.mSelectMode;
    }

    static void accessSetViewCheckOn(ChatMsgAdapter adapter, CheckBox checkBox, boolean checked) {
        adapter.setViewCheckOn(checkBox, checked);
    }

    static OnUrlClickListener accessUrlClickListener(ChatMsgAdapter adapter) {
        return adapter.mOnUrlClickListener;
    }

    /**
     * Used by the bubble click listener for videos.
     */
    static void callClickSmallVideoBubble(ChatMsgAdapter adapter, View view, ChatMsg chatMsg, boolean needAnimation) {
        adapter.clickSmallVideoBubble(view, chatMsg, needAnimation);
    }

    static void callDeleteOrUpdateRencenMsg(ChatMsgAdapter adapter, ChatMsg chatMsg) {
        adapter.deleteOrUpdateRencenMsg(chatMsg);
    }

    static void callDownLongFileSuccess(ChatMsgAdapter adapter, String filePath, ChatMsg chatMsg) {
        adapter.downLongFileSuccess(filePath, chatMsg);
    }

    static void callInitMeetingTodo(ChatMsgAdapter adapter, TextView tvMeeting, TodoJsonBody body) {
        adapter.initMeetingTodo(tvMeeting, body);
    }

    /**
     * Used by the double-tap listener to compute the touch fraction.
     */
    static float callSlideHeight(ChatMsgAdapter adapter, ViewHolder holder, Point point) {
        return adapter.slideHeight(holder, point);
    }

    /**
     * Used from download callbacks to mark a download idle.
     */
    static void callUpdateFileDownloadMap(ChatMsgAdapter adapter, String key, boolean isDownload) {
        adapter.updateFileDownloadMap(key, isDownload);
    }

    /**
     * Used after playback completes to look for the next unread voice message.
     */
    static void continueAudioPlay(ChatMsgAdapter adapter, int position) {
        adapter.setAudioContinuousPlay(position);
    }

    /**
     * Used from playback callbacks to stop and reset state.
     */
    static void stopPlayingAudio(ChatMsgAdapter adapter, ChatMsg chatMsg) {
        adapter.stopAudioPlaying(chatMsg);
    }

    /**
     * 把一条信息标记为已读
     **/
    public void chatMsgMarkRead(ChatMsg chatMsg) {
        // Marks a received message read on two queues as needed and saves it once if anything
        // changed. Flags on the message stop repeated binds from queuing it again.
        if (chatMsg == null) {
            PalLog.d("ChatMsgAdapter", "chatMsgMarkRead chatMsg is null");
            return;
        }
        ChatMsg.Body body = chatMsg.getBody();
        if (body == null) {
            PalLog.d("ChatMsgAdapter", "dealMarkRead body 为空");
            return;
        }
        boolean needSave = false;
        // The mark-read queue applies only to received, not yet marked messages of category "msg".
        if (!chatMsg.isMarkRead() && isComingMessage(chatMsg) &&
                "msg".equals(chatMsg.getCate())) {
            int level = body.getLevel();
            // Level 2 messages and messages that point at the user are queued; others are not.
            if (level == 2 ||
                    ChatMsg.isArrowMsgRemindsMe(MemoryMgr.getInstance().getSelfCode(), chatMsg)) {
                needSave = true;
                setMarkRead(chatMsg);
            }
        }
        // Every received message is sync-read once, whatever its level or category.
        if (!chatMsg.isSyncRead() && isComingMessage(chatMsg)) {
            needSave = true;
            setSyncRead(chatMsg);
        }
        // One save covers both flags.
        if (needSave) {
            saveOrUpdateChatMsg(chatMsg);
        }
    }


    /**
     * 点击文件气泡
     */
    public boolean clickFileBubble(ViewHolder holder, ChatMsg chatMsg, boolean isDownLoad) {
        // Opens or downloads a file message. Returns true when it has a path that does not need a
        // new download; otherwise it downloads when isDownLoad is true or opens the viewer anyway,
        // and returns false.
        ChatMsg.Body body = chatMsg.getBody();
        if (body == null) {
            PalLog.e("ChatMsgAdapter", "clickFileBubble chatMsg is null>error!");
            return false;
        }
        // Empty path or a file gone before timeout means the file must come from the server.
        String filePath = body.getReplacedFilePath();
        String fname = body.getFname();
        // The body content is the file's remote reference.
        String md5 = body.getContent();
        long msgTime = chatMsg.getTime();
        if (TextUtils.isEmpty(filePath) || canDownFileAgain(filePath, msgTime)) {
            // Bubble taps pass true; quote taps pass false and open the viewer without
            // downloading.
            if (isDownLoad) {
                // No start limit for file downloads, but a running one blocks another.
                if (canDownloadFile(chatMsg.getId(), Integer.MAX_VALUE) &&
                        !TextUtils.isEmpty(md5)) {
                    String folder = FileUtils.getFolderChatFileWithChatRoom(remoteCode);
                    // Saved in the per-chat file folder under the file name.
                    String folderPath = FileDownloader.getFilePath(folder,
                            fname, 1);
                    MsgDownLoadProgressFactory.getMsgDownloadProgress(chatMsg.getBody().getType(), chatMsg).
                            downloadFile(mCon, chatMsg, holder, this, folderPath);
                }
            } else {
                // With an empty path the viewer opens with only the name.
                turnToShowFileContentPage(filePath, fname, chatMsg);
            }
            return false;
        }
        // The path exists or the message has timed out; the viewer step handles a missing file.
        turnToShowFileContentPage(filePath, fname, chatMsg);
        return true;
    }

    /**
     * Opens the file viewer for a local file, shows a toast if the file is missing, or opens the
     * viewer with just the name when there is no path.
     */
    private void turnToShowFileContentPage(String localPath, String fileName, ChatMsg chatMsg) {
        PalLog.d("ChatMsgAdapter", "turnToShowFileContentPage");
        // Empty paths skip to the last branch.
        if (!TextUtils.isEmpty(localPath)) {
            // An existing file opens the viewer only if the adapter's activity is on top of the
            // stack.
            if (new File(localPath).exists()) {
                CloudDrivePojo cdp = new CloudDrivePojo();
                cdp.setFile_name(fileName);
                cdp.setLocal_decrypt_uri(localPath);
                // Casts mCon to Activity for the stack check.
                if (ActivityMgr.getInstance().checkActivityOnTop(((Activity) mCon))) {//当前activity在栈顶
                    ShowChatRoomFileActivity.gotoThisPage(mCon,
                            cdp, isGroup,
                            GalleryActionManage.getCommonChatActionForFile(isMessageOnlyInInternal),
                            chatMsg, ChatMsg.getRemoteCode(chatMsg));
                } else {
                    // Not on top: the tap only logs.
                    PalLog.d("ChatMsgAdapter", "turnToShowFileContentPage current activity not on stack top");
                }
            } else {
                long msgTime = chatMsg.getTime();
                // Missing files give an "out of date" or "cannot be found" toast depending on
                // timeout.
                if (DateUtil.isMsgTimeout(msgTime, Long.MAX_VALUE)) {
                    CommonToast.showToast(R.string.the_file_is_out_of_date);
                } else {
                    CommonToast.showToast(R.string.the_local_file_cannot_be_found);
                }
            }

        } else {
            // The viewer opens with only the name.
            CloudDrivePojo cdp = new CloudDrivePojo();
            cdp.setFile_name(fileName);
            ShowChatRoomFileActivity.gotoThisPage(mCon,
                    cdp, isGroup,
                    GalleryActionManage.getCommonChatActionForFile(isMessageOnlyInInternal),
                    chatMsg, ChatMsg.getRemoteCode(chatMsg));
        }
    }

    /**
     * Shows the row spinner while a download for this message runs.
     */
    private void updateDownloadingViewState(ChatMsg chatMsg,
                                            ViewHolder holder, String downloadFilePath) {
        if (chatMsg == null) {
            PalLog.d("ChatMsgAdapter", "updateDownloadingViewState chatMsg is null>error!");
            return;
        }
        // Only rows in send state 1 are touched, so other states keep the spinner setSendState
        // chose.
        if (chatMsg.getSendState() != 1) {
            return;
        }
        // The spinner follows the in-progress flag in the record.
        if (isFileDownloading(chatMsg.getId())) {
            setViewVisible(holder.progress, View.VISIBLE);
        } else {
            setViewVisible(holder.progress, View.GONE);
        }
    }

    /**
     * 更新正在下载的文件的状态
     */
    private void updateFileDownloadMap(String key, boolean isDownload) {
        // Keys are message ids.
        if (TextUtils.isEmpty(key)) {
            PalLog.d("ChatMsgAdapter", "updateFileDownloadMap url为空");
            return;
        }
        if (mFileDownloadMap == null) {
            return;
        }
        // Counts are kept across downloads until clickDownFailItem removes the record.
        FileDownload fileDownload = mFileDownloadMap.get(key);
        // A first call always records the file as downloading with a count of 1, whatever
        // isDownload says. Later calls take isDownload and increase the count when a download
        // starts.
        if (fileDownload == null) {
            fileDownload = new FileDownload();
            fileDownload.setDownload(true);
            fileDownload.setDownloadTimes(1);
            mFileDownloadMap.put(key, fileDownload);
        } else {
            fileDownload.setDownload(isDownload);
            if (isDownload) {
                fileDownload.setDownloadTimes(fileDownload.getDownloadTimes() + 1);
            }
        }
    }

    /**
     * Switches multi-select on or off and clears the selection; rows refresh only when the caller
     * notifies the adapter.
     */
    public void changeToSelectMode(boolean flag) {
        PalLog.d("ChatMsgAdapter", "changeToSelectMode");
        //切换模式时，清空上次多选内容
        mSelectMode = flag;
        // Clearing on both entry and exit starts each session empty.
        multiSelectItem.clear();
    }

    /**
     * Read by inner classes through accessSelectMode.
     */
    public boolean getSelectMode() {
        return mSelectMode;
    }

    /**
     * 添加多选项
     */
    public boolean addSelectItem(String chatMsgId, ChatMsg chatMsg, ViewHolder holder) {
        // Adds a message to the selection, starts a file download for file messages and tells the
        // operate listener.
        if (multiSelectItem == null) {
            return false;
        }
        if (StringUtils.isEmpty(chatMsgId)) {
            return false;
        }
        // Same id twice keeps one entry.
        multiSelectItem.put(chatMsgId, chatMsg);
        // Only file messages whose file is missing start a download.
        downFile(chatMsg, holder);//下载图片和文件
        // The listener receives the live map.
        if (mOnMsgOperateListener != null) {
            mOnMsgOperateListener.onMsgMultiSelectChange(multiSelectItem);
        }
        return true;
    }

    /**
     * 获得当前选择的消息
     */
    public List<ChatMsg> getSelectItemChatMsg() {
        // Returns the selection sorted by message time, oldest first, or null when empty.
        if (!ListUtil.isMapAvailable(multiSelectItem)) {
            PalLog.d("ChatMsgAdapter", "getSelectItemChatMsg isSelectItem->error ");
            return null;
        }

        if (mChatList == null) {
            PalLog.d("ChatMsgAdapter", "getSelectItemChatMsg mChatList->error ");
            return null;
        }
        // A new list, so sorting does not touch the map.
        List<ChatMsg> chatList = new ArrayList<ChatMsg>();
        chatList.addAll(multiSelectItem.values());
        //对chatList按消息时间排序
        DeleteChatMsgList deleteChatMsgList = new DeleteChatMsgList();
        // Sorted with DeleteChatMsgList.
        Collections.sort(chatList, deleteChatMsgList);
        return chatList;
    }

    /**
     * Orders messages by time, oldest first.
     */
    class DeleteChatMsgList implements Comparator<ChatMsg> {
        @Override
        public int compare(ChatMsg chatMsg, ChatMsg chatMsg2) {
            // Newer first argument gives 1; every other case gives -1.
            if (chatMsg.getTime() > chatMsg2.getTime()) {
                return 1;
            } else {
                return -1;
            }
        }
    }


    /**
     * 去掉多选项
     */
    public boolean removeSelectItem(String chatMsgId) {
        // Removes a message from the selection and tells the listener.
        if (multiSelectItem == null) {
            return false;
        }
        if (StringUtils.isEmpty(chatMsgId)) {
            return false;
        }
        // Removing an id not in the map changes nothing, but the listener is still called.
        multiSelectItem.remove(chatMsgId);
        if (mOnMsgOperateListener != null) {
            mOnMsgOperateListener.onMsgMultiSelectChange(multiSelectItem);
        }
        return true;
    }


    /**
     * 找到当前聊天消息所在聊天列表中的位置
     */
    public int getPositionByChatMsgId(String chatMsgId) {
        // Index of the last message in the list with this id, or -1.
        if (TextUtils.isEmpty(chatMsgId)) {
            PalLog.d("ChatMsgAdapter", "getPositionByChatMsgId:参数chatMsg为空");
            return -1;
        }
        if (mChatList == null || mChatList.size() == 0) {
            PalLog.d("ChatMsgAdapter", "getPositionByChatMsgId:mChatList为空");
            return -1;
        }

        //从后往前查找
        for (int i = mChatList.size() - 1; i >= 0; i--) {
            // Searching from the end finds recent messages quickly and returns the last match for
            // duplicate ids.
            if (chatMsgId.equals(mChatList.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 找到当前聊天消息所在聊天列表中的位置
     */
    public int getPositionByChatMsg(ChatMsg chatMsg) {
        // Index of this exact object, or -1.
        if (chatMsg == null) {
            PalLog.d("ChatMsgAdapter", "getPositionByChatMsg 参数chatMsg为空");
            return -1;
        }
        if (mChatList == null || mChatList.size() == 0) {
            PalLog.d("ChatMsgAdapter", "getPositionByChatMsg mChatList为空");
            return -1;
        }
        //从后往前查找
        for (int i = mChatList.size() - 1; i >= 0; i--) {
            // Compares by identity, so an equal message held in another object gives -1.
            if (mChatList.get(i) == chatMsg) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Deletes a message from the database and refreshes the recent-message entry in the
     * background; mChatList is left to the caller.
     */
    public void deleteChatMsg(final ChatMsg chatMsg) {
        PalLog.d("ChatMsgAdapter", "deleteChatFromDB");
        if (chatMsg == null) {
            PalLog.d("ChatMsgAdapter", "deleteChatFromDB chatMsg为空");
            return;
        }
        // Both steps run on the same background task, deletion first.
        Task.call(new Callable<Void>() {
            @Override
            public Void call() {
                boolean isTroopMsg = ChatMsg.isTroopMsg(chatMsg);
                String remoteCode = ChatMsg.getRemoteCode(chatMsg);
                // Deleted from the group or one-to-one store by ChatMsg.isTroopMsg.
                BizFactory.getBizImpl(ChatBizImpl.class).deleteChatMsg(isTroopMsg, remoteCode, chatMsg.getId());
                // The recent-message entry is rebuilt from the newest remaining message.
                callDeleteOrUpdateRencenMsg(ChatMsgAdapter.this, chatMsg);
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
    }

    /**
     * 初始化下载的进度条
     */
    public void initProgress(ProgressData data, ProgressPieView uploadProgress,
                             boolean isUpload) {
        // Sets the first value without animation; isUpload selects the 90 cap.
        setProgress(data, uploadProgress, isUpload, true);
    }

    /**
     * Maps a message to its row type: 33/34 for failed downloads, 22 for group operations and
     * tips, then one pair per body type with the received value first. Received rich messages with
     * JSON get 52; unknown types get 55/56; a null message or body gives -1.
     */
    public int getChatMessageType(ChatMsg chatMsg){
        if (chatMsg == null) {
            PalLog.d("ChatMsgAdapter", "getChatMsgType 参数为空");
            return -1;
        }
        ChatMsg.Body body = chatMsg.getBody();
        if (body == null) {
            PalLog.d("ChatMsgAdapter", "getChatMsgType body为空");
            return -1;
        }
        int chatAdapterType = -1;
        // isMine holds the isComingMessage result, so it is true for messages from others.
        boolean isMine = ChatMsg.isComingMessage(mSelfCode, chatMsg);
        String type = body.getType();

        // A failed download overrides the content type: 33 for received, 34 for sent.
        if (body.isDownloadFail()) {//下载失败
            chatAdapterType = isMine ? 33 : 34;
            return chatAdapterType;
        } else if (ChatMsg.isGroupOperateMsg(type)) {
            // Group operations return at once.
            chatAdapterType = 22;
            return chatAdapterType;
        } else if ("tip".equals(type)) {
            // The subtype is read but its value not used.
            body.getSubtype();
            chatAdapterType = 22;
        } else if ("txt".equals(type)) {
            // Example: a received "txt" gives 0, a sent one 1.
            chatAdapterType = isMine ? 0 : 1;
        } else if ("img".equals(type)) {
            chatAdapterType = isMine ? 2 : 3;
        } else if ("audio".equals(type)) {
            chatAdapterType = isMine ? 4 : 5;

        } else if ("file".equals(type)) {
            chatAdapterType = isMine ? 6 : 7;

        } else if ("mix".equals(type)) {
            chatAdapterType = isMine ?
                    8 : 9;
        } else if ("mov".equals(type)) {
            // The video pair is 24 for received and 23 for sent, the reverse of the other pairs'
            // order.
            chatAdapterType = isMine ? 24
                    : 23;
        } else if ("contact".equals(type)) {
            chatAdapterType = isMine ? 40
                    : 39;
        } else if ("rich".equals(type)) {
            // Received rich messages with JSON use the invitation layout.
            if (isMine) {
                chatAdapterType = (body != null && !TextUtils.isEmpty(chatMsg.getBody().getJson())) ?
                        52 : 42;
            } else {
                // Sent rich messages are always 41.
                chatAdapterType = 41;
            }
        } else if ("history".equals(type)) {
            chatAdapterType = isMine ? 44
                    : 45;
        } else if ("todo".equals(type)) {
            chatAdapterType = isMine ? 46
                    : 47;
        } else if ("note".equals(type)) {
            chatAdapterType = isMine ? 50
                    : 51;
        } else {
            // Unknown types still get a row with the not-supported text.
            chatAdapterType = isMine ?
                    55 : 56;
        }
        return chatAdapterType;
    }

    /**
     * Builds or reuses a row: picks the row type, makes a holder and layout when none can be
     * reused, then fills shared and per-type content.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type is computed first so it can be stored on the view below.
        final int chatAdapterType = getItemViewType(position);
        // Out-of-range positions get a text layout with nothing bound.
        if (position < 0 || position >= this.getCount()) {
            PalLog.e("ChatMsgAdapter", "getView:index is invalid>error!");
            if (convertView == null) {
                convertView = LayoutInflater.from(mCon).inflate(R.layout.item_chat_left_text_msg, null);
                PalLog.d("ChatMsgAdapter", "getView:convertView is null!");
            }
            return convertView;
        }

        // Null for the footer.
        ChatMsg chatMsg = getItem(position);
        ViewHolder holder = null;
        // Views without a ViewHolder tag cannot be reused.
        if (convertView != null && !(convertView.getTag() instanceof ViewHolder)) {
            convertView = null;
        }
        // A new row gets a holder, its layout and the shared views.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = onCreateViewHolder(chatAdapterType, convertView, holder, parent, chatMsg);
            // A null layout, such as an invitation whose JSON failed, is replaced by an unbound
            // text layout.
            if (convertView == null) {
                return LayoutInflater.from(mCon).inflate(R.layout.item_chat_left_text_msg, null);
            }
            // Shared views are looked up once per created row.
            initCommonView(convertView, holder, chatAdapterType, chatMsg);
        } else {
            // A reused row keeps its holder.
            holder = (ViewHolder) convertView.getTag();
            // Invitation rows are rebound from JSON on each reuse since their views were filled
            // outside the holder.
            if (52 == chatAdapterType && chatMsg != null) {
                try {
                    JsonContent dataBean = GsonUtils.fromJson(chatMsg.getBody().getJson(), JsonContent.class);
                    if (dataBean != null) {
                        initMeetingInvitationView(convertView, dataBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Runs for every row, including the footer whose item is null.
        ChatMsgTxtHighLightAnimManager.prepareForHighLight(holder.item, position);
        // notifyDataSetChanged(int) compares this tag with the current type before reusing the
        // view.
        convertView.setTag(R.id.chatmsg_tag, chatAdapterType);
        // Runs before setCommonValue, so the checkbox exists when setSelectMode reads it.
        setCheckBoxVisibility(holder, convertView, chatAdapterType, chatMsg);
        // The footer skips all content binding.
        if (chatMsg != null) {
            setCommonValue(chatMsg, holder, chatAdapterType, position);

            // Each pair of row types goes to one setter.
            if (0 == chatAdapterType || 1 == chatAdapterType) {
                setTextMsgValue(chatMsg, holder);
            } else if (2 == chatAdapterType || 3 == chatAdapterType) {
                setImageMsgValue(chatMsg, holder);
            } else if (4 == chatAdapterType || 5 == chatAdapterType) {
                setAudioMsgValue(chatMsg, holder);
            } else if (6 == chatAdapterType || 7 == chatAdapterType) {
                setFileValue(chatMsg, holder);
            } else if (8 == chatAdapterType || 9 == chatAdapterType) {
                setMixValue(chatMsg, holder);
            } else if (22 == chatAdapterType){
                setOperationMsgValue(chatMsg, holder);
            }else if (23 == chatAdapterType || 24 == chatAdapterType) {
                setSmallVideoMsgValue(holder, chatMsg);
            } else if (55 == chatAdapterType ||
                    56 == chatAdapterType) {
                setNotSupportMsgValue(holder, chatMsg);
            } else if (31 == chatAdapterType ||
                    32 == chatAdapterType) {
                setMsgExpiredValue(holder, chatMsg);
            } else if (39 == chatAdapterType ||
                    40 == chatAdapterType) {
                setContactMsgValue(holder, chatMsg);
            } else if (41 == chatAdapterType ||
                    42 == chatAdapterType) {
                setRichMsgValue(holder, chatMsg);
            } else if (44 == chatAdapterType ||
                    45 == chatAdapterType) {
                setHistoryMsgValue(holder, chatMsg);
            } else if (46 == chatAdapterType ||
                    47 == chatAdapterType) {
                TodoChatMsgBinder.Companion.setTodoMsgValue(this,holder, chatMsg);
            } else if (50 == chatAdapterType ||
                    51 == chatAdapterType) {
                NoteChatMsgBinder.INSTANCE.setValue(this,holder, chatMsg);
            }
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Row types run from 0 to 56, and ListView needs every type below this count.
        return 57;
    }

    /**
     * True when the message was sent by someone other than the user.
     */
    public boolean isComingMessage(ChatMsg mChatMsg) {
        return ChatMsg.isComingMessage(mSelfCode, mChatMsg);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change when messages are inserted.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Rows given IGNORE_ITEM_VIEW_TYPE are not recycled by the list view.
        int type = IGNORE_ITEM_VIEW_TYPE;
        // Valid positions use getChatMessageType, which can also return -1 and so also mark a row
        // as not recycled.
        if (position >= 0 && position < mChatList.size()) {
            ChatMsg chatMsg = mChatList.get(position);
            // A null message at a valid index returns the ignore type.
            if (chatMsg != null) {
                return getChatMessageType(chatMsg);
            }
        } else if (position == mChatList.size()) {//最后一个是空布局
            // The index just past the list is the footer.
            type = 54;
        }
        return type;
    }

    @Override
    public int getCount() {
        // Ten messages give eleven rows, the last being the footer.
        return mChatList == null ? 0 : mChatList.size()+1;
    }//+1 因为有一个是在最后加一个Null的布局


    /**
     * Writes sending progress text for an outgoing file: encrypting, uploaded/total sizes, or
     * sending.
     */
    public void dealInSendStatus(ChatMsg chatMsg, TextView txtProgress) {
        if (chatMsg == null || txtProgress == null) {
            PalLog.d("ChatMsgAdapter", "dealInSendStatus 参数为空");
            return;
        }
        ChatMsg.Body body = chatMsg.getBody();
        if (body == null) {
            PalLog.d("ChatMsgAdapter", "dealInSendStatus body为空");
            return;
        }
        // The value comes from the message's in-send status.
        int inSendStatus = chatMsg.getInSendStatus();//文件发送过程中的状态
        PalLog.d("ChatMsgAdapter", "dealInSendStatus inSendStatus = " + inSendStatus);
        //1及以下：加密中；2：上传中；3：发送中
        if (inSendStatus <= 1) {
            setViewText(txtProgress, mCon.getString(R.string.encrypting));
        } else if (inSendStatus == 2) {
            // Upload progress shows uploaded and total size, for example two formatted sizes
            // joined by '/', colored through HTML.
            UploadFileProgress uploadFileProgress = body.getUploadFileProgress();
            if (uploadFileProgress != null) {
                txtProgress.setText(Html.fromHtml(CommonUtil.getHtmlColorStr(mCon, R.color.calendar_selected_theme_color,
                        FileSizeUtil.formatFileSize(uploadFileProgress.getmUploadByteLen()),
                        '/' + FileSizeUtil.formatFileSize(uploadFileProgress.getmTotalByteLen()))));
            } else {
                setViewText(txtProgress, mCon.getString(R.string.upload_data_ing));
            }
        } else if (inSendStatus == 3) {
            // Status values above 3 leave the text unchanged.
            setViewText(txtProgress, mCon.getString(R.string.sending));
        }
    }

    /**
     * The adapter's context for other classes.
     */
    public Context getmCon() {
        return mCon;
    }

    /**
     * Read by notifyListViewScrollToEnd.
     */
    public void setCanAutoScrollBottom(boolean canAutoScrollBottom) {
        this.mCanAutoScrollBottom = canAutoScrollBottom;
    }

    /**
     * Replaces the list reference without notifying; the caller must refresh.
     */
    public void setData(List<ChatMsg> chatList) {
        this.mChatList = chatList;
    }

    /**
     * Marks a download finished by clearing the in-progress flag; the start count stays, so
     * canDownloadFile still counts earlier starts.
     */
    public void setFileDownloadOver(String msgId) {
        if (TextUtils.isEmpty(msgId)) {
            PalLog.d("ChatMsgAdapter", "remoteFromFileDownloadTimesMap msgId为空");
            return;
        }
        if (mFileDownloadMap == null) {
            return;
        }
        // No record means nothing to clear.
        FileDownload fd = mFileDownloadMap.get(msgId);
        if (fd != null) {
            fd.setDownload(false);
        }
    }

    /**
     * A null view is skipped.
     */
    public void setImageViewSrc(ImageView imageView, int id) {
        if (imageView != null) {
            imageView.setImageResource(id);
        }
    }

    /**
     * Read when opening gallery, file and history screens.
     */
    public void setMessageOnlyInInternal(boolean messageOnlyInInternal) {
        isMessageOnlyInInternal = messageOnlyInInternal;
    }

    public void setOnChatMenuLongClickListener(
            OnChatMenuLongClickListener listener) {
        this.mOnChatMenuLongClickListener = listener;
    }

    public void setOnDoubleTextClickListener(
            OnDoubleTextClickListener listener) {
        this.mOnDoubleTextClickListener = listener;
    }

    public void setOnHeadClickListener(OnHeadClickListener listener) {
        this.mOnHeadClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnMsgOperateListener(OnMsgOperateListener listener) {
        this.mOnMsgOperateListener = listener;
    }

    public void setOnReSendListener(OnReSendListener listener) {
        this.mOnReSendListener = listener;
    }

    public void setOnReeditClickListener(OnReeditClickListener onReeditClickListener) {
        this.onReeditClickListener = onReeditClickListener;
    }

    public void setOnReeditCountDownListener(OnReeditCountDownListener onReeditCountDownListener) {
        this.onReeditCountDownListener = onReeditCountDownListener;
    }

    /**
     * Only stored here.
     */
    public void setUserViewable(boolean isViewable) {
        this.isViewable = isViewable;
    }

    /**
     * A null view is skipped, which lets callers pass views some layouts lack.
     */
    public void setViewVisible(View view, int visible) {
        if (view != null) {
            view.setVisibility(visible);
        }
    }

    /**
     * Read by the avatar click handlers.
     */
    public void setmIsUserDeleted(boolean mIsUserDeleted) {
        this.mIsUserDeleted = mIsUserDeleted;
    }

    public void setmOnHeadLongClickListener(
            OnHeadLongClickListener onHeadLongClickListener) {
        this.mOnHeadLongClickListener = onHeadLongClickListener;
    }

    /**
     * Read at click time by the handlers, but MyURLSpan keeps the one present when its span was
     * made.
     */
    public void setmOnUrlClickListener(OnUrlClickListener onUrlClickListener) {
        this.mOnUrlClickListener = onUrlClickListener;
    }

    /**
     * Starts every cached GIF still held in memory; entries are not removed.
     */
    public void startGif() {
        Iterator iter = mGifMap.values().iterator();
        while (iter.hasNext()) {
            WeakReference<GifDrawable> ref = (WeakReference<GifDrawable>) iter.next();
            // References already cleared are skipped.
            if (ref.get() != null) {
                ref.get().start();
            }
        }
    }

    /**
     * Stops every cached GIF still held in memory.
     */
    public void stopGif() {
        Iterator iter = mGifMap.values().iterator();
        while (iter.hasNext()) {
            WeakReference<GifDrawable> ref = (WeakReference<GifDrawable>) iter.next();
            if (ref.get() != null) {
                ref.get().stop();
            }
        }
    }

    /**
     * Views of one row, filled only by the init methods for that row's type; fields from other
     * layouts stay null, which is why the setters check for null.
     */
    public static class ViewHolder {
        /**
         * The row's root layout, used for select mode and the highlight animation.
         */
        ChatItemLayout item;
        AvatarImageView headAvatarImageView;
        TextView operationTextView;
        TextView usernameTextView;
        TextView readNoticeAutofitTextView;// 分内外网的时间提醒
        TextView groupMsgReadNum; // 群消息读取人数
        TextView timeTextView;// 显示时间
        LinearLayout timelayout;// 显示时间的LinearLayout
        public LinearLayout llIllegalAttachNotice;// 包含违规内容提醒及附件的布局
        public TextView tvIllegalAttachNotice;// 消息违规或者消息含有违规附件时的提示
        public TextView tvIllegalNotice;// 提示用户消息违规
        public ImageView ivIllegalAttachNotice;// 点击“非法消息或者非法附件”的问号标志
        RelativeLayout time_layout;// 包含时间及安全隐私提示的布局
        LinearLayout containerLayout;
        /**
         * Clicks, long clicks and touches are bound to this view.
         */
        public View bubbleView;
        public ImageView chatImageView;
        public EmojiconTextView titleTextView;
        public TextView contentTextView;
        public ImageView voiceImageView;
        public TextView durationTextView;
        TextView audioMsgIsRead;
        public SeekBar voiceSeekBar;
        /**
         * Progress pie for downloads; for mixed rows it points to the last image part.
         */
        public ProgressPieView progressPieView;
        RichAudioCombinationView richAudioCombinationView;
        ImageView sendStateImageView;
        ImageView fileImageView;
        TextView fileNameTextView;
        public TextView fileSizeTextView;

        LinearLayout referenceRootView;
        TextView referenceTextView;
        View llFullTextView;
        TextView tvFullText;
        public TextView tvLongImageTag;
        ProgressBar progress;
        TextView dateTextView;
        AvatarImageView contactAvatarImageView;// 会话中的CT_CONTACT
        public TextView richMsgSrcTextView;
        ImageView arrowMsgTypeImageView; // 聊天消息转发时,显示的类型箭头
        /**
         * Exists only after the checkbox ViewStub has been inflated.
         */
        CheckBox checkbox;
        ViewStub checkBoxViewStub;

        // for schedule message
        public TextView tvTodoPartner, tvTodoTime, tvTodoPlace;
        public ImageView richMsgPreviewImageView;
    }

    /**
     * Handles a tap on a message bubble or text: ignores fast taps and illegal messages, resends
     * failed own messages, and otherwise opens the content for the row type.
     */
    private class BubbleOnClickListener implements View.OnClickListener {

        /**
         * The position given at bind time is stored but not read in onClick.
         */
        private int position;
        private int itemType;
        private ViewHolder holder;
        private ChatMsg chatMsg;

        public BubbleOnClickListener(ChatMsg chatMsg, int type,
                                     ViewHolder holder, int position) {
            this.chatMsg = chatMsg;
            this.itemType = type;
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            PalLog.d("ChatMsgAdapter", "bubbleLayout click");
            // Taps within ClickUtil's default interval are ignored.
            if (ClickUtil.isFastClickDefault()) {
                PalLog.d("ChatMsgAdapter", "bubbleLayout click:return!");
                return;
            }
            // Illegal messages do nothing on tap.
            if (chatMsg.isIllegalMsg()) {
                PalLog.d("ChatMsgAdapter", "bubbleLayout click:msg illegal!");
                return;
            }
            int sendState = chatMsg.getSendState();
            // 点击发送失败的消息就重新发送
            if (!isComingMessage(chatMsg) && sendState == 3) {
                // Tapping a failed message sent by the user resends it instead of opening it.
                if (accessReSendListener(ChatMsgAdapter.this) != null) {
                    accessReSendListener(ChatMsgAdapter.this).onReSend(chatMsg);
                }
                // Returns even when no resend listener is set.
                return;
            }
            // Only clickable bubbles go on to the type switch.
            if (canBubbleClick(ChatMsgAdapter.this, chatMsg, holder)) {
                switch (itemType) {
                    case 2:
                    case 3: {
                        // The body content is passed as the id argument.
                        String thumbnail = chatMsg != null ? chatMsg.getBody().getContent() : null;

                        accessClickImageBubble(ChatMsgAdapter.this, holder.chatImageView, thumbnail, chatMsg, false);
                        break;
                    }
                    case 4:
                    case 5: {
                        accessClickAudioBubble(ChatMsgAdapter.this, holder, chatMsg);
                        break;
                    }
                    case 6:
                    case 7: {
                        // Bubble taps on files start a download when needed.
                        clickFileBubble(holder, chatMsg, true);
                        break;
                    }
                    case 23:
                    case 24: {
                        callClickSmallVideoBubble(ChatMsgAdapter.this, holder.chatImageView, chatMsg, false);
                        break;
                    }
                    // Load-fail rows reset the download so the row can retry.
                    case 33:
                    case 34:
                        accessClickDownFailItem(ChatMsgAdapter.this, holder, chatMsg);
                        break;
                    case 39:
                    case 40: {
                        accessClickContactBubble(ChatMsgAdapter.this, holder, chatMsg);
                        break;
                    }
                    case 41:
                    case 42: {
                        accessClickRichMsgBubble(ChatMsgAdapter.this, chatMsg);
                        break;
                    }
                    case 44:
                    case 45: {
                        accessClickHistoryBubble(ChatMsgAdapter.this, chatMsg);
                        break;
                    }
                    case 46:
                    case 47:
                        VelvaLiaDetailActivity.Companion.startActivity(accessContext(ChatMsgAdapter.this), TodoChatMsgBinder.Companion.getChatTodoId(chatMsg.getBody().getAppData()));
                        break;
                    case 50:
                    case 51:
                        NoteChatMsgBinder.INSTANCE.clickNoteMsg(chatMsg, accessContext(ChatMsgAdapter.this));
                        break;
                    // Other row types only log.
                    default:
                        PalLog.w("ChatMsgAdapter", "bubbleLayout:type error! itemType=" + itemType);
                        break;
                }
            }
        }
    }

    /**
     * Detects double taps from ACTION_DOWN events and sends them, with the touch's height
     * fraction, to the double-text listener.
     */
    private class OnDoubleClickListener implements View.OnTouchListener {
        /**
         * Two downs less than 300 ms apart count as a double tap.
         */
        private final int interval = 300;//双击间隔
        /**
         * Time of the first down; reset to 0 after a double tap.
         */
        private long firClick = 0;
        private long secClick = 0;
        private ViewHolder holder;
        private ChatMsg chatMsg;
        /**
         * Downs counted since the last reset.
         */
        private int count = 0;
        private int itemType;

        public OnDoubleClickListener(ChatMsg chatMsg, int type,
                                     ViewHolder holder) {
            this.chatMsg = chatMsg;
            this.itemType = type;
            this.holder = holder;
        }


        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only down events are counted.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                count++;
                // The first down only stores its time.
                if (1 == count) {
                    firClick = System.currentTimeMillis();
                } else if (2 == count) {
                    secClick = System.currentTimeMillis();
                    // Downs at 0 ms and 250 ms give a double tap; downs at 0 ms and 400 ms do not.
                    if (secClick - firClick < interval) {//双击事件
                        Point point = new Point();
                        point.set((int) event.getRawX(), (int) event.getRawY());
                        // The listener fires only for rows where bubbleCanDoubleClick allows it.
                        if (canBubbleDoubleClick(ChatMsgAdapter.this, chatMsg, holder, itemType) && accessOnDoubleTextClickListener(ChatMsgAdapter.this) != null) {
                            accessOnDoubleTextClickListener(ChatMsgAdapter.this).onDoubleClick(v, chatMsg, callSlideHeight(ChatMsgAdapter.this, holder, point));
                        }
                        // After a double tap the next down starts a new pair.
                        count = 0;
                        firClick = 0;
                    } else {
                        // A slow second down becomes the first of a new pair.
                        firClick = secClick;
                        count = 1;
                    }
                    secClick = 0;
                }
            }
            // Returns false so the view's own click and long-click handlers still run.
            return false;
        }
    }
}
