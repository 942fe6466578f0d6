/*
 * Shows archived chat messages in a list, giving each message one of nine row layouts picked from
 * its body type string. newView inflates the layout for a row's type and builds a holder that
 * finds its child views and stores itself as the view's tag. bindView reads that holder back and
 * calls bindHolder: the shared base fills sender, time, upload state and swipe-menu buttons, then
 * each subclass fills its own content. Rows whose media is not yet on local storage ask
 * ArchiveFileDownloadManager to fetch it. insertItem, updataItem and deleteItem edit the backing
 * list and refresh the list.
 */
package com.pelnenex.tortatix.activity.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortatix.commonlib.views.SwipeMenuLayout;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.adapter.chat.NoteChatMsgBinder;
import com.pelnenex.tortatix.activity.adapter.chat.TextMsgBinder;
import com.pelnenex.tortatix.activity.archive.ArchiveAudioItemBinder;
import com.pelnenex.tortatix.archive.downfile.ArchiveFileDownloadManager;
import com.pelnenex.tortatix.archive.upload.UploadState;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.model.msg.AppData;
import com.pelnenex.tortatix.utils.DateUtil;
import com.pelnenex.tortatix.utils.FileImgUtil;
import com.pelnenex.tortatix.utils.FileSizeUtil;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.TextUrlClickUtil;
import com.pelnenex.tortatix.utils.ViewUtil;
import com.pelnenex.tortatix.view.NoClickSeekBar;
import com.pelnenex.tortatix.view.PopWinClickArchiveMenu;
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.xlistview.XListView;
import com.pelnenex.tortatix.view.ViewHolder.AbstractViewHolder;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * The row holders are inner classes, not static ones, so they read this adapter's listener,
 * selectType and TAG directly; newView creates them with this.new.
 */
public class MyArchiveAdapter extends MyBaseAdapter<ChatMsg> {
    // 不要调整顺序
    public static final int TEXT_MSG = 0;
    /**
     * These values are also the ListView view-type ids, which must stay between 0 and
     * getViewTypeCount() minus one; NOT_SUPPORT_TYPE, at 8, is the highest and matches the count
     * of 9.
     */
    private static final int IMAGE_MSG = 1, MIC_MSG = 2, FILE_MSG = 3, MIX_MSG = 4, MOV_MSG = 5, HISTORY_MSG = 6, NOTE_MSG = 7, NOT_SUPPORT_TYPE = 8;
    private XListView mArchiveListView;

    private ArchiveClickListener mArchiveClickListener;
    private ArchiveUrlOnClickListener mArchiveUrlOnClickListener;

    /**
     * Only the value 0 gives audio rows a click-to-play listener on their voice bar; other values
     * leave that bar with the base item click.
     */
    private int selectType;
    /**
     * Passed to each holder's initView only when a row view is first inflated, so calling
     * setItemSwipeLayout later changes only rows created after the call.
     */
    private boolean isCanSwipe = true;

    private static final String TAG = "MyArchiveAdapter";
    /**
     * A name longer than this is cut to its first 15 characters plus "...", so a 20-character name
     * shows as 18 characters.
     */
    private static final int NAME_SHOW_MAX_LEN = 15; // 发送者名称显示的长度

    public MyArchiveAdapter(XListView XListView, Context context, int selectType) {
        super(context);
        mArchiveListView = XListView;
        this.selectType = selectType;
    }

    /**
     * Scans from the top and removes only the first item whose id equals the given id, then
     * refreshes once; when nothing matches, the list is left as it was and not refreshed.
     */
    public void deleteItem(String id) {
        for (int i = 0; i < getCount(); i++) {
            ChatMsg chatMsg = (ChatMsg) getItem(i);
            // Null entries are logged and skipped so that one bad entry does not stop the search.
            if (chatMsg == null) {
                PalLog.e(TAG, "deleteItem:item is null>error i=" + i);
                continue;
            }
            if (chatMsg.getId().equals(id)) {
                remove(i);
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Maps the body's type string to a view type: "mix" and "rich" share MIX_MSG, and any unlisted
     * string gives NOT_SUPPORT_TYPE; -1 is returned only when the message or its body is null.
     */
    public int getChatMsgType(ChatMsg chatMsg) {
        if (chatMsg == null) {
            PalLog.d(TAG, "getChatMsgType chatMsg ->error");
            return -1;
        }

        ChatMsg.Body body = chatMsg.getBody();
        if (body == null) {
            PalLog.d(TAG, "getChatMsgType body ->error");
            return -1;
        }

        String type = body.getType();
        int msgType = TEXT_MSG;
        if ("txt".equals(type)) {
            msgType = TEXT_MSG;
        } else if ("img".equals(type)) {
            msgType = IMAGE_MSG;
        } else if ("audio".equals(type)) {
            msgType = MIC_MSG;
        } else if ("file".equals(type)) {
            msgType = FILE_MSG;
        } else if ("mix".equals(type) || "rich".equals(type)) {
            msgType = MIX_MSG;
        } else if ("mov".equals(type)) {
            msgType = MOV_MSG;
        } else if ("history".equals(type)) {
            msgType = HISTORY_MSG;
        } else if ("note".equals(type)) {
            msgType = NOTE_MSG;
        } else {
            msgType = NOT_SUPPORT_TYPE;
        }

        return msgType;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids shift whenever items are inserted or removed above
        // a row.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A null item falls back to 0, the text layout, while a message with no body maps from -1
        // to the unsupported layout.
        ChatMsg chatMsg = (ChatMsg) getItem(position);
        if (chatMsg == null) {
            PalLog.d(TAG, "getItemViewType chatMsg->error");
            return 0;
        }

        int msgType = getChatMsgType(chatMsg);
        return msgType == -1 ? NOT_SUPPORT_TYPE : msgType;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of view-type constants above, or newView would be asked for a type
        // it has no branch for.
        return 9;
    }

    /**
     * Puts the message at the top of the list. If an entry with the same id already exists, that
     * entry is removed first, so [A, B, C] with a new B becomes [B', A, C], and a new D gives [D,
     * A, B, C].
     */
    public void insertItem(ChatMsg chatMsg) {
        if (chatMsg == null) {
            PalLog.d(TAG, "insertItem chatMsg->error");
            return;
        }

        String msgId = chatMsg.getId();
        // A message without an id is dropped, because ids are the only way the list matches
        // entries.
        if (StringUtils.isEmpty(msgId)) {
            PalLog.d(TAG, "insertItem msgId->error");
            return;
        }

        boolean isExist = false;
        int index = -1;
        if (getmList() != null) {
            for (int i = 0; i < getmList().size(); i++) {
                ChatMsg tmpChatMsg = getmList().get(i);
                if (msgId.equals(tmpChatMsg.getId())) {
                    isExist = true;
                    index = i;
                    break;
                }
            }
        }

        if (!isExist) {
            getmList().add(0, chatMsg);
            index = 0;
        } else {
            // The old entry is taken out before the new one is added, which keeps the id from
            // showing up twice.
            getmList().remove(index);
            // 因为还没有刷新页面，把新追加的消息放到在最始
            getmList().add(0, chatMsg);
            index = 0;
        }

        if (index != -1) {
            notifyDataSetChanged();
        }
    }

    public void setArchiveClickListener(ArchiveClickListener listener) {
        mArchiveClickListener = listener;
    }

    public void setArchiveUrlClickListener(ArchiveUrlOnClickListener listener) {
        mArchiveUrlOnClickListener = listener;
    }

    public void setItemSwipeLayout(boolean isCanSwipe) {
        this.isCanSwipe = isCanSwipe;
    }

    /**
     * Replaces the entry with the same id in place, keeping its position, or adds the message at
     * the top when no entry matches. With [A, B], updating B' gives [A, B'], and updating C gives
     * [C, A, B].
     */
    public void updataItem(ChatMsg chatMsg) {
        PalLog.d(TAG, "updataItem");
        if (chatMsg == null) {
            PalLog.d(TAG, "updataItem 参数为空 chatMsg=null");
            return;
        }

        String msgId = chatMsg.getId();
        if (TextUtils.isEmpty(msgId)) {
            PalLog.d(TAG, "updataItem msgId为空");
            return;
        }

        // 从历史消息列表中查找是否存在该消息，如果有，则更新，否则，放在第一条
        List<ChatMsg> histroyChatMsgList = getmList();
        // A null or empty list returns at once, so unlike insertItem this adds nothing to an empty
        // list.
        if (null == histroyChatMsgList || 0 == histroyChatMsgList.size()) {
            PalLog.d(TAG, "updataItem histroyChatMsgList为空");
            return;
        }
        int index = -1;
        boolean isFound = false;
        // Searches from the end backwards, so if an id appears twice, the lower entry is the one
        // replaced.
        for (int i = histroyChatMsgList.size() - 1; i >= 0; i--) {
            ChatMsg tmpChatMsg = histroyChatMsgList.get(i);
            if (msgId.equals(tmpChatMsg.getId())) {
                isFound = true;
                index = i;
                break;
            }
        }

        if (isFound && index >= 0 && index < getmList().size()) {
            replace(index, chatMsg);
            notifyDataSetChanged();
        } else {
            getmList().add(0, chatMsg);
            notifyDataSetChanged();
        }

    }

    /**
     * Row for plain and long text; its showPageTitleBar of false is passed on to itemOnClick.
     */
    public class ArchiveTextView extends BaseArchiveView {

        private TextView content;

        @Override
        public void bindHolder(ChatMsg chatMsg, int position) {
            super.bindHolder(chatMsg, position);
            if (chatMsg == null) {
                return;
            }

            ChatMsg.Body body = chatMsg.getBody();
            if (body == null) {
                return;
            }

            String text = body.getContent();
            // An empty text returns before the content view, URL handling or click listeners are
            // touched for this bind.
            if (StringUtils.isEmpty(text)) {
                return;
            }

            content.setText(text);
            String subType = chatMsg.getBody().getSubtype();
            // A "longtxt" message shows the text it carries, but its full text lives in a file,
            // which is downloaded here when it is not yet stored locally.
            if ("longtxt".equals(subType)) {
                String filePath = chatMsg.getBody().getReplacedFilePath();
                if (!FileUtils.isFileExists(filePath)) {
                    ArchiveFileDownloadManager.INSTANCE.downArchiveFile(chatMsg, true); // 下载剩余的消息文件
                }
            }

            TextUrlClickUtil url = new TextUrlClickUtil(mCon);
            // Whether web links are hidden is read from the message's app data and passed to
            // setTextUrlClick together with the text view.
            boolean noHttpUrl = TextMsgBinder.INSTANCE.getIsHideUrl(chatMsg.getBody().getAppData());
            url.setTextUrlClick(content, null, noHttpUrl);
            // The content view gets the item click and long-click as well, so taps on the text
            // reach the archive listener like taps on the row.
            setViewClickAndLongClickEvent(content, chatMsg, position);
        }

        public ArchiveTextView() {
            showPageTitleBar = false;
        }

        @Override
        public void initView(View view, Context context, boolean isCanSwipe) {
            super.initView(view, context, isCanSwipe);
            content = (TextView) view.findViewById(R.id.archive_content);
            view.setTag(this);
        }

    }

    /**
     * Row for a single image, whose file is loaded from local storage at the size given by the
     * image view's layout params.
     */
    public class ArchiveImageView extends BaseArchiveView {

        private ImageView imageView;

        @Override
        public void bindHolder(ChatMsg chatMsg, int position) {
            super.bindHolder(chatMsg, position);
            if (chatMsg == null) {
                PalLog.d(TAG, "ArchiveImageView bindHolder chatMsg->error");
                return;
            }
            ChatMsg.Body body = chatMsg.getBody();
            if (body == null) {
                PalLog.d(TAG, "ArchiveImageView bindHolder body->error");
                return;
            }
            String filePath = body.getReplacedFilePath();

            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // When the file is missing, the bitmap is cleared first so that a recycled row does
            // not keep showing the previous message's image while the download runs.
            if (!FileUtils.isFileExists(filePath)) {
                imageView.setImageBitmap(null);
                ArchiveFileDownloadManager.INSTANCE.downArchiveFile(chatMsg, true); // 如果文件没有下载
            } else {
                ImageLoaderUtils.loadMessageImage(mCon, filePath, imageView, layoutParams.width, layoutParams.height);
            }
        }

        public ArchiveImageView() {
            showPageTitleBar = false;
        }

        @Override
        public void initView(View view, Context context, boolean isCanSwipe) {
            super.initView(view, context, isCanSwipe);
            imageView = (ImageView) view.findViewById(R.id.archive_image);
            view.setTag(this);
        }

    }

    /**
     * Row for a file attachment, showing its name, an icon chosen from the file name, and the
     * formatted original size.
     */
    public class ArchiveFileView extends BaseArchiveView {

        private TextView file_name;
        private ImageView file_pic;
        private TextView tvFileSize;

        @Override
        public void bindHolder(ChatMsg chatMsg, int position) {
            super.bindHolder(chatMsg, position);
            if (chatMsg == null) {
                PalLog.d(TAG, "ArchiveFileView bindHolder chatMsg->error");
                return;
            }

            ChatMsg.Body body = chatMsg.getBody();
            if (body == null) {
                PalLog.d(TAG, "ArchiveFileView bindHolder body->error");
                return;
            }

            // 显示文件名
            String name = chatMsg.getBody().getFname();
            // An empty name is not written, but the icon below is still chosen from that same
            // name.
            if (!StringUtils.isEmpty(name)) {
                file_name.setText(name);
            }

            // 显示文件图标
            file_pic.setImageResource(FileImgUtil.getImgByFileName(name));

            // 文件大小 originfilesize
            String size = FileSizeUtil.formatFileSize(body.getOriginfilesize());
            tvFileSize.setText(size);
        }

        public ArchiveFileView() {
            showPageTitleBar = true;
        }

        @Override
        public void initView(View view, Context context, boolean isCanSwipe) {
            super.initView(view, context, isCanSwipe);
            file_name = (TextView) view.findViewById(R.id.archive_file_name);
            file_pic = (ImageView) view.findViewById(R.id.archive_file_image);
            tvFileSize = (TextView) view.findViewById(R.id.archive_file_size);
            view.setTag(this);
        }

    }

    /**
     * Row for a voice message; its public fields are the ones ArchiveAudioItemBinder updates to
     * show play state and progress.
     */
    public class ArchiveMicView extends BaseArchiveView {

        public TextView durationView;
        public ImageView playStateImageView;
        public NoClickSeekBar voiceSeekBar;
        private LinearLayout mLlVoiceBar;

        @Override
        public void bindHolder(final ChatMsg chatMsg, int position) {
            super.bindHolder(chatMsg, position);
            if (chatMsg == null) {
                return;
            }

            ChatMsg.Body body = chatMsg.getBody();
            if (body == null) {
                return;
            }

            // 设置时长
            int duration = body.getDuration();
            // The duration is shown in seconds followed by a double-quote mark, so 12 becomes 12".
            durationView.setText(duration + "\"");

            // Sets the play icon and seek bar for this message's current playback state before any
            // click handling is attached.
            ArchiveAudioItemBinder.bindAudioState(chatMsg, this, duration);
            if (selectType == 0) {
                // mLlVoiceBar is found by the same id as the base itemLayout, so this listener
                // replaces the item click that super.bindHolder set; the long-click from the base
                // stays in place.
                mLlVoiceBar.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {// 点击播放
                        ArchiveAudioItemBinder.clickToPlay(chatMsg, ArchiveMicView.this);
                    }
                });
            }

            // 如果mic文件没有下载，则直接下载
            String filePath = body.getReplacedFilePath();
            if (!FileUtils.isFileExists(filePath)) {
                ArchiveFileDownloadManager.INSTANCE.downArchiveFile(chatMsg, true); // 下载剩余的消息文件
            }
        }

        /**
         * Leaves showPageTitleBar at the base default of true.
         */
        public ArchiveMicView() {
        }

        @Override
        public void initView(View view, Context context, boolean isCanSwipe) {
            super.initView(view, context, isCanSwipe);
            durationView = (TextView) view.findViewById(R.id.archive_audio_duration);
            playStateImageView = (ImageView) view.findViewById(R.id.arichive_audio_pic);
            voiceSeekBar = (NoClickSeekBar) view.findViewById(R.id.id_voice_seekbar);
            mLlVoiceBar = (LinearLayout) view.findViewById(R.id.layout_item);
            view.setTag(this);
        }

    }

    /**
     * Row for "rich" link previews and for "mix" messages that combine text and images; both types
     * use this one layout.
     */
    public class ArchiveMixView extends BaseArchiveView {

        private EmojiconTextView mix_content;
        private ImageView mix_pic;
        private LinearLayout parent;

        @Override
        public void bindHolder(ChatMsg chatMsg, int position) {
            super.bindHolder(chatMsg, position);
            if (chatMsg == null) {
                return;
            }
            ChatMsg.Body body = chatMsg.getBody();
            if (body == null) {
                return;
            }

            // A rich message shows its title in up to two lines and a 96 dip square preview
            // picture loaded from a URL, with the same default drawable used while loading and on
            // failure.
            if ("rich".equals(body.getType())) {
                // 富文本的消息类型
                String title = body.getTitle();
                if (TextUtils.isEmpty(title)) {
                    title = "";
                }

                // Because a null title was turned into "" just above, this check skips the text
                // only when there is no title at all.
                if (!TextUtils.isEmpty(title)) {
                    mix_content.setMaxLines(2);
                    mix_content.setText(title);
                }

                ViewGroup.LayoutParams layoutParams = mix_pic.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = (int) mCon.getResources().getDimension(R.dimen.dimen_96_dip);
                    layoutParams.height = (int) mCon.getResources().getDimension(R.dimen.dimen_96_dip);
                    mix_pic.setLayoutParams(layoutParams);
                }
                setViewClickAndLongClickEvent(mix_content, chatMsg, position);

                ImageLoaderUtils.loadImage(mCon, mix_pic, body.getPreviewimageurl(), 0, 0, R.drawable.icon_rich_preview_default_image,
                        R.drawable.icon_rich_preview_default_image, null);
            } else {
                // 图文混排
                mix_content.setText("");
                mix_pic.setImageBitmap(null);
                setViewClickAndLongClickEvent(mix_content, chatMsg, position);
                List<ChatMsg.Body.Mix> mixList = body.getMixList();
                if (mixList == null || mixList.size() == 0) {
                    PalLog.d(TAG, "ArchiveMixView bindHolder ->error");
                    return;
                }
                boolean hasText = false, hasImage = false;

                // Takes only the first non-empty text part and the first image part. For parts
                // [text, image, text], the third part falls to the last branch, finds both flags
                // set and ends the loop.
                for (int i = 0; i < mixList.size(); i++) {
                    ChatMsg.Body.Mix mix = mixList.get(i);
                    String mixType = mix.getMixType();
                    if (hasText == false && "text".equals(mixType)) {
                        String text = mix.getContent();
                        if (StringUtils.isEmpty(text)) {
                            continue;
                        }

                        // Mixed text may use up to five lines, while a rich title is limited to
                        // two.
                        mix_content.setMaxLines(5);
                        mix_content.setText(text);

                        TextUrlClickUtil url = new TextUrlClickUtil(mCon);
                        boolean noHttpUrl = TextMsgBinder.INSTANCE.getIsHideUrl(chatMsg.getBody().getAppData());
                        url.setTextUrlClick(mix_content, null, noHttpUrl);
                        // The item click and long-click are set again after setTextUrlClick has
                        // worked on the same view.
                        setViewClickAndLongClickEvent(mix_content, chatMsg, position);
                        hasText = true;
                    } else if (hasImage == false && "image".equals(mixType)) {
                        String filePath = mix.getReplacedFilePath();
                        PalLog.d(TAG, "ArchiveMixView bindHolder ->filePath=" + filePath);
                        ViewGroup.LayoutParams layoutParams = mix_pic.getLayoutParams();
                        if (layoutParams != null) {
                            // The picture area is 250 by 220 dip for mixed images, unlike the 96
                            // dip square used for rich previews, so the size is set again on every
                            // bind.
                            layoutParams.width = (int) mCon.getResources().getDimension(R.dimen.dimen_250_dip);
                            layoutParams.height = (int) mCon.getResources().getDimension(R.dimen.dimen_220_dip);
                            mix_pic.setLayoutParams(layoutParams);
                        }
                        
                        mix_pic.setImageBitmap(null);
                        // An empty or missing file path starts a download of the message's files,
                        // and the picture stays blank until then.
                        if (StringUtils.isEmpty(filePath) || !FileUtils.isFileExists(filePath)) {
                            // 如果需要重新下载文件
                            ArchiveFileDownloadManager.INSTANCE.downArchiveFile(chatMsg, true);

                        } else {
                            ImageLoaderUtils.loadMessageImage(mCon, filePath, mix_pic, layoutParams.width, layoutParams.height);
                        }
                        hasImage = true;
                    } else {
                        if (hasImage == true && hasText == true) {
                            break;
                        }
                    }
                }
            }
        }

        public ArchiveMixView() {
            showPageTitleBar = true;
        }

        @Override
        public void initView(View view, Context context, boolean isCanSwipe) {
            super.initView(view, context, isCanSwipe);
            parent = (LinearLayout) view.findViewById(R.id.archive_mix_parent);
            mix_pic = (ImageView) view.findViewById(R.id.archive_mix_pic);
            mix_content = (EmojiconTextView) view.findViewById(R.id.archive_mix_content);
            view.setTag(this);
        }

    }

    /**
     * Row for a video, showing a preview picture, play overlay and duration.
     */
    public class ArchiveMovView extends BaseArchiveView {

        private ImageView small_video;
        private ImageView video_icon;
        private ImageView video_play_button;
        private RelativeLayout rl_mov_parent;
        private TextView mDurationTextView;

        @Override
        public void bindHolder(ChatMsg chatMsg, int position) {
            super.bindHolder(chatMsg, position);
            if (null == chatMsg) {
                PalLog.d(TAG, "ArchiveMovView bindHolder chatMsg->error");
                return;
            }

            ChatMsg.Body body = chatMsg.getBody();
            if (null == body) {
                PalLog.d(TAG, "ArchiveMovView bindHolder body->error");
                return;
            }

            // 显示时间
            mDurationTextView.setText(DateUtil.timeParse(body.getDuration()*1000));
            // Made visible on every bind, because the branch for a missing video below hides it,
            // and recycled rows would otherwise keep it hidden.
            mDurationTextView.setVisibility(View.VISIBLE);
            String localStartImageUrl = body.getLocalPreviewImageUrl();
            ViewGroup.LayoutParams layoutParams = small_video.getLayoutParams();
            // There are three cases: a stored preview picture is loaded directly; without one, a
            // stored video file gives its own preview; with neither, the overlays are hidden and
            // the files are downloaded.
            if (!FileUtils.isFileExists(localStartImageUrl)) {
                // 本地没有视频预览图
                String movFilePath = body.getReplacedFilePath();
                if (FileUtils.isFileExists(movFilePath)) {
                    // 有视频文件
                    video_play_button.setVisibility(View.VISIBLE);
                    video_icon.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.loadVideoPreview(small_video, movFilePath);

                } else {
                    video_play_button.setVisibility(View.GONE);
                    video_icon.setVisibility(View.GONE);
                    mDurationTextView.setVisibility(View.GONE);

                    ArchiveFileDownloadManager.INSTANCE.downArchiveFile(chatMsg, true); // 下载剩余的消息文件
                }
            } else {
                // 本地有视频预览图
                video_play_button.setVisibility(View.VISIBLE);
                video_icon.setVisibility(View.VISIBLE);
                ImageLoaderUtils.loadMessageImage(mCon, localStartImageUrl, small_video, layoutParams.width, layoutParams.height);
            }
        }

        public ArchiveMovView() {
            showPageTitleBar = false;
        }

        @Override
        public void initView(View view, Context context, boolean isCanSwipe) {
            super.initView(view, context, isCanSwipe);
            small_video = (ImageView) view.findViewById(R.id.arichive_mov_pic);
            video_icon = (ImageView) view.findViewById(R.id.archive_mov_icon);
            video_play_button = (ImageView) view.findViewById(R.id.archive_mov_play);
            rl_mov_parent = (RelativeLayout) view.findViewById(R.id.rl_mov_parent);
            mDurationTextView = (TextView) view.findViewById(R.id.tv_duration);
            view.setTag(this);
        }

    }

    /**
     * Row for forwarded chat-history messages, showing an optional title and the history text.
     */
    public class ArchiveHistoryView extends BaseArchiveView {

        private TextView mTitleView;
        private TextView mContentView;

        @Override
        public void bindHolder(ChatMsg chatMsg, int position) {
            super.bindHolder(chatMsg, position);
            if (chatMsg == null) {
                return;
            }

            ChatMsg.Body body = chatMsg.getBody();
            if (null == body) {
                return;
            }

            Map appData = body.getAppData();
            if (null == appData || 0 == appData.size()) {
                PalLog.e(TAG, "bindHolder:ArchiveHistoryView appData is empty>error!");
                return;
            }

            // 单聊不显示标题
            int historyType = AppData.getHistoryChatType(appData);
            // Only the values 0 and 1 change the title; any other history type leaves its
            // visibility and text as the last bind on this view set them.
            if (0 == historyType) {
                mTitleView.setVisibility(View.GONE);

          } else if (1 == historyType) {
                mTitleView.setVisibility(View.VISIBLE);
                mTitleView.setText(mCon.getString(R.string.group_chat_records));
          }

            // 显示真实歷史记录
            mContentView.setText(body.getContent());
        }

        public ArchiveHistoryView() {
            showPageTitleBar = true;
        }

        @Override
        public void initView(View view, Context context, boolean isCanSwipe) {
            super.initView(view, context, isCanSwipe);
            mContentView = (TextView) view.findViewById(R.id.tv_archive_content);
            mTitleView = (TextView) view.findViewById(R.id.tv_archive_title);
            view.setTag(this);
        }
    }

    /**
     * @for 显示笔记消息体
     * @ClassName ArchiveNoteMsgView
     */
    public class ArchiveNoteMsgView extends BaseArchiveView {

        private TextView content;
        private ImageView mNoteCoverView;

        @Override
        public void bindHolder(ChatMsg chatMsg, int position) {
            super.bindHolder(chatMsg, position);
            if (chatMsg == null) {
                return;
            }

            ChatMsg.Body body = chatMsg.getBody();
            if (body == null) {
                return;
            }

            roomName.setText(NoteChatMsgBinder.INSTANCE.getNoteFromDesc(mCon, chatMsg.getBody().getAppData()));
            roomName.setCompoundDrawablePadding((int) mCon.getResources().getDimension(R.dimen.dimen_12_dip));
            ViewUtil.setDrawableLeft(mCon, roomName, R.drawable.ic_note_chat);

            List<String> noteImgPaths = NoteChatMsgBinder.INSTANCE.getImgPaths(chatMsg.getBody().getAppData());
            List<String> noteImgUrls = NoteChatMsgBinder.INSTANCE.getImgUrls(chatMsg.getBody().getAppData());
            // A note counts as having pictures when either its local image paths or its image URLs
            // are non-empty, but only the first local path is used for the cover.
            if (ListUtil.listSize(noteImgUrls) > 0 || ListUtil.listSize(noteImgPaths) > 0) {
                // 有图片
                content.setText(body.getContent());
                mNoteCoverView.setVisibility(View.VISIBLE);

                String noteImgPath = ListUtil.listSize(noteImgPaths) > 0 ? noteImgPaths.get(0) : null;
                if (!TextUtils.isEmpty(noteImgPath) && new File(noteImgPath).exists()) {
                    ViewGroup.LayoutParams layoutParams = mNoteCoverView.getLayoutParams();
                    // A 300 by 300 size is used only when the cover view has no layout params.
                    int width = 300;
                    int height = 300;
                    if (layoutParams != null) {
                        width = layoutParams.width;
                        height = layoutParams.height;
                    }
                    ImageLoaderUtils.loadMessageImage(mCon, noteImgPath, mNoteCoverView, width, height);
                } else {
                    // 本地没有图片，清空封面后下载
                    mNoteCoverView.setImageBitmap(null);
                
                    // Downloads are started only for messages whose upload state is success, and
                    // unlike the other rows this call passes false as the second argument.
                    if (UploadState.UPLOAD_STATE_SUCCESS.getState() == chatMsg.getSendState()) {
                        ArchiveFileDownloadManager.INSTANCE.downArchiveFile(chatMsg, false);
                    } else {
                        PalLog.e(TAG, "bindHolder:ArchiveNoteMsgView not sync success,can not download or will make state error! id=" + chatMsg.getId());
                    }
                    
                }

            } else {
                mNoteCoverView.setVisibility(View.GONE);
                // 只有文字
                if (body.getContent() == null || TextUtils.isEmpty(body.getContent().trim())) {
                    // 内容为空白时显示无数据
                    content.setText(R.string.note_no_data);
                } else {
                    content.setText(body.getContent());
                }
            }

            setViewClickAndLongClickEvent(content, chatMsg, position);
        }

        public ArchiveNoteMsgView() {
            showPageTitleBar = false;
        }

        @Override
        public void initView(View view, Context context, boolean isCanSwipe) {
            super.initView(view, context, isCanSwipe);
            content = (TextView) view.findViewById(R.id.archive_content);
            mNoteCoverView = (ImageView) view.findViewById(R.id.archive_note_pic);
            view.setTag(this);
        }
    }

    /**
     * Row for body types this adapter does not know; it shows a fixed "not supported" text.
     */
    public class ArchiveUnknownView extends BaseArchiveView {

        private TextView content;

        @Override
        public void bindHolder(ChatMsg chatMsg, int position) {
            super.bindHolder(chatMsg, position);
            if (chatMsg == null) {
                return;
            }
            content.setText(mCon.getResources().getString(R.string.not_support_msg_type));

            // Swiping is turned off after super.bindHolder, because initData there may have turned
            // it back on from the send state; swapping the order would leave unsupported rows
            // swipeable.
            if (archiveSwipeLayout != null) {
                archiveSwipeLayout.setSwipeEnable(false);
            }
        }

        public ArchiveUnknownView() {
        }

        @Override
        public void initView(View view, Context context, boolean isCanSwipe) {
            super.initView(view, context, isCanSwipe);
            content = (TextView) view.findViewById(R.id.archive_content);
            view.setTag(this);
        }

    }

    /**
     * Shared part of every row holder: it finds the common views, fills sender name, time and
     * upload progress, and wires the swipe-menu buttons and item clicks to the adapter's
     * ArchiveClickListener.
     */
    public class BaseArchiveView extends AbstractViewHolder<ChatMsg> {

        protected Context mCon;
        protected TextView roomName;
        protected LinearLayout itemLayout;
        protected SwipeMenuLayout archiveSwipeLayout;
        private TextView time;

        private ProgressBar uploadProgressBar;

        private ImageButton mToNoteButton;
        private ImageButton mDeleteButton;
        private ImageButton mForwardButton;
        /**
         * Each subclass sets this in its constructor, and it is passed to itemOnClick; rows that
         * never set it keep true.
         */
        protected boolean showPageTitleBar = true;
        public TextView mLoadFailTextView;
        public TextView mMixLoadFailTextView;
        public TextView mMovLoadFailTextView;

        /**
         * Listeners are set before data, and subclasses call this first and then fill their own
         * views, which may overwrite the base results, such as roomName in note rows.
         */
        @Override
        public void bindHolder(ChatMsg chatMsg, int position) {
            initListener(chatMsg, position);
            initData(chatMsg);
        }

        private String getShortString(String senderName) {
            if (senderName != null && senderName.length() > NAME_SHOW_MAX_LEN) {
                return senderName.substring(0, NAME_SHOW_MAX_LEN) + "...";
            }

            return senderName;
        }

        /**
         * Null message or body returns before anything is set, so the row keeps the values of its
         * last bind.
         */
        private void initData(ChatMsg chatMsg) {
            if (chatMsg == null) {
                PalLog.d(TAG, "initData chatMsg->error");
                return;
            }

            ChatMsg.Body body = chatMsg.getBody();
            if (body == null) {
                PalLog.d(TAG, "initData body->error");
                return;
            }

            // The to-note button in the swipe menu is shown only for messages that
            // PopWinClickArchiveMenu.showNoteMenu accepts.
            if (PopWinClickArchiveMenu.showNoteMenu(chatMsg)) {
                mToNoteButton.setVisibility(View.VISIBLE);
            } else {
                mToNoteButton.setVisibility(View.GONE);
            }

            // 显示时间
            time.setText(DateUtil.getShowTime(mCon, chatMsg.getTime(), 1));
            // 设置昵称
            if (ChatMsg.isTroopMsg(chatMsg)) {
                initGroupData(chatMsg);
            } else {
                initUserData(chatMsg);
            }

            int sendState = chatMsg.getSendState();
            // Only a successful upload hides the progress bar and allows swiping. These calls run
            // on every bind and replace the swipe setting that initView took from isCanSwipe.
            if (sendState == UploadState.UPLOAD_STATE_SUCCESS.getState()) {
                uploadProgressBar.setVisibility(View.GONE);
                archiveSwipeLayout.setSwipeEnable(true);
            } else if (sendState == UploadState.UPLOAD_STATE_UPLOADING.getState()) {
                uploadProgressBar.setVisibility(View.VISIBLE);
                archiveSwipeLayout.setSwipeEnable(false);
            } else {
                // 传输错误，也按照传输中来处理
                uploadProgressBar.setVisibility(View.VISIBLE);
                archiveSwipeLayout.setSwipeEnable(false);

                PalLog.d(TAG, "initData:state error! state=" + sendState);
            }

        }

        private void initGroupData(ChatMsg chatMsg) {
            // The sender name is shortened with getShortString here, but initUserData shows it at
            // full length.
            roomName.setText(mCon.getResources().getString(R.string.archive_send_name_from, getShortString(chatMsg.getSname()), chatMsg.getGname()));
        }

        /**
         * Returns at once when no ArchiveClickListener is set, so rows bound before
         * setArchiveClickListener get no button or item listeners from here.
         */
        private void initListener(final ChatMsg chatMsg, final int position) {
            if (mArchiveClickListener == null) {
                return;
            }

            mForwardButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu is closed first and the forward callback runs 300 ms later, so the
                    // menu closes before forwarding starts; the listener is checked again then,
                    // because it can change during the delay.
                    archiveSwipeLayout.closeMenu();
                    archiveSwipeLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mArchiveClickListener != null) {
                                mArchiveClickListener.onLeftForward(chatMsg, position);
                            }
                        }
                    }, 300);
                }
            });

            // Delete and to-note call the listener at once and leave closing the menu to the
            // listener.
            mDeleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mArchiveClickListener != null) {
                        mArchiveClickListener.onLeftDelete(chatMsg, position);
                    }
                }
            });

            mToNoteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mArchiveClickListener != null) {
                        mArchiveClickListener.onLeftToNote(chatMsg, position);
                    }
                }
            });

            setViewClickAndLongClickEvent(itemLayout, chatMsg, position);
        }

        private void initUserData(ChatMsg chatMsg) {
            roomName.setText(chatMsg.getSname());
        }

        /**
         * Every row layout must contain these shared ids, because the swipe layout is used right
         * away and the other views are used in initData without null checks.
         */
        public void initView(View view, Context context, boolean isCanSwipe) {
            mCon = context;

            mDeleteButton = (ImageButton) view.findViewById(R.id.btn_menu_delete);
            mForwardButton = (ImageButton) view.findViewById(R.id.btn_menu_forward);
            mToNoteButton = (ImageButton) view.findViewById(R.id.btn_menu_to_note);

            roomName = (TextView) view.findViewById(R.id.iv_room_name);
            time = (TextView) view.findViewById(R.id.iv_time);
            itemLayout = (LinearLayout) view.findViewById(R.id.layout_item);

            archiveSwipeLayout = (SwipeMenuLayout) view.findViewById(R.id.id_archive_swipelayout);
            archiveSwipeLayout.setSwipeEnable(isCanSwipe);
            uploadProgressBar = (ProgressBar) view.findViewById(R.id.id_pb_upload_state);
        }

        /**
         * A tap passes the row's showPageTitleBar to itemOnClick. A long-press always returns
         * true, so it is consumed even when ignored, and it reaches itemOnLongClick only for
         * messages whose upload state is success.
         */
        protected void setViewClickAndLongClickEvent(View view, final ChatMsg chatMsg, final int position) {
            if (null == view) {
                return;
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mArchiveClickListener != null) {
                        mArchiveClickListener.itemOnClick(chatMsg, position, showPageTitleBar);
                    }
                }
            });

            view.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    if (null != mArchiveClickListener) {
                        // 正在上传时不响应长按
                        if (chatMsg.getSendState() == UploadState.UPLOAD_STATE_SUCCESS.getState()) {
                            mArchiveClickListener.itemOnLongClick(chatMsg, position, v);
                        }
                    }
                    return true;
                }
            });
        }

    }

    /**
     * item回调
     */
    public interface ArchiveClickListener {
        public void itemOnLongClick(ChatMsg chatMsg, int position, View view);

        public void itemOnClick(ChatMsg chatMsg, int position, boolean showPageTitleBar);

        public void onLeftForward(ChatMsg chatMsg, int position);

        public void onLeftDelete(ChatMsg chatMsg, int position);

        public void onLeftToNote(ChatMsg chatMsg, int position);

    }

    /**
     * 点击url回调
     */
    public interface ArchiveUrlOnClickListener {
        public void OnUrlClick(String url);
    }

    private void setLoadFailTextView(Context context, TextView errorView) {
        PalLog.d(TAG, "setLoadFailTextView ");
        if (errorView == null || context == null) {
            PalLog.d(TAG, "setLoadFailTextView 参数->error");
            return;
        }
        errorView.setText(context.getString(R.string.msg_load_fail)); // 加载失败
        Drawable drawable = context.getResources().getDrawable(R.drawable.icon_loadfail); // 加载失败图片
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        errorView.setCompoundDrawables(null, drawable, null, null);
        errorView.setGravity(Gravity.CENTER);
    }

    @Override
    protected void bindView(View view, int position, ChatMsg item) {
        if (view == null) {
            PalLog.d(TAG, "bindView view->error");
            return;
        }

        AbstractViewHolder viewHolder = (AbstractViewHolder) view.getTag();
        final ChatMsg chatMsg = item;
        if (chatMsg == null) {
            PalLog.d(TAG, "bindView chatMsg->error");
            return;
        }

        if (viewHolder == null) {
            PalLog.d(TAG, "bindView holder->error");
            return;
        }

        viewHolder.bindHolder(chatMsg, position);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup parent, ChatMsg item) {
        View view = null;
        int type = getItemViewType(position);
        if (type == TEXT_MSG) {
            view = mInflater.inflate(R.layout.item_archive_txt, parent, false);
            BaseArchiveView baseHolder;
            baseHolder = this.new ArchiveTextView();
            baseHolder.initView(view, mContext, isCanSwipe);
        } else if (type == IMAGE_MSG) {
            view = mInflater.inflate(R.layout.item_archive_image, parent, false);
            BaseArchiveView baseHolder = this.new ArchiveImageView();
            baseHolder.initView(view, mContext, isCanSwipe);
        } else if (type == FILE_MSG) {
            view = mInflater.inflate(R.layout.item_archive_file, parent, false);
            BaseArchiveView baseHolder = this.new ArchiveFileView();
            baseHolder.initView(view, mContext, isCanSwipe);
        } else if (type == MIC_MSG) {
            view = mInflater.inflate(R.layout.item_archive_audio, parent, false);
            BaseArchiveView baseHolder = this.new ArchiveMicView();
            baseHolder.initView(view, mContext, isCanSwipe);
        } else if (type == MIX_MSG) {
            view = mInflater.inflate(R.layout.item_archive_mix, parent, false);
            BaseArchiveView baseHolder = this.new ArchiveMixView();
            baseHolder.initView(view, mContext, isCanSwipe);
        } else if (type == MOV_MSG) {
            view = mInflater.inflate(R.layout.item_archive_mov, parent, false);
            BaseArchiveView baseHolder = this.new ArchiveMovView();
            baseHolder.initView(view, mContext, isCanSwipe);
        } else if (type == HISTORY_MSG) {
            view = mInflater.inflate(R.layout.item_archive_history, parent, false);
            BaseArchiveView baseHolder = this.new ArchiveHistoryView();
            baseHolder.initView(view, mContext, isCanSwipe);
        } else if (type == NOTE_MSG) {
            view = mInflater.inflate(R.layout.item_archive_note, parent, false);
            BaseArchiveView baseHolder = this.new ArchiveNoteMsgView();
            baseHolder.initView(view, mContext, isCanSwipe);
        } else if (type == NOT_SUPPORT_TYPE) {
            // Unsupported types reuse the text layout, which also has the archive_content view
            // that ArchiveUnknownView fills, and are created with swiping turned off whatever
            // isCanSwipe holds.
            view = mInflater.inflate(R.layout.item_archive_txt, parent, false);
            BaseArchiveView baseHolder = this.new ArchiveUnknownView();
            baseHolder.initView(view, mContext, false);
        }

        return view;
    }
}
