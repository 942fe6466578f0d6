/*
 * A long-press record image button backed by the shared AudioManager. The long-click listener
 * prepares recording and starts a background thread that adds 0.1 s every 100 ms and posts
 * progress and the 60 s cap to mHandler. mHandler runs those callbacks on the thread that created
 * the view. onTouchEvent ends the recording on release: outside the view or under 0.6 s discards
 * it, otherwise recordSucc hands the time and file path to AudioFinishRecorderListener. A release
 * inside the view that was not a recording is forwarded as a tap with screen coordinates.
 */
package com.pelnenex.tortatix.view.recordAndPlay;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.manager.SoundPoolMgr;
import com.pelnenex.tortatix.utils.PalLog;

/**
 * 长按录音
 */
public class AudioRecorderImageView extends ImageView {

	private static final String TAG = "AudioRecorderButton";

	public static final int RECORD_NORMAL = 0; // 按钮正常
	public static final int RECORD_ING = 1; // 按钮开始录音时
	public static final int RECORD_DONE = 2; // 完成录音

	public static final int MAX_RECORD_TIME = 60;
	public static final int BTN_DOWN = 2;

	private static final int MSG_VOICE_CHANGED = 0x111;
	private static final int MSG_RECORD_TO_MAX_TIME = 0x112;

	private AudioManager mAudioManager;
	/**
	 * Volatile so that increments from the timer thread are visible to the touch handling and to
	 * mHandler.
	 */
	private volatile float mTime;
	private volatile boolean isRecording = false;// 是否正在录音
	private OnRecordStateListener mOnRecordStateListener;
	private OnImageHeadTouchUpListener mOnImageHeadTouchUpListener;
	private AudioFinishRecorderListener mAudioFinishRecorderListener;// 只关心录音完成
	private Context mContext;

	public AudioRecorderImageView(Context context) {
		this(context, null);
	}

	public AudioRecorderImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mAudioManager = AudioManager.getInstance();
		
		// The long click is detected by ImageView's own touch handling, which onTouchEvent reaches
		// through super. The status switches to RECORD_ING before prepareAudio so the image
		// changes at once, and a failure switches it back.
		this.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				
				try {
					SoundPoolMgr.getInstance().playSoundPool();// 播放长按声音
				} catch(Exception e){
					e.printStackTrace();
				}
				
				changeState(RECORD_ING);// 3.开始录音啦
				// check has audio permission and recording
				boolean isPermission = mAudioManager.prepareAudio(context);
				PalLog.d(TAG, "has audio perssion");
				if (!isPermission) {
					String string = mContext.getString(R.string.no_audio_permission);
					Toast.makeText(mContext, string, Toast.LENGTH_SHORT).show();
					changeState(RECORD_NORMAL);
				} else {
					mTime = 0;
					isRecording = true;
					// isRecording must already be true here, or the thread's loop exits at once.
					new Thread(mGetVoiceLevelRunnable).start();
				}
				return false;
			}
		});
		changeState(RECORD_NORMAL);// setStatus
	}

	/**
	 * The listener gets the elapsed seconds truncated to an int before the image changes; only
	 * RECORD_NORMAL and RECORD_ING change the image.
	 */
	private void changeState(int stateType) {
		if (mOnRecordStateListener != null) {
			mOnRecordStateListener.onRecordState(this, stateType, (int) mTime);
		}
		if (stateType == RECORD_NORMAL) {
			setImageResource(R.drawable.feedback_btn);
		} else if (stateType == RECORD_ING) {
			setImageResource(R.drawable.feedback_btn_disable);
		}
	}

	private boolean checkFingerInView(int x, int y) {
		if (x < 0 || x > getWidth() || y < 0 || y > getHeight()) {
			return false;
		}
		return true;
	}

	/**
	 * The path is read before release, so the listener gets the clip just finished. The image is
	 * reset by hand because changeState sets no image for RECORD_DONE.
	 */
	private void recordSucc() {
		isRecording = false;
		if (null != mAudioFinishRecorderListener) {
			mAudioFinishRecorderListener.onFinish(mTime,
					mAudioManager.getCurrentFilePath());
		}
		mAudioManager.release();// 释放资源
		changeState(RECORD_DONE);
		setImageResource(R.drawable.feedback_btn); //完成录音了
		Toast.makeText(mContext, R.string.tucao_recorde_success, Toast.LENGTH_SHORT).show();
	}

	private void reset() {
		isRecording = false;
		mTime = 0;
		changeState(RECORD_NORMAL);
	}

	public boolean isReCording() {
		return isRecording;
	}

	// 录音计时线程，每100ms累加时长并通知主线程
	private Runnable mGetVoiceLevelRunnable = new Runnable() {
		@Override
		public void run() {
			// Each pass sleeps 100 ms and adds 0.1, so the 60 s cap arrives after about 600
			// passes. Clearing isRecording from another thread ends the loop after the current
			// sleep.
			while (isRecording) {
				try {
					Thread.sleep(100);
					PalLog.d(TAG, "mTime=" + mTime);
					mTime += 0.1f;
					mHandler.sendEmptyMessage(MSG_VOICE_CHANGED);// 0x111
					if (mTime >= MAX_RECORD_TIME) {
						mHandler.sendEmptyMessage(MSG_RECORD_TO_MAX_TIME);
						isRecording = false;
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	};
	/**
	 * The default constructor binds to the creating thread's looper, so listener calls and
	 * recordSucc run where the view can be touched.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_VOICE_CHANGED:
				if (mOnRecordStateListener != null) {
					mOnRecordStateListener.onRecordState(null, RECORD_ING,
							(int) mTime);
				}
				break;
			case MSG_RECORD_TO_MAX_TIME:
				recordSucc();
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			PalLog.d(TAG, "ACTION_DOWN");
			// A new press zeroes mTime so a tap is not blocked by the time left over from an
			// earlier capped recording.
			mTime = 0;
			if (null != mOnRecordStateListener) {
				mOnRecordStateListener.onRecordState(this, BTN_DOWN, 0);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			PalLog.d(TAG, "ACTION_MOVE");
			if (isRecording) {
				if (!checkFingerInView(x, y)) {
					reset();
					mAudioManager.cancel();
					changeState(RECORD_NORMAL);// reset setStatus
					isRecording = false;
					Toast.makeText(mContext, R.string.cancel,
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (isRecording) {
				reset();
				mAudioManager.cancel();
				changeState(RECORD_NORMAL);// reset setStatus
				Toast.makeText(mContext, R.string.cancel, Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case MotionEvent.ACTION_UP:
			PalLog.d(TAG, "ACTION_UP");
			if (isRecording) {// 断定是否为录音状态
				// Cleared first so the timer thread's loop ends after its current sleep.
				isRecording = false;
				if (!checkFingerInView(x, y)) {
					reset();
					mAudioManager.cancel();
					changeState(RECORD_NORMAL);// reset setStatus
					Toast.makeText(mContext, R.string.cancel,
							Toast.LENGTH_SHORT).show();
				} else if (mTime < 0.6f) {
					mAudioManager.cancel();
					changeState(RECORD_NORMAL);
				} else {
					recordSucc();
				}
				break;
			} else if (mTime < MAX_RECORD_TIME && checkFingerInView(x, y)) {
				int rawX = (int) event.getRawX();
				int rawY = (int) event.getRawY();
				if (null != mOnImageHeadTouchUpListener) {
					mOnImageHeadTouchUpListener.onTouchUp(rawX, rawY);
				}
			}
			break;
		}
		// Calling super keeps ImageView's long-click detection running.
		return super.onTouchEvent(event);
	}

	public interface OnImageHeadTouchUpListener {
		void onTouchUp(int x, int y);
	}

	public interface OnRecordStateListener {
		public void onRecordState(View v, int status, int audioTime);
	}

	public interface AudioFinishRecorderListener {
		void onFinish(float seconds, String filePath);
	}

	public void setOnRecordStateListener(OnRecordStateListener l) {
		mOnRecordStateListener = l;
	}

	public void setOnImageHeadTouchUpListener(OnImageHeadTouchUpListener l) {
		mOnImageHeadTouchUpListener = l;
	}

	public void setAudioFinishRecorderListener(AudioFinishRecorderListener l) {
		mAudioFinishRecorderListener = l;
	}
}
