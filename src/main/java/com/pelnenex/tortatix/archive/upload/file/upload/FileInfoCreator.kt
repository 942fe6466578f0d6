/*
 * Builds, from a local file path, the CloudDrivePojo record that FileUploadRepository uploads:
 * fixed defaults, file name, MD5, size, an image-or-other type and the current user's code as
 * sender. A path whose file does not exist yields null, and the repository reports that as a
 * failure.
 */
package com.pelnenex.tortatix.archive.upload.file.upload

import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.archive.upload.file.upload.entity.FileBasicInfo
import com.pelnenex.tortatix.clouddisk.utils.CloudDiskUtils
import com.pelnenex.tortatix.config.MyAppSetting
import com.pelnenex.tortatix.database.biz.pojo.CloudDrivePojo
import com.pelnenex.tortatix.utils.FileSizeUtil
import com.pelnenex.tortatix.utils.FileTypeCheckUtil
import com.pelnenex.tortatix.utils.FileUtils
import com.pelnenex.tortatix.utils.MD5Util
import com.pelnenex.tortatix.utils.PalLog

import java.io.File

/**
 * @desc 文件信息创建
 */
object FileInfoCreator {

    private const val TAG = "FileInfoCreator"

    /**
     * 创建上传文件的CloudDrivePojo
     *
     * @param fileBasicInfo
     */
    @Synchronized
    internal fun buildFileInfoPojo(fileBasicInfo: FileBasicInfo): CloudDrivePojo? {
        // The object-level lock makes concurrent builds run one at a time, and the MD5 pass over
        // the whole file happens inside the lock.
        PalLog.d(TAG, "======================buildFileInfoPojo")
        val intentLocalFile = fileBasicInfo.filePath
        //创建本次上传的文件
        val tempCloudFile = CloudDrivePojo()
        tempCloudFile.parent_file_id = "0"
        tempCloudFile.local_decrypt_uri = intentLocalFile
        tempCloudFile.file_from = 1
        tempCloudFile.upload_state = -1
        // The repository divides the size by this to count parts, so a 2,500,000-byte file makes
        // three parts.
        val chunkSize = 1024000
        tempCloudFile.chunk_size = chunkSize
        tempCloudFile.upload_time = System.currentTimeMillis() / 1000
        val fileName = FileUtils.getFileName(intentLocalFile)
        tempCloudFile.file_name = fileName
        val localFile = File(intentLocalFile)
        return if (localFile.exists()) {
            // 计算文件md5
            val md5 = MD5Util.getFileMd5(localFile)
            var fileSize: Long = 0
            try {
                // If reading the size throws, the size stays 0, and startUpload would then report
                // success without sending any chunk.
                fileSize = FileSizeUtil.getFileSize(localFile)
            } catch (e: Exception) {
                PalLog.d(TAG, e.message)
            }
            val fileType: Int
            val mFileTypeConstants = FileTypeCheckUtil.getFileType(intentLocalFile)
            // Only image types give 1, and everything else gives 2.
            fileType = if (FileTypeCheckUtil.isImage(mFileTypeConstants)) {
                1
            } else {
                2
            }
            PalLog.d(TAG, "buildFileInfoPojo======================start encrypt!")
            val tempFileDir =
                FileUtils.getCloutDiskEncryptDir(MyAppApplication.getContext())
            // Only the directory is ensured here: nothing is written into it, and the generated
            // local name is just logged.
            if (!tempFileDir.exists()) {
                tempFileDir.mkdirs()
            }
            PalLog.d(
                TAG,
                "buildFileInfoPojo localFileName->" + CloudDiskUtils.createLocalFileName(fileName)
            )
            tempCloudFile.md5 = md5
            tempCloudFile.origin_file_size = fileSize
            tempCloudFile.file_type = fileType
            tempCloudFile.file_state = 1
            // The encrypted total equals the original size, and the repository measures progress
            // and completion against it.
            tempCloudFile.encrypt_total_size = fileSize
            //设置发送者
            tempCloudFile.sender_code = MyAppSetting.getMyCode()
            tempCloudFile
        } else {
            PalLog.d(TAG, "buildFileInfoPojo file is null")
            null
        }
    }

}
