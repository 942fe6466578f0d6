/*
 * Hosts the apps group editing screen. It loads one edit fragment into its container and listens
 * to it through ParentPageListener. The fragment's edited flag is mirrored onto the title bar's
 * right-hand done button, which stays gray and disabled until onDataEdit reports a change. Tapping
 * that button shows a progress dialog and hands saving to the fragment. The result returns as an
 * EBSaveWebAppResult event, which dismisses the dialog, shows a toast, posts EBRefreshWebAppList
 * and closes the page, while going back with unsaved edits asks for confirmation first.
 */
package com.pelnenex.tortatix.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.eventbus.apps.EBRefreshWebAppList;
import com.pelnenex.tortatix.eventbus.apps.EBSaveWebAppResult;
import com.pelnenex.tortatix.fragment.apps.AppsGroupEditFragment;
import com.pelnenex.tortatix.fragment.apps.BaseAppsGroupFragment;
import com.pelnenex.tortatix.utils.GetAnalyUtil;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.AlertDialog;

public class AppsGroupEditActivity extends BaseActivity implements BaseAppsGroupFragment.ParentPageListener {

    private AppsGroupEditFragment mAppsGroupEditFragment;
    /**
     * Changed only through setEdited, which keeps the done button's color and enabled state in
     * step with it; starting false means the button begins disabled.
     */
    private boolean isEdited = false;

    private AlertDialog mNotSavedBeforeExitDialog;

    public static void gotoThisPage(Context context) {
        GotoUtil.goToActivityFromRight2Left(context, AppsGroupEditActivity.class);
    }

    private void initData() {
        loadAppsGroupEditFragment();
    }

    private void initView() {
        setMidText("应用设置");
        setRightTvText(R.string.apps_done);
        // Runs while isEdited is still false, so the done button starts out gray and disabled.
        setRightTvState();
        setContentView(R.layout.page_apps_group_edit);
        setContentLayoutBg(R.color.bg_chat_page);
    }

    private void loadAppsGroupEditFragment() {
        mAppsGroupEditFragment =
                (AppsGroupEditFragment) BaseAppsGroupFragment.newInstance(AppsGroupEditFragment.class, null);
        mAppsGroupEditFragment.setParentPageListener(this);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fl_container, mAppsGroupEditFragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    private void setEdited(boolean isEdited) {
        this.isEdited = isEdited;
        setRightTvState();
    }

    /**
     * The edited flag drives both the look and the enable state: true gives the ensure color,
     * false gives text_gray, and setRightLayoutEnable receives the same flag.
     */
    private void setRightTvState() {
        if (isEdited) {
            setRightTvColor(getEnsureTextColor());
        } else {
            setRightTvColor(getResources().getColor(R.color.text_gray));
        }
        setRightLayoutEnable(isEdited);
    }

    private void showNotSavedBeforeExitDialog() {
        // Built once on first use and reused on later back presses.
        if (mNotSavedBeforeExitDialog == null) {
            mNotSavedBeforeExitDialog = new AlertDialog(this).builder()
                .setMsg(getString(R.string.apps_settings_not_saved_whether_to_exit))
                .setPositiveButton(getString(R.string.apps_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setNegativeButton(getString(R.string.apps_exit), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        }
        mNotSavedBeforeExitDialog.show();
    }

    @Override
    protected void clickBack() {
        // With unsaved edits the back action goes through the confirmation dialog; otherwise the
        // base class handles it.
        if (isEdited) {
            showNotSavedBeforeExitDialog();
        } else {
            super.clickBack();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.rightLayout) {
            // Skips clicks that arrive before the fragment exists; the progress dialog shown here
            // is dismissed in onEventMainThread when the save result event arrives.
            if (mAppsGroupEditFragment != null) {
                GetAnalyUtil.eventAction("cSettingdone");
                showProgressDialog(R.string.in_processing);
                mAppsGroupEditFragment.clickRightTopButton();
                return;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onDataEdit(boolean isEdited) {
        setEdited(isEdited);
    }

    /**
     * The fragment's request for custom top-right text is ignored, since this activity supplies
     * its own done button.
     */
    @Override
    public void onShowTopRightText(String textContent, Drawable drawable, final String resContent) {

    }

    /**
     * Every save result received is handled as a success: the progress is dismissed, a toast is
     * shown, other lists are told to reload through EBRefreshWebAppList, and the page closes.
     */
    public void onEventMainThread(EBSaveWebAppResult result) {
        PalLog.d(TAG, "onEventMainThread EBSaveWebAppResult");
        dismissProgressDialog();

        Toast toast = Toast.makeText(this, R.string.apps_settings_updated, Toast.LENGTH_LONG);
        // Centered with zero offsets rather than the toast's default position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

        de.greenrobot.event.EventBus.getDefault().post(new EBRefreshWebAppList());

        finish();
    }
}
