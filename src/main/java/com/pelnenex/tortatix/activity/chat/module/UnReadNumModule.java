package com.pelnenex.tortatix.activity.chat.module;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.chat.ChatActivity;
import com.pelnenex.tortatix.database.biz.pojo.RecentMsgPojo;
import com.pelnenex.tortatix.databinding.ViewChatroomUnreadNumBarBinding;
import com.pelnenex.tortatix.utils.PalLog;

/**
 * 聊天界面 未读消息条：进入聊天室时未读消息超过一屏，显示未读数，点击后跳到第一条未读消息。
 * 第一条未读消息已在列表中时直接滚动过去；不在时按未读数加载那一页，此时列表不在最新位置，
 * 向下滚到底时再逐页加载更新的消息，直到加载到最新。
 */
public class UnReadNumModule {

    private static final String TAG = "UnReadNumModule";

    public interface UnreadBarClickListener {
        /**
         * 第一条未读消息已在列表中
         */
        void onClickAndScrollToTop(int index);

        /**
         * 第一条未读消息不在已加载的列表中，需要按未读数加载
         */
        void onClickAndJumpMultiPage(int unReadNum);

        /**
         * 跳到未读位置后滚动到底部，需要加载更新的消息
         */
        void onScrollDown();

        void onScrollUp();
    }

    private Activity mActivity;
    private UnreadBarClickListener mUnreadBarClickListener;
    private ViewChatroomUnreadNumBarBinding mUnreadBarBinding;
    private ListView mListView;

    private int mUnreadNum = -1;
    /**
     * Index of the first unread message in the list; negative when it is not loaded.
     */
    private int mFirstUnreadIndex = -1;
    private boolean mIsJumpToTopUnreadPosition;
    private boolean mIsLoadingDown;
    private boolean mIsAppendLoad;
    private int mLastFirstVisibleItem = -1;

    public UnReadNumModule(Activity activity) {
        mActivity = activity;
    }

    public void setmUnreadBarClickListener(UnreadBarClickListener listener) {
        mUnreadBarClickListener = listener;
    }

    /**
     * 未读数查询完成
     */
    public void loadUnreadNumFinished(int unreadNum) {
        PalLog.d(TAG, "loadUnreadNumFinished unreadNum=" + unreadNum);
        mUnreadNum = unreadNum;
        checkShowUnreadBar();
    }

    /**
     * 第一页（最新）消息显示完成
     */
    public void loadFirstPageMsgFinished(ListView listView) {
        mListView = listView;
        mIsJumpToTopUnreadPosition = false;
        mIsLoadingDown = false;
        checkShowUnreadBar();
    }

    /**
     * 搜索结果所在的那一页显示完成：列表不在最新位置，不显示未读条
     */
    public void loadSearchMsgFinished(ListView listView) {
        mListView = listView;
        mIsJumpToTopUnreadPosition = true;
        mIsLoadingDown = false;
        showOrHideUnReadTextView(false);
    }

    /**
     * Shows the bar once both the unread count and the first page are known, when the unread
     * messages do not all fit in the rows on screen.
     */
    private void checkShowUnreadBar() {
        if (mListView == null || mUnreadNum < 0) {
            return;
        }
        ListAdapter adapter = mListView.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int visibleCount = mListView.getLastVisiblePosition() - mListView.getFirstVisiblePosition() + 1;
        mFirstUnreadIndex = count - mUnreadNum;
        if (mUnreadNum <= 0 || mUnreadNum <= visibleCount) {
            showOrHideUnReadTextView(false);
            return;
        }
        showOrHideUnReadTextView(true);
    }

    public void showOrHideUnReadTextView(boolean show) {
        if (!show) {
            if (mUnreadBarBinding != null) {
                mUnreadBarBinding.getRoot().setVisibility(View.GONE);
            }
            return;
        }
        if (mUnreadBarBinding == null) {
            ViewStub viewStub = mActivity.findViewById(R.id.id_viewstub_unread_num_bar);
            if (viewStub == null) {
                PalLog.d(TAG, "showOrHideUnReadTextView viewStub is null>error!");
                return;
            }
            mUnreadBarBinding = ViewChatroomUnreadNumBarBinding.bind(viewStub.inflate());
            mUnreadBarBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onUnreadBarClick();
                }
            });
        }
        mUnreadBarBinding.idTvUnreadNum.setText(RecentMsgPojo.getShowUnreadCount(mUnreadNum));
        mUnreadBarBinding.getRoot().setVisibility(View.VISIBLE);
    }

    private void onUnreadBarClick() {
        showOrHideUnReadTextView(false);
        if (mUnreadBarClickListener == null) {
            return;
        }
        if (mFirstUnreadIndex >= 0) {
            mUnreadBarClickListener.onClickAndScrollToTop(mFirstUnreadIndex);
        } else {
            // The page loaded from the unread count starts at the first unread message.
            mIsJumpToTopUnreadPosition = true;
            mFirstUnreadIndex = 0;
            mUnreadBarClickListener.onClickAndJumpMultiPage(mUnreadNum);
        }
    }

    public void scrollTrigger(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The bar goes once the first unread message has been scrolled into view.
        if (mFirstUnreadIndex >= 0 && firstVisibleItem <= mFirstUnreadIndex) {
            showOrHideUnReadTextView(false);
        }
        if (mIsJumpToTopUnreadPosition && !mIsLoadingDown && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount && mUnreadBarClickListener != null) {
            mIsLoadingDown = true;
            mUnreadBarClickListener.onScrollDown();
        }
        if (firstVisibleItem == 0 && mLastFirstVisibleItem != 0 && mUnreadBarClickListener != null) {
            mUnreadBarClickListener.onScrollUp();
        }
        mLastFirstVisibleItem = firstVisibleItem;
    }

    public boolean isJumpToTopUnreadPosition() {
        return mIsJumpToTopUnreadPosition;
    }

    public void resetDirectionDown() {
        mIsJumpToTopUnreadPosition = false;
        mIsLoadingDown = false;
    }

    /**
     * 向下加载更新的消息完成：不满一页说明已加载到最新
     */
    public void resetMsgDirectionWhenLoadNewMsg(int msgSize) {
        mIsLoadingDown = false;
        mIsAppendLoad = true;
        if (msgSize < ChatActivity.CHAT_MSG_HIS_PAGE_SIZE) {
            mIsJumpToTopUnreadPosition = false;
        }
    }

    /**
     * Older messages go in front of the first unread one and move it down; newer ones loaded
     * downwards go after it.
     */
    public void changeVisibleIndexWhenLoadMore(int size) {
        if (mIsAppendLoad) {
            mIsAppendLoad = false;
            return;
        }
        mFirstUnreadIndex += size;
    }

    /**
     * A new message goes to the end of the list, after the first unread one, so its index stays.
     */
    public void newMsgInsert() {
    }

    /**
     * The deleted row is not known; the index is only kept inside the list.
     */
    public void deleteMsg() {
        if (mListView == null || mListView.getAdapter() == null) {
            return;
        }
        int count = mListView.getAdapter().getCount();
        if (mFirstUnreadIndex >= count) {
            mFirstUnreadIndex = count - 1;
        }
    }

    public void cleanData() {
        mUnreadBarClickListener = null;
        mListView = null;
        mUnreadBarBinding = null;
        mActivity = null;
    }
}
