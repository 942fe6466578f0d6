/*
 * Throttles EventBus posts by collecting event class names and posting each class once after a
 * one-second delay. postDownFrequency records the class name and queues a delayed message on a
 * main-looper Handler. When that message fires, the map work moves to the named executor, which
 * cancels the other pending delayed messages, posts a fresh instance of every collected class and
 * clears the map. postImmediately posts at once and drops the class from the pending set. Posted
 * events are new no-argument instances, so field values on the submitted objects are never
 * delivered.
 */
package com.pelnenex.tortatix.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelnenex.tortatix.executor.ExecutorFactory;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import bolts.Task;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import de.greenrobot.event.EventBus;

/**
 * EBus降频管理类
 */

public class EBDownFrequencyManager {
    private static final String TAG = "EBDownFrequencyManager";
    private static final long DELAY_TIME = 1000;
    private static EBDownFrequencyManager mInstance;
    /**
     * Keyed by the event's binary class name. Only the keys are used when flushing; the
     * timestamp is not read.
     */
    private Map<String, Long> mPostEBTimestampMap;  //待发送的EBus和上一次发送时间戳的Map集合

    private EBDownFrequencyManager() {
        mPostEBTimestampMap = new ConcurrentHashMap<>();
    }

    private void dealPostEBTimestampMap() {
        if (null != mPostEBTimestampMap && mPostEBTimestampMap.size() > 0) {
            for (Map.Entry<String, Long> entry : mPostEBTimestampMap.entrySet()) {
                postByKey(entry.getKey());
            }
            mPostEBTimestampMap.clear();
        }
    }

    public static EBDownFrequencyManager getInstance() {
        if (null == mInstance) {
            synchronized (EBDownFrequencyManager.class) {
                if (mInstance == null) {
                    mInstance = new EBDownFrequencyManager();
                }
            }
        }
        return mInstance;
    }

    private String getKeyByEventBusObject(Object eventBus) {
        if (null == eventBus) {
            PalLog.e(TAG, "getKeyByEventBusObject eventBus is null>error!");
            return null;
        }
        // getName gives the binary class name, which Class.forName in postByKey accepts.
        return eventBus.getClass().getName();
    }

    private void postByKey(String key) {
        try {
            // Creates a new instance through the no-argument constructor. A class without an
            // accessible one fails here, and the failure is only logged.
            EventBus.getDefault().post(Class.forName(key).newInstance());
        } catch (Exception e) {
            PalLog.e(TAG, StackTrace2StringUtil.getStackMsg(e));
        }
    }

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(final Message msg) {
            Task.call(new Callable<Void>() {
                @Override
                public Void call() {

                    // Message 0 flushes and message 1 only cancels pending flushes. Example: posts
                    // of one class at 0, 200 and 400 ms queue messages for about 1000, 1200 and
                    // 1400 ms. The first to fire removes the later ones that are still pending and
                    // posts a single event.
                    switch (msg.what) {
                        case 0:
                            handler.removeMessages(0);
                            dealPostEBTimestampMap();
                            break;
                        case 1:
                            handler.removeMessages(0);
                            break;
                    }
                    return null;
                }
            }, ExecutorFactory.getExecutor("executor_eb_freguency", 1));

        }
    };

    public synchronized void postDownFrequency(final Object eventBus) {
        Task.call(new Callable<Void>() {
            @Override
            public Void call() {
                mPostEBTimestampMap.put(getKeyByEventBusObject(eventBus), System.currentTimeMillis());
                // Each call queues another delayed message. Only the first to fire flushes,
                // because it removes the rest.
                handler.sendEmptyMessageDelayed(0, DELAY_TIME);
                return null;
            }
        }, ExecutorFactory.getExecutor("executor_eb_freguency", 1));


    }

    public void postImmediately(final Object eventBus) {
        Task.call(new Callable<Void>() {
            @Override
            public Void call() {
                String key = getKeyByEventBusObject(eventBus);
                postByKey(key);
                // Removing the key stops a pending flush from posting this class a second time.
                mPostEBTimestampMap.remove(key);
                return null;
            }
        }, ExecutorFactory.getExecutor("executor_eb_freguency", 1));
    }

}
