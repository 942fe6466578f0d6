/*
 * Downloads the single image of a chat message and keeps the row's pie progress view in step with
 * that download. downloadFile reuses or creates one listener per message id, stored in the
 * adapter's listener map, binds it to the current view holder and submits the task to the shared
 * downloader. Every callback first writes status and progress into the message body. After
 * decryption succeeds, the listener fixes the file extension, stores the path and saves the
 * message. initDownLoadStatusView redraws a row from the status already held in the body, and
 * initProgressListener lets a tap on a failed row reset the body and redraw it.
 */
package com.pelnenex.tortatix.activity.chat.msgdownload;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.adapter.ChatMsgAdapter;
import com.pelnenex.tortatix.activity.chat.chat_interface.MsgDownloadProgress;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.filedownloader.DownLoadStatus;
import com.pelnenex.tortatix.filedownloader.DownloaderListenerWithTag;
import com.pelnenex.tortatix.filedownloader.FileDownloaderManager;
import com.pelnenex.tortatix.filedownloader.ProgressData;
import com.pelnenex.tortatix.utils.FileTypeCheckUtil;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.progress.ProgressPieView;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

/**
 * @Description: 图片消息下载
 */

public class ImageMsgDownload extends BaseMsgDownload implements MsgDownloadProgress {

    private static final String TAG = " ImageMsgDownload";

    /**
     * 下载完成后,判断文件类型,正确赋予文件名
     */
    public static final String checkFileTypeAndRename(String fileType, String localFilePath) {

        // When the body carries any non-empty file type, the path is returned unchanged; only
        // files without a type have their header checked for GIF.
        if (!TextUtils.isEmpty(fileType)) {
            return localFilePath;
        } else {
            // A GIF header leads to a rename inside the same directory, to the name from
            // getFileNameNoEx plus ".gif". A non-GIF header or a failed rename returns the
            // original path, so the caller still gets the path the file was written to.
            if (FileTypeCheckUtil.isGifFromFileHead(localFilePath)) {
                String fileNameNoEx = FileUtils.getFileNameNoEx(FileUtils.getFileName(localFilePath));
                String newFileName = fileNameNoEx + ".gif";
                File oldFile = new File(localFilePath);
                // newFile only computes the resulting path, because FileUtils.rename takes the
                // bare new name. newFile's absolute path is returned only when that rename reports
                // success.
                File newFile = new File(oldFile.getParent() + File.separator + newFileName);
                boolean renameResult = FileUtils.rename(oldFile, newFileName);
                if (renameResult) {
                    return newFile.getAbsolutePath();
                } else {
                    return localFilePath;
                }
            } else {
                return localFilePath;
            }
        }
    }

    /**
     * Only hides the row's pie progress view; no download state in the body is read or changed.
     */
    @Override
    public void dealSendStatus(Context context, ChatMsg chatMsgBean, ChatMsgAdapter.ViewHolder viewHolder, ChatMsgAdapter chatMsgAdapter) {
        //hider下载loading
        chatMsgAdapter.setViewVisible(viewHolder.progressPieView, View.GONE);
    }

    @Override
    public void downloadFile(Context context, ChatMsg chatMsgBean, ChatMsgAdapter.ViewHolder viewHolder, ChatMsgAdapter chatMsgAdapter, String localFilePath) {

        // Any null argument ends the call after a log line, so no listener is cached and no task
        // is submitted.
        if (chatMsgBean == null || viewHolder == null || localFilePath == null || chatMsgAdapter == null || context == null) {
            PalLog.d(TAG, "downloadFile 参数为空");
            return;
        }
        final ChatMsg.Body body = chatMsgBean.getBody();
        if (body == null) {
            PalLog.d(TAG, "downloadFile body为空");
            return;
        }
        PalLog.d(TAG, "downloadFile chatmsgid = " + chatMsgBean.getId() + " localfilePath = " + localFilePath);
        // The body's content field is used as the download URL, while localFilePath is passed to
        // the downloader as the target.
        String downloadUrl = body.getContent();
        //下载监听器
        DownloaderListenerWithTag downloaderListenerWithTag = (DownloaderListenerWithTag) chatMsgAdapter.getDownloadListenerWithTagMap().get(chatMsgBean.getId());
        // The adapter's map keeps one listener per message id, so binding the same message again
        // reuses it rather than adding another; only its holder is swapped below.
        if (downloaderListenerWithTag == null) {
            //缓存下载监听器
            downloaderListenerWithTag = new DownloaderListenerWithTag(chatMsgBean.getId(), viewHolder) {
                // Runs for each status change. The body is updated first and unconditionally, so
                // the stored state stays current even after the row has been recycled for another
                // message.
                @Override
                public void onProgress(ProgressData progressData, DownLoadStatus downLoadStatus) {
                    PalLog.d(TAG, "downloadImage download onProgress  status = " + downLoadStatus + " holder = " + getmHolder().hashCode());
                    //更新下载的进度
                    body.setProgressData(progressData);
                    body.setDownLoadStatus(downLoadStatus);
                    // After decryption succeeds, the real path is taken from progressData and
                    // passed through checkFileTypeAndRename, so a file with no type gets a .gif
                    // extension when its header is GIF. The result is stored on the body and saved
                    // asynchronously before any view work.
                    if (DownLoadStatus.DECRYPT_SUCCESS == downLoadStatus) {
                        //格式化文件的文件类型
                        String localFilePath = progressData.getLocalPath();
                        String checkLocalFilePath = checkFileTypeAndRename(chatMsgBean.getBody().getFtype(), localFilePath);
                        PalLog.e(TAG, "downloadImage onProgress progressData localFilePath = " + checkLocalFilePath);
                        body.setFilePath(checkLocalFilePath);
                        saveOrUpdateChatMsgAsync(chatMsgBean, true);
                    }
                    //校验holder是否仍对应该消息
                    String tagObject = String.valueOf(getmHolder().progressPieView.getTag(-16777214));
                    if (StringUtils.isEmpty(tagObject)) {
                        return;
                    }
                    if (!chatMsgBean.getId().equals(tagObject)) {
                        return;
                    }
                    chatMsgAdapter.setViewVisible(getmHolder().progressPieView, View.VISIBLE);
                    // INIT changes nothing beyond making the view visible; each other state
                    // chooses the background, icon and progress drawn.
                    if (DownLoadStatus.INIT == downLoadStatus) {
                    } else if (DownLoadStatus.ON_PROGRESS == downLoadStatus) {
                        //头部图片显示成下载进度
                        getmHolder().progressPieView.setBackground(context.getResources().getDrawable(R.drawable.bg_progress));
                        chatMsgAdapter.setProgress(progressData, getmHolder().progressPieView, true);
                    } else if (DownLoadStatus.PAUSE == downLoadStatus) {
                        //暂停的状态
                        chatMsgAdapter.setProgress(progressData, getmHolder().progressPieView, true);
                        getmHolder().progressPieView.setImageResource(R.drawable.icon_load_pause);
                    } else if (DownLoadStatus.COMPLETE_ERROR == downLoadStatus || DownLoadStatus.DECRYPT_FAILED == downLoadStatus) {
                        // Download and decryption failures clear the pie, show the fail background
                        // and switch autoDownload off on the body; the click handler in
                        // initProgressListener switches it back on.
                        getmHolder().progressPieView.reset();
                        getmHolder().progressPieView.setBackground(context.getResources().getDrawable(R.drawable.icon_download_fail));
                        body.setAutoDownLoad(false);
                    } else if (DownLoadStatus.DECRYPT_SUCCESS == downLoadStatus) {
                        // Success clears and hides the pie, then asks the adapter to redraw this
                        // message's row.
                        refreshPicResultWhenSuccess(getmHolder(), chatMsgAdapter, chatMsgBean);
                    }
                }
            };
            //缓存
            PalLog.d(TAG, "downloadFile save chatmsgDownloadListenerWithHolder ");
            // Cached under the message id so the next downloadFile call for this message finds it.
            chatMsgAdapter.getDownloadListenerWithTagMap().put(chatMsgBean.getId(), downloaderListenerWithTag);
        }
        PalLog.d(TAG, "downloaderListenerWithTag setHolder holder = " + viewHolder.hashCode());
        // Always rebind to the holder passed in now, since a reused listener may still point at
        // the holder from an earlier bind.
        downloaderListenerWithTag.setHolder(viewHolder);
        //下载
        FileDownloaderManager.getInstance().commitSingleTask(downloadUrl, localFilePath, downloaderListenerWithTag);
    }

    /**
     * Notifies only the position found for this message, not the whole list.
     */
    private void refreshPicResultWhenSuccess(ChatMsgAdapter.ViewHolder viewHolder, ChatMsgAdapter chatMsgAdapter, ChatMsg chatMsg) {
        viewHolder.progressPieView.reset();
        //下载完成，不显示进度
        chatMsgAdapter.setViewVisible(viewHolder.progressPieView, View.GONE);
        chatMsgAdapter.notifyDataSetChanged(chatMsgAdapter.getPositionByChatMsg(chatMsg));
    }

    /**
     * Redraws a row from the status saved in the body, without waiting for a callback. The pie is
     * first reset with null progress, so a recycled holder keeps nothing from its previous
     * message, and is then made visible.
     */
    @Override
    public void initDownLoadStatusView(Context context, ChatMsg chatMsgBean, ChatMsgAdapter.ViewHolder viewHolder, ChatMsgAdapter chatMsgAdapter) {
        if (chatMsgBean == null || viewHolder == null || context == null) {
            PalLog.d(TAG, "initDownLoadStatusView 参数为空");
            return;
        }
        final ChatMsg.Body body = chatMsgBean.getBody();
        if (body == null) {
            PalLog.d(TAG, "initDownLoadStatusView body为空");
            return;
        }

        DownLoadStatus downLoadStatus = body.getDownLoadStatus();
        ProgressData progressData = body.getProgressData();

        chatMsgAdapter.initProgress(null, viewHolder.progressPieView, true);
        //下载监听器初始化
        super.initDownloadListener(context, chatMsgBean, viewHolder, chatMsgAdapter);
        // 加载进度条和加载贴图的容器
        chatMsgAdapter.setViewVisible(viewHolder.progressPieView, View.VISIBLE);
        // A null status leaves the cleared pie visible and stops. INIT, DOWNLOAD_SUCCESS and
        // DECRYPTING match branches that also leave it that way.
        if (downLoadStatus == null) {
            PalLog.e(TAG, "initDownLoadStatusView downLoadStatus->error");
            return;
        }
        PalLog.d(TAG, "initDownLoadStatusView downLoadStatus = " + downLoadStatus);
        //更新ui
        if (DownLoadStatus.INIT == downLoadStatus) {
        } else if (DownLoadStatus.ON_PROGRESS == downLoadStatus) {
            //头部图片显示成下载进度条
            viewHolder.progressPieView.setBackground(context.getResources().getDrawable(R.drawable.bg_progress));
            // Restores the saved progress, so a partly downloaded image shows its fraction again
            // after scrolling.
            chatMsgAdapter.initProgress(progressData, viewHolder.progressPieView, true);
        } else if (DownLoadStatus.DOWNLOAD_SUCCESS == downLoadStatus) {

        } else if (DownLoadStatus.PAUSE == downLoadStatus) {
            //下载进度前的图片显示成暂停下载状态
            chatMsgAdapter.initProgress(progressData, viewHolder.progressPieView, true);
            viewHolder.progressPieView.setBackground(context.getResources().getDrawable(R.drawable.bg_progress));
            viewHolder.progressPieView.setImageResource(R.drawable.icon_load_pause);

        } else if (DownLoadStatus.COMPLETE_ERROR == downLoadStatus || DownLoadStatus.DECRYPT_FAILED == downLoadStatus) {
            //下载进度前的图片显示成失败下载状态
            chatMsgAdapter.initProgress(null, viewHolder.progressPieView, true);
            // Both failure states show the fail background over an empty pie, matching what the
            // listener draws on failure.
            viewHolder.progressPieView.setBackground(context.getResources().getDrawable(R.drawable.icon_download_fail));
        } else if (DownLoadStatus.DECRYPTING == downLoadStatus) {

        } else if (DownLoadStatus.DECRYPT_SUCCESS == downLoadStatus) {
            //解密成功，隐藏进度
            chatMsgAdapter.setViewVisible(viewHolder.progressPieView, View.GONE);
        }
    }

    /**
     * Sets up a pie progress listener that only logs completion, plus a click handler that offers
     * a retry.
     */
    @Override
    public void initProgressListener(Context context, ChatMsg chatMsgBean, ChatMsgAdapter.ViewHolder viewHolder, ChatMsgAdapter chatMsgAdapter) {

        ProgressPieView progressPieView = viewHolder.progressPieView;
        if (progressPieView == null) {
            PalLog.e(TAG, "initProgressListener progressPieView->error");
            return;
        }
        progressPieView.setOnProgressListener(new ProgressPieView.OnProgressListener() {
            @Override
            public void onProgressChanged(int progress, int max) {

            }

            @Override
            public void onProgressCompleted() {
                PalLog.d(TAG, "initProgressListener onProgressCompleted ");
            }
        });
        // The progress listener is installed even when the message or its body is missing; only
        // the click handler needs the body.
        if (chatMsgBean == null) {
            PalLog.d(TAG, "initProgressListener 参数为空");
            return;
        }
        final ChatMsg.Body body = chatMsgBean.getBody();
        if (body == null) {
            PalLog.d(TAG, "initProgressListener body为空");
            return;
        }
        viewHolder.progressPieView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap acts only in the two failure states. It clears the pie and the saved
                // progress, turns autoDownload back on, marks the body ON_PROGRESS and redraws the
                // row; taps in any other state are ignored.
                if (body.getDownLoadStatus() == DownLoadStatus.COMPLETE_ERROR || body.getDownLoadStatus() == DownLoadStatus.DECRYPT_FAILED) {
                    viewHolder.progressPieView.reset();
                    body.setAutoDownLoad(true);
                    body.setProgressData(null);
                    body.setDownLoadStatus(DownLoadStatus.ON_PROGRESS);
                    chatMsgAdapter.notifyDataSetChanged(chatMsgAdapter.getPositionByChatMsg(chatMsgBean));
                }
            }
        });
    }
}
