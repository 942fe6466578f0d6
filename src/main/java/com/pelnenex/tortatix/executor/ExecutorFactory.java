/*
 * Hands out thread pools. getExecutor keeps one Executor per non-empty key in a static map,
 * creates it on the first request with the given type, and returns that same instance on every
 * later request. Both getExecutor overloads are synchronized on the class, which guards the shared
 * map. The other two methods build a new ThreadPoolExecutor on each call and never store it, so
 * the caller owns its lifetime.
 */
package com.pelnenex.tortatix.executor;

import android.text.TextUtils;

import com.pelnenex.tortatix.utils.PalLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Executor工厂类,产生并且会保持一份singlePool.
 * 如果有多个地方需要用到Executor, 不想每次都 new ExecutorService(),可以使用这个工厂类创建.
 * <p>
 * ExecutorType[0~n) :==0 ->CachedThreadPool, ==1 ->SingleThreadPool.
 */
public class ExecutorFactory {
    private static final String TAG = "ExecutorFactory";

    //新创建的缓存池
    public final static int EXECUTOR_TYPE_NEW_CACHED_THREAD_POOL = 0;
    //新创建的单缓存池
    public final static int EXECUTOR_TYPE_SINGLE_THREAD_POOL = 1;

    //按key缓存已创建的Executor
    private static Map<String, Executor> mExecutorMap = new HashMap<>();

    public final static String KEY_EXECUTOR_GLOBAL_SEARCH = "executor_global_search"; //全局搜索
    public final static String KEY_EXECUTOR_TODO_LIST = "executor_todo_list"; //todo list
    public final static String KEY_EXECUTOR_START_UP = "excutor_start_up";//启动流程-开启多个线程
    public final static String KEY_EXECUTOR_MSG_RANGE_SEARCH = "executor_msg_range_search";//启动流程-开启多个搜索线程
    public final static String KEY_EXECUTOR_LOAD_RECENT_MSG = "excutor_load_recent_msg";//启动流程-加载最近对话
    public final static String KEY_EXECUTOR_FILL_TFS_MSG = "executor_fill_tfs_msg";//bpk-插入全局搜索表baseData
    public final static String KEY_EXECUTOR_MARK_READ = "executor_mark_read";
    public final static String KEY_EXECUTOR_EB_FREQUENCY = "executor_eb_freguency";
    //消息发送Excutor
    public final static String KEY_EXECUTOR_SEND_MSG = "executor_send_msg";

    /*
     * 获取key对应的线程池,默认类型为CachedThreadPool
     */
    public synchronized static Executor getExecutor(String executorKey) {
        // Delegates with the cached-pool type, which matters only if the key has no executor yet.
        return getExecutor(executorKey, EXECUTOR_TYPE_NEW_CACHED_THREAD_POOL);
    }

    /**
     * The type is used only when the key is absent: asking for key "a" with type 1 after "a" was
     * created with type 0 returns the existing cached pool. Nothing is stored when the key is
     * empty or the type is unknown, so a later call with a valid type can still create it. The
     * class lock makes the get-then-put on the shared map atomic, so concurrent first requests for
     * one key create a single executor.
     */
    public synchronized static Executor getExecutor(String executorKey, int executorType) {
        Executor mExecutor;
        if (TextUtils.isEmpty(executorKey)) {
            PalLog.e(TAG, "getExecutor executorKey is null>error!");
            return null;
        }

        mExecutor = mExecutorMap.get(executorKey);
        if (mExecutor == null) {
            mExecutor = createExecutor(executorType);
            if (mExecutor == null) {
                PalLog.e(TAG, "getExecutor executor is null>error!");
                return null;
            }
            mExecutorMap.put(executorKey, mExecutor);
        }

        return mExecutor;
    }

    private static Executor createExecutor(int executorType) {
        Executor mExecutor;
        // Only the two type constants are supported; any other value, e.g. 2, logs an error and
        // yields null.
        if (executorType == EXECUTOR_TYPE_NEW_CACHED_THREAD_POOL) {
            mExecutor = Executors.newCachedThreadPool();
        } else if (executorType == EXECUTOR_TYPE_SINGLE_THREAD_POOL) {
            mExecutor = Executors.newSingleThreadExecutor();
        } else {
            PalLog.e(TAG, "createExecutor type not support>error!");
            return null;
        }
        return mExecutor;
    }

    /**
     * Core and maximum are both corrSize, so with the unbounded LinkedBlockingQueue, extra tasks
     * wait in the queue once corrSize threads are busy. Because core threads may time out, an idle
     * pool drops to zero threads after 10 seconds. ThreadPoolExecutor rejects a corrSize of 0 or
     * below with IllegalArgumentException.
     */
    public static ExecutorService getCachedExecutor(int corrSize) {
        ThreadPoolExecutor cachedExector = new ThreadPoolExecutor(corrSize, corrSize,
            10,TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        cachedExector.allowCoreThreadTimeOut(true);
        return cachedExector;
    }

    /**
     * With zero core threads, each task is first offered to workQueue, and a thread is started
     * only if none is running, so an unbounded queue keeps the pool at one thread. A bounded queue
     * lets the pool grow to maxSize once the queue is full, after which the default policy throws
     * RejectedExecutionException. Idle threads exit after 10 seconds, and maxSize must be at least
     * 1.
     */
    public static ExecutorService getExecutorService(int maxSize, BlockingQueue<Runnable> workQueue) {
        return new ThreadPoolExecutor(0, maxSize, 10, TimeUnit.SECONDS, workQueue);
    }
}
