/*
 * Hosts a full-screen recording screen: onCreate prepares the window, reads the size limit from
 * the launching intent, fixes the time limit and places a RecordVideoFragment in the container
 * with this activity as its listener. The fragment answers through the VideoRecordListener
 * callbacks. Cancel pops the fragment back stack. A chosen video or picture path goes into a
 * result intent under TAKE_FILE_PATH, and the activity finishes. Callers read that path back from
 * the result data with getFilePath.
 */
package com.pelnenex.tortatix.activity.smallvideo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.fragment.smallvideo.RecordVideoFragment;
import com.pelnenex.tortatix.fragment.smallvideo.VideoPlayFragment;
import com.pelnenex.tortatix.utils.PalLog;

public class RecordVideoActivity extends BaseActivity implements VideoPlayFragment.VideoRecordListener {
	private final String TAG = "RecordVideoActivity";
	public static final String RECORD_MAX_SIZE = "max_size";
	public static final String RECORD_MAX_TIME = "max_time";
	public static final String RECORD_VIDEO_PATH = "video_path";
	public static final String TAKE_FILE_PATH = "TAKE_FILE_PATH";
	private String videoPath;
	private long maxSize;
	private int maxTime;


	public static void startThisActivity(Activity activity, int request) {
		Intent intent = new Intent(activity, RecordVideoActivity.class);
		activity.startActivityForResult(intent, request);
	}

	public void getIntentData() {
		if (getIntent() != null) {
			videoPath = getIntent().getStringExtra(RECORD_VIDEO_PATH);
			// Falls back to 31457280 when the extra is absent; startThisActivity puts no extras,
			// so launches through it always get this default.
			maxSize = getIntent().getLongExtra(RECORD_MAX_SIZE, 31457280L);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Both run before super.onCreate, so full-screen mode is already in place when the base
		// setup runs.
		mIsFullScreen = true;
		hideStatusBar();
		super.onCreate(savedInstanceState);

		setTitleBarVisible(View.GONE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// initPreData and getIntentData must run before initData, because the fragment constructor
		// takes maxSize and maxTime; reordering would pass zeros.
		initPreData();
		getIntentData();
		initView();
		initListener();
		initPresenter();
		initData();
	}

	private void initPreData() {
		maxTime = 15000;
	}

	private void initView() {
		setContentView(R.layout.activity_record_video);
	}

	public void initListener() {

	}

	public void initPresenter() {

	}

	private void initData() {
		// The transaction is not added to the back stack, so popBackStack in onCancelSelect only
		// undoes transactions added later, never this one.
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new RecordVideoFragment(maxSize, maxTime, this)).commit();
	}

	public static int getDuration() {
		return 0;
	}

	public void popBackStack() {
		getSupportFragmentManager().popBackStack();
	}


	/**
	 * 获取照片文件路径
	 *
	 * @throws Exception
	 */
	public static String getFilePath(Intent data) throws Exception {
		// Throws when the intent or its extras are missing; returns null when extras exist without
		// the path key.
		if (data == null) {
			throw new Exception("intent is null");
		}
		Bundle bundle = data.getExtras();
		if (bundle == null) {
			throw new Exception("bundle is null");
		}
		return bundle.getString(RecordVideoActivity.TAKE_FILE_PATH);
	}

	public void returnPhotoPath(String imagePath) {
		PalLog.v(TAG, "returnPhotoPath");
		Intent returnData = new Intent();
		returnData.putExtra(RecordVideoActivity.TAKE_FILE_PATH, imagePath);
		// When this activity is embedded in a parent, the result is set on the parent instead.
		// 1001 separates this result from returnVideoPath's 1002; both carry the path under the
		// same key.
		if (getParent() == null) {
			setResult(1001, returnData);
		} else {
			getParent().setResult(1001,
					returnData);
		}
		finish();
	}

	public void returnVideoPath(String videoPath) {
		Intent returnData = new Intent();
		returnData.putExtra(RecordVideoActivity.TAKE_FILE_PATH, videoPath);
		if (getParent() == null) {
			setResult(1002, returnData);
		} else {
			getParent().setResult(1002,
					returnData);
		}
		finish();
	}


	@Override
	public void onCancelSelect() {
		popBackStack();
	}

	@Override
	public void onSelectUseVideo(String path) {
		returnVideoPath(path);
	}

	@Override
	public void onSelectUsePicture(String path) {
		returnPhotoPath(path);
	}
}
