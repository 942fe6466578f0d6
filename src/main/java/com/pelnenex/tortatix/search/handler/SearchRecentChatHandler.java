/*
 * Caches the map from chat code to most recent message time, loading it from RecentMsgBizImpl on
 * first access. cleanData drops it so the next call reloads, and both methods lock on the class.
 */
package com.pelnenex.tortatix.search.handler;

import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.RecentMsgBizImpl;

import java.util.Map;

/**
 * 描述：职责：搜索有关联的（有消息的）单聊和群聊
 */

public class SearchRecentChatHandler {

    private static Map<String, Long> recentMsgTimeMap = null;

    public static synchronized void cleanData() {
        recentMsgTimeMap = null;
    }

    public static synchronized Map<String, Long> getRecentMsgTimeMap() {
        if (recentMsgTimeMap != null) {
            return recentMsgTimeMap;
        }

        // A null result leaves the cache empty, so the next call queries again.
        recentMsgTimeMap = BizFactory.getBizImpl(RecentMsgBizImpl.class).queryRecentTimeMap();

        return recentMsgTimeMap;
    }
}
