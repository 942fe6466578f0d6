/*
 * Shows the first image part of a mixed message as a square thumbnail sized to the item width.
 */
package com.pelnenex.tortatix.activity.search.chat.msg.holder;

import android.view.View;

import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;

import java.util.List;

public class MixMsgHolder extends BaseMsgHolder {

    public MixMsgHolder(View itemView, int itemWidth) {
        super(itemView, itemWidth);
    }

    /**
     * Unlike MixMsgDeleter.getMainFilePath, this returns the first image part even when its path
     * is empty, and it also handles a null body; when there is no image part, the result is an
     * empty string.
     */
    private String getShowPath(ChatMsg data) {
        ChatMsg.Body body = data.getBody();
        if (body == null) {
            return "";
        }
        List<ChatMsg.Body.Mix> mixs = body.getMixList();
        if (mixs == null || mixs.size() <= 0) {
            return "";
        }
        for (int i = 0; i < mixs.size(); i++) {
            ChatMsg.Body.Mix mix = mixs.get(i);
            if ("image".equals(mix.getMixType())) {
                return mix.getReplacedFilePath();
            }
        }
        return "";
    }

    @Override
    public void onBindItemViewHolder(ChatMsg data) {
        super.onBindItemViewHolder(data);
        ImageLoaderUtils.loadPreviewPic(mIvAttachmentImage, getShowPath(data), itemWidth, itemWidth);
    }
}
