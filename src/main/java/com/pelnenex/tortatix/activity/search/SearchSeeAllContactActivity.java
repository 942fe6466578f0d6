/*
 * Shows every contact match for a search key, optionally limited to robot contacts, as a
 * BaseSearchActivity page. The key and the robot flag come from intent extras in initBundleData,
 * while initData copies prefilled results out of SearchPageJumpData and shows them under the key.
 * Changes to the search text pass through the SearchManager request filter, which is given a
 * Runnable that runs the contact search with the robot flag and this page as the receiver.
 */
package com.pelnenex.tortatix.activity.search;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelnenex.tortatix.database.biz.pojo.search.SearchGroup;
import com.pelnenex.tortatix.search.SearchManager;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看全部 联系人
 *
 */

public class SearchSeeAllContactActivity extends BaseSearchActivity {
    private String mSearchKey;
    private List<SearchGroup> mChatHistorySearchList = new ArrayList<>();
    /**
     * When true, the contact search is restricted to robots and the soft keyboard is requested; it
     * stays false when the extra is absent.
     */
    private boolean onlyRobot = false;

    private void getCacheData() {
        // Unlike the chat-history and group pages, the holder is read whether or not the intent
        // has extras, then cleared after copying so no other page shows the same results.
        List<SearchGroup> list = SearchPageJumpData.getInstance().getSearchGroupList();
        if (ListUtil.isListAvailable(list)) {
            mChatHistorySearchList.addAll(list);
            SearchPageJumpData.getInstance().setSearchGroupList(null);
        }
    }

    /**
     * 跳转到该页面
     *  @param context
     * @param searchKey(要搜索的关键字)
     * @param onlyRobot
     */
    public static void gotoThisPage(Context context, String searchKey, boolean onlyRobot) {
        Bundle bundle = new Bundle();
        bundle.putString("search_key", searchKey);
        // The keys "search_key" and "robot_key" must match those read in initBundleData.
        bundle.putBoolean("robot_key", onlyRobot);
        GotoUtil.goToActivityFromRight2Left(context, SearchSeeAllContactActivity.class, bundle);
    }

    @Override
    protected void initBundleData() {
        // The base bundle handling runs first; then the key and the robot flag are read, and both
        // keep their current values when there are no extras.
        super.initBundleData();
        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mSearchKey = bundle.getString("search_key");
            // 只搜索机器人联系人
            onlyRobot = bundle.getBoolean("robot_key", false);
        }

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
        getCacheData();
        initSearchContent(mSearchKey);
        setDataAndChangeEmptyView(mChatHistorySearchList);

    }


    @Override
    public boolean isCanSwipeBack() {
        return true;
    }

    @Override
    public void updateSearchList(final String searchContent) {
        SearchManager.getInstance().getRequestFilter().search(searchContent, new Runnable() {
            @Override
            public void run() {
                // onlyRobot is read when the Runnable runs, so the flag from the intent applies to
                // every later query.
                SearchManager.getInstance().searchContact(searchContent, onlyRobot, SearchSeeAllContactActivity.this);
            }
        });
    }

    @Override
    public boolean isShowSoftkeyboard() {
        return onlyRobot;
    }

    @Override
    public boolean isShowEmptyView() {
        // The empty view appears only once there is search text, so an empty box shows no
        // empty-state message.
        return !TextUtils.isEmpty(getSearchContent());
    }

    @Override
    public boolean isShowSeeAll() {
        return false;
    }

    @Override
    public boolean isShowAllContact() {
        return true;
    }

}
