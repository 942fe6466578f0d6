/*
 * Searches the server for more contacts and groups matching the filter text, as a SearchActivity
 * subclass with auto-search and the see-more entry turned off. updateFilterList throttles requests
 * through a Handler and one shared Runnable: a request starts at once if the last one began more
 * than a second ago, otherwise one is scheduled a second later. Each response is dropped if the
 * filter has changed since its request was sent, and scheduled runs are cancelled when the page is
 * destroyed.
 */
package com.pelnenex.tortatix.activity.search;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.entity.SearchMore;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.FriendRequest;
import com.pelnenex.tortatix.utils.GotoUtil;

/**
 * 搜索更多联系人界面
 *
 */
public class SearchMoreActivity extends SearchActivity {

    /**
     * Start time in milliseconds of the most recent request; 0 means none yet, so the first
     * non-empty filter always requests at once.
     */
    private long time = 0;


    private Handler handler = new Handler();

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // 开始请求
            requestMore();
        }
    };

    /**
     * 请求更多联系人
     */
    private void requestMore() {
        time = System.currentTimeMillis();
        final String key = getFilter();
        // key is captured per request so that a late response for older text can be recognised and
        // ignored.
        FriendRequest.searchMore(key, new BusinessCallback<BaseEntity<SearchMore>>(this, false, false) {


            @Override
            public void onSuccess(BaseEntity<SearchMore> response) {
                super.onSuccess(response);
                // Stale responses are skipped, e.g. a reply for "ab" arriving after the user typed
                // "abc"; a null key is never treated as stale.
                if (key != null && !key.equals(getFilter())) {
                    return;
                }
                SearchMore responseData = response.getPayload();
                onSearchFilterList(null, responseData.getGroup(), responseData.getUser());
            }


        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any scheduled request so none runs after the page is gone.
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    protected boolean shouldShowBack() {
        return true;
    }

    /**
     * 跳转到该页面
     *
     * @param context
     * @param searchKey(要搜索的关键字)
     */
    public static void gotoThisPage(Context context, String searchKey) {
        Bundle bundle = new Bundle();
        bundle.putString("SEARCH_KEY", searchKey);
        GotoUtil.goToActivityFromRight2Left(context, SearchMoreActivity.class, bundle);

    }

    @Override
    protected boolean shouldShowSearchMore() {
        return false;
    }

    @Override
    protected boolean shouldAutoSearch() {
        return false;
    }

    /**
     * 可以返回
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base setup already reads swipe-back as enabled.
        mIsCanSwipeBack = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void updateFilterList(String filter) {
        // A null or empty filter cancels a scheduled request and clears the results by passing
        // three nulls.
        if (filter == null || "".equals(filter)) {
            handler.removeCallbacks(runnable);
            onSearchFilterList(null, null, null);

        } else {
            // Example: a request at t=0 ms; typing at t=400 schedules one for t=1400, which resets
            // time to 1400; typing at t=2600 is 1200 ms later, so pending runs are cancelled and
            // the request runs immediately.
            if ((System.currentTimeMillis() - time) > 1 * 1000) {
                //超出一秒,搜索一次
                handler.removeCallbacks(runnable);
                runnable.run();
            } else {
                //未超过一秒，等待执行
                handler.postDelayed(runnable, 1000);
            }

        }


    }

}
