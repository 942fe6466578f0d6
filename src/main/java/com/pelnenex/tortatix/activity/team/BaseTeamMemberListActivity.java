/*
 * Drives a drill-down browser over a team hierarchy. Each level is a member-list fragment pushed
 * through FragmentListManagerUtil, and a horizontal breadcrumb bar alternates name views with
 * divider views. onCreate reads the starting TeamCategoryInfo from the intent, then initData shows
 * its fragment. Each fragment calls back to open a child level, go back, or report its parent
 * path. Tapping a breadcrumb jumps to the matching fragment while fragment count and path size
 * agree, and otherwise rebuilds from the stored path. mTeamId, mTeamName and mCurrentDeptInfo
 * track the level on screen and feed the title.
 */
package com.pelnenex.tortatix.activity.team;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.KeyBoardControlActi;
import com.pelnenex.tortatix.fragment.BaseTeamMemberListFragment;
import com.pelnenex.tortatix.fragment.ContactsTeamMemberListFragment;
import com.pelnenex.tortatix.fragment.SelectTeamMemberListFragment;
import com.pelnenex.tortatix.model.team.TeamCategoryInfo;
import com.pelnenex.tortatix.utils.FragmentListManagerUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.TextListLinearView;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class BaseTeamMemberListActivity extends KeyBoardControlActi {
	public TeamCategoryInfo mCurrentDeptInfo;  // 当前显示层次的组织架构
	public String mTeamId;                     // 当前页面展示的部门id
	public String mTeamName;                   // 当前页面展示的部门名称
	public String mRootTeamId;                 // 首次进入的部门id
	public String mRootTeamName;               // 首次进入的部门名称
	public TeamCategoryInfo mRootTeamInfo;     // 首次进入的组织架构
	/**
	 * Subclasses set this in initData before calling super, so jumpNew builds the matching
	 * fragment class.
	 */
	public int mFromType = FROM_CONTACTS_TEAM_MEMBER;    // 区分是哪种类型的入口
	protected HorizontalScrollView mScrollView;                     // 可滚动的顶部名称栏
	protected HorizontalScrollView mHorizontalScrollView;           // 可以滚动的名称栏
	protected TextListLinearView mLLNameList;                       // 上层层次列表名称
	protected FragmentListManagerUtil mManagerUtil;                 // fragment管理对象
	/**
	 * Parent path most recently reported by the shown fragment; compared with the fragment count
	 * on breadcrumb taps and used to rebuild levels.
	 */
	private List<TeamCategoryInfo> mPathList; // 层次列表信息

	public static int FROM_CONTACTS_TEAM_MEMBER = 1;
	public static int FROM_SELECT_TEAM_MEMBER = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// getBundleData must precede initData, which hands mCurrentDeptInfo to jumpNew; initView
		// must precede initListener, which attaches to mLLNameList.
		getBundleData();
		initView();
		initListener();
		initPresenter();
		initData();
	}

	/**
	 * 从bundle中获取数据
	 */
	public void getBundleData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle == null) {
			PalLog.e(TAG, "getBundleData:bundle is null>error!");
			return;
		}
		TeamCategoryInfo mInitTeamInfo = (TeamCategoryInfo) bundle.getSerializable("parent_deep_info");
		// The parentId and parentName extras win over the info's own id and name; initParams fills
		// the root values from the info only when these are empty.
		mRootTeamId = bundle.getString("parentId");
		mRootTeamName = bundle.getString("parentName");
		initParams(mInitTeamInfo);
	}

	/**
	 * 初始化公司架构等
	 */
	public void initParams(TeamCategoryInfo teamInfo) {
		PalLog.d(TAG, "initParams");

		if (teamInfo == null) {
			PalLog.d(TAG, "initParams deptSelfPojo is null");
			return;
		}
		mCurrentDeptInfo = teamInfo;
		// Root and current level start as the same object; later jumps replace only the current
		// one.
		mRootTeamInfo = mCurrentDeptInfo;
		mTeamName = mCurrentDeptInfo.getDeptName();
		mTeamId = mCurrentDeptInfo.getId();

		if (StringUtils.isEmpty(mRootTeamId)) {
			mRootTeamId = mCurrentDeptInfo.getId();
		}
		if (StringUtils.isEmpty(mRootTeamName)) {
			mRootTeamName = mCurrentDeptInfo.getDeptName();
		}
	}

	public void initView() {
		setContentView(R.layout.page_contacts_team_member_list);
		mScrollView = findViewById(R.id.id_scr_team_name_list);
		mLLNameList = (TextListLinearView) findViewById(R.id.id_ll_team_name_list);
		mHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.id_scr_team_name_list);
		setLeftRightCloseVisible(View.VISIBLE);
	}

	public void initData() {
		// If no team info arrived, mCurrentDeptInfo is null and jumpNew returns without showing
		// any fragment.
		mManagerUtil = new FragmentListManagerUtil(this);
		jumpNew(mCurrentDeptInfo);
	}

	/**
	 * 监听各种事件交互
	 */
	private void initListener() {
		mLLNameList.setListener(new TextListLinearView.ItemClickListener() {
			@Override
			public void itemClick(View textView, int currentIndex) {
				// The last child is the current level's own name, so tapping it does nothing.
				if (currentIndex == mLLNameList.getCurrentChildCount() - 1) {
					PalLog.d(TAG, "itemClick:click last name! index=" + currentIndex);
					return;
				}
				// Equal counts mean every breadcrumb level still has a live fragment to jump back
				// to; otherwise the target level is built again from mPathList.
				if (isFragmentAllInStack()) {
					jumpToAppointIndex(currentIndex, -1);
				} else {
					// 无法对应,全部重新构建
					recreateTargetFragment(currentIndex);
				}
			}
		});
	}

	private void initPresenter() {

	}

	/**
	 * 检查fragment管理器内容与列表情况是否适配：fragmentSize和arrayListSize
	 */
	private boolean isFragmentAllInStack() {
		int size = mManagerUtil.getSize();
		int listSize = ListUtil.listSize(mPathList);
		if (size != listSize) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 页面切换
	 */
	public void jumpNew(TeamCategoryInfo deptInfo) {
		jumpNew(deptInfo, true, true);
	}

	/**
	 * 页面切换
	 */
	public void jumpNew(TeamCategoryInfo deptInfo, boolean addBackStack, boolean removeParent) {
		if (deptInfo == null) {
			PalLog.d(TAG, "jumpNew deptInfo is null");
			return;
		}

		Fragment fragment = null;
		if (mFromType == FROM_CONTACTS_TEAM_MEMBER) {
			fragment = new ContactsTeamMemberListFragment();
		} else if (mFromType == FROM_SELECT_TEAM_MEMBER) {
			fragment = new SelectTeamMemberListFragment();
		}

		Bundle bundle = new Bundle();
		bundle.putString("parentName", deptInfo.getDeptName());
		bundle.putString("parentId", deptInfo.getId());

		// Reached only after deptInfo is known to be non-null; this guards against a call before
		// initParams set a current level.
		if (mCurrentDeptInfo == null) {
			PalLog.e(TAG, "jumpNew:mCurrentDeptInfo or deptInfo is null>error!");
			return;
		}
		mTeamName = deptInfo.getDeptName();
		mTeamId = deptInfo.getId();
		mCurrentDeptInfo = deptInfo;
		bundle.putSerializable("team_fragment_data", deptInfo);
		fragment.setArguments(bundle);
		((BaseTeamMemberListFragment) fragment).setmJumpToNewPageListener(new BaseTeamMemberListFragment.OnJumpPageListener() {
			@Override
			public void onJumpToNewPage(TeamCategoryInfo data) {
				jumpNew(data);
			}

			@Override
			public void onBackClick() {
				if (!mManagerUtil.showPreFragment()) {
					jumpToUpper();
				}
			}

			@Override
			public void onGetTeamMemberList(String teamId, List<Object> teamsAndUsers
					, List<TeamCategoryInfo> mParentCategoryInfos) {
				PalLog.w(TAG, "onGetTeamMemberList:2222");
				// 返回的数据和部门不相符，错误数据,返回
				if (!mTeamId.equals(teamId)) {
					return;
				}

				// 计数
				int mFragmentSize = mManagerUtil.getSize();
				int mPathSize = ListUtil.listSize(mParentCategoryInfos);
				mPathList = mParentCategoryInfos;

				PalLog.w(TAG, "onGetTeamMemberList:3333" + " nameSize=" + mLLNameList.getCurrentChildCount());
				// fragment 和 路径数不符合
				if ((mLLNameList.getCurrentChildCount() + 1) / 2 != mPathSize) {
					PalLog.w(TAG, "onGetTeamMemberList:different fragment size!"
							+ "fragmentSize =" + mFragmentSize + " parentSize="
							+ mPathSize + " nameSize=" + mLLNameList.getCurrentChildCount());
					rebuildParentTeamName(mParentCategoryInfos);
				}

			}

			@Override
			public String getRootTeamId() {
				return mRootTeamId;
			}
		});
		// 名称栏添加,为新返回的界面添加名称
		if (removeParent) {
			addName(deptInfo.getDeptName());
		}
		// 层次管理
		mManagerUtil.showNextFragment(R.id.id_fl_team_member, fragment, addBackStack);

		// The title follows mTeamName, which was updated above.
		setBasePageTitle();
	}

	/**
	 * 添加名称TextView
	 */
	private void addName(String name) {
		TextView textView = new TextView(this);
		textView.setText(name);
		setTextStyle(textView);

		// A divider comes before every name but the first, which keeps names at even indexes; the
		// old last name is first recoloured to the non-last style.
		if (mLLNameList.getChildCount() > 0) {
			setLastTeamNameStyle(false);
			TextView divider = new TextView(this);
			divider.setText(" " + getResources().getString(R.string.contacts_team_member_div) + " ");
			setDividerStyle(divider);
			// 当上一个名称为空时,隐藏符号
			TextView lastTextView = (TextView) mLLNameList.getChildAt(mLLNameList.getChildCount() - 1);
			// A divider after an empty name is hidden but still added, so the even/odd index
			// pattern still holds.
			if (lastTextView != null && TextUtils.isEmpty(lastTextView.getText())) {
				PalLog.d(TAG, "addName 隐藏 > 符号");
				divider.setVisibility(View.GONE);
			}

			mLLNameList.addNewView(divider);
		}
		mLLNameList.addNewView(textView);


		// Only the newest name gets the current-level colour.
		setLastTeamNameStyle(true);

		// The 20 ms delay lets the scroll run after the new views are laid out, so the newest name
		// is shown at the right edge.
		mScrollView.postDelayed(new Runnable() {
			@Override
			public void run() {
				mScrollView.fullScroll(View.FOCUS_RIGHT);
			}

		}, 20);
	}

	/**
	 * 层次跳转
	 */
	public void jumpToAppointIndex(int currentIndex, int appointIndex) {
		if (currentIndex < 0) {
			closeCurrentPage();
			PalLog.e(TAG, "jumpToAppointIndex:index < 0");
			return;
		}

		// 当点击到符合'>'时，禁止跳转
		if (currentIndex % 2 != 0) {
			PalLog.d(TAG, "jumpToAppointIndex:click the '>' ! ");
			return;
		}

		// -1 from a breadcrumb tap means the fragment index comes from the name index: name 4 maps
		// to fragment 2.
		if (appointIndex < 0) {
			appointIndex = currentIndex / 2;
		}
		// 一对文字和符号对应一个fragment，如果需切换到第二个，则为第二个下标，文字中2，需除以2
		mManagerUtil.jumpToAppointFragment(appointIndex);

		// Keeps children 0 through currentIndex, so the tapped name becomes the last one.
		mLLNameList.removeFromIndexToEnd(currentIndex + 1);

		setLastTeamNameStyle(true);

		Fragment showFragment = mManagerUtil.getFragmentByIndex(appointIndex);
		if (showFragment == null) {
			PalLog.e(TAG, "itemClick:mManagerUtil.getFragmentByIndex is null>error!");
			return;
		}
		BaseTeamMemberListFragment fragment = (BaseTeamMemberListFragment) showFragment;
		// The current-level fields are restored from the fragment now shown, not from the bar.
		mTeamName = fragment.getParentName();
		mTeamId = fragment.getParentTeamId();
		mCurrentDeptInfo = fragment.getmTeamFragmentData();
		setBasePageTitle();

		// Asks the fragment now on top to refresh its data.
		onJumpToOldFragment();
	}

	/**
	 * 跳转到上层界面
	 */
	public void jumpToUpper() {
		// 当只有第一个页面的fragment时，关闭
		if (mManagerUtil.getSize() <= 1) {
			// With one fragment or none, going up leaves this screen.
			closeCurrentPage();
			PalLog.e(TAG, "jumpToUpper:close page!no fragment left! size=" + mManagerUtil.getSize());
			return;
		}

		// The last name sits at childCount-1 with its divider before it, so the level above is at
		// childCount-3, and its fragment is just below the top, size-2; e.g. 5 children and 3
		// fragments give name 2 and fragment 1.
		jumpToAppointIndex(mLLNameList.getCurrentChildCount() - 3, mManagerUtil.getSize() - 2);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		int id = view.getId();
		if (id == R.id.leftRightClose) {
			closeCurrentPage();
		}
	}

	@Override
	protected void clickBack() {
		jumpToUpper();
	}

	public void setRightButtonStatus() {
	}

	public void setBasePageTitle() {
		setMidText(mTeamName);
		setRightButtonStatus();
	}

	/**
	 * 设置文字大小和颜色
	 */
	private void setTextStyle(TextView textView) {
		textView.setTextColor(getResources().getColor(R.color.text_light_gray));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_small));
	}

	private void setDividerStyle(TextView textView) {
		textView.setTextColor(getResources().getColor(R.color.color_c7c7c9));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_small));
	}

	private void setLastTeamNameStyle(boolean last) {
		if (last) {
			mLLNameList.setLastViewTextColor(getResources().getColor(R.color.text_light_gray));
		} else {
			mLLNameList.setLastViewTextColor(getResources().getColor(R.color.add_groups_color));
		}
	}

	public boolean setLastViewText(String text) {
		return mLLNameList.setLastViewText(text);
	}

	// -------------------------- onResume --------------------------//
	boolean isFirstOnResume = true;

	@Override
	protected void onResume() {
		super.onResume();

		// The first resume follows onCreate, which has just shown the first fragment; only later
		// resumes refresh the top fragment.
		if (isFirstOnResume) {
			isFirstOnResume = false;
			return;
		}

		onJumpToOldFragment();
	}

	/**
	 * 跳转到原始成员列表页，刷新数据
	 */
	private void onJumpToOldFragment() {
		Fragment newFragment = mManagerUtil.getTopFragment();
		if (newFragment == null) {
			PalLog.e(TAG, "onJumpToOldFragment:last fragment is null>error!");
			return;
		}

		((BaseTeamMemberListFragment) newFragment).onResumeToThisFragment();
	}

	private void rebuildParentTeamName(List<TeamCategoryInfo> parentInfos) {
		if (!ListUtil.isListAvailable(parentInfos)) {
			PalLog.w(TAG, "rebuildParentTeamName:data error!");
			return;
		}
		// Clears the bar and adds each path name in order; addName puts the dividers back in
		// between.
		mLLNameList.cleanAll();
		for (int i = 0; i < parentInfos.size(); i++) {
			addName(parentInfos.get(i).getDeptName());
		}
	}

	/**
	 * 重构顶部层次栏
	 */
	private void recreateTargetFragment(int currentIndex) {
		if (currentIndex < 0) {
			closeCurrentPage();
			PalLog.e(TAG, "recreateTargetFragment:index < 0");
			return;
		}

		// 当点击的是'>'，禁止跳转
		if (currentIndex % 2 != 0) {
			PalLog.d(TAG, "recreateTargetFragment:click the '>' ! ");
			return;
		}

		// Name index 2k maps to path entry k; e.g. index 4 gives entry 2.
		int index = currentIndex / 2;
		// 点击的层次不存在
		if (!ListUtil.isIndexAvailableInList(index, mPathList)) {
			PalLog.e(TAG, "recreateTargetFragment:index not available! target=" + index);
			return;
		}
		TeamCategoryInfo teamInfo = mPathList.get(index);
		// All fragments are dropped and only the tapped level is shown again, with no back-stack
		// entry, so the deeper levels are gone and the bar is trimmed to match.
		mManagerUtil.release();
		// 移除多余层次的名称栏
		mLLNameList.removeFromIndexToEnd(currentIndex + 1);
		setLastTeamNameStyle(true);
		jumpNew(teamInfo, false, false);
	}

	// 关闭当前页面
	public void closeCurrentPage() {
		// Calls the base clickBack directly, because this class overrides clickBack to go up one
		// level; fragments are released afterwards.
		super.clickBack();
		mManagerUtil.release();
	}
}
