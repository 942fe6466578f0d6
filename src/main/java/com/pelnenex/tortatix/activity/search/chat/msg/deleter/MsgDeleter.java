package com.pelnenex.tortatix.activity.search.chat.msg.deleter;

import com.pelnenex.tortatix.database.dao.domain.ChatMsg;

/**
 * 聊天消息删除接口
 */

public interface MsgDeleter {
    /**
     * 删除聊天消息,注意：需要防止误删非app内部的文件
     *
     * @param msg
     */
    void deleteChatMsg(ChatMsg msg);

    /**
     * 获取消息对应的图片或文件路径
     *
     * @param msg
     * @return
     */
    String getMainFilePath(ChatMsg msg);

    /**
     * 预览图片
     *
     * @param msg
     * @return
     */
    String getPreviewFilePath(ChatMsg msg);
}
