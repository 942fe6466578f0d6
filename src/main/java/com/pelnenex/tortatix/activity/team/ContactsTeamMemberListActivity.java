/*
 * Opens the team hierarchy browser in contacts mode. gotoThisPage stores the starting team under
 * the key getBundleData reads. initData sets the contacts mode before the base class builds the
 * first fragment, so every level uses ContactsTeamMemberListFragment.
 */
package com.pelnenex.tortatix.activity.team;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.pelnenex.tortatix.model.team.TeamCategoryInfo;
import com.pelnenex.tortatix.utils.GotoUtil;

public class ContactsTeamMemberListActivity extends BaseTeamMemberListActivity {

	@Override
	public void initView() {
		super.initView();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
	}

	/**
	 * 设置页面样式
	 */
	@Override
	public void setRightButtonStatus() {
	}

	@Override
	public void initData() {
		mFromType = FROM_CONTACTS_TEAM_MEMBER;
		super.initData();
	}

	public static void gotoThisPage(Context context
			, TeamCategoryInfo teamCategoryInfo) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("parent_deep_info", teamCategoryInfo);
		GotoUtil.goToActivityFromRight2Left(context, ContactsTeamMemberListActivity.class, bundle);
	}
}
