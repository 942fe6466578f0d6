/*
 * Asks the archive server to save a file and turns its answer into three outcomes: success with
 * the saved file info, file-not-exist, or failure with a message. checkUrl maps the response.
 * checkUrlWithFileOperation wraps it so that callers supply the file info lazily, have the
 * archived info written back through saveFileUrl, and receive the file id as a one-element list.
 * The overload without forOrg sends SUPPORT_ORG_NO.
 */
package com.pelnenex.tortatix.archive.upload.file.urlcheck

import android.content.Context

import com.pelnenex.tortatix.database.biz.pojo.CloudDrivePojo
import com.pelnenex.tortatix.retorfit.entity.archive.SaveArchiveFileInfo
import com.pelnenex.tortatix.retorfit.request.ArchiveRequest
import com.pelnenex.tortatix.utils.PalLog

/**
 * Describe: 检测OSS中文件是否存在的仓储类
 *
 */
object UrlCheckerRepository {
    private const val TAG = "UrlCheckerRepository"

    //归档机构id
    const val ORG = 1

    const val SUPPORT_ORG_NO = "0"
    const val SUPPORT_ORG_YES = "1"

    /**
     * The first argument of failed marks the file-not-exist case. True sends the caller to
     * fileNotExist; false sends it to failed with the message.
     */
    private fun checkUrl(
            context: Context,
            pojo: CloudDrivePojo?,
            forOrg: String,
            success: (SaveArchiveFileInfo) -> Unit,
            failed: (error: Boolean, msg: String?) -> Unit) {
        when {
            // A missing pojo or URL is treated as file-not-exist rather than failure, and no
            // request is sent.
            pojo == null || pojo.file_url.isNullOrEmpty() -> {
                PalLog.e(TAG, "checkUrl:url is null>error!")
                failed.invoke(true, "")
            }
            else -> {
                val result = ArchiveRequest.saveFileToArchiveSync(pojo, forOrg)
                // A null result or an unsuccessful HTTP response falls to the else branch below,
                // which passes on the response message or "server error!".
                if (result?.isSuccessful == true) {
                    val entity = result.body()
                    if (entity == null) {
                        PalLog.e(TAG, "checkUrl:entity is null>error!")
                        failed.invoke(false, "server error!")
                        return
                    }

                    val status = entity.status
                    val msg = entity.msg

                    when (status) {
                        0 -> {
                            val payload = entity.payload
                            when {
                                // Status 0 alone is not enough. The payload must also pass
                                // isValid; otherwise this is a plain failure carrying the server
                                // msg.
                                payload == null || !payload.isValid() -> {
                                    failed.invoke(false, msg)
                                }
                                else -> success.invoke(payload)
                            }
                        }
                        FILE_NOT_EXIST_CODE -> failed.invoke(true, msg)
                        else -> failed.invoke(false, msg)
                    }
                } else {
                    PalLog.e(TAG, "checkUrl:response is null or failed>error!")
                    failed.invoke(false, result?.message() ?: "server error!")
                }
            }
        }
    }

    //服务器上获取返回值，判断文件不存在
    const val FILE_NOT_EXIST_CODE = 1

    /**
     * @param success [List<String>] 返回被保存文件的id集合（即OSS文件id)
     * @param failed 失败回调，参数为错误信息
     * @param fileNotExist 当文件不存在时的回调
     *
     */
    fun checkUrlWithFileOperation(
            context: Context,
            success: (List<String>) -> Unit,
            failed: (error: String?) -> Unit,
            fileNotExist: () -> Unit,
            getFileInfo: () -> CloudDrivePojo?,
            saveFileUrl: (SaveArchiveFileInfo) -> Unit) {
        checkUrlWithFileOperation(context, SUPPORT_ORG_NO, success, failed, fileNotExist, getFileInfo, saveFileUrl)
    }

    fun checkUrlWithFileOperation(
            context: Context,
            forOrg: String,
            success: (List<String>) -> Unit,
            failed: (error: String?) -> Unit,
            fileNotExist: () -> Unit,
            getFileInfo: () -> CloudDrivePojo?,
            saveFileUrl: (SaveArchiveFileInfo) -> Unit) {
        // getFileInfo is invoked once here, before the request.
        checkUrl(context, getFileInfo.invoke(), forOrg, {
            // saveFileUrl runs before success, so the caller's message already holds the archived
            // URL when success fires. For example, a payload with field_id "x" yields
            // success(["x"]).
            saveFileUrl.invoke(it)
            success.invoke(mutableListOf<String>().apply { add(it.field_id!!) })
        }) { isFileNotExist, msg ->
            if (isFileNotExist) {
                fileNotExist.invoke()
            } else {
                failed.invoke(msg)
            }
        }
    }
}
