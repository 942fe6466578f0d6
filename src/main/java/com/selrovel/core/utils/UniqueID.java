package com.selrovel.core.utils;

import android.content.Context;

import java.util.UUID;

public class UniqueID {

    /**
     * A new random id of lower-case hex digits; length is its number of characters, at most 32.
     */
    public static String getId(Context context, String length) {
        return UUID.randomUUID().toString().replace("-", "").substring(0, Integer.parseInt(length));
    }
}
