/*
 * Maps an emoji package to a row of tb_emoji_package. The SerializedName keys let Gson fill the
 * same object from JSON, and toEmotionPackage turns it into the EmotionPackage model.
 */
package com.pelnenex.tortatix.database.dao.domain.chat

import cn.ittiger.database.annotation.Column
import cn.ittiger.database.annotation.PrimaryKey
import cn.ittiger.database.annotation.Table
import com.google.gson.annotations.SerializedName
import com.pelnenex.tortatix.emotion.model.EmotionPackage
import java.io.Serializable

@Table(name = "tb_emoji_package")
class EmotionPackageDbInfo : Serializable {
    @PrimaryKey(columnName = "package_id")
    @SerializedName("packageId")
    var packageId: String = "2"

    @Column(columnName = "package_name")
    @SerializedName("packageName")
    var packageName: String = ""
        set(value) {
            field = value
        }

    @Column(columnName = "img_url")
    @SerializedName("imgUrl")
    var imgUrl: String = ""

    @Column(columnName = "type")
    @SerializedName("type")
    var type: Int = 1

    /**
     * Gson reads this from the JSON key updatedAt, and it is stored in the column update_time.
     */
    @Column(columnName = "update_time")
    @SerializedName(value = "updatedAt")
    var updateTime: Long = 0

    @Column(columnName = "order_number")
    @SerializedName("orderNumber")
    var order: Long = 0

    /**
     * Only the id, image URL and type are copied, so the name, update time and order are not
     * carried over.
     */
    fun toEmotionPackage(): EmotionPackage {
        val emotionPackage = EmotionPackage()
        emotionPackage.identifier = packageId
        emotionPackage.titleImageFullPath = imgUrl
        emotionPackage.type = type
        return emotionPackage
    }
}
