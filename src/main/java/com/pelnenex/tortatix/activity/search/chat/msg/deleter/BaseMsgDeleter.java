/*
 * Shared deletion logic for chat message attachments: deleteChatMsg asks the subclass for the main
 * file path through getMainFilePath and deletes that file only when isFileInternal finds the app
 * directory in the path. The app directory is looked up once and cached in a static field that
 * every deleter shares.
 */
package com.pelnenex.tortatix.activity.search.chat.msg.deleter;

import android.text.TextUtils;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.utils.FileUtils;

public abstract class BaseMsgDeleter implements MsgDeleter {
    protected static final String TAG = "MsgDeleter";
    private static String innerDir = "";

    /**
     * app内部的文件或图片，防止误删外部文件
     *
     * @param file
     * @return
     */
    public static boolean isFileInternal(String file) {
        // An empty or null path counts as internal and returns true, so callers must test for
        // emptiness themselves before deleting.
        if (TextUtils.isEmpty(file)) {
            return true;
        }
        if (TextUtils.isEmpty(innerDir)) {
            innerDir = FileUtils.getDir(MyAppApplication.getContext()).getAbsolutePath();
        }
        // This matches a substring, not a prefix, so a path passes if it contains the directory
        // text anywhere.
        return file.contains(innerDir);
    }

    @Override
    public void deleteChatMsg(ChatMsg msg) {
        String mainFilePath = getMainFilePath(msg);
        if (TextUtils.isEmpty(mainFilePath)) {
            return;
        }
        if (isFileInternal(mainFilePath)) {
            FileUtils.deleteFileByPath(mainFilePath);
        }
    }

    @Override
    public String getPreviewFilePath(ChatMsg msg) {
        return null;
    }
}
