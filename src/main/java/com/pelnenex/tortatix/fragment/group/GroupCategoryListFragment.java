/*
 * Lists the direct children of one category. initData calls getDbData, which asks a lazily created
 * GroupCategoryPresenter for the children of mGroupCategoryCommonPojo. The success callback passes
 * the result to addData, which reports the list to the host and then either shows the empty text
 * or replaces the adapter contents. EventBus events reload the list, remove one item or rename one
 * item in place. The search header and the click, delete and result callbacks all go through the
 * host's OnJumpPageListener.
 */
package com.pelnenex.tortatix.fragment.group;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortatix.commonlib.views.SwipeMenuLayout;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.GroupSearchActivity;
import com.pelnenex.tortatix.activity.adapter.MyBaseAdapter;
import com.pelnenex.tortatix.activity.adapter.group.groupcategory.GroupCategoryAdapter;
import com.pelnenex.tortatix.database.biz.pojo.category.GroupCategoryCommonPojo;
import com.pelnenex.tortatix.eventbus.EBGroupNameChanged;
import com.pelnenex.tortatix.eventbus.group.EBRefreshBaseGroupCategory;
import com.pelnenex.tortatix.presenter.GroupCategoryPresenter;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class GroupCategoryListFragment extends BaseGroupCategoryFragment implements XListView
        .IXListViewListener {

    XListView mGroupXlistView;

    TextView mEmptyTextView;

    GroupCategoryPresenter groupCategoryPresenter;
    /****************搜索头部****************/
    RelativeLayout mSearchLayout;
    TextView mTv_search;
    /**
     * Created on the first non-empty result and reused afterwards; stays null while every load has
     * been empty.
     */
    GroupCategoryAdapter mGroupCategoryAdapter;
    /**
     * Swipe menu the adapter last reported as expanded, kept so it can be closed before the rows
     * are replaced.
     */
    private SwipeMenuLayout mMenuLayout;

    @Override
    public void initView() {
        super.initView();

        setContentView(R.layout.fragment_group_category_list);
        mEmptyTextView = (TextView) findViewById(R.id.tv_group_category_list_empty);
        mGroupXlistView = (XListView) findViewById(R.id.xlistview_group);
        mGroupXlistView.setFooterDividersEnabled(false);
        // Pull-to-refresh and load-more are both off, which is why onRefresh and onLoadMore are
        // empty.
        mGroupXlistView.setPullRefreshEnable(false);
        mGroupXlistView.setPullLoadEnable(false);
        mGroupXlistView.setXListViewListener(this);
        mGroupXlistView.setTimeLinearLayout(View.GONE);
        // The header is added only when a listener is already set and asks for one; a listener set
        // after onCreate gets no search header.
        if(mOnJumpPageListener!=null&&mOnJumpPageListener.isAddSearchView()){
            addSearchHeadView();
        }
    }

    @Override
    public void initData() {
        super.initData();

        getDbData();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the search header registers this fragment as its click listener.
        if (view.getId() == R.id.layout_search) {
            GroupSearchActivity.gotoThisPage(getContext());
        }
    }

    /**
     * A group rename anywhere reloads the whole list from the database.
     */
    public void onEventMainThread(EBGroupNameChanged eventChanged) {
        getDbData();
    }

    public void onEventMainThread(EBRefreshBaseGroupCategory refreshBaseGroupCategory) {
        PalLog.d(TAG, "EBRefreshBaseGroupCategory");
        int type = refreshBaseGroupCategory.getType();
        // DELETE removes the row by group id without a reload; with no adapter yet there is
        // nothing to remove.
        if (type == EBRefreshBaseGroupCategory.DELETE) {
            if (mGroupCategoryAdapter != null) {
                mGroupCategoryAdapter.removeItem(refreshBaseGroupCategory.getGroupid());
            }
        } else if (type == EBRefreshBaseGroupCategory.UPDATE_LOCAL) {
            updateLocalData(refreshBaseGroupCategory.getCate_id());
        } else if (type == EBRefreshBaseGroupCategory.UPDATE_ITEM_NAME) {
            updateItemName(refreshBaseGroupCategory.getGroupCategoryCommonPojo());
        }
    }

    @Override
    public void onRefresh() {


    }

    @Override
    public void onLoadMore() {

    }

    private void addSearchHeadView() {
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.view_group_list_head, null);
        mSearchLayout = (RelativeLayout) headerView.findViewById(R.id.layout_search);
        mTv_search = (TextView) headerView.findViewById(R.id.tv_search);
        mTv_search.setText(getString(R.string.hint_group_search));
        mSearchLayout.setOnClickListener(this);
        // The header is selectable, so taps on it reach the click listener.
        mGroupXlistView.addHeaderView(headerView, null, true);
        mGroupXlistView.setHeaderDividersEnabled(false);
    }

    private void addData(List<GroupCategoryCommonPojo> dataList) {
        // The host hears about every result, empty or null included, before the views change.
        if (mOnJumpPageListener != null) {
            mOnJumpPageListener.getDataListBack(dataList);
        }

        // For an empty or null list, rows are cleared and the empty text shown. The early return
        // means a first load that is empty never creates the adapter.
        if (!ListUtil.isListAvailable(dataList)) {//不存在列表的情况
            mEmptyTextView.setVisibility(View.VISIBLE);
            if (mGroupCategoryAdapter != null) {
                mGroupCategoryAdapter.clear();
                mGroupCategoryAdapter.notifyDataSetChanged();
            }
            return;
        }

        mEmptyTextView.setVisibility(View.GONE);
        if (mGroupCategoryAdapter == null) {
            initAdapter();
        }
        // Closing the open swipe menu keeps its open state from showing on whatever row takes that
        // position after the reload.
        if (mMenuLayout != null) {
            mMenuLayout.closeMenu();
        }
        // The whole list is replaced each time, not merged.
        mGroupCategoryAdapter.clear();
        mGroupCategoryAdapter.addCollection(dataList);
        mGroupCategoryAdapter.notifyDataSetChanged();
    }

    private void getDbData() {
        // Dismissed in getGroupCategoryListSuccess.
        showProgressDialog("");
        // Needs mGroupCategoryCommonPojo and mOnJumpPageListener to be non-null here; the host
        // decides through isIncludeGroups whether groups are listed along with subcategories.
        this.getGroupCategoryPresenter().queryGroupCommonListByParentId(mGroupCategoryCommonPojo.getId(), true, mOnJumpPageListener.isIncludeGroups());
        if (mOnJumpPageListener != null) {
            // Called as soon as the query is issued, not when the result arrives.
            mOnJumpPageListener.RefreshPageData();
        }
    }

    /**
     * 相当于增加，修改，或者删除
     *
     * @param cate_id
     */
    private void updateLocalData(String cate_id) {
        PalLog.d(TAG, "updateLocalData cateid ->" + cate_id);
        // Reloads when cate_id is empty (root) or equals this page's id. For example, if this page
        // shows "A", cate_id "A" or "" reloads it and "B" is ignored.
        if (StringUtils.isEmpty(cate_id)) {//根群组
            getDbData();
            return;
        }
        if (cate_id.equals(mGroupCategoryCommonPojo.getId())) {
            getDbData();
            return;
        }
    }

    private void updateItemName(GroupCategoryCommonPojo groupCategoryCommonPojo) {
        if (groupCategoryCommonPojo == null) {
            PalLog.e(TAG, "updateItemName groupCategoryCommonPojo->error");
            return;
        }
        String parent_id = groupCategoryCommonPojo.getParentId();
        PalLog.d(TAG, "updateItemName parent_id->" + parent_id);
        if (StringUtils.isEmpty(parent_id)) {
            return;
        }

        // Patched only when the renamed item is a direct child of this page's category. A child of
        // "A" renamed while this page shows "A" is updated; otherwise nothing changes.
        if (parent_id.equals(mGroupCategoryCommonPojo.getId())) {
            mGroupCategoryAdapter.updateItem(groupCategoryCommonPojo);
        }

    }

    private void initAdapter() {
        mGroupCategoryAdapter = new GroupCategoryAdapter(getActivity(), mGroupXlistView);
        mGroupCategoryAdapter.setGroupCategoryClickListener(new GroupCategoryAdapter.GroupCategoryClickListener() {
            @Override
            public void OnExpand(SwipeMenuLayout view) {
                // Remembered so that addData can close this menu later.
                mMenuLayout = view;
            }

            @Override
            public boolean OnItemClick(GroupCategoryCommonPojo categoryCommonPojo, int position) {
                if (mOnJumpPageListener != null) {
                    mOnJumpPageListener.OnItemClick(categoryCommonPojo, position);
                }
                return false;
            }

            @Override
            public void OnSwipeDeleteClick(GroupCategoryCommonPojo categoryCommonPojo, int position) {
                if (mOnJumpPageListener != null) {
                    mOnJumpPageListener.OnSwipeDeleteClick(categoryCommonPojo, position);
                }
            }
        });
        mGroupXlistView.setAdapter(mGroupCategoryAdapter);
    }

    public GroupCategoryPresenter getGroupCategoryPresenter() {
        // Built on the first getDbData call. Of its callbacks, only getGroupCategoryListSuccess
        // does anything: it dismisses the dialog and passes the list to addData.
        if (groupCategoryPresenter == null) {
            groupCategoryPresenter = new GroupCategoryPresenter(new GroupCategoryPresenter.GroupCategoryView() {
                @Override
                public void getGroupCategoryListSuccess(List<GroupCategoryCommonPojo> list) {
                    PalLog.d(TAG, "getGroupCategoryListSuccess");
                    dismissProgressDialog();
                    addData(list);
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
            });
        }
        return groupCategoryPresenter;
    }

    /**
     * 获取列表中群的groupcode
     */
    public List<String> getGroupCodeList() {
        // Returns null, not an empty list, when there is no adapter or it holds no rows, so
        // callers must check for null.
        if (mGroupCategoryAdapter == null) {
            return null;
        }

        List<GroupCategoryCommonPojo> groupCategoryCommonPojoList = mGroupCategoryAdapter.getmList();
        if (groupCategoryCommonPojoList == null || groupCategoryCommonPojoList.size() == 0) {
            return null;
        }
        List<String> groupCodeList = new ArrayList<>();
        // Only entries that are groups contribute, by id. For example, rows [category C, group G1,
        // group G2] give [G1's id, G2's id], and rows holding only categories give an empty list.
        for (GroupCategoryCommonPojo groupCategoryCommonPojo : groupCategoryCommonPojoList) {
            if (groupCategoryCommonPojo.isGroup()) {
                groupCodeList.add(groupCategoryCommonPojo.getId());
            }
        }
        return groupCodeList;
    }

}
