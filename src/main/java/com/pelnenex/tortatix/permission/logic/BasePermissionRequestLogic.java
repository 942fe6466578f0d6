/*
 * Runs one permission request flow whose details come from a subclass: the list of permissions,
 * the rationale shown for each permission, and the tip shown when permissions are finally denied.
 * request() passes the list to a PermissionRequestHandler and reacts to its callbacks. While the
 * user is deciding on a permission, a delayed main-thread message shows a rationale view over the
 * activity's content. A grant or denial of that permission cancels the pending message. A final
 * grant hides the view and reports onGranted. A final denial hides the view and shows the denied
 * tip, and closing the tip reports onDenied. The view, its behavior manager and the tip handler
 * are created lazily and then reused. release() sets a flag that turns every later callback into a
 * no-op.
 */
package com.pelnenex.tortatix.permission.logic;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.FrameLayout;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.permission.handler.IPermissionRequestHandler;
import com.pelnenex.tortatix.permission.handler.PermissionInfo;
import com.pelnenex.tortatix.permission.handler.PermissionRequestCallback;
import com.pelnenex.tortatix.permission.handler.PermissionRequestHandler;
import com.pelnenex.tortatix.permission.logic.behavior.IRequestPermissionRationaleViewBehaviorManager;
import com.pelnenex.tortatix.permission.logic.behavior.RequestPermissionRationaleViewBehaviorManager;
import com.pelnenex.tortatix.permission.logic.denied.DeniedPermissionTipHandler;
import com.pelnenex.tortatix.permission.logic.denied.IDeniedPermissionTipHandler;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.List;

/**
 * Subclasses supply the permission list, the rationale for each permission and the denied-tip
 * content through the three abstract hooks.
 */
public abstract class BasePermissionRequestLogic implements IPermissionRequestLogic {

    /**
     * Milliseconds to wait before showing the rationale view. The pending show is cancelled when a
     * permission is granted or denied or on release(), so the view never flashes up for those.
     */
    private static final long DELAY_OF_SHOW_REQUEST_PERMISSION_RATIONALE_VIEW_OR_UPDATE_CONTENT = 500;
    /**
     * This is the only message type the handler receives, so removeMessages with it drops every
     * pending show, whichever permission queued it.
     */
    private static final int WHAT_SHOW_REQUEST_PERMISSION_RATIONALE_VIEW_OR_UPDATE_CONTENT = 1;
    /**
     * Built from the runtime class, so log lines carry the subclass name.
     */
    protected String TAG = getClass().getSimpleName();
    protected Activity mActivity;

    /**
     * Filled from getRequestPermissionInfoList() on the first request() call; later calls reuse it
     * without asking the subclass again.
     */
    private List<PermissionInfo> mRequestPermissionInfoList;
    private IPermissionRequestHandler mPermissionRequestHandler;
    private IDeniedPermissionTipHandler mDeniedPermissionTipHandler;

    /**
     * A single view instance; its text is replaced for each permission instead of creating a new
     * view.
     */
    private RequestPermissionRationaleView mRequestPermissionRationaleView;
    /**
     * Stays null until the rationale view is first shown, which is why release() and both final
     * callbacks check it before use.
     */
    private IRequestPermissionRationaleViewBehaviorManager mRequestPermissionRationaleViewBehaviorManager;

    /**
     * Set by release() and never reset, so an instance cannot be used again after release.
     */
    private boolean released = false;


    /**
     * A null activity throws NullPointerException here instead of failing later inside a callback.
     */
    public BasePermissionRequestLogic(Activity activity) {
        checkNotNull(activity);
        this.mActivity = activity;
        mPermissionRequestHandler = new PermissionRequestHandler();
    }

    /**
     * Bound to the main looper, so the rationale view is always built, attached and shown on the
     * UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == WHAT_SHOW_REQUEST_PERMISSION_RATIONALE_VIEW_OR_UPDATE_CONTENT) {
                // 给请求权限时，准备显示的权限赋予相应的描述，并且在需要的时候，显示相应的权限说明 view.
                Object obj = msg.obj;
                // Only a PermissionInfo payload leads to a show; any other obj is ignored.
                if (obj instanceof PermissionInfo) {
                    PermissionInfo permissionInfo = (PermissionInfo) obj;
                    // Fetches the cached view and fills it with the subclass's rationale for this
                    // permission.
                    RequestPermissionRationaleView requestPermissionRationaleView =
                            getRequestPermissionRationaleView(mActivity.getApplicationContext(), permissionInfo);
                    // Attaches the view only if it has no parent, so repeated shows do not add it
                    // twice.
                    checkAndAddRationaleViewToContentLayout(mActivity, requestPermissionRationaleView);
                    getRequestPermissionRationaleViewBehaviorManager(requestPermissionRationaleView)
                            .show(null);
                }
            }
        }
    };

    @Override
    public void release() {
        PalLog.d(TAG, "release");
        // The flag is set before the pending show is cancelled, so callbacks that arrive
        // afterwards return before they can queue or show anything.
        released = true;
        cancelDelayTaskOfShowRequestPermissionRationaleViewOrUpdateContent();
        if (mRequestPermissionRationaleViewBehaviorManager != null) {
            mRequestPermissionRationaleViewBehaviorManager.release();
        }
        if (mDeniedPermissionTipHandler != null) {
            mDeniedPermissionTipHandler.hideTip();
        }
    }

    @Override
    public final void request(final Callback callback) {
        if (mRequestPermissionInfoList == null) {
            mRequestPermissionInfoList = getRequestPermissionInfoList();
        }
        mPermissionRequestHandler.request(mActivity, mRequestPermissionInfoList, new PermissionRequestCallback() {

            @Override
            public void onGrantedOnePermission(PermissionInfo permissionInfo) {
                PalLog.d(TAG, "onGrantedOnePermission permissionInfo=" + permissionInfo);
                if (released) {
                    PalLog.d(TAG, "callback onGrantedOnePermission after invoke release");
                    return;
                }
                // Example: a wait at t=0 queues a show for t=500 ms; a grant at t=200 removes it,
                // so the rationale view never appears.
                cancelDelayTaskOfShowRequestPermissionRationaleViewOrUpdateContent();
            }

            @Override
            public void onDeniedOnePermission(PermissionInfo permissionInfo) {
                PalLog.d(TAG, "onDeniedOnePermission permissionInfo=" + permissionInfo);
                if (released) {
                    PalLog.d(TAG, "callback onDeniedOnePermission after invoke release");
                    return;
                }
                cancelDelayTaskOfShowRequestPermissionRationaleViewOrUpdateContent();
            }

            @Override
            public void onWaitForUserToGrantOrDenyPermission(PermissionInfo permissionInfo) {
                PalLog.d(TAG, "onWaitForUserToGrantOrDenyPermission permissionInfo=" + permissionInfo);
                if (released) {
                    PalLog.d(TAG, "callback onWaitForUserToGrantOrDenyPermission after invoke release");
                    return;
                }
                // Each wait queues its own message, carrying this permission's info for the show.
                executeDelayTaskOfShowRequestPermissionRationaleViewOrUpdateContent(permissionInfo);
            }

            @Override
            public void onFinalGrantedPermissions(List<PermissionInfo> permissionInfoList) {
                PalLog.d(TAG, "onFinalGrantedPermissions");
                if (released) {
                    PalLog.d(TAG, "callback onFinalGrantedPermissions after invoke release");
                    return;
                }
                // Callback may be null; the view is hidden either way.
                if (callback != null) {
                    callback.onGranted();
                }
                // The manager is still null if no rationale was ever shown, for instance when
                // every answer came within the delay.
                if (mRequestPermissionRationaleViewBehaviorManager != null) {
                    mRequestPermissionRationaleViewBehaviorManager.hide();
                }
            }

            @Override
            public void onFinalDeniedPermissions(List<PermissionInfo> permissionInfoList) {
                PalLog.d(TAG, "onFinalDeniedPermissions");
                if (released) {
                    PalLog.d(TAG, "callback onFinalDeniedPermissions after invoke release");
                    return;
                }
                if (mRequestPermissionRationaleViewBehaviorManager != null) {
                    mRequestPermissionRationaleViewBehaviorManager.hide();
                }
                // The caller hears nothing until the tip is dismissed; choosing settings and
                // cancelling both end in onDenied.
                getDeniedPermissionTipHandler().showTip(mActivity, getPermissionTipInfo(permissionInfoList), new IDeniedPermissionTipHandler.Callback() {

                    @Override
                    public void onSetting() {
                        if (callback != null) {
                            callback.onDenied();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (callback != null) {
                            callback.onDenied();
                        }
                    }
                });
            }
        });
    }

    /**
     * Message.obtain() takes a message from the system pool; msg.obj carries the permission that
     * handleMessage() will show.
     */
    private void executeDelayTaskOfShowRequestPermissionRationaleViewOrUpdateContent(PermissionInfo permissionInfo) {
        PalLog.d(TAG, "executeDelayTaskOfShowRequestPermissionRationaleViewOrUpdateContent");
        Message msg = Message.obtain();
        msg.what = WHAT_SHOW_REQUEST_PERMISSION_RATIONALE_VIEW_OR_UPDATE_CONTENT;
        msg.obj = permissionInfo;
        mHandler.sendMessageDelayed(msg, DELAY_OF_SHOW_REQUEST_PERMISSION_RATIONALE_VIEW_OR_UPDATE_CONTENT);
    }

    private void cancelDelayTaskOfShowRequestPermissionRationaleViewOrUpdateContent() {
        PalLog.d(TAG, "cancelDelayTaskOfShowRequestPermissionRationaleViewOrUpdateContent");
        mHandler.removeMessages(WHAT_SHOW_REQUEST_PERMISSION_RATIONALE_VIEW_OR_UPDATE_CONTENT);
    }

    /**
     * Created on first denial and kept, so release() can hide the tip it showed.
     */
    private IDeniedPermissionTipHandler getDeniedPermissionTipHandler() {
        if (mDeniedPermissionTipHandler == null) {
            mDeniedPermissionTipHandler = new DeniedPermissionTipHandler();
        }
        return mDeniedPermissionTipHandler;
    }

    /**
     * The view is built once, with the first context passed; later calls only swap its text. A
     * null rationale from the subclass keeps the previous text.
     */
    private RequestPermissionRationaleView getRequestPermissionRationaleView(Context context, PermissionInfo permissionInfo) {
        if (mRequestPermissionRationaleView == null) {
            mRequestPermissionRationaleView = new RequestPermissionRationaleView(context);
        }
        RequestPermissionRationale requestPermissionRationale = getRequestPermissionRationale(permissionInfo);
        mRequestPermissionRationaleView.setRequestPermissionRationale(requestPermissionRationale);
        return mRequestPermissionRationaleView;
    }

    /**
     * The manager wraps the view passed on the first call and runs init() only then; this holds
     * because the view itself is a single cached instance.
     */
    private IRequestPermissionRationaleViewBehaviorManager getRequestPermissionRationaleViewBehaviorManager(RequestPermissionRationaleView requestPermissionRationaleView) {
        if (mRequestPermissionRationaleViewBehaviorManager == null) {
            mRequestPermissionRationaleViewBehaviorManager = new RequestPermissionRationaleViewBehaviorManager(requestPermissionRationaleView);
            mRequestPermissionRationaleViewBehaviorManager.init();
        }
        return mRequestPermissionRationaleViewBehaviorManager;
    }

    private static void checkNotNull(Object object) {
        if (object == null) {
            throw new NullPointerException();
        }
    }

    /**
     * Adds the view to the activity's android.R.id.content layout at full width, with its height
     * wrapping its content.
     */
    private void checkAndAddRationaleViewToContentLayout(Activity activity, RequestPermissionRationaleView requestPermissionRationaleView) {
        if (requestPermissionRationaleView.getParent() == null) {
            FrameLayout contentLayout = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
            int[] location = new int[2];
            contentLayout.getLocationOnScreen(location);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            // If the content layout already starts below the top of the screen (y > 0), no margin
            // is added; at y = 0 the view is pushed down by the dimen_60_dip resource.
            layoutParams.topMargin = location[1] > 0 ? 0 : (int) activity.getResources().getDimension(R.dimen.dimen_60_dip);
            PalLog.d(TAG, "checkAndAddRationaleViewToContentLayout:x=" + location[0] + " y=" + location[1]);
            contentLayout.addView(requestPermissionRationaleView, layoutParams);
        }
    }

    /**
     * 权限提示信息
     */
    protected abstract IDeniedPermissionTipHandler.PermissionTipInfo getPermissionTipInfo(List<PermissionInfo> permissionInfoList);

    /**
     * 要请求的权限
     */
    protected abstract List<PermissionInfo> getRequestPermissionInfoList();

    /**
     * 请求权限时，权限的描述和解释信息
     */
    protected abstract RequestPermissionRationale getRequestPermissionRationale(PermissionInfo permissionInfo);
}
