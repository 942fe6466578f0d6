/*
 * Runs local searches over messages, contacts, friends and group names on background executors and
 * reports the results to a SearchResultCallback on the UI thread. Each search kind owns one
 * CancellationTokenSource field, and starting a new search of that kind cancels the previous
 * source and installs a fresh one. Background tasks write into shared volatile result fields only
 * while their token is not cancelled, and the UI-thread continuations read those fields.
 * Per-message highlight ranges come from queryRangeList, whose sources are grouped by caller
 * origin so that a new search can cancel them all at once. A static LRU cache keeps sort data per
 * chatroom ID, and clear stops every search and drops the cached results.
 */
package com.pelnenex.tortatix.search;

import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;

import com.pelnenex.tortatix.database.biz.pojo.search.SearchEntityContact;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchEntityGroupName;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchEntityMsg;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchGroup;
import com.pelnenex.tortatix.database.fts.entity.Range;
import com.pelnenex.tortatix.database.fts.entity.TfsMsg;
import com.pelnenex.tortatix.executor.ExecutorFactory;
import com.pelnenex.tortatix.search.callback.SearchResultCallback;
import com.pelnenex.tortatix.search.handler.SearchContactHandler;
import com.pelnenex.tortatix.search.handler.SearchFriendsHandler;
import com.pelnenex.tortatix.search.handler.SearchGroupNameHandler;
import com.pelnenex.tortatix.search.handler.SearchMsgHandler;
import com.pelnenex.tortatix.search.sort.BaseSortData;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import bolts.CancellationToken;
import bolts.CancellationTokenSource;
import bolts.Continuation;
import bolts.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * 搜索管理类
 */

public class SearchManager {

    /**
     * Log tag used by the error and debug logs in this class; the task bodies pass the same text
     * as a literal.
     */
    private static final String TAG = "SearchManager";

    //默认的key值
    private static int DEFAULT_KEY = 0xff000003;

    /**
     * Origin value passed to queryRangeList from global search results; searchAll cancels every
     * range query registered under this key.
     */
    public static final int FROM_SEARCH_ALL = 0;

    /**
     * Origin value for range queries from in-chatroom results; searchMatchedMsgInSingleChatroom
     * cancels the range queries registered under this key.
     */
    public static final int FROM_SEARCH_SINGLE_CHATROOM = 1;

    /**
     * Notified on the UI thread once a message's ranges are stored on its TfsMsg and the view is
     * still tagged with that message.
     */
    public interface OnGetRangeListCallback {

        /**
         * Carries no data; the listener reads the ranges from the TfsMsg it passed to
         * queryRangeList.
         */
        void onGetRangeList();
    }

    /**
     * Created lazily by getRequestFilter and cleaned and dropped by clear, both under this
     * instance's monitor.
     */
    private RequestFilter mRequestFilter;

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static SearchManager mInstance;

    /**
     * Double-checked creation: the unlocked null test skips locking once the instance exists, and
     * the second test under the class lock keeps two racing threads from both creating one.
     */
    public static SearchManager getInstance() {
        if (mInstance == null) {
            synchronized (SearchManager.class) {
                if (mInstance == null) {
                    mInstance = new SearchManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 全局搜索触发token
     */
    private CancellationTokenSource mSearchAllCts;

    /**
     * 匹配聊天记录列表触发token
     */
    private CancellationTokenSource mSearchChatroomListCts;

    /**
     * 单个聊天记录内匹配触发token
     */
    private CancellationTokenSource mSearchInSingleChatroomCts;

    /**
     * 通讯录匹配触发token
     */
    private CancellationTokenSource mSearchContactCts;

    /**
     * 我的好友匹配触发token
     */
    private CancellationTokenSource mSearchFriendsCts;

    /**
     * 群组匹配触发token
     */
    private CancellationTokenSource mSearchGroupCts;

    /**
     * Map<from, List<CancellationTokenSource>>
     * from 0-->全局搜索
     * from 1-->单个聊天室内搜索
     */
    private Map<Integer, List<CancellationTokenSource>> mQueryRangeListTokenSourceMap = new HashMap<>();

    /**
     * 取消from对应的CancellationTokenSource
     */
    private void clearQueryRangeListTokenSourceList(int from) {
        // A null list here, meaning nothing was ever registered for this origin, is passed on and
        // ignored by the overload.
        List<CancellationTokenSource> queryRangeListTokenSourceList = mQueryRangeListTokenSourceMap.get(from);
        clearQueryRangeListTokenSourceList(queryRangeListTokenSourceList);
    }

    /**
     * Cancels each source in the list, so its range task either never runs or its continuation
     * sees a cancelled task. Lists that ListUtil.isListAvailable rejects are left alone.
     */
    private void clearQueryRangeListTokenSourceList(List<CancellationTokenSource> queryRangeListTokenSourceList) {
        if (ListUtil.isListAvailable(queryRangeListTokenSourceList)) {
            for (CancellationTokenSource queryRangeListTokenSource : queryRangeListTokenSourceList) {
                queryRangeListTokenSource.cancel();
            }
            // The emptied list stays in the map and is reused by the next registration for that
            // origin; without the clear, spent sources would pile up across searches.
            queryRangeListTokenSourceList.clear();
        }
    }

    /**
     * Registers a range-query source under its origin and creates the list on the first
     * registration. The boxed int is the map key, so any value works, not only the two constants.
     */
    private void addCancellationTokenSource(int from, CancellationTokenSource cts) {
        List<CancellationTokenSource> queryRangeListTokenSourceList = mQueryRangeListTokenSourceMap.get(from);
        if (queryRangeListTokenSourceList == null) {
            queryRangeListTokenSourceList = new ArrayList<>();
            mQueryRangeListTokenSourceMap.put(from, queryRangeListTokenSourceList);
        }
        // The source stays here until this origin is cleared or clear runs; finishing its task
        // does not remove it.
        queryRangeListTokenSourceList.add(cts);
    }

    /**
     * 取消上一个搜索请求，并创建新token
     *
     * @return 新token
     */
    private CancellationTokenSource cancelLastSearchAllAndCreate(boolean isCreateNew) {
        if (mSearchAllCts != null) {
            mSearchAllCts.cancel();
        }
        if (isCreateNew) {
            mSearchAllCts = new CancellationTokenSource();
        }
        return mSearchAllCts;
    }

    /**
     * Same cancel-then-replace step for the matched-chatroom-list search used by
     * searchMatchedChatroomList.
     */
    private CancellationTokenSource cancelLastSearchChatroomListAndCreate(boolean isCreateNew) {
        if (mSearchChatroomListCts != null) {
            mSearchChatroomListCts.cancel();
        }
        if (isCreateNew) {
            mSearchChatroomListCts = new CancellationTokenSource();
        }
        return mSearchChatroomListCts;
    }

    /**
     * Same cancel-then-replace step for the in-chatroom search used by
     * searchMatchedMsgInSingleChatroom.
     */
    private CancellationTokenSource cancelLastSearchInSingleChatroomAndCreate(boolean isCreateNew) {
        if (mSearchInSingleChatroomCts != null) {
            mSearchInSingleChatroomCts.cancel();
        }
        if (isCreateNew) {
            mSearchInSingleChatroomCts = new CancellationTokenSource();
        }
        return mSearchInSingleChatroomCts;
    }

    /**
     * Called by both searchContact and searchAll, so starting either one cancels a contact lookup
     * the other started.
     */
    private CancellationTokenSource cancelLastSearchContactListAndCreate(boolean isCreateNew) {
        if (mSearchContactCts != null) {
            mSearchContactCts.cancel();
        }
        if (isCreateNew) {
            mSearchContactCts = new CancellationTokenSource();
        }
        return mSearchContactCts;
    }

    /**
     * Same cancel-then-replace step for the friends search, called only by searchFriends and
     * clear.
     */
    private CancellationTokenSource cancelLastSearchFriendsAndCreate(boolean isCreateNew) {
        if (mSearchFriendsCts != null) {
            mSearchFriendsCts.cancel();
        }
        if (isCreateNew) {
            mSearchFriendsCts = new CancellationTokenSource();
        }
        return mSearchFriendsCts;
    }

    /**
     * Called by both searchGroup and searchAll, so either one cancels a pending group-name lookup
     * from the other.
     */
    private CancellationTokenSource cancelLastSearchGroupAndCreate(boolean isCreateNew) {
        if (mSearchGroupCts != null) {
            mSearchGroupCts.cancel();
        }
        if (isCreateNew) {
            mSearchGroupCts = new CancellationTokenSource();
        }
        return mSearchGroupCts;
    }

    /**
     * 开启根据群名查找本地群聊的任务
     *
     * @param searchContent 输入搜索词
     */
    private Task<Void> getSearchGroupNameTask(final String searchContent, final CancellationToken token) {
        // Queued on the shared global-search executor with the given token. If the token is
        // already cancelled before the body starts, Bolts cancels the task without running it. The
        // result goes only into mSearchEntityGroupName, and the returned task always yields null.
        return Task.call(new Callable<Void>() {
            @Override
            public Void call() {
                try {
                    // Resets the field first, so a reader after a cancelled or failed lookup sees
                    // null rather than an earlier search's groups.
                    mSearchEntityGroupName = null;
                    SearchGroup<SearchEntityGroupName> searchEntityGroupName =
                            SearchGroupNameHandler.searchGroupName(searchContent);
                    // A cancellation that arrives while the handler runs discards its result, so a
                    // superseded lookup cannot overwrite what a newer one writes.
                    if (!token.isCancellationRequested()) {
                        mSearchEntityGroupName = searchEntityGroupName;
                    }
                } catch (Exception e) {
                    // The exception is logged and swallowed, so this task never faults; callers
                    // see the field left null.
                    PalLog.d("SearchManager", StackTrace2StringUtil.getStackMsg(e));
                }
                return null;
            }
        }, ExecutorFactory.getExecutor("executor_global_search"), token);
    }

    /**
     * 开启根据关键字查找本地通讯录的任务
     *
     * @param searchContent 输入搜索词
     */
    private Task<Void> getSearchContactTask(final String searchContent, final boolean onlyRobot,
            final CancellationToken token) {
        // Same pattern as the group-name task. onlyRobot is passed through unchanged, and the
        // result goes only into mSearchEntityContact.
        return Task.call(new Callable<Void>() {
            @Override
            public Void call() {
                try {
                    // Cleared before the lookup so that failure or cancellation leaves null, not
                    // the previous contacts.
                    mSearchEntityContact = null;
                    SearchGroup<SearchEntityContact> searchEntityContactList =
                            SearchContactHandler.searchContact(searchContent, onlyRobot);
                    // The result is stored only if no newer contact search or clear has cancelled
                    // this token meanwhile.
                    if (!token.isCancellationRequested()) {
                        mSearchEntityContact = searchEntityContactList;
                    }
                } catch (Exception e) {
                    PalLog.d("SearchManager", StackTrace2StringUtil.getStackMsg(e));
                }
                return null;
            }
        }, ExecutorFactory.getExecutor("executor_global_search"), token);
    }

    /**
     * 开启根据关键字查找本地我的好友的任务
     *
     * @param searchContent 输入搜索词
     */
    private Task<Void> getSearchFriendsTask(final String searchContent, final CancellationToken token) {
        // Same pattern for friends, writing only mSearchEntityFriend; it is reached only through
        // searchFriends.
        return Task.call(new Callable<Void>() {
            @Override
            public Void call() {
                try {
                    // Cleared first, so a failed or cancelled lookup shows up as a null friend
                    // result.
                    mSearchEntityFriend = null;
                    SearchGroup<SearchEntityContact> searchEntityContactList =
                            SearchFriendsHandler.searchFriends(searchContent);
                    // The result is dropped if cancellation arrived during the lookup.
                    if (!token.isCancellationRequested()) {
                        mSearchEntityFriend = searchEntityContactList;
                    }
                } catch (Exception e) {
                    PalLog.d("SearchManager", StackTrace2StringUtil.getStackMsg(e));
                }
                return null;
            }
        }, ExecutorFactory.getExecutor("executor_global_search"), token);
    }

    /**
     * 开启根据消息内容查找本地消息的任务
     *
     * @param searchContent 输入搜索词
     */
    private Task<Void> getSearchMsgTask(final String searchContent, final CancellationToken token) {
        // Same pattern for message search, writing mSearchEntityMsg. searchAll passes its own
        // token, so a newer searchAll or clear stops it.
        return Task.call(new Callable<Void>() {
            @Override
            public Void call() {
                try {
                    // Reset first, so a failed or cancelled lookup leaves null instead of older
                    // messages.
                    mSearchEntityMsg = null;
                    SearchGroup<SearchEntityMsg> searchEntityMsgList = SearchMsgHandler.searchMsg(searchContent);
                    // Dropped when cancelled mid-lookup, so only the newest global search fills
                    // the field.
                    if (!token.isCancellationRequested()) {
                        mSearchEntityMsg = searchEntityMsgList;
                    }
                } catch (Exception e) {
                    // Swallowed here, so the task completes normally and Task.whenAll in searchAll
                    // never sees a fault from it.
                    PalLog.d("SearchManager", StackTrace2StringUtil.getStackMsg(e));
                }
                return null;
            }
        }, ExecutorFactory.getExecutor("executor_global_search"), token);
    }

    /**
     * Written by getSearchContactTask on a worker thread and read by the searchAll and
     * searchContact continuations on the UI thread; volatile makes that write visible to those
     * reads.
     */
    private volatile SearchGroup<SearchEntityContact> mSearchEntityContact;

    /**
     * Group-name result shared by searchAll and searchGroup, with the same writer-worker,
     * reader-UI pattern.
     */
    private volatile SearchGroup<SearchEntityGroupName> mSearchEntityGroupName;

    /**
     * Message result written only by the message task that searchAll starts, and read by its
     * continuation.
     */
    private volatile SearchGroup<SearchEntityMsg> mSearchEntityMsg;

    /**
     * Friend result read only by the searchFriends continuation.
     */
    private volatile SearchGroup<SearchEntityContact> mSearchEntityFriend;

    /**
     * Static, so cached sort data outlives clear on the instance; only clearBaseSortDataMap
     * empties it.
     */
    private static volatile LruCache<String, BaseSortData> mBaseSortDataMap;

    /******************************BaseSortData change start******************************/
    private static final int BASE_SORT_DATA_MAX_COUNT = 1000;

    /**
     * Builds the cache on first use with double-checked locking. LruCache counts entries because
     * sizeOf is not overridden, so with 1000 chatrooms cached, a put for a 1001st evicts the least
     * recently used one.
     */
    private static void initBaseSortDataMap() {
        if (mBaseSortDataMap == null) {
            synchronized (SearchManager.class) {
                if (mBaseSortDataMap == null) {
                    mBaseSortDataMap = new LruCache<>(BASE_SORT_DATA_MAX_COUNT);
                }
            }
        }
    }

    /**
     * Logs and ignores an empty ID or null data; LruCache.put would throw on a null key or value.
     */
    public static void putBaseSortData(String chatroomID, BaseSortData baseSortData) {
        if (TextUtils.isEmpty(chatroomID)) {
            PalLog.e(TAG, "putBaseSortData key is null>error!");
            return;
        }
        if (baseSortData == null) {
            PalLog.e(TAG, "putBaseSortData baseSortData is null>error!");
            return;
        }

        // Ensures the cache exists, so put can come before any get.
        initBaseSortDataMap();
        mBaseSortDataMap.put(chatroomID, baseSortData);
    }

    /**
     * Returns null for an empty ID, and for a chatroom never stored or already evicted. A hit also
     * marks the entry as recently used, which postpones its eviction.
     */
    public static BaseSortData getBaseSortData(String chatroomID) {
        if (TextUtils.isEmpty(chatroomID)) {
            PalLog.e(TAG, "getBaseSortData key is null>error!");
            return null;
        }

        initBaseSortDataMap();
        return mBaseSortDataMap.get(chatroomID);
    }

    /**
     * Keeps the cache object, or leaves it uncreated, so later puts reuse it without rebuilding.
     */
    public static void clearBaseSortDataMap() {
        if (mBaseSortDataMap != null) {
            mBaseSortDataMap.evictAll();
        }
    }
    /******************************BaseSortData change end******************************/

    public void clear() {
        // Passing false cancels each running search without installing a new source; the next
        // search call creates one.
        cancelLastSearchAllAndCreate(false);

        cancelLastSearchInSingleChatroomAndCreate(false);

        cancelLastSearchChatroomListAndCreate(false);

        cancelLastSearchFriendsAndCreate(false);

        cancelLastSearchContactListAndCreate(false);

        cancelLastSearchGroupAndCreate(false);


        // clearSearchCache catches its own errors. An exception from the other two steps is
        // printed and still lets the request filter be cleaned below.
        try {
            clearSearchCache();
            clearSearchGroup();
            // Cancels range queries of every origin, not only the two constants, and removes the
            // lists.
            clearQueryRangeListTokenSourceMap();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Uses the same monitor as getRequestFilter, so a concurrent caller gets either the old
        // filter before cleaning or a new one built afterwards.
        synchronized (this) {
            if (mRequestFilter != null) {
                mRequestFilter.clean();
                mRequestFilter = null;
            }
        }
    }

    /**
     * Tells each of the four handlers to drop its cached data; an exception from one skips the
     * handlers after it and is logged.
     */
    public void clearSearchCache() {
        try {
            SearchMsgHandler.clear();
            SearchContactHandler.clear();
            SearchGroupNameHandler.clear();
            SearchFriendsHandler.clear();
        } catch (Exception e) {
            PalLog.e(TAG, "clearSearchCache:exception=" + StackTrace2StringUtil.getStackMsg(e));
        }
    }

    /**
     * Cancels every registered source across all origins, then drops the origins from the map.
     */
    private void clearQueryRangeListTokenSourceMap() {
        if (ListUtil.isMapAvailable(mQueryRangeListTokenSourceMap)) {
            for (Map.Entry<Integer, List<CancellationTokenSource>> entry : mQueryRangeListTokenSourceMap.entrySet()) {
                clearQueryRangeListTokenSourceList(entry.getValue());
            }
            mQueryRangeListTokenSourceMap.clear();
        }
    }

    /**
     * Nulls the four result fields, so a continuation running after clear reports no leftover
     * results.
     */
    private void clearSearchGroup() {
        if (mSearchEntityContact != null) {
            mSearchEntityContact = null;
        }
        if (mSearchEntityGroupName != null) {
            mSearchEntityGroupName = null;
        }
        if (mSearchEntityMsg != null) {
            mSearchEntityMsg = null;
        }
        if (mSearchEntityFriend != null) {
            mSearchEntityFriend = null;
        }
    }

    /**
     * Builds the filter on first call under the instance lock; after clear, the next call builds a
     * new one.
     */
    public synchronized RequestFilter getRequestFilter() {
        if (mRequestFilter == null) {
            mRequestFilter = new RequestFilter();
        }
        return mRequestFilter;
    }


    /**
     * 开启查询range的任务
     */
    public void queryRangeList(int from, TfsMsg tfsMsg, View view, OnGetRangeListCallback callBack) {
        // A missing view, message, message ID or search term is logged and starts no task, so the
        // callback never fires in those cases.
        if (view == null) {
            PalLog.e(TAG, "queryRangeList view is null>error!");
            return;
        }
        if (tfsMsg == null) {
            PalLog.e(TAG, "queryRangeList tfsMsg is null>error!");
            return;
        }
        final String msgId = tfsMsg.getMsgId();
        final String searchContent = tfsMsg.getSearchContent();
        if (TextUtils.isEmpty(msgId)) {
            PalLog.e(TAG, "queryRangeList msgId is null>error!");
            return;
        }
        if (TextUtils.isEmpty(searchContent)) {
            PalLog.e(TAG, "queryRangeList searchContent is null>error!");
            return;
        }
        // Tags the view with this message ID. If another call re-tags the view before these ranges
        // arrive, the tag check below skips the callback.
        view.setTag(DEFAULT_KEY, tfsMsg.getMsgId());
        // Each call gets its own source, registered under from; an origin no search clears is
        // cancelled only by clear.
        CancellationTokenSource queryRangeListCts = new CancellationTokenSource();
        addCancellationTokenSource(from, queryRangeListCts);
        // Uses a separate range-search executor, so range lookups do not queue behind the
        // global-search tasks.
        Task.call(new Callable<List<Range>>() {
            @Override
            public List<Range> call() {
                return SearchMsgHandler.queryRangeList(msgId, searchContent);
            }
        }, ExecutorFactory.getExecutor("executor_msg_range_search"), queryRangeListCts.getToken())
                .continueWith(new Continuation<List<Range>, Void>() {
                    @Override
                    public Void then(Task<List<Range>> task) {
                        // A cancelled or failed lookup leaves the TfsMsg's range list untouched
                        // and skips the callback.
                        if (task.isCancelled() || task.isFaulted()) {
                            return null;
                        }
                        List<Range> result = task.getResult();
                        // The ranges are stored on the message whether or not the view still shows
                        // it; only the callback depends on the tag check.
                        tfsMsg.setRangeList(result);
                        // Example: a call for message A tags the view "A", then a call for B
                        // re-tags it "B". When A's ranges arrive, A gets them, but the tag is B,
                        // so callBack is not called for A.
                        if (msgId.equals(view.getTag(DEFAULT_KEY))) {
                            if (callBack != null) {
                                callBack.onGetRangeList();
                            }
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * 查找：通讯录、群聊列表、历史消息
     *
     * @param searchContent        搜索词
     * @param searchResultCallback 回调
     */
    public void searchAll(final String searchContent, final SearchResultCallback searchResultCallback) {
        // Cancels range queries started from the previous global-search results before the new
        // results replace them.
        clearQueryRangeListTokenSourceList(FROM_SEARCH_ALL);
        // Cancels the previous searchAll source, so its outer task or message subtask is cancelled
        // if it has not started yet.
        mSearchAllCts = cancelLastSearchAllAndCreate(true);
        final CancellationToken searchAllToken = mSearchAllCts.getToken();
        PalLog.e(TAG, "searchAll:entry! searchContent=" + searchContent);
        // Fans out three subtasks and waits for them, so the continuation runs only after every
        // result field is written or left null.
        Task.call(new Callable<Task<Void>>() {
            @Override
            public Task<Void> call() throws InterruptedException {
                // The message search takes the current searchAll token, so cancelling this
                // searchAll or starting a new one stops it. The contact and group searches take
                // fresh sources.
                // Creating them cancels any standalone searchContact or searchGroup still pending,
                // since those use the same source fields.
                List<Task<Void>> taskList = new ArrayList<>();
                //查找本地消息
                taskList.add(getSearchMsgTask(searchContent, searchAllToken));

                //查找本地通讯录
                taskList.add(getSearchContactTask(searchContent, false,
                        cancelLastSearchContactListAndCreate(true).getToken()));

                //查找群聊列表
                taskList.add(getSearchGroupNameTask(searchContent, cancelLastSearchGroupAndCreate(true).getToken()));

                // Each subtask swallows its exceptions, so this combined task normally completes
                // without fault.
                Task<Void> allTask = Task.whenAll(taskList);
                // Blocks this worker thread until all three subtasks finish; the wait can be
                // interrupted, hence the throws clause.
                allTask.waitForCompletion();
                return allTask;
            }
        }, ExecutorFactory.getExecutor("executor_global_search"), searchAllToken)
                .continueWith(new Continuation<Task<Void>, Void>() {
                    @Override
                    public Void then(Task<Task<Void>> task) {
                        // Only the outer task's cancellation is checked, and Bolts cancels it only
                        // if the token was cancelled before it began running.
                        if (task.isCancelled()) {
                            PalLog.d(TAG, "searchAll canceled>warn!");
                            return null;
                        }
                        // An error is logged, but the callback still fires with whatever the
                        // fields hold, possibly null.
                        if (task.getError() != null) {
                            PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(task.getError()));
                        }
                        if (searchResultCallback != null) {
                            // Reads the shared fields rather than a task result, so each value is
                            // the last one any contact, group or message task stored.
                            searchResultCallback.onSearchAllResult(searchContent, mSearchEntityContact,
                                    mSearchEntityGroupName, mSearchEntityMsg);
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Standalone contact search. It shares its source field with searchAll, so each cancels the
     * other's pending contact lookup.
     */
    public void searchContact(final String searchContent, final boolean onlyRobot,
            final SearchResultCallback searchResultCallback) {
        PalLog.d(TAG, "searchContact searchContent=" + searchContent);
        mSearchContactCts = cancelLastSearchContactListAndCreate(true);
        //查找本地通讯录
        getSearchContactTask(searchContent, onlyRobot, mSearchContactCts.getToken())
                .continueWith(new Continuation<Void, Void>() {
                    @Override
                    public Void then(Task<Void> task) {
                        // Runs even when the task was cancelled; in that case this call did not
                        // update the field.
                        if (searchResultCallback != null) {
                            searchResultCallback.onSearchContactResult(searchContent, mSearchEntityContact);
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Friends search with its own source. Calling it again cancels the previous one, whose
     * callback still fires.
     */
    public void searchFriends(final String searchContent, final SearchResultCallback searchResultCallback) {
        PalLog.d(TAG, "searchFriends searchContent=" + searchContent);
        mSearchFriendsCts = cancelLastSearchFriendsAndCreate(true);
        //查找我的好友
        getSearchFriendsTask(searchContent, mSearchFriendsCts.getToken())
                .continueWith(new Continuation<Void, Void>() {
                    @Override
                    public Void then(Task<Void> task) {
                        // Reports whatever mSearchEntityFriend holds, which is null after a failed
                        // lookup or one cancelled mid-run.
                        if (searchResultCallback != null) {
                            searchResultCallback.onSearchFriendResult(searchContent, mSearchEntityFriend);
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Group-name search sharing its source field with searchAll, so each cancels the other's
     * pending group lookup.
     */
    public void searchGroup(final String searchContent, final SearchResultCallback searchResultCallback) {
        PalLog.d(TAG, "searchGroup:searchContent=" + searchContent);
        mSearchGroupCts = cancelLastSearchGroupAndCreate(true);
        //查找群聊列表
        getSearchGroupNameTask(searchContent, mSearchGroupCts.getToken())
                .continueWith(new Continuation<Void, Void>() {
                    @Override
                    public Void then(Task<Void> task) {
                        // The callback fires even after cancellation, with the field as this call
                        // left it.
                        if (searchResultCallback != null) {
                            searchResultCallback.onSearchGroupResult(searchContent, mSearchEntityGroupName);
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * 查找聊天记录列表
     *
     * @param searchContent        搜索词
     * @param searchResultCallback 回调
     */
    public void searchMatchedChatroomList(final String searchContent, final SearchResultCallback searchResultCallback) {
        // Unlike searchAll, the result travels in the task itself rather than a shared field, so
        // concurrent searches cannot mix results.
        mSearchChatroomListCts = cancelLastSearchChatroomListAndCreate(true);
        Task.call(new Callable<SearchGroup<SearchEntityMsg>>() {
            @Override
            public SearchGroup<SearchEntityMsg> call() {
                // No try here, so a handler exception faults the task; the continuation logs the
                // exception instead of dropping it silently.
                return SearchMsgHandler.searchMsg(searchContent);
            }
        }, ExecutorFactory.getExecutor("executor_global_search"), mSearchChatroomListCts.getToken())
                .continueWith(new Continuation<SearchGroup<SearchEntityMsg>, Void>() {
                    @Override
                    public Void then(Task<SearchGroup<SearchEntityMsg>> task) {
                        if (task.isCancelled()) {
                            PalLog.d(TAG, "searchMatchedChatroomList canceled>warn!");
                            return null;
                        }
                        // On error getResult is null, and the callback still fires with that null.
                        if (task.getError() != null) {
                            PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(task.getError()));
                        }
                        if (searchResultCallback != null) {
                            searchResultCallback.onSearchMatchedChatroomList(searchContent, task.getResult());
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * 聊天记录界面 查找匹配
     *
     * @param searchContent        搜索词
     * @param searchResultCallback 回调
     */
    public void searchMatchedMsgInSingleChatroom(final int isGroup, final String chatroomID,
            final String searchContent, final SearchResultCallback searchResultCallback) {
        // Cancels range queries started from the previous in-chatroom results.
        clearQueryRangeListTokenSourceList(FROM_SEARCH_SINGLE_CHATROOM);
        mSearchInSingleChatroomCts = cancelLastSearchInSingleChatroomAndCreate(true);
        Task.call(new Callable<SearchGroup<SearchEntityMsg>>() {
            @Override
            public SearchGroup<SearchEntityMsg> call() {
                SearchGroup<SearchEntityMsg> searchGroup =
                        SearchMsgHandler.searchMsgInSingleChatroom(isGroup, chatroomID, searchContent);
                if (searchContent != null) {
                    // The first matched message's title becomes the group name. An empty list, or
                    // a null first entry, leaves the name as the handler set it.
                    final List<SearchEntityMsg> searchEntityMsgList = searchGroup.getBaseSearchEntityList();
                    if (ListUtil.isListAvailable(searchEntityMsgList)) {
                        //单个聊天室内搜索时，用第一条结果的标题作为分组名
                        SearchEntityMsg searchEntityMsg = searchEntityMsgList.get(0);
                        if (searchEntityMsg != null) {
                            searchGroup.setSearchGroupName(searchEntityMsg.getTitle());
                        }
                    }
                }
                return searchGroup;
            }
        }, ExecutorFactory.getExecutor("executor_global_search"), mSearchInSingleChatroomCts.getToken())
                .continueWith(new Continuation<SearchGroup<SearchEntityMsg>, Void>() {
                    @Override
                    public Void then(Task<SearchGroup<SearchEntityMsg>> task) {
                        // Only a task cancelled before it began is skipped; a superseded search
                        // that already ran still reaches the callback.
                        if (task.isCancelled()) {
                            PalLog.d(TAG, "searchMatchedMsgInSingleChatroom canceled>warn!");
                            return null;
                        }
                        // Logged only; the callback below then receives a null result.
                        if (task.getError() != null) {
                            PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(task.getError()));
                        }
                        if (searchResultCallback != null) {
                            // Delivers the group with its possibly renamed title, straight from
                            // the task, on the UI thread.
                            searchResultCallback.onSearchMatchedMsgInSingleChatroomResult(searchContent,
                                    task.getResult());
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }
}
