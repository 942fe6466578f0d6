// Stand-in for the XXPermissions permission interceptor the app uses: without a retry callback it passes the result
// on; with one, a denial opens a dialog offering to ask again, until the same permissions have been denied more
// than retryLimit times running, when the request is given up.
package com.hjq.permissions;

import android.app.Activity;
import android.app.AlertDialog;

import com.hjq.permissions.permission.base.IPermission;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionInterceptor implements OnPermissionInterceptor {
    private static final Map<String, Integer> DENIALS = new HashMap<>();

    private final int retryLimit;
    private final RetryCallback retryCallback;

    public interface RetryCallback {
        void onCancel();

        void onRetry();
    }

    public PermissionInterceptor() {
        this(0, null);
    }

    public PermissionInterceptor(int retryLimit, RetryCallback retryCallback) {
        this.retryLimit = retryLimit;
        this.retryCallback = retryCallback;
    }

    @Override
    public void onRequestResult(Activity activity, List<IPermission> grantedList, List<IPermission> deniedList,
                                OnPermissionCallback callback) {
        StringBuilder key = new StringBuilder();
        for (IPermission permission : deniedList) {
            key.append(permission.getPermissionName()).append(',');
        }
        if (deniedList.isEmpty() || retryCallback == null) {
            callback.onResult(grantedList, deniedList);
            return;
        }
        Integer count = DENIALS.get(key.toString());
        count = count == null ? 1 : count + 1;
        if (count > retryLimit || activity.isFinishing()) {
            DENIALS.remove(key.toString());
            callback.onResult(grantedList, deniedList);
            retryCallback.onCancel();
            return;
        }
        DENIALS.put(key.toString(), count);
        new AlertDialog.Builder(activity)
                .setMessage("Permission denied: " + PermissionDescription.labels(activity, deniedList))
                .setPositiveButton("Retry", (dialog, which) -> retryCallback.onRetry())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    DENIALS.remove(key.toString());
                    retryCallback.onCancel();
                })
                .setCancelable(false)
                .show();
    }
}
