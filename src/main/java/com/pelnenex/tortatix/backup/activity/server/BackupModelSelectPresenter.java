/*
 * Offers a choice between a database-only backup (mode 0) and a full backup that adds the chat
 * file cache (mode 1), limited by free space. onPageInit disables the select button and reads free
 * space on the data directory. It then computes both sizes on a background thread into
 * cacheSizeInfo. A UI-thread continuation shows the sizes and enables or disables each mode by
 * comparing them with the free space measured earlier. changeMode records the choice, and
 * gotoNextPage hands the matching BackupSize to BackupDataCache and opens the prepare page.
 */
package com.pelnenex.tortatix.backup.activity.server;

import android.content.Context;
import android.os.Environment;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.backup.BackupDataCache;
import com.pelnenex.tortatix.backup.beans.BackupSize;
import com.pelnenex.tortatix.database.DBManager;
import com.pelnenex.tortatix.presenter.BasePresenter;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.utils.FileSizeUtil;
import com.pelnenex.tortatix.utils.FileUtils;

import bolts.Continuation;
import bolts.Task;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class BackupModelSelectPresenter extends BasePresenter<BackupModelSelectPresenter.BackupModelSelectView> {
    private static final String TAG = "BackupModelSelectPresenter";

    /**
     * Free bytes, set synchronously in onPageInit before the size task starts, so the continuation
     * compares against a value already read.
     */
    private long mStorageLeftSize = 0L;
    /**
     * Keyed by mode: 0 holds the database-only size and 1 holds the database plus file cache.
     * Filled on the background thread, then read in the continuation and in gotoNextPage.
     */
    private Map<Integer, BackupSize> cacheSizeInfo = new HashMap<>();
    private long dbSize = 0L;
    private long fileCacheSize = 0L;
    /**
     * Mode chosen through changeMode; it starts at 0, the database-only entry.
     */
    private int defaultMode = 0;

    public BackupModelSelectPresenter(BackupModelSelectView view) {
        super(view);
    }

    public interface BackupModelSelectView extends IBaseView {
        public void closeThis();

        public void enableSelectButton(boolean enable);

        public void showTotalStorageLeft(String data);

        public void enableSimpleMode(boolean enable, boolean show);

        public void enableFullMode(boolean enable, boolean show);

        public void showStorageNotEnough(boolean show);

        public void showBackupSize(Map<Integer, BackupSize> cacheSizeInfo, int defaultMode);
    }


    private void getStorageLeftSize() {
        // Unallocated bytes on the data partition, shown formatted and kept for the mode checks.
        long freeSize = Environment.getDataDirectory().getFreeSpace();
        mStorageLeftSize = freeSize;
        mView.showTotalStorageLeft(convertSizeToFormatStr(freeSize));
    }

    private void getBackupSize() {
        Task.call(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                dbSize = getDbSize();

                //simple mode:db
                BackupSize backupSize = new BackupSize();
                backupSize.setMode(0);
                backupSize.setSize(dbSize);
                backupSize.setDbSize(dbSize);
                backupSize.setSizeFormatStr(convertSizeToFormatStr(dbSize));
                cacheSizeInfo.put(0, backupSize);

                // Measured after the mode 0 entry is stored; this call also deletes the AES
                // directory before measuring.
                fileCacheSize = getFileCacheSize();

                //full mode:db+file cache
                BackupSize backupSizeFull = new BackupSize();
                backupSizeFull.setMode(1);
                backupSizeFull.setSize(dbSize + fileCacheSize);
                backupSizeFull.setDbSize(dbSize);
                backupSizeFull.setSizeFormatStr(convertSizeToFormatStr(dbSize + fileCacheSize));
                cacheSizeInfo.put(1, backupSizeFull);
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Object, Object>() {
            @Override
            public Object then(Task<Object> task) throws Exception {
                BackupModelSelectView view = mView;
                if (view != null) {
                    // The preselected mode passed here is always 0, whatever defaultMode holds.
                    view.showBackupSize(cacheSizeInfo, 0);
                }

                if (mView == null) {
                    return null;
                }
                boolean enough = true;

                // Example: with db 40 MB, cache 300 MB and free 200 MB, 40 is not over 200 but 340
                // is, so only the simple mode is enabled and enough stays true. Only this first
                // branch, where even the database does not fit, clears enough.
                if (dbSize > mStorageLeftSize) {
                    //only simple mode,but is not enough
                    mView.enableSimpleMode(false, false);
                    mView.enableFullMode(false, false);
                    enough = false;
                } else if ((dbSize + fileCacheSize) > mStorageLeftSize) {
                    //simple mode can choose,full mode is not enough
                    mView.enableSimpleMode(true, true);
                    mView.enableFullMode(false, false);
                } else {
                    //simple and full mode both can choose
                    mView.enableSimpleMode(true, false);
                    mView.enableFullMode(true, true);
                }

                BackupModelSelectView view1 = mView;
                if (view1 != null) {
                    view1.showStorageNotEnough(!enough);
                    // The select button has stayed disabled since onPageInit and is enabled here
                    // only when at least the database fits.
                    mView.enableSelectButton(enough);
                }

                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    private long getDbSize() {
        File dbFile = new File(DBManager.getDatabaseDir(), DBManager.getInstance().getDatabaseFileName());
        // Byte length of the live database file; File.length gives 0 if the file does not exist.
        return dbFile.length();
    }

    private String convertSizeToFormatStr(long size) {
        // Uppercases the formatter's text and, only for sizes above 1024 bytes, strips every "B"
        // character; exactly 1024 bytes keeps it.
        String result = FileSizeUtil.formatFileSize(size).toUpperCase();
        if(size>1024){
            result = result.replace("B", "");
        }

        return result;
    }

    private long getFileCacheSize() {
        //delete aes dir
        FileUtils.deleteAll(FileUtils.getAesDir(MyAppApplication.getContext()));
        // Measures the parent of the chat directory and then subtracts the email subdirectory; if
        // reading the email size throws, nothing is subtracted.
        File chatRootDir = FileUtils.getChatDirFile(MyAppApplication.getContext()).getParentFile();
        long chatRootDirSize = FileSizeUtil.getFileDirSizeByte(chatRootDir.getAbsolutePath());

        //exclude email dir size
        long emailSize = 0;
        File emailDir = new File(chatRootDir,"email");
        try {
            emailSize = FileSizeUtil.getFileSizes(emailDir);
        }catch (Exception e){
            e.printStackTrace();
        }
        chatRootDirSize -= emailSize;

        return chatRootDirSize;
    }


    public void changeMode(int mode) {
        defaultMode = mode;
    }


    public void gotoNextPage(Context context) {
        // If the background task has not yet stored the entry for defaultMode, null is stored as
        // the backup size.
        BackupDataCache.getInstance().setBackupSize(cacheSizeInfo.get(defaultMode));
        BackupPrepareActivity.gotoThisPage(context);
        if (mView != null) {
            mView.closeThis();
        }
    }


    public void onPageInit() {
        mView.enableSelectButton(false);
        getStorageLeftSize();
        getBackupSize();
    }

}
