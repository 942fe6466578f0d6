/*
 * Extends the download-progress callbacks with two steps for small video messages: preparing the
 * preview state and downloading the small file. Each step gets the message, its adapter row and
 * the adapter.
 */
package com.pelnenex.tortatix.activity.chat.chat_interface;

import android.content.Context;

import com.pelnenex.tortatix.activity.adapter.ChatMsgAdapter;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;

public interface MovMsgDownLoadProgress extends MsgDownloadProgress {

    public void initPreSmallVideoStatus(Context context, ChatMsg chatMsg, ChatMsgAdapter.ViewHolder viewHolder,
            ChatMsgAdapter chatMsgAdapter);
    // 准备下载远程图片模糊层background

    public void downloadSmallFile(Context context, ChatMsg chatMsg, ChatMsgAdapter.ViewHolder viewHolder,
            ChatMsgAdapter chatMsgAdapter);// 下载远程图片
}
