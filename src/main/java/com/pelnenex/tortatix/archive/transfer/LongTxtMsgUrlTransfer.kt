/*
 * Moves the file referenced by body.details of a long-text message through
 * FileUrlTransferRepository and stores the returned file_url back in body.details. The caller's
 * callbacks are passed on unchanged.
 */
package com.pelnenex.tortatix.archive.transfer

import android.content.Context

import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.retorfit.entity.archive.TransferFileInfo

class LongTxtMsgUrlTransfer(context: Context, chatMsg: ChatMsg) : BaseFileUrlTransfer(context, chatMsg) {

    private fun saveFileInfo(info: TransferFileInfo) {
        // This overwrites the same field that checkFile reads, so the original value is replaced
        // by the returned URL.
        chatMsg.body.details = info.file_url
    }

    override fun transfer(
        success: (List<String>) -> Unit,
        failed: (String?) -> Unit,
        fileNotExist: () -> Unit
    ) {
        FileUrlTransferRepository.transferUrlWithFileOperation(
            context, success = success,
            failed = failed, fileNotExist = fileNotExist,
            checkFile = { chatMsg.body.details },
            saveFileUrl = { saveFileInfo(it) }
        )
    }

}
