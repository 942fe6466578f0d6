/*
 * A LinearLayout that can take over touch dispatch. Before each event is dispatched, it asks an
 * optional listener whether to intercept. When the listener says yes, the event is pushed straight
 * into every child's onTouchEvent and the layout reports it as handled. Otherwise normal dispatch
 * applies.
 */
package com.pelnenex.tortatix.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.pelnenex.tortatix.utils.PalLog;

public class InterceptLinearLayout extends LinearLayout {
    private static final String TAG = "InterceptLinearLayout";

    public InterceptLinearLayout(Context context) {
        super(context);
    }

    public InterceptLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public InterceptLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public interface onInterceptionListener {
        boolean isCanInterception();
    }

    private onInterceptionListener monInterceptionListener;

    /**
     * With no listener set, this returns false and the layout behaves like a plain LinearLayout.
     */
    private boolean isIntercept(){
        if(null != monInterceptionListener)
            return monInterceptionListener.isCanInterception();
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(isIntercept()) {
            PalLog.e(TAG, "dispatchTouchEvent:intercept!");
            // 将事件直接交给每个子View处理
            for(int i = 0, childCount = getChildCount(); i < childCount; ++i) {
                // Every child receives the same event object in this layout's coordinates. The
                // children's own dispatchTouchEvent, touch listeners and hit testing are skipped,
                // so children outside the touch point also get it.
                View child = getChildAt(i);
                child.onTouchEvent(ev);
            }
            // Returning true keeps the rest of the gesture coming to this layout. The listener is
            // asked again on every event.
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }


    public onInterceptionListener getMonInterceptionListener() {
        return monInterceptionListener;
    }

    public void setMonInterceptionListener(onInterceptionListener monInterceptionListener) {
        this.monInterceptionListener = monInterceptionListener;
    }
}
