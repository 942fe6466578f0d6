/*
 * Single-pick variant of PhotoSelectorActivity: tapping a grid item returns it at once rather than
 * toggling a multi-selection. The chosen LocalMedia goes back as a Serializable extra under
 * "photos" with RESULT_OK, and the activity finishes.
 */
package com.photoselector.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.photoselector.model.LocalMedia;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.ArrayList;

import app.ui.ActivityUtils;

/**
 * 单张图片选择
 */
public class ScanPhotoSelectActivity extends PhotoSelectorActivity {

	@Override
	public void onItemClick(int position, LocalMedia tempModlel) {
		PalLog.d(TAG,"onItemClick position = "+position);
		// A null item logs and leaves the screen open, so no result is set.
		if (tempModlel == null) {
			PalLog.d(TAG,"onItemClick tempModlel->error");
			return;
		}
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("photos", tempModlel);
		intent.putExtras(bundle);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Hides the parent's right-side and multi-select controls and swaps in a new adapter that
		// starts with an empty list, passing this activity for all three listener arguments.
		setRightLayoutVisible(View.GONE);
		photoAdapter = new PhotoGridAdapter(getApplicationContext(),
				new ArrayList<LocalMedia>(), ActivityUtils.getScreenWidth(this), this,
				this, this,maxCount,View.GONE);
		photoGridView.setAdapter(photoAdapter);
		multiSelectLayout.setVisibility(View.GONE);
		multiSelectAction.setVisibility(View.GONE);
	}

}
