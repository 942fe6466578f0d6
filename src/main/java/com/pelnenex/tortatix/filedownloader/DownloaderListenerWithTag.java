/*
 * A DownloaderListener identified by a string tag that can also hold a ChatMsgAdapter.ViewHolder;
 * the holder is null with the one-argument constructor. FileDownloadTask.removeCallBackWithTag
 * compares this tag with equals to find and drop the listener, so changing it via setmTag changes
 * which removal call matches. The onProgress body is empty.
 */
package com.pelnenex.tortatix.filedownloader;

import com.pelnenex.tortatix.activity.adapter.ChatMsgAdapter;

public class DownloaderListenerWithTag implements DownloaderListener, SetHolderInterface
{
    private String mTag;
    private ChatMsgAdapter.ViewHolder mHolder;

    public DownloaderListenerWithTag(String tag)
    {
        this.mTag = tag;
    }

    public DownloaderListenerWithTag(String tag, ChatMsgAdapter.ViewHolder holder)
    {
        this.mTag = tag;
        this.mHolder = holder;

    }

    @Override
    public void onProgress(ProgressData progressData,DownLoadStatus downloadStatus)
    {

    }

    public String getmTag()
    {
        return mTag;
    }

    public void setmTag(String mTag)
    {
        this.mTag = mTag;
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
