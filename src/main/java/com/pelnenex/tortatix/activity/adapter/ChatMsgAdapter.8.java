package com.pelnenex.tortatix.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.adapter.chat.AudioMsgBinder;
import com.pelnenex.tortatix.activity.adapter.chat.NoteChatMsgBinder;
import com.pelnenex.tortatix.activity.adapter.chat.TodoChatMsgBinder;
import com.pelnenex.tortatix.activity.chat.highlight.ChatMsgTxtHighLightAnimManager;
import com.pelnenex.tortatix.activity.chat.module.ReferenceMsgModule;
import com.pelnenex.tortatix.activity.chat.msgdownload.MsgDownLoadProgressFactory;
import com.pelnenex.tortatix.activity.cloud.ShowChatRoomFileActivity;
import com.pelnenex.tortatix.activity.gallery.GalleryActionManage;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl;
import com.pelnenex.tortatix.database.biz.pojo.CloudDrivePojo;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.filedownloader.DownloaderListener;
import com.pelnenex.tortatix.filedownloader.ProgressData;
import com.pelnenex.tortatix.loader.FileDownloader;
import com.pelnenex.tortatix.manager.ActivityMgr;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.model.UploadFileProgress;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.CommonUtil;
import com.pelnenex.tortatix.utils.DateUtil;
import com.pelnenex.tortatix.utils.FileSizeUtil;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.progress.ProgressPieView;
import MainThreadExecutor.BackgroundTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

/**
 * List adapter for chat messages. getCount always reports one extra row after the messages, and
 * each message row is bound by the branch in getView that matches its view type.
 */
public class ChatMsgAdapter extends BaseAdapter {
    private Context mCon;
    private List<ChatMsg> mChatList;
    private String mSelfCode;
    private HashMap<String, ChatMsg> multiSelectItem = null;
    private boolean mSelectMode = false;//当前为多选模式
    private boolean isMessageOnlyInInternal;
    private boolean isGroup;
    private String remoteCode;//对方id
    private ChatMsg mCurrentPlayingChaMsg;

    private OnMsgOperateListener mOnMsgOperateListener;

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


    //文件下载的内存状态
    private Map<String,FileDownload> mFileDownloadMap;
    /**
     * In-memory download state per key: whether the file is downloading and how many times a
     * download was recorded.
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
     * 文件下载的listener列表
     */
    private Map<String,DownloaderListener> mDownloaderListenerWithTagMap;

    public Map<String, DownloaderListener> getDownloadListenerWithTagMap() {
        return mDownloaderListenerWithTagMap;
    }

    public ChatMsg getCurrentPlayingChaMsg() {
        return mCurrentPlayingChaMsg;
    }

    public void clear(){
        // Both calls are static, so they clear shared caches rather than state owned by this
        // instance.
        AudioMsgBinder.cleanAll();
        ReferenceMsgModule.cleanReferenceCache();
    }

    //供其他类调用私有点击处理方法的入口
    static void accessClickContactBubble(ChatMsgAdapter adapter, ViewHolder holder, ChatMsg chatMsg) {
        adapter.clickContactBubble(holder, chatMsg);
    }

    static void accessClickDownFailItem(ChatMsgAdapter adapter, ViewHolder holder, ChatMsg chatMsg) {
        adapter.clickDownFailItem(holder, chatMsg);
    }

    static void accessClickHistoryBubble(ChatMsgAdapter adapter, ChatMsg chatMsg) {
        adapter.clickHistoryBubble(chatMsg);
    }

    static void accessClickImageBubble(ChatMsgAdapter adapter, View view, String s, ChatMsg chatMsg, boolean z) {
        adapter.clickImageBubble(view, s, chatMsg, z);
    }

    static void accessClickReferenceMsg(ChatMsgAdapter adapter, String s, ChatMsg chatMsg, ViewHolder holder, String s1) {
        adapter.clickReferenceMsg(s, chatMsg, holder, s1);
    }

    static void accessClickRichMsgBubble(ChatMsgAdapter adapter, ChatMsg chatMsg) {
        adapter.clickRichMsgBubble(chatMsg);
    }

    /**
     * 把一条信息标记为已读
     **/
    public void chatMsgMarkRead(ChatMsg chatMsg) {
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
        // Read marking applies only to incoming messages of category "msg". The message must also
        // be level 2 or one that reminds the current user.
        if (!chatMsg.isMarkRead() && isComingMessage(chatMsg) &&
                "msg".equals(chatMsg.getCate())) {
            int level = body.getLevel();
            if (level == 2 ||
                    ChatMsg.isArrowMsgRemindsMe(MemoryMgr.getInstance().getSelfCode(), chatMsg)) {
                needSave = true;
                setMarkRead(chatMsg);
            }
        }
        // Sync-read is set for every incoming message, whatever its category or level. A single
        // save covers both flags.
        if (!chatMsg.isSyncRead() && isComingMessage(chatMsg)) {
            needSave = true;
            setSyncRead(chatMsg);
        }
        if (needSave) {
            saveOrUpdateChatMsg(chatMsg);
        }
    }


    /**
     * 点击文件气泡
     */
    public boolean clickFileBubble(ViewHolder holder, ChatMsg chatMsg, boolean isDownLoad) {
        ChatMsg.Body body = chatMsg.getBody();
        if (body == null) {
            PalLog.e("ChatMsgAdapter", "clickFileBubble chatMsg is null>error!");
            return false;
        }
        String filePath = body.getReplacedFilePath();
        String fname = body.getFname();
        String md5 = body.getContent();
        long msgTime = chatMsg.getTime();
        // A file is treated as not yet local when it has no path or canDownFileAgain allows a new
        // download for its time. Returns true only when an existing local path is opened directly.
        if (TextUtils.isEmpty(filePath) || canDownFileAgain(filePath, msgTime)) {
            if (isDownLoad) {
                // A download starts only when canDownloadFile allows it for this message id and
                // the body content (the md5) is not empty. Otherwise the click does nothing.
                if (canDownloadFile(chatMsg.getId(), Integer.MAX_VALUE) &&
                        !TextUtils.isEmpty(md5)) {
                    // Downloads go into a per-chat folder derived from remoteCode.
                    String folder = FileUtils.getFolderChatFileWithChatRoom(remoteCode);
                    String folderPath = FileDownloader.getFilePath(folder,
                            fname, 1);
                    MsgDownLoadProgressFactory.getMsgDownloadProgress(chatMsg.getBody().getType(), chatMsg).
                            downloadFile(mCon, chatMsg, holder, this, folderPath);
                }
            } else {
                turnToShowFileContentPage(filePath, fname, chatMsg);
            }
            return false;
        }
        turnToShowFileContentPage(filePath, fname, chatMsg);
        return true;
    }

    private void turnToShowFileContentPage(String localPath, String fileName, ChatMsg chatMsg) {
        PalLog.d("ChatMsgAdapter", "turnToShowFileContentPage");
        if (!TextUtils.isEmpty(localPath)) {
            if (new File(localPath).exists()) {
                CloudDrivePojo cdp = new CloudDrivePojo();
                cdp.setFile_name(fileName);
                cdp.setLocal_decrypt_uri(localPath);
                // mCon is cast to Activity, so this adapter must be built with an Activity
                // context. The page only opens when that activity is on top.
                if (ActivityMgr.getInstance().checkActivityOnTop(((Activity) mCon))) {//当前activity在栈顶
                    ShowChatRoomFileActivity.gotoThisPage(mCon,
                            cdp, isGroup,
                            GalleryActionManage.getCommonChatActionForFile(isMessageOnlyInInternal),
                            chatMsg, ChatMsg.getRemoteCode(chatMsg));
                } else {
                    PalLog.d("ChatMsgAdapter", "turnToShowFileContentPage current activity not on stack top");
                }
            } else {
                long msgTime = chatMsg.getTime();
                // A missing local file produces one of two toasts, chosen by whether the message
                // time has passed its timeout.
                if (DateUtil.isMsgTimeout(msgTime, Long.MAX_VALUE)) {
                    CommonToast.showToast(R.string.the_file_is_out_of_date);
                } else {
                    CommonToast.showToast(R.string.the_local_file_cannot_be_found);
                }
            }

        } else {
            // With no local path, the file page opens with the name only and no decrypted uri.
            CloudDrivePojo cdp = new CloudDrivePojo();
            cdp.setFile_name(fileName);
            ShowChatRoomFileActivity.gotoThisPage(mCon,
                    cdp, isGroup,
                    GalleryActionManage.getCommonChatActionForFile(isMessageOnlyInInternal),
                    chatMsg, ChatMsg.getRemoteCode(chatMsg));
        }
    }

    private void updateDownloadingViewState(ChatMsg chatMsg,
                                            ViewHolder holder, String downloadFilePath) {
        if (chatMsg == null) {
            PalLog.d("ChatMsgAdapter", "updateDownloadingViewState chatMsg is null>error!");
            return;
        }
        // The progress view is only touched for messages whose send state is 1.
        if (chatMsg.getSendState() != 1) {
            return;
        }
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
        if (TextUtils.isEmpty(key)) {
            PalLog.d("ChatMsgAdapter", "updateFileDownloadMap url为空");
            return;
        }
        // With no map, no download state is recorded.
        if (mFileDownloadMap == null) {
            return;
        }
        FileDownload fileDownload = mFileDownloadMap.get(key);
        // A first call always records the file as downloading with a count of 1, whatever
        // isDownload says. Later calls take isDownload and increase the count.
        if (fileDownload == null) {
            fileDownload = new FileDownload();
            fileDownload.setDownload(true);
            fileDownload.setDownloadTimes(1);
            mFileDownloadMap.put(key, fileDownload);
        } else {
            fileDownload.setDownload(isDownload);
            fileDownload.setDownloadTimes(fileDownload.getDownloadTimes() + 1);
        }
    }

    public void changeToSelectMode(boolean flag) {
        PalLog.d("ChatMsgAdapter", "changeToSelectMode");
        //切换模式时，清空上次多选内容
        mSelectMode = flag;
        // The selection is cleared both when entering and when leaving select mode.
        multiSelectItem.clear();
    }

    public boolean getSelectMode() {
        return mSelectMode;
    }

    /**
     * 添加多选项
     */
    public boolean addSelectItem(String chatMsgId, ChatMsg chatMsg, ViewHolder holder) {
        if (multiSelectItem == null) {
            return false;
        }
        if (StringUtils.isEmpty(chatMsgId)) {
            return false;
        }
        multiSelectItem.put(chatMsgId, chatMsg);
        // Selecting a message also starts downloading its file or image.
        downFile(chatMsg, holder);//下载图片和文件
        if (mOnMsgOperateListener != null) {
            // The listener receives the adapter's own map, so changes it makes alter the
            // selection.
            mOnMsgOperateListener.onMsgMultiSelectChange(multiSelectItem);
        }
        return true;
    }

    /**
     * 获得当前选择的消息
     */
    public List<ChatMsg> getSelectItemChatMsg() {
        // Returns null rather than an empty list when nothing is selected or there is no chat
        // list.
        if (!ListUtil.isMapAvailable(multiSelectItem)) {
            PalLog.d("ChatMsgAdapter", "getSelectItemChatMsg isSelectItem->error ");
            return null;
        }

        if (mChatList == null) {
            PalLog.d("ChatMsgAdapter", "getSelectItemChatMsg mChatList->error ");
            return null;
        }
        List<ChatMsg> chatList = new ArrayList<ChatMsg>();
        chatList.addAll(multiSelectItem.values());
        //对chatList按消息时间排序
        DeleteChatMsgList deleteChatMsgList = new DeleteChatMsgList();
        // The result is a new list ordered by message time, oldest first.
        Collections.sort(chatList, deleteChatMsgList);
        return chatList;
    }

    /**
     * Orders messages by ascending time. It is used to sort the selected messages.
     */
    class DeleteChatMsgList implements Comparator<ChatMsg> {
        @Override
        public int compare(ChatMsg chatMsg, ChatMsg chatMsg2) {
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
        if (multiSelectItem == null) {
            return false;
        }
        if (StringUtils.isEmpty(chatMsgId)) {
            return false;
        }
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
            // This compares by reference, not by equals, so only the same instance in the list
            // matches.
            if (mChatList.get(i) == chatMsg) {
                return i;
            }
        }
        return -1;
    }

    public void deleteChatMsg(final ChatMsg chatMsg) {
        PalLog.d("ChatMsgAdapter", "deleteChatFromDB");
        if (chatMsg == null) {
            PalLog.d("ChatMsgAdapter", "deleteChatFromDB chatMsg为空");
            return;
        }
        // Runs on the background executor. The database row is removed before the recent-message
        // entry is updated.
        BackgroundTask.call(new Callable<Void>() {
            @Override
            public Void call() {
                boolean isTroopMsg = ChatMsg.isTroopMsg(chatMsg);
                String remoteCode = ChatMsg.getRemoteCode(chatMsg);
                BizFactory.getBizImpl(ChatBizImpl.class).deleteChatMsg(isTroopMsg, remoteCode, chatMsg.getId());
                callDeleteOrUpdateRencenMsg(ChatMsgAdapter.this, chatMsg);
                return null;
            }
        }, BackgroundTask.BACKGROUND_EXECUTOR);
    }

    /**
     * 初始化下载的进度条
     */
    public void initProgress(ProgressData data, ProgressPieView uploadProgress,
                             boolean isUpload) {
        setProgress(data, uploadProgress, isUpload, true);
    }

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
        // The first value of each pair below is used when ChatMsg.isComingMessage returns true for
        // mSelfCode.
        boolean isMine = ChatMsg.isComingMessage(mSelfCode, chatMsg);
        String type = body.getType();

        // The download-failed check comes before the type checks, so a failed message of any type
        // gets 33 or 34.
        if (body.isDownloadFail()) {//下载失败
            chatAdapterType = isMine ? 33 : 34;
            return chatAdapterType;
        } else if (ChatMsg.isGroupOperateMsg(type)) {
            chatAdapterType = 22;
            return chatAdapterType;
        } else if ("tip".equals(type)) {
            body.getSubtype();
            chatAdapterType = 22;
        } else if ("txt".equals(type)) {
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
            chatAdapterType = isMine ? 24
                    : 23;
        } else if ("contact".equals(type)) {
            chatAdapterType = isMine ? 40
                    : 39;
        } else if ("rich".equals(type)) {
            if (isMine) {
                // Only non-incoming rich messages are split: 52 when the body carries JSON, 42
                // otherwise. Incoming rich messages always get 41.
                chatAdapterType = (body != null && !TextUtils.isEmpty(chatMsg.getBody().getJson())) ?
                        52 : 42;
            } else {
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
            // Any unrecognised body type falls through to 55 or 56, which getView binds as a
            // not-supported message.
            chatAdapterType = isMine ?
                    55 : 56;
        }
        return chatAdapterType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int chatAdapterType = getItemViewType(position);
        // Positions outside 0 to getCount minus 1 get a plain left text layout, either the
        // recycled view or a fresh one, and nothing is bound to it.
        if (position < 0 || position >= this.getCount()) {
            PalLog.e("ChatMsgAdapter", "getView:index is invalid>error!");
            if (convertView == null) {
                convertView = LayoutInflater.from(mCon).inflate(R.layout.item_chat_left_text_msg, null);
                PalLog.d("ChatMsgAdapter", "getView:convertView is null!");
            }
            return convertView;
        }

        ChatMsg chatMsg = getItem(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = onCreateViewHolder(chatAdapterType, convertView, holder, parent, chatMsg);
            // When no view can be created for this type, the inflated fallback carries no
            // ViewHolder tag.
            if (convertView == null) {
                return LayoutInflater.from(mCon).inflate(R.layout.item_chat_left_text_msg, null);
            }
            initCommonView(convertView, holder, chatAdapterType, chatMsg);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ChatMsgTxtHighLightAnimManager.prepareForHighLight(holder.item, position);
        // The view type is stored on the view under chatmsg_tag, next to the holder tag.
        convertView.setTag(R.id.chatmsg_tag, chatAdapterType);
        setCheckBoxVisibility(holder, convertView, chatAdapterType, chatMsg);
        // Rows with no message only get checkbox visibility and the highlight preparation. Types
        // with no branch below only get the common values.
        if (chatMsg != null) {
            setCommonValue(chatMsg, holder, chatAdapterType, position);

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
        // Must stay above every type that getChatMessageType and getItemViewType return (currently
        // up to 56). BaseAdapter requires view types in the range 0 to count minus 1.
        return 57;
    }

    public boolean isComingMessage(ChatMsg mChatMsg) {
        return ChatMsg.isComingMessage(mSelfCode, mChatMsg);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // -1 is Adapter.IGNORE_ITEM_VIEW_TYPE, so rows given this type are not recycled by the
        // list view.
        int type = -1;
        if (position >= 0 && position < mChatList.size()) {
            ChatMsg chatMsg = mChatList.get(position);
            if (chatMsg != null) {
                return getChatMessageType(chatMsg);
            }
        } else if (position == mChatList.size()) {//最后一个是空布局
            type = 54;
        }
        return type;
    }

    @Override
    public int getCount() {
        // Worked example: 10 messages give 11 rows. Position 10 is the trailing empty row, which
        // getItemViewType reports as type 54.
        return mChatList == null ? 0 : mChatList.size()+1;
    }//+1 因为有一个是在最后加一个Null的布局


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
        int inSendStatus = chatMsg.getInSendStatus();//文件发送过程中的状态
        PalLog.d("ChatMsgAdapter", "dealInSendStatus inSendStatus = " + inSendStatus);
        //1及以下：加密中；2：上传中；3：发送中
        if (inSendStatus <= 1) {
            setViewText(txtProgress, mCon.getString(R.string.encrypting));
        } else if (inSendStatus == 2) {
            UploadFileProgress uploadFileProgress = body.getUploadFileProgress();
            // Without upload progress data, a plain uploading label is shown instead of byte
            // counts.
            if (uploadFileProgress != null) {
                txtProgress.setText(Html.fromHtml(CommonUtil.getHtmlColorStr(mCon, R.color.calendar_selected_theme_color,
                        FileSizeUtil.formatFileSize(uploadFileProgress.getmUploadByteLen()),
                        '/' + FileSizeUtil.formatFileSize(uploadFileProgress.getmTotalByteLen()))));
            } else {
                setViewText(txtProgress, mCon.getString(R.string.upload_data_ing));
            }
        } else if (inSendStatus == 3) {
            setViewText(txtProgress, mCon.getString(R.string.sending));
        }
    }

    public Context getmCon() {
        return mCon;
    }
}
