/*
 * Describes one conversation's cached history and file size. Room id, name, type and the old-cache
 * flag come from a RecentMsg through initWithRecentMsg, while the size is set separately with
 * setCacheSize. sortByCacheSize then orders a list of these in place, largest cache first, through
 * the nested comparator.
 */
package com.pelnenex.tortatix.model.msg.manager;

import com.pelnenex.tortatix.database.dao.domain.RecentMsg;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 聊天消息、文件缓存大小信息
 *
 */
public class ChatRoomFileCacheInfo {
    private String chatRoomId;
    // 聊天室名称或对方名称
    private String chatRoomName;
    private int chatroomType;
    // 当前会话历史消息和文件的缓存大小
    private long cacheSize = 0;
    // 是否包含老版本的缓存文件
    private boolean isHasOldCache = false;

    public long getCacheSize() {
        return cacheSize;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public String getChatRoomName() {
        return chatRoomName;
    }

    public int getChatroomType() {
        return chatroomType;
    }

    /**
     * A null message changes no field, so the room keeps a null id and name and type 0 unless they
     * are set elsewhere.
     */
    public void initWithRecentMsg(RecentMsg msg) {
        if (msg == null) {
            return;
        }
        chatRoomId = msg.getChatroomId();
        chatRoomName = msg.getChatroomName();
        chatroomType = msg.getChatroomType();
        // A clear flag of exactly 0 marks the room as still holding old-version cache files; any
        // other value marks it as having none.
        isHasOldCache = msg.getIsClearOldCache() == 0;
    }

    public boolean isHasOldCache() {
        return isHasOldCache;
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public void setChatRoomName(String chatRoomName) {
        this.chatRoomName = chatRoomName;
    }

    public void setChatroomType(int chatroomType) {
        this.chatroomType = chatroomType;
    }

    public void setHasOldCache(boolean hasOldCache) {
        isHasOldCache = hasOldCache;
    }

    public static class ChatRoomFileCacheInfoComparator implements Comparator<ChatRoomFileCacheInfo> {
        @Override
        public int compare(ChatRoomFileCacheInfo o1, ChatRoomFileCacheInfo o2) {
            if (o1 == null || o2 == null) {
                return 0;
            }
            // 缓存由大到小
            long ret = o2.getCacheSize() - o1.getCacheSize();
            if (ret < 0) {
                return -1;
            } else if (ret > 0) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * 按照缓存大小排序
     */
    public static void sortByCacheSize(List<ChatRoomFileCacheInfo> beans) {
        if (beans == null) {
            return;
        }
        Collections.sort(beans, new ChatRoomFileCacheInfoComparator());
    }
}
