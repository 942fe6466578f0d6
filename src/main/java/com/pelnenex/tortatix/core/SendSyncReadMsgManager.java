/*
 * Batches read-sync notices so that each remote code keeps only its newest ChatMsg. addSyncReadMap
 * fills syncReadMap and starts a Handler timer when none is running. Every 3 seconds the runnable
 * flushes the map through loopSendSyncReadMsg, which hands each message to a background task and
 * clears the map. The first tick that finds the map empty stops the timer and nulls the handler,
 * so the next add starts a new one.
 */
package com.pelnenex.tortatix.core;

import android.os.Handler;
import android.os.Looper;

import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.RecentMsgBizImpl;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.domain.RecentMsg;
import com.pelnenex.tortatix.presenter.ChatroomPresenter;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Task;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Description: 同步已读发送管理
 */

public class SendSyncReadMsgManager {

    private static final String TAG = "SendSyncReadMsgManager";

    private static final int DELAY = 3 * 1000;

    /**
     * Holds one pending ChatMsg per remote code, keyed by ChatMsg.getRemoteCode.
     */
    private Map<String, ChatMsg> syncReadMap = new HashMap<String, ChatMsg>();
    private static SendSyncReadMsgManager mInstance;

    /**
     * Non-null only while the timer is running; closeTimer sets it back to null.
     */
    private Handler handler;

    public static SendSyncReadMsgManager getInstance() {

        if (mInstance == null) {
            mInstance = new SendSyncReadMsgManager();
        }
        return mInstance;
    }

    public void addSyncReadMap(ChatMsg chatMsg) {

        if (chatMsg == null) {
            PalLog.d(TAG, "addSyncReadMap chatMsg is null");
            return;
        }
        String rcode = ChatMsg.getRemoteCode(chatMsg);
        long time = chatMsg.getTime();

        ChatMsg msg = syncReadMap.get(rcode);
        if (msg == null) {
            syncReadMap.put(rcode, chatMsg);
            // A timer is started only when none is already running.
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(runnable, DELAY);
            }

        } else { // 如果存在,比较时间是否大于

            // Replaces the entry only with a strictly newer message; an equal or older time is
            // ignored.
            if (time > msg.getTime()) {
                syncReadMap.put(rcode, chatMsg);
                if (handler == null) {
                    // The no-argument constructor binds to the calling thread's Looper, unlike the
                    // main-looper Handler created in the other branch.
                    handler = new Handler();
                    handler.postDelayed(runnable, DELAY);
                }
            }
        }
    }

    private void sendSyncReadMsg(final ChatMsg chatMsg) {

        //network operation
        Callable<Void> callable = new Callable<Void>() {

            @Override
            public Void call() {

                String rcode = ChatMsg.getRemoteCode(chatMsg);
                // group stays null for non-troop messages and is the rcode for troop messages.
                String group = null;
                if (ChatMsg.isTroopMsg(chatMsg)) {
                    group = rcode;
                }
                // Example: a message at time 1000 gives 1001. If the stored syncTime is 1000, it
                // is updated and sent. Sending the same message again finds 1001, which is not
                // greater than 1001, so it is skipped.
                long time = chatMsg.getTime() + 1;
                RecentMsgBizImpl recentMsgBiz = BizFactory.getBizImpl(RecentMsgBizImpl.class);
                RecentMsg recentMsg = recentMsgBiz.queryRecentMsg(rcode);
                if (null != recentMsg && time > recentMsg.getSyncTime()) {
                    recentMsg.setSyncTime(time);
                    recentMsgBiz.saveOrUpdateRecentMsg(recentMsg);
                    ChatroomPresenter cp= new ChatroomPresenter(null);
                    cp.sendSyncReadMsg(group,rcode, time,false);

                } else {
                    PalLog.w(TAG, "sendSyncReadMsg:syncRead not send!");
                }
                return null;
            }
        };

        // Runs the query, save and send on the bolts background executor, off the calling thread.
        Task.call(callable, Task.BACKGROUND_EXECUTOR);
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            if (null == syncReadMap || syncReadMap.size() == 0) {
                closeTimer();
            } else {

                loopSendSyncReadMsg();
                // Reschedules itself for another tick while entries were present.
                handler.postDelayed(SendSyncReadMsgManager.this.runnable, DELAY);
            }
        }
    };

    public void loopSendSyncReadMsg() {
        PalLog.d(TAG, "loopSendSyncReadMsg");

        if (null != syncReadMap && syncReadMap.size() > 0) {

            Iterator<Map.Entry<String, ChatMsg>> entries = syncReadMap.entrySet().iterator();

            while (entries.hasNext()) {

                Map.Entry<String, ChatMsg> entry = entries.next();
                sendSyncReadMsg(entry.getValue());
            }

            // Clearing after the loop empties the map, so the next tick stops the timer unless new
            // messages arrive.
            syncReadMap.clear();

        }
    }


    private void closeTimer() {

        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
        }
    }
}
