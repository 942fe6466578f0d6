/*
 * Sends a message's remote file URL to the archive file server and sorts the reply into three
 * outcomes. The public overloads read the source URL lazily through checkFile and save the
 * returned info through saveFileUrl before reporting success. The private transferUrl collapses
 * each failure into a flag that marks a missing file and a message.
 */
package com.pelnenex.tortatix.archive.transfer

import android.content.Context

import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.entity.archive.TransferFileInfo
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.retorfit.request.ArchiveRequest
import com.pelnenex.tortatix.utils.PalLog

import retrofit2.Response

internal object FileUrlTransferRepository {
    /**
     * Server status meaning the source file no longer exists; it is routed to fileNotExist rather
     * than failed.
     */
    const val FILE_NOT_EXIST_CODE = 1
    private const val TAG = "FileUrlTransferRepository"

    fun transferUrlWithFileOperation(
        context: Context,
        success: (List<String>) -> Unit,
        failed: (String?) -> Unit,
        fileNotExist: () -> Unit,
        checkFile: () -> String?,
        saveFileUrl: (TransferFileInfo) -> Unit
    ) {
        // The overload without an org value sends "0".
        transferUrlWithFileOperation(context, "0", success, failed, fileNotExist, checkFile,saveFileUrl)
    }

    fun transferUrlWithFileOperation(
        context: Context,
        sptOrg:String,
        success: (List<String>) -> Unit,
        failed: (String?) -> Unit,
        fileNotExist: () -> Unit,
        checkFile: () -> String?,
        saveFileUrl: (TransferFileInfo) -> Unit
    ) {
        // checkFile runs here, synchronously, before any request is made.
        transferUrl(context, checkFile.invoke(), sptOrg,
            success = {
                saveFileUrl.invoke(it)
                success.invoke(ArrayList<String>().apply { this.add(it.file_url!!) })
            },
            failed = { isFileNotExist: Boolean, msg: String? ->
                if (isFileNotExist) {
                    fileNotExist.invoke()
                } else {
                    failed.invoke(msg)
                }
            }
        )
    }

    private fun transferUrl(
        context: Context,
        url: String?,
        sptOrg:String,
        success: (TransferFileInfo) -> Unit,
        failed: (Boolean, String?) -> Unit
    ) {
        // A missing URL counts as a missing file, so callers move on instead of aborting.
        if (url.isNullOrEmpty()) {
            PalLog.e(TAG, "checkUrl:url is null>error!")
            failed.invoke(true, "")
            return
        }
        ArchiveRequest.transferArchiveToFileServer(
            url, sptOrg,
            object : BusinessCallback<BaseEntity<TransferFileInfo>>(
                context, false, true
            ) {
                override fun onNetworkSuccess(
                    tBaseEntity: BaseEntity<TransferFileInfo>?,
                    response: Response<BaseEntity<TransferFileInfo>>?
                ) {
                    val status = tBaseEntity?.status
                    val msg = tBaseEntity?.msg
                    // Status 0 with a null payload, or with a payload that fails isValid, falls
                    // through to the generic failure below.
                    if (status == 0) {
                        val fileInfo = tBaseEntity?.payload
                        if (fileInfo != null && fileInfo.isValid()) {
                            success.invoke(fileInfo)
                            return
                        }
                    } else if (status == FILE_NOT_EXIST_CODE) {
                        failed.invoke(true, msg)
                        return
                    }
                    // Any status other than 0 or 1 ends here as an ordinary failure carrying the
                    // server's msg.
                    failed.invoke(false, msg)
                }

                // Network or callback failures carry an empty message and are never treated as a
                // missing file.
                override fun onFail() {
                    super.onFail()
                    failed.invoke(false, "")
                }
            }
        )
    }

}
