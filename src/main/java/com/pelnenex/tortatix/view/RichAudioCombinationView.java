/*
 * Presents an inflated audio player row whose playback is carried out elsewhere through an
 * AudioPlayStateListener: a play/pause button, a seek bar, played and total times, and a loading
 * spinner. Clicks and seek-bar drags become startPlay, pause, continuePlay and notifySaveProcess
 * calls on that listener, and the owner answers by passing a state map to notifyStateChange. That
 * method posts the map through mHandler so updateView changes the widgets on the handler's thread.
 * While playing, a Timer polls MediaManager's position once a second, reports it to the listener
 * and posts it back to refresh time and seek bar; stopping or pausing cancels it.
 */
package com.pelnenex.tortatix.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.utils.DateUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.recordAndPlay.MediaManager;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.SeekParams;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class RichAudioCombinationView extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = "RichAudioCombinationView";

    /**
     * Tag values that select the styling in initStyle.
     */
    private static final String RICH_IN="in";
    private static final String RICH_OUT="out";

    /**
     * Values of the "play_state" map key; mCurrentPlayState mirrors the last one received and
     * decides what a button click does.
     */
    public static final int PLAY_STATE_STOPED = 0;
    public static final int PLAY_STATE_PAUSE = 1;
    public static final int PLAY_STATE_PALYING = 2;
    public static final int PLAY_STATE_STARTPALY = 3;

    private int mCurrentPlayState = PLAY_STATE_STOPED;

    ImageView mPlay_button;
    LinearLayout mAudio_time_layout;
    TextView mAllTime;
    TextView mPlayedTime;
    IndicatorSeekBar mSeekBar;
    ProgressBar mProgressBar;
    /**
     * Stay -1 unless initStyle matches the tag; updateView applies them to the button.
     */
    private int mPlayButtonRes=-1;
    private int mPauseButtonRes=-1;

    private AudioPlayStateListener mPlayStateListener;
    /**
     * At most one Timer is kept; startProgressTimer cancels any previous one before creating the
     * next.
     */
    private Timer mTimer = null;
    private static final int WHAT_MSG_UPDATE_PLAYEDTIME = 0;
    private static final int WHAT_MSG_UPDATE_VIEW = 1;

    /**
     * notifySaveProcess may be called from the Timer's thread as well as from the UI thread; the
     * other callbacks come from click, drag or timer start and stop handling.
     */
    public interface AudioPlayStateListener {
        void startPlay();

        void pause(int pauseAt);

        void continuePlay();

        void saveCurrentView(RichAudioCombinationView view);

        void clearCurrentView();

        void notifySaveProcess(int process);
    }

    public RichAudioCombinationView(Context context) {
        this(context, null);
    }

    public RichAudioCombinationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichAudioCombinationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        initView(context);
        initStyle();
    }

    private void initStyle(){
        // During construction a tag can only come from the layout attributes, which View's
        // constructor reads; any other tag leaves the layout's default colours and button
        // background.
        Object tag=getTag();
        if (tag instanceof String){
            String tagStr= (String) tag;
            if (TextUtils.equals(tagStr,RICH_IN)||TextUtils.equals(tagStr,RICH_OUT)){
                // 当前存的是进度条颜色
                mSeekBar.setTrackProgressColor(Color.parseColor("#c0c0c0"));
                mSeekBar.setTrackBackGroundProgressColor(Color.parseColor("#EEEEEE"));

                mPlayButtonRes=R.drawable.icon_in_rich_voice_play;
                mPauseButtonRes=R.drawable.icon_in_rich_voice_pause;
                mPlay_button.setBackgroundResource(R.drawable.icon_in_rich_voice_play);
            }
        }
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.rich_audio_play_layout, this, true);
        mPlay_button = findViewById(R.id.iv_video_operation);
        mPlay_button.setOnClickListener(this);
        mProgressBar = findViewById(R.id.progress);
        mProgressBar.setVisibility(GONE);
        mAudio_time_layout = findViewById(R.id.audio_time_layout);
        mPlayedTime = findViewById(R.id.tv_video_played_time);
        mAllTime = findViewById(R.id.tv_video_all_time);
        mSeekBar = findViewById(R.id.rich_play_seekbar);
        // The seek bar stays disabled with its thumb hidden until a pause or playing state
        // arrives.
        mSeekBar.setEnabled(false);
        mSeekBar.hideThumb(true);
        setSeekBarDragListener();
    }

    private void setSeekBarDragListener() {
        if (mSeekBar == null)
            return;

        //音频进度条拖到的位置同步到该item的音频位置
        com.warkiz.widget.OnSeekChangeListener onSeekChangeListener = new com.warkiz.widget.OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                // Grabbing the thumb pauses playback at the player's current position before the
                // drag moves the progress.
                pause(MediaManager.getInstance().getPosition());
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // Progress is in the same units as the durations, because updateView sets the
                // maximum to "all_duration"; it is reported before playback is requested again.
                int progress = seekBar.getProgress();
                if (mPlayStateListener != null) {
                    mPlayStateListener.notifySaveProcess(progress);
                }
                startPlay();
            }
        };
        mSeekBar.setOnSeekChangeListener(onSeekChangeListener);
    }

    /**
     * A Handler built with no looper binds to the thread constructing the view, so timer ticks and
     * notifyStateChange calls from other threads reach the widgets on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Object obj = null;
            if (msg == null) {
                return;
            }
            obj = msg.obj;
            switch (msg.what) {
                case WHAT_MSG_UPDATE_PLAYEDTIME:
                    // The boxed position posted by the timer task; anything else is ignored.
                    if (obj instanceof Integer) {
                        int process = (int) obj;
                        mPlayedTime.setText(DateUtil.timeParseRounded(process));
                        mSeekBar.setProgress(process);
                        PalLog.d(TAG, "current process == " + process);
                    }
                    break;
                case WHAT_MSG_UPDATE_VIEW:
                    if (obj instanceof Map) {
                        // The map is passed on as is; updateView expects Integer values under its
                        // three keys.
                        Map state = (Map) obj;
                        updateView(state);
                    }

                default:
                    break;
            }
        }
    };

    private void updateView(Map<String, Integer> state) {
        if (state == null)
            return;

        // Missing keys leave 0 durations and the stopped state, so a map with only "all_duration"
        // also resets the button and cancels the timer.
        int all = 0;
        int played = 0;
        int play_state = PLAY_STATE_STOPED;
        if (state.containsKey("all_duration"))
            all = state.get("all_duration");
        if (state.containsKey("played_duration"))
            played = state.get("played_duration");
        if (state.containsKey("play_state"))
            play_state = state.get("play_state");


        if (mAllTime != null) {
            // A negative total shows "00:00" and leaves the seek bar maximum unchanged; the played
            // time below follows the same rule.
            if (all >= 0) {
                mAllTime.setText(DateUtil.timeParseRounded(all));
                if (mSeekBar != null)
                    mSeekBar.setMax(all);
            }
            else
                mAllTime.setText("00:00");
        }

        if (mPlayedTime != null) {
            if(played >= 0) {
                mPlayedTime.setText(DateUtil.timeParseRounded(played));
                if (mSeekBar != null)
                    mSeekBar.setProgress(played);
            }
            else
                mPlayedTime.setText("00:00");
        }

        // A negative play_state changes nothing; a value above 3 is stored in mCurrentPlayState
        // but matches none of the branches below.
        if (play_state >= 0 && mPlay_button != null) {
            mCurrentPlayState = play_state;
            // Stopped and paused both show the play icon and cancel the timer; they differ in that
            // only pause lets the user drag the seek bar.
            if (play_state == PLAY_STATE_STOPED){
                mPlay_button.setBackgroundResource(mPlayButtonRes);
                mProgressBar.setVisibility(GONE);
                mSeekBar.setEnabled(false);
                mSeekBar.hideThumb(true);
                stopTimer();
            } else if (play_state == PLAY_STATE_PAUSE) {
                mPlay_button.setBackgroundResource(mPlayButtonRes);
                mSeekBar.setEnabled(true);
                mSeekBar.hideThumb(false);
                mProgressBar.setVisibility(GONE);
                stopTimer();
            } else if (play_state == PLAY_STATE_PALYING) {
                mPlay_button.setBackgroundResource(mPauseButtonRes);
                mProgressBar.setVisibility(GONE);
                mSeekBar.setEnabled(true);
                mSeekBar.hideThumb(false);
                startProgressTimer();
            } else if (play_state == PLAY_STATE_STARTPALY) {
                mSeekBar.setEnabled(false);
                mProgressBar.setVisibility(VISIBLE);
            }
        }
    }

    public void notifyStateChange(Map<String, Integer> state) {
        // May be called from any thread; the work happens later in handleMessage.
        Message msg = new Message();
        msg.what = WHAT_MSG_UPDATE_VIEW;
        msg.obj = state;
        mHandler.sendMessage(msg);
    }

    private void startProgressTimer() {
        PalLog.d(TAG, " startProgressTimer");
        // Cancelling first keeps a single timer; when one was running, this also triggers
        // clearCurrentView before saveCurrentView below.
        stopTimer();
        //定时器定时更新音频的播放进度
        mTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (mSeekBar == null) {
                    return;
                }
                // Read on the Timer's thread; the listener gets the value directly, while the
                // widgets get it through the handler.
                int position = MediaManager.getInstance().getPosition();
                if (mPlayStateListener != null) {
                    mPlayStateListener.notifySaveProcess(position);
                }
                Message message = new Message();
                message.what = WHAT_MSG_UPDATE_PLAYEDTIME;
                message.obj = position;
                mHandler.sendMessage(message);
            }
        };
        // The first tick runs at once, then every 1000 ms on the Timer's own thread. The
        // played-time text and seek bar progress go through the handler.
        mTimer.schedule(task, 0, 1000);
        // Tells the listener this view is the one currently tracking playback.
        if (mPlayStateListener != null)
            mPlayStateListener.saveCurrentView(this);
    }

    private void stopTimer() {
        PalLog.d(TAG, "stopTimer");
        // clearCurrentView is called only when a timer was actually running.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            if (mPlayStateListener != null)
                mPlayStateListener.clearCurrentView();
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch that reaches the layout itself so it does not pass to the parent;
        // the button and seek bar still receive their own touches first.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_video_operation:
                //点击播放或暂停音频
                switch (mCurrentPlayState) {
                    case PLAY_STATE_STOPED:
                        startPlay();
                        break;
                    case PLAY_STATE_PAUSE:
                        continuePlay();
                        break;
                    case PLAY_STATE_PALYING:
                        pause(MediaManager.getInstance().getPosition());
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    private void pause(int pauseAt) {
        if (mPlayStateListener != null)
            mPlayStateListener.pause(pauseAt);
    }

    private void continuePlay() {
        if (mPlayStateListener != null) {
            mPlayStateListener.continuePlay();
        }
    }

    private void startPlay() {
        if (mPlayStateListener != null)
            mPlayStateListener.startPlay();
    }

    /**
     * 当页面退出的时候修改 UI 及播放状态，停止定时器，解除监听器
     */
    public void onDestory() {
        PalLog.d(TAG, "onDestory");
        // The timer is cancelled directly here, so clearCurrentView is not called on this path.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mCurrentPlayState = PLAY_STATE_STOPED;
        mSeekBar.setProgress(0);
        mSeekBar.setMax(0);
        mProgressBar.setVisibility(GONE);
        // From here on, clicks and drags call nothing until setPlayStateListener provides a new
        // listener.
        mPlayStateListener = null;
        // Releases the shared MediaManager, so any playback through it ends along with this view.
        MediaManager.staticRelease();
    }

    public void setPlayStateListener(AudioPlayStateListener playStateListener) {
        mPlayStateListener = playStateListener;
    }

}
