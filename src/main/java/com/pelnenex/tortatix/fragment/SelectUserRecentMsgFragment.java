/*
 * Shows recent chats as targets in the same user-picker flow, each row keyed by its chatroom id.
 * onCreate registers on EventBus, creates the presenter, builds the list view and requests the
 * recent-message list. Results replace mAllRecentList's contents, and notifyDataSetChanged copies
 * selection state from SelectUserMemory onto each row before creating or refreshing the adapter.
 * Events from other screens update single rows, and row clicks are rebroadcast as
 * EBSingleSelectUserInFragmentClick.
 */
package com.pelnenex.tortatix.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.biz.pojo.RecentMsgPojo;
import com.pelnenex.tortatix.eventbus.EBRefreshSelectUser;
import com.pelnenex.tortatix.eventbus.EBSelectUserFinished;
import com.pelnenex.tortatix.eventbus.EBShowMultiSelect;
import com.pelnenex.tortatix.eventbus.EBSingleSelectUserInFragmentClick;
import com.pelnenex.tortatix.fragment.adapter.SelectUserRecentMsgAdapter;
import com.pelnenex.tortatix.memory.SelectUserMemory;
import com.pelnenex.tortatix.presenter.RecentMsgPresenter;
import com.pelnenex.tortatix.presenter.view.RecentMsgView;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class SelectUserRecentMsgFragment extends BaseFragment {

    private RecentMsgPresenter mRecentMsgPresenter;
    private SelectUserRecentMsgAdapter mChatRoomListAdapter;
    /**
     * Created in initData and afterwards only cleared and refilled, because the adapter keeps this
     * same instance.
     */
    private List<RecentMsgPojo> mAllRecentList;
    private ListView mRecentMsgListView;



    /**
     * Matches rows by chatroom id; unlike the contacts list, no counter is updated here.
     */
    public void onEventMainThread(EBRefreshSelectUser event) {
        if (SelectUserMemory.isShowMultiSelect()) {
            return;
        }
        //但不是自己点击的 才刷新列表
        if (event.mActivityFlag != mActivityFlag) {
            for (RecentMsgPojo pojo : mAllRecentList) {
                if (pojo.getChatroomId().equals(event.code)) {
                    pojo.isSelect = event.isCheck;
                    break;
                }
            }
            if (mChatRoomListAdapter != null) {
                mChatRoomListAdapter.notifyDataSetChanged();
            }
        }
    }

    public void onEventMainThread(EBSelectUserFinished event) {
        dismissProgressDialog();
    }


    public void onEventMainThread(EBShowMultiSelect event) {
        notifyDataSetChanged();
    }


    @Override
    public void onCreate(View view, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Identifies this fragment's own selection events; the contacts fragment uses 5.
        mActivityFlag = 4;
        initPresenter();

        // initData comes after initView so the list view exists when results are rendered into it.
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    private void initContactAdapterEvent() {
        if (mChatRoomListAdapter != null) {
            mChatRoomListAdapter.setItemClickListener(new SelectUserRecentMsgAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, RecentMsgPojo pojo, String name, String id) {
                    EventBus.getDefault().post(new EBSingleSelectUserInFragmentClick());
                }
            });
        }

    }

    private void initData() {
        // The list exists before the request is sent, so the result callback always has a target
        // to fill.
        mAllRecentList = new ArrayList<>();
        mRecentMsgPresenter.getRecentMsgList(false, true, false, false
                , SelectUserMemory.isIsShowRecentMsgListAddOutAppChatroom());
    }

    private void initPresenter() {
        mRecentMsgPresenter = new RecentMsgPresenter(new RecentMsgView() {
            @Override
            public void showRecentMsg(List<RecentMsgPojo> list) {
                PalLog.e(TAG, "showRecentMsg!");
                dismissProgressDialog();
                // A null result leaves the previous rows and adapter untouched.
                if (list != null) {
                    mAllRecentList.clear();
                    mAllRecentList.addAll(list);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void showError() {

            }

            @Override
            public void deleteOneRecord(int position, String friendCode) {

            }

            @Override
            public void clearAllUnread() {

            }

            @Override
            public void clearOneUnread(int position, String friendCode) {

            }
        });
    }

    private void initView() {
        setContentView(R.layout.fragment_select_user_rencent_msg);
        setTitleBarVisible(View.GONE);
        mRecentMsgListView = (ListView) findViewById(R.id.lv_select_user_recent_msg_list);
    }


    /**
     * The first call creates the adapter and attaches its click listener; every call ends with a
     * refresh.
     */
    private void notifyDataSetChanged() {
        chectSelect();
        if (mChatRoomListAdapter == null) {
            mChatRoomListAdapter = new SelectUserRecentMsgAdapter(getActivity(), mAllRecentList);
            initContactAdapterEvent();
            mRecentMsgListView.setAdapter(mChatRoomListAdapter);
        }
        mChatRoomListAdapter.notifyDataSetChanged();
    }

    /**
     * Same rule as the contacts list, keyed by chatroom id: selected if listed in SelectUserMemory
     * or not cancellable, otherwise cleared.
     */
    public void chectSelect(){
        if (null == mAllRecentList) {
            PalLog.e(TAG, "chectSelect:mLocalContactList is null>error!");
            return;
        }
        int size = mAllRecentList.size();
        for (int i = 0; i < size; i++) {
            String code = mAllRecentList.get(i).getChatroomId();
            if (SelectUserMemory.isInList(code)) {
                mAllRecentList.get(i).isSelect = true;
            } else {
                if (!SelectUserMemory.isCanCelable(code)) {
                    mAllRecentList.get(i).isSelect = true;
                } else {
                    mAllRecentList.get(i).isSelect = false;
                }
            }
        }
    }

}
