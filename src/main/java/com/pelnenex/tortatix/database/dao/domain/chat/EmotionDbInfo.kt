/*
 * Maps one emoji to a row of tb_emoj with its download URL, local file path, md5, package id, sync
 * flag and creation time, and turns that row into the Emotion and EmotionDetail models.
 * EmotionComparator sorts rows by creation time, newest first.
 */
package com.pelnenex.tortatix.database.dao.domain.chat

import cn.ittiger.database.annotation.Column
import cn.ittiger.database.annotation.PrimaryKey
import cn.ittiger.database.annotation.Table
import com.pelnenex.tortatix.emotion.model.Emotion
import com.pelnenex.tortatix.retorfit.entity.emotion.EmotionDetail
import java.io.Serializable
import java.util.Comparator

@Table(name = "tb_emoj")
class EmotionDbInfo : Serializable {
    @PrimaryKey(columnName = "id")
    var id: String = ""

    @Column(columnName = "download_url")
    var downloadUrl: String = ""

    @Column(columnName = "file_path")
    var filePath: String = ""

    @Column(columnName = "raw_md5")
    var md5: String = ""

    @Column(columnName = "package_id")
    var packageId: String = "2"

    @Column(columnName = "is_synced")
    var isSycned: Int = 0

    @Column(columnName = "created_time")
    var createdTime: Long = 0

    /**
     * Sorts by createdTime in descending order: with o1 at 100 and o2 at 200 the difference is
     * 100, so 1 is returned and o1 is placed after o2.
     */
    object EmotionComparator: Comparator<EmotionDbInfo> {
        override fun compare(o1: EmotionDbInfo, o2: EmotionDbInfo): Int {
            val result = o2.createdTime - o1.createdTime
            return when {
                result > 0 -> 1
                result < 0 -> -1
                else -> {
                    0
                }
            }
        }

    }


    companion object {

        /**
         * isSycned starts at 0, the value of SYNC_STATE_NO.
         */
        const val SYNC_STATE_NO = 0
        const val SYNC_STATE_YES = 1
    }

    /**
     * type is always set to 0, and downloadUrl and createdTime are not carried over.
     */
    fun toEmotion(): Emotion {
        val emotion = Emotion()
        emotion.identifier = id
        emotion.imagePath = filePath
        emotion.type = 0
        emotion.md5 = md5
        emotion.packageId = packageId
        return emotion
    }

    /**
     * md5 is copied into encryptKey and createdTime into updatedAt, while id is not carried over.
     */
    fun toEmotionDetail(): EmotionDetail {
        val emotion = EmotionDetail()
        emotion.packageId = packageId
        emotion.downloadUrl = downloadUrl
        emotion.updatedAt = createdTime
        emotion.encryptKey = md5
        emotion.packageId = packageId
        emotion.localPath = filePath
        return emotion
    }
}
