/*
 * Main group list screen that shows categories and groups and offers a manage mode for batch
 * dismissing or quitting groups. GroupCategoryPresenter loads the list.
 * getGroupCategoryListSuccess stores it and passes it to GroupManagePresenter.checkSelectStatus.
 * Its checkSelectStatusBack hands the list to GroupListCreatedFilterModule.filterData, whose
 * onFilterResult finally fills the adapter through addData. onCreate must run initView before the
 * other steps, because addSearchHeadView creates the filter module and initData uses the presenter
 * built by initPresenter. Event-bus handlers reload the list when a group name changes or a
 * refresh event arrives. The committing flag blocks leaving manage mode while a batch operation
 * runs.
 */
package com.pelnenex.tortatix.activity.group.list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortatix.commonlib.views.SwipeMenuLayout;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.activity.GroupSearchActivity;
import com.pelnenex.tortatix.activity.adapter.group.groupcategory.GroupCategoryAdapter;
import com.pelnenex.tortatix.activity.chat.GroupChatActivity;
import com.pelnenex.tortatix.activity.group.GroupCategoryActivity;
import com.pelnenex.tortatix.activity.group.MoveGroupToCategoryActivity;
import com.pelnenex.tortatix.database.biz.pojo.category.GroupCategoryCommonPojo;
import com.pelnenex.tortatix.eventbus.EBGroupNameChanged;
import com.pelnenex.tortatix.eventbus.group.EBRefreshGroupList;
import com.pelnenex.tortatix.presenter.BasePresenter;
import com.pelnenex.tortatix.presenter.GroupCategoryPresenter;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.TipDialogUtil;
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.xlistview.RefreshTime;
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.xlistview.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GroupListActivity extends BaseActivity implements XListView.IXListViewListener,
        GroupCategoryAdapter.GroupCategoryClickListener, GroupListCreatedFilterModule.FilterListener,
        GroupManagePresenter.GroupManageView {

    /**
     * Last list delivered by the presenter, before filtering by the header filter module.
     */
    List<GroupCategoryCommonPojo> mRequestList;
    XListView mXLvGroupList;
    TextView mTvViewGroups;
    TextView mTv_search;
    LinearLayout groupEmptyLayout;
    TextView groupEmptyView;
    RelativeLayout mSearchLayout;
    GroupCategoryAdapter mAdapter;
    private LinearLayout mLlGroupCreatedFilterBar;
    private GroupListCreatedFilterModule groupListCreatedFilterModule;

    private LinearLayout mGroupidOperationMenu;

    private TextView mTvDismissGroup;

    GroupCategoryPresenter presenter;
    GroupManagePresenter mGroupManagePresenter;
    private Bundle mCreateRootCateGroupBundle;
    /**
     * True while the batch-manage toolbar is shown; it also switches the adapter into select mode
     * in addData.
     */
    private boolean manageMode = false;
    /**
     * Sort direction for manage mode, toggled by repeated taps on the right title button and reset
     * to false on leaving manage mode.
     */
    private boolean orderModeAsc = false;
    private GroupListCreatedFilterModule.GroupFilterType currentFilterType = GroupListCreatedFilterModule.GroupFilterType.Created;

    /**
     * Set in showProgress and cleared in onManageSuccess or onManageFailed; while true,
     * clickLeftLayout ignores the tap.
     */
    private boolean committing = false; //正在提交不能取消

    /**
     * Reloading is skipped in manage mode so the user's current selection and sort are not
     * disturbed by a rename elsewhere.
     */
    public void onEventMainThread(EBGroupNameChanged event) {
        if (!manageMode) {
            if (presenter != null) {
                getLocalGroupList("0");
            }
        } else {
            PalLog.d(TAG, "EBGroupNameChanged:not refresh net when manage mode!");
        }

    }

    public void onEventMainThread(EBRefreshGroupList event) {
        PalLog.d(TAG, "EBRefreshGroupList");
        // Type 1 reloads the root list with (true, false), type 2 with (true, true), and type 3
        // replaces one adapter item. Types of 0 or below are logged, and types above 3 are ignored
        // without a log.
        if (event.getType() <= 0) {
            PalLog.d(TAG, "EBRefreshGroupList type->error");
            return;
        }
        if (event.getType() == 1) {
            presenter.getLocalGroupCategoryRootList(true, false);
        } else if (event.getType() == 2) {
            presenter.getLocalGroupCategoryRootList(true, true);
        } else if (event.getType() == 3) {
            mAdapter.updateItem(event.getGroupCategoryCommonPojo());
        }

    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
        // The time is saved before the network fetch so that onLoadFinish can show it once the
        // list arrives.
        saveLastRefreshTime();
        presenter.getNetGroupCategoryAndGroupRootList();
    }

    @Override
    public void OnSwipeDeleteClick(GroupCategoryCommonPojo groupCategoryCommonPojo, int position) {
        ArrayList<String> groupIdList = new ArrayList<>();
        groupIdList.add(groupCategoryCommonPojo.getId());
        MoveGroupToCategoryActivity.gotoThisPage(this, groupIdList);
    }

    @Override
    public void OnExpand(SwipeMenuLayout view) {

    }

    @Override
    public boolean OnItemClick(GroupCategoryCommonPojo groupCategoryCommonPojo, int position) {
        if (groupCategoryCommonPojo == null) {
            PalLog.d(TAG, "OnItemClick groupCategoryCommonPojo->error");
            return false;
        }
        if (groupCategoryCommonPojo.isGroup()) {
            // In manage mode a tap toggles selection, and the returned result goes back to the
            // adapter. Outside manage mode the method returns false.
            if (manageMode) { //管理模式下选择群
                boolean changeResult = mGroupManagePresenter.selectGroupItem(groupListCreatedFilterModule.getCurrentFilterType(), groupCategoryCommonPojo);
                showGroupManageBar(manageMode, groupListCreatedFilterModule.getCurrentFilterType());
                return changeResult; //返回
            } else {
                GroupChatActivity.gotoGroupChatActi(this, groupCategoryCommonPojo.getGroupType(),
                        groupCategoryCommonPojo.getId(), groupCategoryCommonPojo.getName());
            }
        } else {
            // Category items open the category page even in manage mode.
            GroupCategoryActivity.gotoThisPage(this, groupCategoryCommonPojo);
        }
        return false;
    }

    /**
     * The adapter is rebuilt from scratch on every result. A null or empty list shows the empty
     * layout instead of rows, but notifyDataSetChanged still runs so old rows disappear.
     */
    private void addData(List<? extends GroupCategoryCommonPojo> mRequestList) {
        initAdapter();
        mAdapter.clear();
        mAdapter.setSelectMode(manageMode);
        if (!ListUtil.isListAvailable(mRequestList)) {
            groupEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            groupEmptyLayout.setVisibility(View.GONE);
            mAdapter.addCollection(mRequestList);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The list header holds both the search bar and the filter bar. The filter module is created
     * here with this activity as its listener, so it exists only after initView.
     */
    private void addSearchHeadView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.view_group_list_head, null);
        mSearchLayout = (RelativeLayout) headerView.findViewById(R.id.layout_search);
        mLlGroupCreatedFilterBar = (LinearLayout) headerView.findViewById(R.id.layout_group_create_type_filter);
        mLlGroupCreatedFilterBar.setVisibility(View.VISIBLE);
        mTv_search = (TextView) headerView.findViewById(R.id.tv_search);
        groupListCreatedFilterModule = new GroupListCreatedFilterModule(this, mLlGroupCreatedFilterBar, this);
        mTv_search.setText(getString(R.string.hint_group_search));
        mSearchLayout.setOnClickListener(this);
        // Passing true makes the header selectable, so its clicks reach the listener set on the
        // search layout.
        mXLvGroupList.addHeaderView(headerView, null, true);
        mXLvGroupList.setHeaderDividersEnabled(false);
    }

    private void getLocalGroupList(String force) {
        presenter.getLocalGroupCategoryList(true, false, force);
    }

    public static void gotoThisPage(Context context) {
        GotoUtil.goToActivityFromRight2Left(context, GroupListActivity.class);
    }

    /**
     * The adapter is created lazily on the first addData call and reused afterwards.
     */
    private void initAdapter() {
        if (mAdapter == null) {
            mAdapter = new GroupCategoryAdapter(this, mXLvGroupList);
            mAdapter.setCanSwipe(true);
            mAdapter.setGroupCategoryClickListener(this);
            mXLvGroupList.setAdapter(mAdapter);
        }
    }

    private void initData() {
        showLoadingPager(getResources().getString(R.string.loading));
        // The first load uses (true, true), the same arguments as a type 2 refresh event.
        presenter.getLocalGroupCategoryRootList(true, true);
        mGroupManagePresenter = new GroupManagePresenter(this, this);
    }

    private void initListener() {

    }

    private void initPresenter() {
        GroupCategoryPresenter.GroupCategoryView view = new GroupCategoryPresenter.GroupCategoryView() {

            @Override
            public void createGroupCategoryFail(String message) {
            }

            @Override
            public void createGroupCategorySuccess(GroupCategoryCommonPojo groupCategoryCommonPojo) {
                // The root list is reloaded before navigating, so the new category is already
                // listed when the user returns.
                presenter.getLocalGroupCategoryRootList(true, false);
                GroupCategoryActivity.gotoThisPage(GroupListActivity.this, groupCategoryCommonPojo);
            }

            @Override
            public void getGroupCategoryListSuccess(List<GroupCategoryCommonPojo> groupCategoryCommonPojoList) {
                mRequestList = groupCategoryCommonPojoList;
                dismissProgressDialog();
                onLoadFinish();
                // Results reach the adapter only after checkSelectStatus and the filter module,
                // not directly from here.
                mTvViewGroups.setVisibility(View.GONE);
                groupEmptyView.setText(R.string.no_select_no_group);
                mGroupManagePresenter.checkSelectStatus(mRequestList);
            }

            @Override
            public void removeGroupCategoryFail() {

            }

            @Override
            public void removeGroupCategorySuceess() {

            }

            @Override
            public void queryGroupCategorySuccess(GroupCategoryCommonPojo groupCategoryCommonPojo) {

            }

            @Override
            public void renameGroupCategoryFail() {

            }

            @Override
            public void renameGroupCategorySuccess(GroupCategoryCommonPojo groupCategoryCommonPojo) {

            }
        };

        presenter = new GroupCategoryPresenter(view);
    }

    private void initView() {
        setMidText(R.string.group);
        setRightTvText(R.string.group_manage_manage);
        setContentView(R.layout.page_group_list);
        mXLvGroupList = (XListView) findViewById(R.id.xlv_group_list);
        groupEmptyLayout = (LinearLayout) findViewById(R.id.ll_group_list_empty);
        groupEmptyView = (TextView) findViewById(R.id.tv_group_list_empty);
        mTvViewGroups = (TextView) findViewById(R.id.tv_view_groups);
        mGroupidOperationMenu = (LinearLayout) findViewById(R.id.id_ll_group_operation_menu);
        mTvDismissGroup = (TextView) findViewById(R.id.id_bt_group_dismiss);
        mXLvGroupList.setFooterDividersEnabled(false);
        mXLvGroupList.setPullRefreshEnable(true);
        mXLvGroupList.setPullLoadEnable(false);
        mXLvGroupList.setXListViewListener(this);
        mGroupidOperationMenu.setOnClickListener(this);
        mGroupidOperationMenu.setVisibility(View.GONE);
        addSearchHeadView();
    }

    private void onLoadFinish() {
        mXLvGroupList.setRefreshTime(RefreshTime.getRefreshTime(this, "group_list_refresh_time"));
        mXLvGroupList.stopRefresh();
        mXLvGroupList.stopLoadMore();
    }

    /**
     * Uses the same "group_list_refresh_time" key that onLoadFinish reads back for the
     * pull-to-refresh header.
     */
    private void saveLastRefreshTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String time = format.format(new Date());
        RefreshTime.setRefreshTime(this, "group_list_refresh_time", time);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.layout_search) {
            GroupSearchActivity.gotoThisPage(this);
        } else if (id == R.id.id_ll_group_operation_menu) {
            // The action bar submits the dismiss or quit for the selection under the filter type
            // currently shown.
            mGroupManagePresenter.submitDismiss(groupListCreatedFilterModule.getCurrentFilterType());
        } else if (id == R.id.rightLayout) {
            // The first tap enters manage mode, disables pull-to-refresh and reloads with a null
            // force argument. Each later tap only flips the sort order and re-sorts through the
            // filter module without a reload.
            if (!manageMode) {
                manageMode = true;
                setLeftTvText(R.string.cancel);
                setRightImageView(R.drawable.ic_group_manage_down);
                showGroupManageBar(manageMode, groupListCreatedFilterModule.getCurrentFilterType());
                mXLvGroupList.setPullRefreshEnable(false);
                getLocalGroupList(null); //重新加载
            } else { //排序模型变化/不重新加载
                orderModeAsc = !orderModeAsc;
                if (orderModeAsc) {
                    setRightImageView(R.drawable.ic_group_manage_up);
                    CommonToast.showToast(R.string.group_manage_order_asc);
                } else {
                    setRightImageView(R.drawable.ic_group_manage_down);
                    CommonToast.showToast(R.string.group_manage_order_dsc);
                }
                groupListCreatedFilterModule.changeSortTypeAndRefreshData(orderModeAsc);
            }
            // The right text is cleared in both branches so only the sort icon remains in manage
            // mode.
            setRightTvText("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, which takes this field into account during base setup.
        mIsFixbug5497 = false;
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        initPresenter();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Both presenters are detached and the filter cache is cleared so late callbacks and
        // cached lists do not outlive the page.
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }

        if (mGroupManagePresenter != null) {
            mGroupManagePresenter.detach();
        }

        if (groupListCreatedFilterModule != null) {
            groupListCreatedFilterModule.cleanCache();
        }
    }

    /**
     * Example: with the Created filter and 2 selected groups, the bar shows the batch-dismiss text
     * plus "(2)" in the highlight colour. With 0 selected it shows no count and uses gray, and any
     * other filter shows the batch-quit text. A null filter type is passed only when manageMode is
     * false, which just hides the bar.
     */
    private void showGroupManageBar(boolean manageMode, GroupListCreatedFilterModule.GroupFilterType currentFilterType) {
        mGroupidOperationMenu.setVisibility(manageMode ? View.VISIBLE : View.GONE);
        if (manageMode) {
            int selectCount = mGroupManagePresenter.getSelectCount(currentFilterType);
            int title = (currentFilterType == GroupListCreatedFilterModule.GroupFilterType.Created) ? R.string.group_manage_batch_dismiss : R.string.group_manage_batch_quit;
            String tvTitle = getResources().getString(title) + (selectCount > 0 ? "(" + selectCount + ")" : "");
            if (selectCount > 0) {
                mTvDismissGroup.setTextColor(getResources().getColor(R.color.color_f92d55));
            } else {
                mTvDismissGroup.setTextColor(getResources().getColor(R.color.text_gray));
            }
            mTvDismissGroup.setText(tvTitle);
        }
    }

    @Override
    public void changeFilterType(GroupListCreatedFilterModule.GroupFilterType filterType) {
        // The stored filter type is updated before the bar is redrawn, so the label and count
        // match the newly chosen filter.
        currentFilterType = filterType;
        showGroupManageBar(manageMode, currentFilterType);
    }

    @Override
    public void onFilterResult(List<? extends GroupCategoryCommonPojo> list) {
        addData(list);
    }

    /**
     * 管理模式点击返回按钮处理
     */
    @Override
    protected void clickLeftLayout() {
        if (committing) {
            PalLog.d(TAG, "clickLeftLayout:committing can not cancel!");
            return;
        }
        // Leaving manage mode resets the sort order and the selection, restores the title buttons
        // and pull-to-refresh, and reloads with "0" behind a progress dialog.
        if (manageMode) { //管理模式的返回按钮直接取消管理模式
            setLeftTvBackground(R.drawable.ic_title_bar_back);
            manageMode = false;
            orderModeAsc = false;
            groupListCreatedFilterModule.changeSortType(orderModeAsc); //管理模式清空
            mGroupManagePresenter.cleanSelectData();
            setRightTvText(R.string.group_manage_manage);
            setRightImageViewDrawable(null);
            showGroupManageBar(manageMode, null);
            mXLvGroupList.setPullRefreshEnable(true);
            showProgressDialog("");
            getLocalGroupList("0");
        } else {
            super.clickLeftLayout();
        }
    }

    @Override
    public void checkSelectStatusBack(List<? extends GroupCategoryCommonPojo> list) {
        groupListCreatedFilterModule.filterData(list);
    }

    @Override
    public void showProgress(String operatingNotice) {
        // Marks the batch operation as running, so clickLeftLayout will not leave manage mode
        // until a result arrives.
        committing = true;
        showProgressDialog(operatingNotice);
    }

    @Override
    public void onManageSuccess() {
        PalLog.d(TAG, "onManageSuccess!");
        // committing must be cleared before clickLeftLayout below, or that call would return early
        // and leave manage mode on.
        committing = false;
        dismissProgressDialog();
        TipDialogUtil.showSuccess(this, getHandler(), getResources().getString(R.string.todo_flow_done));
        clickLeftLayout(); //点确定完成/直接退出管理状态
    }

    @Override
    public void onManageFailed(String failedString) {
        PalLog.d(TAG, "onManageFailed!");
        committing = false;
        dismissProgressDialog();
        CommonToast.showToast(failedString);
        // On failure the page stays in manage mode, redraws the bar for the current filter and
        // reloads the list with a null force argument.
        showGroupManageBar(manageMode, groupListCreatedFilterModule.getCurrentFilterType());
        getLocalGroupList(null); //重新加载
    }
}
