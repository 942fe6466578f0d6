/*
 * Hosts a stack of group-category list fragments in one container and pushes a fragment on each
 * jumpToNewFragment call. onCreate reads the extras, then runs initView and initData; initData
 * creates the fragment manager and pushes the first page. This order matters because the fragment
 * type and its arguments come from the extras. Each fragment reports taps, swipe deletes,
 * refreshes and loaded data through a listener that forwards them to empty hooks for subclasses to
 * override.
 */
package com.pelnenex.tortatix.activity.group;

import android.os.Bundle;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.KeyBoardControlActi;
import com.pelnenex.tortatix.database.biz.pojo.category.GroupCategoryCommonPojo;
import com.pelnenex.tortatix.fragment.group.BaseGroupCategoryFragment;
import com.pelnenex.tortatix.fragment.group.GroupCategoryListFragment;
import com.pelnenex.tortatix.fragment.group.SelectGroupCategoryListFragment;
import com.pelnenex.tortatix.presenter.GroupCategoryPresenter;
import com.pelnenex.tortatix.presenter.group.CategoryOperateGroupPresenter;
import com.pelnenex.tortatix.utils.FragmentListManagerUtil;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.List;

/**
 * 目录/文件夹 activity
 */
public class BaseGroupCategoryActivity extends KeyBoardControlActi {
    public static final String GROUP_CATEGORY_COMMON_POJO = "group_category_common_pojo";
    public static final String GROUP_CATEGORY_FROM_TYPE = "group_category_from_type";//列表类型
    public static final String SELECT_GROUP_ID_KEY = "select_group_id";

    public static final String SHOW_JUMP_ANIMATION = "show_jump_animation";//是否含有跳转动画
    public static final int FROM_GROUP_CATEGORY_LIST = 1; //从群分类列表页过来
    public static final int FROM_SELECT_GROUP_CATEGORY_LIST = 2;//从群分类选择列表页过来
    public static final int FROM_MOVE_GROUP_TO_CATEGORY = 3;//从将某组放在某分类列表页过来

    public static final String IS_FIRST_PAGE = "is_first_page";

    /**
     * Stays at FROM_GROUP_CATEGORY_LIST only when there are no extras; if there are extras but no
     * type key, getInt yields 0, which matches no entry type.
     */
    private int mFromType = FROM_GROUP_CATEGORY_LIST; //默认为群分类列表
    public GroupCategoryCommonPojo mGroupCategoryCommonPojo;

    /**
     * Replaced from the extras with a false default, so true survives only when the intent has no
     * extras; only the first page uses this value.
     */
    public boolean mShowJumpAnimation = true;

    public String mGroupCategoryName;
    public String mGroupCategoryId;
    public FragmentListManagerUtil mManagerUtil;

    public GroupCategoryPresenter groupCategoryPresenter;
    public CategoryOperateGroupPresenter categoryOperateGroupPresenter;

    public void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            PalLog.e(TAG, "getBundleData:bundle is null>error!");
            return;
        }
        mGroupCategoryCommonPojo = (GroupCategoryCommonPojo) bundle.getSerializable(GROUP_CATEGORY_COMMON_POJO);
        mFromType = bundle.getInt(GROUP_CATEGORY_FROM_TYPE);
        mShowJumpAnimation = bundle.getBoolean(SHOW_JUMP_ANIMATION, false);

        // A missing pojo is only logged; the first page is then pushed with a null pojo.
        if (null == mGroupCategoryCommonPojo) {
            PalLog.e(TAG, "getBundleData mGroupCategoryCommonPojo->error");
        }
    }

    public void initView() {
    }

    private void initData() {
        mManagerUtil = new FragmentListManagerUtil(this);
        jumpToNewFragment(mGroupCategoryCommonPojo);

    }

    public void updatePageData() {
    }

    public void jumpToNewFragment(final GroupCategoryCommonPojo groupCategoryCommonPojo) {
        PalLog.d(TAG, "jumpToNewFragment ");
        // Types 1 and 3 get the plain list fragment and type 2 gets the selection list; mFromType
        // must be one of these, since any other value leaves this null for the setArguments call
        // below.
        BaseGroupCategoryFragment baseGroupCategoryFragment = null;
        if (mFromType == FROM_GROUP_CATEGORY_LIST || mFromType == FROM_MOVE_GROUP_TO_CATEGORY) {
            baseGroupCategoryFragment = new GroupCategoryListFragment();
        } else if (mFromType == FROM_SELECT_GROUP_CATEGORY_LIST) {
            baseGroupCategoryFragment = new SelectGroupCategoryListFragment();
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable(GROUP_CATEGORY_COMMON_POJO, groupCategoryCommonPojo);

        // Computed before showNextFragment adds this fragment, so a count of 0 means this is the
        // bottom page of the stack.
        bundle.putBoolean(IS_FIRST_PAGE, mManagerUtil.getSize() == 0 ? true : false);

        // A null pojo keeps the previous page's pojo, name and id, so isRootDir and subclasses
        // keep seeing the earlier category.
        if (groupCategoryCommonPojo != null) {
            mGroupCategoryCommonPojo = groupCategoryCommonPojo;
            mGroupCategoryName = groupCategoryCommonPojo.getName();
            mGroupCategoryId = groupCategoryCommonPojo.getId();
        } else {
            PalLog.d(TAG, "jumpToNewFragment mGroupCategoryCommonPojo->null");
        }

        baseGroupCategoryFragment.setArguments(bundle);

        baseGroupCategoryFragment.setOnJumpPageListener(new BaseGroupCategoryFragment.OnJumpPageListener() {

            @Override
            public void onJumpToNewPage(GroupCategoryCommonPojo groupCategoryCommonPojo) {
                PalLog.d(TAG, "onJumpToNewPage");
            }


            @Override
            public void OnSwipeDeleteClick(GroupCategoryCommonPojo groupCategoryCommonPojo, int position) {
                PalLog.d(TAG, "OnSwipeDeleteClick");
                dealSwipeDeleteClick(groupCategoryCommonPojo);
            }

            @Override
            public void OnItemClick(GroupCategoryCommonPojo groupCategoryCommonPojo, int position) {
                PalLog.d(TAG, "OnItemClick");

                dealOnItemClick(groupCategoryCommonPojo);
            }

            @Override
            public void onBackClick() {
                PalLog.d(TAG, "onBackClick");
            }

            @Override
            public void RefreshPageData() {
                updatePageData();
            }

            @Override
            public void getDataListBack(List<GroupCategoryCommonPojo> datas) {
                BaseGroupCategoryActivity.this.onGetDataListBack(datas);
            }

            // Search is shown for every entry type except moving a group into a category.
            @Override
            public boolean isAddSearchView() {
                if (mFromType == FROM_MOVE_GROUP_TO_CATEGORY) {
                    return false;
                } else {
                    return true;
                }

            }

            // Groups are hidden only at the root in the move flow; isRootDir reads the activity's
            // pojo at call time, which comes from the latest push that had a non-null pojo.
            @Override
            public boolean isIncludeGroups() {
                if (isRootDir() && mFromType == FROM_MOVE_GROUP_TO_CATEGORY) {
                    return false;
                } else {
                    return true;
                }
            }
        });

        mManagerUtil.showNextFragment(R.id.id_fl_group_category_list, baseGroupCategoryFragment, isShowJumpAnimation());
        // Runs after the push so that subclass overrides see the updated name and id.
        updateViewJumptoNewFragment();

    }

    public void updateViewJumptoNewFragment() {
    }

    protected void onGetDataListBack(List<GroupCategoryCommonPojo> datas) {
    }

    public void dealSwipeDeleteClick(GroupCategoryCommonPojo groupCategoryCommonPojo) {
    }

    public void dealOnItemClick(GroupCategoryCommonPojo groupCategoryCommonPojo) {
    }

    // 根目录的id为"0"
    private boolean isRootDir() {
        return mGroupCategoryCommonPojo != null
                && "0".equals(mGroupCategoryCommonPojo.getId());
    }

    /**
     * The first page uses the extras flag, and every later push animates. For example, extras
     * without SHOW_JUMP_ANIMATION give false, so the first page appears without animation, while
     * the second page (size 1) animates.
     */
    private boolean isShowJumpAnimation() {

        return mManagerUtil.getSize() == 0 ? mShowJumpAnimation : true;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so that the field is already false while the superclass's
        // onCreate runs.
        this.mIsFixbug5497 = false;
        super.onCreate(savedInstanceState);

        getBundleData();
        initView();
        initData();
    }


}
