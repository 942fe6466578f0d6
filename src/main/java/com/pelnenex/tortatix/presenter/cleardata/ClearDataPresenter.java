/*
 * Wipes the signed-in user's local data and can also log the user out. clearData sends a server
 * request, logs out when asked, and then starts clearAllData, which works on a background thread.
 * That worker drops the chat, recent-message and listed tables (or deletes the database file),
 * then closes the database. Next it either deletes preferences or tells the chat screens to
 * refresh, then removes files, logs, lock settings, caches, to-do caches and exit-login settings.
 * The outcome reaches the listener on the UI thread. clearData always passes deleteDb false, so
 * only the table-dropping path runs from it.
 */
package com.pelnenex.tortatix.presenter.cleardata;

import android.content.Context;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.cache.ACache;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.config.SafetyLockSetting;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.DBConstant;
import com.pelnenex.tortatix.database.DBManager;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl;
import com.pelnenex.tortatix.database.dao.impl.RecentMsgDaoImpl;
import com.pelnenex.tortatix.eventbus.EBRefreshChatFragment;
import com.pelnenex.tortatix.eventbus.EBRefreshChatRoom;
import com.pelnenex.tortatix.manager.EBDownFrequencyManager;
import com.pelnenex.tortatix.manager.ExitLoginClearManager;
import com.pelnenex.tortatix.presenter.BasePresenter;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.PushRequest;
import com.pelnenex.tortatix.utils.AppBusinessCommonUtils;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Continuation;
import bolts.Task;

import java.io.File;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

import app.todo.TodoRepository;

public class ClearDataPresenter extends BasePresenter<ClearDataPresenter.ClearDataView> {
    // 删除清理数据的状态回调接口
    public interface DeleteDataStatusListener {
        /**
         * Called on the UI thread after the background work ends, but directly on the caller's
         * thread when clearAllData bails out early.
         */
        void DeleteSuccess();

        void DeleteFail();
    }

    public interface ClearDataView extends IBaseView {
        void clearChatMsgSuccess();

        void clearChatMsgFail();
    }

    public ClearDataPresenter(ClearDataView view) {
        super(view);
    }


    /**
     * Logout runs before the wipe starts, and the wipe is asynchronous, so this method returns
     * before any data is removed. The application context is passed on so that the background work
     * does not depend on the caller's context.
     */
    public void clearData(Context mCon, boolean gotoLogin, boolean clearAllDataChatMsg, boolean deleteAllFile, DeleteDataStatusListener listener) {
        PalLog.d(TAG, "clearData clearAllDataChatMsg = " + clearAllDataChatMsg);
        // The request's outcome is not used here; both callbacks only delegate to the base
        // callback.
        oldRequestReceipt(mCon);
        gotoLoginActi(mCon, gotoLogin);
        clearAllData(MyAppApplication.getContext(), clearAllDataChatMsg, gotoLogin, deleteAllFile,
                false, listener);
    }

    private void oldRequestReceipt(Context mCon) {
        PushRequest.deleteMsgBySeqId(new BusinessCallback<BaseEntity<Object>>(mCon, false, true) {
            @Override
            public void onSuccess(BaseEntity<Object> entity) {
                super.onSuccess(entity);
            }

            @Override
            public void onFail() {
                super.onFail();
            }
        });
    }


    /**
     * @param gotoLogin true代表要跳入登陆页面退出登录状态，同时清理SP数据
     */
    private void clearAllData(final Context mCon, final boolean clearAllDataChatMsg, final boolean gotoLogin, final boolean deleteAllFile, final boolean deleteDb, final DeleteDataStatusListener listener) {
        // Early exits report failure at once, on the calling thread.
        if (mCon == null) {
            PalLog.d(TAG, "clearAllData  mCon->error");
            if (listener != null) {
                listener.DeleteFail();
            }
            return;
        }

        // When clearAllDataChatMsg is false nothing is deleted and failure is reported, even
        // though clearData may already have logged the user out.
        if (!clearAllDataChatMsg) {
            PalLog.d(TAG, "clearAllData -> Not clear");
            if (listener != null) {
                listener.DeleteFail();
            }
            return;
        }

        Task.callInBackground(new Callable<Void>() {  //异步删除数据库
            @Override
            public Void call() {

                if (deleteDb) { //删除数据库文件
                    File file = DBManager.getDatabaseFile();

                    if (file == null) {
                        PalLog.e(TAG, "clearAllData:is null>error!");
                    } else {
                        file.delete();
                    }
                } else { //删除所有消息表、最近消息表
                    // Errors here are only printed, so a failed drop never reaches the listener as
                    // a failure.
                    try {
                        BizFactory.getBizImpl(ChatBizImpl.class).dropAllChatMsgTable();
                        DaoFactory.getDaoImpl(RecentMsgDaoImpl.class).clearAllRecentMsg();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // 删除所有要清理的表
                    for (String table : DBConstant.DELETE_TABLE_ALL) {
                        try {
                            DBManager.getInstance().dropTable(table);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }


                // Closed after the drops or file deletion; a failure to close is printed and the
                // cleanup continues.
                try {
                    DBManager.getInstance().closeDatabase();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // On logout, preferences are removed and no refresh is sent. Otherwise preferences
                // stay, and the chatroom and chat list are told to reload their now-empty data.
                if (gotoLogin) {
                    // 需要登录的则需要清理SP数据
                    boolean deleteSPFile = MyAppSetting.deleteSP(mCon);
                    PalLog.d(TAG, "delete sp file state = " + deleteSPFile);
                } else {
                    //通知聊天室和聊天列表刷新
                    EventBus.getDefault().post(new EBRefreshChatRoom());
                    EBDownFrequencyManager.getInstance().postImmediately(new EBRefreshChatFragment());
                }

                //删除本地缓存文件
                if (deleteAllFile) {
                    // deleteAllFile removes the whole app directory; otherwise only the files
                    // chosen by deleteLocalSomeFile go.
                    FileUtils.deleteAll(FileUtils.getDir(mCon));
                } else {
                    FileUtils.deleteLocalSomeFile();
                }
                //删除PalLog日志文件方法
                FileUtils.deleteAll(PalLog.getInstance().getLogFolder());
                PalLog.getInstance().close();

                SafetyLockSetting.clear(mCon);

                PalLog.d(TAG, "clearChatMsgData clear->ACache");
                ACache.get(mCon).clear();
                ACache.getCacheDirACache(mCon).clear();

                TodoRepository.Companion.clearChatTodoCache();
                //退出登录下掉配置
                ExitLoginClearManager.getInstance().clear();
                return null;
            }

        }).continueWith(new Continuation<Void, Object>() {
            @Override
            public Object then(Task<Void> task) {
                // Only exceptions thrown outside the try blocks above fail the task. With no
                // listener, the result is not reported.
                if (task.getError() != null && listener != null) {
                    listener.DeleteFail();
                    return null;
                }

                if (task.getError() == null && listener != null) {
                    listener.DeleteSuccess();
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR); //异步任务删除数据库完成
    }

    //	跳入登陆界面 退出登录状态
    private void gotoLoginActi(Context mCon, boolean gotoLogin) {
        if (mCon == null) {
            PalLog.d(TAG, "gotoLoginActi context->error");
            return;
        }

        if (!gotoLogin) {
            PalLog.d(TAG, "gotoLoginActi gotoLogin->" + gotoLogin);
            return;
        }

        // Only reached with a non-null context and gotoLogin true; no completion callback is
        // passed.
        AppBusinessCommonUtils.exitAccount(mCon, null);
    }
}
