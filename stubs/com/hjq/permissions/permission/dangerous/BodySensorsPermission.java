// Stand-in for XXPermissions' body sensors permission (com.hjq.permissions.permission.dangerous.BodySensorsPermission).
package com.hjq.permissions.permission.dangerous;

public class BodySensorsPermission extends StandardDangerousPermission {
    public BodySensorsPermission() {
        super("android.permission.BODY_SENSORS", "sensors_group", android.os.Build.VERSION_CODES.M);
    }
}
