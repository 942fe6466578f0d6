/*
 * Lists recent chats with the byte size of their per-chat file directory, optionally counting only
 * files older than a time cutoff, and deletes attachment messages and files for the chats the user
 * picks. Each public action does its work on Bolts' background executor, then on the UI thread
 * hides the loading view and passes the resulting list to the view. The last built list is kept in
 * mChatRoomFileCacheInfoList; updateChatRoom and deleteMsg copy it and swap in the copy.
 * maxStartTime is set by getChatRoomCacheInfoList and read by fileSizeFilter, so later size
 * recalculations reuse the last chosen cutoff. The deletion flag makes onPageDestroy clear the
 * image cache.
 */
package com.pelnenex.tortatix.activity.setting.storage;

import android.content.Context;
import android.text.TextUtils;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.activity.search.chat.msg.deleter.BaseMsgDeleter;
import com.pelnenex.tortatix.activity.search.chat.msg.deleter.MsgDeleterFactory;
import com.pelnenex.tortatix.activity.setting.storage.timefilter.TimeType;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.domain.RecentMsg;
import com.pelnenex.tortatix.database.dao.impl.RecentMsgDaoImpl;
import com.pelnenex.tortatix.model.msg.manager.ChatRoomFileCacheInfo;
import com.pelnenex.tortatix.presenter.BasePresenter;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.utils.FileSizeUtil;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Continuation;
import bolts.Task;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class CleanChatFileListPresenter extends BasePresenter<CleanChatFileListPresenter.CleanChatFileListView> {
    /**
     * Last list sent to the view, sorted by cache size; replaced as a whole rather than edited,
     * and read or replaced under the presenter's lock in updateChatRoom and deleteMsg.
     */
    private List<ChatRoomFileCacheInfo> mChatRoomFileCacheInfoList = new ArrayList<>();
    private boolean hasMsgDeleted = false;
    /**
     * Time cutoff used when sizing directories; 0 or less means no cutoff.
     */
    private long maxStartTime = 0;

    private FileSizeUtil.FileSizeFilter fileSizeFilter;

    public CleanChatFileListPresenter(CleanChatFileListView mView) {
        super(mView);

        // With cutoff 1000, a file modified at 900 returns true, one modified at 1000 or later
        // returns false; with no cutoff every file returns true.
        fileSizeFilter = new FileSizeUtil.FileSizeFilter() {
            @Override
            public boolean onFileCountSize(File file) {
                if (maxStartTime > 0) {
                    if (maxStartTime > file.lastModified()) {
                        return true;
                    }
                } else {
                    return true;
                }
                return false;
            }
        };
    }

    public interface CleanChatFileListView extends IBaseView {
        void onGetChatRoomListResult(List<ChatRoomFileCacheInfo> mChatRoomFileCacheInfoList);

        /**
         * 是否显示正在加载菊花
         */
        void showLoadingView(boolean loading);
    }

    /**
     * Comma-joined attachment message types; callers either split it into the four types or pass
     * it whole to the file list page.
     */
    public static String getAllAttachmentFileMsgTypeAppendDot() {
        return "img,mix,mov,file";
    }

    private File getChatRoomFileCacheRootFile(String roomId) {
        return FileUtils.getChatRoomDirFile(MyAppApplication.getContext(), roomId);
    }

    /**
     * 判断该聊天中是否还有老的文件缓存
     */
    private boolean isHasOldCache(RecentMsg info) {
        // Returns true on the first of the chat's queried attachment messages (a count of 50 is
        // passed) whose main file path is non-empty, passes BaseMsgDeleter.isFileInternal and
        // exists on disk.
        ChatBizImpl mChatBiz = BizFactory.getBizImpl(ChatBizImpl.class);

        String roomId = "";
        boolean isGroup = false;

        // Any non-zero chat room type is treated as a group.
        isGroup = info.getChatroomType() != 0;
        roomId = info.getChatroomId();

        List<ChatMsg> mChatMsgList = mChatBiz.queryAllTypeChatMsg(isGroup, roomId, "msg", getAllAttachmentFileMsgTypeAppendDot().split(","), 50);
        if (ListUtil.isListAvailable(mChatMsgList)) {
            for (ChatMsg msg : mChatMsgList) {
                String filePath = MsgDeleterFactory.getMsgDeleter(msg.getBody().getType()).getMainFilePath(msg);
                if (!TextUtils.isEmpty(filePath) && BaseMsgDeleter.isFileInternal(filePath)) {
                    File oldFile = new File(filePath);
                    if (oldFile.exists()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private long getChatRoomFileSize(String roomId) {
        File file = getChatRoomFileCacheRootFile(roomId);
        // Size is counted through fileSizeFilter, so it depends on the current maxStartTime.
        long size = FileSizeUtil.getFileDirSizeByte(file.getAbsolutePath(), fileSizeFilter);
        return size;
    }

    public void getChatRoomCacheInfoList(final TimeType timeType) {
        // Shown before the background work starts and hidden in the UI continuation.
        mView.showLoadingView(true);
        Task.call(new Callable<List<ChatRoomFileCacheInfo>>() {

            @Override
            public List<ChatRoomFileCacheInfo> call() {
                PalLog.e(TAG, "getChatRoomCacheInfoList:start!! timeType=" + timeType.getName());
                List<RecentMsg> recentMsgList = DaoFactory.getDaoImpl(RecentMsgDaoImpl.class).queryRecentMsgList();
                PalLog.e(TAG, "getChatRoomCacheInfoList:11111!!");
                List<ChatRoomFileCacheInfo> mChatRoomFileCacheInfos = new ArrayList<>();
                // Must be set before the loop, because getChatRoomFileSize reads it through
                // fileSizeFilter.
                maxStartTime = timeType.getMaxStartTime();
                for (RecentMsg recentMsg : recentMsgList) {
                    // Recent entries whose chat id is "99" are never listed.
                    if("99".equals(recentMsg.getChatroomId())){
                        continue;
                    }
                    ChatRoomFileCacheInfo mChatRoomFileCacheInfo = new ChatRoomFileCacheInfo();
                    mChatRoomFileCacheInfo.setChatRoomId(recentMsg.getChatroomId());
                    mChatRoomFileCacheInfo.initWithRecentMsg(recentMsg);
                    PalLog.e(TAG, "getChatRoomCacheInfoList:maxStartTime=" + maxStartTime);
                    long cacheSize = getChatRoomFileSize(recentMsg.getChatroomId());
                    // Chats whose counted size is 0 are left out, so every listed entry has a
                    // positive size.
                    if (cacheSize > 0) {
                        mChatRoomFileCacheInfo.setCacheSize(cacheSize);
                        mChatRoomFileCacheInfos.add(mChatRoomFileCacheInfo);
                    }
                }
                PalLog.e(TAG, "getChatRoomCacheInfoList:22222!!");
                // The field and the returned list are the same object, so sorting the field also
                // sorts what the view receives.
                mChatRoomFileCacheInfoList = mChatRoomFileCacheInfos;
                ChatRoomFileCacheInfo.sortByCacheSize(mChatRoomFileCacheInfoList);
                return mChatRoomFileCacheInfos;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<ChatRoomFileCacheInfo>, Object>() {
            @Override
            public Object then(Task<List<ChatRoomFileCacheInfo>> task) {
                // The result is dropped when the view is null at this point.
                if (mView != null) {
                    mView.showLoadingView(false);
                    mView.onGetChatRoomListResult(task.getResult());
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public void updateChatRoom(final String id) {
        // Marks that data changed so onPageDestroy clears the image cache.
        hasMsgDeleted();
        Task.call(new Callable<List<ChatRoomFileCacheInfo>>() {

            @Override
            public List<ChatRoomFileCacheInfo> call() {
                synchronized (CleanChatFileListPresenter.this) {
                    int listSize = ListUtil.listSize(mChatRoomFileCacheInfoList);
                    // With no list yet, null is returned and passed to the view.
                    if (listSize == 0) {
                        return null;
                    }
                    // Copies the list but not its entries, so the size update below changes the
                    // object also held by the previous list.
                    List<ChatRoomFileCacheInfo> updatedList = new ArrayList<>(mChatRoomFileCacheInfoList);
                    String roomId = "";
                    for (int i = 0; i < listSize; i++) {
                        roomId = updatedList.get(i).getChatRoomId();
                        // Only the first entry with the matching id is handled. Example: [A 5 MB,
                        // B 3 MB] with id B re-measured to 0 gives [A]; to 8 MB it gives [B, A]
                        // after sorting.
                        if (roomId.equals(id)) {
                            long sizeNew = getChatRoomFileSize(id);
                            if (sizeNew == 0) {
                                updatedList.remove(i);
                            } else {
                                updatedList.get(i).setCacheSize(sizeNew);
                                ChatRoomFileCacheInfo.sortByCacheSize(updatedList);
                            }
                            break;
                        }
                    }

                    mChatRoomFileCacheInfoList = updatedList;
                    return updatedList;
                }
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<ChatRoomFileCacheInfo>, Object>() {
            @Override
            public Object then(Task<List<ChatRoomFileCacheInfo>> task) {
                if (mView != null) {
                    // Hides the loading view even though updateChatRoom never showed it.
                    mView.showLoadingView(false);
                    mView.onGetChatRoomListResult(task.getResult());
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public void deleteMsg(final List<ChatRoomFileCacheInfo> deleteChatMsgList, final TimeType timeType) {
        // Null or empty selections do nothing, not even show the loading view.
        if (ListUtil.listSize(deleteChatMsgList) <= 0) {
            return;
        }
        mView.showLoadingView(true);
        Task.call(new Callable<List<ChatRoomFileCacheInfo>>() {
            @Override
            public List<ChatRoomFileCacheInfo> call() {
                String roomId = "";
                int listSize;
                // Copied before the matching loop because that loop removes matched entries from
                // the caller's deleteChatMsgList.
                final List<ChatRoomFileCacheInfo> mChatRoomFileCacheInfoListInternal =
                        new ArrayList<>(deleteChatMsgList);

                List<ChatRoomFileCacheInfo> remainList;
                synchronized (CleanChatFileListPresenter.this) {
                    listSize = ListUtil.listSize(mChatRoomFileCacheInfoList);

                    // With no cached list, null is returned and no messages or files are deleted.
                    if ((listSize == 0)) {
                        return null;
                    }

                    remainList = new ArrayList<>(mChatRoomFileCacheInfoList);
                    // Removes from the remaining list each entry whose id is in the selection.
                    // Example: list [A, B, C], selection [B]: at i=1 B is removed, the selection
                    // becomes empty and i steps back, so the next pass reads C at index 1 and
                    // breaks.
                    for (int i = 0; i < listSize; i++) {
                        roomId = remainList.get(i).getChatRoomId();
                        int listSizeInternal = deleteChatMsgList.size();

                        if (listSizeInternal == 0) {
                            break;
                        }

                        for (int j = 0; j < listSizeInternal; j++) {
                            if (roomId.equals(deleteChatMsgList.get(j).getChatRoomId())) {
                                remainList.remove(i);
                                deleteChatMsgList.remove(j);//删除已经找到的
                                i--;//这里因为删除了当前位置的元素，所以需要手动调整下标
                                listSize = ListUtil.listSize(remainList);
                                break;
                            }
                        }
                    }
                    mChatRoomFileCacheInfoList = remainList;
                }

                // Runs outside the lock, so slow file deletion does not block updateChatRoom.
                deleteAllMsgAndFile(mChatRoomFileCacheInfoListInternal, timeType);
                hasMsgDeleted();
                return remainList;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<ChatRoomFileCacheInfo>, Object>() {
            @Override
            public Object then(Task<List<ChatRoomFileCacheInfo>> task) {
                if (mView != null) {
                    mView.showLoadingView(false);
                    mView.onGetChatRoomListResult(task.getResult());
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    private void deleteAllMsgAndFile(final List<ChatRoomFileCacheInfo> mChatRoomFileCacheInfoList2,
                                     final TimeType timeType) {
        ChatBizImpl mChatBiz = BizFactory.getBizImpl(ChatBizImpl.class);
        List<ChatMsg> mChatMsgList = null;
        for (ChatRoomFileCacheInfo mChatRoomInfo : mChatRoomFileCacheInfoList2) {
            // A count of -1 is passed here, where isHasOldCache passes 50; non-zero room type
            // means group.
            mChatMsgList = mChatBiz.queryAllTypeChatMsg(mChatRoomInfo.getChatroomType() == 0 ? false : true, mChatRoomInfo.getChatRoomId(),
                    "msg", getAllAttachmentFileMsgTypeAppendDot().split(","), -1);
            // A chat with no attachment messages is skipped entirely, including the directory
            // removal below.
            if (!ListUtil.isListAvailable(mChatMsgList)) {
                continue;
            }

            // With a cutoff, a message is kept when its main file path is empty, the file is
            // missing, or it was modified after the cutoff. Example: cutoff 1000 keeps a file
            // modified at 1200 and deletes one modified at 1000.
            long maxStartTimeInternal = timeType.getMaxStartTime();
            for (ChatMsg msgEntiy : mChatMsgList) {
                if (maxStartTimeInternal > 0) {
                    String filePath = MsgDeleterFactory.getMsgDeleter(msgEntiy.getBody().getType()).getMainFilePath(msgEntiy);
                    if (TextUtils.isEmpty(filePath)) {
                        continue;
                    } else {
                        File file = new File(filePath);
                        if (!file.exists()) {
                            continue;
                        } else if (file.lastModified() > maxStartTimeInternal) {//文件是这段时间以内的，所以不能删
                            PalLog.d(TAG, "deleteAllMsgAndFile:msg is recent and not delete!");
                            continue;
                        }
                    }
                }
                //删除该条消息的文件：如图片、文件、视频
                MsgDeleterFactory.getMsgDeleter(msgEntiy.getBody().getType()).deleteChatMsg(msgEntiy);
            }

            //支持按照时间删除文件缓存，小于等于0说明是全部清理
            if (maxStartTimeInternal <= 0) {
                //删除该聊天的所有缓存文件
                File chatRoomFileRootDir = getChatRoomFileCacheRootFile(mChatRoomInfo.getChatRoomId());
                // Only a full clean removes the whole chat directory, including files no message
                // points to.
                FileUtils.deleteAll(chatRoomFileRootDir);
            }
        }
    }


    public void gotoFileList(Context mContext, ChatRoomFileCacheInfo mChatRoomInfo, TimeType timeType) {
        // Passes the type string unsplit along with the cutoff, so the file list page can apply
        // the same time filter.
        SearchAttachListManagerActivity.gotoThisPage(mContext, mChatRoomInfo.getChatroomType(), mChatRoomInfo.getChatRoomId(),
                mChatRoomInfo.getChatRoomName(), getAllAttachmentFileMsgTypeAppendDot(), true, false, true, timeType.getMaxStartTime());
    }

    public void hasMsgDeleted() {
        hasMsgDeleted = true;
    }

    /**
     * Clears the image cache only when something was deleted or updated during this page, then
     * detaches.
     */
    public void onPageDestroy() {
        if (hasMsgDeleted) {
            ImageLoaderUtils.cleanImageCache();
        }

        detach();
    }

    /**
     * Package-level static accessors that read or replace private state and run private methods
     * without taking the presenter's lock.
     */
    static List getChatRoomFileCacheInfoList(CleanChatFileListPresenter mCleanChatFileListPresenter) {
        return mCleanChatFileListPresenter.mChatRoomFileCacheInfoList;
    }

    static long sizeOfChatRoomFile(CleanChatFileListPresenter mCleanChatFileListPresenter, String id) {
        return mCleanChatFileListPresenter.getChatRoomFileSize(id);
    }

    static void setChatRoomFileCacheInfoList(CleanChatFileListPresenter mCleanChatFileListPresenter, List mChatRoomFileCacheInfoList) {
        mCleanChatFileListPresenter.mChatRoomFileCacheInfoList = mChatRoomFileCacheInfoList;
    }


    static long getMaxStartTime(CleanChatFileListPresenter mCleanChatFileListPresenter) {
        return mCleanChatFileListPresenter.maxStartTime;
    }

    static void runDeleteAllMsgAndFile(CleanChatFileListPresenter mCleanChatFileListPresenter, List mChatRoomFileCacheInfoList, TimeType timeType) {
        mCleanChatFileListPresenter.deleteAllMsgAndFile(mChatRoomFileCacheInfoList, timeType);
    }

    static void setMaxStartTime(CleanChatFileListPresenter mCleanChatFileListPresenter, long maxStartTime) {
        mCleanChatFileListPresenter.maxStartTime = maxStartTime;
    }
}
