package com.pelnenex.tortatix.activity.adapter;
import android.content.Context;
import android.graphics.Point;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.adapter.chat.AudioMsgBinder;
import com.pelnenex.tortatix.activity.adapter.chat.HideLinkRecognizer;
import com.pelnenex.tortatix.activity.adapter.chat.TextMsgBinder;
import com.pelnenex.tortatix.activity.chat.MarkReadListActivity;
import com.pelnenex.tortatix.core.SendSyncReadMsgManager;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.loader.FileReaderUtils;
import com.pelnenex.tortatix.method.LocalLinkMovementMethod;
import com.pelnenex.tortatix.model.msg.ChatMsgHelper;
import com.pelnenex.tortatix.utils.AppUtil;
import com.pelnenex.tortatix.utils.CommonUtil;
import com.pelnenex.tortatix.utils.DateUtil;
import com.pelnenex.tortatix.utils.FileImgUtil;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StringUtil;
import com.pelnenex.tortatix.view.recordAndPlay.MediaManager;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;

import org.apache.commons.lang3.StringUtils;

public class ChatMsgAdapter extends BaseAdapter {


    /**
     * Message types for which setSendState renders send progress, send state and read notices. Any
     * other type keeps all three hidden, because setSendState clears them before its type check.
     */
    public final static int[] SHOW_SEND_PROGRESS_TYPE = {1, 3, 5, 7, 9, 23, 39, 41, 45, 47, 51};

    private List<ChatMsg> mChatList;
    private Context mCon;
    private boolean mSelectMode = false;
    private boolean isGroup;
    private ChatMsg mCurrentPlayingChaMsg;



    private OnUrlClickListener mOnUrlClickListener;


    private HashMap<String, ChatMsg> multiSelectItem = null;



    /**
     * Checkbox state always mirrors membership in multiSelectItem, keyed by message id. Rows with
     * no id get neither a checkbox update nor a click listener.
     */
    private void setSelectMode(final ChatMsg chatMsg, final ViewHolder holder) {
        if (holder.item == null) {
            PalLog.e("ChatMsgAdapter", "setSelectMode holder.item ->error");
            return;
        }

        if (mSelectMode) {

            if (mChatList == null || mChatList.size() == 0) {
                PalLog.d("ChatMsgAdapter", "setSelectMode mChatList->error or size = 0");
                return;
            }

            final String msgid = chatMsg.getId();
            if (StringUtils.isEmpty(msgid)) {
                PalLog.d("ChatMsgAdapter", "setSelectMode msgid->error");
                return;
            }



            // multiSelectItem must be non-null whenever mSelectMode is true. It is dereferenced
            // here without a check.
            if (multiSelectItem.size() == 0) {
                setViewCheckOn(holder.checkbox, false);
            } else {
                if (multiSelectItem.containsKey(msgid)) {
                    setViewCheckOn(holder.checkbox, true);
                } else {
                    setViewCheckOn(holder.checkbox, false);
                }
            }

            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Select mode is read again at click time, since it can change after this row
                    // was bound.
                    if (!ChatMsgAdapter.accessSelectMode(ChatMsgAdapter.this)) {
                        return;
                    }
                    if (holder.checkbox == null || !holder.checkbox.isShown()) {
                        return;
                    }
                    if (holder.checkbox.isChecked()) {
                        removeSelectItem(msgid);
                    } else {
                        // When exactly 20 items are selected and a listener is set, tapping an
                        // unchecked row calls selectItemError and adds nothing.
                        if (ChatMsgAdapter.accessMultiSelectItem(ChatMsgAdapter.this).size() == 20) {
                            if (ChatMsgAdapter.accessItemClickListener(ChatMsgAdapter.this) != null) {
                                ChatMsgAdapter.accessItemClickListener(ChatMsgAdapter.this).selectItemError();
                                return;
                            }
                        }
                        addSelectItem(msgid, chatMsg, holder);
                    }
                    // After the add or remove, the checkbox is synced from the map rather than
                    // toggled, so it matches whatever the map now holds.
                    if (ChatMsgAdapter.accessMultiSelectItem(ChatMsgAdapter.this).containsKey(msgid)) {
                        ChatMsgAdapter.accessSetViewCheckOn(ChatMsgAdapter.this, holder.checkbox, true);
                    } else {
                        ChatMsgAdapter.accessSetViewCheckOn(ChatMsgAdapter.this, holder.checkbox, false);
                    }
                }
            });
        } else {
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
     * Views are recycled, so every indicator is hidden first. Each branch below then turns on only
     * what applies. Illegal messages return before the type check and show the illegal icon and
     * notice for any message type.
     */
    private void setSendState(int msgType, final ChatMsg chatMsg, final ViewHolder holder, boolean isDelete) {

        setViewVisible(holder.progress, View.GONE);
        setViewVisible(holder.sendStateImageView, View.GONE);
        setViewVisible(holder.readNoticeAutofitTextView, View.GONE);
        setViewVisible(holder.tvIllegalNotice, chatMsg.isIllegalMsg()?View.VISIBLE:View.GONE);
        if (chatMsg.isIllegalMsg()) {
            setViewVisible(holder.sendStateImageView, View.VISIBLE);
            setImageViewSrc(holder.sendStateImageView, R.drawable.ic_illegal_state);
            int stringResId = isDelete ? R.string.msg_delete_for_illegal : R.string.msg_send_failed_for_illegal;
            // Illegal attachments always get the delete wording, whatever isDelete says.
            if (ChatMsgHelper.isIllegalMsgForAttach(chatMsg)) {
                stringResId = R.string.msg_delete_for_illegal;
            }
            setViewText(holder.tvIllegalNotice, mCon.getResources().getString(stringResId));
            setGroupMsgReadNum(false, "", holder);
            return;
        }
        if (!CommonUtil.containInIntArray(SHOW_SEND_PROGRESS_TYPE, msgType)) {
            return;
        }

        final int sendState = chatMsg.getSendState();
        // State 1 shows read info. States 3 and 5 show the resend or pause icon, and both call
        // onReSend. State 4 shows the cancel icon and calls onCancelFileUpload. State 2 shows the
        // progress view. Any other value leaves everything hidden.
        switch (sendState) {
            case 1:
                setViewVisible(holder.sendStateImageView, View.GONE);
                boolean isMarkRead = chatMsg.isMarkRead();
                // Read info is hidden for deleted messages and when isShowReadNum is false for the
                // body level.
                if (isDelete || !chatMsg.isShowReadNum(chatMsg.getBody().getLevel())) {
                    setViewVisible(holder.readNoticeAutofitTextView, View.GONE);
                    setGroupMsgReadNum(false, "", holder);
                } else {
                    setViewVisible(holder.readNoticeAutofitTextView, View.VISIBLE);
                    setViewTextColor(holder.readNoticeAutofitTextView, R.color.color_447FFF);
                    // Group chats show a read count, and both it and the notice open the mark-read
                    // list. One-to-one chats show read or unread text, greyed once read.
                    if (isGroup) {
                        setGroupMsgReadNum(true, getReadNum(chatMsg), holder);
                        setViewText(holder.readNoticeAutofitTextView, mCon.getResources().getString(R.string.chat_room_read_notice));

                        if (holder.readNoticeAutofitTextView != null) {
                            holder.readNoticeAutofitTextView.setOnClickListener(new GroupmsgReadNumListener(chatMsg));
                        }
                        if (holder.groupMsgReadNum != null) {
                            holder.groupMsgReadNum.setOnClickListener(new GroupmsgReadNumListener(chatMsg));
                        }
                    } else {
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
            case 3:
            case 5:
                setViewVisible(holder.sendStateImageView, View.VISIBLE);
                if (sendState == 5) {
                    holder.sendStateImageView.setImageResource(R.drawable.send_pause);
                } else {
                    holder.sendStateImageView.setImageResource(R.drawable.send_resend);
                }
                setGroupMsgReadNum(false, "", holder);
                setViewVisible(holder.readNoticeAutofitTextView, View.GONE);
                holder.sendStateImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ChatMsgAdapter.accessReSendListener(ChatMsgAdapter.this) != null) {
                            ChatMsgAdapter.accessReSendListener(ChatMsgAdapter.this).onReSend(chatMsg);
                        }
                    }
                });

                break;
            case 4:
                setViewVisible(holder.sendStateImageView, View.VISIBLE);
                holder.sendStateImageView.setImageResource(R.drawable.send_cancel);
                setGroupMsgReadNum(false, "", holder);
                setViewVisible(holder.readNoticeAutofitTextView, View.GONE);
                holder.sendStateImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ChatMsgAdapter.accessMsgOperateListener(ChatMsgAdapter.this) != null) {
                            ChatMsgAdapter.accessMsgOperateListener(ChatMsgAdapter.this).onCancelFileUpload(chatMsg);
                        }
                    }
                });
                break;
            case 2:
                setViewVisible(holder.sendStateImageView, View.GONE);
                setViewVisible(holder.progress, View.VISIBLE);
                setGroupMsgReadNum(false, "", holder);
                setViewVisible(holder.readNoticeAutofitTextView, View.GONE);
                // Clears any resend or cancel click left on this recycled view by a previous
                // binding.
                holder.sendStateImageView.setOnClickListener(null);
                break;
        }


    }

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
        // Body width and height are converted from logical to on-screen size, and the bubble is
        // sized to them. Illegal messages use fixed dimensions instead.
        int[] wh = iosLogicSizeToTruthSize(body.getW(), body.getH());
        int width = wh[0];
        int height = wh[1];
        ViewGroup.LayoutParams params = holder.bubbleView.getLayoutParams();

        params.width = chatMsg.isIllegalMsg() ? (int) mCon.getResources().getDimension(R.dimen.dimen_380_dip) : width;
        params.height = chatMsg.isIllegalMsg() ? (int) mCon.getResources().getDimension(R.dimen.dimen_226_dip) : height;
        holder.bubbleView.setLayoutParams(params);

        setViewVisible(holder.llIllegalAttachNotice, chatMsg.isIllegalMsg() ? View.VISIBLE : View.GONE);
        if (chatMsg.isIllegalMsg()) {

            // Drops the bitmap so a recycled view does not keep showing the previous message's
            // image.
            holder.chatImageView.setImageBitmap(null);
            holder.chatImageView.setBackgroundColor(mCon.getResources().getColor(R.color.color_e8e8e8));
            holder.progressPieView.setVisibility(View.GONE);
            setViewText(holder.tvIllegalAttachNotice, mCon.getResources().getString(R.string.msg_can_access_notice,mCon.getResources().getString(R.string.search_msg_type_video)));
            setImageViewSrc(holder.ivIllegalAttachNotice, R.drawable.ic_illegal_video);
            setViewVisible(holder.durationTextView, View.GONE);
            return;
        }
        // Tags the progress view with this message's id under this key. The same key must be used
        // wherever the tag is read back.
        holder.progressPieView.setTag(-16777214, chatMsg.getId());
        ImageLoaderUtils.loadMessageImage(mCon, localPreviewImageUrl, holder.chatImageView, width, height);

        //下载小视频显示图片
        downloadSmallVideoPrePic(chatMsg, holder);
    }

    /**
     * Flags the message as sync-read and queues it with SendSyncReadMsgManager for sending.
     */
    private void setSyncRead(ChatMsg chatMsg) {
        if (chatMsg == null) {
            PalLog.d("ChatMsgAdapter", "setSyncRead chatMsg 为空");
            return;
        }

        chatMsg.setSyncRead(true);
        SendSyncReadMsgManager.getInstance().addSyncReadMap(chatMsg);
    }

    /**
     * Returns true only when appData marks the link as hidden and the hidden-link spans were
     * applied. The caller then skips the plain URL spans.
     */
    private boolean setTextHideLink(ChatMsg chatMsg, TextView textView) {
        String appData = chatMsg.getBody().getAppData();
        boolean isHideUrl = TextMsgBinder.INSTANCE.getIsHideUrl(appData);
        if (!isHideUrl) {
            return false;
        }
        HideLinkRecognizer recognizer = new HideLinkRecognizer(textView, textView.getText().toString(), new HideLinkRecognizer.OnLinkClick() {
            @Override
            public void click(String url) {
                if (ChatMsgAdapter.accessUrlClickListener(ChatMsgAdapter.this) != null) {
                    ChatMsgAdapter.accessUrlClickListener(ChatMsgAdapter.this).OnUrlClick(null, url);
                }
            }
        });
        recognizer.setSpanner();
        return true;
    }

    /**
     * The long-text content must be written before the link spans are built, because the spans are
     * taken from the view's current text. Markdown skips both the link spans and the movement
     * method. Replies and illegal messages skip the link spans only.
     */
    private void setTextMsgValue(ChatMsg chatMsg, ViewHolder holder) {

        boolean isMarkdown = ChatMsgHelper.isMsgMarkdown(chatMsg);
        boolean isMsgReply = chatMsgReply(chatMsg, holder.contentTextView, isMarkdown);

        setlongTxtMsgValue(chatMsg, holder, isMarkdown);

        if (!(isMsgReply || isMarkdown)) {
            if (!chatMsg.isIllegalMsg() && !setTextHideLink(chatMsg, holder.contentTextView)){
                textViewUrlClick(holder.contentTextView);
            }
        }
        if (!isMarkdown) {
            setViewTextMovementMethod(holder.contentTextView);
        }

        setReferenceMsgValue(chatMsg, holder);
    }

    private void setTime(long ts, ViewHolder holder, Context context) {

        String time_ago = DateUtil.getShowTime(context, ts, 2);
        setViewText(holder.timeTextView, time_ago);
    }

    private void setViewCheckOn(CheckBox checkBox, boolean checked) {
        if (checkBox != null) {
            checkBox.setChecked(checked);
        }
    }

    private void setViewImg(ImageView imageView, String fileName) {
        if (imageView != null && !StringUtils.isEmpty(fileName)) {
            imageView.setImageResource(FileImgUtil.getImgByFileName(fileName));
        }
    }

    private void setViewTextColor(TextView textView, int colorId) {
        if (textView == null) {
            return;
        }
        textView.setTextColor(mCon.getResources().getColor(colorId));
    }

    private void setViewTextMovementMethod(TextView textView) {
        if (textView != null) {
            textView.setMovementMethod(LocalLinkMovementMethod.getInstance());
        }
    }

    /**
     * Only the "longtxt" subtype uses the full-text row; every other subtype hides it. Illegal
     * messages show a fixed "cannot open" line with no icon and no click.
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
        if (!"longtxt".equals(body.getSubtype())) {
            setViewVisible(holder.llFullTextView, View.GONE);
            return;
        }



        if (chatMsg.isIllegalMsg()) {
            setViewVisible(holder.llFullTextView, View.VISIBLE);
            setViewText(holder.tvFullText, mCon.getResources().getString(R.string.msg_long_text_cannot_open));
            if (holder.tvFullText != null){
                holder.tvFullText.setCompoundDrawables(null, null, null, null);
            }
            setViewTextColor(holder.tvFullText, R.color.color_8e8e93);
            if (holder.llFullTextView != null) {
                holder.llFullTextView.setOnClickListener(null);
            }
            return;
        }

        // With no local file path, a placeholder is shown and the file is downloaded. The row is
        // filled on a later bind.
        if (StringUtils.isEmpty(body.getReplacedFilePath())) {
            setViewText(holder.contentTextView, mCon.getString(R.string.notify_full_txt));
            setViewVisible(holder.llFullTextView, View.GONE);
            PalLog.d("ChatMsgAdapter", "setlongTxtMsgValue file->error");
            downLongTxtFile(chatMsg, holder);
        } else {

            String content = body.getContent();
            // Empty content is filled from the first 300 characters of the file. It is then stored
            // on the body and saved, so later binds skip the file read.
            if (StringUtils.isEmpty(content)) {
                PalLog.d("ChatMsgAdapter", "setlongTxtMsgValue body content->error");
                setViewText(holder.contentTextView, mCon.getString(R.string.notify_full_txt));
                File file = new File(body.getReplacedFilePath());
                content = FileReaderUtils.readFile(file, 300);
                body.setContent(content);
                saveOrUpdateChatMsg(chatMsg);
            }

            // Preview is capped at 300 characters, cut with the emoji-aware substring so a
            // multi-char emoji is not split.
            if (content.length() > 300) {
                content = StringUtil.subStringSomeEmoji(content, 0, 300);
            }
            setViewText(holder.contentTextView, content, isMarkdown);
            setFullTextShowAndListener(holder,chatMsg);

        }

    }

    /**
     * Returns where point.y falls within the bubble as a fraction of its height. For example,
     * bubble top at 400 px, height 200, point.y 450 gives (450-400)/200 = 0.25. Returns 0 when the
     * holder or bubble is missing.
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

        int[] location = new int[2];
        holder.bubbleView.getLocationOnScreen(location);
        PalLog.d("ChatMsgAdapter", " 计算:  location[1]=" + location[1]);
        PalLog.d("ChatMsgAdapter", " 计算" + holder.bubbleView.getHeight());
        float f = (float) (point.y - location[1]) / holder.bubbleView.getHeight();

        PalLog.d("ChatMsgAdapter", "需要滑动的比例=" + f);
        return f;
    }

    /**
     * Global playback, the proximity sensor, the player and the light are stopped first, even when
     * chatMsg is null. The row state is reset only when a message is given.
     */
    private void stopAudioPlaying(ChatMsg chatMsg) {
        AudioMsgBinder.noticeStopPlayVoice();
        MediaManager.staticStopProximitySensor();
        MediaManager.staticReset();
        AppUtil.releaseLight();

        if (chatMsg == null) {
            PalLog.d("ChatMsgAdapter", "stopAudioPlaying chatMsg为空");
            return;
        }
        if (isShowRichAudioView(chatMsg)) {
            // Rich audio rows are set back to play_state 1.
            chatMsg.putStateValue("play_state", 1);
        }
        if (isComingMessage(chatMsg)) {
            chatMsg.setAudioPlaying(false);
            mCurrentPlayingChaMsg = null;
            // Clears the current-playing reference and refreshes only this message's row.
            notifyDataSetChanged(getPositionByChatMsg(chatMsg));
        } else {
            chatMsg.setAudioPlaying(false);
            mCurrentPlayingChaMsg = null;
            notifyDataSetChanged(getPositionByChatMsg(chatMsg));
        }
    }

    // Lets nested classes reach the private clickAudioBubble
    static boolean accessClickAudioBubble(ChatMsgAdapter adapter, ViewHolder holder, ChatMsg chatMsg) {
        return adapter.clickAudioBubble(holder, chatMsg);
    }

    /**
     * The SpannableString is built from toString(), so any spans already on the text are dropped.
     * Each match of the common link pattern becomes a MyURLSpan that reports to
     * mOnUrlClickListener.
     */
    private void textViewUrlClick(TextView tv) {
        if (tv == null) {
            PalLog.e("ChatMsgAdapter", "textViewUrlClick tv is null>error!");
            return;
        }

        String text = tv.getText().toString();
        SpannableString spannableString = new SpannableString(text);

        Matcher matcher = HideLinkRecognizer.Companion.getCommonLinkPattern().matcher(text);
        while (matcher.find()) {
            String urlStr = matcher.group();
            int start = matcher.start();
            int end = matcher.end();
            spannableString.setSpan(new MyURLSpan(urlStr, mOnUrlClickListener), start, end, 0);
        }
        tv.setText(spannableString);
    }

    /**
     * Link span that forwards clicks with a null first argument. It draws the link in color_526aff
     * without an underline.
     */
    private static class MyURLSpan extends ClickableSpan {

        private String url;
        private OnUrlClickListener urlClickListener;

        public MyURLSpan(String url, OnUrlClickListener urlClickListener) {
            super();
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
            super.updateDrawState(ds);
            ds.setColor(MyAppApplication.getAppResource().getColor(R.color.color_526aff));
            ds.setUnderlineText(false);
        }
    }



    /**
     * Opens the mark-read list only when the body has a non-empty mark-read list. Otherwise it
     * only logs.
     */
    private class GroupmsgReadNumListener implements View.OnClickListener {
        private ChatMsg chatMsg;

        public GroupmsgReadNumListener(ChatMsg chatMsg) {
            super();
            this.chatMsg = chatMsg;
        }

        @Override
        public void onClick(View v) {

            ChatMsg.Body body = chatMsg.getBody();
            if (body != null) {
                List<ChatMsg.Body.MarkRead> readList = body.getMarkReadList();
                if (readList != null && readList.size() != 0) {
                    MarkReadListActivity.gotoMarkReadListActivity(ChatMsgAdapter.accessContext(ChatMsgAdapter.this), chatMsg.getBody().getMarkReadList(), chatMsg.getAlertcodes());
                } else {
                    PalLog.d("ChatMsgAdapter", "ReadList为空");
                }
            }

        }
    }

}
