/*
 * Prepares the sending side of a backup and shows a QR code for the receiving device. onPageInit
 * copies the live database into the backup folder on a background thread and removes unneeded
 * tables from the copy. On success, a UI-thread continuation picks a local IP, starts BackupServer
 * on the cached port, allows multi-device login and encodes the cached QR text into a bitmap. A
 * failed copy, a missing address or a failed server start disables multi-device login and replaces
 * the loading layout with the network error layout. A connected client resets transfer progress
 * and opens the next page, while stopBackupProcess turns off multi-device login, runs logout
 * handling and deletes the backup folder.
 */
package com.pelnenex.tortatix.backup.activity.server;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.WriterException;
import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.backup.BackupDataCache;
import com.pelnenex.tortatix.backup.callback.IStartServerCallback;
import com.pelnenex.tortatix.backup.db.BackupDbDao;
import com.pelnenex.tortatix.backup.tool.IpUtil;
import com.pelnenex.tortatix.backup.transport.BackupServer;
import com.pelnenex.tortatix.database.DBManager;
import com.pelnenex.tortatix.manager.user.LoginStateManager;
import com.pelnenex.tortatix.presenter.BasePresenter;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.NetWorkStateUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.zxing.encoding.EncodingHandler;

import bolts.Continuation;
import bolts.Task;

import java.io.File;
import java.util.concurrent.Callable;

public class BackupPreparePresenter extends BasePresenter<BackupPreparePresenter.BackupPrepareView> {
    private static final String TAG = "BackupPreparePresenter";

    /**
     * Set on the UI thread only after the copy and the table trimming both succeed, and it gates
     * onNetWorkChanged. It stays false after a failed copy, so later network changes do not retry.
     */
    private boolean isDbBackupAlready = false;

    public BackupPreparePresenter(BackupPrepareView view) {
        super(view);
    }

    public interface BackupPrepareView extends IBaseView {

        public void closeThis();

        public void showLoadingLayout(boolean show);

        public void showNetWorkErrorLayout(boolean show);

        public void showQrcodeLayout(boolean show);

        public void showQrcodeImage(Bitmap bitmap);
    }


    private void backupDatabase() {
        Task.call(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                File dbFile = new File(DBManager.getDatabaseDir(), DBManager.getInstance().getDatabaseFileName());
                // The copy keeps the database file name inside the backup folder.
                File destFile = new File(FileUtils.getFolderBackup(MyAppApplication.getContext()), DBManager.getInstance().getDatabaseFileName());

                // A failed copy fails the task, so no path is stored and nothing is trimmed. The
                // live database file is never modified here.
                boolean isCopySuccess = FileUtils.copyFile(dbFile, destFile);
                String filePath = destFile.getAbsolutePath();
                PalLog.d(TAG, "backupDatabase:isCopySuccess=" + isCopySuccess + " destFile=" + filePath);
                if (!isCopySuccess) {
                    throw new IllegalStateException("database copy failed: " + filePath);
                }
                PalLog.d(TAG, "backupDatabase:dbSiz=" + destFile.length());
                // The path is cached before trimming, so if dealDb throws, the task faults with
                // the path already set.
                BackupDataCache.getInstance().setDbFilePath(filePath);

                //delete not need tables
                dealDb(filePath);

                return null;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Object, Object>() {
            @Override
            public Object then(Task<Object> task) throws Exception {
                // A faulted copy or trim reuses the network error layout to show the failure.
                if (task.isFaulted()) {
                    PalLog.d(TAG, "backupDatabase:failed=" + task.getError());
                    onNetWorkError();
                    return null;
                }
                isDbBackupAlready = true;
                // The server is started only after the trimmed copy exists.
                checkNetWork();
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    private void dealDb(String dbPath) {
        BackupDbDao backupDbDao = BackupDbDao.getInstance(MyAppApplication.getContext(), dbPath);
        backupDbDao.deleteNotNeedTables();
    }

    private void enableMultiDeviceLogin(boolean enable) {
        LoginStateManager.setAllowMultiDeviceLogin(enable);
    }

    /**
     * Picks the local address by network class: class 5 fails at once, class 4 asks IpUtil with
     * the context, and every other class uses getIpAddress. An empty address in either lookup ends
     * in the error layout.
     */
    private void checkNetWork() {
        int type = NetWorkStateUtil.getNetworkClass(MyAppApplication.getContext());
        PalLog.d(TAG, "checkNetWork:type=" + type);
        if (type == 5) {
            onNetWorkError();
        } else if (type == 4) {
            String ip = IpUtil.getLocIpAddress(MyAppApplication.getContext());
            if (TextUtils.isEmpty(ip)) {
                PalLog.d(TAG, "checkNetWork:type=" + type + " ip is empty!");
                onNetWorkError();
            } else {
                startTcpServer(ip);
            }
        } else {
            String ip = IpUtil.getIpAddress();
            if (TextUtils.isEmpty(ip)) {
                PalLog.d(TAG, "checkNetWork:type=" + type + " ip is empty!");
                onNetWorkError();
            } else {
                startTcpServer(ip);
            }
        }
    }

    private void startTcpServer(String ip) {
        // The port comes from BackupDataCache, and the result arrives through this callback; both
        // outcomes post their UI work to the UI executor.
        BackupServer.getInstance().startServer(ip, BackupDataCache.getInstance().getPort(), new IStartServerCallback() {
            @Override
            public void onStartServerFail(String errMsg) {
                PalLog.d(TAG, "startTcpServer->onStartServerFail:msg=" + errMsg);
                onNetWorkError();
            }

            @Override
            public void onStartServerSuccess(String targetIp, int port) {
                PalLog.d(TAG, "startTcpServer->onStartServerSuccess:targetIp=" + targetIp + " port=" + port);
                // Multi-device login is allowed only once the server has started; onNetWorkError
                // and stopBackupProcess turn it off again.
                enableMultiDeviceLogin(true);
                createQrcode(ip);
            }
        });
    }

    private void onNetWorkError() {
        // Posted to the UI executor, so callers on any thread, such as the server callbacks, can
        // use it.
        Task.call(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                enableMultiDeviceLogin(false);
                BackupPrepareView view = mView;
                if (view != null) {
                    view.showLoadingLayout(false);
                    mView.showNetWorkErrorLayout(true);
                    mView.showQrcodeLayout(false);

                }

                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    private void createQrcode(String ip) {
        PalLog.d(TAG, "createQrcode:ip=" + ip);
        // The ip is stored in the cache before the QR text is read from that same cache. On empty
        // text the method returns early and the loading layout stays shown.
        BackupDataCache.getInstance().setIp(ip);
        String qrcodeString = BackupDataCache.getInstance().getQrcodeString();
        if (TextUtils.isEmpty(qrcodeString)) {
            PalLog.d(TAG, "createQrcode:qrcodeString is null>error!");
            return;
        }

        Task.call(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                return createQrcodeBitmap(qrcodeString);
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Bitmap, Object>() {
            @Override
            public Object then(Task<Bitmap> task) throws Exception {

                // getResult is null when encoding failed, so a null bitmap is passed on.
                onQrcodeCreated(task.getResult());

                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);

    }

    private Bitmap createQrcodeBitmap(String qrcodeString) {
        Bitmap qrcodeBitmap = null;
        // Side length in pixels from the dimension resource, truncated to int.
        int qrcodeSize = (int) MyAppApplication.getContext().getResources().getDimension(R.dimen.dimen_200_dip);
        try {
            qrcodeBitmap = EncodingHandler.createQRCode(qrcodeString, qrcodeSize);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return qrcodeBitmap;
    }

    private void onQrcodeCreated(Bitmap bitmap) {
        Task.call(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                BackupPrepareView view = mView;
                if (view != null) {
                    view.showLoadingLayout(false);
                    mView.showNetWorkErrorLayout(false);
                    mView.showQrcodeLayout(true);
                    mView.showQrcodeImage(bitmap);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public void onClientConnected(Context context) {
        PalLog.d(TAG, "onClientConnected!");

        //go to connected start to backup page
        if (mView != null) {
            // Progress from any earlier transfer is reset before the connected page opens; nothing
            // happens if the view is already detached.
            BackupDataCache.getInstance().setFinishedDataSize(0L);
            BackupDataCache.getInstance().setEndNetData(null);
            BackupServerConnectAndSendActivity.gotoThisPage(context);
            mView.closeThis();
        }
    }

    public void stopBackupProcess() {
        // Disables multi-device login, runs logout handling, then deletes the backup folder with
        // the copied database; a delete failure is printed and ignored.
        enableMultiDeviceLogin(false);

        LoginStateManager.dealLoginOut(MyAppApplication.getContext());

        try {
            FileUtils.deleteAll(FileUtils.getFolderBackup(MyAppApplication.getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onPageInit() {
        // Loading stays shown and the QR code stays hidden until the copy, the server start and
        // the QR encoding finish.
        mView.showLoadingLayout(true);
        mView.showQrcodeLayout(false);
        backupDatabase();
    }

    public void onNetWorkChanged() {
        if (!isDbBackupAlready) {
            PalLog.d(TAG, "onNetWorkChanged:network change but db not prepare!");
            return;
        }

        // Re-runs address selection and server start on the new network.
        checkNetWork();
    }
}
