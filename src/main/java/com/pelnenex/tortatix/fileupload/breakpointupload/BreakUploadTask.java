/*
 * Runs one chunked, resumable file upload on the calling thread. run skips files already marked
 * successful, sizes the file and splits it into blocks. startUpload then sends the current block
 * as a byte range with a blocking Retrofit call. On a good response it advances the block index,
 * and checkProgress either finishes with the returned url or calls startUpload again, so the
 * blocks go out one after another through nested calls. Status is written into the shared FileInfo
 * and reported through UploadResultCallBack, while cancelTask, called from another thread, pauses
 * the chain.
 */
package com.pelnenex.tortatix.fileupload.breakpointupload;

import com.pelnenex.tortatix.fileupload.breakpointupload.inter.UploadResultCallBack;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.request.FileRequest;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class BreakUploadTask implements Runnable {
    private FileInfo mFileInfo;

    private UploadResultCallBack mUploadResultCallBack;

    /**
     * Call for the current block, kept so that cancelTask can cancel it from another thread.
     */
    private Call<BaseEntity<Map<String, String>>> entityCall;

    private static final String TAG = "BreakUploadTask";

    private static final int UPLOAD_SUCCESS_CODE = 1;
    private static final String FILE_UPLOAD_BACK_URL_KEY = "url";
    /**
     * Time of the last progress callback, which callProgress uses to throttle reports.
     */
    private long lastRefreshTime = 0;
    /**
     * Volatile because cancelTask writes it from a different thread than the one running
     * startUpload.
     */
    private volatile boolean mIsPause;

    BreakUploadTask(FileInfo fileInfo,
                    UploadResultCallBack uploadResultCallBack) {
        mFileInfo = fileInfo;
        mUploadResultCallBack = uploadResultCallBack;
    }

    private void callBlockUpdate() {
        mFileInfo.setmStatus(FileInfo.UPLOAD_STATUS_ING);
        if (mUploadResultCallBack != null) {
            mUploadResultCallBack.onBlockProgressUpdate();
        }
    }

    private void callFailed() {
        PalLog.e(TAG, "startUpload:callFailed!");
        mFileInfo.setmStatus(FileInfo.UPLOAD_STATUS_ERROR);
        if (mUploadResultCallBack != null)
            mUploadResultCallBack.onError();
    }

    private void callOnStart() {
        if (mUploadResultCallBack != null) {
            mUploadResultCallBack.onStart();
        }
    }

    private void callPause() {
        PalLog.e(TAG, "startUpload:callPause!");
        mFileInfo.setmStatus(FileInfo.UPLOAD_STATUS_PAUSE);
        if (mUploadResultCallBack != null) {
            mUploadResultCallBack.onPause();
        }
    }

    private void callProgress(long max, long cur) {
        mFileInfo.setmStatus(FileInfo.UPLOAD_STATUS_ING);
        if (mUploadResultCallBack != null) {
            long now = System.currentTimeMillis();
            // Reports at most once per second, except that a call where cur reaches max always
            // reports. Example: a call 400 ms after the last report is dropped unless cur >= max.
            if (now - lastRefreshTime > 1000 || cur >= max) {
                lastRefreshTime = now;
                mUploadResultCallBack.onProgress(max, cur);
            }
        }
    }

    private void callReset() {
        PalLog.e(TAG, "startUpload:callReset!");
        mFileInfo.setmStatus(FileInfo.UPLOAD_STATUS_ERROR);
        // Rewinds to block 0, so the next run sends the whole file again; the status becomes
        // ERROR, not a separate reset state.
        cleanBlockCacheInfo();
        if (mUploadResultCallBack != null)
            mUploadResultCallBack.onReset();
    }

    private void callSuccess() {
        PalLog.e(TAG, "startUpload:callSuccess!");
        mFileInfo.setmStatus(FileInfo.UPLOAD_STATUS_SUCCESS);
        if (mUploadResultCallBack != null) {
            // Dropping the callback after onSuccess means a later run on this already successful
            // task reports nothing more.
            entityCall = null;
            mUploadResultCallBack.onSuccess();
            mUploadResultCallBack = null;
        }
    }

    /**
     * 所有块上传完成则记录返回的url，否则继续上传下一块
     */
    private void checkProgress(String fileUrl) {

        // startUpload has already advanced the index, so reaching the count means the last block
        // was accepted and its response carries the file url.
        if (mFileInfo.getmCurrentBlockIndex() >= mFileInfo.getmTotalBlockCount()) {//所有块上传完成
            PalLog.d(TAG, "checkProgress:finished! " + this);
            mFileInfo.setmServerUrl(fileUrl);
            callSuccess();

        } else {//未完成，继续上传
            PalLog.e(TAG, "checkProgress:startUpload continue! currenIndex =" + mFileInfo.getmCurrentBlockIndex() + " totalCount=" + mFileInfo.getmTotalBlockCount());
            // Each further block adds one nested call on this thread until the last block
            // finishes.
            startUpload();
        }

    }

    private void cleanBlockCacheInfo() {
        mFileInfo.setmCurrentBlockIndex(0);
        mFileInfo.setmFinishedSize(0);
    }

    /**
     * 提前获取文件的相关信息
     */
    private void prepareFileData() throws Exception {
        String filePath = mFileInfo.getmFileEncryptPath();

        boolean fileExists = FileUtils.isFileExists(filePath);
        if (!fileExists) {
            throw new Exception("file not exist!");
        }
        // Size and block count are computed only when the total size is 0, so a FileInfo restored
        // from the breakpoint cache keeps its block index and resumes partway through the file.
        if (mFileInfo.getmTotalSize() == 0) {
            boolean fileExists1 = FileUtils.isFileExists(filePath);
            if (!fileExists1) {
                throw new Exception("file not exist!");
            }
            File file = new File(filePath);
            long downLoadSize = file.length();
            mFileInfo.setmTotalSize(downLoadSize);

            // Ceiling division. Example: 2,500,000 bytes with 1,000,000-byte blocks gives 2 full
            // blocks plus a 500,000 remainder, so 3 blocks.
            int size = (int) (downLoadSize / mFileInfo.getmOneBlockSize());
            int etc = (int) (downLoadSize % mFileInfo.getmOneBlockSize());
            size += etc > 0 ? 1 : 0;
            mFileInfo.setmTotalBlockCount(size);
            mFileInfo.setmFinishedSize(0);
            mFileInfo.setmCurrentBlockIndex(0);

        }

        mFileInfo.setmStatus(FileInfo.UPLOAD_STATUS_ING);

    }

    /**
     * 上传开始
     */
    private void startUpload() {

        PalLog.d(TAG, "startUpload: fileId=" + mFileInfo.getmFileId() + " currentBlockIndex=" + mFileInfo.getmCurrentBlockIndex() +
                " totalIndex=" + mFileInfo.getmTotalBlockCount() + " totalSize=" + mFileInfo.getmTotalSize());

        // Checked before each block, so a pause set between blocks stops the chain without sending
        // another block.
        if (mIsPause) {//手动暂停
            callPause();
            return;
        }

        // The range is inclusive. For block index 2 in the example above, startPos is 2,000,000
        // and endPos 2,999,999, clamped below to 2,499,999.
        long startPos = mFileInfo.getmCurrentBlockIndex() * mFileInfo.getmOneBlockSize();
        long endPos = (mFileInfo.getmCurrentBlockIndex() + 1) * mFileInfo.getmOneBlockSize() - 1;
        long totalSize = mFileInfo.getmTotalSize();
        // An index past the end falls back to the range of the last block.
        if (startPos >= totalSize)
            startPos = (mFileInfo.getmTotalBlockCount() - 1) * mFileInfo.getmOneBlockSize();

        if (endPos >= totalSize)
            endPos = totalSize - 1;

        // The request body reports the bytes sent through the listener, which feeds callProgress.
        entityCall = FileRequest.uploadFile(mFileInfo.getmFileId(), mFileInfo.getmRelateFileId(),
                mFileInfo.getmFileEncryptPath(),
                startPos, endPos, totalSize,
                new FileBreakPointUploadRequestBody(mFileInfo.getmOneBlockSize(),
                        mFileInfo.getmFileId(), new File(mFileInfo.getmFileEncryptPath()), startPos, endPos, new FileBreakPointUploadRequestBody.ProgressListener() {
                    @Override
                    public void transferred(long finishedSize) {
                        mFileInfo.setmCurrentFinishedSize(finishedSize);
                        callProgress(mFileInfo.getmTotalSize(), mFileInfo.getmCurrentFinishedSize());
                    }

                    @Override
                    public void uploadBreak() {
                        PalLog.d(TAG, "startUpload:uploadBreak!!! - call is canceled: " + entityCall.isCanceled());
                    }
                })
        );
        Response<BaseEntity<Map<String, String>>> response = null;
        try {
            // Blocks until the server answers or the call is cancelled.
            response = entityCall.execute();

        } catch (IOException e) {
            PalLog.e(TAG, "startUpload:error! isManualCancel=" + mIsPause + " ,e=" + StackTrace2StringUtil.getStackMsg(e));
            // Only a cancel made by cancelTask counts as a pause. Any other IOException leaves
            // response null and is reported as a failure below.
            if (entityCall.isCanceled() && mIsPause) {//手动暂停
                callPause();
                return;
            }

        }
        //解析
        if (response == null) {
            callFailed();
            PalLog.e(TAG, "startUpload:response is null>error!");
            return;
        }

        if (response.isSuccessful()) {
            BaseEntity<Map<String, String>> body = response.body();
            if (body == null || body.getStatus() != 0) {// 上传失败
                PalLog.e(TAG, "startUpload: is failed, " + (body != null ? "status=" + body.getStatus() : "response.body() is null"));
                // A failure reported in the body rewinds to block 0, so the next attempt restarts
                // the file. An HTTP error in the else branch keeps the block index, so the upload
                // can resume from it.
                cleanBlockCacheInfo();
                callFailed();
            } else {
                //单块上传成功，更新当前已上传块
                mFileInfo.setBlockIndexPlus();
                // Finished size counts whole blocks done; for example, 2 blocks of 1,000,000 give
                // 2,000,000.
                mFileInfo.setmFinishedSize(mFileInfo.getmCurrentBlockIndex() * mFileInfo.getmOneBlockSize());
                callBlockUpdate();
                Map<String, String> payload = body.getPayload();
                // Finishing or sending the next block happens only when the payload map is usable.
                if (ListUtil.isMapAvailable(payload)) {
                    checkProgress(payload.get(FILE_UPLOAD_BACK_URL_KEY));
                }

            }
        } else {//上传失败
            PalLog.e(TAG, "startUpload:response is not success>error!");
            callFailed();
        }

    }

    public void cancelTask() {
        if (entityCall != null) {
            try {
                PalLog.e(TAG, "cancelTask");
                // The flag is set before cancel, so the IOException handler in startUpload sees
                // the pause. When no call has started yet, this method changes nothing.
                mIsPause = true;
                entityCall.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public int getUploadStatus() {
        // Returns 0 when no FileInfo is held.
        return mFileInfo == null ? 0 : mFileInfo.getmStatus();
    }

    public void resetTask() {
        PalLog.e(TAG, "resetTask");
        callReset();
    }

    @Override
    public void run() {
        // Cleared at each start so an earlier pause is not taken for a new one.
        mIsPause = false;
        try {
            // For an already successful file, this only repeats the success callback, which fires
            // only if an earlier success has not cleared the callback.
            if (FileInfo.UPLOAD_STATUS_SUCCESS == mFileInfo.getmStatus()) {
                callSuccess();
                PalLog.e(TAG, "run:task has succeed already! error commit task! fileId = " + mFileInfo.getmFileId());
                return;
            }

            prepareFileData();
            callOnStart();
        } catch (Exception e) {
            PalLog.e(TAG, "run:prepareFileData:failed!e=" + StackTrace2StringUtil.getStackMsg(e));
            callFailed();
            return;
        }

        PalLog.d(TAG, "run: fileId=" + mFileInfo.getmFileId() + " currentBlockIndex=" + mFileInfo.getmCurrentBlockIndex() +
                " totalIndex=" + mFileInfo.getmTotalBlockCount() + " totalSize=" + mFileInfo.getmTotalSize());
        try {
            startUpload();
        } catch (Exception e) {
            PalLog.e(TAG, "run:prepareFileData:startUpload exception!!! e=" + StackTrace2StringUtil.getStackMsg(e));
            // Any runtime exception in the block chain is turned into a failure callback.
            callFailed();
        }

    }
}
