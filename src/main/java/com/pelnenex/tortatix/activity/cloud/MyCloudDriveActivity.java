/*
 * Personal cloud-drive screen: it uses request type 0, loads drive info after the parent's data
 * setup, and offers forward, save, rename and delete for every file, with no permission or
 * internal-only checks.
 */
package com.pelnenex.tortatix.activity.cloud;

import android.content.Context;

import com.pelnenex.tortatix.database.biz.pojo.CloudDrivePojo;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.view.ActionSheetDialog;

public class MyCloudDriveActivity extends CloudDriveActivity {

    public static void gotoThisPage(Context context) {
        GotoUtil.goToActivityFromRight2Left(context, MyCloudDriveActivity.class);
    }

    @Override
    protected void initPreData() {
        super.initPreData();
        // Assigned after super, so it replaces the parent's value.
        mRequestType = 0;

    }

    @Override
    void initData() {
        super.initData();
        getCloudDriveInfo();
    }

    @Override
    public void showMoreOperate(final CloudDrivePojo cloudDrivePojo) {
        // Menu items appear in the order they are added.
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(MyCloudDriveActivity.this).builder();
        addMoreOperationForward(cloudDrivePojo, actionSheetDialog);

        addMoreOperationSave(cloudDrivePojo, actionSheetDialog);

        addMoreOperationRename(cloudDrivePojo, actionSheetDialog);

        addMoreOperationDelete(cloudDrivePojo, actionSheetDialog);

        actionSheetDialog.show();
    }
}
