/*
 * Asks for the camera and, when built with withMedia, also the media read group that
 * MediaPermissionRequestLogic defines. It supplies BasePermissionRequestLogic with the entries to
 * request, a rationale for each, and the tip text for whatever was denied.
 */
package com.pelnenex.tortatix.permission.logic.biz;

import android.Manifest;
import android.app.Activity;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.permission.handler.PermissionInfo;
import com.pelnenex.tortatix.permission.logic.BasePermissionRequestLogic;
import com.pelnenex.tortatix.permission.logic.RequestPermissionRationale;
import com.pelnenex.tortatix.permission.logic.denied.IDeniedPermissionTipHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera, and with withMedia also read access to pictures and videos (e.g. to pick or save
 * what was shot).
 */
public class CameraPermissionRequestLogic extends BasePermissionRequestLogic {
    /**
     * Fixed at construction; it decides whether a second, media entry is requested.
     */
    private final boolean mWithMedia;

    public CameraPermissionRequestLogic(Activity activity) {
        // Camera only.
        this(activity, false);
    }

    public CameraPermissionRequestLogic(Activity activity, boolean withMedia) {
        super(activity);
        mWithMedia = withMedia;
    }

    @Override
    protected List<PermissionInfo> getRequestPermissionInfoList() {
        List<PermissionInfo> list = new ArrayList<>();
        // The camera entry comes first, then the optional media group.
        list.add(new PermissionInfo(Manifest.permission.CAMERA));
        if (mWithMedia) {
            list.add(new PermissionInfo(MediaPermissionRequestLogic.mediaPermissions()));
        }
        return list;
    }

    @Override
    protected RequestPermissionRationale getRequestPermissionRationale(PermissionInfo permissionInfo) {
        // The only group entry this class builds is the media one, so any group gets the shared
        // media rationale and everything else is the camera.
        if (permissionInfo.getType() == PermissionInfo.Type.PERMISSION_GROUP) {
            return MediaPermissionRequestLogic.mediaRationale(mActivity);
        }
        return new RequestPermissionRationale(mActivity.getString(R.string.permission_camera_title),
                mActivity.getString(R.string.permission_camera_rationale));
    }

    @Override
    protected IDeniedPermissionTipHandler.PermissionTipInfo getPermissionTipInfo(List<PermissionInfo> permissionInfoList) {
        // The camera text wins whenever the camera is among the denied entries: both denied gives
        // no_camera_permission, only media denied gives no_file_read_permission.
        boolean cameraDenied = false;
        for (PermissionInfo info : permissionInfoList) {
            if (Manifest.permission.CAMERA.equals(info.getPermission())) {
                cameraDenied = true;
            }
        }
        return new IDeniedPermissionTipHandler.PermissionTipInfo(mActivity.getString(R.string.hint),
                mActivity.getString(cameraDenied ? R.string.no_camera_permission : R.string.no_file_read_permission));
    }
}
