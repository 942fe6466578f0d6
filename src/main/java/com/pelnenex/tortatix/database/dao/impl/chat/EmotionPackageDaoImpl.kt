/*
 * Keeps emoji package records in tb_emoji_package, keyed by packageId, using the inherited base
 * DAO helpers for save, update, delete and query. An empty or null packageId makes insert, delete
 * and saveOrUpdateEmojiPackageInfo log and return without touching the table.
 */
package com.pelnenex.tortatix.database.dao.impl.chat

import android.text.TextUtils

import com.pelnenex.tortatix.database.dao.base.BaseDaoImpl
import com.pelnenex.tortatix.database.dao.domain.chat.EmotionPackageDbInfo
import com.pelnenex.tortatix.database.dao.interfaze.chat.IEmotionPackageDao
import com.pelnenex.tortatix.utils.PalLog

class EmotionPackageDaoImpl: BaseDaoImpl(), IEmotionPackageDao {

    override fun getTableName(): String {
        return "tb_emoji_package"
    }

    override fun insert(info: EmotionPackageDbInfo) {
        if (TextUtils.isEmpty(info.packageId)) {
            PalLog.d(TAG, "insert packageId is empty")
            return
        }
        save(info)
    }

    override fun delete(packageId: String) {
        if (TextUtils.isEmpty(packageId)) {
            PalLog.d(TAG, "delete: packageId is empty")
            return
        }
        delete(EmotionPackageDbInfo::class.java, packageId)
    }

    override fun updateInfo(info: EmotionPackageDbInfo) {
        update(info)
    }

    override fun queryAll(): MutableList<EmotionPackageDbInfo> {
        return queryAll(EmotionPackageDbInfo::class.java)
    }

    override fun queryOne(packageId: String): EmotionPackageDbInfo? {
        return query(EmotionPackageDbInfo::class.java, packageId)
    }

    /**
     * Works as an upsert: when queryIfExist finds a row with this packageId the record goes to
     * updateInfo, otherwise it goes to insert. Here msgId holds the packageId.
     */
    override fun saveOrUpdateEmojiPackageInfo(info: EmotionPackageDbInfo) {
        PalLog.d(TAG, "saveOrUpdateEmojiPackageInfo")
        val msgId = info.packageId
        if (TextUtils.isEmpty(msgId)) {
            PalLog.d(TAG, "saveOrUpdateEmojiPackageInfo msgId is empty")
            return
        }
        if (queryIfExist(EmotionPackageDbInfo::class.java, msgId)) {
            updateInfo(info)
        } else {
            insert(info)
        }
    }
}
