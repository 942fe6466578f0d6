/*
 * Deletes up to two files for an image message, the replaced file path and the replaced original
 * image path, each only when it is non-empty and inside the app directory.
 */
package com.pelnenex.tortatix.activity.search.chat.msg.deleter;

import android.text.TextUtils;

import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.utils.FileUtils;

/**
 * 图片
 */

public class ImgMsgDeleter extends BaseMsgDeleter {
    @Override
    public void deleteChatMsg(ChatMsg msg) {
        ChatMsg.Body body = msg.getBody();
        String mainFilePath = getMainFilePath(msg);
        if (!TextUtils.isEmpty(mainFilePath) && isFileInternal(mainFilePath)) {
            FileUtils.deleteFileByPath(mainFilePath);
        }

        // The original image is checked on its own, so it is still deleted when the main path is
        // empty.
        String originImgPath = body.getReplacedOriginImagePath();
        if (!TextUtils.isEmpty(originImgPath) && isFileInternal(originImgPath)) {
            FileUtils.deleteFileByPath(originImgPath);
        }
    }

    @Override
    public String getMainFilePath(ChatMsg msg) {
        ChatMsg.Body body = msg.getBody();
        return body.getReplacedFilePath();
    }
}
