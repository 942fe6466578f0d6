/*
 * Shows a group's invite QR code on top of the base QR screen. gotoThisPage packs the group id,
 * name, avatar URL and admin level into a Bundle, and the base onCreate reads it back through
 * getBundle before initView and initData run. initData builds the token presenter, fills in the
 * name and avatar, inflates the tap-to-refresh stub and then requests the invite URL. The order
 * matters because the request touches the presenter and the refresh views. A successful answer is
 * encoded into the QR image, and a failure reveals the refresh layout. The right-hand button opens
 * a confirm sheet that asks the presenter for a new URL, and a successful answer replaces the
 * image.
 */
package com.pelnenex.tortatix.activity.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.config.ChannelSettings;
import com.pelnenex.tortatix.presenter.group.JoinGroupTokenPresenter;
import com.pelnenex.tortatix.utils.DisplayUtil;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.TipDialogUtil;
import com.pelnenex.tortatix.view.ActionSheetDialog;

import org.apache.commons.lang3.StringUtils;

public class ShowGroupQrCodeActivity extends ShowQrCodeActivity {

    /**
     * Bundle keys shared by gotoThisPage and getBundle; the title and avatar keys come from the
     * base class.
     */
    public static final String SHOW_QR_CODE_GROUP_ID = "group_id";
    public static final String SHOW_QR_CODE_ADMIN_LEVEL = "admin_level";
    /**
     * 点击刷新二维码的图片
     */
    private ImageView mClickRefresh;
    private LinearLayout mClickRefreshLayout;
    private TextView mRefreshTip;
    private ViewStub mClickRefreshViewSub;
    private RelativeLayout mQrCodeParent;
    private String mGroupId;
    private String mGroupHeadUrl;
    private String mGroupName;
    private JoinGroupTokenPresenter mGroupTokenPresenter;
    private ActionSheetDialog mChangeQRCodeReConfirmDialog;
    private int adminLevel;

    /**
     * Launches this screen with its arguments in a Bundle, and the base getBundle later reads them
     * from the Intent extras.
     */
    public static void gotoThisPage(Context context, String gid, String titleName, String headImageUrl, int adminLevel) {
        Bundle mBundle = new Bundle();
        mBundle.putString(SHOW_QR_CODE_GROUP_ID, gid);
        mBundle.putString(SHOW_QR_CODE_TITLE_NAME, titleName);
        mBundle.putString(SHOW_QR_CODE_HEAD_IAMGE_URL, headImageUrl);
        mBundle.putInt(SHOW_QR_CODE_ADMIN_LEVEL, adminLevel);
        GotoUtil.goToActivityFromRight2Left(context, ShowGroupQrCodeActivity.class, mBundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, because the base onCreate goes on to build the views straight
        // away.
        fitLightTheme = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundle() {
        super.getBundle();
        if (mbundle != null) {
            mGroupId = mbundle.getString(SHOW_QR_CODE_GROUP_ID);
            mGroupName = mbundle.getString(SHOW_QR_CODE_TITLE_NAME);
            mGroupHeadUrl = mbundle.getString(SHOW_QR_CODE_HEAD_IAMGE_URL);
            // Bundle.getInt yields 0 when the key is absent, and showRightByAdminLevel(true) then
            // leaves the right-hand button untouched.
            adminLevel = mbundle.getInt(SHOW_QR_CODE_ADMIN_LEVEL);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter and the refresh views must exist before getGroupQrCodeToken uses them, so
        // these calls keep this order.
        initPresenter();
        setData();
        initClickViewSubLayout();//初始化点击刷新的布局
        getGroupQrCodeToken();
    }

    @Override
    protected void initView() {
        super.initView();
        setMidText(R.string.group_qr_code);
        // The group page has no email line.
        mEmail.setVisibility(View.GONE);
        mQrCodeTipTextView.setText(getString(R.string.group_qr_code_tip,ChannelSettings.getAppName()));
        mQrCodeParent = (RelativeLayout) findViewById(R.id.rl_qr_code_parent);
        mClickRefreshViewSub = (ViewStub) findViewById(R.id.layout_qr_click_viewsub);
        /**
         * 调整二维码区域的大小和上边距
         */
        int imageWH = DisplayUtil.dp2px(this, QR_CODE_IMG_WIDTH_HEIGHT);
        // The container is sized to the same 200dp square that createQRCode encodes at, so the
        // bitmap and its frame match; LinearLayout params assume the container's parent is a
        // LinearLayout.
        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(imageWH, imageWH);
        layoutParams.setMargins(0, (int) getResources().getDimension(R.dimen.dimen_20_dip), 0, 0);
        mQrCodeParent.setLayoutParams(layoutParams);
    }

    /**
     * 自定义的转发内容是否显示给内部朋友
     */
    @Override
    protected boolean isShowQrCodeToInner() {
        // Returning true makes the base share() send the screenshot through ChatroomPresenter
        // instead of the system share sheet.
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Share and save clicks are already handled by super.onClick; only this screen's extra ids
        // are checked here.
        if (v.getId() == R.id.rightLayout) {
            /**
             * 弹出可以让用户再次生成二维码的弹框
             */
            showChangeQRCodeReConfirmDialog();
        } else if (v.getId() == R.id.refresh_get_qr_code) {
            /**
             * 点击刷新可以再次获取二维码
             */
            getGroupQrCodeToken();
        }
    }

    /**
     * Hides the refresh icon and tip while loading, and only initGroupQrCodeError shows them
     * again; this relies on the stub having been inflated.
     */
    private void getGroupQrCodeToken() {
        setRefreshVisibility(View.GONE);
        showProgressDialog("");
        mGroupTokenPresenter.getGroupToken(mGroupId);

    }

    private void initClickViewSubLayout() {
        /**
         * 因为需要点击刷新，所以点击刷新的布局被设计可以显示隐藏的
         */
        if (mClickRefreshViewSub != null) {
            // A ViewStub can be inflated only once, so this runs a single time from initData.
            View inflate = mClickRefreshViewSub.inflate();
            mClickRefresh = (ImageView) inflate.findViewById(R.id.refresh_get_qr_code);
            mClickRefreshLayout = (LinearLayout) inflate.findViewById(R.id.click_refresh_layout);
            mRefreshTip = (TextView) inflate.findViewById(R.id.refresh_qr_code_tip);
            // Clicks on the icon reach onClick, which fetches the token again.
            mClickRefresh.setOnClickListener(this);
        }

    }

    private void initPresenter() {
        /**
         * 获取群token接口的回调在这里
         */
        if (mGroupTokenPresenter == null) {
            // Only the token and regenerate callbacks do work on this screen; the join-related
            // callbacks are left empty.
            JoinGroupTokenPresenter.GroupTokenView tokenView = new JoinGroupTokenPresenter.GroupTokenView() {
                @Override
                public void getGroupTokenSuccess(String inviteUrl) {
                    PalLog.d(TAG, "getGroupTokenSuccess url =" + inviteUrl);
                    dismissProgressDialog();
                    // Clears the refresh layout that an earlier failure may have shown.
                    setmClickRefreshLayoutVisibility(View.GONE);
                    initGroupQrCode(inviteUrl);
                }

                @Override
                public void getGroupTokenFail() {
                    PalLog.d(TAG, "getGroupTokenFail");
                    dismissProgressDialog();
                    initGroupQrCodeError();
                }

                @Override
                public void addGroupByTokenSuccess() {

                }

                @Override
                public void addGroupByTokenFail() {

                }

                @Override
                public void regenerateInviteUrlSuccess(String inviteUrl) {
                    PalLog.d(TAG, "regenerateInviteUrlSuccess url =" + inviteUrl);
                    dismissProgressDialog();
                    //刷新成功生成新二维码的时候，要重新设置二维码
                    setmClickRefreshLayoutVisibility(View.GONE);
                    initGroupQrCode(inviteUrl);
                    // The success tip is shown only for a regenerated code, not for the first
                    // load.
                    TipDialogUtil.showSuccess(ShowGroupQrCodeActivity.this, getHandler(),
                            getString(R.string.group_qr_code_change_success));
                }

                @Override
                public void regenerateInviteUrlFail() {
                    PalLog.d(TAG, "regenerateInviteUrlFail");
                    dismissProgressDialog();
                    // On failure the previous QR image stays and no refresh layout appears.
                    TipDialogUtil.showOnFail(ShowGroupQrCodeActivity.this, getHandler(),
                            getString(R.string.group_qr_code_change_fail));
                }

                @Override
                public void requestToJoinGroupSuccess() {

                }

                @Override
                public void requestToJoinGroupFailed() {

                }
            };
            mGroupTokenPresenter = new JoinGroupTokenPresenter(tokenView);
        }

    }

    private void setRefreshVisibility(int visibility) {
        // The icon and tip are toggled separately from their enclosing layout, so both this and
        // setmClickRefreshLayoutVisibility are needed to fully show the retry UI.
        mRefreshTip.setVisibility(visibility);
        mClickRefresh.setVisibility(visibility);

    }

    private void setData() {
        if (!StringUtils.isEmpty(mGroupName)) {
            mName.setText(mGroupName);
        }
        // Passes the group logo drawable as the fallback image for the avatar.
        ImageLoaderUtils.loadPicWithDefault(mHeadAvatar, mGroupHeadUrl, R.drawable.ic_default_set_group_logo);
    }

    /**
     * 初始化群二维码的展示，用获取到的链接生成二维码并显示
     */
    private void initGroupQrCode(String url) {
        // An empty URL or a failed encoding leaves the old image in place and skips the right-hand
        // button update.
        if (StringUtils.isEmpty(url)) {
            PalLog.d(TAG, "initGroupQrCode url->error");
            return;
        }
        Bitmap bm = createQRCode(url, QR_CODE_IMG_WIDTH_HEIGHT);
        if (bm == null) {
            PalLog.d(TAG, "initQrCodeImg bm is null");
            return;
        }
        mQRcode.setImageBitmap(bm);
        /**
         * 只有在可以获取到群二维码，并且本地可以创建二维码的时候才能显示右边的按钮
         */
        showRightByAdminLevel(true);
    }

    private void setmClickRefreshLayoutVisibility(int visibility) {
        /**
         * 布局可能还没有inflate，所以先进行一下null判断
         */
        if (mClickRefreshLayout != null) {
            mClickRefreshLayout.setVisibility(visibility);
        }
    }

    /**
     * 初始化群二维码展示失败，我们要显示刷新图片了
     */
    private void initGroupQrCodeError() {
        // Shows both the enclosing layout and the icon with its tip, so the user can tap to retry.
        setmClickRefreshLayoutVisibility(View.VISIBLE);
        setRefreshVisibility(View.VISIBLE);
        /**
         * 只有在我们上面不显示二维码的时候才能不显示右边的刷新按钮
         */
        showRightByAdminLevel(false);
    }


    /**
     * The answer arrives through regenerateInviteUrlSuccess or regenerateInviteUrlFail in the
     * callback.
     */
    private void regenerateGroupQrCode() {
        PalLog.d(TAG, "regenerateGroupQrCode");
        showProgressDialog("");
        mGroupTokenPresenter.regenerateInviteUrl(mGroupId);
    }

    private void showChangeQRCodeReConfirmDialog() {
        PalLog.d(TAG, "showChangeQRCodeReConfirmDialog");
        // The sheet is built once and reused; it can be cancelled by back or by an outside touch.
        if (mChangeQRCodeReConfirmDialog == null) {
            mChangeQRCodeReConfirmDialog = new ActionSheetDialog(this)
                    .builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true);
            mChangeQRCodeReConfirmDialog.setTitle(getString(R.string.change_qr_code_confirm_tip));
            mChangeQRCodeReConfirmDialog.addSheetItem(getString(R.string.change_qr_code), ActionSheetDialog.SheetItemColor.Red,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // Picking the single red item is the confirmation, and only then is a
                            // new URL requested.
                            regenerateGroupQrCode();
                        }
                    });
        }
        mChangeQRCodeReConfirmDialog.show();
    }

    private void showRightByAdminLevel(boolean isShow) {
        // With true, a level below 5 (for example 3) returns without change, while 5 or more sets
        // the group-setting icon; this branch does not change visibility. With false, the whole
        // right layout is hidden.
        if (isShow) {
            if (adminLevel < 5) {
                return;
            } else {
                setRightTvBackground(R.drawable.ic_group_setting);
            }
        } else {
            setRightLayoutVisible(View.GONE);
        }
    }
}
