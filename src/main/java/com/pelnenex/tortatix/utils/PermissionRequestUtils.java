/*
 * Asks Android for runtime permissions and reports the outcome through an OnPermissionListener.
 * The generic path runs from requestPermissions through request(), which stores a Request in a
 * static map keyed by its request code and then calls Activity.requestPermissions. The result only
 * reaches the listener if the hosting Activity forwards its permission result to handleResult,
 * which looks up that code, calls gotPermissions or rejectPermissions, and removes the entry. The
 * camera, media, record and storage entry points instead hand off to IPermissionRequestLogic
 * classes and adapt their callback to the same listener. The map and the REQUEST_ID counter are
 * static, so every caller shares them.
 */
package com.pelnenex.tortatix.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.pelnenex.tortatix.permission.logic.IPermissionRequestLogic;
import com.pelnenex.tortatix.permission.logic.biz.CameraPermissionRequestLogic;
import com.pelnenex.tortatix.permission.logic.biz.MediaPermissionRequestLogic;
import com.pelnenex.tortatix.permission.logic.biz.RecordPermissionRequestLogic;
import com.pelnenex.tortatix.permission.logic.biz.StoragePermissionRequestLogic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe:权限请求工具类
 */
public class PermissionRequestUtils {
    private static final String TAG = "PermissionRequestUtils";
    //用于记录权限请求
    @SuppressLint("UseSparseArrays")
    private static Map<Integer, Request> integerRequestMap = new HashMap<>();

    /**
     * Next request code; it starts at 1 and rises by one for each requestPermissions call, so the
     * first call uses 1 and the second uses 2. It serves both as the map key and as the code the
     * system returns.
     */
    private static int REQUEST_ID = 1;

    /**
     * 请求list权限列表
     *
     * @param activity
     * @param permissions 请求的权限列表
     * @param listener    请求结果的回调
     */
    public static void requestPermissions(Activity activity, final String[] permissions,
                                          final OnPermissionListener listener) {
        // The Request takes the current REQUEST_ID, and the counter only advances after request()
        // returns, so the stored key and the code passed to the system match. The counter also
        // advances when request() exits early.
        Request request = new Request(activity, REQUEST_ID, permissions, listener);
        request(activity, request);
        REQUEST_ID++;
    }

    /**
     * 向系统申请权限
     *
     * @param activity
     * @param needPermissions  权限列表
     * @param requestPermCode  请求码
     * @return
     */
    @SuppressLint("NewApi")
    private static boolean requestPermissions(Activity activity, String[] needPermissions, int requestPermCode) {
        // Returns true without waiting for the user; the answer arrives later in the Activity's
        // permission-result callback.
        activity.requestPermissions(needPermissions, requestPermCode);
        return true;
    }

    /**
     * Only static members exist, so no instance is ever created.
     */
    private PermissionRequestUtils() {
    }

    /**
     * Package-visible bridge through which Request.request() reaches the private dispatch method.
     */
    static boolean dispatchPermissionRequest(Activity activity, String[] needPermissions, int requestPermCode) {
        return requestPermissions(activity, needPermissions, requestPermCode);
    }

    /**
     * 摄像机和媒体内容的申请
     *
     * @param activity   调用申请的Activity
     * @param permListener  相机权限申请结果回调
     */
    public static void cameraAndMediaPermissions(Activity activity, final OnPermissionListener permListener) {
        // Differs from cameraPermissions only by passing true to the logic constructor.
        CameraPermissionRequestLogic requestLogic = new CameraPermissionRequestLogic(activity, true);
        requestLogic.request(createPermissionLogicCallback(permListener));
    }
    /**
     * 摄像机展的申请
     *
     * @param activity   调用申请的Activity
     * @param permListener  相机权限申请结果回调
     */
    public static void cameraPermissions(Activity activity, final OnPermissionListener permListener) {
        CameraPermissionRequestLogic requestLogic = new CameraPermissionRequestLogic(activity);
        requestLogic.request(createPermissionLogicCallback(permListener));
    }


    /**
     * 存储卡权限检查
     * @param context
     * @return
     */
    public static boolean checkFilePermissions(Context context) {
        // Starts at true and ANDs each check, so the result is true only if both write and read
        // external storage are granted. For example, write granted and read denied gives false.
        boolean granted  = true;
        String needPermissions[] = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        for(String perm : needPermissions) {
            granted = granted && ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED;
        }
        return granted;
    }

    /**
     * 创建回调
     * @param listener
     * @return
     */
    private static IPermissionRequestLogic.Callback createPermissionLogicCallback(final OnPermissionListener listener) {
        // showDialog is never called on this path; only the two outcomes are mapped onto the
        // listener.
        return new IPermissionRequestLogic.Callback() {
            @Override
            public void onGranted() {
                listener.gotPermissions();
            }

            @Override
            public void onDenied() {
                // The logic callback does not say which permissions were refused, so the listener
                // gets an empty list.
                listener.rejectPermissions(new ArrayList<String>());
            }
        };
    }

    /**
     * 存储卡权限请求,A11+后直接回调已经有权限
     *
     * @param activity
     * @param permListener
     */
    public static void filePermissions(Activity activity, final OnPermissionListener permListener) {
        // Above Q, meaning API 30 and later, the method reports success at once without asking. A
        // null listener is tolerated only on this branch.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if (permListener != null) {
                permListener.gotPermissions();
            }
            return;
        }
        StoragePermissionRequestLogic mRequestLogic = new StoragePermissionRequestLogic(activity);
        mRequestLogic.request(createPermissionLogicCallback(permListener));
    }

    /**
     * 处理回调结果
     *
     * @param requestCode  请求码
     * @param permissions  请求权限列表
     * @param grantResults 结果列表
     */
    public static void handleResult(int requestCode, String[] permissions, int[] grantResults) {
        // Concatenating the array logs its identity string, not its contents; the loop below logs
        // each name.
        PalLog.d(TAG, "handleResult:permissions" + permissions);
        // Codes that were never stored are ignored. Because the entry is removed after handling, a
        // second result for the same code does nothing.
        if (integerRequestMap.containsKey(requestCode)) {
            Request request = integerRequestMap.get(requestCode);
            //当所有权限都被允许时回调granted()方法，反之，有权限被拒绝则回调rejected()方法
            if (Request.listenerOf(request) != null) {
                List<String> rejectedPermissions = new ArrayList<>();
                // An empty grantResults array, such as from a cancelled request, leaves granted
                // false and leads to rejectPermissions.
                boolean granted = grantResults.length > 0;
                boolean readMediaVisualUserSelectedGranted = false;
                for (int i = 0; i < permissions.length; i++) {
                    PalLog.d(TAG, "handleResult:permissions " + i + ":" + permissions[i]);
                    // Example: permissions [READ_MEDIA_IMAGES, READ_MEDIA_VISUAL_USER_SELECTED]
                    // with results [DENIED, GRANTED] give granted false, rejected
                    // [READ_MEDIA_IMAGES], and readMediaVisualUserSelectedGranted true.
                    boolean singleGranted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                    granted = singleGranted && granted;
                    if (!singleGranted) {
                        rejectedPermissions.add(permissions[i]);
                    }
                    // The permission is matched by its literal name rather than a Manifest
                    // constant.
                    if (TextUtils.equals(permissions[i], "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                        readMediaVisualUserSelectedGranted = singleGranted;
                    }
                }
                // A granted user-selected-media permission counts as success even when others in
                // the request were denied, as in the example above.
                if (granted || readMediaVisualUserSelectedGranted) {
                    Request.listenerOf(request).gotPermissions();
                } else {
                    Request.listenerOf(request).rejectPermissions(rejectedPermissions);
                }
            }
            // The entry is removed even when the listener is null.
            integerRequestMap.remove(requestCode);
        }
    }

    /**
     * 判断当前的请求列表里，是否全都有权限
     *
     * @param activity
     * @param request
     * @return
     */
    @SuppressLint("NewApi")
    private static boolean notHasPermissions(Activity activity, Request request) {
        // singleHasPermission is true when a permission is NOT granted, so hasSinglePermission
        // means at least one is missing, and hasOtherPermission means a permission other than
        // READ_MEDIA_VISUAL_USER_SELECTED is missing.
        boolean hasSinglePermission = false;
        boolean hasReadMediaVisualUserSelectedPermission = false;
        boolean hasOtherPermission = false;
        for (int i = 0; i < Request.permissionsOf(request).length; i++) {
            boolean singleHasPermission = activity.checkSelfPermission(Request.permissionsOf(request)[i]) != PackageManager.PERMISSION_GRANTED;
            hasSinglePermission = hasSinglePermission || singleHasPermission;
            if (TextUtils.equals(Request.permissionsOf(request)[i], "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                hasReadMediaVisualUserSelectedPermission = true;
            } else {
                hasOtherPermission = hasOtherPermission || singleHasPermission;
            }
        }
        // If the list contains READ_MEDIA_VISUAL_USER_SELECTED and every other permission is held,
        // no request is made, even if that permission itself is missing. Example:
        // [READ_MEDIA_IMAGES granted, READ_MEDIA_VISUAL_USER_SELECTED denied] returns false.
        if (hasReadMediaVisualUserSelectedPermission && !hasOtherPermission) {
            PalLog.d(TAG, "notHasPermissions:has READ_MEDIA_VISUAL_USER_SELECTED,and has other permission already!");
            return false;
        }
        // An empty permission array returns false, so the caller reports success at once.
        return hasSinglePermission;
    }



    /**
     * 音频录制的申请
     *
     * @param activity   调用申请的Activity
     * @param permListener  录制权限申请结果回调
     */
    public static void recordAudioPermissions(Activity activity, final OnPermissionListener permListener) {
        RecordPermissionRequestLogic requestLogic = new RecordPermissionRequestLogic(activity);
        requestLogic.request(createPermissionLogicCallback(permListener));
    }


    /**
     * The Request is stored before showDialog runs. When showDialog returns true nothing is
     * dispatched here, but the entry stays in the map, so a later call to the Request's public
     * request() still has its result delivered by handleResult.
     */
    @SuppressLint("NewApi")
    //执行真正的请求
    private static void request(Activity activity, Request request) {
        //request为空
        if (request == null) {
            // A null request returns without any callback.
            return;
        }
        //检查请求结果的回调
        if (Request.listenerOf(request) == null) {
            // With no listener, nothing is stored or requested.
            return;
        }
        //未申明权限为空
        if (Request.permissionsOf(request) == null) {
            // A null permission array returns silently and the listener is never called.
            return;
        }
        //检查未申明权限为空全都有权限
        if (notHasPermissions(activity, request)) {
            //将未获取权限申请记录起来
            integerRequestMap.put(Request.requestIdOf(request), request);

            //向用户弹出权限申请的对话框
            //如果需要向用户提示为什么要申请这个权限则返回true,
            // 否则继续向系统申请权限
            if (!Request.listenerOf(request).showDialog(activity, request)) {
                //请求权限，如果返回false表示权限不足，那么就是权限申请失败
                if (!request.request()) {
                    //从集合中清除这次请求
                    integerRequestMap.remove(Request.requestIdOf(request));
                }
            }
        }
        //包含有权限则结果直接回调
        else {
            // When everything is already held, the listener is called synchronously and nothing is
            // stored in the map.
            Request.listenerOf(request).gotPermissions();
        }
    }


    /**
     * 兼容图片和视频的权限申请
     * @param activity
     * @param listener
     */
    public static void requestCompatPicVideoPermission(Activity activity, final OnPermissionListener listener) {
        MediaPermissionRequestLogic requestLogic = new MediaPermissionRequestLogic(activity);
        requestLogic.request(createPermissionLogicCallback(listener));
    }


    /**
     * 封装权限请求
     */
    public static class Request {
        /**
         * Used only by request() to dispatch to the system.
         */
        private Activity activity;

        //用于判断是否授权的请求码
        private int requestId;

        //需要请求的权限集合
        private String[] permissionsNeeded;

        //请求权限结果的回调
        private OnPermissionListener permissionListener;


        /**
         * Private, so only the enclosing class creates Requests; listeners receive them through
         * showDialog.
         */
        private Request(Activity context, int requestId, String[] permissionsNeeded, OnPermissionListener permissionListener) {
            this.activity = context;
            this.requestId = requestId;
            this.permissionsNeeded = permissionsNeeded;
            this.permissionListener = permissionListener;
        }

        /**
         * Static accessors through which the enclosing class reads the private fields.
         */
        static OnPermissionListener listenerOf(Request request) {
            return request.getPermissionListener();
        }

        static String[] permissionsOf(Request request) {
            return request.getPermissionsNeeded();
        }

        static int requestIdOf(Request request) {
            return request.getRequestId();
        }

        private OnPermissionListener getPermissionListener() {
            return permissionListener;
        }

        private String[] getPermissionsNeeded() {
            return permissionsNeeded;
        }

        private int getRequestId() {
            return requestId;
        }


        /**
         * 请求权限
         *
         * @return 是否能够请求权限
         */
        public boolean request() {
            // Dispatches with the stored id, so handleResult finds the matching map entry. It is
            // public so that a listener whose showDialog returned true can trigger the system
            // request later.
            return PermissionRequestUtils.dispatchPermissionRequest(activity, getPermissionsNeeded(), getRequestId());
        }
    }

    /**
     * 请求回调的接口
     */
    public interface OnPermissionListener {
        /**
         * 此方法提供一个机会，是否当前环境下进行提示用户为什么要申请权限
         *
         * @param activity
         * @param permissionRequest 不会为空的对象
         */
        boolean showDialog(Activity activity, Request permissionRequest);

        /**
         * 授予权限
         */
        void gotPermissions();

        /**
         * 拒绝权限
         *
         * @param permissions
         */
        void rejectPermissions(List<String> permissions);
    }
}
