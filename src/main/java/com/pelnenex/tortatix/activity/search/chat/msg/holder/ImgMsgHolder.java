/*
 * Shows an image message as a square thumbnail loaded from the body's replaced file path,
 * requested at item width by item width.
 */
package com.pelnenex.tortatix.activity.search.chat.msg.holder;

import android.view.View;

import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;

public class ImgMsgHolder extends BaseMsgHolder {

    public ImgMsgHolder(View itemView, int itemWidth) {
        super(itemView, itemWidth);
    }

    /**
     * This is the same path that ImgMsgDeleter treats as the main file.
     */
    private String getShowPath(ChatMsg data) {
        ChatMsg.Body body = data.getBody();
        return body.getReplacedFilePath();
    }

    @Override
    public void onBindItemViewHolder(ChatMsg data) {
        super.onBindItemViewHolder(data);
        ImageLoaderUtils.loadPreviewPic(mIvAttachmentImage, getShowPath(data), itemWidth, itemWidth);
    }
}
