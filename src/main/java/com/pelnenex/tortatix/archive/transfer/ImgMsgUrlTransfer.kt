/*
 * Sends the image path held in body.content through FileUrlTransferRepository and writes the
 * returned file_url back into body.content. The repository's ids are added to mFileIds, and that
 * whole list goes to the caller's success.
 */
package com.pelnenex.tortatix.archive.transfer

import android.content.Context

import com.pelnenex.tortatix.database.dao.domain.ChatMsg

class ImgMsgUrlTransfer(context: Context, chatMsg: ChatMsg) : BaseFileUrlTransfer(context, chatMsg) {

    /**
     * Nothing here clears this list, so a repeated transfer on one instance reports the earlier
     * ids too.
     */
    var mFileIds = mutableListOf<String>()

    override fun transfer(
        success: (List<String>) -> Unit,
        failed: (String?) -> Unit,
        fileNotExist: () -> Unit
    ) {
        FileUrlTransferRepository.transferUrlWithFileOperation(
            context, if (chatMsg.body.org == 1) "1" else "0",
            success = {
                mFileIds.addAll(it)
                success.invoke(mFileIds)
            },
            failed = failed, fileNotExist = fileNotExist,
            checkFile = { chatMsg.body.content },
            saveFileUrl = { chatMsg.body.content = it.file_url }
        )

    }

}
