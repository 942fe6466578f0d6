/*
 * Asks for reading and writing shared storage together as one entry, with a single rationale and a
 * single denial tip.
 */
package com.pelnenex.tortatix.permission.logic.biz;

import android.Manifest;
import android.app.Activity;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.permission.handler.PermissionInfo;
import com.pelnenex.tortatix.permission.logic.BasePermissionRequestLogic;
import com.pelnenex.tortatix.permission.logic.RequestPermissionRationale;
import com.pelnenex.tortatix.permission.logic.denied.IDeniedPermissionTipHandler;

import java.util.Collections;
import java.util.List;

/**
 * Reading and writing shared storage (Android 10 and older).
 */
public class StoragePermissionRequestLogic extends BasePermissionRequestLogic {

    public StoragePermissionRequestLogic(Activity activity) {
        super(activity);
    }

    @Override
    protected List<PermissionInfo> getRequestPermissionInfoList() {
        // Unlike mediaPermissions, there is no version check here; the caller decides on which
        // Android versions to use this class.
        return Collections.singletonList(new PermissionInfo(new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}));
    }

    @Override
    protected RequestPermissionRationale getRequestPermissionRationale(PermissionInfo permissionInfo) {
        // Shown once for the whole pair, not per permission.
        return new RequestPermissionRationale(mActivity.getString(R.string.permission_storage_title),
                mActivity.getString(R.string.permission_storage_rationale));
    }

    @Override
    protected IDeniedPermissionTipHandler.PermissionTipInfo getPermissionTipInfo(List<PermissionInfo> permissionInfoList) {
        // Same text whether read, write or both were denied.
        return new IDeniedPermissionTipHandler.PermissionTipInfo(mActivity.getString(R.string.hint),
                mActivity.getString(R.string.no_sdcard_read_write_permission));
    }
}
