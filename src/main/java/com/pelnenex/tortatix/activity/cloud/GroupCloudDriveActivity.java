/*
 * Group cloud-drive screen built on CloudDriveActivity. It takes the group id and an internal-only
 * flag from the intent and sets the request and source kinds to 2. It loads drive info after the
 * parent's data setup and trims the per-file operation menu.
 */
package com.pelnenex.tortatix.activity.cloud;

import android.content.Context;
import android.os.Bundle;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.biz.pojo.CloudDrivePojo;
import com.pelnenex.tortatix.presenter.cloud.DeleteCloudDriveFilePresenter;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.ActionSheetDialog;

public class GroupCloudDriveActivity extends CloudDriveActivity {
    public static final String GROUP_ID_TAG = "group_id";
    public static final String IS_MESSAGE_ONLY_IN_INTERNAL = "is_message_only_in_internal";

    boolean isMessageOnlyInInternal = false;

    /**
     * Stores the group id and internal flag under the keys that getIntentData reads back.
     */
    public static void gotoThisPage(Context context, String groupId, boolean isInternal) {
        Bundle bundle = new Bundle();
        bundle.putString(GROUP_ID_TAG, groupId);
        bundle.putBoolean(IS_MESSAGE_ONLY_IN_INTERNAL, isInternal);
        GotoUtil.goToActivityFromRight2Left(context, GroupCloudDriveActivity.class, bundle);
    }

    @Override
    boolean isGroup() {
        return true;
    }

    @Override
    protected void initPreData() {
        super.initPreData();
        // Set after super, so these values replace whatever the parent assigned.
        mRequestType = 2;
        mCloudFileFrom = 2;
    }

    @Override
    public int getMidText() {
        return R.string.group_cloud_drive;
    }

    @Override
    void initData() {
        super.initData();
        // Drive info is fetched after the parent's initData has run.
        getCloudDriveInfo();
    }

    @Override
    protected void checkSpaceLimit() {
        super.checkSpaceLimit();
    }

    @Override
    public void getIntentData() {
        // Parent extras are read first; mGroupId and the flag then come from this bundle, and the
        // flag is false when absent.
        super.getIntentData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mGroupId = bundle.getString(GROUP_ID_TAG);
            isMessageOnlyInInternal = bundle.getBoolean(IS_MESSAGE_ONLY_IN_INTERNAL);

        }
    }

    @Override
    public boolean isMessageOnlyInInternal() {
        return isMessageOnlyInInternal;
    }

    @Override
    public void showMoreOperate(CloudDrivePojo cloudDrivePojo) {
        // When internal-only, forward and save-to-cloud-drive are left out. Save and delete are
        // always added, and rename only with permission, in the order shown.
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(GroupCloudDriveActivity.this).builder();
        if (!isMessageOnlyInInternal) {
            addMoreOperationForward(cloudDrivePojo, actionSheetDialog);
        }
        addMoreOperationSave(cloudDrivePojo, actionSheetDialog);
        if (!isMessageOnlyInInternal) {
            addMoreOperationSaveToCloudDrive(cloudDrivePojo, actionSheetDialog);
        }
        addRenameDialog(cloudDrivePojo, actionSheetDialog);
        addMoreOperationDelete(cloudDrivePojo, actionSheetDialog);
        actionSheetDialog.show();
    }

    /**
     * 显示重命名操作,没有操作权限时不显示重命名
     */
    private void addRenameDialog(final CloudDrivePojo item, ActionSheetDialog actionSheetDialog) {
        // Rename is added only when the presenter grants operate permission for this item;
        // otherwise the check is just logged.
        if (DeleteCloudDriveFilePresenter.isHasOperatePermission(item)) {
            addMoreOperationRename(item, actionSheetDialog);
        } else {
            PalLog.d(TAG, "addRenameDialog not Permission");
        }
    }
}
