/*
 * Caches avatar image URLs as plain strings in the application's default ACache. Key prefixes keep
 * user entries and group entries apart. The typed save methods add the prefix and skip empty URLs,
 * then delegate to the generic save and readString.
 */
package com.pelnenex.tortatix.cache.model;

import android.text.TextUtils;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.cache.ACache;

public class ImageUrlCache {
    public static final String GROUP_HEAD_PREFIX = "group_head_";
    public static final String USER_HEAD_PREFIX = "user_head_";

    public static void save(String id, String imageUrl) {
        // The id is used as the raw key and nothing is checked here, unlike the typed save
        // methods.
        ACache.get(MyAppApplication.getContext()).put(id, imageUrl);
    }

    public static String readString(String id) {
        return ACache.get(MyAppApplication.getContext()).getAsString(id);
    }


    // userHead Cache

    public static void saveUserHead(String code, String imageUrl) {
        // Null or empty URLs are dropped, so a previously cached avatar URL is never overwritten
        // with nothing.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        save(USER_HEAD_PREFIX + code, imageUrl);
    }


    public static String readUserHead(String code) {
        // Code "42" is looked up under "user_head_42".
        return readString(USER_HEAD_PREFIX + code);
    }


    // groupHead Cache
    public static void saveGroupHead(String groupId, String groupImageUrl) {
        if (TextUtils.isEmpty(groupImageUrl)) {
            return;
        }
        // Because of the prefix, a group id equal to some user code still maps to its own key,
        // such as "group_head_42".
        save(GROUP_HEAD_PREFIX + groupId, groupImageUrl);
    }

    public static String readGroupHead(String groupId) {
        return readString(GROUP_HEAD_PREFIX + groupId);
    }
}
