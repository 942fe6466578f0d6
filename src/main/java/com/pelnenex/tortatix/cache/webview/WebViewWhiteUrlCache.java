/*
 * Stores a whitelist string per account code and environment in a file-backed ACache under the
 * white-url directory, with a ten-year save time. Callers pass the Context, which is used only to
 * locate that directory. Keys come from the account code given by the caller, not from any global
 * user state.
 */
package com.pelnenex.tortatix.cache.webview;

import android.content.Context;

import com.pelnenex.tortatix.cache.ACache;
import com.pelnenex.tortatix.repository.setting.DebugRepository;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import java.io.File;

/**
 * 白名单缓存
 */

public class WebViewWhiteUrlCache {

    private static final String TAG = "WebViewWhiteUrlCache";


    private static final String WHITE_FILE_NAME = "white_url";


    // 保存时间：十年（秒）
    private static final int SAVE_TIME = 60 * 60 * 24 * 365 * 10;

    private static File getFile(Context context){
        return FileUtils.getWhiteUrlDir(context);
    }

    public static void save(Context context, String accCode, String item) {
        // The value is saved as given, with no null or empty check. Save time 315,360,000 seconds
        // is ten years.
        ACache.get(getFile(context)).put(getFileName(accCode), item, SAVE_TIME);
    }

    public static String get(Context context, String accCode) {
        String item = null;
        try {
            // Any exception while reading is logged and null is returned.
            item = ACache.get(getFile(context)).getAsString(getFileName(accCode));
        } catch (Exception e) {
            PalLog.e(TAG, StackTrace2StringUtil.getStackMsg(e));
        }

        return item;
    }

    private static String getFileName(String accCode) {
        // The account code comes first: "A1" with environment value 2 gives "A1white_url2".
        return accCode + WHITE_FILE_NAME + DebugRepository.INSTANCE.getEnvironmentTypeWithInit();
    }
}
