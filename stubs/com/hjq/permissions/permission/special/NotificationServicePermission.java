// Stand-in for XXPermissions' notification-listener access (com.hjq.permissions.permission.special.NotificationServicePermission):
// granted in system settings, not by a run-time request.
package com.hjq.permissions.permission.special;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.hjq.permissions.permission.base.IPermission;

public class NotificationServicePermission implements IPermission {
    @Override
    public String getPermissionName() {
        return "android.permission.NOTIFICATION_SERVICE";
    }

    @Override
    public boolean isGranted(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }
}
