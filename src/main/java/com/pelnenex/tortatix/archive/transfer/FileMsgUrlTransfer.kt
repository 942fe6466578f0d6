/*
 * Transfers the remote file of a message by sending the body's content as the source URL through
 * FileUrlTransferRepository. On success it writes the returned file URL back into the content,
 * then reports that single URL.
 */
package com.pelnenex.tortatix.archive.transfer

import android.content.Context

import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.retorfit.entity.archive.TransferFileInfo

internal class FileMsgUrlTransfer(context: Context, chatMsg: ChatMsg) : BaseFileUrlTransfer(context, chatMsg) {
    override fun transfer(
        success: (List<String>) -> Unit,
        failed: (String?) -> Unit,
        fileNotExist: () -> Unit
    ) {
        FileUrlTransferRepository.transferUrlWithFileOperation(
            context,
            success,
            failed,
            fileNotExist,
            {
                // Null or empty content makes the repository call fileNotExist at once, with no
                // request made.
                chatMsg.body.content
            },
            {
                saveFileInfo(it)
            }
        )
    }

    private fun saveFileInfo(transferFileInfo: TransferFileInfo) {
        // Overwrites the message content in place, so the caller's ChatMsg carries the new URL
        // afterwards.
        chatMsg.body.setContent(transferFileInfo.getFile_url())
    }

}
