/*
 * Downloads the single voice-note file of an "audio" chat message during backup transfer, using
 * the chunked download in BaseMsgFileReader. buildChatFileNetData opens a one-file request unless
 * a finished local copy exists. Each response then goes through saveNetData to saveNetDataToDb,
 * which calls back into the index-0 path hooks here to find, record and finalize the file.
 */
package com.pelnenex.tortatix.backup.transport.engine.reader.msg;

import com.pelnenex.tortatix.backup.beans.ChatFileDataRequest;
import com.pelnenex.tortatix.backup.beans.ChatFileDataResponse;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.loader.FileDownloader;
import com.pelnenex.tortatix.utils.PalLog;

public class AudioMsgFileReader extends BaseMsgFileReader
{
    private static final String TAG = "AudioMsgFileReader";

    public AudioMsgFileReader()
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

        if (!"audio".equals(body.getType())) {
            PalLog.d(TAG, "buildChatFileNetData:type error!");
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
        return FileDownloader.getFilePath(getDownFileFoldDir("audio", ChatMsg.getRemoteCode(chatMsg)),
            chatMsg.getBody().getContent(), 5);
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
