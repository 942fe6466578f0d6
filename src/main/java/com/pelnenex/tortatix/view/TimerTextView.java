/*
 * Shows elapsed seconds as minutes:seconds. A java.util.Timer thread increments mSecond under
 * mLock once per second and sends a message to the Handler, which formats the count and sets the
 * text. startTimer replaces any running timer without resetting the count. stopTimer cancels the
 * timer and resets both the count and the text to zero.
 */
package com.pelnenex.tortatix.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pelnenex.tortatix.R;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

public class TimerTextView extends TextView {

    private Context mCon;
    private Timer mTimer;
    private MyTimerTask mTask;
    private final Object mLock = new Object();
    private int mSecond;
    /**
     * A Handler built with no arguments uses the looper of the thread that creates the view, so
     * setText runs there. For example, 125 seconds shows "02:05". Minutes are not capped, so 6000
     * seconds shows "100:00".
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int isMi = getMinute();
            int isSc = getSecond();

            String strMi = doDecimalFormat(isMi);
            String strSc = doDecimalFormat(isSc);
            setText(strMi + ":" + strSc);
        }

    };

    public TimerTextView(Context context) {
        this(context, null);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimerTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mCon = context;
        init();
    }

    private String doDecimalFormat(int number) {
        DecimalFormat df = new DecimalFormat("00");
        return df.format(number);
    }

    private int getMinute() {
        return mSecond / 60;
    }

    private int getSecond() {
        return mSecond % 60;
    }

    private void init() {
        setText(mCon.getString(R.string.call_duration_init));
    }

    public int getAllSecond() {
        return mSecond;
    }

    /**
     * Counting continues from the current mSecond. The first tick comes after 1 s and then one
     * every 1 s.
     */
    public void startTimer() {
        synchronized (mLock) {
            if (mTimer != null) {
                mTimer.cancel();
            }
            mTimer = new Timer();
            MyTimerTask task = new MyTimerTask();
            mTask = task;
            mTimer.schedule(task, 1000, 1000);
        }
    }

    public void stopTimer() {
        synchronized (mLock) {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            mTask = null;
            setText("00:00");
            mSecond = 0;
        }
        // Clears messages still queued from earlier ticks.
        handler.removeCallbacksAndMessages(null);
    }

    class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            synchronized (mLock) {
                // A task belonging to a cancelled timer may still be running. This identity check
                // stops it from counting once a later start or stop has replaced mTask.
                if (mTask != this) {
                    return;
                }
                mSecond++;
                handler.sendEmptyMessage(1);
            }
        }

    }
}
