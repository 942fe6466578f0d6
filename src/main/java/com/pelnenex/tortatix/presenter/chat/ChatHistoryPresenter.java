/*
 * Loads pages of stored messages for a one-to-one or group chat on a background executor, then
 * hands them to the view on the UI thread. One shared Page holds the oldest and newest message
 * times loaded so far and whether older or newer messages may remain. Its requesting flag makes
 * getChatMsgHistory and getChatMsgFromMidWithTime drop calls that overlap a running request. Every
 * query result passes through checkAndFillChatMsg before the view sees it. Each result's edge
 * times are written back into the Page, so the next scroll call queries from where the last result
 * ended.
 */
package com.pelnenex.tortatix.presenter.chat;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.manager.MemoNameMgr;
import com.pelnenex.tortatix.memory.ChatroomMemory;
import com.pelnenex.tortatix.model.SearchChatMsg;
import com.pelnenex.tortatix.presenter.BasePresenter;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.utils.DateUtil;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Continuation;
import bolts.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

/**
 * 单人or 群聊天记录
 */
public class ChatHistoryPresenter extends
        BasePresenter<ChatHistoryPresenter.ChatHistoryView> {

    /**
     * Shared paging cursor. It is replaced on a first-page load, created when null by the two
     * loaders that check it, and cleared by resetPage.
     */
    private Page mPage;

    public ChatHistoryPresenter(ChatHistoryView view) {
        super(view);
    }

    /**
     * Paging state for one open conversation. Each loader's UI-thread continuation updates it
     * after a result arrives.
     */
    public static class Page {
        /**
         * 上一页聊天记录中最早一条聊天的时间
         */
        private long oldestChatMsgTime;

        /**
         * 最新一条聊天消息的时间
         */
        private long newestChatMsgTime;

        /**
         * 是否可以向上加载更多聊天记录
         */
        private boolean canLoadMore;

        /**
         * 是否可以加载更多较新的聊天记录
         */
        private boolean isCanScrollUpLoadMore;

        /**
         * 是否正在请求数据
         */
        private boolean isRequesting;

        public long getNewestChatMsgTime() {
            return newestChatMsgTime;
        }

        public long getOldestChatMsgTime() {
            return oldestChatMsgTime;
        }

        public boolean isCanLoadMore() {
            return canLoadMore;
        }

        public boolean isCanScrollUpLoadMore() {
            return isCanScrollUpLoadMore;
        }

        /**
         * The requesting flag is set on the calling thread and cleared in a continuation, so its
         * accessors lock on the Page. The other fields are accessed without locking.
         */
        public synchronized boolean isRequesting() {
            return isRequesting;
        }

        public void setCanLoadMore(boolean canLoadMore) {
            this.canLoadMore = canLoadMore;
        }

        public void setCanScrollUpLoadMore(boolean isCanScrollUpLoadMore) {
            this.isCanScrollUpLoadMore = isCanScrollUpLoadMore;
        }

        public void setNewestChatMsgTime(long newestChatMsgTime) {
            this.newestChatMsgTime = newestChatMsgTime;
        }

        public void setOldestChatMsgTime(long oldestChatMsgTime) {
            this.oldestChatMsgTime = oldestChatMsgTime;
        }

        public synchronized void setRequesting(boolean isRequesting) {
            this.isRequesting = isRequesting;
        }

        {
            oldestChatMsgTime = Long.MAX_VALUE;// 这里需要设为最大值
            // A newest time of 0 is the bound passed to the first query for newer messages on a
            // fresh Page.
            newestChatMsgTime = 0;
            canLoadMore = true;
            isCanScrollUpLoadMore = true;
            isRequesting = false;
        }

    }

    /**
     * 将消息显示里的@名称替换为备注名
     */
    private void changeAtName2MemoName(ChatMsg chatMsg) {
        // The text is left unchanged when there are no remind codes or the message carries no text
        // content.
        String[] remindcodes = chatMsg.getRemindcodes();
        if (remindcodes == null || remindcodes.length == 0) return;
        if (!ChatMsg.isContainTextMsg(chatMsg)) return;
        String content = chatMsg.getBody().getContent();

        for (int i = 0; i < remindcodes.length; i++) {
            // Each remind code that resolves to a user with a non-empty memo name rewrites
            // "@username " (with the trailing space) to "@memoName ". For example, username u1
            // with memo name Boss turns "hi @u1 ok" into "hi @Boss ok". Codes without a user or
            // memo name are skipped.
            User user = MemoNameMgr.getUser(remindcodes[i]);
            if (user == null || StringUtils.isEmpty(user.getMemoName())) {
                continue;
            }

            content = content.replaceAll("@" + user.getUsername() + " ", "@" + user.getMemoName() + " ");
        }

        chatMsg.getBody().setContent(content);
    }

    /**
     * 格式化消息
     */
    private void checkAndFillChatMsg(List<ChatMsg> msgList, boolean isTroop) {
        // A null or empty list is only logged; the caller still returns it unchanged.
        if (!ListUtil.isListAvailable(msgList)) {
            PalLog.e(TAG, "checkAndFillChatMsg:msgList is null>error!");
            return;
        }

        MyAppSetting.getCode(MyAppApplication.getContext());
        for (ChatMsg chatMsg : msgList) {
            if (chatMsg == null) continue;
            // Name info is filled for every non-null message, before the body check, so messages
            // without a body get it as well.
            ChatroomMemory.handleNameInfo(chatMsg);

            ChatMsg.Body body = chatMsg.getBody();
            if (body == null) {
                PalLog.d(TAG, "checkAndFillChatMsg body->error");
                continue;
            }
            // Only message types that isNeedDealMsgExpired accepts are checked for an expired
            // file.
            if (!ChatMsg.isNeedDealMsgExpired(body.getType(), body.getSubtype())) continue;

            // A message is marked expired only when all three hold: DateUtil reports it timed out
            // (with Long.MAX_VALUE as the second argument), it has a replaced file path, and no
            // file exists at that path. An existing local file keeps the message usable.
            boolean isTimeout = DateUtil.isMsgTimeout(chatMsg.getTime(), Long.MAX_VALUE);
            String filePath = body.getReplacedFilePath();
            if (isTimeout && !StringUtils.isEmpty(filePath)) {
                boolean isFileExist = FileUtils.isFileExists(filePath);
                if (!isFileExist) {
                    body.setMessageExpired(true);
                }
            }
        }
    }

    /**
     * 分页取聊天记录(单人/群聊)，并检查消息数据(群昵称/文件是否过期)
     */
    public void getChatMsgHistory(final boolean isTroop, final String remoteCode,
                                  final int pageSize, final boolean isFirstPageLoad,
                                  final boolean isOldMsg) {
        PalLog.d(TAG, "getChatMsgHistory: isTroop=" + isTroop + " remoteCode=" + remoteCode +
                " pageSize=" + pageSize + " isFirstPageLoad=" + isFirstPageLoad +
                " isOldMsg=" + isOldMsg);
        // A first-page load discards the old cursors, so paging restarts from the initial Page
        // values.
        if (isFirstPageLoad || mPage == null) {
            mPage = new Page();
        }

        // A call made while this Page has a request in flight returns without calling the view.
        if (mPage.isRequesting()) {
            PalLog.d(TAG, "getChatMsgHistory:data requesting!");
            return;
        }

        // When the requested direction is exhausted, the view is still called with a null list for
        // that direction. canLoadMore covers older messages; isCanScrollUpLoadMore covers newer
        // ones.
        if ((!mPage.isCanLoadMore() & isOldMsg) || (!isOldMsg & !mPage.isCanScrollUpLoadMore())) {
            PalLog.d(TAG, "getChatMsgHistory \u4e0d\u80fd\u52a0\u8f7d\u66f4\u591a");
            if (mView != null) {
                mView.showHistoryChatMsgLoadMore(null, isOldMsg);
            }
            return;
        }
        // The Page is captured in a final local. The continuation then updates the object this
        // request started with, even if mPage is replaced meanwhile by a first-page load or by
        // resetPage.
        final Page page = mPage;
        page.setRequesting(true);

        Task.call(new Callable<List<ChatMsg>>() {
            @Override
            public List<ChatMsg> call() {
                long startTime = System.currentTimeMillis();
                ChatBizImpl chatDaoImpl = BizFactory.getBizImpl(ChatBizImpl.class);
                // A null return reaches the continuation like an empty result: the view receives
                // null and the queried direction is closed.
                if (chatDaoImpl == null) {
                    PalLog.d(TAG, "\u521d\u59cb\u5316chatDaoImpl\u5931\u8d25");
                    return null;
                }

                // Older pages are bounded by the oldest loaded time and newer pages by the newest.
                // On a fresh Page these are Long.MAX_VALUE and 0.
                List<ChatMsg> chatMsgList = chatDaoImpl.queryPage(isTroop, remoteCode,
                        isOldMsg ? page.getOldestChatMsgTime() : page.getNewestChatMsgTime()
                        , pageSize, isOldMsg);

                long time2 = System.currentTimeMillis();
                checkAndFillChatMsg(chatMsgList, isTroop);
                PalLog.d(TAG, "getChatMsgHistory: getMemoNameStartTime=" + (System.currentTimeMillis() - startTime)
                        + " time2=" + (System.currentTimeMillis() - time2));
                return chatMsgList;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<ChatMsg>, Void>() {
            @Override
            public Void then(Task<List<ChatMsg>> task) {
                // The flag is cleared before the view callbacks run, so a request started from
                // inside a callback is not dropped as overlapping.
                page.setRequesting(false);
                List<ChatMsg> chatMsgList = task.getResult();
                ChatHistoryView view = mView;
                if (view != null) {
                    if (isFirstPageLoad) {
                        view.showHistoryChatMsg(chatMsgList);
                    } else { //加载更多
                        view.showHistoryChatMsgLoadMore(chatMsgList, isOldMsg);
                    }
                }

                // An empty or null result closes only the direction that was queried.
                if (chatMsgList == null || chatMsgList.size() == 0) {
                    PalLog.d(TAG, "getChatMsgHistory \u6ca1\u6709\u5386\u53f2\u804a\u5929\u8bb0\u5f55");
                    if (isOldMsg) {
                        page.setCanLoadMore(false);
                    } else {
                        page.setCanScrollUpLoadMore(false);
                    }
                } else {
                    PalLog.d(TAG, "getChatMsgHistory:size=" + chatMsgList.size());
                    // A full page means more may exist. With pageSize 20, 20 rows keep the
                    // direction open and 12 rows close it.
                    boolean isNeedSendAcK = chatMsgList.size() >= pageSize ? true : false;
                    if (isOldMsg) {
                        // For older pages the first element becomes the new oldest time, so
                        // results are taken as ordered oldest first.
                        ChatMsg chatMsg = chatMsgList.get(0);
                        if (chatMsg != null) {
                            page.setOldestChatMsgTime(chatMsg.getTime());
                        }
                        page.setCanLoadMore(isNeedSendAcK);
                    } else {
                        // For newer pages the last element becomes the new newest time.
                        ChatMsg chatMsg = chatMsgList.get(chatMsgList.size() - 1);
                        if (chatMsg != null) {
                            page.setNewestChatMsgTime(chatMsg.getTime());
                        }
                        page.setCanScrollUpLoadMore(isNeedSendAcK);
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * 未读消息跳转聊天记录优化处理的分页查询
     */
    public void getChatMsgHistoryJumpToUnreadNum(final boolean isTroop, final String remoteCode,
                                                 final int pageSize, final int totalUnreadNum) {
        PalLog.d(TAG, "getChatMsgHistoryJumpToUnreadNum");

        // Unlike the other loaders, this one neither checks nor sets the requesting flag. It
        // writes its result into whatever mPage holds when the continuation runs.
        Task.call(new Callable<List<ChatMsg>>() {
            @Override
            public List<ChatMsg> call() {
                ChatBizImpl chatDaoImpl = BizFactory.getBizImpl(ChatBizImpl.class);
                if (chatDaoImpl == null) {
                    PalLog.d(TAG, "getChatMsgHistoryJumpToUnreadNum:\u521d\u59cb\u5316chatDaoImpl\u5931\u8d25");
                    return null;
                }
                List<ChatMsg> chatMsgList = chatDaoImpl.queryPageFromUnreadNum(isTroop,
                        remoteCode, pageSize, totalUnreadNum);

                long time2 = System.currentTimeMillis();
                checkAndFillChatMsg(chatMsgList, isTroop);
                PalLog.d(TAG, "getChatMsgHistoryJumpToUnreadNum: getMemoNameStartTime=" + (System.currentTimeMillis() - time2));
                return chatMsgList;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<ChatMsg>, Void>() {
            @Override
            public Void then(Task<List<ChatMsg>> task) {
                List<ChatMsg> chatMsgList = task.getResult();
                ChatHistoryView view = mView;
                if (view != null) {
                    view.showHistoryChatMsgClickJumpToUnreadNum(chatMsgList);
                }

                if (chatMsgList == null || chatMsgList.size() == 0) {
                    PalLog.d(TAG, "getChatMsgHistoryJumpToUnreadNum \u6ca1\u6709\u5386\u53f2\u804a\u5929\u8bb0\u5f55");
                } else {
                    // A non-empty result resets both cursors to the first and last message times
                    // and reopens both directions. Later scrolling then continues from either edge
                    // of this window.
                    ChatMsg chatMsg = chatMsgList.get(0);
                    if (chatMsg != null) {
                        mPage.setOldestChatMsgTime(chatMsg.getTime());
                    }
                    chatMsg = chatMsgList.get(chatMsgList.size() - 1);
                    if (chatMsg != null) {
                        mPage.setNewestChatMsgTime(chatMsg.getTime());
                    }
                    mPage.setCanLoadMore(true);
                    mPage.setCanScrollUpLoadMore(true);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * 从指定时间处加载聊天记录(跳转到消息中间位置)
     */
    public void getChatMsgFromMidWithTime(final boolean isTroop, final String remoteCode,
                                          final int pageSize, final long time) {
        PalLog.d(TAG, "getChatMsgFromMidWithTime");
        // An existing Page keeps its cursors until this result overwrites them.
        if (mPage == null) {
            mPage = new Page();
        }
        if (mPage.isRequesting()) {
            PalLog.d(TAG, "getChatMsgFromMidWithTime:data requesting!");
            return;
        }
        final Page page = mPage;
        page.setRequesting(true);

        Task.call(new Callable<SearchChatMsg>() {
            @Override
            public SearchChatMsg call() {
                ChatBizImpl chatDaoImpl = BizFactory.getBizImpl(ChatBizImpl.class);
                if (chatDaoImpl == null) {
                    PalLog.d(TAG, "getChatMsgFromMidWithTime:\u521d\u59cb\u5316chatDaoImpl\u5931\u8d25");
                    return null;
                }

                SearchChatMsg searchChatMsg = null;
                List<ChatMsg> chatMsgList = chatDaoImpl.queryOldMsgByTime(isTroop, remoteCode,
                        time, pageSize);
                // If fewer than pageSize messages come back for the time, the code instead loads
                // the newest full page (bound Long.MAX_VALUE, older direction). For example,
                // pageSize 20 with 5 rows from the first query and 20 from the second gives index
                // 15.
                if (chatMsgList != null && chatMsgList.size() < pageSize) {
                    List<ChatMsg> chatMsgLists = chatDaoImpl.queryPage(isTroop, remoteCode,
                            Long.MAX_VALUE, pageSize, true);

                    // If the newest-page query is empty too, searchChatMsg stays null.
                    if (chatMsgLists != null && chatMsgLists.size() > 0) {
                        int index = chatMsgLists.size() - chatMsgList.size();
                        // index为两次查询结果的数量差
                        searchChatMsg = new SearchChatMsg(chatMsgLists, index);
                    }
                } else {
                    // A full first result, or a null list, is wrapped with index 0.
                    searchChatMsg = new SearchChatMsg(chatMsgList, 0);
                }

                long time2 = System.currentTimeMillis();
                checkAndFillChatMsg(searchChatMsg != null ? searchChatMsg.getChatMsgList() : null, isTroop);
                PalLog.d(TAG, "getChatMsgHistoryJumpToUnreadNum: getMemoNameStartTime=" + (System.currentTimeMillis() - time2));
                return searchChatMsg;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<SearchChatMsg, Void>() {

            @Override
            public Void then(Task<SearchChatMsg> task) {
                SearchChatMsg searchChatMsg = task.getResult();
                // A null result (no biz object, or an empty fallback query) clears the flag and
                // shows a null list at index 0. The Page cursors are left as they were.
                if (searchChatMsg == null) {
                    page.setRequesting(false);
                    if (mView != null) {
                        mView.showSearchMsgInMiddle(null, 0);
                    }
                    return null;
                }

                List<ChatMsg> chatMsgList = searchChatMsg.getChatMsgList();
                page.setRequesting(false);
                // A null list inside the wrapper becomes empty, so the view always gets a non-null
                // list here.
                if (chatMsgList == null) {
                    chatMsgList = new ArrayList<>();
                }
                ChatHistoryView view = mView;
                if (view != null) {
                    view.showSearchMsgInMiddle(chatMsgList, searchChatMsg.getIndex());
                }
                int size = chatMsgList.size();
                if (size == 0) {
                    PalLog.d(TAG, "getChatMsgFromMidWithTime \u6ca1\u6709\u5386\u53f2\u804a\u5929\u8bb0\u5f55");
                } else {
                    ChatMsg chatMsg = chatMsgList.get(0);
                    if (chatMsg != null) {
                        page.setOldestChatMsgTime(chatMsg.getTime());
                    }
                    chatMsg = chatMsgList.get(chatMsgList.size() - 1);
                    if (chatMsg != null) {
                        page.setNewestChatMsgTime(chatMsg.getTime());
                    }
                    // Older loading is always reopened. Newer loading stays open only when a full
                    // page came back, so 12 rows with pageSize 20 close it.
                    page.setCanLoadMore(true);
                    if (size < pageSize) {
                        page.setCanScrollUpLoadMore(false);
                    } else {
                        page.setCanScrollUpLoadMore(true);
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * 重置Page
     */
    public void resetPage() {
        // The next getChatMsgHistory or getChatMsgFromMidWithTime call creates a fresh Page.
        mPage = null;
    }

    /**
     * Reopens older-message paging on the existing Page; with no Page this only logs.
     */
    public void setPageCanLoadMore() {
        if (mPage == null) {
            PalLog.d(TAG, "setPageCanLoadMore mPage is null>error!");
            return;
        }
        mPage.setCanLoadMore(true);
    }

    /**
     * Every callback is invoked on the UI thread from a loader's continuation. The list argument
     * may be null where the loader passes null.
     */
    public static interface ChatHistoryView extends IBaseView {
        void showHistoryChatMsg(List<ChatMsg> result);

        /**
         * 展示下拉加载更多的集合
         */
        void showHistoryChatMsgLoadMore(List<ChatMsg> chatMsgList, boolean isOldMsg);

        /**
         * 展示跳转到未读新消息处的消息集合
         */
        void showHistoryChatMsgClickJumpToUnreadNum(List<ChatMsg> chatMsgList);

        /**
         * 展示从中间位置加载的消息集合
         */
        void showSearchMsgInMiddle(List<ChatMsg> chatMsgList, int index);
    }

}
