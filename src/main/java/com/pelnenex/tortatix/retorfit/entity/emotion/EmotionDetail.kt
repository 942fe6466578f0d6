/*
 * Holds one emotion entry and converts it to its database form. isDataValid requires a non-empty
 * id, encryptKey and downloadUrl. toEmotionDbInfo maps null fields to empty strings, stores
 * encryptKey as md5 and updatedAt as createdTime.
 */
package com.pelnenex.tortatix.retorfit.entity.emotion

import android.text.TextUtils
import com.pelnenex.tortatix.database.dao.domain.chat.EmotionDbInfo
import java.io.Serializable

class EmotionDetail : Serializable {

    var id: String? = null
    var updatedAt: Long = 0
    var encryptKey: String? = null
    var downloadUrl: String? = null
    var isDeleted: Int = 0 // 表情是否已删除 0 未删除  1 已删除
    var localPath: String? = null
    var packageId: String = ""

    fun isDataValid(): Boolean {
        return !TextUtils.isEmpty(id) && !TextUtils.isEmpty(encryptKey)
                && !TextUtils.isEmpty(downloadUrl)
    }

    fun toEmotionDbInfo(): EmotionDbInfo {
        val emotionDbInfo = EmotionDbInfo()
        emotionDbInfo.id = id ?: ""
        emotionDbInfo.downloadUrl = downloadUrl ?: ""
        emotionDbInfo.filePath = localPath ?: ""
        emotionDbInfo.createdTime = updatedAt
        emotionDbInfo.md5 = encryptKey ?: ""
        emotionDbInfo.isSycned = 1//来自服务器置为1
        emotionDbInfo.packageId = packageId
        return emotionDbInfo
    }

    companion object {

        /**
         * Value of isDeleted that marks an entry as deleted; any other value means not deleted.
         */
        const val DELETED_FLAG = 1
    }
}
