/*
 * Note messages delete only the first image path that the note binder extracts from the body's app
 * data. When that list is unavailable, the result is null and nothing is deleted.
 */
package com.pelnenex.tortatix.activity.search.chat.msg.deleter;

import com.pelnenex.tortatix.activity.adapter.chat.NoteChatMsgBinder;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.utils.ListUtil;

import java.util.List;

/**
 * 笔记
 */

public class NoteMsgDeleter extends BaseMsgDeleter {
    @Override
    public String getMainFilePath(ChatMsg msg) {
        List<String> paths = NoteChatMsgBinder.INSTANCE.getImgPaths(msg.getBody().getAppData());
        if (ListUtil.isListAvailable(paths)) {
            return paths.get(0);
        }
        return null;
    }
}
