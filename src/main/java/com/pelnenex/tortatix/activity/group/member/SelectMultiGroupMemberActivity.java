/*
 * Lets the user pick several members of one group, loaded from the local database by
 * SelectMultiGroupMemberPresenter, then either hands the picks to a caller's callback or commits
 * them through SelectUserCommitPresenter. Each static launcher puts the group id and flags in the
 * intent bundle, and may first set SelectUserMemory, the previous selection and the callback;
 * onCreate reads the bundle, builds the views and then starts the load. Member lists arrive in
 * getGroupMemberSuccess, which fills the adapter and the side-bar letter map. Row taps and the
 * confirm button are passed to the presenter.
 */
package com.pelnenex.tortatix.activity.group.member;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.activity.SelectUserActivity;
import com.pelnenex.tortatix.database.dao.domain.GroupUserRelate;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.eventbus.EBSelectUserFinished;
import com.pelnenex.tortatix.memory.SelectUserMemory;
import com.pelnenex.tortatix.presenter.SelectUserCommitPresenter;
import com.pelnenex.tortatix.presenter.group.groupmember.SelectMultiGroupMemberPresenter;
import com.pelnenex.tortatix.utils.ClickUtil;
import com.pelnenex.tortatix.utils.GetAnalyUtil;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.ClearEditText;
import com.pelnenex.tortatix.view.RecyclerViewDivider;
import com.pelnenex.tortatix.view.RecyclerViewNoBugLinearLayoutManager;
import com.pelnenex.tortatix.view.contract.wight.SideBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectMultiGroupMemberActivity extends BaseActivity implements SelectMultiGroupMemberPresenter.GroupMemberViewer, SelectGroupMemberListAdapter.OnItemClickListener {

    final private static String GROUP_ID_KEY = "group_id";
    final private static String CAN_SELECT_ALL_KEY = "can_select_all";
    final private static String SHOW_ALL_CONTACT_ENTRY_KEY = "show_all_contact_entry";
    final private static String HIDE_SELF_KEY = "hide_self";
    /**
     * Static, so it outlives this instance; cleared in onDestroy. When null, picks are committed
     * here through SelectUserCommitPresenter instead of returned.
     */
    private static SelectCompleteCallback sSelectCompleteCallback;
    private static List<User> sLastSelectUserList;
    private List<GroupUserRelate> mGroupUserRelateList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private SelectMultiGroupMemberPresenter mPresenter;
    private SelectGroupMemberListAdapter mGroupMemberListAdapter;
    private TextView mPinyinTextView;
    private SideBar mSideBar;
    private LinearLayout mLlSelectAllContacts;
    private TextView mNoResultTextView;
    private ClearEditText mClearEditText;
    private String mGroupId;
    private boolean mCanSelectAll;
    /**
     * These defaults apply only when the intent has no extras; with extras, a missing key reads as
     * true in getBundle.
     */
    private boolean mShowAllContactEntry = false;
    private boolean mIsHideSelf = true;
    private  SelectUserCommitPresenter commitPresenter;

    /**
     * Clears the shared selection and stores the previous list and callback statically before
     * starting, so initData finds them. Self is always hidden here, and since no entry key is set
     * the all-contacts entry defaults to shown.
     */
    public static void gotoThisPage(Context context, String groupId, List<User> lastSelectUserList, boolean canSelectAll, SelectCompleteCallback callback) {

        SelectUserMemory.cleanSelectUserData(false);

        Bundle bundle = new Bundle();
        bundle.putString(GROUP_ID_KEY, groupId);
        bundle.putBoolean(CAN_SELECT_ALL_KEY, canSelectAll);
        sLastSelectUserList = lastSelectUserList;
        sSelectCompleteCallback = callback;
        bundle.putBoolean(HIDE_SELF_KEY,true);
        GotoUtil.goToActivityFromRight2Left(context, SelectMultiGroupMemberActivity.class, bundle);
    }

    /**
     * Keeps the current SelectUserMemory selection and leaves the static callback as is; the
     * current picks become the previous list. The all-contacts entry is hidden and hide-self
     * follows SelectUserMemory.
     */
    public static void gotoThisPageWhenInSelectInner(Context context, String groupId){
        Bundle bundle = new Bundle();
        bundle.putString(GROUP_ID_KEY, groupId);
        bundle.putBoolean(CAN_SELECT_ALL_KEY, true);
        bundle.putBoolean(SHOW_ALL_CONTACT_ENTRY_KEY,false);
        bundle.putBoolean(HIDE_SELF_KEY,SelectUserMemory.isIsHideSelf());
        HashMap<String, User> map = SelectUserMemory.getSelectUserList();
        if(map!=null){
            sLastSelectUserList = new ArrayList<>(map.values()) ;
        }
        GotoUtil.goToActivityFromRight2Left(context, SelectMultiGroupMemberActivity.class, bundle);
    }

    /**
     * Clears SelectUserMemory first, then records the source type, the bundle, the limit for that
     * type, codes that cannot be unselected and the preselected users. The same Bundle object
     * stored in sBundle then receives the group id and flags.
     */
    public static void gotoThisPageWithSelectData(Context context, String groupId, Bundle bundle,
                                                  int fromType, List<String> noCancelAbleCodeList,
                                                  List<User> selectedUserList) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        SelectUserMemory.cleanSelectUserData(false);
        SelectUserMemory.sFromType = fromType;
        SelectUserMemory.sBundle = bundle;
        SelectUserMemory.setSelectStatusAndSelectLimit(fromType);
        SelectUserMemory.setNotCancelList(noCancelAbleCodeList);
        SelectUserMemory.addSelectedUserList(selectedUserList);
        sLastSelectUserList = selectedUserList;
        bundle.putString(GROUP_ID_KEY, groupId);
        bundle.putBoolean(CAN_SELECT_ALL_KEY, true);
        bundle.putBoolean(HIDE_SELF_KEY,SelectUserMemory.isIsHideSelf());
        GotoUtil.goToActivityFromRight2Left(context, SelectMultiGroupMemberActivity.class, bundle);
    }

    private void cleanData() {
        sSelectCompleteCallback = null;
        sLastSelectUserList = null;
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        getBundle();
        initView();
        initData();
    }

    private void getBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mGroupId = bundle.getString(GROUP_ID_KEY);
            mCanSelectAll = bundle.getBoolean(CAN_SELECT_ALL_KEY);
            mShowAllContactEntry = bundle.getBoolean(SHOW_ALL_CONTACT_ENTRY_KEY,true);
            mIsHideSelf = bundle.getBoolean(HIDE_SELF_KEY,true);
        }
    }

    /**
     * Rebuilds the adapter's map from each letter to its first index, skipping later repeats. For
     * letters A, A, B, C the map becomes A to 0, B to 2, C to 3.
     */
    private void addLetterMap(List<GroupUserRelate> list) {
        HashMap<String, Integer> map = mGroupMemberListAdapter.getmSortLetterMap();
        map.clear();
        int size = ListUtil.listSize(list);

        for (int i = 0; i < size; i++) {
            GroupUserRelate user = list.get(i);

            if (!map.containsKey(user.sortLetters)) {
                map.put(user.sortLetters, i);
            }
        }
    }

    /**
     * The map is rebuilt before the adapter gets the list, and the adapter is notified last so
     * rows and letter jumps use the same data.
     */
    private void addData(List<GroupUserRelate> list) {
        setEmptyViewVisible(list);
        setSideBarViewVisible(list);
        addLetterMap(list);
        mGroupMemberListAdapter.setGroupUserRelateList(list);
        mGroupMemberListAdapter.notifyDataSetChanged();
    }

    private void initClearEditText() {
        mClearEditText = (ClearEditText) findViewById(R.id.edit_filter);
        mClearEditText.setHint(getString(R.string.group_search_by_name));
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // Every text change asks the presenter to filter by the full current text.
                mPresenter.filterGroupMemberList(cs.toString());
            }
        });
        mClearEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    GetAnalyUtil.eventAction("cGrmSearch");
                }
            }
        });
    }

    private void initData() {
        mPresenter = new SelectMultiGroupMemberPresenter(this);
        showProgressDialog("");
        // The second argument is true when no completion callback is registered.
        mPresenter.setData(sLastSelectUserList, sSelectCompleteCallback == null);
        mPresenter.getDBGroupMemberList(mGroupId, mCanSelectAll,mIsHideSelf);
    }

    private void initRecyclerView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_recycler));
    }

    private void initView() {
        setMidText(getString(R.string.select_contact));
        setContentView(R.layout.page_select_group_member_list);

        // The back icon and close control show only when SelectUserMemory allows selecting members
        // inside a group.
        if (SelectUserMemory.isCanSelectMemberInGroup()) {
            setLeftTvBackground(R.drawable.back);
            setLeftRightCloseVisible(View.VISIBLE);
        }

        mNoResultTextView = (TextView) findViewById(R.id.tv_no_result);//群成员无结果提示
        mLlSelectAllContacts = (LinearLayout) findViewById(R.id.id_ll_select_all_contacts);
        mLlSelectAllContacts.setVisibility(mShowAllContactEntry && SelectUserMemory.issIsShowAllContactWhenInGroup() ? View.VISIBLE : View.GONE);
        mSideBar = (SideBar) findViewById(R.id.sidrbar);
        mPinyinTextView = (TextView) findViewById(R.id.tv_pinyin);
        mSideBar.setTextView(mPinyinTextView);
        //设置右侧触摸监听
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // The adapter is null until the first member list arrives, so touches before that
                // do nothing.
                if(mGroupMemberListAdapter!=null) {
                    // The star entry jumps to the top; a letter jumps so its first member sits at
                    // the top of the list.
                    if ("★".equals(s)) {
                        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                    } else if (mGroupMemberListAdapter.getmSortLetterMap().containsKey(s)) {
                        int position = mGroupMemberListAdapter.getmSortLetterMap().get(s);
                        PalLog.d(TAG, "onTouchingLetterChanged position = " + position);
                        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                    } else {
                        int position = mGroupMemberListAdapter.getPositionForSection(s);
                        if (position > -1) {
                            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                        }
                    }
                }
            }
        });

        findViewById(R.id.rl_select_all_user).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SelectUserActivity.selectModeInnerJump(SelectMultiGroupMemberActivity.this);
            }
        });

        initRecyclerView();
        initClearEditText();
    }

    private void setEmptyViewVisible(List<GroupUserRelate> dataList) {
        // A null or empty list shows the no-result text; setSideBarViewVisible hides the side bar
        // in the same case.
        if (!ListUtil.isListAvailable(dataList)) {
            mNoResultTextView.setVisibility(View.VISIBLE);
        } else {
            mNoResultTextView.setVisibility(View.GONE);
        }
    }

    private void setSideBarViewVisible(List<GroupUserRelate> dataList) {
        if (!ListUtil.isListAvailable(dataList)) {
            mSideBar.setVisibility(View.GONE);
        } else {
            mSideBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void notifyDataRefresh() {
        if (mGroupMemberListAdapter != null) {
            mGroupMemberListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void commitCallBack(ArrayList<User> selectList) {
        // With a callback the picks go back to the caller and the screen closes; otherwise they
        // are committed here.
        if (sSelectCompleteCallback != null) {
            sSelectCompleteCallback.onSelectMemberComplete(selectList);
            finish();
        } else {
            commitUserList();
        }
    }

    private void commitUserList() {
        // At least one user counted by SelectUserMemory is required; with zero, a toast is shown
        // and nothing is sent.
        final int minAccount = 1;

        if(SelectUserMemory.getSelectNum()<minAccount){
            toast(R.string.commit_atleast_one_user);
            return;
        }
        // The commit presenter and its view are built once and reused; each outcome callback
        // closes the progress dialog.
        if (commitPresenter == null) {
            SelectUserCommitPresenter.SelectUserCommitView commitView = new SelectUserCommitPresenter.SelectUserCommitView() {
                @Override
                public void closeProgressBar() {
                    dismissProgressDialog();
                }

                @Override
                public void commitError(String msg) {
                    dismissProgressDialog();
                    toast(msg);
                }

                @Override
                public void commitListSuccess(int count) {
                    dismissProgressDialog();
                }

                @Override
                public void showProgressBar() {
                    showProgressDialog(R.string.committing);
                }
            };
            commitPresenter = new SelectUserCommitPresenter(commitView);
        }

        showProgressDialog(R.string.committing);
      commitPresenter.commitSelectUser(SelectMultiGroupMemberActivity.this);
    }

    @Override
    public void getGroupMemberSuccess(List<GroupUserRelate> list) {
        dismissProgressDialog();
        // The adapter is created on the first result only, with its listener set before it is
        // attached.
        if (mGroupMemberListAdapter == null) {
            mGroupMemberListAdapter = new SelectGroupMemberListAdapter(this);
            mGroupMemberListAdapter.setOnItemClickListener(this);
            mRecyclerView.setAdapter(mGroupMemberListAdapter);
        }
        mGroupUserRelateList.clear();
        if (ListUtil.isListAvailable(list)) {
            // If the first entry has code "000000" and the list is longer than the selection
            // limit, that entry is removed from the passed list and select-all is turned off here
            // and in the presenter. With a limit of 10 and 12 entries, 11 remain.
            if (list.get(0).getCode().equals("000000") && list.size() > SelectUserMemory.getsSelectLimitNum()) {
                list.remove(0);
                mCanSelectAll = false;
                mPresenter.setCanSelectAll(false);
            }
            mGroupUserRelateList.addAll(list);
        }
        // Runs even for a null or empty result so the empty text shows and the side bar hides.
        addData(mGroupUserRelateList);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();
        if (id == R.id.rightLayout) {
            // ClickUtil.isFastClick(100) drops rapid repeated taps on the confirm button.
            if (!ClickUtil.isFastClick(100)) {
                mPresenter.clickSure();
            }
        } else if (id == R.id.leftRightClose) {
            EventBus.getDefault().post(new EBSelectUserFinished());
        }
    }

    @Override
    public boolean onItemClick(GroupUserRelate info, int position) {
        return mPresenter.onItemClick(info);
    }

    /**
     * EventBus main-thread handler for EBSelectUserFinished, which the close control posts:
     * dismisses any dialog and finishes.
     */
    public void onEventMainThread(EBSelectUserFinished result) {
        dismissProgressDialog();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static callback and list keeps them from reaching the next launch.
        cleanData();
        if(mPresenter != null) {
            mPresenter.detach();
        }
    }

    @Override
    public void showRight(int memberSize) {
        // Without a callback the text comes from SelectUserMemory; with one it shows memberSize,
        // so 3 gives the ok text plus "(3)". Either way it turns gray when nothing is selected.
        if (sSelectCompleteCallback == null) {
            setRightTvText(SelectUserMemory.getRightEnsureNotice());
            if (SelectUserMemory.getSelectNum() <= 0) {
                setRightTvColor(getResources().getColor(R.color.text_gray));
            } else {
                setRightTvColor(getEnsureTextColor());
            }
        } else {
            setRightTvText(getResources().getString(R.string.ok)+ "(" + memberSize + ")");
            if (memberSize <= 0) {
                setRightTvColor(getResources().getColor(R.color.text_gray));
            } else {
                setRightTvColor(getEnsureTextColor());
            }
        }
    }

    public interface SelectCompleteCallback {
        void onSelectMemberComplete(ArrayList<User> selectUserList);
    }
}
