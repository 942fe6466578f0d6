/*
 * Implements the resumable, chunked download of a chat message's attached files during backup. A
 * subclass's buildChatFileNetData calls createChatFileNetData for the first request. Each response
 * then goes to saveNetDataToDb, which checks the MD5, appends the bytes to a temp file, and
 * returns the next request or null to stop. Subclasses map each file index to a body field through
 * getLocalFilePath, saveLocalFilePath and createLocalFilePath. A file being downloaded is stored
 * as its target path plus TEMP_FILE_SUFFIX. It is renamed to the real path when finished, and the
 * message is then saved in the background. MD5 retries are counted in a map shared through
 * BackupDataCache.
 */
package com.pelnenex.tortatix.backup.transport.engine.reader.msg;

import android.text.TextUtils;

import com.pelnenex.tortatix.backup.BackupDataCache;
import com.pelnenex.tortatix.backup.beans.ChatFileDataRequest;
import com.pelnenex.tortatix.backup.beans.ChatFileDataResponse;
import com.pelnenex.tortatix.backup.beans.base.BaseDataRequest;
import com.pelnenex.tortatix.backup.tool.BackupFileTools;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.impl.ChatDaoImpl;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Task;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public abstract class BaseMsgFileReader implements MsgFileReader
{
    /**
     * Appended with no separator, e.g. "a.mp3" becomes "a.mp3temp_back_file"; isTempFile and
     * saveTempToReal both depend on this exact text.
     */
    protected static final String TEMP_FILE_SUFFIX = "temp_back_file";//备份文件，用于记录临时文件
    /**
     * Log tag; each subclass constructor sets it to its own TAG.
     */
    protected String mTAG = "";

    /**
     * Builds a request for one file of the message: chatType is 1 for troop messages and 0
     * otherwise, and len is always 1 MiB.
     */
    protected ChatFileDataRequest createChatFileNetData(int fileCount, int fileIndex, String filePath, ChatMsg chatMsg)
    {
        ChatFileDataRequest chatFileDataRequest = new ChatFileDataRequest();
        chatFileDataRequest.setRoomId(ChatMsg.getRemoteCode(chatMsg));
        chatFileDataRequest.setChatType(ChatMsg.isTroopMsg(chatMsg) ? 1 : 0);
        chatFileDataRequest.setMsgId(chatMsg.getId());

        chatFileDataRequest.setFileCount(fileCount);
        chatFileDataRequest.setFileIndex(fileIndex);

        long start = 0;

        // Resumes a partial download: if the stored path is a temp file of 3,145,728 bytes, start
        // becomes 3145728. If the file does not exist, File.length() gives 0, so the download
        // restarts.
        if (isTempFile(filePath)) {
            File file = new File(filePath);
            start = file.length();
        }

        chatFileDataRequest.setStart(start);
        int len = 1024 * 1024; // 1M
        chatFileDataRequest.setLen(len);

        return chatFileDataRequest;
    }

    protected boolean isTempFile(String filePath)
    {
        return filePath != null && filePath.endsWith(TEMP_FILE_SUFFIX);
    }

    abstract String createLocalFilePath(int index, ChatMsg chatMsg);

    /**
     * Maps a type tag to its folder. "img" and "mix" share the room's image folder, and "audio"
     * and "longtxt" folders do not depend on the room. Unknown tags give "".
     */
    protected String getDownFileFoldDir(String fileType, String remoteCode)
    {
        if ("img".equals(fileType) || "mix".equals(fileType)) {
            return FileUtils.getFolderChatImageWithChatRoom(remoteCode);
        }

        if ("audio".equals(fileType)) {
            return FileUtils.getFolderChatAudio();
        }

        if ("file".equals(fileType)) {
            return FileUtils.getFolderChatFileWithChatRoom(remoteCode);
        }

        if ("mov".equals(fileType)) {
            return FileUtils.getFolderChatVideoWithChatRoom(remoteCode);
        }

        if ("longtxt".equals(fileType)) {
            return FileUtils.getFolderLongText();
        }

        return "";
    }

    /**
     * Uses the name's own extension when it has one; otherwise it uses the lowercased
     * fileExtension, or "png" if that is empty. For example, "photo.JPG" becomes "photo" plus the
     * current millisecond time plus ".JPG", and an empty name becomes the millisecond time plus
     * ".png".
     */
    protected String getImageDownLoadFileName(String filePrefix, String fileName, String fileExtension)
    {
        String fileType = "png";
        if (!StringUtils.isEmpty(fileExtension)) {
            fileType = fileExtension.toLowerCase();
        }

        if (StringUtils.isEmpty(fileName)) {
            fileName = getDownLoadFileTime() + "." + fileType;
            return fileName;
        } else {
            String endNmae = FileUtils.getExtensionName(fileName);

            if (!TextUtils.isEmpty(endNmae)) {
                fileType = endNmae;
            }

            fileName = FileUtils.getFileNameNoEx(fileName) + getDownLoadFileTime() + "." + fileType;
        }

        return fileName;
    }

    private long getDownLoadFileTime()
    {
        return System.currentTimeMillis();
    }

    /**
     * Accepts a path only if, after canonical resolution (which removes ".." and symlinks), it
     * starts with one of the chat folders followed by a separator. An IOException counts as
     * outside.
     */
    private boolean isInsideDownloadFolder(String filePath, ChatMsg chatMsg)
    {
        String remoteCode = ChatMsg.getRemoteCode(chatMsg);
        // "mix" is not listed because it resolves to the same folder as "img".
        String[] fileTypes = {"img", "audio", "file", "mov", "longtxt"};

        try {
            String canonicalPath = new File(filePath).getCanonicalPath();

            for (String fileType : fileTypes) {
                String folder = getDownFileFoldDir(fileType, remoteCode);

                if (TextUtils.isEmpty(folder)) {
                    continue;
                }

                String canonicalFolder = new File(folder).getCanonicalPath();
                // The trailing separator stops a sibling folder such as ".../audio2" from matching
                // ".../audio".
                String prefix = canonicalFolder.endsWith(File.separator) ? canonicalFolder : canonicalFolder + File.separator;

                if (canonicalPath.startsWith(prefix)) {
                    return true;
                }
            }
        } catch (IOException e) {
            PalLog.e(mTAG, "isInsideDownloadFolder:" + e.getMessage());
        }

        return false;
    }

    public abstract String getLocalFilePath(int index, ChatMsg chatMsg);

    /**
     * Counts as downloaded only a non-empty path that exists and is not a temp file, so a partial
     * download is resumed rather than skipped.
     */
    protected boolean isLocalFileDownloaded(String filePath)
    {
        return !TextUtils.isEmpty(filePath) && new File(filePath).exists() && !isTempFile(filePath);
    }

    abstract void saveLocalFilePath(int index, ChatMsg chatMsg, String filePath);

    /**
     * Returns the next request to send, or null to stop. The parameter fileIndex is the file index
     * that the response belongs to.
     */
    protected ChatFileDataRequest saveNetDataToDb(int fileIndex, final ChatMsg chatMsg, ChatFileDataResponse chatFileDataResponse)
    {
        PalLog.d(mTAG, "saveNetDataToDb:type=" + chatMsg.getBody().getType());

        // A response for another message is dropped, and the transfer for this message stops.
        if (!chatMsg.getId().equals(chatFileDataResponse.getMsgId())) {
            PalLog.e(mTAG, "saveNetDataToDb:msg id not equal! chatMsg.getId()=" + chatMsg.getId() +
                    " chatFileDataResponse.getId=" + chatFileDataResponse.getMsgId());
            return null;
        }

        ChatMsg.Body body = chatMsg.getBody();

        if (body == null) {
            PalLog.d(mTAG, "saveNetDataToDb:body is null>error!");
            return null;
        }

        // An empty chunk skips the write step and only moves on to the finish check or the next
        // offset.
        if (chatFileDataResponse.getDataLen() > 0) {
            if (!chatFileDataResponse.isReceiveDataMd5Right()) {
                PalLog.e(mTAG, "saveNetDataToDb:MD5 error!");

                // The continue request built from this response is the map key, so repeated
                // failures of the same chunk find and count the same entry.
                Map<BaseDataRequest, BaseDataRequest> sReceiveResponseTimesMap = BackupDataCache.getInstance().getRepeatRequestMap();

                BaseDataRequest createDataContinue = chatFileDataResponse.createRequestContinue();
                BaseDataRequest receiveDataContinue = sReceiveResponseTimesMap.get(createDataContinue);

                if (receiveDataContinue == null) {
                    sReceiveResponseTimesMap.put(createDataContinue, createDataContinue);
                    receiveDataContinue = createDataContinue;
                }

                // Below the limit, the same stored request is sent again; once over it, this file
                // is given up and the next one, if any, is requested.
                if (!receiveDataContinue.isReceiveResponseTimesOverMax()) {
                    receiveDataContinue.receiveResponseTimesPlus();
                    PalLog.d(mTAG, "dealDbFileData: 未到达最大请求次数，再次发起请求：" + receiveDataContinue);
                    return (ChatFileDataRequest) receiveDataContinue;
                }

                if (fileIndex + 1 >= chatFileDataResponse.getFileCount()) {
                    return null;
                } else {
                    ChatFileDataRequest chatFileDataRequest = (ChatFileDataRequest) chatFileDataResponse.createRequestContinue();
                    chatFileDataRequest.setFileIndex(chatFileDataResponse.getFileIndex() + 1);
                    chatFileDataRequest.setStart(0);
                    return chatFileDataRequest;
                }
            }

            String filePath = getLocalFilePath(fileIndex, chatMsg);
            String tempFilePath;

            // Reuses the temp file already recorded on the body only when it still exists.
            // Otherwise a new target path plus the suffix is used.
            if (isTempFile(filePath) && !TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
                tempFilePath = filePath;
            } else {
                tempFilePath = createLocalFilePath(fileIndex, chatMsg) + TEMP_FILE_SUFFIX;
            }

            if (!isInsideDownloadFolder(tempFilePath, chatMsg)) {
                PalLog.e(mTAG, "saveNetDataToDb:file path out of download folder! path=" + tempFilePath);
                return null;
            }

            // Each chunk is written to the same temp file whose length createChatFileNetData later
            // reads as the resume offset.
            boolean isSaveResult = BackupFileTools.saveByteArrToFile(new File(tempFilePath), chatFileDataResponse.getFileData(),
                true);
            PalLog.d(mTAG, "saveNetDataToDb:saveResult=" + isSaveResult);

            if (!isSaveResult) {
                PalLog.e(mTAG, "saveNetDataToDb:save data to file failed! path=" + tempFilePath);
                return null;
            }

            // Records the temp path on the in-memory message so the next chunk and the finish step
            // find it; the database is written only after the rename.
            saveLocalFilePath(fileIndex, chatMsg, tempFilePath);
        }

        if (chatFileDataResponse.isReceiveFileFinished()) {
            // Reads back the path just recorded and renames it. If the rename fails, the body
            // keeps the temp path and nothing is saved to the database.
            String filePath = getLocalFilePath(fileIndex, chatMsg);
            String realFilePath = saveTempToReal(filePath);
            PalLog.e(mTAG, "saveNetDataToDb:realPath=" + realFilePath);

            if (!TextUtils.isEmpty(realFilePath)) {
                saveLocalFilePath(fileIndex, chatMsg, realFilePath);
                // Persists the message on a background thread; this method returns the next
                // request without waiting for the save.
                Task.call(() -> {
                    DaoFactory.getDaoImpl(ChatDaoImpl.class).saveOrUpdateChatMsg(ChatMsg.isTroopMsg(chatMsg), ChatMsg.getRemoteCode(chatMsg), chatMsg);
                    return null;
                }, Task.BACKGROUND_EXECUTOR);
            }

            // Moves to the next file from offset 0 or stops; for example, with fileCount 2, index
            // 0 leads to index 1, and index 1 stops.
            if (fileIndex + 1 >= chatFileDataResponse.getFileCount()) {
                PalLog.e(mTAG, "saveNetDataToDb:file save finished!!");
                return null;
            } else {
                ChatFileDataRequest chatFileDataRequest = (ChatFileDataRequest) chatFileDataResponse.createRequestContinue();
                chatFileDataRequest.setFileIndex(chatFileDataResponse.getFileIndex() + 1);
                chatFileDataRequest.setStart(0);
                return chatFileDataRequest;
            }
        }

        ChatFileDataRequest chatFileDataRequest = (ChatFileDataRequest) chatFileDataResponse.createRequestContinue();
        // The next offset follows the bytes received: start 1048576 with 1048576 bytes gives
        // 2097152. An empty response at offset 0 gives 0, which the check below turns into 1 MiB.
        long start = chatFileDataResponse.getStart() + chatFileDataResponse.getDataLen();

        if (start == 0) { //first data
            start = 1024 * 1024;
        }

        chatFileDataRequest.setStart(start);

        return chatFileDataRequest;
    }

    /**
     * 保存临时文件到正式文件。
     * @param tempFilePath 临时文件路径
     * @return realFilePath
     */
    public String saveTempToReal(String tempFilePath)
    {
        if (TextUtils.isEmpty(tempFilePath)) {
            return "";
        }

        File tempFile = new File(tempFilePath);

        if (!tempFile.exists()) {
            PalLog.e(mTAG, "saveTempToReal:file not exist!");
            return "";
        }

        String realFilePath = tempFile.getAbsolutePath();
        // Removes every occurrence of the suffix in the absolute path, not only the last one, e.g.
        // "/x/a.mp3temp_back_file" becomes "/x/a.mp3". Returns "" when the path is empty, the file
        // is missing or the rename fails.
        realFilePath = realFilePath.replace(TEMP_FILE_SUFFIX, "");
        File realFile = new File(realFilePath);
        boolean renameResult = tempFile.renameTo(realFile);

        if (renameResult) {
            return realFile.getAbsolutePath();
        }

        return "";
    }
}
