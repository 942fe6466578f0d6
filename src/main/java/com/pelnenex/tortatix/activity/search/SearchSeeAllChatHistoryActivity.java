/*
 * Shows every chat-history match for a search key, as a BaseSearchActivity page. initData first
 * reads the key from the intent and the prefilled results from SearchPageJumpData, then puts the
 * key into the search box and shows those results. Later changes to the search text go through the
 * SearchManager request filter, which is handed a Runnable that searches matching chatrooms with
 * this page as the receiver.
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
 * 查看全部 聊天历史
 *
 */

public class SearchSeeAllChatHistoryActivity extends BaseSearchActivity {
    private String mSearchKey;
    /**
     * Starts empty and is filled only from the shared holder, so without handed-over results the
     * page opens with an empty list.
     */
    private List<SearchGroup> mChatHistorySearchList = new ArrayList<>();

    private void getBundleData() {
        BaseBundle bundle = getIntent().getExtras();
        // The holder is read only when the intent has extras; after copying, it is cleared so the
        // same results are not shown by another page.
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
        GotoUtil.goToActivityFromRight2Left(context, SearchSeeAllChatHistoryActivity.class, bundle);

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
        // The data must be loaded before initSearchContent and setDataAndChangeEmptyView, which
        // use mSearchKey and the copied list.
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
        // The query runs inside a Runnable given to the request filter together with the text,
        // rather than being called directly.
        SearchManager.getInstance().getRequestFilter().search(searchContent, new Runnable() {
            @Override
            public void run() {
                SearchManager.getInstance().searchMatchedChatroomList(searchContent, SearchSeeAllChatHistoryActivity.this);
            }
        });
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
    public boolean isShowAllChatHistory() {
        return true;
    }


}
