package com.pelnenex.tortatix.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.ApplyFriendActi;
import com.pelnenex.tortatix.activity.chat.GroupChatActivity;
import com.pelnenex.tortatix.activity.chat.SingleChatActivity;
import com.pelnenex.tortatix.database.biz.pojo.RecentMsgPojo;
import com.pelnenex.tortatix.database.dao.domain.RecentMsg;
import com.pelnenex.tortatix.databinding.FragmentChatBinding;
import com.pelnenex.tortatix.eventbus.EBRefreshChatFragment;
import com.pelnenex.tortatix.presenter.RecentMsgPresenter;
import com.pelnenex.tortatix.presenter.view.RecentMsgView;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Recent chats tab of the main screen: the rooms with their last message and unread count,
 * newest (and pinned) first. A tap opens the room. The list reloads on EBRefreshChatFragment and
 * on pull-down.
 */
public class ChatFragment extends BaseMainFragment implements RecentMsgView {

    private FragmentChatBinding mBinding;
    private RecentMsgPresenter mRecentMsgPresenter;
    private final List<RecentMsgPojo> mRecentList = new ArrayList<>();
    private RecentAdapter mAdapter;

    @Override
    public void onCreate(View view, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mBinding = FragmentChatBinding.inflate(LayoutInflater.from(getActivity()));
        setContentView(mBinding.getRoot());
        setMidText(R.string.messages);
        mAdapter = new RecentAdapter();
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mBinding.recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadRecentMsgList();
            }
        });
        mRecentMsgPresenter = new RecentMsgPresenter(this);
        loadRecentMsgList();
    }

    @Override
    public void onDestroy() {
        if (mRecentMsgPresenter != null) {
            mRecentMsgPresenter.detach();
        }
        super.onDestroy();
    }

    public void onEventMainThread(EBRefreshChatFragment event) {
        loadRecentMsgList();
    }

    private void loadRecentMsgList() {
        if (mRecentMsgPresenter != null) {
            mRecentMsgPresenter.getRecentMsgListFromChatFragment(false);
        }
    }

    @Override
    public void showRecentMsg(List<RecentMsgPojo> pojoList) {
        if (mBinding == null) {
            return;
        }
        mBinding.ptrFrame.refreshComplete();
        if (pojoList != null) {
            mRecentList.clear();
            mRecentList.addAll(pojoList);
            mAdapter.notifyDataSetChanged();
        }
        mBinding.idLlChatEmptyNotice.setVisibility(mRecentList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError() {
        if (mBinding != null) {
            mBinding.ptrFrame.refreshComplete();
        }
    }

    @Override
    public void clearAllUnread() {
        loadRecentMsgList();
    }

    @Override
    public void clearOneUnread(int position, String chatRoomId) {
        loadRecentMsgList();
    }

    @Override
    public void deleteOneRecord(int position, String chatRoomId) {
        loadRecentMsgList();
    }

    private void openRoom(RecentMsgPojo pojo) {
        Intent intent = null;
        switch (pojo.getChatroomType()) {
            case RecentMsg.CHATROOM_TYPE_C2C:
                intent = SingleChatActivity.getSingleChatroomIntent(getActivity(), pojo.getChatroomId(), pojo.getChatroomName());
                break;
            case RecentMsg.CHATROOM_TYPE_TROOP:
                intent = GroupChatActivity.getGroupChatroomIntent(getActivity(), pojo.getChatroomId(), pojo.getChatroomName(), pojo.getGroupGenre());
                break;
            case RecentMsg.CHATROOM_TYPE_NEW_INVITE:
                ApplyFriendActi.gotoThisPage(getActivity(), ApplyFriendActi.FROM_TYPE_MAIN);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    private class RecentAdapter extends RecyclerView.Adapter<RecentHolder> {
        @NonNull
        @Override
        public RecentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_2, parent, false);
            return new RecentHolder(item);
        }

        @Override
        public void onBindViewHolder(@NonNull RecentHolder holder, int position) {
            final RecentMsgPojo pojo = mRecentList.get(position);
            int unread = RecentMsgPojo.getActualUnReadCount(pojo);
            String name = pojo.getChatroomName();
            if (unread > 0) {
                name = name + " (" + RecentMsgPojo.getShowUnreadCount(unread) + ")";
            }
            holder.title.setText(name);
            holder.content.setText(TextUtils.isEmpty(pojo.getDraft()) ? pojo.getContent() : pojo.getDraft());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openRoom(pojo);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mRecentList.size();
        }
    }

    private static class RecentHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView content;

        RecentHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(android.R.id.text1);
            content = itemView.findViewById(android.R.id.text2);
        }
    }
}
