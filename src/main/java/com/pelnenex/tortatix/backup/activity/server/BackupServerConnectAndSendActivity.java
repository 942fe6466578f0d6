/*
 * Drives the screen that shows this device's side of a chat-history backup transfer while data is
 * sent out. onCreate builds the views first and then creates the presenter, which pushes state
 * back through the view interface methods. Two panels take turns: a connecting panel with an icon
 * and up to two notices, and a progress panel with a database card and an optional chat-file card.
 * Numeric show-states from the presenter drive the cards, and the same states end in a success or
 * failure result block. Both the finish button and the left "close" item go through the
 * presenter's closeTransport, so closing mid-transfer asks for confirmation first.
 */
package com.pelnenex.tortatix.backup.activity.server;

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

/**
 * 备份与恢复历史消息
 **/
public class BackupServerConnectAndSendActivity extends BaseActivity implements BackupServerConnectAndSendPresenter.BackupServerConnectAndSendView {
    /**
     * Created in initData and used by the click handlers and onDestroy; it stays null until
     * onCreate has run both init steps.
     */
    private BackupServerConnectAndSendPresenter mBackupServerConnectingPresenter;
    private TextView mBtnFinish;
    private BackupProgressView mBpvDbSendState;
    private BackupProgressView mBpvChatFileSendState;
    private LinearLayout mLLConnectState;
    private LinearLayout mLlBackupState;
    private ImageView mIvStateBigImg;
    private View mTvSuccessTips;
    private View mTvFailedTips;
    private View mClResult;
    private TextView mTvFinishedCount;
    private TextView mTvBackupTips;

    private ImageView mIvConnectState;
    private TextView mTvConnectNotice;
    private TextView mTvConnectNotice2;

    public static void gotoThisPage(Context context) {
        GotoUtil.goToActivityFromRight2Left(context, BackupServerConnectAndSendActivity.class);
    }

    /**
     * initView must run before initData because the presenter's onPageInit immediately calls
     * showConnectingState and showReceivingState, which dereference the view fields looked up
     * here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        mBackupServerConnectingPresenter = new BackupServerConnectAndSendPresenter(this);
        mBackupServerConnectingPresenter.onPageInit();
    }

    private void initView() {
        setMidText(R.string.setting_chat_backup_title);
        setContentView(R.layout.page_backup_server_connecting);
        setRightLayoutVisible(View.GONE);
        setLeftTvText(R.string.close);
        mLLConnectState = findViewById(R.id.id_ll_backup_connect_state);
        mLlBackupState = findViewById(R.id.ll_backup_state);
        mIvStateBigImg = findViewById(R.id.iv_backup_state);
        mBpvDbSendState = findViewById(R.id.cv_backup_state_db_send);
        mBpvChatFileSendState = findViewById(R.id.cv_backup_state_chat_file_send);
        mBtnFinish = findViewById(R.id.btn_backup_finish);
        mClResult = findViewById(R.id.cl_result);
        mTvSuccessTips = findViewById(R.id.tv_success_tips);
        mTvFailedTips = findViewById(R.id.tv_failed_tips);
        mTvBackupTips = findViewById(R.id.tv_backup_tips);
        mIvConnectState = findViewById(R.id.id_iv_backup_connect_state_img);
        mTvConnectNotice = findViewById(R.id.id_tv_backup_connect_state_notice_1);
        mTvConnectNotice2 = findViewById(R.id.id_tv_backup_connect_notice_2);
        mTvFinishedCount = findViewById(R.id.id_ll_backup_connect_finished_count);
        // The keep-screen-on tip is formatted with the channel app name, and the presenter passes
        // the same formatted string as the connecting panel's second notice.
        mTvBackupTips.setText(getString(R.string.backup_connect_notice_keep_screen_on, ChannelSettings.getAppName()));
        initProgressCardView();
        initListener();
    }

    /**
     * The chat-file card is shown only when the cached backup size reports mode 1, so for any
     * other mode only the database card takes part in progress and in the state-16 check.
     */
    private void initProgressCardView() {
        if (BackupDataCache.getInstance().getBackupSize().getMode() == 1) {
            mBpvChatFileSendState.setVisibility(View.VISIBLE);
        } else {
            mBpvChatFileSendState.setVisibility(View.GONE);
        }
    }

    /**
     * The finish button does not call finish() directly, because closeTransport decides between
     * showing a confirmation sheet while the transfer is active and closing at once.
     */
    private void initListener() {
        mBtnFinish.setOnClickListener(v -> {
            mBackupServerConnectingPresenter.closeTransport(BackupServerConnectAndSendActivity.this);
        });

    }

    @Override
    public void closeThis() {
        finish();
    }

    /**
     * An empty or null second notice hides that line rather than showing blank text; callFailed
     * relies on this by passing "".
     */
    @Override
    public void showConnectingState(boolean isShow, Drawable drawable, String connectNotice, String connectNotice2) {
        if (isShow) {
            mLLConnectState.setVisibility(View.VISIBLE);
            mIvConnectState.setImageDrawable(drawable);
            mTvConnectNotice.setText(connectNotice);
            if (TextUtils.isEmpty(connectNotice2)) {
                mTvConnectNotice2.setVisibility(View.GONE);
            } else {
                mTvConnectNotice2.setVisibility(View.VISIBLE);
                mTvConnectNotice2.setText(connectNotice2);
            }
        } else {
            mLLConnectState.setVisibility(View.GONE);
        }
    }

    /**
     * Show-states 11 and 13 update the database and chat-file progress cards, and 12 marks the
     * database card done. State 14 fails the chat-file card, 15 marks both cards done and shows
     * success, and 16 marks a failure. In the cards, state 1 goes with the success texts and state
     * 2 with the failure texts. Any other code only makes the panel visible.
     */
    @Override
    public void showReceivingState(boolean isShow, int percent, int showState) {
        if (isShow) {
            mLlBackupState.setVisibility(View.VISIBLE);
            switch (showState) {
                case 11:
                    mBpvDbSendState.setStateContent(getString(R.string.backup_transport_state_database_file_is_sending));
                    mBpvDbSendState.setProgressText(getString(R.string.backup_transport_percent, percent));
                    mBpvDbSendState.setProgressBarProgress(percent);
                    break;
                case 13:
                    mBpvChatFileSendState.setStateContent(getString(R.string.backup_transport_state_chat_file_is_sending));
                    mBpvChatFileSendState.setProgressText(getString(R.string.backup_transport_percent, percent));
                    mBpvChatFileSendState.setProgressBarProgress(percent);
                    break;
                case 12:
                    mBpvDbSendState.setStateContent(getString(R.string.backup_transport_state_database_file_send_success));
                    mBpvDbSendState.setState(1);
                    break;
                case 14:
                    mBpvChatFileSendState.setStateContent(getString(R.string.backup_transport_state_chat_file_send_fail));
                    mBpvChatFileSendState.setState(2);
                    showFailedView();
                    break;
                case 15:
                    mBpvDbSendState.setStateContent(getString(R.string.backup_transport_state_database_file_send_success));
                    mBpvDbSendState.setState(1);
                    mBpvChatFileSendState.setStateContent(getString(R.string.backup_transport_state_chat_file_send_success));
                    mBpvChatFileSendState.setState(1);
                    showSuccessView();
                    break;
                case 16:
                    //检查未完成的项目
                    if (mBpvDbSendState.getState() != 1) {
                        mBpvDbSendState.setStateContent(getString(R.string.backup_transport_state_database_file_send_failed));
                        mBpvDbSendState.setState(2);
                    } else if (mBpvChatFileSendState.getState() != 1) {
                        mBpvChatFileSendState.setStateContent(getString(R.string.backup_transport_state_chat_file_send_fail));
                        mBpvChatFileSendState.setState(2);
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

    /**
     * Swaps the tip line for the result block, shows the success text and the finished count, and
     * relabels the finish button. After onFinished clears the transporting flag, that button
     * closes the page without a dialog.
     */
    private void showSuccessView() {
        mIvStateBigImg.setImageResource(R.drawable.ic_backup_send_success);
        mTvBackupTips.setVisibility(View.GONE);
        mClResult.setVisibility(View.VISIBLE);
        mTvFailedTips.setVisibility(View.GONE);
        mTvSuccessTips.setVisibility(View.VISIBLE);
        mTvFinishedCount.setVisibility(View.VISIBLE);
        mBtnFinish.setText(getString(R.string.complete));
        // Both placeholders of the count get the same total, which is the chat room count the
        // presenter stored in the cache during onPageInit.
        mTvFinishedCount.setText(getString(R.string.backup_server_finished_count, BackupDataCache.getInstance().getTotalChatCount(), BackupDataCache.getInstance().getTotalChatCount()));
    }

    /**
     * This mirrors showSuccessView but hides the finished count, since no total is meaningful
     * after a failure.
     */
    private void showFailedView() {
        mIvStateBigImg.setImageResource(R.drawable.ic_backup_failed);
        mTvBackupTips.setVisibility(View.GONE);
        mClResult.setVisibility(View.VISIBLE);
        mTvFailedTips.setVisibility(View.VISIBLE);
        mTvSuccessTips.setVisibility(View.GONE);
        mTvFinishedCount.setVisibility(View.GONE);
        mBtnFinish.setText(getString(R.string.confirm));
    }

    @Override
    public void clickBack() {

    }

    /**
     * The left item was relabelled "close" in initView, and it follows the same confirm-or-close
     * path as the finish button.
     */
    @Override
    protected void clickLeftLayout() {
        mBackupServerConnectingPresenter.closeTransport(this);
    }

    /**
     * The null check covers the case where the activity is destroyed before initData has created
     * the presenter. The presenter's detach also clears the BackupServer's data.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBackupServerConnectingPresenter != null) {
            mBackupServerConnectingPresenter.detach();
        }
    }
}
