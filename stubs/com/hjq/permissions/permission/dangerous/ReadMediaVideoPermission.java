// Stand-in for XXPermissions' read video permission (com.hjq.permissions.permission.dangerous.ReadMediaVideoPermission).
package com.hjq.permissions.permission.dangerous;

public class ReadMediaVideoPermission extends StandardDangerousPermission {
    public ReadMediaVideoPermission() {
        // Below Android 13 this counts as granted outright, whereas the library checks
        // READ_EXTERNAL_STORAGE there instead.
        super("android.permission.READ_MEDIA_VIDEO", "media_group", android.os.Build.VERSION_CODES.TIRAMISU);
    }
}
