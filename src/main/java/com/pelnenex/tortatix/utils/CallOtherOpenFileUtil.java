package com.pelnenex.tortatix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * Opens a local file in another app that handles its kind.
 */
public class CallOtherOpenFileUtil {
    private static final String TAG = "CallOtherOpenFileUtil";

    /** MIME type from the name's extension; the wildcard type when unknown. */
    public static String getMIMEType(String fileName) {
        String type = FileTypeCheckUtil.getFileType(fileName);
        String mime = TextUtils.isEmpty(type) ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(type);
        return mime == null ? "*/*" : mime;
    }

    /** Offers the file to the apps that can view it; fileName (its shown name) gives the type. */
    public static void openFile(Context context, File file, String fileName) {
        if (context == null || file == null || !file.exists()) {
            PalLog.d(TAG, "openFile: no file");
            return;
        }
        String mime = getMIMEType(TextUtils.isEmpty(fileName) ? file.getName() : fileName);
        Intent intent = NougatTools.formatCompatibleFileProviderIntent(context, file, new Intent(Intent.ACTION_VIEW), mime);
        if (intent == null) {
            return;
        }
        Intent chooser = Intent.createChooser(intent, fileName);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
        } catch (Exception e) {
            PalLog.e(TAG, "openFile:" + StackTrace2StringUtil.getStackMsg(e));
        }
    }
}
