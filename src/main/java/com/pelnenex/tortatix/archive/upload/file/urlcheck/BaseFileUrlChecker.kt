/*
 * Shared base for the message checkers: it keeps the context and message, builds a new
 * CloudDrivePojo with parent id "0" on every read of fileInfo, and hands back the original
 * message.
 */
package com.pelnenex.tortatix.archive.upload.file.urlcheck

import android.content.Context

import com.pelnenex.tortatix.database.biz.pojo.CloudDrivePojo
import com.pelnenex.tortatix.database.dao.domain.ChatMsg

/*
*
 * 所有检测文件的父类
 *
 *
*/
abstract class BaseFileUrlChecker(var context: Context, var chatMsg: ChatMsg) : FileUrlChecker {

    val fileInfo: CloudDrivePojo
        get() {
            val pojo = CloudDrivePojo()
            pojo.parent_file_id = "0"
            // A zero size is sent as 1, so 0 becomes 1 while 2048 stays 2048.
            pojo.origin_file_size = if (chatMsg.body.originfilesize == 0L) 1L else chatMsg.body.originfilesize
            return pojo
        }

    override fun getOriginChatMsg(): ChatMsg {
        return chatMsg
    }

}
