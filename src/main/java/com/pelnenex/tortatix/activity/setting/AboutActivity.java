/*
 * Builds the about screen, which shows a version label and rows that check for updates, open the
 * terms of service or privacy page in the in-app browser, and open the application market.
 * onCreate runs initView before initData because initData writes into the version label that
 * initView looks up. Each of the five rows sends its clicks to this activity's onClick, which
 * picks the action from the view id.
 */
package com.pelnenex.tortatix.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.activity.web.BrowserWithVideoActivity;
import com.pelnenex.tortatix.manager.ApkUpdateMgr;
import com.pelnenex.tortatix.memory.AppInfoCache;
import com.pelnenex.tortatix.retorfit.protocol.Protocol;
import com.pelnenex.tortatix.utils.AppStoreUtil;
import com.pelnenex.tortatix.utils.GotoUtil;

/**
 * 类说明:关于页
 */
public class AboutActivity extends BaseActivity {
    private TextView mVersionTextView;

    private RelativeLayout mRenewVersionLayout;
    private RelativeLayout mRlUserAgreement;
    private RelativeLayout mRlRate;
    private RelativeLayout mRlTellFriends;
    private RelativeLayout mRlPrivacy;
    private TextView mTvRateName;


    /**
     * Opens this page through GotoUtil with its right-to-left transition, so a caller needs only a
     * Context.
     */
    public static void gotoThisPage(Context context) {
        GotoUtil.goToActivityFromRight2Left(context, AboutActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must come first: it sets the content view and finds mVersionTextView, and
        // initData then writes into it. In the other order the label would still be null when it
        // is written.
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initData() {
        String localVersionName = AppInfoCache.getVersionNameWithCache();
        // The cached version name gets a leading "v", so a name of 1.2.0 is shown as v1.2.0.
        mVersionTextView.setText("v" + localVersionName);
    }

    private void initView() {
        setMidText(R.string.about_page_title);
        setContentView(R.layout.page_about);

        mRenewVersionLayout = findViewById(R.id.id_rl_my_version);
        mRlUserAgreement = findViewById(R.id.id_rl_user_agreement);
        mRlRate = findViewById(R.id.id_rl_rate);
        mRlTellFriends = findViewById(R.id.id_rl_tell_friend);
        mRlPrivacy = findViewById(R.id.id_rl_user_privacy);
        mVersionTextView = findViewById(R.id.iv_tv_version);
        mTvRateName = findViewById(R.id.id_tv_rate_app);

        // The activity is the listener for every row, so all row clicks end up in onClick below.
        mRenewVersionLayout.setOnClickListener(this);
        mRlUserAgreement.setOnClickListener(this);
        mRlTellFriends.setOnClickListener(this);
        mRlRate.setOnClickListener(this);
        mRlPrivacy.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // The base class sees the click first, and the chain below then matches only this page's
        // row ids.
        super.onClick(view);
        int i = view.getId();
        if (i == R.id.id_rl_my_version) {
            doCheckUpdate();
        } else if (i == R.id.id_rl_user_agreement) {
            // The two web rows open the same browser activity and differ only in the title string
            // and the address taken from Protocol. The other arguments are the same for both.
            startActivity(BrowserWithVideoActivity.getIntent(AboutActivity.this, null, getResources().getString(R.string.agree_statement_blue), Protocol.getTermsOfServiceAddress(AboutActivity.this), true, ""));
        } else if (i == R.id.id_rl_rate) {
            AppStoreUtil.openApplicationMarket(AboutActivity.this);
        } else if (i == R.id.id_rl_tell_friend) {
            tellFriend();
        } else if (i == R.id.id_rl_user_privacy) {
            startActivity(BrowserWithVideoActivity.getIntent(AboutActivity.this, null, getResources().getString(R.string.login_by_phone_privacy), Protocol.getPrivacyAddress(AboutActivity.this), true, ""));
        }
    }


    private void tellFriend() {

    }

    private void doCheckUpdate() {
        // This is the same call the general settings page makes for its version row. The two false
        // flags and the null are passed straight to ApkUpdateMgr.
        ApkUpdateMgr.getInstance().checkUpdate(this, false, false, null);
    }

}
