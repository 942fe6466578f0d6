package com.pelnenex.tortatix.activity.adapter;

import android.graphics.Point;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.velvalia.activity.VelvaLiaDetailActivity;
import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.adapter.chat.NoteChatMsgBinder;
import com.pelnenex.tortatix.activity.adapter.chat.TodoChatMsgBinder;
import com.pelnenex.tortatix.activity.chat.MarkReadListActivity;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.utils.ClickUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.ChatItemLayout;
import com.pelnenex.tortatix.view.RichAudioCombinationView;
import com.pelnenex.tortatix.view.progress.ProgressPieView;

import io.github.rockerhieu.emojicon.EmojiconTextView;
import java.lang.ref.WeakReference;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;

public class ChatMsgAdapter extends BaseAdapter {

    private boolean mIsUserDeleted = false;// 是否禁用
    private List<ChatMsg> mChatList;
    private OnHeadClickListener mOnHeadClickListener;

    private OnMsgOperateListener mOnMsgOperateListener;
    private OnItemClickListener mOnItemClickListener;
    private Map<String, FileDownload> mFileDownloadMap;
    private Map<String, WeakReference<GifDrawable>> mGifMap;

    private OnHeadLongClickListener mOnHeadLongClickListener;
    private OnUrlClickListener mOnUrlClickListener;
    private OnReeditClickListener onReeditClickListener;
    private OnReeditCountDownListener onReeditCountDownListener;
    private OnChatMenuLongClickListener mOnChatMenuLongClickListener;
    private OnDoubleTextClickListener mOnDoubleTextClickListener;
    private OnReSendListener mOnReSendListener;

    private boolean isMessageOnlyInInternal;

    private boolean isViewable = true;// 用户是否可查看消息
    private boolean mCanAutoScrollBottom = true;// 是否可以滚动到底部

    public void setCanAutoScrollBottom(boolean canAutoScrollBottom) {
        this.mCanAutoScrollBottom = canAutoScrollBottom;
    }

    /**
     * The given list is stored by reference, so later changes the caller makes to it show through
     * here.
     */
    public void setData(List<ChatMsg> chatList) {
        this.mChatList = chatList;
    }

    /**
     * Marks a message's file download as no longer in progress. An empty id is logged and ignored,
     * and an id with no entry in the map is skipped. Only the in-progress flag changes, and the
     * download count is left as it is.
     */
    public void setFileDownloadOver(String msgId) {
        if (TextUtils.isEmpty(msgId)) {
            PalLog.d("ChatMsgAdapter", "remoteFromFileDownloadTimesMap msgId为空");
            return;
        }
        // The download map is never assigned in this class, so a null map means no download has
        // been tracked.
        if (mFileDownloadMap == null) {
            return;
        }
        FileDownload fd = mFileDownloadMap.get(msgId);
        if (fd != null) {
            fd.setDownload(false);
        }
    }

    /**
     * A null view is ignored instead of throwing.
     */
    public void setImageViewSrc(ImageView imageView, int id) {
        if (imageView != null) {
            imageView.setImageResource(id);
        }
    }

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

    public void setUserViewable(boolean isViewable) {
        this.isViewable = isViewable;
    }

    /**
     * A null view is ignored instead of throwing.
     */
    public void setViewVisible(View view, int visible) {
        if (view != null) {
            view.setVisibility(visible);
        }
    }

    public void setmIsUserDeleted(boolean mIsUserDeleted) {
        this.mIsUserDeleted = mIsUserDeleted;
    }

    public void setmOnHeadLongClickListener(
            OnHeadLongClickListener onHeadLongClickListener) {
        this.mOnHeadLongClickListener = onHeadLongClickListener;
    }

    public void setmOnUrlClickListener(OnUrlClickListener onUrlClickListener) {
        this.mOnUrlClickListener = onUrlClickListener;
    }

    /**
     * Restarts every GIF that is still alive. References already cleared by the garbage collector
     * are skipped but stay in the map.
     */
    public void startGif() {
        Iterator iter = mGifMap.values().iterator();
        while (iter.hasNext()) {
            WeakReference<GifDrawable> ref = (WeakReference<GifDrawable>) iter.next();
            if (ref.get() != null) {
                ref.get().start();
            }
        }
    }

    /**
     * Stops every GIF that is still alive. Cleared references are skipped in the same way as in
     * startGif.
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
     * The view passed to the listener is the holder's bubble view.
     */
    public interface OnChatMenuLongClickListener {
        public void onLongClick(View longClickView, ChatMsg chatMsg,
                                ViewHolder holder);

    }

    /**
     * lastWidth receives the value computed by callSlideHeight from the raw tap point.
     */
    public interface OnDoubleTextClickListener {
        public void onDoubleClick(View doubleClickView, ChatMsg chatMsg,
                                  float lastWidth);

    }

    public interface OnHeadClickListener {

        public void onHeadClick(View headView, ChatMsg chatMsg);


        public void onHeadDoubleClick(View chatView, ChatMsg chatMsg);
    }

    public interface OnHeadLongClickListener {// 头像长按点击监听
        public void onHeadLongClick(View headView, int position);

    }

    public interface OnItemClickListener {
        public void onItemClick();

        public void onPlayAudioMsgFirstTime(ChatMsg chatMsg);// 播放第一次收到的语音消息

        public void selectItemError();
    }

    public interface OnMsgOperateListener {
        public void onCancelFileUpload(ChatMsg chatMsg);

        public void onMsgMultiSelectChange(Map<String, ChatMsg> chatMsgMap);

    }

    public interface OnReSendListener {
        void onReSend(ChatMsg failChatMsg);
    }

    public interface OnUrlClickListener {// 多媒体消息中的url点击监听器
        public void OnUrlClick(String originMsg, String url);

    }

    public interface OnReeditClickListener {
        void onReeditClick(ChatMsg chatMsg);
    }

    public interface OnReeditCountDownListener {
        void onReeditCountDown(ChatMsg chatMsg);
    }

    /**
     * Per-message download state, kept in mFileDownloadMap under the message id.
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
     * Caches the views of one chat row, so getView does not have to look them up again. Fields
     * left null are views the row's layout does not use.
     */
    public static class ViewHolder {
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
        public View bubbleView;
        public ImageView chatImageView;
        public EmojiconTextView titleTextView;
        public TextView contentTextView;
        public ImageView voiceImageView;
        public TextView durationTextView;
        TextView audioMsgIsRead;
        public SeekBar voiceSeekBar;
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
        CheckBox checkbox;
        ViewStub checkBoxViewStub;

        // for schedule message
        public TextView tvTodoPartner, tvTodoTime, tvTodoPlace;
        public ImageView richMsgPreviewImageView;
    }

    private class ReeditOnclickListener extends ClickableSpan {

        private ChatMsg chatMsg;

        ReeditOnclickListener(ChatMsg chatMsg) {
            this.chatMsg = chatMsg;
        }

        @Override
        public void onClick(View widget) {
            // Quick repeat taps on the reedit span are dropped before the listener is reached.
            if (ClickUtil.isFastClickDefault(widget)) {
                PalLog.d("ChatMsgAdapter", "reedit click:return!");
                return;
            }
            if (getOnReeditClickListener(ChatMsgAdapter.this) != null) {
                getOnReeditClickListener(ChatMsgAdapter.this).onReeditClick(chatMsg);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // 不设置链接颜色和下划线
        }
    }

    private class BubbleOnClickListener implements View.OnClickListener {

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

        /**
         * The checks run in a fixed order: rapid repeat clicks are dropped, then illegal messages,
         * then a failed outgoing message is resent. Only after these does canBubbleClick decide
         * whether the type-specific action runs.
         */
        @Override
        public void onClick(View v) {

            PalLog.d("ChatMsgAdapter", "bubbleLayout click");
            if (ClickUtil.isFastClickDefault()) {
                PalLog.d("ChatMsgAdapter", "bubbleLayout click:return!");
                return;
            }
            if (chatMsg.isIllegalMsg()) {
                PalLog.d("ChatMsgAdapter", "bubbleLayout click:msg illegal!");
                return;
            }
            int sendState = chatMsg.getSendState();
            // 点击发送失败的消息就重新发送
            if (!isComingMessage(chatMsg) && sendState == 3) {
                if (getOnReSendListener(ChatMsgAdapter.this) != null) {
                    getOnReSendListener(ChatMsgAdapter.this).onReSend(chatMsg);
                }
                return;
            }
            if (canBubbleClick(ChatMsgAdapter.this, chatMsg, holder)) {
                // Item types come in pairs, and both members of a pair go to the same handler. A
                // type not listed here is only logged.
                switch (itemType) {
                    case 2:
                    case 3: {
                        String thumbnail = chatMsg != null ? chatMsg.getBody().getContent() : null;

                        dispatchClickImageBubble(ChatMsgAdapter.this, holder.chatImageView, thumbnail, chatMsg, false);
                        break;
                    }
                    case 4:
                    case 5: {
                        dispatchAudioBubbleClick(ChatMsgAdapter.this, holder, chatMsg);
                        break;
                    }
                    case 6:
                    case 7: {
                        clickFileBubble(holder, chatMsg, true);
                        break;
                    }
                    case 23:
                    case 24: {
                        callClickSmallVideoBubble(ChatMsgAdapter.this, holder.chatImageView, chatMsg, false);
                        break;
                    }
                    case 33:
                    case 34:
                        // The case for types 33 and 34 dispatches to the handler for a failed
                        // download.
                        dispatchClickDownFailItem(ChatMsgAdapter.this, holder, chatMsg);
                        break;
                    case 39:
                    case 40: {
                        dispatchClickContactBubble(ChatMsgAdapter.this, holder, chatMsg);
                        break;
                    }
                    case 41:
                    case 42: {
                        dispatchClickRichMsgBubble(ChatMsgAdapter.this, chatMsg);
                        break;
                    }
                    case 44:
                    case 45: {
                        dispatchClickHistoryBubble(ChatMsgAdapter.this, chatMsg);
                        break;
                    }
                    case 46:
                    case 47:
                        VelvaLiaDetailActivity.Companion.openVelvaLia(getAdapterContext(ChatMsgAdapter.this), TodoChatMsgBinder.Companion.getChatTodoId(chatMsg.getBody().getAppData()));
                        break;
                    case 50:
                    case 51:
                        NoteChatMsgBinder.INSTANCE.clickNoteMsg(chatMsg, getAdapterContext(ChatMsgAdapter.this));
                        break;
                    default:
                        PalLog.w("ChatMsgAdapter", "bubbleLayout:type error! itemType=" + itemType);
                        break;
                }
            }
        }
    }

    private class BubbleOnLongClickListener implements View.OnLongClickListener {

        private int itemType;
        private ViewHolder holder;
        private ChatMsg chatMsg;

        public BubbleOnLongClickListener(ChatMsg chatMsg, int type,
                                         ViewHolder holder) {
            this.chatMsg = chatMsg;
            this.itemType = type;
            this.holder = holder;
        }

        @Override
        public boolean onLongClick(View v) {
            PalLog.d("ChatMsgAdapter", "bubbleLayout longclick");
            if (canBubbleLongClick(ChatMsgAdapter.this, chatMsg, holder)
                    && getChatMenuLongClickListener(ChatMsgAdapter.this) != null) {
                getChatMenuLongClickListener(ChatMsgAdapter.this).onLongClick(holder.bubbleView, chatMsg, holder);
            }
            return true;
        }

    }

    /**
     * Detects a double tap by timing two ACTION_DOWN events no more than 300 ms apart. For
     * example, downs at 1000 ms and 1250 ms give a 250 ms gap and count as a double tap. Downs at
     * 1000 ms and 1400 ms give a 400 ms gap, so the second down becomes the new first tap and
     * counting restarts from one.
     */
    private class OnDoubleClickListener implements View.OnTouchListener {
        private final int interval = 300;//双击间隔
        private long firClick = 0;
        private long secClick = 0;
        private ViewHolder holder;
        private ChatMsg chatMsg;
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
            // Only ACTION_DOWN is counted, so a move or an up between taps does not reset the
            // pair.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                count++;
                if (1 == count) {
                    firClick = System.currentTimeMillis();
                } else if (2 == count) {
                    secClick = System.currentTimeMillis();
                    // The gap must be strictly below the interval, so exactly 300 ms is treated as
                    // two single taps.
                    if (secClick - firClick < interval) {//双击事件
                        Point point = new Point();
                        point.set((int) event.getRawX(), (int) event.getRawY());
                        if (canBubbleDoubleClick(ChatMsgAdapter.this, chatMsg, holder, itemType) && getDoubleTextClickListener(ChatMsgAdapter.this) != null) {
                            // The third argument is the value from callSlideHeight, passed to the
                            // listener's lastWidth parameter.
                            getDoubleTextClickListener(ChatMsgAdapter.this).onDoubleClick(v, chatMsg, callSlideHeight(ChatMsgAdapter.this, holder, point));
                        }
                        // Resetting both the count and the first time after a double tap means a
                        // third quick tap starts a new pair instead of firing again.
                        count = 0;
                        firClick = 0;
                    } else {
                        firClick = secClick;
                        count = 1;
                    }
                    secClick = 0;
                }
            }
            // Returning false leaves the touch unconsumed, so the same view's click and long-click
            // listeners still receive the gesture.
            return false;
        }
    }

    /**
     * Opens the list of members who have read a group message. If the body is null, or its
     * mark-read list is null or empty, nothing opens.
     */
    private class GroupmsgReadNumListener implements View.OnClickListener {

        private ChatMsg chatMsg;

        public GroupmsgReadNumListener(ChatMsg chatMsg) {
            this.chatMsg = chatMsg;
        }

        @Override
        public void onClick(View v) {
            ChatMsg.Body body = chatMsg.getBody();
            if (body != null) {
                List<ChatMsg.Body.MarkRead> list = body.getMarkReadList();
                if (list == null || list.size() == 0) {
                    PalLog.d("ChatMsgAdapter", "ReadList为空");
                    return;
                }
                MarkReadListActivity.gotoMarkReadListActivity(getAdapterContext(ChatMsgAdapter.this), chatMsg.getBody().getMarkReadList(), chatMsg.getAlertcodes());
            }
        }

    }

    /**
     * A clickable span that reports its url to the listener with a null original message.
     */
    private static class MyURLSpan extends ClickableSpan {

        private String url;
        private OnUrlClickListener urlClickListener;

        public MyURLSpan(String url, OnUrlClickListener urlClickListener) {
            this.url = url;
            this.urlClickListener = urlClickListener;
        }

        @Override
        public void onClick(View widget) {
            if (urlClickListener != null) {
                urlClickListener.OnUrlClick(null, url);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The color and underline are set after super, so they override the link style it
            // applies.
            super.updateDrawState(ds);
            ds.setColor(MyAppApplication.getAppResource().getColor(R.color.color_526aff));
            ds.setUnderlineText(false);
        }
    }

    //按消息发送时间进行排序
    class DeleteChatMsgList implements Comparator<ChatMsg> {

        @Override
        public int compare(ChatMsg chatMsg1, ChatMsg chatMsg2) {
            return chatMsg1.getTime() > chatMsg2.getTime() ? 1 : -1;
        }
    }

}
