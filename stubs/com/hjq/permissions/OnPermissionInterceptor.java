// Stand-in for XXPermissions' result interceptor (com.hjq.permissions.OnPermissionInterceptor): decides what
// happens with a request's result before, or instead of, the callback.
package com.hjq.permissions;

import android.app.Activity;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

public interface OnPermissionInterceptor {
    void onRequestResult(Activity activity, List<IPermission> grantedList, List<IPermission> deniedList,
                         OnPermissionCallback callback);
}
