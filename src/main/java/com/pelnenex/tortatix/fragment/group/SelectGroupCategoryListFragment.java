/*
 * Lists categories and groups for picking members, with the mode set by the static
 * SelectUserMemory.sFromType (adding groups, removing groups, or plain selection). initPresenter
 * builds the GroupCategoryPresenter, then initData calls getData, which picks a root or child
 * query for the mode. A successful result passes through mGroupListCreatedFilterPresenter, whose
 * showGroupList callback reaches addData. addData sets each row's isSelect flag from
 * SelectUserMemory and fills the adapter. EventBus events reapply the selection flags, redraw the
 * rows or reload the list. onDestroy detaches both presenters.
 */
package com.pelnenex.tortatix.fragment.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.adapter.SelectMyGroupListAdapter;
import com.pelnenex.tortatix.activity.group.list.GroupListCreatedFilterModule;
import com.pelnenex.tortatix.activity.group.list.GroupListCreatedFilterPresenter;
import com.pelnenex.tortatix.activity.search.SearchGroupSelectActivity;
import com.pelnenex.tortatix.database.biz.pojo.category.GroupCategoryCommonPojo;
import com.pelnenex.tortatix.eventbus.EBGroupNameChanged;
import com.pelnenex.tortatix.eventbus.EBRefreshSelectUser;
import com.pelnenex.tortatix.eventbus.EBShowMultiSelect;
import com.pelnenex.tortatix.memory.SelectUserMemory;
import com.pelnenex.tortatix.presenter.BasePresenter;
import com.pelnenex.tortatix.presenter.GroupCategoryPresenter;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.xlistview.RefreshTime;
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.xlistview.XListView;

import java.util.List;

public class SelectGroupCategoryListFragment extends BaseGroupCategoryFragment implements XListView
        .IXListViewListener, GroupListCreatedFilterPresenter.GroupListCreatedFilterView {

    XListView mXLvGroupList;//选择群的列表
    GroupCategoryPresenter presenter;
    /**
     * Read from "is_first_page" in the arguments; it matters only when adding groups, where it
     * selects the root query.
     */
    boolean mIsFirstPage;

    /****************搜索头部****************/
    RelativeLayout mSearchLayout;

    /****************数据要用到的********************/
    SelectMyGroupListAdapter mAdapter;
    /**
     * Built in the field initializer, so it exists before onCreate and can be detached
     * unconditionally.
     */
    private GroupListCreatedFilterPresenter mGroupListCreatedFilterPresenter = new GroupListCreatedFilterPresenter(this);

    /**
     * Reapplies selection flags to the rows the adapter already holds, without reloading.
     */
    public void onEventMainThread(EBRefreshSelectUser refreshSelectUser) {
        if (mAdapter == null) {
            return;
        }
        chectSelect(mAdapter.getmList());
        mAdapter.notifyDataSetChanged();
    }

    public void onEventMainThread(EBGroupNameChanged groupNameChanged) {
        if (presenter != null) {
            // Reloads root categories and groups from the network on the root page, else the
            // children of the current category.
            boolean isRoot = isGroupManagementOperation()
                    ? (isAddGroups() && mIsFirstPage) : mGroupCategoryCommonPojo == null;
            if (isRoot) {
                presenter.getNetGroupCategoryAndGroupRootList();
            } else {
                // The second argument is false only in remove-groups mode, matching getData. Note
                // that the root branch above fetches from the network while getData loads the root
                // list locally.
                presenter.queryGroupCommonListByParentId(mGroupCategoryCommonPojo.getId(), !isRemoveGroups(), true);
            }
        }
    }

    public void onEventMainThread(EBShowMultiSelect showMultiSelect) {
        notifyContactsDataChange();
    }

    @Override
    public void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        // Unlike the base method, this dereferences bundle without a null check; a missing key
        // reads as false.
        mIsFirstPage = bundle.getBoolean("is_first_page");
    }

    @Override
    public void initData() {
        super.initData();
        getData();
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // The presenter must exist before initData, because getData uses it without a null check.
        initGroupCategoryPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.fragment_group_category_list);
        mXLvGroupList = (XListView) findViewById(R.id.xlistview_group);
        TextView emptyView = (TextView) findViewById(R.id.tv_group_category_list_empty);
        mXLvGroupList.setFooterDividersEnabled(false);
        mXLvGroupList.setPullRefreshEnable(false);
        mXLvGroupList.setPullLoadEnable(false);
        mXLvGroupList.setXListViewListener(this);
        // The list view itself shows the empty text while the adapter has no rows.
        mXLvGroupList.setEmptyView(emptyView);
        // Skipped in remove-groups mode.
        addSearchHeadView();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.layout_search) {
            // The "-1" argument is passed through unchanged.
            SearchGroupSelectActivity.gotoThisPage(getActivity(),"-1");
        }
    }

    private void addData(List<GroupCategoryCommonPojo> dataList) {
        // The adapter reads SelectUserMemory.isCanSelectMemberInGroup only once, when the first
        // result arrives.
        if (mAdapter == null) {
            mAdapter = new SelectMyGroupListAdapter(getActivity(), SelectUserMemory.isCanSelectMemberInGroup());
            // Runs after mAdapter is assigned, because initAdapter does nothing while mAdapter is
            // null.
            initAdapter();
            mXLvGroupList.setAdapter(mAdapter);
        }
        // Flags are set on the incoming objects before they are copied into the adapter.
        chectSelect(dataList);
        mAdapter.clear();
        mAdapter.addCollection(dataList);
        notifyContactsDataChange();

    }

    private void addSearchHeadView() {
        //是否移除同一个组群的操作
        if (isRemoveGroups()) {
            return;
        }

        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.view_group_list_head, null);
        mSearchLayout = (RelativeLayout) headerView.findViewById(R.id.layout_search);
        mSearchLayout.setOnClickListener(this);
        mXLvGroupList.addHeaderView(headerView, null, true);
        mXLvGroupList.setHeaderDividersEnabled(false);

    }

    private void getData() {
        showLoadingPager(getResources().getString(R.string.loading));
        // Adding groups gives the local root list on the first page and the current category's
        // children otherwise. Removing groups gives the children with false as the second
        // argument. Outside these modes, a null category gives the local root list; otherwise it
        // gives the children.
        if (isGroupManagementOperation()) {//群组管理操作的时候
            if (isAddGroups()) {
                if (mIsFirstPage) {
                    presenter.getLocalGroupCategoryRootList(true, true);
                } else {
                    presenter.queryGroupCommonListByParentId(mGroupCategoryCommonPojo.getId(), true, true);
                }
            } else if (isRemoveGroups()) {
                presenter.queryGroupCommonListByParentId(mGroupCategoryCommonPojo.getId(), false, true);
            }
        } else if (mGroupCategoryCommonPojo == null) {
            presenter.getLocalGroupCategoryRootList(true, true);
        } else {
            presenter.queryGroupCommonListByParentId(mGroupCategoryCommonPojo.getId(), true, true);
        }
    }

    private void initAdapter() {
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(new SelectMyGroupListAdapter.OnItemClickListenter() {
                @Override
                public void onItemClick(int position, GroupCategoryCommonPojo category) {
                    if (mOnJumpPageListener != null) {
                        mOnJumpPageListener.OnItemClick(category, position);
                    }
                }
            });
        }
    }

    private void initGroupCategoryPresenter() {
        // Only getGroupCategoryListSuccess acts; the other callbacks are empty.
        GroupCategoryPresenter.GroupCategoryView view = new GroupCategoryPresenter.GroupCategoryView() {
            @Override
            public void getGroupCategoryListSuccess(List<GroupCategoryCommonPojo> list) {
                dismissProgressDialog();
                onLoadFinish();
                // The list is not shown directly; the filter presenter hands its result back
                // through showGroupList.
                mGroupListCreatedFilterPresenter.filterGroupByFilter(list, null, false, false);
            }

            @Override
            public void createGroupCategorySuccess(GroupCategoryCommonPojo groupCategoryCommonPojo) {

            }

            @Override
            public void createGroupCategoryFail(String error) {

            }

            @Override
            public void removeGroupCategorySuceess() {

            }

            @Override
            public void removeGroupCategoryFail() {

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

    private boolean isAddGroups() {
        // Both mode checks read static state shared across screens, so the mode is whatever was
        // last set before this page loaded.
        return SelectUserMemory.sFromType == SelectUserMemory.FROM_GROUP_CATEGORY_ADD_GROUP;
    }

    private boolean isGroupManagementOperation() {
        return isAddGroups() || isRemoveGroups();
    }

    private boolean isRemoveGroups() {
        return SelectUserMemory.sFromType == SelectUserMemory.FROM_GROUP_CATEGORY_REMOVE;
    }

    private void notifyContactsDataChange() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void onLoadFinish() {
        // The refresh time is read under the key "group_list_refresh_time".
        mXLvGroupList.setRefreshTime(RefreshTime.getRefreshTime(getContext(), "group_list_refresh_time"));
        mXLvGroupList.stopRefresh();
        mXLvGroupList.stopLoadMore();
    }

    /**
     * Changes isSelect in place. A row is marked when its id is in SelectUserMemory's list, or
     * when SelectUserMemory.isCanCelable returns false for it; otherwise it is cleared. For
     * example, an id that is not chosen and cannot be cancelled still shows as selected. A null
     * list is logged and ignored.
     */
    public void chectSelect(List<GroupCategoryCommonPojo> list) {
        if (list == null) {
            PalLog.e(TAG, "chectSelect:List<Group> is null>error!");
            return;
        }
        for (int i = 0, size = list.size(); i < size; i++) {
            String id = list.get(i).getId();
            if (SelectUserMemory.isInList(id)) {
                list.get(i).isSelect = true;
            } else {
                if (!SelectUserMemory.isCanCelable(id)) {
                    list.get(i).isSelect = true;
                } else {
                    list.get(i).isSelect = false;
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh is turned off in initView. If it fires, it fetches the root list from
        // the network whatever category this page shows.
        presenter.getNetGroupCategoryAndGroupRootList();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void showGroupList(List<GroupCategoryCommonPojo> groupCategoryCommonPojoList, GroupListCreatedFilterModule.GroupFilterType mGroupCreatedFilterType) {
        // The filter type is ignored; every filtered list goes through addData.
        addData(groupCategoryCommonPojoList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // presenter is null if onCreate never reached initPresenter.
        if (presenter != null) {
            presenter.detach();
        }

        mGroupListCreatedFilterPresenter.detach();

    }
}
