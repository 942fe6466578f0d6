/*
 * Runs the team hierarchy browser in selection mode: each level is a SelectTeamMemberListFragment,
 * and the right title button reflects selection state kept in SelectUserMemory. Tapping that
 * button either clears the selection and switches on multi-select, or, when multi-select is
 * allowed, commits the selected users through a lazily built SelectUserCommitPresenter. The
 * onEventMainThread handlers finish the screen on EBSelectUserFinished and refresh the button on
 * EBRefreshSelectUser.
 */
package com.pelnenex.tortatix.activity.team;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.eventbus.EBRefreshSelectUser;
import com.pelnenex.tortatix.eventbus.EBSelectUserFinished;
import com.pelnenex.tortatix.memory.SelectUserMemory;
import com.pelnenex.tortatix.model.team.TeamCategoryInfo;
import com.pelnenex.tortatix.presenter.SelectUserCommitPresenter;
import com.pelnenex.tortatix.presenter.select.SelectAttachChatRecordBinder;
import com.pelnenex.tortatix.utils.ClickUtil;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.PalLog;

public class SelectTeamMemberActivity extends BaseTeamMemberListActivity {
	private SelectUserCommitPresenter commitPresenter;

	@Override
	public void initData() {
		// Must be set before super.initData, whose first jumpNew reads mFromType.
		mFromType = FROM_SELECT_TEAM_MEMBER;
		super.initData();
	}

	@Override
	public void initView() {
		super.initView();
		// The button text is set as soon as the views exist, before any fragment loads.
		showRightNum();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view.getId() == R.id.rightLayout) {
			// When multi-select is offered, the tap clears earlier choices, labels the button OK
			// and enables multi-select; otherwise it commits, but only if multi-select is allowed.
			if (SelectUserMemory.isShowMultiSelect()) {
				SelectUserMemory.clearSelectUser();
				setRightTvText(R.string.ok);
				SelectUserMemory.setMultiSelect();
			} else {
				if (SelectUserMemory.isCanMultiSelect()) {
					commitUserList();//提交
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivityFlag = 1;

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The presenter exists only after a commit was tried.
		if (commitPresenter != null) {
			commitPresenter.detach();
		}
	}

	public void onEventMainThread(EBSelectUserFinished eb) {
		finish();
	}

	public void onEventMainThread(EBRefreshSelectUser eb) {
		showRightNum();
	}

	private void commitUserList() {
		// Rapid repeat taps are ignored.
		if (ClickUtil.isFastClickDefault()) {
			PalLog.d(TAG, "commitUserList:click too false!");
			return;
		}
		// At least one selected user is required.
		if (SelectUserMemory.getSelectNum() < 1) {
			toast(R.string.commit_atleast_one_user);
			return;
		}
		// The presenter and its view callbacks are built once and reused by later commits; a
		// success only dismisses the dialog.
		if (commitPresenter == null) {
			SelectUserCommitPresenter.SelectUserCommitView listener = new SelectUserCommitPresenter
					.SelectUserCommitView() {
				@Override
				public void showProgressBar() {
					showProgressDialog(R.string.committing);
				}

				@Override
				public void closeProgressBar() {
					dismissProgressDialog();
				}

				@Override
				public void commitListSuccess(int count) {
					dismissProgressDialog();
				}

				@Override
				public void commitError(String errorInfo) {
					dismissProgressDialog();
					toast(errorInfo);
				}
			};
			commitPresenter = new SelectUserCommitPresenter(listener);
		}
		showProgressDialog(R.string.committing);
		commitPresenter.commitSelectUser(this);
	}

	public static void gotoThisPage(Context context
			, TeamCategoryInfo teamCategoryInfo) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("parent_deep_info", teamCategoryInfo);
		GotoUtil.goToActivityFromRight2Left(context, SelectTeamMemberActivity.class, bundle);
	}

	/**
	 * 显示右上角人数
	 */
	private void showRightNum() {
		// In the multi-select-offer state the button shows the multiselect label; otherwise it is
		// grey when nothing is selected, and its text comes from SelectUserMemory.
		if (SelectUserMemory.isShowMultiSelect()) {
			setRightTvText(R.string.multiselect);
		} else {

			// 右边按钮
			if (SelectUserMemory.getSelectNum() <= 0) {
				setRightTvColor(getResources().getColor(R.color.text_gray));
			} else {
				setRightTvColor(getEnsureTextColor());
			}
			setRightTvText(SelectUserMemory.getRightEnsureNotice());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Binding runs again on every resume, not only the first.
		SelectAttachChatRecordBinder.bind(this);
	}
}
