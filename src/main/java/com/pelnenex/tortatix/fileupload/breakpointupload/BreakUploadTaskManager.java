/*
 * Coordinates resumable uploads of message files through a single shared instance, keyed by upload
 * id. commitTask either resumes a MessageTask already held in messageTaskMap or builds one. To
 * build one, it first works on a background thread: it reuses a cached MessageInfo breakpoint, or
 * makes a new one by encrypting the files and asking the server for one file id per file. Then, on
 * the UI thread, it creates, registers and starts the MessageTask. A CancellationTokenSource per
 * upload id guards that pre-processing stage, so cancelTask and resetTask can stop it before any
 * task exists. Progress reported back through onProgress is forwarded on the UI thread to
 * listeners registered by subscribeUploadListener.
 */
package com.pelnenex.tortatix.fileupload.breakpointupload;

import android.text.TextUtils;

import com.pelnenex.tortatix.executor.ExecutorFactory;
import com.pelnenex.tortatix.fileupload.FileUploadInfoInterface;
import com.pelnenex.tortatix.fileupload.UploadProgressListener;
import com.pelnenex.tortatix.fileupload.breakpointupload.inter.EncryptFileListInterface;
import com.pelnenex.tortatix.fileupload.breakpointupload.inter.OnFileUploadListener;
import com.pelnenex.tortatix.fileupload.breakpointupload.inter.OnUploadProgressUpdateListener;
import com.pelnenex.tortatix.manager.ChatMsgFileUploadMgr;
import com.pelnenex.tortatix.retorfit.request.FileRequest;
import com.pelnenex.tortatix.utils.GsonUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import bolts.Task;
import bolts.CancellationTokenSource;
import bolts.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

/**
 * Serves as the OnUploadProgressUpdateListener handed to every MessageTask this class creates, so
 * per-upload progress comes back through onProgress.
 */
public class BreakUploadTaskManager implements OnUploadProgressUpdateListener {
    /**
     * volatile is what makes the double-checked locking in getInstance work, so another thread
     * never sees a partly built instance.
     */
    private static volatile BreakUploadTaskManager instance;
    private static final int MAX_THREAD_SIZE = 3; //最大线程数
    /**
     * Shared executor passed to each MessageTask when it starts or resumes; MAX_THREAD_SIZE is the
     * value handed to the factory.
     */
    private ExecutorService mExecutorService = ExecutorFactory.getCachedExecutor(MAX_THREAD_SIZE);
    private static final String TAG = "BreakUploadTaskManager";
    /**
     * Separator between file ids in the server's reply, consumed by getFileIdListInNet.
     */
    private static final String DIVIDER = ",";
    //cache information of all message task
    private Map<String, MessageTask> messageTaskMap = new ConcurrentHashMap<>();

    // 预处理阶段的取消令牌
    private Map<String, CancellationTokenSource> mPreDealDataCancelTokenMap = new ConcurrentHashMap<>();

    /**
     * The first null check skips the lock once the instance exists; the second stops two threads
     * that both passed the first check from each creating one.
     */
    public static BreakUploadTaskManager getInstance() {
        if (null == instance) {
            synchronized (BreakUploadTaskManager.class) {
                if (null == instance) {
                    instance = new BreakUploadTaskManager();
                }
            }
        }
        return instance;
    }

    /**
     * 清理数据
     */
    private void cleanData() {
        // Only progress listeners are dropped; tasks and pending tokens in the other maps are
        // kept.
        mProgressMap.clear();
    }

    /**
     * 数据清理 （主要是一些静态数据了）
     */
    public static void staticCleanData() {
        // Returning early avoids creating the singleton just to clear it.
        if (instance == null) {
            return;
        }
        BreakUploadTaskManager breakUploadTaskManager = BreakUploadTaskManager.getInstance();
        breakUploadTaskManager.cleanData();
    }

    /**
     * <p>cancelTask</p>
     *
     * @param uploadId : 消息唯一后Id ，与FileUploadInfoInterface.getUploadId() 一致
     */
    public void cancelTask(String uploadId) {
        // The stopped task stays in messageTaskMap, so a later commitTask with the same id finds
        // it and resumes instead of rebuilding.
        MessageTask task = messageTaskMap.get(uploadId);
        if (task == null) {
            PalLog.e(TAG, "cancelTask:task not existed! id=" + uploadId);
        } else {
            task.stopTasks();
        }
        // The token is removed as well as cancelled, so a pre-processing stage still running for
        // this id does not go on to create and start a task.
        CancellationTokenSource cancellationTokenSource = mPreDealDataCancelTokenMap.remove(uploadId);
        if (cancellationTokenSource != null) {
            try {
                PalLog.e(TAG, "cancelTask:has cancellationTokenSource and cancel it!");
                cancellationTokenSource.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns at once; the outcome reaches onChatFileUploadListener later, either from the
     * pre-processing error path or from the started task, and a null chatMsg is only logged.
     */
    public void commitTask(final FileUploadInfoInterface chatMsg, final EncryptFileListInterface encryptFileListInterface, final OnFileUploadListener onChatFileUploadListener) {
        if (chatMsg == null) {
            PalLog.e(TAG, "commitTask:chatMsg is null>error!");
            return;
        }

        PalLog.d(TAG, "commitTask:entry!!!");
        // An existing task wins over any pending pre-processing: it is resumed with the new
        // listener and the token map is left as it is.
        MessageTask task = messageTaskMap.get(chatMsg.getUploadId());
        if (task != null) { //找到任务 用任务之前的通道，cancellationTokenSource以任务为准高于map的
            MessageInfo messageInfo = task.getmMessageInfo();
            task.setmOnChatFileUploadListener(onChatFileUploadListener);
            PalLog.d(TAG, "commitTask:task existed! id=" + chatMsg.getUploadId());
            task.resumeStartTasks(mExecutorService);
            return;
        }
        final CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
        // Registering a fresh token replaces any earlier one for the same id, and that earlier
        // pre-processing is cancelled, so only the latest commit can create the task.
        CancellationTokenSource previousTokenSource =
                mPreDealDataCancelTokenMap.put(chatMsg.getUploadId(), cancellationTokenSource);
        if (previousTokenSource != null) {
            previousTokenSource.cancel();
        }

        // 在后台对数据进行预处理（加密文件并申请fileId）
        Task.call(new Callable<MessageInfo>() {
            @Override
            public MessageInfo call() throws Exception {
                MessageInfo resultMessageInfo = BreakPointCache.getInstance().getMessageInfo(chatMsg.getUploadId());
                // A cached breakpoint is reused only while isBreakPointCanReuse holds; otherwise a
                // new one is built and overwrites the cache entry.
                if (resultMessageInfo != null && resultMessageInfo.isBreakPointCanReuse()) {
                    // 断点有效，直接沿用缓存
                } else { // 需要重新构建一个resultMessageInfo
                    PalLog.d(TAG, "commitTask:no local breakpoint cache! id=" + chatMsg.getUploadId());
                    if (encryptFileListInterface == null) {
                        throw new Exception("commitTask:encryptFileListInterface is null>error!");
                    }
                    List<ChatMsgFileUploadMgr.FilePathAndKey> filePathAndKeyList = encryptFileListInterface.encryptFileList(chatMsg);
                    if (!ListUtil.isListAvailable(filePathAndKeyList)) {
                        throw new Exception("commitTask:filePathAndKeyList is null!");
                    }
                    // Index of the first original image, or -1; each non-original file then
                    // records that image's file id as its related id.
                    int orgUploadIndex = getRelateIndex(filePathAndKeyList);
                    List<String> fileIdList = getFileIdListInNet(filePathAndKeyList, chatMsg.getUploadSourceType());
                    int fileListSize = filePathAndKeyList.size();
                    // getFileIdListInNet returns null on a missing id or a failed request, so this
                    // check covers both of those as well as a count mismatch.
                    if (fileIdList == null || fileListSize != fileIdList.size()) {
                        throw new Exception("commitTask:Size not equal!");
                    }
                    resultMessageInfo = new MessageInfo();
                    resultMessageInfo.setMsgId(chatMsg.getUploadId());
                    List<FileInfo> fileInfoList = new ArrayList<>(2);
                    for (int i = 0; i < fileListSize; i++) {
                        ChatMsgFileUploadMgr.FilePathAndKey tempFilePathAndKey = filePathAndKeyList.get(i);
                        FileInfo tempFileInfo = new FileInfo();
                        tempFileInfo.setmCurrentBlockIndex(0);
                        tempFileInfo.setmFileId(fileIdList.get(i));
                        // 加密文件路径存入
                        tempFileInfo.setmFileEncryptPath(tempFilePathAndKey.getPath());
                        // Example: with files [thumbnail, original] and ids [f1, f2],
                        // orgUploadIndex is 1, so the thumbnail gets related id f2 and the
                        // original gets none.
                        if (!tempFilePathAndKey.isOriginalImage() && orgUploadIndex >= 0) {
                            tempFileInfo.setmRelateFileId(fileIdList.get(orgUploadIndex));
                        }
                        fileInfoList.add(tempFileInfo);
                    }
                    // Stamping the time here starts the one-day window checked by
                    // MessageInfo.isUploadBeakPointValid.
                    resultMessageInfo.setUploadPauseTime(System.currentTimeMillis());
                    PalLog.d(TAG, "commitTask:uploadId=" + chatMsg.getUploadId() + " size=" + fileListSize);
                    resultMessageInfo.setmFileInfoList(fileInfoList);
                    //存入cache中
                    BreakPointCache.getInstance().saveMsgInfo(chatMsg.getUploadId(), resultMessageInfo);
                }
                return resultMessageInfo;
            }
        }, Task.BACKGROUND_EXECUTOR, cancellationTokenSource.getToken()).continueWith(new Continuation<MessageInfo, Object>() {

            @Override
            public Object then(Task<MessageInfo> messageInfoBackgroundTask) {
                // The continuation uses the same token, and bolts skips a continuation whose token
                // is already cancelled, so a cancel before this point means no task is created.
                if (messageInfoBackgroundTask.getError() != null) {
                    PalLog.e(TAG, "commitTask:" + StackTrace2StringUtil.getStackMsg(messageInfoBackgroundTask.getError()));
                    if (onChatFileUploadListener != null) {
                        // On a pre-processing error the listener receives code 0 with no data;
                        // without a listener the token entry is left in the map.
                        mPreDealDataCancelTokenMap.remove(chatMsg.getUploadId());
                        onChatFileUploadListener.onUploadResult(0, null);
                    }
                    return null;
                } else {
                    MessageInfo messageInfo = messageInfoBackgroundTask.getResult();
                    // The task is put into messageTaskMap before its token is dropped, so a
                    // cancelTask call at any point here finds the task, the token, or both.
                    MessageTask task = new MessageTask(chatMsg, messageInfo, onChatFileUploadListener, BreakUploadTaskManager.this);
                    task.dealTaskInfo();
                    messageTaskMap.put(chatMsg.getUploadId(), task);
                    task.startTasks(mExecutorService);
                    mPreDealDataCancelTokenMap.remove(chatMsg.getUploadId());
                    return null;
                }
            }
        }, Task.UI_THREAD_EXECUTOR, cancellationTokenSource.getToken());
    }

    /**
     * Sends one entry per file (md5, is_org as "1" or "0", and suffix when present) as JSON in a
     * single synchronous request. It then maps the reply, md5 to comma-separated file ids, back
     * onto the input order. It returns null if any file lacks an id or the request throws, so
     * callers get either a complete index-aligned list or nothing.
     */
    public List<String> getFileIdListInNet(List<ChatMsgFileUploadMgr.FilePathAndKey> filePathAndKeyList, String typeName) {
        List<BreakUploadTaskManager.Md5Data> md5DataList = new ArrayList<>(2);
        int length = filePathAndKeyList.size();
        for (int i = 0; i < length; i++) {
            BreakUploadTaskManager.Md5Data md5Data = new BreakUploadTaskManager.Md5Data();
            ChatMsgFileUploadMgr.FilePathAndKey filePathAndKey = filePathAndKeyList.get(i);
            md5Data.setMd5sum(filePathAndKey.getMd5());
            md5Data.setIs_org(filePathAndKey.isOriginalImage() ? "1" : "0");
            if (!TextUtils.isEmpty(filePathAndKey.getSuffix())) {
                md5Data.setSuffix(filePathAndKey.getSuffix());
            }
            md5DataList.add(md5Data);
        }
        try {
            Map<String, String> fileIdMap = FileRequest.saveBreakPointFileIdSync(GsonUtil.getInstance().GsonString(md5DataList), typeName);
            // 同一md5可能对应多个fileId（以逗号分隔），按顺序依次取用
            List<String> fileIdList = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                ChatMsgFileUploadMgr.FilePathAndKey filePathAndKey = filePathAndKeyList.get(i);
                String key = filePathAndKey.getMd5();
                String fileIds = fileIdMap.get(key);
                if (TextUtils.isEmpty(fileIds)) {
                    PalLog.e(TAG, "getFileIdListInNet:fileId is null>error!");
                    return null;
                } else {
                    // Identical files share an md5 key, so each use takes the first id and writes
                    // the rest back. For example, a reply of "a,b" for a key seen twice yields a,
                    // then b. Once a single id is left it is not removed, so any further file with
                    // that key gets it too.
                    String[] tempFileIds = fileIds.split(DIVIDER);
                    fileIdList.add(tempFileIds[0]);
                    if (tempFileIds.length > 1) { // 把fileId用掉
                        fileIdMap.put(key, fileIds.substring(tempFileIds[0].length() + DIVIDER.length()));
                    }
                }
            }
            return fileIdList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the position of the first file marked original, or -1 for a null list or when no
     * file is marked.
     */
    public int getRelateIndex(List<ChatMsgFileUploadMgr.FilePathAndKey> filePathAndKeyList) {
        if (filePathAndKeyList == null) {
            return -1;
        }
        int length = filePathAndKeyList.size();
        for (int i = 0; i < length; i++) {
            ChatMsgFileUploadMgr.FilePathAndKey tempKey = filePathAndKeyList.get(i);
            if (tempKey.isOriginalImage()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * md5数据
     */
    private static class Md5Data {
        /**
         * Gson writes these field names as the JSON keys of the file id request, so renaming them
         * changes what the server receives.
         */
        private String md5sum;
        private String suffix;
        private String is_org;

        public String getIs_org() {
            return is_org;
        }

        public String getMd5sum() {
            return md5sum;
        }

        public String getSuffix() {
            return suffix;
        }

        public void setIs_org(String is_org) {
            this.is_org = is_org;
        }

        public void setMd5sum(String md5sum) {
            this.md5sum = md5sum;
        }

        public void setSuffix(String suffix) {
            this.suffix = suffix;
        }
    }


    /**
     * Holds one listener per key; subscribing again with the same id replaces the earlier
     * listener.
     */
    private ConcurrentHashMap<String, UploadProgressListener> mProgressMap = new ConcurrentHashMap<>();

    /**
     * 进度监听
     *
     * @param uploadId -上传id
     */
    @Override
    public void onProgress(String uploadId, final long finished, final long total) {
        // Called from upload threads; the listener runs on the UI thread, and ids with no
        // subscriber are ignored.
        final UploadProgressListener uploadProgressListener = mProgressMap.get(uploadId);
        if (uploadProgressListener != null) {
            Task.call(new Callable<Object>() {
                @Override
                public Object call() {// 放在回掉线程中 执行
                    uploadProgressListener.onProgress(finished, total);
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    /**
     * 移除回调 根据服务器list移除回调
     *
     * @param list -服务器list
     */
    public void removeCallBackByUrl(List<String> list) {
        // Removes listeners whose keys equal the given strings; strings with no entry are ignored.
        if (!ListUtil.isListAvailable(list)) {
            PalLog.e(TAG, "removeCallBackByUrl:urlList is null>error!");
            return;
        }
        for (String serverUrl : list) {
            mProgressMap.remove(serverUrl);
        }
    }

    /**
     * <p>resetTask</p>
     *
     * @param uploadId : 消息唯一后Id ，与FileUploadInfoInterface.getUploadId() 一致
     */
    public void resetTask(String uploadId, OnFileUploadListener onChatFileUploadListener) {
        // Unlike cancelTask, this removes the task, so the next commitTask for this id builds a
        // new MessageTask.
        MessageTask task = messageTaskMap.remove(uploadId);
        if (task != null) {
            task.setmOnChatFileUploadListener(onChatFileUploadListener);
            task.resetTasks();
        } else {
            // With no task to reset, the listener is told at once with code 3.
            onChatFileUploadListener.onUploadResult(3, null);
        }
        CancellationTokenSource cancellationTokenSource = mPreDealDataCancelTokenMap.remove(uploadId);
        if (cancellationTokenSource != null) {
            try {
                PalLog.e(TAG, "resetTask:has cancellationTokenSource and cancel it!");
                cancellationTokenSource.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * <p>subscribeUploadListener</p>
     *
     * @param uploadId : 消息唯一后Id ，与FileUploadInfoInterface.getUploadId() 一致
     */
    public void subscribeUploadListener(String uploadId, UploadProgressListener uploadProgressListener) {
        // ConcurrentHashMap rejects a null value, so passing a null listener throws
        // NullPointerException at the put below.
        if (TextUtils.isEmpty(uploadId)) {
            PalLog.e(TAG, "subscribeUploadListener:uploadId is null>error!");
            return;
        }
        mProgressMap.put(uploadId, uploadProgressListener);
    }

}
