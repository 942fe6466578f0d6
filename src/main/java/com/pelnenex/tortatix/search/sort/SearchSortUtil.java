/*
 * Builds and caches pinyin data for names, maps a pinyin match back to a span of characters, and
 * supplies comparators that order contact, group and message search results. getBaseSortData
 * converts a name through PinyinTool into a per-character list and derives the initials and the
 * upper-case full pinyin from it. It stores the result in SearchManager's cache, keyed by the
 * name. getExpandRangeByBaseSortData finds a query inside that full pinyin and returns the index
 * of the first character it covers and how many characters it spans. The three comparators have no
 * fields, so one lazily created instance of each is shared.
 */
package com.pelnenex.tortatix.search.sort;

import android.text.TextUtils;

import com.pelnenex.tortatix.database.biz.pojo.search.SearchEntityContact;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchEntityGroupName;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchEntityMsg;
import com.pelnenex.tortatix.database.fts.entity.ExpandRange;
import com.pelnenex.tortatix.search.SearchManager;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PinyinTool;

import java.util.Comparator;
import java.util.List;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 搜索结果排序工具类
 */
public class SearchSortUtil {
    private static final String TAG = "SearchSortUtil";
    private static SearchEntityContactComparator sSearchEntityContactComparator;
    private static SearchEntityGroupNameComparator sSearchEntityGroupNameComparator;
    private static SearchEntityMsgListComparator sSearchEntityMsgListComparator;
    /**
     * 将汉语转换为拼音的工具类
     */
    private static PinyinTool mPinyinTool;
    /**
     * 获取BaseSortData。
     * <ul>
     * <li>首先尝试从缓存中获取，如果获取到则直接返回</li>
     * <li>如果没获取到则尝试通过姓名到拼音的转换，生成新的BaseSortData。</li>
     * </ul>
     *
     * @param name 姓名，支持汉字、大小写拼音
     */
    public static BaseSortData getBaseSortData(String name) {
        // A null or empty name returns null rather than an empty object, so callers must check the
        // result.
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        // The cache lookup uses the exact name string, so names that differ only in case are
        // converted and cached separately.
        BaseSortData baseSortData = SearchManager.getBaseSortData(name);
        if (baseSortData != null) {
            return baseSortData;
        }

        if (mPinyinTool == null) {
            mPinyinTool = new PinyinTool();
        }

        // If the conversion throws, the object is returned without being cached and its fields may
        // still be null, so the next call for the same name tries the conversion again.
        baseSortData = new BaseSortData();
        try {
            baseSortData.setPinyinList(mPinyinTool.toPinYinList(name));
            // Both strings come from the same list. For the items zhang and san, the initials are
            // ZS and the full pinyin is ZHANGSAN.
            baseSortData.setFirstSpell(stringListToFirstSpell(baseSortData.getPinyinList()));
            baseSortData.setPinyin(stringListToStringUpper(baseSortData.getPinyinList()));

            SearchManager.putBaseSortData(name, baseSortData);
        } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
            badHanyuPinyinOutputFormatCombination.printStackTrace();
        }

        return baseSortData;
    }
    /**
     * 根据名字全拼计算匹配串在全拼列表中的起始项及项数，匹配串不是从某一项的开头开始时返回null。
     * @param matchStr 名字全拼
     * @param baseSortData 基础的排序信息
     */
    public static ExpandRange getExpandRangeByBaseSortData(String matchStr, BaseSortData baseSortData) {
        // A null or empty query, or missing data, gives null, which the comparators treat as no
        // match.
        if (baseSortData == null
                || matchStr == null || "".equals(matchStr)) {
            return null;
        }
        String fullPinyin = baseSortData.getPinyin();
        // The full pinyin built by getBaseSortData is upper case and indexOf is case-sensitive, so
        // a lower-case query is not found there.
        if (TextUtils.isEmpty(fullPinyin) || fullPinyin.indexOf(matchStr) == -1) {
            return null;
        }
        // Only the first occurrence is used; a later occurrence that begins at a character
        // boundary is never tried.
        int offset = fullPinyin.indexOf(matchStr);
        List<String> pinyinList = baseSortData.getPinyinList();
        if (ListUtil.isListAvailable(pinyinList)) {
            // length is the summed length of the items before item i. The loop stops when length
            // equals offset, because the match starts at item i, or when it passes offset, because
            // the match starts inside an item and null is returned.
            int length = 0;
            int strLength = matchStr.length();
            for (int i = 0; i < pinyinList.size(); i++) {
                if (length <= offset) {
                    // Example with items zhang, san, feng: query SANF has offset 5, and length
                    // reaches 5 at i=1. The inner loop then sums 3 and 7, so the result is offset
                    // 1, count 2. Query ANG has offset 2, length jumps from 0 to 5, and the result
                    // is null.
                    if (length == offset) {
                        //从第i项起累加各项长度，直到覆盖匹配串的长度
                        int count = 0;
                        int tempLen = 0;
                        for (int j = i; j < pinyinList.size(); j++) {
                            tempLen += pinyinList.get(j).length();
                            if (tempLen >= strLength) {
                                count = j - i + 1;
                                break;
                            }
                        }
                        ExpandRange expandRange = new ExpandRange();
                        // The offset stored here is an item index, meaning the Nth character of
                        // the name, not the character position inside the pinyin string.
                        expandRange.setOffset(i);	//当前取到的是姓名全拼，因此针对这里，需要显示针对姓名全拼生成offset
                        expandRange.setCount(count);
                        return expandRange;
                    } else {
                        length += pinyinList.get(i).length();
                    }
                } else {
                    break;
                }
            }
        }
        return null;
    }
    /**
     * 获取SearchEntityContactComparator的单实例
     */
    public static SearchEntityContactComparator getSearchEntityContactComparator() {
        // The instance is created on the first call and then returned to every caller, as in the
        // two getters below.
        if (sSearchEntityContactComparator == null) {
            sSearchEntityContactComparator = new SearchEntityContactComparator();
        }
        return sSearchEntityContactComparator;
    }
    /**
     * 获取SearchEntityGroupNameComparator的单实例
     */
    public static SearchEntityGroupNameComparator getSearchEntityGroupNameComparator() {
        if (sSearchEntityGroupNameComparator == null) {
            sSearchEntityGroupNameComparator = new SearchEntityGroupNameComparator();
        }
        return sSearchEntityGroupNameComparator;
    }
    /**
     * 获取SearchEntityMsgListComparator的单实例
     */
    public static SearchEntityMsgListComparator getSearchEntityMsgListComparator() {
        if (sSearchEntityMsgListComparator == null) {
            sSearchEntityMsgListComparator = new SearchEntityMsgListComparator();
        }
        return sSearchEntityMsgListComparator;
    }

    /**
     * 将集合中的各项首字符相加得到首字母，例如 a,b,c 的首字母为 ABC
     * @param firstSpellList 姓名的拼音全拼列表（每一个字分别算一项，一个姓名的全拼由多个字组合得到）
     */
    private static String stringListToFirstSpell(List<String> firstSpellList) {
        // A null list gives an empty string. Null or blank items are skipped, so the initials can
        // be shorter than the list.
        if (firstSpellList == null) {
            return "";
        }
        StringBuilder firstSpell = new StringBuilder();
        for (String spell : firstSpellList) {
            if (spell == null) {
                continue;
            }
            spell = spell.trim();
            if (spell.length() == 0) {
                continue;
            }
            // Only the first character after trimming is taken, and it is upper-cased.
            firstSpell.append(spell.substring(0, 1).toUpperCase());
        }
        return firstSpell.toString();
    }
    /**
     * 将集合中的各项相加得到字母的大写字母串，例如 a,B,c 的大写为 ABC
     * @param stringList 姓名的拼音全拼列表（每一个字分别算一项，一个姓名的全拼由多个字组合得到）
     */
    private static String stringListToStringUpper(List<String> stringList) {
        // Unlike the initials, items here are not trimmed. Each item therefore keeps its full
        // length, which getExpandRangeByBaseSortData relies on when it adds item lengths to reach
        // the match offset.
        if (stringList == null) {
            return "";
        }
        StringBuilder stringUpper = new StringBuilder();
        for (String str : stringList) {
            if (str == null) {
                continue;
            }
            stringUpper.append(str.toUpperCase());
        }
        return stringUpper.toString();
    }

    /**
     * 用于联系人和群聊天记录索引排序：
     * （1）没有匹配信息的排后面
     * （2）按最近聊天信息的时间，时间大的排前面
     * （3）首字母匹配的排后面
     * （4）好友或存在于最近消息表中的排前面
     * （5）匹配字段不同时，匹配字段为2的排最前，其次为1
     * （6）偏移量，偏移量小的排前面
     * （7）姓名或群名按abcd排序
     *
     */
    public static class SearchEntityContactComparator implements Comparator<SearchEntityContact> {
        /**
         * Keys are checked in order and the first difference decides: a match exists, recent time,
         * whether the match is by initials, friend or recent flag, match field, offset, then
         * title. Because recent time is checked second, it outweighs every match detail.
         */
        @Override
        public int compare(SearchEntityContact lhs, SearchEntityContact rhs) {
            ExpandRange expandRangeVoLeft = lhs.getExpandRange();
            ExpandRange expandRangeVoRight = rhs.getExpandRange();
            //其中一个对象没有匹配信息的话，不匹配者排后
            if (expandRangeVoLeft == null) {
                // Entries without a match range sort last; two such entries compare equal.
                return expandRangeVoRight == null ? 0 : 1;
            } else if (expandRangeVoRight == null) {
                return -1;
            }

            long recentTimeLeft = lhs.getRecentTime(), recentTimeRight = rhs.getRecentTime();
            //按群或联系人最近的聊天时间降序(上面对象近期内聊过天，则排上面)
            if (recentTimeLeft > recentTimeRight) {
                return -1;
            } else if (recentTimeLeft < recentTimeRight) {
                return 1;
            }
            int matchTypeLeft = expandRangeVoLeft.getMatchType();
            int matchTypeRight = expandRangeVoRight.getMatchType();

            // Initials matches sort after any other match type, but the other types are not ranked
            // against each other here.
            if (matchTypeLeft == BaseSortData.MATCH_TYPE_KEY_FIRST_SPELL && matchTypeRight != BaseSortData.MATCH_TYPE_KEY_FIRST_SPELL) {
                return 1;
            }else if (matchTypeLeft != BaseSortData.MATCH_TYPE_KEY_FIRST_SPELL && matchTypeRight == BaseSortData.MATCH_TYPE_KEY_FIRST_SPELL) {
                return -1;
            }
            //好友或存在于最近消息表中的排前面
            int friendshipLeft = lhs.getFriendship(), isExistInRecentMsgTableLeft = lhs.getIsExistInRecentMsgTable();
            int friendshipRight = rhs.getFriendship(), isExistInRecentMsgTableRight = rhs.getIsExistInRecentMsgTable();
            // A contact counts as preferred when its friendship value or its recent-table flag
            // equals 1; any other value counts as not preferred.
            if ((friendshipLeft == 1 || isExistInRecentMsgTableLeft == 1)
                    && (!(friendshipRight == 1 || isExistInRecentMsgTableRight == 1))) {
                return -1;
            } else if ((!(friendshipLeft == 1 || isExistInRecentMsgTableLeft == 1))
                    && (friendshipRight == 1 || isExistInRecentMsgTableRight ==  1)) {
                return 1;
            }

            int matchFieldKeyLeft = expandRangeVoLeft.getMatchFieldKey();
            int matchFieldKeyRight = expandRangeVoRight.getMatchFieldKey();
            // When the field keys differ, key 2 comes first, then key 1.
            if (matchFieldKeyLeft != matchFieldKeyRight) {
                if (matchFieldKeyLeft == 2) {
                    return -1;
                } else if (matchFieldKeyRight == 2) {
                    return 1;
                } else if (matchFieldKeyLeft == 1) {
                    return -1;
                } else {
                    return 1;
                }
            }

            // =====================以上为匹配方式等的比较，以下为匹配项（姓名或群名称）的比较=======================
            int offsetLeft = expandRangeVoLeft.getOffset(), offsetRight = expandRangeVoRight.getOffset();
            //偏移量，偏移量小的排前面
            if (offsetLeft < offsetRight) {
                return -1;
            } else if (offsetLeft > offsetRight) {
                return 1;
            }

            //按姓名或群名排序
            String titleLeft = lhs.getTitle();
            String titleRight = rhs.getTitle();
            if (titleLeft == null) {
                return titleRight == null ? 0 : 1;
            } else if (titleRight == null) {
                return -1;
            }
            // String.compareTo compares UTF-16 code units and is case-sensitive, so titles are not
            // ordered by pinyin.
            return titleLeft.compareTo(titleRight);
        }
    }
    /**
     * 用于群名排序
     * （1）没有匹配信息的排后面
     * （2）按匹配类型升序
     * （3）前面排序相等的情况下，存在于最近消息表中的排前面
     * （4）均存在于最近消息表中时，按最近聊天时间降序
     * （5）其余情况按偏移量、群名排序
     */
    public static class SearchEntityGroupNameComparator implements Comparator<SearchEntityGroupName> {
        /**
         * Ascending match type decides first; the recent-table flag, recent time, offset and title
         * only break ties.
         */
        @Override
        public int compare(SearchEntityGroupName lhs, SearchEntityGroupName rhs) {
            ExpandRange expandRangeVoLeft = lhs.getExpandRange();
            ExpandRange expandRangeVoRight = rhs.getExpandRange();
            //其中一个对象没有匹配信息的话，不匹配者排后
            if (expandRangeVoLeft == null) {
                return expandRangeVoRight == null ? 0 : 1;
            } else if (expandRangeVoRight == null) {
                return -1;
            }

            int matchTypeLeft = expandRangeVoLeft.getMatchType();
            int matchTypeRight = expandRangeVoRight.getMatchType();
            // Despite their names, these variables hold the in-recent-table flag, not a time.
            int recentTimeLeft = lhs.getIsExistInRecentMsgTable();
            int recentTimeRight = rhs.getIsExistInRecentMsgTable();
            if (matchTypeLeft == matchTypeRight) {
                if (recentTimeLeft == recentTimeRight) {
                    // When both are in the recent table, the newer chat comes first. Offset and
                    // title are compared when neither is in it or the times are equal.
                    if (recentTimeLeft > 0 && lhs.getRecentTime() != rhs.getRecentTime()) {
                        if (lhs.getRecentTime() > rhs.getRecentTime()) {
                            return -1;
                        } else {
                            return 1;
                        }
                    }
                } else {
                    // The higher flag comes first. For example, left 0 and right 1 gives 1, so the
                    // left entry sorts after the right one.
                    return recentTimeRight - recentTimeLeft;
                }
                return compareGroupName(lhs, rhs);

            } else {
                // The smaller code comes first, so an exact match (0) sorts before an initials
                // match (1), and that before a full pinyin match (2).
                return matchTypeLeft - matchTypeRight;
            }
        }
    }
    /**
     * 用于检索列表最上面的含聊天记录的联系人及群生成的SearchEntityMsg的排序 case：
     * （1）按最新的聊天时间，越近越靠前；
     * 说明：与方法compareGroupName不同，这里不再比较名字
     */
    public static class SearchEntityMsgListComparator implements Comparator<SearchEntityMsg> {
        @Override
        public int compare(SearchEntityMsg lhs, SearchEntityMsg rhs) {

            // Null entries sort last.
            if (lhs == null) {
                return rhs == null ? 0 : 1;
            } else if (rhs == null) {
                return -1;
            }
            // The newest message time is compared in descending order. Equal times return 0, so a
            // stable sort such as Collections.sort keeps their input order.
            long TfsMsgTimeLeft = lhs.getNewestTfsMsgTime();
            long TfsMsgTimeRight = rhs.getNewestTfsMsgTime();

            if (TfsMsgTimeLeft < TfsMsgTimeRight) {
                return 1;
            } else if(TfsMsgTimeLeft == TfsMsgTimeRight) {
                return 0;
            } else {
                return -1;
            }
        }
    }
    /**
     * 群按照偏移量、名字排序
     */
    static int compareGroupName(SearchEntityGroupName lhs, SearchEntityGroupName rhs) {
        // Dereferences both match ranges without checking them, so callers must pass entries whose
        // ranges are non-null. SearchEntityGroupNameComparator checks this before it gets here.
        return compareOffsetAndTitle(lhs, rhs);
    }
    /**
     * 按照偏移量、名字排序
     */
    private static int compareOffsetAndTitle(SearchEntityGroupName lhs, SearchEntityGroupName rhs) {
        //偏移量，偏移量小的排前面
        int offsetLeft = lhs.getExpandRange().getOffset();
        int offsetRight = rhs.getExpandRange().getOffset();
        if (offsetLeft < offsetRight) {
            return -1;
        } else if (offsetLeft > offsetRight) {
            return 1;
        }

        //按姓名或群名排序
        String titleLeft = lhs.getTitle();
        String titleRight = rhs.getTitle();
        // Null titles sort last; two non-null titles are compared by code unit.
        if (titleLeft == null) {
            return titleRight == null ? 0 : 1;
        } else if (titleRight == null) {
            return -1;
        }
        return titleLeft.compareTo(titleRight);
    }
}
