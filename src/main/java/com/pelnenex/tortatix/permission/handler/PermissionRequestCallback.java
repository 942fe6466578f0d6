/*
 * Receives the progress of a permission request: per-entry events for waiting, granted and denied,
 * then one final event for the whole list.
 */
package com.pelnenex.tortatix.permission.handler;

import java.util.List;

/**
 * A callback interface for listening to permission requests.
 */
public interface PermissionRequestCallback {

    void onWaitForUserToGrantOrDenyPermission(PermissionInfo currentNeedPermission);

    void onGrantedOnePermission(PermissionInfo currentGrantedPermission);

    void onDeniedOnePermission(PermissionInfo currentDeniedPermission);

    void onFinalGrantedPermissions(List<PermissionInfo> allNeededPermissions);

    void onFinalDeniedPermissions(List<PermissionInfo> deniedPermissionList);
}
