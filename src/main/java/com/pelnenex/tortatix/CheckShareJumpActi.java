/*
 * Receives content shared from other apps, saves it as a share record in memory, then routes into
 * the app. onCreate passes the incoming intent to checkAndSaveIntentInfoToMemory. That method
 * reads the action, MIME type and text, takes either a single EXTRA_STREAM Uri or a list of them,
 * and resolves each one to a local file through getFileByUri. isTypeAndCountValid then accepts or
 * rejects the collected paths, and plain-text shares are kept whatever the file result. If the
 * save succeeds, the intent is forwarded to the launcher activity or the user-selection page,
 * depending on whether MainActivity is alive. The activity finishes itself on every path.
 */
package com.pelnenex.tortatix;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.photoselector.ui.PhotoSelectorActivity;
import com.pelnenex.tortatix.activity.MainActivity;
import com.pelnenex.tortatix.activity.SelectUserActivity;
import com.pelnenex.tortatix.config.ChannelSettings;
import com.pelnenex.tortatix.manager.ActivityMgr;
import com.pelnenex.tortatix.memory.ChatroomMemory;
import com.pelnenex.tortatix.memory.chat.ShareActivityMemory;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.FileTypeCheckUtil;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;
import com.pelnenex.tortatix.utils.UriUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享接收Activity,用于接收其他APP的分享，存储分享内容到内存
 */
public class CheckShareJumpActi extends Activity {
    private static final String TAG = "CheckShareJumpActi";

    /**
     * 检测Intent信息，并保存至内存中
     */
    private boolean checkAndSaveIntentInfoToMemory(Intent intent) {
        // A null intent saves nothing, so onCreate finishes straight away.
        if (intent == null) {
            PalLog.d(TAG, "checkAndSaveIntentInfoToMemory intent = null!");
            return false;
        }
        String action = intent.getAction();
        String type = intent.getType();
        String extraText = intent.getStringExtra(Intent.EXTRA_TEXT);
        PalLog.d(TAG, "checkAndSaveIntentInfoToMemory action=" + action +
                " type=" + type
        );
        Uri uri = null;
        ArrayList<Uri> uriList = null;
        // Any exception while reading the stream extras is only logged and leaves both uri and
        // uriList null. The list is read only when no single Uri was found.
        try {
            uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            if (uri == null) {
                uriList = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            }
        } catch (Exception e) {
            PalLog.e(TAG, StackTrace2StringUtil.getStackMsg(e));
        }

        // Only files that exist after resolution and have a non-empty absolute path are kept, so
        // URIs that cannot be resolved are dropped without notice.
        ArrayList<String> strList = new ArrayList<>();
        if (uri != null) {
            File file = getFileByUri(uri);
            if (FileUtils.isFileExists(file)) {
                String path = file.getAbsolutePath();
                if (!TextUtils.isEmpty(path)) {
                    strList.add(path);
                }
            }
        }
        if (uriList != null && uriList.size() > 0) {
            for (Uri mUri : uriList) {
                File file = getFileByUri(mUri);
                if (FileUtils.isFileExists(file)) {
                    String path = file.getAbsolutePath();
                    if (!TextUtils.isEmpty(path)) {
                        strList.add(path);
                    }
                }

            }
        }

        // A "text/plain" share is saved even with zero valid paths, for example a link shared with
        // no attachment. The file check still runs first and may show its toast.
        boolean saveToMemory = isTypeAndCountValid(strList) || TextUtils.equals(
                type, "text/plain");
        if (saveToMemory) {
            // The same Share object goes into both memories, and onCreate later clears the
            // ShareActivityMemory copy when MainActivity is already running.
            ChatroomMemory.Share share = new ChatroomMemory.Share(action, type, extraText, strList);
            ShareActivityMemory.getInstance().setShareEntity(share);
            ChatroomMemory.getInstance().setShareEntity(share);
        }
        return saveToMemory;
    }

    /**
     * Tries copyFileInHighVersionSdk first and falls back to uri2File only when the copy returns
     * null, so the result can still be null.
     */
    private File getFileByUri(Uri uri) {
        File file = UriUtils.copyFileInHighVersionSdk(uri);
        if (file == null) {
            file = UriUtils.uri2File(uri);
        } else {
            PalLog.d(TAG, "getFileByUri:copy already!");
        }
        return file;
    }

    /**
     * Rules: a null or empty list fails; if every path is an image, up to MAX_PHOTO_COUNT are
     * allowed; if any path is not an image, only one file is allowed. Example: three paths that
     * include one PDF give isAllPic false and size 3 > 1, so a toast is shown and false is
     * returned.
     */
    private boolean isTypeAndCountValid(List<String> paths) {
        if (!ListUtil.isListAvailable(paths)) {
            return false;
        }
        // The loop stops at the first non-image path.
        boolean isAllPic = true;
        for (String path : paths) {
            if (!FileTypeCheckUtil.isImageFromPath(path)) {
                isAllPic = false;
                break;
            }
        }
        if (isAllPic && paths.size() > PhotoSelectorActivity.MAX_PHOTO_COUNT) {
            CommonToast.showToast(R.string.share_check_tips_pic_outnumber);
            return false;
        }
        if (!isAllPic && paths.size() > 1) {
            CommonToast.showToast(R.string.share_check_tips_multi_file_type_limit);
            return false;
        }

        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PalLog.d(TAG, "onCreate:entry!");
        Intent intent = getIntent();
        boolean saveResult = checkAndSaveIntentInfoToMemory(intent);
        if (!saveResult) {
            finish();
            return;
        }
        // Without MainActivity in the stack, the original intent, extras included, is sent on to
        // the launcher activity with "not_check_restart" set to true. A new Bundle is created when
        // the intent has no extras.
        if (!ActivityMgr.getInstance().hasActi(MainActivity.class)) {
            intent.setClass(this, ChannelSettings.getLauncherActivityClass());
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putBoolean("not_check_restart", true);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            // 常规任务
            ShareActivityMemory.getInstance().setShareEntity(null);
            // The share is still held in ChatroomMemory for the selection page, because only the
            // ShareActivityMemory copy was cleared above.
            SelectUserActivity.gotoThisPage(this, null, 8);
        }
        // Finishing in both branches keeps this activity off the back stack.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause as well means the activity ends as soon as another screen covers it.
        finish();
    }
}
