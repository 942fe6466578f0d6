/*
 * Uploads the local files attached to an outgoing chat message and rewrites the message to point
 * at the returned remote paths. uploadFile adds the message to the in-progress set and commits a
 * task to BreakUploadTaskManager, which asks fileEncrypt, through encryptFileListInterface, for
 * the files and their MD5 hashes. The upload callback sends a result of 1 to dealUploadSuccess and
 * any other result to dealUploadFail. dealUploadSuccess writes the returned paths into the message
 * body in the same order fileEncrypt listed the files, and dealUploadFail retries after a delay up
 * to a limit. resendTimesMap is shared state that counts retries per message id;
 * notifyUploadResult clears a message's count whenever it reports a final result.
 */
package com.pelnenex.tortatix.manager;

import android.content.Context;
import android.text.TextUtils;

import com.pelnenex.tortatix.core.ChatMsgManager;
import com.pelnenex.tortatix.core.SendJsonContentBuilder;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.impl.ArchiveDaoImp;
import com.pelnenex.tortatix.fileupload.FileUploadInfoInterface;
import com.pelnenex.tortatix.fileupload.breakpointupload.BreakPointCache;
import com.pelnenex.tortatix.fileupload.breakpointupload.BreakUploadTaskManager;
import com.pelnenex.tortatix.fileupload.breakpointupload.MessageInfo;
import com.pelnenex.tortatix.fileupload.breakpointupload.inter.EncryptFileListInterface;
import com.pelnenex.tortatix.fileupload.breakpointupload.inter.OnFileUploadListener;
import com.pelnenex.tortatix.model.msg.AppData;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.MD5Util;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Task;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;

/**
 * 聊天消息文件上传
 */

public class ChatMsgFileUploadMgr {
    private static final String TAG = "ChatMsgFileUploadMgr";
    /**
     * Retry limit. dealUploadFail retries while the stored count is 1 through 5, so the sixth
     * failure in a row is reported as a failure.
     */
    private static final int RE_SEND_TIMES = 5;
    private static volatile ChatMsgFileUploadMgr mInstance;
    /**
     * Callback given to every committed task, which collects the message's files and hashes
     * through fileEncrypt. The cast assumes each task's upload info is a ChatMsg.
     */
    private EncryptFileListInterface encryptFileListInterface = new EncryptFileListInterface() {
        @Override
        public List<FilePathAndKey> encryptFileList(FileUploadInfoInterface fileUploadInfoInterface) {
            return fileEncrypt((ChatMsg) fileUploadInfoInterface);
        }
    };
    /**
     * An entry is created on a message's first failure and removed by notifyUploadResult, so each
     * new upload attempt starts counting from scratch.
     */
    private ConcurrentHashMap<String, Integer> resendTimesMap = new ConcurrentHashMap<String, Integer>();//消息id 当前重发的次数

    /**
     * Runs on the bolts background executor, so the caller is not blocked. It only updates an
     * archive row that already exists for the message id and never inserts one.
     */
    private void checkArchiveFile(final ChatMsg chatMsg) {
        if (null == chatMsg) {
            PalLog.d(TAG, "checkArchiveFile chatMsg->error");
            return;
        }
        Task.call(new Callable<Object>() {
            @Override
            public Object call() {
                ArchiveDaoImp daoImpl = DaoFactory.getDaoImpl(ArchiveDaoImp.class);
                if (daoImpl != null) {
                    if (daoImpl.queryIfExist(chatMsg.getId())) {
                        PalLog.d(TAG, "checkArchiveFile archive msg is exist to update");
                        daoImpl.updateArchive(chatMsg);
                    } else {
                        PalLog.d(TAG, "checkArchiveFile archive msg is not exist");
                    }
                }
                return null;
            }

        }, Task.BACKGROUND_EXECUTOR);
    }

    /**
     * 文件上传失败处理
     *
     * @param context    上下文
     * @param result     上传结果
     * @param chatMsg    聊天消息
     * @param fileUpload 上传回调
     */
    private void dealUploadFail(final Context context, final int result, final ChatMsg chatMsg, final OnChatFileUploadListener fileUpload) {
        // The "mov" and "file" types, and messages without an id, are not retried: the original
        // failure code goes straight to the listener. Trace for other types: the first failure
        // stores 1, passes the check and stores 2, then retries after 500 ms; failures with counts
        // 2 to 5 also retry; the failure that reads 6 reports 0.
        PalLog.d(TAG, "dealUploadFail");
        if (null == chatMsg) {
            PalLog.d(TAG, "dealUploadFail 参数chatMsg为空");
            notifyUploadResult(fileUpload, 0, null);
        }
        String msgType = chatMsg.getBody().getType();
        final boolean isSupportType = isSupportResendType(msgType);
        String msgId = chatMsg.getId();
        if (!isSupportType || TextUtils.isEmpty(msgId)) {//不支持重发的消息类型，直接返回
            notifyUploadResult(fileUpload, result, chatMsg);
            return;
        }
        // A missing count means this is the message's first failure, so counting starts at 1.
        Integer resendTimes = resendTimesMap.get(msgId);
        if (null == resendTimes) {
            resendTimes = 1;
            resendTimesMap.put(msgId, resendTimes);
        }
        if (resendTimes > RE_SEND_TIMES) {
            PalLog.d(TAG, "dealUploadFail 重发次数 resendTimes=" + resendTimes + ">" + RE_SEND_TIMES);
            //连续重发5次都失败了，则通知上传失败
            notifyUploadResult(fileUpload, 0, chatMsg);
            return;
        }
        // The incremented count is stored before the retry is scheduled, so the next failure reads
        // the higher value.
        resendTimesMap.put(msgId, ++resendTimes);
        //延迟0.5秒重发
        HandlerManager.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The retry goes through the three-argument overload, which passes isBreakPoint
                // false, so the break-point expiry check in uploadFile is skipped on these
                // retries.
                uploadFile(context, chatMsg, fileUpload);
            }
        }, 500);
    }

    /**
     * 文件上传成功处理
     *
     * @param filePathList 上传成功的文件列表
     * @param chatMsg      聊天消息
     * @param fileUpload   上传结果回调
     */
    private void dealUploadSuccess(List<String> filePathList, ChatMsg chatMsg, OnChatFileUploadListener fileUpload) {
        // Result 1 means success and 0 means failure in the calls made here. Each successful
        // branch writes the new paths into the message before notifying the listener and then
        // refreshes any archived copy.
        PalLog.d(TAG, "dealUploadSuccess");
        if (!ListUtil.isListAvailable(filePathList) || chatMsg == null) {
            PalLog.d(TAG, "dealUploadSuccess 参数为空");
            notifyUploadResult(fileUpload, 0, chatMsg);
            return;
        }
        ChatMsg.Body body = chatMsg.getBody();
        if (null == body) {
            PalLog.d(TAG, "dealUploadSuccess body为空");
            notifyUploadResult(fileUpload, 0, chatMsg);
            return;
        }
        String msgType = body.getType();
        String subType = body.getSubtype();
        // A non-empty subtype is tested before the type, so a message with a subtype stores the
        // first returned path in details, whatever its type.
        if (!StringUtils.isEmpty(subType)) {
            final String newPath = filePathList.get(0);
            body.setDetails(newPath);
            notifyUploadResult(fileUpload, 1, chatMsg);
            checkArchiveFile(chatMsg);
        } else if ("img".equals(msgType) || "audio".equals(msgType) || "file".equals(msgType)) {
            //图片、录音或文件只替换内容
            final String newPath = filePathList.get(0);
            body.setContent(newPath);
            notifyUploadResult(fileUpload, 1, chatMsg);
            checkArchiveFile(chatMsg);
        } else if ("mix".equals(msgType)) {
            // index advances only on entries with a local replaced path, in the order fileEncrypt
            // added them. The Nth such entry gets the Nth returned URL.
            int index = 0;
            List<ChatMsg.Body.Mix> mixList = body.getMixList();
            if (mixList == null || mixList.size() <= 0) {
                return;
            }
            for (ChatMsg.Body.Mix mix : mixList) {
                if (!TextUtils.isEmpty(mix.getReplacedFilePath())) {
                    // Example: entries [text, local image A, text, local image B] give paths
                    // [urlA, urlB]. The local entries get index 0 and index 1, and the text
                    // entries keep their content.
                    final String newPath = filePathList.get(index);
                    mix.setContent(newPath);
                    index++;
                }
            }
            String mixContent = null;
            try {
                // If building the JSON throws, the exception is only printed, and the body content
                // is then set to null.
                mixContent = SendJsonContentBuilder.buildMixContent(mixList);
            } catch (Exception e) {
                e.printStackTrace();
            }
            body.setContent(mixContent);
            notifyUploadResult(fileUpload, 1, chatMsg);
            checkArchiveFile(chatMsg);
        } else if ("mov".equals(msgType)) {
            // fileEncrypt queues the preview image before the video. With two paths, index 0 is
            // therefore the preview image and index 1 the video.
            if (filePathList.size() == 1) {
                //只上传了视频，没有上传图片
                String newPath = filePathList.get(0);
                body.setContent(newPath);
            } else if (filePathList.size() == 2) {
                //图片和视频都上传了
                String newImgPath = filePathList.get(0);
                body.setPreviewimageurl(newImgPath);
                String newMovPath = filePathList.get(1);
                body.setContent(newMovPath);
            }
            notifyUploadResult(fileUpload, 1, chatMsg);
            checkArchiveFile(chatMsg);
        } else if ("history".equals(msgType)) {
            // The history list URL is written into the body's app data rather than into its
            // content.
            String newPath = filePathList.get(0);
            AppData.setChatHistoryListUrl(chatMsg.getBody().getAppData(), newPath);
            notifyUploadResult(fileUpload, 1, chatMsg);
            checkArchiveFile(chatMsg);
        } else {
            PalLog.d(TAG, "dealUploadSuccess 不支持消息类型msgType=" + msgType);
            notifyUploadResult(fileUpload, 0, chatMsg);
        }
    }

    //收集待上传的文件并计算md5
    private List<FilePathAndKey> fileEncrypt(ChatMsg chatMsg) {
        // Returns null when the message or body is null, and an empty list for an unknown type or
        // when there is nothing to upload. The order of entries must match the order
        // dealUploadSuccess expects when it writes the returned paths back. A hash is set only for
        // files that exist and hash without error, so other entries keep a null md5.
        PalLog.d(TAG, "fileEncrypt");
        if (null == chatMsg) {
            PalLog.d(TAG, "fileEncrypt chatMsg参数为空");
            return null;
        }
        List<FilePathAndKey> filePathAndKeyList = new ArrayList<FilePathAndKey>();
        ChatMsg.Body body = chatMsg.getBody();
        if (null == body) {
            PalLog.d(TAG, "fileEncrypt body为空");
            return null;
        }
        String msgType = body.getType();
        String subType = body.getSubtype();
        // The "longtxt" subtype shares this branch with the img, audio and file types. The
        // replaced file path goes first, followed by the original image, which is flagged as
        // original.
        if ("img".equals(msgType) || "audio".equals(msgType) || "file".equals(msgType) || "longtxt".equals(subType)) {
            String imagePath = body.getReplacedFilePath();
            String originImagePath = body.getReplacedOriginImagePath();
            if (!TextUtils.isEmpty(imagePath)) {
                filePathAndKeyList.add(new FilePathAndKey(imagePath, false));
            }
            if (!TextUtils.isEmpty(originImagePath)) {
                filePathAndKeyList.add(new FilePathAndKey(originImagePath, true));
            }
        } else if ("mix".equals(msgType)) {
            List<ChatMsg.Body.Mix> mixList = body.getMixList();
            ArrayList<String> filePathList = new ArrayList<String>();
            if (mixList != null && mixList.size() > 0) {
                for (ChatMsg.Body.Mix mix : mixList) {
                    //需要上传的路径只适用于内容是本地路径的
                    final String path = mix.getReplacedFilePath();
                    if (!TextUtils.isEmpty(path)) {
                        filePathAndKeyList.add(new FilePathAndKey(path, false));
                    }
                }
            }
        } else if ("mov".equals(msgType)) {
            final String movPreviewImgPath = body.getLocalPreviewImageUrl();
            final String movPath = body.getReplacedFilePath();
            if (!TextUtils.isEmpty(movPreviewImgPath)) {
                // Preview image first, then video. The same order is assumed by dealUploadSuccess
                // when it reads two returned paths.
                filePathAndKeyList.add(new FilePathAndKey(movPreviewImgPath, false));
            }
            if (!TextUtils.isEmpty(movPath)) {
                filePathAndKeyList.add(new FilePathAndKey(movPath, false));
            }
        } else if ("history".equals(msgType)) {
            final String path = AppData.getChatHistoryListLocalPath(chatMsg.getBody().getAppData());
            if (!TextUtils.isEmpty(path)) {
                filePathAndKeyList.add(new FilePathAndKey(path, false));
            }
        } else {
            PalLog.e(TAG, "fileEncrypt:msgType error! type=" + msgType);
            return filePathAndKeyList;
        }
        // An empty list is returned as it is, not as null, so the task still receives a list.
        if (!ListUtil.isListAvailable(filePathAndKeyList)) {
            PalLog.e(TAG, "fileEncrypt:filePathAndKeyList is null>error!");
            return filePathAndKeyList;
        }
        for (FilePathAndKey filePathAndKey : filePathAndKeyList) {
            String path = filePathAndKey.getPath();
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            File file = new File(path);
            if (!file.exists()) {
                PalLog.d(TAG, "fileEncrypt:file not exist=" + path);
                continue;
            }
            try {
                // A new File is built for the same path. An exception while hashing is only
                // printed, and the entry stays in the list with a null md5.
                filePathAndKey.setMd5(MD5Util.getFileMd5(new File(path)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return filePathAndKeyList;
    }

    /**
     * Lazy singleton with double-checked locking. The volatile field makes the fully constructed
     * instance visible to other threads.
     */
    public static ChatMsgFileUploadMgr getInstance() {
        if (mInstance == null) {
            synchronized (ChatMsgFileUploadMgr.class) {
                if (mInstance == null) {
                    mInstance = new ChatMsgFileUploadMgr();
                }
            }

        }
        return mInstance;
    }

    /**
     * 不支持重发的消息类型：文件、视频
     *
     * @param type 消息类型
     * @return true表示支持重发
     */
    private boolean isSupportResendType(String type) {
        // Returns false only for "mov" and "file"; every other type, including null, counts as
        // retryable.
        return !"mov".equals(type) && !"file".equals(type);
    }

    /**
     * 通知上传结果
     *
     * @param result       上传结果
     * @param fileUpload   上传结果监听
     * @param handledLocal 上传结果替换本地路径的聊天消息
     */
    private void notifyUploadResult(OnChatFileUploadListener fileUpload, int result, ChatMsg handledLocal) {
        PalLog.d(TAG, "notifyUploadResult result=" + result);
        // Clearing the counter here means every final report, whether success or failure, resets
        // retries for that message id.
        if (null != handledLocal) {
            resendTimesMap.remove(handledLocal.getId());
        }
        if (null != fileUpload) {
            fileUpload.onUploadResult(result, handledLocal);
        }
    }

    /**
     * Plain upload without a break-point check.
     */
    public void uploadFile(Context context, ChatMsg chatMsg, OnChatFileUploadListener listener) {
        uploadFile(context, chatMsg, listener, false, 0);
    }

    public void uploadFile(final Context context, final ChatMsg chatMsg, final OnChatFileUploadListener listener, boolean isBreakPoint, int retryTimes) {
        // A null listener is accepted by notifyUploadResult, so this early exit reports 0 only
        // when the listener is present.
        if (null == context || chatMsg == null || null == listener) {
            PalLog.e(TAG, "uploadFile2:input is null>error!");
            notifyUploadResult(listener, 0, chatMsg);
            return;
        }

        //将消息发送到正在发送中的集合
        ChatMsgManager.getInstance().addMsgIng(chatMsg);

        // Wraps the caller's listener so that upload results pass through the success and failure
        // handlers before they reach the caller.
        OnFileUploadListener onFileUploadListener = new OnFileUploadListener() {
            @Override
            public void onStartUploadFile() {
                // The start event is forwarded only for types that
                // ChatMsg.isMsgCanCancelFileUpload accepts.
                if (listener != null && ChatMsg.isMsgCanCancelFileUpload(chatMsg.getBody().getType())) {
                    listener.onStartUploadFile(chatMsg);
                }
            }

            @Override
            public void onUploadResult(int result, List<String> filePathList) {
                if (null != listener) {
                    if (1 == result) {
                        dealUploadSuccess(filePathList, chatMsg, listener);
                    } else {
                        dealUploadFail(context, result, chatMsg, listener);
                    }
                }
            }
        };

        // The break-point cache is checked only when a break-point upload reaches exactly
        // RE_SEND_TIMES. If the cached info is missing or no longer valid, the task is reset and
        // this call returns without committing a new task.
        if (isBreakPoint && retryTimes == RE_SEND_TIMES) {
            MessageInfo messageInfo = BreakPointCache.getInstance().getMessageInfo(chatMsg.getUploadId());
            boolean isAvailability;
            if (messageInfo != null) {
                isAvailability = messageInfo.isUploadBeakPointValid();
            } else {
                isAvailability = false;
            }

            if (!isAvailability) {//断点已过期，需要重新创建上传任务
                PalLog.e(TAG, "uploadFile: uploadBeakPoint is timeout!");
                BreakUploadTaskManager.getInstance().resetTask(chatMsg.getUploadId(), onFileUploadListener);
                return;
            }
        }

        // Normal path: the task manager receives the message, the file-collecting callback and the
        // wrapped listener.
        BreakUploadTaskManager.getInstance().commitTask(chatMsg, encryptFileListInterface, onFileUploadListener);
    }


    /**
     * Cancels the task by message id. No result is sent to the listener from here.
     */
    public void canCalFileUpload(String messageId) {
        PalLog.e(TAG, "canCalFileUpload:msgId=" + messageId);
        BreakUploadTaskManager.getInstance().cancelTask(messageId);
    }

    /**
     * Describes one file to upload: its local path, whether it is the original image, and its MD5
     * hash. The suffix is never set in this class.
     */
    public static class FilePathAndKey {
        private String path;
        private String suffix;//路径后缀
        private boolean isOriginalImage;//是否是原图
        private String md5;//文件的md5字符串

        public FilePathAndKey(String path, boolean isOriginalImage) {
            this.path = path;
            this.isOriginalImage = isOriginalImage;
        }

        public FilePathAndKey() {
        }


        public String getMd5() {
            return md5;
        }

        public String getPath() {
            return path;
        }


        public String getSuffix() {
            return suffix;
        }

        public boolean isOriginalImage() {
            return isOriginalImage;
        }


        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setOriginalImage(boolean originalImage) {
            isOriginalImage = originalImage;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setSuffix(String suffix) {
            this.suffix = suffix;
        }
    }

    /**
     * Callback for callers. A result of 1 is success; 0 or the task's own failure code means
     * failure.
     */
    public interface OnChatFileUploadListener {
        /**
         * 上传结果回调
         *
         * @param result  上传结果
         * @param chatMsg 上传结果替换本地路径的聊天消息
         */
        void onUploadResult(int result, ChatMsg chatMsg);

        /**
         * 文件开始上传
         *
         * @param chatMsg 聊天消息
         */
        void onStartUploadFile(ChatMsg chatMsg);
    }
}
