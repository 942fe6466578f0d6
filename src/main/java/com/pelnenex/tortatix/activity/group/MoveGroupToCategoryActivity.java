/*
 * Lets the user pick a destination group category for a list of group ids and then move those
 * groups into it. gotoThisPage clears the selection memory and builds a Bundle with a root
 * category pojo (id "0", not a group, group type 1), from-type 3 and the id list; getBundleData
 * reads the id list back. Tapping a category (never a group) opens a deeper fragment, and back
 * either pops one fragment or leaves the page. The right title button sends the ids and the
 * current category id to CategoryOperateGroupPresenter.addGroup. On success the page finishes,
 * posts EBSelectUserFinished and clears the selection memory.
 */
package com.pelnenex.tortatix.activity.group;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.biz.pojo.category.GroupCategoryCommonPojo;
import com.pelnenex.tortatix.eventbus.EBSelectUserFinished;
import com.pelnenex.tortatix.fragment.group.BaseGroupCategoryFragment;
import com.pelnenex.tortatix.memory.SelectUserMemory;
import com.pelnenex.tortatix.presenter.group.CategoryOperateGroupPresenter;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.CommonUtil;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.ArrayList;
import java.util.List;

public class MoveGroupToCategoryActivity extends BaseGroupCategoryActivity {

    /**
     * Ids of the groups being moved, taken from the "select_group_id" extra; it stays null if the
     * intent carried no extras.
     */
    private ArrayList<String> groupIdList;
    /**
     * Only the add callbacks do anything here; the remove callbacks are empty because this page
     * never removes groups.
     */
    CategoryOperateGroupPresenter categoryOperateGroupPresenter = new CategoryOperateGroupPresenter(new CategoryOperateGroupPresenter.GroupView() {
        @Override
        public void AddGroupFail() {
            // On failure only the dialog is closed, so the user stays on the chosen category and
            // can press the confirm button again.
            dismissProgressDialog();
        }

        @Override
        public void removeGroupFail() {

        }

        @Override
        public void removeGroupSuceess(List<String> success) {

        }

        @Override
        public void AddGroupSuccess(String groupCategoryId, List<String> failGroupIdList) {
            dismissProgressDialog();
            CommonToast.showToast(R.string.move_group_success);
            finish();
            // Runs after finish() has been requested, so subscribers to EBSelectUserFinished are
            // notified even though this page is already closing.
            cleanDataAndFinishSelect();
        }
    });


    public static void gotoThisPage(Context context,  ArrayList<String> groupIdList) {
        // Cleared before opening so a selection left over from an earlier flow does not leak into
        // this one.
        SelectUserMemory.cleanSelectUserData();
        Bundle bundle = new Bundle();
        GroupCategoryCommonPojo groupCategoryCommonPojo = new GroupCategoryCommonPojo();
        groupCategoryCommonPojo.setGroupType(1);
        groupCategoryCommonPojo.setIsGroup(false);
        // "0" marks the root category; updateTitle checks for this id to show the root title and
        // the Cancel button.
        groupCategoryCommonPojo.setId("0");
        bundle.putSerializable("group_category_common_pojo", groupCategoryCommonPojo);

        bundle.putInt("group_category_from_type", 3);
        bundle.putStringArrayList("select_group_id", groupIdList);

        GotoUtil.goToActivityFromRight2Left(context, MoveGroupToCategoryActivity.class, bundle);
    }

    /**
     * Shared by the success path and the leave-by-back path, so both notify subscribers and drop
     * the selection memory.
     */
    private void cleanDataAndFinishSelect(){
        // posts to the event bus's default instance
        de.greenrobot.event.EventBus.getDefault().post(new EBSelectUserFinished());
        SelectUserMemory.cleanSelectUserData();
    }

    @Override
    protected void clickBack() {
        // When showPreFragment returns false the page releases its fragment manager and leaves;
        // otherwise one level was popped and the page state must follow the new top fragment.
        if (!mManagerUtil.showPreFragment()) {
            mManagerUtil.release();
            super.clickBack();
            cleanDataAndFinishSelect();
        } else {
            updateClickBackPageData();
        }
    }

    private void updateClickBackPageData() {
        PalLog.d(TAG, "updateClickBackPageData");
        // The last index (size - 1) is the fragment now on top after the pop.
        BaseGroupCategoryFragment baseGroupCategoryFragment = (BaseGroupCategoryFragment) mManagerUtil.getFragmentByIndex(mManagerUtil.getSize() - 1);
        if (baseGroupCategoryFragment != null) {
            mGroupCategoryCommonPojo = baseGroupCategoryFragment.getmGroupCategoryCommonPojo();
            mGroupCategoryName = mGroupCategoryCommonPojo.getName();
            mGroupCategoryId = mGroupCategoryCommonPojo.getId();
            updatePageData();
        } else {
            PalLog.e(TAG, "updateClcikBackPageData fragment->error");
        }

        // Runs even when the fragment lookup failed, so the title still reflects whatever
        // mGroupCategoryCommonPojo holds.
        updateTitle();
    }

    private void updateTitle() {
        // Root shows the root title with Cancel, while any deeper category shows its name with a
        // back arrow.
        if (mGroupCategoryCommonPojo != null && "0".equals(mGroupCategoryCommonPojo.getId())) {
            setMidText(R.string.group_root_category);
            setLeftTvText(R.string.cancel);
        } else {
            setMidText(mGroupCategoryName);
            setLeftTvBackground(R.drawable.ic_title_bar_back);
        }
    }

    @Override
    public void updateViewJumptoNewFragment() {
        super.updateViewJumptoNewFragment();
        updateTitle();
    }

    @Override
    public void dealOnItemClick(GroupCategoryCommonPojo groupCategoryCommonPojo) {
        super.dealOnItemClick(groupCategoryCommonPojo);
        // Groups are leaves, so only a category item opens a new fragment.
        if (! groupCategoryCommonPojo.isGroup()) {
            jumpToNewFragment(groupCategoryCommonPojo);
        }
    }

    @Override
    public void getBundleData() {
        super.getBundleData();
            Bundle bundle = getIntent().getExtras();
            if (bundle == null) {
                PalLog.e(TAG, "getBundleData:bundle is null>error!");
                return;
            }
            groupIdList = bundle.getStringArrayList("select_group_id");
    }

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.page_group_category);
        setRightTvText(R.string.sure);
        setMidText(R.string.group_root_category);
        setLeftTvText(R.string.cancel);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.rightLayout) {
            // 只需要提交把分类idAdd给系统的groupList就行
            commitData();
        }
    }

    private void commitData() {
        // The ids go to the presenter as one string joined with ",", targeting mGroupCategoryId,
        // the category currently on screen.
        String groupList = CommonUtil.appendStringListToString(groupIdList, ",");
        showProgressDialog(R.string.committing);
        categoryOperateGroupPresenter.addGroup(groupList, mGroupCategoryId);
    }

}
