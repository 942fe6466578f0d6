/*
 * Caches the latest RecentMsg for each chat id in a concurrent map held by a lazily created
 * singleton. The DAO listener callbacks keep the map in step with the database: onRecentUpdate
 * stores an entry, onCleanOne drops one, and onCleanAll empties the map. saveRecentMsg and
 * getRecentMsg give direct access, and the static cleanData clears the map without creating an
 * instance.
 */
package com.pelnenex.tortatix.memory.chat;

import com.pelnenex.tortatix.database.dao.domain.RecentMsg;
import com.pelnenex.tortatix.database.dao.impl.RecentMsgDaoImpl;

import java.util.concurrent.ConcurrentHashMap;

public class RecentMsgMemory implements RecentMsgDaoImpl.RecentMsgUpdateListener {

    private static RecentMsgMemory sRecentMsgMemory;

    public static void cleanData() {
        if (sRecentMsgMemory != null) {
            sRecentMsgMemory.cleanMapData();
        }
    }

    private void cleanMapData() {
        mRecentMsgCache.clear();
    }

    public static RecentMsgMemory getInstance() {
        if (sRecentMsgMemory == null) {
            synchronized (RecentMsgMemory.class) {
                if (sRecentMsgMemory == null) {
                    sRecentMsgMemory = new RecentMsgMemory();
                }
            }
        }
        return sRecentMsgMemory;
    }

    private ConcurrentHashMap<String, RecentMsg> mRecentMsgCache;

    public RecentMsgMemory() {
        // 30 is only the starting capacity. The map has no size limit and grows with every
        // distinct chat id.
        mRecentMsgCache = new ConcurrentHashMap<>(30);
    }

    public void saveRecentMsg(String chatId, RecentMsg msg) {
        // Has the same effect as onRecentUpdate. A null chatId or msg throws NullPointerException
        // in ConcurrentHashMap.
        mRecentMsgCache.put(chatId, msg);
    }

    public RecentMsg getRecentMsg(String chatId) {
        // Returns null for a chat that was never saved or has been removed by onCleanOne or
        // onCleanAll.
        return mRecentMsgCache.get(chatId);
    }


    @Override
    public void onRecentUpdate(String chatId, RecentMsg msg) {
        mRecentMsgCache.put(chatId, msg);
    }

    @Override
    public void onCleanAll() {
        mRecentMsgCache.clear();
    }

    @Override
    public void onCleanOne(String chatId) {
        mRecentMsgCache.remove(chatId);
    }

}
