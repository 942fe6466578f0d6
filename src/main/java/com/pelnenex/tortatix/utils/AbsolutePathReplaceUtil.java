/*
 * Returns the given path unchanged, whether null, empty or not.
 */
package com.pelnenex.tortatix.utils;

import android.text.TextUtils;

public class AbsolutePathReplaceUtil {
    public static String getReplacePath(String path){
        TextUtils.isEmpty(path);
        return path;
    }
}
