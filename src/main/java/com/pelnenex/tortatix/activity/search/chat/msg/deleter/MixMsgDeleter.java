/*
 * Handles messages whose body holds a list of mixed parts, and acts only on parts whose mix type
 * is "image"; a null or unavailable list does nothing and returns early.
 */
package com.pelnenex.tortatix.activity.search.chat.msg.deleter;

import android.text.TextUtils;

import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.ListUtil;

import java.util.List;

/**
 * 混合
 */

public class MixMsgDeleter extends BaseMsgDeleter {
    @Override
    public void deleteChatMsg(ChatMsg msg) {
        ChatMsg.Body body = msg.getBody();
        List<ChatMsg.Body.Mix> mixs = body.getMixList();
        if (!ListUtil.isListAvailable(mixs)) {
            return;
        }
        // Every image part's file is deleted, not just the first, and each one passes the
        // emptiness and app directory checks separately.
        for (int i = 0; i < mixs.size(); i++) {
            ChatMsg.Body.Mix mix = mixs.get(i);
            if ("image".equals(mix.getMixType())) {
                String filePath = mix.getReplacedFilePath();
                if (!TextUtils.isEmpty(filePath) && isFileInternal(filePath)) {
                    FileUtils.deleteFileByPath(filePath);
                }
            }
        }
    }

    @Override
    public String getMainFilePath(ChatMsg msg) {
        ChatMsg.Body body = msg.getBody();
        List<ChatMsg.Body.Mix> mixs = body.getMixList();
        if (!ListUtil.isListAvailable(mixs)) {
            return "";
        }
        // Returns the first image part with a non-empty path and skips image parts with empty
        // paths, e.g. parts [text, image "", image "a"] give "a". If no part qualifies, the result
        // is an empty string.
        for (int i = 0; i < mixs.size(); i++) {
            ChatMsg.Body.Mix mix = mixs.get(i);
            if ("image".equals(mix.getMixType())) {
                String filePath = mix.getReplacedFilePath();
                if (!TextUtils.isEmpty(filePath)) {
                    return filePath;
                }
            }

        }
        return "";
    }
}
