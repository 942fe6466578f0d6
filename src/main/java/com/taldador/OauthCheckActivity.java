/*
 * Shows a consent screen where a logged-in user approves or refuses a request from another
 * installed app, then hands the result back to that app. OauthEntryActivity opens it through
 * gotoThisPage with the caller's package name and session id. onCreate builds the views, loads the
 * caller's label and icon and the user's name and avatar, then wires the buttons. Confirm starts
 * the server check in OauthCheckPresenter, which answers through the OauthCheckView methods.
 * Cancel, back, success and the failure dialog all end in finishWithResult, which sends a JSON
 * result to an entry activity in the caller's package when one exists and then closes this screen.
 */
package com.taldador;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.config.ChannelSettings;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.loader.AvatarLoader;
import com.pelnenex.tortatix.memory.ChatroomMemory;
import com.pelnenex.tortatix.retorfit.entity.auth.OauthResponseData;
import com.pelnenex.tortatix.utils.AppUtil;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.GsonUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.AlertDialog;

/**
 * 外部应用-校验Activity
 */
public class OauthCheckActivity extends BaseActivity implements OauthCheckPresenter.OauthCheckView {

    private ImageView appIconView;
    private TextView appNameView;
    private AvatarImageView avatarView;
    private TextView nameView;
    private TextView confirmView;
    private TextView cancelView;
    private TextView authTipView;

    private OauthCheckPresenter presenter;

    private AlertDialog dialog;

    private String packageName;
    private String sessionId;

    /**
     * Stores the two values under the keys that initData reads back from the launch extras.
     */
    public static void gotoThisPage(Context context,String packageName, String sessionId) {
        Bundle bundle = new Bundle();
        bundle.putString("package_name", packageName);
        bundle.putString("sessionId", sessionId);

        GotoUtil.goToActivityFromRight2Left(context,OauthCheckActivity.class,bundle);
    }

    private String getTargetPackageName() {
        return packageName;
    }

    private void initData(){

        presenter = new OauthCheckPresenter(this);
        //清空内存中的授权请求数据
        ChatroomMemory.getInstance().setOauthRequestData(null);

        String loginName = MyAppSetting.getLoginName(this);
        String code = MyAppSetting.getCode(this);

        nameView.setText(loginName);

        authTipView.setText(getResources().getString(R.string.oauth_tips, ChannelSettings.getAppName()));

        AvatarLoader.loadUserAvatar(MyAppApplication.getContext(),code,avatarView,"",loginName);

        // initView must already have run, because this method writes into the views that initView
        // looks up.
        Bundle extras = getIntent().getExtras();
        packageName = extras.getString("package_name");
        sessionId = extras.getString("sessionId");
        // The caller's label and icon come from the package manager. If the package is not
        // installed, the name and icon stay empty and confirm is disabled, so the user can only
        // cancel or go back.
        try {
            PackageManager packageManager = getPackageManager();
            PackageItemInfo appInfo = packageManager.getPackageInfo(packageName,0).applicationInfo;
            String appName = appInfo.loadLabel(packageManager).toString();
            appNameView.setText(appName);
            Drawable appIcon = appInfo.loadIcon(packageManager);
            appIconView.setImageDrawable(appIcon);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            confirmView.setEnabled(false);
        }
    }

    private void initListener(){

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.checkOauth(getTargetPackageName());
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 2 marks a refusal by the user. Back and a failed check use 0 instead.
                finishWithResult(presenter.buildResponseData(2));
            }
        });
    }

    private void initView(){

        setMidText(R.string.oauth_title);
        setContentView(R.layout.activity_oauth_check);

        appIconView = (ImageView)findViewById(R.id.iv_app_icon);
        appNameView = (TextView)findViewById(R.id.tv_app_name);

        avatarView = (AvatarImageView) findViewById(R.id.iv_head);
        nameView = (TextView)findViewById(R.id.tv_name);

        confirmView = (TextView)findViewById(R.id.tv_confirm);
        cancelView = (TextView)findViewById(R.id.tv_cancel);

        authTipView = (TextView)findViewById(R.id.tv_auth_tip);
    }

    /**
     * The screen always finishes. The result is delivered only if the caller has an activity named
     * after its package: for package com.example.app that is
     * com.example.app.wanmeiapi.TortatixEntryActivity. Otherwise the data is dropped.
     */
    private void finishWithResult(OauthResponseData data) {
        String packageName = getTargetPackageName();
        boolean exist = AppUtil.isActivityExists(OauthCheckActivity.this, packageName, packageName + ".wanmeiapi.TortatixEntryActivity");

        PalLog.d("OauthCheckActivity","dest page is exist? --->"+exist);

        if (exist) {
            Intent intent = new Intent();
            intent.setClassName(packageName, packageName + ".wanmeiapi.TortatixEntryActivity");
            Bundle bundle = new Bundle();
            bundle.putInt("responseType", 1);
            // responseFrom names this app as the sender, and sessionId is returned exactly as it
            // came in from the caller.
            bundle.putString("responseFrom", getPackageName());
            bundle.putString("responseData", GsonUtil.getInstance().GsonString(data));
            bundle.putString("sessionId", sessionId);//第三方app的特殊参数
            intent.putExtras(bundle);
            // NEW_TASK is used because the target belongs to another package.
            // overridePendingTransition(0, 0) turns off the switch animation.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
        }

        finish();
    }

    @Override
    protected void clickBack() {

        // Back counts as an answer with status 0, so the caller still gets a reply if its entry
        // activity exists.
        finishWithResult(presenter.buildResponseData(0));
    }

    @Override
    public Context getMyActivity() {
        return this;
    }

    @Override
    public void showLoading(String tips) {
        showProgressDialog(tips);
    }

    @Override
    public void hideLoadingView() {
        dismissProgressDialog();
    }

    @Override
    public void onOauthSuccess(OauthResponseData data) {
        finishWithResult(data);
    }

    @Override
    public void onOauthFailed(OauthResponseData data) {
        showCheckFailedDialog(data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mIsFixbug5497 = false;
        super.onCreate(savedInstanceState);
        // The order matters: initData fills the views that initView found, and initListener uses
        // the presenter that initData creates.
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // If the screen leaves the foreground without already finishing, it closes itself. No
        // result is sent to the caller on this path.
        if (!this.isFinishing()) {
            finish();
        }
    }

    private void showCheckFailedDialog(final OauthResponseData data) {

        // The dialog is built on the first failure only, and its OK button keeps the data passed
        // that first time. It cannot be cancelled, so OK is the only way out, and OK sends the
        // failure result.
        if (dialog == null) {
            dialog = new AlertDialog(this).builder().setCancelable(false).
                    setMsg(getString(R.string.oauth_check_failed)).
                    setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finishWithResult(data);
                        }
                    });
        }
        dialog.show();
    }
}
