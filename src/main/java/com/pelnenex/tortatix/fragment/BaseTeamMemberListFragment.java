/*
 * Base page that lists the members of one team category. onCreate registers for events, then runs
 * initIntent, initView, initListener and initData in that order. Arguments supply the parent name,
 * the parent id and a TeamCategoryInfo. initData builds a TeamMemberListPresenter around an
 * anonymous view callback and asks for the category list from the network. Results go to addData
 * and onLoadFinish and then to the OnJumpPageListener, and pull-to-refresh repeats the same
 * request.
 */
package com.pelnenex.tortatix.fragment;

import android.os.Bundle;
import android.view.View;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.eventbus.EBRefreshTeamMemberFinished;
import com.pelnenex.tortatix.inter.team.OnTeamOptionClickListener;
import com.pelnenex.tortatix.manager.HandlerManager;
import com.pelnenex.tortatix.model.team.TeamCategoryInfo;
import com.pelnenex.tortatix.presenter.BasePresenter;
import com.pelnenex.tortatix.presenter.TeamMemberListPresenter;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.xlistview.XListView;

import java.util.List;

import de.greenrobot.event.EventBus;

public class BaseTeamMemberListFragment extends BaseFragment implements XListView.IXListViewListener,OnTeamOptionClickListener{

    /**
     * Read from the arguments; it stays null when they are missing, and then no request is made.
     */
    TeamCategoryInfo mTeamFragmentData;
    public static final String TEAM_FRAGMENT_DATA_KEY = "team_fragment_data";

    public static final String PARENT_DEPT_INFO_KEY = "parent_deep_info";
    public static final String TEAM_MEMBER_ID_KEY = "parentId";
    public static final String TEAM_MEMBER_NAME_KEY = "parentName";
    public static final String TEAM_MEMBER_CODE_LIST = "code_list";
    String parentName;
    String parentId;
    public TeamMemberListPresenter presenter;
    public TeamMemberListPresenter.TeamMemberListView mTeamMemberListViewer;

    /**
     * Set from outside through setmJumpToNewPageListener and may be null; each use checks for
     * that.
     */
    OnJumpPageListener mJumpToNewPageListener;

    protected void clickBack() {
        if (mJumpToNewPageListener != null) {
            mJumpToNewPageListener.onBackClick();
        }
    }

    /**
     * Requests the category's list by id and type. It does nothing if initPresenter has not run or
     * the arguments lacked TEAM_FRAGMENT_DATA_KEY.
     */
    private void getLocalTeamMemberData(boolean isGetLocal, int msgCodeType) {
        if (presenter != null && mTeamFragmentData != null) {
            presenter.getNetTeamCategoryList(mTeamFragmentData.getId(), mTeamFragmentData.getType());
        }
    }

    @Override
    public boolean isMeInCurrentDept() {
        return false;
    }

    /**
     * True only when the listener's root id equals parentId. For example, root "10" with parentId
     * "10" gives true; with no listener the answer is false.
     */
    public boolean isCurrentRootTeam() {
        if (mJumpToNewPageListener == null) {
            return false;
        }
        if (mJumpToNewPageListener.getRootTeamId().equals(parentId)) {
            return true;
        }
        return false;
    }

    /**
     * Registering comes first so events posted during setup arrive. initIntent must come before
     * initData, which needs mTeamFragmentData.
     */
    public void onCreate(View view, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initIntent();
        initView();
        initListener();
        initData();
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getParentTeamId() {
        return parentId;
    }

    /**
     * Without arguments, parentName, parentId and mTeamFragmentData all stay null.
     */
    public void initIntent() {
        Bundle intent = getArguments();
        if (intent == null) {
            PalLog.d(this.TAG, "initIntent bundle is null");
            return;
        }
        parentName = intent.getString(TEAM_MEMBER_NAME_KEY);
        parentId = intent.getString(TEAM_MEMBER_ID_KEY);
        mTeamFragmentData = (TeamCategoryInfo) intent.getSerializable(TEAM_FRAGMENT_DATA_KEY);
    }

    public void initPresenter() {

        // Callbacks the presenter uses to report progress, results and errors back to this page.
        mTeamMemberListViewer = new TeamMemberListPresenter.TeamMemberListView() {

            @Override
            public void showTeamMemberList(List<TeamCategoryInfo> categoryList, List<Object> dataList) {
                // Hides the pager, hands the rows to addData, ends the load, and then passes the
                // category id, rows and categories to the listener.
                dismissProgressDialog();
                addData(dataList);
                onLoadFinish();
                if (mJumpToNewPageListener != null && mTeamFragmentData != null) {
                    PalLog.w(TAG, "onGetTeamMemberList:1111");
                    mJumpToNewPageListener.onGetTeamMemberList(mTeamFragmentData.getId(), dataList, categoryList);
                }
            }

            @Override
            public void showProgress() {
                // Posts through HandlerManager's handler rather than showing the pager directly.
                HandlerManager.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        showProgressDialog(getResources().getString(R.string.fetching_department));
                    }
                });
            }

            @Override
            public void showGetTeamMemberError(String error) {
                dismissProgressDialog();
                onLoadFinish();
            }
        };
        presenter = new TeamMemberListPresenter(mTeamMemberListViewer);
    }

    public void initView() {
        // Hides the base title bar, so this page shows no title of its own.
        setTitleBarVisible(View.GONE);
        setContentLayoutBgColor(R.color.white);
    }

    public void initListener() {

    }

    public void initData() {
        initPresenter();
        getLocalTeamMemberData(isCurrentRootTeam(), 3);
    }

    /**
     * Repeats the same network request as the first load.
     */
    public void onRefresh() {
        getLocalTeamMemberData(false, 2);
    }

    public void onLoadMore() {

    }

    public void onLoadFinish() {

    }

    /**
     * An external refresh-finished event ends the loading state in the same way a presenter
     * callback does.
     */
    public void onEventMainThread(EBRefreshTeamMemberFinished event) {
        PalLog.d(TAG, "EBRefreshAllDeptList-->EBRefreshTeamMemberFinished:");
        onLoadFinish();

    }

    public TeamCategoryInfo getmTeamFragmentData() {
        return mTeamFragmentData;
    }

    @Override
    public void onDestroy() {
        // The base onDestroy has already unregistered from EventBus, so the check below is then
        // false. The presenter is detached from the view callback.
        super.onDestroy();
        BasePresenter basePresenter = presenter;
        if (basePresenter != null) {
            basePresenter.detach();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns early when the list is unavailable; otherwise nothing is done here, and subclasses
     * override this to show the rows.
     */
    public void addData(List<Object> data) {
        PalLog.e(TAG, "BaseTeamMemberListFragment:addData:");
        if (!ListUtil.isListAvailable(data)) {
            PalLog.e(TAG, "BaseTeamMemberListFragment:data is not available!");
            return;
        }
    }

    @Override
    public void onResumeToThisFragment() {

    }

    /**
     * Implemented by the container page. It supplies the root team id and receives navigation,
     * loaded lists and back clicks.
     */
    public interface OnJumpPageListener {
        String getRootTeamId();

        public void onJumpToNewPage(TeamCategoryInfo info);

        public void onGetTeamMemberList(String categoryId, List<Object> list, List<TeamCategoryInfo> categoryList);

        public void onBackClick();
    }

    public void setmJumpToNewPageListener(OnJumpPageListener mJumpToNewPageListener) {
        this.mJumpToNewPageListener = mJumpToNewPageListener;
    }

}
