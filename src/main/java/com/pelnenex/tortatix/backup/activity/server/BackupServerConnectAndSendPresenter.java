/*
 * Coordinates the sending side of a backup: it shows a waiting state, counts chat rooms in the
 * background, then registers itself as the BackupServer's transport callback and turns its
 * progress, finish and failure events into view calls on the UI thread. The isTransporting flag is
 * shared by the callbacks and the close path. It starts true and is cleared by onFinished, after
 * which later failure callbacks are ignored and closing skips confirmation. Closing finishes the
 * page, turns multi-device login off, logs the user out and stops the server. Analytics events are
 * reported on failure and once on the first progress.
 */
package com.pelnenex.tortatix.backup.activity.server;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.backup.BackupDataCache;
import com.pelnenex.tortatix.backup.beans.BackupSize;
import com.pelnenex.tortatix.backup.beans.EndDataRequest;
import com.pelnenex.tortatix.backup.callback.ITransportCallback;
import com.pelnenex.tortatix.backup.transport.BackupServer;
import com.pelnenex.tortatix.buriedpoint.bean.BuriedPointAction;
import com.pelnenex.tortatix.buriedpoint.manager.BuriedPointManger;
import com.pelnenex.tortatix.config.ChannelSettings;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.dao.impl.RecentMsgDaoImpl;
import com.pelnenex.tortatix.manager.user.LoginStateManager;
import com.pelnenex.tortatix.presenter.BasePresenter;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.ActionSheetDialog;

import bolts.Continuation;
import bolts.Task;

import java.util.concurrent.Callable;

/**
 * 文件服务端等待连接和发送数据
 **/
public class BackupServerConnectAndSendPresenter extends BasePresenter<BackupServerConnectAndSendPresenter.BackupServerConnectAndSendView> implements ITransportCallback {
    private static final String TAG = "BackupServerConnectAndSendPresenter";
    /**
     * Starts true because the transfer counts as active from page open. Only onFinished sets it to
     * false.
     */
    private boolean isTransporting = true;
    /**
     * Makes sure the in-progress analytics event is reported at most once per presenter instance,
     * however many progress callbacks arrive.
     */
    private boolean mIsReportInProgressPoint = false;

    public BackupServerConnectAndSendPresenter(BackupServerConnectAndSendView view) {
        super(view);
    }


    public void onPageInit() {
        //开始显示等待连接客户端
        mView.showConnectingState(true, MyAppApplication.getAppResource().getDrawable(R.drawable.ic_backup_connecting), MyAppApplication.getAppResource().getString(R.string.backup_connect_state_ing_notice), MyAppApplication.getAppResource().getString(R.string.backup_connect_notice_keep_screen_on, ChannelSettings.getAppName()));
        mView.showReceivingState(false, 0, 0);
        //开始设置进度回调
        Task.delay(100L).continueWith(new Continuation<Void, Object>() {
            @Override
            public Object then(Task<Void> task) {
                //获取聊天室个数
                RecentMsgDaoImpl daoImpl = DaoFactory.getDaoImpl(RecentMsgDaoImpl.class);
                int chatRoomCount = daoImpl.queryChatRoomCount();
                PalLog.d(TAG, "onPageInit:chatRoomCount=" + chatRoomCount);
                BackupDataCache.getInstance().setTotalChatCount(chatRoomCount);
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Object, Object>() {
            @Override
            public Object then(Task<Object> task) {
                // The view may have been detached during the delay, and then nothing further is
                // shown or registered.
                if (null == mView) {
                    return null;
                }
                onProgress(11);
                BackupServer.getInstance().setmITransportCallback(BackupServerConnectAndSendPresenter.this);
                //已收到结束数据时直接处理结果
                EndDataRequest endNetData = BackupDataCache.getInstance().getEndNetData();
                if (null != endNetData) {
                    onFinished(endNetData.getResult());
                }

                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Work is posted to the UI thread. The percent is computed from the cache only for states 11
     * and 13 and is 0 otherwise, which the view ignores for the result states 15 and 16.
     */
    private void callProgress(int state) {
        Task.call(() -> {
            int percent;
            switch (state) {
                case 11:
                    percent = BackupDataCache.getInstance().calculateClientDbReceiveProgress();
                    break;
                case 13:
                    percent = BackupDataCache.getInstance().calculateClientChatFileProgress();
                    break;
                default:
                    percent = 0;
                    break;
            }
            // Caps progress below completion, so a computed 100 (or more) is shown as 99; only the
            // result states mark a card as done.
            if (percent >= 100) {
                percent = 99;
            }
            mView.showConnectingState(false, null, null, null);
            mView.showReceivingState(true, percent, state);
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Failure reuses the connecting panel with the failure icon. The empty second notice makes the
     * view hide that line. The fail event is reported on the calling thread, not inside the posted
     * UI task.
     */
    private void callFailed(String s) {
        Task.call(new Callable<Object>() {
            @Override
            public Object call() {
                mView.showConnectingState(true, MyAppApplication.getAppResource().getDrawable(R.drawable.ic_backup_failed), s, "");
                mView.showReceivingState(false, 0, 0);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);

        //上报埋点
        BuriedPointManger.report("tortatix_tortatix_Mmypage_migrate_fail", BuriedPointAction.SHOW);
    }

    @Override
    public void onProgress(int state) {
        if (null == mView) {
            return;
        }
        BackupSize backupSize = BackupDataCache.getInstance().getBackupSize();
        // With no size info, or a size of 0, the percent calculations would have nothing to
        // measure, so the update is dropped and the in-progress event is not reported.
        if (null == backupSize || backupSize.getSize() == 0) {
            PalLog.d(TAG, "onProgress:backupSize is null>error!");
            return;
        }

        callProgress(state);

        //上报埋点
        if (!mIsReportInProgressPoint) {
            mIsReportInProgressPoint = true;
            BuriedPointManger.report("tortatix_tortatix_Mmypage_migrate_inprogress", BuriedPointAction.SHOW);
        }
    }

    @Override
    public void onFinished(int result) {
        // Clearing the flag first means a failure callback that arrives after the result is
        // ignored, and closing the page no longer needs confirmation.
        isTransporting = false;
        PalLog.d(TAG, "onFinished:reason=" + result);
        // Result 0 maps to the all-done state 15, result 1 to state 16, which fails the first
        // unfinished card, and any other value to the connect-failed panel.
        if (result == 0) {
            callProgress(15);
        } else if (result == 1) {
            callProgress(16);
        } else {
            callFailed(MyAppApplication.getAppResource().getString(R.string.backup_connect_failed));
        }
    }

    @Override
    public void onFailed(String msg) {
        PalLog.d(TAG, "onFailed:msg=" + msg);
        if (isTransporting) {
            callFailed(MyAppApplication.getAppResource().getString(R.string.backup_connect_failed));
        }
    }


    public void closeTransport(Context context) {
        PalLog.d(TAG, "closeTransport!");
        // While the transfer is active, the user must confirm before anything is torn down;
        // otherwise closing goes straight through.
        if (isTransporting) {
            showCancelDialog(context);
        } else {
            ensureClose();
        }
    }

    /**
     * The page is finished before teardown, and the teardown then runs regardless of the view.
     */
    private void ensureClose() {
        PalLog.d(TAG, "ensureClose!");

        mView.closeThis();
        stopBackupProcess();
    }

    /**
     * The teardown order is: disable multi-device login, log the user out, and then stop the
     * server. The stop call gets the transporting flag so the server knows whether a transfer was
     * cut short. Exceptions from stopping are printed and swallowed, so closing still completes.
     */
    private void stopBackupProcess() {
        //关闭多端登录
        enableMultiDeviceLogin(false);
        //退出登录
        LoginStateManager.dealLoginOut(MyAppApplication.getContext());
        //停止备份服务
        try {
            BackupServer.getInstance().stopServer(isTransporting);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void enableMultiDeviceLogin(boolean enable) {
        LoginStateManager.setAllowMultiDeviceLogin(enable);
    }

    /**
     * Only the OK item leads to ensureClose. Cancelling the sheet, by touching outside or with the
     * empty cancel listener, leaves the transfer running and the page open.
     */
    public void showCancelDialog(Context context) {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(context).builder().setCancelable(true).setCanceledOnTouchOutside(true).setTitle(getString(R.string.backup_cancel_ensure));
        actionSheetDialog.addSheetItem(getString(R.string.ok), ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                closeAfterConfirm(BackupServerConnectAndSendPresenter.this);
            }
        });
        actionSheetDialog.setOnEventCancelLisetener(new ActionSheetDialog.OnEventCancelLisetener() {
            @Override
            public void onEventCancel() {

            }
        });
        actionSheetDialog.show();
    }

    static void closeAfterConfirm(BackupServerConnectAndSendPresenter currentPresenter) {
        currentPresenter.ensureClose();
    }

    /**
     * Besides detaching the view, this clears the BackupServer's data, so a later page starts from
     * a fresh state.
     */
    @Override
    public void detach() {
        super.detach();
        BackupServer.getInstance().cleanData();
    }

    /**
     * Implemented by the activity. The presenter calls these three methods only through mView.
     */
    public interface BackupServerConnectAndSendView extends IBaseView {
        void showConnectingState(boolean isShow, Drawable drawable, String connectNotice, String connectNotice2);

        void showReceivingState(boolean isShow, int percent, int showState);

        void closeThis();
    }
}
