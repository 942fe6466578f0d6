// Stand-in for XXPermissions' read images permission (com.hjq.permissions.permission.dangerous.ReadMediaImagesPermission).
package com.hjq.permissions.permission.dangerous;

public class ReadMediaImagesPermission extends StandardDangerousPermission {
    public ReadMediaImagesPermission() {
        // Below Android 13 this counts as granted outright, whereas the library checks
        // READ_EXTERNAL_STORAGE there instead.
        super("android.permission.READ_MEDIA_IMAGES", "media_group", android.os.Build.VERSION_CODES.TIRAMISU);
    }
}
