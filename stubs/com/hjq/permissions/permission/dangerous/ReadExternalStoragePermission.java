// Stand-in for XXPermissions' read storage permission (com.hjq.permissions.permission.dangerous.ReadExternalStoragePermission).
package com.hjq.permissions.permission.dangerous;

public class ReadExternalStoragePermission extends StandardDangerousPermission {
    public ReadExternalStoragePermission() {
        super("android.permission.READ_EXTERNAL_STORAGE", "storage_group", android.os.Build.VERSION_CODES.M);
    }
}
