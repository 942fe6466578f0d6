/*
 * Shows one non-cancelable alert dialog saying a permission was denied, and reports the user's
 * choice through the given callback. The settings button can open a settings screen; the cancel
 * button only closes the dialog. The dialog is built on the first showTip and kept in
 * mAlertDialog, which is never cleared, so later calls reuse it with the activity, title, message
 * and callback of that first call. hideTip dismisses the kept dialog if one exists.
 */
package com.pelnenex.tortatix.permission.logic.denied;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.autostart.AutoStartCheckManager;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

public class DeniedPermissionTipHandler implements IDeniedPermissionTipHandler {
    private static final String TAG = "DeniedPermissionTipHandler";
    /**
     * Built lazily by showTip and reused for its lifetime; both button handlers dismiss through
     * this field, which is set before any button can be pressed.
     */
    private AlertDialog mAlertDialog;

    private static void checkNotNull(Object obj) {
        // "throw null" raises a NullPointerException, so a null argument fails immediately.
        if (obj == null) {
            throw null;
        }
    }

    @Override
    public void hideTip() {
        PalLog.d(TAG, "hideTip");
        AppCompatDialog alertDialog = this.mAlertDialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void showTip(Activity activity, final PermissionTipInfo permissionTipInfo, final Callback callback) {
        PalLog.d(TAG, "showTip permissionTipInfo=" + permissionTipInfo);
        // A null tip info throws here, before any dialog is built or shown.
        checkNotNull(permissionTipInfo);
        // A finishing or absent activity cannot host a new dialog window, so the call returns
        // without showing anything.
        if (activity == null || activity.isFinishing()) {
            PalLog.d(TAG, "showTip activity is finishing");
            return;
        }
        if (this.mAlertDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setCancelable(false)
                    .setTitle(permissionTipInfo.getTitle())
                    .setMessage(permissionTipInfo.getContent());

            // Dismisses first, then notifies the callback, then tries to open the settings screen;
            // this order means the callback runs even if the launch fails.
            builder.setPositiveButton(activity.getString(R.string.dialog_setting), (dialog, which) -> {
                mAlertDialog.dismiss();
                if (callback != null) {
                    callback.onSetting();
                }

                // Any exception from resolving or starting the settings intent is caught, so a
                // missing settings screen does not crash the click handler.
                try {
                    activity.startActivity(AutoStartCheckManager.getSettingIntent(activity.getApplicationContext()));
                } catch (Exception e) {
                    StackTrace2StringUtil.getStackMsg(e);
                }
            });

            builder.setNegativeButton(activity.getString(R.string.cancel), (dialog, which) -> {
                mAlertDialog.dismiss();
                if (callback != null) {
                    callback.onCancel();
                }
            });

            this.mAlertDialog = builder.create();
        }
        Dialog dialog = this.mAlertDialog;
        // Showing only when not already visible keeps repeated showTip calls from calling show on
        // a dialog that is already on screen.
        if (dialog != null && !dialog.isShowing()) {
            this.mAlertDialog.show();
        }
    }
}
