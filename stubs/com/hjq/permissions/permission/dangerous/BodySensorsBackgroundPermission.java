// Stand-in for XXPermissions' background body sensors permission (com.hjq.permissions.permission.dangerous.BodySensorsBackgroundPermission).
package com.hjq.permissions.permission.dangerous;

public class BodySensorsBackgroundPermission extends StandardDangerousPermission {
    public BodySensorsBackgroundPermission() {
        // Below Android 13 this counts as granted without a check, whereas the library checks
        // BODY_SENSORS there instead.
        super("android.permission.BODY_SENSORS_BACKGROUND", "sensors_group", android.os.Build.VERSION_CODES.TIRAMISU);
    }
}
