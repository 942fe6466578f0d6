package com.pelnenex.tortatix.fileupload.breakpointupload.inter;

import com.pelnenex.tortatix.fileupload.FileUploadInfoInterface;
import com.pelnenex.tortatix.manager.ChatMsgFileUploadMgr;

import java.util.List;

/**
 * 加密文件集合接口
 */
public interface EncryptFileListInterface {
    /**
     * @param msgListInterface 待上传文件的消息
     * @return 文件路径及密钥列表
     */
    List<ChatMsgFileUploadMgr.FilePathAndKey> encryptFileList(FileUploadInfoInterface msgListInterface);
}
