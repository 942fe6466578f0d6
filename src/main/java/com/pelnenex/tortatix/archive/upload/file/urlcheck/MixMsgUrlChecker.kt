/*
 * Archives only the first image entry of a mixed message. The file URL is read from that entry's
 * content. After the repository saves the file, that entry's content is replaced with the archived
 * URL and buildMixContentToChatMsg is run on the message.
 */
package com.pelnenex.tortatix.archive.upload.file.urlcheck

import android.content.Context

import com.pelnenex.tortatix.core.SendJsonContentBuilder
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.retorfit.entity.archive.SaveArchiveFileInfo

/**
 * Describe: 混合消息，只监控图片是否已保存到归档
 */
class MixMsgUrlChecker(context: Context, chatMsg: ChatMsg) : BaseFileUrlChecker(context, chatMsg) {

    override fun check(success: (List<String>) -> Unit, failed: (error: String?) -> Unit, fileNotExistInServer: () -> Unit) {
        UrlCheckerRepository.checkUrlWithFileOperation(context, success, failed, fileNotExistInServer,
                getFileInfo = {
                    fileInfo.apply {
                        // If no entry has mixType "image", the URL is null and the repository
                        // reports file-not-exist rather than failure.
                        file_url = getOriginFilePath()
                        file_name = chatMsg.body.fname
                        md5 = chatMsg.body.originfilemd5
                        file_type = 1
                    }
                },
                saveFileUrl = { saveFileInfo(it) })
    }

    private fun getMixImg(): ChatMsg.Body.Mix? {
        chatMsg.body.mixList?.forEach {
            if (it.mixType == "image") {
                return it
            }
        }
        return null
    }

    private fun getOriginFilePath(): String? {
        return getMixImg()?.content
    }

    private fun saveFileInfo(info: SaveArchiveFileInfo) {
        getMixImg()?.apply {
            content = info.field_url
        }
        // This runs after the entry is updated, so the builder sees the new URL. It runs even when
        // no image entry was found.
        SendJsonContentBuilder.buildMixContentToChatMsg(chatMsg)
    }

}
