// Stand-in for XXPermissions' permission type (com.hjq.permissions.permission.base.IPermission).
package com.hjq.permissions.permission.base;

import android.content.Context;

public interface IPermission {
    /** The Android permission string. */
    String getPermissionName();

    boolean isGranted(Context context);
}
