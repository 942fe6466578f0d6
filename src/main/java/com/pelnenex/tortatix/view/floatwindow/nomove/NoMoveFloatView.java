/*
 * Shows an inflated layout as a separate full-width window pinned to the top of the screen through
 * WindowManager, and takes it down on request or when a hosting AppCompatActivity is destroyed.
 * show() builds fresh window parameters, inflates the layout into this view and adds the view as a
 * window. hide() removes the window and unregisters the lifecycle observer. Both methods check the
 * public isFloating flag first, so a second show() or hide() in a row returns false instead of
 * acting twice.
 */
package com.pelnenex.tortatix.view.floatwindow.nomove;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

/**
 * 可绑定activity生命周期的不能移动的floatview
 */

public class NoMoveFloatView extends LinearLayout implements LifecycleObserver {

    protected static final String TAG = "NoMoveFloatView";
    public boolean isFloating = false;//是否实例化了 用于防重复实例化
    public WindowManager.LayoutParams mWindowManagerParams;
    protected Context mContext;
    /**
     * Chosen on each show() call; true switches inflation to the application context and the
     * window type to an application overlay, which on Android needs the overlay permission.
     */
    private boolean showInEvery = false;
    private WindowManager mWindowManager;
    private View mRootView;

    private FloatViewEvent mFloatViewEvent;

    public NoMoveFloatView(Context context) {
        this(context, null);
    }

    public NoMoveFloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoMoveFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initData();
    }

    public NoMoveFloatView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initData();
    }

    /**
     * Inflates with this view as parent and attachToRoot true, so the layout's views become
     * children of this LinearLayout and inflate returns this view itself rather than the layout's
     * top element.
     */
    private void addRootView(int layoutId) {

        LayoutInflater layoutInflater = LayoutInflater.from(showInEvery ? mContext.getApplicationContext() : mContext);
        // A show after a hide inflates again: the children of the earlier show go first.
        removeAllViews();
        mRootView = layoutInflater.inflate(layoutId, this);
        if (mRootView == null) {
            PalLog.d(TAG, "addView rootView is null>error!");
        }

    }

    /**
     * Registers only when the context is an AppCompatActivity; with any other context nothing
     * hides the window on destroy, so the owner has to call hide() itself.
     */
    private void initData() {
        if (mContext instanceof AppCompatActivity) {
            ((AppCompatActivity) mContext).getLifecycle().addObserver(this);
        }
    }

    private void initWindowManager() {

        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        mWindowManagerParams = new WindowManager.LayoutParams();

        if (showInEvery)
            mWindowManagerParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        // OR-ed onto the default flags: the window never takes key focus, and touches outside it
        // reach the windows behind it while this window is still told about them.
        mWindowManagerParams.flags |=

        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH// 接收窗口外的触摸事件
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL//支持其它窗口截取不到的事件Both WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE causes that touch events out of window will be sent to other window behind this window
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS 	//半透明状态栏
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;


        mWindowManagerParams.dimAmount = 0.2f;
        mWindowManagerParams.format = PixelFormat.RGBA_8888;
        mWindowManagerParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        //如果是Fill-parent或者一个准确的值你必须也设定Gravity参数为top或者left，因为这样才告诉系统为该视图使用哪一角作为起始坐标
        mWindowManagerParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mWindowManagerParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindowManagerParams.x = 0;
        mWindowManagerParams.y = 0;
    }

    public View getmRootView() {
        return mRootView;
    }

    /**
     * Returns true only when the window was actually removed; returns false when nothing is
     * floating, when no WindowManager was obtained, or when removal threw.
     */
    public boolean hide() {

        PalLog.d(TAG, "hide:entry!");

        if (!isFloating) {
            PalLog.d(TAG, "show float view is hide");
            return false;
        }

        try {

            if (mWindowManager != null) {
                mWindowManager.removeView(this);

                if (mContext instanceof AppCompatActivity) {
                    ((AppCompatActivity) mContext).getLifecycle().removeObserver(this);
                }

                PalLog.d(TAG, "hide:removed it already!");

                isFloating = false;

                return true;
            }
        } catch (Exception e) {

            // A failed removal still clears the flag, so the next show() tries a fresh add instead
            // of returning early.
            isFloating = false;

            PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(e));

        }

        return false;
    }

    /**
     * Runs when the activity's lifecycle reaches ON_DESTROY, so the window does not outlive its
     * activity; the listener is told even when hide() had nothing to remove.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroyed(LifecycleOwner owner) {
        hide();
        if (mFloatViewEvent != null) {
            mFloatViewEvent.onDismissInner();
        }
    }

    public void setFloatViewEvent(FloatViewEvent FloatViewEvent) {
        this.mFloatViewEvent = FloatViewEvent;
    }

    /**
     * Returns false with no changes while already floating; otherwise returns true only after
     * addView succeeded.
     */
    public boolean show(boolean showForEvery, int layoutId) {

        if (isFloating) {
            PalLog.d(TAG, "show float view is floating");
            return false;
        }
        this.showInEvery = showForEvery;
        try {

            initWindowManager();
            addRootView(layoutId);

            if (mWindowManager != null) {

                mWindowManager.addView(this, mWindowManagerParams);
                // hide() removed the lifecycle observer: add it again, so a destroy removes this window.
                initData();

                isFloating = true;
                return true;
            }
        } catch (Exception e) {
            PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(e));
            isFloating = false;
        }
        return false;
    }

    /**
     * Its only caller here is onActivityDestroyed, so the owner learns of a dismissal caused by
     * the activity's destruction rather than by its own hide() call.
     */
    public interface FloatViewEvent {
        void onDismissInner();
    }
}
