/*
 * Stores emoji records in the tb_emoj table through the inherited base DAO helpers. Records are
 * keyed by id, and there are extra lookups and deletes on the package_id and raw_md5 columns.
 * Every write or delete that keys on an id, package id or md5 first rejects an empty value, logs
 * it and does nothing. saveOrUpdateEmojiInfo sends a record to updateInfo or to insert depending
 * on whether queryIfExist finds its id, so callers need not know if it is already stored.
 */
package com.pelnenex.tortatix.database.dao.impl.chat

import com.pelnenex.tortatix.database.dao.base.BaseDaoImpl
import com.pelnenex.tortatix.database.dao.domain.chat.EmotionDbInfo
import com.pelnenex.tortatix.database.dao.interfaze.chat.IEmotionDao
import com.pelnenex.tortatix.utils.PalLog

import org.apache.commons.lang3.StringUtils

class EmotionDaoImpl: BaseDaoImpl(), IEmotionDao {

    override fun getTableName(): String {
        return "tb_emoj"
    }

    /**
     * StringUtils.isEmpty treats both null and "" as empty, so a record without an id is logged
     * and dropped instead of reaching save.
     */
    override fun insert(info: EmotionDbInfo) {
        if (StringUtils.isEmpty(info.id)) {
            PalLog.d(TAG, "insert emoji id is empty")
            return
        }
        save(info)
    }

    override fun delete(id: String) {
        if (StringUtils.isEmpty(id)) {
            PalLog.d(TAG, "delete: id is empty")
            return
        }
        delete(EmotionDbInfo::class.java, id)
    }

    override fun updateInfo(info: EmotionDbInfo) {
        update(info)
    }

    override fun queryAll(): List<EmotionDbInfo> {
        return queryAll(EmotionDbInfo::class.java)
    }

    override fun queryOne(id: String): EmotionDbInfo? {
        return query(EmotionDbInfo::class.java, id)
    }

    /**
     * The id check has to run here, before insert's own check, because queryIfExist is called with
     * the id before either branch is chosen.
     */
    override fun saveOrUpdateEmojiInfo(info: EmotionDbInfo) {
        PalLog.d(TAG, "saveOrUpdateEmojiInfo")
        val msgId = info.id
        if (StringUtils.isEmpty(msgId)) {
            PalLog.d(TAG, "saveOrUpdateEmojiInfo msgId is empty")
            return
        }
        if (queryIfExist(EmotionDbInfo::class.java, msgId)) {
            updateInfo(info)
        } else {
            insert(info)
        }
    }

    override fun deleteAllEmotionInPackage(packageId: String) {
        if (StringUtils.isEmpty(packageId)) {
            PalLog.e(TAG, "deleteAllEmotionInPackage: packageId is empty")
            return
        }
        // Removes every row whose package_id matches, through a bound parameter instead of the
        // record key.
        delete(getTableName(), "package_id=?", arrayOf("$packageId"))
    }

    override fun queryAllByPackageId(packageId: String): List<EmotionDbInfo> {
        return query(EmotionDbInfo::class.java, "package_id=?", arrayOf("$packageId"))
    }

    override fun deleteByMd5(md5: String) {
        if (StringUtils.isEmpty(md5)) {
            PalLog.d(TAG, "deleteByMd5: md5 is empty")
            return
        }
        delete(getTableName(), "raw_md5=?", arrayOf(md5))
    }

    /**
     * Only md5 is checked for emptiness; packageId is bound as given, so a row matches only when
     * both columns are equal.
     */
    override fun queryOneByMd5(packageId: String, md5: String): EmotionDbInfo? {
        if (StringUtils.isEmpty(md5)) {
            PalLog.d(TAG, "queryOneByMd5: msgId is empty")
            return null
        }
        return queryOne(EmotionDbInfo::class.java, "raw_md5=? and package_id=?", arrayOf(md5, packageId))
    }
}
