/*
 * Normal browsing page of the company app grid. It fetches apps from the network and shows
 * category segments through an AppCategoryModule. It opens a group picker from the top-right
 * button. A company switch shows a progress dialog that stays until an EBSaveWebAppResult event
 * arrives on the main thread. On success, that event reloads the team list from cache.
 */
package com.pelnenex.tortatix.fragment.apps;

import android.os.Bundle;
import android.view.View;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.eventbus.apps.EBSaveWebAppResult;
import com.pelnenex.tortatix.fragment.apps.category.AppCategoryModule;
import com.pelnenex.tortatix.fragment.apps.category.AppsCategoryAdapter;
import com.pelnenex.tortatix.retorfit.entity.webapp.SegmentPojo;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.List;

import de.greenrobot.event.EventBus;

public class AppsGroupFragment extends BaseAppsGroupFragment implements AppsCategoryAdapter.OnClickItemListener{
	/**
	 * Distinguishes the first onResume from later ones, so the cache reload runs only when
	 * returning to an already shown page.
	 */
	private boolean resumed = false;
	AppCategoryModule mAppCategoryModule = null;

	@Override
	protected void changeCurrentCompany(String newCompanyId) {
		super.changeCurrentCompany(newCompanyId);
		// Guarded because getActivity can be null once the fragment is detached.
		if (isAdded()) {
			((BaseActivity) getActivity()).showProgressDialog(R.string.in_processing);
		}
	}

	@Override
	public void clickRightTopButton() {
		showSelectGroupDialog();
	}

	@Override
	protected boolean ifGetAppListFromNet() {
		return true;
	}

	@Override
	protected boolean isEditMode() {
		return false;
	}

	@Override
	protected boolean isShowChangeCompanyBtn() {
		return true;
	}


	@Override
	public void onClick(SegmentPojo segmentPojo, int pos) {
		// Both the base fragment and the category module are told of the new segment, so the list
		// and the category strip stay in step.
		changeSegment(segmentPojo);
		if (mAppCategoryModule!=null){
			mAppCategoryModule.changeSegment(segmentPojo);
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The check prevents EventBus from rejecting a second registration if onCreate runs again
		// for the same instance.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	public void onEventMainThread(EBSaveWebAppResult event) {
		PalLog.d("BaseAppsGroupFragment", "onEventMainThread EBSaveWebAppResult");

		// The dialog is dismissed whether or not the save succeeded; only the reload depends on
		// success.
		if (isAdded()) {
			((BaseActivity) getActivity()).dismissProgressDialog();
		}

		if (mWebAppPresenter != null && isAdded() && event.isSuccess()) {
			mWebAppPresenter.getTeamListFromCache(getActivity(), true, true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// On the first resume the data comes from the normal load path, so the cache reload is
		// skipped.
		if(resumed && mWebAppPresenter!=null) {
			mWebAppPresenter.getTeamListFromCache(getContext());
		}
		resumed = true;
	}

	@Override
	protected void setViewGroupVisible() {
		mCompanyAppsDragToChangeOrderTextView.setVisibility(View.GONE);
		mLlAllAppsCategory.setVisibility(View.VISIBLE);
		mLlAllAppsEditTitle.setVisibility(View.GONE);
		mLlAllAppsNormal.setVisibility(View.VISIBLE);
	}

	@Override
	protected void showAllSegmentList(List<SegmentPojo> allSegmentPojoList) {
		// With no segment chosen yet, the first one becomes the default; an empty or null list
		// leaves it null.
		if (mSelectSegment == null && ListUtil.listSize(allSegmentPojoList) > 0) {
			mSelectSegment = allSegmentPojoList.get(0);
		}
		// The module is built once and only after a segment exists, since its constructor needs
		// the selected segment.
		if (mAppCategoryModule==null){
			if (mSelectSegment!=null){
				mAppCategoryModule = new AppCategoryModule(getContext(),mSelectSegment, mLlAllAppsCategory);
				mAppCategoryModule.setItemClickListener(this);
			}
		}
		if (mAppCategoryModule != null) {
			mAppCategoryModule.onGetAllCategoryList(mSelectSegment,allSegmentPojoList);
		}
	}

	
}
