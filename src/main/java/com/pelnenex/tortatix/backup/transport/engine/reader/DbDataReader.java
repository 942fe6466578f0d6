/*
 * Copies chat data from a backup SQLite file, opened through BackupDbDao at the given path, into
 * the app's own database, reading it in pages of READ_DB_PAGE_SIZE rows. startMigrationDbToInnerDb
 * runs on the Bolts background executor: it saves the recent-chat list first, then each chat's
 * messages, then the message records. While it runs it reports progress codes 4, 5 and 6 to the
 * ITransportCallback. It also reports file-bearing messages, the end of the database pass and
 * failures to the INotifyChatMsg listener. cancelTask raises a volatile flag that each page loop
 * checks before reading its next page.
 */
package com.pelnenex.tortatix.backup.transport.engine.reader;

import android.content.Context;
import android.text.TextUtils;

import com.pelnenex.tortatix.backup.BackupDataCache;
import com.pelnenex.tortatix.backup.callback.ITransportCallback;
import com.pelnenex.tortatix.backup.db.BackupDbDao;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl;
import com.pelnenex.tortatix.database.biz.impl.RecentMsgBizImpl;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.domain.MsgRecord;
import com.pelnenex.tortatix.database.dao.domain.RecentMsg;
import com.pelnenex.tortatix.database.dao.impl.MsgRecordDaoImpl;
import com.pelnenex.tortatix.database.fts.biz.impl.FtsMsgBizImpl;
import com.pelnenex.tortatix.database.fts.dao.impl.FtsMsgDaoImpl;
import com.pelnenex.tortatix.database.fts.entity.TfsMsg;
import com.pelnenex.tortatix.utils.CommonUtil;
import com.pelnenex.tortatix.utils.DataTypeConvertUtils;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import bolts.Task;
import bolts.CancellationTokenSource;
import bolts.Continuation;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public class DbDataReader {
    private static final String TAG = "DbDataReader";
    private BackupDbDao backupDbDao = null;
    private Context mContext;
    private static final int READ_DB_PAGE_SIZE = 200;
    private String mDbFilePath;
    private INotifyChatMsg mINotifyChatMsg;
    private ITransportCallback mITransportCallback;
    /**
     * Volatile because cancelTask is called from another thread than the background task that
     * reads it.
     */
    private volatile boolean mIsStop = false;

    private CancellationTokenSource mCancelToken;

    public DbDataReader(Context context, String dbFilePath, INotifyChatMsg mNotifyChatMsg) {
        PalLog.d(TAG, "DbDataReader: dbFilePath = " + dbFilePath);
        mContext = context;
        mDbFilePath = dbFilePath;
        mINotifyChatMsg = mNotifyChatMsg;
        backupDbDao = BackupDbDao.getInstance(context, dbFilePath);
    }

    public void cancelTask() {
        mIsStop = true;
        // Copied to a local so that the null check and the cancel act on the same instance, even
        // if a new migration replaces the field in between.
        CancellationTokenSource cancelToken = mCancelToken;
        if (cancelToken != null) {
            cancelToken.cancel();
        }
    }

    private void notifyChatMsg(ChatMsg chatMsg) {
        if (mINotifyChatMsg != null) {
            mINotifyChatMsg.notifyChatMsgData(chatMsg);
        }
    }

    private void notifyDbBackupFinished() {
        if (mINotifyChatMsg != null) {
            mINotifyChatMsg.notifyDbBackupFinished();
        }
    }

    /**
     * The argument goes straight to the callback's onFinished, and the migration always passes 0.
     */
    private void notifyOnFinished(int totalSendSize) {
        if (mITransportCallback != null) {
            mITransportCallback.onFinished(totalSendSize);
        }
    }

    private void notifyProgress(int progress) {
        if (mITransportCallback != null) {
            mITransportCallback.onProgress(progress);
        }
    }

    private void notifySendEndData() {
        if (mINotifyChatMsg != null) {
            mINotifyChatMsg.notifySendEndData();
        }
    }

    /**
     * Copies every message of one chat, page by page, and uses the running row count as the next
     * read offset. For example, 450 messages are read as pages of 200, 200 and 50. The 50-row page
     * is shorter than READ_DB_PAGE_SIZE, so the loop ends without another query. With exactly 400
     * rows, a third read returns nothing and the loop breaks.
     */
    private void saveChatMsg(RecentMsg recentMsg) {
        PalLog.d(TAG, "saveChatMsg:entry! id =" + recentMsg.getChatroomId());
        String chatRoomId = recentMsg.getChatroomId();
        boolean isGroupChat = recentMsg.isRecentMsgGroup();
        int size = 0, sigleSize = 0;
        do {
            // Checked once per page, so a cancel takes effect only after the current page is
            // finished.
            if (mIsStop) {
                PalLog.d(TAG, "saveChatMsg:stop and break!");
                break;
            }

            // Reset before the read so that a read that throws leaves it at 0, and the while
            // condition then ends the loop instead of retrying the same offset.
            sigleSize = 0;
            try {
                List<ChatMsg> chatMsgList = backupDbDao.getChatMsgList(chatRoomId, isGroupChat, READ_DB_PAGE_SIZE, size);

                sigleSize = ListUtil.listSize(chatMsgList);
                if (sigleSize == 0) {
                    PalLog.d(TAG, "saveChatMsg:no data in old db!! chatRoomId=" + chatRoomId);
                    break;
                }

                // Added before the insert, so a page whose insert fails is still skipped rather
                // than read again.
                size += sigleSize;

                try {
                    //add time
                    for (ChatMsg chatMsg : chatMsgList) {
                        // A message stored without a numeric time gets one from its text timeval.
                        // The float is truncated toward zero by the long cast.
                        if (chatMsg.getTime() == 0 && !TextUtils.isEmpty(chatMsg.getTimeval())) {
                            chatMsg.setTime((long) DataTypeConvertUtils.string2Float(chatMsg.getTimeval()));
                        }
                    }

                    // Failures here are caught by the inner try, so the file-message notifications
                    // below still run for this page.
                    BizFactory.getBizImpl(ChatBizImpl.class).insertChatMsgListForBackup(isGroupChat, chatRoomId, chatMsgList);

                } catch (Exception e) {
                    PalLog.e(TAG, StackTrace2StringUtil.getStackMsg(e));
                }

                // Only in mode 1 are messages that carry a file passed to the listener one by one.
                // A match on either the body type or the subtype is enough.
                if (BackupDataCache.getInstance().getBackupSize().getMode() == 1) {
                    //发送带文件的msg
                    for (ChatMsg chatMsg : chatMsgList) {
                        ChatMsg.Body body = chatMsg.getBody();
                        String type = body.getType();
                        String subType = body.getSubtype();

                        if (CommonUtil.containInStringArray(ChatMsg.TYPE_MSG_WITH_FILE, type) ||
                                CommonUtil.containInStringArray(ChatMsg.TYPE_MSG_WITH_FILE, subType)) {
                            notifyChatMsg(chatMsg);
                        }
                    }
                }

            } catch (Exception e) {
                PalLog.e(TAG, StackTrace2StringUtil.getStackMsg(e));
            }

            // A 2 ms pause between pages of the migration loop.
            sleepAMoment();
        } while (sigleSize >= READ_DB_PAGE_SIZE);
        PalLog.d(TAG, "saveChatMsg:finished! id =" + recentMsg.getChatroomId() + " size=" + size);
    }

    /**
     * Same paging scheme as saveChatMsg, but over every message record rather than over a single
     * chat. Each page is batch-inserted through MsgRecordDaoImpl.
     */
    private void saveChatMsgRecord() {
        PalLog.d(TAG, "saveChatMsgRecord:start!");
        int sigleSize = 0, size = 0;
        do {
            if (mIsStop) {
                PalLog.d(TAG, "saveChatMsgRecord:stop and break!");
                break;
            }

            sigleSize = 0;
            try {
                List<MsgRecord> msgRecordList = backupDbDao.getMsgRecordList(READ_DB_PAGE_SIZE, size);
                sigleSize = ListUtil.listSize(msgRecordList);
                if (sigleSize == 0) {
                    PalLog.d(TAG, "saveChatMsgRecord:no data in old db!!");
                    break;
                }

                size += sigleSize;

                MsgRecordDaoImpl msgRecordDao = DaoFactory.getDaoImpl(MsgRecordDaoImpl.class);
                msgRecordDao.batchInsertMsgRecord(msgRecordList);

            } catch (Exception e) {
                PalLog.e(TAG, StackTrace2StringUtil.getStackMsg(e));
            }

            sleepAMoment();

        } while (sigleSize >= READ_DB_PAGE_SIZE);

        PalLog.d(TAG, "saveChatMsgRecord:end!");
    }

    private void saveFtsMsgList() {
        PalLog.d(TAG, "saveFtsMsgList:start!");
        int sigleSize = 0, size = 0;
        FtsMsgDaoImpl ftsMsgDao = DaoFactory.getDaoImpl(FtsMsgDaoImpl.class);
        do {
            if (mIsStop) {
                PalLog.d(TAG, "saveFtsMsgList:stop and break!");
                break;
            }

            sigleSize = 0;
            try {
                List<TfsMsg> tfsMsgList = backupDbDao.getFtsMsgList(READ_DB_PAGE_SIZE, size);
                sigleSize = ListUtil.listSize(tfsMsgList);
                if (sigleSize == 0) {
                    PalLog.d(TAG, "saveFtsMsgList:no data in old db!!");
                    break;
                }

                size += sigleSize;

                //remove exist data
                Iterator<TfsMsg> iterator = tfsMsgList.iterator();
                while (iterator.hasNext()) {
                    TfsMsg tfsMsg = iterator.next();
                    if (ftsMsgDao.isExists(tfsMsg.getMsgId())) {
                        iterator.remove();
                    }
                }

                FtsMsgBizImpl msgBizImpl = BizFactory.getBizImpl(FtsMsgBizImpl.class);
                msgBizImpl.save(tfsMsgList);

            } catch (Exception e) {
                PalLog.e(TAG, StackTrace2StringUtil.getStackMsg(e));
            }

            sleepAMoment();

        } while (sigleSize >= READ_DB_PAGE_SIZE);

        PalLog.d(TAG, "saveFtsMsgList:end!");
    }

    /**
     * Returns null when the backup holds no recent chats. Otherwise it returns the list it saved,
     * and the caller walks that list to copy each chat's messages. Exceptions are not caught here;
     * the caller catches them.
     */
    private List<RecentMsg> saveRecentMsgList() {
        PalLog.d(TAG, "saveRecentMsgList:start!");
        List<RecentMsg> recentMsgList = backupDbDao.getRecentMsgList();

        int recentSize = ListUtil.listSize(recentMsgList);
        PalLog.d(TAG, "saveRecentMsgList:read recent! size=" + ListUtil.listSize(recentMsgList));
        if (recentSize == 0) {
            PalLog.e(TAG, "saveRecentMsgList:no data in old db!!");
            return null;
        }

        for (RecentMsg recentMsg : recentMsgList) {
            if (null != recentMsg) {
                // Each non-null entry gets send state 1 before the save, so every restored chat is
                // written with the same state.
                recentMsg.setMsgSendState(1);
            }
        }

        //更新最近消息列表
        RecentMsgBizImpl recentMsgBiz = BizFactory.getBizImpl(RecentMsgBizImpl.class);
        recentMsgBiz.saveOrUpdateRecentMsgList(recentMsgList);

        PalLog.d(TAG, "saveRecentMsgList:saveOrUpdateRecentMsgList recent!");
        return recentMsgList;
    }

    /**
     * An interrupt during the pause is only printed, and the calling loop carries on.
     */
    private void sleepAMoment() {
        try {
            Thread.sleep(2L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void setmITransportCallback(ITransportCallback callback) {
        mITransportCallback = callback;
    }

    /**
     * Clears a previous stop request and makes a new cancellation token, so the same reader can be
     * started again after cancelTask.
     */
    public void startMigrationDbToInnerDb() {
        mIsStop = false;

        mCancelToken = new CancellationTokenSource();

        Task.call(new Callable<Object>() {
            @Override
            public Object call() {
                List<RecentMsg> recentMsgList = null;
                try {
                    recentMsgList = saveRecentMsgList();
                } catch (Exception e) {
                    PalLog.e(TAG, StackTrace2StringUtil.getStackMsg(e));
                    // A failure to save the recent list aborts the whole migration. The callback
                    // gets progress code 6 and the listener gets notifySendEndData, and no chat
                    // messages or records are copied.
                    notifyProgress(6);
                    notifySendEndData();
                    PalLog.d(TAG, "startMigrationDbToInnerDb: 数据库合并失败，传输失败！");
                    return null;
                }

                // ListUtil.listSize is used because recentMsgList is null when the backup has no
                // chats. The total count is then recorded as 0.
                BackupDataCache.getInstance().setTotalChatCount(ListUtil.listSize(recentMsgList));

                int saveMsgCount = 0;
                PalLog.e(TAG, "startMigrationDbToInnerDb:saveChatMsg start!!");
                if (ListUtil.isListAvailable(recentMsgList)) {
                    for (RecentMsg recentMsg : recentMsgList) {
                        saveChatMsg(recentMsg);
                        saveMsgCount++;
                        // Updated after every chat, even one skipped because of a stop request,
                        // since saveChatMsg then returns at once and the loop keeps counting.
                        BackupDataCache.getInstance().setFinishedChatDbCount(saveMsgCount);
                        notifyProgress(4);
                    }
                }
                PalLog.e(TAG, "startMigrationDbToInnerDb:saveChatMsg end!!");

                saveChatMsgRecord();
                PalLog.e(TAG, "startMigrationDbToInnerDb:saveChatMsgRecord end!!");

                // Code 5 is reported once both the chat messages and the message records have been
                // processed, whether or not a cancel cut them short.
                notifyProgress(5);

                // In mode 0 the migration itself ends the transfer through onFinished. Any other
                // mode hands over to the listener with notifyDbBackupFinished.
                if (BackupDataCache.getInstance().getBackupSize().getMode() == 0) {
                    notifyOnFinished(0);
                } else {
                    notifyDbBackupFinished();
                }

                return null;
            }
        }, Task.BACKGROUND_EXECUTOR, mCancelToken.getToken()).continueWith(new Continuation<Object, Object>() {
            @Override
            public Object then(Task<Object> task) {
                // Logs any error the background task ended with. Callback failures inside the task
                // surface here rather than to the caller of startMigrationDbToInnerDb.
                if (task.getError() != null) {
                    PalLog.e(TAG, "startMigrationDbToInnerDb:error! " + StackTrace2StringUtil.getStackMsg(task.getError()));
                }

                return null;
            }
        });

    }

    public interface INotifyChatMsg {
        void notifyChatMsgData(ChatMsg chatMsg);

        void notifySendEndData();

        void notifyDbBackupFinished();
    }
}
