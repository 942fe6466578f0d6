/*
 * Null-tolerant helpers that size and test arrays, lists and maps, plus a difference of two string
 * lists and in-place removal of null elements.
 */
package com.pelnenex.tortatix.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *
 *该类用于描述
 * 列表工具类
 */
public class ListUtil
{
    private static final String TAG = "ListUtil";


    /**
     * 数组是否可用
     * @param list
     * @return
     */
    public static boolean isArrAvailable(Object[] list)
    {
        return (list != null && list.length != 0);
    }

    /**
     * 列表元素长度
     *
     * @param list
     * @return
     */
    public static int listSize(List<?> list)
    {
        return list == null ? 0 : list.size();
    }


    /**
     * map 长度
     * @param map
     * @return
     */
    public static int mapSize(Map map)
    {
        return map == null ? 0 : map.size();
    }


    /**
     * map 是否可用
     * @param collection
     * @return
     */
    @SuppressWarnings("rawtypes")
    public static boolean isMapAvailable(Map collection)
    {
        return collection != null && !collection.isEmpty();
    }


    /**
     *列表数据是否可用
     * @param list
     * @return
     */
    public static boolean isListAvailable(List<?> list)
    {
        return list != null && !list.isEmpty();
    }

    /**
     * 列表 指定索引值可用
     *
     * @param index
     * @param list
     * @return
     */
    public static boolean isIndexAvailableInList(int index, List<?> list)
    {
        if (!isListAvailable(list)) {
            return false;
        }
        // Valid indexes are 0 through size-1; null or empty lists give false for every index.
        return (index < list.size() && index >= 0);
    }





    /**
     * 列表元素差集 双列表
     * @param lstOne
     * @param lstTwo
     * @return
     */
    public static List<String> removeAll(List<String> lstOne, List<String> lstTwo)
    {

        // An empty or null first list gives null whatever the second list holds.
        if (!isListAvailable(lstOne) && !isListAvailable(lstTwo)) {
            return null;
        }
        if (!isListAvailable(lstOne)) {
            return null;
        }
        if (!isListAvailable(lstTwo)) {
            // With nothing to remove, the same lstOne object is returned, not a copy.
            return lstOne;
        }

        List<String> remainingList = new ArrayList<>();
        remainingList.addAll(lstOne);
        List<String> removeList = new ArrayList<>();
        removeList.addAll(lstTwo);
        // Removes every occurrence of each matching string from the copy, so ["a","b","a","c"]
        // minus ["a"] gives ["b","c"] and the inputs stay unchanged.
        remainingList.removeAll(removeList);
        return remainingList;
    }

    /**
     * 列表元素去空
     * @param lst
     */
    public static void removeNullElement(List<?> lst)
    {
        if (!isListAvailable(lst)) {
            return;
        }
        // Works on the list in place, so it must support remove by index.
        int size = lst.size();
        Object element;
        for (int i = 0; i < size; i++) {
            element = lst.get(i);
            if (element == null) {
                // remove(int) removes by position; size shrinks and i steps back so the element
                // shifted into slot i is checked next: [null, null, x] removes index 0 twice and
                // keeps x.
                lst.remove(i);
                size--;
                i--;
            }
        }
    }
}
