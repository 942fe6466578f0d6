/*
 * Holds one in-memory NotDistrubBean with the do-not-disturb settings, loaded from
 * NotDisturbWhiteListCache on first use. Every getter and setter goes through getNotDisturbBean,
 * so the first call of any of them triggers that load. Each setter changes the shared bean and,
 * when its flag is true, calls the bean's own saveNotDisturbBean(true). saveNotDisturbBean here
 * replaces the whole bean but keeps the current one-key value, and when isAsync is true it writes
 * the bean on the Bolts background executor.
 */
package com.pelnenex.tortatix.memory.nodisturb;

import com.pelnenex.tortatix.cache.notdisturb.NotDisturbWhiteListCache;
import com.pelnenex.tortatix.email.model.NotDistrubBean;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Task;

import java.util.List;
import java.util.concurrent.Callable;

public class NoDisturbMemory {

    private static final String TAG = "NoDisturbMemory";

    private static NoDisturbMemory mInstance;

    public static NoDisturbMemory getInstance() {
        if (null == mInstance) {
            synchronized (NoDisturbMemory.class) {
                if (null == mInstance) {
                    mInstance = new NoDisturbMemory();
                }
            }
        }
        return mInstance;
    }

    public NoDisturbMemory() {
    }

    private NotDistrubBean mWhiteListBean;
    /**
     * Makes sure the cache is read at most once, even when that read returns null.
     */
    private boolean hasGetNotDisturbCache = false;

    /**
     * 获取存储的免打扰实体对象
     */
    public NotDistrubBean getNotDisturbBean() {
        // Trace: on the first call the cache returns null and the flag becomes true, so the block
        // below builds a default bean. Later calls return that bean without reading the cache
        // again.
        if (null == mWhiteListBean && !hasGetNotDisturbCache) {
            mWhiteListBean = NotDisturbWhiteListCache.get();
            hasGetNotDisturbCache = true;
        }
        if (null == mWhiteListBean) {
            PalLog.e(TAG, "getNotDisturbBean mWhiteListBean is null>error!");
            mWhiteListBean = new NotDistrubBean();
        }
        return mWhiteListBean;
    }

    /**
     * 保存消息免打扰bean对象
     */
    public void saveNotDisturbBean(boolean isAsync, final NotDistrubBean whiteListBean) {
        // keep the current oneKeyDnd value
        whiteListBean.setOneKeyDnd(getNotDisturbBean().getOneKeyDnd());
        // The old bean was read on the line above, before this assignment, so its oneKeyDnd value
        // carries over. If no bean had been loaded yet, that read loads it from the cache first.
        mWhiteListBean = whiteListBean;
        // With isAsync false, only the in-memory bean changes and nothing is written here.
        if (isAsync)
            Task.call(new Callable<Void>() {
                @Override
                public Void call() {
                    // The task reads mWhiteListBean when it runs, not the whiteListBean argument.
                    // If another save replaces the bean before the task runs, the newer bean is
                    // the one written.
                    NotDisturbWhiteListCache.save(mWhiteListBean);
                    return null;
                }
            }, Task.BACKGROUND_EXECUTOR);
    }

    /**
     * 获取消息免打扰开关
     */
    public int getNotDisturbOpen() {
        return getNotDisturbBean().getIsNotDisturbOpen();
    }

    /**
     * 存储消息免打扰总开关
     */
    public void setNotDisturbOpen(int value, boolean isAsync) {
        // The change is made in memory at once. The flag only decides whether the bean persists
        // itself, and the other setters below follow the same pattern.
        getNotDisturbBean().setIsNotDisturbOpen(value);
        if (isAsync)
            getNotDisturbBean().saveNotDisturbBean(true);
    }

    /**
     * 存储消息免打扰开始时间点
     */
    public void setNotDisturbStartTime(long startTime, boolean isAsync) {
        getNotDisturbBean().setNotDisturbStartTime(startTime);
        if (isAsync)
            getNotDisturbBean().saveNotDisturbBean(true);
    }

    /**
     * 获取消息免打扰开始时间点
     */
    public long getNotDisturbStartTime() {
        return getNotDisturbBean().getNotDisturbStartTime();
    }

    /**
     * 存储消息免打扰结束时间点
     */
    public void setNotDisturbEndTime(long endTime, boolean isAsync) {
        getNotDisturbBean().setNotDisturbEndTime(endTime);
        if (isAsync)
            getNotDisturbBean().saveNotDisturbBean(true);
    }

    /**
     * 获取消息免打扰结束时间点
     */
    public long getNotDisturbEndTime() {
        return getNotDisturbBean().getNotDisturbEndTime();
    }

    /**
     * 存储全天免打扰开关状态
     */
    public void setNotDisturbAllDayOpen(int nonDisturbAllDayStatus, boolean isAsync) {
        getNotDisturbBean().setIsNotDisturbAllDayOpen(nonDisturbAllDayStatus);
        if (isAsync)
            getNotDisturbBean().saveNotDisturbBean(true);
    }

    /**
     * 获取全天免打扰开关状态
     */
    public int getNotDisturbAllDayOpen() {
        return getNotDisturbBean().getIsNotDisturbAllDayOpen();
    }

    /**
     * 存放免打扰白名单
     */
    public void saveWhiteList(List<String> mRecentMsgPojoList, boolean isAsync) {
        // The caller's list is handed to the bean as it is.
        getNotDisturbBean().setRecentMsgPojos(mRecentMsgPojoList);
        if (isAsync)
            getNotDisturbBean().saveNotDisturbBean(true);
    }

    /**
     * store one click close dnd status
     */
    public void setOneKeyDnd(int isOpen, boolean toDb) {
        getNotDisturbBean().setOneKeyDnd(isOpen);
        // Despite its different name, toDb works like the isAsync flag on the other setters.
        if (toDb)
            getNotDisturbBean().saveNotDisturbBean(true);
    }

    /**
     * get one click close dnd status
     */
    public int isOneKeyDnd() {
        return getNotDisturbBean().getOneKeyDnd();
    }
}
