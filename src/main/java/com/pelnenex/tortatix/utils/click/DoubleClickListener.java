package com.pelnenex.tortatix.utils.click;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Tells a single click from a double click: a second click within DOUBLE_CLICK_INTERVAL gives
 * onDoubleClick; otherwise onSingleClick follows once the interval has passed.
 */
public abstract class DoubleClickListener implements View.OnClickListener {
    private static final long DOUBLE_CLICK_INTERVAL = 300;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mPendingSingleClick;

    @Override
    public void onClick(final View v) {
        if (mPendingSingleClick != null) {
            mHandler.removeCallbacks(mPendingSingleClick);
            mPendingSingleClick = null;
            onDoubleClick(v);
            return;
        }
        mPendingSingleClick = () -> {
            mPendingSingleClick = null;
            onSingleClick(v);
        };
        mHandler.postDelayed(mPendingSingleClick, DOUBLE_CLICK_INTERVAL);
    }

    public abstract void onSingleClick(View view);

    public abstract void onDoubleClick(View view);
}
