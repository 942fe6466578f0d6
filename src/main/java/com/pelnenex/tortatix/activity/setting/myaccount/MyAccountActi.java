/*
 * Shows the account settings screen, whose rows open the password flow, device management or
 * logoff. Clicks are dispatched in onClick, either to MyAccountPresenter or to another activity.
 * The screen also serves as the presenter's view: business errors appear as toasts, and the
 * loading state drives a progress dialog. The badge on the password row is re-evaluated in every
 * onResume, so it updates after the user returns from setting a password.
 */
package com.pelnenex.tortatix.activity.setting.myaccount;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.activity.DevicesManageActi;
import com.pelnenex.tortatix.activity.SelfHeadUploadActi;
import com.pelnenex.tortatix.config.UserPreferenceSetting;
import com.pelnenex.tortatix.utils.GotoUtil;

public class MyAccountActi extends BaseActivity implements MyAccountPresenter.PresenterView {

    private RelativeLayout mModifyPwdLayout;
    private RelativeLayout mDevicesManageLayout;
    private RelativeLayout mLogoffLayout;
    private TextView mSetPswBadgeView;

    /**
     * Created along with the activity, with this activity passed in as the presenter's view.
     */
    private MyAccountPresenter mPresenter = new MyAccountPresenter(this);

    /**
     * The badge is visible only while UserPreferenceSetting reports that no password has been set
     * yet.
     */
    private void checkAndShowMyAccountBadge() {
        if (!UserPreferenceSetting.getSetPswAlready()) {
            mSetPswBadgeView.setVisibility(View.VISIBLE);
        } else {
            mSetPswBadgeView.setVisibility(View.GONE);
        }
    }

    private void initView() {
        setMidText(R.string.my_account);
        setContentView(R.layout.page_my_account);
        mModifyPwdLayout = findViewById(R.id.layout_modify_pwd);
        mSetPswBadgeView = findViewById(R.id.tv_set_psw_badge);
        mDevicesManageLayout = findViewById(R.id.layout_devices_manager);
        mLogoffLayout = findViewById(R.id.layout_logoff);
        // Routes the three rows to onClick below.
        mModifyPwdLayout.setOnClickListener(this);
        mDevicesManageLayout.setOnClickListener(this);
        mLogoffLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_head:
                GotoUtil.goToActivityFromRight2Left(this, SelfHeadUploadActi.class);
                break;

            // Both the modify and set password paths go through the presenter's forgot-password
            // flow.
            case R.id.layout_modify_pwd:
                mPresenter.gotoForgetPsw(MyAccountActi.this);
                break;
            case R.id.layout_devices_manager:
                DevicesManageActi.gotoThisActivity(this);
                break;
            case R.id.layout_logoff:
                mPresenter.logoff(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, not only the first time it is created.
        checkAndShowMyAccountBadge();
    }

    @Override
    public void showBusinessError(String error) {
        toast(error);
    }

    @Override
    public void showLoading(boolean isLoading) {
        // true shows an empty-message progress dialog and false dismisses it.
        if (isLoading) {
            showProgressDialog("");
        } else {
            dismissProgressDialog();
        }
    }
}
