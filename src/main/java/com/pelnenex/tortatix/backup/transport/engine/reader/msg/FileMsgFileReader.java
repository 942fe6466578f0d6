/*
 * Downloads the single attachment of a "file" chat message during backup, through the chunked
 * download in BaseMsgFileReader. buildChatFileNetData starts a one-file request unless a finished
 * copy already exists. saveNetData passes each response to saveNetDataToDb, which uses the index-0
 * hooks here to read and write the body's file path and to name the download target.
 */
package com.pelnenex.tortatix.backup.transport.engine.reader.msg;

import com.pelnenex.tortatix.backup.beans.ChatFileDataRequest;
import com.pelnenex.tortatix.backup.beans.ChatFileDataResponse;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.loader.FileDownloader;
import com.pelnenex.tortatix.utils.PalLog;

public class FileMsgFileReader extends BaseMsgFileReader
{
    private static final String TAG = "FileMsgFileReader";

    public FileMsgFileReader()
    {
        mTAG = TAG;
    }

    @Override
    public ChatFileDataRequest buildChatFileNetData(ChatMsg chatMsg)
    {
        ChatMsg.Body body = chatMsg.getBody();

        if (body == null) {
            PalLog.d(TAG, "buildChatFileNetData:body is null>error!");
            return null;
        }

        if (!"file".equals(body.getType())) {
            PalLog.d(TAG, "buildChatFileNetData:subtype error!");
            return null;
        }

        String filePath = body.getReplacedFilePath();

        if (isLocalFileDownloaded(filePath)) {
            PalLog.d(TAG, "buildChatFileNetData:file existed!");
            return null;
        }

        return createChatFileNetData(1, 0, filePath, chatMsg);
    }

    @Override
    String createLocalFilePath(int index, ChatMsg chatMsg)
    {
        return FileDownloader.getFilePath(getDownFileFoldDir("file", ChatMsg.getRemoteCode(chatMsg)),
                getImageDownLoadFileName("", chatMsg.getBody().getFname(),
                        chatMsg.getBody().getFtype()), 1);
    }

    @Override
    public String getLocalFilePath(int index, ChatMsg chatMsg)
    {
        if (index == 0) {
            return chatMsg.getBody().getReplacedFilePath();
        }

        return null;
    }

    @Override
    void saveLocalFilePath(int index, ChatMsg chatMsg, String filePath)
    {
        if (index == 0) {
            chatMsg.getBody().setFilePath(filePath);
        }
    }

    @Override
    public ChatFileDataRequest saveNetData(ChatMsg chatMsg, ChatFileDataResponse chatFileDataResponse)
    {
        return saveNetDataToDb(chatFileDataResponse.getFileIndex(), chatMsg, chatFileDataResponse);
    }
}
