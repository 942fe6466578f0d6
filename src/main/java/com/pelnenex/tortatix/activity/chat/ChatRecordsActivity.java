/*
 * Shows the messages contained in one combined chat message and offers forwarding it from a "more"
 * menu. onCreate reads the extras, builds the list with an empty adapter, then creates
 * ChatRecordsPresenter and asks it to load from the ChatMsg. The presenter reports back through
 * the ChatRecordsView callbacks: loading state, title, message list or failure. The tier index is
 * passed to both the adapter and the presenter to mark the nesting level of the combined message.
 * While the progress dialog is up, back cancels the download instead of leaving.
 * EBUpdateGroupConfig events update the lock flag in the activity and the adapter.
 */
package com.pelnenex.tortatix.activity.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.activity.adapter.ChatRecordsAdapter;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.domain.Group;
import com.pelnenex.tortatix.eventbus.EBUpdateGroupConfig;
import com.pelnenex.tortatix.presenter.ChatRecordsPresenter;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.view.ActionSheetDialog;
import com.pelnenex.tortatix.view.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

public class ChatRecordsActivity extends BaseActivity {

    /**
     * 是否是锁群(锁定=true, 解锁=false)
     */
    private boolean mIsMessageOnlyInInternal;

    public static final String EXTRA_CHAT_MSG = "chat_msg";
    private ChatMsg mChatMsg;

    private RecyclerView mRecyclerView;
    private ChatRecordsAdapter mChatRecordsAdapter;
    private ChatRecordsPresenter mPresenter;
    private String mRemoteCode;
    private ActionSheetDialog mMoreOperationDialog;

    /**
     * 组合消息的层级
     */
    private int mTierIndex;
    public static final int FIRST_FLOOR_INDEX = 1;

    public static final String IS_MESSAGE_ONLY_IN_INTERNAL = "isMessageOnlyInInternal";
    public static final String COMBINATION_TIER_INDEX = "combination_tier_index";

    /**
     * The remote code uses the literal key "remote_code", which getIntentExtra reads back with the
     * same string.
     */
    public static void goThisPage(Context context, ChatMsg chatMsg, String remoteCode, boolean isMessageOnlyInInternal, int tierIndex) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_CHAT_MSG, chatMsg);
        bundle.putString("remote_code", remoteCode);
        bundle.putBoolean(IS_MESSAGE_ONLY_IN_INTERNAL, isMessageOnlyInInternal);
        bundle.putInt(COMBINATION_TIER_INDEX, tierIndex);
        GotoUtil.goToActivityFromRight2Left(context, ChatRecordsActivity.class, bundle);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The title bar's right layout is the "more" button; every other id only gets the base
            // handling.
            case R.id.rightLayout:
                showMoreOperationDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentExtra();
        initView();
        initData();
    }

    private void getIntentExtra() {
        Bundle data = getIntent().getExtras();
        // Without extras every field keeps its default: null message and remote code, false lock
        // flag, tier index 0.
        if (data != null) {
            mChatMsg = (ChatMsg) data.getSerializable(EXTRA_CHAT_MSG);
            mRemoteCode = data.getString("remote_code");
            mIsMessageOnlyInInternal = data.getBoolean(IS_MESSAGE_ONLY_IN_INTERNAL);
            mTierIndex = data.getInt(COMBINATION_TIER_INDEX);
        }
    }

    private void initView() {
        setLeftTvBackground(R.drawable.ic_title_bar_back);
        //仅内部消息时隐藏"多操作"按钮
        if (mIsMessageOnlyInInternal) {
            setRightLayoutVisible(View.GONE);
        } else {
            setRightImageView(R.drawable.icon_more);
        }
        // The title bar is set up before setContentView, and the list views are looked up after
        // it.
        setContentView(R.layout.activity_chat_records);

        mRecyclerView = (RecyclerView) super.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewDivider recyclerViewDivider =
                new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_recycler);
        recyclerViewDivider.setMarginLeft(getResources().getDimensionPixelSize(R.dimen.dimen_110_dip));
        mRecyclerView.addItemDecoration(recyclerViewDivider);
        // The adapter starts with an empty list so it can be attached before the presenter
        // delivers data.
        mChatRecordsAdapter = new ChatRecordsAdapter(this, new ArrayList<>(), mRemoteCode, mIsMessageOnlyInInternal, mTierIndex);
        mRecyclerView.setAdapter(mChatRecordsAdapter);
    }

    private void initData() {
        initPresenter();
        // Loading is asynchronous; results arrive through the view callbacks created in
        // initPresenter.
        mPresenter.getDataFromChatMsg(mChatMsg, mRemoteCode);
    }

    private void bindData(List<ChatMsg> chatMsgList) {
        // When ListUtil.isListAvailable rejects the list, the adapter keeps its current, initially
        // empty, data.
        if (!ListUtil.isListAvailable(chatMsgList)) {
            return;
        }
        mChatRecordsAdapter.setData(chatMsgList);
        mChatRecordsAdapter.notifyDataSetChanged();
    }

    private void initPresenter() {
        // The presenter is created only once, so repeated calls reuse it and its callbacks.
        if (mPresenter == null) {
            mPresenter = new ChatRecordsPresenter(new ChatRecordsPresenter.ChatRecordsView() {
                @Override
                public void showLoadingView(boolean isShow) {
                    if (isShow) {
                        showProgressDialog("");
                    } else {
                        dismissProgressDialog();
                    }
                }

                @Override
                public Context getContext() {
                    return ChatRecordsActivity.this;
                }

                @Override
                public void getTitleSuccess(String title) {
                    setMidText(title);
                }

                @Override
                public void getChatRecordsFailed() {
                    // After a failure the "more" button is hidden, so forwarding is not offered
                    // for records that never loaded.
                    setRightLayoutVisible(View.GONE);
                    CommonToast.showToast(R.string.failed);
                }

                @Override
                public void getChatRecordsSuccess(List<ChatMsg> chatMsgList) {
                    bindData(chatMsgList);
                }
            }, mTierIndex, new ChatRecordsPresenter.ChatRoomMsgEventImpl());
        }
    }

    @Override
    protected void clickBack() {
        // The first back press while loading only closes the dialog and cancels the download; the
        // next one leaves the page.
        if (isProgressIng()) {
            dismissProgressDialog();
            if (mPresenter != null) {
                mPresenter.cancelDownload();
            }
        } else {
            super.clickBack();
        }
    }

    /**
     * 更多按钮操作的菜单
     */
    private void showMoreOperationDialog() {
        mMoreOperationDialog = new ActionSheetDialog(this).builder();
        // The lock flag is checked each time the menu opens, so a lock change received through the
        // event takes effect on the next open.
        if (!mIsMessageOnlyInInternal) {
            addForward(mMoreOperationDialog);
        }
        mMoreOperationDialog.show();
    }

    /**
     * 转发
     */
    private void addForward(ActionSheetDialog chatDialog) {
        chatDialog.addSheetItem(getString(R.string.cloud_drive_forward),
                ActionSheetDialog.SheetItemColor.BLACK,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Forwards the whole combined message, not the individual records in the
                        // list.
                        mPresenter.transpondGotoSelectUserActivity(ChatRecordsActivity.this, mChatMsg);
                    }
                });
    }

    /**
     * 接收锁群修改事件，更新锁状态
     */
    public void onEventMainThread(EBUpdateGroupConfig eb) {
        // The lock state is derived from the group config carried by the event, and the adapter
        // gets the same value so its items follow it.
        mIsMessageOnlyInInternal = Group.isGroupLock(eb.getGroupConfig());
        if (mChatRecordsAdapter != null) {
            mChatRecordsAdapter.setIsMessageOnlyInInternal(mIsMessageOnlyInInternal);
        }
    }
}
