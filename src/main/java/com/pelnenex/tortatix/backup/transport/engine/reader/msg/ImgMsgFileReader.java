/*
 * Downloads an "img" chat message's image during backup: the compressed copy at index 0, and the
 * original at index 1 when the body's org flag is ORG_YES. buildChatFileNetData picks the first
 * index not yet finished and requests that file. saveNetDataToDb moves from index 0 to 1 when
 * fileCount is 2. The index hooks map 0 to the body's file path and 1 to its original-image path.
 */
package com.pelnenex.tortatix.backup.transport.engine.reader.msg;

import com.pelnenex.tortatix.backup.beans.ChatFileDataRequest;
import com.pelnenex.tortatix.backup.beans.ChatFileDataResponse;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.loader.FileDownloader;
import com.pelnenex.tortatix.utils.PalLog;

public class ImgMsgFileReader extends BaseMsgFileReader
{
    private static final String TAG = "ImgMsgFileReader";

    /**
     * File index constants shared by buildChatFileNetData, the path hooks and the fileIndex values
     * that come back in responses.
     */
    private static final int IMG_COMPRESS_INDEX = 0;
    private static final int IMG_ORIGIN_INDEX = 1;

    public ImgMsgFileReader()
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

        if (!"img".equals(body.getType())) {
            PalLog.d(TAG, "buildChatFileNetData:subtype error!");
            return null;
        }

        boolean needSaveOrg = body.getOrg() == ChatMsg.ORG_YES;
        // Two files when the original is wanted, so after the compressed copy finishes,
        // saveNetDataToDb continues with index 1.
        int fileTotal = needSaveOrg ? 2 : 1;
        int fileIndex = 0;
        String filePath = body.getReplacedFilePath();

        // If the compressed copy is done and no original is wanted, there is nothing to fetch.
        // Otherwise the original is checked next, and only if it is also done does the method
        // return null.
        if (isLocalFileDownloaded(filePath)) {
            if (!needSaveOrg) {
                PalLog.d(TAG, "buildChatFileNetData:file existed!");
                return null;
            }
            fileIndex = IMG_ORIGIN_INDEX;
            filePath = body.getReplacedOriginImagePath();

            if (isLocalFileDownloaded(filePath)) {
                PalLog.d(TAG, "buildChatFileNetData:org img file existed!");
                return null;
            }
        }

        return createChatFileNetData(fileTotal, fileIndex, filePath, chatMsg);
    }

    @Override
    String createLocalFilePath(int index, ChatMsg chatMsg)
    {
        return FileDownloader.getFilePath(getDownFileFoldDir("img", ChatMsg.getRemoteCode(chatMsg)),
                getImageDownLoadFileName("", chatMsg.getBody().getFname() + ((index == IMG_ORIGIN_INDEX) ? "_org" : ""), chatMsg.getBody().getFtype()), 2);
    }

    @Override
    public String getLocalFilePath(int index, ChatMsg chatMsg)
    {
        if (index == IMG_COMPRESS_INDEX) {
            return chatMsg.getBody().getReplacedFilePath();
        }

        // Any index other than 0 or 1 gives null, and saveLocalFilePath ignores it.
        if (index == IMG_ORIGIN_INDEX) {
            return chatMsg.getBody().getReplacedOriginImagePath();
        }

        return null;
    }

    @Override
    void saveLocalFilePath(int index, ChatMsg chatMsg, String filePath)
    {
        if (index == IMG_COMPRESS_INDEX) {
            chatMsg.getBody().setFilePath(filePath);
        } else if (index == IMG_ORIGIN_INDEX) {
            chatMsg.getBody().setOriginImagePath(filePath);
        }
    }

    @Override
    public ChatFileDataRequest saveNetData(ChatMsg chatMsg, ChatFileDataResponse chatFileDataResponse)
    {
        return saveNetDataToDb(chatFileDataResponse.getFileIndex(), chatMsg, chatFileDataResponse);
    }
}
