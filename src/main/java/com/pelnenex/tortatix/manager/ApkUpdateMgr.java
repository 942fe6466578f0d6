/*
 * Runs the in-app update flow: asks the server for a newer APK for the current version code,
 * decides whether and when to show the update dialog, downloads the APK to the app's APK directory
 * while showing percentage progress in that dialog, and then launches the package installer on the
 * file. A single lazily created instance holds the dialog, the download URL and the install guard,
 * and every path that ends the flow (dismiss, cancel, "later", success, clear) sets mInstance to
 * null. Because of that, the next getInstance call starts from a fresh object with its throttle
 * time back at 0.
 */
package com.pelnenex.tortatix.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.config.ApkUpdateSpConfig;
import com.pelnenex.tortatix.config.ChannelSettings;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.model.Update;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.factory.RequestCallMgr;
import com.pelnenex.tortatix.retorfit.progress.DownloadProgressHandler;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.FileRequest;
import com.pelnenex.tortatix.retorfit.request.SettingRequest;
import com.pelnenex.tortatix.utils.AppStoreUtil;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.NougatTools;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.VersionUtil;
import com.pelnenex.tortatix.view.UpdateAppDialog;

import java.io.File;

public class ApkUpdateMgr {

    /**
     * Minimum gap between throttled update checks: 3 * 1000 = 3000 ms, so a second checkUpdate
     * 1500 ms after the first is dropped.
     */
    private static final long SHOW_LOW_FREQUENCY_INTERVAL_MS = 3 * 1000;
    private static final String TAG = "ApkUpdateMgr";
    /**
     * How long a declined optional version stays hidden: 48 * 60 * 60 * 1000 = 172,800,000 ms,
     * which still fits in an int before widening to long.
     */
    private static final long SHOW_UPDATE_INTERVAL_MS = 48 * 60 * 60 * 1000;
    /**
     * Singleton that the dialog listeners and clearApkUpdateInfo set back to null, so it lives
     * only for one update flow.
     */
    private static ApkUpdateMgr mInstance;
    private static final String APK = ".apk";
    private UpdateAppDialog mConfirmDialog;
    /**
     * Kept so that clearApkUpdateInfo can cancel the in-flight download by its URL.
     */
    private String mDownloadUrl;
    /**
     * Set on the first completed-download callback, so the installer starts at most once per
     * download even if "done" is reported again.
     */
    private boolean isStartInstall = false;
    /**
     * Per-instance time of the last accepted checkUpdate call; it starts at 0, so the first check
     * on a new instance is never throttled.
     */
    private long lastCheckTime = 0;
    /**
     * 强制更新是否已检查过
     */
    private static boolean SisForceUpdateChecked;

    /**
     * Tears down the whole flow: it resets the static force-check flag, closes the dialog, cancels
     * any running download and drops the singleton. It does nothing at all, not even resetting the
     * flag, when no instance exists.
     */
    public static void clearApkUpdateInfo() {
        if (mInstance != null) {
            mInstance.isStartInstall = false;
            SisForceUpdateChecked = false;
            if (null != mInstance.mConfirmDialog) {
                try {
                    mInstance.mConfirmDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Cancels by the URL of the last download started; if download never ran, the URL is
            // still null.
            RequestCallMgr.getInstance().cancel(mInstance.mDownloadUrl);
            mInstance = null;
        }
    }

    /**
     * Called once per download, guarded by isStartInstall. It closes the progress dialog only for
     * a live Activity and then hands the file to install.
     */
    private void dealDownloadSucc(Context con, final String apkPath) {
        Toast.makeText(con, R.string.download_success, Toast.LENGTH_SHORT).show();
        // 隐藏下载进度
        if (con == null || TextUtils.isEmpty(apkPath)) {
            PalLog.d(TAG, "dealDownloadSucc 参数为空 con=" + con + ",apkPath=" + apkPath);
            return;
        }
        if (con instanceof Activity) {
            Activity activity = (Activity) con;
            if (activity != null && mConfirmDialog != null && !activity.isFinishing()) {
                try {
                    mConfirmDialog.dismiss();
                    // The singleton is released before install runs; install relies only on the
                    // application context and the path, not on this instance's state.
                    mInstance = null;
                    mConfirmDialog = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        install(apkPath);
    }

    /**
     * Puts the dialog into progress mode and starts the transfer into apkPath, sending progress
     * and completion to the handler below. A false return from the request call shows the same
     * failure state as a failed callback.
     */
    private void download(final Context con, final String url, final String apkPath) {
        PalLog.d(TAG, "update apk onStart");
        if (mConfirmDialog != null) {
            mConfirmDialog.setContentCenter(true);
            mConfirmDialog.setDialogContent(R.string.download_start);
        }
        mDownloadUrl = url;
        isStartInstall = false;
        // A "done" callback counts as success only if progress >= 0 and total > 0; anything else
        // is treated as a failed download.
        boolean retval = FileRequest.downloadFileWithDynamicUrlSync(url, apkPath, new DownloadProgressHandler() {
            @Override
            public void onProgress(long progress, long total, boolean done) {
                if (done) {
                    PalLog.d(TAG, "download:success!");
                    if (progress >= 0 && total > 0) {
                        if (!isStartInstall) {
                            isStartInstall = true;
                            dealDownloadSucc(con, apkPath);
                        }
                    } else {
                        PalLog.e(TAG, "download:bytesRead or contentLength is wrong bytesRead=" + progress + " contentLength=" + total);
                        showFailDialog();
                    }
                } else {
                    // While the download is still running, a progress of -1 paired with a total of
                    // -1 is the handler's failure signal, not a progress value.
                    if(progress == -1 && total == -1) {
                        showFailDialog();
                    }else showProgressDialog(con, progress, total);
                }
            }
        });
        if (!retval) {
            showFailDialog();
        }
    }

    /**
     * Not synchronized, so callers are expected to use it from one thread.
     */
    public static ApkUpdateMgr getInstance() {
        if (mInstance == null) {
            mInstance = new ApkUpdateMgr();
        }
        return mInstance;
    }

    /**
     * Clears every regular file in the APK directory, so only the new download is kept, and
     * returns the target path. new File(name).getName() strips any directory part from name. If
     * the directory is null, the File constructor treats the name as a relative path.
     */
    private String getNativeApkPath(Context con, String name) {
        File dir = FileUtils.getApkDir(con);
        if (dir != null && dir.isDirectory() && dir.exists()) {
            File[] files = dir.listFiles();
            for (File f : files) {// 删除当前所有文件
                if (f != null && f.exists() && f.isFile()) {
                    f.delete();
                }
            }
        }
        File file = new File(dir, new File(name).getName());
        if (file.exists()) {
            file.delete();
        }
        return file.getAbsolutePath();
    }

    private static String getPackageName(Context con) {
        return con.getPackageName();
    }

    /**
     * Does nothing on an empty path or a missing file. Otherwise it builds an ACTION_VIEW intent
     * for the APK MIME type and lets NougatTools adapt it for file-provider access; when that
     * returns null, no activity is started.
     */
    private void install(final String path) {
        if (TextUtils.isEmpty(path)) {
            PalLog.e("ApkUpdateMgr", "install:path is null>error!");
            return;
        }
        File apkFile = new File(path);
        if (!apkFile.exists()) {
            return;
        }

        Context context = MyAppApplication.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//从非Activity启动，必须设置此标志
        intent = NougatTools.formatFileProviderIntent(context, apkFile, intent, "application/vnd.android.package-archive");
        if (intent != null) {
            context.startActivity(intent);
        }

    }

    /**
     * Switches the dialog to its failure text and shows the button again, which was hidden when
     * the download was clicked, with a retry label; its click listener still calls download.
     */
    private void showFailDialog() {
        PalLog.d(TAG, "update apk onFailure");
        if (mConfirmDialog != null) {
            mConfirmDialog.setDialogContent(R.string.download_fail);
            mConfirmDialog.setBtnVisible(View.VISIBLE);
            mConfirmDialog.setPositiveButtonText(R.string.download_again);
        }
    }

    private void showProgressDialog(Context con, long progress, long total) {
        // Integer percentage, for example 512 of 2048 bytes gives 51200 / 2048 = 25, shown through
        // the format string as "25%".
        long percentNum = progress * 100 / total;
        if (mConfirmDialog != null) {
            String showStyle = con.getString(R.string.download_ing_percent);
            String content = String.format(showStyle, percentNum + "%");
            mConfirmDialog.setDialogContent(content);
        }
    }

    /**
     * True whenever a dialog object exists, even if it is currently not on screen.
     */
    public static boolean isDownloadDialogShowing() {
        if (mInstance == null)
            return false;
        else {
            if (mInstance.mConfirmDialog != null) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Does nothing, and sends no result, when the user is not logged in or a throttled call comes
     * within 3 s of the last one. Otherwise it queries the server. It reports result(true)
     * whenever no dialog will be shown: on failure, on an empty payload, or when a recently
     * declined version is suppressed. When a dialog is shown, the result is reported only if the
     * user picks "later".
     */
    public void checkUpdate(final Context con, final boolean silent, final boolean checkLastTime, final CheckUpdateResult checkUpdateResult) {
        if (!MyAppSetting.getHasLogined(MyAppApplication.getContext())) {
            return;
        }
        if (checkLastTime && System.currentTimeMillis() - lastCheckTime < SHOW_LOW_FREQUENCY_INTERVAL_MS) {
            PalLog.w(TAG, "checkUpdate:check too fast!");
            return;
        }
        // The timestamp is recorded before the request, so the throttle also counts checks that
        // later fail.
        lastCheckTime = System.currentTimeMillis();
        int versionCode = VersionUtil.getAppVersionCode(con);
        PalLog.w(TAG, "checkUpdate:versionCode=" + versionCode);
        SettingRequest.getAndroid(versionCode + "", new BusinessCallback<BaseEntity<Update>>(con, false, silent) {
            @Override
            public void onSuccess(BaseEntity<Update> info) {
                super.onSuccess(info);
                final Update update = info.getPayload();
                if (update != null) {
                    boolean isForce = false;
                    // A force value of exactly "1" marks a mandatory update. It stores 0 as the
                    // last check time; any other value stores the current time.
                    if (!TextUtils.isEmpty(update.getForce()) && update.getForce().equals("1")) {
                        isForce = true;
                        MyAppSetting.setLastCheckUpdateTime(con, 0);
                    } else {
                        MyAppSetting.setLastCheckUpdateTime(con, System.currentTimeMillis());
                    }
                    if (checkLastTime) {
                        if (!isForce) {
                            String lastShowVersion = ApkUpdateSpConfig.getShowVersion();
                            long lastShowTime = ApkUpdateSpConfig.getShowTime();
                            // An optional update is skipped only if it is the same version the
                            // user postponed with "later" and that happened under 48 hours ago.
                            // For example, postponing "2.1" and checking again 10 hours later
                            // shows nothing.
                            if (TextUtils.equals(update.getVersionName(), lastShowVersion) &&
                                    System.currentTimeMillis() - lastShowTime < SHOW_UPDATE_INTERVAL_MS) {
                                PalLog.d("NetworkCallback", "checkUpdate:no need to show update!" + "lastShowVersion=" + lastShowVersion + " lastShowTime=" + lastShowTime);
                                if (checkUpdateResult != null) {
                                    checkUpdateResult.result(true);
                                }
                                return;
                            }
                        }
                    }
                    final boolean isForceUpdate = isForce;
                    // Shows the dialog only once the current thread's message queue is idle;
                    // returning false unregisters the handler after that single run.
                    // Looper.myQueue needs the calling thread to have a Looper.
                    Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                        @Override
                        public boolean queueIdle() {
                            showUpdateDialog(con, update, isForceUpdate, checkUpdateResult);
                            return false;//one shot listener!
                        }
                    });
                } else {
                    MyAppSetting.setLastCheckUpdateTime(con, System.currentTimeMillis());
                    if (checkUpdateResult != null) {
                        checkUpdateResult.result(true);
                    }
                    // isBgReq comes from BusinessCallback, so the "no new version" toast appears
                    // only for requests made in the foreground.
                    if (!isBgReq) {
                        CommonToast.showToast(con.getResources().getString(R.string.new_version_develop_ing, ChannelSettings.getAppName()));
                    }
                }
            }

            @Override
            public void onFail() {
                super.onFail();
                if (checkUpdateResult != null) {
                    checkUpdateResult.result(true);
                }
            }
        });
    }

    public static boolean isSisForceUpdateChecked() {
        return SisForceUpdateChecked;
    }

    public static void setSisForceUpdateChecked(boolean sisForceUpdateChecked) {
        ApkUpdateMgr.SisForceUpdateChecked = sisForceUpdateChecked;
    }

    /**
     * Shows the update dialog if one already exists and returns. If showing it throws, it falls
     * through and builds a new one. A new dialog cannot be dismissed by back or outside taps, so
     * only its buttons end it. A forced update gets no "later" button.
     */
    public void showUpdateDialog(final Context con, final Update update, final boolean isForceUpdate, final CheckUpdateResult checkUpdateResult) {
        PalLog.d(TAG, "showUpdateDialog");
        if (con == null || update == null) {
            PalLog.d(TAG, "context=" + con + ",update=" + update);
            return;
        }
        if (mConfirmDialog != null) {
            try {
                if (!mConfirmDialog.isShowing()) {
                    mConfirmDialog.show();
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mConfirmDialog = new UpdateAppDialog(con, isForceUpdate);
        mConfirmDialog.setCanceledOnTouchOutside(false);
        mConfirmDialog.setCancelable(false);
        mConfirmDialog.setContentLeft(true);

        mConfirmDialog.setDialogTitle(con.getString(R.string.app_update_find_new_version));
        final String newVersion = update.getVersionName();
        update.getPublishTime();
        String summary = update.getUpdateContent();
        final String url = update.getApkUrl();
        // Download file name, for example app name "X" and version "1.2.0" give "X_1.2.0.apk".
        final String name = con.getString(R.string.app_name) + "_" + newVersion + APK;
        // A version name that already starts with v or V is shown as is; otherwise a prefix is
        // added, so "1.2.0" becomes "v 1.2.0" and null becomes "v null".
        if (newVersion != null && (newVersion.startsWith("v") || newVersion.startsWith("V"))) {
            mConfirmDialog.setVersionInfo(newVersion);
        } else {
            mConfirmDialog.setVersionInfo("v " + newVersion);
        }

        String content = "";
        if (!TextUtils.isEmpty(summary)) {
            content = content + summary;
        }
        // Falls back to a generic prompt when the server sends no update text.
        if (TextUtils.isEmpty(content)) {
            content = con.getString(R.string.find_new_version_if_update);
        }

        mConfirmDialog.setDialogContent(content);
        mConfirmDialog.setPositiveButton(R.string.app_update_now, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("google".equals("")) {
                    AppStoreUtil.openApplicationMarket(con);
                    try {
                        mConfirmDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    download(con, url, getNativeApkPath(con, name));
                    // The button is hidden during the download; showFailDialog shows it again on
                    // failure.
                    mConfirmDialog.setBtnVisible(View.GONE);
                }
            }
        });
        // Both listeners drop the dialog and the singleton, so a later getInstance starts a new
        // flow.
        mConfirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mInstance = null;
                mConfirmDialog = null;
            }
        });
        mConfirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                mInstance = null;
                mConfirmDialog = null;
            }
        });
        if (!isForceUpdate) {
            mConfirmDialog.setNegativeButton(R.string.update_later, new
                    View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (checkUpdateResult != null) {
                                checkUpdateResult.result(true);
                            }
                            // Records the declined version and the time; checkUpdate reads them to
                            // suppress this same version for 48 hours.
                            ApkUpdateSpConfig.setShowTime(System.currentTimeMillis());
                            ApkUpdateSpConfig.setShowVersion(update.getVersionName());
                            mInstance = null;
                            mConfirmDialog = null;
                        }
                    });
        }
        try {
            mConfirmDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface CheckUpdateResult {
        void result(boolean showCheckDlg);
    }
}
