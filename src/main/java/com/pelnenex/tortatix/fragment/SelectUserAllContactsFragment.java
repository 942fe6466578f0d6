/*
 * Shows the full contact list for a user picker, with a header of entries leading to the group,
 * public-service and team pickers, and a letter side bar for jumping through the list. onCreate
 * registers on EventBus, then builds the view, creates the presenters and starts loading, in that
 * order. UserListPresenter callbacks fill mLocalContactList and TeamListPresenter callbacks fill
 * the company list inside the header. Selection state is kept in SelectUserMemory, shared with the
 * other picker screens, and checkSelect copies it onto each User's isSelect before every adapter
 * refresh. Row clicks are only rebroadcast as EBSingleSelectUserInFragmentClick for the host to
 * handle.
 */
package com.pelnenex.tortatix.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.SelectGroupListActivity;
import com.pelnenex.tortatix.activity.adapter.SelectUserAdapter;
import com.pelnenex.tortatix.activity.robot.SelectRobotListActivity;
import com.pelnenex.tortatix.activity.team.SelectTeamMemberActivity;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.eventbus.EBRefreshSelectUser;
import com.pelnenex.tortatix.eventbus.EBSelectUserFinished;
import com.pelnenex.tortatix.eventbus.EBShowMultiSelect;
import com.pelnenex.tortatix.eventbus.EBSingleSelectUserInFragmentClick;
import com.pelnenex.tortatix.fragment.adapter.CompanyAdapter;
import com.pelnenex.tortatix.memory.SelectUserMemory;
import com.pelnenex.tortatix.model.team.TeamCategoryInfo;
import com.pelnenex.tortatix.presenter.SelectUserCommitPresenter;
import com.pelnenex.tortatix.presenter.TeamListPresenter;
import com.pelnenex.tortatix.presenter.UserListPresenter;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.contract.wight.SideBar;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class SelectUserAllContactsFragment extends BaseFragment {

    public static final String FROM_TYPE = "frome_type";
    public static final String GROUP_TYPE = "group_type";
    public static final String GROUP_ID = "group_id";
    public static final String GROUP_NAME = "group_name";
    public static final String SELECT_MEMBER_LIMIT = "select_member_limit";
    public static final String IF_SHOW_GROUP_ITEM = "if_show_group_item";
    private RelativeLayout mGroupItemLayout;
    private TextView mTvGroupEntry;
    /**
     * 头：公共服务
     */
    private RelativeLayout mPublicServiceLayout;

    private SelectUserCommitPresenter commitPresenter;

    //所有的联系人
    protected List<User> mLocalContactList = new ArrayList<>();

    /**
     * Created lazily over mLocalContactList on the first notifyContactsDataChange, so that list
     * instance must be cleared and refilled, never replaced.
     */
    protected SelectUserAdapter mAddGroupMemAdapter;
    private UserListPresenter mUserPresenter;
    private UserListPresenter.UserListView mUserListViewer;


    private TeamListPresenter.TeamListView mTeamListViewer;

    private SideBar mSideBar;
    private TextView mPinyinTextView;

    private TeamListPresenter mTeamListPresenter;
    /**
     * Integer.MAX_VALUE stands for no limit; showRightNum then shows the count without a "/limit"
     * part.
     */
    private int mSelectMemberLimit = Integer.MAX_VALUE; //默认不设上限
    private ListView mAddMemListView;
    private ListView mCompanyListView;

    private CompanyAdapter mCompanyAdapter;

    private boolean mShowRobot = false;


    /**
     * Another screen changed one user's selection; in multi-select mode the event is ignored
     * entirely, including the counter update.
     */
    public void onEventMainThread(EBRefreshSelectUser event) {
        if (SelectUserMemory.isShowMultiSelect()) {
            return;
        }
        //但不是自己点击的 才刷新列表
        if (event.mActivityFlag != mActivityFlag) {
            // Stops at the first user with the event's code, so a later duplicate of that code
            // keeps its old flag.
            for (User pojo : mLocalContactList) {
                if (pojo.getCode().equals(event.code)) {
                    pojo.isSelect = event.isCheck;
                    break;
                }
            }
            if (mAddGroupMemAdapter != null) {
                mAddGroupMemAdapter.notifyDataSetChanged();
            }
        }
        // The count comes from SelectUserMemory, so it covers selections made on any screen, not
        // just this list.
        showRightNum();
    }

    /**
     * Closes the progress dialog once the selection flow reports it has finished.
     */
    public void onEventMainThread(EBSelectUserFinished event) {
        dismissProgressDialog();
    }

    /**
     * Switching to multi-select re-syncs every row's flag from SelectUserMemory and redraws.
     */
    public void onEventMainThread(EBShowMultiSelect event) {
        notifyContactsDataChange();
    }

    protected void getIntentParam() {

    }

    /**
     * Needs the presenters from initPresenter; the dialog is closed by showUserList,
     * getUserListError or EBSelectUserFinished.
     */
    protected void initData() {
        showProgressDialog(R.string.get_company_ing);
        // mShowRobot is false as initialized, and the last flag is read from SelectUserMemory at
        // request time.
        mUserPresenter.getLocalAnddNetHistoricalContactList(mShowRobot, true, SelectUserMemory.isIsAddOutAppUser());
        mTeamListPresenter.getLocalAndNetTeamList();
    }

    /**
     * mAddMemListView is looked up before initHeadView, which attaches the header to it.
     */
    protected void initView() {
        setContentView(R.layout.fragment_select_user_all_contacts);
        setTitleBarVisible(View.GONE);
        mAddMemListView = (ListView) findViewById(R.id.lv_contact);
        initHeadView();
        mSideBar = (SideBar) findViewById(R.id.sidrbar);
        mPinyinTextView = (TextView) findViewById(R.id.tv_pinyin);
        mSideBar.setTextView(mPinyinTextView);
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                if (null != mAddGroupMemAdapter) {
                    // Only the first letter touched on the side bar is looked up; -1 means no
                    // contact falls under that letter.
                    int position = mAddGroupMemAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        // The header view occupies list position 0, so adapter index 3 becomes
                        // list position 4.
                        mAddMemListView.setSelection(position + 1);
                    }
                }
            }
        });
    }

    private void initHeadView() {
        View header = LayoutInflater.from(getContext()).inflate(R.layout.view_contact_head, null);
        header.findViewById(R.id.layout_apply_friend).setVisibility(View.GONE);
        // The search box lives in the fragment layout rather than the header, and is always hidden
        // here.
        RelativeLayout searchContainerlayout = (RelativeLayout) findViewById(R.id.layout_search);
        searchContainerlayout.setVisibility(View.GONE);
        mCompanyListView = (ListView) header.findViewById(R.id.listview_company);
        mGroupItemLayout = (RelativeLayout) header.findViewById(R.id.layout_group);
        mTvGroupEntry = (TextView) header.findViewById(R.id.tv_group);

        // isShowGroup takes precedence; both visible variants open the same group picker in
        // onClick and differ only in their label.
        if (SelectUserMemory.isShowGroup()) {  //显示群
            mGroupItemLayout.setVisibility(View.VISIBLE);
            mGroupItemLayout.setOnClickListener(this);
            mTvGroupEntry.setText(R.string.group);
        } else if (SelectUserMemory.isCanSelectMemberInGroup()) { //只能从群里选择人
            mGroupItemLayout.setVisibility(View.VISIBLE);
            mGroupItemLayout.setOnClickListener(this);
            mTvGroupEntry.setText(R.string.select_user_from_group);
        } else {
            mGroupItemLayout.setVisibility(View.GONE);
        }

        mPublicServiceLayout = (RelativeLayout) header.findViewById(R.id.layout_public_service);
        if (SelectUserMemory.isShowRobot()) {
            mPublicServiceLayout.setVisibility(View.VISIBLE);
            mPublicServiceLayout.setOnClickListener(this);
        } else {
            mPublicServiceLayout.setVisibility(View.GONE);
        }

        // The header goes in before notifyContactsDataChange sets the adapter, which is why
        // side-bar positions are shifted by one.
        mAddMemListView.addHeaderView(header);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the group and public-service entries are handled; other ids get just the base class
        // handling.
        switch (v.getId()) {
            case R.id.layout_group:
                PalLog.d(TAG, "onClick:layout_group");
                SelectGroupListActivity.gotoThisPage(getContext());
                break;
            case R.id.layout_public_service:
                SelectRobotListActivity.gotoThisPage(getContext());
                break;
        }
    }


    @Override
    public void onCreate(View view, Bundle savedInstanceState) {

        // The guard keeps a repeated onCreate from registering this instance twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Tags events from this fragment so EBRefreshSelectUser handlers can skip changes it made
        // itself; the recent-chat fragment uses 4.
        mActivityFlag = 5;

        // Order matters: views must exist before presenters can deliver results into them, and
        // initData needs the presenters.
        getIntentParam();
        initView();
        initPresenter();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each presenter is detached only if it was created, so an early teardown is tolerated.
        if (commitPresenter != null) {
            commitPresenter.detach();
        }
        if (mUserPresenter != null) {
            mUserPresenter.detach();
        }
        if (mTeamListPresenter != null) {
            mTeamListPresenter.detach();
        }
    }


    private void initPresenter() {
        mUserListViewer = new UserListPresenter.UserListView() {

            @Override
            public void getUserListError(String msg) {
                PalLog.d(TAG, "getUserListError:callback->msg:" + msg);
                // After an error the adapter is still built or refreshed, so the list shows
                // whatever was loaded before, or nothing.
                toast(msg);
                // 获取完成
                dismissProgressDialog();
                notifyContactsDataChange();
            }

            @Override
            public void showUserList(List<com.pelnenex.tortatix.database.dao.domain.User> userList) {
                PalLog.d(TAG, "showUserList:callback");
                // 获取完成
                dismissProgressDialog();
                // The list is cleared before the null check, so a null result leaves it empty.
                mLocalContactList.clear();
                if (userList == null) {
                    PalLog.e(TAG, "showUserList:userList>error!");
                    notifyContactsDataChange();
                    return;
                }
                // The current user is removed before the copy into mLocalContactList, so they
                // never appear as a row.
                if (SelectUserMemory.isIsHideSelf()) {
                    filterSelfUser(userList);
                }
                mLocalContactList.addAll(userList);
                notifyContactsDataChange();
            }
        };

        mUserPresenter = new UserListPresenter(mUserListViewer);

        mTeamListViewer = new TeamListPresenter.TeamListView() {
            @Override
            public void showGetTeamListError(String msg) {
                // Team-list errors are only logged; the header's company list keeps its previous
                // contents.
                PalLog.d(TAG, "showGetTeamListError:callback msg:" + msg);
            }

            @Override
            public void showTeamList(List<TeamCategoryInfo> departmentList) {
                if (departmentList == null) {
                    PalLog.d(TAG, "showTeamList.callback:departmentList is null>error!");
                    return;
                }
                PalLog.d(TAG, "showTeamList.callback:departmentList.size:" + departmentList.size());
                // A null list is dropped above; any other list, even empty, replaces the company
                // entries.
                setCompanyAdapter(departmentList);
            }
        };
        mTeamListPresenter = new TeamListPresenter(mTeamListViewer);
    }


    /**
     * Takes out every entry whose code equals MyAppSetting.getMyCode(), duplicates included; null
     * or empty input is returned untouched.
     */
    private void filterSelfUser(List<com.pelnenex.tortatix.database.dao.domain.User> userList) {
        if (!ListUtil.isListAvailable(userList)) {
            return;
        }
        List<com.pelnenex.tortatix.database.dao.domain.User> dellist = new ArrayList<>();
        // Walks a copy so that removing from userList inside the loop does not break the
        // iteration.
        dellist.addAll(userList);
        for (com.pelnenex.tortatix.database.dao.domain.User user : dellist) {
            if (TextUtils.equals(user.getCode(), MyAppSetting.getMyCode())) {
                userList.remove(user);
            }
        }
    }

    // 列表点击事件
    private void initAdapterListener() {
        // Called right after the adapter is created; before that there is nothing to attach to.
        if (mAddGroupMemAdapter != null) {
            mAddGroupMemAdapter.setItemClickListener(new SelectUserAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, User user, String msg, String msgType) {
                    EventBus.getDefault().post(new EBSingleSelectUserInFragmentClick());
                }
            });
        }

    }

    /**
     * Rebuilds every row's isSelect first, so each redraw reflects SelectUserMemory, then creates
     * the adapter on the first call or refreshes it afterwards.
     */
    private void notifyContactsDataChange() {
        checkSelect();
        if (mAddGroupMemAdapter == null) {
            if (mLocalContactList == null) {
                return;
            }
            mAddGroupMemAdapter = new SelectUserAdapter(getContext(), mLocalContactList);
            initAdapterListener();
            mAddMemListView.setAdapter(mAddGroupMemAdapter);

        } else {
            mAddGroupMemAdapter.notifyDataSetChanged();
        }
    }

    private void setCompanyAdapter(List<TeamCategoryInfo> companyList) {
        if (companyList == null) {
            PalLog.d(TAG, "setCompanyAdapter:companyList is null>error!");
        }
        // The first call creates the adapter; later calls hand the new list to the existing
        // adapter.
        if (mCompanyAdapter == null) {
            mCompanyAdapter = new CompanyAdapter(getContext(), companyList);
            mCompanyListView.setAdapter(mCompanyAdapter);
        } else {
            PalLog.d(TAG, "CompanyAdapter notifyDataSetChanged");
            mCompanyAdapter.setData(companyList);
        }
        // Reattached on every call; the handler reads mCompanyAdapter at click time, so it sees
        // the current data.
        mCompanyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long realposition) {
                PalLog.d(TAG, "companyList click realposition=" + realposition);
                // The row id, not the view position, is used as the index into mCompanyAdapter; an
                // id of -1 is rejected.
                if (realposition == -1) {
                    PalLog.e(TAG, "companyList click realposition=" + realposition + "smaller than 0");
                    return;
                }
                TeamCategoryInfo company = mCompanyAdapter.getItem((int) realposition);
                if (company == null) {
                    PalLog.e(TAG, "companyList click:company is null>error!");
                    return;
                }
                String companyId = company.getId();
                String companyName = company.getDeptName();
                PalLog.d(TAG, "companyId=" + companyId + ",companyName=" + companyName);
                // A company without an id is logged but does not open the member picker.
                if (!TextUtils.isEmpty(companyId)) {
                    SelectTeamMemberActivity.gotoThisPage(getContext(), company);
                }
            }
        });

    }

    /**
     * Builds the right-hand button text from R.string.ok; with a limit of 10 and 3 selected it
     * appends "(3/10)", with no limit "(3)".
     */
    private void showRightNum() {
        String okString = getResources().getString(R.string.ok);
        int selectedNum = SelectUserMemory.getSelectUserList().size();
        if (mSelectMemberLimit < Integer.MAX_VALUE) {
            okString += "(" + selectedNum + "/" + mSelectMemberLimit + ")";
        } else {
            okString += "(" + selectedNum + ")";
        }
        setRightTvText(okString);
    }


    /**
     * isSelect ends up true when the code is in the selected list, or when SelectUserMemory says
     * it cannot be cancelled even though it is not listed; every other row is cleared.
     */
    public void checkSelect() {
        if (null == mLocalContactList) {
            PalLog.e(TAG, "checkSelect:mLocalContactList is null>error!");
            return;
        }
        int size = mLocalContactList.size();
        for (int i = 0; i < size; i++) {
            String code = mLocalContactList.get(i).getCode();
            if (SelectUserMemory.isInList(code)) {
                mLocalContactList.get(i).isSelect = true;
            } else {
                if (!SelectUserMemory.isCanCelable(code)) {
                    mLocalContactList.get(i).isSelect = true;
                } else {
                    mLocalContactList.get(i).isSelect = false;
                }
            }
        }
    }
}
