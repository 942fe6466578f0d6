/*
 * Caches avatar URLs for groups and users in a static in-memory ConcurrentHashMap, backed by the
 * persistent ImageUrlCache store. A save with deferSave puts the URL into memory at once and
 * writes it to ImageUrlCache on the bolts background executor; a save without it does both on the
 * calling thread. The full loaders try memory first, then fall back to ImageUrlCache and copy any
 * hit into memory. The "Memory" loaders only read the map. clearData empties memory alone, so the
 * persisted URLs stay readable.
 */
package com.pelnenex.tortatix.manager;

import android.text.TextUtils;

import com.pelnenex.tortatix.cache.model.ImageUrlCache;

import bolts.Task;

import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

public class AvatarUrlMgr {

    /**
     * Created lazily by initMap; every public entry point calls initMap first, except clearData,
     * which checks for null.
     */
    private static ConcurrentHashMap<String, String> sAvatarUrlMap;
    public static void saveGroupAvatar(String groupCode, final String avatar) {
        saveGroupAvatar(groupCode, avatar, true);
    }

    public static void saveUserAvatar(String userCode, final String avatar) {
        saveUserAvatar(userCode, avatar, true);
    }

    /**
     * Empty codes or URLs are ignored on both paths, in the deferred branch here and in saveAvatar
     * on the direct one.
     */
    public static void saveGroupAvatar(final String groupCode, final String avatar, boolean deferSave) {
        initMap();
        if (deferSave) {
            if (TextUtils.isEmpty(avatar) || TextUtils.isEmpty(groupCode)) {
                return;
            }
            sAvatarUrlMap.put(getAvatarKey(groupCode, KEY_GROUP), avatar);
            Task.call(new Callable<Void>() {
                @Override
                public Void call() {
                    saveAvatarInBackground(KEY_GROUP, groupCode, avatar);
                    return null;
                }
            }, Task.BACKGROUND_EXECUTOR);

        } else {
            saveAvatar(KEY_GROUP, groupCode, avatar);
        }
    }

    public static void saveUserAvatar(final String userCode, final String avatar, boolean deferSave) {
        initMap();
        if (deferSave) {
            if (TextUtils.isEmpty(avatar) || TextUtils.isEmpty(userCode)) {
                return;
            }
            sAvatarUrlMap.put(getAvatarKey(userCode, KEY_USER), avatar);
            Task.call(new Callable<Void>() {
                @Override
                public Void call() {
                    saveAvatarInBackground(KEY_USER, userCode, avatar);
                    return null;
                }
            }, Task.BACKGROUND_EXECUTOR);
        } else {
            saveAvatar(KEY_USER, userCode, avatar);
        }
    }
    /**
     * Runs on the background executor. It repeats the memory put already done by the caller, which
     * is harmless, and then persists the URL.
     */
    static void saveAvatarInBackground(String key, String code, String avatar) {
        saveAvatar(key, code, avatar);
    }

    /**
     * Only the memory layer is cleared; later loads are refilled from ImageUrlCache.
     */
    public static void clearData() {
        if (sAvatarUrlMap != null) {
            sAvatarUrlMap.clear();
        }
    }
    private static final String KEY_GROUP = "group_head_";
    private static final String KEY_USER = "user_head_";

    /**
     * The code comes first and the prefix second, for example ("42", KEY_USER) gives
     * "user_head_42", so group and user codes never collide.
     */
    private static String getAvatarKey(String code, String key) {
        return key + code;
    }

    /**
     * Double-checked creation, so concurrent first callers share one map.
     */
    private static void initMap() {
        if (sAvatarUrlMap == null) {
            synchronized (AvatarUrlMgr.class) {
                if (sAvatarUrlMap == null) {
                    sAvatarUrlMap = new ConcurrentHashMap<>();
                }
            }
        }
    }

    /**
     * Returns "" for an empty code. If ImageUrlCache throws, it returns the empty result of the
     * memory lookup. Empty cache results are not stored in memory, so a miss is read from storage
     * again on the next call.
     */
    private static String loadAvatar(String key, String code) {
        if (TextUtils.isEmpty(code)) {
            return "";
        }
        String url = sAvatarUrlMap.get(getAvatarKey(code, key));
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        try {
            url =  ImageUrlCache.readString(getAvatarKey(code, key));
            if (!TextUtils.isEmpty(url)) {
                sAvatarUrlMap.put(getAvatarKey(code, key), url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    public static String loadGroupAvatar(String groupCode) {
        initMap();
        return loadAvatar(KEY_GROUP, groupCode);
    }

    /**
     * Returns null when the URL is not in memory, but "" when the code is empty.
     */
    public static String loadGroupMemoryAvatar(String groupCode) {
        if (TextUtils.isEmpty(groupCode)) {
            return "";
        }
        initMap();
        return sAvatarUrlMap.get(getAvatarKey(groupCode, KEY_GROUP));
    }

    public static String loadUserAvatar(String userCode) {
        initMap();
        return loadAvatar(KEY_USER, userCode);
    }

    public static String loadUserMemoryUserAvatar(String userCode) {
        if (TextUtils.isEmpty(userCode)) {
            return "";
        }
        initMap();
        return sAvatarUrlMap.get(getAvatarKey(userCode, KEY_USER));
    }

    /**
     * Memory is updated before the persistent write, so a failed save still leaves the URL
     * readable for this process.
     */
    private static void saveAvatar(String key, String code, String avatar) {
        if (TextUtils.isEmpty(avatar) || TextUtils.isEmpty(code)) {
            return;
        }
        sAvatarUrlMap.put(getAvatarKey(code, key), avatar);
        try {
            ImageUrlCache.save(getAvatarKey(code, key), avatar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
