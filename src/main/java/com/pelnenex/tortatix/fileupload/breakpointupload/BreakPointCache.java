/*
 * Keeps per-user breakpoint records of uploads in progress in an ACache store, so an upload can
 * resume after the app restarts. One lazily created instance holds the BreakPointCachePojo loaded
 * for the current user. Every public path first runs checkUser, so a change of user code discards
 * the held copy and the next access reads that user's entry. Reads load from ACache once and then
 * serve the held copy, while saveMsgInfo and removeMessageInfo change the held copy and write all
 * of it back.
 */
package com.pelnenex.tortatix.fileupload.breakpointupload;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.cache.ACache;
import com.pelnenex.tortatix.manager.MemoryMgr;

import java.util.HashMap;
import java.util.Map;

/**
 * 通过本地缓存来保存正在上传的断点数据，然后app退出后再启动，使用缓存内的数据进行断点续传
 */


public class BreakPointCache {


    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile BreakPointCache instance;
    private static final String key = "BreakPointCache_";
    /**
     * Keep time passed to ACache.put on each write: 60*60*24*7 = 604800, the number of seconds in
     * seven days.
     */
    private static final int maxTime = 60 * 60 * 24 *7;

    BreakPointCachePojo breakPointCachePojo = null;
    /**
     * Key the held pojo was loaded for; checkUser compares it with the key of the current user.
     */
    private String loadedKey = null;

    public static BreakPointCache getInstance() {
        if (null == instance) {
            synchronized (BreakPointCache.class) {
                if (null == instance) {
                    instance = new BreakPointCache();
                }
            }
        }
        return instance;
    }

    /**
     * 根据用户id获得对应键
     */
    private String getKey() {
        return key + MemoryMgr.getInstance().getSelfCode();
    }

    private void checkUser() {
        String currentKey = getKey();
        // Example: after a switch from user A to user B the key changes, so A's records are
        // dropped from memory and B's entry is read on the next access.
        if (!currentKey.equals(loadedKey)) {
            breakPointCachePojo = null;
            loadedKey = currentKey;
        }
    }

    /**
     * 根据唯一id获取缓存的断点信息
     *
     * @param messageinfoUniqueID 根据某个规则生成的唯一id
     */
    public MessageInfo getMessageInfo(String messageinfoUniqueID) {

        Map<String, MessageInfo> map = getmMessageTaskMap();
        // This check covers a loaded pojo whose map was never created.
        if (null == map) {
            return null;
        } else {
            return map.get(messageinfoUniqueID);
        }
    }

    public synchronized Map<String, MessageInfo> getmMessageTaskMap() {

        checkUser();
        if (breakPointCachePojo == null) {
            ACache aCache = ACache.get(MyAppApplication.getContext());
            Object object = aCache.getAsObject(getKey());

            if (object instanceof BreakPointCachePojo) {
                breakPointCachePojo = (BreakPointCachePojo) object;
            }

        }
        // Returns the pojo's own map, so changes to it alter the held copy. When nothing is stored
        // it returns a fresh empty HashMap that is not kept anywhere.
        return breakPointCachePojo == null ? new HashMap<String, MessageInfo>() : breakPointCachePojo.getmMessageTaskList();
    }

    public synchronized void removeMessageInfo(String messageinfoID) {
        checkUser();
        if (breakPointCachePojo == null) {
            ACache aCache = ACache.get(MyAppApplication.getContext());
            Object object = aCache.getAsObject(getKey());
            if (object instanceof BreakPointCachePojo) {
                breakPointCachePojo = (BreakPointCachePojo) object;
            }
        }
        if (breakPointCachePojo != null) {
            breakPointCachePojo.removeMessageInfo(messageinfoID);
            ACache aCache = ACache.get(MyAppApplication.getContext());
            aCache.put(getKey(), breakPointCachePojo, maxTime);
        }
    }

    public synchronized void saveMsgInfo(String messageinfoID, MessageInfo messageInfo) {

        try {
            // Called only to load the stored pojo, so the new entry joins the existing records
            // instead of replacing them.
            getmMessageTaskMap();
            if (breakPointCachePojo == null) {
                breakPointCachePojo = new BreakPointCachePojo();
            }
            breakPointCachePojo.saveMessageInfo(messageinfoID, messageInfo);
            ACache aCache = ACache.get(MyAppApplication.getContext());
            aCache.put(getKey(), breakPointCachePojo, maxTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
