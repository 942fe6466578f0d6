// Stand-in for XXPermissions' request description (com.hjq.permissions.OnPermissionDescription): tells the user
// what is asked for while the system asks.
package com.hjq.permissions;

import android.app.Activity;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

public interface OnPermissionDescription {
    void onRequestStart(Activity activity, List<IPermission> permissions);

    void onRequestEnd(Activity activity);
}
