/*
 * Counts the '@' characters in a string and returns that count minus one. So "a@b@c" gives 1, a
 * single '@' gives 0, and text with no '@', empty text or null gives -1.
 */
package com.pelnenex.tortatix.utils;

import org.apache.commons.lang3.StringUtils;

public class RemindUserUtils {
    private static final String TAG = "RemindUserUtils";

    public static int getLastAtIndex(String content) {

        if (StringUtils.isEmpty(content)) {
            PalLog.e(TAG, "getLastAtIndex: content is null>error!");
            return -1;
        }
        int atSize = -1;
        for (int i = 0; i < content.length(); i++) {
            char c = content.charAt(i);
            if (c == '@') {
                atSize++;
            }
        }
        return atSize;
    }
}
