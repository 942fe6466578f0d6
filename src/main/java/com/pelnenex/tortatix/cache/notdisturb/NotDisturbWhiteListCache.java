/*
 * Keeps one NotDistrubBean per user and environment in a file-backed ACache under the email
 * directory, written with a ten-year save time. save writes a copy made by a Gson round trip, get
 * returns the stored object or null, and clean removes the entry. All three derive the key from
 * the self code and environment current at call time, so they must run under the same user to
 * reach the same entry.
 */
package com.pelnenex.tortatix.cache.notdisturb;

import com.google.gson.Gson;
import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.cache.ACache;
import com.pelnenex.tortatix.email.model.NotDistrubBean;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.repository.setting.DebugRepository;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.GsonUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import java.io.File;

/**
 * 静默白名单缓存
 */

public class NotDisturbWhiteListCache {

    private static final String TAG = "NotDisturbWhiteListCache";


    private static final String NOT_DISTURB_WHITELIST_FILE_NAME = "not_disturb_white_list";


    // 保存时间：十年（秒）
    private static final int SAVE_TIME = 60 * 60 * 24 * 365 * 10;

    private static File getFile(){
        return FileUtils.getEmailDir(MyAppApplication.getContext());
    }

    public static void save(NotDistrubBean data) {
        PalLog.d(TAG, "save");
        if (data != null) {
            Gson gson = GsonUtil.getInstance().getGson();
            // Serializing to JSON and parsing back yields a new object holding only what Gson
            // serializes, so the cached bean is separate from the caller's instance.
            String whiteListBeanStr = gson.toJson(data);
            PalLog.d(TAG, "save whiteListBeanStr=" + whiteListBeanStr);
            NotDistrubBean cache = gson.fromJson(whiteListBeanStr, NotDistrubBean.class);

            // The save time is 60*60*24*365*10 = 315,360,000 seconds, which still fits in an int.
            ACache.get(getFile()).put(getKey(), cache, SAVE_TIME);
        } else {
            PalLog.d(TAG, "save:input is null>error!");
        }
    }

    public static NotDistrubBean get() {
        NotDistrubBean item = null;
        try {
            Object object = ACache.get(getFile())
                    .getAsObject(getKey());
            // A missing or foreign entry is logged and gives null. An exception while loading is
            // logged with its stack message and also gives null.
            if (object != null && object instanceof NotDistrubBean) {
                item = (NotDistrubBean) object;
            } else {
                PalLog.d("EmailAccountCache", "EmailAccountCache->get:Object is null>error!");
            }
        } catch (Exception e) {
            PalLog.e(TAG, StackTrace2StringUtil.getStackMsg(e));
        }

        return item;
    }

    private static String getKey() {
        // Self code "A1" with environment value 2 gives "not_disturb_white_listA12".
        return NOT_DISTURB_WHITELIST_FILE_NAME + MemoryMgr.getInstance().getSelfCode() + DebugRepository.INSTANCE.getEnvironmentTypeWithInit();
    }

    public static void clean() {
        PalLog.d(TAG, "clean");
        // Removes only the current user's entry for the current environment; other users' entries
        // stay.
        ACache.get(getFile()).remove(getKey());
    }
}
