/*
 * Friend search page on top of BaseSearchActivity. Its overrides turn on swipe-back, the back
 * button, the empty view and the soft keyboard. They turn off full chat history, recent searches
 * and see-all.
 */
package com.pelnenex.tortatix.activity;

import android.content.Context;
import android.os.Bundle;

import com.pelnenex.tortatix.activity.search.BaseSearchActivity;
import com.pelnenex.tortatix.search.SearchManager;
import com.pelnenex.tortatix.utils.GotoUtil;

public class MyFriendsSearchActivity extends BaseSearchActivity {
    public static void gotoThisPage(Context context) {
        GotoUtil.goToActivityFromRight2Left(context, MyFriendsSearchActivity.class);
    }

    @Override
    public boolean isCanSwipeBack() {
        return true;
    }

    @Override
    public boolean isShowAllChatHistory() {
        return false;
    }

    @Override
    public boolean isShowEmptyView() {
        return true;
    }

    @Override
    public boolean isShowRecentSearch() {
        return false;
    }

    @Override
    public boolean isShowSeeAll() {
        return false;
    }

    @Override
    public boolean isShowSoftkeyboard() {
        return true;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public boolean shouldShowBack() {
        return true;
    }

    @Override
    public void updateSearchList(String searchContent) {
        // Each search text goes to SearchManager.searchFriends, with this page passed as the
        // second argument.
        SearchManager.getInstance().searchFriends(searchContent, this);
    }
}
