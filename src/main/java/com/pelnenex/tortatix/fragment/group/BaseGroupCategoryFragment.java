/*
 * Base fragment for group-category pages. onCreate registers the fragment with the default
 * EventBus, reads the category from the arguments, then calls the hooks initView, initPresenter
 * and initData in that order, which subclasses override. onDestroy unregisters from the bus. The
 * host receives clicks, list results and navigation requests through an OnJumpPageListener, which
 * subclasses read during these hooks, so the host sets it before onCreate runs.
 */
package com.pelnenex.tortatix.fragment.group;

import android.os.Bundle;
import android.view.View;

import com.pelnenex.tortatix.database.biz.pojo.category.GroupCategoryCommonPojo;
import com.pelnenex.tortatix.fragment.BaseFragment;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.List;

import de.greenrobot.event.EventBus;

public class BaseGroupCategoryFragment extends BaseFragment {
    /**
     * Host callback; set through setOnJumpPageListener and possibly null.
     */
    OnJumpPageListener mOnJumpPageListener;
    /**
     * Category this page shows, taken from the arguments; stays null if the bundle or its key is
     * missing.
     */
    GroupCategoryCommonPojo mGroupCategoryCommonPojo;


    public void getBundleData(Bundle bundle) {
        if (bundle == null) {
            PalLog.d(TAG, "getBundleData bundle is null");
            return;
        }
        // A missing "group_category_common_pojo" key leaves the field null.
        mGroupCategoryCommonPojo = (GroupCategoryCommonPojo) bundle.getSerializable("group_category_common_pojo");
    }

    public void initData() {

    }

    public void initPresenter() {

    }

    public void initView() {
        // Every subclass page hides the base title bar.
        setTitleBarVisible(View.GONE);
    }

    @Override
    public void onCreate(View view, Bundle savedInstanceState) {
        // event bus registration
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Arguments are read first so that the view, presenter and data hooks can use
        // mGroupCategoryCommonPojo.
        getBundleData(getArguments());
        initView();
        initPresenter();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Guarded so that unregistering is skipped when onCreate never registered the fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 不同的页面跳转处理方法
     *
     * @param onJumpPageListener
     */
    public void setOnJumpPageListener(OnJumpPageListener onJumpPageListener) {
        this.mOnJumpPageListener = onJumpPageListener;
    }

    public GroupCategoryCommonPojo getmGroupCategoryCommonPojo() {
        return mGroupCategoryCommonPojo;
    }

    /**
     * Callbacks from a category list to its host page. The list fragments call these callbacks
     * only after a null check.
     */
    public interface OnJumpPageListener {
        void onBackClick();

        /**
         * 群/群组是否显示搜索框
         */
        boolean isAddSearchView();

        /**
         * 同一个群组下面的组列表是否显示
         */
        boolean isIncludeGroups();

        /**
         * 刷新当前群/组的数据
         */
        void RefreshPageData();

        void getDataListBack(List<GroupCategoryCommonPojo> list);

        /**
         * 跳转到一个新的界面
         *
         * @param categoryCommonPojo 群组实体类
         */
        void onJumpToNewPage(GroupCategoryCommonPojo categoryCommonPojo);

        /**
         * item 点击
         *
         * @param categoryCommonPojo 群组实体类
         * @param position           item位置
         */
        void OnItemClick(GroupCategoryCommonPojo categoryCommonPojo, int position);

        /**
         * 侧滑删除按钮点击
         *
         * @param categoryCommonPojo 实体类
         * @param position           item位置
         */
        void OnSwipeDeleteClick(GroupCategoryCommonPojo categoryCommonPojo, int position);
    }
}
