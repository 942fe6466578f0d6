/*
 * Sends emotion requests: listing packages, listing the items of one package, deleting an item and
 * uploading a new image. The first three build a string form map and go through the inherited
 * enqueue with an optional callback. addEmotion instead builds multipart RequestBody parts and
 * runs its call synchronously.
 */
package com.pelnenex.tortatix.retorfit.request

import android.text.TextUtils
import com.pelnenex.tortatix.database.dao.domain.chat.EmotionPackageDbInfo
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.entity.emotion.EmotionDetail
import com.pelnenex.tortatix.retorfit.factory.ServiceFactory
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.retorfit.service.EmotionService
import com.pelnenex.tortatix.utils.FileTypeCheckUtil
import java.io.File
import java.io.IOException
import okhttp3.RequestBody
import retrofit2.Response

/**
 * 表情
 */
object EmotionRequest : BaseRequest() {
    fun getEmotionPackageList(callback: BusinessCallback<BaseEntity<Array<EmotionPackageDbInfo>>>?): Int {
        val params = HashMap<String, String>()
        addStringCodeAndToken(params)
        val call = ServiceFactory.getServiceByClass(EmotionService::class.java)
            .getEmojiPackageList(params)
        return enqueue(call, callback)
    }

    fun getEmotionList(updateTime: Long, packageId: String, callback: BusinessCallback<BaseEntity<Array<EmotionDetail>>>?): Int {
        val params = HashMap<String, String>()
        addStringCodeAndToken(params)
        // updateTime is sent as its decimal string, so 1500 becomes "1500".
        params.put("updatedAt", "" + updateTime)
        params.put("packageId", packageId)
        val call = ServiceFactory.getServiceByClass(EmotionService::class.java)
            .getEmojiList(params)
        return enqueue(call, callback)
    }

    fun deleteEmotion(id: String, callback: BusinessCallback<BaseEntity<Any>>?): Int {
        val params = HashMap<String, String>()
        addStringCodeAndToken(params)
        params.put("id", id)
        val call = ServiceFactory.getServiceByClass(EmotionService::class.java)
            .deleteEmoji(params)
        return enqueue(call, callback)
    }

    /**
     * Runs synchronously: execute() blocks the calling thread, and IOException reaches the caller
     * instead of being caught.
     */
    @Throws(IOException::class)
    fun addEmotion(encryptKey: String, filePath: String): Response<BaseEntity<EmotionDetail>> {
        val file = RequestBody.create(BaseRequest.MEDIA_TYPE_FILE, File(filePath))
        val paramMap = HashMap<String, RequestBody>()
        var suffix: String
        val type = FileTypeCheckUtil.getFileType(filePath)
        // The suffix comes from FileTypeCheckUtil. If it reports no type, the file is named as
        // PNG; otherwise a type of gif gives ".gif".
        suffix = if (TextUtils.isEmpty(type)) {
            ".png"
        } else {
            ".$type"
        }
        // The part name carries a filename attribute after data, built from
        // BaseRequest.getFileName plus the chosen suffix.
        paramMap.put(
            "data\"; filename=\"" + BaseRequest.getFileName(filePath) + suffix, file
        )
        addRequestBodyCodeAndToken(paramMap)
        // The encryption key travels as its own text part, beside the file and the common code and
        // token parts.
        paramMap.put("encryptKey", RequestBody.create(BaseRequest.MEDIA_TYPE_MARKDOWN, encryptKey))
        val call = ServiceFactory.getServiceByClass(EmotionService::class.java)
            .addEmoji(paramMap).execute()
        return call
    }
}
