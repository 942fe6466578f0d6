/*
 * Shows one group category as a stack of list fragments and lets the user create groups, add or
 * move groups, make sub-categories, and rename or remove the category. Opening a sub-category
 * pushes a fragment. Back pops one fragment, or closes the page when no earlier fragment is left.
 * The fields mGroupCategoryCommonPojo, mGroupCategoryName and mGroupCategoryId describe the
 * category on top of the stack, and every bundle and presenter request reads them. Dialogs send
 * their input to a lazily created GroupCategoryPresenter. Its callbacks close the dialogs, update
 * the title and post EventBus refresh events.
 */
package com.pelnenex.tortatix.activity.group;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.SelectGroupListActivity;
import com.pelnenex.tortatix.activity.SelectUserActivity;
import com.pelnenex.tortatix.activity.chat.GroupChatActivity;
import com.pelnenex.tortatix.database.biz.pojo.category.GroupCategoryCommonPojo;
import com.pelnenex.tortatix.eventbus.group.EBRefreshBaseGroupCategory;
import com.pelnenex.tortatix.eventbus.group.EBRefreshGroupList;
import com.pelnenex.tortatix.fragment.group.BaseGroupCategoryFragment;
import com.pelnenex.tortatix.fragment.group.GroupCategoryListFragment;
import com.pelnenex.tortatix.presenter.GroupCategoryPresenter;
import com.pelnenex.tortatix.presenter.group.CategoryOperateGroupPresenter;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.DisplayUtil;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.ActionSheetDialog;
import com.pelnenex.tortatix.view.GroupCategoryPopwindow;
import com.pelnenex.tortatix.view.dialog.RenameDialog;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Handles clicks from the bottom menu and the title-bar button through onClick, and items picked
 * in the popup window through onPopWinItemClick.
 */
public class GroupCategoryActivity extends BaseGroupCategoryActivity implements GroupCategoryPopwindow.OnClickPopWinItem {
	private GroupCategoryPopwindow mGroupCategoryPopwindow;
	private RenameDialog mGroupCategoryRenameDialog;
	private RenameDialog mNewGroupCategoryRenameDialog;
	private ActionSheetDialog mGroupCategoryRemoveDialog;
	private LinearLayout mGroupCategoryOperationMenu;
	private TextView mMoveGroup;
	private TextView mAddGroupTextView;
	private TextView mCreateSubGroupCategoryTextView;
	/**
	 * Starts false, so the move button does nothing until onGetDataListBack or
	 * updateClickBackPageData turns it on.
	 */
	private boolean mIsMoveEnable=false;
	private Bundle mCreateGroupBundle;
	private Bundle mGotoRootPageBundle;
	private Bundle mGoToRemovePageBundle;

	/**
	 * Opens this page for the given category. It stores the pojo under the same
	 * "group_category_common_pojo" key that the root and remove bundles below use, and sets the
	 * "from type" value to 1.
	 */
	public static void gotoThisPage(Context context, GroupCategoryCommonPojo pojo) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("group_category_common_pojo", pojo);
		bundle.putInt("group_category_from_type", 1);
		GotoUtil.goToActivityFromRight2Left(context, GroupCategoryActivity.class, bundle);
	}

	@Override
	public void initView() {
		// Runs the base setup before inflating this page's layout, then attaches this activity as
		// the click listener for the three bottom menu items.
		super.initView();
		setContentView(R.layout.page_group_category);
		setRightTvBackground(R.drawable.icon_more);
		mGroupCategoryOperationMenu = (LinearLayout) findViewById(R.id.id_ll_group_category_operation_menu);
		mMoveGroup = (TextView) findViewById(R.id.id_tv_move_group);
		mAddGroupTextView = (TextView) findViewById(R.id.id_tv_add_group);
		mCreateSubGroupCategoryTextView = (TextView) findViewById(R.id.id_tv_new_sub_group_category);
		mMoveGroup.setOnClickListener(this);
		mAddGroupTextView.setOnClickListener(this);
		mCreateSubGroupCategoryTextView.setOnClickListener(this);

	}

	/**
	 * Keeps the move button's color and the mIsMoveEnable flag in step; onClick reads only the
	 * flag, so the gray color is purely visual.
	 */
	private void enableMoveGroupBt(boolean enable){
		if(enable){
			mMoveGroup.setTextColor(getResources().getColor(R.color.text_blue));
		}else{
			mMoveGroup.setTextColor(getResources().getColor(R.color.text_gray));
		}
		mIsMoveEnable=enable;
	}

	/**
	 * Called from onGetDataListBack, so the move button is enabled exactly when
	 * ListUtil.isListAvailable reports the loaded list as usable.
	 */
	private void changeMoveGroupBtColorByData(List<GroupCategoryCommonPojo> data){
		boolean available = ListUtil.isListAvailable(data);
		enableMoveGroupBt(available);
	}

	/**
	 * These two helpers and the loading helpers after them check for null because a presenter
	 * callback can arrive before its dialog has ever been built.
	 */
	private void dismissNewGroupCategoryRenameDialog(){
		if(mNewGroupCategoryRenameDialog!=null){
			mNewGroupCategoryRenameDialog.dismiss();
		}
	}

	private void dismissRenameDialog(){
		if(mGroupCategoryRenameDialog!=null){
			mGroupCategoryRenameDialog.dismiss();
		}
	}

	private void newGroupCategoryDialogLoding(boolean show){
		if(mNewGroupCategoryRenameDialog!=null){
			mNewGroupCategoryRenameDialog.showLoading(show);
		}
	}

	private void renameDialogLoding(boolean show){
		if(mGroupCategoryRenameDialog!=null){
			mGroupCategoryRenameDialog.showLoading(show);
		}
	}

	@Override
	protected void clickBack() {
		// showPreFragment returning false means no earlier fragment was shown, so the fragment
		// manager is released and the activity closes. Otherwise the page state is reloaded from
		// the fragment that is now on top.
		if(!mManagerUtil.showPreFragment()){
			mManagerUtil.release();
			super.clickBack();
		}else {
			updateClickBackPageData();
		}
	}

	private void updateClickBackPageData(){
		PalLog.d(TAG,"updateClickBackPageData");
		// Reads the top fragment (index size - 1) after the pop and copies its category into the
		// activity fields, so later bundles and requests target the parent category.
		BaseGroupCategoryFragment fragmentByIndex = (BaseGroupCategoryFragment)mManagerUtil.getFragmentByIndex(mManagerUtil.getSize() - 1);
		if(fragmentByIndex!=null){
			mGroupCategoryCommonPojo=fragmentByIndex.getmGroupCategoryCommonPojo();
			mGroupCategoryName = mGroupCategoryCommonPojo.getName();
			mGroupCategoryId = mGroupCategoryCommonPojo.getId();
			updatePageData();
			// Turns the move button on without looking at the parent's list; the next
			// onGetDataListBack can set it again from the data.
			enableMoveGroupBt(true);
		}else {
			PalLog.e(TAG,"updateClcikBackPageData fragment->error");
		}
	}

	@Override
	public void dealSwipeDeleteClick(final GroupCategoryCommonPojo pojo) {
		super.dealSwipeDeleteClick(pojo);
		// Wraps the swiped item's single id in a list, because the move page takes a list of ids.
		ArrayList<String> list=new ArrayList<>();
		list.add(pojo.getId());
		MoveGroupToCategoryActivity.gotoThisPage(this,list);
	}

	@Override
	public void updatePageData() {
		super.updatePageData();
		// Requests a fresh copy of the current category; the answer arrives in
		// queryGroupCategorySuccess, which updates the title and the group count.
		getGroupCategoryPresenter().queryGroupCategory(mGroupCategoryId);
	}

	private Bundle getCreateGroupBundle(){
		// Builds a new bundle on every call so it always carries the current mGroupCategoryId,
		// even after fragments were pushed or popped.
		mCreateGroupBundle = new Bundle();
		mCreateGroupBundle.putString("group_cate_id", mGroupCategoryId);
		mCreateGroupBundle.putInt("group_type", 1);
		mCreateGroupBundle.putSerializable("create_group_from", 1);
		return mCreateGroupBundle;
	}

	private void createGroup() {
		PalLog.d(TAG,"createGroup");
		// Uses request code 2, which is passed to SelectUserActivity together with the bundle.
		SelectUserActivity.gotoThisPage(this, getCreateGroupBundle(), 2);
	}

	private void createGroupCategory(String categoryName) {
		// If GroupCategoryPresenter rejects the name, the method returns before any request is
		// made, and the new-category dialog stays open.
		if(!GroupCategoryPresenter.checkGroupCategoryName(categoryName)){
			PalLog.d(TAG,"createGroupCategory");
			return;
		}
		// The loading state is set before the request, and createGroupCategorySuccess or
		// createGroupCategoryFail later dismisses the dialog. The new category's parent is the
		// current mGroupCategoryId.
		newGroupCategoryDialogLoding(true);
		getGroupCategoryPresenter().createGroupCategory(categoryName, mGroupCategoryId);
	}

	private void renameGroupCategory(String categoryName,GroupCategoryCommonPojo groupCategoryCommonPojo){
		// Without a target pojo there is nothing to rename, so the method logs and returns before
		// validating the name.
		if(groupCategoryCommonPojo==null){
			PalLog.e(TAG,"renameGroupCategory");
			return;
		}
		if(!GroupCategoryPresenter.checkGroupCategoryName(categoryName)){
			PalLog.d(TAG,"createGroupCategory");
			return;
		}
		renameDialogLoding(true);
		getGroupCategoryPresenter().renameGroupCategory(categoryName, groupCategoryCommonPojo);
	}

	private void showGroupCategoryPopwindow() {
		// The popup is built only once and then reused. Losing focus dismisses it, and
		// setFocusable lets it take the focus that this listener watches.
		if (mGroupCategoryPopwindow == null) {
			int popViewWidth = DisplayUtil.dip2px(this, 165);
			mGroupCategoryPopwindow = new GroupCategoryPopwindow(this, this, -1,
					-1);
			mGroupCategoryPopwindow.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (!hasFocus) {
						mGroupCategoryPopwindow.dismiss();
					}
				}
			});
			mGroupCategoryPopwindow.setFocusable(true);
		}
		View rightView = findViewById(R.id.rightLayout);
		int[] location = new int[2];
		rightView.getLocationOnScreen(location);

		View boxView = mGroupCategoryPopwindow.getMainView();
		int popViewWidth = 0;
		int popViewHeight = 0;
		// The content view is measured with wrap-content sizing so its width is known before it is
		// shown.
		if (boxView != null) {
			boxView.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			popViewWidth = boxView.getMeasuredWidth();
			popViewHeight = boxView.getMeasuredHeight();
		}
		PalLog.d(TAG,"popViewWidth="+popViewWidth+", popViewHeight="+popViewHeight);
		// The horizontal offset lines the popup's right edge up 20 px inside the right edge of the
		// title-bar button. For example, a popup 300 px wide on a button 100 px wide gives -300 +
		// 100 - 20 = -220.
		int popparentRight = -1 * popViewWidth + rightView.getWidth()
				- 20;
		mGroupCategoryPopwindow.showAsDropDown(rightView, popparentRight, 0);
		mGroupCategoryPopwindow.update();
	}

	private void showGroupCategoryRenameDialog() {
		// Builds a new dialog each time it opens. It is prefilled with the current name, the
		// cursor is placed at the end, and input is limited to 30 characters.
		mGroupCategoryRenameDialog = new RenameDialog(this).builder()
				.setContent(mGroupCategoryName).setSelection(mGroupCategoryName.length())
				.setMidTitle(getString(R.string.rename_category))
				.setMaxLength(30, false).setCanceledOnTouchOutside(false);
		mGroupCategoryRenameDialog.setOnOkOnclickListener(new RenameDialog.OnOkOnclickListener() {
			@Override
			public void onOkClick() {
				mGroupCategoryRenameDialog.clearEditFocus();
				hideSoftInputFromWindow(mGroupCategoryRenameDialog.getEditText());
				String content = mGroupCategoryRenameDialog.getContentText();
				// An unchanged name closes the dialog without sending a request.
				if (mGroupCategoryName.equals(content)) {
					mGroupCategoryRenameDialog.dismiss();
				} else {
					renameGroupCategory(content,mGroupCategoryCommonPojo);
				}

			}
		});
		mGroupCategoryRenameDialog.setOnShowListener(new RenameDialog.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog, EditText editText) {
				showSoftKeyBoard(editText,20);
			}
		});
		mGroupCategoryRenameDialog.setOnDisMissListener(new RenameDialog.OnDisMissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Hides the keyboard however the dialog closes, whether by cancel, by a success
				// callback, or by an unchanged name.
				hideSoftInputFromWindow();
			}
		});
		mGroupCategoryRenameDialog.setCancelOnClickListener(new RenameDialog.CancelOnClickListener() {
			@Override
			public void onCancelClick() {
				mGroupCategoryRenameDialog.dismiss();
			}
		});
		mGroupCategoryRenameDialog.show();
	}

	private void showNewGroupCategoryRenameDialog() {
		// Starts empty with a hint. Pressing OK leaves the dialog open, and it is closed only by a
		// presenter callback, so a name that fails validation lets the user edit it again.
		mNewGroupCategoryRenameDialog = new RenameDialog(this).builder()
				.setContent("")
				.setMidTitle(getString(R.string.new_group_category))
				.setMaxLength(30, false).setCanceledOnTouchOutside(false).setHintText(getString(R.string.please_enter_category_name));
		mNewGroupCategoryRenameDialog.setOnOkOnclickListener(new RenameDialog.OnOkOnclickListener() {
			@Override
			public void onOkClick() {
				mNewGroupCategoryRenameDialog.clearEditFocus();
				hideSoftInputFromWindow(mNewGroupCategoryRenameDialog.getEditText());
				String content = mNewGroupCategoryRenameDialog.getContentText();
				createGroupCategory(content);
			}
		});
		mNewGroupCategoryRenameDialog.setOnDisMissListener(new RenameDialog.OnDisMissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				hideSoftInputFromWindow();
			}
		});
		mNewGroupCategoryRenameDialog.setOnShowListener(new RenameDialog.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog, EditText editText) {
				showSoftKeyBoard(editText,20);
			}
		});
		mNewGroupCategoryRenameDialog.setCancelOnClickListener(new RenameDialog.CancelOnClickListener() {
			@Override
			public void onCancelClick() {
				mNewGroupCategoryRenameDialog.dismiss();
			}
		});
		mNewGroupCategoryRenameDialog.show();
	}



	private void showGroupCategoryRemoveDialog() {
		// The action sheet has one red "remove" item and can be cancelled by tapping outside it.
		mGroupCategoryRemoveDialog = new ActionSheetDialog(this)
				.builder()
				.setTitle(getString(R.string.after_category_delete_tip))
				.setCanceledOnTouchOutside(true)
				.setCancelable(true);
		mGroupCategoryRemoveDialog
				.addSheetItem(getString(R.string.remove),
						ActionSheetDialog.SheetItemColor.Red,
						new ActionSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								if (mGroupCategoryCommonPojo == null) {
									PalLog.e(TAG,
											"showGroupCategoryRemoveDialog mGroupCategoryCommonPojo->error");
									return;
								}
								// The progress dialog stays up until removeGroupCategorySuceess or
								// removeGroupCategoryFail dismisses it. The parent id is sent
								// along with the category id.
								showProgressDialog("");
								getGroupCategoryPresenter().removeGroupCategory(mGroupCategoryCommonPojo.getId(), mGroupCategoryCommonPojo.getParentId());
							}
						});
		mGroupCategoryRemoveDialog.show();
	}

	@Override
	public void onPopWinItemClick(View v) {
		PalLog.d(TAG,"onPopWinItemClick");
		int id = v.getId();
		// Closes the popup before acting, so a dialog opened by the chosen item is not left under
		// the popup.
		mGroupCategoryPopwindow.dismiss();
		if (id == R.id.id_bt_create_group) {
			createGroup();
		} else if (id == R.id.rename_category) {
			showGroupCategoryRenameDialog();

		} else if (id == R.id.remove_category) {
			showGroupCategoryRemoveDialog();
		}
	}

	@Override
	public void onClick(View v) {
		// Passes the click to the base class first, then handles only the ids that belong to this
		// page.
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.rightLayout) { //点击右边那三个点,弹出一个popwindow,显示重命名分组,移除分组
			showGroupCategoryPopwindow();
		} else if (id == R.id.id_tv_move_group) {
			// A tap on the move button is ignored while it is disabled, which is the gray state.
			if (mIsMoveEnable) {
				gotoRemoveGroup();
			}
		} else if (id == R.id.id_tv_add_group) {
			gotoAddGroup();
		} else if (id == R.id.id_tv_new_sub_group_category) {
			showNewGroupCategoryRenameDialog();
		}
	}

	@Override
	public void dealOnItemClick(GroupCategoryCommonPojo groupCategoryCommonPojo) {
		// Items are either groups or sub-categories. Groups open the group chat with their type,
		// id and name. Sub-categories push a new fragment onto the stack.
		super.dealOnItemClick(groupCategoryCommonPojo);
		// 点击组,跳转到群聊界面
		if (groupCategoryCommonPojo.isGroup()) {
			GroupChatActivity.gotoGroupChatActi(this,
					groupCategoryCommonPojo.getGroupType(),
					groupCategoryCommonPojo.getId(),
					groupCategoryCommonPojo.getName());
		} else {// 点击子分组,压入
			jumpToNewFragment(groupCategoryCommonPojo);

		}
	}
	/**
	 * Returns null when the stack is empty or the top fragment is missing. Otherwise it returns
	 * the group codes the top list fragment reports, which the add-group picker receives.
	 */
	private List<String> getNoCancleGroupCodeList(){
		int size = mManagerUtil.getSize();
		if(size<=0){
			return null;
		}
		// Casts the top fragment to GroupCategoryListFragment, so this relies on list fragments
		// being what the stack holds.
		GroupCategoryListFragment fragmentByIndex = (GroupCategoryListFragment)mManagerUtil.getFragmentByIndex(size - 1);
		if(fragmentByIndex==null){
			PalLog.e(TAG,"getNoCancleGroupCodeList fragment->error");
			return null;
		}
		return fragmentByIndex.getGroupCodeList();
	}

	private Bundle getRootPageBundle(){
		mGotoRootPageBundle = new Bundle();
		mGotoRootPageBundle.putSerializable("group_category_common_pojo", mGroupCategoryCommonPojo);
		return mGotoRootPageBundle;
	}

	private void gotoAddGroup(){
		PalLog.d(TAG,"gotoAddGroup");
		// Request code 16 opens the picker in add mode and passes the current category and its
		// existing group codes.
		SelectGroupListActivity.gotoThisPage(this,getRootPageBundle(), 16,getNoCancleGroupCodeList());
	}

	private  Bundle getmGoToRemovePageBundle(){
		mGoToRemovePageBundle = new Bundle();
		mGoToRemovePageBundle.putSerializable("group_category_common_pojo",mGroupCategoryCommonPojo);
		return mGoToRemovePageBundle;
	}

	private void gotoRemoveGroup(){
		PalLog.d(TAG,"gotoRemoveGroup");
		// Request code 17 opens the same picker in remove mode, with no code list.
		SelectGroupListActivity.gotoThisPage(this, getmGoToRemovePageBundle(), 17,null);
	}

	public GroupCategoryPresenter getGroupCategoryPresenter(){
		// The presenter field is created lazily on first use. Its view callbacks run the dialog,
		// title and event updates for this page.
		if(groupCategoryPresenter==null){
			groupCategoryPresenter=new GroupCategoryPresenter(new GroupCategoryPresenter.GroupCategoryView() {
				@Override
				public void createGroupCategorySuccess(GroupCategoryCommonPojo pojo) {
					dismissNewGroupCategoryRenameDialog();
					// Posts an UPDATE_LOCAL refresh for the new category's parent id, so the list
					// that should show the new sub-category reloads.
					EventBus.getDefault().post(new EBRefreshBaseGroupCategory(EBRefreshBaseGroupCategory.UPDATE_LOCAL, pojo.getParentId()));

				}

				@Override
				public void createGroupCategoryFail(String s) {
					dismissNewGroupCategoryRenameDialog();
				}

				@Override
				public void getGroupCategoryListSuccess(List<GroupCategoryCommonPojo> list) {
					PalLog.d(TAG,"getGroupCategoryListSuccess");
					dismissProgressDialog();
				}

				@Override
				public void queryGroupCategorySuccess(GroupCategoryCommonPojo groupCategoryCommonPojo) {
					if(groupCategoryCommonPojo==null){
						return;
					}
					// Applies the result only if it is for the category currently shown, so a late
					// reply for a category the user has already left does not change the title.
					if(groupCategoryCommonPojo.getId().equals(mGroupCategoryCommonPojo.getId())){
						mGroupCategoryCommonPojo=groupCategoryCommonPojo;
						mGroupCategoryName=groupCategoryCommonPojo.getName();
						mGroupCategoryId=groupCategoryCommonPojo.getId();
						GroupCategoryActivity.this.setMidText(mGroupCategoryName,groupCategoryCommonPojo.getContainsGroupNumber());
					}
				}


				@Override
				public void removeGroupCategorySuceess() {
					dismissProgressDialog();
					// After removal, the group list is told to refresh, and clickBack then shows
					// the parent fragment or closes the page when this was the root category.
					EventBus.getDefault().post(new EBRefreshGroupList(1));
					clickBack();
				}

				@Override
				public void removeGroupCategoryFail() {
					dismissProgressDialog();
				}

				@Override
				public void renameGroupCategorySuccess(GroupCategoryCommonPojo pojo) {
					// Turns off the loading state before dismissing the dialog, and does both even
					// when the returned pojo is null.
					renameDialogLoding(false);
					dismissRenameDialog();
					if(pojo==null){
						PalLog.d(TAG,"renameGroupCategorySuccess mGroupCategoryCommonPojo ->error");
						return;
					}
					mGroupCategoryName = pojo.getName();
					GroupCategoryActivity.this.setMidText(mGroupCategoryName);
					// Posts an UPDATE_ITEM_NAME refresh carrying the renamed pojo, followed by a
					// group list refresh.
					EventBus.getDefault().post(new EBRefreshBaseGroupCategory(EBRefreshBaseGroupCategory.UPDATE_ITEM_NAME, pojo));
					EventBus.getDefault().post(new EBRefreshGroupList(1));
				}

				@Override
				public void renameGroupCategoryFail() {
					renameDialogLoding(false);
				}
			});
		}
		return groupCategoryPresenter;
	}

	public CategoryOperateGroupPresenter getCategoryOperateGroupPresenter(){
		if(categoryOperateGroupPresenter==null){
			// Created lazily like the category presenter. Every callback closes the progress
			// dialog, and the two failure callbacks also show a toast.
			categoryOperateGroupPresenter=new CategoryOperateGroupPresenter(new CategoryOperateGroupPresenter.GroupView() {
				@Override
				public void AddGroupSuccess(String id, List<String> specifyGroupList) {
					dismissProgressDialog();
				}

				@Override
				public void AddGroupFail() {
					dismissProgressDialog();
					CommonToast.showToast(GroupCategoryActivity.this.getString(R.string.add_fail));;
				}

				@Override
				public void removeGroupSuceess(List<String> EffectNumber) {
					dismissProgressDialog();
				}

				@Override
				public void removeGroupFail() {
					dismissProgressDialog();
					CommonToast.showToast(GroupCategoryActivity.this.getString(R.string.remove_fail));;
				}
			});
		}
		return categoryOperateGroupPresenter;
	}

	@Override
	public void updateViewJumptoNewFragment() {
		super.updateViewJumptoNewFragment();
		// After a push, the title shows the new category's name and the number of groups it
		// contains.
		setMidText(mGroupCategoryName,mGroupCategoryCommonPojo.getContainsGroupNumber());
	}

	@Override
	protected void onGetDataListBack(List<GroupCategoryCommonPojo> data) {
		// The move button becomes usable only when the loaded list has items.
		changeMoveGroupBtColorByData(data);
	}
}
