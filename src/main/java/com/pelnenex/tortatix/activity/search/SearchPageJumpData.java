/*
 * Holds one process-wide list of SearchGroup results so a search page can hand them to a see-all
 * page without putting them in the intent. The sender stores the list with setSearchGroupList, and
 * the receiving pages read it and then set it back to null so a later page does not pick up the
 * same results.
 */
package com.pelnenex.tortatix.activity.search;

import com.pelnenex.tortatix.database.biz.pojo.search.SearchGroup;

import java.util.List;

public class SearchPageJumpData {
    private List<SearchGroup> searchGroupList;

    private static SearchPageJumpData mInstance;

    /**
     * Lazily creates the single instance, locking only while it is still null and checking again
     * inside the lock.
     */
    public static SearchPageJumpData getInstance() {
        if (mInstance == null) {
            synchronized (SearchPageJumpData.class) {
                if (mInstance == null) {
                    mInstance = new SearchPageJumpData();
                }
            }
        }
        return mInstance;
    }

    public List<SearchGroup> getSearchGroupList() {
        return searchGroupList;
    }

    public void setSearchGroupList(List<SearchGroup> searchGroupList) {
        this.searchGroupList = searchGroupList;
    }
}
