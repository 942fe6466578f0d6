package com.pelnenex.tortatix.activity.adapter;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.chat.module.ReferenceMsgModule;
import com.pelnenex.tortatix.activity.chat.msgdownload.MsgDownLoadProgressFactory;
import com.pelnenex.tortatix.core.MarkReadManager;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.filedownloader.ProgressData;
import com.pelnenex.tortatix.loader.AvatarLoader;
import com.pelnenex.tortatix.loader.FileDownloader;
import com.pelnenex.tortatix.model.msg.AppData;
import com.pelnenex.tortatix.utils.ClickUtil;
import com.pelnenex.tortatix.utils.DateUtil;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.ViewUtil;
import com.pelnenex.tortatix.view.ReeditLinkMovementMethod;

import task.BackgroundTask;
import task.TaskContinuation;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Binds ChatMsg rows into recycled views. Ids stored as view tags let asynchronous results check
 * they still belong to the bound message.
 */
public class ChatMsgAdapter extends BaseAdapter {
    private String mSelfCode;
    private Context mCon;
    private OnReeditCountDownListener onReeditCountDownListener;
    /**
     * Message id to decoded GIF. Entries are weak, so a lookup can return a reference whose get()
     * is null.
     */
    private Map<String, WeakReference<GifDrawable>> mGifMap;

    /**
     * Receives a withdrawn text message whose re-edit link is currently shown.
     */
    public interface OnReeditCountDownListener {
        void onReeditCountDown(ChatMsg chatMsg);
    }

    /**
     * Click target for the "edit again" part of a withdrawn text message.
     */
    private class ReeditOnclickListener extends ClickableSpan {
        private ChatMsg chatMsg;

        ReeditOnclickListener(ChatMsg chatMsg) {
            this.chatMsg = chatMsg;
        }

        @Override
        public void onClick(View widget) {
            // Repeated taps in quick succession are ignored so re-edit opens once.
            if (ClickUtil.isFastClickDefault(widget)) {
                PalLog.d("ChatMsgAdapter", "reedit click:return!");
                return;
            }
            if (ChatMsgAdapter.getOnReeditClickListener(ChatMsgAdapter.this) != null) {
                getOnReeditClickListener(ChatMsgAdapter.this).onReeditClick(chatMsg);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }

    /**
     * 显示“全文”入口，点击时交给双击监听处理
     */
    private void setFullTextShowAndListener(final ViewHolder holder, final ChatMsg chatMsg) {
        setViewVisible(holder.llFullTextView, View.VISIBLE);
        setViewTextColor(holder.tvFullText, R.color.color_text_show_all);

        //绑定事件
        if (holder.llFullTextView != null) {
            ViewUtil.setDrawableRight(mCon, holder.tvFullText, R.drawable.ic_full_text_arrow);
            setViewText(holder.tvFullText, mCon.getResources().getString(R.string.full_txt));
            holder.llFullTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The full-text entry reuses the double-click listener, passing 0 as the last
                    // argument. Nothing happens if no listener is set.
                    if (getDoubleTextClickListener(ChatMsgAdapter.this) != null) {
                        getDoubleTextClickListener(ChatMsgAdapter.this).onDoubleClick(view, chatMsg, 0);
                    }
                }
            });
        }
    }

    /**
     * 群消息已读人数
     */
    private void setGroupMsgReadNum(boolean isShow, String atText, ViewHolder viewHolder) {
        View view = null;
        if (viewHolder != null) {
            view = viewHolder.groupMsgReadNum;
        }
        if (view != null) {
            // When hidden, the text is not updated, so a later show must pass the current text.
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

    private void setHeadView(AvatarImageView quanJiaHead, String userId, String groupId, String uriPath) {
        // Rows without an avatar view skip loading.
        if (null == quanJiaHead) return;
        AvatarLoader.loadUserAvatar(mCon, userId, quanJiaHead, uriPath, groupId);
    }

    /**
     * 聊天详情记录
     *
     * @param holder 界面
     * @param msg    消息体
     */
    private void setHistoryMsgValue(ViewHolder holder, ChatMsg msg) {
        ChatMsg.Body body = msg.getBody();
        if (body == null) {
            PalLog.e("ChatMsgAdapter", "setHistoryMsgValue:body is null>error!");
            return;
        }

        Map appData = body.getAppData();
        if (appData != null && appData.size() != 0) {
            int historyChatType = AppData.getHistoryChatType(appData);
            String title = "";
            // Type 0 titles the record with up to two names; any further names are not shown. Type
            // 1 uses the group title. Any other type leaves the title empty.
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
        int bodyWidth = body.getW();
        int bodyHeight = body.getH();
        float width = bodyWidth;
        float height = bodyHeight;

        // Set in both branches because row views are reused between messages.
        if (ImageLoaderUtils.isLongImage(width, height)) {
            holder.tvLongImageTag.setVisibility(View.VISIBLE);
        } else {
            holder.tvLongImageTag.setVisibility(View.GONE);
        }

        int[] truthSize = iosLogicSizeToTruthSize(width, height);
        int truthWidth = truthSize[0];
        int truthHeight = truthSize[1];

        ViewGroup.LayoutParams layoutParams = holder.bubbleView.getLayoutParams();

        // Illegal messages get a fixed placeholder bubble size instead of the image's own size.
        int targetWidth = chatMsg.isIllegalMsg() ? (int) mCon.getResources().getDimension(R.dimen.dimen_380_dip) : truthWidth;
        int targetHeight = chatMsg.isIllegalMsg() ? (int) mCon.getResources().getDimension(R.dimen.dimen_226_dip) : truthHeight;
        layoutParams.width = targetWidth;
        layoutParams.height = targetHeight;
        holder.bubbleView.setLayoutParams(layoutParams);

        // 给图片设置id防止重用产生污染
        holder.chatImageView.setTag(R.id.tag_img, chatMsg.getId());
        // 给进度设置id防止重用产生污染
        holder.progressPieView.setTag(R.id.tag_progress, chatMsg.getId());

        setViewVisible(holder.llIllegalAttachNotice, chatMsg.isIllegalMsg() ? View.VISIBLE : View.GONE);

        //非法消息处理
        if (chatMsg.isIllegalMsg()) {
            // Clears any bitmap left by the previous message bound to this recycled view.
            holder.chatImageView.setImageBitmap(null);
            holder.chatImageView.setBackgroundColor(mCon.getResources().getColor(R.color.color_e8e8e8));

            String noticeStr = mCon.getResources().getString(R.string.msg_can_access_notice, mCon.getResources().getString(R.string.search_msg_type_pic));
            setViewText(holder.tvIllegalAttachNotice, noticeStr);
            setImageViewSrc(holder.ivIllegalAttachNotice, R.drawable.ic_illegal_img);

            holder.progressPieView.setVisibility(View.GONE);
        } else {
            if (ImageLoaderUtils.isGif(filePath, body.getFtype())) {
                // The cache holds GIFs only weakly, so a drawable survives while something else
                // (such as an image view) still references it. If the entry is missing or already
                // collected, the file is decoded again off the main thread.
                final WeakReference<GifDrawable> drawableWeakReference = mGifMap.get(chatMsg.getId());
                if (drawableWeakReference == null || drawableWeakReference.get() == null) {
                    BackgroundTask.call(new Callable<GifDrawable>() {

                        @Override
                        public GifDrawable call() throws Exception {
                            GifDrawable gifDrawable = null;
                            gifDrawable = new GifDrawable(filePath);
                            gifDrawable.h(0);
                            return gifDrawable;
                        }
                    }, BackgroundTask.BACKGROUND_EXECUTOR).continueWith(new TaskContinuation<GifDrawable, Object>() {

                        @Override
                        public Object then(BackgroundTask<GifDrawable> downloadTask) {
                            // Runs on the main thread after decoding, by which time the row may
                            // have been recycled for another message. The drawable is shown and
                            // cached only if the image view's tag still holds this message id.
                            // Otherwise the decoded GIF is dropped.
                            String imgId = String.valueOf(holder.chatImageView.getTag(R.id.tag_img));
                            if (!StringUtils.isEmpty(imgId) && chatMsg.getId().equals(imgId)) {
                                getGifMap(ChatMsgAdapter.this).put(chatMsg.getId(), new
                                        WeakReference<GifDrawable>(downloadTask.getResult()));
                                holder.chatImageView.setImageDrawable(downloadTask.getResult());
                            }
                            return null;
                        }
                    }, BackgroundTask.MAIN_EXECUTOR);
                } else {
                    holder.chatImageView.setImageDrawable(drawableWeakReference.get());
                }
            } else {
                ImageLoaderUtils.loadMessageImage(mCon, filePath, holder.chatImageView, truthWidth, truthHeight);
            }

            // A download is attempted when there is remote content but no local file, or when
            // canDownFileAgain allows a retry. Otherwise the send status is shown instead.
            if ((TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(content)) || canDownFileAgain(filePath, date)) {
                if (canDownloadFile(chatMsg.getId(), 5)) {

                    ProgressData progressData = body.getProgressData();
                    // A fresh ProgressData stands in when none is attached, so getLocalPath can be
                    // read. An empty local path means a target name is built under the "img"
                    // folder.
                    if (progressData == null) progressData = new ProgressData();

                    String imgTargetFilePath = progressData.getLocalPath();
                    if (StringUtils.isEmpty(imgTargetFilePath)) {
                        String fileName = getImageDownLoadFileName(content, body.getFname(), body.getFtype());
                        imgTargetFilePath = FileDownloader.getFilePath(getDownFileFoldDir("img"), fileName, 2);
                    }

                    MsgDownLoadProgressFactory.getMsgDownloadProgress(body.getType(), chatMsg).initDownLoadStatusView(mCon, chatMsg, holder, ChatMsgAdapter.this);
                    MsgDownLoadProgressFactory.getMsgDownloadProgress(body.getType(), chatMsg).initProgressListener(mCon, chatMsg, holder, ChatMsgAdapter.this);

                    // 判断是否是可下载客户端下载
                    boolean isAutoDownLoad = body.isAutoDownLoad();
                    // Returning here leaves the status view and progress listener set up but
                    // starts no download. It also skips the grey background set after this block.
                    if (!isAutoDownLoad) {
                        PalLog.d("ChatMsgAdapter", "msg id = " + chatMsg.getId() + " ->isAutoDownLoad false");
                        return;
                    }

                    MsgDownLoadProgressFactory.getMsgDownloadProgress(body.getType(), chatMsg).downloadFile(mCon, chatMsg, holder, ChatMsgAdapter.this, imgTargetFilePath);
                }

                holder.chatImageView.setBackgroundColor(mCon.getResources().getColor(R.color.color_e8e8e8));
            } else {
                holder.chatImageView.setBackground(null);
                MsgDownLoadProgressFactory.getMsgDownloadProgress(body.getType(), chatMsg).dealSendStatus(mCon, chatMsg, holder, ChatMsgAdapter.this);
            }
        }


    }

    private void setMarkRead(ChatMsg chatMsg) {
        if (chatMsg == null) {
            PalLog.d("ChatMsgAdapter", "setMarkead chatMsg 为空");
            return;
        }

        // The message is flagged locally before it is queued, so rows rebound before the queue
        // runs already see it as read.
        chatMsg.setMarkRead(true);
        MarkReadManager.getInstance().enQueueMarkReadMsg(chatMsg);
    }

    /**
     * 混合内容
     */
    private void setMixValue(ChatMsg msg, ViewHolder holder) {
        ChatMsg.Body body = msg.getBody();
        if (body != null) {
            List<ChatMsg.Body.Mix> mixList = body.getMixList();
            if (mixList != null && mixList.size() > 0) {
                List<View> viewList = new ArrayList<>();
                for (int i = 0; i < mixList.size(); i++) {
                    ChatMsg.Body.Mix mix = mixList.get(i);
                    String mixType = mix.getMixType();
                    //文字部分
                    View view = null;
                    // Parts with empty content, and types other than "text" and "image", produce
                    // no view.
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
                        if (!TextUtils.isEmpty(content)) {
                            view = createMixImageView(holder, msg, mix, content, filePath, width, height);
                        }
                    }

                    if (view != null) {
                        viewList.add(view);
                    }
                }

                // The container is replaced only when at least one part produced a view. If every
                // part is empty or of an unknown type, the existing children are left as they are.
                if (holder.containerLayout != null && viewList.size() > 0) {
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

    private void setMsg12dpTextSize(TextView textView) {
        initTextSize(textView, R.dimen.font_smallest);
    }

    private void setMsgContentTextSize(TextView textView) {
        initTextSize(textView, R.dimen.font_small);
    }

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

        // The four media types are checked before the subtype, so "longtxt" applies only when the
        // type is none of them. For any other combination the content text is left untouched.
        if ("img".equals(type)) {
            setViewText(holder.contentTextView, mCon.getString(R.string.picture_expired));
        } else if ("mov".equals(type)) {
            setViewText(holder.contentTextView, mCon.getString(R.string.video_expired));
        } else if ("audio".equals(type)) {
            setViewText(holder.contentTextView, mCon.getString(R.string.voice_expired));
        } else if ("file".equals(type)) {
            setViewText(holder.contentTextView, mCon.getString(R.string.file_expired));
        } else if ("longtxt".equals(subtype)) {
            setViewText(holder.contentTextView, mCon.getString(R.string.long_text_expired));
        }
    }

    private void setMsgUserNameTextSize(TextView textView) {
        initTextSize(textView, R.dimen.font_10sp);
    }

    /**
     * 消息绑定 不支持的消息类型
     *
     * @param chatMsg
     */
    private void setNotSupportMsgValue(ViewHolder holder, ChatMsg chatMsg) {
        setViewText(holder.contentTextView, mCon.getResources().getString(R.string.not_support_msg_type));
    }

    /**
     * 撤回等操作提示消息
     *
     * @param chatMsg
     * @param holder
     */
    private void setOperationMsgValue(ChatMsg chatMsg, ViewHolder holder) {
        if (chatMsg == null) {
            return;
        }

        ChatMsg.Body body = chatMsg.getBody();
        String content = body.getContent();
        String from = mSelfCode;
        String type = body.getType();
        if (TextUtils.equals(type, "withdraw")) {
            // 自己撤回的文本消息可重新编辑，其余直接显示
            if ((!ChatMsg.isComingMessage(from, chatMsg)) && TextUtils.equals(body.getRawType(), "txt")) {
                long withdrawTime = chatMsg.getWithdrawTime();
                // A withdrawTime of 0 means no withdraw time is recorded, so no re-edit link is
                // offered.
                if (withdrawTime == 0) {
                    setViewText(holder.operationTextView, content);
                } else {
                    //判断离当前时间差是否小于5分钟
                    long offset = DateUtil.getServerTimeval(System.currentTimeMillis()) - withdrawTime;
                    // 300000 ms is 5 minutes. The re-edit link is offered only while the
                    // server-adjusted time minus withdrawTime is below that. For example, a
                    // withdraw 299 s ago shows the link and one 300 s ago shows plain text.
                    if (offset < 300000L) {
                        //撤销内容变色字重新编辑处理 设置监听
                        holder.operationTextView.setHighlightColor(mCon.getResources().getColor(android.R.color.transparent));
                        SpannableStringBuilder ssb = new SpannableStringBuilder();
                        ssb.append(content + " " + mCon.getResources().getString(R.string.edit_for_withdraw));
                        // The span starts at content.length() + 1 to skip the joining space, so
                        // only the appended re-edit label is clickable and coloured. For example,
                        // 6 characters of content give a span from 7 to the end.
                        ssb.setSpan(new ReeditOnclickListener(chatMsg), content.length() + 1, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssb.setSpan(new ForegroundColorSpan(mCon.getResources().getColor(R.color.calendar_selected_theme_color)), content.length() + 1, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Without a movement method the ClickableSpan never receives taps.
                        holder.operationTextView.setMovementMethod(ReeditLinkMovementMethod.getInstance());
                        holder.operationTextView.setText(ssb);
                        // Fired on every bind that falls inside the 5-minute window, not once per
                        // message.
                        if (onReeditCountDownListener != null) {
                            onReeditCountDownListener.onReeditCountDown(chatMsg);
                        }
                    } else {
                        setViewText(holder.operationTextView, content);
                    }
                }
            } else {
                setViewText(holder.operationTextView, content);
            }
        } else {
            setViewText(holder.operationTextView, content);
        }

        long date = chatMsg.getTime();
        // The date row depends on the message's position in the list, which is looked up from the
        // message itself.
        setDate(date, holder, getPositionByChatMsg(chatMsg));
    }

    /**
     * 引用别人消息
     *
     * @param chatMsg
     * @param holder
     */
    private void setReferenceMsgValue(final ChatMsg chatMsg, final ViewHolder holder) {
        if (holder.referenceTextView == null) {
            return;
        }
        final String referenceMsgJson = AppData.getRefMsg(chatMsg.getBody().getAppData());
        if (TextUtils.isEmpty(referenceMsgJson)) {
            holder.referenceRootView.setVisibility(View.GONE);
            // Removes the click listener a recycled row may still carry from an earlier reference
            // message.
            holder.referenceTextView.setOnClickListener(null);
        } else {
            holder.referenceRootView.setVisibility(View.VISIBLE);
            // Cleared before the reference is loaded, so the previous row's text does not show in
            // the meantime.
            holder.referenceTextView.setText("");
            ReferenceMsgModule.loadReferenceMsgToChatList(referenceMsgJson, holder.referenceTextView, chatMsg
                .getId());

            holder.referenceTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps within 300 ms of the last one are ignored.
                    if (ClickUtil.isFastClick(300)) {
                        return;
                    }
                    ReferenceMsgModule.loadReferenceOriginChatMsg(chatMsg, referenceMsgJson, new ReferenceMsgModule
                            .LoadOriginChatMsgListener() {
                        @Override
                        public void onLoad(String chatId, ChatMsg msg) {
                            dispatchClickReferenceMsg(ChatMsgAdapter.this, chatId, msg, holder, referenceMsgJson);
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
        ChatMsg.Body body = chatMsg.getBody();
        if (body == null) {
            PalLog.e("ChatMsgAdapter", "setContactMsgValue:body is null>error!");
            return;
        }

        //预览图
        String aUrl = body.getPreviewimageurl();
        ImageLoaderUtils.loadImage(mCon, holder.richMsgPreviewImageView, aUrl, 0, 0, R.drawable.icon_rich_preview_default_image, R.drawable.icon_rich_preview_default_image, null);
        //标题
        String titleText = body.getTitle();
        // The title is trimmed, and an empty result falls back to the generic link label. For
        // example, "  " becomes "" and then the fallback.
        if (!TextUtils.isEmpty(body.getTitle())) {
            titleText = titleText.trim();
        }
        if (TextUtils.isEmpty(titleText)) {
            titleText = mCon.getString(R.string.notify_link);
        }
        setViewText(holder.titleTextView, titleText);
        String abstactText = body.getMsgsrc();
        setViewText(holder.richMsgSrcTextView, abstactText);
    }

}
