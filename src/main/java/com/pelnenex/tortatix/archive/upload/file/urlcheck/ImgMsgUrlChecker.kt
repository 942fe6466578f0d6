/*
 * Checks an image message the same way as a plain file, but with file_type 1 and an org flag sent
 * to the repository.
 */
package com.pelnenex.tortatix.archive.upload.file.urlcheck

import android.content.Context

import com.pelnenex.tortatix.database.dao.domain.ChatMsg

/**
 *
 * 判断图片是否在网盘存在
 *
 *
 */
class ImgMsgUrlChecker(context: Context, chatMsg: ChatMsg) : BaseFileUrlChecker(context, chatMsg) {

    /**
     * Ids from every successful check on this instance build up here, and the whole list is passed
     * to success.
     */
    var mFileIds: MutableList<String> = mutableListOf()

    override fun check(success: (List<String>) -> Unit, failed: (String?) -> Unit, fileNotExistInServer: () -> Unit) {



        // An org of 1 is sent as "1", and any other value, such as 0 or 2, is sent as "0".
        val mOrgIntVal = if (chatMsg.body.org == 1) {
            "1"
        } else "0"

        UrlCheckerRepository.checkUrlWithFileOperation(context, mOrgIntVal, {
            mFileIds.addAll(it)
            success(mFileIds)
        }, failed, fileNotExistInServer, {
            fileInfo.apply {
                file_url = chatMsg.body.content
                file_name = chatMsg.body.fname
                md5 = chatMsg.body.originfilemd5
                file_type = 1
            }
        }, {
            // The server's field_url replaces the message content.
            chatMsg.body.content = it.field_url
        })



    }

}
