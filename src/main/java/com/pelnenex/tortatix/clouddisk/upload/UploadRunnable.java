/*
 * Runs one cloud-disk file upload on a worker thread: run() reads the record's stored upload state
 * and either starts, restarts or stops. startUpload asks the server for upload info, which may
 * assign a new file id and gives the byte offset to resume from. resumeUploadChunks then calls
 * resumeUpload once per chunk, and each successful chunk that leaves bytes to send sets
 * mHasNextChunk. Every state change goes through UploadStateUpdateHandler, which writes the record
 * and posts events. setPauseUpload, reached from another thread through UploadTask.stop, sets the
 * record's state, cancels the in-flight request held in mCall, and waits for the cancel before
 * reporting the new state.
 */
package com.pelnenex.tortatix.clouddisk.upload;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pelnenex.tortatix.database.biz.pojo.CloudDrivePojo;
import com.pelnenex.tortatix.eventbus.EBCloudDiskFull;
import com.pelnenex.tortatix.model.UploadFileInfo;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.request.CloudDiskUploadRequest;
import com.pelnenex.tortatix.retorfit.requestbody.FileRequestBody;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import java.io.File;
import java.io.IOException;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class UploadRunnable implements Runnable {

    private static final String TAG = "UploadRunnable";
    /**
     * Retries allowed after a non-403 HTTP failure of a chunk. reUploadTimes counts them and is
     * reset by run() and by each successful chunk, so only a fourth consecutive failure ends in
     * state 3.
     */
    private static final int MAX_RE_UPLOAD_TIMES = 3;
    private int reUploadTimes;
    //开始上传时通知执行上传状态变化的间隔数
    private static int NOTIFY_PROGRESS_DEFAULT_INTERVAL = 5;
    /**
     * Number of progress callbacks between progress events; resumeUpload replaces it from the
     * encrypted size before each chunk request.
     */
    private int notifyProgressInterval = NOTIFY_PROGRESS_DEFAULT_INTERVAL;
    /**
     * Counts progress callbacks over the runnable's whole life and is never reset, so the interval
     * test carries across chunk boundaries.
     */
    private int notifyCacheCount = 0;
    private CloudDrivePojo mCloudDrivePojo;
    /**
     * Id used in state events and database lookups; startUpload replaces it when the server
     * assigns a new id.
     */
    private String mFileId;
    private UploadTask mUpdateTask;
    /**
     * 可取消
     */
    private Call<BaseEntity<Object>> mCall;
    /**
     * Set by resumeUpload only after a chunk succeeds with bytes still left; resumeUploadChunks
     * clears it before each call and loops while it is true.
     */
    private boolean mHasNextChunk;

    /**
     * The file id is taken from the record up front; with a null record mFileId stays null and
     * run() returns early.
     */
    public UploadRunnable(CloudDrivePojo cloudDrivePojo, UploadTask updateTask) {
        mCloudDrivePojo = cloudDrivePojo;
        if (mCloudDrivePojo != null)
            mFileId = mCloudDrivePojo.getFile_id();
        mUpdateTask = updateTask;
    }

    public CloudDrivePojo getCloudDrivePojo() {
        return mCloudDrivePojo;
    }


    @Override
    public void run() {
        PalLog.d(TAG, "======================UploadRunnable run");
        reUploadTimes = 0;
        // Records the worker thread so UploadTask.stop can interrupt it; this happens before the
        // null check, so even a run that does nothing registers its thread.
        mUpdateTask.setUpdateThread(Thread.currentThread());
        if (mCloudDrivePojo == null) {
            PalLog.d(TAG, "mCloudDrivePojo is null");
            return;
        }
        // States -1, 0 and 2 go to startUpload, and -1 is first written back through the handler.
        // States 1 and 3 go through restartUpload, which writes -1 first. State 4 is left alone,
        // and any other value is stored as 3.
        int uploadState = mCloudDrivePojo.getUpload_state();
        if (uploadState == -1) {
            UploadStateUpdateHandler.updateUploadState(mCloudDrivePojo, mFileId, -1);
            startUpload();
            return;
        } else if (uploadState == 0) {
            startUpload();
            return;
        } else if (uploadState == 1) {
            PalLog.d(TAG, "======================状态不合法 uploadState is uploading");
            restartUpload();
            return;
        } else if (uploadState == 2) {
            startUpload();
            return;
        } else if (uploadState == 3) {
            restartUpload();
            return;
        } else if (uploadState == 4) {
            PalLog.d(TAG, "======================状态不合法 uploadState is finished");
            return;
        } else {
            PalLog.d(TAG, "======================状态不合法 uploadState=" + uploadState);
            UploadStateUpdateHandler.updateUploadState(mCloudDrivePojo, mFileId, 3);
            return;
        }
    }

    /**
     * 开始上传
     *
     */
    private void startUpload() {
        PalLog.d(TAG, "======================startUpload");
        // Synchronous request for the server's view of this upload; a null response, null body or
        // missing payload each end in state 3.
        Response<BaseEntity<UploadFileInfo>> response = CloudDiskUploadRequest.getUploadFileInfoSync(mCloudDrivePojo);
        if (response == null) {
            UploadStateUpdateHandler.updateUploadState(mCloudDrivePojo, mFileId, 3);
            PalLog.d(TAG, "startUpload response is null");
            return;
        }
        if (response.isSuccessful() && response.errorBody() == null) {
            BaseEntity<UploadFileInfo> result = response.body();
            if (result == null) {
                PalLog.d(TAG, "startUpload entity is null");
                UploadStateUpdateHandler.updateUploadState(mCloudDrivePojo, mFileId, 3);
                return;
            }
            // Status 0 gives a new file id and a start offset, 2 gives only an offset for the
            // current id, 1 fails, 3 means the server already has the whole file, and 5101 fails
            // with a message and a disk-full event; any other status leaves the state unchanged.
            int status = result.getStatus();
            UploadFileInfo uploadFileInfo = result.getPayload();

            if (status == 0) {
                if (uploadFileInfo == null) {
                    PalLog.d(TAG, "startUpload uploadFileInfo is null");
                    UploadStateUpdateHandler.updateUploadState(mCloudDrivePojo, mFileId, 3);
                    return;
                }
                String newFileId = uploadFileInfo.getFileId();
                if (TextUtils.isEmpty(newFileId)) {
                    PalLog.d(TAG, "startUpload newFileId is null");
                    UploadStateUpdateHandler.updateUploadState(mCloudDrivePojo, mFileId, 3);
                    return;
                }
                long start = uploadFileInfo.getStart();
                // The offset is set before the rekeying call below writes the record, so the
                // server's start is saved with the new id.
                mCloudDrivePojo.setFinished_size(start);
                // The old id is still in mFileId here and is passed as the id of the existing row
                // and manager entry; overwriting mFileId first would pass the new id in both
                // places.
                UploadStateUpdateHandler.updateUploadState(mCloudDrivePojo, newFileId, mFileId, 0);
                UploadManager.getInstance().updateFileId(newFileId, mFileId);
                mFileId = newFileId;
                resumeUploadChunks();
            } else if (status == 1) {
                UploadStateUpdateHandler.updateUploadState(mCloudDrivePojo, mFileId, 3);
            } else if (status == 2) {
                if (uploadFileInfo == null) {
                    PalLog.d(TAG, "startUpload 2 uploadFileInfo is null");
                    UploadStateUpdateHandler.updateUploadState(mCloudDrivePojo, mFileId, 3);
                    return;
                }
                // The state is written before the offset is set, so the saved row keeps the
                // previous finished size until a later save.
                UploadStateUpdateHandler.updateUploadState(mCloudDrivePojo,mFileId, 0);
                long start = uploadFileInfo.getStart();
                mCloudDrivePojo.setFinished_size(start);

                resumeUploadChunks();
            } else if (status == 3) {//已经上传成功
                //通知修改数据库
                UploadStateUpdateHandler.updateUploadState(mCloudDrivePojo, mFileId, 4);

            } else if (status == 5101) {
                UploadStateUpdateHandler.updateUploadState(mCloudDrivePojo, mFileId, 3, result.getMsg());
                EventBus.getDefault().post(new EBCloudDiskFull(result.getMsg()));
            }
        } else {
            // Reads the error body text to store with state 3; an IOException while reading leaves
            // the message empty.
            String errorMsg = "";
            try {
                errorMsg = response.errorBody().string();
                PalLog.d(TAG, errorMsg);
            } catch (IOException e) {
                PalLog.d(TAG, e.getMessage());
            }
            UploadStateUpdateHandler.updateUploadState(mCloudDrivePojo, mFileId, 3, errorMsg);
        }
    }


    /**
     * 断点上传
     *
     */
    private void resumeUpload() {
        if (mCloudDrivePojo == null) {
            PalLog.d(TAG, "resumeUpload mCloudDrivePojo is null");
            UploadStateUpdateHandler.updateUploadState(mCloudDrivePojo, mFileId, 3);
            return;
        }
        // Resumes from the finished byte count; if it already reaches the encrypted size, the
        // upload is marked 4 without a request.
        long finished = mCloudDrivePojo.getFinished_size();
        long encrypt_total_size = mCloudDrivePojo.getEncrypt_total_size();
        int chunk_size = mCloudDrivePojo.getChunk_size();
        if (finished >= encrypt_total_size) {
            PalLog.d(TAG, "resumeUpload upload success");
            UploadStateUpdateHandler.updateUploadState(mCloudDrivePojo, mFileId, 4);
            return;
        }
        // A zero chunk size falls back to 1,024,000 bytes and is stored on the record, so later
        // chunks and the request use the same size.
        if (chunk_size == 0) {
            chunk_size = 1024000;
            mCloudDrivePojo.setChunk_size(chunk_size);
        }

        //总分块数
        long chunks = encrypt_total_size / chunk_size;
        //如果有余数，总分块数+1
        if (encrypt_total_size % (long) chunk_size != 0)
            chunks += 1;
        //当前分块数
        long chunk = finished / (long) chunk_size + 1;
        // Bigger files notify less often: 2,500,000 bytes is 2500 in thousands, not under 1000 but
        // under 10000, so every 20th transferred callback posts progress.
        long encryptTotalSizeKb = encrypt_total_size / 1000;
        if (encryptTotalSizeKb < 5) {
            notifyProgressInterval = 1;
        } else if (encryptTotalSizeKb < 1000) {
            notifyProgressInterval = 8;
        } else if (encryptTotalSizeKb < 10000) {
            notifyProgressInterval = 20;
        } else {
            notifyProgressInterval = 40;
        }
        // Sends chunk number chunk of chunks, both 1-based and derived from byte counts: with
        // 2,500,000 bytes and 1,024,000 per chunk, chunks is 2 plus 1 for the remainder, so 3, and
        // finished 1,024,000 gives chunk 2.
        mCall = CloudDiskUploadRequest.uploadFile(mCloudDrivePojo, chunk, chunks, new FileRequestBody.ProgressListener() {
            @Override
            public void transferred(long num) {
                // Progress from the request body is only posted as an event without a database
                // write, and num is passed on as the finished value.
                notifyCacheCount++;
                if (notifyCacheCount % notifyProgressInterval == 0) {
                    UploadStateUpdateHandler.updateUploadStateProgress(mCloudDrivePojo, mFileId, 1,
                            num, mCloudDrivePojo.getEncrypt_total_size());
                }
            }

            @Override
            public void uploadBreak() {
                PalLog.d(TAG, "======================resumeUpload uploadBreak");
                // A break writes state 2, the same state setPauseUpload gives to an active upload.
                UploadStateUpdateHandler.updateUploadState(mCloudDrivePojo, mFileId, 2);
            }
        });
        if (mCall == null) {
            PalLog.d(TAG, "resumeUpload mCall is null");
            UploadStateUpdateHandler.updateUploadState(mCloudDrivePojo, mFileId, 3);
            return;
        }
        try {
            // A blocking call. An exception thrown here ends in the catch below, which writes
            // state 3 unless the call was cancelled on pause.
            final Response<BaseEntity<Object>> response = mCall.execute();
            if (response == null) {
                PalLog.d(TAG, "resumeUpload response is null");
                UploadStateUpdateHandler.updateUploadState(mCloudDrivePojo, mFileId, 3);
                return;
            }
            PalLog.d(TAG, "====================== response.code()=" + response.code());
            if (response.isSuccessful() && response.errorBody() == null) {
                BaseEntity result = response.body();
                // A successful HTTP reply still carries a status; only 0 counts as a stored chunk,
                // and any other status writes 3 with the server's message.
                final int status = result.getStatus();
                final String msg = result.getMsg();
                if (status == 0) {
                    PalLog.d(TAG, "======================resumeUpload 上传成功");
                    // Resets the retry budget so MAX_RE_UPLOAD_TIMES applies to consecutive
                    // failures only.
                    reUploadTimes = 0;
                    if (mCloudDrivePojo == null) {
                        PalLog.d(TAG, "resumeUpload mCloudDrivePojo is null");
                        return;
                    }
                    // Advances by a whole chunk and caps at the total: from 2,048,000 of 2,500,000
                    // the sum 3,072,000 is capped to 2,500,000, which finishes the upload.
                    long newFinished = finished + chunk_size;
                    if (newFinished >= encrypt_total_size) {
                        newFinished = encrypt_total_size;
                    }
                    PalLog.d(TAG, "resumeUpload mCloudDrivePojo:" + "success!" + " finished=" + newFinished);
                    mCloudDrivePojo.setFinished_size(newFinished);
                    // This overload only sets finished and posts an event; the database write for
                    // an unfinished file comes from the progress call below with save set to true.
                    UploadStateUpdateHandler.updateUploadState(mCloudDrivePojo, mFileId, 1, newFinished, mCloudDrivePojo.getEncrypt_total_size());
                    if (newFinished < encrypt_total_size) {
                        UploadStateUpdateHandler.updateUploadStateProgress(mCloudDrivePojo, mFileId, 1,
                                mCloudDrivePojo.getFinished_size(), mCloudDrivePojo.getEncrypt_total_size(), true);
                        // Tells resumeUploadChunks to request the next chunk, whose number is
                        // recomputed from the new finished size.
                        mHasNextChunk = true;
                    } else {
                        // Upload time is stored in seconds, and it is set before the state 4 save
                        // so that it reaches the database together with the state.
                        mCloudDrivePojo.setUpload_time(System.currentTimeMillis() / 1000);
                        mCloudDrivePojo.setFile_state(0);
                        UploadStateUpdateHandler.updateUploadState(mCloudDrivePojo, mFileId, 4);
                        // The task is removed under the current mFileId, which holds any id
                        // assigned in startUpload; the local encrypted copy is then deleted.
                        UploadManager.getInstance().removeUploadTask(mFileId);
                        //删除任务加密文件
                        deleteEncryptFile(mCloudDrivePojo.getReplacedLocal_encrypt_uri());
                    }
                } else {
                    PalLog.d(TAG, "resumeUpload status=" + status + ",message=" + msg);
                    UploadStateUpdateHandler.updateUploadState(mCloudDrivePojo, mFileId, 3, msg);
                }
            } else if (response.code() == 403) {
                PalLog.d(TAG, "======================resumeUpload 鉴权失败");
                UploadStateUpdateHandler.updateUploadState(mCloudDrivePojo, mFileId, 3);
            } else {
                PalLog.d(TAG, "======================resumeUpload response code=" + response.code() + "\nreUploadTimes=" + reUploadTimes + "\nretry upload");
                // Other HTTP failures retry through restartUpload, which asks the server for a
                // fresh offset. The retry runs nested inside this call with its own chunk loop,
                // and that loop only ends with mHasNextChunk false, so the outer loop also ends.
                if (reUploadTimes < MAX_RE_UPLOAD_TIMES) {
                    reUploadTimes++;
                    restartUpload();
                } else {
                    PalLog.d(TAG, "resumeUpload response code=" + response.code() + "\nreUploadTimes=" + reUploadTimes + "\nupload Upper limit");
                    String errorMsg = "";
                    try {
                        errorMsg = response.errorBody().string();
                        PalLog.d(TAG, errorMsg);
                    } catch (IOException e) {
                        PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(e));
                    }
                    UploadStateUpdateHandler.updateUploadState(mCloudDrivePojo, mFileId, 3, errorMsg);
                }
            }
        } catch (Exception e) {
            PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(e));
            // For a cancelled call, state reporting is left to callBackStateAfterCallCanceled, so
            // the pause is not overwritten with state 3.
            if (mCall.isCanceled()) {
                return;
            }
            UploadStateUpdateHandler.updateUploadState(mCloudDrivePojo, mFileId, 3, e.getMessage());
        }

    }

    private void resumeUploadChunks() {
        do {
            // Cleared before each chunk, so every way out of resumeUpload except a successful
            // non-final chunk ends the loop.
            mHasNextChunk = false;
            resumeUpload();
        } while (mHasNextChunk);
    }

    private void restartUpload() {
        PalLog.d(TAG, "======================restartUpload");
        if (mCloudDrivePojo == null) {
            PalLog.d(TAG, "restartUpload mCloudDrivePojo is null");
            return;
        }
        // Writes -1 before asking the server again, so a retry takes the same startUpload path as
        // a fresh start.
        UploadStateUpdateHandler.updateUploadState(mCloudDrivePojo, mFileId, -1);
        startUpload();
    }

    /**
     * 设置状态为暂停
     */
    public void setPauseUpload() {
        if (mCloudDrivePojo == null) {
            PalLog.d(TAG, "setPauseUpload mCloudDrivePojo is null");
            return;
        }
        //更新原始数据
        int uploadState = mCloudDrivePojo.getUpload_state();
        // Maps the current state to the paused one: -1, 0, 1 and 2 become 2, while 3 and 4 stay;
        // any other value is kept unchanged.
        if (uploadState == -1) {
            uploadState = 2;
        } else if (uploadState == 0) {
            uploadState = 2;
        } else if (uploadState == 3) {
            uploadState = 3;
        } else if (uploadState == 4) {
            uploadState = 4;
        } else if (uploadState == 2) {
            uploadState = 2;
        } else if (uploadState == 1) {
            uploadState = 2;
        }
        // Set on the record before cancelling, so a state 3 that the failing request reports
        // afterwards is dropped by the handler's paused-then-error check.
        mCloudDrivePojo.setUpload_state(uploadState);
        // mCall is null if no chunk has been requested yet; callBackStateAfterCallCanceled then
        // returns without posting the new state.
        if (mCall != null)
            mCall.cancel();
        callBackStateAfterCallCanceled(uploadState);

    }

    /**
     * 在请求被取消后回调
     *
     * @param uploadState 状态
     */
    private void callBackStateAfterCallCanceled(final int uploadState) {
        // Reports the state only once the call shows as cancelled. The first check runs on the
        // calling thread, and each later check is posted to the main thread 500 ms after the
        // previous one.
        PalLog.d(TAG, "callBackStateAfterCallCanceled");
        if (mCall == null) {
            PalLog.d(TAG, "callBackStateAfterCallCanceled mCall is null");
            return;
        }
        if (mCall.isCanceled()) {
            PalLog.d(TAG, "callBackStateAfterCallCanceled mCall isCanceled");
            UploadStateUpdateHandler.updateUploadState(mCloudDrivePojo, mFileId, uploadState);
        } else {
            PalLog.d(TAG, "callBackStateAfterCallCanceled mCall not isCanceled");
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    callBackStateAfterCallCanceled(uploadState);
                }
            }, 500);
        }
    }
    /**
     * 删除加密文件
     *
     * @param localEncryptUri 加密文件路径
     */
    private void deleteEncryptFile(String localEncryptUri) {
        PalLog.d(TAG, "deleteEncryptFile");
        if (TextUtils.isEmpty(localEncryptUri)) {
            PalLog.d(TAG, "deleteEncryptFile localEncryptUri is null");
            return;
        }
        // The result of delete is ignored, so a file that cannot be removed causes no state
        // change.
        File encrypt = new File(localEncryptUri);
        if (encrypt.exists()) {
            encrypt.delete();
        }
    }
}
