/*
 * Holds the pinyin forms of one name for ranking search results: the pinyin list with one item per
 * character, plus the initials and the upper-case full pinyin built from that list. It also
 * defines integer codes for the kinds of match. The fields are public and also have accessors.
 */
package com.pelnenex.tortatix.search.sort;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索结果排序用到的拼音数据
 */
public class BaseSortData implements Serializable {
    /**
     * 匹配类型:完全匹配（包括姓名、群名等与匹配项完全相等的情况）
     */
    public final static int MATCH_TYPE_KEY_EXACT = 0;
    /**
     * 匹配类型:姓名的首字母
     */
    public final static int MATCH_TYPE_KEY_FIRST_SPELL = 1;
    /**
     * 匹配类型:姓名的全拼
     */
    public final static int MATCH_TYPE_KEY_PINYIN = 2;
    /**
     *匹配字段：“包含”该用户的群姓名
     */
    public final static int MATCH_TYPE_KEY_USER_IN_GROUP = 3;
    /**
     * 搜索Key对应姓名的首字母，如“张三”对应的是“ZS”
     */
    public String firstSpell;
    /**
     * 搜索Key对应姓名的全拼，如“张三”对应的是“ZHANGSAN”
     */
    public String pinyin;
    /**
     * 搜索Key对应姓名的“全拼列表”
     */
    public List<String> pinyinList;
    /**
     * The fields stay null until set; SearchSortUtil.getBaseSortData fills all three from the same
     * pinyin list.
     */
    public BaseSortData() {
    }
    public String getFirstSpell() {
        return firstSpell;
    }
    public String getPinyin() {
        return pinyin;
    }
    public List<String> getPinyinList() {
        return pinyinList;
    }
    public void setFirstSpell(String firstSpell) {
        this.firstSpell = firstSpell;
    }
    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
    public void setPinyinList(List<String> pinyinList) {
        this.pinyinList = pinyinList;
    }
}
