/*
 * Drives the file-message bubble in a chat: it shows upload state and progress for sent files, and
 * starts, pauses, resumes, retries and opens downloads for received ones. When a holder is bound,
 * dealSendStatus and initDownLoadStatusView draw the state stored in the message body, and
 * initProgressListener turns a tap on the pie view into the next download step. downloadFile
 * submits work to FileDownloaderManager with one listener per message id, kept in the adapter's
 * map and moved to whichever holder shows the message. Each callback writes progress back into the
 * body. The backend resume cache is filled when a download is submitted and emptied on pause and
 * decrypt outcomes, so rows drawn again can resume downloads that are still running.
 */
package com.pelnenex.tortatix.activity.chat.msgdownload;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.adapter.ChatMsgAdapter;
import com.pelnenex.tortatix.activity.chat.chat_interface.MsgDownloadProgress;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.filedownloader.BackendDownloadResumeManager;
import com.pelnenex.tortatix.filedownloader.DownLoadStatus;
import com.pelnenex.tortatix.filedownloader.DownloaderListenerWithTag;
import com.pelnenex.tortatix.filedownloader.FileDownloaderManager;
import com.pelnenex.tortatix.filedownloader.ProgressData;
import com.pelnenex.tortatix.fileupload.UploadProgressListener;
import com.pelnenex.tortatix.fileupload.breakpointupload.BreakUploadTaskManager;
import com.pelnenex.tortatix.loader.FileDownloader;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.model.UploadFileProgress;
import com.pelnenex.tortatix.utils.ClickUtil;
import com.pelnenex.tortatix.utils.CommonUtil;
import com.pelnenex.tortatix.utils.FileSizeUtil;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.progress.ProgressPieView;

import org.apache.commons.lang3.StringUtils;

public class FileMsgDownload extends BaseMsgDownload implements MsgDownloadProgress {

    private static final String TAG = "FileMsgDownload";
    /**
     * Set only by callDownload, and only for the length of one downloadFile call. It picks
     * appendTask over commitSingleTask, so a direct downloadFile call always sees false.
     */
    private boolean mDownloadTaskAppend = false;

    /**
     * 设置文件已下载的大小
     * @param progressData
     * @param fileSizeTextView
     */
    static void setFileDownLoadSize(Context ctx, ProgressData progressData, TextView fileSizeTextView) {
        // Draws "finished/total" from a progress snapshot. It returns without change on null
        // input, or when both counts are zero, so an empty snapshot keeps the text already shown.
        if (ctx == null || progressData == null || fileSizeTextView == null) {
            return;
        }
        long finishLen = progressData.getmFinishedByteLen();
        long totalByteLen = progressData.getmTotalByteLen();
        if (totalByteLen == 0L && finishLen == 0L) {
            return;
        }
        String final_finished;
        // A zero count is written as the literal "0B" instead of going through the formatter. For
        // example, 0 of 2048 bytes gives "0B" followed by "/" and the formatted 2048.
        if (finishLen == 0L) {
            final_finished = "0B";
        } else {
            final_finished = FileSizeUtil.formatFileSize(finishLen);
        }

        String finished = "/";
        if (totalByteLen == 0L) {
            finished += "0B";
        } else {
            finished += FileSizeUtil.formatFileSize(totalByteLen);
        }
        // The two parts are joined into HTML with the theme color, and Html.fromHtml turns that
        // HTML into the styled text.
        String sizeAndStatusStr = CommonUtil.getHtmlColorStr(ctx, R.color.calendar_selected_theme_color, final_finished, finished);

        fileSizeTextView.setText(Html.fromHtml(sizeAndStatusStr));
    }

    /**
     * 处理send状态
     */
    @Override
    public void dealSendStatus(Context ctx, final ChatMsg chatMsg, final ChatMsgAdapter.ViewHolder viewHolder, ChatMsgAdapter chatMsgAdapter) {
        // The pie view is hidden first, because upload state is shown only in the size text.
        // Upload progress is then drawn by the listener added below.
        chatMsgAdapter.setViewVisible(viewHolder.progressPieView, View.GONE);

        int sendStatus = chatMsg.getSendState();
        // State 2 shows the in-send text and subscribes to upload progress. State 4 only
        // subscribes, 1 shows the size, and 3 and 5 show fixed strings. Any other value leaves the
        // text as it was.
        if (2 == sendStatus) {
            chatMsgAdapter.dealInSendStatus(chatMsg, viewHolder.fileSizeTextView);
            addSubscribeUploadListener(ctx, chatMsg, viewHolder, chatMsgAdapter);
        } else if (1 == sendStatus) {
            String size = FileSizeUtil.formatFileSize(chatMsg.getBody().getOriginfilesize());

            // A received file shows its size followed by the "downloaded" word, with that word
            // colored. A sent file shows only its size.
            if (ChatMsg.isComingMessage(MemoryMgr.getInstance().getSelfCode(), chatMsg)) {
                String downloaded = ctx.getString(R.string.downloaded);
                String sizeStatus = size + " " + downloaded;

                int color = ctx.getResources().getColor(R.color.calendar_selected_theme_color);
                CharSequence info = CommonUtil.getSpannableString(color, sizeStatus, downloaded);
                chatMsgAdapter.setViewText(viewHolder.fileSizeTextView, info);
            } else {
                chatMsgAdapter.setViewText(viewHolder.fileSizeTextView, size);
            }

        } else if (3 == sendStatus) {
            chatMsgAdapter.setViewText(viewHolder.fileSizeTextView, ctx.getString(R.string.upload_fail));
        } else if (4 == sendStatus) {
            addSubscribeUploadListener(ctx, chatMsg, viewHolder, chatMsgAdapter);
        } else if (5 == sendStatus) {
            chatMsgAdapter.setViewText(viewHolder.fileSizeTextView, ctx.getString(R.string.upload_pause));
        }
    }

    /**
     * 下载文件
     * @param context
     * @param chatMsg
     * @param viewHolder
     */
    @Override
    public void downloadFile(final Context context, final ChatMsg chatMsg, ChatMsgAdapter.ViewHolder viewHolder, final ChatMsgAdapter chatMsgAdapter, String filePath){
        ChatMsg.Body body = chatMsg.getBody();
        if (body == null) {
            return;
        }

        // The body content is used as the remote URL. The filePath parameter is the local target
        // handed to the download manager.
        final String remoteUrl= body.getContent();

        viewHolder.progressPieView.setBackground(context.getResources().getDrawable(R.drawable.bg_progress));

        // A listener already in the adapter map is reused, so binding the row again does not start
        // a second listener for the same message. A new one is created and stored only once per
        // message id.
        DownloaderListenerWithTag listener = (DownloaderListenerWithTag) chatMsgAdapter.getDownloadListenerWithTagMap().get(chatMsg.getId());
        if(listener == null){
            listener = new DownloaderListenerWithTag(chatMsg.getId(), viewHolder){

                @Override
                public void onProgress(ProgressData progressData, DownLoadStatus status) {
                    PalLog.d(TAG, "downloadFile onProgress status = " + status);
                    // Every callback stores progress and status in the body.
                    // initDownLoadStatusView reads them back when the row is bound again.
                    body.setProgressData(progressData);
                    body.setDownLoadStatus(status);

                    // Decrypt success is handled before the tag check, so the local path is saved
                    // and the resume entry removed even when the holder now shows another message.
                    if(DownLoadStatus.DECRYPT_SUCCESS == status){
                        String localFilePath = progressData.getLocalPath();
                        PalLog.d(TAG, "downloadFile onProgress localFilePath = " + localFilePath);
                        body.setFilePath(localFilePath);
                        saveOrUpdateChatMsgAsync(chatMsg, false);
                        removeDownloadCache(chatMsg);
                    }

                    // 进度控件的tag为该消息的id时才刷新界面
                    String progressTag = String.valueOf(getmHolder().progressPieView.getTag(-16777214));
                    if (!StringUtils.isEmpty(progressTag) && chatMsg.getId().equals(progressTag)) {//两者都不为空，而且相等
                        //此处onProgress用于更新进度百分比
                        if (DownLoadStatus.ON_PROGRESS == status) {
                            getmHolder().progressPieView.setBackground(context.getResources().getDrawable(R.drawable.bg_progress));
                            chatMsgAdapter.setProgress(progressData, getmHolder().progressPieView, true);
                            setFileDownLoadSize(context, progressData, getmHolder().fileSizeTextView);
                        }else if (DownLoadStatus.PAUSE == status){
                            getmHolder().progressPieView.pause();
                            getmHolder().progressPieView.setImageResource(R.drawable.icon_load_pause);
                            chatMsgAdapter.setViewText(getmHolder().fileSizeTextView, context.getString(R.string.pausing));
                            chatMsgAdapter.setProgress(progressData, getmHolder().progressPieView, true);
                            removeDownloadCache(chatMsg);
                            saveOrUpdateChatMsgAsync(chatMsg, false);
                        }else if(DownLoadStatus.COMPLETE_ERROR == status || DownLoadStatus.DECRYPT_FAILED == status){
                            chatMsgAdapter.setViewText(getmHolder().fileSizeTextView, context.getString(R.string.failed));
                            getmHolder().progressPieView.reset();
                            getmHolder().progressPieView.setImageDrawable(null);
                            getmHolder().progressPieView.setBackground(context.getResources().getDrawable(R.drawable.icon_download_fail));
                            // Only DECRYPT_FAILED removes the resume entry. After COMPLETE_ERROR
                            // the message stays in the cache.
                            if(DownLoadStatus.COMPLETE_ERROR != status){//需要移除后台下载缓存
                                removeDownloadCache(chatMsg);
                            }
                        }else if(DownLoadStatus.DECRYPTING == status){//解密中
                            chatMsgAdapter.setViewText(getmHolder().fileSizeTextView, context.getString(R.string.decrypting));
                        }else if(DownLoadStatus.DECRYPT_SUCCESS == status){
                            // After decrypt success the pie view is reset and hidden, and the
                            // message's row position is refreshed.
                            refreshPicResultWhenSuccess(getmHolder(), chatMsgAdapter, chatMsg);

                        }
                    }
                }
            };
            chatMsgAdapter.getDownloadListenerWithTagMap().put(chatMsg.getId(), listener);
        }

        // The holder is set every time, even on a reused listener, so callbacks reach the current
        // row. The message is then put in the resume cache before the task is submitted.
        listener.setHolder(viewHolder);
        addDownloadCache(chatMsg);

        // A resumed download is appended to the manager's queue. Any other download is committed
        // as a single task.
        if(mDownloadTaskAppend) {
            FileDownloaderManager.getInstance().appendTask(remoteUrl, filePath, listener);
        } else {
            FileDownloaderManager.getInstance().commitSingleTask(remoteUrl, filePath, listener);
        }
    }


    /**
     * 初始化下载状态
     *
     * @param context
     * @param chatMsg
     * @param viewHolder
     */
    @Override
    public void initDownLoadStatusView(Context context, final ChatMsg chatMsg, ChatMsgAdapter.ViewHolder viewHolder, ChatMsgAdapter chatMsgAdapter) {
        // Returns early on a missing message, holder or body, leaving the recycled view as it was.
        if (chatMsg == null || viewHolder == null) {
            PalLog.d(TAG, "initFileDownLoadStatus 参数为空");
            return;
        }
        ChatMsg.Body body = chatMsg.getBody();
        if (body == null) {
            PalLog.d(TAG, "initFileDownLoadStatus body为空");
            return;
        }
        final DownLoadStatus downLoadStatus = body.getDownLoadStatus();
        final ProgressData progressData = body.getProgressData();

        // Holders are reused, so progress is cleared and the pie view shown before any state is
        // read. This stops the previous message's state from showing through.
        chatMsgAdapter.initProgress(null, viewHolder.progressPieView, true);
        chatMsgAdapter.setViewVisible(viewHolder.progressPieView, View.VISIBLE);

        // Points a listener that is still running at this holder, so its later callbacks update
        // this row.
        super.initDownloadListener(context, chatMsg, viewHolder, chatMsgAdapter);

        // The default look is the download icon with no click handler. Because of this,
        // initProgressListener has to run after this method for taps to work.
        viewHolder.progressPieView.reset();
        viewHolder.progressPieView.setOnClickListener(null);
        viewHolder.progressPieView.setImageDrawable(null);
        viewHolder.progressPieView.setBackground(context.getResources().getDrawable(R.drawable.icon_download));

        // State is drawn only when both the status and the progress snapshot exist. A status
        // without a snapshot falls into the resume check below.
        if (downLoadStatus != null && progressData != null) {//若有下载状态和下载百分比,则显示
            if(DownLoadStatus.INIT == downLoadStatus){
                viewHolder.progressPieView.setBackground(context.getResources().getDrawable(R.drawable.bg_progress));
            } else if (DownLoadStatus.ON_PROGRESS == downLoadStatus) {
                viewHolder.progressPieView.setBackground(context.getResources().getDrawable(R.drawable.bg_progress));
                chatMsgAdapter.initProgress(progressData, viewHolder.progressPieView, true);
                setFileDownLoadSize(context, progressData, viewHolder.fileSizeTextView);
            } else if (DownLoadStatus.PAUSE == downLoadStatus) {
                //恢复的时候，如果文件在恢复下载列表中，需要继续下载
                if(BackendDownloadResumeManager.INSTANCE.isMessageInDownloading(chatMsg.getId())) {
                    PalLog.d(TAG, "initDownLoadStatusView:file is in downloading, resume it!");
                    callDownload(context, chatMsg, viewHolder, chatMsgAdapter, true);

                } else {
                    chatMsgAdapter.initProgress(progressData, viewHolder.progressPieView, true);
                    viewHolder.progressPieView.setBackground(context.getResources().getDrawable(R.drawable.bg_progress));
                    viewHolder.progressPieView.setImageResource(R.drawable.icon_load_pause);
                    viewHolder.progressPieView.setPauseProgress(100);
                    chatMsgAdapter.setViewText(viewHolder.fileSizeTextView, context.getString(R.string.pausing));
                }
            } else if (DownLoadStatus.COMPLETE_ERROR == downLoadStatus || DownLoadStatus.DECRYPT_FAILED == downLoadStatus) {
                viewHolder.progressPieView.setProgress(0);
                viewHolder.progressPieView.setBackground(context.getResources().getDrawable(R.drawable.icon_download_fail));
                chatMsgAdapter.setViewText(viewHolder.fileSizeTextView, context.getString(R.string.failed));
            }else if(DownLoadStatus.DECRYPTING == downLoadStatus){
                chatMsgAdapter.setViewText(viewHolder.fileSizeTextView, context.getString(R.string.decrypting));
            }else if(DownLoadStatus.DECRYPT_SUCCESS == downLoadStatus){
                // On success the pie view is hidden only if the replaced file path exists. If the
                // file is gone, the download icon set above stays.
                String localFilePath = chatMsg.getBody().getReplacedFilePath();
                if(FileUtils.isFileExists(localFilePath)){
                    chatMsgAdapter.setViewVisible(viewHolder.progressPieView, View.GONE);
                }
            }
        }else{
            // With no stored state, the message is resumed only if the resume manager still lists
            // it as downloading. Otherwise the plain download icon remains.
            PalLog.d(TAG, "initDownLoadStatusView:downLoadStatus is null>error!");
            //恢复的时候，可能是文件在恢复下载列表中，需要继续下载
            if(BackendDownloadResumeManager.INSTANCE.isMessageInDownloading(chatMsg.getId())) {
                PalLog.d(TAG, "initDownLoadStatusView:file is in downloading, resume it!");
                callDownload(context, chatMsg, viewHolder, chatMsgAdapter, true);
            }
        }
    }

    /**
     * 初始化监听器
     *
     * @param context
     * @param chatMsg
     * @param viewHolder
     */
    @Override
    public void initProgressListener(final Context context, final ChatMsg chatMsg,
                                     final ChatMsgAdapter.ViewHolder viewHolder, final ChatMsgAdapter chatMsgAdapter) {
        // Returns early on a missing message, holder or body, so no click handler is installed.
        if (chatMsg == null || viewHolder == null) {
            PalLog.d(TAG, "initFileProgressListener 参数为空");
            return;
        }
        final ChatMsg.Body body = chatMsg.getBody();
        if (body == null) {
            PalLog.d(TAG, "initFileProgressListener body为空");
            return;
        }

        // This URL is captured once at bind time, and pause, start and remove all address the
        // manager by it.
        final String url = body.getContent();

        // Both progress callbacks are empty, so pie progress changes cause no further action here.
        viewHolder.progressPieView.setOnProgressListener(new ProgressPieView.OnProgressListener() {
            @Override
            public void onProgressChanged(int progress, int max) {

            }

            @Override
            public void onProgressCompleted() {

            }


        });

        // 文件下载ui点击
        viewHolder.progressPieView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Taps that ClickUtil counts as too fast with the argument 500 are dropped, which
                // keeps one tap from sending two commands.
                if (ClickUtil.isFastClick(500)) {
                    PalLog.d(TAG, "initProgressListener:click too fast!");
                    return;
                }
                // The status is read at tap time, not bind time, so it reflects the latest
                // callback written to the body.
                DownLoadStatus downLoadStatus = body.getDownLoadStatus();

                // With no status yet, a fresh download is started through callDownload with
                // isResume false, which commits a single task.
                if (downLoadStatus == null) {//没有下载状态，直接下载

                    viewHolder.progressPieView.setBackground(context.getResources().getDrawable(R.drawable.bg_progress));

                    callDownload(context, chatMsg, viewHolder, chatMsgAdapter, false);
                } else if (downLoadStatus == DownLoadStatus.ON_PROGRESS) {//下载中，点击就是暂停下载
                    // The pause goes to the manager and the message leaves the resume cache. The
                    // pie view itself changes when the PAUSE callback arrives.
                    FileDownloaderManager.getInstance().pause(url);
                    removeDownloadCache(chatMsg);
                } else if (downLoadStatus == DownLoadStatus.PAUSE) {//已暂停，点击就是继续下载
                    viewHolder.progressPieView.resume();
                    viewHolder.progressPieView.setImageDrawable(null);

                    ChatMsg.Body body = chatMsg.getBody();
                    ProgressData progressData = body.getProgressData();
                    setFileDownLoadSize(context, progressData, viewHolder.fileSizeTextView);

                    // The task is restarted by URL and put back in the resume cache. When the
                    // snapshot has a local path, downloadFile is called again with it.
                    // mDownloadTaskAppend is false at that point, so a single task is committed.
                    FileDownloaderManager.getInstance().start(url);
                    addDownloadCache(chatMsg);
                    //点击再下载，需要重新下载
                    String localPath = chatMsg.getBody().getProgressData().getLocalPath();
                    if(!StringUtils.isEmpty(localPath)) {
                        downloadFile(context, chatMsg, viewHolder, chatMsgAdapter, localPath);
                    }
                } else if (downLoadStatus == DownLoadStatus.COMPLETE_ERROR || downLoadStatus == DownLoadStatus.DECRYPT_FAILED) {
                    //点击重试
                    FileDownloaderManager.getInstance().removeTaskByUrl(url);
                    callDownload(context, chatMsg, viewHolder, chatMsgAdapter, false);
                }else if(downLoadStatus == DownLoadStatus.DECRYPT_SUCCESS){
                    //打开文件
                    chatMsgAdapter.clickFileBubble(viewHolder, chatMsg, true);
                }
            }


        });
    }

    /**
     * 往下载缓存中添加文件消息
     *
     * @param chatMsg
     */
    private void addDownloadCache(ChatMsg chatMsg) {
        // Puts the message in the backend resume cache, which isMessageInDownloading checks when a
        // row is drawn again.
        BackendDownloadResumeManager.INSTANCE.addDownloadingMsg(chatMsg);
    }

    /**
     * 往下载缓存中移除一条消息
     *
     * @param chatMsg
     */
    private void removeDownloadCache(ChatMsg chatMsg) {
        // Takes the message out of the resume cache, so a later bind will not resume it
        // automatically.
        BackendDownloadResumeManager.INSTANCE.deleteDownloadMsg(chatMsg);
    }

    /**
     * 下载成功后刷新一条chatmsg
     *
     * @param viewHolder
     * @param chatMsgAdapter
     * @param chatMsg
     */
    private void refreshPicResultWhenSuccess(ChatMsgAdapter.ViewHolder viewHolder, ChatMsgAdapter chatMsgAdapter, ChatMsg chatMsg) {
        // Resets and hides the pie view before refreshing the row, so the redrawn row starts with
        // no progress left on it.
        viewHolder.progressPieView.reset();
        chatMsgAdapter.setViewVisible(viewHolder.progressPieView, View.GONE);
        int pos = chatMsgAdapter.getPositionByChatMsg(chatMsg);
        chatMsgAdapter.notifyDataSetChanged(pos);
    }

    /**
     * 下载文件
     * @param context
     * @param chatMsg
     * @param viewHolder
     * @param chatMsgAdapter
     * @param isResume true:继续下载，false：重新下载
     */
    private void callDownload(Context context, ChatMsg chatMsg, ChatMsgAdapter.ViewHolder viewHolder, ChatMsgAdapter chatMsgAdapter, boolean isResume) {
        ChatMsg.Body body = chatMsg.getBody();
        if (body == null) {
            return;
        }
        // The flag holds isResume only around the downloadFile call and is cleared straight after,
        // so it affects this one submission only.
        mDownloadTaskAppend = isResume;
        String fname = body.getFname();
        // The target is built from the folder for the message's remote code and the body's file
        // name, passed through FileDownloader.getFilePath with 1.
        String filePath = FileUtils.getFolderChatFileWithChatRoom(ChatMsg.getRemoteCode(chatMsg));
        filePath = FileDownloader.getFilePath(filePath, fname, 1);
        downloadFile(context, chatMsg, viewHolder, chatMsgAdapter, filePath);
        mDownloadTaskAppend = false;
    }

    /**
     * 注册文件上传回调进度
     *
     * @param context
     * @param chatMsg
     * @param viewHolder
     */
    private void addSubscribeUploadListener(final Context context, final ChatMsg chatMsg, final ChatMsgAdapter.ViewHolder viewHolder, final ChatMsgAdapter chatMsgAdapter) {
        // Subscribes by message id, and each callback updates the body and this holder.
        BreakUploadTaskManager.getInstance().subscribeUploadListener(chatMsg.getId(), new UploadProgressListener() {
            @Override
            public void onProgress(long finished, long totalByteLen) {
                // When the pie view is missing, the tag check is skipped and the text is still
                // updated. When it exists, callbacks for a message the holder no longer shows are
                // dropped.
                View view = viewHolder.progressPieView;
                if (view != null) {
                    String progressTag = String.valueOf(view.getTag(-16777214));
                    if (StringUtils.isEmpty(progressTag) || !chatMsg.getId().equals(progressTag)) {
                        return;
                    }
                }

                ChatMsg.Body body = chatMsg.getBody();
                UploadFileProgress uploadFileProgress = body.getUploadFileProgress();
                // A message with no stored upload progress gets a new object, which is then
                // written into the body.
                if (uploadFileProgress == null) {
                    uploadFileProgress = new UploadFileProgress();
                }
                long finalFinish = finished;
                // A finished count equal to the total is shown one byte short, so 1000 of 1000
                // shows as 999 until completion is confirmed elsewhere. Counts below the total are
                // shown unchanged.
                if (finished == totalByteLen) {//防止finish>=totalCount,取待确认的UI 展示
                    finalFinish = finished - 1;
                }
                uploadFileProgress.setmUploadByteLen(finalFinish);
                uploadFileProgress.setmTotalByteLen(totalByteLen);
                body.setUploadFileProgress(uploadFileProgress);
                String totalByteLenStr = FileSizeUtil.formatFileSize(totalByteLen);
                String uploadByteLenStr = FileSizeUtil.formatFileSize(finalFinish);

                String sizeAndStatusStr = CommonUtil.getHtmlColorStr(context, R.color.calendar_selected_theme_color, uploadByteLenStr, "/" + totalByteLenStr);
                if (viewHolder.fileSizeTextView != null) {
                    viewHolder.fileSizeTextView.setText(Html.fromHtml(sizeAndStatusStr));
                }
            }
        });
    }


}
