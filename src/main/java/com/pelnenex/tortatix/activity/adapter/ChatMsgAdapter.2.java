package com.pelnenex.tortatix.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvalia.activity.VelvaLiaDetailActivity;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.GalleryUrlActivity;
import com.pelnenex.tortatix.activity.adapter.chat.AudioMsgBinder;
import com.pelnenex.tortatix.activity.adapter.chat.NoteChatMsgBinder;
import com.pelnenex.tortatix.activity.adapter.chat.TodoChatMsgBinder;
import com.pelnenex.tortatix.activity.chat.ChatRecordsActivity;
import com.pelnenex.tortatix.activity.chat.msgdownload.MsgDownLoadProgressFactory;
import com.pelnenex.tortatix.activity.gallery.GalleryActionManage;
import com.pelnenex.tortatix.activity.profile.ProfileActivity;
import com.pelnenex.tortatix.activity.web.BrowserWithVideoActivity;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.eventbus.EBRefreshChatFragment;
import com.pelnenex.tortatix.loader.FileDownloader;
import com.pelnenex.tortatix.manager.EBDownFrequencyManager;
import com.pelnenex.tortatix.model.msg.AppData;
import com.pelnenex.tortatix.model.msg.ChatMsgHelper;
import com.pelnenex.tortatix.utils.ClickUtil;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.DateUtil;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;
import com.pelnenex.tortatix.view.progress.ProgressPieView;

import io.github.rockerhieu.emojicon.EmojiconTextView;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;

public class ChatMsgAdapter extends BaseAdapter {

    private Context mCon;
    /**
     * Weak references let cached GIF drawables be collected once no view holds them.
     */
    private Map<String, WeakReference<GifDrawable>> mGifMap;
    private String remoteCode;
    /**
     * The single voice message currently playing, or null when none is.
     */
    private ChatMsg mCurrentPlayingChaMsg;
    private OnItemClickListener mOnItemClickListener;
    private OnUrlClickListener mOnUrlClickListener;
    private OnDoubleTextClickListener mOnDoubleTextClickListener;
    private boolean isMessageOnlyInInternal;
    /**
     * Keyed by chat message id.
     */
    private Map<String, FileDownload> mFileDownloadMap;

    /**
     * Plays, stops or switches voice playback, keeping at most one message in
     * mCurrentPlayingChaMsg. The first-listen tip is shown before the argument checks, so it
     * appears once even if this click then returns false.
     */
    private boolean clickAudioBubble(ViewHolder holder, ChatMsg currentPlayingChaMsg) {
        PalLog.d("ChatMsgAdapter", "clickAudioBubble");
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
        // Only incoming unread voice messages are marked read. The flag is persisted before
        // playback starts, so it stays read even if playback fails.
        if (isComingMessage(currentPlayingChaMsg) && isUnRead) {
            // 第一次点击的时候，更改语音已读信息
            currentPlayingChaMsg.setUnRead(false);
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onPlayAudioMsgFirstTime(currentPlayingChaMsg);
            }
            saveOrUpdateChatMsg(currentPlayingChaMsg);
        }
        if (mCurrentPlayingChaMsg == null) {
            currentPlayingChaMsg.setAudioPlaying(true);
            //播放状态更新
            notifyDataSetChanged(getPositionByChatMsg(currentPlayingChaMsg));
            // The field must be set before playAudio, because the play-state callback is built
            // from it.
            this.mCurrentPlayingChaMsg = currentPlayingChaMsg;
            playAudio(mCurrentPlayingChaMsg, filePath, getPositionByChatMsg(mCurrentPlayingChaMsg), new AudioMsgBinder.AudioMsgPlayStateCallback(mCurrentPlayingChaMsg));
        } else {
            // Tapping the bubble that is already playing acts as a toggle. The flag is cleared,
            // the row redrawn and the field emptied before playback is stopped.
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
        // Without a code in the app data the tap does nothing.
        if (TextUtils.isEmpty(remoteCode)) {
            PalLog.e("ChatMsgAdapter", "clickContactBubble:code is null->error");
            return;
        }
        ProfileActivity.gotoThisPage(mCon, remoteCode, null);
    }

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
        // Dropping this id's entry discards its FileDownload state (flag and attempt count) before
        // the fail flag is cleared. The redraw then starts from a fresh entry.
        mFileDownloadMap.remove(chatMsg.getId());
        body.setDownloadFail(false);
        notifyDataSetChanged();
        // Only file messages are recorded in the file error map, keyed by message id.
        if ("file".equals(type)) {
            String id = chatMsg.getId();
            getFileDownErrorMap().put(id, true);
        }
    }

    private void clickHistoryBubble(ChatMsg chatMsg) {
        PalLog.d("ChatMsgAdapter", "clickHistoryBubble:entry!");
        ChatMsg.Body body = chatMsg.getBody();
        if (body == null) {
            PalLog.d("ChatMsgAdapter", "bubbleLayout click:history msg body is null>error!");
            return;
        }
        Map<String, String> appData = body.getAppData();
        // A history bubble opens the records page only when its app data holds at least one entry.
        if (appData == null || appData.size() == 0) {
            PalLog.d("ChatMsgAdapter", "bubbleLayout click:history msg appData is empty>error!");
            return;
        }
        ChatRecordsActivity.goThisPage(mCon, chatMsg, remoteCode, isMessageOnlyInInternal, 1);
    }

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
        // For a mix message the first image entry is shown. Its index in the mix list becomes the
        // gallery start index, e.g. text, image, image gives 1. If the list has no image, file
        // stays null and the index stays 0.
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
        // A missing local file alone does not block opening. The out-of-date toast needs both a
        // missing file and a timed-out message.
        if (!isFileExists(file) && DateUtil.isMsgTimeout(chatMsg.getTime(), Long.MAX_VALUE)) {
            CommonToast.showToast(R.string.the_picture_is_out_of_date);
            return;
        }
        GalleryUrlActivity.gotoThisWithScaleAnimation(mCon, chatMsg, initId,
                GalleryActionManage.getCommonChatActionForGallery(isMessageOnlyInInternal),
                imageView, needAnimation, null, false);
    }

    private void clickReferenceMsg(String referenceType, ChatMsg referenceBodyTempMsg, ViewHolder holder, String referenceId) {
        if (referenceBodyTempMsg == null) {
            PalLog.d("ChatMsgAdapter", "clickReferenceMsg: chatMsg is null>error!");
            return;
        }
        // The referenced message is acted on only if its body type matches referenceType. Any
        // other type falls through the chain and does nothing.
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
        if ("txt".equals(referenceType)) {
            if (mOnDoubleTextClickListener != null) {
                // A text reference is handled as a double click at x 0.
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
            VelvaLiaDetailActivity.Companion.start(mCon, TodoChatMsgBinder.Companion.getChatTodoId(referenceBodyTempMsg.getBody().getAppData()));
        } else if ("note".equals(referenceType)){
            NoteChatMsgBinder.INSTANCE.clickNoteMsg(referenceBodyTempMsg, mCon);
        }
    }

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
        // A registered URL listener takes priority over opening the built-in browser page. The
        // click time is reset before the listener is called.
        if (mOnUrlClickListener != null) {
            ClickUtil.resetClickTime();
            mOnUrlClickListener.OnUrlClick(body.getTitle(), body.getDetails());
        } else {
            mCon.startActivity(BrowserWithVideoActivity.getIntent(mCon, body.getTitle(), body.getDetails()));
        }
    }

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

    private View createMixImageView(final ViewHolder holder, final ChatMsg chatMsg, final ChatMsg.Body.Mix mix, final String shotPicPath, final String filePath, final float w, final float h) {
        View inflate = null;
        try {
            // Illegal attachments get a placeholder instead of the image. The holder's current
            // progress view is hidden and no download is set up.
            if (chatMsg.isIllegalMsg() && ChatMsgHelper.isIllegalMsgForAttach(chatMsg)) {
                inflate = LayoutInflater.from(mCon).inflate(R.layout.mix_illegal, holder.containerLayout, false);
                TextView idTvAttachIllegal = inflate.findViewById(R.id.id_tv_attach_illegal);
                setViewText(idTvAttachIllegal, mCon.getResources().getString(R.string.msg_can_access_notice, mCon.getResources().getString(R.string.search_msg_type_pic)));
                setViewVisible(holder.progressPieView, View.GONE);
                return inflate;
            } else {
                inflate = LayoutInflater.from(mCon).inflate(R.layout.mix_image, holder.containerLayout, false);
                // holder.progressPieView is replaced by this image's view. With several images the
                // holder keeps only the last one inflated.
                holder.progressPieView = (ProgressPieView) inflate.findViewById(R.id.pv_load);
                // tag key under which the progress view keeps the id of its chat msg
                holder.progressPieView.setTag(-16777214, chatMsg.getId());
                View tv_long_img_tag = inflate.findViewById(R.id.tv_long_img_tag);
                boolean longImage = ImageLoaderUtils.isLongImage(w, h);
                if (longImage) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tv_long_img_tag.getLayoutParams();
                    // The long-image tag goes top-right on incoming bubbles and top-left on
                    // outgoing ones.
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
                        ChatMsgAdapter.dispatchClickImageBubble(ChatMsgAdapter.this, iv_chat_image, shotPicPath, chatMsg, false);
                    }
                });
                iv_chat_image.setOnLongClickListener(new BubbleOnLongClickListener(chatMsg, android.R.attr.type, holder));
                int targetWidth = 0, targetHeight = 0;
                int[] mixMsgImageSize = ImageLoaderUtils.mixMsgImageSizeToViewSize(mCon, w, h);
                if (mixMsgImageSize != null && mixMsgImageSize.length == 2) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(new ViewGroup.LayoutParams(mixMsgImageSize[0], mixMsgImageSize[1]));
                    iv_chat_image.setLayoutParams(layoutParams);
                    iv_chat_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // The decode target is twice the view size, e.g. a 300x200 view loads at
                    // 600x400. If the size lookup fails, 0 and 0 are passed.
                    targetWidth = 2 * mixMsgImageSize[0];
                    targetHeight = 2 * mixMsgImageSize[1];
                }
                PalLog.d("ChatMsgAdapter", "createMixImageView targetW= " + targetWidth + " targetH=" + targetHeight);
                ImageLoaderUtils.loadMessageImage(mCon, filePath, iv_chat_image, targetWidth, targetHeight);

                // A download is considered only when there is no local path but a remote shot path
                // exists. canDownloadFile decides with the message id and 5. Otherwise the send
                // status is shown instead.
                if (TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(shotPicPath)) {
                    boolean b = canDownloadFile(chatMsg.getId(), 5);
                    //下载
                    if (b) {
                        String fileDirPath = getDownFileFoldDir("mix");
                        final String tempFile = FileDownloader.getFilePath(fileDirPath, FileUtils.getFileName(shotPicPath), 2);
                        MsgDownLoadProgressFactory.getMsgDownloadProgress(chatMsg.getBody().getType(), chatMsg).initDownLoadStatusView(mCon, chatMsg, holder, this);
                        MsgDownLoadProgressFactory.getMsgDownloadProgress(chatMsg.getBody().getType(), chatMsg).initProgressListener(mCon, chatMsg, holder, this);
                        // Status view and progress listener are always set up, but the transfer
                        // only starts when the body allows auto download.
                        if (chatMsg.getBody().isAutoDownLoad()) {
                            MsgDownLoadProgressFactory.getMsgDownloadProgress(chatMsg.getBody().getType(), chatMsg).downloadFile(mCon, chatMsg, holder, this, tempFile);
                        } else {
                            PalLog.d("ChatMsgAdapter", "createMixImageView msg id = " + chatMsg.getId() + " ->isAutoDownLoad false");
                        }
                    }
                } else {
                    MsgDownLoadProgressFactory.getMsgDownloadProgress(chatMsg.getBody().getType(), chatMsg).dealSendStatus(mCon, chatMsg, holder, this);
                }
            }
        } catch (Exception e) {
            PalLog.e("ChatMsgAdapter", StackTrace2StringUtil.getStackMsg(e));
        }

        return inflate;
    }

    private View createMixTextView(ChatMsg chatMsg, String textContent, ViewHolder holder, ChatMsg.Body.Mix mix) {
        View inflate = null;
        try {
            int color = mCon.getResources().getColor(isComingMessage(chatMsg) ? R.color.color_chat_room_content_left : R.color.color_chat_room_content_right);
            inflate = LayoutInflater.from(mCon).inflate(R.layout.mix_text, holder.containerLayout, false);
            EmojiconTextView tv_content = inflate.findViewById(R.id.tv_content);
            tv_content.setText(textContent);
            // Generic URL clicking is added only when the message did not set up hidden links
            // itself.
            if (!setTextHideLink(chatMsg, tv_content)) {
                textViewUrlClick(tv_content);
            }
            setViewTextMovementMethod(tv_content);
            setMsgContentTextSize(tv_content);
            tv_content.setTextColor(color);
            tv_content.setOnLongClickListener(new BubbleOnLongClickListener(chatMsg, android.R.attr.type, holder));
            tv_content.setOnTouchListener(new OnDoubleClickListener(chatMsg, getChatMessageType(chatMsg), holder));
        } catch (Exception e) {
            PalLog.e("ChatMsgAdapter", StackTrace2StringUtil.getStackMsg(e));
        }
        return inflate;
    }

    /**
     * Static accessor so other classes can reach the GIF cache of a given adapter.
     */
    static Map<String, WeakReference<GifDrawable>> getGifMap(ChatMsgAdapter adapter) {
        return adapter.mGifMap;
    }

    // Re-saves the recent-message entry from the latest message left in this chat, then refreshes the chat list
    private void deleteOrUpdateRencenMsg(ChatMsg chatMsg) {
        ChatBizImpl chatBiz = BizFactory.getBizImpl(ChatBizImpl.class);
        // If the chat has no message left, the recent entry is not re-saved, but the refresh event
        // is still posted.
        ChatMsg lastChatMsg = chatBiz.queryLastChatMsgOrderByTime(ChatMsg.isTroopMsg(chatMsg), ChatMsg.getRemoteCode(chatMsg));
        if (lastChatMsg != null) {
            chatBiz.saveOrUpdateRecentMsg(ChatMsg.isTroopMsg(lastChatMsg), ChatMsg.getRemoteCode(lastChatMsg), lastChatMsg, false, 1);
        }
        EBDownFrequencyManager.getInstance().postDownFrequency(new EBRefreshChatFragment());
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
        public boolean onLongClick(View view) {
            PalLog.d("ChatMsgAdapter", "bubbleLayout longclick");
            // The menu shows only when long clicks are allowed for this message and a listener is
            // set. Returning true consumes the long press either way, so no click follows it.
            if (ChatMsgAdapter.canBubbleLongClick(ChatMsgAdapter.this, chatMsg, holder)
                    && ChatMsgAdapter.getChatMenuLongClickListener(ChatMsgAdapter.this) != null) {
                OnChatMenuLongClickListener listener = ChatMsgAdapter.getChatMenuLongClickListener(ChatMsgAdapter.this);
                listener.onLongClick(holder.bubbleView, chatMsg, holder);
            }
            return true;
        }
    }

    /**
     * Per-message download state stored in mFileDownloadMap: whether a download is active and how
     * many attempts were made.
     */
    private static class FileDownload {
        private boolean isDownload;
        private int downloadTimes;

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
     * x is the touch position; the reference-message path passes 0.
     */
    public interface OnDoubleTextClickListener {
        void onDoubleClick(View v, ChatMsg chatMsg, float x);
    }

    public interface OnItemClickListener {

        /**
         * Called when an incoming unread voice message is first played, before it is saved as
         * read.
         */
        void onPlayAudioMsgFirstTime(ChatMsg chatMsg);

        void selectItemError();

        void onItemClick();
    }

}
