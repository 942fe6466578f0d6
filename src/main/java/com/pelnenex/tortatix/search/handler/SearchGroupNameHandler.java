/*
 * Searches the cached groups by group name and by the name of a group member, and returns the hits
 * as a sorted SearchGroup of type 1. On first use, searchGroupName loads allGroupMap from
 * GroupBizImpl and attaches sort data to each name. It then fetches the group-member relations
 * that match the keyword and runs fuzzyOrExactSearch under the class lock. Finally it stamps each
 * hit with its recent message time and sorts the hits. allGroupMap and the recent-time cache in
 * SearchRecentChatHandler are shared static state, and clear empties both so the next search
 * reloads them.
 */
package com.pelnenex.tortatix.search.handler;

import android.text.TextUtils;

import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.GroupBizImpl;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchEntityGroupName;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchGroup;
import com.pelnenex.tortatix.database.dao.domain.GroupUserRelate;
import com.pelnenex.tortatix.database.dao.impl.GroupUserRelateDaoImpl;
import com.pelnenex.tortatix.database.fts.entity.ExpandRange;
import com.pelnenex.tortatix.search.sort.BaseSortData;
import com.pelnenex.tortatix.search.sort.SearchSortUtil;
import com.pelnenex.tortatix.utils.CommonUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：职责：1、对群名搜索，群里群内人名搜索
 */

public class SearchGroupNameHandler {

    private final static String TAG = "SearchGroupNameHandler";

    /**
     * Cache of every group keyed by group code, filled once by searchGroupName and emptied by
     * clear; a LinkedHashMap keeps load order. Loading, clearing and searching it happen under the
     * class lock.
     */
    private static Map<String, SearchEntityGroupName> allGroupMap = new LinkedHashMap<>();

    /**
     * Copies each entity's most recent message time from SearchRecentChatHandler by group code,
     * using 0 for groups with none. A null list or an unavailable time map leaves the entities
     * untouched.
     */
    private static void addRecentTime(List<SearchEntityGroupName> searchEntityGroupNameList) {
        if (searchEntityGroupNameList == null) {
            return;
        }
        Map<String, Long> recentMsgTimeMap = SearchRecentChatHandler.getRecentMsgTimeMap();
        if (!ListUtil.isMapAvailable(recentMsgTimeMap)) {
            return;
        }

        Long recentMsgTime;
        for (SearchEntityGroupName searchEntityGroupName : searchEntityGroupNameList) {
            recentMsgTime = recentMsgTimeMap.get(searchEntityGroupName.getCode());
            if (recentMsgTime == null) {
                searchEntityGroupName.setRecentTime(0L);
            } else {
                searchEntityGroupName.setRecentTime(recentMsgTime);
            }
        }
    }

    /**
     * Called when the group name already matched: records the member's search name on the clone
     * and returns its case-insensitive match range, which the caller stores as the member range.
     * Both bound fields are reset first so a stale value is not carried over.
     */
    private static ExpandRange bindUserInfo(SearchEntityGroupName clone, GroupUserRelate groupUserRelate,
                                            String content) {
        ExpandRange expandRange = null;
        clone.setBindUserName(null);
        clone.setExpandRangeForMember(null);

        // Both sides are upper-cased, so content "al" matches in "Alan" at offset 0 with count 2.
        String contentTemp = content.toUpperCase();
        int length = contentTemp.length();

        //精确匹配
        String userShowName = groupUserRelate.getShowNameForSearch();
        int startIndex = userShowName.toUpperCase().indexOf(contentTemp);
        if (startIndex != -1) {
            expandRange = new ExpandRange();
            expandRange.setMatchFieldKey(1);
            expandRange.setOffset(startIndex);
            expandRange.setCount(length);

            clone.setBindUserName(userShowName);
        }

        return expandRange;
    }

    /**
     * desc:  清除数据
     */
    public static void clear() {
        // Takes the same lock as the load and the search in searchGroupName, so a clear cannot
        // interleave with them. Clearing the recent-time cache as well makes the next search
        // refetch both.
        synchronized (SearchGroupNameHandler.class) {
            allGroupMap.clear();
            SearchRecentChatHandler.cleanData();
        }
    }

    /**
     * desc: 在所有群中按群名（及群成员名）匹配搜索内容
     *
     * @param content 搜索内容
     * @param isFuzzy 群名精确匹配失败时是否再做模糊匹配
     */
    private static List<SearchEntityGroupName> fuzzyOrExactSearch(String content, boolean isFuzzy,
                                                                  Map<String, GroupUserRelate> groupUserRelateMap) {

        // Returns null, not an empty list, for empty content or an empty cache; the caller treats
        // both as no hits.
        if (TextUtils.isEmpty(content)) {
            PalLog.d(TAG, "fuzzySearch content is null>error!");
            return null;
        }
        if (allGroupMap.size() == 0) {
            PalLog.d(TAG, "fuzzySearch sAllGroupNameList is null>error!");
            return null;
        }

        List<SearchEntityGroupName> searchEntityGroupNameList = new ArrayList<>();
        SearchEntityGroupName temp;
        for (String code : allGroupMap.keySet()) {

            temp = allGroupMap.get(code);
            if (temp == null) {
                continue;
            }

            // Resets the range an earlier search left on the cached entry before this one is
            // decided.
            temp.setExpandRange(null);
            // Order of attempts: exact group name, then fuzzy matching on the name's sort data
            // when allowed, then a member name. The first attempt that hits becomes the entity's
            // range.
            ExpandRange expandRange = getExactMatchRange(temp.getGroupName(), content);
            if (isFuzzy && expandRange == null) {
                //模糊匹配
                expandRange = getFuzzyMatchRange(temp.getBaseSortDataMap(), content);
            }

            // All per-search fields below are set on the object returned by deepCloneObject;
            // entries for which it returns null are skipped.
            SearchEntityGroupName clone = CommonUtil.deepCloneObject(temp);
            if (clone == null) {
                continue;
            }
            GroupUserRelate groupUserRelate = groupUserRelateMap.get(code);

            // A member is only checked when the keyword query returned a relation for this group.
            // Without a name hit, the member match decides whether the group is listed; with a
            // name hit, it only adds a member range.
            if (groupUserRelate != null) {
                if (expandRange == null) {
                    //精确匹配
                    expandRange = getExactMatchRangeForUserInGroup(clone, groupUserRelate, content);
                } else {
                    ExpandRange expandRange1 = bindUserInfo(clone, groupUserRelate, content);
                    if (expandRange1 != null) {
                        clone.setExpandRangeForMember(expandRange1);
                    }
                }
            }

            // Groups that got no range from any step are left out.
            if (expandRange != null) {
                clone.setExpandRange(expandRange);
                searchEntityGroupNameList.add(clone);
            }
        }

        return searchEntityGroupNameList;
    }

    /**
     * Case-insensitive substring search. For name "Team Alpha" and content "alp", "ALP" is found
     * in "TEAM ALPHA" at index 5, giving type 0, field 1, offset 5 and count 3. Returns null when
     * either string is empty or there is no hit.
     */
    private static ExpandRange getExactMatchRange(String showName, String content) {

        if (TextUtils.isEmpty(showName) || TextUtils.isEmpty(content)) {
            PalLog.d(TAG, "getExactMatchRange content is null>error!");
            return null;
        }
        String contentTemp = content.toUpperCase();
        int length = contentTemp.length();

        ExpandRange expandRange = null;
        //精确匹配
        if (!TextUtils.isEmpty(showName)) {
            int startIndex = showName.toUpperCase().indexOf(contentTemp);
            if (startIndex != -1) {
                expandRange = new ExpandRange();
                expandRange.setMatchType(0);
                expandRange.setMatchFieldKey(1);
                expandRange.setOffset(startIndex);
                expandRange.setCount(length);
            }
        }

        return expandRange;
    }

    /**
     * Match type 3 marks a hit on a member's search name rather than the group name. The member
     * name is bound to the entity only when it matches.
     */
    private static ExpandRange getExactMatchRangeForUserInGroup(SearchEntityGroupName searchEntityGroupName,
                                                                GroupUserRelate groupUserRelate, String content) {

        if (TextUtils.isEmpty(content)) {
            PalLog.d(TAG, "getExactMatchRange content is null>error!");
            return null;
        }
        if (searchEntityGroupName == null) {
            PalLog.d(TAG, "getExactMatchRange searchEntityGroupName is null>error!");
            return null;
        }

        String contentTemp = content.toUpperCase();
        int length = contentTemp.length();

        searchEntityGroupName.setBindUserName(null);

        //精确匹配
        String userShowName = groupUserRelate.getShowNameForSearch();
        int startIndex = userShowName.toUpperCase().indexOf(contentTemp);
        if (startIndex != -1) {
            ExpandRange expandRange = new ExpandRange();
            expandRange.setMatchType(3);
            expandRange.setMatchFieldKey(1);
            expandRange.setOffset(startIndex);
            expandRange.setCount(length);

            searchEntityGroupName.setBindUserName(userShowName);
            return expandRange;
        }

        return null;
    }

    /**
     * First tries the sort data stored under key 1, which yields type 2. Failing that, it looks
     * for the upper-cased content inside the first-spell string, which yields type 1 with the
     * offset in that string and the content length as count. Returns null when neither hits or an
     * input is missing.
     */
    private static ExpandRange getFuzzyMatchRange(Map<Integer, BaseSortData> baseSortDataMap, String content) {

        if (TextUtils.isEmpty(content) || !ListUtil.isMapAvailable(baseSortDataMap)) {
            PalLog.d(TAG, "getFuzzyMatchRange params is null>error!");
            return null;
        }
        String contentTemp = content.toUpperCase();

        BaseSortData baseSortData = baseSortDataMap.get(1);
        ExpandRange expandRange = SearchSortUtil.getExpandRangeByBaseSortData(contentTemp, baseSortData);
        if (expandRange != null) {
            //模糊匹配
            expandRange.setMatchType(2);
            expandRange.setMatchFieldKey(1);
            return expandRange;
        }

        //首字母模糊匹配
        if (baseSortData != null) {
            String firstSpell = baseSortData.getFirstSpell();
            if (!TextUtils.isEmpty(firstSpell)) {
                // The content is upper-cased here but firstSpell is searched as stored.
                int startIndex = firstSpell.indexOf(contentTemp);
                if (startIndex != -1) {
                    //模糊匹配
                    expandRange = new ExpandRange();
                    expandRange.setMatchType(1);
                    expandRange.setMatchFieldKey(1);
                    expandRange.setOffset(startIndex);
                    expandRange.setCount(content.length());
                }
            }
        }

        return expandRange;
    }

    /**
     * Returns null for empty content, no groups or no hits; otherwise returns a type-1 SearchGroup
     * of the sorted hits.
     */
    public static SearchGroup<SearchEntityGroupName> searchGroupName(String content) {

        PalLog.d(TAG, "searchGroupName:start!, content=" + content);
        if (TextUtils.isEmpty(content)) {
            PalLog.d(TAG, "searchGroupName content is null>error!");
            return null;
        }

        synchronized (SearchGroupNameHandler.class) {
            //初始化的时候才读数据库
            if (allGroupMap.size() == 0) {
                List<SearchEntityGroupName> allList = BizFactory.getBizImpl(GroupBizImpl.class).searchSimpleGroupInfo();
                if (ListUtil.isListAvailable(allList)) {
                    for (SearchEntityGroupName temp : allList) {
                        BaseSortData baseSortData = SearchSortUtil.getBaseSortData(temp.getGroupName());
                        if (baseSortData != null) {
                            temp.addBaseSortData(1, baseSortData);
                        }
                        if (!allGroupMap.containsKey(temp.getCode())) {
                            allGroupMap.put(temp.getCode(), temp);
                        }
                    }
                }
            }

        }

        if (allGroupMap.size() == 0) {
            PalLog.d(TAG, "searchGroupName sAllGroupNameList is null>error!");
            return null;
        }

        // Relations are queried by keyword outside the lock. Only the first relation per group id
        // is kept, so a group shows at most one matched member.
        List<GroupUserRelate> groupUserRelateList = BizFactory.getBizImpl(GroupUserRelateDaoImpl.class)
                .queryGroupUserRelateListByKeyword(content);

        Map<String, GroupUserRelate> groupUserRelateMap = new LinkedHashMap<>();
        if (ListUtil.isListAvailable(groupUserRelateList)) {
            for (GroupUserRelate groupUserRelate : groupUserRelateList) {
                if (!groupUserRelateMap.containsKey(groupUserRelate.getGroupId())) {
                    groupUserRelateMap.put(groupUserRelate.getGroupId(), groupUserRelate);
                }
            }
        }

        List<SearchEntityGroupName> searchEntityGroupNameList;
        synchronized (SearchGroupNameHandler.class) {
            // Fuzzy matching is allowed only for content made solely of ASCII letters and digits.
            // For example, "ab12" allows it, while content with Chinese characters or spaces gets
            // exact matching only.
            searchEntityGroupNameList = fuzzyOrExactSearch(
                    content, content.matches("[0-9A-Za-z]*"), groupUserRelateMap);
        }

        if (!ListUtil.isListAvailable(searchEntityGroupNameList)) {
            PalLog.d(TAG, "searchGroupName searchEntityGroupNameList is null>error!");
            return null;
        }

        // If the recent-time map is available, every hit has its recent time set, 0 when unknown,
        // before the SearchSortUtil comparator sorts the list.
        addRecentTime(searchEntityGroupNameList);

        sortSearchEntityGroupNameList(searchEntityGroupNameList);

        SearchGroup<SearchEntityGroupName> searchGroupForSearchChat = new SearchGroup<>();
        searchGroupForSearchChat.setType(1);
        searchGroupForSearchChat.setBaseSearchEntityList(searchEntityGroupNameList);

        PalLog.d(TAG, "searchGroupName:end!, content=" + content);
        return searchGroupForSearchChat;
    }

    private static void sortSearchEntityGroupNameList(List<SearchEntityGroupName> searchEntityGroupNameList) {
        if (!ListUtil.isListAvailable(searchEntityGroupNameList)) {
            PalLog.d(TAG, "sortSearchEntityGroupNameList searchEntityGroupNameList is null>error!");
            return;
        }
        Collections.sort(searchEntityGroupNameList, SearchSortUtil.getSearchEntityGroupNameComparator());
    }
}
