/*
 * Handles long-text chat messages for backup transfer: it decides whether a message's text file
 * still has to be fetched, builds the request for it and maps the message to its local file path.
 * buildChatFileNetData filters messages and hands the rest to the base class's
 * createChatFileNetData, while saveNetData passes each response, with the response's file index,
 * to saveNetDataToDb.
 */
package com.pelnenex.tortatix.backup.transport.engine.reader.msg;

import android.text.TextUtils;

import com.pelnenex.tortatix.backup.beans.ChatFileDataRequest;
import com.pelnenex.tortatix.backup.beans.ChatFileDataResponse;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.loader.FileDownloader;
import com.pelnenex.tortatix.utils.PalLog;

import java.io.File;

public class TxtMsgFileReader extends BaseMsgFileReader {

    private static final String TAG = "TxtMsgFileReader";

    public TxtMsgFileReader() {
        mTAG = TAG;
    }


    @Override
    public ChatFileDataRequest buildChatFileNetData(ChatMsg chatMsg) {
        ChatMsg.Body body = chatMsg.getBody();
        if (body == null) {
            PalLog.d(TAG, "buildChatFileNetData:body is null>error!");
            return null;
        }

        // Only the "longtxt" subtype is handled; a text message with any other subtype produces no
        // request.
        if (!"longtxt".equals(body.getSubtype())) {
            PalLog.d(TAG, "buildChatFileNetData:subtype error!");
            return null;
        }

        String filePath = body.getReplacedFilePath();
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            // A file that already exists and is not a temporary file needs no transfer, so null is
            // returned; an empty path skips this check and still builds a request.
            if (file.exists() && !isTempFile(filePath)) {
                PalLog.d(TAG, "buildChatFileNetData:file existed!");
                return null;
            }
        }

        return createChatFileNetData(1, 0, filePath, chatMsg);
    }

    @Override
    String createLocalFilePath(int fileIndex, ChatMsg msg) {
        // The directory depends on the subtype and the message's remote code, and the file name
        // comes from the body's details; fileIndex is not used here.
        String dirPath = getDownFileFoldDir(msg.getBody().getSubtype(), ChatMsg.getRemoteCode(msg));
        String fileNameMD5 = msg.getBody().getDetails();
        int endType = 4;
        return FileDownloader.getFilePath(dirPath, fileNameMD5, endType);
    }

    @Override
    public String getLocalFilePath(int fileIndex, ChatMsg msg) {
        return msg.getBody().getReplacedFilePath();
    }

    @Override
    void saveLocalFilePath(int fileIndex, ChatMsg msg, String filePath) {
        msg.getBody().setFilePath(filePath);
    }

    @Override
    public ChatFileDataRequest saveNetData(ChatMsg chatMsg, ChatFileDataResponse chatFileNetResponse) {
        return saveNetDataToDb(chatFileNetResponse.getFileIndex(), chatMsg, chatFileNetResponse);
    }

}
