/*
 * Requests read access to pictures and videos as one group entry whose permission names depend on
 * the Android version. Its package-level static helpers are also used by
 * CameraPermissionRequestLogic, so both classes request the same names and show the same
 * rationale.
 */
package com.pelnenex.tortatix.permission.logic.biz;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.permission.handler.PermissionInfo;
import com.pelnenex.tortatix.permission.logic.BasePermissionRequestLogic;
import com.pelnenex.tortatix.permission.logic.RequestPermissionRationale;
import com.pelnenex.tortatix.permission.logic.denied.IDeniedPermissionTipHandler;

import java.util.Collections;
import java.util.List;

/**
 * Read access to the device's pictures and videos.
 */
public class MediaPermissionRequestLogic extends BasePermissionRequestLogic {

    public MediaPermissionRequestLogic(Activity activity) {
        super(activity);
    }

    /** The permissions that give read access to pictures and videos on this Android version. */
    static String[] mediaPermissions() {
        // Checks run newest first. From Android 14 the request also includes
        // READ_MEDIA_VISUAL_USER_SELECTED, which lets the user grant access to only some pictures
        // and videos.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED};
        }
        // Android 13 split media reading into separate image and video permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        }
        // Before Android 13, reading media goes through the general storage read permission.
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    static RequestPermissionRationale mediaRationale(Activity activity) {
        return new RequestPermissionRationale(activity.getString(R.string.permission_media_title),
                activity.getString(R.string.permission_media_rationale));
    }

    @Override
    protected List<PermissionInfo> getRequestPermissionInfoList() {
        // All names go in one entry, so they are asked for together.
        return Collections.singletonList(new PermissionInfo(mediaPermissions()));
    }

    @Override
    protected RequestPermissionRationale getRequestPermissionRationale(PermissionInfo permissionInfo) {
        // Ignores its argument: there is only one entry.
        return mediaRationale(mActivity);
    }

    @Override
    protected IDeniedPermissionTipHandler.PermissionTipInfo getPermissionTipInfo(List<PermissionInfo> permissionInfoList) {
        // The same text whichever of the names was denied.
        return new IDeniedPermissionTipHandler.PermissionTipInfo(mActivity.getString(R.string.hint),
                mActivity.getString(R.string.no_file_read_permission));
    }
}
