/*
 * Runs the security settings screen. It has a safety lock switch with its password pages, a
 * screenshot notification switch kept in step with the server, and two destructive actions that
 * clear chat history with logs or clear personal data. The lock state lives in SafetyLockSetting
 * and is read again in onResume, so the switch shows whatever the password pages saved. The
 * screenshot flag is part of a peer config integer: a toggle computes the new value, sends it
 * through UserRequest, and only on success stores it locally and posts EBUpdatePeerConfig.
 * Clearing runs on a background thread, then returns to the UI thread to dismiss the progress
 * dialog and show a toast.
 */
package com.pelnenex.tortatix.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.config.ChannelSettings;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.config.SafetyLockSetting;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.database.dao.impl.RecentMsgDaoImpl;
import com.pelnenex.tortatix.eventbus.EBRefreshChatFragment;
import com.pelnenex.tortatix.eventbus.EBRefreshChatRoom;
import com.pelnenex.tortatix.eventbus.EBUpdatePeerConfig;
import com.pelnenex.tortatix.manager.ActivityMgr;
import com.pelnenex.tortatix.manager.EBDownFrequencyManager;
import com.pelnenex.tortatix.memory.ChatroomMemory;
import com.pelnenex.tortatix.presenter.cleardata.ClearDataPresenter;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.UserRequest;
import com.pelnenex.tortatix.utils.BitUtil;
import com.pelnenex.tortatix.utils.BuildMapUtil;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.GetAnalyUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.ActionSheetDialog;
import com.pelnenex.tortatix.view.SwitchView;

import de.greenrobot.event.EventBus;

import java.util.concurrent.Callable;

import bolts.Task;
import bolts.Continuation;

/**
 * 安全页面
 */
public class SafetyActivity extends BaseActivity {

    /**
     * Type codes for doClearData. Logs are deleted for every code, chat history only for
     * CLEAR_ALL, and the code also picks the toast.
     */
    private static final int CLEAR_ALL = 5;
    private static final int CLEAR_CALL_HIS = 1; // 清空通话记录
    private static final int CLEAR_CHAT_HIS = 2; // 清空聊天历史
    private static final int CLEAR_CONTACT = 3; // 清空本地通讯录信息
    private static final int CLEAR_LOG = 4; // 清空Log文件夹

    /**
     * Holds the safety lock views. It is built in initView after setContentView and stays null
     * before that, which onResume checks.
     */
    private ViewHolder viewHolder;
    /**
     * Both action sheets are built on the first tap and reused on later taps.
     */
    private ActionSheetDialog mClearInfoDialog;
    private ActionSheetDialog mClearDataDialog;

    private ClearDataPresenter clearDataPresenter;

    private SwitchView mScreenshotNotificationSwitchView;

    private RelativeLayout mClearInfoLayout;
    private RelativeLayout mClearDataLayout;

    /**
     * Looks the lock views up on the given activity, so it must be created only after that
     * activity's layout is set.
     */
    public class ViewHolder {
        public SwitchView switchview_safety_lock;
        public RelativeLayout layout_safety_lock_rl;
        public RelativeLayout layout_edit_command_password_rl;
        public LinearLayout layout_safety_lock_open_rl;
        public TextView textView_safety_lock_notice;

        public ViewHolder(Activity rootView) {
            switchview_safety_lock = (SwitchView) rootView.findViewById(R.id.switchview_safety_lock);
            layout_safety_lock_rl = (RelativeLayout) rootView.findViewById(R.id.layout_safety_lock_rl);
            layout_edit_command_password_rl = (RelativeLayout) rootView.findViewById(R.id.layout_edit_command_password_rl);
            layout_safety_lock_open_rl = (LinearLayout) rootView.findViewById(R.id.layout_safety_lock_open_rl);
            textView_safety_lock_notice = (TextView) rootView.findViewById(R.id.id_tv_safety_lock_notice);
        }
    }

    /**
     * 清除聊天历史
     */
    private void doClearAll() {
        // Here clearing all means wiping chat history. Logs are deleted separately by doClearData
        // before this runs.
        doClearChatHistory();
    }

    /**
     * Drops every chat message table and the recent-message entries, then tells the chat room and
     * chat list to refresh. The chat list refresh goes through
     * EBDownFrequencyManager.postImmediately rather than the plain bus. When called from
     * doClearData this runs on the background executor.
     */
    private void doClearChatHistory() {
        BizFactory.getBizImpl(ChatBizImpl.class).dropAllChatMsgTable();
        DaoFactory.getDaoImpl(RecentMsgDaoImpl.class).clearAllRecentMsg();
        EventBus.getDefault().post(new EBRefreshChatRoom());
        EBDownFrequencyManager.getInstance().postImmediately(new EBRefreshChatFragment());
    }

    /**
     * 根据type进行数据清理
     */
    private void doClearData(final int type) {
        showProgressDialog(R.string.progress_dialog_clear_ing);

        // The deletion work runs on Bolts' background executor, which keeps the file and database
        // calls off the UI thread.
        Task.call(new Callable<Void>() {
            @Override
            public Void call() {
                // Runs before the type check, so every type deletes the logs.
                doClearLog();

                if (CLEAR_ALL == type) {
                    doClearAll();
                }
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Void, Void>() {
            @Override
            public Void then(Task<Void> task) {
                // continueWith runs its continuation on the UI thread whether the background task
                // finished or threw, so the progress dialog is dismissed in both cases.
                dismissProgressDialog();
                ActivityMgr.getInstance().finishChatroomActivityExcept(null);
                // Only CLEAR_CALL_HIS, CLEAR_CONTACT and CLEAR_ALL show a toast; any other type
                // finishes without one.
                if (type == CLEAR_CALL_HIS) {
                    toast(R.string.toast_clear_call_his_succ);
                } else if (type == CLEAR_CONTACT) {
                    toast(R.string.toast_clear_local_contact_succ);
                } else if (type == CLEAR_ALL) {
                    toast(R.string.toast_all_succ);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    private void doClearLog() {
        FileUtils.deleteAll(PalLog.getInstance().getLogFolder());
        PalLog.getInstance().close();
    }

    private void initData() {
        setSafetyLockNotice();
        initPeerConfig();
    }

    private void initPeerConfig() {
        // Reads the stored peer config and lets User.isScreenNotification decide the switch's
        // first state. Nothing is fetched from the server here.
        int peerConfig = MyAppSetting.getPeerConfig(this);
        mScreenshotNotificationSwitchView.setOpened(User.isScreenNotification(peerConfig));
    }

    private void initView() {
        setMidText(R.string.safety);
        setContentView(R.layout.page_safety);
        mScreenshotNotificationSwitchView = (SwitchView) findViewById(R.id.switch_screenshot_notification);
        mClearInfoLayout = (RelativeLayout) findViewById(R.id.layout_clear_info);
        mClearDataLayout = (RelativeLayout) findViewById(R.id.layout_clear_self_data);
        // Both rows go to this activity's onClick, which tells them apart by id.
        mClearInfoLayout.setOnClickListener(this);
        mClearDataLayout.setOnClickListener(this);

        viewHolder = new ViewHolder(this);
        // Turning the lock on only opens the password setup page and shows the lock options;
        // nothing is saved here. onResume reads SafetyLockSetting again when the user returns, so
        // if no lock was stored the switch and options go back to off.
        viewHolder.switchview_safety_lock.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(View v) {
                SetLockPasswordActivity.goToSetPsw(SafetyActivity.this);
                viewHolder.layout_safety_lock_open_rl.setVisibility(View.VISIBLE);
                viewHolder.switchview_safety_lock.setOpened(true);
            }

            @Override
            public void toggleToOff(View v) {
                // Turning the lock off hides the options and saves the lock as disabled at once,
                // without asking for the password.
                viewHolder.layout_safety_lock_open_rl.setVisibility(View.GONE);
                viewHolder.switchview_safety_lock.setOpened(false);
                SafetyLockSetting.setOpenLock(SafetyActivity.this, false);
            }
        });

        // Sets the first state of the lock section and switch from the stored flag. onResume
        // repeats this after the user returns from other pages.
        if (SafetyLockSetting.getOpenLock(this)) {
            viewHolder.layout_safety_lock_open_rl.setVisibility(View.VISIBLE);
        } else {
            viewHolder.layout_safety_lock_open_rl.setVisibility(View.GONE);
        }

        viewHolder.switchview_safety_lock.setOpened(SafetyLockSetting.getOpenLock(this));

        viewHolder.layout_edit_command_password_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetLockPasswordActivity.goToModifyPsw(SafetyActivity.this);
            }
        });

        // Each toggle only starts a server request; the switch's final state is set in that
        // request's callbacks.
        mScreenshotNotificationSwitchView
                .setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                    @Override
                    public void toggleToOn(View v) {
                        switchUserScreenshotNotification(true);
                    }

                    @Override
                    public void toggleToOff(View v) {
                        switchUserScreenshotNotification(false);
                    }
                });
    }

    /**
     * Sends the whole peer config integer. On success the new value is saved locally, the switch
     * is set to isOpen, analytics records 1 for on or 0 for off, and EBUpdatePeerConfig is posted.
     * On failure the stored value stays as it was and the switch returns to !isOpen, its state
     * before the tap.
     */
    private void requestSetPeerConfigScreenshot(final int peerConfig, final boolean isOpen) {
        showProgressDialog(-1);
        UserRequest.setPeerConfig(peerConfig, new BusinessCallback<BaseEntity<Object>>(this, false, false) {
            @Override
            public void onSuccess(BaseEntity<Object> response) {
                super.onSuccess(response);
                dismissProgressDialog();
                MyAppSetting.setPeerConfig(SafetyActivity.this, peerConfig);
                mScreenshotNotificationSwitchView.setOpened(isOpen);
                GetAnalyUtil.eventAction("cSetScreen", BuildMapUtil.getResultMap(isOpen ? 1 : 0));
                EventBus.getDefault().post(new EBUpdatePeerConfig());
            }

            @Override
            public void onFail() {
                super.onFail();
                dismissProgressDialog();
                mScreenshotNotificationSwitchView.setOpened(!isOpen);
            }
        });
    }

    private void setSafetyLockNotice() {
        // The notice resource is a format string that is filled with the channel's app name.
        String tips = String.format(getString(R.string.open_safety_lock_notice), ChannelSettings.getAppName());
        viewHolder.textView_safety_lock_notice.setText(tips);
    }

    private void showClearDataDialog() {
        // Built once; later calls only show the existing sheet. Confirming empties the chat
        // messages cached in ChatroomMemory before the presenter runs, and both presenter
        // callbacks dismiss the progress dialog.
        if (mClearDataDialog == null) {
            mClearDataDialog = new ActionSheetDialog(this).builder().setCancelable(true)
                    .setCanceledOnTouchOutside(true).setTitle(getString(R.string.safety_clear_personal_description));
            mClearDataDialog
                    .addSheetItem(getString(R.string.safety_clear_personal_data), ActionSheetDialog.SheetItemColor.Red,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    showProgressDialog("");
                                    ChatroomMemory.getInstance().clearChatMsgList();//清楚单例已缓存的数据
                                    if (clearDataPresenter == null) {
                                        // Created on the first confirm and kept for later ones.
                                        clearDataPresenter = new ClearDataPresenter(null);
                                    }
                                    clearDataPresenter.clearData(SafetyActivity.this, false, true, false, new ClearDataPresenter.DeleteDataStatusListener() {
                                        @Override
                                        public void DeleteFail() {
                                            PalLog.d(TAG, "clearDataPresenter DeleteFail");
                                            dismissProgressDialog();
                                        }

                                        @Override
                                        public void DeleteSuccess() {
                                            PalLog.d(TAG, "clearDataPresenter DeleteSuccess");
                                            dismissProgressDialog();
                                        }
                                    });
                                    // Logged right after clearData is started, without waiting for
                                    // its result. Cancelling the sheet logs the same event with 0.
                                    GetAnalyUtil.eventAction("cClearCache", BuildMapUtil.getResultMap(1));
                                }
                            });
            mClearDataDialog.setOnEventCancelLisetener(new ActionSheetDialog.OnEventCancelLisetener() {
                @Override
                public void onEventCancel() {
                    GetAnalyUtil.eventAction("cClearCache", BuildMapUtil.getResultMap(0));
                }
            });
        }
        mClearDataDialog.show();
    }

    private void showClearInfoDialog() {
        // Confirming runs doClearData with CLEAR_ALL, which removes the logs and all chat history.
        // cClearChatHis is logged with 1 on confirm and 0 on cancel.
        if (mClearInfoDialog == null) {
            mClearInfoDialog = new ActionSheetDialog(this).builder().setCancelable(true)
                    .setCanceledOnTouchOutside(true).setTitle(getString(R.string.clear_info));
            mClearInfoDialog
                    .addSheetItem(getString(R.string.ok), ActionSheetDialog.SheetItemColor.Red,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    doClearData(CLEAR_ALL);
                                    GetAnalyUtil.eventAction("cClearChatHis", BuildMapUtil.getResultMap(1));
                                }
                            });

            mClearInfoDialog.setOnEventCancelLisetener(new ActionSheetDialog.OnEventCancelLisetener() {
                @Override
                public void onEventCancel() {
                    GetAnalyUtil.eventAction("cClearChatHis", BuildMapUtil.getResultMap(0));
                }
            });
        }
        mClearInfoDialog.show();
    }

    private void switchUserScreenshotNotification(boolean isOpen) {
        // Starts from the locally stored peer config. The edited value is only sent here; storage
        // is updated in requestSetPeerConfigScreenshot once the server accepts it.
        int peerConfig = MyAppSetting.getPeerConfig(this);

        // bit 0 holds the screenshot notification flag
        if (isOpen) {
            peerConfig = BitUtil.setBitOne(peerConfig, 0);
        } else {
            peerConfig = BitUtil.setBitZero(peerConfig, 0);
        }
        PalLog.d(TAG, "switchUserScreenshotNotification peerConfig = " + peerConfig);
        requestSetPeerConfigScreenshot(peerConfig, isOpen);
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first, then the two clear rows are matched by id.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.layout_clear_info) {
            showClearInfoDialog();
        } else if (id == R.id.layout_clear_self_data) {
            showClearDataDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Brings the lock section and switch back in line with SafetyLockSetting each time the
        // page returns, for example after the password pages. This is what undoes an on-toggle
        // whose setup stored no lock.
        if (viewHolder != null) {
            if (SafetyLockSetting.getOpenLock(this)) {
                viewHolder.layout_safety_lock_open_rl.setVisibility(View.VISIBLE);
            } else {
                viewHolder.layout_safety_lock_open_rl.setVisibility(View.GONE);
            }

            viewHolder.switchview_safety_lock.setOpened(SafetyLockSetting.getOpenLock(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
