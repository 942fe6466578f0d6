/*
 * Edit screen for an existing bulletin. The group code and the bulletin entity come from the
 * extras written by gotoThisPage, and the entity's content fills the box. Publishing sends the
 * current text and the entity's id to the presenter. The publish button starts disabled and is
 * enabled only while the text is non-empty and differs from the loaded content. A busy flag blocks
 * a second submit and the back button until a result arrives.
 */
package com.pelnenex.tortatix.activity.groupbulletin;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.dao.domain.chat.group.GroupBulletinContent;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.PalLog;

import org.apache.commons.lang3.StringUtils;

/**
 * 群公告-编辑页面
 */
public class GroupBulletinEditActivity extends BaseGroupBulletinReplaceActivity {

    /**
     * 修改公告需要用到group_code
     */
    private String mGcode;

    // 需要修改的内容的实体bean
    private GroupBulletinContent mEditBulletin;

    // 初始移入的公告内容
    private String mInitBulletinContent = "";

    /**
     * True from submit until a success or failure callback; while it is set, both title bar
     * buttons ignore taps.
     */
    private boolean isEditBulletining;

    @Override
    public void bulletinEditTextChanged(String s) {
        // Example: with loaded content hello, typing hello! enables publish, deleting back to
        // hello disables it, and clearing the box disables it.
        if (isEditedContentEmpty(s)) {
            setRightEnable(false);
        } else {
            setRightEnable(isBulletinEdited(mInitBulletinContent, s));
        }
    }

    @Override
    protected void clickLeftLayout() {
        if (isEditBulletining) {
            PalLog.d(TAG, "clickLeftLayout is edit bulletin ing...");
            return;
        }
        hideSoftInputFromWindow();
        clickBack();
    }

    @Override
    public void clickRightLayout() {
        PalLog.d(TAG, "clickRightLayout");
        final String editContent = mBulletEditText.getText().toString().trim();
        // The trimmed copy only catches whitespace-only input; the untrimmed text is what gets
        // sent.
        if (StringUtils.isEmpty(editContent)) {
            CommonToast.showToast(getString(R.string.bulletin_empty_tip));
            return;
        }
        if (isEditBulletining) {
            PalLog.d(TAG, "clickRightLayout is edit bulletin ing...");
            return;
        }
        String bulletinContent = mBulletEditText.getText().toString();
        showProgressDialog("");
        // Set before the request, so a quick second tap returns at the guard above.
        isEditBulletining = true;
        mGroupBulletinPresenter.editGroupBulletin(this, mGcode, getEditBulletinId(), bulletinContent, checkBoxSendToChat.isChecked());
    }

    @Override
    public void dealEditBulletinFailed() {
        PalLog.d(TAG, "dealEditBulletinFailed");
        dismissProgressDialog();
        isEditBulletining = false;
        // On failure the page stays open and the flag is cleared, so publishing can be tried
        // again.
        showTipDialogAndDelayDismiss(R.string.published_failed, 200);
    }

    @Override
    public void dealEditBulletinSuccess() {
        PalLog.d(TAG, "dealEditBulletinSuccess");
        dismissProgressDialog();
        isEditBulletining = false;
        showTipDialogAndDelayDismiss(R.string.published, 200);
        // The tip closes at 200 ms and the page at 300 ms, both counted from this callback.
        delayedClickBack(300);
    }

    /**
     * Left empty: this page only starts edit requests.
     */
    @Override
    public void dealNewbulletinFailed() {

    }

    @Override
    public void dealNewbulletinSuccess() {

    }

    @Override
    public void getBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            PalLog.d(TAG, "getBundle bundle is null>error!");
            return;
        }
        mGcode = bundle.getString("group_bulletin_gcode");
        // Missing extras leave both fields null, and getInitBulletinContent and getEditBulletinId
        // then return null.
        mEditBulletin = (GroupBulletinContent) bundle.getSerializable("group_bulletin_entity");
    }

    @Override
    public String getInitBulletinContent() {
        if (mEditBulletin == null) {
            PalLog.d(TAG, "getInitBulletinContent mEditBulletin is null>error!");
            return null;
        }
        // Also records the loaded text as the baseline that bulletinEditTextChanged compares
        // against; with no entity the baseline stays the empty string.
        return mInitBulletinContent = mEditBulletin.getContent();
    }

    @Override
    public int getTitleBarTitleResId() {
        return R.string.edit_bulletin;
    }

    /**
     * 获取要修改的bulletinId
     *
     * @return 要修改的bulletinId ，若获取不到则返回null
     */
    private String getEditBulletinId() {
        if (mEditBulletin == null) {
            PalLog.d(TAG, "getEditBulletinId mEditBulletin is null>error!");
            return null;
        }
        return mEditBulletin.getId();
    }

    /**
     * 判断是否是编辑过的;判断原始的公告和编辑后的是否完全相同(包括格式上)
     *
     * @param s 编辑后的
     * @return true 编辑过;false 没有编辑过
     */
    private boolean isBulletinEdited(String initBulletinContent, String s) {
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        // The comparison is exact, so added spaces or line breaks count as an edit.
        return !(s.equals(initBulletinContent));
    }

    /**
     * 编辑后的是否是空的
     */
    private boolean isEditedContentEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    /**
     * 跳转至该页面
     *
     * @param context 上下文
     */
    public static void gotoThisPage(Context context, String gCode, GroupBulletinContent groupBulletinContent) {
        Bundle bundle = new Bundle();
        bundle.putString("group_bulletin_gcode", gCode);
        bundle.putSerializable("group_bulletin_entity", groupBulletinContent);
        GotoUtil.goToActivityFromRight2Left(context, GroupBulletinEditActivity.class, bundle);
    }

    @Override
    public boolean isInitTitleBarRightButtonEnable() {
        return false;
    }
}
