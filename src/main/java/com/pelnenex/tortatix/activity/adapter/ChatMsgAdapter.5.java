package com.pelnenex.tortatix.activity.adapter;
import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.adapter.chat.AudioMsgBinder;
import com.pelnenex.tortatix.activity.chat.msgdownload.MsgDownLoadProgressFactory;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.loader.FileDownloader;
import com.pelnenex.tortatix.loader.MemoNameLoader;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.model.msg.AppData;
import com.pelnenex.tortatix.repository.message.MessageRepository;
import com.pelnenex.tortatix.utils.AppUtil;
import com.pelnenex.tortatix.utils.DateUtil;
import com.pelnenex.tortatix.utils.FileSizeUtil;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.ViewUtil;
import com.pelnenex.tortatix.utils.click.DoubleClickListener;
import com.pelnenex.tortatix.view.ChatItemLayout;
import com.pelnenex.tortatix.view.recordAndPlay.MediaManager;
import MainThreadExecutor.BackgroundTask;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

import format.DateFormats;

import functions.Func2;

/**
 * 聊天Adapter
 */
public class ChatMsgAdapter extends BaseAdapter {

    // 存储每个条目
    private List<ChatMsg> mChatList;
    private Context mCon;

    private boolean isGroup;
    private String remoteCode;
    private String mSelfCode;
    private boolean mSelectMode = false;

    // 播放语音需要
    private ChatMsg mCurrentPlayingChaMsg;

    private OnItemClickListener mOnItemClickListener;



    // 点击回调
    public interface OnItemClickListener {
        void onItemClick();

        void onPlayAudioMsgFirstTime(ChatMsg chatMsg);

        void selectItemError();
    }

    public interface OnReeditClickListener {
        void onReeditClick(ChatMsg msg);
    }


    private ChatMsgAdapter.OnReeditClickListener onReeditClickListener;


    static OnReeditClickListener getReeditClickListener(ChatMsgAdapter adapter) {
        return adapter.onReeditClickListener;
    }

    private void setEveryMsgTimeTextSize(TextView timeTextView) {
        initTextSize(timeTextView, R.dimen.font_8sp);
    }

    private void setCommonValue(final ChatMsg chatMsg, ViewHolder holder, int viewType, final int position) {
        View viewById;
        // View type 54 skips all binding here: no avatar, date, state or listeners, and it is
        // never marked read. setCheckBoxVisibility also gives it no checkbox.
        if (viewType == 54) return;
        if (hasCommonView(viewType)) {
            // The sender's name is shown only for received messages in group chats. It is hidden
            // in private chats and for sent messages.
            boolean isReceiveMessage = ChatMsg.isComingMessage(mSelfCode, chatMsg);
            viewById = holder.headAvatarImageView;
            final String rCode = chatMsg.getScode();
            String name = chatMsg.getShowSname();
            final long time = chatMsg.getTime();
            setHeadView(holder.headAvatarImageView, rCode, chatMsg.getSname(), "");
            if (isReceiveMessage) { // 接收的消息
                if (isGroup) {
                    MemoNameLoader.loadMemoName(rCode, name, rCode, holder.usernameTextView);
                } else {     //如果不是群聊就名称不用显示名字
                    setViewVisible(holder.usernameTextView, View.GONE);
                }

                // Only received messages get double-click handling and the deleted-user check on
                // the avatar. Sent messages get a plain single click.
                if (viewById != null) { // 点击头像
                    viewById.setOnClickListener(new DoubleClickListener() {
                        @Override
                        public void onDoubleClick(View view) {
                            if (isUserDeleted(ChatMsgAdapter.this)) return;
                            if (getHeadClickListener(ChatMsgAdapter.this) != null)
                                getHeadClickListener(ChatMsgAdapter.this).onHeadDoubleClick(view, chatMsg);
                        }

                        @Override
                        public void onSingleClick(View view) {
                            if (isUserDeleted(ChatMsgAdapter.this)) return;
                            if (getHeadClickListener(ChatMsgAdapter.this) != null)
                                getHeadClickListener(ChatMsgAdapter.this).onHeadClick(view, chatMsg);
                        }
                    });

                    holder.headAvatarImageView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (getHeadLongClickListener(ChatMsgAdapter.this) != null)
                                getHeadLongClickListener(ChatMsgAdapter.this).onHeadLongClick(v, getPositionByChatMsg(chatMsg));
                            // Consuming the long press keeps a click from firing after it.
                            return true;
                        }
                    });
                }
            } else { // 发送的消息
                setViewVisible(holder.usernameTextView, View.GONE);

                if (viewById != null) {
                    viewById.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getHeadClickListener(ChatMsgAdapter.this) != null)
                                getHeadClickListener(ChatMsgAdapter.this).onHeadClick(v, chatMsg);
                        }
                    });
                }
            }

            setSelectMode(chatMsg, holder);

            // 显示时间分页
            setDate(time, holder, getPositionByChatMsg(chatMsg));

            setTime(time, holder, mCon);
            setSendState(viewType, chatMsg, holder, isReceiveMessage);

            // For received messages this checks whether the arrow reminds the current user. For
            // sent messages it checks isCloudPiercingArrowMsg.
            if (null != holder.arrowMsgTypeImageView) {
                boolean isArrowMsg;
                if (isReceiveMessage) {    // 收到的消息
                    isArrowMsg = ChatMsg.isArrowMsgRemindsMe(MemoryMgr.getInstance().getSelfCode(), chatMsg);
                } else {                      // 发送的消息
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

        // The bubble and the content text get the same listeners, so taps on the text behave like
        // taps on the bubble.
        if (holder.bubbleView != null) { // 点击正文
            holder.bubbleView.setOnClickListener(new BubbleOnClickListener(chatMsg, viewType, holder, getPositionByChatMsg(chatMsg)));
            holder.bubbleView.setOnLongClickListener(new BubbleOnLongClickListener(chatMsg, viewType, holder));
            holder.bubbleView.setOnTouchListener(new OnDoubleClickListener(chatMsg, viewType, holder));
        }

        if (holder.contentTextView != null) {
            holder.contentTextView.setOnLongClickListener(new BubbleOnLongClickListener(chatMsg, viewType, holder));
            holder.contentTextView.setOnClickListener(new BubbleOnClickListener(chatMsg, viewType, holder, getPositionByChatMsg(chatMsg)));
            holder.contentTextView.setOnTouchListener(new OnDoubleClickListener(chatMsg, viewType, holder));
        }

        // Runs on every bind of every type except 54.
        chatMsgMarkRead(chatMsg);
        sendMustReadMsgMarkRead(chatMsg, position);
    }

    /**
     * Only one-to-one chats send the must-read receipt. It is sent only when the last item, at
     * index getMessageCount() - 1, is bound, and carries that message's time.
     */
    private void sendMustReadMsgMarkRead(ChatMsg chatMsg, int position) {
        if (!isGroup) {
            if (getMessageCount() - 1 == position) {
                MessageRepository.getInstance().sendMustReadAleady(remoteCode, chatMsg.getTime());
            }
        }
    }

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
        public boolean onLongClick(View v) {
            PalLog.d("ChatMsgAdapter", "bubbleLayout longclick");
            if (canBubbleLongClick(ChatMsgAdapter.this, chatMsg, holder)) {
                if (getChatMenuLongClickListener(ChatMsgAdapter.this) != null)
                    getChatMenuLongClickListener(ChatMsgAdapter.this).onLongClick(holder.bubbleView, chatMsg, holder);
            }
            // The long press is always consumed, even when it is not allowed or no listener is
            // set.
            return true;
        }
    }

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
     * Null messages are only logged. The database write runs on the background executor, so UI
     * callers do not block.
     */
    public static void saveOrUpdateChatMsg(final ChatMsg chatMsg) {
        PalLog.d("ChatMsgAdapter", "saveOrUpdateChatMsg");
        if (chatMsg == null) {
            PalLog.d("ChatMsgAdapter", "saveOrUpdateChatMsg chatMsg为空");
            return;
        }
        BackgroundTask.call(new Callable<Void>() {
            @Override
            public Void call() {
                BizFactory.getBizImpl(ChatBizImpl.class).saveOrUpdateChatMsg(ChatMsg.isTroopMsg(chatMsg), ChatMsg.getRemoteCode(chatMsg), chatMsg, false);
                return null;
            }
        }, BackgroundTask.BACKGROUND_EXECUTOR);

    }

    private void playAudio(final ChatMsg chatMsg, final String path, final int position, final MediaManager.PlayStateListener stateListener) {
        PalLog.d("ChatMsgAdapter", "playAudio");
        int cacheProgress = 0;
        if (isShowRichAudioView(chatMsg)) {
            // Rich audio views resume from the stored played progress. Other audio views resume
            // from the progress cached by AudioMsgBinder.
            cacheProgress = chatMsg.getPlayedProcess();
        } else {
            // 设置剩余未播放的语音的进度
            cacheProgress = AudioMsgBinder.getCacheProgress(chatMsg);
        }

        // The screen is kept on while a voice message plays.
        AppUtil.keepScreenLighton(mCon);
        MediaManager.getInstance().playSound(path,
                null,
                true,
                new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Completion runs in this order: notify the binder, stop, tell the state
                        // listener, then move on to the next unread message after this position.
                        PalLog.d("ChatMsgAdapter", "onCompletion");
                        AudioMsgBinder.noticePlayComplete(chatMsg);
                        ChatMsgAdapter.stopPlayingAudio(ChatMsgAdapter.this, chatMsg);
                        if (stateListener != null) {
                            stateListener.finishPlay();
                        }
                        ChatMsgAdapter.continueAudioPlay(ChatMsgAdapter.this, position);
                    }
                },
                new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        PalLog.d("===MediaManager", "OnErrorListener");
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
        boolean voiceContinuousPlay = MyAppSetting.getVoiceContinuousPlay();
        if (!voiceContinuousPlay) {
            PalLog.d("ChatMsgAdapter", "setAudioContinuousPlay-->openAudioContPlay:" + voiceContinuousPlay);
            return;
        }
        // Scans forward from the message just played and starts the first incoming unread message
        // with a non-empty local file path. It returns after one, and the chain goes on from that
        // message's onCompletion through continueAudioPlay with its index.
        for (int next = position + 1; next < mChatList.size(); next++) {
            ChatMsg audioMsg = mChatList.get(next);
            PalLog.d("ChatMsgAdapter",
                    "isComingMessage == " + isComingMessage(audioMsg) + ";audioMsg.isUnRead() == " + audioMsg.isUnRead());
            if (isComingMessage(audioMsg) && audioMsg.isUnRead()) {
                String replacedFilePath = audioMsg.getBody().getReplacedFilePath();
                PalLog.d("ChatMsgAdapter", "audioPath" + replacedFilePath);
                if (!StringUtils.isEmpty(replacedFilePath)) {
                    // The unread flag is cleared and saved before playback, so the next scan does
                    // not pick this message again.
                    audioMsg.setUnRead(false);
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onPlayAudioMsgFirstTime(audioMsg);
                    }
                    saveOrUpdateChatMsg(audioMsg);
                    audioMsg.setAudioPlaying(true);
                    mCurrentPlayingChaMsg = audioMsg;
                    notifyDataSetChanged(getPositionByChatMsg(audioMsg));
                    playAudio(audioMsg, replacedFilePath, next, new AudioMsgBinder.AudioMsgPlayStateCallback(audioMsg));
                    return;
                }
            }
        }
    }

    /**
     * Shows or hides the unread dot. A missing holder or dot view is only logged.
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

    private void setDate(long time, ViewHolder holder, int position) {
        String currentTime = DateUtil.getDay(time);
        setViewText(holder.dateTextView, currentTime);

        // 与上一条消息同一天时不显示日期
        if (position > 0 && DateUtil.getDay(mChatList.get(position - 1).getTime()).equals(currentTime)) {
            setViewVisible(holder.dateTextView, View.GONE);
        } else {
            try {
                setViewVisible(holder.dateTextView, View.VISIBLE);
                // Today and yesterday get their label plus hh:mm. Other days keep the getDay text.
                // Only today gets the side lines, and the others clear their drawables because
                // rows are recycled.
                if (DateUtil.IsToday(time)) { // 当前是今天
                    setViewText(holder.dateTextView, mCon.getResources().getString(R.string
                            .today) + DateFormats.hhMmFormat.format(time));
                    ViewUtil.setDrawableLeftAndRight(mCon, holder.dateTextView, R.drawable
                            .shape_chat_room_date_line, R.drawable.shape_chat_room_date_line);
                } else if (DateUtil.IsYesterday(time)) { // 当前是昨天
                    setViewText(holder.dateTextView, mCon.getResources().getString(R.string
                            .yesterday) + DateFormats.hhMmFormat.format(time));
                    holder.dateTextView.setCompoundDrawables(null, null, null, null);
                } else {
                    holder.dateTextView.setCompoundDrawables(null, null, null, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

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
        // The duration is shown with a trailing double quote, so 12 becomes 12".
        setViewText(holder.durationTextView, duration + "\"");
        setAudioMsgIsUnRead(isUnRead, holder);

        AudioMsgBinder.setSeekBarWidth(chatMsg, holder, (int) duration, new Func2<ChatMsg, ViewHolder, Boolean>() {
            @Override
            public Boolean invoke(ChatMsg chatMsg, ViewHolder holder) {
                if (ChatMsgAdapter.dispatchAudioBubbleClick(ChatMsgAdapter.this, holder, chatMsg)) {
                    return true;
                }
                return false;
            }
        });

        // A flagged message stops playback if it is the one playing, hides the unread dot and
        // progress, and skips any download.
        if (chatMsg.isIllegalMsg()) {
            if (mCurrentPlayingChaMsg != null && mCurrentPlayingChaMsg.getId().equals(chatMsg.getId())) {
                stopAudioPlaying(chatMsg);
            }
            setAudioMsgIsUnRead(false, holder);
            setViewVisible(holder.progress, View.GONE);
            return;
        }
        long createTime = chatMsg.getTime();
        // A download starts when there is a URL but no local path, or when canDownFileAgain allows
        // another try for this path and time.
        if ((TextUtils.isEmpty(replacedFilePath) && !TextUtils.isEmpty(content))//如果本地缓存的文件路径为空，并且文件的url不为空 ，那么就要根据规则去下载。
                || canDownFileAgain(replacedFilePath, createTime)) {
            // Downloads are capped per message id by canDownloadFile with a limit of 5. The id is
            // flagged as downloading before the request starts, so later binds of the same row do
            // not start a second download.
            if (canDownloadFile(chatMsg.getId(), 5)) { // 控制次数
                String saveFileDir = FileUtils.getFolderChatAudio();
                final String savePath = FileDownloader.getFilePath(saveFileDir, content, 5);
                updateFileDownloadMap(chatMsg.getId(), true);

                com.pelnenex.tortatix.loader.FileDownloader.downloadMessageFileWithDynamicUrlSync(content, savePath, false, false, new com.pelnenex.tortatix.loader.FileDownloader.FileDownloadListener() {
                    @Override
                    public void onSuccess(String path) {
                        // The stored path is set before the row refresh and the save, so both see
                        // the downloaded file.
                        setFileDownloadOver(chatMsg.getId());
                        body.setFilePath(path);
                        notifyDataSetChanged(getPositionByChatMsg(chatMsg));
                        saveOrUpdateChatMsg(chatMsg);
                    }

                    @Override
                    public void onFailed() {
                        // A failed download clears the downloading flag, so the next bind can try
                        // again until the cap is reached.
                        ChatMsgAdapter.updateDownloadMap(ChatMsgAdapter.this, chatMsg.getId(), false);
                        notifyDataSetChanged(getPositionByChatMsg(chatMsg));
                    }
                });
            } else if (isMoreThanDownLoadTimes(chatMsg.getId())) { // 超过下载次数后标记为下载失败
                body.setDownloadFail(true);
                notifyDataSetChanged();
            }

        }

        updateDownloadingViewState(chatMsg, holder, content);
        changeMicPlayingAnim(chatMsg, holder.voiceImageView);

    }

    private void setCheckBoxVisibility(ViewHolder holder, View convertView, int viewType, ChatMsg chatMsg) {
        ChatItemLayout item = holder.item;
        if (item == null) {
            PalLog.d("ChatMsgAdapter", "setCheckBoxVisibility holder.item is null->error");
            return;
        }
        if (viewType != 54 && mSelectMode) {
            // The checkbox is only shown for messages whose body JSON is empty. Any other message
            // in select mode keeps its current checkbox state.
            if (TextUtils.isEmpty(chatMsg.getBody().getJson())) {
                // 多选框按需加载
                ViewStub stub = (ViewStub) convertView.findViewById(R.id.view_stub_checkbox);
                holder.checkBoxViewStub = stub;
                if (stub != null) {
                    holder.checkbox = (CheckBox) stub.inflate().findViewById(R.id.chat_checkbox);
                }
                holder.item.setSelectMode(true);
                setViewVisible(holder.checkBoxViewStub, View.VISIBLE);
                setViewVisible(holder.checkbox, View.VISIBLE);
            }
        } else {
            // This branch runs for type 54 or when select mode is off, and hides whatever was
            // inflated before.
            item.setSelectMode(false);
            setViewVisible(holder.checkBoxViewStub, View.GONE);
            setViewVisible(holder.checkbox, View.GONE);
        }
    }

    // 设置名片消息
    private void setContactMsgValue(ViewHolder holder, ChatMsg chatMsg) {
        if (chatMsg.getBody() == null) {
            PalLog.e("ChatMsgAdapter", "setContactMsgValue:body is null>error!");
            return;
        }
        Map appData = chatMsg.getBody().getAppData();
        if (appData == null) {
            PalLog.e("ChatMsgAdapter", "setContactMsgValue:appData is null>error!");
            return;
        }
        String userName = AppData.getUser_name(appData);
        setViewText(holder.contentTextView, userName);
        setHeadView(holder.contactAvatarImageView, AppData.getCode(appData), userName, AppData.getAvatar(appData));
    }

    // 设置文件消息
    private void setFileValue(ChatMsg chatMsg, ViewHolder holder) {
        PalLog.d("ChatMsgAdapter", "setFileValue");
        if (chatMsg == null) {
            PalLog.d("ChatMsgAdapter", "setFileValue 参数为空");
            return;
        }
        String fileName = chatMsg.getBody().getFname();
        setViewText(holder.fileNameTextView, fileName);
        // This ties the recycled pie view to this message's id.
        holder.progressPieView.setTag(-16777214, chatMsg.getId());
        String s = FileSizeUtil.formatFileSize(chatMsg.getBody().getOriginfilesize());
        setViewImg(holder.fileImageView, fileName);

        String urlPath = chatMsg.getBody().getContent();
        String savePath = chatMsg.getBody().getReplacedFilePath();
        long createTime = chatMsg.getTime();

        // A flagged file shows the access notice instead of its size and skips the download and
        // send status.
        if (chatMsg.isIllegalMsg()) {
            holder.progressPieView.setVisibility(View.GONE);
            setViewText(holder.fileSizeTextView, mCon.getResources().getString(R.string.msg_can_access_notice,
                    mCon.getResources().getString(R.string.search_msg_type_file)));
            return;
        }

        if ((TextUtils.isEmpty(savePath) && !TextUtils.isEmpty(urlPath))//如果本地缓存的文件路径为空，并且文件的url不为空 ，那么就要根据规则去下载。
                || canDownFileAgain(savePath, createTime)) {
            // An expired file shows the expired text in place of its formatted size.
            if (chatMsg.getBody().isMessageExpired()) {
                setViewText(holder.fileSizeTextView, mCon.getString(R.string.file_expired));
            } else {
                setViewText(holder.fileSizeTextView, s);
            }

            // 实现监听者用于被观察者发布事件时的处理
            MsgDownLoadProgressFactory.getMsgDownloadProgress(chatMsg.getBody().getType(), chatMsg).initDownLoadStatusView(mCon, chatMsg, holder, this);
            MsgDownLoadProgressFactory.getMsgDownloadProgress(chatMsg.getBody().getType(), chatMsg).initProgressListener(mCon, chatMsg, holder, this);
        } else {
            MsgDownLoadProgressFactory.getMsgDownloadProgress(chatMsg.getBody().getType(), chatMsg).dealSendStatus(mCon, chatMsg, holder, this);
        }
    }
}
