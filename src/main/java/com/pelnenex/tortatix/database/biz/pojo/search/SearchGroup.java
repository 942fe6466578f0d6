/*
 * Bundles one section of search results: a list of entities of a single BaseSearchEntity subtype,
 * a section name, an int type, and the flags noMoreResult and onlyRobot.
 */
package com.pelnenex.tortatix.database.biz.pojo.search;

import java.io.Serializable;
import java.util.List;

public class SearchGroup<T extends BaseSearchEntity> implements Serializable
{
    private String searchGroupName;
    /**
     * Package-private, so classes in this package can reach the list without the getter. It is
     * null until it is set.
     */
    List<T> baseSearchEntityList;
    private int type;
    /**
     * Starts false, which means more results may follow until setNoMoreResult(true) marks the
     * section as complete.
     */
    private boolean noMoreResult = false;//是否没有更多搜索结果
    private boolean onlyRobot;

    public List<T> getBaseSearchEntityList()
    {
        return baseSearchEntityList;
    }

    public String getSearchGroupName()
    {
        return searchGroupName;
    }

    public int getType()
    {
        return type;
    }

    public boolean isNoMoreResult()
    {
        return noMoreResult;
    }

    public boolean isOnlyRobot() {
        return onlyRobot;
    }

    public void setBaseSearchEntityList(List<T> baseSearchEntityList)
    {
        this.baseSearchEntityList = baseSearchEntityList;
    }

    public void setNoMoreResult(boolean noMoreResult)
    {
        this.noMoreResult = noMoreResult;
    }

    public void setOnlyRobot(boolean onlyRobot) {
        this.onlyRobot = onlyRobot;
    }

    public void setSearchGroupName(String searchGroupName)
    {
        this.searchGroupName = searchGroupName;
    }

    public void setType(int type)
    {
        this.type = type;
    }
}
