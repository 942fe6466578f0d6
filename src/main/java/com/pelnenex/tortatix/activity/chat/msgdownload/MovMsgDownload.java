/*
 * Drives the bubble of a short-video chat message: it shows upload progress for outgoing messages
 * and fetches, pauses, resumes or retries the download for incoming ones. downloadSmallFile is the
 * hub. It reuses or creates one DownloaderListenerWithTag per message id, kept in the adapter's
 * map, and rebinds it to the current ViewHolder. It then records the message with
 * BackendDownloadResumeManager and appends the task to FileDownloaderManager. The listener writes
 * each status and ProgressData into the message body, so the click handler from
 * initProgressListener and the redraw in initDownLoadStatusView pick their next step from the
 * body's last status. Listener callbacks compare the pie view's R.id.tv_file_name_time tag with
 * the message id before touching a row that may have been recycled for another message.
 */
package com.pelnenex.tortatix.activity.chat.msgdownload;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.GalleryUrlActivity;
import com.pelnenex.tortatix.activity.adapter.ChatMsgAdapter;
import com.pelnenex.tortatix.activity.chat.chat_interface.MovMsgDownLoadProgress;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.filedownloader.BackendDownloadResumeManager;
import com.pelnenex.tortatix.filedownloader.DownLoadStatus;
import com.pelnenex.tortatix.filedownloader.DownloaderListenerWithTag;
import com.pelnenex.tortatix.filedownloader.FileDownloaderManager;
import com.pelnenex.tortatix.filedownloader.ProgressData;
import com.pelnenex.tortatix.fileupload.UploadProgressListener;
import com.pelnenex.tortatix.fileupload.breakpointupload.BreakUploadTaskManager;
import com.pelnenex.tortatix.loader.FileDownloader;
import com.pelnenex.tortatix.model.UploadFileProgress;
import com.pelnenex.tortatix.utils.ClickUtil;
import com.pelnenex.tortatix.utils.CommonUtil;
import com.pelnenex.tortatix.utils.DateUtil;
import com.pelnenex.tortatix.utils.FileSizeUtil;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.progress.ProgressPieView;

import org.apache.commons.lang3.StringUtils;

/**
 * 小视频消息下载
 **/
public class MovMsgDownload extends BaseMsgDownload implements MovMsgDownLoadProgress {

    private static final String TAG = "MovMsgDownload";

    /**
     * Resets the pie view to a play icon and then branches on the send state. State 2 shows the
     * in-send text and subscribes to upload progress; state 1 shows the duration; state 3 shows
     * the upload-failed text; state 4 only subscribes. Any other value leaves just the reset view.
     */
    @Override
    public void dealSendStatus(final Context context, final ChatMsg smallVideoChatMsg,
            ChatMsgAdapter.ViewHolder holder,
            final ChatMsgAdapter chatMsgAdapter) {
        if (null == holder || smallVideoChatMsg == null || null == holder.progressPieView) {
            PalLog.d(TAG, "dealSendStatus 参数为空");
            return;
        }

        int sendState = smallVideoChatMsg.getSendState();
        PalLog.d(TAG, "dealSendStatus sendState = " + sendState);
        holder.progressPieView.setVisibility(View.VISIBLE);
        holder.progressPieView.setImageDrawable(null);
        holder.progressPieView.reset();
        // The reset and background run before the branch so a recycled holder never keeps the
        // progress or icon of the message it showed before.
        holder.progressPieView.setBackground(context.getResources().getDrawable(R.drawable.icon_play));

        if (sendState == 2) {
            chatMsgAdapter.dealInSendStatus(smallVideoChatMsg, holder.durationTextView);
            addSubscribeUploadListener(context, smallVideoChatMsg, holder);

        } else if (sendState == 1) {
            // The duration is multiplied by 1000 before timeParse, so a body duration of 75 is
            // passed as 75000.
            chatMsgAdapter.setViewText(holder.durationTextView,
                    DateUtil
                            .timeParse(smallVideoChatMsg.getBody().getDuration() * 1000));
        } else if (sendState == 3) {
            chatMsgAdapter.setViewText(holder.durationTextView,
                    context.getString(R.string.upload_fail));
        } else if (sendState == 4) {
            addSubscribeUploadListener(context, smallVideoChatMsg, holder);
        }
    }

    /**
     * Registers a progress listener with BreakUploadTaskManager under the message id. Each
     * callback stores the byte counts in an UploadFileProgress and prints "sent/total" sizes in
     * the duration view.
     */
    private void addSubscribeUploadListener(final Context context, final ChatMsg smallVideoChatMsg,
            final ChatMsgAdapter.ViewHolder holder) {
        BreakUploadTaskManager.getInstance()
                .subscribeUploadListener(smallVideoChatMsg.getId(), new UploadProgressListener() {
                    @Override
                    public void onProgress(long progress, long max) {
                        PalLog.d(TAG, "setSmallVideoMsgValue progress = " + progress + " total = " + max);
                        // A tag that differs from this message id means the holder now shows
                        // another message, so the callback stops. String.valueOf turns a null tag
                        // into "null", which also fails the equals test. When the pie view itself
                        // is null, the check is skipped and the update goes ahead.
                        if (null != holder.progressPieView) {
                            String id = String
                                    .valueOf(holder.progressPieView.getTag(R.id.tv_file_name_time));
                            if (StringUtils.isEmpty(id) || !smallVideoChatMsg.getId().equals(id)) {
                                return;
                            }
                        }

                        UploadFileProgress uploadFileProgress = smallVideoChatMsg.getBody()
                                .getUploadFileProgress();
                        if (uploadFileProgress == null) {
                            uploadFileProgress = new UploadFileProgress();
                        }

                        // A finished count is held one byte short of the total. For example,
                        // progress 2048 with max 2048 is stored and shown as 2047 of 2048.
                        if (progress == max && max > 0) {
                            progress = progress - 1;
                        }

                        uploadFileProgress.setmUploadByteLen(progress);
                        uploadFileProgress.setmTotalByteLen(max);
                        if (holder.durationTextView == null) {
                            return;
                        }

                        // Nothing is written when both counts are zero, so the duration view keeps
                        // its previous text.
                        if (max == 0 && progress == 0) {
                            return;
                        }

                        // Builds HTML with the sent size in the theme colour followed by "/" and
                        // the total. A zero is written as "0B" instead of going through
                        // formatFileSize, and Html.fromHtml renders the markup into the view.
                        String htmlColorDurationStr =
                                CommonUtil.getHtmlColorStr(context, R.color.calendar_selected_theme_color, progress == 0
                                                ? "0B" :
                                                FileSizeUtil.formatFileSize(progress),
                                        "/" + (max == 0 ? "0B" :
                                                FileSizeUtil
                                                        .formatFileSize(max)));
                        holder.durationTextView.setText(Html.fromHtml(htmlColorDurationStr));
                    }
                });
    }

    @Override
    public void downloadFile(Context context, final ChatMsg chatMsg, final ChatMsgAdapter.ViewHolder holder,
            ChatMsgAdapter chatMsgAdapter, String remoteFlag) {

    }

    /**
     * Starts or re-attaches the download of the video at body.getContent(). It returns early when
     * any argument or the pie view is null. initPreSmallVideoStatus, the click handler and
     * initDownLoadStatusView all call it again to resume or retry, which is why the listener is
     * looked up before a new one is made.
     */
    @Override
    public void downloadSmallFile(final Context context, final ChatMsg chatMsg, final ChatMsgAdapter.ViewHolder holder,
            final ChatMsgAdapter chatMsgAdapter) {
        PalLog.d(TAG, "downloadSmallFile");
        if (null == chatMsg || null == holder || null == context || chatMsgAdapter == null || null == holder
                .progressPieView) {
            PalLog.d(TAG, "downloadSmallFile 参数为空");
            return;
        }

        final ChatMsg.Body body = chatMsg.getBody();
        String smallVideoUrl = body.getContent();
        ProgressData progressData = body.getProgressData();
        // Without earlier progress, an empty ProgressData only serves to yield no local path
        // below.
        if (progressData == null) {
            progressData = new ProgressData();
        }

        // Reusing the path from earlier progress makes a resumed download write to the same file.
        // Otherwise the path is built from the chat room's video folder and the URL.
        String localPath = progressData.getLocalPath();
        if (StringUtils.isEmpty(localPath)) {
            localPath = FileDownloader
                    .getFilePath(FileUtils.getFolderChatVideoWithChatRoom(ChatMsg.getRemoteCode(chatMsg)),
                            smallVideoUrl, 3);
        }

        holder.progressPieView.setBackground(context.getResources().getDrawable(R.drawable.bg_progress));

        // One listener per message id is kept in the adapter's map, so repeated calls from
        // binding, clicks or resume do not stack several listeners for the same download.
        DownloaderListenerWithTag downloaderListenerWithTag =
                (DownloaderListenerWithTag) chatMsgAdapter.getDownloadListenerWithTagMap()
                        .get(chatMsg.getId());
        if (downloaderListenerWithTag == null) {
            downloaderListenerWithTag = new DownloaderListenerWithTag(chatMsg.getId(), holder) {
                @Override
                public void onProgress(ProgressData progressData, DownLoadStatus status) {
                    PalLog.d(TAG, "downloadSmallVideo onProgress status = " + status);
                    // Status and data are stored on the body before any view check, so the click
                    // handler reads the current state even when no row shows this message.
                    body.setProgressData(progressData);
                    body.setDownLoadStatus(status);
                    // On decrypt success the file path is saved and the message is persisted and
                    // dropped from the resume cache, whether or not the row is on screen.
                    if (DownLoadStatus.DECRYPT_SUCCESS == status) {
                        String localFilePath = progressData.getLocalPath();
                        PalLog.d(TAG, "downloadSmallVideo onProgress localFilePath = " + localFilePath);
                        body.setFilePath(localFilePath);
                        saveOrUpdateChatMsgAsync(chatMsg, false);
                        removeDownloadCache(chatMsg);
                    }

                    // getmHolder is the holder last given to setHolder, so the tag check keeps a
                    // recycled row from receiving this message's progress.
                    String id = String.valueOf(getmHolder().progressPieView.getTag(R.id.tv_file_name_time));
                    if (!StringUtils.isEmpty(id) && chatMsg.getId().equals(id)) {
                        if (DownLoadStatus.ON_PROGRESS == status) {
                            chatMsgAdapter.setProgress(progressData, getmHolder().progressPieView, true);
                            FileMsgDownload.setFileDownLoadSize(context, progressData, getmHolder().durationTextView);
                        } else if (DownLoadStatus.PAUSE == status) {
                            getmHolder().progressPieView.pause();
                            getmHolder().progressPieView.setImageResource(R.drawable.icon_load_pause);
                            chatMsgAdapter.setViewText(getmHolder().durationTextView,
                                    context.getString(R.string
                                            .pausing));
                            chatMsgAdapter.setProgress(progressData, getmHolder().progressPieView, true);
                            removeDownloadCache(chatMsg);
                            saveOrUpdateChatMsgAsync(chatMsg, false);
                        } else if (DownLoadStatus.COMPLETE_ERROR == status || DownLoadStatus.DECRYPT_FAILED == status) {
                            chatMsgAdapter.setViewText(getmHolder().durationTextView,
                                    context.getString(R.string.failed));
                            getmHolder().progressPieView.reset();
                            getmHolder().progressPieView.setImageDrawable(null);
                            getmHolder().progressPieView
                                    .setBackground(context.getResources()
                                            .getDrawable(R
                                                    .drawable.icon_download_fail));
                            // The resume cache is cleared only for DECRYPT_FAILED. After
                            // COMPLETE_ERROR the message stays recorded as downloading.
                            if (DownLoadStatus.COMPLETE_ERROR != status) {
                                removeDownloadCache(chatMsg);
                            }
                        } else if (DownLoadStatus.DECRYPTING == status) {
                            chatMsgAdapter.setViewText(getmHolder().durationTextView, context.getString(R.string
                                    .decrypting));
                        } else if (DownLoadStatus.DECRYPT_SUCCESS == status) {
                            refreshPicResultWhenSuccess(getmHolder(), chatMsgAdapter, chatMsg);
                        }
                    }
                }
            };
            chatMsgAdapter.getDownloadListenerWithTagMap()
                    .put(chatMsg.getId(), downloaderListenerWithTag);
        }

        // Rebinding happens on every call, including for a reused listener, so later callbacks
        // reach the holder that currently shows the message.
        downloaderListenerWithTag.setHolder(holder);
        // The message is recorded as downloading before the task is appended.
        // initDownLoadStatusView checks this record to decide whether to call this method again on
        // redraw.
        addDownloadCache(chatMsg);
        FileDownloaderManager.getInstance().appendTask(smallVideoUrl, localPath, downloaderListenerWithTag);
    }

    /**
     * After decryption it resets the pie view to the play icon, using the application context
     * since no Context is passed in. It then asks the adapter to refresh the message's position.
     */
    private void refreshPicResultWhenSuccess(ChatMsgAdapter.ViewHolder holder, final ChatMsgAdapter chatMsgAdapter,
            ChatMsg chatMsg) {
        holder.progressPieView.reset();
        holder.progressPieView.setBackground(MyAppApplication.getContext().getResources().getDrawable(R.drawable.icon_play));
        chatMsgAdapter.notifyDataSetChanged(chatMsgAdapter.getPositionByChatMsg(chatMsg));
    }

    private void addDownloadCache(ChatMsg chatMsg) {
        // BackendDownloadResumeManager keeps the messages counted as downloading;
        // removeDownloadCache below takes a message out again.
        BackendDownloadResumeManager.INSTANCE.addDownloadingMsg(chatMsg);
    }


    private void removeDownloadCache(ChatMsg chatMsg) {
        BackendDownloadResumeManager.INSTANCE.deleteDownloadMsg(chatMsg);
    }

    /**
     * Applies the body's pre-set status. A value of 0 or below, or above 4, does nothing. 1 starts
     * the download; 2 pauses the view and the task; 3 resumes the view, shows the saved size,
     * starts the task and re-attaches the listener; 4 removes the old task and downloads again.
     */
    @Override
    public void initPreSmallVideoStatus(final Context context, final ChatMsg chatMsg,
            final ChatMsgAdapter.ViewHolder holder,
            final ChatMsgAdapter chatMsgAdapter) {
        if (null == holder || null == chatMsg || null == holder.progressPieView) {
            PalLog.d(TAG, "initPreSmallVideoStatus 参数为空");
            return;
        }

        int smallVideoPreStatus = chatMsg.getBody().getSmallVideoPreStatus();
        if (smallVideoPreStatus <= 0) {
            return;
        }

        String smallVideoUrl = chatMsg.getBody().getContent();
        if (smallVideoPreStatus == 1) {
            holder.progressPieView.setBackground(context.getResources().getDrawable(R.drawable.bg_progress));
            downloadSmallFile(context, chatMsg, holder, chatMsgAdapter);
        } else if (smallVideoPreStatus == 2) {
            holder.progressPieView.pause();
            FileDownloaderManager.getInstance().pause(smallVideoUrl);
        } else if (smallVideoPreStatus == 3) {
            holder.progressPieView.resume();
            holder.progressPieView.setImageDrawable(null);
            FileMsgDownload.setFileDownLoadSize(context, chatMsg.getBody().getProgressData(), holder
                    .durationTextView);
            FileDownloaderManager.getInstance().start(smallVideoUrl);
            downloadSmallFile(context, chatMsg, holder, chatMsgAdapter);
        } else if (smallVideoPreStatus == 4) {
            FileDownloaderManager.getInstance().removeTaskByUrl(smallVideoUrl);
            downloadSmallFile(context, chatMsg, holder, chatMsgAdapter);
        }
    }

    /**
     * Installs the pie view's progress listener and the click handler that moves a download to its
     * next step, based on the status the download listener last stored on the body.
     */
    @Override
    public void initProgressListener(final Context context, final ChatMsg chatMsg, final ChatMsgAdapter.ViewHolder
            holder,
            final ChatMsgAdapter chatMsgAdapter) {
        if (null == holder || chatMsg == null || null == holder.progressPieView) {
            PalLog.d(TAG, "initProgressListener 参数为空");
            return;
        }

        final ChatMsg.Body body = chatMsg.getBody();
        if (body == null) {
            PalLog.d(TAG, "initSmallVideoProgressListener body为空");
            return;
        }

        if (null == holder.progressPieView) {
            return;
        }

        final String smallVideoUrl = body.getContent();

        // Both callbacks are empty, so setting this listener replaces whatever listener the pie
        // view held before with one that reacts to nothing.
        holder.progressPieView.setOnProgressListener(new ProgressPieView.OnProgressListener() {
            @Override
            public void onProgressChanged(int progress, int max) {

            }

            @Override
            public void onProgressCompleted() {

            }
        });

        holder.progressPieView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Taps within 500 ms of the last one are ignored, so a double tap cannot pause and
                // resume the same task at once.
                if (ClickUtil.isFastClick(500)) {
                    PalLog.d(TAG, "initProgressListener:click too fast!");
                    return;
                }
                DownLoadStatus downLoadStatus = body.getDownLoadStatus();
                // With no stored status, an existing local video file counts as finished, so the
                // tap opens the gallery instead of downloading again.
                if (downLoadStatus == null) {
                    // 此处说明没有任何下载进度信息, 查看本地是否有信息
                    String localMovFile = body.getReplacedFilePath();
                    if (!TextUtils.isEmpty(localMovFile) && FileUtils.isFileExists(localMovFile)) {
                        PalLog.d(TAG, "initProgressListener:local has file already, set it success!");
                        downLoadStatus = DownLoadStatus.DECRYPT_SUCCESS;
                    }
                }
                if (downLoadStatus == null) {

                    holder.progressPieView
                            .setBackground(context.getResources().getDrawable(R.drawable.bg_progress));
                    downloadSmallFile(context, chatMsg, holder, chatMsgAdapter);
                } else if (downLoadStatus == DownLoadStatus.ON_PROGRESS) {
                    FileDownloaderManager.getInstance().pause(smallVideoUrl);
                    removeDownloadCache(chatMsg);
                } else if (downLoadStatus == DownLoadStatus.PAUSE) {
                    holder.progressPieView.resume();
                    holder.progressPieView.setImageDrawable(null);
                    FileMsgDownload
                            .setFileDownLoadSize(context, chatMsg.getBody().getProgressData(), holder
                                    .durationTextView);
                    FileDownloaderManager.getInstance().start(smallVideoUrl);
                    addDownloadCache(chatMsg);
                    downloadSmallFile(context, chatMsg, holder, chatMsgAdapter);
                } else if (downLoadStatus == DownLoadStatus.COMPLETE_ERROR
                        || downLoadStatus == DownLoadStatus.DECRYPT_FAILED) {
                    // The old task is removed first so that downloadSmallFile queues a fresh one
                    // for the same URL.
                    FileDownloaderManager.getInstance().removeTaskByUrl(smallVideoUrl);
                    downloadSmallFile(context, chatMsg, holder, chatMsgAdapter);
                } else if (downLoadStatus == DownLoadStatus.DECRYPT_SUCCESS) {
                    PalLog.d(TAG, "clickSmallVideoBubble");
                    // Opens GalleryUrlActivity for this message id with 0 as the last argument.
                    // Other statuses, such as DECRYPTING, fall through with no action.
                    if (null != holder.chatImageView && null != chatMsg) {
                        GalleryUrlActivity.gotoThisPage(context, chatMsg.getId(), 0);
                    } else {
                        PalLog.d(TAG, "clickImageBubble 参数为空");
                    }

                }
            }
        });
    }

    /**
     * 初始化下载view状态
     */
    @Override
    public void initDownLoadStatusView(Context context, ChatMsg chatMsg, ChatMsgAdapter.ViewHolder holder,
            ChatMsgAdapter chatMsgAdapter) {
        // A missing holder, message or pie view only logs and returns, leaving the row as it was.
        if (null == holder || null == chatMsg || null == holder.progressPieView) {
            PalLog.d(TAG, "initDownLoadStatusView 参数为空");
            return;
        }

        ChatMsg.Body body = chatMsg.getBody();
        if (body == null) {
            PalLog.d(TAG, "initDownLoadStatusView body为空");
            return;
        }

        if (null == holder.progressPieView) {
            return;
        }

        DownLoadStatus downLoadStatus = body.getDownLoadStatus();
        ProgressData progressData = body.getProgressData();

        // Progress is cleared, the view shown and the base listener attached first. The pie view
        // is then set to the download icon with no click handler, so every branch below starts
        // from the same neutral view.
        chatMsgAdapter.initProgress(null, holder.progressPieView, true);
        chatMsgAdapter.setViewVisible(holder.progressPieView, View.VISIBLE);

        super.initDownloadListener(context, chatMsg, holder, chatMsgAdapter);

        holder.progressPieView.reset();
        holder.progressPieView.setImageDrawable(null);
        holder.progressPieView.setOnClickListener(null);
        holder.progressPieView.setBackground(context.getResources().getDrawable(R.drawable.icon_download));
        // Without stored status or progress, a message still recorded as downloading has its task
        // appended again. Otherwise the plain download icon stays.
        if (null == downLoadStatus || null == progressData) {
            PalLog.d(TAG, "initDownLoadStatusView:downLoadStatus is null>error!");
            /**
             * 此处进行断点续传检查
             */
            if (BackendDownloadResumeManager.INSTANCE.isMessageInDownloading(chatMsg.getId())) {
                PalLog.d(TAG, "initDownLoadStatusView:file is in downloading, resume it!");
                downloadSmallFile(context, chatMsg, holder, chatMsgAdapter);
            }
            return;
        }

        if (DownLoadStatus.INIT == downLoadStatus) {
            holder.progressPieView.setBackground(context.getResources().getDrawable(R.drawable.bg_progress));
        } else if (DownLoadStatus.ON_PROGRESS == downLoadStatus) {
            holder.progressPieView.setBackground(context.getResources().getDrawable(R.drawable.bg_progress));
            // An ongoing download shows its saved fraction and size right away, and later
            // callbacks continue from there.
            chatMsgAdapter.initProgress(progressData, holder.progressPieView, true);
            FileMsgDownload.setFileDownLoadSize(context, progressData, holder.durationTextView);
        } else if (DownLoadStatus.DOWNLOAD_SUCCESS == downLoadStatus) {
            // 等待解密完成
        } else if (DownLoadStatus.PAUSE == downLoadStatus) {

            // A paused message that is still recorded as downloading is restarted through
            // downloadSmallFile. Otherwise it is drawn paused, with the pause icon, full pause
            // progress, the saved fraction and the "pausing" text.
            if (BackendDownloadResumeManager.INSTANCE.isMessageInDownloading(chatMsg.getId())) {
                PalLog.d(TAG, "initDownLoadStatusView:pause state file is downloading!");
                downloadSmallFile(context, chatMsg, holder, chatMsgAdapter);
            } else {
                holder.progressPieView.setBackground(context.getResources().getDrawable(R.drawable.bg_progress));
                holder.progressPieView.setImageResource(R.drawable.icon_load_pause);
                holder.progressPieView.setPauseProgress(100);
                chatMsgAdapter.initProgress(progressData, holder.progressPieView, true);
                chatMsgAdapter.setViewText(holder.durationTextView, context.getString(R.string.pausing));
            }

        } else if (DownLoadStatus.COMPLETE_ERROR == downLoadStatus || DownLoadStatus.DECRYPT_FAILED == downLoadStatus) {
            // Failure clears the progress and shows the fail icon and text; the next tap retries
            // through the click handler.
            chatMsgAdapter.initProgress(null, holder.progressPieView, true);
            holder.progressPieView.setBackground(context.getResources().getDrawable(R.drawable.icon_download_fail));
            chatMsgAdapter.setViewText(holder.durationTextView, context.getString(R.string.failed));
        } else if (DownLoadStatus.DECRYPTING == downLoadStatus) {
            chatMsgAdapter.setViewText(holder.durationTextView, context.getString(R.string.decrypting));
        } else if (DownLoadStatus.DECRYPT_SUCCESS == downLoadStatus) {
            holder.progressPieView.reset();

            // The play icon appears only when the decrypted file exists on disk. Otherwise the
            // reset pie keeps the download icon set above.
            String localMovFile = chatMsg.getBody().getReplacedFilePath();
            if (FileUtils.isFileExists(localMovFile)) {
                holder.progressPieView.setBackground(context.getResources().getDrawable(R.drawable.icon_play));
            }
        }
    }
}
