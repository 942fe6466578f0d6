/*
 * Stores work statuses in tb_work_status and tracks the current one through the is_selected
 * column, where 1 marks a selected row. Single-status writes go through saveOrUpdateStatusInfo,
 * which rejects empty input and empty ids and picks update or insert by whether the id exists.
 * saveStatusList repeats that call for each element. Selection changes read a row by status_id,
 * set its selected field, and write it back.
 */
package com.pelnenex.tortatix.database.dao.impl.setting

import android.text.TextUtils
import com.pelnenex.tortatix.database.dao.base.BaseDaoImpl
import com.pelnenex.tortatix.database.dao.domain.setting.WorkStatus
import com.pelnenex.tortatix.database.dao.interfaze.setting.IWorkStatusDao
import com.pelnenex.tortatix.utils.PalLog
import org.apache.commons.lang3.StringUtils

class WorkStatusDaoImpl : BaseDaoImpl(), IWorkStatusDao {
    override fun addMyStatus(status: WorkStatus?) {
        PalLog.d(TAG, "addMyStatus")
        save(status)
    }

    override fun clearSelectStatus() {
        // This raw update clears the flag on every selected row at once; it does not pick a new
        // current status.
        update("update tb_work_status set is_selected=0 where is_selected=?", arrayOf("1"))
    }

    override fun createMyStatusTable() {
        // This method only logs and creates nothing.
        PalLog.d(TAG, "createMyStatusTable")
    }

    override fun delAllAppointTypeStatus(type: Int) {
        PalLog.d(TAG, "delAllSystemStatus")
        delete(WorkStatus::class.java, "type=?", arrayOf("" + type))
    }

    override fun delAllStatus() {
        deleteAll(WorkStatus::class.java)
    }

    override fun delMyStatus(id: String?) {
        PalLog.d(TAG, "delMyStatus")
        delete(WorkStatus::class.java, id)
    }

    override fun queryAllStatusList(): List<WorkStatus> {
        PalLog.d(TAG, "queryAllStatusList")
        return queryAll(WorkStatus::class.java)
    }

    override fun queryCurrentStatus(): WorkStatus {
        // Reads the current status as the row whose is_selected equals "1".
        return queryOne(WorkStatus::class.java, "is_selected=?", arrayOf("1"))
    }

    override fun queryStatus(id: String): WorkStatus {
        PalLog.d(TAG, "queryStatus id=$id")
        return queryOne(WorkStatus::class.java, "status_id=?", arrayOf(id))
    }

    override fun saveOrUpdateStatusInfo(status: WorkStatus?) {
        PalLog.d(TAG, "saveOrUpdateStatusInfo")
        if (checkParamsEmpty(status)) return
        // The !! depends on checkParamsEmpty having returned false for the status just above.
        val statusId = status!!.id
        // An id that is null or "" is logged and skipped, so a status without an id is not written
        // by this method.
        if (TextUtils.isEmpty(statusId)) {
            PalLog.d(TAG, "statusId为空，不能插入")
            return
        }
        if (queryIfExist(WorkStatus::class.java, statusId)) {
            update(status)
        } else {
            save(status)
        }
    }

    override fun saveStatusList(list: List<WorkStatus>?) {
        PalLog.d(TAG, "saveStatusList")
        // The loop is guarded by a single checkParamsEmpty call. Each element then gets its own
        // empty-id and existence checks, and no transaction surrounds the loop.
        if (checkParamsEmpty(list)) return
        for (status in list!!) {
            saveOrUpdateStatusInfo(status)
        }
    }

    override fun selectMyStatus(id: String) {
        PalLog.d(TAG, "selectMyStatus")
        if (StringUtils.isEmpty(id)) {
            PalLog.e(TAG, "selectMyStatus:input id is null>error!")
            return
        }
        val mystatus: WorkStatus? = queryOne(WorkStatus::class.java, "status_id=?", arrayOf(id))
        if (mystatus == null) {
            PalLog.e(TAG, "selectMyStatus: myStatus is null>error! id=$id")
            return
        }
        // Only this row is changed, so any other row still flagged stays selected unless
        // clearSelectStatus runs first.
        mystatus.selected = 1
        update(mystatus)
    }

    override fun unSelectMyStatus(id: String) {
        PalLog.d(TAG, "unSelectMyStatus")
        if (StringUtils.isEmpty(id)) {
            PalLog.e(TAG, "unSelectMyStatus:input id is null>error!")
            return
        }
        val mystatus: WorkStatus? = queryOne(WorkStatus::class.java, "status_id=?", arrayOf(id))
        if (mystatus == null) {
            PalLog.e(TAG, "selectMyStatus: myStatus is null>error! id=$id")
            return
        }
        mystatus.selected = 0
        // Unlike selectMyStatus, this writes back through saveOrUpdateStatusInfo, so the row's id
        // is checked again before the update.
        saveOrUpdateStatusInfo(mystatus)
    }
}
