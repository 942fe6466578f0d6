/*
 * Searches an in-memory cache of contacts for a keyword and returns the matches as a sorted
 * SearchGroup. searchContact fills the cache from the user database on first use. Input made only
 * of ASCII letters and digits goes to fuzzySearch, and any other input goes to exactSearch. Both
 * scan the cache, take a match range from getExactMatchRange (and, in the fuzzy case, from
 * getFuzzyMatchRange) and return deep clones that carry that range. searchContact then optionally
 * keeps only robots, fills in recent chat times and sorts. The static cache and code map are
 * shared, and the class lock that clear() also takes guards them.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SearchContactHandler {

    private static final String TAG = "SearchContactHandler";

    /**
     * Cache of the contacts returned by querySearchEntityContactList, each holding its sort data
     * under keys 1, 2 and 3. searchContact fills it only while it is empty, and clear() empties
     * it. The scans reset each item's expand range, so every access runs under the class lock.
     */
    private static List<SearchEntityContact> mAllContactList = new ArrayList<>();

    /**
     * Maps each cached contact's code to itself; it is rebuilt together with the cache and emptied
     * by clear().
     */
    private static Map<String, String> sUserCodeMap = new HashMap<>();

    /**
     * Sets each entry's recent time from the recent-chat map, keyed by contact code, and a contact
     * with no entry gets 0. If ListUtil reports the map as unavailable, the method returns without
     * touching any entry.
     */
    private static void addRecentTime(List<SearchEntityContact> searchEntityContactList) {
        if (searchEntityContactList == null) {
            return;
        }
        Map<String, Long> idAndRecent = SearchRecentChatHandler.getRecentMsgTimeMap();
        if (!ListUtil.isMapAvailable(idAndRecent)) {
            return;
        }
        for (SearchEntityContact item : searchEntityContactList) {
            Long time = idAndRecent.get(item.getCode());
            item.setRecentTime(time == null ? 0 : time);
        }
    }

    /**
     * Drops the contact cache, the code map and the recent-chat data, so the next searchContact
     * reloads from the database. It holds the class lock so it cannot interleave with a load or a
     * scan, and it prints and swallows any exception.
     */
    public static synchronized void clear() {
        try {
            mAllContactList.clear();
            sUserCodeMap.clear();
            SearchRecentChatHandler.cleanData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Substring-only search, used when the input is not purely ASCII letters and digits. It
     * returns null when content or the cache is empty; otherwise it returns a new list, possibly
     * empty, of clones of the matching contacts, leaving out any contact whose clone comes back
     * null.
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
            // Clears the range left on the cached item by an earlier search; the new range is
            // stored only on the clone, so the cache carries no per-query state.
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

        return searchEntityGroupNameList;
    }

    /**
     * Works like exactSearch, but when no substring match is found it falls back to matching
     * against the item's full-spelling and first-letter sort data. Its results are not sorted
     * here; searchContact sorts them after filtering.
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

        return searchEntityContactList;
    }

    // 字段: 1 用户名, 2 备注, 3 昵称; 匹配类型 0 直接匹配
    private static ExpandRange getExactMatchRange(String username, String memoname,
                                                  String nickname, String content) {
        // Checks the fields in the order memo (key 2), username (key 1), nickname (key 3) and
        // returns the first substring hit. The nickname is examined only when the username is
        // non-empty, so an empty username returns null once the memo has missed.
        if (TextUtils.isEmpty(content)) {
            PalLog.d(TAG, "getExactMatchRange content is null>error!");
            return null;
        }

        // Both the query and the fields are upper-cased before indexOf, so letter case does not
        // matter. For example, content "li" and memoname "Xiao Li" give "XIAO LI".indexOf("LI") =
        // 5, which yields a range of type 0, field 2, offset 5 and count 2.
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
        // any first-letter attempt (type 1, same order), so a full-spelling hit on the nickname
        // outranks a first-letter hit on the memo. Returns null on empty content, an unavailable
        // map, or no hit.
        if (TextUtils.isEmpty(content) || !ListUtil.isMapAvailable(baseSortDataMap)) {
            PalLog.d(TAG, "getFuzzyMatchRange params is null>error!");
            return null;
        }

        content = content.toUpperCase();

        // 备注全拼
        BaseSortData memonameSortData = baseSortDataMap.get(2);
        // SearchSortUtil computes the offset and count of this range; only its type and field key
        // are stamped here.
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
                // Plain substring search in the first-letter string: with firstSpell "ZSF",
                // content "sf" becomes "SF", giving offset 1 and count 2.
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
     * Returns null when content is empty, when no contacts can be loaded, or when nothing matches
     * (counted after the robot filter if isRobot is set). Otherwise it returns a SearchGroup of
     * type 0 whose list is sorted and marked with the isRobot flag.
     */
    public static SearchGroup<SearchEntityContact> searchContact(String content, boolean isRobot) {
        PalLog.d(TAG, "searchContact content=" + content + " start!");
        if (TextUtils.isEmpty(content)) {
            PalLog.d(TAG, "searchContact content is null>error!");
            return null;
        }

        // The lock covers the lazy load. The searches below take it again, so clear() cannot
        // empty the cache while they read it.
        synchronized (SearchContactHandler.class) {
            if (!ListUtil.isListAvailable(mAllContactList)) {
                // Queried only while the cache is empty. An empty or unavailable result leaves the
                // cache and the code map untouched, so the next call queries again.
                List<SearchEntityContact> searchEntityContactList = BizFactory.getBizImpl(UserBizImpl.class).querySearchEntityContactList();
                if (ListUtil.isListAvailable(searchEntityContactList)) {
                    sUserCodeMap.clear();

                    for (Iterator<SearchEntityContact> iterator = searchEntityContactList.iterator(); iterator.hasNext(); ) {
                        SearchEntityContact searchEntityContact = iterator.next();
                        sUserCodeMap.put(searchEntityContact.getCode(), searchEntityContact.getCode());

                        // Sort data is keyed by the same field numbers that getExactMatchRange
                        // uses: 1 from the username, 2 from the memo name, 3 from the nickname. A
                        // field whose sort data is null gets no key, and getFuzzyMatchRange then
                        // passes null on for it.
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

                    // Refills the existing static list in place instead of replacing the
                    // reference.
                    mAllContactList.clear();
                    mAllContactList.addAll(searchEntityContactList);
                }
            }
        }

        // This check reads the cache outside the lock. If clear() runs between the two locked
        // sections, the scan finds an empty cache and returns null, and so does this method.
        if (!ListUtil.isListAvailable(mAllContactList)) {
            PalLog.d(TAG, "searchFriends mAllContactList is null>error!");
            return null;
        }

        List<SearchEntityContact> searchEntityContactList;
        synchronized (SearchContactHandler.class) {
            // content is non-empty here, so a match means every character is an ASCII letter or
            // digit: "zs" or "Li2" goes fuzzy, while a query with a space or any non-ASCII
            // character goes exact.
            if (content.matches("[0-9A-Za-z]*")) {
                // 模糊搜索
                searchEntityContactList = fuzzySearch(content);
            } else {
                // 精确搜索
                searchEntityContactList = exactSearch(content);
            }
        }

        // When isRobot is set, matches whose is_robot is not 1 are removed.
        if (isRobot && searchEntityContactList != null) {
            for (Iterator<SearchEntityContact> iterator = searchEntityContactList.iterator(); iterator.hasNext(); ) {
                if (iterator.next().getIs_robot() != 1) {
                    iterator.remove();
                }
            }
        }

        if (!ListUtil.isListAvailable(searchEntityContactList)) {
            PalLog.d(TAG, "searchFriends searchEntityGroupNameList is null>error!");
            return null;
        }
        // 添加最近联系时间
        addRecentTime(searchEntityContactList);
        // Sorts the list of clones, so the sort and the robot filter above leave the cache order
        // unchanged.
        sortSearchEntityContactList(searchEntityContactList);

        SearchGroup<SearchEntityContact> searchGroup = new SearchGroup<>();
        searchGroup.setType(0);
        searchGroup.setBaseSearchEntityList(searchEntityContactList);
        searchGroup.setOnlyRobot(isRobot);
        PalLog.d(TAG, "searchContact content=" + content + " end!");
        return searchGroup;
    }

    /**
     * Sorts in place with the shared contact comparator; an empty or unavailable list is only
     * logged.
     */
    private static void sortSearchEntityContactList(List<SearchEntityContact> searchEntityContactList) {
        if (!ListUtil.isListAvailable(searchEntityContactList)) {
            PalLog.d(TAG, "sortSearchEntityContactList searchEntityContactList is null>error!");
            return;
        }

        Collections.sort(searchEntityContactList, SearchSortUtil.getSearchEntityContactComparator());
    }


}
