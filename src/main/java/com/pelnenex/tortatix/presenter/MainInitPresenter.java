/*
 * Runs the one-time startup work for the main screen once the view's Activity is handed to init.
 * init stores the Activity and then starts a series of independent jobs. Most of them go through
 * Task.call on the shared startup executor, the crash-log upload uses the background executor, and
 * the rest are direct calls into singleton managers. The worker jobs reach the Activity through
 * the static getActivity accessor, so init must store mContext before any job is queued. Results
 * that change in-memory state, such as the robot code list, are applied back on the UI thread.
 */
package com.pelnenex.tortatix.presenter;

import android.app.Activity;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.archive.upload.ArchiveUploadManager;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.core.AutoClearMsgManager;
import com.pelnenex.tortatix.core.ChatMsgBuilder;
import com.pelnenex.tortatix.core.MainProcessHelpService;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl;
import com.pelnenex.tortatix.database.dao.impl.UserDaoImpl;
import com.pelnenex.tortatix.emotion.manager.EmotionManager;
import com.pelnenex.tortatix.emotion.manager.SelfDefEmotionSyncManagerWrapper;
import com.pelnenex.tortatix.executor.ExecutorFactory;
import com.pelnenex.tortatix.filedownloader.BackendDownloadResumeManager;
import com.pelnenex.tortatix.manager.HistoricalContactManager;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.presenter.invite.RefreshInviteInfoPresenter;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.presenter.webapp.WhiteUrlPresenter;
import com.pelnenex.tortatix.push.InitUtil;
import com.pelnenex.tortatix.receiver.ConnectionChangeManager;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.FileRequest;
import com.pelnenex.tortatix.retorfit.request.PushRequest;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Continuation;
import bolts.Task;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * 主界面页面加载数据
 *
 *
 */
public class MainInitPresenter extends BasePresenter<MainInitPresenter.MainInitView> {
    /**
     * Set only by init and read from worker threads through getActivity. It stays null until init
     * runs, so every job that uses it must be started after the assignment.
     */
    private Activity mContext;

    public MainInitPresenter(MainInitView view) {
        super(view);
    }

    public interface MainInitView extends IBaseView {

    }

    /**
     * The helper service is started only when it does not report ready. The Task.call jobs below
     * are only submitted here, so they may finish in any order relative to each other and to the
     * direct manager calls that follow.
     */
    public void init(Activity context) {
        this.mContext = context;
        if (!MainProcessHelpService.isReady()) {
            MainProcessHelpService.startService(context);
        }

        readDbRobotCode();
        requestPushRegister();
        uploadCrashFile();
        checkHasShowSelfChatroomTip();
        // 注册网络变化的广播
        ConnectionChangeManager.getInstance().register(mContext.getApplicationContext());

        requestWebViewWhiteUrlList();
        initArchiveUpload();
        initEmotionSync();
        BackendDownloadResumeManager.INSTANCE.resumeAllDownloadTask();
        checkOrAutoClearMsg();
        RefreshInviteInfoPresenter.INSTANCE.refreshRecentInviteInfo(System.currentTimeMillis(), null);
        // Uses a throwaway UserInfoPresenter with no view, so the fetch of the own code's profile
        // from MemoryMgr runs only for what getNetUserInfo does besides updating a view.
        new UserInfoPresenter(null).getNetUserInfo(MemoryMgr.getInstance().getSelfCode(), 0);
    }

    private void checkOrAutoClearMsg() {
        PalLog.d(TAG, "checkOrAutoClearMsg");
        AutoClearMsgManager.start();
    }

    private void initArchiveUpload() {
        // Hands over the startup executor, so the archive manager's database check runs alongside
        // the other startup jobs.
        ArchiveUploadManager.getInstance().checkDbAndUpload(mContext, getStartInitExecutor());
    }

    private void initEmotionSync() {
        // Checks the bundled emotion assets against the Activity stored by init, then starts the
        // full sync of self-defined emotions.
        EmotionManager.getInstance().checkAssetsCopy(mContext, null);
        SelfDefEmotionSyncManagerWrapper.INSTANCE.fullSync();
    }

    private void requestWebViewWhiteUrlList() {
        // Moves the whitelist fetch off the caller's thread. The Void result is discarded, so an
        // exception only faults this Task and is reported nowhere.
        Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                new WhiteUrlPresenter(null).getWhiteUrlListWithTimeLimit();
                return null;
            }
        }, getStartInitExecutor());
    }

    private void checkHasShowSelfChatroomTip() {
        PalLog.d(TAG, "checkHasShowSelfChatroomTip");
        Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The flag is written before the tip message is inserted. If chatBiz comes back
                // null, the method returns with the flag already set, and later runs skip the tip.
                if (!MyAppSetting.hasShowSelfChatroomTip(getActivity(MainInitPresenter.this))) {
                    // 标记已经添加了第一次登陆提示
                    MyAppSetting.setHasShowSelfChatroomTip(getActivity(MainInitPresenter.this), true);
                    // 添加第一次登陆的提示信息
                    ChatBizImpl chatBiz = BizFactory.getBizImpl(ChatBizImpl.class);
                    if (chatBiz == null) {
                        PalLog.d(TAG, "chatBiz初始化失败");
                        return null;
                    }
                    // Saves the tip into the chat keyed by the code from MyAppSetting, then passes
                    // the own code from MemoryMgr to the historical-contact manager.
                    chatBiz.saveOrUpdateChatMsg(false, MyAppSetting.getCode(getActivity(MainInitPresenter.this)), ChatMsgBuilder.buildSelfChatroomTipMsg());
                    // 加入历史预览中
                    HistoricalContactManager.get().checkAddHistoricalContactCodeAndUploadChatAuth(MyAppApplication.getContext(), MemoryMgr.getInstance().getSelfCode());
                }
                return null;
            }
        }, getStartInitExecutor());
    }

    private void readDbRobotCode() {
        // Queries robot codes on the startup executor, and the continuation applies them on the UI
        // thread.
        Task<List<String>> readCode = Task.call(new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                return DaoFactory.getDaoImpl(UserDaoImpl.class).queryRobotCodeList();
            }
        }, getStartInitExecutor());
        readCode.continueWith(new Continuation<List<String>, Object>() {
            @Override
            public Object then(Task<List<String>> task) {
                // continueWith runs even when the query faulted, and getResult is then null. The
                // null check therefore leaves the robot data already in MemoryMgr untouched
                // instead of clearing it.
                List<String> codes = task.getResult();
                if (codes != null) {
                    MemoryMgr.getInstance().setRobotData(codes);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    private void requestPushRegister() {
        PalLog.d(TAG, "requestPushRegister:entry!!");
        // Returns at once when no login is recorded. Otherwise push is initialised with false
        // before pushRegister is sent, both on the same worker, so the register request always
        // follows initialisation.
        Task.call(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                //push 注册
                if (!MyAppSetting.getHasLogined(getActivity(MainInitPresenter.this).getApplicationContext())) {
                    return null;
                }
                InitUtil.initPush(getActivity(MainInitPresenter.this), false);
                PalLog.d(TAG, "requestPushRegister:PushRequest.pushRegister");
                PushRequest.pushRegister();
                return null;
            }
        }, getStartInitExecutor());
    }

    //发送Crash日志到服务器
    private void uploadCrashFile() {
        // Uses the background executor, not the startup one. It returns false when there is no
        // crash file, null when zipping fails, and null once the upload has been started, so the
        // Boolean never reflects the upload result.
        Task.call(new Callable<Boolean>() {
            @Override
            public Boolean call() throws IOException {
                //log files
                final File crashFile = PalLog.getInstance().getCrashFile();
                if (crashFile == null || !crashFile.exists()) {
                    PalLog.d(TAG, "uploadCrashFile:has no crash log file!");
                    return false;
                }

                final File zipPath = PalLog.getInstance().getCrashZipFile("");
                // The zip is written to the path from getCrashZipFile(""). The raw crash file is
                // kept next to it until the upload succeeds.
                if (!PalLog.getInstance().zipCrashFile(zipPath.getAbsolutePath(), crashFile)) {
                    PalLog.d(TAG, "uploadCrashFile->zipCrashFile:no crash file!");
                    return null;
                }

                FileRequest.createUploadLog(zipPath, 1, "",
                        new BusinessCallback<BaseEntity<Object>>(getActivity(MainInitPresenter.this), false, true) {
                            @Override
                            public void onSuccess(BaseEntity<Object> response) {
                                super.onSuccess(response);
                                // Both files are deleted only after the server accepted the
                                // upload, and the deletion runs on the background executor. On
                                // failure both stay, so the next init finds the crash file again
                                // and repeats the upload.
                                Task.call(new Callable<Void>() {
                                    @Override
                                    public Void call() throws Exception {
                                        if (crashFile.exists()) {
                                            crashFile.delete();
                                        }
                                        if (zipPath.exists()) {
                                            zipPath.delete();
                                        }
                                        return null;
                                    }
                                }, Task.BACKGROUND_EXECUTOR);
                            }

                            @Override
                            public void onFail() {
                                super.onFail();
                            }
                        }
                );

                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
    }

    /**
     * Asks ExecutorFactory for the executor named "excutor_start_up" with argument 1. Every
     * startup job in this class that takes an executor, including the archive upload, receives
     * this one.
     */
    public static Executor getStartInitExecutor() {
        return ExecutorFactory.getExecutor("excutor_start_up", 1);
    }

    /**
     * Static accessor that lets the anonymous Callables read mContext. It returns null if init has
     * not run.
     */
    static Activity getActivity(MainInitPresenter mainInitPresenter) {
        return mainInitPresenter.mContext;
    }
}
