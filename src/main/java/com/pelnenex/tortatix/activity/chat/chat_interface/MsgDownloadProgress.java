/*
 * Callbacks for a chat message row backed by a remote file: set up the download status view,
 * handle the send status, download the file for a given user code and attach a progress listener.
 * Each method gets the context, message, row holder and adapter so it can update that row.
 */
package com.pelnenex.tortatix.activity.chat.chat_interface;

import android.content.Context;

import com.pelnenex.tortatix.activity.adapter.ChatMsgAdapter;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;

public interface MsgDownloadProgress {

    public void initDownLoadStatusView(Context context, ChatMsg chatMsg, ChatMsgAdapter.ViewHolder viewHolder,
            ChatMsgAdapter chatMsgAdapter);
    // 判断下载状态
    public void dealSendStatus(Context context, ChatMsg chatMsg, ChatMsgAdapter.ViewHolder viewHolder,
            ChatMsgAdapter chatMsgAdapter);
    // 对发送的消息状态的处理

    public void downloadFile(Context context, ChatMsg chatMsg, ChatMsgAdapter.ViewHolder viewHolder,
            ChatMsgAdapter chatMsgAdapter, String myUsercode);
    // 下载远程文件

    public void initProgressListener(Context context, ChatMsg chatMsg, ChatMsgAdapter.ViewHolder viewHolder,
            ChatMsgAdapter chatMsgAdapter);// 初始化进度监听
}
