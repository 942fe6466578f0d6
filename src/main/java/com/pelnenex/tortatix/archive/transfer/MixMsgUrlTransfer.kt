/*
 * Transfers the image part of a mixed message: the first mix entry of type "image" supplies the
 * path, and its content is replaced by the returned file_url. The message content is then rebuilt,
 * and the callbacks go straight to the caller.
 */
package com.pelnenex.tortatix.archive.transfer

import android.content.Context

import com.pelnenex.tortatix.core.SendJsonContentBuilder
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.retorfit.entity.archive.TransferFileInfo

class MixMsgUrlTransfer(context: Context, chatMsg: ChatMsg) : BaseFileUrlTransfer(context, chatMsg) {

    /**
     * Returns null when mixList is null or has no image entry. In that case checkFile yields null
     * and saveFileInfo changes nothing.
     */
    private fun getMixImg() = chatMsg.body.mixList?.find { mix -> mix.mixType == "image" }

    private fun getOriginFilePath(): String? = getMixImg()?.content

    private fun saveFileInfo(info: TransferFileInfo) {
        getMixImg()?.content = info.file_url
        // This runs after the entry is edited, so the builder sees the new URL.
        SendJsonContentBuilder.buildMixContentToChatMsg(chatMsg)
    }

    override fun transfer(
            success: (List<String>) -> Unit,
            failed: (String?) -> Unit,
            fileNotExist: () -> Unit
    ) {
        FileUrlTransferRepository.transferUrlWithFileOperation(
                context, success = success,
                failed = failed, fileNotExist = fileNotExist,
                checkFile = { getOriginFilePath() },
                saveFileUrl = { saveFileInfo(it) }
        )
    }
}
