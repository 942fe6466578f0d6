/*
 * Plays voice and media clips through one lazily created MediaPlayer held by a shared instance,
 * and routes the sound to headset, earpiece or speaker. A playback call resets or recreates the
 * player, sets the listeners and picks a data source (the file path with any trailing ".download"
 * removed, otherwise the Uri). It then applies the routing and prepares asynchronously, and the
 * prepared callback starts playback and seeks if needed. The wrapper overloads request audio focus
 * and wrap the callbacks so that completion, error and setup failure all abandon focus and
 * unregister the proximity sensor. The static helpers act on the shared instance only when it
 * already exists.
 */
package com.pelnenex.tortatix.view.recordAndPlay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.utils.AudioModeUtils;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import java.io.IOException;

public class MediaManager {

	private static final String TAG = "MediaManager";
	// 音频管理类
	private android.media.AudioManager mAudioManager;
	// 音频播放类
	private MediaPlayer mMediaPlayer;
	/**
	 * Set true by pause and pause2; resume checks it, so it restarts the player only after one of
	 * those calls.
	 */
	private boolean isPause;
	private PlayStateListener mStateListener;

	/**
	 * Last near/far state seen from the proximity sensor, so routing changes only when that state
	 * flips; set back to false whenever the sensor is unregistered.
	 */
	private boolean sLastProximitySensorValueNearby = false;
	private AudioFocus mFocus;
	/**
	 * Both services are taken from the application context, not from a screen.
	 */
	public MediaManager(){
		mAudioManager = (android.media.AudioManager) MyAppApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
		mFocus = new AudioFocus(MyAppApplication.getContext());
	}

	public interface GetDurationListener{
		void getDuration(int duration);
	}

	//回调播放器是否在播放音乐
	public interface PlayStateListener{
		void startPlay();    //音频开始播放
		void continuePlay(); //音频继续播放
		void pause();        //音频播放暂停
		void finishPlay();   // 播放完成时会调用
	}

	public interface ExceptionListener{
		void onException();   // 播放异常时会调用
	}

	/**
	 * 根据传入的路径，播放音乐
	 * @param filePath:音频文件路径
	 */
	public void playSound(final String filePath, final Uri uri, boolean isProximityListenerOk, MediaPlayer.OnCompletionListener onCompletionListener,
						  MediaPlayer.OnErrorListener onErrorListener, ExceptionListener exceptionListener ,
						  boolean isPlayInSpeaker, final int startPosition) {
		// Becomes true only once prepareAsync and the optional sensor registration have run
		// without throwing; the finally block uses it to call exceptionListener on any earlier
		// failure.
		boolean isFinish = false;
		isPause = false;

		try {
			// 初始化多媒体播放器
			if (mMediaPlayer == null) {
				mMediaPlayer = new MediaPlayer();
			}else {
				mMediaPlayer.reset();
			}
			boolean isPlaying = false;
			// If the state query throws IllegalStateException, the old player is dropped and a
			// fresh one is used.
			try {
				isPlaying = mMediaPlayer.isPlaying();
			}catch (IllegalStateException e){
				PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(e));
				mMediaPlayer = null;
				mMediaPlayer = new MediaPlayer();
			}
			if (isPlaying){
				mMediaPlayer.stop();
				mMediaPlayer.release();
				mMediaPlayer = null;
				mMediaPlayer = new MediaPlayer();
			}
			//设置播放类型
			mMediaPlayer.setAudioStreamType(android.media.AudioManager.STREAM_MUSIC);
			mMediaPlayer.setOnCompletionListener(onCompletionListener);
			mMediaPlayer.setOnErrorListener(onErrorListener);
			// Starts playback, notifies the state listener, then seeks; a startPosition of 0 or
			// below plays from the start.
			mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					try {
						mMediaPlayer.start();   //开始播放
						if (mStateListener != null){
							mStateListener.startPlay();
						}
						//播放到指定位置
						if (startPosition > 0) {
							mMediaPlayer.seekTo(startPosition);
						}
						PalLog.d("ChatMsgAdapter", "onPrepared");
					} catch (Exception e) {
						PalLog.d(TAG,"playSound onPrepared " + StackTrace2StringUtil.getStackMsg(e));
					}
				}
			});
			// 有文件路径时优先使用路径，否则使用uri
			PalLog.d("ChatMsgAdapter", "filePath=" + filePath);
			// A non-empty path wins over the Uri; if both are missing, no source is set,
			// prepareAsync throws, and exceptionListener is called.
			if (!TextUtils.isEmpty(filePath)){
				mMediaPlayer.setDataSource(handleDownLoadurl(filePath));
			}else {
				if (uri != null){
					mMediaPlayer.setDataSource(MyAppApplication.getContext(),uri);
				}
			}
			// Routing is chosen before preparing; a plugged-in wired headset overrides the flag.
			setSpeakerphoneOn(isPlayInSpeaker);
			mMediaPlayer.prepareAsync();  //准备播放
			// 监视播放时手机的距离感应器
			if (isProximityListenerOk) {
				startProximitySensor();
			}
			isFinish = true;
		}catch (Exception e){
			PalLog.d(TAG,StackTrace2StringUtil.getStackMsg(e));
		}finally {
			PalLog.d(TAG,"playSound playFinish = " + isFinish);
			if (!isFinish && exceptionListener != null){
				exceptionListener.onException();
			}
		}
	}

	/**
	 * Milliseconds, and only while the player is playing; otherwise 0, even when paused.
	 */
	public int getDuration() {
		if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
			return mMediaPlayer.getDuration();
		}
		return 0;
	}

	/**
	 * Reuses the shared player, so any current clip is reset; reports whole seconds, e.g. 4500 ms
	 * gives 4. An IOException reports 0, while other exceptions reach the caller.
	 */
	public void getDuration(String filePath, final MediaManager.GetDurationListener durationListener) {
		// 初始化多媒体播放器
		if (mMediaPlayer == null) {
			mMediaPlayer = new MediaPlayer();
		}else {
			mMediaPlayer.reset();
		}
		try {
			mMediaPlayer.setDataSource(filePath);
			mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					int duration = getMediaPlayer().getDuration();
					int seconds = duration / 1000;
					if (durationListener != null){
						durationListener.getDuration(seconds);
					}
				}
			});
			mMediaPlayer.prepareAsync();
		}catch (IOException e){
			PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(e));
			if (durationListener != null){
				durationListener.getDuration(0);
			}
		}
	}

	//方法的重载
	public void playSound(String filePath, Uri uri, boolean isProximityListenerOk, MediaPlayer.OnCompletionListener onCompletionListener,
						  MediaPlayer.OnErrorListener onErrorListener, ExceptionListener exceptionListener,
						  int startPosition) {
		VoiceStoper.stopOtherVoiceWhenPlayMediaInChat();
		// Focus is requested before playback; each wrapped callback below abandons it again.
		mFocus.requestFocus();
		playSound(filePath, uri, isProximityListenerOk, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Abandons focus through the shared instance and unregisters the sensor before
				// forwarding to the caller's listener.
				peekInstance().stopFocus();      //释放焦点
				stopProximitySensor();
				if (onCompletionListener != null){
					onCompletionListener.onCompletion(mp);
				}
			}
		}, new MediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				PalLog.d(TAG," playSound onError what = " + what + " extra =" + extra);
				peekInstance().stopFocus();       //释放焦点
				stopProximitySensor();
				if (onErrorListener != null){
					// The caller's return value decides whether the error counts as handled; with
					// no listener, false is returned.
					return onErrorListener.onError(mp, what, extra);
				}
				return false;
			}
		}, new ExceptionListener() {
			@Override
			public void onException() {
				peekInstance().stopFocus();
				if (exceptionListener != null){
					exceptionListener.onException();
				}
				stopProximitySensor();
			}
		},true, startPosition);
	}

	public void playSound(String filePath, Uri uri, boolean isProximityListenerOk, MediaPlayer.OnCompletionListener onCompletionListener,
						  MediaPlayer.OnErrorListener onErrorListener, ExceptionListener exceptionListener,
						  PlayStateListener stateListener, int startPosition) {
		playSound(filePath, uri, isProximityListenerOk, onCompletionListener, onErrorListener, exceptionListener, startPosition);
		// The state listener is stored after playback setup, replacing any earlier one; startPlay
		// is called from the asynchronous prepared callback.
		this.mStateListener = stateListener;
	}

	/**
	 * Removes the text from the first ".download" onward when the path ends with it, e.g.
	 * "/v/a.amr.download" gives "/v/a.amr"; null or empty input gives "".
	 */
	private String handleDownLoadurl(String url){
		if (!TextUtils.isEmpty(url)){
			if(url.endsWith(".download")){
				url = url.substring(0,url.indexOf(".download"));
			}
		}else {
			url = "";
		}
		return url;
	}

	/**
	 * 是否正在播放
	 */
	private boolean isPlaying(){
		return mMediaPlayer != null ? mMediaPlayer.isPlaying() : false;
	}

	/**
	 * Checks the static field first, so asking this never creates the instance.
	 */
	public static boolean isPlaying2(){
		if(mMediaManager == null)
			return false;
		return MediaManager.getInstance().isPlaying();
	}

	/**
	 * 是否是听筒，true：听筒 false:扬声器
	 */
	public static Boolean isProximitySensorNearby(final SensorEvent event) {
		float distance = event.values[0];
		float maxRange = event.sensor.getMaximumRange();
		PalLog.d(TAG, "Proximity sensor report [" + distance + "] , for max range [" + maxRange + "]");
		// A reading counts as near when it is below the smaller of maxRange and 4.001. With
		// maxRange 5, a reading of 3 is near and 4.5 is far; with maxRange 1, 0 is near and 1 is
		// far.
		float threshold = 4.001f;
		if (maxRange > threshold) {
			maxRange = threshold;
		}
		return distance < maxRange;
	}
	
	/**
	 * 暂停播放
	 */
	private void pause(){
		PalLog.d(TAG, "pause");
		if (mMediaPlayer != null && mMediaPlayer.isPlaying()){
			mMediaPlayer.stop();
			isPause = true;
		}
	}

	/**
	 * Uses pause rather than stop, so the position is kept for resume.
	 */
	private void pause2(){
		PalLog.d(TAG, "pause2");
		if (mMediaPlayer != null && mMediaPlayer.isPlaying()){
			mMediaPlayer.pause();
			isPause = true;
		}
	}

	/**
	 * The sensor is always unregistered; the player, pause flag, state listener and focus are
	 * cleared only if a player exists.
	 */
	private void release(){
		PalLog.d(TAG, "release");
		stopProximitySensor();
		if (mMediaPlayer != null){
			mMediaPlayer.release();
			mMediaPlayer = null;
			isPause = false;
			mStateListener = null;
			stopFocus();
		}
	}
	
	private void reset(){
		PalLog.d(TAG, "reset");
		if (mMediaPlayer != null){
			mMediaPlayer.reset();
		}
	}

	/**
	 * 将音频切换为普通模式
	 */
	private void setAudioModeNormal() {
		PalLog.d(TAG, "setAudioModeNormal SpeakerphoneOn = false");
		mAudioManager.setSpeakerphoneOn(false);
		mAudioManager.setMode(android.media.AudioManager.MODE_NORMAL);
	}

	public static void staticPause(){
		PalLog.d(TAG, "staticPause");
		if (mMediaManager == null) return;
		mMediaManager.pause();
	}

	public static void staticPause2(){
		PalLog.d(TAG, "staticPause2");
		if (mMediaManager == null) return;
		mMediaManager.pause2();
	}

	public static void staticRelease(){   //释放
		PalLog.d(TAG, "staticRelease");
		if (mMediaManager == null) return;
		mMediaManager.release();
	}
	
	public static void staticReset(){
		PalLog.d(TAG, "staticReset");
		if (mMediaManager == null) return;
		mMediaManager.reset();
	}
	
	public static void staticStop(){
		PalLog.d(TAG, "staticStop");
		if (mMediaManager == null) return;
		mMediaManager.stop();
	}

	public static void staticStopFocus(){
		PalLog.d(TAG, "staticStopFocus");
		if (mMediaManager == null) return;
		mMediaManager.stopFocus();
	}

	public static void staticStopProximitySensor(){
		if (mMediaManager == null) return;
		mMediaManager.stopProximitySensor();
	}

	/**
	 * Created by getInstance; until then the static helpers do nothing.
	 */
	private static  MediaManager mMediaManager;

	private static MediaManager peekInstance(){
		return mMediaManager;
	}

	/**
	 * Notifies the listener with pause but leaves isPause false, so resume will not restart this
	 * player.
	 */
	private void stop(){
		PalLog.d(TAG, "stop");
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
			if(mStateListener != null){
				mStateListener.pause();
			}
			try {
				mMediaManager.stopFocus();
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * 获取播放器实例
	 */
	public static MediaManager getInstance() {
		if (mMediaManager == null){
			mMediaManager = new MediaManager();
		}
		return mMediaManager;
	}

	private MediaPlayer getMediaPlayer(){
		return  mMediaPlayer;
	}

	@SuppressLint("InlinedApi")
	public void setSpeakerphoneOn(boolean on) {
		PalLog.d(TAG, "setSpeakerphoneOn on = " + on);
		if (mAudioManager.isWiredHeadsetOn()) {
			changeToHeadset();
		} else {
			if(on){
				changeToSpeaker();
			}else {
				changeToReceiver();
			}
		}
	}

	public void changeToHeadset() {
		PalLog.d(TAG, "changeToHeadset");
		mAudioManager.setSpeakerphoneOn(false);
	}

	public void changeToReceiver() {
		PalLog.d(TAG, "changeToReceiver");
		mAudioManager.setSpeakerphoneOn(false);
		// Communication mode with the speakerphone off sends the sound to the earpiece.
		mAudioManager.setMode(android.media.AudioManager.MODE_IN_COMMUNICATION);
	}

	public void changeToSpeaker() {
		PalLog.d(TAG, "changeToSpeaker");
		// The mode is set back to normal before turning on the speakerphone.
		mAudioManager.setMode(android.media.AudioManager.MODE_NORMAL);
		mAudioManager.setSpeakerphoneOn(true);
	}

	private void stopFocus() {
	   if (mFocus != null){
		   boolean result = mFocus.abandonAudioFocus();
		   PalLog.d(TAG, "stopFocus result = "+result);
	   }
	}

	/**
	 * Registered only while proximity monitoring is active for a playback; it compares each
	 * reading with the stored state.
	 */
	private SensorEventListener sProximitySensorListener = new SensorEventListener() {

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			// Events with a zero timestamp are ignored.
			if (event.timestamp == 0) {
				return;
			}
			if (isProximitySensorNearby(event) != sLastProximitySensorValueNearby) {
				sLastProximitySensorValueNearby = isProximitySensorNearby(event);
				proximityNearbyChanged();
			}
		}

	};

	/**
	 * Near sends sound to the earpiece and far sends it to the speaker; a toast is shown only when
	 * far and no wired headset is plugged in. In both cases the clip then seeks back to 0, so the
	 * listener hears it from the start.
	 */
	public void proximityNearbyChanged() {
        if (sLastProximitySensorValueNearby){
        	setSpeakerphoneOn(false);
		}else {
        	setSpeakerphoneOn(true);
        	if (AudioModeUtils.isWiredHeadsetOn()){
        		return;
			}
			Toast.makeText(MyAppApplication.getContext(), MyAppApplication.getContext().getString(R.string.toast_change_speaker), Toast.LENGTH_SHORT).show();
		}
        seekTo(0);
    }

	/**
	 * Synchronized with stopProximitySensor; on devices without a proximity sensor nothing is
	 * registered and routing stays as set.
	 */
	public synchronized void startProximitySensor() {
		try {
			SensorManager sm = (SensorManager) MyAppApplication.getContext().getSystemService(Context.SENSOR_SERVICE);
			Sensor sensor = sm.getDefaultSensor(Sensor.TYPE_PROXIMITY);
			if (sensor != null) {
				sm.registerListener(sProximitySensorListener, sensor, SensorManager.SENSOR_DELAY_UI);
				PalLog.d(TAG, "Proximity sensor detected, registering");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private synchronized void stopProximitySensor() {
		try {
			SensorManager sm = (SensorManager) MyAppApplication.getContext().getSystemService(Context.SENSOR_SERVICE);
			sm.unregisterListener(sProximitySensorListener);
			// After this reset, a first reading of "far" on the next registration matches the
			// stored value and causes no change; only a first "near" switches routing.
			sLastProximitySensorValueNearby = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isSpeakerOn() {
		return mAudioManager.isSpeakerphoneOn();
	}

	/**
	 * Returns 0 when there is no player or when the position query throws.
	 */
	public int getPosition(){
		int result = 0;
		PalLog.d(TAG, "getPosition");
		if (mMediaPlayer != null){
			try {
				result = mMediaPlayer.getCurrentPosition();
			}catch (Exception e){
				PalLog.e(TAG, StackTrace2StringUtil.getStackMsg(e));
			}
		}
		return result;
	}

	public void removeStateListener(){
		if (mStateListener != null){
			mStateListener = null;
		}
	}

	//修改播放的位置
	public void seekTo(int progress){
		PalLog.d(TAG, "seekTo msec =" + progress );
		if (mMediaPlayer != null){
			mMediaPlayer.seekTo(progress);
		}else {
			PalLog.d(TAG, "seekTo mMediaPlayer->null");
		}
	}

	public void requestFocus(){
		if (mFocus != null){
			boolean result = mFocus.requestFocus();
			PalLog.d(TAG, "requestFocus result = "+result);
		}
	}

	/**
	 * Restarts only after pause or pause2 has set isPause, then notifies continuePlay.
	 */
	public void resume(){
		PalLog.d(TAG, "resume");
		if (mMediaPlayer != null && isPause){
			mMediaPlayer.start();
			isPause = false;
			if (mStateListener != null){
				mStateListener.continuePlay();
			}
		}
	}
}
