/*
 * Loads a package's emotions from the local database. It queries every EmotionDbInfo row for the
 * package identifier through EmotionBizImpl, sorts the rows with EmotionDbInfo.EmotionComparator,
 * and converts each one to an Emotion in that order.
 */
package com.pelnenex.tortatix.emotion.manager.loader

import android.content.Context

import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.biz.impl.chat.EmotionBizImpl
import com.pelnenex.tortatix.database.dao.domain.chat.EmotionDbInfo
import com.pelnenex.tortatix.emotion.model.Emotion
import com.pelnenex.tortatix.emotion.model.EmotionPackage

import java.util.ArrayList
import java.util.Collections

class DbEmotionLoader(context: Context) : EmotionLoader(context) {
    override fun loadEmotionSync(emotionPackage: EmotionPackage): List<Emotion> {
        val biz: EmotionBizImpl =
            BizFactory.getBizImpl(EmotionBizImpl::class.java)
        val packageId = emotionPackage.identifier
        //这里需要进行排序
        val list = biz.queryAllByPackageId(packageId)
        // Sorting happens in place on the queried list and before conversion, so the returned
        // emotions keep the comparator's order.
        Collections.sort(list, EmotionDbInfo.EmotionComparator)
        val emotionList: MutableList<Emotion> = ArrayList()
        for (emotionDbinfo in list) {
            val emotion = emotionDbinfo.toEmotion()
            emotionList.add(emotion)
        }
        // A package with no rows gives an empty list.
        return emotionList
    }
}
