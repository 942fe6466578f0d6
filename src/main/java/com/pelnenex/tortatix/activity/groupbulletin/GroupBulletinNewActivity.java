/*
 * Create screen for a new bulletin in the group whose code arrives through the extras set by
 * gotoThisPage. The box starts empty and the publish button starts and stays enabled, because
 * bulletinEditTextChanged does nothing. Empty or whitespace-only text is caught on tap with a
 * toast instead. Leaving with any text typed asks for confirmation through a lazily built action
 * sheet. A busy flag blocks back and publish while a create request is pending.
 */
package com.pelnenex.tortatix.activity.groupbulletin;

import android.content.Context;
import android.os.Bundle;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.ActionSheetDialog;

import org.apache.commons.lang3.StringUtils;

/**
 * 群公告-新建页面
 */
public class GroupBulletinNewActivity extends BaseGroupBulletinReplaceActivity {


    /**
     * 群聊标识
     */
    private String mGcode;

    /**
     * 离开提示框
     */
    private ActionSheetDialog mLeaveTipDialog;

    /**
     * Set from submit until the presenter reports success or failure.
     */
    private boolean isNewBulletin;

    @Override
    public void bulletinEditTextChanged(String s) {
        //不用实现
    }

    @Override
    protected void clickLeftLayout() {
        if (isNewBulletin) {
            PalLog.d(TAG, "clickLeftLayout is create bulletin ing...");
            return;
        }
        hideSoftInputFromWindow();
        // The raw length is checked, so even spaces alone bring up the leave prompt.
        if (mBulletEditText.getText().length() > 0) {
            showLeaveDialog();
        } else {
            clickBack();
        }
    }

    @Override
    public void clickRightLayout() {
        PalLog.d(TAG, "clickRightLayout");
        final String editContent = mBulletEditText.getText().toString().trim();
        if (StringUtils.isEmpty(editContent)) {
            CommonToast.showToast(getString(R.string.bulletin_empty_tip));
            return;
        }
        if (isNewBulletin) {
            PalLog.d(TAG, "clickRightLayout is create bulletin ing...");
            return;
        }
        String bulletinContent = mBulletEditText.getText().toString();
        showProgressDialog("");
        // Set before the request, so repeated taps return at the guard above.
        isNewBulletin = true;
        mGroupBulletinPresenter.newBulletin(mGcode, bulletinContent, checkBoxSendToChat.isChecked());
    }

    /**
     * Left empty: this page only starts create requests.
     */
    @Override
    public void dealEditBulletinFailed() {

    }

    @Override
    public void dealEditBulletinSuccess() {

    }

    @Override
    public void dealNewbulletinFailed() {
        PalLog.d(TAG, "dealNewbulletinFailed");
        dismissProgressDialog();
        isNewBulletin = false;
        // Failure keeps the page and the typed text and clears the flag, so publishing can be
        // retried.
        showTipDialogAndDelayDismiss(R.string.published_failed, 200);
    }

    @Override
    public void dealNewbulletinSuccess() {
        PalLog.d(TAG, "dealNewbulletinSuccess");
        dismissProgressDialog();
        isNewBulletin = false;
        showTipDialogAndDelayDismiss(R.string.published, 200);
        // The tip closes at 200 ms and the page at 300 ms after this callback.
        delayedClickBack(300);
    }

    @Override
    public void getBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            PalLog.d(TAG, "getbundle bundle is null>warn!");
            return;
        }
        // Without extras, mGcode stays null and is passed unchanged to newBulletin.
        mGcode = bundle.getString("group_bulletin_gcode");
    }

    @Override
    public String getInitBulletinContent() {
        return null;
    }

    @Override
    public int getTitleBarTitleResId() {
        return R.string.new_bulletin;
    }

    /**
     * 显示离开的dialog
     */
    private void showLeaveDialog() {
        PalLog.d(TAG, "showLeaveDialog");
        // Built once and reused on later back taps; only the red delete item leaves the page,
        // dropping the typed text.
        if (mLeaveTipDialog == null) {
            mLeaveTipDialog = new ActionSheetDialog(this).builder()
                    .setCancelable(true).setCanceledOnTouchOutside(true)
                    .setTitle(getString(R.string.bulletin_delete_dialog_title));
            mLeaveTipDialog.addSheetItem(getString(R.string.bulletin_dialog_item_delete),
                            ActionSheetDialog.SheetItemColor.Red,
                            new ActionSheetDialog.OnSheetItemClickListener() {

                                @Override
                                public void onClick(int which) {
                                    clickBack();
                                }
                            });
            mLeaveTipDialog.setCancelColor(getResources().getColor(R.color.text_blue));
        }
        mLeaveTipDialog.show();
    }

    /**
     * 跳转至新建这个页面
     *
     * @param context 上下文
     * @param gcode   群标识gcode
     */
    public static void gotoThisPage(Context context, String gcode) {
        Bundle bundle = new Bundle();
        bundle.putString("group_bulletin_gcode", gcode);
        GotoUtil.goToActivityFromRight2Left(context, GroupBulletinNewActivity.class, bundle);
    }

    @Override
    public boolean isInitTitleBarRightButtonEnable() {
        return true;
    }
}
