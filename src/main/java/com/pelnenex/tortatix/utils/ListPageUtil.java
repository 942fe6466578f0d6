/*
 * Splits a non-empty list into pages of pageSize items, numbered from 1, each page being a view of
 * the original list.
 */
package com.pelnenex.tortatix.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *
 *该类用于描述
 * 列表分页算法
 */
public class ListPageUtil<T>
{
    private List<T> data;

    private int pageCount;

    private int pageSize;


    public ListPageUtil(List<T> data,int pageSize)
    {
        // Null or empty data throws, so pageCount is always at least 1 for a positive pageSize.
        if (data == null || data.isEmpty()) {
            throw new IllegalArgumentException("data must be not empty!");
        }

        this.data = data;
        this.pageSize = pageSize;

        // Rounds up: 10 items with pageSize 3 give 10/3 = 3, and the remainder 1 makes pageCount
        // 4; a pageSize of 0 throws ArithmeticException here.
        pageCount = data.size()/pageSize;
        if (data.size() % pageSize != 0) {
            pageCount++;
        }
    }


    /**
     *  获取所有分页数据
     * @return
     */
    public List<List<T>> getAllPageList()
    {
        List<List<T>> pageList = new ArrayList<>();
        for (int i=1;i<=pageCount;i++)
        {
            pageList.add(getPagedList(i));
        }
        return pageList;
    }

    /** 获取原始数据*/
    public List<T> getData()
    {
        return data;
    }

    public int getPageCount()
    {
        return pageCount;
    }

    public int getPageSize()
    {
        return pageSize;
    }

    /**
     * 获取分页的数据
     *
     * @param pageIndex 页码 (从1开始)
     * @return
     */
    public List<T> getPagedList(int pageIndex)
    {
        // pageIndex must be 1 or more; page 4 of 10 items with size 3 gives fromIndex 9 and
        // toIndex 12, clamped to 10, one item.
        int fromIndex = (pageIndex -1)*pageSize;
        if (fromIndex >= data.size())
        {
            return Collections.emptyList();//空数组
        }
        int toIndex = pageIndex * pageSize;
        if (toIndex >= data.size()) {
            toIndex = data.size();
        }
        // subList returns a view backed by data, so changes to data show through the page.
        return data.subList(fromIndex, toIndex);
    }


}
