/*
 * A press-and-hold record button drawn as a progress ring. A touch-down waits 100 ms in
 * delayCheckStartRecord, then startRecord prepares the AbstractRecorder and starts a 10 ms polling
 * runnable. That runnable turns the time elapsed since the press into ring progress and ends the
 * recording at 60 seconds. Lifting inside the view keeps the clip, lifting outside drops it, and
 * holds under 0.6 s are rejected. Kept clips reach OnRecordStateListener.onFinish 500 ms later.
 * mRecordStatus gates new presses: a press only starts when it is RECORD_FINISHED, which reset and
 * setmIsDisable(false) restore.
 */
package com.pelnenex.tortatix.view.recordAndPlay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.tortatix.commonlib.views.DonutProgress;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.utils.PalLog;

import java.io.File;

public class AudioRecorderButton extends DonutProgress{
	private static final String TAG = "AudioRecorderButton";

	public static final int RECORD_NORMAL = 0;   //正常
	public static final int RECORD_ING = 1;		 //录音中
	public static final int RECORD_FINISHED = 5; //录音完成
	public static final int RECORD_CANCEL = 4;   //取消
	public static final int RECORD_TOO_SHORT = 3;
	public static final int BTN_DOWN = 2;
	public static final int RECORD_COMMITED = 6;
	public static final int RECORD_START_DELAY_CHECKING = 7;
	
	private static final int MSG_VOICE_CHANGED = 0x111;
	private static final int MSG_RECORD_TO_MAX_TIME = 0x112;
	
	private static final int MAX_RECORD_TIME = 60;
	private static final int RECORD_TIP_LIMIT = 45;//录音到剩余提示提醒的时间

	private int mRecordType;
	
	
	private AbstractRecorder mAudioManager;
	private AudioFocus mFocus;
	private float mTime;
	private boolean isRecording = false;//是否正在录音
	private OnRecordStateListener mOnRecordStateListener ;
	/**
	 * Set on every ACTION_DOWN, including rejected ones. It is also the zero point for mTime, so
	 * the recorded duration includes the 100 ms start delay.
	 */
	private long mLastClickMils = 0;//上次单击时间
	private long mStartRecordTime = 0;//开始录音的时间
	private long mClickInterval = 500;//单击多长时间内忽略,防止点击过快
	private Context mContext;
	private int mCircleColor; 

	/**
	 * RECORD_FINISHED doubles as the idle state: ACTION_DOWN, ACTION_MOVE and the delayed start
	 * check all compare against it, so every path that ends a gesture must leave it here or the
	 * button stops accepting presses.
	 */
	private int mRecordStatus = RECORD_FINISHED;
	
	private int mMaxAmplitudeTotal;
	
	private Handler mHandler = new Handler(Looper.getMainLooper());
	
	private boolean mIsDisable = false;
	
	public boolean isPcmRecord() {
		return mRecordType == AbstractRecorder.RECORD_CHANGE_SOUND;
	}
	
	public AudioRecorderButton(Context context) {
		this(context, null);
	}

	public AudioRecorderButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mAudioManager = AbstractRecorder.getRecorder(mRecordType);
		mFocus = new AudioFocus(mContext);
		mCircleColor = context.getResources().getColor(R.color.color_audio_record_init);
		setInitStatus();
		reset();
	}
	
	/**
	 * isRecording is derived from the new status, but RECORD_CANCEL and RECORD_FINISHED leave it
	 * untouched, so a finger that slides out and back in keeps the same recording alive. The
	 * listener hears every state, and audio focus is dropped whenever the result is not recording.
	 */
	private void changeState(int stateType) {
		mRecordStatus = stateType;
		if (stateType == RECORD_NORMAL) {
			isRecording = false;
		} else if (stateType == RECORD_ING) {
			isRecording = true;
		} else if (stateType == RECORD_TOO_SHORT) {
			isRecording = false;// 设置长度过短的标志位
			Toast.makeText(mContext, mContext.getString(R.string.record_too_short),	Toast.LENGTH_SHORT).show();
		} else if (stateType == BTN_DOWN) {
			mTime = 0;
			isRecording = true;
		}
		if (mOnRecordStateListener != null) {
			mOnRecordStateListener.onRecordState(this, stateType);
		}
		if (!isRecording) {
			mFocus.abandonAudioFocus();
		}
	}

	private boolean checkFingerInView(MotionEvent event) {
		int x = (int)event.getX();
		int y = (int)event.getY();
		int autoX = (int) event.getRawX();
		int left = getLeft();
		// Subtracting getLeft turns the reported value back into view coordinates: left 100 with x
		// and raw both 150 gives x 50. The bounds below include the edges at width and height.
		if (x == autoX) {// 防止部分手机出现raw和x相等的情况
			x -= left;
		}
		PalLog.d(TAG, "checkFingerInView: x=" + x + " y=" + y + "  getWidth=" + getWidth() + " getHeight()=" + getHeight());
		if (x < 0 || x > getWidth() || y < 0 || y > getHeight()) {
			return false;
		}
		return true;
	}
	
	private void delayCheckStartRecord() {
		// 1.show view status
		mRecordStatus = RECORD_START_DELAY_CHECKING;
		PalLog.e(TAG, "delayCheckStartRecord:entry!");

		// The 100 ms wait lets a quick tap or a parent intercept (ACTION_CANCEL) call reset first,
		// which sets mRecordStatus back to RECORD_FINISHED, so the check below abandons the start.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				PalLog.e(TAG, "delayCheckStartRecord:postDelayed!");
				// While disabled the status stays at RECORD_START_DELAY_CHECKING, so later presses
				// are ignored until setmIsDisable(false) restores RECORD_FINISHED.
				if (mIsDisable){
					PalLog.e(TAG, "delayCheckStartRecord:disabled!");
					return;
				}
				if (mRecordStatus != RECORD_START_DELAY_CHECKING) {
					PalLog.e(TAG, "delayCheckStartRecord:status is not in checking mRecordStatus=" + mRecordStatus);
					mRecordStatus = RECORD_FINISHED;
					return;
				}
				// 2.delay then check if status is the same
				getParent().requestDisallowInterceptTouchEvent(true);
				// Before this call the parent is barred from intercepting, so a scroll cannot take
				// the gesture away mid-recording.
				startRecord();
			}
		}, 100);
	}
	
	private void recordSucc() {
		PalLog.e(TAG, "recordSucc:mTime=" + mTime);
		// Duration and path are captured now because the timer keeps running (isRecording stays
		// true) until the delayed reset, and reset zeroes mTime.
		final float tempDuration = mTime;
		final String tempPathString = mAudioManager.getCurrentFilePath();
		mAudioManager.setmIsFileNeeded(true);
		// During the 500 ms delay mRecordStatus is not RECORD_FINISHED, so a new press is refused
		// until reset runs here. A missing or empty file is reported as a permission problem;
		// otherwise the duration is clamped to 1..60, so 0.8 becomes 1.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				reset();
				mAudioManager.release();// 释放资源
				PalLog.e(TAG, "recordSucc:tempPathString=" + tempPathString);
				if (TextUtils.isEmpty(tempPathString) || !(new File(tempPathString).exists())) {
					String string = mContext.getString(R.string.no_audio_permission);
					Toast.makeText(mContext, string, Toast.LENGTH_SHORT).show();
				}else if (null != mOnRecordStateListener) {
					mOnRecordStateListener.onFinish(tempDuration > 60 ? 60 : (tempDuration < 1 ? 1 : tempDuration), tempPathString, mRecordType);
				}
			}
		}, 500);
	}
	
	// 更新录音时长和进度，到达最长时间时结束录音
	private Runnable mGetVoiceLevelRunnable = new Runnable() {
		@Override
		public void run() {
			//1.get time
			 mMaxAmplitudeTotal = 0;
			// Integer division gives whole tenths, then seconds: 1234 ms elapsed gives 12, then
			// 1.2f.
			mTime = (System.currentTimeMillis() - mLastClickMils) / 100 / 10.0f;
			//==set progress
			setRecordProgress(mTime);
			//2.check time
			if (mTime >= 60) {
				// At the 60 s cap the clip is finished here as if released, and the runnable is
				// not reposted because isRecording is now false.
				isRecording = false;
				recordSucc();
				setInitStatus();
			}
			if (isRecording) {
				postDelayed(mGetVoiceLevelRunnable, 10);
			}
		}
	};
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		PalLog.d(TAG, "onTouchEvent:MotionEvent x=" + (int)event.getX() + " y=" + (int)event.getY()+" getRawX="+event.getRawX());
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// A press during the delayed start, an active recording or the 500 ms finish wait is
			// ignored.
			if (mRecordStatus != RECORD_FINISHED){
				PalLog.d(TAG, "onTouchEvent:MotionEvent.ACTION_DOWN entry->last record not finished! mRecordStatus="+mRecordStatus);
				break;
			}
			mFocus.requestFocus();//开始录音
			setKeepScreenOn(true);//阻止息屏
			PalLog.d(TAG, "ACTION_DOWN:entry! isRecording:" + isRecording);
			long curClickMils = System.currentTimeMillis();
			//点击间隔太短就忽略
			if (curClickMils - mLastClickMils < mClickInterval) {
				PalLog.e(TAG, "ACTION_DOWN:click too fast!");
				// A rejected press still moves mLastClickMils, so a burst of presses each under
				// 500 ms apart stays rejected.
				mLastClickMils = curClickMils;
				break;
			}
			mLastClickMils = curClickMils;
			delayCheckStartRecord();
			break;
		case MotionEvent.ACTION_MOVE:
			PalLog.d(TAG, "ACTION_MOVE isRecording:" + isRecording);
			// RECORD_CANCEL only changes the prompt; the recording continues, and ACTION_UP
			// decides by the finger position.
			if (isRecording) {
				// 设置cancel 的状态
				if (!checkFingerInView(event)) {
					PalLog.d(TAG, "ACTION_MOVE isRecording:canceling!");
					//tell user
					setCancelStatus(getResources().getString(R.string.record_release_to_cancel));
					changeState(RECORD_CANCEL);
				} else {
					//tell user
					setPressingStatus();
					changeState(RECORD_ING);
				}
			} else {
				// During the 100 ms start check the status is RECORD_START_DELAY_CHECKING, so
				// moves are ignored rather than resetting the pending start.
				if (mRecordStatus != RECORD_FINISHED){
					PalLog.d(TAG, "onTouchEvent:MotionEvent.ACTION_MOVE->last record not finished!");
					break;
				}
				//正常的设置成正常颜色
				setInitStatus();
				reset();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (mRecordStatus != RECORD_FINISHED){
				PalLog.d(TAG, "onTouchEvent:MotionEvent.ACTION_CANCEL->last record not finished! mRecordStatus="+mRecordStatus);
			}
			setKeepScreenOn(false);
			// reset sets RECORD_FINISHED, which also aborts a pending delayed start.
			reset();
			mAudioManager.cancel();//删除录音文件
			setInitStatus();//tell user
			break;
		case MotionEvent.ACTION_UP:
			PalLog.d(TAG, "ACTION_UP isRecording:" + isRecording);
			setKeepScreenOn(false);//不阻止息屏
			if (isRecording) {// 根据当前状态判断，而不是通过真实松手时的事件(也可能是ACTION_CANCEL)
				if (!checkFingerInView(event)) {//在结束录音时手指不在view上
					PalLog.d(TAG, "ACTION_UP isRecording:canceled");
					reset();
					mAudioManager.cancel();//删除录音文件
				}else if (mTime < 0.6f) {
					mAudioManager.cancel();//删除录音文件
					changeState(RECORD_TOO_SHORT);//录音过短
					// Needed because changeState left RECORD_TOO_SHORT as the status, which would
					// block the next ACTION_DOWN.
					mRecordStatus = RECORD_FINISHED;//可以开始下次录音了
				}else{//可以识别
					// isRecording stays true here, so polling continues until the delayed reset in
					// recordSucc.
					recordSucc();
				}
			}else{
				if (mRecordStatus != RECORD_FINISHED){
					PalLog.d(TAG, "onTouchEvent:MotionEvent.ACTION_UP->last record not finished! mRecordStatus="+mRecordStatus);
				}
				reset();//开始录音还没到那，就up了--单击了一下。
			}
			//tell user
			setInitStatus();
			break;
		}
		// Always consuming the event keeps MOVE and UP events coming to this view.
		return true;
	}

	
	private void setInitStatus() {
		setInit(getResources().getString(R.string.str_recorder_normal), mCircleColor);
	}

	
	private void setPressingStatus() {
		setPressingStatus(getResources().getString(R.string.record_release_to_send),mCircleColor);
	}
	
	private void startRecord() {
		// check has audio permission and recording
		boolean isPermission = mAudioManager.prepareAudio(getContext());
		PalLog.d(TAG, "has audio perssion");
		if (!isPermission) {
			reset();
			String string = mContext.getString(R.string.record_init_failed);
			Toast.makeText(mContext, string, Toast.LENGTH_SHORT).show();
		} else {
			VoiceStoper.stopOtherVoiceWhenStartRecord();
			changeState(BTN_DOWN);// 3.开始录音啦
			mStartRecordTime = System.currentTimeMillis();
			// Starts the polling loop, which reposts itself every 10 ms while isRecording holds.
			postDelayed(mGetVoiceLevelRunnable, 10);
			// tell user
			setPressingStatus();
		}
	}
	
	
	public void setmCircleColor(int mCircleColor) {
		this.mCircleColor = mCircleColor;
		setInitStatus();
	}

	public interface OnRecordStateListener {
		boolean isCanRunRecord();
		void onFinish(float seconds, String filePath, int type);
		void onRecordState(View v,int status);
	}

	public void setOnRecordStateListener(OnRecordStateListener l) {
		mOnRecordStateListener = l;
	}

	private void reset() {
		mTime = 0;
		changeState(RECORD_NORMAL);
		mRecordStatus =  RECORD_FINISHED;
	}

	public boolean isReCording() {
		return isRecording;
	}
	
	/**
	 * The recorder is replaced only when the type changes; the constructor built one for the
	 * default type 0.
	 */
	public void setRecodeType(int type) {
		if(mRecordType != type) {
			mRecordType = type;
			mAudioManager = AbstractRecorder.getRecorder(type);
		}
	}

	public int getmCircleColor() {
		return mCircleColor;
	}

	/**
	 * Re-enabling sets RECORD_FINISHED so a press can start even if a disabled delayed start left
	 * the checking status behind.
	 */
	public void setmIsDisable(boolean isDisable){
		PalLog.e(TAG, "setmIsDisable:mIsDisable="+isDisable);
		mIsDisable = isDisable;
		if (!mIsDisable){
			mRecordStatus = RECORD_FINISHED;
		}
	}
	
	public boolean ismIsDisable(){
		return mIsDisable;
	}
}
