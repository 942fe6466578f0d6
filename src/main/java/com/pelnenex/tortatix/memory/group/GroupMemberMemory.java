/*
 * Caches the member lists of up to 20 groups, keyed by chat id, in an LRU cache held by a lazily
 * created singleton. The DAO calls onGroupMemberChange when a group's membership changes, and that
 * removes the group's entry so the next getGroupMemberList returns null. cleanData evicts every
 * entry.
 */
package com.pelnenex.tortatix.memory.group;

import android.util.LruCache;

import com.pelnenex.tortatix.database.dao.domain.GroupUserRelate;
import com.pelnenex.tortatix.database.dao.impl.GroupUserRelateDaoImpl;

import java.util.List;

public class GroupMemberMemory implements GroupUserRelateDaoImpl.GroupMemberChangeListener {
    private static GroupMemberMemory sGroupMemberMemory;

    public static void cleanData() {
        if (sGroupMemberMemory != null) {
            sGroupMemberMemory.cleanMapData();
        }
    }

    private void cleanMapData() {
        this.mGroupMemberListMap.evictAll();
    }

    public static GroupMemberMemory getInstance() {
        if (sGroupMemberMemory == null) {
            synchronized (GroupMemberMemory.class) {
                if (sGroupMemberMemory == null) {
                    sGroupMemberMemory = new GroupMemberMemory();
                }
            }
        }
        return sGroupMemberMemory;
    }

    private LruCache<String, List<GroupUserRelate>> mGroupMemberListMap;

    public GroupMemberMemory() {
        // Each list counts as one entry whatever its length, so a 21st group evicts the least
        // recently used one.
        mGroupMemberListMap = new LruCache<>(20);
    }

    public void saveGroupMemberList(String chatId, List<GroupUserRelate> list) {
        // The list object itself is stored, so later changes the caller makes to it show up in
        // what getGroupMemberList returns.
        mGroupMemberListMap.put(chatId, list);
    }

    public List<GroupUserRelate> getGroupMemberList(String chatId) {
        return mGroupMemberListMap.get(chatId);
    }

    @Override
    public void onGroupMemberChange(String groupId) {
        // The groupId is used as the cache key, which matches entries saved under the same chat id
        // string.
        mGroupMemberListMap.remove(groupId);
    }
}
