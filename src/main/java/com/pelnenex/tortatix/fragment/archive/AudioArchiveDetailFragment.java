/*
 * Full-screen detail page for an archived voice message. It reads the duration from the message
 * body to size the progress bar. Its single play button then works as a play, pause and resume
 * toggle over the shared MediaManager player. A Handler polls the playback position every 200 ms
 * to move the progress bar. Playback is stopped and released on completion, error, exception,
 * pause of the page and destroy.
 */
package com.pelnenex.tortatix.fragment.archive;

import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.adapter.ChatRecordsAdapter;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.utils.DateUtil;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.ActionSheetDialog;
import com.pelnenex.tortatix.view.SwitchButton;
import com.pelnenex.tortatix.view.recordAndPlay.MediaManager;

public class AudioArchiveDetailFragment extends BaseArchiveDetailFragment {

	private static final int DELEY = 200;

	private SwitchButton mPlayStopButton;
	private ProgressBar mProgressBar;
	private TextView mDurationTextView;

	/**
	 * True only between a user pause and the next stop, so the button resumes the paused sound
	 * instead of restarting it.
	 */
	private boolean isPause;
	private Handler mHandler = new Handler();

	/**
	 * Reschedules itself every DELEY ms until the handler's callbacks are cleared. While nothing
	 * plays it only reschedules and leaves the bar unchanged.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			if (MediaManager.isPlaying2()) {
				int position = MediaManager.getInstance().getPosition();
				PalLog.d(TAG, "runnable sec->" + position);
				mProgressBar.setProgress(position);
			}
			mHandler.postDelayed(this, DELEY);
		}
	};

	private void audioPause() {
		MediaManager.staticPause2();
		mPlayStopButton.setUnCheckedState();
	}

	private void audioResume() {
		MediaManager.getInstance().resume();
		mPlayStopButton.setCheckedState();
	}

	private void initChatMsg() {
		PalLog.d(TAG, "initChatMsg");
		// Without a message or body the duration and progress maximum stay unset.
		if (mChatMsg == null) {
			PalLog.d(TAG, "initChatMsg mChatMsg is null");
			return;
		}
		ChatMsg.Body body = mChatMsg.getBody();
		if (body == null) {
			PalLog.d(TAG, "initChatMsg body is null");
			return;
		}
		setDuration(body.getDuration());
	}

	private void initview() {
		setContentView(R.layout.fragment_archive_audio_detail);
		mPlayStopButton = (SwitchButton) findViewById(R.id.btn_play_stop);
		mProgressBar = (ProgressBar) findViewById(R.id.progressbar);
		mDurationTextView = (TextView) findViewById(R.id.tv_duration);

		mPlayStopButton.setOnClickListener(this);
		addFullCloseView();
	}

	private void play() {
		PalLog.d(TAG, "play");
		if (mChatMsg == null) {
			PalLog.d(TAG, "play mChatMsg is null");
			return;
		}
		String filePath;
		// History messages resolve their file through the chat-record path for this room; others
		// use the body's replaced path.
		if (mChatMsg.isHistoryMsg()) {
			filePath = ChatRecordsAdapter.getFilePath(mChatMsg.getBody(), mChatroomCode);
		} else {
			filePath = mChatMsg.getBody().getReplacedFilePath();
		}
		if (TextUtils.isEmpty(filePath)) {
			PalLog.d(TAG, "play filePath is null");
			return;
		}
		// An empty path only logs, while a path whose file is missing also shows the load-failed
		// state.
		if (!FileUtils.isFileExists(filePath)) {
			PalLog.d(TAG, "play filePath not Exists");
			showLoadFailed();
			return;
		}
		// Polling starts before playback, so the bar moves from the first tick.
		startTime();
		mPlayStopButton.setCheckedState();
		MediaManager.getInstance().playSound(filePath, null, true, new MediaPlayer.OnCompletionListener() {// 播放完成。
			@Override
			public void onCompletion(MediaPlayer mp) {
				PalLog.d(TAG, "play onCompletion");
				// Completion, error and exception all go through the same reset, so the button,
				// bar and paused flag end in the same state.
				stopAudioPlaying();
			}
		}, new MediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				PalLog.d(TAG, "play OnErrorListener");
				stopAudioPlaying();
				return false;
			}
		}, new MediaManager.ExceptionListener() {
			@Override
			public void onException() {
				PalLog.d(TAG, "play ExceptionListener");
				stopAudioPlaying();
			}
		}, 0);

	}

	private void setDuration(int duration) {
		// 显示时间
		mDurationTextView.setText(DateUtil.getMS(duration));
		// The bar's maximum is duration × 1000, for example 12 gives 12000. The position read in
		// the runnable must use the same thousandths scale for the bar to fill at the end.
		mProgressBar.setMax(duration * 1000);
	}

	private void startTime() {
		PalLog.d(TAG, "startTime");
		if (mHandler != null) {
			// Clears any earlier poll, so repeated plays never run two runnables at once.
			mHandler.removeCallbacksAndMessages(null);
			mHandler.postDelayed(runnable, DELEY);
		}
	}

	private void stopAudioPlaying() {
		PalLog.d(TAG, "stopAudioPlaying");
		mPlayStopButton.setUnCheckedState();
		mProgressBar.setProgress(0);
		// Releases the shared player and stops the proximity sensor, which onResume starts again.
		MediaManager.staticRelease();
		MediaManager.staticStopProximitySensor();

		isPause = false;
	}

	@Override
	protected void initData() {
		super.initData();
		initChatMsg();
	}

	@Override
	protected void initView() {
		super.initView();
		setVerticalScreen();
		initview();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int i = v.getId();
		if (i == R.id.btn_play_stop) {
			// Checked means playing, so a tap pauses. Unchecked taps resume after a pause or start
			// a fresh play after a stop.
			if (mPlayStopButton.getChecked()) {
				audioPause();
				isPause = true;
			} else {
				if (isPause) {
					audioResume();
				} else {
					play();
				}
			}

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		stopAudioPlaying();
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
			// Nulling the handler makes startTime skip posting if it is reached after destroy.
			mHandler = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Leaving the page stops and releases playback fully, so a return starts from the
		// beginning.
		stopAudioPlaying();
	}

	@Override
	public void onResume() {
		super.onResume();
		MediaManager.getInstance().startProximitySensor();
	}

	@Override
	protected void showMoreDialog() {
		// 查看更多
		super.showMoreDialog();
		ActionSheetDialog actionSheetDialog = new ActionSheetDialog(getActivity()).builder();
		addMoreOperationForward(actionSheetDialog);
		// History previews offer archiving in the more menu; all others offer deletion, and
		// forwarding is always offered.
		if (mPreviewMode.isFromHistory()) {
			addMoreOperationArchive(actionSheetDialog);
		} else {
			addMoreOperationDelete(actionSheetDialog);
		}
		actionSheetDialog.setCancelColor(getResources().getColor(R.color.text_blue));
		actionSheetDialog.show();
	}
}
