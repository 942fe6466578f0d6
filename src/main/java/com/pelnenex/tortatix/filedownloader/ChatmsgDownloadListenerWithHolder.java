/*
 * Keeps a ChatMsgAdapter.ViewHolder, given at construction and replaceable via setHolder, while
 * its empty onProgress ignores download updates. Having no tag, it is never matched by
 * FileDownloadTask.removeCallBackWithTag.
 */
package com.pelnenex.tortatix.filedownloader;

import com.pelnenex.tortatix.activity.adapter.ChatMsgAdapter;

public class ChatmsgDownloadListenerWithHolder
        implements DownloaderListener, SetHolderInterface
{
    private ChatMsgAdapter.ViewHolder mHolder;

    public ChatmsgDownloadListenerWithHolder(ChatMsgAdapter.ViewHolder holder)
    {
        this.mHolder = holder;
    }

    @Override
    public void onProgress(ProgressData progressData, DownLoadStatus downloadStatus)
    {

    }

    public ChatMsgAdapter.ViewHolder getmHolder()
    {
        return mHolder;
    }

    @Override
    public void setHolder(ChatMsgAdapter.ViewHolder holder)
    {
        this.mHolder = holder;
    }
}
