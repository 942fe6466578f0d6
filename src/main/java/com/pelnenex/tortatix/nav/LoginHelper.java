/*
 * Process-wide singleton that holds work waiting on login. login parks an ApiRequest in waitQueue
 * and opens the login route. loginForResult runs its callback at once when the user is logged in
 * with a token, and otherwise stores the callback and opens the same route. finish must be called
 * when the login flow ends: it retries or cancels every parked request depending on the login
 * flag, then runs and clears the stored callbacks.
 */
package com.pelnenex.tortatix.nav;

import android.content.Context;
import android.text.TextUtils;

import com.pelnenex.tortatix.R;
import com.core.network.ApiRequest;
import com.velrofen.utils.UserSessionManager;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.selrovel.core.utils.AppHelper;
import com.selrovel.core.utils.ToastUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 登录跳转辅助类
 *
 */
public class LoginHelper {
    /**
     * Both are synchronized hash sets, so a request or callback equal to one already held is kept
     * only once.
     */
    private final Set<ApiRequest> waitQueue
            = Collections.synchronizedSet(new HashSet<>());
    private final Set<LoginResultCallback> mLoginResultCallbackList
            = Collections.synchronizedSet(new HashSet<>());

    private static volatile LoginHelper sInstance;

    private LoginHelper() {

    }

    private void cancel() {
        for (ApiRequest request : drainWaitQueue()) {
            request.onCancel();
        }
    }

    public static LoginHelper get() {
        if (sInstance == null) {
            synchronized (LoginHelper.class) {
                if (sInstance == null) {
                    sInstance = new LoginHelper();
                }
            }
        }
        return sInstance;
    }

    private void success() {
        for (ApiRequest request : drainWaitQueue()) {
            // Requests are re-run outside the queue's lock, so one that calls login again is
            // queued for the next finish rather than this one.
            request.retryExe(true);
        }
    }

    // Copies the waiting requests and empties the queue under its lock; callers run them outside it.
    private Set<ApiRequest> drainWaitQueue() {
        synchronized (waitQueue) {
            Set<ApiRequest> pending = new HashSet<>(waitQueue);
            waitQueue.clear();
            return pending;
        }
    }

    /**
     * 清空登录结果回调
     */
    public void clear() {
        mLoginResultCallbackList.clear();
    }

    /**
     * Stored callbacks run whether login succeeded or not, so each must check the login state
     * itself. The toast is posted 100 ms later on the app handler, while the requests are
     * cancelled right away.
     */
    public void finish(Context context) {
        if (MyAppSetting.getHasLogined(context)) {
            success();
        } else {
            // 延迟 100 毫秒后提示
            AppHelper.getHandler().postDelayed(() -> ToastUtils.showToast(AppHelper.getApplication(), "\u8bf7\u767b\u5f55\u540e\u518d\u64cd\u4f5c"), 100);
            cancel();
        }
        for (LoginResultCallback callback : mLoginResultCallbackList) {
            callback.callback();
        }
        // Clearing after the loop keeps a callback from running again on a later finish.
        mLoginResultCallbackList.clear();
    }

    public void login(Context context, ApiRequest request) {
        if (request == null) {
            return;
        }

        // The request is queued before navigating, so finish finds it when the login flow ends.
        waitQueue.add(request);

        Nav.with(context).to(context.getString(R.string.router_path_login));
    }

    public void loginForResult(Context context, LoginResultCallback loginResultCallback) {
        // This check needs both the login flag and a non-empty token, while finish checks only the
        // flag.
        if (MyAppSetting.getHasLogined(context) && !TextUtils.isEmpty(UserSessionManager.getInstance().getToken())) {
            if (loginResultCallback != null) {
                loginResultCallback.callback();
            }
        } else {
            if (loginResultCallback != null) {
                mLoginResultCallbackList.add(loginResultCallback);
            }
            Nav.with(context).to(context.getString(R.string.router_path_login));
        }
    }

    public interface LoginResultCallback {
        void callback();
    }
}
