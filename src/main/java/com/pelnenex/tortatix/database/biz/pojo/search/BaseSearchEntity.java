/*
 * Serves as the base for search result entries, holding a title, content, a group or user id in
 * code and a subtype, plus a map of sort data keyed by int. The subclasses shown override getTitle
 * or getContent to build display text from their own fields.
 */
package com.pelnenex.tortatix.database.biz.pojo.search;

import com.pelnenex.tortatix.search.sort.BaseSortData;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述： 搜索实体基类
 */
public class BaseSearchEntity implements Serializable {

    private static final long serialVersionUID = -8405590717460580423L;

    protected String title;
    protected String content;

    protected String code;//群/用户id
    protected int subType;

    private Map<Integer, BaseSortData> baseSortDataMap = new HashMap<>();

    /**
     * put replaces any entry already stored under the same key, so each key keeps only its last
     * value.
     */
    public void addBaseSortData(int key, BaseSortData baseSortData) {
        baseSortDataMap.put(key, baseSortData);
    }

    /**
     * Returns the live map, so changes made by callers also change this entity.
     */
    public Map<Integer, BaseSortData> getBaseSortDataMap() {
        return baseSortDataMap;
    }

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public int getSubType() {
        return subType;
    }

    public String getTitle() {
        return title;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
