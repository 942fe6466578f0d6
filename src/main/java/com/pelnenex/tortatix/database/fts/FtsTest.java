/*
 * Generates and removes bulk FTS message data while logging counts and timings. The two public
 * methods run their work on the bolts background executor and then call the given Runnable on the
 * UI thread; both log the total count from FtsMsgBizImpl before and after. addFtsLog times two
 * existence checks and builds a large run of TfsMsg objects, deleteFtsLog removes rows for the
 * fixed group value, and addTestMessage inserts a large volume of text chat messages through
 * ChatBizImpl in batches.
 */
package com.pelnenex.tortatix.database.fts;

import com.pelnenex.tortatix.core.ChatMsgBuilder;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl;
import com.pelnenex.tortatix.database.fts.biz.impl.FtsMsgBizImpl;
import com.pelnenex.tortatix.database.fts.dao.impl.FtsMsgDaoImpl;
import com.pelnenex.tortatix.database.fts.entity.TfsMsg;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Task;
import bolts.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class FtsTest {
    private static final String TAG = "FtsTest";
    /**
     * Loop bound shared by both generators: one million items per run.
     */
    private static final int maxCount = 1000000;
    private static final String gId = "12312312312";
    private static final String mCode = "99999";

    public static final void addFtsLog(final Runnable success) {
        PalLog.d(TAG, "addFtsLog");
        Callable<Object> callable = new Callable<Object>() {

            @Override
            public Object call() {
                FtsMsgBizImpl biz = BizFactory.getBizImpl(FtsMsgBizImpl.class);
                PalLog.d(TAG, "addFtsLog:start save total=" + biz.countTotal());
                long time = System.currentTimeMillis();
                boolean exist = DaoFactory.getDaoImpl(FtsMsgDaoImpl.class).isExists("100015268903880217");
                PalLog.d(TAG, "addFtsLog:isExists1=" + exist + " t1= " + (System.currentTimeMillis() - time));
                boolean exist2 = DaoFactory.getDaoImpl(FtsMsgDaoImpl.class).isExistsOld("100015268903880217");
                // time is not reset after the first check, so this elapsed figure covers both
                // checks; if the first took 5 ms and the second 3 ms, it prints 8.
                PalLog.d(TAG, "addFtsLog:isExists2=" + exist2 + " t1= " + (System.currentTimeMillis() - time));
                int count = 0;
                List<TfsMsg> list = new ArrayList<TfsMsg>();
                // The list is cleared every 1000 items, so with maxCount of one million it is
                // emptied 1000 times and never holds more than 1000 entries.
                for (int i = 0; i < maxCount; i++) {
                    count++;

                    list.add(new TfsMsg(gId + System.currentTimeMillis(), "txt", i + "", System.currentTimeMillis(), 0, gId, mCode));
                    if (count >= 1000) {
                        list.clear();
                        count = 0;
                    }
                }
                PalLog.d(TAG, "addFtsLog:end save total=" + biz.countTotal());
                return null;
            }
        };
        // continueWith runs whether the background callable succeeded, failed or was cancelled, so
        // success is invoked in every case, and always on the UI thread.
        Task.call(callable, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Object, Object>() {

            @Override
            public Object then(Task<Object> task) {
                PalLog.d(TAG, "addFtsLog:success");
                success.run();
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    private static final void addTestMessage() {
        String cCode = "60003597";
        String cName = "群";
        int count = 0;
        List list = new ArrayList<>();
        for (int i = 0; i < maxCount; i++) {
            count++;

            list.add(ChatMsgBuilder.buildTxtChatMsg(cCode, cName, cCode, 0, "测试消息测试消息测试消息测试消息测试消息测试消息测试消息测试消息测试消息测试消息测试消息测试消息测试"
                    + "消息测试消息测试消息测试消息测试消息测试消息测试消息测试消息测试消息测试消息测试消息测试消息测试消息测试消息测试消息测试消息测试消息测试消息测试消息测试"
                    + "消息测试消息测试消息测试消息测试消息测试消息测试消息测试消息测试消息测试消息测试消息测试消息测试消息测试消息测试消息测试消息测试消息测试消息测试消息测试"
                    + "消息测试消息测试消息测试消息测试消息测试消息测试消息测试消息测试消息测试消息测试消息测试消息测试消息测试消息测试消息测试消息测试消息测试消息测试消息测试"
                    + "消息测试消息测试消息" + System.currentTimeMillis(), null, null));
            // Inserts in batches of 10000; with maxCount of one million that is exactly 100
            // inserts, and only full batches are written since there is no flush after the loop.
            if (count >= 10000) {
                BizFactory.getBizImpl(ChatBizImpl.class).insertChatMsgListForBackup(true, cCode, list);
                PalLog.d(TAG, "addTestMessage:save one!");
                list.clear();
                count = 0;
            }
        }

    }

    public static final void deleteFtsLog(final Runnable success) {
        PalLog.d(TAG, "deleteFtsLog");
        Callable<Object> callable = new Callable<Object>() {

            @Override
            public Object call() {
                FtsMsgBizImpl biz = BizFactory.getBizImpl(FtsMsgBizImpl.class);
                PalLog.d(TAG, "deleteFtsLog:start  total=" + biz.countTotal());
                // Uses the same 0 and gId values that addFtsLog passes to each TfsMsg it builds.
                biz.deleteByRemoteCode(0, gId);
                PalLog.d(TAG, "deleteFtsLog:end  total=" + biz.countTotal());
                return null;
            }
        };
        Task.call(callable, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Object, Object>() {

            @Override
            public Object then(Task<Object> task) {
                PalLog.d(TAG, "deleteFtsLog:success");
                success.run();
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }
}
