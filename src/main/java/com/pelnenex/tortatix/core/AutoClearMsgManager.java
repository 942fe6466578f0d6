/*
 * Deletes old chat records and their files once the calling thread's looper goes idle after
 * start(). The chat codes come from a comma-separated list kept by AutoClearCycleSpSetting, which
 * initAutoClearCodeList extends. Each code's stored cycle picks a cutoff 12, 6 or 3 months back,
 * and the code and cutoff go to ClearOneChatRoomPresenter.deleteMsgAndFile. The deletions run on
 * the bolts background executor, so the idle handler only schedules work.
 */
package com.pelnenex.tortatix.core;

import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;

import com.pelnenex.tortatix.config.AutoClearCycleSpSetting;
import com.pelnenex.tortatix.presenter.cleardata.ClearOneChatRoomPresenter;
import com.pelnenex.tortatix.utils.DateUtil;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Task;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

/**
 * 启动时读取需要自动清理的code，在主线程空闲时清理超过清理周期的聊天记录和对应的文件
 *
 */
public final class AutoClearMsgManager {

    public static final AutoClearMsgManager INSTANCE = new AutoClearMsgManager();

    private static final String TAG = "AutoClearMsgManager";
    private static final int READ_DB_PAGE_SIZE = 500;

    private AutoClearMsgManager() {/*NO-OP*/}

    /**
     * Built on first access and reused afterwards; lists the message types treated as carrying
     * files.
     */
    private static final Lazy<List<String>> msgTypeListWithFileLazy = LazyKt.lazy(new Function0<List<String>>() {
        @Override
        public List<String> invoke() {
            return CollectionsKt.listOf(
                    "file",
                    "mov",
                    "img",
                    "mix"
            );
        }
    });

    /**
     * Builds a new presenter with a null argument for each call and hands it the code with 0 and
     * endTime.
     */
    private void deleteMsgAndFile(String code, long endTime) {
        PalLog.d(TAG, "queryMsgAndDeleteFile code=" + code + ", endTime=" + endTime);
        ClearOneChatRoomPresenter clearOneChatRoomPresenter = new ClearOneChatRoomPresenter(null);
        clearOneChatRoomPresenter.deleteMsgAndFile(code, 0, endTime);
    }

    /**
     * 带文件的消息类型列表
     */
    private List<String> getMMsgTypeListWithFile() {
        return msgTypeListWithFileLazy.getValue();
    }

    /**
     * 启动自动清理聊天记录功能
     */
    public static final void start() {
        PalLog.d(TAG, "start");
        // Looper.myQueue() needs a Looper on the calling thread, so start() must be called from a
        // looper thread such as the main thread.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                PalLog.d(TAG, "start task start");
                Task.call(new Callable<Unit>() {
                    @Override
                    public Unit call() {
                        // Read afresh each time the task runs, so codes added by
                        // initAutoClearCodeList are picked up on the next start().
                        String codeListStr = AutoClearCycleSpSetting.Companion.getInstance().getAutoClearInitCodeList();
                        if (StringsKt.isBlank(codeListStr)) {
                            PalLog.d(TAG, "start codeListStr is empty>>return!!");

                            return Unit.INSTANCE;
                        }

                        // Splits on commas without trimming, so "a, b" yields "a" and " b".
                        List<String> codeList = StringsKt.split(codeListStr, new String[]{","}, false, 0);
                        PalLog.d(TAG, "start codeList=" + codeList);
                        for (String code : codeList) {
                            int autoClearCycle = AutoClearCycleSpSetting.Companion.getInstance().getAutoClearCycle(code);
                            long endTime = 0;
                            // Cycles other than 1, 2 or 3 leave endTime at 0, and the code is
                            // skipped just below.
                            switch (autoClearCycle) {
                                case 1: // 12个月
                                    endTime = DateUtil.getMonthAgoTime(12);
                                    break;
                                case 2: // 6个月
                                    endTime = DateUtil.getMonthAgoTime(6);
                                    break;
                                case 3: // 3个月
                                    endTime = DateUtil.getMonthAgoTime(3);
                                    break;
                                default:
                                    break;
                            }

                            if (endTime == 0) {
                                continue;
                            }
                            // Each code is guarded separately so one failing deletion does not
                            // stop the remaining codes.
                            try {
                                INSTANCE.deleteMsgAndFile(code, endTime);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                // A 5 ms pause between codes spaces out the deletions.
                                Thread.sleep(5);
                            } catch (Exception e) {/*NO-OP*/}
                        }

                        return Unit.INSTANCE;
                    }
                }, Task.BACKGROUND_EXECUTOR);
                // Returning false removes the idle handler after its first run, so cleanup is
                // scheduled once per start().
                return false;
            }
        });

    }

    /**
     * Adds code to the stored list only when isAutoClear is true and code is not blank; for
     * example "a,b" with code "c" becomes "a,b,c", code "b" leaves it unchanged, and an empty list
     * becomes just "c".
     */
    public static final void initAutoClearCodeList(boolean isAutoClear, String code) {
        if (!isAutoClear) {
            return;
        }

        if (code == null || StringsKt.isBlank(code)) {
            return;
        }

        String codeListStr = AutoClearCycleSpSetting.Companion.getInstance().getAutoClearInitCodeList();
        if (!TextUtils.isEmpty(codeListStr)) {
            if (!StringsKt.split(codeListStr, new String[]{","}, false, 0).contains(code)) {
                codeListStr += "," + code;
            }
        } else {
            codeListStr = code;
        }

        AutoClearCycleSpSetting.Companion.getInstance().setAutoClearInitCodeList(codeListStr);
    }
}
