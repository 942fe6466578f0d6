/*
 * Shows the message matches found in one chat room for a search key, and re-runs that search
 * inside the same room when the key changes. gotoThisPage passes only the key in the bundle. The
 * result groups come through the SearchPageJumpData singleton, which is cleared once its groups
 * are copied. initData reads both, shows the copied groups, then takes the room id and group flag
 * from the first message of the first entity. updateSearchList relies on those two fields, and the
 * activity finishes when that first entity or its message list is empty.
 */
package com.pelnenex.tortatix.activity.search;

import android.content.Context;
import android.os.Bundle;

import com.pelnenex.tortatix.database.biz.pojo.search.SearchEntityMsg;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchGroup;
import com.pelnenex.tortatix.database.fts.entity.TfsMsg;
import com.pelnenex.tortatix.search.SearchManager;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.ArrayList;
import java.util.List;

public class SearchSingleChatHistoryActivity extends BaseSearchActivity {

    /**
     * Starts empty and is filled at most once, from the shared jump data, in getBundleData.
     */
    private List<SearchGroup> mSingleChatHistorySearchList = new ArrayList<>();

    private String mChatRoomId;
    /**
     * Copied from the first message's getIsGroup in initData. It stays 0, like mChatRoomId stays
     * null, if initData finishes early.
     */
    private int mIsGroup;
    private String mSearchKey;

    /**
     * Does nothing without extras, so the groups stay empty and initData finishes the page. The
     * shared list is set to null after copying, so a later open of this page cannot pick up these
     * same groups again.
     */
    private void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mSearchKey = bundle.getString("search_key");
            List<SearchGroup> searchGroupList = SearchPageJumpData.getInstance().getSearchGroupList();
            if (ListUtil.isListAvailable(searchGroupList)) {
                mSingleChatHistorySearchList.addAll(searchGroupList);
                SearchPageJumpData.getInstance().setSearchGroupList(null);
            }
        }
    }

    @Override
    public void updateSearchList(String key) {
        // Scopes the search to the room and group flag read in initData, so it depends on initData
        // having found a valid first message.
        SearchManager.getInstance().searchMatchedMsgInSingleChatroom(mIsGroup, mChatRoomId,key,this);
    }

    /**
     * The caller must put the groups into SearchPageJumpData before calling this. Only the key
     * travels in the bundle, and without groups initData finishes the page.
     */
    public static void gotoThisPage(Context context, String searchKey) {
        Bundle bundle = new Bundle();
        bundle.putString("search_key", searchKey);
        GotoUtil.goToActivityFromRight2Left(context, SearchSingleChatHistoryActivity.class, bundle);
    }

    @Override
    public void initData() {
        getBundleData();

        // The key and the copied groups are shown before they are checked, so an invalid list is
        // briefly set on the view before finish.
        initSearchContent(mSearchKey);
        setDataAndChangeEmptyView(mSingleChatHistorySearchList);

        // Both the group list and the first group's entity list must be non-empty. The first
        // entity is then cast to SearchEntityMsg, so this page expects message entities in that
        // slot.
        if (ListUtil.isListAvailable(mSingleChatHistorySearchList) && ListUtil.isListAvailable(mSingleChatHistorySearchList.get(0).getBaseSearchEntityList())) {
            SearchEntityMsg searchEntityMsg = (SearchEntityMsg) mSingleChatHistorySearchList.get(0).getBaseSearchEntityList().get(0);
            if (!ListUtil.isListAvailable(searchEntityMsg.getTfsMsgList())) {
                this.finish();
                PalLog.e(TAG, "initData: searchEntityMsg.getTfsMsgList() is null>error");
                return;
            }
            // The room id and group flag come from the first message alone.
            TfsMsg tfsMsg = searchEntityMsg.getTfsMsgList().get(0);
            mIsGroup = tfsMsg.getIsGroup();
            mChatRoomId = tfsMsg.getRemoteCode();
        } else {
            this.finish();
            PalLog.e(TAG, "initData:mSingleChatHistorySearchList or mSingleChatHistorySearchList.get(0).getBaseSearchEntityList() is null>error");
        }
    }

    /**
     * All six overrides return constants, so this page always shows back, swipe-back, the empty
     * view and both chat-history sections, and never opens the soft keyboard.
     */
    @Override
    public boolean shouldShowBack() {
        return true;
    }

    @Override
    public boolean isShowSoftkeyboard() {
        return false;
    }

    @Override
    public boolean isShowAllChatHistory() {
        return true;
    }

    @Override
    public boolean isShowSingleChatHistory() {
        return true;
    }

    @Override
    public boolean isShowEmptyView() {
        return true;
    }

    @Override
    public boolean isCanSwipeBack() {
        return true;
    }
}
