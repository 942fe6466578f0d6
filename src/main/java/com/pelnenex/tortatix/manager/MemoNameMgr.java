/*
 * Caches remark and display names for users by contact code, in a static ConcurrentHashMap created
 * on first use by initMap. getMemoName and getUser answer from the cache first and fall back to
 * UserBizImpl, storing any user found. The refresh and modify methods update or bulk-load entries.
 * clearData empties the cache without replacing it.
 */
package com.pelnenex.tortatix.manager;

import android.text.TextUtils;

import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.UserBizImpl;
import com.pelnenex.tortatix.database.dao.domain.User;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 备注名称管理类
 */
public class MemoNameMgr {

    /**
     * 存储备注名称的map
     */
    private static ConcurrentHashMap<String, User> sMemoNameMap;


    /**
     * 刷新用户
     *
     * @param nickname 昵称
     * @param code 对方码
     */
    public static void refreshCacheUser(String nickname, String code) {
        // Changes only a user that is already cached. An uncached code is not loaded here, so the
        // new nickname shows only after a later database lookup.
        initMap();
        //刷新缓存
        User memoCache = sMemoNameMap.get(code);
        if (memoCache != null) {
            memoCache.setNickname(nickname);
        }

    }

    /**
     * 数据源清理
     */
    public static void clearData() {
        // Keeps the map instance and empties it, so later calls reload entries from the database
        // on demand.
        if (sMemoNameMap != null) {
            sMemoNameMap.clear();
        }
    }


    /**
     * 用过获取备注名称
     *
     * @param code 对方码
     */
    public static String getMemoName(String code) {
        // Returns "" rather than null for an empty code or an unknown user, so callers can
        // concatenate or display the result directly.
        if (TextUtils.isEmpty(code)) {
            return "";
        }

        initMap();

        // 在map中的话直接取出备注名
        User user = sMemoNameMap.get(code);
        if (user != null) {
            return user.getShowName();
        }

        // 在map中没有的话，去数据库获得通讯录的备注名
        User tempUser = BizFactory.getBizImpl(UserBizImpl.class).getMemoName(code);

        // A miss is not cached, so every lookup for an unknown code queries the database again.
        if (tempUser == null) {
            return "";
        } else {
            sMemoNameMap.put(code, tempUser);
            return tempUser.getShowName();
        }
    }

    /**
     * 获取备注名称，如果没有备注，则返回默认的名称
     *
     * @param defaultName 默认名称
     * @param code 对方码
     */
    public static String getMemoNameWithDefault(String defaultName, String code) {
        // An empty code returns defaultName.
        if (TextUtils.isEmpty(code)) {
            return defaultName;
        }

        initMap();

        String memoName = getMemoName(code);

        if (TextUtils.isEmpty(memoName)) {
            return defaultName;
        } else {
            return memoName;
        }

    }


    /**
     * Uses the same cache-then-database path as getMemoName, but returns the User and null where
     * getMemoName returns "".
     */
    public static User getUser(String code) {
        if (TextUtils.isEmpty(code)) {
            return null;
        }

        initMap();
        User user = sMemoNameMap.get(code);
        if (user != null) {
            return user;
        }

        User tempUser = BizFactory.getBizImpl(UserBizImpl.class).getMemoName(code);

        if (tempUser == null) {
            return null;
        } else {
            sMemoNameMap.put(code, tempUser);
            return tempUser;
        }
    }

    /**
     * Double-checked creation under the class lock, so racing first callers share one map.
     */
    private static void initMap() {
        if (sMemoNameMap == null) {
            synchronized (MemoNameMgr.class) {
                if (sMemoNameMap == null) {
                    sMemoNameMap = new ConcurrentHashMap<String, User>();
                }
            }
        }
    }


    /**
     * 修改用户信息
     */
    public static void modifyUserInfo(User user) {
        if (user == null) {
            return;
        }
        initMap();
        // ConcurrentHashMap rejects null keys, so a user whose getCode() is null makes this put
        // throw NullPointerException.
        sMemoNameMap.put(user.getCode(), user);
    }

    /**
     * 从数据库中刷新缓存中的备注名称和昵称
     */
    public static void refreshCacheUserListFromDB() {
        initMap();
        // putAll overwrites matching codes with fresh rows but never removes cached codes missing
        // from the result.
        Map<String, User> userMap = BizFactory.getBizImpl(UserBizImpl.class).queryUserMemoNameAndNicknameMap();
        if (userMap != null) {
            sMemoNameMap.putAll(userMap);
        }
    }

}
