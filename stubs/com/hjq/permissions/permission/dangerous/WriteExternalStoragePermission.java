// Stand-in for XXPermissions' write storage permission (com.hjq.permissions.permission.dangerous.WriteExternalStoragePermission).
package com.hjq.permissions.permission.dangerous;

public class WriteExternalStoragePermission extends StandardDangerousPermission {
    public WriteExternalStoragePermission() {
        super("android.permission.WRITE_EXTERNAL_STORAGE", "storage_group", android.os.Build.VERSION_CODES.M);
    }
}
