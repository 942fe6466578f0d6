// Stand-in for XXPermissions' read user-selected media permission (com.hjq.permissions.permission.dangerous.ReadMediaVisualUserSelectedPermission).
package com.hjq.permissions.permission.dangerous;

public class ReadMediaVisualUserSelectedPermission extends StandardDangerousPermission {
    public ReadMediaVisualUserSelectedPermission() {
        super("android.permission.READ_MEDIA_VISUAL_USER_SELECTED", "media_group", android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE);
    }
}
