/*
 * Transfers the first image URL found in a note message's appData and stores the returned file_url
 * back into appData through NoteChatMsgBinder. A note without images skips the repository
 * entirely.
 */
package com.pelnenex.tortatix.archive.transfer

import android.content.Context

import com.pelnenex.tortatix.activity.adapter.chat.NoteChatMsgBinder
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.retorfit.entity.archive.TransferFileInfo
import com.pelnenex.tortatix.utils.PalLog

class NoteMsgUrlTransfer(context: Context, chatMsg: ChatMsg) : BaseFileUrlTransfer(context, chatMsg) {

    companion object {
        private const val TAG = "NoteMsgUrlTransfer"
    }

    private fun saveFileInfo(info: TransferFileInfo) {
        // A null or empty URL leaves appData untouched. This check is also what keeps the !! below
        // from throwing.
        if (info.file_url.isNullOrEmpty()) return
        PalLog.d(TAG, "saveFileInfo:entry!")
        // Passes a one-element list with just the new URL, even if getImgUrls returned several,
        // since only the first was transferred.
        NoteChatMsgBinder.setImgUrls(
            chatMsg.body.appData as MutableMap<String, Any>,
            ArrayList<String>().apply { add(info.file_url!!) }
        )
    }

    override fun transfer(
        success: (List<String>) -> Unit,
        failed: (String?) -> Unit,
        fileNotExist: () -> Unit
    ) {
        val imgUrl = NoteChatMsgBinder.getImgUrls(chatMsg.body.appData)
        // A null or empty list counts as done: success receives an empty id list and the
        // repository is never called.
        if (imgUrl.isNullOrEmpty()) {
            PalLog.d(TAG, "transfer:no need to transfer!")
            success.invoke(mutableListOf<String>())
            return
        }
        FileUrlTransferRepository.transferUrlWithFileOperation(
            context, success = success,
            failed = failed, fileNotExist = fileNotExist,
            checkFile = { imgUrl[0] },
            saveFileUrl = { saveFileInfo(it) }
        )
    }
}
