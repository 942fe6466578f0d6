/*
 * Keeps retry entries for requests in a map keyed by request id, each holding a Retrofit call, its
 * callback and a count of resends left. Callers add an entry with putRequest and lower its count
 * with resetResentCount, which removes the entry at zero. startEnqueueCachedRequest resends what
 * is pending: it clones each entry's call, sends it through RequestEngine with its callback when
 * that callback is a BusinessCallback, and marks the entry as retrying so that later passes skip
 * it until the flag is cleared. The map is created on the first put and is shared through one
 * instance.
 */
package com.pelnenex.tortatix.retorfit.bnr;

import com.pelnenex.tortatix.retorfit.factory.RequestEngine;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.reponse.NetworkCallback;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;

/**
 * 缓存需要重发的网络请求，并在需要时将其重新入队发送
 */
public class BaseNRRManager {
    private static final String TAG = "BaseNRRManager";
    /**
     * Set for the length of a resend pass, so a repeated call made during the pass returns at once
     * instead of walking the map again.
     */
    private boolean isStartEnqueueCachedRequest = false;

    private static BaseNRRManager mInstance;
    /**
     * Null until the first putRequest; every reader checks for null or no data first.
     */
    private Map<String, BnrEntiry> cacheRequests;

    public static BaseNRRManager getInstance() {
        if (mInstance == null) {
            //双重检查加锁，避免多线程下创建多个实例
            synchronized (BaseNRRManager.class) {
                if (mInstance == null) mInstance = new BaseNRRManager();
            }
        }
        return mInstance;
    }

    /**
     * Returns null both when no map exists yet and when the key is absent.
     */
    public BnrEntiry getBnrEntiry(String key) {
        if (cacheRequests != null) {
            return cacheRequests.get(key);
        }
        return null;
    }

    public boolean isContrainKey(String tmpid) {
        if (!ListUtil.isMapAvailable(cacheRequests)) return false;//当没有缓存请求时直接返回假
        if (cacheRequests.containsKey(tmpid)) {//cacheRequests包含这个tmpid则返回真，否则返回假
            return true;
        } else {
            return false;
        }
    }
    /**
     * Putting an id that already exists replaces its whole entry, including the count and the
     * retry flag.
     */
    public void putRequest(String uuid, BnrEntiry bnrEntiry) {
        if (cacheRequests == null) cacheRequests = new HashMap<String, BnrEntiry>();//当没有缓存请求时创建新的缓存请列
        cacheRequests.put(uuid, bnrEntiry);
    }
    public void removeRequest(String uuid) {
        if (cacheRequests != null) cacheRequests.remove(uuid);
    }


    /**
     * 减少重发次数
     */
    public void resetResentCount(String uuid) {
        // Example: an entry stored with count 2 drops to 1 on the first call and is removed on the
        // second; an unknown id is ignored.
        if (!ListUtil.isMapAvailable(cacheRequests)) return;//map集合无数据时

        BnrEntiry bnrEntiry = cacheRequests.get(uuid);//获得 uuid 的bnrEntiry
        if (bnrEntiry == null) return;

        bnrEntiry.minusOne();
        if (bnrEntiry.getmReSentCount() == 0) {//没有重发次数时从Map集合中删除
            removeRequest(uuid);
        }
    }

    /**
     * 设置是否正在尝试的请求
     *
     * @param uuid
     * @param isRetryCalling
     */
    public void setRetryCalling(String uuid, boolean isRetryCalling) {
        PalLog.d(TAG, "setRetryCalling isRetryCalling=" + isRetryCalling);
        // A missing entry is only logged, so calling this after the entry was removed changes
        // nothing.
        BnrEntiry bnrEntiry = getBnrEntiry(uuid);
        if (bnrEntiry == null) {//Map集合的bnrEntiry对象为空时
            PalLog.d(TAG, "setRetryCalling key=" + uuid + " bnrEntiry is null>error!");
            return;
        }
        bnrEntiry.setRetryCalling(isRetryCalling);
    }

    /**
     * 开始入队缓存的请求
     */
    public void startEnqueueCachedRequest() {

        PalLog.d(TAG, "startEnqueueCachedRequest");
        if (isStartEnqueueCachedRequest) {//标志变量
            PalLog.d(TAG, "startEnqueueCachedRequest is isStartEnqueueCachedRequest>warn!");
            return;
        }
        if (!ListUtil.isMapAvailable(cacheRequests)) {//bnrEntiry集合
            PalLog.d(TAG, "startEnqueueCachedRequest have no cacheRequests");
            return;
        }
        isStartEnqueueCachedRequest = true;//遍历Map集合前设置标志位
        BnrEntiry bnrEntiry;
        Set<String> keys = cacheRequests.keySet();
        Iterator<String> iterator = keys.iterator();
        String key;
        // Entries are removed through the iterator, which lets the loop drop them while walking
        // the HashMap without a ConcurrentModificationException.
        while (iterator.hasNext()) {//遍历Map集合
            key = iterator.next();//遍历key值
            bnrEntiry = cacheRequests.get(key);
            // Only null entries or a count of exactly zero are dropped here; any other count goes
            // on to be resent.
            if (bnrEntiry == null || bnrEntiry.getmReSentCount() == 0) {
                PalLog.d(TAG, "startEnqueueCachedRequest bnrEntiry is null or bnrEntiry resent count is zero");
                iterator.remove();
                continue;
            }
            // An entry already marked as retrying stays in the map but is not sent again in this
            // pass.
            if (bnrEntiry.isRetryCalling()) {//检查是否是正在尝试的请求
                PalLog.d(TAG, "startEnqueueCachedRequest current call is retryCalling>warn! key=" + key);
                continue;
            }
            // use cached request

            Call call = bnrEntiry.getCall();// retrofit把每一个网络请求封装成一个Call对象
            if (call == null) {//Call对象为空时，不执行下面操作
                PalLog.d(TAG, "startEnqueueCachedRequest call is null>error!");
                continue;
            }
            // A Retrofit call can be executed only once, so a clone is sent and the stored call
            // stays usable for later passes.
            Call cacheCall = call.clone();//当对象存在时，克隆一个Call对象
            NetworkCallback networkCallback = bnrEntiry.getCallback();//获取BnrEntiry对象的CallBack
            // A missing callback, or one that is not a BusinessCallback, means the request is sent
            // with a null callback.
            BusinessCallback businessCallback = null;
            if (networkCallback == null) {//当CallBack为空时
                PalLog.d(TAG, "startEnqueueCachedRequest networkCallback is null>error!");
            } else if (networkCallback instanceof BusinessCallback) {//当CallBack为BusinessCallback类的子类时
                businessCallback = (BusinessCallback) networkCallback;//转换为BusinessCallback
            } else {
                PalLog.d(TAG, "startEnqueueCachedRequest networkCallback not instanceof BusinessCallback>warn!");
            }
            RequestEngine.getInstance().enqueue(cacheCall, businessCallback);
            // Marking after enqueue makes later passes skip this key until setRetryCalling clears
            // it.
            setRetryCalling(key, true);
        }
        isStartEnqueueCachedRequest = false;//遍历Map集合后设置标志位
    }
}
