package com.pelnenex.tortatix.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;

public class NougatTools {
    private static final int COMPAT_VERSION = 24;
    public static final String FILE_PROVIDER = ".fileProvider";
    private static final String TAG = "NougatTools";

    /**
     * Adds the read-grant flag and returns the same intent object, so calls can be chained.
     */
    public static Intent addIntentFlag(Intent it) {
        it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return it;
    }

    private static Uri forceGetFileUri(File file) {
        try {
            // Turns off the StrictMode check so a file:// URI can be handed out
            StrictMode.class.getDeclaredMethod("disableDeathOnFileUriExposure", new Class[0]).invoke(null, new Object[0]);
        } catch (Exception e) {
            // A failed reflective call is only logged, and the file URI is still returned.
            PalLog.e(TAG, Log.getStackTraceString(e));
        }
        // The absolute path is encoded into a file:// URI.
        return Uri.fromFile(file.getAbsoluteFile());
    }

    public static Intent formatCompatibleFileProviderIntent(Context context, File file, Intent intent, String type) {
        if (context == null || file == null || TextUtils.isEmpty(type)) {
            PalLog.d(TAG, "formatFileProviderIntent 参数为空");
            // A missing context, file or type yields null instead of the passed intent. The intent
            // itself is not checked.
            return null;
        }
        Uri uri = getCompatibleUri(context, file);
        if (uri == null) {
            PalLog.e(TAG, "getCompatibleUri:return null>error!");
            return intent;
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Each matching package is granted read and write access (3) to the uri.
        for (ResolveInfo resolveInfo : context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
            context.grantUriPermission(resolveInfo.activityInfo.packageName, uri, 3);
        }
        intent.setDataAndType(uri, type);
        return intent;
    }

    public static Intent formatFileProviderIntent(Context context, File file, Intent intent, String type) {
        if (context == null || file == null || TextUtils.isEmpty(type)) {
            PalLog.d(TAG, "formatFileProviderIntent 参数为空");
            return null;
        }
        // Only the grant flags are used here, with no per-package grantUriPermission calls.
        // getUriForFile throws IllegalArgumentException when the file lies outside the provider's
        // configured paths.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, type);
        return intent;
    }

    public static Intent formatFileProviderPicIntent(Context context, File file, Intent intent) {
        // There are no null checks here. The URI is granted to every matching package but never
        // attached to the intent, and only the read flag is added.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        for (ResolveInfo resolveInfo : context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
            context.grantUriPermission(resolveInfo.activityInfo.packageName, uri, 3);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public static Uri getCompatibleUri(Context context, File file) {
        if (context == null || file == null) {
            PalLog.d(TAG, "getCompatibleUri:参数为空");
            return null;
        }
        return getNougatUri(context, file);
    }

    public static Uri getCompatibleUriNew(Context context, File file, int version) {
        if (context == null) {
            PalLog.e(TAG, "getFileUri current activity is null.");
            return null;
        } else if (file == null || !file.exists()) {
            PalLog.e(TAG, "getFileUri file is null or not exists.");
            return null;
        } else {
            Uri uri = null;
            if (version == 3) {
                uri = getFileContentUri(context, file);
            }
            if (uri == null) {
                return forceGetFileUri(file);
            }
            return uri;
        }
    }

    private static Uri getFileContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        String[] selectionArgs = new String[]{filePath};
        // Matches the _data column against the absolute path, and the first row's _id is appended
        // to the external files URI. A null or empty cursor yields null.
        Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), new String[]{"_id"}, "_data=? ", selectionArgs, null);
        Uri result = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                result = MediaStore.Files.getContentUri("external", cursor.getInt(cursor.getColumnIndex("_id")));
            }
            cursor.close();
        }
        return result;
    }

    public static Uri getNougatUri(Context context, File file) {
        if (context != null && file != null) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        }
        PalLog.d(TAG, "getNougatUri 参数为空");
        return null;
    }
}
