/*
 * Base for presenters that talk to an IBaseView. It holds the view reference; subclasses must
 * null-check it, because detach clears it while async work may still be running. It also offers
 * string, drawable and toast helpers that go through the application context, so they work without
 * a view. A request mode and request state pair, with the codes in Mode and State, lets subclasses
 * coordinate local and network loads and tell whether a request is still busy.
 */
package com.pelnenex.tortatix.presenter;

import android.graphics.drawable.Drawable;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.manager.ConfigMgr;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.utils.CommonToast;

public class BasePresenter<V extends IBaseView> {
    public boolean IS_TEST_PRESENTER = false;
    /**
     * Replaced by the subclass's simple class name, but only when ConfigMgr.IS_OPEN_LOG is on.
     */
    public String TAG = "BasePresenter";
    public int requestMode;
    public int requestState = 0;
    /**
     * Null once detach is called; callers check it before every view callback.
     */
    public V mView;

    /**
     * Request mode codes stored in requestMode: 1 local only, 2 network only, 3 both, 4 network
     * only if local has no data.
     */
    public static class Mode {
        public static final int MODE_LOACAL = 1;
        public static final int MODE_LOCAL_AND_NET = 3;
        public static final int MODE_LOCAL_IF_NODATA_NET = 4;
        public static final int MODE_NET = 2;
    }

    /**
     * Request state codes stored in requestState; 0 is the only state treated as free.
     */
    public static class State {
        public static final int STATE_FREE = 0;
        public static final int STATE_REQUESTING = 1;
        public static final int STATE_REQUEST_LOCAL_BACK = 3;
        public static final int STATE_REQUEST_NET_AND_LOCAL_BACK = 4;
        public static final int STATE_REQUEST_NET_BACK = 2;
    }

    public BasePresenter(V v) {
        this.mView = v;
        if (ConfigMgr.IS_OPEN_LOG) {
            this.TAG = getClass().getSimpleName();
        }
    }

    public void detach() {
        // Call this when the view goes away, so later async callbacks see null and skip the view.
        this.mView = null;
    }

    public static String getString(int resId, Object... formatArgs) {
        // Resolved through the application context, so the text follows application resources
        // rather than any activity.
        return MyAppApplication.getContext().getResources().getString(resId, formatArgs);
    }

    public static String getString(int resId) {
        return MyAppApplication.getContext().getResources().getString(resId);
    }

    public static Drawable getDrawable(int resId) {
        return MyAppApplication.getContext().getDrawable(resId);
    }

    protected String getNetworkErrorMsg() {
        return MyAppApplication.getAppResource().getString(R.string.network_appear_error);
    }

    protected String getParseDataBackErrorMsg() {
        return MyAppApplication.getAppResource().getString(R.string.callback_data_error);
    }

    protected void toast(String msg) {
        CommonToast.showToast(msg);
    }

    protected void toast(int resId) {
        CommonToast.showToast(resId);
    }

    // In local-and-net mode, local data is no longer delivered once the network result has come back.
    public boolean isLocalDataCanCallBack() {
        // Every mode except local-and-net always allows local delivery. For example, with mode 3,
        // state 2 blocks it, while states 1, 3 and 4 still allow it.
        if (this.requestMode != Mode.MODE_LOCAL_AND_NET) {
            return true;
        }
        int state = this.requestState;
        return state != State.STATE_REQUEST_NET_BACK;
    }

    public boolean isRequestBusy() {
        // Any non-zero state counts as busy, including the result-returned states 2, 3 and 4,
        // until setRequestStateFree is called.
        return this.requestState != State.STATE_FREE;
    }

    public void setRequestMode(int mode) {
        this.requestMode = mode;
    }

    public void setRequestState(int state) {
        this.requestState = state;
    }

    public void setRequestStateBusy() {
        setRequestState(State.STATE_REQUESTING);
    }

    public void setRequestStateFree() {
        setRequestState(State.STATE_FREE);
    }
}
