/*
 * Downloads a "mov" chat message's two files during backup: the preview image at index 0 and the
 * video at index 1. buildChatFileNetData always announces two files and starts at the first one
 * not yet finished. saveNetDataToDb moves from the preview to the video. The path hooks map index
 * 0 to the body's local preview path and index 1 to its file path.
 */
package com.pelnenex.tortatix.backup.transport.engine.reader.msg;

import com.pelnenex.tortatix.backup.beans.ChatFileDataRequest;
import com.pelnenex.tortatix.backup.beans.ChatFileDataResponse;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.loader.FileDownloader;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.PalLog;

public class MovMsgFileReader extends BaseMsgFileReader
{
    private static final String TAG = "MovMsgFileReader";

    /**
     * Index order matters: the preview is fetched before the video, and fileCount is fixed at 2.
     */
    private static final int MOV_PREVIEW_IMG_INDEX = 0;
    private static final int MOV_FILE_INDEX = 1;

    public MovMsgFileReader()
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

        if (!"mov".equals(body.getType())) {
            PalLog.d(TAG, "buildChatFileNetData:type error!");
            return null;
        }

        // A finished preview moves the start to the video; if both are finished, no request is
        // built.
        String filePath = body.getLocalPreviewImageUrl();
        int fileIndex = 0;

        if (isLocalFileDownloaded(filePath)) {
            fileIndex = MOV_FILE_INDEX;
            filePath = body.getReplacedFilePath();

            if (isLocalFileDownloaded(filePath)) {
                PalLog.d(TAG, "buildChatFileNetData:org img file existed!");
                return null;
            }
        }

        // fileIndex is 0 or 1 here, so a request starting at the video still reports fileCount 2
        // and stops after it.
        return createChatFileNetData(2, fileIndex, filePath, chatMsg);
    }

    @Override
    protected String createLocalFilePath(int index, ChatMsg chatMsg)
    {
        if (index == MOV_PREVIEW_IMG_INDEX) {
            return FileDownloader.getFilePath(getDownFileFoldDir("img", ChatMsg.getRemoteCode(chatMsg)),
                chatMsg.getBody().getPreviewimageurl(), 2);
        }

        if (MOV_FILE_INDEX == index) {
            return FileDownloader.getFilePath(FileUtils.getFolderChatVideoWithChatRoom(ChatMsg.getRemoteCode(chatMsg)),
                chatMsg.getBody().getContent(), 3);
        }

        return "";
    }

    @Override
    public String getLocalFilePath(int index, ChatMsg chatMsg)
    {
        if (index == MOV_PREVIEW_IMG_INDEX) {
            return chatMsg.getBody().getLocalPreviewImageUrl();
        }

        if (index == MOV_FILE_INDEX) {
            return chatMsg.getBody().getReplacedFilePath();
        }

        return null;
    }

    @Override
    void saveLocalFilePath(int index, ChatMsg chatMsg, String filePath)
    {
        if (index == MOV_PREVIEW_IMG_INDEX) {
            chatMsg.getBody().setLocalPreviewImageUrl(filePath);
        } else if (index == MOV_FILE_INDEX) {
            chatMsg.getBody().setFilePath(filePath);
        }
    }

    @Override
    public ChatFileDataRequest saveNetData(ChatMsg chatMsg, ChatFileDataResponse chatFileDataResponse)
    {
        return saveNetDataToDb(chatFileDataResponse.getFileIndex(), chatMsg, chatFileDataResponse);
    }
}
