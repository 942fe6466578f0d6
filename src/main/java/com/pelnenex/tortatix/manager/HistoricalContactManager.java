/*
 * Keeps the set of contact codes the user has talked with, persisted through
 * HistoricalContactCodeListCache and mirrored in memory. It also records which codes already had
 * chat permission uploaded, in ChatAuthCodeListCache. Every public method reads or edits the
 * shared in-memory map through getHistoricalCodeMap, which loads it from the persisted cache on
 * demand. Each edit writes the whole map back to the cache. The entry point
 * checkAddHistoricalContactCodeAndUploadChatAuth runs on a background thread: it saves the code,
 * uploads permission once per code, and posts RefreshCustomContact so contact views refresh.
 */
package com.pelnenex.tortatix.manager;

import android.content.Context;
import android.text.TextUtils;

import com.pelnenex.tortatix.cache.model.ChatAuthCodeListCache;
import com.pelnenex.tortatix.cache.model.HistoricalContactCodeListCache;
import com.pelnenex.tortatix.database.dao.domain.ChatAuthCodeList;
import com.pelnenex.tortatix.database.dao.domain.HistoricalContactCodeList;
import com.pelnenex.tortatix.eventbus.RefreshCustomContact;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.FriendRequest;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import bolts.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

public class HistoricalContactManager {
    private static final String TAG = "HistoricalContactManage";
    /**
     * Both key and value are the contact code itself, as every put uses put(code, code).
     * getHistoricalCodeMap returns this same instance, so callers that remove or put entries
     * change it directly.
     */
    private Map<String ,String> mHistoricalCodeMap = new HashMap<>();

    private static HistoricalContactManager mInstance;
    /**
     * Lazily creates the single shared instance, with double-checked locking on the class so
     * concurrent first calls still build only one.
     */
    public static HistoricalContactManager get() {
        if (mInstance == null) {
            synchronized (HistoricalContactManager.class) {
                if (mInstance == null) {
                    mInstance = new HistoricalContactManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Reloads from the persisted cache when isReSet is true or ListUtil reports the in-memory map
     * unavailable. A failed read is logged and the current map is returned as is. It has no lock
     * of its own and is only called from synchronized methods.
     */
    private Map<String, String> getHistoricalCodeMap(boolean isReSet) {
        if (isReSet || !ListUtil.isMapAvailable(mHistoricalCodeMap)) {
            try {
                HistoricalContactCodeList codeCache = HistoricalContactCodeListCache.read();
                if (codeCache != null) {
                    Map<String, String> codeMapCache = codeCache.getCodeMap();
                    if (ListUtil.isMapAvailable(codeMapCache)) {
                        // putAll merges without clearing first, so on a forced reload any entries
                        // that exist only in memory stay.
                        mHistoricalCodeMap.putAll(codeMapCache);
                    }
                }
            } catch (Exception e) {
                PalLog.e(TAG, StackTrace2StringUtil.getStackMsg(e));
            }
         }


        return mHistoricalCodeMap;
    }

    /**
     * Returns false for an empty code or for any exception, so callers get a plain yes or no.
     */
    public synchronized boolean checkIfInHistoricalContact(String code) {
        if (TextUtils.isEmpty(code)) {
            PalLog.e(TAG, "checkIfInHistoricalContact code is null>error!");
            return false;
        }

        boolean contains = false;
        try {
            contains = getHistoricalCodeMap(false).containsKey(code);
        } catch (Exception e) {
            PalLog.e(TAG, StackTrace2StringUtil.getStackMsg(e));
            contains = false;
        }
        return contains;
    }


    /**
     * Clears only the in-memory copy; the persisted cache is left untouched.
     */
    public synchronized void clearHistoricalCodeMap() {
        if (mHistoricalCodeMap != null) {
            mHistoricalCodeMap.clear();
        }
    }

    /**
     * Removing a code that is absent still rewrites the cache and posts the refresh event.
     */
    public synchronized void deleteHistoricalContactByCode(String code) {
        PalLog.d(TAG, "deleteHistoricalContactByCode code=" + code);

        try {
            Map<String, String> codeMap = getHistoricalCodeMap(false);
            codeMap.remove(code);
            HistoricalContactCodeList codeList = new HistoricalContactCodeList();
            codeList.setCodeMap(codeMap);

            // Saves the whole remaining map, not just a delta. If the save throws, the catch skips
            // the refresh event.
            HistoricalContactCodeListCache.save(codeList);
            EventBus.getDefault().post(new RefreshCustomContact());
        } catch (Exception e) {
            PalLog.e(TAG, StackTrace2StringUtil.getStackMsg(e));
        }
    }

    /**
     * Wraps one code in a list and delegates. The lock is taken inside the list overload.
     */
    public void saveOrUpdateHistoricalContactCode(String code) {
        if (TextUtils.isEmpty(code)) {
            PalLog.e(TAG, "saveOrUpdateHistoricalContactCode code is null>error!");
            return;
        }

        List<String> codeList = new ArrayList<>();
        codeList.add(code);
        saveOrUpdateHistoricalContactCode(codeList);
    }
    /**
     * Adding a code that is already present just overwrites the same key, so duplicates never grow
     * the set.
     */
    public synchronized void saveOrUpdateHistoricalContactCode(List<String> codeList) {
        PalLog.d(TAG, "saveOrUpdateHistoricalContactCode");
        if (!ListUtil.isListAvailable(codeList)) {
            PalLog.e(TAG, "saveOrUpdateHistoricalContactCode codeList is null>error!");
            return;
        }

        try {
            Map<String, String> codeMap = getHistoricalCodeMap(false);
            for (String codeItem : codeList) {
                codeMap.put(codeItem, codeItem);
            }

            HistoricalContactCodeList codeListObj = new HistoricalContactCodeList();
            codeListObj.setCodeMap(codeMap);

            HistoricalContactCodeListCache.save(codeListObj);
        } catch (Exception e) {
            PalLog.e(TAG, StackTrace2StringUtil.getStackMsg(e));
        }
    }

    /**
     * Returns null, not an empty list, when the map is unavailable. The order follows HashMap
     * iteration, not insertion.
     */
    private static List<String> transMap2List(Map<String, String> codeMap) {
        PalLog.d(TAG, "transMap2List");
        if (!ListUtil.isMapAvailable(codeMap)) {
            return null;
        }
        List<String> retList = new ArrayList<>();
        for (Map.Entry<String,String> item : codeMap.entrySet()) {
            retList.add(item.getValue());
        }
        return retList;
    }

    public synchronized List<String> getHistoricalContactCodeList() {
        PalLog.d(TAG, "getHistoricalContactCodeList");
        return transMap2List(getHistoricalCodeMap(false));
    }

    /**
     * Checks values, which equal keys here because the success callback stores put(item, item). A
     * missing cache or map counts as not uploaded.
     */
    private boolean ifHasUploadChatAuth(String remoteCode) {
        ChatAuthCodeList chatAuthCodeListCache = ChatAuthCodeListCache.read();
        if (null != chatAuthCodeListCache
                && ListUtil.isMapAvailable(chatAuthCodeListCache.getCodeMap())) {
            return chatAuthCodeListCache.getCodeMap().containsValue(remoteCode);
        }
        return false;
    }

    private void uploadContactPermission(Context context, String remoteCode) {
        PalLog.d(TAG, "uploadContactPermisson code=" + remoteCode);
        if (TextUtils.isEmpty(remoteCode)) {
            PalLog.e(TAG, "uploadContactPermisson code is null>error!");
            return;
        }
        List<String> remoteCodeList = new ArrayList<>();
        remoteCodeList.add(remoteCode);
        uploadContactPermission(context, remoteCodeList);
    }

    /**
     * The network call is asynchronous. The chat-auth cache is only updated on success, so a
     * failed upload is retried the next time the same code comes through.
     */
    private void uploadContactPermission(final Context context,
                                         final List<String> remoteCodeList) {
        PalLog.d(TAG, "uploadContactPermission");
        if (!ListUtil.isListAvailable(remoteCodeList)) {
            PalLog.e(TAG, "uploadContactPermission codeList is null>error!");
            return;
        }

        FriendRequest.uploadContactPermission(remoteCodeList, new BusinessCallback<BaseEntity<Object>>(context, false, true) {
            @Override
            public void onSuccess(BaseEntity<Object> result) {
                super.onSuccess(result);
                try {
                    // Creates the cache object and its map when absent, so the first successful
                    // upload still persists.
                    ChatAuthCodeList chatAuthCodeListCache = ChatAuthCodeListCache.read();
                    if (null == chatAuthCodeListCache) {
                        chatAuthCodeListCache = new ChatAuthCodeList();
                    }
                    Map<String, String> codeCache = chatAuthCodeListCache.getCodeMap();
                    if (null == codeCache) {
                        codeCache = new HashMap<>();
                        chatAuthCodeListCache.setCodeMap(codeCache);
                    }
                    for (String item : remoteCodeList) {
                        codeCache.put(item, item);
                    }
                    ChatAuthCodeListCache.save(chatAuthCodeListCache);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail() {
                super.onFail();
            }
        });
    }

    /**
     * An empty remoteCode returns at once without scheduling any work.
     */
    public void checkAddHistoricalContactCodeAndUploadChatAuth(final Context context
            , final String remoteCode) {

        if (TextUtils.isEmpty(remoteCode)) {
            PalLog.w(TAG, "checkAddHistoricalContactCodeAndUploadChatAuth remoteCode is null>error!");
            return;
        }

        // Runs on the Bolts background executor, so the cache reads and writes stay off the
        // caller's thread.
        Task.call(new Callable<Void>() {
            @Override
            public Void call() {
                saveOrUpdateHistoricalContactCode(remoteCode);
                if (!ifHasUploadChatAuth(remoteCode)) {
                    uploadContactPermission(context, remoteCode);
                }
                // Posted right after the upload is started, not after it completes, so it fires
                // whether or not the upload later succeeds.
                EventBus.getDefault().post(new RefreshCustomContact());
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);

    }


}
