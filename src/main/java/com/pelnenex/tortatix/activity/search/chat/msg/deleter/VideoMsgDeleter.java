/*
 * A video message has two files, a local preview image and the replaced video file, and each is
 * deleted only when non-empty and inside the app directory.
 */
package com.pelnenex.tortatix.activity.search.chat.msg.deleter;

import android.text.TextUtils;

import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.utils.FileUtils;

/**
 * 视频
 */

public class VideoMsgDeleter extends BaseMsgDeleter {
    @Override
    public void deleteChatMsg(ChatMsg msg) {
        ChatMsg.Body body = msg.getBody();
        // The preview is removed first and on its own, so a missing video path still clears the
        // preview.
        String previewFilePath = body.getLocalPreviewImageUrl();
        if (!TextUtils.isEmpty(previewFilePath) && isFileInternal(previewFilePath)) {
            FileUtils.deleteFileByPath(previewFilePath);
        }

        String mainFilePath = getMainFilePath(msg);
        if (!TextUtils.isEmpty(mainFilePath) && isFileInternal(mainFilePath)) {
            FileUtils.deleteFileByPath(mainFilePath);
        }
    }

    @Override
    public String getMainFilePath(ChatMsg msg) {
        ChatMsg.Body body = msg.getBody();
        return body.getReplacedFilePath();
    }

    /**
     * The base class returns null here; this override exposes the local preview image path.
     */
    @Override
    public String getPreviewFilePath(ChatMsg msg) {
        ChatMsg.Body body = msg.getBody();
        return body.getLocalPreviewImageUrl();
    }
}
