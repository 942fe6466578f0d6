/*
 * Shows one group's members as a sorted, searchable list and lets the current user add members,
 * change admin roles, transfer ownership or remove members, within the group action permissions.
 * onCreate reads the launch bundle, builds the views and asks GroupAtMemberPresenter for the list
 * from the database and the network. Each result comes back through getGroupMemberSuccess, which
 * sorts it on a background thread and then, on the UI thread, updates mGroupUserRelateList and
 * hands it to the adapter through addData. Server changes and EventBus events call getDb to
 * reload. The search box filters a copy of the list in the background and uses a generation
 * counter so that an outdated result is not shown.
 */
package com.pelnenex.tortatix.activity.group;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.KeyBoardControlActi;
import com.pelnenex.tortatix.activity.SelectUserActivity;
import com.pelnenex.tortatix.activity.adapter.group.groupsetting.GroupMemberListAdapter;
import com.pelnenex.tortatix.activity.profile.ProfileActivity;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.dao.domain.Group;
import com.pelnenex.tortatix.database.dao.domain.GroupUserRelate;
import com.pelnenex.tortatix.database.dao.impl.GroupUserRelateDaoImpl;
import com.pelnenex.tortatix.eventbus.EBGroupCate;
import com.pelnenex.tortatix.eventbus.EBRefreshGroupManager;
import com.pelnenex.tortatix.eventbus.EBRefreshGroupMember;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.presenter.GroupAtMemberPresenter;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.entity.GroupOperateResult;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.GroupRequest;
import com.pelnenex.tortatix.utils.GetAnalyUtil;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.SortUtils;
import com.pelnenex.tortatix.view.ActionSheetDialog;
import com.pelnenex.tortatix.view.ClearEditText;
import com.pelnenex.tortatix.view.RecyclerViewDivider;
import com.pelnenex.tortatix.view.RecyclerViewNoBugLinearLayoutManager;
import com.pelnenex.tortatix.view.contract.wight.SideBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

public class GroupMemberListActivity extends KeyBoardControlActi implements GroupAtMemberPresenter.GroupAtMemberViewer, GroupMemberListAdapter.OnItemClickListener {

	/**
	 * Read from the "remote_code" extra in getBundle, sent with every request and compared with
	 * the group id carried by each incoming event.
	 */
	private String mGroupId;
	/**
	 * The current user's role in this group, compared against 0 (member), 5 (admin) and 10 (owner)
	 * in showUserDialog; it changes through EBRefreshGroupManager or an ownership transfer.
	 */
	private int mAdaminLevel;
	private int mGroupCate;
	/**
	 * Only used for the title before the first result arrives; after that the title shows the
	 * loaded list's size.
	 */
	private int mGroupMemberCount;
	private ClearEditText mClearEditText;
	private TextView mNoResultTextView;
	private SideBar mSideBar;
	private TextView mPinyinTextView;
	private RecyclerView mRecyclerView;
	private GroupMemberListAdapter mGroupMemberListAdapter;
	/**
	 * The full, sorted member list. It is cleared and refilled in place by getGroupMemberSuccess,
	 * and the filter and add-member code read from it.
	 */
	private List<GroupUserRelate> mGroupUserRelateList = new ArrayList<>();
	/**
	 * Counts filter calls; a background filter result is shown only if no later call was made.
	 */
	private int mFilterGeneration;
	/**
	 * Set by getDb so that the next database result replaces the list even when its size is
	 * unchanged. It is cleared once a database result has been applied.
	 */
	private boolean mDbReloadPending;

	private GroupAtMemberPresenter mGroupAtMemberPresenter;
	/**
	 * Rebuilt on each showUserDialog call; delMenShow adds its item to it, so it must run after
	 * the dialog is created.
	 */
	private ActionSheetDialog mUserDialog;
	/**
	 * Set in onItemClick and read later by the sheet callbacks, so it always refers to the row
	 * most recently tapped.
	 */
	private GroupUserRelate mSelectedContact;
	/**
	 * A null value means no app-level restriction: every check treats null as allowed.
	 */
	private Group.GroupActionAuth mGroupActionAuth;

	private static final String GROUP_ACTION_AUTH = "group_action_auth";

	/**
	 * Reloads from the database only when the event names this group; events for other groups are
	 * ignored.
	 */
	public void onEventMainThread(EBRefreshGroupMember groupMember) {
		PalLog.d(TAG, "EBRefreshGroupMember");
		if (mGroupId.equals(groupMember.mGroupId)) {
			getDb();
		}
	}

	/**
	 * Always reloads for this group. When the event also names the current user, it takes the new
	 * admin level and refreshes the add button. An empty user id stops after the reload.
	 */
	public void onEventMainThread(EBRefreshGroupManager groupManager) {
		PalLog.d(TAG, "EBRefreshGroupManager");
		if (!mGroupId.equals(groupManager.mGroupId)) {
			PalLog.d(TAG, "EBRefreshGroupManager not this group");
			return;
		}
		getDb();
		if (StringUtils.isEmpty(groupManager.mUserId)) {
			return;
		}
		if (groupManager.mUserId.equals(MemoryMgr.getInstance().getSelfCode())) {
			PalLog.d(TAG, "EBRefreshGroupManager self level change");
			mAdaminLevel = groupManager.mAdminLevel;
			setAddMember();
		}
	}

	/**
	 * Stores the new category, which addGroupMemberOnClick passes on. It ignores events when no
	 * group id is set or the ids differ.
	 */
	public void onEventMainThread(EBGroupCate groupCate) {
		String groupId = groupCate.getGroupId();
		int groupCateId = groupCate.getGroupCateId();
		PalLog.d(TAG, "onEventMainThread EBGroupCate groupId=" + groupId + "," +
				"groupCate=" + groupCateId);
		if (TextUtils.isEmpty(mGroupId) || !mGroupId.equals(groupId)) {
			return;
		}
		this.mGroupCate = groupCateId;
		setAddMember();
	}

	/**
	 * 设置数据
	 */
	private void addData(List<GroupUserRelate> groupUserRelateList) {
		PalLog.d(TAG, "addData:size=" + groupUserRelateList.size());
		setEmptyViewVisible(groupUserRelateList);
		setmSideBarViewVisiblie(groupUserRelateList);

		mGroupMemberListAdapter.setGroupUserRelateList(groupUserRelateList);
		mGroupMemberListAdapter.notifyDataSetChanged();
	}

	/**
	 * 添加成员
	 */
	private void addGroupMemberOnClick() {
		//根据code分类 排除已经选择的
		if (mGroupUserRelateList == null) {
			PalLog.e(TAG, "addGroupMemberOnClick mGroupUserRelateList->error");
			return;
		}

		ArrayList<String> okContactIdList = new ArrayList<>();
		for (int i = 0; i < mGroupUserRelateList.size(); i++) {
			try {
				okContactIdList.add(mGroupUserRelateList.get(i).getCode());
			} catch (Exception e) {

			}
		}

		Bundle bundle = new Bundle();
		bundle.putString("group_id", mGroupId);
		bundle.putInt("group_cate", mGroupCate);
		PalLog.d(TAG, "click rightLayout selectFrom->" + 6);
		SelectUserActivity.gotoThisPage(GroupMemberListActivity.this, bundle,
				6, okContactIdList);
		GetAnalyUtil.eventAction("cGrfListAddMem");
	}

	/**
	 * 应用级权限是否允许弹出成员操作框
	 *
	 * @return
	 */
	private boolean checkIfCanShowUserDialog() {
		if (mGroupActionAuth == null) {
			return true;
		}
		return !mGroupActionAuth.isDisableRemoveMember() ||
				!mGroupActionAuth.isDisableEditAdmin() ||
				!mGroupActionAuth.isDisableTransferOwner() ;
	}

	/**
	 * Adds a "remove" item to mUserDialog unless removal is disabled. Tapping it opens a second
	 * sheet that confirms before anything is sent.
	 */
	private void delMenShow(final String delete) {
		if (mGroupActionAuth != null && mGroupActionAuth.isDisableRemoveMember()) {
			return;
		}
		mUserDialog.addSheetItem(delete,
				ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
					@Override
					public void onClick(int which) {
						showDeleteMember(delete, GroupMemberListActivity.this.mSelectedContact
								.getCode());
					}
				});
	}

	/**
	 * code_list holds a single member code here. After the server succeeds, the local rows are
	 * deleted in the background. Back on the UI thread, the search is cleared and
	 * EBRefreshGroupMember is posted; that event reaches onEventMainThread and, for this group,
	 * triggers getDb to reload the list.
	 */
	private void doDeleteGroupMember(final String code_list) {
		showProgressDialog(R.string.delete_group_member_ing);
		GroupRequest.createDeleteGroupMem(code_list, mGroupId, new BusinessCallback<BaseEntity<GroupOperateResult>>(this, false, false) {
			@Override
			public void onSuccess(BaseEntity<GroupOperateResult> result) {
				super.onSuccess(result);
				GroupMemberListActivity.this.dismissProgressDialog();
				bolts.Task.call(new Callable<Void>() {
					@Override
					public Void call() throws Exception {
						DaoFactory.getDaoImpl(GroupUserRelateDaoImpl.class).deleteGroupUserRelate(mGroupId, code_list);
						return null;
					}
				}, bolts.Task.BACKGROUND_EXECUTOR)
						.continueWith(new bolts.Continuation<Void, Void>() {
							@Override
							public Void then(bolts.Task<Void> task) {
								resetSearchTextView();
								de.greenrobot.event.EventBus.getDefault().post(new EBRefreshGroupMember(2,
										mGroupId, code_list));
								return null;
							}
						}, bolts.Task.UI_THREAD_EXECUTOR);
			}

			@Override
			public void onFail() {
				super.onFail();
				// The progress dialog is dismissed on both success and failure, so a failed delete
				// leaves the list untouched.
				GroupMemberListActivity.this.dismissProgressDialog();
			}
		});
	}

	/**
	 * The keys match those written by gotoThisPage. The member count defaults to 0, and the
	 * permission object is kept only if it has the expected type.
	 */
	private void getBundle() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mGroupId = bundle.getString("remote_code");
			mAdaminLevel = bundle.getInt("admin_level");
			mGroupCate = bundle.getInt("group_cate");
			mGroupMemberCount = bundle.getInt("group_member_count", 0);
			Serializable object = bundle.getSerializable(GROUP_ACTION_AUTH);
			if (null != object && object instanceof Group.GroupActionAuth) {
				mGroupActionAuth = (Group.GroupActionAuth) object;
			}
		}
	}

	/**
	 * The flag is raised before the request so that the result replaces the list even when the
	 * member count is the same.
	 */
	private void getDb() {
		//数据库获取群成员
		mDbReloadPending = true;
		mGroupAtMemberPresenter.getDBGroupMemberListWithoutSelf(mGroupId, false);
	}

	/**
	 * 群成员管理界面
	 *
	 * @param context           当前界面
	 * @param group_id          群id
	 * @param admin_level       当前用户在本群的种类 0 群员, 5 管理员,10 群主
	 * @param group_cate        群类别
	 * @param groupMemberCount  群成员人数
	 * @param groupActionAuth   应用级别的权限
	 */
	public static void gotoThisPage(Context context, String group_id, int admin_level, int group_cate, int groupMemberCount, Group.GroupActionAuth groupActionAuth) {
		Bundle bundle = new Bundle();
		bundle.putString("remote_code", group_id);
		bundle.putInt("admin_level", admin_level);
		bundle.putInt("group_cate", group_cate);
		bundle.putInt("group_member_count", groupMemberCount);
		bundle.putSerializable(GROUP_ACTION_AUTH, groupActionAuth);
		GotoUtil.goToActivityFromRight2Left(context, GroupMemberListActivity.class, bundle);
	}

	/**
	 * Every text change reruns the filter. An empty text matches every member, because
	 * contains("") is true, so clearing the box restores the full list.
	 */
	private void initClearEditText() {
		//搜索框
		mClearEditText = findViewById(R.id.edit_filter);
		mClearEditText.setHint(getString(R.string.group_search_by_name));

		// 根据输入框输入值的改变来过滤搜索
		mClearEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// 当输入框里面的值为空，更新为原来的列表，否则为过滤后的列表
				filterGroupMemberList(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		mClearEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					GetAnalyUtil.eventAction("cGrmSearch");
				}
			}
		});
	}

	/**
	 * 初始化信息
	 */
	private void initData() {
		//设置右侧按钮的显示
		setAddMember();

		// 获取群成员
		mGroupAtMemberPresenter = new GroupAtMemberPresenter(this);
		showProgressDialog("");
		//数据库获取群成员
		mGroupAtMemberPresenter.getDBGroupMemberListWithoutSelf(mGroupId, false);
		//网络获取群成员
		mGroupAtMemberPresenter.getNetGroupMemberListWithoutSelf(this, mGroupId, false);
	}

	/**
	 * No adapter is attached here; getGroupMemberSuccess creates it when the first result arrives.
	 */
	private void initRecyclerView() {
		mRecyclerView = findViewById(R.id.recycler_view);
		RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.setHasFixedSize(true);
		RecyclerViewDivider mDividerItemDecoration = new RecyclerViewDivider(
				this, LinearLayoutManager.VERTICAL, R.drawable.divider_recycler
		);
		mRecyclerView.addItemDecoration(mDividerItemDecoration);
	}

	/**
	 * 初始化控件信息
	 */
	private void initView() {
		//设置头部文字
		setMidText(getString(R.string.group_bar_member),mGroupMemberCount);
		//contentView
		setContentView(R.layout.page_group_member_list);

		mNoResultTextView = findViewById(R.id.tv_no_result);

		// 实例化右边的定位边栏
		mSideBar = findViewById(R.id.sidrbar);
		mPinyinTextView = findViewById(R.id.tv_pinyin);
		mSideBar.setTextView(mPinyinTextView);
		//设置右侧触摸监听
		mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				if (mGroupMemberListAdapter == null) {
					return;
				}

				if ("★".equals(s)) {
					((LinearLayoutManager) mRecyclerView.getLayoutManager())
							.scrollToPositionWithOffset(0, 0);
					return;
				}

				if (mGroupMemberListAdapter.getmSortLetterMap().containsKey(s)) {
					int position = mGroupMemberListAdapter.getmSortLetterMap().get(s);
					PalLog.d(TAG, "onTouchingLetterChanged position = " + position);
					((LinearLayoutManager) mRecyclerView.getLayoutManager())
							.scrollToPositionWithOffset(position, 0);
				} else {
					int position = mGroupMemberListAdapter.getPositionForSection(s);
					if (position > -1) {
						((LinearLayoutManager) mRecyclerView.getLayoutManager())
								.scrollToPositionWithOffset(position, 0);
					}
				}
			}
		});

		initRecyclerView();

		initClearEditText();
	}

	/**
	 * On success, the background task saves the selected member's new level. For a transfer (level
	 * 10), if the first list entry has level 10, it is saved as level 5 and the current user's
	 * level is set to that value. The UI thread then reloads with getDb and clears the search.
	 */
	private void requestSetAdmin(String userCode, final int level) {
		showProgressDialog(getString(R.string.set_group_admin_ing));
		GroupRequest.setGroupAdmin(mGroupId, userCode, level + "", new BusinessCallback<BaseEntity<Object>>(this, true, false) {
			@Override
			public void onSuccess(BaseEntity<Object> result) {
				super.onSuccess(result);
				GroupMemberListActivity.this.dismissProgressDialog();
				bolts.Task.call(new Callable<Object>() {
					@Override
					public Object call() throws Exception {
						//更新数据库
						mSelectedContact.setAdminLevel(level);
						DaoFactory.getDaoImpl(GroupUserRelateDaoImpl.class).saveOrUpdateGroupUserRelate(mGroupId, mSelectedContact);
						if (level == 10) {
							//下标0的成员若为群主则降为管理员
							if (ListUtil.isIndexAvailableInList(0, mGroupUserRelateList)) {
								GroupUserRelate userRelate = mGroupUserRelateList.get(0);
								if (userRelate.getAdminLevel() == 10) {
									userRelate.setAdminLevel(5);
									mAdaminLevel = userRelate.getAdminLevel();
									DaoFactory.getDaoImpl(GroupUserRelateDaoImpl.class).saveOrUpdateGroupUserRelate(mGroupId, userRelate);
								}
							}
						}

						return null;
					}
				}, bolts.Task.BACKGROUND_EXECUTOR)
						.continueWith(new bolts.Continuation<Object, Object>() {
							@Override
							public Object then(bolts.Task<Object> task) {
								getDb();
								resetSearchTextView();
								return null;
							}
						}, bolts.Task.UI_THREAD_EXECUTOR);
			}

			@Override
			public void onFail() {
				super.onFail();
				GroupMemberListActivity.this.dismissProgressDialog();
			}
		});
	}

	/**
	 * 重置搜索框的值
	 */
	private void resetSearchTextView() {
		if (!StringUtils.isEmpty(mClearEditText.getText())) {
			mClearEditText.setText("");
		}
	}

	/**
	 * The button depends only on the permission object; a null object shows it. It does not read
	 * mAdaminLevel or mGroupCate, even though the events that change them call this method.
	 */
	private void setAddMember() {
		boolean addMember;
		if (mGroupActionAuth != null) {
			addMember = !mGroupActionAuth.isDisableAddMember() ;
		} else {
			addMember = true;
			PalLog.d(TAG, "setAddMember mGroupActionAuth is null>error!");
		}

		if (addMember) {
			setRightTvText(R.string.add_member);
			setRightLayoutVisible(View.VISIBLE);
		} else {
			setRightLayoutVisible(View.GONE);
		}
	}

	/**
	 * 设置是否显示无结果
	 */
	private void setEmptyViewVisible(List<GroupUserRelate> groupUserRelateList) {
		if (!ListUtil.isListAvailable(groupUserRelateList)) {
			mNoResultTextView.setVisibility(View.VISIBLE);
		} else {
			mNoResultTextView.setVisibility(View.GONE);
		}
	}

	/**
	 * The side bar is hidden whenever there are no members to index.
	 */
	private void setmSideBarViewVisiblie(List<GroupUserRelate> groupUserRelateList) {
		if (ListUtil.isListAvailable(groupUserRelateList)) {
			mSideBar.setVisibility(View.VISIBLE);
		} else {
			mSideBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Confirmation sheet with a single item; only tapping it sends the delete for user_code.
	 */
	private void showDeleteMember(String delete, final String user_code) {
		ActionSheetDialog deleteDialog = new ActionSheetDialog(this).builder().
				setCancelable(true).setCanceledOnTouchOutside(true);
		deleteDialog.addSheetItem(delete, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
			@Override
			public void onClick(int which) {
				doDeleteGroupMember(user_code);
			}
		});
		deleteDialog.show();
	}

	/**
	 * Picks the label from the level: 10 gives the transfer-owner text, 0 the cancel-admin text,
	 * and any other value the set-admin text. The gray header with the member's name does nothing
	 * when tapped; the second item sends the request.
	 */
	private void showSetAdminDialog(final int level) {
		//弹窗分别是：
		// （1）设置管理员
		// （2）设置群主
		// （3）取消管理员
		String tipResult;
		if (level == 10) {
			tipResult = getString(R.string.group_tot);
		} else if (level == 0) {
			tipResult = getString(R.string.group_member_cancel_admin);
		} else {
			tipResult = getString(R.string.group_member_set_admin);
		}
		ActionSheetDialog setAdminDialog = new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true);
		setAdminDialog.addSheetItem(mSelectedContact.getUserGroupName(), ActionSheetDialog.SheetItemColor.GRAY, new ActionSheetDialog.OnSheetItemClickListener() {
			@Override
			public void onClick(int which) {

			}
		});
		setAdminDialog.addSheetItem(tipResult, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
			@Override
			public void onClick(int which) {
				requestSetAdmin(mSelectedContact.getCode(), level);
			}
		});
		setAdminDialog.show();
	}

	/**
	 * A member at level 0 goes straight to the profile page. Otherwise the sheet shows the name
	 * and a profile item. If the user is the owner, it also shows set or cancel admin and transfer
	 * owner. Removal appears as the role allows.
	 */
	private void showUserDialog() {
		String name = mSelectedContact.getShowName();
		final String userCode = mSelectedContact.getCode();
		if (mAdaminLevel == 0) {
			ProfileActivity.gotoThisPage(GroupMemberListActivity.this, userCode, null);
			return;
		}

//        member(0)   普通成员
//        admin(5)    普通管理员
//        tot(10)     群主

		String infoOne = getString(R.string.personage_info);
		String adminSet = getString(R.string.group_member_set_admin);
		String adminCancel = getString(R.string.group_member_cancel_admin);
		String delete = getString(R.string.group_member_delete);
		String tot = getString(R.string.group_tot);
		mUserDialog = new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true);
		mUserDialog.addSheetItem(name, ActionSheetDialog.SheetItemColor.GRAY, new ActionSheetDialog.OnSheetItemClickListener() {
					@Override
					public void onClick(int which) {
					}
				}
		);
		mUserDialog.addSheetItem(infoOne, ActionSheetDialog.SheetItemColor.Blue,
				new ActionSheetDialog.OnSheetItemClickListener() {
					@Override
					public void onClick(int which) {
						ProfileActivity.gotoThisPage(GroupMemberListActivity.this, userCode, null);
					}
				});

		String showItem = "";
		//是否可以设置管理员
		if (mAdaminLevel == 10) {
			//选择的成员是不是管理员（添加管理员是 变更为 取消管理员）
			if (mSelectedContact.getAdminLevel() == 5) {
				showItem = adminCancel;
			} else if (mSelectedContact.getAdminLevel() != 0) {
			} else {
				showItem = adminSet;
			}
			if (!"".equals(showItem)) {
				//设置管理员
				//取消管理员
				if (mGroupActionAuth == null || !mGroupActionAuth.isDisableEditAdmin()) {
				mUserDialog.addSheetItem(showItem, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
					@Override
					public void onClick(int which) {
						//普通成员则设为管理员，否则取消管理员
						int showLevel = mSelectedContact.getAdminLevel() == 0 ? 5 : 0;
						showSetAdminDialog(showLevel);
					}
				});
				}
				//添加成为群主
				if (mGroupActionAuth == null || !mGroupActionAuth.isDisableTransferOwner()) {
				mUserDialog.addSheetItem(tot, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
					@Override
					public void onClick(int which) {
						showSetAdminDialog(10);
					}
				});
				}
			}
		}

		//操作者是群主 移除群员
		if (mAdaminLevel == 10 && mSelectedContact.getAdminLevel() != 10) {
			delMenShow(delete);
		}

		//操作者是管理员 移除普通成员
		if (mAdaminLevel == 5 && mSelectedContact.getAdminLevel() != 5
				&& mSelectedContact.getAdminLevel() != 10) {
			delMenShow(delete);
		}
		mUserDialog.show();
	}

	/**
	 * 根据输入框中的值来过滤联系人列表，并更新列表
	 */
	public void filterGroupMemberList(final String filterStr) {
		PalLog.d(TAG, "filterGroupMemberList filter = " + filterStr);
		final int generation = ++mFilterGeneration;
		// The background task filters a snapshot, so getGroupMemberSuccess can clear and refill
		// the live list on the UI thread at the same time.
		final List<GroupUserRelate> members = new ArrayList<>(mGroupUserRelateList);
		bolts.Task.call(new Callable<List<GroupUserRelate>>() {
			@Override
			public List<GroupUserRelate> call() throws Exception {
				// The filter is upper-cased first, so typing "li" is matched as "LI" against the
				// display name, the pinyin and the initials.
				String upperFilter = filterStr.toUpperCase();
				List<GroupUserRelate> filterList = new ArrayList<>();
				for (int i = 0; i < members.size(); i++) {
					GroupUserRelate groupUserRelate = members.get(i);
					String name = groupUserRelate.getShowName();
					String spell = groupUserRelate.pinyin;
					String initialSpell = groupUserRelate.firstSpell;
					//  查找匹配的数据
					if ((!TextUtils.isEmpty(name) && name.contains(upperFilter)
							|| (!TextUtils.isEmpty(spell) && spell.contains(upperFilter))
							|| (!TextUtils.isEmpty(initialSpell) && initialSpell.contains(upperFilter)))) {
						filterList.add(groupUserRelate);
					}

				}
				return filterList;
			}
		}, bolts.Task.BACKGROUND_EXECUTOR)
				.continueWith(new bolts.Continuation<List<GroupUserRelate>, Object>() {

					public Object then(bolts.Task<List<GroupUserRelate>> task) {
						if (generation != mFilterGeneration) {
							return null;
						}
						List<GroupUserRelate> filterList = task.getResult();
						addData(filterList);
						return null;
					}
				}, bolts.Task.UI_THREAD_EXECUTOR);
	}

	@Override
	public void getGroupMemberError(String error) {
	}

	/**
	 * 显示群成员
	 *
	 * @param groupUserRelateList  群成员列表
	 */
	@Override
	public void getGroupMemberSuccess(final List<GroupUserRelate> groupUserRelateList,
	                                  final boolean isFromNet) {

		PalLog.d(TAG, "getGroupMemberSuccess groupUserRelateList.size=" + groupUserRelateList.size());

		final List<GroupUserRelate> groupUserRelates = new ArrayList<>();
		if (ListUtil.isListAvailable(groupUserRelateList)) {
			groupUserRelates.addAll(groupUserRelateList);
		}

		bolts.Task.call(new Callable<List<GroupUserRelate>>() {
			@Override
			public List<GroupUserRelate> call() throws Exception {
				if (!ListUtil.isListAvailable(groupUserRelates)) {
					return null;
				}
				for (GroupUserRelate groupUserRelate : groupUserRelates) {
					SortUtils.fillOneData(groupUserRelate, groupUserRelate.getShowName());
				}

				SortUtils.PinyinComparator spinyinComparator = SortUtils.getSpinyinComparator();
				Collections.sort(groupUserRelates, spinyinComparator);

				Collections.sort(groupUserRelates, new GroupSettingActivity.AdminLevelComparator());
				return groupUserRelates;
			}
		}, bolts.Task.BACKGROUND_EXECUTOR)
				.continueWith(new bolts.Continuation<List<GroupUserRelate>, Object>() {

					public Object then(bolts.Task<List<GroupUserRelate>> task) {
						dismissProgressDialog();
						List<GroupUserRelate> groupUserRelateList = task.getResult();
						// The adapter is created on the first result and attached here, because
						// initRecyclerView sets no adapter.
						if (mGroupMemberListAdapter == null) {
							mGroupMemberListAdapter = new GroupMemberListAdapter(GroupMemberListActivity.this);
							mGroupMemberListAdapter.setOnItemClickListener(GroupMemberListActivity.this);
							mRecyclerView.setAdapter(mGroupMemberListAdapter);
						}

						//来自网络或数据条数变化时更新列表
						if (isFromNet || mDbReloadPending ||
								(ListUtil.listSize(groupUserRelateList) != ListUtil.listSize(mGroupUserRelateList))) {
							// Reached for network results, requested database reloads, or when the
							// size differs from the current list. For example, the initial database
							// result of 12 members arriving after a network result of 12 keeps the
							// network list.
							if (!isFromNet) {
								mDbReloadPending = false;
							}
							mGroupUserRelateList.clear();
							if (ListUtil.isListAvailable(groupUserRelateList)) {
								mGroupUserRelateList.addAll(groupUserRelateList);
							}
						}

						//设置mid头部
						setMidText(getString(R.string.group_bar_member),
								mGroupUserRelateList == null ? 0 : mGroupUserRelateList.size());

						addData(mGroupUserRelateList);
						return null;
					}
				}, bolts.Task.UI_THREAD_EXECUTOR);
	}

	/**
	 * rightLayout is the add-member button that setAddMember shows or hides.
	 */
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
			case R.id.rightLayout:
				addGroupMemberOnClick();
				break;
			default:
				break;
		}
	}

	/**
	 * getBundle must run first: initView uses the member count for the title, and initData needs
	 * the group id and permissions.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mIsFixbug5497 = false;
		super.onCreate(savedInstanceState);
		getBundle();
		initView();
		initData();
	}

	/**
	 * The selection is stored before any dialog is built, because the sheet callbacks read it
	 * later. When all member operations are disabled, the tap opens the profile directly.
	 */
	@Override
	public void onItemClick(GroupUserRelate groupUserRelate, int position) {
		mSelectedContact = groupUserRelate;
		if (checkIfCanShowUserDialog()) {
			showUserDialog();
		} else {
			if (mSelectedContact == null) {
				PalLog.d(TAG, "mSelectedContact is null>error!");
				return;
			}
			ProfileActivity.gotoThisPage(this, mSelectedContact.getCode(),
					null);
		}
	}
}
