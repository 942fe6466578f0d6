/*
 * Downloads every image entry in a mixed message's list, with all of them driving the one pie
 * progress view of the row. downloadFile walks the list and caches one listener per image in the
 * adapter's map. The first image is keyed by the message id and later ones by the id plus their
 * list index. Each listener writes its status and progress into the shared message body, stores
 * the decrypted path on its own mix entry and saves the message. The status redraw and retry tap
 * follow the single-image flow, except that only COMPLETE_ERROR counts as a failure there.
 */
package com.pelnenex.tortatix.activity.chat.msgdownload;

import android.content.Context;
import android.view.View;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.adapter.ChatMsgAdapter;
import com.pelnenex.tortatix.activity.chat.chat_interface.MsgDownloadProgress;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.filedownloader.DownLoadStatus;
import com.pelnenex.tortatix.filedownloader.DownloaderListenerWithTag;
import com.pelnenex.tortatix.filedownloader.FileDownloaderManager;
import com.pelnenex.tortatix.filedownloader.ProgressData;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.progress.ProgressPieView;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MixImageDownload extends BaseMsgDownload implements MsgDownloadProgress {

    private static final String TAG = " MixImageDownload";

    /**
     * Only hides the row's pie progress view; the body is not read or changed.
     */
    @Override
    public void dealSendStatus(Context context, ChatMsg chatMsgBean, ChatMsgAdapter.ViewHolder viewHolder, ChatMsgAdapter chatMsgAdapter) {
        //hider下载loading
        chatMsgAdapter.setViewVisible(viewHolder.progressPieView, View.GONE);
    }

    @Override
    public void downloadFile(Context context, ChatMsg chatMsgBean, ChatMsgAdapter.ViewHolder viewHolder, ChatMsgAdapter chatMsgAdapter, String localFilePath) {

        // Any null argument or an empty target path ends the call silently, as does a missing body
        // or a mix list that ListUtil.isListAvailable rejects.
        if (context == null || chatMsgBean == null || viewHolder == null || chatMsgAdapter == null || StringUtils.isEmpty(localFilePath)) {
            return;
        }
        final ChatMsg.Body body = chatMsgBean.getBody();
        if (body == null) {
            return;
        }
        final List<ChatMsg.Body.Mix> mixList = body.getMixList();
        if (!ListUtil.isListAvailable(mixList)) {
            return;
        }
        int imageCount = 0;
        for (int i = 0; i < mixList.size(); i++) {
            final ChatMsg.Body.Mix mix = mixList.get(i);
            // Only entries whose type is exactly "image" are downloaded. Other entries are skipped
            // but still advance the index i used in the keys.
            if ("image".equals(mix.getMixType())) {
                String downloadUrl = mix.getContent();
                //下载监听器
                String listenerKey = imageCount++ == 0 ? chatMsgBean.getId() : chatMsgBean.getId() + "_" + i;
                DownloaderListenerWithTag downloaderListenerWithTag = (DownloaderListenerWithTag) chatMsgAdapter.getDownloadListenerWithTagMap().get(listenerKey);
                if (downloaderListenerWithTag == null) {
                    //缓存下载监听器
                    downloaderListenerWithTag = new DownloaderListenerWithTag(chatMsgBean.getId(), viewHolder) {
                        // All image listeners write into the same body fields, so the stored
                        // status and progress reflect whichever image reported last.
                        @Override
                        public void onProgress(ProgressData progressData, DownLoadStatus downLoadStatus) {
                            PalLog.d(TAG, "downloadMixImage " + " onProgress  status = " + downLoadStatus);
                            //更新下载的进度
                            body.setProgressData(progressData);
                            body.setDownLoadStatus(downLoadStatus);
                            // On decryption success the path goes onto this image's own mix entry
                            // rather than the body, and the whole message is saved. No GIF rename
                            // is done here.
                            if (DownLoadStatus.DECRYPT_SUCCESS == downLoadStatus) {
                                String localFilePath = progressData.getLocalPath();
                                PalLog.e(TAG, "downloadMixImage onProgress progressData localFilePath = " + localFilePath);
                                mix.setFilePath(localFilePath);
                                //更新数据库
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
                            // Same state-to-view mapping as the single-image listener, applied to
                            // the row's one shared pie.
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
                                // A failure from any image clears the pie, shows the fail
                                // background and turns autoDownload off for the whole body.
                                getmHolder().progressPieView.reset();
                                getmHolder().progressPieView.setBackground(context.getResources().getDrawable(R.drawable.icon_download_fail));
                                body.setAutoDownLoad(false);
                            } else if (DownLoadStatus.DECRYPT_SUCCESS == downLoadStatus) {
                                refreshPicResultWhenSuccess(getmHolder(), chatMsgAdapter, chatMsgBean);
                            }
                        }
                    };
                    // Cached under the per-image key, so each image keeps its own listener across
                    // rebinds.
                    chatMsgAdapter.getDownloadListenerWithTagMap().put(listenerKey, downloaderListenerWithTag);
                }
                // Rebinds to the holder passed in now, because a reused listener may still refer
                // to an earlier holder.
                downloaderListenerWithTag.setHolder(viewHolder);
                //下载
                FileDownloaderManager.getInstance().commitSingleTask(downloadUrl, localFilePath, downloaderListenerWithTag);
            }
        }
    }

    /**
     * Clears and hides the pie, then asks the adapter to redraw only this message's position.
     */
    private void refreshPicResultWhenSuccess(ChatMsgAdapter.ViewHolder viewHolder, ChatMsgAdapter chatMsgAdapter, ChatMsg chatMsgBean) {
        viewHolder.progressPieView.reset();
        //下载完成，不显示进度
        chatMsgAdapter.setViewVisible(viewHolder.progressPieView, View.GONE);
        chatMsgAdapter.notifyDataSetChanged(chatMsgAdapter.getPositionByChatMsg(chatMsgBean));
    }

    /**
     * Unlike the single-image version, the listener setup runs before the stored status is read;
     * the pie is then reset with null progress and made visible.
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
        //下载监听器初始化
        super.initDownloadListener(context, chatMsgBean, viewHolder, chatMsgAdapter);

        DownLoadStatus downLoadStatus = body.getDownLoadStatus();
        ProgressData progressData = body.getProgressData();

        chatMsgAdapter.initProgress(null, viewHolder.progressPieView, true);
        // 加载进度条和加载贴图的容器
        chatMsgAdapter.setViewVisible(viewHolder.progressPieView, View.VISIBLE);
        // A null status leaves the cleared pie visible and stops. INIT, DOWNLOAD_SUCCESS and
        // DECRYPTING match branches that change nothing further.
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
            // Restores the shared saved progress, which is whatever the last reporting image
            // stored.
            chatMsgAdapter.initProgress(progressData, viewHolder.progressPieView, true);
        } else if (DownLoadStatus.DOWNLOAD_SUCCESS == downLoadStatus) {

        } else if (DownLoadStatus.PAUSE == downLoadStatus) {
            //下载进度前的图片显示成暂停下载状态
            chatMsgAdapter.initProgress(progressData, viewHolder.progressPieView, true);
            viewHolder.progressPieView.setBackground(context.getResources().getDrawable(R.drawable.bg_progress));
            viewHolder.progressPieView.setImageResource(R.drawable.icon_load_pause);

        } else if (DownLoadStatus.COMPLETE_ERROR == downLoadStatus) {
            //下载进度前的图片显示成失败下载状态
            chatMsgAdapter.initProgress(null, viewHolder.progressPieView, true);
            // Only COMPLETE_ERROR shows the fail background here. A stored DECRYPT_FAILED matches
            // no branch and leaves the cleared pie visible.
            viewHolder.progressPieView.setBackground(context.getResources().getDrawable(R.drawable.icon_download_fail));
        } else if (DownLoadStatus.DECRYPTING == downLoadStatus) {

        } else if (DownLoadStatus.DECRYPT_SUCCESS == downLoadStatus) {
            //下载进度前的图片显示成功下载状态隐藏
            chatMsgAdapter.setViewVisible(viewHolder.progressPieView, View.GONE);
        }
    }

    /**
     * Installs a pie progress listener that only logs completion, then a click handler for retry.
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
        // The progress listener is already set when the message or body turns out missing; only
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
                // Retry is offered only for COMPLETE_ERROR. The body is marked ON_PROGRESS with
                // autoDownload on and the row is redrawn, while the pie and the saved progress are
                // left as they were.
                if (body.getDownLoadStatus() == DownLoadStatus.COMPLETE_ERROR) {
                    body.setAutoDownLoad(true);
                    body.setDownLoadStatus(DownLoadStatus.ON_PROGRESS);
                    chatMsgAdapter.notifyDataSetChanged(chatMsgAdapter.getPositionByChatMsg(chatMsgBean));
                }
            }
        });
    }

}
