/*
 * Manages the database files kept in the backup folder. The receiving side appends incoming blocks
 * to <selfCode>.db_temp and renames that file to <selfCode>.db when done. The sending side serves
 * byte ranges of the database copy named by DBManager, each range with its MD5. The folder is
 * looked up once and cached, except in cleanBackupDbFile.
 */
package com.pelnenex.tortatix.backup.transport.engine.reader;

import android.content.Context;
import android.text.TextUtils;

import com.pelnenex.tortatix.backup.beans.DbDataRequest;
import com.pelnenex.tortatix.backup.beans.DbDataResponse;
import com.pelnenex.tortatix.backup.tool.BackupFileTools;
import com.pelnenex.tortatix.backup.transport.NetBeanFactory;
import com.pelnenex.tortatix.database.DBManager;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.MD5Util;
import com.pelnenex.tortatix.utils.PalLog;

import java.io.File;

public class DbFileReader {
    private static final String TAG = "DbReader";
    private static final String DB_TEMP_SUFFIX = ".db_temp";
    private static final String DB_SUFFIX = ".db";
    private Context mContext;
    private File backupFolder;
    private File mTempDbFile;

    public DbFileReader(Context context) {
        mContext = context;
    }

    private File getBackupFolder() {
        if (backupFolder == null) {
            // Cached after the first lookup, so later calls reuse the same File.
            backupFolder = FileUtils.getFolderBackup(mContext);
        }
        return backupFolder;
    }

    public void cleanBackupDbFile() {
        // Looks the folder up afresh rather than through the cache, and deletes it together with
        // its contents.
        File folder = FileUtils.getFolderBackup(mContext);
        FileUtils.deleteAll(folder);
    }

    /**
     * 备份文件的名字为自身code加.db后缀
     */
    public File getBackupDbFile() {
        return new File(getBackupFolder(), MemoryMgr.getInstance().getSelfCode() + DB_SUFFIX);
    }

    public long getTempDbFileSize() {
        // The path is rebuilt on each call rather than taken from mTempDbFile. A missing file
        // reports size 0.
        File tempDbFile = new File(getBackupFolder(), MemoryMgr.getInstance().getSelfCode() + DB_TEMP_SUFFIX);
        if (tempDbFile.exists()) {
            return tempDbFile.length();
        }

        return 0;
    }

    public boolean isDbFileBackupFinished() {
        // True only once saveTempDbToReal has renamed the temp file, because the .db name does not
        // exist before that.
        return getBackupDbFile().exists();
    }

    /**
     * 按请求的起始位置和长度读取备份目录中的数据库文件数据
     */
    public DbDataResponse readServerBackupDb(DbDataRequest dataRequest) {
        // The response echoes the request's fields even when it carries no data. A caller can tell
        // a data-less reply apart because its data length and file data stay unset.
        DbDataResponse response = (DbDataResponse) NetBeanFactory.createResponseBean(dataRequest.getType());
        response.readRequestFieldValue(dataRequest);

        File folder = getBackupFolder();
        File destDbFile = new File(folder, DBManager.getInstance().getDatabaseFileName());
        if (!destDbFile.exists()) {
            PalLog.e(TAG, "readServerBackupDb:db file not found!");
            return response;
        }

        long fileSize = destDbFile.length();
        // A start at or past the end gets an empty response. For example, with a 1000-byte file,
        // start 1000 returns no data.
        if (dataRequest.getStart() >= fileSize) {
            PalLog.e(TAG, "readServerBackupDb:file read to end");
            return response;
        }

        try {
            byte[] msgContent = ChatFileReader.readFileByOffset(destDbFile, dataRequest.getStart(), dataRequest.getLen());

            if (msgContent == null) {
                PalLog.e(TAG, "readServerBackupDb:readFileByOffset return null!");
                return response;
            }

            response.setDataLen(msgContent.length);
            response.setFileData(msgContent);

            String md5 = MD5Util.getByteArr32MD5(msgContent);

            // When no MD5 can be computed, the response keeps its data and length but has no
            // checksum.
            if (TextUtils.isEmpty(md5)) {
                PalLog.e(TAG, "readServerBackupDb:md5 return null!");
                return response;
            }
            response.setMd5(md5);

        } catch (Exception e) {
            // Any exception is only printed, and the response is returned with whatever fields
            // were set before it.
            e.printStackTrace();
        }

        return response;
    }

    public boolean saveTempDbToReal() {
        File folder = getBackupFolder();
        File realFile = new File(folder, MemoryMgr.getInstance().getSelfCode() + DB_SUFFIX);

        File tempFile = new File(folder, MemoryMgr.getInstance().getSelfCode() + DB_TEMP_SUFFIX);
        PalLog.d(TAG, "saveTempDbToReal:db size=" + tempFile.length());

        // File.renameTo reports failure by returning false rather than throwing, so the caller
        // must check the result.
        return tempFile.renameTo(realFile);
    }

    public boolean writeDbOneBlockData(byte[] backupData) {
        // The temp file path is fixed on the first call and reused afterwards. Each block is
        // appended, so blocks must arrive in order.
        if (mTempDbFile == null) {
            File folder = getBackupFolder();
            mTempDbFile = new File(folder, MemoryMgr.getInstance().getSelfCode() + DB_TEMP_SUFFIX);
        }

        return BackupFileTools.saveByteArrToFile(mTempDbFile, backupData, true);
    }
}
