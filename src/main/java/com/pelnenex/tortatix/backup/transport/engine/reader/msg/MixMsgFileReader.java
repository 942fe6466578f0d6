/*
 * Downloads the image part of a "mix" chat message during backup. Only the first mix entry whose
 * type is "image" is handled, as file 0 of 1. Each path hook looks up that entry again through
 * getImgMix and reads or writes its file path, so the entry list should not change between chunks.
 * saveNetDataToDb drives the chunked transfer through these hooks.
 */
package com.pelnenex.tortatix.backup.transport.engine.reader.msg;

import com.pelnenex.tortatix.backup.beans.ChatFileDataRequest;
import com.pelnenex.tortatix.backup.beans.ChatFileDataResponse;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.loader.FileDownloader;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.List;

public class MixMsgFileReader extends BaseMsgFileReader
{
    private static final String TAG = "MixMsgFileReader";

    public MixMsgFileReader()
    {
        mTAG = TAG;
    }

    /**
     * Returns the first entry with type "image", or null when the body is missing, the list is not
     * available, or no entry matches. Later image entries are never used.
     */
    private ChatMsg.Body.Mix getImgMix(ChatMsg chatMsg)
    {
        ChatMsg.Body body = chatMsg.getBody();

        if (body == null) {
            return null;
        }

        List<ChatMsg.Body.Mix> mixList = body.getMixList();

        if (!ListUtil.isListAvailable(mixList)) {
            return null;
        }

        for (int i = 0; i < mixList.size(); i++) {
            ChatMsg.Body.Mix mix = mixList.get(i);
            if ("image".equals(mix.getMixType())) {
                return mix;
            }
        }

        return null;
    }

    @Override
    public ChatFileDataRequest buildChatFileNetData(ChatMsg chatMsg)
    {
        ChatMsg.Body body = chatMsg.getBody();

        if (body == null) {
            PalLog.e(TAG, "buildChatFileNetData:body is null>error!");
            return null;
        }

        if (!"mix".equals(body.getType())) {
            PalLog.e(TAG, "buildChatFileNetData:type error!");
            return null;
        }

        // A mix message without an image entry has nothing to download, so no request is built.
        ChatMsg.Body.Mix mix = getImgMix(chatMsg);

        if (mix == null) {
            PalLog.e(TAG, "buildChatFileNetData:mix is null error!");
            return null;
        }

        String filePath = mix.getReplacedFilePath();

        if (isLocalFileDownloaded(filePath)) {
            PalLog.d(TAG, "buildChatFileNetData:file existed!");
            return null;
        }

        return createChatFileNetData(1, 0, filePath, chatMsg);
    }

    @Override
    String createLocalFilePath(int index, ChatMsg chatMsg)
    {
        ChatMsg.Body.Mix mix = getImgMix(chatMsg);

        if (mix == null) {
            PalLog.e(TAG, "saveLocalFilePath:mix is null error!");
            return "";
        }

        return FileDownloader.getFilePath(getDownFileFoldDir("mix", ChatMsg.getRemoteCode(chatMsg)),
                FileUtils.getFileName(mix.getContent()), 2);
    }

    @Override
    public String getLocalFilePath(int index, ChatMsg chatMsg)
    {
        if (index == 0) {
            ChatMsg.Body.Mix mix = getImgMix(chatMsg);

            if (mix == null) {
                PalLog.e(TAG, "getLocalFilePath:mix is null error!");
                return null;
            }

            return mix.getReplacedFilePath();
        }

        return null;
    }

    @Override
    void saveLocalFilePath(int index, ChatMsg chatMsg, String filePath)
    {
        if (index == 0) {
            ChatMsg.Body.Mix mix = getImgMix(chatMsg);

            if (mix == null) {
                PalLog.e(TAG, "saveLocalFilePath:mix is null error!");
                return;
            }

            mix.setFilePath(filePath);
        }
    }

    @Override
    public ChatFileDataRequest saveNetData(ChatMsg chatMsg, ChatFileDataResponse chatFileDataResponse)
    {
        return saveNetDataToDb(chatFileDataResponse.getFileIndex(), chatMsg, chatFileDataResponse);
    }
}
