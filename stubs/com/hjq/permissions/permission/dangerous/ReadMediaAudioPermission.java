// Stand-in for XXPermissions' read audio permission (com.hjq.permissions.permission.dangerous.ReadMediaAudioPermission).
package com.hjq.permissions.permission.dangerous;

public class ReadMediaAudioPermission extends StandardDangerousPermission {
    public ReadMediaAudioPermission() {
        // Below Android 13 this counts as granted outright, whereas the library checks
        // READ_EXTERNAL_STORAGE there instead.
        super("android.permission.READ_MEDIA_AUDIO", "media_group", android.os.Build.VERSION_CODES.TIRAMISU);
    }
}
