// Stand-in for XXPermissions' all-files access permission (com.hjq.permissions.permission.special.ManageExternalStoragePermission):
// granted in system settings, not by a run-time request.
package com.hjq.permissions.permission.special;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.hjq.permissions.permission.base.IPermission;

public class ManageExternalStoragePermission implements IPermission {
    @Override
    public String getPermissionName() {
        return "android.permission.MANAGE_EXTERNAL_STORAGE";
    }

    @Override
    public boolean isGranted(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        // Below Android 11 only write access is checked, whereas the library also requires read
        // access there.
        return ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")
                == PackageManager.PERMISSION_GRANTED;
    }
}
