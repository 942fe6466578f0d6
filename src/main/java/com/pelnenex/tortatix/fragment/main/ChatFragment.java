/*
 * The presenter hands the full recent list to showRecentMsg, which stores it in mAllRecentList.
 * showFilteredList then copies the entries of the selected category into mRecentList, and
 * RecentAdapter draws from that list. loadRecentCateList reads the categories on a background
 * thread and rebuilds mCateList on the UI thread. It keeps the selected category by id, so
 * CateAdapter can draw the highlight and the list can be filtered again. Every reload path
 * (EventBus events, pull-down, unread or delete callbacks) goes through loadRecentMsgList, and
 * each result goes back through showFilteredList. The presenter must exist before
 * loadRecentMsgList is called, otherwise the call does nothing.
 */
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
import com.pelnenex.tortatix.activity.ControlNotificationActi;
import com.pelnenex.tortatix.activity.SelectUserActivity;
import com.pelnenex.tortatix.activity.archive.note.CreateNoteActivity;
import com.pelnenex.tortatix.activity.chat.GroupChatActivity;
import com.pelnenex.tortatix.activity.chat.SingleChatActivity;
import com.pelnenex.tortatix.activity.recentcate.manage.RecentCateManageActivity;
import com.pelnenex.tortatix.activity.scan.ScanActivity;
import com.pelnenex.tortatix.config.ConstantData;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.recent.RecentCategoryBizImpl;
import com.pelnenex.tortatix.database.biz.pojo.RecentMsgPojo;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.domain.RecentMsg;
import com.pelnenex.tortatix.database.dao.domain.recent.RecentCategory;
import com.pelnenex.tortatix.databinding.FragmentChatBinding;
import com.pelnenex.tortatix.databinding.ItemRecentCategoryBinding;
import com.pelnenex.tortatix.eventbus.EBCheckIfShowOnlineView;
import com.pelnenex.tortatix.eventbus.EBRefreshChatFragment;
import com.pelnenex.tortatix.eventbus.recent.EBRefreshRecentCateList;
import com.pelnenex.tortatix.fragment.recent.RecentCategoryPojo;
import com.pelnenex.tortatix.fragment.recent.RecentCategorySyncManager;
import com.pelnenex.tortatix.fragment.recent.catefilter.CateFilterFactory;
import com.pelnenex.tortatix.memory.SelectUserMemory;
import com.pelnenex.tortatix.presenter.RecentMsgPresenter;
import com.pelnenex.tortatix.presenter.view.RecentMsgView;
import com.pelnenex.tortatix.view.CreateGroupTypeSelectPopWin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import bolts.Task;

import de.greenrobot.event.EventBus;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Recent chats tab of the main screen: the rooms with their last message and unread count,
 * newest (and pinned) first. A tap opens the room. The list reloads on EBRefreshChatFragment and
 * on pull-down. The user's recent-chat categories are tabs above the list that filter it; the
 * computer icon shows while the user is also online on the web or PC; the title bar's add button
 * opens the create-group / scan / note pop-up.
 */
public class ChatFragment extends BaseMainFragment implements RecentMsgView {

    /**
     * Null until onCreate runs; callbacks that can arrive early check it before touching any
     * views.
     */
    private FragmentChatBinding mBinding;
    private RecentMsgPresenter mRecentMsgPresenter;
    /**
     * The filtered subset that RecentAdapter shows; showFilteredList rebuilds it on every change.
     */
    private final List<RecentMsgPojo> mRecentList = new ArrayList<>();
    private RecentAdapter mAdapter;
    /**
     * The last full list from the presenter; keeping it lets a category switch filter again
     * without reloading.
     */
    private final List<RecentMsgPojo> mAllRecentList = new ArrayList<>();
    private final List<RecentCategoryPojo> mCateList = new ArrayList<>();
    /**
     * Starts as a fresh "all" pojo. CateAdapter compares by reference, so loadRecentCateList swaps
     * this for the matching instance in mCateList.
     */
    private RecentCategoryPojo mSelectedCate = RecentCategoryPojo.Companion.createCateAllPojo();
    private CateAdapter mCateAdapter;
    /**
     * Created on first use in showCreatePopWin and reused afterwards.
     */
    private CreateGroupTypeSelectPopWin mCreatePopWin;

    @Override
    public void onCreate(View view, Bundle savedInstanceState) {
        // Guards against a second registration; greenrobot EventBus throws if the same subscriber
        // registers twice.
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
                // A pull-down starts only when the recycler view is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mBinding.recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The spinner stops once the presenter answers through showRecentMsg or showError,
                // since both call refreshComplete.
                loadRecentMsgList();
            }
        });
        mCateAdapter = new CateAdapter();
        mBinding.layoutPcPlatformLogin.rvRecentCategory.setLayoutManager(
                new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mBinding.layoutPcPlatformLogin.rvRecentCategory.setAdapter(mCateAdapter);
        mBinding.layoutPcPlatformLogin.btManageCate.setOnClickListener(
                v -> RecentCateManageActivity.Companion.gotoThisPage(getActivity()));
        mBinding.layoutPcPlatformLogin.pcImg.setOnClickListener(
                v -> startActivity(new Intent(getActivity(), ControlNotificationActi.class)));
        setRightTvBackground(R.drawable.vc_add);
        // The steps run in a set order. The presenter is built before loadRecentMsgList, whose
        // null check would otherwise drop the first load. The locally stored categories are shown
        // before the sync is started.
        checkIfShowOnlineView();
        mRecentMsgPresenter = new RecentMsgPresenter(this);
        loadRecentCateList();
        RecentCategorySyncManager.INSTANCE.sync();
        loadRecentMsgList();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.rightLayout) {
            showCreatePopWin(v);
        }
    }

    private void showCreatePopWin(View anchor) {
        if (mCreatePopWin == null) {
            // The listener closes the pop-up first, then acts on the id of the view that was
            // tapped.
            mCreatePopWin = new CreateGroupTypeSelectPopWin(getActivity(), view -> {
                mCreatePopWin.dismiss();
                int id = view.getId();
                if (id == R.id.layout_chat_group) {
                    // The bundle passes its group settings to the user selection page opened in
                    // create-group mode.
                    Bundle bundle = new Bundle();
                    bundle.putInt("group_type", 1);
                    bundle.putString("group_cate_id", "0");
                    SelectUserActivity.gotoThisPage(getActivity(), bundle, SelectUserMemory.FROM_CREATE_GROUP);
                } else if (id == R.id.layout_scan) {
                    ScanActivity.gotoThisPage(getActivity(), 0, null);
                } else if (id == R.id.layout_note) {
                    CreateNoteActivity.Companion.gotoThisPage(getActivity(), null, CreateNoteActivity.NOTE_ACTION_NEW, null);
                }
            }, -1, -1);
        }
        mCreatePopWin.showAsDropDown(anchor);
    }

    public void onEventMainThread(EBCheckIfShowOnlineView event) {
        checkIfShowOnlineView();
    }

    public void onEventMainThread(EBRefreshRecentCateList event) {
        // A net refresh starts the sync; otherwise only the local table is read again.
        if (event.isRefreshNet()) {
            RecentCategorySyncManager.INSTANCE.sync();
        } else {
            loadRecentCateList();
        }
    }

    /** The computer icon shows while the user is online on the web or on a PC as well. */
    private void checkIfShowOnlineView() {
        if (mBinding == null) {
            return;
        }
        int otherPlatforms = ChatMsg.USER_ONLINE_STATUE_WEB | ChatMsg.USER_ONLINE_STATUE_PC;
        // Any shared bit counts. For example, a status holding USER_ONLINE_STATUE_PC gives a
        // non-zero AND and shows the icon; a status with neither bit gives 0 and hides it.
        boolean online = (MyAppSetting.getOnlineStatus() & otherPlatforms) != 0;
        mBinding.layoutPcPlatformLogin.pcImg.setVisibility(online ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads the categories saved locally (synced by RecentCategorySyncManager): "all" first, then
     * the ones not hidden on the manage page, by sequence. Member sets are loaded on the way.
     */
    private void loadRecentCateList() {
        // The database queries run on the background executor; the result is applied on the UI
        // thread in continueWith.
        Task.call(() -> {
            List<RecentCategoryPojo> list = new ArrayList<>();
            List<RecentCategory> cates = BizFactory.getBizImpl(RecentCategoryBizImpl.class).queryAllCate();
            if (cates != null) {
                for (RecentCategory cate : cates) {
                    // A category with disable above 0 is hidden on the manage page and gets no
                    // tab.
                    if (cate.getDisable() > 0) {
                        continue;
                    }
                    // Loads the member set into memory here on the background thread.
                    // filterRecentMsg later only reads that memory and returns false for a
                    // category whose set was never loaded.
                    CateFilterFactory.INSTANCE.createChecker(cate.getCategoryId()).initCateMember();
                    list.add(new RecentCategoryPojo(cate));
                }
            }
            // Ascending by sequence, for example 2.0, 1.5 becomes 1.5, 2.0. Collections.sort is
            // stable, so equal sequences keep the query order.
            Collections.sort(list, (a, b) -> Float.compare(a.getSequence(), b.getSequence()));
            // Inserted after sorting, so "all" is always the first tab whatever its sequence.
            list.add(0, RecentCategoryPojo.Companion.createCateAllPojo());
            return list;
        }, Task.BACKGROUND_EXECUTOR).continueWith(task -> {
            // A failed background task has no result; in that case the current tabs and list stay
            // as they are.
            if (mBinding == null || task.getResult() == null) {
                return null;
            }
            mCateList.clear();
            mCateList.addAll(task.getResult());
            // Falls back to "all" at index 0 when the selected category no longer exists or is now
            // hidden.
            RecentCategoryPojo selected = mCateList.get(0);
            for (RecentCategoryPojo cate : mCateList) {
                // Matches by id, not by reference, because every reload creates new pojo
                // instances. With no break, the last match wins if ids repeat.
                if (cate.getCategoryId().equals(mSelectedCate.getCategoryId())) {
                    selected = cate;
                }
            }
            // Must be the instance held in mCateList, or CateAdapter's reference check would
            // highlight no tab.
            mSelectedCate = selected;
            mCateAdapter.notifyDataSetChanged();
            showFilteredList();
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    private boolean isInSelectedCate(RecentMsgPojo pojo) {
        // The built-in ids are decided inline; any other id is a stored category checked against
        // its member set.
        switch (mSelectedCate.getCategoryId()) {
            case RecentCategoryPojo.CATEGORY_ID_ALL:
                return true;
            case RecentCategoryPojo.CATEGORY_ID_UNREAD:
                return RecentMsgPojo.getActualUnReadCount(pojo) > 0;
            case RecentCategoryPojo.CATEGORY_ID_AT_ME:
                return pojo.getMentionState() == ConstantData.MENTION_STATE_MENTIONED;
            case RecentCategoryPojo.CATEGORY_ID_SINGLE_CHAT:
                // Robot rooms of type C2C are left out here and listed under the robot category
                // instead.
                return pojo.getChatroomType() == RecentMsg.CHATROOM_TYPE_C2C && !pojo.getIsRobot();
            case RecentCategoryPojo.CATEGORY_ID_GROUP_CHAT:
                return pojo.getChatroomType() == RecentMsg.CHATROOM_TYPE_TROOP;
            case RecentCategoryPojo.CATEGORY_ID_ROBOT_CHAT:
                return pojo.getIsRobot();
            default:
                return CateFilterFactory.INSTANCE.createChecker(mSelectedCate.getCategoryId()).filterRecentMsg(pojo);
        }
    }

    private void showFilteredList() {
        // Rebuilt from mAllRecentList each time, so a category tap needs no new load.
        mRecentList.clear();
        for (RecentMsgPojo pojo : mAllRecentList) {
            if (isInSelectedCate(pojo)) {
                mRecentList.add(pojo);
            }
        }
        mAdapter.notifyDataSetChanged();
        // The empty notice text depends on the category, and it shows only when the filter left
        // nothing.
        mBinding.idTvChatEmptyNotice.setText(mSelectedCate.getNoticeWhenChatEmpty());
        mBinding.idLlChatEmptyNotice.setVisibility(mRecentList.isEmpty() ? View.VISIBLE : View.GONE);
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
            // The result comes back through showRecentMsg or showError.
            mRecentMsgPresenter.getRecentMsgListFromChatFragment(false);
        }
    }

    @Override
    public void showRecentMsg(List<RecentMsgPojo> pojoList) {
        if (mBinding == null) {
            return;
        }
        // Called on every result, so a running pull-down always ends, whether or not a pull
        // started it.
        mBinding.ptrFrame.refreshComplete();
        // A null list keeps the previous data, but the current filter is still applied again.
        if (pojoList != null) {
            mAllRecentList.clear();
            mAllRecentList.addAll(pojoList);
        }
        showFilteredList();
    }

    @Override
    public void showError() {
        if (mBinding != null) {
            mBinding.ptrFrame.refreshComplete();
        }
    }

    @Override
    public void clearAllUnread() {
        // This and the next two callbacks reload the whole list instead of patching one row;
        // position and chatRoomId go unused.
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
        // New-invite rows open the friend request page directly and leave intent null. Other
        // unknown types do nothing on tap.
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
            // Final so the click listener below opens the room this row was bound to.
            final RecentMsgPojo pojo = mRecentList.get(position);
            int unread = RecentMsgPojo.getActualUnReadCount(pojo);
            String name = pojo.getChatroomName();
            if (unread > 0) {
                // For example, a room "Team" with 3 unread becomes "Team (" +
                // getShowUnreadCount(3) + ")".
                name = name + " (" + RecentMsgPojo.getShowUnreadCount(unread) + ")";
            }
            holder.title.setText(name);
            // A non-empty draft replaces the last message as the preview line.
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

    private class CateAdapter extends RecyclerView.Adapter<CateHolder> {
        @NonNull
        @Override
        public CateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CateHolder(ItemRecentCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CateHolder holder, int position) {
            final RecentCategoryPojo cate = mCateList.get(position);
            // Reference equality, which is why loadRecentCateList swaps mSelectedCate for the
            // instance in mCateList.
            boolean selected = cate == mSelectedCate;
            holder.binding.idTvCateName.setText(cate.getCategoryName());
            holder.binding.idTvCateName.setTextColor(getResources().getColor(selected ? R.color.color_526aff : R.color.color_999999));
            holder.binding.idRecentCateItem.setOnClickListener(v -> {
                // Sets the selection, redraws every tab so the old highlight clears, then filters
                // the cached list again.
                mSelectedCate = cate;
                notifyDataSetChanged();
                showFilteredList();
            });
        }

        @Override
        public int getItemCount() {
            return mCateList.size();
        }
    }

    private static class CateHolder extends RecyclerView.ViewHolder {
        final ItemRecentCategoryBinding binding;

        CateHolder(ItemRecentCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private static class RecentHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView content;

        RecentHolder(View itemView) {
            super(itemView);
            // simple_list_item_2 provides the two text views text1 and text2.
            title = itemView.findViewById(android.R.id.text1);
            content = itemView.findViewById(android.R.id.text2);
        }
    }
}
