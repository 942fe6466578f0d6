/*
 * Reads and writes PinTopInfo rows through the inherited DAO helpers and filters mostly on the
 * status column. Statuses 0 and 1 count as valid, and any status other than 0 is returned as
 * pending upload. saveOrUpdate first rejects empty input, then chooses update or insert based on
 * the row's _id.
 */
package com.pelnenex.tortatix.database.dao.impl.pintop

import com.pelnenex.tortatix.database.dao.base.BaseDaoImpl
import com.pelnenex.tortatix.database.dao.domain.pintop.PinTopInfo
import com.pelnenex.tortatix.database.dao.interfaze.pintop.IPinTopDao
import com.pelnenex.tortatix.utils.PalLog

class PinTopDaoImpl : BaseDaoImpl(), IPinTopDao {
    override fun queryAll(): List<PinTopInfo> {
        return queryAll(PinTopInfo::class.java)
    }

    override fun queryAll(isValid: Boolean): List<PinTopInfo>? {
        val condition: String
        // The two conditions are complements, so a row with status 2 appears only in the
        // isValid=false list, and a row with status 0 or 1 appears only in the true list.
        condition = if (isValid) {
            "status = 0 or status = 1"
        } else {
            "status != 0 and status != 1"
        }
        return query(PinTopInfo::class.java, condition, null)
    }

    override fun delete(id: String?) {
        // A null, empty or blank id such as "  " is logged and ignored instead of reaching the
        // delete call.
        if (id == null || id.isNullOrBlank()) {
            PalLog.d(TAG, "delete id is empty >> return!!")
            return
        }
        delete(PinTopInfo::class.java, id)
    }

    override fun query(chatRoomId: String, type: Int): PinTopInfo? {
        val selection: String = "chatroom_id = ? and chatroom_type = ?"
        // The type is bound as its decimal string, so 3 becomes "3".
        val selectionArgs: Array<String>? = arrayOf(chatRoomId, type.toString() + "")
        return queryOne(PinTopInfo::class.java, selection, selectionArgs)
    }

    override fun queryAllPendingUpload(): List<PinTopInfo>? {
        val condition = "status != 0"
        return query(PinTopInfo::class.java, condition, null)
    }

    override fun saveOrUpdate(pinTopInfo: PinTopInfo) {
        PalLog.d(TAG, "saveOrUpdate")
        if (checkParamsEmpty(pinTopInfo)) return
        // Only a non-null _id that is already stored leads to update; a null _id or an unknown one
        // falls through to save.
        if (pinTopInfo._id != null && queryIfExist(PinTopInfo::class.java, pinTopInfo._id.toString())) {
            update(pinTopInfo)
        } else {
            save(pinTopInfo)
        }
    }
}
