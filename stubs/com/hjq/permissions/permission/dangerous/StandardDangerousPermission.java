// Stand-in for XXPermissions' runtime permission (com.hjq.permissions.permission.dangerous.StandardDangerousPermission):
// a permission asked for at run time from the given API level on, and granted at install below it.
package com.hjq.permissions.permission.dangerous;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.hjq.permissions.permission.base.IPermission;

public class StandardDangerousPermission implements IPermission {
    private final String permissionName;
    private final String permissionGroup;
    private final int fromAndroidVersion;

    public StandardDangerousPermission(String permissionName, String permissionGroup, int fromAndroidVersion) {
        this.permissionName = permissionName;
        this.permissionGroup = permissionGroup;
        this.fromAndroidVersion = fromAndroidVersion;
    }

    /** A permission in no group. */
    public StandardDangerousPermission(String permissionName, int fromAndroidVersion) {
        this(permissionName, null, fromAndroidVersion);
    }

    @Override
    public String getPermissionName() {
        return permissionName;
    }

    @Override
    public boolean isGranted(Context context) {
        return Build.VERSION.SDK_INT < fromAndroidVersion
                || ContextCompat.checkSelfPermission(context, permissionName) == PackageManager.PERMISSION_GRANTED;
    }
}
