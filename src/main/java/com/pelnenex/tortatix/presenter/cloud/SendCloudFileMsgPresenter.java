/*
 * Sends cloud-drive files as chat file messages, either one file to many users or many files to
 * one user. Both entry points run on the Bolts background executor. They first fill in a missing
 * MD5 and download URL from the cloud-disk request, then fill in a missing local path from the
 * stored download record. Each file then becomes a chat message whose content is the remote URL,
 * and the ChatroomPresenter forwards it. Results reach the view only through posts to the UI
 * executor. In the many-files case, the shared counter mSendUserCount decides which completion
 * reports success.
 */
package com.pelnenex.tortatix.presenter.cloud;

import android.content.Context;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.core.ChatMsgBuilder;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.CloudFileBizImpl;
import com.pelnenex.tortatix.database.biz.pojo.CloudDrivePojo;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.model.DownloadFileInfo;
import com.pelnenex.tortatix.presenter.BasePresenter;
import com.pelnenex.tortatix.presenter.ChatroomPresenter;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.retorfit.request.CloudDiskDownloadRequest;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

public class SendCloudFileMsgPresenter extends BasePresenter<SendCloudFileMsgPresenter.SendCloudFileMsgView> {

    /**
     * Counts finished per-file sends in sendMultiCloudFileToOneUser, not users. It is read and
     * written only through the synchronized resetCount and coutFinishedUser.
     */
    private volatile int mSendUserCount = 0;


    public SendCloudFileMsgPresenter(SendCloudFileMsgView mView) {
        super(mView);
    }

    /**
     * The passed filePojo is updated in place: MD5, URL and local path are written back onto the
     * caller's object.
     */
    public void sendOneCloudFileToMultiUser(final Context context, final CloudDrivePojo filePojo, final List<User> users) {

        PalLog.d(TAG, "sendOneCloudFileToMultiUser: entry!");


        Task.call(new Callable<Object>() {
            @Override
            public Object call() throws Exception {


                // The remote lookup runs only when either MD5 or URL is missing. A pojo that
                // already has both skips the network call entirely.
                if (StringUtils.isEmpty(filePojo.getMd5()) || StringUtils.isEmpty(filePojo.getFile_url())) {
                    List<String> fileIds = new ArrayList<>();
                    fileIds.add(filePojo.getFile_id());
                    List<DownloadFileInfo> downloadFileInfos = CloudDiskDownloadRequest.getDownloadFileInfoSync(filePojo.getGroup_id(), fileIds, 1, filePojo.getFile_from());

                    // An empty or null result ends the send with the send_fail error and no
                    // message is built.
                    if (!ListUtil.isListAvailable(downloadFileInfos)) {
                        callError();
                        return null;
                    }

                    // Only the first returned entry is used, since exactly one file id was
                    // requested.
                    filePojo.setMd5(downloadFileInfos.get(0).getMd5());
                    filePojo.setFile_url(downloadFileInfos.get(0).getPath());
                }

                // The local-record lookup runs after the remote lookup, so it only affects the
                // local path and never the MD5 or URL.
                if (StringUtils.isEmpty(filePojo.getReplacedLocal_decrypt_uri())) {
                    //对没有本地文件路径的文件进行补偿
                    checkLocalDownLoadRecord(filePojo);
                }

                // A null local path is passed as an empty string, so the message is still built
                // when no local copy exists.
                ChatMsg fileChatMsg = ChatMsgBuilder.buildFileChatMsg(null, null, null, 0,
                        filePojo.getReplacedLocal_decrypt_uri() == null ? "" : filePojo.getReplacedLocal_decrypt_uri(), filePojo.getFile_name(), filePojo.getMd5(), filePojo.getOrigin_file_size());
                // The body content is overwritten with the remote URL, which is what recipients
                // receive.
                fileChatMsg.getBody().setContent(filePojo.getFile_url());
                // The listener is sized to the number of recipients. Success is reported once it
                // calls onAllFinished, and sendList and failList are not inspected here.
                getChatroomPresenter().transpondMsg(users, fileChatMsg, true, new ChatroomPresenter.OnMassSendListener(users.size()) {
                    @Override
                    public void onAllFinished(List<String> sendList, List<String> failList) {
                        super.onAllFinished(sendList, failList);

                        Task.call(new Callable<Void>() {
                            @Override
                            public Void call() throws Exception {
                                if (mView != null) {
                                    mView.commitListSuccess();
                                }
                                return null;
                            }
                        }, Task.UI_THREAD_EXECUTOR);

                    }
                });


                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);

    }

    /**
     * Unlike the single-file path, the URL lookup here always runs for every file, even if some
     * already have an MD5 and URL.
     */
    public void sendMultiCloudFileToOneUser(final Map<String ,CloudDrivePojo> fileMap, final User user) {

        PalLog.d(TAG, "sendMultiCloudFileToOneUser: entry!");

        // A null or empty map reports the error immediately on the calling thread's schedule,
        // without starting any background work.
        if (fileMap == null || fileMap.size() == 0) {
            callError();
            return;
        }

        // The counter is reset before the background task starts, so
        // coutFinishedUser(fileMap.size()) counts completions of this batch from zero.
        resetCount();

        Task.call(new Callable<Object>() {
            @Override
            public Object call() throws Exception {

                List<String> fileIds = new ArrayList<>();
                int i = 0;
                String group_id = null;
                int file_from = 1;
                // group_id and file_from come from whichever entry the map iterates first and are
                // used for the whole batch request. For example, files A and B from group G
                // produce one request for [A, B] with G.
                for (String fileId : fileMap.keySet()) {
                    fileIds.add(fileId);
                    CloudDrivePojo csPojo = fileMap.get(fileId);
                    if (i == 0) {
                        file_from = csPojo.getFile_from();
                        group_id = csPojo.getGroup_id();
                    }
                    if (StringUtils.isEmpty(csPojo.getReplacedLocal_decrypt_uri())) {
                        //对没有本地文件路径的文件进行补偿
                        checkLocalDownLoadRecord(csPojo);
                    }
                    i++;

                }

                // One batched request covers all file ids, so one network call is made regardless
                // of how many files are sent.
                List<DownloadFileInfo> downloadFileInfos = CloudDiskDownloadRequest.getDownloadFileInfoSync(group_id, fileIds, 1, file_from);

                if (!ListUtil.isListAvailable(downloadFileInfos)) {
                    callError();
                    return null;
                }

                // Results are matched back by file id. Returned ids not in the map are skipped,
                // and map entries with no matching result keep their existing MD5 and URL.
                for (DownloadFileInfo downloadFileInfos2 : downloadFileInfos) {
                    CloudDrivePojo filePojo = fileMap.get(downloadFileInfos2.getFile_id());
                    if (filePojo == null)
                        continue;
                    filePojo.setMd5(downloadFileInfos2.getMd5());
                    filePojo.setFile_url(downloadFileInfos2.getPath());
                }

                final List<User> userList = new ArrayList<>();
                userList.add(user);

                // Each file gets its own background task and its own single-recipient forward.
                // Completions can therefore arrive in any order, which is why the shared counter
                // is needed.
                for (String fileId : fileMap.keySet()) {
                    final CloudDrivePojo filePojo = fileMap.get(fileId);
                    Task.call(new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {

                            ChatMsg fileChatMsg = ChatMsgBuilder.buildFileChatMsg(null, null, null, 0,
                                    filePojo.getReplacedLocal_decrypt_uri() == null ? "" : filePojo.getReplacedLocal_decrypt_uri(), filePojo.getFile_name(), filePojo.getMd5(), filePojo.getOrigin_file_size());

                            fileChatMsg.getBody().setContent(filePojo.getFile_url());

                            getChatroomPresenter().transpondMsg(userList, fileChatMsg, true, new ChatroomPresenter.OnMassSendListener(userList.size()) {
                                @Override
                                public void onAllFinished(List<String> sendList, List<String> failList) {

                                    // The counter is shared by all files. Only the completion that
                                    // brings it to the number of files posts success; earlier
                                    // ones return early.
                                    if (!coutFinishedUser(fileMap.size()))
                                        return;

                                    //发送完毕
                                    Task.call(new Callable<Void>() {
                                        @Override
                                        public Void call() throws Exception {

                                            if (mView != null) {
                                                mView.commitListSuccess();
                                            }

                                            return null;
                                        }
                                    }, Task.UI_THREAD_EXECUTOR);

                                }
                            });

                            return null;
                        }
                    }, Task.BACKGROUND_EXECUTOR);
                }


                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
    }

    /**
     * Synchronized with coutFinishedUser so a reset cannot interleave with an increment.
     */
    private synchronized void resetCount() {
        mSendUserCount = 0;
    }

    /**
     * A new ChatroomPresenter with a null view is created on every call, so forwarding never
     * updates any chatroom view.
     */
    private ChatroomPresenter getChatroomPresenter() {
        return new ChatroomPresenter(null);
    }

    /**
     * Posts the send_fail string to the view on the UI executor, so it can be called from
     * background threads.
     */
    private void callError() {
        Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {

                if (mView != null)
                    mView.commitError(getString(R.string.send_fail));

                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Returns true only on the call that makes the count equal totalCount. With totalCount 3,
     * calls return false, false, true; a fourth call would reach 4 and return false.
     */
    private synchronized boolean coutFinishedUser(int totalCount) {
        ++mSendUserCount;

        if (mSendUserCount == totalCount)
            return true;
        else
            return false;
    }

    /**
     * Fills in the local path from a stored download record, matched by file id and group id. The
     * pojo is left unchanged whenever the record is missing, has no path, or is not complete.
     */
    private void checkLocalDownLoadRecord(CloudDrivePojo filePojo) {

        if (filePojo == null) {
            PalLog.e(TAG, "checkLocalDownLoadRecord:filePojo is null>error!");
            return;
        }


        String fileId = filePojo.getFile_id();
        String groupcode = filePojo.getGroup_id();

        CloudDrivePojo stored = BizFactory.getBizImpl(CloudFileBizImpl.class).queryDownloadFileInfo(fileId, groupcode);

        // download state 6 means the local file is complete
        if (stored == null || StringUtils.isEmpty(stored.getReplacedLocal_decrypt_uri())
                || stored.getDownloadState() != 6) {
            PalLog.d(TAG, "checkLocalDownLoadRecord:local downloadRecord is null");
            return;
        }

        // The value is read through getReplacedLocal_decrypt_uri on the stored record but written
        // through setLocal_decrypt_uri on the target.
        filePojo.setLocal_decrypt_uri(stored.getReplacedLocal_decrypt_uri());

    }


    /**
     * Every call the presenter makes on this view is posted to the UI executor.
     */
    public interface SendCloudFileMsgView extends IBaseView {
        void commitListSuccess();

        void commitError(String errorMessage);
    }


}
