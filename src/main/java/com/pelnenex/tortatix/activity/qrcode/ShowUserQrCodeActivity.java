/*
 * Shows the signed-in user's name, avatar, first team name and personal invitation QR code,
 * reusing the views and QR drawing of ShowQrCodeActivity. initData creates the presenter first,
 * then getLocalData fills the name and avatar from stored settings and asks the presenter for the
 * locally stored user. The presenter's success callback then sets the team label and draws the QR
 * code from the user's hash, falling back to the stored hash. The presenter is detached in
 * onDestroy.
 */
package com.pelnenex.tortatix.activity.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.config.ChannelSettings;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.loader.AvatarLoader;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.presenter.UserInfoPresenter;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.PalLog;

/**
 * @描述: 显示用户二维码
 */
public class ShowUserQrCodeActivity extends ShowQrCodeActivity {

    /**
     * Created in initPresenter and read by getLocalData, so it must exist before getLocalData
     * runs.
     */
    private UserInfoPresenter userInfoPresenter;

    private void getLocalData() {
        String loginName = MyAppSetting.getLoginName(this);
        String nickname = MyAppSetting.getNickname(this);
        if (!TextUtils.isEmpty(nickname)) {
            // The nickname is added through a formatted suffix resource only when it is non-empty;
            // otherwise the login name is shown alone.
            loginName = loginName + getString(R.string.username_suffix, nickname);
        }
        setData(loginName);
        // The answer does not come back here; it arrives through the view callbacks set up in
        // initPresenter.
        userInfoPresenter.getLocalUserInfo(MemoryMgr.getInstance().getSelfCode());
    }

    public static void gotoThisPage(Context context) {
        GotoUtil.goToActivityFromRight2Left(context, ShowUserQrCodeActivity.class);
    }

    private void initPresenter() {
        UserInfoPresenter.UserInfoView userInfoView = new UserInfoPresenter.UserInfoView() {
            @Override
            public void getUserInfoSuccess(User user, int errorCode) {
                // A null user leaves the team label and QR image as they were, so no code is drawn
                // on this path.
                if (user == null) {
                    return;
                }
                String teamName = user.getFirstTeamName();
                if (TextUtils.isEmpty(teamName)) {
                    // INVISIBLE rather than GONE keeps the label's space in the layout.
                    mEmail.setVisibility(View.INVISIBLE);
                } else {
                    mEmail.setVisibility(View.VISIBLE);
                    mEmail.setText(teamName);
                }
                // An empty hash on the user record is not final; initQrCodeImg falls back to the
                // stored hash.
                initQrCodeImg(user.getUser_hash());
            }

            @Override
            public void getUserInfoError(int errorCode) {

            }
        };
        this.userInfoPresenter = new UserInfoPresenter(userInfoView);
    }

    private void initQrCodeImg(String userHashParam) {
        String userHash = userHashParam;
        if (TextUtils.isEmpty(userHash)) {
            userHash = MyAppSetting.getUserHash(MyAppApplication.getContext());
        }
        PalLog.d(TAG, "initQrCodeImg：userHash" + userHash);
        // Both the user record and the stored setting lacked a hash, so the user gets an error
        // toast and no image is drawn.
        if (TextUtils.isEmpty(userHash)) {
            CommonToast.showToast(R.string.callback_data_error);
            return;
        }
        String nprUrl = ChannelSettings.buildPersonalInvitationQrCode(userHash);
        Bitmap bm = createQRCode(nprUrl);
        if (bm == null) {
            PalLog.d(TAG, "initQrCodeImg bm is null");
            return;
        }
        mQRcode.setImageBitmap(bm);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        setMidText(R.string.qrcode);
    }

    @Override
    protected void initData() {
        super.initData();
        // Order matters: getLocalData calls userInfoPresenter, so the presenter must be built
        // first.
        initPresenter();
        getLocalData();
    }

    private void setData(String nickName) {
        mName.setText(nickName);
        loadImage();
    }

    protected void loadImage() {
        String code = MyAppSetting.getCode(this);
        String loginName = MyAppSetting.getLoginName(this);
        // The avatar is looked up by the stored code with an empty real name and the stored login
        // name.
        String realName = "";
        AvatarLoader.loadUserAvatar(this, code, mHeadAvatar, realName, loginName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the activity being destroyed before initData created the
        // presenter.
        if (this.userInfoPresenter != null) {
            this.userInfoPresenter.detach();
        }
    }
}
