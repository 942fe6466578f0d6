/*
 * Caches the newest ChatMsg for each user and peer pair in a 200-entry LRU cache held by a lazily
 * created singleton. Entries arrive either from the DAO through onMessageUpdate or directly
 * through saveChatMsg, and both store the same key in the same way. getChatMsg reads the entry
 * back. cleanData, cleanMemory or cleanMapData empty the cache.
 */
package com.pelnenex.tortatix.memory.chat;

import android.util.LruCache;

import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.impl.ChatDaoImpl;
import com.pelnenex.tortatix.memory.BaseMemory;

public class ChatMsgUpdateMemory extends BaseMemory implements ChatDaoImpl.MessageUpdateListener {
    private static final String TAG = "ChatMsgUpdateMemory";
    private static ChatMsgUpdateMemory sChatMsgUpdateMemory;

    /**
     * 清除缓存。
     */
    public static void cleanData() {
        // Does nothing if getInstance was never called, so no instance is built just to clear it.
        if (sChatMsgUpdateMemory != null) {
            sChatMsgUpdateMemory.cleanMapData();
        }
    }

    private void cleanMapData() {
        this.mUpdateMsgLruCache.evictAll();
    }

    public static ChatMsgUpdateMemory getInstance() {
        if (sChatMsgUpdateMemory == null) {
            synchronized (ChatMsgUpdateMemory.class) {
                if (sChatMsgUpdateMemory == null) {
                    sChatMsgUpdateMemory = new ChatMsgUpdateMemory();
                }
            }
        }
        return sChatMsgUpdateMemory;
    }

    private LruCache<String, ChatMsg> mUpdateMsgLruCache;

    /**
     * The key is the two ids joined with no separator, for example "u1" and "p9" give "u1p9".
     */
    private String generalKey(String userId, String chatId) {
        return userId + chatId;
    }

    public ChatMsgUpdateMemory() {
        // sizeOf is not overridden, so each entry counts as 1 and the cache holds at most 200
        // messages. Putting a 201st key evicts the least recently used entry.
        mUpdateMsgLruCache = new LruCache<String, ChatMsg>(200);
    }

    @Override
    public void onMessageUpdate(String userId, String peerId, ChatMsg msg) {
        // LruCache.put throws NullPointerException on a null msg. A later message for the same
        // pair replaces the earlier one.
        mUpdateMsgLruCache.put(generalKey(userId, peerId), msg);
    }

    public void saveChatMsg(String userId, String peerId, ChatMsg msg) {
        mUpdateMsgLruCache.put(generalKey(userId, peerId), msg);
    }

    public ChatMsg getChatMsg(String userId, String peerId) {
        // Returns null when the pair was never stored or has been evicted. A hit marks the entry
        // as most recently used.
        return mUpdateMsgLruCache.get(generalKey(userId, peerId));
    }


    @Override
    public void cleanMemory() {
        cleanMapData();
    }
}
