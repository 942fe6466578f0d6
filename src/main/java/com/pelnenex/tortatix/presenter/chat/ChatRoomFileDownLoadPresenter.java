/*
 * Downloads the file attached to a chat message into a per-chatroom folder chosen by the message
 * type. Progress, failure and success are relayed to the view as the downloader reports them.
 * downloadFile stores the message and URL in fields that cancelDownload and onProgress read later,
 * so it must run first. On success, a history message only has its body file path set. Any other
 * message also has its path set, is posted on EventBus, and is saved through ChatMsgAdapter.
 */
package com.pelnenex.tortatix.presenter.chat;

import android.text.TextUtils;

import com.pelnenex.tortatix.activity.adapter.ChatMsgAdapter;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.eventbus.EBReceiveMsg;
import com.pelnenex.tortatix.filedownloader.DownLoadStatus;
import com.pelnenex.tortatix.filedownloader.DownloaderListener;
import com.pelnenex.tortatix.filedownloader.FileDownloaderManager;
import com.pelnenex.tortatix.filedownloader.ProgressData;
import com.pelnenex.tortatix.loader.FileDownloader;
import com.pelnenex.tortatix.presenter.BasePresenter;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.PalLog;

import de.greenrobot.event.EventBus;

public class ChatRoomFileDownLoadPresenter extends
        BasePresenter<ChatRoomFileDownLoadPresenter.ChatRoomFileDownLoadView>
        implements DownloaderListener {

    public interface ChatRoomFileDownLoadView extends IBaseView {
        void onProgress(long curSize, long allSize);

        void onDownloadFailed();

        void onDownloadSuccess(String path);
    }

    private String mChatroomCode;

    /**
     * Holds the content URL from the last downloadFile call, which cancelDownload uses as the task
     * key.
     */
    private String downloadUrl = null;

    private ChatMsg mChatMsg;

    /**
     * Once set, every later progress callback is ignored. No code shown resets it.
     */
    private boolean isCanceled = false;

    public ChatRoomFileDownLoadPresenter(ChatRoomFileDownLoadView view, String chatCode) {
        super(view);
        mChatroomCode = chatCode;
    }

    public void cancelDownload() {
        FileDownloaderManager.getInstance().cancel(downloadUrl);
        isCanceled = true;
    }

    private void notifyMessageUpdate(String filePath) {
        ChatMsg.Body body = mChatMsg.getBody();
        body.setFilePath(filePath);
        // Posts an EBReceiveMsg keyed by the message's remote code and carrying the updated
        // message. The message is then saved.
        EventBus.getDefault().post(new EBReceiveMsg(ChatMsg.getRemoteCode(mChatMsg), 2, mChatMsg));
        // 对下载完成的聊天文件进行本地持久化
        ChatMsgAdapter.saveOrUpdateChatMsg(mChatMsg);
    }

    public void downloadFile(ChatMsg body) {
        if (body == null) return;

        mChatMsg = body;

        ChatMsg.Body msgBody = mChatMsg.getBody();
        if (msgBody == null) {
            return;
        }

        downloadUrl = msgBody.getContent();
        String fileName = msgBody.getFname();
        String type = msgBody.getType();

        // Defaults are fileType 1 with the chat-file folder. "img" gives 2 and the image folder,
        // "mov" gives 3 and the video folder. "file" and any other type keep the file defaults.
        int fileType = 1;
        String folderName = FileUtils.getFolderChatFileWithChatRoom(mChatroomCode);
        if ("img".equals(type)) {
            fileType = 2;
            folderName = FileUtils.getFolderChatImageWithChatRoom(mChatroomCode);
        } else if ("mov".equals(type)) {
            fileType = 3;
            folderName = FileUtils.getFolderChatVideoWithChatRoom(mChatroomCode);
        } else if ("file".equals(type)) {
            folderName = FileUtils.getFolderChatFileWithChatRoom(mChatroomCode);
        }

        String loadFilePath = FileDownloader.getFilePath(folderName, fileName, fileType);
        PalLog.e(TAG, "downloadFile:id=" + mChatMsg.getId() + " loadFilePath=" + loadFilePath);
        // This presenter is registered as the listener, so results arrive through onProgress.
        FileDownloaderManager.getInstance().commitSingleTask(downloadUrl, loadFilePath, this);
    }

    /**
     * 历史消息下载完成后更新消息的文件路径
     */
    private String renameDownloadFileForHistoryMsg(String srcPath) {
        // Returns srcPath unchanged; the body's file path is set to it only when the body exists.
        ChatMsg.Body ChatMsgBody = mChatMsg.getBody();
        if (ChatMsgBody == null) {
            return srcPath;
        }

        ChatMsgBody.setFilePath(srcPath);
        return srcPath;
    }

    @Override
    public void onProgress(ProgressData data, DownLoadStatus status) {
        // Callbacks are dropped when there is no view or after a cancel.
        if (mView == null) {
            PalLog.e(TAG, "onProgress:mView is null>error!");
            return;
        }

        if (isCanceled) {
            PalLog.e(TAG, "onProgress:canceled>error!");
            return;
        }
        PalLog.e(TAG, "onProgress:entry!");

        // ON_PROGRESS reports finished and total bytes. COMPLETE_ERROR or DECRYPT_FAILED reports
        // failure, and DECRYPT_SUCCESS reports success. Any other status is ignored.
        if (DownLoadStatus.ON_PROGRESS == status) {
            mView.onProgress(data.getmFinishedByteLen(), data.getmTotalByteLen());
        } else if (DownLoadStatus.COMPLETE_ERROR == status || DownLoadStatus.DECRYPT_FAILED == status) {
            mView.onDownloadFailed();
        } else if (DownLoadStatus.DECRYPT_SUCCESS == status) {
            PalLog.d(TAG, "onProgress:success!!path=" + data.getLocalPath());
            if (mChatMsg.isHistoryMsg()) {
                String localPath = renameDownloadFileForHistoryMsg(data.getLocalPath());
                // An empty path stops here, without a success callback.
                if (TextUtils.isEmpty(localPath)) {
                    PalLog.e(TAG, "onProgress:renameDownloadFileForHistoryMsg, localPath is null>error!");
                    return;
                }
                mView.onDownloadSuccess(localPath);
            } else {
                // The view is told of success before the message is updated, posted and saved.
                mView.onDownloadSuccess(data.getLocalPath());
                // 更新消息的文件路径并通知
                notifyMessageUpdate(data.getLocalPath());
            }
        }
    }

}
