/*
 * Provides two helpers shared by chat message downloaders. initDownloadListener points a download
 * listener that is still running at the view holder now showing the message.
 * saveOrUpdateChatMsgAsync writes a message to the database off the UI thread, and can first fill
 * in the original file size from the local file.
 */
package com.pelnenex.tortatix.activity.chat.msgdownload;

import android.content.Context;

import com.pelnenex.tortatix.activity.adapter.ChatMsgAdapter;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.filedownloader.DownloaderListener;
import com.pelnenex.tortatix.filedownloader.SetHolderInterface;

import bolts.Task;

import java.io.File;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

public class BaseMsgDownload {

    /**
     * 从缓存更新下载的listener
     * @param ctx
     * @param chatMsg
     * @param holder
     */
    public void initDownloadListener(final Context ctx, final ChatMsg chatMsg, final ChatMsgAdapter.ViewHolder holder, final ChatMsgAdapter chatMsgAdapter){
        // The adapter keeps one listener per message id, so a callback that is still running can
        // be moved to a recycled holder instead of updating the row it was first bound to.
        DownloaderListener listener = (DownloaderListener) chatMsgAdapter.getDownloadListenerWithTagMap().get(chatMsg.getId());
        // Only listeners that implement SetHolderInterface can be moved to a new holder; any other
        // listener keeps its old holder.
        if(listener != null && listener instanceof SetHolderInterface){
            ((SetHolderInterface)listener).setHolder(holder);
        }
    }

    /**
     * 异步保存或者修改聊天消息到数据库
     *
     * @param chatMsg
     * @param isNeedCheckFileSize
     */
    protected void saveOrUpdateChatMsgAsync(final ChatMsg chatMsg, final boolean isNeedCheckFileSize) {
        // The work runs on Task.BACKGROUND_EXECUTOR and the returned task is ignored, so callers
        // get neither the result nor any failure.
        Task.call(new Callable<ChatMsg>() {
            @Override
            public ChatMsg call() {
                if (isNeedCheckFileSize) {
                    ChatMsg.Body body = chatMsg.getBody();
                    String filePath = body.getFilePath();
                    // The size is filled only when a path exists and no size is stored yet. For a
                    // file that is not there, File.length gives 0, so the size stays 0.
                    if (!StringUtils.isEmpty(filePath) && body.getOriginfilesize() == 0L) {
                        File file = new File(filePath);
                        body.setOriginfilesize(file.length());
                    }
                }
                BizFactory.getBizImpl(ChatBizImpl.class).saveOrUpdateChatMsg(ChatMsg.isTroopMsg(chatMsg), ChatMsg.getRemoteCode(chatMsg), chatMsg, false);
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
    }
}
