/*
 * Runs one cloud-disk file download on a worker thread. run() first fetches fresh metadata for the
 * file from the server and saves it into the database row found by file id and group id. It then
 * reloads that row and picks a path from its stored downloadState. download() requests the file,
 * writeToFile() streams the body into a local encrypted-file path, and decryptFile() copies that
 * file to a second local path and deletes the first. Each state change goes through
 * DownloadStateUpdateHandler, which saves the row and posts an event. setPauseDownload() changes
 * the state on the same CloudDrivePojo instance that the write loop checks after every chunk, and
 * it cancels the stored call.
 */
package com.pelnenex.tortatix.clouddisk.download;

import android.text.TextUtils;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.clouddisk.utils.CloudDiskUtils;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.CloudFileBizImpl;
import com.pelnenex.tortatix.database.biz.pojo.CloudDrivePojo;
import com.pelnenex.tortatix.model.CloudDiskDownloadParamsEntity;
import com.pelnenex.tortatix.model.DownloadFileInfo;
import com.pelnenex.tortatix.retorfit.request.CloudDiskDownloadRequest;
import com.pelnenex.tortatix.utils.FileCopyUtil;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.MD5Util;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.RandomAccessFile;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class DownloadRunnable implements Runnable {
    /**
     * Supplies the file id and group id. queryCloudDrivePojoByFileIdFromDb() dereferences it with
     * no null check, so run() needs it non-null even though the constructor accepts null.
     */
    private CloudDiskDownloadParamsEntity mEntity;
    private DownloadTask mDownloadTask;
    private String mFileId;
    /**
     * The database row for this file. run() replaces it on each reload, and writeToFile() and
     * setPauseDownload() change it in place; the state-2 write from a pause is what stops the
     * write loop.
     */
    private CloudDrivePojo mCloudDrivePojo;
    /**
     * Kept so that setPauseDownload() can cancel the request. It stays null until download()
     * builds the call.
     */
    private Call<ResponseBody> mCall;

    private final static String TAG = "DownloadRunnable";

    public DownloadRunnable(CloudDiskDownloadParamsEntity entity, DownloadTask downloadTask) {
        this.mEntity = entity;
        if (mEntity != null) {
            this.mFileId = entity.getFileId();
        }
        this.mDownloadTask = downloadTask;
    }


    @Override
    public void run() {
        PalLog.d(TAG, "======================DownloadRunnable run");
        // Registers the worker thread with the task before any network or disk work starts.
        mDownloadTask.setDownloadThread(Thread.currentThread());
        // The first load fills the row so that getDownloadFileInfoSync() can read file_from and
        // group_id. Without a row, that request falls back to fileFrom 1 and a null group id.
        if (mCloudDrivePojo == null) {
            PalLog.d(TAG, "mCloudDrivePojo is null");
            mCloudDrivePojo = queryCloudDrivePojoByFileIdFromDb();
        }
        // Pulls current metadata from the server and saves it before the state is read. On an
        // empty result it posts state 3, but run() still carries on and reloads.
        uploadDownloadInfo();
        // Reloads so that the branch below sees exactly what was just saved.
        mCloudDrivePojo = queryCloudDrivePojoByFileIdFromDb();
        if (mCloudDrivePojo == null) {
            PalLog.d(TAG, "run mCloudDrivePojo is null");
            // The row is null here, so nothing is saved, but a state-3 event is still posted for
            // mFileId.
            DownloadStateUpdateHandler.updateDownloadState(mCloudDrivePojo, mFileId, 3);
            return;
        }
        int downloadState = mCloudDrivePojo.getDownloadState();
        PalLog.d(TAG, "downloadState->" + downloadState);
        // States 1, 3, 4, 5 and 6 all discard the local encrypted file and start over. Only state
        // 2 appends to the existing bytes, and state 7 retries just the copy step. Any value
        // outside 0 to 7 is saved as 3.
        if (downloadState == 0) {
            //未下载
            startDownload();
        } else if (1 == downloadState) {
            PalLog.d(TAG, "\u72b6\u6001\u4e0d\u5408\u6cd5 state downloading");
            restartDownload();
        } else if (2 == downloadState) {
            //继续下载
            resumeDownload();
        } else if (3 == downloadState) {
            restartDownload();
        } else if (4 == downloadState) {
            PalLog.d(TAG, "\u72b6\u6001\u4e0d\u5408\u6cd5 state finished");
            restartDownload();
        } else if (5 == downloadState) {
            PalLog.d(TAG, "\u72b6\u6001\u4e0d\u5408\u6cd5 state encrypt ing");
            //重新开始下载
            restartDownload();
        } else if (6 == downloadState) {
            PalLog.d(TAG, "\u72b6\u6001\u4e0d\u5408\u6cd5 state encrypt success");
            restartDownload();
        } else if (7 == downloadState) {
            //解密
            decryptFile(mCloudDrivePojo, mFileId);
        } else {
            PalLog.d(TAG, "\u72b6\u6001\u4e0d\u5408\u6cd5 downloadState=" + downloadState);
            DownloadStateUpdateHandler.updateDownloadState(mCloudDrivePojo, mFileId, 3);
        }
    }

    /**
     * Deletes the partial encrypted file at the stored path so that no earlier bytes remain to
     * append to. It then sets state 0 in memory only, without saving, and runs the normal
     * download.
     */
    private void restartDownload() {
        PalLog.d(TAG, "restartDownload");
        if (mCloudDrivePojo != null) {
            String localEncryptUri = mCloudDrivePojo.getLocal_encrypt_uri();
            PalLog.d(TAG, "restartDownload localEncryptUri->" + localEncryptUri);
            if (!TextUtils.isEmpty(localEncryptUri)) {
                File localEncryptFile = new File(localEncryptUri);
                if (localEncryptFile.exists()) {
                    localEncryptFile.delete();
                }
            }
            mCloudDrivePojo.setDownloadState(0);
            startDownload();
        }
    }

    /**
     * Does the same as startDownload(). Resuming works because download() keeps the stored
     * encrypted path, and writeToFile() appends after the bytes already in that file unless the
     * response code is 200.
     */
    private void resumeDownload() {
        PalLog.d(TAG, "resumeDownload");
        download();
    }

    private void startDownload() {
        PalLog.d(TAG, "======================startDownload");
        download();
    }

    /**
     * Returns the row as last loaded or created; null until run() has loaded one.
     */
    public CloudDrivePojo getCloudDrivePojo() {
        return mCloudDrivePojo;
    }

    private void uploadDownloadInfo() {
        PalLog.d(TAG, "uploadDownloadInfo");
        // The request is synchronous, so this blocks the worker thread. Only the first entry of
        // the returned list is used.
        List<DownloadFileInfo> downloadFileInfoList = getDownloadFileInfoSync();
        if (ListUtil.isListAvailable(downloadFileInfoList)) {
            setParamsToCloudDrivePojoAndSave(downloadFileInfoList.get(0));
        } else {
            PalLog.d(TAG, "startDownload downloadFileInfo is null");
            DownloadStateUpdateHandler.updateDownloadState(mCloudDrivePojo, mFileId, 3);
        }
    }


    private CloudDrivePojo queryCloudDrivePojoByFileIdFromDb() {
        PalLog.d(TAG, "======================queryCloudDrivePojoByFileIdFromDb mEntity.getFileId() == " + mEntity.getFileId() + "mEntity.getGroupId() ==" + mEntity.getGroupId());
        // Returns whatever the biz layer finds for this file id and group id, which may be null;
        // run() handles the null case.
        return BizFactory.getBizImpl(CloudFileBizImpl.class).queryDownloadFileInfo(mEntity.getFileId() , mEntity .getGroupId());

    }

    /**
     * @desc保存或者更新 cloudDrivePojo
     */
    private boolean setParamsToCloudDrivePojoAndSave(DownloadFileInfo downloadFileInfo) {
        PalLog.d(TAG, "======================setParamsToCloudDrivePojoAndSave");
        if (downloadFileInfo == null) {
            PalLog.d(TAG, "setParamsToCloudDrivePojoAndSave downloadFileInfo is null");
            return false;
        }
        int fileType = downloadFileInfo.getFileType();
        String md5 = downloadFileInfo.getMd5();
        String fileUrl = downloadFileInfo.getPath();
        long encryptTotalSize = downloadFileInfo.getEncryptTotalSize();
        long uploadTime = downloadFileInfo.getUploadTime();
        // Creates a fresh row when none exists, so a first download still gets a database entry.
        if (mCloudDrivePojo == null) {
            mCloudDrivePojo = new CloudDrivePojo();
        }
        // Reads the current state first, so saving the metadata keeps that state instead of
        // resetting it.
        int downloadState = mCloudDrivePojo.getDownloadState();
        mCloudDrivePojo.setFile_id(mFileId);
        mCloudDrivePojo.setFile_type(fileType);
        mCloudDrivePojo.setMd5(md5);
        mCloudDrivePojo.setFile_url(fileUrl);
        mCloudDrivePojo.setEncrypt_total_size(encryptTotalSize);
        mCloudDrivePojo.setUpload_time(uploadTime);
        // Saves through the handler without posting any event. uploadDownloadInfo() does not read
        // the boolean result.
        DownloadStateUpdateHandler.saveOrUpdateCloudDrivePojo(mCloudDrivePojo, downloadState);
        return true;
    }

    /**
     * @desc1.下载文件
     * @desc2.解密文件
     */
    private void download() {
        PalLog.d(TAG, "======================download");
        if (mCloudDrivePojo == null) {
            PalLog.d(TAG, "download mCloudDrivePojo is null");
            DownloadStateUpdateHandler.updateDownloadState(mCloudDrivePojo, mFileId, 3);
            return;
        }
        // Reuses the stored encrypted path when one is present, so a resume writes into the same
        // file. Otherwise it builds a new name in the encrypt dir from the file name and sets it
        // on the row; that path is saved with the next state update.
        String localEncryptUri = mCloudDrivePojo.getReplacedLocal_encrypt_uri();
        String name = mCloudDrivePojo.getFile_name();
        if (TextUtils.isEmpty(localEncryptUri)) {
            File encryptDir = FileUtils.getCloutDiskEncryptDir(MyAppApplication.getContext());
            if (!encryptDir.exists()) {
                encryptDir.mkdirs();
            }
            String localFileName = CloudDiskUtils.createLocalFileName(name);
            PalLog.d(TAG, "download localFileName->" + localFileName);
            File encryptFile = new File(encryptDir, localFileName);
            localEncryptUri = encryptFile.getAbsolutePath();
            mCloudDrivePojo.setLocal_encrypt_uri(localEncryptUri);
        }

        String fileUrl = mCloudDrivePojo.getFile_url();
        // A missing URL or target path ends at state 3 before any request is built.
        if (TextUtils.isEmpty(fileUrl) || TextUtils.isEmpty(localEncryptUri)) {
            PalLog.d(TAG, "download \u57fa\u672c\u53c2\u6570\u4e3a\u7a7a" + "fileUrl->" + fileUrl + "," + "localEncryptUri->" + localEncryptUri);
            DownloadStateUpdateHandler.updateDownloadState(mCloudDrivePojo, mFileId, 3);
            return;
        }

        //直接下载文件 判断是否 需要支持断点下载
        mCall = CloudDiskDownloadRequest.downloadCloudDiskFile(mCloudDrivePojo, mFileId);
        // Declared outside the try so that the finally block can close it on every exit.
        ResponseBody body = null;
        try {
            // Runs the request synchronously on this thread. A failure or cancel during execute()
            // is caught below and ends at state 3.
            Response<ResponseBody> bodyResponse = mCall.execute();
            if (bodyResponse == null) {
                PalLog.d(TAG, "downloadCloudDiskFile response is null");
                DownloadStateUpdateHandler.updateDownloadState(mCloudDrivePojo, mFileId, 3);
                return;
            }
            body = bodyResponse.body();
            if (bodyResponse.isSuccessful()) {
                MediaType mediaType = body.contentType();
                if (mediaType != null) {
                    String type = mediaType.type();
                    if ("text".equals(type)) {
                        String info = body.string();
                        PalLog.e(TAG, "\u4e0b\u8f7d\u6587\u4ef6\u51fa\u9519" + info);
                        DownloadStateUpdateHandler.updateDownloadState(mCloudDrivePojo, mFileId, 3);
                        return;
                    }
                }
                // Saves state 1 with zero progress before streaming. Any exception thrown after
                // this point still leads to state 3.
                DownloadStateUpdateHandler.updateDownloadState(mCloudDrivePojo, mFileId, 1, 0, mCloudDrivePojo.getEncrypt_total_size(), true);
                // Passes the HTTP code so that writeToFile() can tell a full 200 answer from one
                // it should append.
                boolean ifWriteToFileSuccess = writeToFile(bodyResponse.code(), body, mCloudDrivePojo, mFileId);
                if (ifWriteToFileSuccess) {
                    PalLog.d(TAG, "downloadCloudDiskFile download finished");
                    // State 4 is saved only when the whole stream was written. On a pause or an
                    // error, writeToFile() has already set the state, and the copy step is
                    // skipped.
                    DownloadStateUpdateHandler.updateDownloadState(mCloudDrivePojo, mFileId, 4);
                    decryptFile(mCloudDrivePojo, mFileId);
                }
            } else {
                // A 403 and any other non-2xx code both end at state 3; only the log line differs.
                if (bodyResponse.code() == 403) {
                    PalLog.d(TAG, "downloadCloudDiskFile code is 403");
                    DownloadStateUpdateHandler.updateDownloadState(mCloudDrivePojo, mFileId, 3);
                } else {
                    PalLog.d(TAG, "downloadCloudDiskFile code is not in [200..300)");
                    DownloadStateUpdateHandler.updateDownloadState(mCloudDrivePojo, mFileId, 3);
                }
            }

        } catch (Exception e) {
            PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(e));
            DownloadStateUpdateHandler.updateDownloadState(mCloudDrivePojo, mFileId, 3);
        } finally {
            // Closing the body here also releases the stream that writeToFile() read from.
            if (body != null) {
                body.close();
            }
        }
    }


    /**
     * @desation 把网络数据写入文件
     */
    private static boolean writeToFile(int code, ResponseBody body, CloudDrivePojo cloudDrivePojo, String fileId) {
        // Saves and posts 3 and returns false. With a null row, only the event is posted.
        if (body == null || cloudDrivePojo == null || TextUtils.isEmpty(fileId)) {
            DownloadStateUpdateHandler.updateDownloadState(cloudDrivePojo, fileId, 3);
            return false;
        }
        boolean ifDownloadSuccess = true;
        String localEncryptUri = cloudDrivePojo.getReplacedLocal_encrypt_uri();
        // A 200 answer carries the whole file from byte zero, so any earlier partial file is
        // deleted. Other success codes are appended after the bytes already on disk.
        if (code == 200) {
            //不支持断点，需要删除已经下载的文件
            PalLog.d(TAG, "writeToFile:server not support range request!");
            FileUtils.deleteFileByPath(localEncryptUri);
        }
        // The existing on-disk size is both the write offset and the starting value of the
        // progress counter.
        long nativeFileSize = CloudDiskUtils.getNativeFileFinishedSize(localEncryptUri);
        RandomAccessFile randomAccessFile = null;
        byte[] data = new byte[4 * 1024];
        int len = 0;
        long nowFinishedSize = nativeFileSize;
        int count = 0;
        try {
            randomAccessFile = null;
            File encrFile = new File(localEncryptUri);
            if (!encrFile.exists()) {
                try {
                    encrFile.createNewFile();
                } catch (IOException e) {
                    PalLog.d(TAG, e.getMessage());
                    DownloadStateUpdateHandler.updateDownloadState(cloudDrivePojo, fileId, 3);
                    return false;
                }
            }
            // The rwd mode makes each write of file content reach storage synchronously.
            randomAccessFile = new RandomAccessFile(encrFile, "rwd");
            // Seeks past the existing bytes, so a resumed body continues where the file stops.
            randomAccessFile.seek(nativeFileSize);
            InputStream inputStream = body.byteStream();
            //从输入流inputStream中读取数据写入data字节数组flag=-1 是读写结束的标志
            while ((len = inputStream.read(data)) != -1) {
                randomAccessFile.write(data, 0, len);
                nowFinishedSize += len;
                // Every chunk posts a progress event, but only chunks 0, 100, 200 and so on also
                // save to the database. For example, with full 4096-byte reads a 1 MiB body is 256
                // chunks, saved at chunks 0, 100 and 200.
                if (count % 100 == 0) {
                    DownloadStateUpdateHandler.updateDownloadState(cloudDrivePojo, fileId, 1, nowFinishedSize, cloudDrivePojo.getEncrypt_total_size(), true);
                } else {
                    DownloadStateUpdateHandler.updateDownloadState(cloudDrivePojo, fileId, 1, nowFinishedSize, cloudDrivePojo.getEncrypt_total_size(), false);
                }
                count++;
                // Checks the shared row after each chunk. A state of 2 set by setPauseDownload()
                // stops the loop and returns false, leaving the bytes written so far on disk to
                // resume from.
                if (cloudDrivePojo.getDownloadState() == 2) {
                    DownloadStateUpdateHandler.updateDownloadState(cloudDrivePojo, fileId, 2);
                    ifDownloadSuccess = false;
                    break;
                }

            }
            PalLog.d(TAG, "writeToFile \u8df3\u51fa\u5faa\u73aflen=" + len);
        } catch (Exception e) {
            PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(e));
            // An InterruptedIOException that is not a socket timeout is saved as paused (2), so it
            // can later resume. A timeout or any other error is saved as 3.
            if (e instanceof InterruptedIOException && !(e instanceof SocketTimeoutException)) {
                DownloadStateUpdateHandler.updateDownloadState(cloudDrivePojo, fileId, 2);
            } else {
                DownloadStateUpdateHandler.updateDownloadState(cloudDrivePojo, fileId, 3);
            }
            ifDownloadSuccess = false;
        } finally {
            // The file is closed on every path, including the pause break and the early return
            // inside the try.
            try {
                if (randomAccessFile != null) {
                    randomAccessFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return ifDownloadSuccess;
    }

    /**
     * @desces 解密文件
     */
    public static void decryptFile(CloudDrivePojo cloudDrivePojo, String fileId) {
        PalLog.d(TAG, "decryptFile");
        // With no row or id, state 7 is posted, and when the row is null nothing is saved.
        if (cloudDrivePojo == null || TextUtils.isEmpty(fileId)) {
            PalLog.d(TAG, "decryptFile cloudDrivePojo is null or fileId is null");
            DownloadStateUpdateHandler.updateDownloadState(cloudDrivePojo, fileId, 7);
            return;
        }
        String encrpytFilePath = cloudDrivePojo.getReplacedLocal_encrypt_uri();
        // Without a source path there is nothing to copy, so this ends at state 3 instead of 7.
        if (TextUtils.isEmpty(encrpytFilePath)) {
            DownloadStateUpdateHandler.updateDownloadState(cloudDrivePojo, fileId, 3);
            return;
        }
        String decrpytFilePath = cloudDrivePojo.getReplacedLocal_decrypt_uri();
        // A missing target path is built in the cloud-disk dir from the file name, and any file
        // already at that path is deleted first.
        if (TextUtils.isEmpty(decrpytFilePath)) {
            File fileDirectoryDecrpyt = FileUtils.getCloudDiskDir(MyAppApplication.getContext());
            if (!fileDirectoryDecrpyt.exists()) {
                fileDirectoryDecrpyt.mkdirs();
            }
            String localFileName = CloudDiskUtils.createLocalFileName(cloudDrivePojo.getFile_name());
            PalLog.d(TAG, "download localDecryptFileName->" + localFileName);
            File decrpyFile = new File(fileDirectoryDecrpyt, localFileName);
            if (decrpyFile.exists()) {
                decrpyFile.delete();
            }
            decrpytFilePath = decrpyFile.getAbsolutePath();
            cloudDrivePojo.setLocal_decrypt_uri(decrpytFilePath);
        }
        File decrpytFile = new File(decrpytFilePath);
        // A copy error is logged and the partial target removed. The outcome depends solely on
        // whether the target file exists afterwards.
        try {
            FileCopyUtil.copyFile(new File(encrpytFilePath), decrpytFile);
        } catch (IOException e) {
            PalLog.e(TAG, "decryptFile:copyFile error!" + StackTrace2StringUtil.getStackMsg(e));
            decrpytFile.delete();
        }
        // When the copy fails, the encrypted source is kept, so a later run at state 7 can retry
        // only this step.
        if (!decrpytFile.exists()) {
            DownloadStateUpdateHandler.updateDownloadState(cloudDrivePojo, fileId, 7);
        } else {
            // On success the task is removed from the manager, then state 6 is saved and posted
            // with the target path. Only after that is the encrypted source deleted.
            DownloadManager.getInstance().removeDownloadTask(fileId);
            DownloadStateUpdateHandler.updateDownloadState(cloudDrivePojo, fileId, 6);
            //解密成功 从后台删除 加密文件
            deleteEncryptFile(cloudDrivePojo.getReplacedLocal_encrypt_uri());
        }
    }


    /**
     * @desc  删除本地加密文件
     */
    private static void deleteEncryptFile(String localEncryptUri) {
        PalLog.d(TAG, "deleteEncryptFile");
        // An empty path is logged and ignored, and a missing file is not an error.
        if (TextUtils.isEmpty(localEncryptUri)) {
            PalLog.d(TAG, "deleteEncryptFile localEncryptUri is null");
            return;
        }
        File encryptFile = new File(localEncryptUri);
        if (encryptFile.exists()) {
            encryptFile.delete();
        }
    }

    /**
     * @desc检测本地文件md5 是否一致
     */
    private static boolean isDownloadFileMd5EqualsNetFileMd5(String md5, String localEncryptUri) {
        // Returns true only when the expected hash is non-empty, the file exists, and MD5Util's
        // hash of it equals the string exactly. The comparison is case-sensitive.
        PalLog.d(TAG, "isDownloadFileMd5EqualsNetFileMd5");
        if (TextUtils.isEmpty(md5)) {
            PalLog.d(TAG, "isDownloadFileMd5EqualsNetFileMd5 netFileMd5 is null");
            return false;
        }
        if (TextUtils.isEmpty(localEncryptUri)) {
            PalLog.d(TAG, "isDownloadFileMd5EqualsNetFileMd5 localEncryptUri is null");
            return false;
        }
        File file = new File(localEncryptUri);
        if (!file.exists()) {
            PalLog.d(TAG, "isDownloadFileMd5EqualsNetFileMd5 file is null");
            return false;
        }
        String localFileMd5 = MD5Util.getFileMd5(file);
        if (md5.equals(localFileMd5)) {
            return true;
        } else {
            return false;
        }
    }

    private List<DownloadFileInfo> getDownloadFileInfoSync() {
        PalLog.d(TAG, "getDownloadFileInfo");
        List<String> fileIds = new ArrayList<>();
        fileIds.add(mFileId);
        // Defaults used when no row is loaded yet: file_from 1 and a null group id. The single id
        // list and the argument 1 go to the request as they stand.
        int fileFrom = 1;
        String group_id = null;
        if (mCloudDrivePojo != null) {
            fileFrom = mCloudDrivePojo.getFile_from();
            group_id = mCloudDrivePojo.getGroup_id();
        }
        return CloudDiskDownloadRequest.getDownloadFileInfoSync(group_id, fileIds, 1, fileFrom);
    }

    /**
     * @desc 设置下载状态 为暂停
     */
    public void setPauseDownload() {
        // Before run() has loaded a row there is nothing to pause, and the call is not cancelled
        // either.
        if (mCloudDrivePojo == null) {
            PalLog.d(TAG, "setPauseDownload mCloudDrivePojo is null");
            return;
        }
        int nowDownloadState = mCloudDrivePojo.getDownloadState();
        int setState = nowDownloadState;
        // States 0, 1 and 2 become paused (2), and 5 becomes 7. States 3, 4, 6 and 7 keep their
        // value but are saved and posted again, and any other value is passed through unchanged.
        if (nowDownloadState == 0 || nowDownloadState == 1 || nowDownloadState == 2) {
            setState = 2;
        } else if (nowDownloadState == 3) {
            setState = 3;
        } else if (nowDownloadState == 4) {
            setState = 4;
        } else if (nowDownloadState == 5) {
            setState = 7;
        } else if (nowDownloadState == 6) {
            setState = 6;
        } else if (nowDownloadState == 7) {
            setState = 7;
        }
        DownloadStateUpdateHandler.updateDownloadState(mCloudDrivePojo, mFileId, setState);
        // Cancelling unblocks the worker if it is waiting on the network. Otherwise the state flag
        // would not be seen until the next chunk arrives.
        if (mCall != null) {
            mCall.cancel();
        }
    }

}
