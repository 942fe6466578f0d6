/*
 * Screen for the receiving client of a chat backup. It is launched with one string parameter,
 * which it passes to BackupClientConnectingPresenter. It then draws whatever the presenter reports
 * through the BackupClientConnectingView callbacks: connecting status, per-stage progress for
 * database receive, database merge and chat-file receive, and an out-of-space panel. Both the left
 * button and the finish button delegate to the presenter's closeTransport. onDestroy detaches the
 * presenter. Chat counts and the backup mode are read from the BackupDataCache singleton.
 */
package com.pelnenex.tortatix.backup.activity.client;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.backup.BackupDataCache;
import com.pelnenex.tortatix.backup.view.BackupProgressView;
import com.pelnenex.tortatix.config.ChannelSettings;
import com.pelnenex.tortatix.utils.GotoUtil;

public class BackupClientConnectAndSendActivity extends BaseActivity implements BackupClientConnectingPresenter.BackupClientConnectingView {
    /**
     * Extra key shared by gotoThisPage, which writes the parameter, and getIntentData, which reads
     * it.
     */
    private static final String PARAM_KEY = "param";
    private String mParamStr;

    /**
     * 连接状态
     */
    private LinearLayout mLlConnecting;
    private ImageView mIvConnectState;
    private TextView mTvConnectNotice;
    private TextView mTvConnectNotice2;

    /**
     * 接收状态
     */
    private LinearLayout mLlBackupState;
    private ImageView mIvStateBigImg;
    private BackupProgressView mBpvDbReceiveState;
    private BackupProgressView mBpvDbMergeState;
    private BackupProgressView mBpvChatFileReceiveState;
    private View mClResult;
    private TextView mTvFailedTips;
    private TextView mTvSuccessTips;
    private TextView mTvBackupTips;
    private TextView mTvFinishedCount;
    private TextView mTvFinished;

    /**
     * 空间不足
     */
    private LinearLayout mLlSpaceNotEnough;
    private TextView mTvReleaseSpace;
    private TextView mTvSpaceLeft;
    private TextView mTvBackupDataSize;

    private BackupClientConnectingPresenter mBackupClientConnectingPresenter;


    /**
     * The param string reaches the presenter's onPageInit without change.
     */
    public static void gotoThisPage(Context mActivity, String param) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_KEY, param);
        GotoUtil.goToActivityFromRight2Left(mActivity, BackupClientConnectAndSendActivity.class, bundle);
    }

    private void getIntentData() {
        mParamStr = getIntent().getStringExtra(PARAM_KEY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must be read first so mParamStr is set, and the views must be bound before
        // the presenter is created, because its callbacks write straight into these fields.
        getIntentData();
        initView();
        initData();
    }

    private void initData() {
        mBackupClientConnectingPresenter = new BackupClientConnectingPresenter(this);
        mBackupClientConnectingPresenter.onPageInit(mParamStr);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBackupClientConnectingPresenter != null) {
            mBackupClientConnectingPresenter.detach();
        }
    }

    /**
     * 点击左侧按钮时关闭传输
     */
    @Override
    protected void clickLeftLayout() {
        // The left button is relabelled "close" in initView; pressing it ends the transfer through
        // the presenter rather than only finishing the page.
        mBackupClientConnectingPresenter.closeTransport(this);
    }

    private void initView() {
        setMidText(R.string.setting_chat_backup_title);
        setContentView(R.layout.page_backup_client_connecting);

        setRightLayoutVisible(View.GONE);
        setLeftTvText(R.string.close);

        mLlConnecting = findViewById(R.id.id_ll_backup_connect_state);
        mIvConnectState = findViewById(R.id.id_iv_backup_connect_state_img);
        mTvConnectNotice = findViewById(R.id.id_tv_backup_connect_notice_1);
        mTvConnectNotice2 = findViewById(R.id.id_tv_backup_connect_notice_2);


        mLlBackupState = findViewById(R.id.ll_backup_state);
        mIvStateBigImg = findViewById(R.id.iv_backup_state);
        mBpvDbReceiveState = findViewById(R.id.cv_backup_state_db_receive);
        mBpvDbMergeState = findViewById(R.id.cv_backup_state_db_merge);
        mBpvChatFileReceiveState = findViewById(R.id.cv_backup_state_chat_file);
        mClResult = findViewById(R.id.cl_result);
        mTvFailedTips = findViewById(R.id.tv_failed_tips);
        mTvSuccessTips = findViewById(R.id.tv_success_tips);
        mTvBackupTips = findViewById(R.id.tv_backup_tips);
        mTvFinishedCount = findViewById(R.id.id_ll_backup_connect_finished_count);
        mTvFinished = findViewById(R.id.id_tx_backup_finished);

        mLlSpaceNotEnough = findViewById(R.id.id_ll_backup_space_not_enough);
        mTvReleaseSpace = findViewById(R.id.id_tv_backup_mode_storage_left);
        mTvSpaceLeft = findViewById(R.id.id_tv_backup_space_left);
        mTvBackupDataSize = findViewById(R.id.id_tv_backup_data_space);

        // The keep-screen-on tip is formatted with the channel's app name; it is hidden again once
        // a success or failure result is shown.
        mTvBackupTips.setText(getString(R.string.backup_connect_notice_keep_screen_on, ChannelSettings.getAppName()));


        // This button reads "complete" after success and "confirm" after failure, but in both
        // cases it closes the transport.
        mTvFinished.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mBackupClientConnectingPresenter != null){
                    mBackupClientConnectingPresenter.closeTransport(BackupClientConnectAndSendActivity.this);
                }
            }
        });
    }

    @Override
    public void clickBack() {

    }

    @Override
    public void closeThis() {
        finish();
    }

    @Override
    public Activity getMyActivity() {
        return this;
    }

    @Override
    public void showConnectingState(boolean show, Drawable icon, String showContent, String outTipContent) {
        mLlConnecting.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            mLlConnecting.setVisibility(View.VISIBLE);
            mIvConnectState.setImageDrawable(icon);
            mTvConnectNotice.setText(showContent);
            // The second notice line is hidden when outTipContent is null or empty.
            if (TextUtils.isEmpty(outTipContent)) {
                mTvConnectNotice2.setVisibility(View.GONE);
            } else {
                mTvConnectNotice2.setVisibility(View.VISIBLE);
                mTvConnectNotice2.setText(outTipContent);
            }
        } else {
            mLlConnecting.setVisibility(View.GONE);
        }
    }

    @Override
    public void showReceivingState(boolean show, int progress, int state) {
        // State codes are as follows. 0 sets up the rows, showing the chat-file row only in backup
        // mode 1. 1–3 are database receive progress, failure and success. 4–6 are merge progress,
        // success and failure. 7–8 are chat-file progress and success. 9 is a general failure.
        // Other codes are ignored. Row state 1 marks success and 2 marks failure.
        if (show) {
            mLlBackupState.setVisibility(View.VISIBLE);
            switch (state) {
                case 0:
                    if (BackupDataCache.getInstance().getBackupSize().getMode() == 1) {
                        mBpvChatFileReceiveState.setVisibility(View.VISIBLE);
                    } else {
                        mBpvChatFileReceiveState.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    mBpvDbReceiveState.setStateContent(getString(R.string.backup_transport_state_database_file_is_receiving));
                    mBpvDbReceiveState.setProgressText(getString(R.string.backup_transport_percent, progress));
                    mBpvDbReceiveState.setProgressBarProgress(progress);
                    break;
                case 2:
                    mBpvDbReceiveState.setStateContent(getString(R.string.backup_transport_state_database_file_receive_failed));
                    mBpvDbReceiveState.setState(2);
                    showFailedView();
                    break;
                case 3:
                    mBpvDbReceiveState.setStateContent(getString(R.string.backup_transport_state_database_file_receive_success));
                    mBpvDbReceiveState.setState(1);
                    break;

                case 4:
                    mBpvDbMergeState.setStateContent(getString(R.string.backup_transport_state_database_file_is_merging));
                    mBpvDbMergeState.setProgressText(getString(R.string.backup_transport_percent, progress));
                    mBpvDbMergeState.setProgressBarProgress(progress);
                    break;
                case 5:
                    mBpvDbMergeState.setStateContent(getString(R.string.backup_transport_state_database_file_merge_success));
                    mBpvDbMergeState.setState(1);
                    break;
                case 6:
                    mBpvDbMergeState.setStateContent(getString(R.string.backup_transport_state_database_file_merge_fail));
                    mBpvDbMergeState.setState(2);
                    showFailedView();
                    break;


                case 7:
                    mBpvChatFileReceiveState.setStateContent(getString(R.string.backup_transport_state_chat_file_is_receiving));
                    mBpvChatFileReceiveState.setProgressText(getString(R.string.backup_transport_percent, progress));
                    mBpvChatFileReceiveState.setProgressBarProgress(progress);
                    break;
                case 8:
                    mBpvChatFileReceiveState.setStateContent(getString(R.string.backup_transport_state_chat_file_receive_success));
                    mBpvChatFileReceiveState.setState(1);
                    // Chat-file success is the only state that switches the page to the success
                    // result.
                    showSuccessView();
                    break;
                case 9:
                    // A general failure marks only the first stage not yet in state 1, checking
                    // database receive, then merge, then chat file, so stages already done stay
                    // shown as succeeded.
                    if (mBpvDbReceiveState.getState() != 1) {//db receive
                        mBpvDbReceiveState.setStateContent(getString(R.string.backup_transport_state_database_file_receive_failed));
                        mBpvDbReceiveState.setState(2);
                    } else if (mBpvDbMergeState.getState() != 1) {
                        mBpvDbMergeState.setStateContent(getString(R.string.backup_transport_state_database_file_merge_fail));
                        mBpvDbMergeState.setState(2);
                    } else if (mBpvChatFileReceiveState.getState() != 1) {
                        mBpvChatFileReceiveState.setStateContent(getString(R.string.backup_transport_state_chat_file_receive_failed));
                        mBpvChatFileReceiveState.setState(2);
                    }
                    showFailedView();
                    break;
                default:
                    break;
            }
        } else {
            mLlBackupState.setVisibility(View.GONE);
        }
    }

    private void showSuccessView() {
        mIvStateBigImg.setImageResource(R.drawable.ic_backup_receive_success);
        mTvBackupTips.setVisibility(View.GONE);
        mClResult.setVisibility(View.VISIBLE);
        mTvFailedTips.setVisibility(View.GONE);
        mTvSuccessTips.setVisibility(View.VISIBLE);
        mTvFinishedCount.setVisibility(View.VISIBLE);
        // Both placeholders get the total chat count, so the line reads as N of N.
        mTvFinishedCount.setText(getString(R.string.backup_server_finished_count, BackupDataCache.getInstance().getTotalChatCount(), BackupDataCache.getInstance().getTotalChatCount()));
        mTvFinished.setText(getString(R.string.complete));
    }

    /**
     * Switches the header image to failure, hides the finished count and relabels the button
     * "confirm".
     */
    private void showFailedView() {
        mIvStateBigImg.setImageResource(R.drawable.ic_backup_failed);
        mTvBackupTips.setVisibility(View.GONE);
        mClResult.setVisibility(View.VISIBLE);
        mTvFailedTips.setVisibility(View.VISIBLE);
        mTvSuccessTips.setVisibility(View.GONE);
        mTvFinishedCount.setVisibility(View.GONE);
        mTvFinished.setText(getString(R.string.confirm));
    }


    @Override
    public void showSpaceNotEnough(boolean show, String releaseSpace, String spaceLeft, String dataSize) {
        // The three texts arrive already formatted from the presenter and are shown as given.
        if (show) {
            mLlSpaceNotEnough.setVisibility(View.VISIBLE);
            mTvReleaseSpace.setText(releaseSpace);
            mTvSpaceLeft.setText(spaceLeft);
            mTvBackupDataSize.setText(dataSize);
        } else {
            mLlSpaceNotEnough.setVisibility(View.GONE);
        }
    }
}
