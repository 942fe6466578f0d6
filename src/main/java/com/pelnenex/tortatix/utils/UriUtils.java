package com.pelnenex.tortatix.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import com.pelnenex.tortatix.MyAppApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked or shared Uri into a File the app can read.
 */
public class UriUtils {
    private static final String TAG = "UriUtils";
    private static final String COPY_DIR = "uri_copy";

    /** The file behind the Uri if it can be read directly, else a copy in the app's cache. */
    public static File uri2File(Uri uri) {
        File file = uri2FileReal(uri);
        if (file != null && file.canRead()) {
            return file;
        }
        return copyToDir(uri, new File(MyAppApplication.getContext().getCacheDir(), COPY_DIR));
    }

    /** Like uri2File, but a copy is made into dir. */
    public static File uri2File(Uri uri, File dir) {
        File file = uri2FileReal(uri);
        if (file != null && file.canRead()) {
            return file;
        }
        return copyToDir(uri, dir);
    }

    /** The file system path behind a file:// or media content:// Uri, without copying; null when unknown. */
    public static File uri2FileReal(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath() == null ? null : new File(uri.getPath());
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Context context = MyAppApplication.getContext();
            try (Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    String path = index >= 0 ? cursor.getString(index) : null;
                    if (!TextUtils.isEmpty(path)) {
                        return new File(path);
                    }
                }
            } catch (Exception e) {
                PalLog.d(TAG, "uri2FileReal:" + e);
            }
        }
        return null;
    }

    /**
     * From Android 10 on, other apps' files can't be read by path, so a content Uri is copied into
     * the app's cache. Returns null on older versions or for other Uris.
     */
    public static File copyFileInHighVersionSdk(Uri uri) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || uri == null
                || !ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        return copyToDir(uri, new File(MyAppApplication.getContext().getCacheDir(), COPY_DIR));
    }

    private static File copyToDir(Uri uri, File dir) {
        if (uri == null) {
            return null;
        }
        Context context = MyAppApplication.getContext();
        String name = queryDisplayName(context, uri);
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        if (TextUtils.isEmpty(name)) {
            name = String.valueOf(System.currentTimeMillis());
        }
        name = name.replace('/', '_');
        dir.mkdirs();
        File dest = new File(dir, name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(dest)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            return dest;
        } catch (Exception e) {
            PalLog.e(TAG, "copyToDir:" + StackTrace2StringUtil.getStackMsg(e));
            return null;
        }
    }

    private static String queryDisplayName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            PalLog.d(TAG, "queryDisplayName:" + e);
        }
        return null;
    }
}
