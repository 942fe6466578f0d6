/*
 * Lets the user pick a group, or members inside a group, as one step of a selection flow whose
 * state lives in the static fields of SelectUserMemory. The four-argument gotoThisPage resets and
 * seeds that shared state before launching; the one-argument variant only opens the page and keeps
 * whatever is already selected. EventBus handlers close the page or refresh the right-hand button
 * as the selection changes. A tapped group, or the right button in multi-select mode, commits the
 * selection through SelectUserCommitPresenter.
 */
package com.pelnenex.tortatix.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.group.BaseGroupCategoryActivity;
import com.pelnenex.tortatix.database.biz.pojo.category.GroupCategoryCommonPojo;
import com.pelnenex.tortatix.eventbus.EBRefreshSelectUser;
import com.pelnenex.tortatix.eventbus.EBSelectUserFinished;
import com.pelnenex.tortatix.eventbus.EBShowMultiSelect;
import com.pelnenex.tortatix.memory.SelectUserMemory;
import com.pelnenex.tortatix.presenter.SelectUserCommitPresenter;
import com.pelnenex.tortatix.utils.ClickUtil;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.List;

/**
 * <br>
 * class desc:
 * <p/>
 * the activity is to select group
 */

public class SelectGroupListActivity extends BaseGroupCategoryActivity {

    private SelectUserCommitPresenter commitPresenter;

    /**
     * Leaves SelectUserMemory untouched, so the page continues the selection already in progress,
     * as when SelectUserActivity opens it from its group row.
     */
    public static void gotoThisPage(Context context) {
        Bundle sBundle = new Bundle();
        sBundle.putInt("group_category_from_type", 2);
        GotoUtil.goToActivityFromRight2Left(context, SelectGroupListActivity.class, sBundle);
    }

    public static void gotoThisPage(Context context, Bundle sBundle, int fromType, List<String> lockNotCanceledUserIds) {
        if (sBundle == null) {
            sBundle = new Bundle();
        }

        // The old selection is cleared before the new from-type, limit, locked ids and bundle are
        // stored; otherwise picks from an earlier session would carry into this one.
        SelectUserMemory.cleanSelectUserData(false);//开始时清除数据

        SelectUserMemory.sFromType = fromType;
        SelectUserMemory.sBundle = sBundle;
        SelectUserMemory.setSelectStatusAndSelectLimit(fromType);
        SelectUserMemory.setNotCancelList(lockNotCanceledUserIds);
        SelectUserMemory.addSelectedUserList(null);

        // The same bundle object is also kept in SelectUserMemory.sBundle, so these keys are
        // visible both to this page and to any code reading that shared bundle.
        sBundle.putInt("from_type", fromType);
        sBundle.putInt("group_category_from_type", 2);
        sBundle.putBoolean("show_jump_animation", false);

        GotoUtil.goToActivityFromBottom2Top(context, SelectGroupListActivity.class, sBundle);
    }

    /**
     * Posted from the close button below and handled by SelectUserActivity too, so one post closes
     * every open page of the selection flow.
     */
    public void onEventMainThread(EBSelectUserFinished event) {
        dismissProgressDialog();
        finish();
    }

    public void onEventMainThread(EBShowMultiSelect event) {
        setRightTvText(R.string.ok);
    }

    public void onEventMainThread(EBRefreshSelectUser event) {
        showRightNum();
    }

    @Override
    protected void clickBack() {
        // Back first returns to the previous category fragment inside this page; only when
        // showPreFragment reports there is none is the manager released and the activity closed.
        if (!mManagerUtil.showPreFragment()) {
            mManagerUtil.release();
            super.clickBack();
        }
    }

    @Override
    public void dealOnItemClick(GroupCategoryCommonPojo data) {
        super.dealOnItemClick(data);

        // A group entry commits the selection at once, while a category entry drills down into a
        // new fragment listing its children.
        if (data.isGroup()) {
            commitUserList();
        } else {
            jumpToNewFragment(data);
        }

    }

    @Override
    public void getBundleData() {
        super.getBundleData();

    }

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.page_group_category);
        // For from-type 17 the title comes from the current category: its name if non-empty,
        // otherwise the group string when its id is "0"; any other empty-name case leaves the
        // title unset.
        if (SelectUserMemory.sFromType == 17) {
            if ((mGroupCategoryCommonPojo != null)) {
                String name = mGroupCategoryCommonPojo.getName();
                if (!TextUtils.isEmpty(name)) {
                    setMidText(mGroupCategoryCommonPojo.getName());

                } else {
                    String id = mGroupCategoryCommonPojo.getId();
                    if ("0".equals(id)) {
                        setMidText(R.string.group);
                    }
                }
            }
        } else if (SelectUserMemory.isCanSelectMemberInGroup()) {
            setMidText(R.string.select_user_from_group);
        } else {
            setMidText(R.string.select_group);
        }

        showRightNum();
        // When members can be picked inside groups, the left side shows a back arrow plus a close
        // button, because the user may be several levels deep; otherwise it reads "cancel".
        if (SelectUserMemory.isCanSelectMemberInGroup()) {
            setLeftTvBackground(R.drawable.back);
            setLeftRightCloseVisible(View.VISIBLE);
        } else {
            setLeftTvText(R.string.cancel);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.leftLayout) {
            super.onClick(v);
        } else if (id == R.id.rightLayout) {
            // In the show-multiselect state the button switches the page into multi-select: the
            // selection is cleared, the label becomes OK and multi-select is enabled. Otherwise it
            // commits, but only when multi-select is allowed.
            if (SelectUserMemory.isShowMultiSelect()) {
                SelectUserMemory.clearSelectUser();
                setRightTvText(R.string.ok);
                SelectUserMemory.setMultiSelect();
            } else {
                if (SelectUserMemory.isCanMultiSelect()) {
                    commitUserList();
                }
            }


        } else if (id == R.id.leftRightClose) {
            de.greenrobot.event.EventBus.getDefault().post(new EBSelectUserFinished());

        }


    }

    /**
     * Ignores rapid repeat taps and refuses to commit when nothing is selected. The presenter is
     * created once and reused; the progress dialog shown here is dismissed by its success or error
     * callback, or by EBSelectUserFinished.
     */
    private void commitUserList() {
        if (ClickUtil.isFastClickDefault()) {
            PalLog.d(TAG, "commitUserList:click too false!");
            return;
        }
        if (SelectUserMemory.getSelectNum() < 1) {
            toast(R.string.commit_atleast_one_group);
            return;
        }
        if (commitPresenter == null) {
            commitPresenter = new SelectUserCommitPresenter(new SelectUserCommitPresenter.SelectUserCommitView() {

                @Override
                public void showProgressBar() {
                    showProgressDialog(R.string.committing);
                }

                @Override
                public void closeProgressBar() {
                    dismissProgressDialog();
                }

                @Override
                public void commitListSuccess(int messageType) {
                    dismissProgressDialog();
                }

                @Override
                public void commitError(String errorMsg) {
                    dismissProgressDialog();
                    toast(errorMsg);
                }
            });
        }
        showProgressDialog(R.string.committing);
        commitPresenter.commitSelectUser(this);

    }

    /**
     * While in show-multiselect state the button just reads "multiselect". Otherwise the text
     * comes from getRightEnsureNotice and the color is gray at zero selected and the confirm color
     * from one upward.
     */
    private void showRightNum() {
        if (SelectUserMemory.isShowMultiSelect()) {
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
}
