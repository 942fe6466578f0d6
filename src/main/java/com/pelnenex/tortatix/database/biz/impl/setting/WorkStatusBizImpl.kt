/*
 * Keeps the user's work statuses through WorkStatusDaoImpl; each status carries a type and a
 * selected flag, and queryCurrentStatus returns the current one. Simple operations forward
 * directly to the DAO. The bulk save methods first check the input with ListUtil and check for a
 * null DAO, then delete the old rows and write the new ones. The two typed save methods read the
 * current status before deleting, so the selection carries over to the re-saved row with the same
 * id.
 */
package com.pelnenex.tortatix.database.biz.impl.setting

import com.pelnenex.tortatix.database.DaoFactory
import com.pelnenex.tortatix.database.biz.base.BaseBizImpl
import com.pelnenex.tortatix.database.biz.interfaze.setting.IWorkStatusBiz
import com.pelnenex.tortatix.database.dao.domain.setting.WorkStatus
import com.pelnenex.tortatix.database.dao.impl.setting.WorkStatusDaoImpl
import com.pelnenex.tortatix.utils.ListUtil
import com.pelnenex.tortatix.utils.PalLog

/**
 * 工作状态数据业务实现类
 */
class WorkStatusBizImpl : BaseBizImpl(), IWorkStatusBiz {

    override fun addMyStatus(status: WorkStatus?) {
        PalLog.d(TAG, "addMyStatus!")
        DaoFactory.getDaoImpl(WorkStatusDaoImpl::class.java).addMyStatus(status)
    }

    override fun clearSelectStatus() {
        DaoFactory.getDaoImpl(WorkStatusDaoImpl::class.java).clearSelectStatus()
    }

    override fun delMyStatus(id: String?) {
        PalLog.d(TAG, "delMyStatus!")
        DaoFactory.getDaoImpl(WorkStatusDaoImpl::class.java).delMyStatus(id)
    }

    override fun queryAllStatusList(): List<WorkStatus>? {
        PalLog.d(TAG, "queryAllStatusList!")
        return DaoFactory.getDaoImpl(WorkStatusDaoImpl::class.java).queryAllStatusList()
    }

    override fun queryCurrentStatus(): WorkStatus? {
        return DaoFactory.getDaoImpl(WorkStatusDaoImpl::class.java).queryCurrentStatus()
    }

    override fun saveAllStatusList(statusList: List<WorkStatus>?) {
        PalLog.d(TAG, "saveAllStatusList!")
        if (!ListUtil.isListAvailable(statusList)) {
            PalLog.d(TAG, "saveAllStatusList:input is null>error!")
            return
        }
        // Replaces every stored status: delAllStatus runs before saveStatusList, so any status
        // missing from the new list is gone afterwards.
        val dao = DaoFactory.getDaoImpl(WorkStatusDaoImpl::class.java)
        if (dao == null) {
            PalLog.e(TAG, "saveAllStatusList:dao is null>error!")
            return
        }
        dao.delAllStatus()
        dao.saveStatusList(statusList)
    }

    override fun saveDefaultStatusList(statusList: List<WorkStatus?>?) {
        PalLog.d(TAG, "saveDefaultStatusList!")
        if (!ListUtil.isListAvailable(statusList)) {
            PalLog.d(TAG, "saveDefaultStatusList:input is null>error!")
            return
        }
        val dao = DaoFactory.getDaoImpl(WorkStatusDaoImpl::class.java)
        if (dao == null) {
            PalLog.e(TAG, "saveDefaultStatusList:dao is null>error!")
            return
        }
        // 获取当前选中的状态
        val currentStatus = dao.queryCurrentStatus()
        // currentStatus is read above this delete because a current status of type 0 could no
        // longer be found once it runs. For example, with current id "s2" and list [s1, s2], s2 is
        // saved with selected = 1 and s1 is saved as given.
        dao.delAllAppointTypeStatus(0)
        for (status in statusList!!) {
            if (currentStatus != null && status!!.id == currentStatus.id) {
                status.selected = 1
            }
            dao.save(status)
        }
    }

    override fun saveOrUpdateStatusInfo(status: WorkStatus?) {
        DaoFactory.getDaoImpl(WorkStatusDaoImpl::class.java).saveOrUpdateStatusInfo(status)
    }

    override fun saveSelfdefStatusList(statusList: List<WorkStatus?>?) {
        PalLog.d(TAG, "saveSelfdefStatusList!")
        if (!ListUtil.isListAvailable(statusList)) {
            PalLog.d(TAG, "saveSelfdefStatusList:input is null>error!")
            return
        }
        val dao = DaoFactory.getDaoImpl(WorkStatusDaoImpl::class.java)
        if (dao == null) {
            PalLog.e(TAG, "saveSelfdefStatusList:dao is null>error!")
            return
        }
        // 获取当前选中的状态
        val currentStatus = dao.queryCurrentStatus()


        // 先删除所有自定义状态
        dao.delAllAppointTypeStatus(1)
        // 再保存自定义的状态
        for (status in statusList!!) {
            // Each incoming status is forced to type 1, the same type deleted just above, and is
            // saved via saveOrUpdateStatusInfo rather than save. The selected flag is only ever
            // set to 1 here and is never cleared for the other statuses.
            status!!.type = 1
            if (currentStatus != null && status.id == currentStatus.id) {
                status.selected = 1
            }
            dao.saveOrUpdateStatusInfo(status)
        }
    }

    override fun selectMyStatus(id: String): WorkStatus? {
        PalLog.d(TAG, "selectMyStatus!")
        val dao = DaoFactory.getDaoImpl(WorkStatusDaoImpl::class.java)
        if (dao == null) {
            PalLog.e(TAG, "selectMyStatus:dao is null>error!")
            return null
        }
        // The previous selection is cleared before id is marked as selected. The status returned
        // is then read back through a fresh DaoFactory lookup and queryStatus after both updates.
        // The method returns null early only when the DAO lookup gave null; otherwise it returns
        // whatever queryStatus returns.
        dao.clearSelectStatus()
        dao.selectMyStatus(id)
        return DaoFactory.getDaoImpl(WorkStatusDaoImpl::class.java).queryStatus(id)
    }

    override fun unSelectMyStatus(id: String) {
        PalLog.d(TAG, "unSelectMyStatus!")
        DaoFactory.getDaoImpl(WorkStatusDaoImpl::class.java).unSelectMyStatus(id)
    }
}
