/*
 * Edit-mode page of the company app grid. It turns off network loading, shows the edit title and
 * drag hint, and makes the visible list draggable. Every move or delete in either the visible list
 * or the hidden list goes through deleteOrAddApp or modifyAppBlockMap. Each one then reports an
 * edit to the parent page through mParentPageListener. The top-right button saves the edited list
 * instead of opening a group picker.
 */
package com.pelnenex.tortatix.fragment.apps;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.pelnenex.tortatix.fragment.adapter.AppListAdapter;
import com.pelnenex.tortatix.retorfit.entity.App;
import com.pelnenex.tortatix.utils.GetAnalyUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.view.dragmove.DragMoveItemTouchCallback;

import java.util.List;

public class AppsGroupEditFragment extends BaseAppsGroupFragment {

	/**
	 * Created lazily on the first showHiddenAppList call and reused afterwards, so its delete
	 * listener is attached only once.
	 */
	private AppListAdapter mHiddenAppAdapter;

	static void notifyDataEdited(AppsGroupEditFragment appsGroupEditFragment) {
		appsGroupEditFragment.onDataEditCallback();
	}

	/**
	 * The parent may be absent, so an edit is then silently not reported.
	 */
	private void onDataEditCallback() {
		if (mParentPageListener != null) {
			mParentPageListener.onDataEdit(true);
		}
	}

	@Override
	protected void changeCurrentCompany(String newCompanyId) {
		super.changeCurrentCompany(newCompanyId);
		// A company switch counts as an edit, so the parent is told the page is dirty even if no
		// app was moved.
		onDataEditCallback();
	}

	@Override
	public void clickRightTopButton() {
		saveWebAppList();
	}

	@Override
	protected boolean ifGetAppListFromNet() {
		// Edit mode works from the lists already loaded, not a fresh network fetch.
		return false;
	}

	@Override
	protected void initCompanyAppsAdapterInEditMode() {
		// The drag callback is bound to the visible-app adapter, so only that list supports
		// reordering; the hidden list gets no touch helper.
		DragMoveItemTouchCallback itemTouchHelperCallback = new DragMoveItemTouchCallback(mShowAppAdapter);
		ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
		itemTouchHelper.attachToRecyclerView(mCompanyAppsRecyclerView);

		mShowAppAdapter.setItemMovedListener(new AppListAdapter.ItemMovedListener() {
			@Override
			public void onItemMoved(String mCurrentCompanyId, List<App> adapterDatas) {
				GetAnalyUtil.eventAction("cSettingdrag");
				// The reordered adapter data is written back to the block map before the parent is
				// notified, so a later save sees the new order.
				modifyAppBlockMap(adapterDatas);
				notifyDataEdited(AppsGroupEditFragment.this);
			}
		});

		mShowAppAdapter.setItemDeleteListener(new AppListAdapter.ItemDeleteListener() {
			@Override
			public void deleteWebApp(String mCurrentCompanyId, App app, int adapterPostion) {
				// The trailing 0 marks removal from the visible list; the hidden-list listener
				// below passes 1 for the opposite direction.
				deleteOrAddApp(mCurrentCompanyId, app, adapterPostion, 0);
				notifyDataEdited(AppsGroupEditFragment.this);
			}
		});
	}

	@Override
	protected boolean isEditMode() {
		return true;
	}

	@Override
	protected boolean isShowChangeCompanyBtn() {
		return true;
	}

	@Override
	protected void setViewGroupVisible() {
		mCompanyAppsDragToChangeOrderTextView.setVisibility(View.VISIBLE);
		mLlAllAppsCategory.setVisibility(View.GONE);
		mLlAllAppsEditTitle.setVisibility(View.VISIBLE);
		mLlAllAppsNormal.setVisibility(View.GONE);
	}

	@Override
	public void showHiddenAppList(List<App> hiddenAppList, int moveItemPosition,
			int hiddenAnimOrShowAnim) {
		if (mHiddenAppAdapter == null) {
			mHiddenAppAdapter = new AppListAdapter(getActivity());
			mHiddenAppAdapter.isEditMode(isEditMode());
			mHiddenAppAdapter.setHiddenData(true);

			mCompanyAppsHidden.setAdapter(mHiddenAppAdapter);

			mHiddenAppAdapter.setItemDeleteListener(new AppListAdapter.ItemDeleteListener() {
				@Override
				public void deleteWebApp(String mCurrentCompanyId, App app, int adapterPostion) {
					deleteOrAddApp(mCurrentCompanyId, app, adapterPostion, 1);
					notifyDataEdited(AppsGroupEditFragment.this);
				}
			});
		}

		// The company id is refreshed on every call, so deletes from a reused adapter are reported
		// against the current company.
		mHiddenAppAdapter.setCompanyId(mCurrentCompanyId);
		mHiddenAppAdapter.addList(hiddenAppList);

		// The hidden section is shown only when the list has items; an empty or null list
		// collapses it.
		if (ListUtil.isListAvailable(hiddenAppList)) {
			mLlHiddenLayout.setVisibility(View.VISIBLE);
		} else {
			mLlHiddenLayout.setVisibility(View.GONE);
		}
		// -1 means no single item moved, so the whole list is redrawn without item animation.
		if (moveItemPosition == -1) {
			mHiddenAppAdapter.notifyDataSetChanged();
			return;
		}

		// 0 animates the item leaving the hidden list and 1 animates it arriving. Any other value
		// updates the data but posts no change notice.
		if (hiddenAnimOrShowAnim == 0) {
			mHiddenAppAdapter.notifyItemRemoved(moveItemPosition);
		} else if (hiddenAnimOrShowAnim == 1) {
			mHiddenAppAdapter.notifyItemInserted(moveItemPosition);
		}
	}
}
