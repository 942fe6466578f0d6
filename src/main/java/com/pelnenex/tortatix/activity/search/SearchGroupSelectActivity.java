/*
 * Lets the user pick groups from a group search and submit the selection, as a GroupSearchActivity
 * subclass that marks itself as a group picker and searches within the category id passed in the
 * intent. The chosen users live in the shared SelectUserMemory, so the right-hand title button,
 * the commit checks and the count label all read the same selection state. Tapping a group or the
 * confirm button goes through commitUserList, which hands the selection to a lazily created
 * SelectUserCommitPresenter. The page closes only when an EBSelectUserFinished event arrives, and
 * every instance that receives that event finishes.
 */
package com.pelnenex.tortatix.activity.search;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.GroupSearchActivity;
import com.pelnenex.tortatix.database.biz.pojo.category.GroupCategoryCommonPojo;
import com.pelnenex.tortatix.eventbus.EBRefreshSelectUser;
import com.pelnenex.tortatix.eventbus.EBSelectUserFinished;
import com.pelnenex.tortatix.memory.SelectUserMemory;
import com.pelnenex.tortatix.presenter.SelectUserCommitPresenter;
import com.pelnenex.tortatix.utils.ClickUtil;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.PalLog;

/**
 * 选择群用户界面
 */
public class SearchGroupSelectActivity extends GroupSearchActivity {
    /**
     * Built on the first commit and reused afterwards, so its view callbacks are created once per
     * page.
     */
    private SelectUserCommitPresenter commitPresenter;
    /**
     * Category id from the "search_cate_id" extra; stays null when the intent has no extras, and
     * is passed as is to the group query.
     */
    private String mCateId;

    /**
     * 选择群组成功后，该界面关闭，有多个选择群界面
     *
     * @param data 选择成功
     */
    public void onEventMainThread(EBSelectUserFinished data) {
        // The dialog shown by commitUserList is closed here before finishing, since
        // commitListSuccess only dismisses it and does not close the page.
        dismissProgressDialog();
        finish();

    }

    /**
     * 刷新统计数量，设置图标
     *
     * @param data 刷新数据
     */
    public void onEventMainThread(EBRefreshSelectUser data) {
        // Recomputes the right-hand title text and color from SelectUserMemory whenever the
        // selection changes elsewhere.
        showRightNum();
    }

    /**
     * 提交信息
     */
    private void commitUserList() {
        // Two guards run before any work: a rapid repeat tap is ignored, and an empty selection
        // (getSelectNum below 1) shows a toast instead of committing.
        if (ClickUtil.isFastClickDefault()) {
            PalLog.d(TAG, "commitUserList:click too false!");
            return;
        }

        // 选择群最少是一个
        if (SelectUserMemory.getSelectNum() < 1) {
            toast(R.string.commit_atleast_one_group);
            return;
        }

        // The presenter and its callback view are created only once; each callback that ends the
        // commit dismisses the progress dialog, so it does not stay on screen after an error or a
        // success.
        if (commitPresenter == null) {
            SelectUserCommitPresenter.SelectUserCommitView commitView = new SelectUserCommitPresenter.SelectUserCommitView() {
                @Override
                public void commitError(String error) {
                    dismissProgressDialog();
                    toast(error);
                }

                @Override
                public void commitListSuccess(int actSize) {

                    dismissProgressDialog();
                }

                @Override
                public void showProgressBar() {
                    showProgressDialog(R.string.committing);
                }

                @Override
                public void closeProgressBar() {
                    dismissProgressDialog();
                }
            };

            commitPresenter = new SelectUserCommitPresenter(commitView);
        }

        // The dialog is shown before the commit starts so it covers the presenter's work; the
        // commit takes this page as its argument.
        showProgressDialog(R.string.committing);
        commitPresenter.commitSelectUser(this);

    }

    /**
     * 获取传递过来的参数
     */
    private void getBundle() {
        // With no extras, mCateId is left untouched, so the later query gets null as the category.
        BaseBundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        mCateId = bundle.getString("search_cate_id");
    }

    /**
     * 跳转到该页面
     *
     * @param context
     */
    public static void gotoThisPage(Context context, String cateId) {
        // The key "search_cate_id" must match the one read in getBundle.
        Bundle bundle = new Bundle();
        bundle.putString("search_cate_id", cateId);
        GotoUtil.goToActivityNoAnim(context, SearchGroupSelectActivity.class, bundle);
    }


    /**
     * 显示右边数量及其确认按钮
     */
    private void showRightNum() {
        //多选图标判断
        if (SelectUserMemory.isShowMultiSelect()) {
            // Two states: while the multi-select entry is offered, the button just shows its
            // label; otherwise it shows the confirm notice from SelectUserMemory, gray when the
            // count is 0 or less and in the confirm color once at least one item is picked.
            setRightTvText(R.string.multiselect);
        } else {
            if (SelectUserMemory.getSelectNum() <= 0) {
                setRightTvColor(getResources().getColor(R.color.text_gray));
            } else {
                setRightTvColor(getEnsureTextColor());
            }
            setRightTvText(SelectUserMemory.getRightEnsureNotice());
        }
    }


    @Override
    protected String getMidText() {
        return getString(R.string.select_group);

    }


    @Override
    protected void initData() {
        // isSelectGroup and mCateId are both set before super.initData, so the base setup already
        // sees this page as a group picker with its category; showRightNum runs last to label the
        // title button for the initial selection.
        isSelectGroup = true;
        getBundle();
        super.initData();
        showRightNum();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The first tap on the right button switches into multi-select: the selection is
            // cleared, the label becomes OK and the list is redrawn before SelectUserMemory is put
            // in multi-select mode. Later taps submit the selection when multi-select is allowed.
            case R.id.rightLayout:
                //多选图标判断
                if (SelectUserMemory.isShowMultiSelect()) {
                    SelectUserMemory.clearSelectUser();
                    setRightTvText(R.string.ok);
                    notifyData();

                    SelectUserMemory.setMultiSelect();
                } else {
                    if (SelectUserMemory.isCanMultiSelect()) {
                        commitUserList();
                    }
                }
                break;
        }
    }

    /**
     * 群组相关
     *
     * @param pojo
     * @param groupPosition
     */
    @Override
    public void onItemClick(GroupCategoryCommonPojo pojo, int groupPosition) {
        // Tapping a group goes straight to submission, under the same fast-click and
        // empty-selection guards as the confirm button.
        commitUserList();
    }

    /**
     * 执行搜索群
     */
    @Override
    public void queryGroupList() {
        // Scopes the group query to the category id from the intent.
        mGroupSearchPresenter.queryGroupList(mCateId);
    }
}
