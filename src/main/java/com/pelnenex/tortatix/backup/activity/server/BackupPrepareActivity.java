/*
 * Hosts the backup preparation screen and forwards its events to BackupPreparePresenter. The
 * presenter decides which of the loading, network error and QR code layouts is visible. onCreate
 * binds the views before it creates the presenter, because the presenter's onPageInit uses them at
 * once. Network-change and client-connected events go to the presenter. Leaving with the back
 * action stops the backup process, and finishing detaches the presenter.
 */
package com.pelnenex.tortatix.backup.activity.server;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.config.ChannelSettings;
import com.pelnenex.tortatix.eventbus.backup.EBBackupClientConnected;
import com.pelnenex.tortatix.eventbus.net.EBNetChanged;
import com.pelnenex.tortatix.utils.GotoUtil;

public class BackupPrepareActivity extends BaseActivity implements BackupPreparePresenter.BackupPrepareView {

    private BackupPreparePresenter mBackupPreparePresenter;
    private LinearLayout mLlNetError = null;
    private LinearLayout mLlLoading = null;
    private LinearLayout mLlQrcode = null;
    private ImageView mIvQrcode = null;
    private TextView mTvQrcodeNotice;

    public static void gotoThisPage(Context context) {
        GotoUtil.goToActivityFromRight2Left(context, BackupPrepareActivity.class);
    }

    @Override
    public void clickBack() {
        // Runs the base back behaviour first, then has the presenter disable multi-device login,
        // run logout handling and delete the backup folder.
        super.clickBack(); 
        mBackupPreparePresenter.stopBackupProcess();
    }

    private void initData() {
        mBackupPreparePresenter = new BackupPreparePresenter(this);
        mBackupPreparePresenter.onPageInit();
    }

    private void initView() {
        setMidText(R.string.setting_chat_backup_title);
        setContentView(R.layout.page_backup_prepare);

        setRightLayoutVisible(View.GONE);
        setLeftTvText(R.string.close);

        mLlLoading = findViewById(R.id.id_ll_backup_prepare_loading);
        mLlQrcode = findViewById(R.id.id_ll_backup_prepare_qrcode);
        mIvQrcode = findViewById(R.id.id_iv_backup_prepare_qrcode);
        mLlNetError = findViewById(R.id.id_ll_backup_prepare_net_error);
        mTvQrcodeNotice = findViewById(R.id.id_tv_backup_prepare_qrcode_notice);

    }

    @Override
    public void closeThis() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish, including closeThis, which the presenter calls when a client
        // connects.
        mBackupPreparePresenter.detach();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        noDarkMode = true;
        super.onCreate(savedInstanceState);
        // initView must run first, because initData's onPageInit calls showLoadingLayout and
        // showQrcodeLayout, which use the views bound there.
        initView();
        initData();
    }


    @Override
    public void showLoadingLayout(boolean show) {
        mLlLoading.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNetWorkErrorLayout(boolean show) {
        mLlNetError.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showQrcodeImage(Bitmap bitmap) {
        mIvQrcode.setImageBitmap(bitmap);
    }

    @Override
    public void showQrcodeLayout(boolean show) {
        mLlQrcode.setVisibility(show ? View.VISIBLE : View.GONE);
        // The notice text is set on every call, including calls that hide the layout.
        mTvQrcodeNotice.setText(getResources().getString(R.string.backup_prepare_qrcode_notice, ChannelSettings.getAppName()));
    }

    /**
     * Event callback for network changes; the presenter ignores it until the database copy has
     * finished.
     */
    public void onEventMainThread(EBNetChanged eb) {
        mBackupPreparePresenter.onNetWorkChanged();
    }

    /**
     * Event callback for a connected backup client; this activity is passed as the context for
     * starting the next page.
     */
    public void onEventMainThread(EBBackupClientConnected eb) {
        mBackupPreparePresenter.onClientConnected(BackupPrepareActivity.this);
    }

}
