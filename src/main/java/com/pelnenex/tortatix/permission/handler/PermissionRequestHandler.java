/*
 * Requests a list of permissions one entry at a time. Each entry is checked first: if it is
 * already held it is reported as granted at once, and otherwise it is requested from the user
 * through PermissionRequestUtils. After a prompt, the grant or reject callback resumes the walk at
 * the next index through continueTraversal. Denied entries are collected in one list that is
 * shared across the whole walk. When the index passes the end, the callback gets either the denied
 * entries or the full list as the final result.
 */
package com.pelnenex.tortatix.permission.handler;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.PermissionRequestUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionRequestHandler implements IPermissionRequestHandler {

    private static final String TAG = "PermissionRequestHandler";

    @Override
    public void request(Context context, List<PermissionInfo> permissionInfoList, PermissionRequestCallback callback) {
        // A null context or list throws NullPointerException at once; a null callback is allowed
        // and only silences the events.
        checkNotNull(context);
        checkNotNull(permissionInfoList);

        int listSize = ListUtil.listSize(permissionInfoList);
        // An empty list counts as fully granted: the same empty list goes to
        // onFinalGrantedPermissions.
        if (listSize == 0) {
            PalLog.e(TAG, "request permissionInfoList size is 0");
            if (callback != null) {
                callback.onFinalGrantedPermissions(permissionInfoList);
            }
            return;
        }
        // The denied list created here is shared and appended to by every later step of this walk.
        traversalRequestPermission(context, permissionInfoList, 0, new ArrayList<>(), callback);

    }

    /**
     * Used to continue traversing execution requests for permissions.
     */
    static void continueTraversal(PermissionRequestHandler permissionRequestHandler,
                                  Context context,
                                  List<PermissionInfo> permissionInfoList,
                                  int nextTraversalIndex,
                                  List<PermissionInfo> deniedPermissionInfoList,
                                  PermissionRequestCallback callback) {
        // Lets the asynchronous grant and reject callbacks resume the walk on the handler that
        // started it.
        permissionRequestHandler.traversalRequestPermission(context,
                permissionInfoList,
                nextTraversalIndex,
                deniedPermissionInfoList,
                callback);
    }


    /**
     * Traversal permission list to ask for permissions.
     *
     * @param context                The context; must be an Activity when a permission has to be requested.
     * @param permissionInfoList     This is the list of permissions requested this time.
     * @param currentTraversalIndex  Current index of permission list.
     * @param deniedPermissionInfoList A list of denied permissions.
     * @param callback               A callback interface for listening to current permission requests.
     */
    private void traversalRequestPermission(Context context, List<PermissionInfo> permissionInfoList,
                                            int currentTraversalIndex,
                                            List<PermissionInfo> deniedPermissionInfoList,
                                            PermissionRequestCallback callback) {
        if (currentTraversalIndex >= ListUtil.listSize(permissionInfoList)) {
            // current traversal index is larger than or equal list size
            // call final request result
            checkAndCallbackFinalRequestResult(permissionInfoList, deniedPermissionInfoList,
                    callback);
            return;
        }


        final int nextTraversalIndex = currentTraversalIndex + 1;
        final PermissionInfo permissionInfo = permissionInfoList.get(currentTraversalIndex);
        // Null entries are skipped with no event and are not counted as denied.
        if (permissionInfo == null) {
            traversalRequestPermission(context,
                    permissionInfoList,
                    nextTraversalIndex,
                    deniedPermissionInfoList,
                    callback);
            return;
        }
        // Held entries are reported without a prompt, and each one recurses directly, so a long
        // run of held entries deepens the stack by one frame each.
        if (checkHasPermissions(context, permissionInfo)) {

            if (callback != null) {
                callback.onGrantedOnePermission(permissionInfo);
            }
            traversalRequestPermission(context,
                    permissionInfoList,
                    nextTraversalIndex,
                    deniedPermissionInfoList,
                    callback);
            return;
        }

        // in waiting status currently
        if (callback != null) {
            callback.onWaitForUserToGrantOrDenyPermission(permissionInfo);
        }


        // Collect the permissions to request
        String[] permissionGroupArray = null;
        // PermissionInfo sets its type only in its constructors, to one of these two values, so
        // one branch always fills the array.
        if (permissionInfo.getType() == PermissionInfo.Type.PERMISSION) {
            String permission = permissionInfo.getPermission();
            permissionGroupArray = new String[]{permission};
        } else if (permissionInfo.getType() == PermissionInfo.Type.PERMISSION_GROUP) {
            permissionGroupArray = permissionInfo.getPermissionGroupArray();
        }

        // Because of this cast, the context must be an Activity whenever a permission is missing;
        // any other context throws ClassCastException here.
        PermissionRequestUtils.requestPermissions((Activity) context, permissionGroupArray, new PermissionRequestUtils.OnPermissionListener() {
            @Override
            public void gotPermissions() {

                if (callback != null) {
                    callback.onGrantedOnePermission(permissionInfo);
                }

                continueTraversal(PermissionRequestHandler.this, context, permissionInfoList,
                        nextTraversalIndex, deniedPermissionInfoList, callback);
            }

            @Override
            public void rejectPermissions(List<String> permissionList) {
                // The whole entry is recorded as denied even if only part of a group was rejected;
                // permissionList is not used.
                deniedPermissionInfoList.add(permissionInfo);
                if (callback != null) {
                    callback.onDeniedOnePermission(permissionInfo);
                }

                continueTraversal(PermissionRequestHandler.this, context, permissionInfoList,
                        nextTraversalIndex, deniedPermissionInfoList, callback);
            }

            @Override
            public boolean showDialog(Activity activity, PermissionRequestUtils.Request request) {
                //不显示提示框
                return false;
            }
        });
    }


    private void checkAndCallbackFinalRequestResult(List<PermissionInfo> permissionInfoList,
                                                    List<PermissionInfo> deniedPermissionInfoList,
                                                    PermissionRequestCallback callback) {

        // With no callback, the walk still prompts for every missing permission but delivers no
        // result.
        if (callback == null) {
            return;
        }

        // One denied entry is enough for the denied outcome, which receives only the denied
        // entries; otherwise the full requested list, null entries included, is reported as
        // granted.
        if (ListUtil.isListAvailable(deniedPermissionInfoList)) {
            callback.onFinalDeniedPermissions(deniedPermissionInfoList);
        } else {
            callback.onFinalGrantedPermissions(permissionInfoList);
        }
    }


    /**
     * A group counts as held only if every permission in it is granted.
     */
    public static boolean checkHasPermissions(Context context, PermissionInfo permissionInfo) {
        checkNotNull(context);
        checkNotNull(permissionInfo);

        List<String> results = new ArrayList<>();
        if (permissionInfo.getType() == PermissionInfo.Type.PERMISSION) {
            results.add(permissionInfo.getPermission());
        } else if (permissionInfo.getType() == PermissionInfo.Type.PERMISSION_GROUP) {
            results.addAll(Arrays.asList(permissionInfo.getPermissionGroupArray()));
        }
        String[] resultArray = results.toArray(new String[0]);
        return checkPermission(context, resultArray);
    }

    private static void checkNotNull(final Object parameter) {
        if (parameter == null) {
            throw new NullPointerException();
        }
    }

    public static boolean checkPermission(Context context, String[] permissions) {
        //如果传递的权限为空，则表示不需要申请权限，因此直接返回true

        if ((permissions == null) || (permissions.length == 0)) {
            // An empty group array therefore counts as already held and never prompts.
            return true;
        }
        boolean result = true;
        //遍历每一个申请的权限，这里只要有一个没有
        //请求到，则表明没有权限
        for (String permission : permissions) {
            // The && short-circuits, so after the first missing permission the rest are not
            // checked: granted, missing, anything gives true, false, false.
            result = result && (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, permission));
        }

        return result;
    }
}
