/*
 * Runs the receiving side of a backup transfer. onPageInit parses the scanned QR payload on a
 * background thread and checks three things: the payload parses, its code matches this user's own
 * code and it carries a database size. It also checks that the data partition has room for the
 * backup. Only then does it connect, on the UI thread, to the ip and port stored in
 * BackupDataCache. BackupClient then reports back through the ITransportCallback methods
 * onProgress, onFinished and onFailed. Each view update sets the connecting, receiving and
 * space-not-enough panels together, so at most one shows. isTransporting stays true until
 * onFinished and controls how closing and late failures are handled.
 */
package com.pelnenex.tortatix.backup.activity.client;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.backup.BackupDataCache;
import com.pelnenex.tortatix.backup.beans.QrcodeData;
import com.pelnenex.tortatix.backup.callback.IConnectCallback;
import com.pelnenex.tortatix.backup.callback.ITransportCallback;
import com.pelnenex.tortatix.backup.transport.BackupClient;
import com.pelnenex.tortatix.buriedpoint.bean.BuriedPointAction;
import com.pelnenex.tortatix.buriedpoint.manager.BuriedPointManger;
import com.pelnenex.tortatix.config.ChannelSettings;
import com.pelnenex.tortatix.eventbus.EBRefreshChatFragment;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.presenter.BasePresenter;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.utils.FileSizeUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.ActionSheetDialog;

import bolts.Continuation;
import bolts.Task;

import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

public class BackupClientConnectingPresenter extends BasePresenter<BackupClientConnectingPresenter.BackupClientConnectingView> implements ITransportCallback {

    private static final String TAG = "BackupClientConnectingPresenter";
    /**
     * Cleared only in onFinished. While true, closeTransport asks for confirmation, onFailed shows
     * the failure panel, and stopClient receives true.
     */
    private boolean isTransporting = true;
    /**
     * Makes the in-progress analytics event fire once per presenter instance, although onProgress
     * is called many times.
     */
    private boolean mIsReportInProgressPoint = false;


    public BackupClientConnectingPresenter(BackupClientConnectingView backupClientConnectingView) {
        super(backupClientConnectingView);
    }

    /**
     * Entry point for the page's close action. While the transfer runs, the user must confirm in a
     * dialog; after onFinished the page closes at once.
     */
    public void closeTransport(Context context) {
        if (isTransporting) {
            showCancelDialog(context);
        } else {
            ensureClose();
        }
    }


    /**
     * The panel change is posted to the UI executor because callers include the background
     * callable in onPageInit. The failure event is reported right away on the calling thread.
     */
    private void callFailed(Drawable drawable, String message) {
        Task.call(new Callable<Object>() {
            @Override
            public Object call() {
                mView.showConnectingState(true, drawable, message, "");
                mView.showReceivingState(false, 0, 0);
                mView.showSpaceNotEnough(false, "", "", "");
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
        BuriedPointManger.report("tortatix_tortatix_Mmypage_migrate_fail", BuriedPointAction.SHOW);
    }

    /**
     * Stops the client before closing the view, then posts an EBRefreshChatFragment on the default
     * EventBus.
     */
    private void ensureClose() {
        stopBackupProcess();
        this.mView.closeThis();
        EventBus.getDefault().post(new EBRefreshChatFragment());
    }

    private void connectServer() {
        // The callback is registered before connecting, so progress and finish events from this
        // connection reach this presenter.
        BackupClient.getInstance().setmITransportCallback(this);
        BackupClient.getInstance().connectServer(
                BackupDataCache.getInstance().getIp(),
                BackupDataCache.getInstance().getPort(), new IConnectCallback() {
                    @Override
                    public void onConnectFail(String s) {
                        PalLog.d(TAG, "connectServer:onConnectFail=" + s);
                        failWith(MyAppApplication.getAppResource().getDrawable(R.drawable.ic_backup_network_error), MyAppApplication.getAppResource().getString(R.string.backup_network_not_match));
                    }

                    @Override
                    public void onConnectSuccess(String s) {
                        PalLog.d(TAG, "connectServer:onConnectSuccess=" + s);
                        // Shows the receiving panel at stage 0 before the database request starts.
                        onServerConnected();
                        BackupClient.getInstance().startRequestDb(MyAppApplication.getContext());
                    }
                });
    }

    private void onServerConnected() {
        onProgress(0);
    }

    /**
     * Upper-cases the FileSizeUtil string, and above 1024 bytes strips every B. A unit such as MB
     * therefore ends up as M, while sizes of 1024 bytes or less keep their B.
     */
    private String convertSizeToFormatStr(long size) {
        String formatFileSize = FileSizeUtil.formatFileSize(size);
        if (size > 1024) {
            return formatFileSize.toUpperCase().replace("B", "");
        }
        return formatFileSize.toUpperCase();
    }

    @Override
    public void detach() {
        super.detach();
        BackupClient.getInstance().cleanData();
    }

    @Override
    public void onFailed(String info) {
        PalLog.d(TAG, "onFailed:msg=" + info);
        // Once onFinished has run, later failures are dropped so they cannot overwrite the
        // finished state.
        if (this.isTransporting) {
            callFailed(MyAppApplication.getAppResource().getDrawable(R.drawable.ic_backup_failed), MyAppApplication.getAppResource().getString(R.string.backup_connect_failed));
        }
    }


    /**
     * param is the raw QR string. A connection is attempted only if the background checks return
     * TRUE. Every rejection shows its own panel and returns FALSE.
     */
    public void onPageInit(final String param) {
        // Calls the view directly, unlike the later updates, which go through
        // Task.UI_THREAD_EXECUTOR.
        mView.showConnectingState(true, MyAppApplication.getAppResource().getDrawable(R.drawable.ic_backup_connecting), MyAppApplication.getAppResource().getString(R.string.backup_connect_state_ing_notice),
                MyAppApplication.getAppResource().getString(R.string.backup_connect_notice_keep_screen_on, ChannelSettings.getAppName()));
        mView.showReceivingState(false, 0, 0);
        mView.showSpaceNotEnough(false, "", "", "");
        Task.call(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                QrcodeData convertToObj = QrcodeData.convertToObj(param);
                // A null result means the payload could not be parsed. It shows the same message
                // as an account mismatch, but with the generic failure icon.
                if (convertToObj == null) {
                    failWith(MyAppApplication.getAppResource().getDrawable(R.drawable.ic_backup_failed), MyAppApplication.getAppResource().getString(R.string.backup_connect_account_not_match));
                    return Boolean.FALSE;
                }
                PalLog.d(TAG, "onPageInit:qrcodeData=" + convertToObj.toString());
                // A mismatch means the QR code came from a different account. The account-error
                // icon distinguishes this case.
                if (!MemoryMgr.getInstance().getSelfCode().equals(convertToObj.getCode())) {
                    PalLog.d(TAG, "onPageInit:code not match! code=" + convertToObj.getCode());
                    failWith(MyAppApplication.getAppResource().getDrawable(R.drawable.ic_backup_account_error), MyAppApplication.getAppResource().getString(R.string.backup_connect_account_not_match));
                    return Boolean.FALSE;
                } else if (!QrcodeData.isContainDbSize(param)) {
                    // This rejection shows the failure state, as for data that cannot be parsed.
                    PalLog.e(TAG, "onPageInit:isContainDbSize error!");
                    failWith(MyAppApplication.getAppResource().getDrawable(R.drawable.ic_backup_failed), MyAppApplication.getAppResource().getString(R.string.backup_connect_account_not_match));
                    return Boolean.FALSE;
                } else {
                    // These values must be stored before connectServer runs, because it reads ip
                    // and port back from the cache. resetProgress clears progress left from an
                    // earlier run.
                    BackupDataCache.getInstance().setIp(convertToObj.getIp());
                    BackupDataCache.getInstance().setPort(convertToObj.getPort());
                    BackupDataCache.getInstance().resetProgress();
                    BackupDataCache.getInstance().setBackupSize(convertToObj.buildBackupSize());
                    // Compares the backup size with free space on the data directory. For example,
                    // with size 3 GB and free 1 GB, the panel shows 2 GB to release, 1 GB left and
                    // 3 GB needed. The two leading spaces indent the last two strings.
                    final long freeSpace = Environment.getDataDirectory().getFreeSpace();
                    final long size = BackupDataCache.getInstance().getBackupSize().getSize();
                    if (size > freeSpace) {
                        Task.call(() -> {
                            mView.showConnectingState(false, null, null, null);
                            mView.showReceivingState(false, 0, 0);
                            mView.showSpaceNotEnough(true, convertSizeToFormatStr(size - freeSpace), "  " + convertSizeToFormatStr(freeSpace), "  " + convertSizeToFormatStr(size));
                            return null;
                        }, Task.UI_THREAD_EXECUTOR);
                        return Boolean.FALSE;
                    }
                    return Boolean.TRUE;
                }
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Boolean, Object>() {
            @Override
            public Object then(Task<Boolean> task) {
                // A null result, such as when the callable threw, counts as false, so no
                // connection is made.
                if (task.getResult() != null ? task.getResult() : false) {
                    connectServer();
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onProgress(int curState) {
        // Returns early if the view is already gone, so no updates reach a detached page.
        if (this.mView == null) {
            return;
        }
        callProgress(curState);
        if (!this.mIsReportInProgressPoint) {
            this.mIsReportInProgressPoint = true;
            BuriedPointManger.report("tortatix_tortatix_Mmypage_migrate_inprogress", BuriedPointAction.SHOW);
        }
    }

    /**
     * stage picks the progress figure: 7 chat files, 4 merge, 1 receive. Any other stage (0, 8, 9)
     * shows 0. stage is also passed on to the view.
     */
    private void callProgress(final int stage) {
        Task.call(() -> {
            int progress = 0;
            switch (stage) {
                case 7:    //chat file progress
                    progress = BackupDataCache.getInstance().calculateClientChatFileProgress();
                    break;
                case 4:    //merge sql progress
                    progress = BackupDataCache.getInstance().calculateClientDbMergeProgress();
                    break;
                case 1:    //receive sql progress
                    progress = BackupDataCache.getInstance().calculateClientDbReceiveProgress();
                    break;
            }
            // Capped at 99 so the receiving bar never reads complete while data is still arriving.
            if (progress >= 100) {
                progress = 99;
            }

            mView.showConnectingState(false, null, null, null);
            mView.showReceivingState(true, progress, stage);
            mView.showSpaceNotEnough(false, "", "", "");
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onFinished(int result) {
        PalLog.d(TAG, "onFinished:reason=" + result);
        // Cleared before dispatching, so a close after this point skips the dialog and any later
        // onFailed is ignored.
        this.isTransporting = false;
        // Result 0 maps to stage 8 and result 1 to stage 9. Both reach the receiving panel with
        // progress 0 and that stage. Any other result shows the generic failure panel.
        if (result == 0) {
            callProgress(8);
        } else if (result == 1) {
            callProgress(9);
        } else {
            callFailed(MyAppApplication.getAppResource().getDrawable(R.drawable.ic_backup_failed), MyAppApplication.getAppResource().getString(R.string.backup_connect_failed));
        }
    }

    private void stopBackupProcess() {
        try {
            // isTransporting tells stopClient whether a transfer was still running. Exceptions are
            // caught so that ensureClose still closes the view.
            BackupClient.getInstance().stopClient(this.isTransporting);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the OK item closes the page. The cancel listener is empty, so dismissing the dialog
     * leaves the transfer running.
     */
    public void showCancelDialog(final Context context) {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(context).builder().setCancelable(true).setCanceledOnTouchOutside(true).setTitle(getString(R.string.backup_cancel_ensure));
        actionSheetDialog.addSheetItem(getString(R.string.ok), ActionSheetDialog.SheetItemColor.Red,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        BackupClientConnectingPresenter.doClose(BackupClientConnectingPresenter.this);
                    }
                });
        actionSheetDialog.setOnEventCancelLisetener(new ActionSheetDialog.OnEventCancelLisetener() {
            @Override
            public void onEventCancel() {
            }
        });
        actionSheetDialog.show();
    }

    private void failWith(Drawable drawable, String message) {
        callFailed(drawable, message);
    }

    /**
     * Implemented by the page. The presenter drives it, mostly from the UI executor, and always
     * sets all three panel states in each update.
     */
    public interface BackupClientConnectingView extends IBaseView {
        void closeThis();

        Activity getMyActivity();

        void showConnectingState(boolean show, Drawable icon, String showContent, String outTipContent);

        void showReceivingState(boolean show, int progress, int state);

        void showSpaceNotEnough(boolean show, String releaseSpace, String spaceLeft, String dataSize);
    }

    /**
     * Static helper used by the dialog's OK listener to reach ensureClose on the given presenter.
     */
    private static void doClose(BackupClientConnectingPresenter backupClientConnectingPresenter) {
        backupClientConnectingPresenter.ensureClose();
    }

}
