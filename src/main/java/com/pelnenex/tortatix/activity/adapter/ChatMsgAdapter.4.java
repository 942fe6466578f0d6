package com.pelnenex.tortatix.activity.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.domain.ContentData;
import com.pelnenex.tortatix.database.dao.domain.JsonContent;
import com.pelnenex.tortatix.database.dao.domain.TodoJsonBody;
import com.pelnenex.tortatix.font.textsize.TextSizeManager;
import com.pelnenex.tortatix.model.msg.AppData;
import com.pelnenex.tortatix.nav.Nav;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.BaseRequest;
import com.pelnenex.tortatix.retorfit.request.MessageRequest;
import com.pelnenex.tortatix.utils.DisplayUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.selrovel.core.utils.CallFrequencyGuard;
import com.selrovel.core.utils.GsonUtils;
import com.selrovel.core.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;

public class ChatMsgAdapter extends BaseAdapter {

    private static final int MAX_DOWNLOAD_TIME = 5;
    private OnMsgOperateListener mOnMsgOperateListener;
    private long mScrollTime;

    /**
     * 发送失败重发监听回调接口
     */
    public interface OnReSendListener {
        void onReSend(ChatMsg chatMsg);
    }

    /**
     * 事件回调接口
     */
    public interface OnItemClickListener {
        void onItemClick();

        void onPlayAudioMsgFirstTime(ChatMsg msg);

        void selectItemError();
    }


    public interface OnMsgOperateListener {
        void onCancelFileUpload(ChatMsg msg);

        void onMsgMultiSelectChange(Map<String, ChatMsg> multiSelectItems);
    }

    public interface OnUrlClickListener {
        void OnUrlClick(String msgId, String url);
    }

    private static class FileDownload {
        private int downloadTimes;    //下载次数
        private boolean isDownload;   //正在下载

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




    private void initMeetingTodo(TextView tvMeeting, TodoJsonBody body) {
        tvMeeting.setEnabled(true);
        tvMeeting.setText("添加到待办");
        tvMeeting.setOnClickListener(v -> {
            if (CallFrequencyGuard.isRepeatedCall()) return;
            MessageRequest.addMeetingTodo(body, new BusinessCallback<BaseEntity<Void>>(MyAppApplication.getContext(), false, true) {
                @Override
                public void onSuccess(BaseEntity<Void> response) {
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


    private void initMicView(View convertView, ViewHolder holder, int msgType) {
        holder.voiceImageView = convertView.findViewById(R.id.iv_voice);
        holder.durationTextView = convertView.findViewById(R.id.tv_duration);
        setMsgDateTextSize(holder.durationTextView);
        holder.audioMsgIsRead = convertView.findViewById(R.id.tv_badge);
        holder.timelayout = convertView.findViewById(R.id.time_layout);
        holder.voiceSeekBar = convertView.findViewById(R.id.id_voice_seekbar);
    }

    private void initMixView(View convertView, ViewHolder holder, int msgType) {
        holder.containerLayout = convertView.findViewById(R.id.ll_container);
    }


    private void initNoteMsgView(View convertView, ViewHolder holder) {

        holder.richMsgPreviewImageView = convertView.findViewById(R.id.preview_image_iv);
        holder.richMsgSrcTextView = convertView.findViewById(R.id.channel_tv);
        holder.titleTextView = convertView.findViewById(R.id.rich_title);//标题
    }


    private void initReadView(View convertView, ViewHolder holder, int msgType) {
        holder.readNoticeAutofitTextView = convertView.findViewById(R.id.tv_read_notice);
        holder.groupMsgReadNum = convertView.findViewById(R.id.tv_read_num);

        setMsgUserNameTextSize(holder.readNoticeAutofitTextView);
        setMsgUserNameTextSize(holder.groupMsgReadNum);
    }

    private void initRichMsgView(View convertView, ViewHolder holder, int msgType) {
        holder.richMsgPreviewImageView = convertView.findViewById(R.id.preview_image_iv);
        holder.richMsgSrcTextView = convertView.findViewById(R.id.channel_tv);
        setEveryMsgTimeTextSize(holder.richMsgSrcTextView);
        holder.titleTextView = convertView.findViewById(R.id.rich_title);
        holder.time_layout = convertView.findViewById(R.id.time_layout);
        setMsgContentTextSize(holder.titleTextView);
    }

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
        holder.contentTextView = convertView.findViewById(R.id.tv_content);
        setMsgContentTextSize(holder.contentTextView);
    }

    private void initTextSize(TextView textView, int textSize) {
        TextSizeManager.setTextViewTextSize(textView, textSize);
    }

    /**
     * 初始化文本类型的消息布局
     */
    private void initTextView(View convertView, ViewHolder holder, int msgType) {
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

    private int[] iosLogicSizeToTruthSize(float logicWidth, float logicHeight) {
        int widthLimit = DisplayUtil.getScreenWidth(mCon) / 3;
        int heightLimit = DisplayUtil.getScreenHeight(mCon) / 3;
        //宽度限制在屏宽的1/4到1/3之间，高度最小240、最大屏高的1/3
        int widthLimitMin = DisplayUtil.getScreenWidth(mCon) / 4;
        int realWidth = (int) (widthLimit * logicWidth / 120.0F);
        if (realWidth > widthLimitMin) {
            widthLimitMin = realWidth;
        }
        if (widthLimitMin > widthLimit) {
            widthLimitMin = widthLimit;
        }
        int realHeight = (int) (widthLimitMin * logicHeight / logicWidth);
        int heightLimitMin = 240;
        if (realHeight > heightLimitMin) {
            heightLimitMin = realHeight;
        }
        if (heightLimitMin > heightLimit) {
            heightLimitMin = heightLimit;
        }
        return new int[]{widthLimitMin, heightLimitMin};
    }

    /**
     * 文件是否正在下载
     *
     * @param msgId 消息id
     */
    private boolean isFileDownloading(String msgId) {
        if (TextUtils.isEmpty(msgId)) {
            PalLog.d("ChatMsgAdapter", "isFileDownloading:msgId is null>error");
            return false;
        }
        if (mFileDownloadMap == null) {
            return false;
        }
        FileDownload fileDownload = mFileDownloadMap.get(msgId);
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
        if (fileDownload.getDownloadTimes() >= MAX_DOWNLOAD_TIME) {
            PalLog.d("ChatMsgAdapter", "isMoreThanDownLoadTimes true");
            return true;
        } else {
            return false;
        }
    }


    public static boolean isShowRichAudioView(ChatMsg msg) {
        ChatMsg.Body body = msg.getBody();
        if (body == null) {
            return false;
        }
        String url = AppData.getUrl(body.getAppData());
        return AppData.getExtType(body.getAppData()) == 1 && !TextUtils.isEmpty(url) && HttpUrl.parse(url) != null;
    }



    private static void handleMeetingInvitationClick(ContentData contentData, int clickType, View view, View button) {
        if (CallFrequencyGuard.isRepeatedCall()) return;
        if (TextUtils.isEmpty(contentData.getUrl())) return;
        if (clickType == 1) {
            //附加登录参数后打开
            String code = MyAppSetting.getCode(MyAppApplication.getContext());
            String token = MyAppSetting.getToken(MyAppApplication.getContext());
            String appName = BaseRequest.getAppName();
            String ua = BaseRequest.getUa();

            Uri oldUri = Uri.parse(contentData.getUrl());
            String finalUrl = oldUri.buildUpon().appendQueryParameter("app_name", appName).appendQueryParameter("code", code).appendQueryParameter("token", token).appendQueryParameter("useragent", ua).toString();
            Nav.with(view.getContext()).to(finalUrl);
        } else {
            Nav.with(view.getContext()).to(contentData.getUrl());
        }
    }

    private void notifyListViewScrollToEnd() {
        if (!mCanAutoScrollBottom) return;
        long now = System.currentTimeMillis();
        if (now - mScrollTime > SCROLL_TO_END_CYCLE) {
            mScrollTime = now;
            mListView.setSelection(getCount());
        }
    }




    /**
     * 布局
     */
    private View onCreateViewHolder(int msgType, View convertView, ViewHolder holder, ViewGroup parent, ChatMsg msg) {
        if (1 == msgType) {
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
            try {
                ChatMsg.Body body = msg.getBody();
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
            convertView.setTag(holder);

        } else {
            PalLog.e("ChatMsgAdapter", "onCreateViewHolder:convertView is null>error!");
        }


        return convertView;

    }

    private void operationView(View convertView, ViewHolder holder, int msgType) {
        holder.operationTextView = convertView.findViewById(R.id.tv_operation);
        holder.dateTextView = convertView.findViewById(R.id.tv_date);
        setMsgDateTextSize(holder.operationTextView);
    }

    private boolean mCanAutoScrollBottom = true;

    private Context mCon;
    private OnItemClickListener mOnItemClickListener;
    private ListView mListView;
    private Map<String, FileDownload> mFileDownloadMap;
    private OnReSendListener mOnReSendListener;
    private int SCROLL_TO_END_CYCLE = 10; //滚动到最下方的差值时间，为了克制频繁滚动

    private boolean mSelectMode = false;
    private HashMap<String, ChatMsg> multiSelectItem = null;

    private OnUrlClickListener mOnUrlClickListener;

}
