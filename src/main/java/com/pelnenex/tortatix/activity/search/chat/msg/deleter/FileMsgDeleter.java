/*
 * File messages keep the base deletion behaviour and supply only the body's replaced file path as
 * the file to delete.
 */
package com.pelnenex.tortatix.activity.search.chat.msg.deleter;

import com.pelnenex.tortatix.database.dao.domain.ChatMsg;

/**
 * 文件
 */

public class FileMsgDeleter extends BaseMsgDeleter {
    @Override
    public String getMainFilePath(ChatMsg msg) {
        ChatMsg.Body body = msg.getBody();
        return body.getReplacedFilePath();
    }
}
