/*
 * Searches a cached list of friends for a keyword and returns the sorted matches as a SearchGroup.
 * searchFriends fills the cache from querySearchEntityFriendList on first use. It then sends input
 * made only of ASCII letters and digits to fuzzySearch and any other input to exactSearch. Both
 * build deep clones of the matching friends, attach a match range to each clone and sort the
 * clones before returning. Unlike the contact search, there is no robot filter and no recent-time
 * step. The static cache and code map are guarded by the class lock.
 */
package com.pelnenex.tortatix.search.handler;

import android.text.TextUtils;

import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.UserBizImpl;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchEntityContact;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchGroup;
import com.pelnenex.tortatix.database.fts.entity.ExpandRange;
import com.pelnenex.tortatix.search.sort.BaseSortData;
import com.pelnenex.tortatix.search.sort.SearchSortUtil;
import com.pelnenex.tortatix.utils.CommonUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchFriendsHandler {

    /**
     * Logs under the same tag string as SearchContactHandler, so lines from both handlers share
     * one tag.
     */
    private static final String TAG = "SearchContactHandler";

    /**
     * Friend cache, each entry holding sort data under keys 1 (username), 2 (memo name) and 3
     * (nickname). It is loaded only while empty and emptied by clear(). The scans reset per-item
     * ranges on it, so reads and writes run under the class lock.
     */
    private static List<SearchEntityContact> mAllContactList = new ArrayList<>();

    /**
     * Maps each cached friend's code to itself; it is rebuilt together with the cache and emptied
     * by clear().
     */
    private static Map<String, String> sUserCodeMap = new HashMap<>();

    /**
     * Empties both caches under the class lock so the next searchFriends reloads from the
     * database. Unlike SearchContactHandler.clear(), it leaves the recent-chat data alone and does
     * not catch exceptions.
     */
    public static synchronized void clear() {
        mAllContactList.clear();
        sUserCodeMap.clear();
    }

    /**
     * Substring search for input that is not purely ASCII letters and digits. It returns null for
     * empty content or an empty cache; otherwise it returns a sorted list, possibly empty, of
     * clones that carry the match range, skipping any item whose clone is null.
     */
    private static List<SearchEntityContact> exactSearch(String content) {
        if (TextUtils.isEmpty(content)) {
            PalLog.d(TAG, "exactSearch content is null>error!");
            return null;
        }
        if (!ListUtil.isListAvailable(mAllContactList)) {
            PalLog.d(TAG, "exactSearch mAllContactList is null>error!");
            return null;
        }
        List<SearchEntityContact> searchEntityGroupNameList = new ArrayList<>();
        for (SearchEntityContact item : mAllContactList) {
            // Resets the range left on the cached item by an earlier scan; results carry their
            // range only on the clone.
            item.setExpandRange(null);
            ExpandRange expandRange = getExactMatchRange(item.getUsername(), item.getMemoname(), item.getNickname(), content);
            if (expandRange != null) {
                SearchEntityContact clone = CommonUtil.deepCloneObject(item);
                if (clone == null) {
                    continue;
                }

                clone.setExpandRange(expandRange);
                searchEntityGroupNameList.add(clone);
            }
        }

        // 排序
        sortSearchEntityContactList(searchEntityGroupNameList);
        return searchEntityGroupNameList;
    }

    /**
     * Tries the substring match first, falls back to the full-spelling and first-letter matching
     * of getFuzzyMatchRange, and then sorts the clones. It returns null under the same conditions
     * as exactSearch.
     */
    private static List<SearchEntityContact> fuzzySearch(String content) {
        if (TextUtils.isEmpty(content)) {
            PalLog.d(TAG, "fuzzySearch content is null>error!");
            return null;
        }
        if (!ListUtil.isListAvailable(mAllContactList)) {
            PalLog.d(TAG, "fuzzySearch mAllContactList is null>error!");
            return null;
        }
        List<SearchEntityContact> searchEntityContactList = new ArrayList<>();
        for (SearchEntityContact item : mAllContactList) {
            item.setExpandRange(null);
            ExpandRange expandRange = getExactMatchRange(item.getUsername(), item.getMemoname(), item.getNickname(), content);
            if (expandRange == null) {
                expandRange = getFuzzyMatchRange(item.getBaseSortDataMap(), content);
            }

            if (expandRange != null) {
                SearchEntityContact clone = CommonUtil.deepCloneObject(item);
                if (clone == null) {
                    continue;
                }

                clone.setExpandRange(expandRange);
                searchEntityContactList.add(clone);
            }
        }

        // 排序
        sortSearchEntityContactList(searchEntityContactList);
        return searchEntityContactList;
    }

    // 字段: 1 用户名, 2 备注, 3 昵称; 匹配类型 0 直接匹配
    private static ExpandRange getExactMatchRange(String username, String memoname,
                                                  String nickname, String content) {
        // Checks the memo (key 2), then the username (key 1), then the nickname (key 3), and the
        // first hit wins, always with match type 0. The nickname is examined only if the username
        // is non-empty, so an empty username yields null once the memo has missed.
        if (TextUtils.isEmpty(content)) {
            PalLog.d(TAG, "getExactMatchRange content is null>error!");
            return null;
        }

        // Upper-casing both sides makes the letter match ignore case. For example, with an empty
        // memo, content "wang" against username "xWang" gives "XWANG".indexOf("WANG") = 1, which
        // yields field 1, offset 1 and count 4.
        content = content.toUpperCase();
        int count = content.length();

        boolean memonameAvailable = TextUtils.isEmpty(memoname) ? false : true;
        boolean nicknameAvailable = TextUtils.isEmpty(nickname) ? false : true;
        boolean usernameAvailable = TextUtils.isEmpty(username) ? false : true;

        // 备注
        if (memonameAvailable) {
            memoname = memoname.toUpperCase();
            int offset = memoname.indexOf(content);
            if (offset != -1) {
                ExpandRange expandRange = new ExpandRange();
                expandRange.setMatchType(0);
                expandRange.setMatchFieldKey(2);
                expandRange.setOffset(offset);
                expandRange.setCount(count);
                return expandRange;
            }
        }

        // 用户名
        if (usernameAvailable) {
            username = username.toUpperCase();
            int offset = username.indexOf(content);
            if (offset != -1) {
                ExpandRange expandRange = new ExpandRange();
                expandRange.setMatchType(0);
                expandRange.setMatchFieldKey(1);
                expandRange.setOffset(offset);
                expandRange.setCount(count);
                return expandRange;
            }

            if (nicknameAvailable) {
                nickname = nickname.toUpperCase();
                offset = nickname.indexOf(content);
                if (offset != -1) {
                    ExpandRange expandRange = new ExpandRange();
                    expandRange.setMatchType(0);
                    expandRange.setMatchFieldKey(3);
                    expandRange.setOffset(offset);
                    expandRange.setCount(count);
                    return expandRange;
                }
            }
        } else {
            PalLog.d(TAG, "getExactMatchRange username is null>error!");
            return null;
        }
        return null;
    }

    // 匹配类型: 2 全拼, 1 简拼
    private static ExpandRange getFuzzyMatchRange(Map<Integer, BaseSortData> baseSortDataMap, String content) {
        // Every full-spelling attempt (type 2, in the order memo, username, nickname) runs before
        // any first-letter attempt (type 1, same order). Returns null on empty content or when no
        // attempt hits.
        if (TextUtils.isEmpty(content)) {
            PalLog.d(TAG, "getFuzzyMatchRange content is null>error!");
            return null;
        }

        content = content.toUpperCase();

        // 备注全拼
        BaseSortData memonameSortData = baseSortDataMap.get(2);
        // SearchSortUtil computes the offset and count; this method only stamps the match type and
        // field key.
        ExpandRange memonameExpandRange = SearchSortUtil.getExpandRangeByBaseSortData(content, memonameSortData);
        if (memonameExpandRange != null) {
            memonameExpandRange.setMatchType(2);
            memonameExpandRange.setMatchFieldKey(2);
            return memonameExpandRange;
        }
        // 用户名全拼
        BaseSortData usernameSortData = baseSortDataMap.get(1);
        ExpandRange usernameExpandRange = SearchSortUtil.getExpandRangeByBaseSortData(content, usernameSortData);
        if (usernameExpandRange != null) {
            usernameExpandRange.setMatchType(2);
            usernameExpandRange.setMatchFieldKey(1);
            return usernameExpandRange;
        }
        // 昵称全拼
        BaseSortData nicknameSortData = baseSortDataMap.get(3);
        ExpandRange nicknameExpandRange = SearchSortUtil.getExpandRangeByBaseSortData(content, nicknameSortData);
        if (nicknameExpandRange != null) {
            nicknameExpandRange.setMatchType(2);
            nicknameExpandRange.setMatchFieldKey(3);
            return nicknameExpandRange;
        }

        if (memonameSortData != null) {
            // 备注简拼
            String firstSpell = memonameSortData.getFirstSpell();
            if (!TextUtils.isEmpty(firstSpell)) {
                // Substring search in the first letters: with firstSpell "LXM", content "xm"
                // becomes "XM", giving offset 1, count 2, type 1 and field 2.
                int offset = firstSpell.indexOf(content);
                if (offset != -1) {
                    ExpandRange expandRange = new ExpandRange();
                    expandRange.setMatchType(1);
                    expandRange.setMatchFieldKey(2);
                    expandRange.setOffset(offset);
                    expandRange.setCount(content.length());
                    return expandRange;
                }
            }
        }

        if (usernameSortData != null) {
            // 用户名简拼
            String firstSpell = usernameSortData.getFirstSpell();
            if (!TextUtils.isEmpty(firstSpell)) {
                int offset = firstSpell.indexOf(content);
                if (offset != -1) {
                    ExpandRange expandRange = new ExpandRange();
                    expandRange.setMatchType(1);
                    expandRange.setMatchFieldKey(1);
                    expandRange.setOffset(offset);
                    expandRange.setCount(content.length());
                    return expandRange;
                }
            }
        }

        if (nicknameSortData != null) {
            // 昵称简拼
            String firstSpell = nicknameSortData.getFirstSpell();
            if (!TextUtils.isEmpty(firstSpell)) {
                int offset = firstSpell.indexOf(content);
                if (offset != -1) {
                    ExpandRange expandRange = new ExpandRange();
                    expandRange.setMatchType(1);
                    expandRange.setMatchFieldKey(3);
                    expandRange.setOffset(offset);
                    expandRange.setCount(content.length());
                    return expandRange;
                }
            }
        }

        return null;
    }

    /**
     * Returns null for empty content, a cache that cannot be loaded, or no matches. Otherwise it
     * returns a SearchGroup of type 0 holding the clones, already sorted by the scan.
     */
    public static SearchGroup<SearchEntityContact> searchFriends(String content) {
        PalLog.d(TAG, "searchFriends content=" + content);
        if (TextUtils.isEmpty(content)) {
            PalLog.d(TAG, "searchFriends content is null>error!");
            return null;
        }

        // The lock covers the lazy load. The searches below take it again, so clear() cannot
        // empty the cache while they read it.
        synchronized (SearchFriendsHandler.class) {
            if (!ListUtil.isListAvailable(mAllContactList)) {
                // Queried only while the cache is empty. An empty or unavailable result leaves the
                // cache and the code map as they were, so the next call queries again.
                List<SearchEntityContact> searchEntityContactList = BizFactory.getBizImpl(UserBizImpl.class).querySearchEntityFriendList();
                if (ListUtil.isListAvailable(searchEntityContactList)) {
                    sUserCodeMap.clear();
                    for (SearchEntityContact searchEntityContact : searchEntityContactList) {
                        sUserCodeMap.put(searchEntityContact.getCode(), searchEntityContact.getCode());

                        // Keys follow the match field numbers: 1 from the username, 2 from the
                        // memo name, 3 from the nickname. A field whose sort data is null gets no
                        // key.
                        BaseSortData nicknameSortData = SearchSortUtil.getBaseSortData(searchEntityContact.getUsername());
                        if (nicknameSortData != null) {
                            searchEntityContact.addBaseSortData(1, nicknameSortData);
                        }

                        BaseSortData memonameSortData = SearchSortUtil.getBaseSortData(searchEntityContact.getMemoname());
                        if (memonameSortData != null) {
                            searchEntityContact.addBaseSortData(2, memonameSortData);
                        }

                        BaseSortData usernameSortData = SearchSortUtil.getBaseSortData(searchEntityContact.getNickname());
                        if (usernameSortData != null) {
                            searchEntityContact.addBaseSortData(3, usernameSortData);
                        }
                    }

                    // Refills the same static list instance instead of replacing the reference.
                    mAllContactList.clear();
                    mAllContactList.addAll(searchEntityContactList);
                }
            }
        }

        // This check reads the cache outside the lock. A clear() between the two locked sections
        // leaves the scan an empty cache, so the scan returns null and so does this method.
        if (!ListUtil.isListAvailable(mAllContactList)) {
            PalLog.d(TAG, "searchFriends mAllContactList is null>error!");
            return null;
        }

        List<SearchEntityContact> searchEntityContactList;
        synchronized (SearchFriendsHandler.class) {
            // content is non-empty, so a match means every character is an ASCII letter or digit:
            // "wang" goes fuzzy, while "wang 1" (with a space) or any non-ASCII text goes exact.
            if (content.matches("[0-9A-Za-z]*")) {
                // 模糊搜索
                searchEntityContactList = fuzzySearch(content);
            } else {
                // 精确搜索
                searchEntityContactList = exactSearch(content);
            }
        }

        if (!ListUtil.isListAvailable(searchEntityContactList)) {
            PalLog.d(TAG, "searchFriends searchEntityGroupNameList is null>error!");
            return null;
        }

        SearchGroup<SearchEntityContact> searchGroup = new SearchGroup<>();
        searchGroup.setType(0);
        searchGroup.setBaseSearchEntityList(searchEntityContactList);
        return searchGroup;
    }

    /**
     * Sorts in place with the shared contact comparator. Both scans call it on their lists of
     * clones, so the cache order never changes.
     */
    private static void sortSearchEntityContactList(List<SearchEntityContact> searchEntityContactList) {
        if (!ListUtil.isListAvailable(searchEntityContactList)) {
            PalLog.d(TAG, "sortSearchEntityContactList searchEntityContactList is null>error!");
            return;
        }

        Collections.sort(searchEntityContactList, SearchSortUtil.getSearchEntityContactComparator());
    }


}
