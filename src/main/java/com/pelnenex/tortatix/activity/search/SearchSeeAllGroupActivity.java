/*
 * Shows every group match for a search key, as a BaseSearchActivity page. initData reads the key
 * from the intent and the prefilled results from SearchPageJumpData, then shows them under the
 * key. Unlike the chat-history and contact pages, later text changes call
 * SearchManager.searchGroup directly with this page as the receiver, without the request filter.
 */
package com.pelnenex.tortatix.activity.search;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;

import com.pelnenex.tortatix.database.biz.pojo.search.SearchGroup;
import com.pelnenex.tortatix.search.SearchManager;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看全部 群聊
 *
 */

public class SearchSeeAllGroupActivity extends BaseSearchActivity {
    private String mSearchKey;
    /**
     * Despite its name, holds group results; it starts empty and is filled only from the shared
     * holder.
     */
    private List<SearchGroup> mChatHistorySearchList = new ArrayList<>();

    private void getBundleData() {
        BaseBundle bundle = getIntent().getExtras();
        // The holder is read only when extras exist, and it is cleared after copying so the
        // handed-over list is used once.
        if (bundle != null) {
            mSearchKey = bundle.getString("search_key");
            List<SearchGroup> list = SearchPageJumpData.getInstance().getSearchGroupList();
            if (ListUtil.isListAvailable(list)) {
                mChatHistorySearchList.addAll(list);
                SearchPageJumpData.getInstance().setSearchGroupList(null);
            }
        }
    }

    /**
     * 跳转到该页面
     *
     * @param context
     * @param searchKey(要搜索的关键字)
     */
    public static void gotoThisPage(Context context, String searchKey) {
        Bundle bundle = new Bundle();
        bundle.putString("search_key", searchKey);
        GotoUtil.goToActivityFromRight2Left(context, SearchSeeAllGroupActivity.class, bundle);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean shouldShowBack() {
        return true;
    }

    @Override
    public void initData() {
        // The key and the list are loaded before they are put on screen.
        getBundleData();
        initSearchContent(mSearchKey);
        setDataAndChangeEmptyView(mChatHistorySearchList);

    }


    @Override
    public boolean isCanSwipeBack() {
        return true;
    }

    @Override
    public void updateSearchList(final String searchContent) {
        // There is no Runnable or request filter here: each call goes straight to the group
        // search.
        SearchManager.getInstance().searchGroup(searchContent, this);
    }

    @Override
    public boolean isShowSoftkeyboard() {
        return false;
    }

    @Override
    public boolean isShowEmptyView() {
        return true;
    }

    @Override
    public boolean isShowSeeAll() {
        return false;
    }

    @Override
    public boolean isShowAllGroup() {
        return true;
    }


}
