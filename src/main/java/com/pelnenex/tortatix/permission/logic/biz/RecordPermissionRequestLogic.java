/*
 * Asks for the single microphone permission and supplies its rationale and the tip shown when it
 * is denied.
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
 * The microphone, for voice messages and recordings.
 */
public class RecordPermissionRequestLogic extends BasePermissionRequestLogic {

    public RecordPermissionRequestLogic(Activity activity) {
        super(activity);
    }

    @Override
    protected List<PermissionInfo> getRequestPermissionInfoList() {
        // One entry, so the rationale and the tip below are always for the microphone.
        return Collections.singletonList(new PermissionInfo(Manifest.permission.RECORD_AUDIO));
    }

    @Override
    protected RequestPermissionRationale getRequestPermissionRationale(PermissionInfo permissionInfo) {
        // Title and text come from string resources, so they follow the app's language.
        return new RequestPermissionRationale(mActivity.getString(R.string.permission_record_title),
                mActivity.getString(R.string.permission_record_rationale));
    }

    @Override
    protected IDeniedPermissionTipHandler.PermissionTipInfo getPermissionTipInfo(List<PermissionInfo> permissionInfoList) {
        // The tip does not depend on the denied list, since it can only hold the microphone.
        return new IDeniedPermissionTipHandler.PermissionTipInfo(mActivity.getString(R.string.hint),
                mActivity.getString(R.string.no_audio_permission));
    }
}
